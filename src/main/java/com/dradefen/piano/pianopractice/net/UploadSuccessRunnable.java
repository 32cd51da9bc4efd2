/*
 * Main-thread task that reports a finished upload, passing the server's URL from the parsed
 * response data together with the local path of the file that was sent.
 */
package com.dradefen.piano.pianopractice.net;

import com.dradefen.piano.pianopractice.logic.requestmodel.UploadRequest;

class UploadSuccessRunnable implements Runnable {
    public final UploadCallback uploadCallback;
    public final UploadRequest.UploadResponse uploadResponse;

    public UploadSuccessRunnable(UploadCallback uploadCallback, UploadRequest.UploadResponse uploadResponse) {
        this.uploadCallback = uploadCallback;
        this.uploadResponse = uploadResponse;
    }

    @Override
    public void run() {
        uploadCallback.upload.onUploadSuccess(uploadResponse.data.url, uploadCallback.request.getFilePath());
    }
}
