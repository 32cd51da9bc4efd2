/*
 * Fetches, by GET and without authorization, the entries for one name from the category query URL.
 * Gson maps the whole reply onto HomePageSenceResponse, whose data is an array of SenceContent.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import android.net.Uri;

import com.dradefen.piano.pianopractice.entity.SenceContent;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class HomePageSenceRequest extends LogicBaseRequest {
    private String name;
    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public String getName() {
        return name;
    }

    @Override
    public HomePageSenceResponse dePackage(String httpResp) {
        // Gson parses the entire body, so its top-level members must match the response's fields,
        // and a reply with no data member leaves getData null.
        return new Gson().fromJson(httpResp,HomePageSenceResponse.class);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public boolean needAuthorization() {
        return false;
    }

    @Override
    public String getUrl() {
        // The name is percent-encoded so spaces or non-ASCII text stay inside the query value.
        // String.valueOf turns a null name into the text null rather than throwing.
        return ApiUrls.queryCategoryUrl+"?name="+Uri.encode(String.valueOf(name));
    }

    public void setName(String name) {
        this.name = name;
    }

    public class HomePageSenceResponse extends LogicBaseResponse {

        private SenceContent[] data;

        public SenceContent[] getData() {
            return data;
        }

        public void setData(SenceContent[] data) {
            this.data = data;
        }

    }
}
