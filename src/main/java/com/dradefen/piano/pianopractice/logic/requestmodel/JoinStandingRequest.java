/*
 * Sends an authorized GET to the join-standing URL with code in the query and returns the raw
 * reply text, unparsed, wrapped in Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class JoinStandingRequest extends LogicBaseRequest{


    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public LogicBaseResponse dePackage(String httpResp) {
        // The reply is not parsed, so none of the base response's fields are filled from it;
        // callers read the text through getContent.
        return new Response(httpResp);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // code is appended without encoding, and a code that was never set is sent as code=null.
        return ApiUrls.joinStandingUrl+"?code="+code;
    }
    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    public class Response extends LogicBaseResponse{
       public Response(String content) {
           this.content = content;
       }
        public String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
