/*
 * Sends the profile request through HttpUtils from a lazily created singleton. The reply callback
 * is empty, so nothing is stored or posted.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyProfileRequest;
import com.dradefen.piano.pianopractice.net.HttpUtils;

public class LogicUserProfile implements ILogic {
    private static LogicUserProfile singleton;

    private LogicUserProfile() {
    }


    /**
     * Creates the instance on the first call, and later calls return the same one.
     */
    public static LogicUserProfile getInstance() {
        if (singleton == null) {
            singleton = new LogicUserProfile();
        }
        return singleton;
    }


    public void getMyProfile() {
        MyProfileRequest logicBaseRequest = new MyProfileRequest();
        HttpUtils.request(logicBaseRequest, this);
    }

    @Override
    public void onHttpResponse(LogicBaseRequest logicBaseRequest, LogicBaseResponse logicBaseResponse, int result) {

    }

}
