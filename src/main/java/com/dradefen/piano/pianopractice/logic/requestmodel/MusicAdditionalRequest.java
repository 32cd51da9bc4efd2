/*
 * Sends an authorized POST whose target is setAdditionalMusicUrl formatted with id. The reply is
 * parsed straight into the base LogicBaseResponse, so only the base fields are kept.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MusicAdditionalRequest extends LogicBaseRequest {
    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public String getId() {
        return id;
    }

    @Override
    public LogicBaseResponse dePackage(String httpResp) {

        // Gson fills only the fields the base response declares and drops any other member of the
        // reply.
        return new Gson().fromJson(httpResp,LogicBaseResponse.class);
    }

    @Override
    public boolean needAuthorization() {

        return true;
    }

    @Override
    public String getUrl() {

        // id is read at call time; if it was never set, the formatter writes the text null into
        // the URL.
        return String.format(ApiUrls.setAdditionalMusicUrl,id);
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
}
