/*
 * Main-thread task that GetCallback posts for a non-success HTTP status; it gives the logic a null
 * response with invalidMethod and shows nothing to the user.
 */
package com.dradefen.piano.pianopractice.net;

class EmptyFailureRunnable implements Runnable {
    public final GetCallback getCallback;

    public EmptyFailureRunnable(GetCallback getCallback) {
        this.getCallback = getCallback;
    }

    @Override
    public void run() {
        // 回调请求
        if (getCallback.logic != null) {
            getCallback.logic.onHttpResponse(getCallback.request, null, HttpUtils.invalidMethod);
        }
    }
}
