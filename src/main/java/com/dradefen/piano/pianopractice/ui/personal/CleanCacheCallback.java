/*
 * Handles the confirm button of the clear-cache dialog. It empties the media directories, shows a
 * loading message on the given settings screen and, two seconds later, posts message 1 to that
 * screen's handler, which hides the loading view.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.myutils.FileUtils;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;

class CleanCacheCallback implements ConfirmDialog.ConfirmListener {
    public final SetUpActivity activity;

    public CleanCacheCallback(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        FileUtils.clearMediaDirectories();
        SetUpActivity.showLoadingMessage(activity, activity.getString(R.string.please_wait));
        SetUpActivity.getHandler(activity).sendEmptyMessageDelayed(1, 2000);
    }
}
