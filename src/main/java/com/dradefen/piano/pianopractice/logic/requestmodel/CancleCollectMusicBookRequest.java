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

public class CancleCollectMusicBookRequest extends LogicBaseRequest{

    private int id;

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
            // String.format puts id into the pattern's placeholder, for example id 12 fills it
            // with 12. Format arguments beyond the pattern's placeholders are ignored.
            return String.format(ApiUrls.deleteCollectBookUrl,id);
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        Gson gson = new Gson();
        // Decodes into the base response type, because this request needs no reply payload.
        return gson.fromJson(json,LogicBaseResponse.class);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // The body is Gson's rendering of this object, for example {"id":12}.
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
