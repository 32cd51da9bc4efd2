/*
 * Describes one call to the member configuration endpoint that needs no authorization. It supplies
 * the URL, a method code, a Gson JSON body and the authorization flag to the shared request logic
 * in LogicBaseRequest. Whatever text comes back is wrapped, unparsed, in the inner Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class ConfigurationRequest extends LogicBaseRequest {
    @Override
    public LogicBaseResponse dePackage(String responseString) {
        // The whole reply string is handed on as it is; no JSON parsing happens here.
        return new Response(responseString);
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return ApiUrls.memberConfigurationUrl;
    }

    @Override
    public boolean needAuthorization() {
        return false;
    }

    /**
     * Holds the raw response body as its only content, so callers parse it themselves.
     */
    public class Response extends LogicBaseResponse{
        public String content;

        public Response(String content){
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
