/*
 * Fetches one RecordResult by id with an authorized GET, where the URL comes from formatting
 * selectExerciseUrl with that id. Gson parses the reply into the nested response, whose private
 * data field holds the result.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.RecordResult;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class RecordDetailRequest extends LogicBaseRequest {

    private int id;

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // id fills the first format specifier in selectExerciseUrl; String.format ignores extra
        // arguments, so a template with no specifier is returned unchanged, while a specifier that
        // cannot take an int makes the call throw.
        return String.format(ApiUrls.selectExerciseUrl, id);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    /**
     * The return type is narrowed to RecordDetailResponse, so callers can read getData() without a
     * cast.
     */
    @Override
    public RecordDetailResponse dePackage(String json) {
        return new Gson().fromJson(json, RecordDetailResponse.class);
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public class RecordDetailResponse extends LogicBaseResponse {
        private RecordResult data;

        public RecordResult getData() {
            return data;
        }

        public void setData(RecordResult data) {
            this.data = data;
        }
    }
}
