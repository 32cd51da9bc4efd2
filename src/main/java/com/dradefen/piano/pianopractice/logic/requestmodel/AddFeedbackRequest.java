/*
 * An authorized POST that sends user feedback. The setters fill content, phone and picture.
 * getHttpEntity serializes the object itself with Gson as the JSON body. dePackage wraps the raw
 * reply text in a Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * Sends feedback text, a contact phone and comma-joined picture URLs.
 */
public class AddFeedbackRequest extends LogicBaseRequest {
    private String content;
    private String phone;
    private String picture;

    @Override
    public LogicBaseResponse dePackage(String responseString) {
        return new Response(responseString);
    }

    @Override
    public String getHttpEntity() {
        // Gson names the JSON keys after the private fields, so renaming content, phone or picture
        // changes what the server receives. A string never set stays null, and Gson leaves it out
        // by default.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.addFeedbackUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * The reply text is kept unparsed in content. The constructor does not set the code and msg
     * fields from the base, so they keep their defaults here.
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
