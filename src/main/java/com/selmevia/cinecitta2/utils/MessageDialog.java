/*
 * Shows a message dialog fragment with up to two buttons and reports clicks, with the caller's
 * request code, to a listener. show puts title, message, labels, request code and icon type into
 * the arguments bundle so they survive recreation. It hands the listener over directly and also
 * sets it as target fragment when it lives in the activity's own manager. onCreateView builds the
 * view from these arguments and, if no listener is set, falls back to the target fragment or else
 * the host activity.
 */
package com.selmevia.cinecitta2.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import io.cinecitta2.app.R;

public class MessageDialog extends DialogFragment {

	/**
	 * Values for requestType that pick the icon. Any other value leaves the layout's own image.
	 */
	public static final int MESSAGE_TYPE_ERROR = 1;
	public static final int MESSAGE_TYPE_WARNING = 2;
	public static final int MESSAGE_TYPE_STOP = 3;
	public static final int MESSAGE_TYPE_SUCCESS = 4;

	
	/**
	 * Used both when adding the dialog and, in onDismiss, to find it again for removal.
	 */
	public static String TAG = MessageDialog.class.getName();

	public static String ARG_TITLE = "title";
	public static String ARG_MESSAGE = "message";
	public static String ARG_POSITIVE_TEXT = "positive";
	public static String ARG_NEGATIVE_TEXT = "negative";
	public static String ARG_REQUEST_CODE = "request_code";
	public static String ARG_REQUEST_TYPE = "request_type";
	

	/**
	 * Set directly by show and lost on recreation, when onCreateView recovers it.
	 */
	ISimpleDialogListener listener;

	protected void setListener(ISimpleDialogListener mListener) {
		this.listener = mListener;
	}

	public static void show(FragmentActivity activity, String title,
			String message, String positiveText, String negativeText,
			int requestcode, ISimpleDialogListener listener, int requestType) {

		MessageDialog dialog = new MessageDialog();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_MESSAGE, message);
		args.putString(ARG_POSITIVE_TEXT, positiveText);
		args.putString(ARG_NEGATIVE_TEXT, negativeText);
		args.putInt(ARG_REQUEST_CODE, requestcode);
		args.putInt(ARG_REQUEST_TYPE, requestType);
		dialog.setArguments(args);
		
		// A fragment listener of the same manager is found again when the system recreates the dialog.
		if (listener instanceof Fragment && ((Fragment) listener).getFragmentManager() == activity.getSupportFragmentManager()) {
			dialog.setTargetFragment((Fragment) listener, requestcode);
		}
		// show only schedules its transaction, so setting the listener just afterwards still comes
		// before onCreateView.
		dialog.show(activity.getSupportFragmentManager(), TAG);
		dialog.setListener(listener);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// A dialog dismissed as its activity goes away is no longer attached, and its state is saved.
		if (getActivity() != null) {
			// commitAllowingStateLoss keeps the removal from throwing if the host has already
			// saved its state.
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(getActivity().getSupportFragmentManager().findFragmentByTag(TAG))
					.commitAllowingStateLoss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dialog, container);
		if (listener == null) {
			// A target fragment or activity that does not implement ISimpleDialogListener throws
			// ClassCastException here.
			listener = (ISimpleDialogListener) (getTargetFragment() != null ? getTargetFragment() : getActivity());
		}

		TextView message_title = (TextView) view.findViewById(R.id.message_title);
		TextView message_error = (TextView) view.findViewById(R.id.message_error);
		message_title.setText(getTitle());
		message_error.setText(getMessage());

		TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
		TextView btn_no = (TextView) view.findViewById(R.id.btn_no);
		// Hides the window's own title bar, so message_title is the only heading.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		ImageView imageView = (ImageView) view.findViewById(R.id.icon_alert);

		switch (getRequestType()) {
		case MESSAGE_TYPE_ERROR:
			imageView.setImageResource(R.drawable.icon_error);
			break;
		  case MESSAGE_TYPE_WARNING:
			  imageView.setImageResource(R.drawable.icon_alert);
			  break;
		  case MESSAGE_TYPE_STOP:
			  imageView.setImageResource(R.drawable.icon_alt);
			  break;
		  case MESSAGE_TYPE_SUCCESS:
			  imageView.setImageResource(R.drawable.icon_success);
			  break;
		  default:
			 break;
		}




		// An empty or null label hides the button. A null negativeText therefore gives a
		// one-button dialog.
		if (!TextUtils.isEmpty(getPositiveText())) {
			btn_ok.setVisibility(View.VISIBLE);
			btn_ok.setText(getPositiveText());
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDialog().dismiss();
					// The request code is read from the arguments, so it is still correct after
					// recreation.
					listener.onPositiveButtonClicked(getRequestCode());
				}
			});
		} else {
			btn_ok.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(getNegativeText())) {
			btn_no.setVisibility(View.VISIBLE);
			btn_no.setText(getNegativeText());
			btn_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDialog().dismiss();
					listener.onNegativeButtonClicked(getRequestCode());
				}
			});
		} else {
			btn_no.setVisibility(View.GONE);
		}

		return view;
	}

	private String getTitle() {
		// These getters rely on the bundle that show builds. A MessageDialog created any other way
		// has null arguments, and these calls throw.
		return getArguments().getString(ARG_TITLE);
	}
	
	private int getRequestType() {
		return getArguments().getInt(ARG_REQUEST_TYPE);
	}

	private String getMessage() {
		return getArguments().getString(ARG_MESSAGE);
	}

	private String getPositiveText() {
		return getArguments().getString(ARG_POSITIVE_TEXT);
	}

	private String getNegativeText() {
		return getArguments().getString(ARG_NEGATIVE_TEXT);
	}

	private int getRequestCode() {
		return getArguments().getInt(ARG_REQUEST_CODE);
	}

	/**
	 * Each callback receives the requestcode passed to show, so one listener can tell several
	 * dialogs apart.
	 */
	public interface ISimpleDialogListener {
		void onPositiveButtonClicked(int requestCode);

		void onNegativeButtonClicked(int requestCode);
	}

}
