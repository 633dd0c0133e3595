/*
 * Sends the app's HTTP requests in two styles: blocking calls through Apache HttpClient that fill
 * a caller-supplied Jsonable from the JSON body, and asynchronous GETs through Ion that answer
 * through callbacks. Every blocking call builds a fresh client from getHttpClient(String), which
 * returns a TLS-configured client for https URLs and a plain client otherwise; both use the same
 * connection and read timeouts. get and post carry the request as one jsonInputData field, in the
 * query or in a form body, while executeGet sends a ready-made URL. The Ion methods append query
 * pairs to a base URL, parse the reply with Gson and map its error code to onFinish or onError.
 */
package com.selmevia.cinecitta2.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.Jsonable;
import it.tsc.json.bean.AttivitaBean;
import it.tsc.json.bean.NewsBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Static helpers only, with no instance state; calls share nothing but the constants below.
 */
public class HttpUtils {

    private static final String TAG = HttpUtils.class.getSimpleName();

    /**
     * Milliseconds: 15 s to open a connection, and 20 s without data on an open socket before a
     * read fails.
     */
    private static final int TIMEOUT_CONNECTION = 15000;
    private static final int TIMEOUT_SOCKET = 20000;
    /**
     * Fallback client that sets only the two timeouts. It serves every non-https URL and any case
     * where building the TLS client throws.
     */
    private static HttpClient getHttpClient() {
        final HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT_CONNECTION);
        HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);
        return new DefaultHttpClient(httpParameters);
    }

    public static HttpClient getHttpClient(String url) {
        if (url.toLowerCase().startsWith("https://")) {
            try {
                PlainSocketFactory psf = PlainSocketFactory.getSocketFactory();
                // The system's trusted certificates check the server.
                SSLSocketFactory sslsf = SSLSocketFactory.getSocketFactory();
                sslsf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                final HttpParams httpParameters = new BasicHttpParams();
                // HTTP/1.1, with UTF-8 as the content charset for entities that name none.
                HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
                HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT_CONNECTION);
                HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);
                // Turns off the Expect: 100-continue handshake, so a POST body goes out with its
                // headers instead of waiting for the server's interim reply.
                httpParameters.setBooleanParameter("http.protocol.expect-continue", false);

                SchemeRegistry registry = new SchemeRegistry();
                // One scheme a name: its port is the default for URLs that give none.
                registry.register(new Scheme("http", psf, 80));
                registry.register(new Scheme("https", sslsf, 443));
                // The thread-safe manager would let one client be shared across threads, but each
                // call here still builds its own.
                final ClientConnectionManager ccm = new ThreadSafeClientConnManager(httpParameters, registry);

                return new DefaultHttpClient(ccm, httpParameters);
            } catch (Exception e) {
                // A setup failure is only logged; the method then falls through to the plain
                // client, so callers still get a client back.
                Log.e(TAG, "getSSLHttpClient", e);
            }
        }
        return getHttpClient();
    }

    /**
     * Esegue una richiesta GET con parametro url encoded
     *
     * @param url
     * @param request
     * @param response
     * @throws HttpException
     */
    public static void get(String url, Jsonable request, Jsonable response) throws HttpException {
        try {
            // With no request the URL is sent unchanged.
            if (request != null) {
                String jsonInputData = request.toJsonText();
                Log.d(TAG, "get: url = " + url + ", request = " + request); // its text leaves out passwords
                // A '?' is always added, so url must not already carry a query. The JSON is the
                // only parameter, UTF-8 percent-encoded: {"a":1} becomes
                // ?jsonInputData=%7B%22a%22%3A1%7D.
                url += "?jsonInputData=" + URLEncoder.encode(jsonInputData, HTTP.UTF_8);
            } else {
                Log.d(TAG, "get: url = " + url);
            }
            HttpClient httpClient = getHttpClient(url);
            HttpGet httpGet = new HttpGet(url);

            // Blocks the calling thread for up to the timeouts above, so these methods must run
            // off Android's main thread.
            HttpResponse httpResponse = httpClient.execute(httpGet);
            Log.d(TAG, "get: HTTP " + httpResponse.getStatusLine().getStatusCode() + " " + httpResponse.getStatusLine().getReasonPhrase());
            // Only 200 counts as success. Any other status, including other 2xx codes, becomes an
            // HttpException that carries the status line.
            if (HttpStatus.SC_OK == httpResponse.getStatusLine().getStatusCode()) {
                // UTF-8 is used only when the response declares no charset.
                String jsonResponse = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                Log.d(TAG, "get: jsonResponse = " + jsonResponse);
                // Fills the caller's object in place; the method returns nothing.
                response.fromJsonText(jsonResponse);

            } else {
                throw new HttpException("HTTP " + httpResponse.getStatusLine().getStatusCode() + " " + httpResponse.getStatusLine().getReasonPhrase());
            }
        } catch (HttpException e) {
            // Rethrown as is, so the status-line exception is not wrapped a second time by the
            // general catch below. Anything else, such as timeouts or JSON errors, is wrapped.
            throw e;
        } catch (Exception e) {
            throw new HttpException(e);
        }
    }


    /**
     * Esegue una richiesta GET esgue gia nome + parametri
     *
     * @param name
     * @param param
     * @param response
     * @throws HttpException
     */
    public static void executeGet(final String name, final String param, Jsonable response) throws HttpException {
        // name and param are joined with no separator and no encoding, so param must already be an
        // encoded query fragment.
        final String url = name + param;
        Log.d(TAG, "url : " + url);
        try {
            HttpClient httpClient = getHttpClient(url);
            HttpGet httpGet = new HttpGet(url);

            HttpResponse httpResponse = httpClient.execute(httpGet);
            // Unlike get, a non-200 status is only logged. The method returns normally and
            // response keeps whatever it held before, so callers must check its contents to know
            // whether it was filled.
            if (HttpStatus.SC_OK == httpResponse.getStatusLine().getStatusCode()) {
                String jsonResponse = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                response.fromJsonText(jsonResponse);
            } else {
                Log.e(TAG, "HTTP " + httpResponse.getStatusLine().getStatusCode());
                Log.e(TAG, "HTTP " + httpResponse.getStatusLine().getReasonPhrase());
            }
        } catch (Exception e) {
            Log.d(TAG, "get: Exception = " + e);
            e.printStackTrace();
            // Every failure from building, sending or parsing is logged and then rethrown wrapped
            // in HttpException.
            throw new HttpException(e);
        }
    }

    /**
     * Esegue una richiesta POST
     *
     * @param url
     * @param request
     * @param response
     * @throws HttpException
     */
    public static void post(String url, Jsonable request, Jsonable response) throws HttpException {
        try {
            HttpClient httpClient = getHttpClient(url);
            HttpPost httpPost = new HttpPost(url);

            // With no request the POST goes out with no body.
            if (request != null) {
                String jsonInputData = request.toJsonText();
                Log.d(TAG, "post: url = " + url + ", request = " + request); // its text leaves out passwords
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                nameValuePairs.add(new BasicNameValuePair("jsonInputData", jsonInputData));
                // The body is a form with one field, jsonInputData=<JSON>, and the entity
                // form-encodes it.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } else {
                Log.d(TAG, "post: url = " + url);
            }

            HttpResponse httpResponse = httpClient.execute(httpPost);
            Log.d(TAG, "post: HTTP " + httpResponse.getStatusLine().getStatusCode() + " " + httpResponse.getStatusLine().getReasonPhrase());

            // As in executeGet, a non-200 reply throws nothing and leaves response untouched; only
            // thrown errors become HttpException.
            if (HttpStatus.SC_OK == httpResponse.getStatusLine().getStatusCode()) {
                String jsonResponse = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                Log.d(TAG, "post: jsonResponse = " + jsonResponse);
                response.fromJsonText(jsonResponse);
            }
        } catch (Exception e) {
            throw new HttpException(e);
        }
    }

    /**
     * Sends the push token to the server with the stored email, the platform name and the SDK
     * level, and returns at once; Ion's callback handles the reply later.
     */
    public static void sendRegistrationToServer(String token, Context ctx) {
        Log.d(TAG, "token received");
        // The file name is APP_NAME, so changing that constant makes the stored email unreachable.
        SharedPreferences settings = ctx.getSharedPreferences(ApplicationCode.APP_NAME, Context.MODE_PRIVATE);
        String mail = settings.getString("userEmail", null);
        String so = "Android";
        String version = Build.VERSION.SDK_INT + "";
        // Each pair starts with '&' and is appended straight to the base URL, with no '?' added
        // here. mail and token are encoded; the other two values need no encoding. For example,
        // SDK 28 gives ...&w=Android&e=28&t=<token>.
        String params = "&q=" + Uri.encode(mail) + "&w=" + so + "&e=" + version + "&t=" + Uri.encode(token);

        // Ion runs the request in the background, so nothing after this call can rely on the
        // server's answer.
        Ion.with(ctx)
                .load("GET", HttpService.ACCESS_TOKEN_REGISTER_URL + params)
                .setLogging(TAG, Log.VERBOSE)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null) {
                            // The reply's "q" value is only logged. JsonElement.toString keeps the
                            // quotes around a string value.
                            String resultCode = result.get("q").toString();
                            Log.d(TAG, "resultCode : " + resultCode);


                        } else {
                            // something wrong with the connection or json stuff
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Receives getNews's outcome: either the parsed bean with the category the caller passed in,
     * or a readable message on error.
     */
    public interface CallbackNews {
        void onError(String error);

        void onFinish(NewsBean newsResult, String categoria);
    }

    /**
     * Fetches one news item by id, asynchronously. id goes into the URL unencoded after "&q=", so
     * it must not contain reserved characters. categoria is never sent; it is only handed back to
     * onFinish, so one callback can serve several categories.
     */
    public static void getNews(Context ctx, String id, String url, final String categoria, final CallbackNews callbackNews) {
        String params = "&q=" + id;

        Ion.with(ctx)
                .load("GET", url + params)
                .setLogging(TAG, Log.VERBOSE)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null) {
                            String resultCode = result.get("q").toString();
                            Log.d(TAG, "resultCode : " + resultCode);
                            Log.d(TAG, "json : " + result.toString());
                            Gson gson = new Gson();
                            // The whole reply maps onto NewsBean by field name, and the bean's
                            // error code then picks the callback.
                            NewsBean bean = gson.fromJson(result, NewsBean.class);
                            Log.d(TAG, "resultCode bean : " + bean.getErrorCode());
                            // Error codes are strings. ErrorCode.SUCCESS goes to onFinish, "04"
                            // gets its own message, and every other value gets the generic one.
                            switch (bean.getErrorCode()) {
                                case ErrorCode.SUCCESS:
                                    callbackNews.onFinish(bean, categoria);
                                    break;
                                case "04":
                                    callbackNews.onError("l'offerta è scaduta");
                                    break;
                                default:
                                    callbackNews.onError("errore impossibile eseguire la richiesta");
                                    break;
                            }
                        } else {
                            // Reached when Ion reports a transport or parsing error; the callback
                            // then gets a fixed message instead of a bean.
                            e.printStackTrace();
                            if (callbackNews != null) {
                                callbackNews.onError("impossibile completare la richiesta");
                            }
                        }
                    }
                });
    }

    /**
     * Receives getNewSublocation's outcome, either the parsed AttivitaBean or a readable message.
     */
    public interface CallbackSublocation {
        void onError(String error);

        void onFinish(AttivitaBean bean);
    }

    /**
     * Same flow as getNews, but against the fixed sublocation-details URL, parsed into
     * AttivitaBean, with no extra value passed back.
     */
    public static void getNewSublocation(Context ctx, String id, final CallbackSublocation callbackSublocation) {
        String params = "&q=" + id;

        Ion.with(ctx)
                .load("GET", HttpService.SUBLOCATION_DETAILS + params)
                .setLogging(TAG, Log.VERBOSE)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null) {
                            String resultCode = result.get("q").toString();
                            Log.d(TAG, "resultCode : " + resultCode);
                            Log.d(TAG, "json : " + result.toString());
                            Gson gson = new Gson();
                            AttivitaBean bean = gson.fromJson(result, AttivitaBean.class);
                            Log.d(TAG, "resultCode bean : " + bean.getErrorCode());
                            // "04" has its own message here as well; any code other than SUCCESS
                            // or "04" gets the generic one.
                            switch (bean.getErrorCode()) {
                                case ErrorCode.SUCCESS:
                                    callbackSublocation.onFinish(bean);
                                    break;
                                case "04":
                                    callbackSublocation.onError("attivita chiusa");
                                    break;
                                default:
                                    callbackSublocation.onError("errore impossibile eseguire la richiesta");
                                    break;
                            }
                        } else {
                            e.printStackTrace();
                            if (callbackSublocation != null) {
                                callbackSublocation.onError("impossibile completare la richiesta");
                            }
                        }
                    }
                });
    }
}
