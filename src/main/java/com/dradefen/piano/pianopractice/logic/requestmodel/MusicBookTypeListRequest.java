/*
 * Lists the books under one id from queryAcquireUrl, one page at a time, with an authorized GET.
 * Gson maps the reply's top-level rows and total onto MusicBookTypeListResponse.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.MusicBook;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MusicBookTypeListRequest extends LogicBaseRequest {
    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public MusicBookTypeListResponse dePackage(String httpResp) {
        return new Gson().fromJson(httpResp,MusicBookTypeListResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // All three values are ints added straight into the query, and unset ones are sent as 0.
        // For example, id 5, pageNum 1 and pageSize 20 give ?id=5&pageNum=1&pageSize=20.
        return  ApiUrls.queryAcquireUrl+"?id="+id+"&pageNum="+pageNum+"&pageSize="+pageSize;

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

    public int getId() {
        return id;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    private int id;
    private int pageNum;
    private int pageSize;
    public class MusicBookTypeListResponse extends LogicBaseResponse {
        /**
         * rows and total sit at the reply's top level next to the base fields. A reply without
         * rows leaves getRows null, and one without total leaves getTotal at 0.
         */
        private MusicBook [] rows;
        private int total;

        public MusicBook[] getRows() {
            return rows;
        }

        public void setRows(MusicBook[] rows) {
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
