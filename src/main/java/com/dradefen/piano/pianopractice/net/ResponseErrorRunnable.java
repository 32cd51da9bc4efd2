/*
 * Main-thread task for a post whose call failed or whose body could not be read. If a logic is
 * set, it gets a null response with invalidMethod; the generic response_error_content toast is
 * then shown, as FailureRunnable does on the get path.
 */
package com.dradefen.piano.pianopractice.net;

import android.widget.Toast;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.app.MyApplication;

class ResponseErrorRunnable implements Runnable {
    public final PostCallback postCallback;


    public ResponseErrorRunnable(PostCallback postCallback) {
        this.postCallback = postCallback;

    }

    @Override
    public void run() {
        // 回调请求
        if (postCallback.logic != null) {
            postCallback.logic.onHttpResponse(postCallback.request, null, HttpUtils.invalidMethod);
        }
        Toast.makeText(MyApplication.getInstance().getApplicationContext(),
                MyApplication.getInstance().getApplicationContext().getString(R.string.response_error_content),
                Toast.LENGTH_SHORT).show();
    }
}
