/*
 * Sends the additional-music, comment, record, version and pupil requests through HttpUtils and
 * turns each reply into an AdditionalEvent posted on the default EventBus. Each public request
 * method builds its request model, sets its fields and passes this as the callback, so the reply
 * comes back into onHttpResponse. There the request's class picks a numeric id from 0 to 6, and
 * the raw reply body is read only on success. The body's msg, code and data keys are then copied
 * into the event. Subscribers match on id and check result before using the parsed fields.
 */
package com.dradefen.piano.pianopractice.logic;

import android.text.TextUtils;

import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.AddAdditionalMusicCommentRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.AddAdditionalMusicRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.DeleteAdditionalMusicRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.DeleteRecordRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.FindByPupilRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.GetAdditionalMusicCommentRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.GetUpdateVersionRequest;
import com.dradefen.piano.pianopractice.net.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LogicAdditional implements ILogic {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static LogicAdditional logicAdditional;

    public static LogicAdditional getInstance() {
        if(null == logicAdditional) {
            logicAdditional = new LogicAdditional();
        }
        return logicAdditional;
    }

    /**
     * Carries one reply: id says which request it answers, and result is the value HttpUtils
     * passed in. code, msg and data come from the reply JSON, and content keeps the whole body.
     * recordId and auto are copied back from the request for the delete-record and update-version
     * replies.
     */
    public static class AdditionalEvent {
        private int id;
        private String data;
        private int result;
        private int code;
        private String msg;

        private String content;
        private int recordId;
        private boolean auto;

        @Override
        public String toString() {
            return "IndividualEvent{" +
                    "id=" + id +
                    ", data='" + data + '\'' +
                    ", result=" + result +
                    ", code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public boolean isAuto() {
            return auto;
        }

        public void setAuto(boolean auto) {
            this.auto = auto;
        }
    }

    /**
     * Runs once per finished request and posts an event every time, even when result is not 1, so
     * failures reach subscribers as events with content null and code 0.
     */
    @Override
    public void onHttpResponse(LogicBaseRequest request, LogicBaseResponse response, int result) {
        AdditionalEvent additionalEvent = new AdditionalEvent();
        additionalEvent.setResult(result);
        // Stays empty unless a branch below sees a non-null response together with result 1; while
        // it is empty, the JSON parsing step is skipped.
        String response_content = "";

        // Ids by request type: 0 add music, 1 delete music, 2 add comment, 3 get comments, 4
        // delete record, 5 update version, 6 find by pupil.
        if(request instanceof AddAdditionalMusicRequest) {
            additionalEvent.setId(0);
            if(null != response && result == 1) {
                response_content = ((AddAdditionalMusicRequest.Response)response).getContent();
            }
        }else if(request instanceof DeleteAdditionalMusicRequest) {
            additionalEvent.setId(1);
            if(null != response && result == 1) {
                response_content = ((DeleteAdditionalMusicRequest.Response)response).getContent();
            }
        }else if(request instanceof AddAdditionalMusicCommentRequest) {
            additionalEvent.setId(2);
            if(null != response && result == 1) {
                response_content = ((AddAdditionalMusicCommentRequest.Response)response).getContent();
            }
        }else if(request instanceof GetAdditionalMusicCommentRequest) {
            additionalEvent.setId(3);
            if(null != response && result == 1) {
                response_content = ((GetAdditionalMusicCommentRequest.Response)response).getContent();
            }
        }else if(request instanceof DeleteRecordRequest) {
            additionalEvent.setId(4);
            if(null != response && result == 1) {
                response_content = ((DeleteRecordRequest.Response)response).getContent();
                // The deleted record's id is taken from the request, not the reply, so subscribers
                // get it without parsing data.
                additionalEvent.setRecordId(((DeleteRecordRequest)request).getId());
            }
        }else if(request instanceof GetUpdateVersionRequest) {
            additionalEvent.setId(5);
            if(null != response && result == 1) {
                response_content = ((GetUpdateVersionRequest.Response)response).getContent();
                // Copies the flag given to getUpdateVersion, so subscribers can tell calls made
                // with true from calls made with false.
                additionalEvent.setAuto(((GetUpdateVersionRequest)request).isAuto());
            }
        }else if(request instanceof FindByPupilRequest) {
            additionalEvent.setId(6);
            if(null != response && result == 1) {
                response_content = ((FindByPupilRequest.Response)response).getContent();
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so a success reply with an empty body gives
        // an event with nothing parsed.
        if(!TextUtils.isEmpty(response_content)) {
            try {
                JSONObject content = new JSONObject(response_content);
                // Missing keys fall back to "", 0 and "". Malformed JSON is caught below and the
                // event is still posted, without the parsed fields.
                additionalEvent.setMsg(content.optString("msg", ""));
                additionalEvent.setCode(content.optInt("code", 0));
                additionalEvent.setData(content.optString("data", ""));
                // Set only after the three keys are read, so when the JSONObject constructor
                // throws, content stays null even though the body was non-empty.
                additionalEvent.setContent(response_content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Posted on whatever thread HttpUtils calls back on; EventBus then delivers it according
        // to each subscriber's thread mode.
        EventBus.getDefault().post(additionalEvent);
    }

    /**
     * The reply arrives as an event with id 0.
     */
    public void addMusic(int id) {
        AddAdditionalMusicRequest request = new AddAdditionalMusicRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    public void deleteMusic(int id) {
        DeleteAdditionalMusicRequest request = new DeleteAdditionalMusicRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    /**
     * Puts the text and video id on the request; the reply arrives with id 2.
     */
    public void addComment(int musicVideoId, String content) {
        AddAdditionalMusicCommentRequest request = new AddAdditionalMusicCommentRequest();
        request.setText(content);
        request.setMusicVideoId(musicVideoId);
        HttpUtils.request(request, this);
    }

    /**
     * time and end are handed to the request unchanged; the reply arrives with id 3.
     */
    public void getComment(int musicVideoId, String time, int end) {
        GetAdditionalMusicCommentRequest request = new GetAdditionalMusicCommentRequest();
        request.setEnd(end);
        request.setMusicVideoId(musicVideoId);
        request.setTime(time);
        HttpUtils.request(request, this);
    }

    public void deleteRecord(int id) {
        DeleteRecordRequest request = new DeleteRecordRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    /**
     * isAuto is stored on the request so that onHttpResponse can copy it back into the event.
     */
    public void getUpdateVersion(boolean isAuto) {
        GetUpdateVersionRequest request = new GetUpdateVersionRequest();
        request.setAuto(isAuto);
        HttpUtils.request(request, this);
    }
    public void findByPupil(int id, int type, int pageNum){
        FindByPupilRequest request = new FindByPupilRequest();
        request.setId(id);
        request.setType(type);
        request.setPageNum(pageNum);
        // The page size is fixed at 20 for every call; only id, type and pageNum vary.
        request.setPageSize(20);
        HttpUtils.request(request, this);
    }

}
