// Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoBaseManager: owns one media player (from
// getPlayManager()), prepares it for the current listener's url, forwards its events to that listener and
// remembers the previous listener while a fullscreen copy plays.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {
    protected Context context;
    protected IPlayerManager playerManager;
    protected int currentVideoWidth;
    protected int currentVideoHeight;
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private Surface surface;

    protected void init() {
        playerManager = null;
        currentVideoWidth = currentVideoHeight = 0;
    }

    /**
     * Always a SystemPlayerManager here, whereas the library takes the manager from PlayerFactory,
     * whose default is the ijk player.
     */
    protected IPlayerManager getPlayManager() {
        return new SystemPlayerManager();
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    /**
     * cache, cachePath and overrideExtension are ignored here, so the url is never played through
     * a cache, unlike the library, which routes cached urls through its cache manager.
     */
    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        if (TextUtils.isEmpty(url)) return;
        releaseMediaPlayer();
        IPlayerManager pm = getPlayManager();
        playerManager = pm;
        // Runs on the caller's thread, whereas the library hands prepare to its own worker thread.
        try {
            pm.initVideoPlayer(context, url, mapHeadData == null ? new HashMap<>() : mapHeadData, loop, speed);
            MediaPlayer mp = pm.getMediaPlayer();
            mp.setOnPreparedListener(p -> {
                if (playerManager != pm) return;
                if (surface != null) pm.showDisplay(surface);
                if (listener() != null) listener().onPrepared();
            });
            mp.setOnCompletionListener(p -> {
                if (playerManager == pm && listener() != null) listener().onAutoCompletion();
            });
            mp.setOnErrorListener((p, what, extra) -> {
                if (playerManager == pm && listener() != null) listener().onError(what, extra);
                return true;
            });
            mp.setOnInfoListener((p, what, extra) -> {
                if (playerManager == pm && listener() != null) listener().onInfo(what, extra);
                return false;
            });
            mp.setOnVideoSizeChangedListener((p, w, h) -> {
                currentVideoWidth = w;
                currentVideoHeight = h;
                if (playerManager == pm && listener() != null) listener().onVideoSizeChanged();
            });
            mp.setOnBufferingUpdateListener((p, percent) -> {
                if (playerManager == pm && listener() != null) listener().onBufferingUpdate(percent);
            });
            mp.setOnSeekCompleteListener(p -> {
                if (playerManager == pm && listener() != null) listener().onSeekComplete();
            });
            mp.prepareAsync();
        } catch (Exception e) {
            releaseMediaPlayer();
            if (listener() != null) listener().onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) playerManager.release();
        playerManager = null;
        currentVideoWidth = currentVideoHeight = 0;
    }

    @Override
    public void setDisplay(Surface holder) {
        surface = holder;
        if (playerManager != null) playerManager.showDisplay(holder);
    }

    @Override
    public void start() {
        if (playerManager != null) playerManager.start();
    }

    @Override
    public void pause() {
        if (playerManager != null) playerManager.pause();
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) playerManager.seekTo(time);
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getDuration();
    }

    @Override
    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    @Override
    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }
}
