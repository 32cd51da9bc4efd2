// Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.SystemPlayerManager: IPlayerManager over
// android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public class SystemPlayerManager implements IPlayerManager {
    private MediaPlayer mediaPlayer;

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping, float speed)
            throws IOException {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(context, Uri.parse(url), headers);
        mediaPlayer.setLooping(looping);
        if (speed != 1f) mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void showDisplay(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (isPlaying()) mediaPlayer.pause();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) mediaPlayer.seekTo((int) time);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }

    /** A query the player refuses in its current state (idle, preparing, error) counts as 0. */
    private long query(java.util.function.ToLongFunction<MediaPlayer> q) {
        try {
            return mediaPlayer == null ? 0 : q.applyAsLong(mediaPlayer);
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public boolean isPlaying() {
        return query(p -> p.isPlaying() ? 1 : 0) == 1;
    }

    @Override
    public long getCurrentPosition() {
        return query(MediaPlayer::getCurrentPosition);
    }

    @Override
    public long getDuration() {
        return query(MediaPlayer::getDuration);
    }

    @Override
    public int getVideoWidth() {
        return (int) query(MediaPlayer::getVideoWidth);
    }

    @Override
    public int getVideoHeight() {
        return (int) query(MediaPlayer::getVideoHeight);
    }
}
