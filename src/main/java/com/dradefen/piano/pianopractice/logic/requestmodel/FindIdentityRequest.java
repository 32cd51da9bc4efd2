/*
 * Performs an authorized GET keyed by a name that is placed in the query string. The reply text is
 * wrapped unparsed in the inner Response. setName should run before getUrl.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class FindIdentityRequest extends LogicBaseRequest {
    /**
     * Used only in the URL query. Gson also includes it in the generated body when it is not null.
     */
    private String name;

    @Override
    public LogicBaseResponse dePackage(String responseString) {
        return new Response(responseString);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl() {
        // The name is concatenated without URL encoding, so spaces or ampersands pass through
        // verbatim. A null name becomes the text null, as in ?name=null.
        return ApiUrls.findIdentityUrl+"?name="+name;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setName(String name) {
        this.name = name;
    }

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
