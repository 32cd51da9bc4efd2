/*
 * Handles the OkHttp outcome of a multipart upload sent by HttpUtils.upload and reports to the
 * ILogicUpload on the main thread. Only a successful status whose body parses to an UploadResponse
 * with code 200 reaches UploadSuccessRunnable. A transport failure, unreadable body, error status,
 * null parse result or any other code ends in onUploadFailed.
 */
package com.dradefen.piano.pianopractice.net;

import android.util.Log;

import com.dradefen.piano.pianopractice.logic.base.ILogicUpload;
import com.dradefen.piano.pianopractice.logic.requestmodel.UploadRequest;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadCallback implements Callback {
    public final ILogicUpload upload;
    public final UploadRequest request;

    public UploadCallback(ILogicUpload upload, UploadRequest request) {
        this.upload = upload;
        this.request = request;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
        // String.valueOf turns a null message into the text "null" for the log.
        Log.e("mTEST", String.valueOf(e.getMessage()));
        // 访问异常时的回调，main线程执行
        HttpUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                upload.onUploadFailed();
            }
        });
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.isSuccessful()) {
            String body = HttpUtils.readBody(this, call, response);
            if (body == null) return;
            Log.e("HttpUtils", "|-------------上传文件------------|");
            Log.e("HttpUtils", body);
            UploadRequest.UploadResponse uploadResponse = request.depackage(body);
            // This code comes from the parsed body and is separate from the HTTP status checked
            // above; for example, an HTTP 200 reply carrying code 500 still fails.
            if (uploadResponse != null && uploadResponse.getCode() == 200)
                HttpUtils.getMainHandler().post(new UploadSuccessRunnable(this, uploadResponse));
            else
                HttpUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        upload.onUploadFailed();
                    }
                });
        } else {
            // The error body is read only for logging; a read error here still goes through
            // onFailure instead.
            String body = HttpUtils.readBody(this, call, response);
            if (body == null) return;
            Log.e("mTEST", "|-------------上传文件------------|");
            Log.e("mTEST", body);
            HttpUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    upload.onUploadFailed();
                }
            });
        }
    }
}
