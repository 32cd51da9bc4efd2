package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * Requests authorized data from a fixed URL with GET and no query parameters. The reply is
 * returned as raw text inside the inner Response.
 */
public class FindAuthMessageRequest extends LogicBaseRequest {
    @Override
    public LogicBaseResponse dePackage(String responseString) {
        return new Response(responseString);
    }

    @Override
    public String getHttpEntity() {
        // A body is still produced from the Gson form of this field-less object, even though the
        // method is GET.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        return ApiUrls.findAuthMessageUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Carries the unparsed response text for the caller to decode.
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
