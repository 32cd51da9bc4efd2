/*
 * Authorized POST request to a fixed URL that sends a full evaluation result as JSON. It carries
 * score, note and word data, rhythm and emotion texts, a wav and a video reference, and type and
 * repeat counts. Each field is filled through its own setter before sending. Unlike the raw-string
 * request models, dePackage uses Gson to decode the reply into AddTestResultResponse, whose data
 * field becomes a MusicEntity.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.ui.entity.MusicEntity;
import com.google.gson.Gson;

public class AddTestResultRequest extends LogicBaseRequest {

    private String allMusicNotes;
    private String allWord;
    private String emotion;
    /**
     * Sent as a JSON number, so a score such as 87.5 goes out as 87.5. It is 0.0 if never set.
     */
    private float evaluationScore;
    private String integrity;
    private String mispronunciation;
    private String musicWav;
    private String name;
    private String promoted;
    /**
     * Together with type, one of the two int fields, which are always in the body and are 0 when
     * unset.
     */
    private int repeatedly;
    private String rhythm;
    private String sdk;
    private int type;
    private String videoUrl;

    public AddTestResultRequest() {
    }

    @Override
    public String getUrl() {
        return ApiUrls.addEvaluationRecordUrl;
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // Gson writes all fourteen instance fields. String fields left null are left out under
        // Gson's defaults, while the float and int fields always appear.
        return gson.toJson(this);
    }

    @Override
    public AddTestResultResponse dePackage(String json) {
        Gson gson = new Gson();
        // The reply's "data" object is mapped onto MusicEntity. A reply without "data" leaves data
        // null.
        return gson.fromJson(json, AddTestResultResponse.class);
    }

    public void setAllMusicNotes(String allMusicNotes) {
        this.allMusicNotes = allMusicNotes;
    }

    public void setAllWord(String allWord) {
        this.allWord = allWord;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setEvaluationScore(float evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public void setMispronunciation(String mispronunciation) {
        this.mispronunciation = mispronunciation;
    }

    public void setMusicWav(String musicWav) {
        this.musicWav = musicWav;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromoted(String promoted) {
        this.promoted = promoted;
    }

    public void setRepeatedly(int repeatedly) {
        this.repeatedly = repeatedly;
    }

    public void setRhythm(String rhythm) {
        this.rhythm = rhythm;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Decoded reply whose data holds the MusicEntity returned for the saved evaluation.
     */
    public class AddTestResultResponse extends LogicBaseResponse {
        public MusicEntity data;

        public AddTestResultResponse() {
        }

        public MusicEntity getData() {
            return data;
        }

        public void setData(MusicEntity data) {
            this.data = data;
        }
    }
}
