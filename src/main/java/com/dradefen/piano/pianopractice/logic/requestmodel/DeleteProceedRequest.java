/*
 * Issues an authorized POST to a fixed delete URL. It sends no request-specific data beyond the
 * Gson form of this object, and returns the reply text untouched in the inner Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class DeleteProceedRequest extends LogicBaseRequest {
    @Override
    public LogicBaseResponse dePackage(String responseString) {
        return new Response(responseString);
    }

    @Override
    public String getHttpEntity() {
        // This class declares no fields of its own, so the body holds only what Gson finds on the
        // object, possibly an empty JSON object.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.deleteProceedUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Wraps the raw reply string, and callers must parse it themselves.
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
