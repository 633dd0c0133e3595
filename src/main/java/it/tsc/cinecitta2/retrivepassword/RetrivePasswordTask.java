/*
 * Runs the password-reset call off the UI thread. It sends the email and the app name through
 * HttpService, turns the server's string error code into an ApplicationCode value, and hands that
 * value to the listener on the UI thread. Only a success passes the response object on; every
 * other outcome passes null.
 */
package it.tsc.cinecitta2.retrivepassword;

import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.RetrivePasswordRequest;
import it.tsc.json.bean.RetrivePasswordResponse;

public class RetrivePasswordTask extends AsyncTask<Void, Void, Integer> {
	private RetrivePasswordListener callback;
	private String email;

	RetrivePasswordResponse retrivePasswordResponse;

	public RetrivePasswordTask(RetrivePasswordListener callback, 
			String email) {
		this.callback = callback;
		this.email = email;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// AsyncTask calls this instead of onPostExecute after a cancel, so the listener still gets
		// a result and can close its progress dialog.
		callback.onTaskComplete_RetrivePassword(ApplicationCode.CANCELLED, null);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		retrivePasswordResponse = null;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// 0 = success, 10 = user not found, 2 = unexpected error
		Integer result = ApplicationCode.FAILURE;

		try {
			RetrivePasswordRequest retrivePasswordRequest = new RetrivePasswordRequest()
					.setEmail(email).setAppName("CinecittaDue");
			retrivePasswordResponse = HttpService.getInstance().retrivePassword(retrivePasswordRequest);
			if (retrivePasswordResponse != null) {
				if (ErrorCode.SUCCESS.equals(retrivePasswordResponse.getErrorCode())) {
					result = ApplicationCode.SUCCESS;
				} else if (ErrorCode.USER_NOT_FOUND.equals(retrivePasswordResponse.getErrorCode())) {
					result = ApplicationCode.USER_NOT_FOUND;
				} else if (ErrorCode.GENERIC.equals(retrivePasswordResponse.getErrorCode())) {
					result = ApplicationCode.FAILURE;
				} else {
					result = ApplicationCode.FAILURE;
				}

			} 
		} catch (Exception e) {
			result = ApplicationCode.FAILURE;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (result == ApplicationCode.SUCCESS) {
			callback.onTaskComplete_RetrivePassword(ApplicationCode.SUCCESS, retrivePasswordResponse);
		}else if (ApplicationCode.USER_NOT_FOUND == result) {
			callback.onTaskComplete_RetrivePassword(ApplicationCode.USER_NOT_FOUND, null);
		} else {
			callback.onTaskComplete_RetrivePassword(ApplicationCode.FAILURE, null);
		}
	}
}
