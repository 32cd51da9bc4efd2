// Stands in for androidx.media3.exoplayer.ExoPlayer: a Player built by ExoPlayer.Builder, here played by
// android.media.MediaPlayer (ExoPlayerImpl).
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public interface ExoPlayer extends Player {
    void addAnalyticsListener(AnalyticsListener listener);

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new ExoPlayerImpl(context);
        }
    }
}
