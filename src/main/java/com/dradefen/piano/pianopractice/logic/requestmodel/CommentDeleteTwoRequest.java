/*
 * Authorized POST request that places a comment content id into a URL pattern with String.format
 * and sends the same id as the JSON body. The reply is decoded into the empty inner
 * CommentDeteleTwoResponse.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class CommentDeleteTwoRequest extends LogicBaseRequest {

    private int id;

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
            // String.format fills the pattern's placeholder with id; for example, 8 fills it with
            // 8.
            return String.format(ApiUrls.deleteCommentContentUrl,id);
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json,CommentDeteleTwoResponse.class);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // The body is Gson's rendering of this object, such as {"id":8}.
        return gson.toJson(this);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Empty subclass: only the base response fields are filled when decoding.
     */
    public class CommentDeteleTwoResponse extends LogicBaseResponse{


    }
}
