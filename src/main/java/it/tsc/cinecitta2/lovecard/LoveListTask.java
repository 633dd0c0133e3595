/*
 * Background task that fetches the fidelity deals list for one location code and reports it to one
 * callback on the UI thread. doInBackground sends the request, keeps the response in a field and
 * maps it to an application result code. onPostExecute passes the response to the callback only
 * for a success or an empty list. The callback must be set before execute() or it is never called.
 */
package it.tsc.cinecitta2.lovecard;

import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.DealsListRequest;
import it.tsc.json.bean.DealsListResponse;

public class LoveListTask extends AsyncTask<Void, Void, Integer> {

	private String locationCode;
	/**
	 * Written on the background thread and read in onPostExecute; reset to null in onPreExecute.
	 */
	private DealsListResponse dealsListResponse;
	private LoveCallBack loveCallBack;

	/**
	 * Leaves locationCode null, so the request is built with a null location code.
	 */
	public LoveListTask() {

	}

	public interface LoveCallBack {

		public void onFinish(boolean finish, DealsListResponse dealsListResponse);

	}

	public void setLoveCallBack(LoveCallBack loveCallBack) {
		this.loveCallBack = loveCallBack;
	}

	public LoveListTask(String locationCode) {

		this.locationCode = locationCode;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.dealsListResponse = null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	// Result codes: 0 = list available, 30 = no elements, 2 = server error
	@Override
	protected Integer doInBackground(Void... arg0) {
		try {
			DealsListRequest dealsListRequest = new DealsListRequest().setLocationCode(this.locationCode).setFidelityReverver("Y");
			dealsListResponse = HttpService.getInstance().dealsFedelityList(dealsListRequest);

			if (dealsListResponse != null) {
				// A SUCCESS code with a null or zero-length list is reported the same way as the
				// explicit LIST_IS_EMPTY code.
				if (ErrorCode.SUCCESS.equals(dealsListResponse.getErrorCode())) {
					if (dealsListResponse.getDealsList() != null
							&& dealsListResponse.getDealsList().length > 0) {

						return ApplicationCode.SUCCESS;
					}
					else {
						return ApplicationCode.DEALS_LIST_IS_EMPTY;
					}
				} else if (ErrorCode.LIST_IS_EMPTY.equals(dealsListResponse.getErrorCode())) {
					return ApplicationCode.DEALS_LIST_IS_EMPTY;
				} else if (ErrorCode.GENERIC.equals(dealsListResponse.getErrorCode())) {
					return ApplicationCode.FAILURE;
				} else {
					return ApplicationCode.FAILURE;
				}

			} else
				return ApplicationCode.FAILURE;

		} catch (Exception e) {
			return ApplicationCode.FAILURE;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// FAILURE produces no callback at all, so the caller gets no signal that the request
		// failed.
		if (result == ApplicationCode.SUCCESS || ApplicationCode.DEALS_LIST_IS_EMPTY == result) {
			if (loveCallBack != null) {
				loveCallBack.onFinish(true, dealsListResponse);
			}
		}

	}
}
