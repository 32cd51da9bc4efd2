/*
 * Authorized POST request that puts its id in the URL path and also sends it as the JSON body. The
 * reply is kept as the raw JSON string inside the inner Response class.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class AddAdditionalMusicRequest extends LogicBaseRequest {

    private int id;

    @Override
    public String getUrl() {
        // Plain concatenation: with id 42 the URL is the base URL followed by "42". If setId is
        // never called, the id is 0.
        return ApiUrls.addAdditionalMusicUrl + id;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Response(json);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // Gson serializes the only instance field, so the body is {"id":42} for id 42.
        return gson.toJson(this);
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Holds the raw reply text unchanged; nothing is decoded.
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
