// Part of the androidx.media3 ExoPlayer stand-in: the Player states and events over android.media.MediaPlayer.
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.concurrent.CopyOnWriteArrayList;

final class ExoPlayerImpl implements ExoPlayer, SurfaceHolder.Callback {
    /** media3's C.TIME_UNSET: the duration while it is not known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AnalyticsListener> analyticsListeners = new CopyOnWriteArrayList<>();
    private MediaItem mediaItem;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private long pendingSeekMs;
    private float volume = 1f;
    private SurfaceView surfaceView;

    ExoPlayerImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.addIfAbsent(listener);
    }

    @Override
    public void setMediaItem(MediaItem item) {
        releasePlayer();
        mediaItem = item;
        pendingSeekMs = 0;
        // The player goes idle and waits for another prepare(), whereas real ExoPlayer stays
        // prepared and buffers the new item without one.
        setState(STATE_IDLE);
        updatePlaying();
    }

    @Override
    public void prepare() {
        // With no media item nothing happens and the state stays idle, whereas real ExoPlayer
        // moves to STATE_ENDED when prepared with an empty playlist.
        if (state != STATE_IDLE || mediaItem == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(this::onPrepared);
        player.setOnCompletionListener(mp -> {
            setState(STATE_ENDED);
            updatePlaying();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // No error callback reaches listeners, unlike real ExoPlayer, which reports the
            // failure through onPlayerError.
            releasePlayer();
            setState(STATE_IDLE);
            updatePlaying();
            return true;
        });
        try {
            player.setDataSource(context, mediaItem.localConfiguration.uri);
            player.prepareAsync();
        } catch (Exception e) {
            player.release();
            return;
        }
        mediaPlayer = player;
        setState(STATE_BUFFERING);
    }

    private void onPrepared(MediaPlayer player) {
        prepared = true;
        player.setVolume(volume, volume);
        if (surfaceView != null && hasSurface(surfaceView.getHolder())) {
            player.setDisplay(surfaceView.getHolder());
        }
        if (pendingSeekMs > 0) {
            player.seekTo((int) pendingSeekMs);
        }
        Timeline timeline = new Timeline() {
        };
        // Listeners hear onTimelineChanged only once preparation ends; real ExoPlayer also calls
        // it as soon as setMediaItem changes the playlist.
        for (Listener listener : listeners) {
            listener.onTimelineChanged(timeline, TIMELINE_CHANGE_REASON_SOURCE_UPDATE);
        }
        setState(STATE_READY);
        updatePlaying();
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        updatePlaying();
    }

    @Override
    public void stop() {
        pendingSeekMs = getCurrentPosition();
        releasePlayer();
        setState(STATE_IDLE);
        updatePlaying();
    }

    @Override
    public void release() {
        releasePlayer();
        state = STATE_IDLE;
        playing = false;
        listeners.clear();
        analyticsListeners.clear();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeekMs;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public void seekTo(long positionMs) {
        long target = Math.max(0, positionMs);
        AnalyticsListener.EventTime eventTime =
                new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), getCurrentPosition());
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onSeekStarted(eventTime);
            listener.onPositionDiscontinuity(eventTime, new PositionInfo(eventTime.currentPlaybackPositionMs),
                    new PositionInfo(target), DISCONTINUITY_REASON_SEEK);
        }
        if (!prepared) {
            pendingSeekMs = target;
            return;
        }
        mediaPlayer.seekTo((int) target);
        if (state == STATE_ENDED) {
            setState(STATE_READY);
            updatePlaying();
        }
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(0);
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(volume, 1f));
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(this.volume, this.volume);
        }
    }

    @Override
    public void setVideoSurfaceView(SurfaceView view) {
        if (surfaceView != null) {
            surfaceView.getHolder().removeCallback(this);
        }
        surfaceView = view;
        view.getHolder().addCallback(this);
        if (prepared && hasSurface(view.getHolder())) {
            mediaPlayer.setDisplay(view.getHolder());
        }
    }

    private static boolean hasSurface(SurfaceHolder holder) {
        return holder.getSurface() != null && holder.getSurface().isValid();
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView view) {
        if (view != null && view == surfaceView) {
            view.getHolder().removeCallback(this);
            surfaceView = null;
            if (prepared) {
                mediaPlayer.setDisplay(null);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (prepared) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (prepared) {
            mediaPlayer.setDisplay(null);
        }
    }

    /** Starts or pauses the MediaPlayer so that it plays exactly when ready and asked to play. */
    private void updatePlaying() {
        boolean shouldPlay = prepared && state == STATE_READY && playWhenReady;
        if (shouldPlay == playing) {
            return;
        }
        playing = shouldPlay;
        if (prepared) {
            if (shouldPlay) {
                mediaPlayer.start();
            } else if (state == STATE_READY) {
                mediaPlayer.pause();
            }
        }
        for (Listener listener : listeners) {
            listener.onIsPlayingChanged(shouldPlay);
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (Listener listener : listeners) {
            listener.onPlaybackStateChanged(newState);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
