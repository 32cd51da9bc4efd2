/*
 * Binds the user with a code through an authorized POST. Its JSON body, built by Gson from the
 * object, holds type and code. dePackage returns the reply as raw text in a Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * Binds the user as a teacher (0), student (1) or by code (2) with the given code.
 */
public class IndividualAuthenticationRequest extends LogicBaseRequest {
    /**
     * As an int, type is 0 when setType is never called, so such a request asks for the teacher
     * kind. A code never set stays null and Gson leaves it out of the body.
     */
    private int type;
    private String code;

    @Override
    public LogicBaseResponse dePackage(String responseString) {
        return new Response(responseString);
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.authenticationUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Holds the reply text unparsed; code and msg are not filled by this constructor.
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
