/*
 * Pages through MyPageData.Repertoire rows with an authorized GET to practiceRepertoireUrl,
 * addressed by page number and size rather than by time and end. Gson parses the reply into
 * RepertoireResponse, which carries the page's rows and a total count.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.MyPageData;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyPageRepertoireRequest extends LogicBaseRequest {
    private int pageSize;
    private int pageNum;
    /**
     * Not in the URL; it appears only in the getHttpEntity JSON and through isFirstPage().
     */
    private boolean isFirstPage;

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // pageNum 2 and pageSize 20 give practiceRepertoireUrl + "?pageNum=2&pageSize=20"; both
        // start at 0, so an unset request asks for page 0 of size 0.
        return ApiUrls.practiceRepertoireUrl + "?pageNum=" + pageNum +"&pageSize=" + pageSize;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, RepertoireResponse.class);
    }

    /**
     * The JSON holds pageSize, pageNum and isFirstPage, since a default Gson writes every non-null
     * field and none of these can be null.
     */
    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    /**
     * Gson fills rows and total by name from the reply; a field the reply lacks keeps null for
     * rows and 0 for total.
     */
    public class RepertoireResponse  extends LogicBaseResponse{
        public MyPageData.Repertoire[] rows;
        public int total;

        public MyPageData.Repertoire[] getRows() {
            return rows;
        }

        public void setRows(MyPageData.Repertoire[] rows) {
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
