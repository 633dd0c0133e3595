/*
 * Base adapter that renders each item into the shared row_list layout. Subclasses supply only the
 * icon, name and description of an item, and getView fills new or recycled rows from them.
 */
package it.tsc.cinecitta2.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.tsc.cinecitta2.R;

import java.util.List;

/**
 * One row_list row an item: an icon (hidden when the item has none), a name and a description.
 */
public abstract class RowListAdapter<T> extends ArrayAdapter<T> {

    protected RowListAdapter(Context context, List<T> items) {
        super(context, R.layout.row_list, items);
    }

    /** The icon's drawable, or 0 for none. */
    protected abstract int icon(T item);

    protected abstract String name(T item);

    protected abstract String description(T item);

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            // A recycled row is reused as it is, so every field below is set again on each call,
            // including the icon's visibility.
            row = LayoutInflater.from(getContext()).inflate(R.layout.row_list, parent, false);
        }
        T item = getItem(position);
        ImageView icon = (ImageView) row.findViewById(R.id.icon);
        icon.setVisibility(icon(item) == 0 ? View.GONE : View.VISIBLE);
        // With 0 the view has already been hidden on the line above.
        icon.setImageResource(icon(item));
        ((TextView) row.findViewById(R.id.name)).setText(name(item));
        ((TextView) row.findViewById(R.id.description)).setText(description(item));
        return row;
    }
}
