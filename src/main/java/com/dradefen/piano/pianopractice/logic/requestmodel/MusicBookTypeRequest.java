/*
 * Pages through MusicBookType entries from acquireBookUrl with an authorized GET, putting pageNum
 * and pageSize in the query. Gson maps the reply's top-level rows and total onto
 * MusicBookTypeResponse.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.MusicBookType;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MusicBookTypeRequest extends LogicBaseRequest {
    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public MusicBookTypeResponse dePackage(String httpResp) {
        return new Gson().fromJson(httpResp,MusicBookTypeResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // Unset values are sent as 0. For example, pageNum 1 and pageSize 10 give
        // ?pageNum=1&pageSize=10.
        return  ApiUrls.acquireBookUrl+"?pageNum="+pageNum+"&pageSize="+pageSize;

    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    private int pageNum;
    private int pageSize;
    public class MusicBookTypeResponse extends LogicBaseResponse {
        /**
         * rows and total are read from the reply's top level, not from a data member. Missing rows
         * leave null, and a missing total leaves 0.
         */
        private MusicBookType [] rows;
        private int total;

        public MusicBookType[] getRows() {
            return rows;
        }

        public void setRows(MusicBookType[] rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
