/*
 * Shows the change-password form. On submit it encrypts the three fields, checks them in order
 * and, if they pass, starts a ChangePasswordTask for the email stored in shared preferences. The
 * task's result comes back through onTaskComplete_ChangePassword as a MessageDialog. Dialogs shown
 * with request code 2 close the screen when OK is pressed; those with code 1 leave the form open
 * so the user can try again.
 */
package it.tsc.cinecitta2.changepassword;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.Crypto;
import com.selmevia.cinecitta2.utils.GenericUtils;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.R;

public class FragmentChangePassword extends BaseFragment implements ChangePasswordListener, MessageDialog.ISimpleDialogListener{

    private View root;
    private EditText change_old_password;
    private EditText change_new_password;
    private EditText change_new_password_confirm;
    private TextView submit, close;

    private SharedPreferences preferences;
    /**
     * Null when no "userEmail" preference exists; submitting then shows the error dialog.
     */
    private String email;

    private Crypto crypto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_change_password, container, false);
        change_old_password = (EditText)root.findViewById(R.id.change_old_password);
        change_new_password = (EditText)root.findViewById(R.id.change_new_password);
        change_new_password_confirm = (EditText)root.findViewById(R.id.change_new_password_confirm);
        submit = (TextView)root.findViewById(R.id.submit);
        close = (TextView)root.findViewById(R.id.close);

        preferences  = getActivity().getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);
        // Read once, when the view is created; a value stored later is not seen by this screen.
        email  = preferences.getString("userEmail", null);

        crypto = new Crypto();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Encryption runs before the empty checks, so it also runs on empty input. An
                    // exception from it goes to the catch below, which shows an error with code 2.
                    String oldPasword = crypto.encrypt(change_old_password.getText().toString(), false);
                    String newPassword = crypto.encrypt(change_new_password.getText().toString(), false);
                    String newPasswordConfirm = crypto.encrypt(change_new_password_confirm.getText().toString(), false);
                    // Checks run in order: old, new, confirm, then match. Only the first failure
                    // is shown, with request code 1 and type 3, so the form stays open.
                    if (TextUtils.isEmpty(change_old_password.getText().toString())) {
                            MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop),
                                    getResources().getString(R.string.change_password_old_password_not_valid), getResources().getString(R.string.dialog_btn_ok), null, 1, FragmentChangePassword.this, MessageDialog.MESSAGE_TYPE_STOP);
                        } else if (TextUtils.isEmpty(change_new_password.getText().toString())) {
                            MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop),
                                    getResources().getString(R.string.change_password_new_password_not_valid), getResources().getString(R.string.dialog_btn_ok), null, 1, FragmentChangePassword.this, MessageDialog.MESSAGE_TYPE_STOP);
                        } else if (TextUtils.isEmpty(change_new_password_confirm.getText().toString())) {
                            MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop),
                                    getResources().getString(R.string.change_password_confirm_new_password_not_valid), getResources().getString(R.string.dialog_btn_ok), null, 1, FragmentChangePassword.this, MessageDialog.MESSAGE_TYPE_STOP);
                        } else if (!newPassword.equals(newPasswordConfirm)) {
                            MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop),
                                    getResources().getString(R.string.change_password_confirm_new_password_not_match), getResources().getString(R.string.dialog_btn_ok), null, 1, FragmentChangePassword.this, MessageDialog.MESSAGE_TYPE_STOP);
                        } else {
                            // A missing email shows an error with code 2, which closes the screen.
                            if(email != null) {
                                if (GenericUtils.isNetworkAvailable(getActivity())) {
                                    // The progress dialog stays up until
                                    // onTaskComplete_ChangePassword dismisses it.
                                    showProgressDialog();
                                    // The constructor takes the new password before the old one.
                                    ChangePasswordTask changePasswordTask = new ChangePasswordTask(FragmentChangePassword.this, email, newPassword, oldPasword);
                                    changePasswordTask.execute();
                                } else {
                                    // A missing network shows a warning with code 2, so pressing
                                    // OK leaves the screen.
                                    MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_attenzione),
                                            getResources().getString(R.string.change_password_error_connection), getResources().getString(R.string.dialog_btn_ok), null, 2, FragmentChangePassword.this, MessageDialog.MESSAGE_TYPE_WARNING);
                                }
                            } else {
                                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore),
                                        getResources().getString(R.string.change_password_error), getResources().getString(R.string.dialog_btn_ok), null, 2, FragmentChangePassword.this, MessageDialog.MESSAGE_TYPE_ERROR);
                            }
                        }
                }catch (Exception e){
                    // Any exception from encrypting, checking or starting the task ends here.
                    MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore),
                            getResources().getString(R.string.change_password_error), getResources().getString(R.string.dialog_btn_ok), null, 2, FragmentChangePassword.this, MessageDialog.MESSAGE_TYPE_ERROR);
                }
            }

        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without sending anything.
                FragmentHelper.popBackStack(getActivity().getSupportFragmentManager(), getActivity());
            }
        });

        return root;
    }

    @Override
    public void onTaskComplete_ChangePassword(Integer esito) {
        // The progress dialog is dismissed before the isAdded check, so it is closed even when the
        // fragment has been detached.
        dismissProgressDialog();
        // The user may have left the screen while the request ran.
        if (!isAdded()) {
            return;
        }
        // CANCELLED matches no case and falls into default, so cancellation shows no dialog.
        switch (esito){
            case ApplicationCode.SUCCESS:
                // Success uses code 2, so OK closes the screen. The failure cases below use code 1
                // and keep the form open.
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_success),
                        getResources().getString(R.string.change_password_success), getResources().getString(R.string.dialog_btn_ok), null, 2, this, MessageDialog.MESSAGE_TYPE_SUCCESS);
                break;
            case ApplicationCode.FAILURE:
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore),
                        getResources().getString(R.string.change_password_error), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_ERROR);
                break;
            case ApplicationCode.USER_NOT_FOUND:
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_attenzione),
                        getResources().getString(R.string.change_password_error_wrong_email), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_WARNING);
                break;
            case ApplicationCode.WRONG_PASSWORD:
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop),
                        getResources().getString(R.string.change_password_error_wrong_password), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only request code 2 acts; code 1 dialogs just close themselves.
        switch (requestCode) {
            case 2:
                FragmentHelper.popBackStack(getActivity().getSupportFragmentManager(), getActivity());
                break;
            default:
                break;
        }

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }
}
