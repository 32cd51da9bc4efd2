/*
 * Fetches members of one type with an authorized request whose only parameter, type, travels in
 * the query string. The raw response body is passed through unchanged in Response.content.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class SelectMemberRequest extends LogicBaseRequest {



    private int type;
    @Override
    public LogicBaseResponse dePackage(String basicResponseStr) {

        return new Response(basicResponseStr);
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getMethod() {
        // Returns the literal 0 instead of one of the HTTP_ constants used by the other requests.
        return 0;
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getUrl() {
        // Type 4 gives ?type=4, and an unset type sends type=0.
        return ApiUrls.selectMemberUrl+"?type="+type;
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
