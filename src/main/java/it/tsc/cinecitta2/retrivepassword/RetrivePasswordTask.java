package it.tsc.cinecitta2.retrivepassword;

import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;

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
		// Cancellation reports -1, which the fragment shows as an unexpected error. onPostExecute
		// does not run after a cancel.
		callback.onTaskComplete_RetrivePassword(-1, null);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		retrivePasswordResponse = null;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// 0 = success, 10 = user not found, 2 = unexpected error
		Integer result = 2;

		try {
			RetrivePasswordRequest retrivePasswordRequest = new RetrivePasswordRequest()
					.setEmail(email).setAppName("CinecittaDue");
			retrivePasswordResponse = HttpService.getInstance().retrivePassword(retrivePasswordRequest);
			if (retrivePasswordResponse != null) {
				if (ErrorCode.SUCCESS.equals(retrivePasswordResponse.getErrorCode())) {
					result = 0;
				} else if (ErrorCode.USER_NOT_FOUND.equals(retrivePasswordResponse.getErrorCode())) {
					result = 10;
				} else if (ErrorCode.GENERIC.equals(retrivePasswordResponse.getErrorCode())) {
					result = 2;
				} else {
					result = 2;
				}

			} 
		} catch (Exception e) {
			result = 2;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// The response object is passed on only on success. The other results pass null.
		if (result.intValue() == 0) {
			callback.onTaskComplete_RetrivePassword(0, retrivePasswordResponse);
		}else if (10 == result.intValue()) {
			callback.onTaskComplete_RetrivePassword(10, null);
		} else {
			callback.onTaskComplete_RetrivePassword(2, null);
		}
	}
}
