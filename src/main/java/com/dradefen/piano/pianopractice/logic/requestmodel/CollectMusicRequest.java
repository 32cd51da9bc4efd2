/*
 * Authorized POST request whose string music id is placed into a URL pattern with String.format.
 * The reply is decoded by Gson into the plain LogicBaseResponse, so no payload beyond its fields
 * is kept.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class CollectMusicRequest extends LogicBaseRequest{

    /**
     * A String, so the URL pattern's placeholder must accept a string; a numeric conversion would
     * make String.format throw.
     */
    private String id;

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
            // If setId was never called, %s writes the text "null" into the URL.
            return String.format(ApiUrls.collectMusicUrl,id);
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json,LogicBaseResponse.class);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // The body repeats the id as JSON, and leaves it out when it is null.
        return gson.toJson(this);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
