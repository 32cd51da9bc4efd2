/*
 * Fetches one PersonIntroduction for a given id with an authorized GET to introductionUrl, with
 * time and id in the query string. Gson parses the reply into the nested response, whose data
 * field holds the single record.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.PersonIntroduction;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyPagePersonIntroductionRequest extends LogicBaseRequest {

    private String time;
    /**
     * Left at 0 unless setId runs first, in which case the URL carries "id=0".
     */
    private int id;


    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // time "abc" and id 7 give introductionUrl + "?time=abc&id=7"; time is not encoded and a
        // null time is sent as "time=null".
        return ApiUrls.introductionUrl + "?time=" + time + "&id=" + id;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPagePersonIntroductionResponse.class);
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * data is a single object here, not an array as in the list requests.
     */
    public class MyPagePersonIntroductionResponse extends LogicBaseResponse {
        public PersonIntroduction data;

        public PersonIntroduction getData() {
            return data;
        }

        public void setData(PersonIntroduction data) {
            this.data = data;
        }
    }
}
