/*
 * Fetches the sub-locations of one location and category in the background through HttpService and
 * reports the result through its nested Callback on the UI thread. onPreExecute clears the
 * previous response. doInBackground sends the request and reduces the outcome to an
 * ApplicationCode. onPostExecute passes on the response only on success. Cancellation reports
 * CANCELLED with a null response.
 */
package it.tsc.cinecitta2.function.sublocation;

import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.SubLocationListRequest;
import it.tsc.json.bean.SubLocationListResponse;

/**
 * Task che interroga il WS delle sub location per categoria
 *
 */
public class SubLocationListTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Set once by the constructor; an AsyncTask can execute only once, so a new task is needed for
     * each request.
     */
    private Callback callback;
    private int locationId;
    private int categoryId;

    /**
     * Written in doInBackground and read in onPostExecute on the UI thread.
     */
    SubLocationListResponse subLocationListResponse;


    public SubLocationListTask( Callback callback, int locationId,int categoryId){
        this.callback=callback;
        this.locationId = locationId;
        this.categoryId = categoryId;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Replaces onPostExecute for a cancelled task, so the callback still hears once, with
        // CANCELLED and null.
        callback.onSubcategoryListReturn(ApplicationCode.CANCELLED, null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        subLocationListResponse = null;
    }


    @Override
    protected Integer doInBackground(Void... params) {

        Integer esito;

        try {

            // Both ids given to the constructor go into the request through chained setters.
            SubLocationListRequest subLocationListRequest=  new SubLocationListRequest().setLocationID(locationId).setCategoryID(categoryId);
            subLocationListResponse= HttpService.getInstance().subLocation(subLocationListRequest);

            // Only ErrorCode.SUCCESS maps to SUCCESS. GENERIC, other codes, a null response and
            // any exception all map to FAILURE.
            if ( subLocationListResponse!=null)  {
                if ( ErrorCode.SUCCESS.equals(subLocationListResponse.getErrorCode()) ) {
                    esito = ApplicationCode.SUCCESS;
                } else if ( ErrorCode.GENERIC.equals(subLocationListResponse.getErrorCode()) ) {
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
    /**
     * The system calls this to perform work in the UI thread and delivers
     * the result from doInBackground()
     */
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        // On failure any response body is discarded, and the callback receives null.
        if(result == ApplicationCode.SUCCESS ) {
            callback.onSubcategoryListReturn(ApplicationCode.SUCCESS,subLocationListResponse);
        }else{
            callback.onSubcategoryListReturn(ApplicationCode.FAILURE,null);
        }
    }

    /**
     * Called on the UI thread from either onPostExecute or onCancelled, never both. The response
     * is non-null only when esito is SUCCESS.
     */
    public static interface Callback {
        void onSubcategoryListReturn(Integer esito, SubLocationListResponse subLocationListResponse);
    }


}
