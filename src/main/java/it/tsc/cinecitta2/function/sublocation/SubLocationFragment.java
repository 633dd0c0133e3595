/*
 * onCreateView unpacks the shop array from the argument into a SubLocationListViewAdapter. A tap
 * pushes SubLocationDetailsFragment onto content_frame with the chosen shop under "SUBLOCATION".
 * The adapter field links the two steps, so each click resolves its position against exactly the
 * list shown.
 */
package it.tsc.cinecitta2.function.sublocation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;

import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.function.insidemap.SubLocationListViewAdapter;
import it.tsc.json.bean.SubLocationListResponse;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The shops of one category, from the "subLocationListResponse" argument; a shop opens its details.
 */
public class SubLocationFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private SubLocationListViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sublocation, container, false);
        SubLocationListResponse response = (SubLocationListResponse) getArguments().getSerializable("subLocationListResponse");
        // The array is copied into an ArrayList because the adapter's constructor takes one and
        // Arrays.asList returns a fixed-size List; the response must carry a shop array.
        adapter = new SubLocationListViewAdapter(getActivity(), new ArrayList<>(Arrays.asList(response.getSublocations())));
        ListView list = (ListView) view.findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes the adapter's own list, which is in the same order as the rows
        // drawn.
        bundle.putSerializable("SUBLOCATION", adapter.getItem(position));
        Fragment fragment = Fragment.instantiate(getActivity(), SubLocationDetailsFragment.class.getName(), bundle);
        FragmentHelper.add(getActivity().getSupportFragmentManager(), fragment, R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
    }
}
