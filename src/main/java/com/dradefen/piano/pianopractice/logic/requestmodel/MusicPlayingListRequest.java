/*
 * Describes an authorized POST to ApiUrls.listPlayingUrl whose body is this object serialized by
 * Gson. As a result, end, time, id and isFirst all travel in the body under those names. dePackage
 * maps the reply's data array onto MusicPlaying items inside the inner response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.MusicPlaying;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 弹琴列表
 */
public class MusicPlayingListRequest extends LogicBaseRequest {
    /**
     * Starts false. Callers change it with setFirst and read it with isFirst, and Gson still
     * writes it into the request body.
     */
    private boolean isFirst = false;

    private int end;
    private String time;
    private String id;

    public int getEnd() {
        return end;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String getUrl() {
        return ApiUrls.listPlayingUrl;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }


    @Override
    public MusicPlayingListResponse dePackage(String json) {
        // The returned response comes from Gson alone; no unescaping is done here, so the reply
        // must already be plain JSON.
        return new Gson().fromJson(json, MusicPlayingListResponse.class);

    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public class MusicPlayingListResponse extends LogicBaseResponse {
        /**
         * The field is public as well as exposed through getData, so callers may read it directly.
         * It stays null when the reply has no data field.
         */
        public MusicPlaying[] data;

        public MusicPlaying[] getData() {
            return data;
        }

        public void setData(MusicPlaying[] data) {
            this.data = data;
        }
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
