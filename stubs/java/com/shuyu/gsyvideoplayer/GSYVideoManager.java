// Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: the shared video manager of players
// that do not bring their own.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    private GSYVideoManager() {
        init();
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** Tells the current player it is done and frees the media player. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener() != null) manager.listener().onCompletion();
        manager.releaseMediaPlayer();
    }
}
