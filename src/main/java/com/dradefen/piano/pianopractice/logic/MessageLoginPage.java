/*
 * Sends the login request built from a mobile number and a code, and turns the reply into a
 * LogicAuth.AuthEvent on EventBus. On success the reply's token and user id are handed to
 * LogicAuth. The token field here is separate and changes only through setToken.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.MessageLoginRequest;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.net.HttpUtils;

import org.greenrobot.eventbus.EventBus;

public class MessageLoginPage implements ILogic {
    private static MessageLoginPage loginPage;
    private String token;

    private MessageLoginPage() {

    }

    public static MessageLoginPage getInstance() {
        if (loginPage == null) {
            loginPage = new MessageLoginPage();
        }
        return loginPage;
    }

    public void getMessageLoginPage(String mob, String code) {
        // mob and code go into the request as given, with no checks here.
        MessageLoginRequest messageRequest = new MessageLoginRequest(mob, code);
        HttpUtils.request(messageRequest, this);
    }

    /**
     * Posts an AuthEvent for every response, with url loginUrl for the login reply. result is 1
     * only for loginUrl with a successful response, code 200 and non-null data. Token and uid go to
     * LogicAuth, and isF is set when type is 1.
     */
    @Override
    public void onHttpResponse(LogicBaseRequest logicBaseRequest, LogicBaseResponse logicBaseResponse, int result) {
        LogicAuth.AuthEvent auth = new LogicAuth.AuthEvent();
        // Replies for other URLs still post an event, but with url and result left at their
        // defaults.
        if (ApiUrls.loginUrl.equals(logicBaseRequest.getUrl())) {
            auth.url = ApiUrls.loginUrl;
            if (logicBaseResponse != null && result == 1) {
                MessageLoginRequest.MessageLoginResponse msg = (MessageLoginRequest.MessageLoginResponse) logicBaseResponse;
                // A successful transport is not enough: code 200 and a data body are both needed,
                // otherwise result is -1.
                if (msg.getCode() == 200 && msg.getData() != null) {
                    LogicAuth.getInstace().setToken(msg.getData().getToken());
                    LogicAuth.getInstace().setUid(msg.getData().getUserId());
                    if (msg.getData().getType() == 1) {
                        auth.isF = true;
                    }
                    auth.result = 1;
                } else {
                    auth.result = -1;
                }
            } else {
                auth.result = -1;
            }
        }
        EventBus.getDefault().post(auth);
    }

    /**
     * Only setToken writes this field. The login reply stores its token in LogicAuth instead.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
