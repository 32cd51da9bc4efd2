/*
 * Authorized POST request to a fixed URL that sends a record id and a comment text as a JSON body.
 * The reply is wrapped, still raw, in the inner Response class.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class AddTestCommentRequest extends LogicBaseRequest {

    private int recordId;
    private String text;

    @Override
    public String getUrl() {
        return ApiUrls.addCommentRecordUrl;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Response(json);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // The body is Gson's rendering of recordId and text, such as {"recordId":9,"text":"ok"}. A
        // null text is left out under Gson's defaults, while recordId is always present.
        return gson.toJson(this);
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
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
     * Holds the raw reply text; nothing is decoded.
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
