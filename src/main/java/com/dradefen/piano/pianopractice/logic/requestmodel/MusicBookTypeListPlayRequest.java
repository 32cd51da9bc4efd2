/*
 * Pages through books from selectBooksUrl with an authorized GET, putting pageNum and pageSize in
 * the query. Gson maps the reply's top-level rows and total onto MusicBookTypeListPlayResponse.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.MusicBook;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MusicBookTypeListPlayRequest extends LogicBaseRequest {
    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public MusicBookTypeListPlayResponse dePackage(String httpResp) {
        return new Gson().fromJson(httpResp,MusicBookTypeListPlayResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // Both values are plain ints, so no encoding is needed, and unset ones are sent as 0. For
        // example, pageNum 2 and pageSize 10 give ?pageNum=2&pageSize=10.
        return  ApiUrls.selectBooksUrl+"?pageNum="+pageNum+"&pageSize="+pageSize;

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
    public class MusicBookTypeListPlayResponse extends LogicBaseResponse {
        /**
         * rows and total are read from the reply's top level, beside the base fields, rather than
         * from inside a data member. An absent rows leaves null, and an absent total leaves 0.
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
