/*
 * Renders one floor page, reading its InsideMap from the "FLOOR" argument set by
 * InsideMapPageViewAdapter.getItem. The page loads the floor's map image and lists its
 * sublocations. Tapping a row pushes SubLocationDetailsFragment with that sublocation, and tapping
 * the image pushes FragmentFloorImage with the map URL. Both are added to the activity's fragment
 * manager in content_frame, so they cover the whole pager and not just this page.
 */
package it.tsc.cinecitta2.function.insidemap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;

import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.function.sublocation.SubLocationDetailsFragment;
import it.tsc.json.bean.InsideMap;
import it.tsc.json.bean.SubLocation;

import java.util.ArrayList;
import java.util.Arrays;

public class FragmentInsideMapPage extends BaseFragment {

	private SubLocationListViewAdapter subLocationListViewAdapter;
	private ArrayList<SubLocation> subLocations;
	private ListView list;
	private InsideMap insideMap;
	private ImageView imageViewTouch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.page_map, container, false);
		insideMap = (InsideMap) getArguments().getSerializable("FLOOR");
		// The sublocations are copied into their own list, which the adapter then reads by
		// position for both display and clicks.
		subLocations = new ArrayList<SubLocation>(Arrays.asList(insideMap
				.getSublocations()));

		subLocationListViewAdapter = new SubLocationListViewAdapter(
				getActivity(), subLocations);
		list = (ListView) view.findViewById(R.id.list);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * le voci "prossima apertura" non aprono il dettaglio
				 */
				if (!subLocationListViewAdapter.getItem(position).getName()
						.equals("prossima apertura")) {
					Bundle bundle = new Bundle();

					bundle.putSerializable("SUBLOCATION",
							subLocationListViewAdapter
									.getItem(position));

					Fragment fragment = Fragment.instantiate(getActivity(),
							SubLocationDetailsFragment.class.getName(), bundle);
					// The activity's manager is used, not the pager's child manager, so the detail
					// replaces content outside the pager.
					FragmentHelper.add(getActivity()
							.getSupportFragmentManager(), fragment,
							R.id.content_frame, true,
							FragmentHelper.ANIMATION_PUSH);
				}
			}
		});

		
		imageViewTouch = (ImageView) view.findViewById(R.id.image);
		
		imageViewTouch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The floor read here is the field set once in onCreateView, so the URL is the one
				// this page was built with.
				bundle.putString("urlMap", insideMap.getMapUrl());

				Fragment fragment = Fragment.instantiate(getActivity(),
						FragmentFloorImage.class.getName(), bundle);
				FragmentHelper.add(getActivity()
						.getSupportFragmentManager(), fragment,
						R.id.content_frame, true,
						FragmentHelper.ANIMATION_PUSH);
			}
		});
		
		
		// The placeholder drawable shows until the remote image arrives.
		Glide.with(getActivity()).load(insideMap.getMapUrl()).placeholder(R.drawable.placeholderimage).into(imageViewTouch);
		list.setAdapter(subLocationListViewAdapter);

		return view;
	}

}
