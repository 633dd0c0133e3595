package it.tsc.cinecitta2.function.insidemap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.SubLocation;

import java.util.ArrayList;

/**
 * One row a shop: its name and its category.
 */
public class SubLocationListViewAdapter extends ArrayAdapter<SubLocation> {

    public SubLocationListViewAdapter(Context context, ArrayList<SubLocation> subLocations) {
        super(context, R.layout.row_list, subLocations);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.row_list, parent, false);
            row.findViewById(R.id.icon).setVisibility(View.GONE);
        }
        SubLocation subLocation = getItem(position);
        ((TextView) row.findViewById(R.id.name)).setText(subLocation.getName());
        ((TextView) row.findViewById(R.id.description)).setText(subLocation.getCategoryName());
        return row;
    }
}
