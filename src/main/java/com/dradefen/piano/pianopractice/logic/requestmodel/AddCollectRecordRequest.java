/*
 * Authorized POST request that puts its record id in the URL path and repeats it as the JSON body.
 * The reply is kept as the raw JSON string inside the inner Response class.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class AddCollectRecordRequest extends LogicBaseRequest {

    private int id;

    @Override
    public String getUrl() {
        // Plain concatenation: id 15 gives the base URL followed by "15", and an unset id gives
        // "0".
        return ApiUrls.addCollectRecordUrl + id;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Response(json);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // The body is Gson's rendering of this object, for example {"id":15}.
        return gson.toJson(this);
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Holds the raw reply text; callers parse it themselves.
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
