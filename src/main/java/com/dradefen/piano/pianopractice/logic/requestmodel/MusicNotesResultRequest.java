/*
 * Builds an unauthenticated POST to ApiUrls.allNotes2023Url whose body is a caller-supplied
 * JSONObject enriched with the audio and the full notes list. Callers must set jsonObject, audio
 * and allMusicNotes before getHttpEntity runs. The reply is unwrapped from its quoted,
 * escaped-string form in the same way as the notes request, then mapped onto a response holding a
 * Vertical.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import android.util.Log;

import com.dradefen.piano.pianopractice.entity.Vertical;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicNotesResultRequest extends LogicBaseRequest {
    /**
     * Must contain an object under the key vertical, which getHttpEntity writes into in place.
     */
    private JSONObject jsonObject;
    private String musicId;
    private String audio;
    private String allMusicNotes;

    public String getAllMusicNotes() {
        return allMusicNotes;
    }

    public String getAudio() {
        return audio;
    }

    @Override
    public String getHttpEntity() {
        // 把音频和全部音符写入 vertical 对象后，整体作为请求体
        JSONObject jsonObject1 = jsonObject.optJSONObject("vertical");
        try {
            jsonObject1.put("audio", audio);
            // allMusicNotes must be JSON array text such as [[60,64],[67]]. It is parsed so that
            // it is embedded as an array rather than a quoted string, and a parse error is
            // rethrown unchecked. Because the stored object is changed in place, a second call
            // overwrites the same two keys.
            jsonObject1.put("all_music_notes", new JSONArray(allMusicNotes));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The whole outer object is serialized, so any keys besides vertical are sent unchanged.
        String jsonObjectStr = jsonObject.toString();
        Log.e("评分算法接口参数", jsonObjectStr);
        return jsonObjectStr;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getMusicId() {
        return musicId;
    }

    @Override
    public String getUrl() {
        return ApiUrls.allNotes2023Url;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }


    @Override
    public MusicNotesResultResponse dePackage(String json) {
        // 反转义并去掉换行和首尾的引号
        String str = StringEscapeUtils.unescapeJava(json);
        // Newlines are removed only after unescaping, because unescaping is what turns escaped
        // newlines into real ones.
        str = str.replaceAll("\n", "");
        if (str.startsWith("\"")) {
            str = str.substring(1, str.length() - 1);
        }
        Log.e("去除转义后", str);
        return new Gson().fromJson(str, MusicNotesResultResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return false;
    }

    public class MusicNotesResultResponse extends LogicBaseResponse {
        private Vertical vertical;

        public Vertical getVertical() {
            return vertical;
        }

        public void setVertical(Vertical vertical) {
            this.vertical = vertical;
        }
    }

    public void setAllMusicNotes(String allMusicNotes) {
        this.allMusicNotes = allMusicNotes;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }
}
