/*
 * Runs on the main thread after a finished download and passes the requested URL and the stored
 * file's path to the callback's ILogicDownload.
 */
package com.dradefen.piano.pianopractice.net;

class DownloadSuccessRunnable implements Runnable {
    public final DownloadCallback downloadCallback;
    public final String filePath;

    public DownloadSuccessRunnable(DownloadCallback downloadCallback, String filePath) {
        this.downloadCallback = downloadCallback;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        downloadCallback.download.onDownloadSuccess(downloadCallback.request.getUrl(), filePath);
    }
}
