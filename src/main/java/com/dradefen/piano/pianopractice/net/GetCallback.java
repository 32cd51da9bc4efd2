/*
 * Handles the OkHttp outcome of a GET built by HttpUtils and moves each result onto the main
 * thread through one of three runnables. A transport failure or an unreadable body leads to
 * FailureRunnable, a non-success status leads to EmptyFailureRunnable, and a readable successful
 * body goes to SuccessRunnable, which parses it.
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

class GetCallback implements Callback {

    public final ILogic logic;
    public final LogicBaseRequest request;

    public GetCallback(ILogic logic, LogicBaseRequest request) {
        this.logic = logic;
        this.request = request;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
        // 访问异常时的回调，main线程执行
        HttpUtils.getMainHandler().post(new FailureRunnable(this));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.isSuccessful()) {
            String body = HttpUtils.readBody(this, call, response);
            // On a read error readBody has already called onFailure, so returning here avoids a
            // second report.
            if (body == null) return;
            Log.e("HttpUtils", "|--------------网络请求----------------|");
            Log.e("HttpUtils", "URL=" + request.getUrl());
            Log.e("HttpUtils", "RESP=" + body);
            Log.e("HttpUtils", "|-------------------------------------|");
            HttpUtils.getMainHandler().post(new SuccessRunnable(this, body));
        } else {
            // The body is not read on this path, so the response is closed here to release it.
            response.close();
            HttpUtils.getMainHandler().post(new EmptyFailureRunnable(this));
        }
    }
}
