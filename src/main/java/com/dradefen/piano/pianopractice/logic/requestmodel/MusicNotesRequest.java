/*
 * Describes an unauthenticated POST that sends audio, index, flag_mode and a start and end time to
 * ApiUrls.notesUrl, then decodes the returned notes. The request fields go out as a Gson body
 * under their own names. dePackage unwraps a reply that may be a quoted, escaped JSON string and
 * maps it onto MusicNotesResponse. That response's two helpers then rebuild the decoded notes and
 * their start times as org.json arrays for code that works with JSONArray.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import android.util.Log;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class MusicNotesRequest extends LogicBaseRequest {
    private String audio;
    private int index;
    private int flag_mode;
    private double music_start_time;
    private double music_end_time;

    public String getAudio() {
        return audio;
    }

    public int getFlag_mode() {
        return flag_mode;
    }

    @Override
    public String getHttpEntity() {
        // The field names, including music_start_time and music_end_time, become the JSON keys of
        // the body.
        return new Gson().toJson(this);
    }

    public int getIndex() {
        return index;
    }

    public double getMusic_end_time() {
        return music_end_time;
    }

    public double getMusic_start_time() {
        return music_start_time;
    }

    @Override
    public String getUrl() {
        return ApiUrls.notesUrl;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public MusicNotesResponse dePackage(String json) {
        // 反转义并去掉换行和首尾的引号
        String str = StringEscapeUtils.unescapeJava(json);
        // Newlines exist as real characters only after unescapeJava, which is why their removal
        // comes second. For example, "{\"flag_mode\":1}" wrapped in quotes ends up as
        // {"flag_mode":1}.
        str = str.replaceAll("\n", "");
        if (str.startsWith("\"")) {
            // Drops the first character and the last one, on the assumption that the last is the
            // closing quote.
            str = str.substring(1, str.length() - 1);
        }
        Log.e("去除转义后", str);
        return new Gson().fromJson(str, MusicNotesResponse.class);

    }

    @Override
    public boolean needAuthorization() {
        return false;
    }

    public class MusicNotesResponse extends LogicBaseResponse {
        private double music_start_time;
        private double music_end_time;
        /**
         * Holds one inner int array per entry. Gson fills each row from its own JSON array, so
         * rows may differ in length.
         */
        private int[][] music_notes;
        private float[] notes_start_time;
        private int flag_mode; //int	调式

        public int getFlag_mode() {
            return flag_mode;
        }

        public double getMusic_end_time() {
            return music_end_time;
        }

        public int[][] getMusic_notes() {
            return music_notes;
        }

        /**
         * Copies music_notes into a nested JSONArray of the same shape; for example,
         * {{60,64},{67}} becomes [[60,64],[67]]. music_notes must already be set, by Gson or by
         * the setter, or the outer loop fails on null.
         */
        public JSONArray getMusic_notesJsonArray() {
            JSONArray jsonArray = new JSONArray();
            for (int[] intArray : music_notes) {
                JSONArray innerArray = new JSONArray();
                for (int value : intArray) {
                    innerArray.put(value);
                }
                jsonArray.put(innerArray);
            }
            return jsonArray;
        }

        public double getMusic_start_time() {
            return music_start_time;
        }

        /**
         * Adds each start time in order, widening each float to double. notes_start_time must be
         * non-null, and an empty array gives an empty JSONArray.
         */
        public JSONArray getNotesStartTimeJsonArray() {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < notes_start_time.length; i++) {
                try {
                    // JSONArray.put(double) throws the checked JSONException for NaN or infinite
                    // values. The catch rethrows it unchecked so this helper needs no throws
                    // clause.
                    jsonArray.put(notes_start_time[i]);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            return jsonArray;
        }

        public float[] getNotes_start_time() {
            return notes_start_time;
        }

        public void setFlag_mode(int flag_mode) {
            this.flag_mode = flag_mode;
        }

        public void setMusic_end_time(double music_end_time) {
            this.music_end_time = music_end_time;
        }

        public void setMusic_notes(int[][] music_notes) {
            this.music_notes = music_notes;
        }

        public void setMusic_start_time(double music_start_time) {
            this.music_start_time = music_start_time;
        }

        public void setNotes_start_time(float[] notes_start_time) {
            this.notes_start_time = notes_start_time;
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

    public void setMusic_end_time(double music_end_time) {
        this.music_end_time = music_end_time;
    }

    public void setMusic_start_time(double music_start_time) {
        this.music_start_time = music_start_time;
    }
}
