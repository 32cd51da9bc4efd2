/*
 * Describes an unauthenticated POST that sends an audio string with index and flag_mode to
 * ApiUrls.majorChordUrl and reads back four integers. Gson serializes the request fields as the
 * body. dePackage accepts a reply that is a JSON document wrapped in a quoted, escaped string,
 * unwraps it, and then lets Gson map it onto MusicMajorCResponse.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import android.util.Log;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringEscapeUtils;

public class MusicMajorCRequest extends LogicBaseRequest {
    private String audio;
    private int index;
    private int flag_mode;

    public String getAudio() {
        return audio;
    }

    public int getFlag_mode() {
        return flag_mode;
    }

    @Override
    public String getHttpEntity() {
        // Gson writes audio, index and flag_mode under those exact names, along with any
        // non-transient fields inherited from the base class.
        return new Gson().toJson(this);
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String getUrl() {
        return ApiUrls.majorChordUrl;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public MusicMajorCResponse dePackage(String json) {
        // 反转义并去掉换行和首尾的引号
        String str = StringEscapeUtils.unescapeJava(json);
        // Unescaping first turns escaped newlines into real ones, which this step then removes.
        // For example, the quoted body "{\"result\":1}" becomes "{"result":1}" after unescaping
        // and {"result":1} once the quotes are stripped.
        str = str.replaceAll("\n", "");
        if (str.startsWith("\"")) {
            // Only the first character is checked; the last character is assumed to be the
            // matching closing quote and is dropped with it.
            str = str.substring(1, str.length() - 1);
        }
        Log.e("去除转义后", str);
        // Fields missing from the unwrapped JSON stay 0 in the response.
        return new Gson().fromJson(str, MusicMajorCResponse.class);

    }

    @Override
    public boolean needAuthorization() {
        return false;
    }

    public class MusicMajorCResponse extends LogicBaseResponse {
        private int music_notes;
        private int result;
        private int notes_has;
        private int flag_mode;

        public int getFlag_mode() {
            return flag_mode;
        }

        public int getMusic_notes() {
            return music_notes;
        }

        public int getNotes_has() {
            return notes_has;
        }

        public int getResult() {
            return result;
        }

        public void setFlag_mode(int flag_mode) {
            this.flag_mode = flag_mode;
        }

        public void setMusic_notes(int music_notes) {
            this.music_notes = music_notes;
        }

        public void setNotes_has(int notes_has) {
            this.notes_has = notes_has;
        }
    }

    public void setAudio(String  audio) {
        this.audio = audio;
    }

    public void setFlag_mode(int flag_mode) {
        this.flag_mode = flag_mode;
    }

    public void setIndex(int index) {
        this.index = index;
    }


}
