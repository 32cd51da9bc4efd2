// Stands in for androidx.media3.exoplayer.analytics.AnalyticsListener: the seek event the app listens to.
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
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
}
