/*
 * Looks up one Music by name with an authorized GET whose URL is searchMusicByNameUrl formatted
 * with the encoded name. The reply is parsed into MusicDetailByNameResponse.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import android.net.Uri;

import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MusicDetailByNameRequest extends LogicBaseRequest {
    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public MusicDetailByNameResponse dePackage(String httpResp) {
        return new Gson().fromJson(httpResp,MusicDetailByNameResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // Uri.encode percent-encodes the name so spaces and non-ASCII text stay inside one query
        // value, and a null name is sent as the text null.
        return String.format(ApiUrls.searchMusicByNameUrl,Uri.encode(String.valueOf(name)));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public class MusicDetailByNameResponse extends LogicBaseResponse {
        /**
         * Gson leaves data null when the reply carries no data member.
         */
        private Music data;

        public Music getData() {
            return data;
        }

        public void setData(Music data) {
            this.data = data;
        }
    }
}
