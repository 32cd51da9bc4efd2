/*
 * Main-thread task for a post that got a non-success status. If a logic is set, it receives a null
 * response with invalidMethod; a short toast then shows the raw server body after a fixed prefix.
 */
package com.dradefen.piano.pianopractice.net;

import android.widget.Toast;

import com.dradefen.piano.pianopractice.app.MyApplication;

class RequestFailedRunnable implements Runnable {
    public final PostCallback postCallback;
    public final String message;

    public RequestFailedRunnable(PostCallback postCallback, String message) {
        this.postCallback = postCallback;
        this.message = message;
    }

    @Override
    public void run() {
        // 回调请求
        if (postCallback.logic != null) {
            postCallback.logic.onHttpResponse(postCallback.request, null, HttpUtils.invalidMethod);
        }
        Toast.makeText(MyApplication.getInstance(), "请求失败:" + message, Toast.LENGTH_SHORT).show();
    }
}
