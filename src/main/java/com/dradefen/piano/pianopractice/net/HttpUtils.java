/*
 * Central entry point for networking. It builds OkHttp requests for JSON posts, plain gets, file
 * downloads and multipart uploads, and enqueues them all on one shared client with two-minute
 * connect, read and write timeouts. Each call gets a callback object holding the caller's logic
 * and request. Those callbacks run off the main thread and use the shared main-looper handler here
 * to deliver results. A Bearer token from LogicAuth is added only when the request asks for
 * authorization.
 */
package com.dradefen.piano.pianopractice.net;

import android.os.Handler;
import android.os.Looper;

import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.ILogicDownload;
import com.dradefen.piano.pianopractice.logic.base.ILogicUpload;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.DownloadRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.UploadRequest;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .build();

    /**
     * These codes are the third argument of onHttpResponse: invalidMethod marks a failed call and
     * postMethod a parsed reply, which SuccessRunnable also uses for gets. postMethod is also
     * compared with request.getMethod() to choose the post path.
     */
    public final static int invalidMethod = -1;
    public final static int postMethod = 1;

    private final static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Bound to the main looper, so every runnable the callbacks post runs on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The reply's body, or null after handing a failed read to the callback's onFailure. */
    static String readBody(Callback callback, Call call, Response response) {
        try {
            return response.body().string();
        } catch (IOException e) {
            // Reusing onFailure lets each callback report an unreadable body the same way as a
            // failed call.
            callback.onFailure(call, e);
            return null;
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * A method value that matches neither postMethod nor HTTP_GET sends nothing, and no callback
     * is ever invoked.
     */
    public static void request(LogicBaseRequest request, ILogic logic) {
        if (request.getMethod() == postMethod) {
            post(request, logic);
        } else if (request.getMethod() == LogicBaseRequest.HTTP_GET) {
            get(request, logic);
        }
    }

    public static void download(DownloadRequest request, ILogicDownload download) {
        Request httpRequest = new Request.Builder()
                .url(request.getUrl())
                .build();
        Call call = httpClient.newCall(httpRequest);
        call.enqueue(new DownloadCallback(download, request));
    }

    public static void upload(UploadRequest request, ILogicUpload upload) {
        RequestBody requestBody;
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        File f = new File(request.getFilePath());
        // The whole file at getFilePath becomes the part body under the form field multipartFile,
        // named with the file's own name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        multipartBuilder.addFormDataPart("multipartFile", f.getName(), fileBody);
        requestBody = multipartBuilder.build();

        Request httpRequest = new Request.Builder()
                .url(request.getUrl())
                .post(requestBody)
                .build();

        Call call = httpClient.newCall(httpRequest);
        call.enqueue(new UploadCallback(upload, request));
    }

    private static void get(LogicBaseRequest request, ILogic logic) {
        Request.Builder builder = new Request.Builder();
        builder.url(request.getUrl());
        if (request.needAuthorization()) {
            // The token is read when the request is built, so a later token change affects only
            // requests built afterwards.
            builder.header("Authorization", "Bearer " + LogicAuth.getInstace().getToken());
        }
        Request httpRequest = builder.build();

        Call call = httpClient.newCall(httpRequest);
        call.enqueue(new GetCallback(logic, request));
    }

    private static void post(LogicBaseRequest request, ILogic logic) {
        Request.Builder builder = new Request.Builder();
        builder.url(request.getUrl());
        String postBody = request.getHttpEntity();
        // With a null or empty entity no body is set, so OkHttp's builder keeps its default GET
        // method even on this post path.
        if (postBody != null && postBody.length() > 0) {
            builder.post(RequestBody.create(postBody, jsonMediaType));
        }
        if (request.needAuthorization()) {
            builder.header("Authorization", "Bearer " + LogicAuth.getInstace().getToken());
        }
        Request httpRequest = builder.build();

        Call call = httpClient.newCall(httpRequest);
        call.enqueue(new PostCallback(logic, request));
    }
}
