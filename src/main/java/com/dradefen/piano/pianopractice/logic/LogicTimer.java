/*
 * Counts elapsed seconds on the main thread. A main-Looper Handler handles message 1 by
 * incrementing the counter, posting a TimerEvent on EventBus and scheduling the next message 1 a
 * second later. Message 2 resets the counter and drops pending ticks. startTimer and stopTimer
 * start and end this loop.
 */
package com.dradefen.piano.pianopractice.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

public class LogicTimer {
    private static LogicTimer logicTimer;

    private LogicTimer() {
    }

    public static LogicTimer getInstance() {
        if (logicTimer == null) {
            logicTimer = new LogicTimer();
        }
        return logicTimer;
    }

    private int secend = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                secend++;
                TimerEvent timerEvent = new TimerEvent();
                timerEvent.time = secend;
                EventBus.getDefault().post(timerEvent);
                Log.e("Timer", "计时中-" + secend);
                Message message = Message.obtain();
                message.what = 1;
                // 1s 循环一次
                mainHandler.sendMessageDelayed(message, 1000);
            } else if (msg.what == 2) {
                secend = 0;
                mainHandler.removeMessages(1);
            }

        }
    };

    public void startTimer() {
        // Removing pending ticks first stops a second start from running two loops. The first
        // event arrives after one second and carries time 1.
        mainHandler.removeMessages(1);
        secend = 0;
        Message message = Message.obtain();
        message.what = 1;
        mainHandler.sendMessageDelayed(message, 1000);
        Log.e("Timer", "开始计时");
    }

    public void stopTimer() {
        // The stop is queued rather than done directly, so it runs on the main thread after any
        // messages already due.
        Message message = Message.obtain();
        message.what = 2;
        mainHandler.sendMessage(message);
        Log.e("Timer", "结束计时");
    }


    public class TimerEvent {
        public int time = 0;

    }


}
