/*
 * Submits identity details for review as an authorized POST. city, phone, picture, type and
 * personName are filled by their setters. getHttpEntity then turns the whole object into JSON with
 * Gson. dePackage returns the reply text, unparsed, inside a Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * Submits identity authentication for review; type 0 normal, 1 upgrade, 2 update.
 */
public class AuthenticationExamineRequest extends LogicBaseRequest {
    private String city;
    private String phone;
    private String picture;
    /**
     * As an int, type is 0 when setType is never called, so such a request is sent as the normal
     * kind.
     */
    private int type;
    private String personName;

    @Override
    public LogicBaseResponse dePackage(String responseString) {
        return new Response(responseString);
    }

    @Override
    public String getHttpEntity() {
        // The JSON keys are the field names; for example, setPersonName("A") adds
        // "personName":"A". String fields never set stay null and are left out of the body.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.authExamineUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * Keeps the raw reply text; code and msg are not filled by this constructor.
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
