/*
 * Authorized POST request that places a content id and a comment text into a URL pattern and also
 * sends both as the JSON body. The reply is decoded into the empty inner CommentADDRResponse, so
 * only the base response fields are filled.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class CommentAddRequest extends LogicBaseRequest {

    private int contentId;
    private String text;

    public CommentAddRequest() {
    }


    @Override
    public int getMethod() {
        return LogicBaseRequest.HTTP_POST;
    }

    @Override
    public String getUrl() {
        // Arguments fill the pattern's placeholders in order: contentId first, then text.
        // String.format inserts text as is, with no URL encoding, so characters such as spaces or
        // & reach the URL unchanged.
        return String.format(ApiUrls.addCommentUrl, contentId, text);
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, CommentADDRResponse.class);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // The body carries the same two values, for example {"contentId":3,"text":"nice"}.
        return gson.toJson(this);
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Empty subclass: it adds no fields to the base response.
     */
    public class CommentADDRResponse extends LogicBaseResponse {
    }

}
