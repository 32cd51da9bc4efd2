/*
 * An authorized POST that likes an evaluation record. The id and userId set through the setters
 * become the JSON body via Gson. dePackage keeps the raw reply text in a Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * Likes a user's evaluation record.
 */
public class AddGiveLikeRequest extends LogicBaseRequest {
    private int id;
    private int userId;

    @Override
    public LogicBaseResponse dePackage(String responseString) {
        return new Response(responseString);
    }

    @Override
    public String getHttpEntity() {
        // Both ids are ints, so one never set goes out as 0 rather than being left out. For
        // example, only setId(3) gives {"id":3,"userId":0}.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.addGiveLikeUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Holds the reply string as received; no field of the reply is parsed here.
     */
    public class Response extends LogicBaseResponse {
        public String content;

        public Response(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
