/*
 * Fetches one music book by id with an authorized GET and parses the reply into MusicBookResponse,
 * which holds a MusicBook. A positive userId adds a second query parameter.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.MusicBook;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MusicBookRequest extends LogicBaseRequest {
    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public MusicBookResponse dePackage(String httpResp) {
        // Gson leaves data null when the reply has no data member.
        return new Gson().fromJson(httpResp,MusicBookResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // A userId of 0, its default, or any negative value leaves the parameter out. For example,
        // id 7 with userId 0 gives ?id=7, while userId 3 gives ?id=7&userId=3.
        if (userId>0)
            return ApiUrls.viewSpectralSetUrl+"?id="+id+"&userId="+userId;
        else
            return ApiUrls.viewSpectralSetUrl+"?id="+id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    private int id;
    private int userId;
    public class MusicBookResponse extends LogicBaseResponse {
        private MusicBook data;

        public MusicBook getData() {
            return data;
        }

        public void setData(MusicBook data) {
            this.data = data;
        }
    }
}
