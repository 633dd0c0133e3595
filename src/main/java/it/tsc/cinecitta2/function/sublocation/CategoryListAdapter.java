package it.tsc.cinecitta2.function.sublocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.Category;

import java.util.ArrayList;

/**
 * One row a category: its icon and its name.
 */
public class CategoryListAdapter extends ArrayAdapter<Category> {

    public CategoryListAdapter(Context context, ArrayList<Category> categories) {
        super(context, R.layout.row_list, categories);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.row_list, parent, false);
        }
        Category category = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(category.getResourceID());
        ((TextView) row.findViewById(R.id.name)).setText(category.getCategoryName());
        ((TextView) row.findViewById(R.id.description)).setText(category.getCategoryDescription());
        return row;
    }
}
