/*
 * Callbacks reporting download completion with a local path and file name, progress, or failure.
 */
package com.dradefen.piano.pianopractice.logic.base;

public interface ILogicDownload {
    void onDownloadSuccess(String localVideoPath, String fileName);
    void onDownloading(int progress);
    void onDownloadFailed();
}
