/*
 * Loads the forum list for one location in the background and reports a single ApplicationCode
 * through LocationCallback.onTaskComplete_ListForum. The flow matches the deals task: the response
 * is stored in a field during doInBackground and read in onPostExecute. Unlike that task, it also
 * notifies the listener when cancelled.
 */
package it.tsc.cinecitta2.location.details;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.ForumListRequest;
import it.tsc.json.bean.ForumListResponse;

public class ForumTask extends AsyncTask<Void, Void, Integer> {
	
	private String locationCode;
	/**
	 * Written on the background thread and read afterwards on the UI thread in onPostExecute.
	 */
	ForumListResponse ratingListResponse;

	private LocationCallback callback;

	public ForumTask(LocationCallback callback, String locationCode) {
		this.callback = callback;
		this.locationCode = locationCode;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// AsyncTask skips onPostExecute for a cancelled task, so this is the only callback the
		// listener gets in that case.
		callback.onTaskComplete_ListForum(ApplicationCode.CANCELLED, null);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ratingListResponse = null;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	protected Integer doInBackground(Void... arg0) {
		ForumListRequest forumListRequest;
		Integer esito = ApplicationCode.FAILURE;
		try {
			forumListRequest = new ForumListRequest().setLocationCode(locationCode);
			ratingListResponse = HttpService.getInstance().forum(forumListRequest);
			if (ratingListResponse != null) {
				// SUCCESS is accepted without checking whether the list has entries.
				if (ErrorCode.SUCCESS.equals(ratingListResponse.getErrorCode())) {
					esito = ApplicationCode.SUCCESS;
				} else if (ErrorCode.LIST_IS_EMPTY.equals(ratingListResponse.getErrorCode())) {
					esito = ApplicationCode.RATING_LIST_IS_EMPTY;
				} else if (ErrorCode.GENERIC.equals(ratingListResponse.getErrorCode())) {
					esito = ApplicationCode.FAILURE;
				} else {
					esito = ApplicationCode.FAILURE;
				}
			} else {
				esito = ApplicationCode.FAILURE;
			}

		} catch (Exception e) {
			esito = ApplicationCode.FAILURE;
		}
		return esito;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Only a success hands over the response. The empty and failure outcomes pass null, so the
		// listener must not read the response in those cases.
		if (result == ApplicationCode.SUCCESS) {
			callback.onTaskComplete_ListForum(ApplicationCode.SUCCESS, ratingListResponse);
		} else if (ApplicationCode.RATING_LIST_IS_EMPTY == result) {
			callback.onTaskComplete_ListForum(ApplicationCode.RATING_LIST_IS_EMPTY, null);
		} else {
			callback.onTaskComplete_ListForum(ApplicationCode.FAILURE, null);
		}
	}
}
