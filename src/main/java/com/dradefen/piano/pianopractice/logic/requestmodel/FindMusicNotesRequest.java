/*
 * Posts a set of notes, with a mode flag, to the note lookup endpoint without authorization, and
 * decodes the match result. getHttpEntity builds the JSON by hand so music_notes is embedded as a
 * real array rather than a quoted string. dePackage first unwraps a reply that arrives as an
 * escaped, quoted JSON string, then lets Gson map it onto FindMusicNotesResponse.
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
import org.json.JSONObject;

public class FindMusicNotesRequest extends LogicBaseRequest {

    private int flag_mode;
    /**
     * Must contain JSON array text, because getHttpEntity parses it with JSONArray.
     */
    private String music_notes;//json音符

    public int getFlag_mode() {
        return flag_mode;
    }

    @Override
    public String getHttpEntity() {
        JSONObject object = new JSONObject();
        try {
            object.put("flag_mode", flag_mode);
            // Parsing the string turns it into a nested array, so the body looks like
            // {"flag_mode":1,"music_notes":[...]}. Text that is not a JSON array raises
            // JSONException, which is rethrown unchecked below.
            object.put("music_notes", new JSONArray(music_notes));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return object.toString();
    }

    public String getMusic_notes() {
        return music_notes;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.noteFindUrl;
    }

    @Override
    public boolean needAuthorization() {
        return false;
    }

    public void setFlag_mode(int flag_mode) {
        this.flag_mode = flag_mode;
    }

    public void setMusic_notes(String music_notes) {
        this.music_notes = music_notes;
    }

    /**
     * Narrows the return type to FindMusicNotesResponse, so callers need no cast.
     */
    @Override
    public FindMusicNotesResponse dePackage(String responseString) {
        // unescapeJava turns escape sequences back into characters, and newline characters are
        // then dropped. For example, "{\"find_musicxml\":1}" becomes "{"find_musicxml":1}" with
        // its outer quotes still present.
        String result = StringEscapeUtils.unescapeJava(responseString).replaceAll("\n", "");
        if(result.startsWith("\"")){
            // Strips the first and last characters, assuming the closing quote sits at the end.
            // The example above becomes {"find_musicxml":1}.
            result = result.substring(1,result.length()-1);
        }
        Log.e("去除转义后",result);
        return new Gson().fromJson(result,FindMusicNotesResponse.class);
    }



    public class FindMusicNotesResponse extends LogicBaseResponse {
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives: a map, list,
         * string, number or boolean.
         */
        private Object find_musicxml;

        public Object getFind_musicxml() {
            return find_musicxml;
        }

        public void setFind_musicxml(Object find_musicxml) {
            this.find_musicxml = find_musicxml;
        }
    }
}
