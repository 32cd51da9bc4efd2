/*
 * Builds an authorized POST that removes one collected record, identified by the id appended to
 * the delete URL. Call setId before getUrl, because an unset id stays 0. The reply is kept as
 * unparsed text in the inner Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class DeleteCollectRecordRequest extends LogicBaseRequest {

    /**
     * Sent both in the URL path and, through Gson, as an id field in the JSON body.
     */
    private int id;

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
        // An id of 7 yields the base URL with 7 appended, so the base must already end where the
        // id belongs.
        return ApiUrls.deleteCollectRecordUrl + id;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setId(int id) {
        this.id = id;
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
