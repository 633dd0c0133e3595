/*
 * Background task that fetches one location by id through HttpService. It reports the result to a
 * LocationDetailsListener on the main thread: SUCCESS with the response, FAILURE with null, or
 * CANCELLED with null when the task is cancelled. The response is kept in a field between
 * doInBackground and onPostExecute.
 */
package it.tsc.cinecitta2;

import android.os.AsyncTask;
import android.util.Log;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.LocationOneRequest;
import it.tsc.json.bean.LocationOneResponse;

public class LocationBaseTask extends AsyncTask<Void, Void, Integer> {
    private LocationDetailsListener callback;
    private int locationID;
    LocationOneResponse locationOneResponse;
	
	public LocationBaseTask(LocationDetailsListener callback, int locationID) {
		this.callback = callback;
		this.locationID = locationID;
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Clears any response left over, so a failed run never hands stale data to the listener.
        locationOneResponse = null;
	}
	
    @Override
    protected void onCancelled() {
        super.onCancelled();
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so this is the only
        // report the listener receives in that case.
        callback.onTaskComplete_LocationOne(ApplicationCode.CANCELLED,null);
    }

	@Override
	protected Integer doInBackground(Void...params) {
        try {
            LocationOneRequest locationOneRequest = new LocationOneRequest().setLocationId(locationID);
            locationOneResponse = HttpService.getInstance().locationOne(locationOneRequest);
            Log.d("LocationBaseTask","LocationBaseTask do in background is news: "+locationOneResponse.getIsNews());
            if(locationOneResponse != null) {
                // Only ErrorCode.SUCCESS counts as success. GENERIC and any other error code both
                // map to FAILURE.
                if(ErrorCode.SUCCESS.equals(locationOneResponse.getErrorCode())) {
                    return ApplicationCode.SUCCESS;
                } else if(ErrorCode.GENERIC.equals(locationOneResponse.getErrorCode())){
                    Log.d("LocationBaseTask","lettura fallita");
                    return ApplicationCode.FAILURE;
                } else {
                    Log.d("LocationBaseTask","lettura fallita");
                    return ApplicationCode.FAILURE;
                }
            } else {
                Log.d("LocationBaseTask","lettura fallita");
                return ApplicationCode.FAILURE;
            }
        } catch(Exception e) {
            // Any exception, such as a network or parsing error, becomes FAILURE instead of ending
            // the worker thread.
            return ApplicationCode.FAILURE;
        }
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
        if(result == ApplicationCode.SUCCESS) {
            callback.onTaskComplete_LocationOne(ApplicationCode.SUCCESS,locationOneResponse);
            Log.d("LocationBaseTask","LocationBaseTask isnews: "+locationOneResponse.getIsNews());
        } else {
			// On failure the listener always gets null, never a partial response.
			callback.onTaskComplete_LocationOne(ApplicationCode.FAILURE,null);
		}
	}
}
