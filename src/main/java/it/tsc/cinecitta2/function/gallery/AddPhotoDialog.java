/*
 * Two-choice dialog for adding a photo: one button reports onScattaClicked and another
 * onScegliClicked to the listener, while the third only closes the dialog. The listener is held in
 * a field, not in the arguments, so a dialog recreated by the system has none and dismisses itself
 * in onCreate. On dismissal the dialog removes its own fragment from the activity's manager,
 * allowing state loss.
 */
package it.tsc.cinecitta2.function.gallery;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import it.tsc.cinecitta2.R;

public class AddPhotoDialog extends DialogFragment {

    /**
     * Used both to add the dialog and to find it again for removal in onDismiss.
     */
    public static String TAG = AddPhotoDialog.class.getName();

    private AddPhotoDialogListener mCallback;

    public interface AddPhotoDialogListener {
        void onScattaClicked();
        void onScegliClicked();
    }

    /**
     * DialogFragment.show only commits a transaction that runs later, so the callback set right
     * after it is in place before onCreate and before any click.
     */
    public static void show(FragmentActivity activity, AddPhotoDialogListener callback) {
        AddPhotoDialog dialog = new AddPhotoDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), TAG);
        dialog.setCallback(callback);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dialog dismissed as its activity goes away is no longer attached, and its state is saved.
        if (getActivity() != null) {
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag(TAG))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the dialog has lost the callback its clicks need, so it goes.
        if (mCallback == null) {
            // Reached only when show() did not set the callback, as after the system recreates the
            // dialog.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_add_photo, container);

        TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
        TextView btn_no = (TextView) view.findViewById(R.id.btn_no);
        TextView btn_neutral = (TextView) view.findViewById(R.id.btn_neutral);

        // The title bar is dropped before the dialog's content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        btn_neutral.setText(this.getActivity().getResources().getString(R.string.add_deals_scegli));
        btn_ok.setText(this.getActivity().getResources().getString(R.string.add_deals_scatta));

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after a choice; closing it is left to the listener.
                mCallback.onScattaClicked();
            }
        });

        btn_neutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onScegliClicked();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers onDismiss, which also removes the fragment from the manager.
                dismiss();
            }
        });

        return view;
    }

    public void setCallback(AddPhotoDialogListener callback) {
        mCallback = callback;
    }
}
