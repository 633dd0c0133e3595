package it.tsc.cinecitta2.location.details;

import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;

import it.tsc.json.bean.NewsListRequest;
import it.tsc.json.bean.NewsListResponse;

public class NewsListTask extends AsyncTask<Void, Void, Integer> {

    private LocationCallback callback;

    NewsListResponse newsListResponse;

    private String locationCode;



    public NewsListTask(LocationCallback callback,String locationCode) {
        this.callback = callback;
        this.locationCode=locationCode;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        callback.onTaskComplete_ListNews(-1, null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        newsListResponse = null;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int esito;
        try {
            NewsListRequest newsListRequest=new NewsListRequest().setLocationCode(locationCode).setPageNumber(1);
            newsListResponse = HttpService.getInstance().news(newsListRequest);
            if (newsListResponse != null) {

                if ("00".equals(newsListResponse.getErrorCode())) {
                    esito = 0;
                } else if ("99".equals(newsListResponse.getErrorCode())) {
                    esito = 2; //ERRORE GENERICO
                } else if ("30".equals(newsListResponse.getErrorCode())) {
                    esito = 30;
                } else {
                    esito = 2; //ERRORE GENERICO
                }

            } else {
                esito = 2;
            }

        } catch (Exception e) {
            esito = 2;
        }

        return esito;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        callback.onTaskComplete_ListNews(result, newsListResponse);
    }
}
