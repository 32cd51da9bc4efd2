/*
 * Sends an authorized POST to the student deletion URL. Which students are affected is carried
 * only in the JSON body, as the list given to setList. The reply string is wrapped raw in the
 * inner Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import java.util.List;

public class DeleteStudRequest extends LogicBaseRequest {
    /**
     * Untyped list that Gson serializes as a JSON array named list. While it is null, Gson omits
     * the key from the body.
     */
    private List list;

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
        // Unlike the id-based deletes, nothing is appended here, because the targets travel in the
        // body.
        return ApiUrls.deleteStudentUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setList(List list) {
        this.list = list;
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
