/*
 * Sends a password-change request off the main thread and maps the server's error code to an
 * ApplicationCode result. That result goes to a ChangePasswordListener on the main thread, and
 * cancellation is reported as CANCELLED.
 */
package it.tsc.cinecitta2.changepassword;

import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.ChangePasswordRequest;
import it.tsc.json.bean.ChangePasswordResponse;

public  class ChangePasswordTask extends AsyncTask<Void, Void, Integer> {

    private ChangePasswordListener callback;
    /**
     * Written by doInBackground and cleared in onPreExecute, so each run starts without an earlier
     * response.
     */
    ChangePasswordResponse changePasswordResponse;
    private String oldPassword;
    private String newPassword;
    private String email;

    public ChangePasswordTask(ChangePasswordListener callback,String email, String newPassword, String oldPassword) {
        this.callback= callback;
        this.email = email;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask calls onCancelled instead of onPostExecute, so the listener receives CANCELLED
        // in place of a normal result.
        callback.onTaskComplete_ChangePassword(ApplicationCode.CANCELLED);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        changePasswordResponse = null;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Integer esito = ApplicationCode.SUCCESS;
        try {
            // The passwords go out exactly as received. FragmentChangePassword passes them already
            // encrypted.
            ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest().setNewPassword(newPassword).setOldPassword(oldPassword).setEmail(email);
            changePasswordResponse = HttpService.getInstance().changePassword(changePasswordRequest);

            // map server error codes to result codes
            if (changePasswordResponse != null) {
                // equals is called on the constant, so a null error code does not throw; it falls
                // through to FAILURE.
                if (ErrorCode.SUCCESS.equals(changePasswordResponse.getErrorCode())) {
                    esito = ApplicationCode.SUCCESS;
                } else if (ErrorCode.USER_NOT_FOUND.equals(changePasswordResponse.getErrorCode())) {
                    esito = ApplicationCode.USER_NOT_FOUND;
                } else if (ErrorCode.WRONG_PASSWORD.equals(changePasswordResponse.getErrorCode())) {
                    esito = ApplicationCode.WRONG_PASSWORD;
                } else if (ErrorCode.GENERIC.equals(changePasswordResponse.getErrorCode())) {
                    // GENERIC and any unrecognised code both map to FAILURE.
                    esito = ApplicationCode.FAILURE;
                } else {
                    esito = ApplicationCode.FAILURE;
                }
            } else {
                esito = ApplicationCode.FAILURE;
            }
        } catch (Exception e) {
            // Any exception, including one from the HTTP call, becomes FAILURE.
            esito = ApplicationCode.FAILURE;
        }
        return esito;
    }

    @Override
    protected void onPostExecute(Integer esito) {
        super.onPostExecute(esito);
        // Forwards SUCCESS, USER_NOT_FOUND and WRONG_PASSWORD unchanged; every other value is
        // reported as FAILURE.
        if (esito == ApplicationCode.SUCCESS) {
            callback.onTaskComplete_ChangePassword(ApplicationCode.SUCCESS);
        } else if (ApplicationCode.USER_NOT_FOUND == esito){
            callback.onTaskComplete_ChangePassword(ApplicationCode.USER_NOT_FOUND);
        } else if(ApplicationCode.WRONG_PASSWORD == esito){
            callback.onTaskComplete_ChangePassword(ApplicationCode.WRONG_PASSWORD);
        } else {
            callback.onTaskComplete_ChangePassword(ApplicationCode.FAILURE);
        }

    }
}
