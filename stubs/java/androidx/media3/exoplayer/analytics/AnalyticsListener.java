// Stands in for androidx.media3.exoplayer.analytics.AnalyticsListener: the seek and position jump the app
// listens to.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;

public interface AnalyticsListener {
    /**
     * Only two of media3's EventTime fields are kept; the real one also has timeline, window and
     * buffered duration.
     */
    final class EventTime {
        public final long realtimeMs;
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }

    default void onSeekStarted(EventTime eventTime) {
    }

    default void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition, int reason) {
    }
}
