/*
 * Sends a comment with its location code, email, text and title through HttpService on a
 * background thread. The server's ErrorCode becomes an ApplicationCode, which goes to the
 * WriteListener on the UI thread. Only SUCCESS passes the response along; every other outcome,
 * including an exception or a null response, passes null, and cancellation reports CANCELLED
 * instead of a result.
 */
package it.tsc.cinecitta2.function.forum;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.WriteCommentRequest;
import it.tsc.json.bean.WriteCommentResponse;

public class WriteCommentTask extends AsyncTask<Void, Void, Integer> {
    private WriteListener callback;
    private String locationCode;
    private String email;
    private String text;
    private String title;

    /**
     * Written on the background thread and read in onPostExecute on the UI thread.
     */
    WriteCommentResponse writeCommentResponse;

    public WriteCommentTask(WriteListener callback, String code, String title, String text, String email) {
        this.callback = callback;
        this.locationCode = code;
        this.title = title;
        this.text = text;
        this.email = email;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        callback.onTaskComplete_WriteRating(ApplicationCode.CANCELLED, null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        writeCommentResponse = null;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected Integer doInBackground(Void... params) {
        // Overwritten on every path below; it only gives the variable a value before the try.
        Integer result=ApplicationCode.SUCCESS;

        try {
            WriteCommentRequest writeCommentRequest = new WriteCommentRequest().setLocationCode(locationCode).setEmail(email).setText(text).setTitle(title);
            writeCommentResponse = HttpService.getInstance().writeComment(writeCommentRequest);

            if (writeCommentResponse != null) {
                // GENERIC and any unknown code both map to FAILURE, so the listener cannot tell
                // them apart.
                if (ErrorCode.SUCCESS.equals(writeCommentResponse.getErrorCode())) {
                    result = ApplicationCode.SUCCESS;
                } else if (ErrorCode.USER_NOT_FOUND.equals(writeCommentResponse.getErrorCode())) {
                    result = ApplicationCode.USER_NOT_FOUND;
                } else if (ErrorCode.RATING_ALREADY_EXISTS.equals(writeCommentResponse.getErrorCode())) {
                    result = ApplicationCode.RATING_ALREADY_EXISTS;
                }else if (ErrorCode.GENERIC.equals(writeCommentResponse.getErrorCode())) {
                    result = ApplicationCode.FAILURE;
                } else {
                    result = ApplicationCode.FAILURE;
                }
            } else {
                result = ApplicationCode.FAILURE;
            }
        } catch (Exception e) {
            result = ApplicationCode.FAILURE;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // The code passes through unchanged, and only a success carries the server response.
        if (result == ApplicationCode.SUCCESS) {
            callback.onTaskComplete_WriteRating(ApplicationCode.SUCCESS,writeCommentResponse);
        } else if(ApplicationCode.USER_NOT_FOUND==result) {
            callback.onTaskComplete_WriteRating(ApplicationCode.USER_NOT_FOUND,null);
        }else if(ApplicationCode.RATING_ALREADY_EXISTS==result) {
            callback.onTaskComplete_WriteRating(ApplicationCode.RATING_ALREADY_EXISTS,null);
        } else {
            callback.onTaskComplete_WriteRating(ApplicationCode.FAILURE,null);
        }
    }
}
