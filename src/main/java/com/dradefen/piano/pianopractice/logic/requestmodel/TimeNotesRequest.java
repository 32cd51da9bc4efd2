/*
 * Sends audio text, start and end times, a mode flag, a vertical array and a sendID as a JSON
 * POST, and parses the reply into TimeNotesResponse. getHttpEntity builds the body by hand from
 * the fields filled through the setters. dePackage first undoes the escaping of a reply that may
 * arrive as a quoted JSON string. The reply's sendID is read back and is -1 when the reply has
 * none.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeNotesRequest extends LogicBaseRequest {

    /**
     * The body keys are literal strings in getHttpEntity, so renaming these fields does not change
     * the JSON sent.
     */
    private int flag_mode;
    private int music_start_time;
    private int music_end_time;
    private JSONArray vertical;
    private String audio;
    private int sendID;

    public String getAudio() {
        return audio;
    }

    public int getFlag_mode() {
        return flag_mode;
    }

    public int getMusic_end_time() {
        return music_end_time;
    }

    public int getMusic_start_time() {
        return music_start_time;
    }

    public int getSendID() {
        return sendID;
    }

    public JSONArray getVertical() {
        return vertical;
    }

    public void setFlag_mode(int flag_mode) {
        this.flag_mode = flag_mode;
    }

    public void setMusic_start_time(int music_start_time) {
        this.music_start_time = music_start_time;
    }

    public void setMusic_end_time(int music_end_time) {
        this.music_end_time = music_end_time;
    }

    public void setVertical(JSONArray vertical) {
        this.vertical = vertical;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setSendID(int sendID) {
        this.sendID = sendID;
    }

    @Override
    public TimeNotesResponse dePackage(String basicResponseStr) {
        // unescapeJava turns each backslash-quote pair into a plain quote and each escaped newline
        // into a real one, and replaceAll then deletes those along with any raw newlines.
        basicResponseStr = StringEscapeUtils.unescapeJava(basicResponseStr).replaceAll("\n", "");
        // 响应可能是被引号包住的 JSON 字符串
        if (basicResponseStr.startsWith("\"")) {
            // Drops the first and last characters, on the assumption that the closing quote is
            // last. A 17-character quoted string such as "{"next_step":2}" becomes the
            // 15-character object {"next_step":2}.
            basicResponseStr = basicResponseStr.substring(1, basicResponseStr.length() - 1);
        }
        TimeNotesResponse response = new TimeNotesResponse();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(basicResponseStr);
            // next_step and now_false_notes are required: a missing or mistyped key throws and is
            // rethrown as a RuntimeException. now_false_notes is kept as its JSON text.
            response.setNext_step(jsonObject.getInt("next_step"));
            response.setNow_false_notes(jsonObject.getJSONObject("now_false_notes").toString());
            response.setSendID(jsonObject.optInt("sendID",-1));

            // Only the count of music_notes entries is kept. An absent or empty array leaves
            // musicSize at 0.
            JSONArray jsonArray = jsonObject.optJSONArray("music_notes");
            if (jsonArray != null && jsonArray.length() > 0) {
                response.setMusicSize(jsonArray.length());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return response;
    }

    @Override
    public String getUrl() {
        return ApiUrls.realTimeNotesUrl;
    }

    @Override
    public String getHttpEntity() {
        // The body is built with org.json so that vertical is embedded as a JSON array. With
        // org.json, a null audio or vertical leaves that key out instead of writing null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag_mode", flag_mode);
            jsonObject.put("music_start_time", music_start_time);
            jsonObject.put("music_end_time", music_end_time);
            jsonObject.put("vertical", vertical);
            jsonObject.put("audio", audio);
            jsonObject.put("sendID", sendID);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject.toString();
    }

    @Override
    public boolean needAuthorization() {
        // This is the only request here that is sent without authorization.
        return false;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    /**
     * dePackage fills only next_step, now_false_notes, sendID and musicSize. The other fields,
     * including music_notes and notes_start_time, keep their defaults until their setters are
     * called.
     */
    public class TimeNotesResponse extends LogicBaseResponse {
        private int flag_mode;
        private int music_start_time;
        private int music_end_time;
        private int next_step;
        private String now_false_notes;
        private float[] notes_start_time;
        private int[][] music_notes;
        private int musicSize;
        private int sendID;

        public void setSendID(int sendID) {
            this.sendID = sendID;
        }

        public int getSendID() {
            return sendID;
        }

        public void setMusicSize(int musicSize) {
            this.musicSize = musicSize;
        }

        public int getMusicSize() {
            return musicSize;
        }

        public int getFlag_mode() {
            return flag_mode;
        }

        public int getMusic_end_time() {
            return music_end_time;
        }

        public int getMusic_start_time() {
            return music_start_time;
        }

        public void setFlag_mode(int flag_mode) {
            this.flag_mode = flag_mode;
        }

        public void setMusic_end_time(int music_end_time) {
            this.music_end_time = music_end_time;
        }

        public void setMusic_start_time(int music_start_time) {
            this.music_start_time = music_start_time;
        }

        public int getNext_step() {
            return next_step;
        }

        public void setNext_step(int next_step) {
            this.next_step = next_step;
        }

        public String getNow_false_notes() {
            return now_false_notes;
        }

        public void setNow_false_notes(String now_false_notes) {
            this.now_false_notes = now_false_notes;
        }

        public void setNotes_start_time(float[] notes_start_time) {
            this.notes_start_time = notes_start_time;
        }

        public float[] getNotes_start_time() {
            return notes_start_time;
        }

        public void setMusic_notes(int[][] music_notes) {
            this.music_notes = music_notes;
        }

        public int[][] getMusic_notes() {
            return music_notes;
        }

        /**
         * Copies music_notes row by row into nested arrays, so {{60,1},{62,0}} becomes
         * [[60,1],[62,0]]. music_notes must be set first, since iterating a null array throws
         * NullPointerException.
         */
        public JSONArray getMusic_notesJsonArray() {
            JSONArray array = new JSONArray();
            for (int[] tt : music_notes) {
                JSONArray arras = new JSONArray();
                for (int d : tt) {
                    arras.put(d);
                }
                array.put(arras);
            }
            return array;
        }

        public JSONArray getNotesStartTimeJsonArray() {
            JSONArray array = new JSONArray();
            // Each float is widened to double for JSONArray.put, which throws JSONException for
            // NaN or infinite values; that exception is rethrown unchecked. notes_start_time must
            // be non-null.
            for (int i = 0; i < notes_start_time.length; i++) {
                float d = notes_start_time[i];
                try {
                    array.put(d);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            return array;
        }
    }
}
