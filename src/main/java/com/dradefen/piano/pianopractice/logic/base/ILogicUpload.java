/*
 * Callbacks reporting upload completion with a remote image path and file name, progress, or
 * failure.
 */
package com.dradefen.piano.pianopractice.logic.base;

public interface ILogicUpload {
    void onUploadSuccess(String qiniuImagePath, String fileName);
    void onUploading(int progress);
    void onUploadFailed();
}
