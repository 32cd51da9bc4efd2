/*
 * Authorized POST request that sends a music video id and a comment text as a JSON body to a fixed
 * URL. The reply is not parsed: dePackage wraps the raw JSON string in the inner Response class.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class AddAdditionalMusicCommentRequest extends LogicBaseRequest {

    private int musicVideoId;
    private String text;

    @Override
    public String getUrl() {
        return ApiUrls.addVideoCommentUrl;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Response(json);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // Gson writes this object's instance fields, giving a body such as
        // {"musicVideoId":7,"text":"hi"}. By default Gson leaves out a null text, while
        // musicVideoId is always present and is 0 if never set.
        return gson.toJson(this);
    }

    public void setMusicVideoId(int musicVideoId) {
        this.musicVideoId = musicVideoId;
    }

    public void setText(String text) {
        this.text = text;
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
     * Holds the raw reply text unchanged, so callers must parse it themselves.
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
