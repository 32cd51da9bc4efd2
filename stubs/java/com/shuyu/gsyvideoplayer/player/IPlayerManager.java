// Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.IPlayerManager: the media player behind a video
// manager (here always an android.media.MediaPlayer).
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public interface IPlayerManager {
    /** Creates the player and sets its source; the caller attaches listeners and prepares it. */
    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping, float speed)
            throws IOException;

    MediaPlayer getMediaPlayer();

    void showDisplay(Surface surface);

    void start();

    void pause();

    void seekTo(long time);

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();
}
