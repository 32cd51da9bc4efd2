/*
 * Main-thread task that GetCallback posts when the call fails or its body cannot be read. If a
 * logic is set, it receives a null response with invalidMethod; a short toast then shows the
 * response_error_content string.
 */
package com.dradefen.piano.pianopractice.net;

import android.widget.Toast;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.app.MyApplication;

class FailureRunnable implements Runnable {
    public final GetCallback getCallback;

    public FailureRunnable(GetCallback getCallback) {
        this.getCallback = getCallback;
    }

    @Override
    public void run() {
        // 回调请求
        if (getCallback.logic != null) {
            getCallback.logic.onHttpResponse(getCallback.request, null, HttpUtils.invalidMethod);
        }
        Toast.makeText(MyApplication.getInstance().getApplicationContext(), MyApplication.getInstance().getApplicationContext().getString(R.string.response_error_content), Toast.LENGTH_SHORT).show();
    }
}
