/*
 * Plugs shops into RowListAdapter with no icon, so the icon view is always hidden, and shows the
 * shop name above its category name.
 */
package it.tsc.cinecitta2.function.insidemap;

import android.content.Context;

import it.tsc.cinecitta2.function.RowListAdapter;
import it.tsc.json.bean.SubLocation;

import java.util.ArrayList;

/**
 * One row a shop: its name and its category.
 */
public class SubLocationListViewAdapter extends RowListAdapter<SubLocation> {

    public SubLocationListViewAdapter(Context context, ArrayList<SubLocation> subLocations) {
        super(context, subLocations);
    }

    @Override
    protected int icon(SubLocation subLocation) {
        return 0;
    }

    @Override
    protected String name(SubLocation subLocation) {
        return subLocation.getName();
    }

    @Override
    protected String description(SubLocation subLocation) {
        // A null category name leaves the description line empty.
        return subLocation.getCategoryName();
    }
}
