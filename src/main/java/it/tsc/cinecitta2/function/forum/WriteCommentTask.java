package it.tsc.cinecitta2.function.forum;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;

import it.tsc.json.bean.WriteCommentRequest;
import it.tsc.json.bean.WriteCommentResponse;

/**
 * Posts a comment and turns the server error code into the status passed to WriteListener.
 */
public class WriteCommentTask extends AsyncTask<Void, Void, Integer> {
    private WriteListener callback;
    private String locationCode;
    private String email;
    private String text;
    private String title;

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
        // Cancellation is reported as -1 with no response.
        callback.onTaskComplete_WriteRating(-1, null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared before the request; only a 0 result hands the response on.
        writeCommentResponse = null;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected Integer doInBackground(Void... params) {
        Integer result=0;

        try {
            WriteCommentRequest writeCommentRequest = new WriteCommentRequest().setLocationCode(locationCode).setEmail(email).setText(text).setTitle(title);
            writeCommentResponse = HttpService.getInstance().writeComment(writeCommentRequest);

            if (writeCommentResponse != null) {
                // "00" gives 0, "01" gives 10 and "22" gives 11; any other code, a null response
                // or an exception gives 2.
                if ("00".equals(writeCommentResponse.getErrorCode())) {
                    result = 0;
                } else if ("01".equals(writeCommentResponse.getErrorCode())) {
                    result = 10;
                } else if ("22".equals(writeCommentResponse.getErrorCode())) {
                    result = 11;
                }else if ("99".equals(writeCommentResponse.getErrorCode())) {
                    result = 2;
                } else {
                    result = 2;
                }
            } else {
                result = 2;
            }
        } catch (Exception e) {
            result = 2;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // The response object goes to the callback only on success; every other status gets null.
        if (result == 0) {
            callback.onTaskComplete_WriteRating(0,writeCommentResponse);
        } else if(10==result) {
            callback.onTaskComplete_WriteRating(10,null);
        }else if(11==result) {
            callback.onTaskComplete_WriteRating(11,null);
        } else {
            callback.onTaskComplete_WriteRating(2,null);
        }
    }
}
