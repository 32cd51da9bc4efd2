/*
 * Receives the OkHttp result of a file download. It streams the body into a temporary file beside
 * the cache path that LogicFileCache picks, then renames that file into place. OkHttp calls these
 * methods on its own threads, so progress, success and failure all reach the ILogicDownload by
 * posting to the main handler from HttpUtils. Success goes through DownloadSuccessRunnable, which
 * reads this object's download and request fields.
 */
package com.dradefen.piano.pianopractice.net;

import com.dradefen.piano.pianopractice.logic.LogicFileCache;
import com.dradefen.piano.pianopractice.logic.base.ILogicDownload;
import com.dradefen.piano.pianopractice.logic.requestmodel.DownloadRequest;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {
    public final ILogicDownload download;
    public final DownloadRequest request;

    public DownloadCallback(ILogicDownload download, DownloadRequest request) {
        this.download = download;
        this.request = request;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // 访问异常时的回调，main线程执行
        HttpUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                download.onDownloadFailed();
            }
        });
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        InputStream is = null;
        // Each read fills at most these 2048 bytes; sum adds up the bytes written so far for the
        // progress figure.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的路径
        String savePath = LogicFileCache.getInstance().getFileCachePath(request.getUrl(), request.getFileType());

        try {
            is = response.body().byteStream();
            // A non-success status becomes an IOException, so it takes the same catch path as a
            // stream or file error and ends in onDownloadFailed.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            // OkHttp gives -1 when the length is unknown; with -1 or 0 no progress is posted.
            long total = response.body().contentLength();
            // Written beside the cache file and moved into place when complete, so that readers
            // never find a partial file there.
            File part = new File(savePath + ".part");
            fos = new FileOutputStream(part);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // For example, 51200 of 204800 bytes gives 0.25 * 100 = 25.
                int progress = (int) (sum * 1.0f / total * 100);
                // 下载中
                if (total > 0) HttpUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        download.onDownloading(progress);
                    }
                });
            }
            fos.flush();
            // A failed rename throws here, so the catch reports onDownloadFailed instead of
            // success.
            if (!part.renameTo(new File(savePath))) throw new IOException("cannot store " + savePath);
            // 下载完成
            HttpUtils.getMainHandler().post(new DownloadSuccessRunnable(this, savePath));
        } catch (Exception e) {
            // 下载失败
            HttpUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    download.onDownloadFailed();
                }
            });
        } finally {
            // Each stream is closed in its own try, so a close error on one cannot stop the other
            // from closing; close errors are ignored.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
