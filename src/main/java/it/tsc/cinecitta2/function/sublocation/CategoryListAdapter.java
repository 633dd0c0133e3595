/*
 * Plugs categories into RowListAdapter, using each category's own drawable as the icon, its name
 * and its description.
 */
package it.tsc.cinecitta2.function.sublocation;

import android.content.Context;

import it.tsc.cinecitta2.function.RowListAdapter;
import it.tsc.json.bean.Category;

import java.util.ArrayList;

/**
 * One row a category: its icon and its name.
 */
public class CategoryListAdapter extends RowListAdapter<Category> {

    public CategoryListAdapter(Context context, ArrayList<Category> categories) {
        super(context, categories);
    }

    @Override
    protected int icon(Category category) {
        // A category whose resource id is 0 shows no icon, because RowListAdapter hides the view
        // for 0.
        return category.getResourceID();
    }

    @Override
    protected String name(Category category) {
        return category.getCategoryName();
    }

    @Override
    protected String description(Category category) {
        return category.getCategoryDescription();
    }
}
