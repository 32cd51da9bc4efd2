/*
 * A single shared callback object that starts downloads and uploads through HttpUtils and reports
 * their outcomes as DownloadEvent or UploadEvent on the default EventBus. A successful download or
 * upload posts its url and path. A failed upload posts an UploadEvent with both fields null.
 * Download failures and progress updates post nothing.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.logic.base.ILogicDownload;
import com.dradefen.piano.pianopractice.logic.base.ILogicUpload;
import com.dradefen.piano.pianopractice.logic.requestmodel.DownloadRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.UploadRequest;
import com.dradefen.piano.pianopractice.net.HttpUtils;

import org.greenrobot.eventbus.EventBus;

public class LogicDownload implements ILogicDownload, ILogicUpload {
    private static LogicDownload singleton;
    private LogicDownload() {

    }

    public static LogicDownload getInstance() {
        if(null == singleton) {
            if(null == singleton) {
                singleton = new LogicDownload();
            }
        }
        return singleton;
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the singleton that created
     * it.
     */
    public class DownloadEvent {
        public String url;
        public String path;
        public DownloadEvent(String url, String path) {
            this.url = url;
            this.path = path;
        }
    }
    @Override
    public void onDownloadSuccess(String url, String path) {
        EventBus.getDefault().post(new DownloadEvent(url, path));
    }

    @Override
    public void onDownloadFailed() {

    }

    public class UploadEvent {
        public String url;
        public String path;
        public UploadEvent(String url, String path) {
            this.url = url;
            this.path = path;
        }
    }
    @Override
    public void onUploadFailed() {
        // Subscribers can tell a failed upload from a finished one by its null url.
        EventBus.getDefault().post(new UploadEvent(null, null));
    }

    @Override
    public void onUploadSuccess(String url, String path) {
        EventBus.getDefault().post(new UploadEvent(url, path));
    }

    @Override
    public void onUploading(int progress) {

    }

    @Override
    public void onDownloading(int progress) {

    }

    /**
     * type is passed unchanged to DownloadRequest, and the result arrives through
     * onDownloadSuccess.
     */
    public void download(String url, int type) {
        DownloadRequest downloadRequest = new DownloadRequest(url, type);
        HttpUtils.download(downloadRequest, this);
    }

    public void upload(String url) {
        UploadRequest uploadRequest = new UploadRequest(url);
        HttpUtils.upload(uploadRequest, this);
    }
}
