// Stand-in for the Facebook SDK (com.facebook): the answer to a graph request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject json;

    GraphResponse(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJSONObject() {
        return json;
    }
}
