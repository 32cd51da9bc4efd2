// Stands in for androidx.media3.common.Player: the playback calls, states and Listener the app uses.
package androidx.media3.common;

import android.view.SurfaceView;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int TIMELINE_CHANGE_REASON_SOURCE_UPDATE = 1;

    int DISCONTINUITY_REASON_SEEK = 1;

    /** Where playback stands, before or after a jump. */
    final class PositionInfo {
        /**
         * Only the position is kept here; media3's PositionInfo also carries the media item,
         * period and content position.
         */
        public final long positionMs;

        public PositionInfo(long positionMs) {
            this.positionMs = positionMs;
        }
    }

    interface Listener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }
    }

    void addListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    void stop();

    void release();

    boolean isPlaying();

    int getPlaybackState();

    long getDuration();

    long getCurrentPosition();

    long getContentPosition();

    void seekTo(long positionMs);

    void seekToDefaultPosition();

    void setVolume(float volume);

    void setVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoSurfaceView(SurfaceView surfaceView);
}
