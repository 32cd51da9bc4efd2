/*
 * Authorized POST request that places a comment content id into a URL pattern with String.format
 * and sends the same id as the JSON body. The reply is decoded into the empty inner
 * CommentAddTwoResponse.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class CommentAddTwoRequest extends LogicBaseRequest {

    private int id;

    public CommentAddTwoRequest() {
    }


    @Override
    public int getMethod() {
        return LogicBaseRequest.HTTP_POST;
    }

    @Override
    public String getUrl() {
        // String.format fills the pattern's placeholder with id. An unset id is 0.
        return String.format(ApiUrls.addCommentContentUrl,id);
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, CommentAddTwoResponse.class);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // The body is {"id":n} for the current id.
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
     * Empty subclass: decoding fills only the base response fields.
     */
    public class CommentAddTwoResponse extends LogicBaseResponse {
    }

}
