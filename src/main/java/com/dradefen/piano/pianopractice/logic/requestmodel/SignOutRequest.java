/*
 * Signs the user out with an authorized POST to the sign-out endpoint and returns the server's
 * reply unparsed in Response.content.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class SignOutRequest extends LogicBaseRequest {

    @Override
    public LogicBaseResponse dePackage(String basicResponseStr) {
        // No parsing happens here, so an error reply arrives as content like any other body.
        return new Response(basicResponseStr);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getHttpEntity() {
        // This class declares no fields of its own, so it adds nothing to the Gson body.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getUrl() {
        return ApiUrls.signOutUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }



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
