// Stand-in for the Facebook SDK (com.facebook): the "me" request answers with the signed-in
// account's id, name and email, on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /**
     * The bundle is ignored in this stub, so the answer always holds id, name and email, unlike
     * the SDK, where a "fields" parameter picks what comes back.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = null;
                if (token != null) {
                    try {
                        me = new JSONObject().put("id", token.getUserId()).put("name", token.name).put("email", token.email);
                    } catch (JSONException e) {
                        throw new FacebookException(e.getMessage());
                    }
                }
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
