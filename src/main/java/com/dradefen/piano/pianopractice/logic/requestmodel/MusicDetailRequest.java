/*
 * Describes an authorized GET that fetches one music item by id, optionally for a given user.
 * Callers set id and userId before getUrl builds the query string. dePackage turns the JSON reply
 * into an inner response holding a single Music.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 查询乐曲详情接口
 */
public class MusicDetailRequest extends LogicBaseRequest {
    private String id;
    private int userId;

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl() {
        // userId is added only when positive, so the default of 0 leaves it out. For example, id
        // "7" with userId 3 gives ?id=7&userId=3, and with userId 0 gives ?id=7.
        if (userId > 0)
            return ApiUrls.searchMusicUrl + "?id=" + id + "&userId=" + userId;
        else
            return ApiUrls.searchMusicUrl + "?id=" + id;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public MusicDetailResponse dePackage(String json) {
        // Gson maps the reply's data field onto a Music; fields absent from the JSON keep their
        // defaults.
        return new Gson().fromJson(json, MusicDetailResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }


    public String getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public class MusicDetailResponse extends LogicBaseResponse {
        private Music data;

        public Music getData() {
            return data;
        }

        public void setData(Music data) {
            this.data = data;
        }

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
