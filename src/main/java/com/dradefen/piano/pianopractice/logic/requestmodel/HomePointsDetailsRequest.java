/*
 * Queries points details for a month range with an authorized GET, with every filter value carried
 * in the query string that getUrl builds. The reply is parsed by Gson into
 * HomePointsDetailsResponse, which holds an array of HomePageData.PointsDetailsData. The type
 * filter is optional, and getUrl leaves it out when it is unset. isFirstPage never goes into the
 * URL; it only stays on the request for callers to read back.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class HomePointsDetailsRequest extends LogicBaseRequest {

    private String startMonth; //开始时间
    private String endMonth; //结束时间
    /**
     * Sent as the end query parameter; it is 0 when never set.
     */
    private int end;

    private boolean isFirstPage;

    private String type;//是否有类型查询
    private String time;
    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public String getEndMonth() {
        return endMonth;
    }

    public String getStartMonth() {
        return startMonth;
    }

    @Override
    public LogicBaseResponse dePackage(String httpResp) {


        // Declared to return the base type, so callers must cast the result to
        // HomePointsDetailsResponse to reach getData.
        return new Gson().fromJson(httpResp,HomePointsDetailsResponse.class);
    }

    @Override
    public boolean needAuthorization() {

        return true;
    }

    @Override
    public String getUrl() {
        // A null or empty type drops that parameter entirely. For example, startMonth A, endMonth
        // B, end 20 and time T give ?startMonth=A&endMonth=B&end=20&time=T, while type X adds
        // &type=X just before &time. No value is URL-encoded.
        if(type == null || type.equals("")){
            return ApiUrls.queryDetailsUrl
                    + "?startMonth=" + startMonth
                    + "&endMonth=" + endMonth
                    + "&end=" +end
                    + "&time=" +time;
        }else{
            return ApiUrls.queryDetailsUrl
                    + "?startMonth=" + startMonth
                    + "&endMonth=" + endMonth
                    + "&end=" +end
                    + "&type=" + type
                    + "&time=" +time;
        }



    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public int getEnd() {
        return end;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public class HomePointsDetailsResponse extends LogicBaseResponse {

        private HomePageData.PointsDetailsData [] data;

        public HomePageData.PointsDetailsData[] getData() {
            return data;
        }

        public void setData(HomePageData.PointsDetailsData[] data) {
            this.data = data;
        }

    }



}
