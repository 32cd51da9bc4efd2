/*
 * Requests a page of TrackRecord entries for one piece of music with an authorized GET to
 * practiceRecordUrl, with time, end and musicId in the query string. Gson parses the reply into
 * the nested response, whose data array holds the records.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.TrackRecord;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyTrackRecordRequset extends LogicBaseRequest {


    private String time;
    private int end;
    private boolean isFirstPage;
    private String musicId;

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // time "abc", end 10 and musicId "m1" give practiceRecordUrl +
        // "?time=abc&end=10&musicId=m1"; values are not encoded, so an unset musicId or time is
        // sent as the text "null".
        return ApiUrls.practiceRecordUrl + "?time=" + time + "&end=" + end +"&musicId="+musicId;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPageTrackRecordResponse.class);
    }

    @Override
    public String getHttpEntity() {
        // Null fields are left out by a default Gson, so musicId and time appear in the JSON only
        // after being set.
        return new Gson().toJson(this);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public class MyPageTrackRecordResponse extends LogicBaseResponse {
        public TrackRecord[] data;

        public TrackRecord[] getData() {
            return data;
        }

        public void setData(TrackRecord[] data) {
            this.data = data;
        }
    }
}
