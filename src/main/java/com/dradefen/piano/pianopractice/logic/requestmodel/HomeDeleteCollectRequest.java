/*
 * Sends an authorized POST whose address is built by formatting an id into deleteCollectUrl,
 * mirroring the add-collect request. The reply is read only for the fields of LogicBaseResponse.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class HomeDeleteCollectRequest extends LogicBaseRequest {

    /**
     * The only value that reaches the URL; if it is never set, the default 0 is formatted in as it
     * is.
     */
    private int id;

    @Override
    public LogicBaseResponse dePackage(String json) {
        HomeDeleteCollectResponse response = new Gson().fromJson(json, HomeDeleteCollectResponse.class);
        return response;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getUrl()
    {
        // The id fills the single placeholder in the deleteCollectUrl pattern, so that pattern
        // must expect exactly one integer argument.
        return String.format(ApiUrls.deleteCollectUrl, id);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Declares no fields, so Gson fills only what LogicBaseResponse itself defines.
     */
    public class HomeDeleteCollectResponse extends LogicBaseResponse
    {

    }
}
