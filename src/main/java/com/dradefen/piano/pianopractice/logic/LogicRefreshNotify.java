/*
 * Posts a refresh-evaluation signal on EventBus as a NotifyEvent with result 1, code 200 and id
 * AppConfig.REFRESH_EVALUATION. The singleton is created lazily on the first getInstance call. Its
 * HTTP callback ignores every reply.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

public class LogicRefreshNotify implements ILogic {
    private static LogicRefreshNotify logicRefreshNotify;


    public static LogicRefreshNotify getInstance() {
        if (logicRefreshNotify == null) {
            logicRefreshNotify = new LogicRefreshNotify();
        }
        return logicRefreshNotify;
    }


    /**
     * Each call posts a new event, and subscribers tell it apart from other notifications by its
     * id.
     */
    public void sendRefreshEvaluation() {
        NotifyEvent notifyEvent = new NotifyEvent();
        notifyEvent.setResult(1);
        notifyEvent.setCode(200);
        notifyEvent.setId(AppConfig.REFRESH_EVALUATION);
        EventBus.getDefault().post(notifyEvent);
    }

    /**
     * No request is sent from this class, and any reply is dropped.
     */
    @Override
    public void onHttpResponse(LogicBaseRequest logicBaseRequest, LogicBaseResponse logicBaseResponse, int result) {

    }

    /**
     * Plain holder for the three values that subscribers read; each is 0 until set.
     */
    public static class NotifyEvent {

        /**
         * @return the code
         */
        public int getCode() {
            return code;
        }

        /**
         * @param code the code to set
         */
        public void setCode(int code) {
            this.code = code;
        }

        /**
         * @return the id
         */
        public int getId() {
            return id;
        }

        /**
         * @param id the id to set
         */
        public void setId(int id) {
            this.id = id;
        }

        private int code;
        private int id;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        private int result;

    }
}
