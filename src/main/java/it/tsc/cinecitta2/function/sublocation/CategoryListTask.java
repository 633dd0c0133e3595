/*
 * Fetches the category list in the background through HttpService and reports it to a
 * LocationCallback on the UI thread. onPreExecute clears the previous response. doInBackground
 * sends the request and reduces the outcome to an ApplicationCode. onPostExecute passes on the
 * response only on success; on any failure it passes FAILURE and null. A cancelled task reports
 * CANCELLED instead.
 */
package it.tsc.cinecitta2.function.sublocation;

import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.cinecitta2.location.details.LocationCallback;
import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.CategoryListRequest;
import it.tsc.json.bean.CategoryListResponse;

public class CategoryListTask extends AsyncTask<Void, Void, Integer> {

    private LocationCallback callback;

    private int locationId;

    /**
     * Written in doInBackground on a worker thread and read in onPostExecute on the UI thread.
     */
    CategoryListResponse categoryListResponse;

    public CategoryListTask(LocationCallback callback, int locationId) {
        this.callback=callback;
        this.locationId = locationId;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask calls onCancelled instead of onPostExecute, so this is the only report a
        // cancelled task makes, and it always carries null.
        callback.onCategoryListReturn(ApplicationCode.CANCELLED, null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        categoryListResponse = null;}

    @Override
    protected Integer doInBackground(Void... params) {

        // Only ErrorCode.SUCCESS maps to SUCCESS. GENERIC, any other code, a null response and any
        // thrown exception all map to FAILURE, so callers only ever see SUCCESS, FAILURE or
        // CANCELLED.
        Integer esito;

        try {
            CategoryListRequest categoryListRequest=  new CategoryListRequest().setLocationCode(111111);
            categoryListResponse= HttpService.getInstance().category(categoryListRequest);

            if ( categoryListResponse!=null)  {
                if ( ErrorCode.SUCCESS.equals(categoryListResponse.getErrorCode()) ) {
                    esito = ApplicationCode.SUCCESS;
                } else if ( ErrorCode.GENERIC.equals(categoryListResponse.getErrorCode()) ) {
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

        // On failure any body the server returned is dropped, and the callback receives null.
        if(result == ApplicationCode.SUCCESS ) {
            callback.onCategoryListReturn(ApplicationCode.SUCCESS,categoryListResponse);
        }else{
            callback.onCategoryListReturn(ApplicationCode.FAILURE,null);
        }
    }
}
