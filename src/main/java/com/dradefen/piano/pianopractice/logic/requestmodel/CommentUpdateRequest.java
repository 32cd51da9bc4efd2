/*
 * Authorized POST request that fills the same URL pattern used for adding a comment with
 * contentId, text and commentId, in that order, and also sends all three as the JSON body. The
 * reply is decoded into its own empty CommentADDRResponse, which is a different class from the one
 * in CommentAddRequest.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class CommentUpdateRequest extends LogicBaseRequest {

    private int contentId;
    private String text;
    private int commentId;

    public CommentUpdateRequest() {
    }


    @Override
    public int getMethod() {
        return LogicBaseRequest.HTTP_POST;
    }

    @Override
    public String getUrl() {
        // String.format fills placeholders in argument order; for example, contentId 3, text "ok"
        // and commentId 11 are used in that sequence. text is inserted without URL encoding.
        return String.format(ApiUrls.addCommentUrl, contentId, text , commentId);
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, CommentADDRResponse.class);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // The body carries all three fields, for example
        // {"contentId":3,"text":"ok","commentId":11}. text is left out when it is null.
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

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Empty subclass: only the base response fields are filled when decoding.
     */
    public class CommentADDRResponse extends LogicBaseResponse {


    }

}
