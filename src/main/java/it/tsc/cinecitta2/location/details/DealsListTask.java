/*
 * Fetches the deals list for one location on a background thread and reports the outcome to a
 * LocationCallback. doInBackground sends a request through the HttpService singleton, keeps the
 * response in a field, and maps the server error code to an ApplicationCode. onPostExecute then
 * runs on the UI thread, reads that same field and hands it to the listener only when the code is
 * success or empty list.
 */
package it.tsc.cinecitta2.location.details;

import android.os.AsyncTask;
import android.util.Log;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.DealsListRequest;
import it.tsc.json.bean.DealsListResponse;

public class DealsListTask extends AsyncTask<Void, Void, Integer> {

	private String locationCode;
	private DealsListResponse dealsListResponse;

	private LocationCallback dealsTaskListener;

	public DealsListTask() {
	}

	public DealsListTask(LocationCallback dealsTaskListener, String locationCode) {
		this.dealsTaskListener = dealsTaskListener;
		this.locationCode = locationCode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Cleared before the background work starts, so a request that throws leaves it null for
		// onPostExecute.
		dealsListResponse = null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		DealsListRequest dealsListRequest;
		Integer esito = ApplicationCode.FAILURE;
		try {			
			dealsListRequest = new DealsListRequest()
			.setLocationCode(locationCode).setFidelityReverver("N");
			dealsListResponse = HttpService.getInstance().dealsList(dealsListRequest);
			if (dealsListResponse != null) {
				if (ErrorCode.SUCCESS.equals(dealsListResponse.getErrorCode())) {
					// A SUCCESS reply whose array is null or has length zero is reported as an
					// empty list, the same as an explicit LIST_IS_EMPTY code.
					if (dealsListResponse.getDealsList() != null && dealsListResponse.getDealsList().length > 0) {
						esito = ApplicationCode.SUCCESS;
					} else {
						esito = ApplicationCode.DEALS_LIST_IS_EMPTY;
					}
				} else if (ErrorCode.LIST_IS_EMPTY.equals(dealsListResponse.getErrorCode())) {
					esito = ApplicationCode.DEALS_LIST_IS_EMPTY;
				} else if (ErrorCode.GENERIC.equals(dealsListResponse.getErrorCode())) {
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
		Log.d("DealsListTask", "onPostExecute news : " + result);
		// An empty list still counts as a completed download: the flag is true and the response is
		// passed, though it may hold no deals. Every other code passes false and null.
		if (result == ApplicationCode.SUCCESS || ApplicationCode.DEALS_LIST_IS_EMPTY == result) {
			dealsTaskListener.onDownloadDealsTaskEnd(true, result, dealsListResponse);
		} else {
			dealsTaskListener.onDownloadDealsTaskEnd(false, result, null);
		}
	}
}
