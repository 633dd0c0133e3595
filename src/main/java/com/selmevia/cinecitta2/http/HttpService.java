/*
 * Builds each server endpoint URL from one host and one index.php route prefix, and offers two
 * kinds of calls. getConfig is static and asynchronous: it checks connectivity, sends the app name
 * and version through Ion, and ends each call in onFinish or onError on the supplied callback. The
 * instance methods are synchronous: each creates an empty response bean and hands it to HttpUtils
 * with the request, sent as a GET query string or a POST body. Each then returns that same bean or
 * lets HttpException propagate. getInstance gives a fresh instance per call.
 */
package com.selmevia.cinecitta2.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.selmevia.cinecitta2.utils.GenericUtils;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.CategoryListRequest;
import it.tsc.json.bean.CategoryListResponse;
import it.tsc.json.bean.ChangePasswordRequest;
import it.tsc.json.bean.ChangePasswordResponse;
import it.tsc.json.bean.DealsListRequest;
import it.tsc.json.bean.DealsListResponse;
import it.tsc.json.bean.ForumListRequest;
import it.tsc.json.bean.ForumListResponse;
import it.tsc.json.bean.InsideMapListRequest;
import it.tsc.json.bean.InsideMapListResponse;
import it.tsc.json.bean.LocationAddPhotoRequest;
import it.tsc.json.bean.LocationAddPhotoResponse;
import it.tsc.json.bean.LocationOneRequest;
import it.tsc.json.bean.LocationOneResponse;
import it.tsc.json.bean.LoginRequest;
import it.tsc.json.bean.LoginResponse;
import it.tsc.json.bean.NewsListRequest;
import it.tsc.json.bean.NewsListResponse;
import it.tsc.json.bean.RetrivePasswordRequest;
import it.tsc.json.bean.RetrivePasswordResponse;
import it.tsc.json.bean.SpecialListRequest;
import it.tsc.json.bean.SpecialListResponse;
import it.tsc.json.bean.SubLocationListRequest;
import it.tsc.json.bean.SubLocationListResponse;
import it.tsc.json.bean.WriteCommentRequest;
import it.tsc.json.bean.WriteCommentResponse;

public class HttpService
{
    private static final String TAG = HttpService.class.getSimpleName();

    /**
     * The host can be overridden with the cinecitta2.server.host system property, which is read
     * once at class initialization.
     */
    private static final String MAIN_SERVER_HOSTNAME = System.getProperty("cinecitta2.server.host", "api.service-host.example");
    /**
     * Ends inside the r query value, so each path extends the route name: /offertelist yields the
     * route app-services/offertelist, while -cine/categorylist yields
     * app-services-cine/categorylist.
     */
    private static final String MAIN_SERVER_SERVICE = "/cine2/web/index.php?r=app-services";

    /**
     * MAIN_SERVER_HOSTNAME is not a compile-time constant and static initializers run in textual
     * order, so it must stay declared above these fields or it would be concatenated here as the
     * text null.
     */
    public static final String GET_CONFIG_URL = getMainServerUrl("/applicationsettings");
    public static final String DEALS_LIST_URL = getMainServerUrl("/offertelist");
    public static final String DEALS_FEDELITY_URL = getMainServerUrl("-cine/dealsfidelity");
    public static final String LOVE_CARD_URL = getMainServerUrl("-cine/lovecard");
    public static final String FORUM_LIST_URL = getMainServerUrl("/list-rating");
    public static final String SEND_RATING_URL = getMainServerUrl("/send-rating");
    public static final String CREATE_PROFILE_URL = getMainServerUrl("/createnewuser");
    public static final String UPDATE_PROFILE_URL = getMainServerUrl("/updateprofile-withoutimage");
    public static final String USER_LOGIN = getMainServerUrl("/userlogin");
    public static final String CHANGE_PASSWORD = getMainServerUrl("/change-password");
    public static final String RETRIVE_PASSWORD = getMainServerUrl("/retrivepassword");
    public static final String CHECK_IN_URL = getMainServerUrl("/checkin");
    public static final String ACCESS_TOKEN_REGISTER_URL = getMainServerUrl("/userdivicetoken");
    public static final String LOCATION_ADD_PHOTO_URL = getMainServerUrl("/locationaddphoto");


    public static final String NEWS_DETAILS = getMainServerUrl("/notifications-news");
    public static final String SUBLOCATION_DETAILS = getMainServerUrl("/notifications-sublocation");
    public static final String DEALS_DETAILS = getMainServerUrl("/notifications-offerte");


    /**
     * Instance fields, recomputed for each HttpService that getInstance creates.
     */
    private String SPECIAL_URL = getMainServerUrl("/special");
    private String NEWS_URL = getMainServerUrl("/news");
    private String LOCATION_ONE_URL = getMainServerUrl("/locationone");
    private String CATEGORY_LIST_URL = getMainServerUrl("-cine/categorylist");

    private String SUB_LOCATION_LIST_URL = getMainServerUrl("-cine/sublocation");
    private String INSIDE_MAP_URL = getMainServerUrl("-cine/insidemap");


    private HttpService()
    {
    }

    private static String getMainServerUrl(String path)//aggiungo il nome al comando della server-app
    {
        return "https://" + MAIN_SERVER_HOSTNAME + MAIN_SERVER_SERVICE + path;
    }

    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public static HttpService getInstance()
    {
        return new HttpService();
    }

    /*
        metodo get config che verifica se c'è la connessione a internet e chiede la configurazione alla server-app;
        in caso di successo restituisce il valore "w" della risposta
     */
    public static void getConfig(Context context, String appName, String appVersion, final CallbackgetConfig callbackgetConfig)
    {
        // When offline, the callback gets onError at once and no request is sent.
        if (GenericUtils.isDataAvailable(context)) {
            // App name and version are appended verbatim after the route as the w and q query
            // parameters.
            String compileRequest = "&w=" + appName + "&q=" + appVersion;

            // Ion runs the GET asynchronously and passes either an exception or the parsed JSON
            // object to onCompleted.
            Ion.with(context).load("GET", GET_CONFIG_URL + compileRequest).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result)
                {
                    // A transport or parse failure reports a generic communication error, and
                    // result is not read in this branch.
                    if (e != null) {
                        Log.d(TAG, "error: " + e.getMessage());
                        e.printStackTrace();

                        callbackgetConfig.onError("errore di comunicazione con il server");
                    } else {
                        Log.d(TAG, "risposta a get config: " + result.toString());

                        // JsonElement.toString returns JSON text, so a string code such as 99
                        // arrives wrapped in double quotes; stripping them leaves the bare code
                        // for the switch.
                        String errorCode = result.get("q").toString().replace("\"", ""); //faccio il replace dei doppi apici presenti in jsonobj


                        // Code 99 means the app version was rejected and asks for an update.
                        // ErrorCode.SUCCESS passes w to onFinish, and it must be a compile-time
                        // String constant to serve as a case label. Codes 01, 02 and any other
                        // value end in onError with a generic message.
                        switch (errorCode) {
                            case "99":// "VERSIONE APP NON VALIDA"
                                callbackgetConfig.onError("necessario aggiornamento, \n aggiorna la tua versione");
                                break;
                            case ErrorCode.SUCCESS:
                                // The w value is unquoted the same way before being handed on.
                                callbackgetConfig.onFinish(result.get("w").toString().replace("\"", ""));
                                break;
                            case "02":
                                callbackgetConfig.onError("impossibile eseguire la richiesta");
                                break;
                            case "01":
                                callbackgetConfig.onError("impossibile eseguire la richiesta");
                                break;
                            default:
                                callbackgetConfig.onError("impossibile eseguire la richiesta \n ci scusiamo per il disagio");
                                break;
                        }
                    }
                }
            });
        } else {
            callbackgetConfig.onError("errore, connessione assente");
        }
    }

    /**
     * Each getConfig call ends in one of these two, called either from Ion's completion callback
     * or directly when offline.
     */
    public interface CallbackgetConfig
    {
        void onFinish(String message);

        void onError(String message);
    }

    // HTTP

    public DealsListResponse dealsList(DealsListRequest dealsListRequest) throws HttpException
    {
        // GET endpoints send the request's compileRequest() string as the query. The new response
        // object is passed to HttpUtils and returned as is, so its contents are whatever HttpUtils
        // set on it before returning or throwing.
        Log.d(TAG, "dealsList");
        DealsListResponse response = new DealsListResponse();
        HttpUtils.executeGet(DEALS_LIST_URL, dealsListRequest.compileRequest(), response);

        return response;
    }

    /**
     * Same request and response types as dealsList, but aimed at the fidelity deals route.
     */
    public DealsListResponse dealsFedelityList(DealsListRequest dealsListRequest) throws HttpException
    {
        Log.d(TAG, "dealsList");
        DealsListResponse response = new DealsListResponse();
        HttpUtils.executeGet(DEALS_FEDELITY_URL, dealsListRequest.compileRequest(), response);

        return response;
    }

    public ForumListResponse forum(ForumListRequest forumListRequest) throws HttpException
    {
        Log.d(TAG, "ratingList");

        ForumListResponse response = new ForumListResponse();
        // POST endpoints hand the request object itself to HttpUtils instead of a compiled query
        // string.
        HttpUtils.post(FORUM_LIST_URL, forumListRequest, response);

        return response;
    }

    public LoginResponse userlogin(LoginRequest loginRequest) throws HttpException
    {
        Log.d(TAG, "userlogin");

        LoginResponse response = new LoginResponse();
        // The login request goes out as a GET query built by compileRequest.
        HttpUtils.executeGet(USER_LOGIN, loginRequest.compileRequest(), response);

        return response;
    }

    public ChangePasswordResponse changePassword(ChangePasswordRequest changePasswordRequest) throws HttpException
    {
        Log.d(TAG, "changePassword");

        ChangePasswordResponse response = new ChangePasswordResponse();
        HttpUtils.post(CHANGE_PASSWORD, changePasswordRequest, response);

        return response;
    }

    public RetrivePasswordResponse retrivePassword(RetrivePasswordRequest request) throws HttpException
    {
        Log.d(TAG, "retrivePassword");

        RetrivePasswordResponse response = new RetrivePasswordResponse();
        HttpUtils.executeGet(RETRIVE_PASSWORD, request.compileRequest(), response);

        return response;
    }

    public WriteCommentResponse writeComment(WriteCommentRequest writeCommentRequest) throws HttpException
    {
        Log.d(TAG, "writeRating");

        WriteCommentResponse response = new WriteCommentResponse();
        HttpUtils.post(SEND_RATING_URL, writeCommentRequest, response);

        return response;
    }

    public LocationAddPhotoResponse locationAddPhoto(LocationAddPhotoRequest locationAddPhotoRequest) throws HttpException
    {
        Log.d(TAG, "locationAddPhoto");

        LocationAddPhotoResponse response = new LocationAddPhotoResponse();
        HttpUtils.post(LOCATION_ADD_PHOTO_URL, locationAddPhotoRequest, response);

        return response;
    }

    public SpecialListResponse special(SpecialListRequest preferitiRequest) throws HttpException
    {
        Log.d(TAG, "preferiti");

        SpecialListResponse response = new SpecialListResponse();
        HttpUtils.post(SPECIAL_URL, preferitiRequest, response);

        return response;

    }

    public NewsListResponse news(NewsListRequest newsRequest) throws HttpException
    {
        NewsListResponse response = new NewsListResponse();
        // The remaining list and detail calls are plain GETs with no logging.
        HttpUtils.executeGet(NEWS_URL, newsRequest.compileRequest(), response);

        return response;
    }

    public LocationOneResponse locationOne(LocationOneRequest locationOneRequest) throws HttpException
    {
        LocationOneResponse response = new LocationOneResponse();
        HttpUtils.executeGet(LOCATION_ONE_URL, locationOneRequest.compileRequest(), response);

        return response;
    }


    public CategoryListResponse category(CategoryListRequest categoryListRequest) throws HttpException
    {
        CategoryListResponse response = new CategoryListResponse();
        // Category, sub-location and inside-map calls use the -cine route family.
        HttpUtils.executeGet(CATEGORY_LIST_URL, categoryListRequest.compileRequest(), response);

        return response;
    }

    public SubLocationListResponse subLocation(SubLocationListRequest subLocationListRequest) throws HttpException
    {
        SubLocationListResponse response = new SubLocationListResponse();
        HttpUtils.executeGet(SUB_LOCATION_LIST_URL, subLocationListRequest.compileRequest(), response);

        return response;
    }

    public InsideMapListResponse insideMap(InsideMapListRequest insideMapListRequest) throws HttpException
    {
        InsideMapListResponse response = new InsideMapListResponse();
        HttpUtils.executeGet(INSIDE_MAP_URL, insideMapListRequest.compileRequest(), response);

        return response;
    }


}
