/*
 * Authorized POST request whose integer book id is placed into a URL pattern with String.format.
 * The reply is decoded by Gson into the plain LogicBaseResponse, so only that base type's fields
 * are kept.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class CollectMusicBookRequest extends LogicBaseRequest{

    private int id;

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
            // String.format fills the pattern's placeholder with id. An unset id is 0, so the URL
            // then carries 0.
            return String.format(ApiUrls.collectBookUrl,id);
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        Gson gson = new Gson();
        // Decodes into the base response type, because no payload beyond it is read.
        return gson.fromJson(json,LogicBaseResponse.class);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // The body repeats the id, for example {"id":12}.
        return gson.toJson(this);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
