/*
 * Describes an authorized GET for one page of music items, chosen by id, pageSize and pageNum in
 * the query string. isFirst is held on the request object but never enters the URL; callers read
 * it back through isFirst(). dePackage parses the reply into an inner response whose rows array
 * holds the Music items.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 加载乐曲列表接口
 */
public class MusicListRequest extends LogicBaseRequest {
    private int id;
    private int pageSize;
    private int pageNum;
    private boolean isFirst; // 是否为第一页

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl() {
        // Each field is appended as set, so id 2, pageSize 10 and pageNum 1 give
        // ?id=2&pageSize=10&pageNum=1. An int that was never set goes out as 0.
        return ApiUrls.musicListUrl + "?id=" + id + "&pageSize=" + pageSize + "&pageNum=" + pageNum;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public MusicListResponse dePackage(String json) {
        return new Gson().fromJson(json, MusicListResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }


    public class MusicListResponse extends LogicBaseResponse {
        private Music[] rows;
        private int total;

        /**
         * The JSON rows array is exposed under the name getData, so the reply must carry its items
         * in rows for this to be filled.
         */
        public Music[] getData() {
            return rows;
        }

        public void setData(Music[] rows) {
            this.rows = rows;
        }

    }

    public int getId() {
        return id;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
