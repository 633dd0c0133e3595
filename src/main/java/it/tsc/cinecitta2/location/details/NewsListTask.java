/*
 * Fetches the first page of news for one location code off the main thread and reports the outcome
 * to a LocationCallback. doInBackground keeps the server response in a field and turns its error
 * code into an integer result. onPostExecute then hands both to onTaskComplete_ListNews on the UI
 * thread. A cancelled run reports CANCELLED with no response instead.
 */
package it.tsc.cinecitta2.location.details;

import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.NewsListRequest;
import it.tsc.json.bean.NewsListResponse;

public class NewsListTask extends AsyncTask<Void, Void, Integer> {

    private LocationCallback callback;

    /**
     * Written on the background thread and read in onPostExecute; it can be non-null even when the
     * result is a failure code.
     */
    NewsListResponse newsListResponse;

    private String locationCode;



    public NewsListTask(LocationCallback callback,String locationCode) {
        this.callback = callback;
        this.locationCode=locationCode;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        callback.onTaskComplete_ListNews(ApplicationCode.CANCELLED, null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared before each run so a previous response is not delivered again.
        newsListResponse = null;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int esito;
        try {
            // Only page 1 is requested by this task.
            NewsListRequest newsListRequest=new NewsListRequest().setLocationCode(locationCode).setPageNumber(1);
            newsListResponse = HttpService.getInstance().news(newsListRequest);
            if (newsListResponse != null) {

                if (ErrorCode.SUCCESS.equals(newsListResponse.getErrorCode())) {
                    esito = ApplicationCode.SUCCESS;
                } else if (ErrorCode.GENERIC.equals(newsListResponse.getErrorCode())) {
                    esito = ApplicationCode.FAILURE; //ERRORE GENERICO
                } else if (ErrorCode.LIST_IS_EMPTY.equals(newsListResponse.getErrorCode())) {
                    // An empty list is reported as the literal code 30 rather than through an
                    // ApplicationCode constant, so callers must test for 30 itself.
                    esito = 30;
                } else {
                    esito = ApplicationCode.FAILURE; //ERRORE GENERICO
                }

            } else {
                esito = ApplicationCode.FAILURE;
            }

        } catch (Exception e) {
            // Any exception, including a network error, becomes FAILURE instead of escaping the
            // background thread.
            esito = ApplicationCode.FAILURE;
        }

        return esito;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        callback.onTaskComplete_ListNews(result, newsListResponse);
    }
}
