/*
 * Shows the inside-map floors as tabbed pages. The initial maps come from the "INSIDE_MAP_LIST"
 * argument in onCreateView, and onViewCreated then runs InsideMapTask for level "2" under a
 * progress dialog. On success the callback appends the fetched maps to that same list, and only
 * then builds the pager adapter and attaches the tab strip. Until the task succeeds the pager has
 * no adapter, so no pages or tabs appear. Any other outcome shows an error dialog instead.
 */
package it.tsc.cinecitta2.function.insidemap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.astuetz.PagerSlidingTabStrip;
import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.MainActivity;
import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.function.sublocation.SubLocationDetailsFragment;
import it.tsc.json.bean.InsideMap;
import it.tsc.json.bean.InsideMapListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class FragmentInsideMap extends BaseFragment implements AdapterView.OnItemClickListener, MessageDialog.ISimpleDialogListener{
	private InsideMapPageViewAdapter mAdapter;
    private ViewPager mPager;
    private PagerSlidingTabStrip mIndicator;
    private InsideMapListResponse response;
    private ArrayList<InsideMap> insideMapList;
    private final String TAG = "FragmentInsideMap";
    
	public FragmentInsideMap() {
        super();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pager, container, false);
		
		// The argument must be present; a missing bundle or response makes this method throw
		// before the view is returned.
		response = (InsideMapListResponse) getArguments().getSerializable("INSIDE_MAP_LIST");
		Log.d(TAG, "response.getInsideMaps()" + response.getInsideMaps());
		// Arrays.asList returns a fixed-size list, so it is copied into an ArrayList, which lets
		// the task callback append to it later.
		insideMapList = new ArrayList<InsideMap>(Arrays.asList(response.getInsideMaps()));
		mPager = (ViewPager) view.findViewById(R.id.map_pager);
        mIndicator = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		((MainActivity)getActivity()).showProgressDialog();
		// AsyncTask delivers this callback on the main thread, so touching views and dialogs here
		// is allowed.
		InsideMapTask mapListTask = new InsideMapTask(new InsideMapTask.InsideMapListener() {
			
			@Override
			public void onTaskComplete_InsideMap(int failure,
					InsideMapListResponse insideMapListResponse) {
				// The user may have left the screen while the request ran.
				if (!isAdded()) {
					return;
				}
				((MainActivity)getActivity()).dismissProgressDialog();
				
				// Only SUCCESS builds the pager; MAP_LIST_IS_EMPTY, CANCELLED and FAILURE all fall
				// through to the error dialog.
				switch (failure) {
				case ApplicationCode.SUCCESS:
					ArrayList<InsideMap> newMaps = new ArrayList<InsideMap>(Arrays.asList(insideMapListResponse.getInsideMaps()));
		 			// Fetched maps go after the ones from the argument, so those keep the first
		 			// tabs. For example, 2 initial floors plus 3 fetched give 5 tabs, with
		 			// positions 0 and 1 from the argument.
		 			for(int i=0; i<newMaps.size(); i++){
		 				insideMapList.add(newMaps.get(i));
		 			}
					// The page fragments are nested inside this fragment, so they use the child
					// fragment manager and not the activity's.
					mAdapter = new InsideMapPageViewAdapter(getActivity(), getChildFragmentManager(), insideMapList);
			        mPager.setAdapter(mAdapter);
			        // The tab strip builds its tabs from the pager's adapter, so the adapter has
			        // to be set on the pager first.
			        mIndicator.setViewPager(mPager);
			        mIndicator.setDividerColor(getResources().getColor(R.color.white));
			        mIndicator.setTextColor(getResources().getColor(R.color.white));
			        mIndicator.setIndicatorColor(getResources().getColor(R.color.white));
					break;
				default:
					// Request code 10 comes back to the dialog callbacks below, which ignore it.
					MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore),
							"Ops! si e' verificato un errore", "OK", null, 10, FragmentInsideMap.this, MessageDialog.MESSAGE_TYPE_ERROR);
					break;
				}
 
			}
		});
		
		// The single parameter becomes the level field of the request.
		mapListTask.execute("2");

	}

	/**
	 * mAdapter is only assigned after the task succeeds, so this relies on the list having loaded.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		
		bundle.putSerializable("SUBLOCATION", (Serializable) mAdapter.getItem(position));
		
		Fragment fragment = Fragment.instantiate(getActivity(), SubLocationDetailsFragment.class.getName(), bundle);
		FragmentHelper.add(getActivity().getSupportFragmentManager(), fragment, R.id.content_frame, true,
				FragmentHelper.ANIMATION_PUSH);
	}
	
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

}
