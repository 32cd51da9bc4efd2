/*
 * Requests a code for a mobile number through HttpUtils from a lazily created singleton. On a
 * successful getCodeUrl reply the response is cast to MessageResponse and nothing more is done
 * with it. No event is posted for any reply.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.MessageRequest;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.net.HttpUtils;

public class MessagePage implements ILogic {
    private static MessagePage messagePage;

    private MessagePage() {

    }

    public static MessagePage getInstance() {
        if (messagePage == null) {
            messagePage = new MessagePage();
        }
        return messagePage;
    }

    /**
     * Each call sends a new request; this class does not limit repeated calls.
     */
    public void getMessagePage(String mob) {
        MessageRequest messageRequest = new MessageRequest(mob);
        HttpUtils.request(messageRequest, this);
    }

    @Override
    public void onHttpResponse(LogicBaseRequest logicBaseRequest, LogicBaseResponse logicBaseResponse, int result) {
        if (ApiUrls.getCodeUrl.equals(logicBaseRequest.getUrl())) {
            if (logicBaseResponse != null && result == 1) {
                MessageRequest.MessageResponse msg = (MessageRequest.MessageResponse) logicBaseResponse;

            }
        }

    }
}
