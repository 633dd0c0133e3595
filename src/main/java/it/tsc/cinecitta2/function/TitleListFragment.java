/*
 * Generic list screen. onCreateView asks the subclass for the item array from the arguments, shows
 * one title per item and keeps the array. A tap puts the chosen item under the subclass's key into
 * a fresh details fragment and pushes that fragment onto content_frame with the push animation.
 * Subclasses decide which argument holds the array, how titles read, the key and the details
 * class.
 */
package it.tsc.cinecitta2.function;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;

import it.tsc.cinecitta2.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The titles of the items in the fragment's arguments; an item opens its details fragment, which
 * reads it under the same key.
 */
public abstract class TitleListFragment<T extends Serializable> extends BaseFragment implements AdapterView.OnItemClickListener {

    private T[] items;

    protected abstract T[] items(Bundle arguments);

    protected abstract String title(T item);

    protected abstract String key();

    protected abstract Class<? extends Fragment> details();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sublocation, container, false);
        // Kept in a field because onItemClick maps the list position straight back into this
        // array; titles are built in the same order, so row i is items[i].
        items = items(getArguments());
        ArrayList<String> titles = new ArrayList<>();
        for (T item : items) {
            titles.add(title(item));
        }
        ListView list = (ListView) view.findViewById(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.row_title, titles));
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key(), items[position]);
        Fragment fragment = Fragment.instantiate(getActivity(), details().getName(), bundle);
        FragmentHelper.add(getActivity().getSupportFragmentManager(), fragment, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
    }
}
