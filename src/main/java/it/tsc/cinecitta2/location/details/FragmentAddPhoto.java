/*
 * Shows a preview of a chosen photo and uploads it to a location when Send is tapped. The caller
 * supplies EMAIL and LOCATION_CODE arguments and calls setPhoto once the view exists. Send starts
 * AddPhotoLocationTask with this fragment as its callback. onTaskComplete_AddPhotoLocation hides
 * the progress dialog, deletes temporary image files and shows a result dialog whose OK button
 * closes the fragment. The other LocationCallback methods are left empty.
 */
package it.tsc.cinecitta2.location.details;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.FileUtils;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.CategoryListResponse;
import it.tsc.json.bean.DealsListResponse;
import it.tsc.json.bean.ForumListResponse;
import it.tsc.json.bean.NewsListResponse;

public class FragmentAddPhoto extends BaseFragment implements LocationCallback, MessageDialog.ISimpleDialogListener {

	private View root;

	private String locationCode;
	private String userEmail;

	private ImageView quit;
	private ImageView image_preview;
	private TextView send;
	private String imagePath;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_praview_add_photo, container, false);
		// Requires arguments to be set. getString yields null for a missing key, and that null is
		// passed on to the upload task.
		userEmail = getArguments().getString("EMAIL");
		locationCode = getArguments().getString("LOCATION_CODE");
		quit = (ImageView) root.findViewById(R.id.quit);
		image_preview = (ImageView) root.findViewById(R.id.image_preview);
		send = (TextView) root.findViewById(R.id.send);

		quit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentHelper.popBackStack(getActivity().getSupportFragmentManager(), getActivity());
			}
		});
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showProgressDialog();
				// Sends whatever path setPhoto stored last, which is null if setPhoto was never
				// called.
				new AddPhotoLocationTask(FragmentAddPhoto.this, userEmail, locationCode, imagePath).execute();
			}
		});
		return root;
	}

	@Override
	public void onTaskComplete_ListNews(Integer esito, NewsListResponse newsListResponse) {

	}

	@Override
	public void onTaskComplete_AddPhotoLocation(Integer esito) {
		dismissProgressDialog();
		// Temporary image files are removed on every outcome, before any dialog is shown.
		FileUtils.deleteRecursiveAllFile(FileUtils.getDirectory("lapImage"));
		FileUtils.deleteTmpFileLocation(getActivity());
		switch (esito) {
		// For -1 no dialog appears, so the fragment stays open with the progress dialog already
		// dismissed.
		case -1:
			break;
		case ApplicationCode.SUCCESS:
			// Passing this as the listener routes the OK press to onPositiveButtonClicked.
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_success), getResources().getString(R.string.add_photo_activity_insert_success), getResources().getString(R.string.dialog_btn_ok),
					null, 1, this, MessageDialog.MESSAGE_TYPE_SUCCESS);
			break;
		default:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), getResources().getString(R.string.add_photo_activity_insert_error), getResources().getString(R.string.dialog_btn_ok),
					null, 1, this, MessageDialog.MESSAGE_TYPE_ERROR);
			break;
		}
	}

	@Override
	public void onCategoryListReturn(Integer esito, CategoryListResponse listResponse) {

	}

	/**
	 * Must be called after onCreateView, because image_preview is only assigned there.
	 */
	public void setPhoto(Bitmap photo, String path) {
		image_preview.setImageBitmap(photo);
		imagePath = path;
	}

	@Override
	public void onEditComplete(Bitmap photo, String path) {

	}

	@Override
	public void onTaskComplete_ListForum(Integer esito, ForumListResponse ratingListResponse) {

	}

	@Override
	public void onDownloadDealsTaskEnd(boolean esito, int valore, DealsListResponse response) {

	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// The requestCode is not checked, so OK on both the success and the error dialog pops the
		// fragment.
		FragmentHelper.popBackStack(getActivity().getSupportFragmentManager(), getActivity());
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

}
