/*
 * Sends a privacy setting as an authorized POST whose JSON body is this object serialized by Gson,
 * so list and status become the body's "list" and "status" fields. Nothing goes in the URL, and
 * the server's reply is kept as raw text in Response.content.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import java.util.List;

public class SetPrivacyRequest extends LogicBaseRequest {

    /**
     * A raw List, so Gson serializes its elements by their runtime types. A null list is left out
     * of the body.
     */
    private List list;
    private int status;

    @Override
    public LogicBaseResponse dePackage(String basicResponseStr) {
        return new Response(basicResponseStr);
    }


    public void setList(List list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getUrl() {
        return ApiUrls.setPrivacyUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }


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
