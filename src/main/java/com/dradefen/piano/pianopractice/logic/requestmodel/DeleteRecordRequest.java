/*
 * Builds an authorized POST that deletes one record, selected by the id that is both appended to
 * the delete URL and serialized into the JSON body. setId must run before getUrl. The reply text
 * is returned unparsed in the inner Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class DeleteRecordRequest extends LogicBaseRequest {

    /**
     * Defaults to 0. getId exposes it so callers can read back which record the request targets.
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

    public int getId() {
        return id;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        // An id of 15 produces the base URL immediately followed by 15.
        return ApiUrls.deleteRecordUrl + id;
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
