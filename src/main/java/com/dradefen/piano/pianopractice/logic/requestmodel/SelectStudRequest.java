/*
 * Builds an authorised GET for one page of the teacher's student list. The page fields feed both
 * the query string and the Gson JSON body. dePackage wraps the reply string, unparsed, in the
 * inner Response, which as a non-static class keeps a reference to its request.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * Lists the teacher's students page by page.
 */
public class SelectStudRequest extends LogicBaseRequest {
    private int pageNum;
    private int pageSize;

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
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        // Both fields start at 0; page 1 of 20 gives ?pageNum=1&pageSize=20 after the student URL.
        return ApiUrls.selectStudentUrl + "?pageNum=" + pageNum + "&pageSize=" + pageSize;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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
