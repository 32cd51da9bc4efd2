/*
 * Parses a successful get body on the main thread and hands the result to the logic, tagged
 * postMethod as on the post path.
 */
package com.dradefen.piano.pianopractice.net;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;

class SuccessRunnable implements Runnable {
    public final GetCallback getCallback;
    public final String body;


    public SuccessRunnable(GetCallback getCallback, String body) {
        this.getCallback = getCallback;
        this.body = body;
    }

    @Override
    public void run() {
        // 回调请求
        if (getCallback.logic != null) {
            // Exceptions from dePackage or getCode, or a null result, are caught here and
            // leave logic uncalled.
            LogicBaseResponse response;
            try {
                response = getCallback.request.dePackage(body);
                if (response == null) {
                    return;
                }
                response.getCode();
            } catch (RuntimeException e) {
                return;
            }
            getCallback.logic.onHttpResponse(getCallback.request, response, HttpUtils.postMethod);
        }
    }
}
