/*
 * Parses a successful post body on the main thread and passes the result to the logic with
 * postMethod.
 */
package com.dradefen.piano.pianopractice.net;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;

class ResponseRunnable implements Runnable {
    public final PostCallback postCallback;
    public final String body;


    public ResponseRunnable(PostCallback postCallback, String body) {
        this.postCallback = postCallback;
        this.body = body;
    }

    @Override
    public void run() {
        // 回调请求
        if (postCallback.logic != null) {
            LogicBaseResponse response;
            try {
                response = postCallback.request.dePackage(body);
                // The value of getCode is discarded. If dePackage returned null, this call throws,
                // so the catch skips onHttpResponse both then and on any parse error.
                response.getCode();
                postCallback.logic.onHttpResponse(postCallback.request, response, HttpUtils.postMethod);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
