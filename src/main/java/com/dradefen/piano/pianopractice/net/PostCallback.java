/*
 * Handles the OkHttp outcome of a request sent through HttpUtils.post and always reports on the
 * main thread. Unlike GetCallback, it reads the body before checking the status, so both success
 * and error replies get logged. A successful body goes to ResponseRunnable for parsing. An error
 * body goes to RequestFailedRunnable, which shows it to the user. A transport or read failure goes
 * to ResponseErrorRunnable.
 */
package com.dradefen.piano.pianopractice.net;

import android.util.Log;

import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PostCallback implements Callback {
    public final ILogic logic;
    public final LogicBaseRequest request;

    public PostCallback(ILogic logic, LogicBaseRequest request) {
        this.logic = logic;
        this.request = request;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
        // 访问异常时的回调，main线程执行
        HttpUtils.getMainHandler().post(new ResponseErrorRunnable(this));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String body = HttpUtils.readBody(this, call, response);
        // Null means readBody has already routed the read error through onFailure.
        if (body == null) return;
        if (response.isSuccessful()) {
            Log.e("HttpUtils", "|--------------网络请求----------------|");
            Log.e("HttpUtils", "URL=" + request.getUrl());
            Log.e("HttpUtils", "BODY=" + request.getHttpEntity());
            Log.e("HttpUtils", "RESP=" + body);
            Log.e("HttpUtils", "|-------------------------------------|");
            HttpUtils.getMainHandler().post(new ResponseRunnable(this, body));
        } else {
            Log.e("HttpUtils", "URL=" + request.getUrl());
            Log.e("HttpUtils", "RESP=" + body);
            HttpUtils.getMainHandler().post(new RequestFailedRunnable(this, body));
        }
    }
}
