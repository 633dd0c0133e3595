package it.tsc.cinecitta2.function.deals;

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
import it.tsc.json.bean.Deals;
import it.tsc.json.bean.DealsListResponse;

import java.util.ArrayList;

/**
 * The offers in the "DEALS" argument, by title; an offer opens its details.
 */
public class FragmentDeals extends BaseFragment implements AdapterView.OnItemClickListener {

    private Deals[] deals;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sublocation, container, false);
        DealsListResponse response = (DealsListResponse) getArguments().getSerializable("DEALS");
        deals = response.getDealsList() == null ? new Deals[0] : response.getDealsList();
        ArrayList<String> titles = new ArrayList<>();
        for (Deals item : deals) {
            titles.add(item.getTitle());
        }
        ListView list = (ListView) view.findViewById(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.row_title, titles));
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEALS", deals[position]);
        Fragment fragment = Fragment.instantiate(getActivity(), DealsDetailsFragment.class.getName(), bundle);
        FragmentHelper.add(getActivity().getSupportFragmentManager(), fragment, R.id.content_frame, true, 2);
    }
}
