/*
 * Shows one floor map full screen in a zoomable PhotoView, which Glide fills from the URL in the
 * "urlMap" argument. FragmentInsideMapPage pushes this fragment with that argument when its map
 * image is tapped.
 */
package it.tsc.cinecitta2.function.insidemap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.R;

import uk.co.senab.photoview.PhotoView;

public class FragmentFloorImage extends BaseFragment implements MessageDialog.ISimpleDialogListener{

	private View root;	
	
	public FragmentFloorImage() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_floor_image, container, false);
		
		PhotoView imageView = (PhotoView) root.findViewById(R.id.floor_image);
		// The fragment must be created with an arguments bundle; without one, getArguments()
		// returns null and this line throws.
		Glide.with(getActivity()).load(getArguments().getString("urlMap")).into(imageView);
	
		return root;
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

}
