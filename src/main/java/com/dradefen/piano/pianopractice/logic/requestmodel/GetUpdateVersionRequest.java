/*
 * Asks for the latest app version with a GET to a fixed URL and no authorization. The auto flag is
 * not put in the URL; it exists only on the object, where isAuto reads it and the Gson entity
 * includes it. dePackage wraps the reply text unparsed.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * Fetches the latest app version; auto tells a start-up check from one asked for by hand.
 */
public class GetUpdateVersionRequest extends LogicBaseRequest {
    private boolean auto;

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
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        return ApiUrls.selectEditionUrl;
    }

    @Override
    public boolean needAuthorization() {
        // No authorization is requested, so this check does not depend on a stored token.
        return false;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /**
     * The version reply is kept as the raw string; nothing in it is parsed here.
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
