/*
 * Fetches the inside-map list for one level off the main thread. doInBackground builds a request
 * with a fixed location and the level from the first parameter. It calls HttpService, keeps the
 * response in a field and turns its error code into an ApplicationCode value. onPostExecute then
 * reports to the listener, passing the stored response only on SUCCESS. A cancelled task reports
 * CANCELLED from onCancelled instead, since AsyncTask skips onPostExecute in that case.
 */
package it.tsc.cinecitta2.function.insidemap;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.InsideMapListRequest;
import it.tsc.json.bean.InsideMapListResponse;

@SuppressLint("CommitPrefEdits")
public class InsideMapTask extends AsyncTask<String, Void, Integer> {
	private InsideMapListener callback;
	InsideMapListResponse insideMapListResponse;
	
	public InsideMapTask(InsideMapListener callback) {
		super();
		this.callback = callback;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		callback.onTaskComplete_InsideMap(ApplicationCode.CANCELLED, null);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// The response is cleared before the request starts, so a failed call leaves no earlier
		// response behind.
		insideMapListResponse = null;
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		// FAILURE is the default, so a null response or an unrecognised error code reports
		// failure.
		Integer returnValue = ApplicationCode.FAILURE;

		try {
			// arguments
			String level = params[0];

			InsideMapListRequest insideMapListRequest = new InsideMapListRequest()
																			.setLocationID(111111)
																			.setLevel(level);

			insideMapListResponse = HttpService.getInstance().insideMap(
					insideMapListRequest);
			// A null response skips every branch and keeps FAILURE. A SUCCESS code still needs a
			// non-null map list to count as success.
			if (insideMapListResponse != null) {
				if (ErrorCode.SUCCESS.equals(insideMapListResponse.getErrorCode())) {
					if (insideMapListResponse.getInsideMaps() != null)
						returnValue = ApplicationCode.SUCCESS;
					else
						returnValue = 3;
				} else if (ErrorCode.LIST_IS_EMPTY.equals(insideMapListResponse.getErrorCode())) {
					returnValue = ApplicationCode.MAP_LIST_IS_EMPTY;
				} else if (ErrorCode.GENERIC.equals(insideMapListResponse.getErrorCode())) {
					returnValue = ApplicationCode.FAILURE;
				}
			}
		} catch (Exception e) {
			returnValue = ApplicationCode.FAILURE;
		}
		return returnValue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		
		// The boxed result is unboxed to compare against the int constant.
		if (result == ApplicationCode.SUCCESS) {
			callback.onTaskComplete_InsideMap(ApplicationCode.SUCCESS, insideMapListResponse);
		} else if (ApplicationCode.MAP_LIST_IS_EMPTY == result) {
			callback.onTaskComplete_InsideMap(ApplicationCode.MAP_LIST_IS_EMPTY, null);
		} else {
			callback.onTaskComplete_InsideMap(ApplicationCode.FAILURE, null);
		}
	}
	
	/**
	 * Implementations are called on the main thread, from onPostExecute or onCancelled.
	 */
	public interface InsideMapListener {
		public abstract void onTaskComplete_InsideMap(int result, 
				InsideMapListResponse insideMapListResponse);
	}

}
