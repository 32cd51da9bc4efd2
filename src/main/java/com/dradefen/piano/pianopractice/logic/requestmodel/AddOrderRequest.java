/*
 * Authorized POST request to a fixed URL whose JSON body carries four integer order settings:
 * client, favorable, purchaseType and type. The reply is not parsed: dePackage wraps the raw JSON
 * string in the inner Response class.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class AddOrderRequest extends LogicBaseRequest {

    /**
     * All four fields are primitive ints, so any field not set through its setter is still sent,
     * as 0.
     */
    private int client;
    private int favorable;
    private int purchaseType;
    private int type;

    @Override
    public String getUrl() {
        return ApiUrls.addOrderUrl;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Response(json);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // Gson writes every instance field, for example
        // {"client":1,"favorable":0,"purchaseType":2,"type":3}.
        return gson.toJson(this);
    }

    public void setClient(int client) {
        this.client = client;
    }

    public void setFavorable(int favorable) {
        this.favorable = favorable;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setType(int type) {
        this.type = type;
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
     * Holds the raw reply text unchanged.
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
