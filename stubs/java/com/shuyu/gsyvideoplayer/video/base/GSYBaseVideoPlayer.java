// Stands in for GSYVideoPlayer's player view base (GSYVideoView/GSYVideoControlView/GSYBaseVideoPlayer in the
// library): inflates getLayoutId() and finds the cover layout's views by their GSY ids (start, surface_container,
// thumb, title, back, fullscreen, progress, current, total, bottom_progressbar, loading, layout_top,
// layout_bottom), plays setUp's url through getGSYVideoManager() on a TextureView, shows state, time and progress,
// reports events to the VideoAllCallBack, and opens fullscreen / small-window copies of itself.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    protected static final int FULLSCREEN_ID = View.generateViewId();
    protected static final int SMALL_ID = View.generateViewId();
    private static final long PROGRESS_INTERVAL_MS = 300;

    protected int mCurrentState = -1;
    protected int mPlayPosition = -22;
    protected String mPlayTag = "";
    protected String mUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mShowFullAnimation = true;
    protected boolean mIsTouchWiget = true;
    protected boolean mAutoFullWithSize;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected long mCurrentPosition;
    protected int mOrientationBeforeFull = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    protected VideoAllCallBack mVideoAllCallBack;

    protected View mStartButton;
    protected View mThumbImageView;
    protected RelativeLayout mThumbImageViewLayout;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ProgressBar mBottomProgressBar;
    protected View mLoadingProgressBar;
    protected TextureView mTextureView;
    protected Surface mSurface;
    protected AudioManager mAudioManager;
    /**
     * Any loss of audio focus (a negative code) only pauses playback in this stub, unlike the
     * library, which releases all videos on a full loss and ignores a transient loss that allows
     * ducking.
     */
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange < 0) post(this::onVideoPause);
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public abstract GSYVideoViewBridge getGSYVideoManager();

    protected abstract void releaseVideos();

    public int getFullId() {
        return FULLSCREEN_ID;
    }

    public int getSmallId() {
        return SMALL_ID;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mTextureViewContainer = find("surface_container");
        mThumbImageViewLayout = find("thumb");
        mTitleTextView = find("title");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mBottomProgressBar = find("bottom_progressbar");
        mLoadingProgressBar = find("loading");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        if (isInEditMode()) return;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) backFromFull(getContext());
            else startWindowFullscreen(getContext(), true, true);
        });
        if (mBackButton != null) mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) backFromFull(getContext());
        });
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) clickStartIcon();
        });
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) return;
                getGSYVideoManager().seekTo(seekBar.getProgress() * getGSYVideoManager().getDuration() / 100);
                callBack(mIfCurrentIsFullscreen ? VideoAllCallBack::onClickSeekbarFullscreen : VideoAllCallBack::onClickSeekbar);
            }
        });
        GestureDetector gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggleControls();
                callBack(mIfCurrentIsFullscreen ? VideoAllCallBack::onClickBlankFullscreen : VideoAllCallBack::onClickBlank);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                clickStartIcon();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                touchLongPress(e);
            }
        });
        // Only tap, double tap and long press are handled here, unlike the library, which also
        // turns drags on the video into seeking, volume and brightness changes, so the
        // onTouchScreenSeek callbacks never fire from this stub.
        if (mTextureViewContainer != null) mTextureViewContainer.setOnTouchListener((v, e) -> gestures.onTouchEvent(e));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        GSYVideoViewBridge manager = getGSYVideoManager();
        if (manager.listener() != null && manager.listener() != this) manager.listener().onCompletion();
        manager.setListener(this);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        addTextureView();
        manager.prepare(mUrl, null, false, 1f, mCache, null, null);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        callBack(VideoAllCallBack::onStartPrepared);
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) return;
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                callBack(mCurrentState == CURRENT_STATE_ERROR ? VideoAllCallBack::onClickStartError : VideoAllCallBack::onClickStartIcon);
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
                getGSYVideoManager().pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                callBack(mIfCurrentIsFullscreen ? VideoAllCallBack::onClickStopFullscreen : VideoAllCallBack::onClickStop);
                break;
            case CURRENT_STATE_PAUSE:
                callBack(mIfCurrentIsFullscreen ? VideoAllCallBack::onClickResumeFullscreen : VideoAllCallBack::onClickResume);
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                callBack(VideoAllCallBack::onClickStartThumb);
                startPlayLogic();
                break;
            default:
                break;
        }
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        mCurrentPosition = getGSYVideoManager().getCurrentPosition();
        getGSYVideoManager().pause();
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        if (seek && mCurrentPosition > 0) getGSYVideoManager().seekTo(mCurrentPosition);
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        boolean idle = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR
                || state == CURRENT_STATE_AUTO_COMPLETE;
        boolean loading = state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING_BUFFERING_START;
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setVisibility(idle ? VISIBLE : INVISIBLE);
        if (mStartButton != null) {
            mStartButton.setVisibility(loading ? INVISIBLE : VISIBLE);
            if (mStartButton instanceof ENPlayView) {
                if (state == CURRENT_STATE_PLAYING) ((ENPlayView) mStartButton).play();
                else ((ENPlayView) mStartButton).pause();
            }
        }
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(loading ? VISIBLE : INVISIBLE);
            if (mLoadingProgressBar instanceof ENDownloadView) {
                if (loading) ((ENDownloadView) mLoadingProgressBar).start();
                else ((ENDownloadView) mLoadingProgressBar).reset();
            }
        }
        removeCallbacks(progressTask);
        if (state == CURRENT_STATE_PLAYING) post(progressTask);
        if (state == CURRENT_STATE_NORMAL) setProgressAndTime(0, 0, 0);
        if (state == CURRENT_STATE_AUTO_COMPLETE) setProgressAndTime(100, getGSYVideoManager().getDuration(),
                getGSYVideoManager().getDuration());
    }

    private void updateProgress() {
        long position = getGSYVideoManager().getCurrentPosition(), duration = getGSYVideoManager().getDuration();
        setProgressAndTime(duration > 0 ? (int) (position * 100 / duration) : 0, position, duration);
    }

    protected void setProgressAndTime(int progress, long currentTime, long totalTime) {
        if (mProgressBar != null) mProgressBar.setProgress(progress);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(progress);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
    }

    private void toggleControls() {
        int v = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        if (mTopContainer != null) mTopContainer.setVisibility(v);
        if (mBottomContainer != null) mBottomContainer.setVisibility(v);
    }

    protected void addTextureView() {
        if (mTextureViewContainer == null) return;
        if (mTextureView != null) mTextureViewContainer.removeView(mTextureView);
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                getGSYVideoManager().setDisplay(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (getGSYVideoManager().listener() == GSYBaseVideoPlayer.this) getGSYVideoManager().setDisplay(null);
                if (mSurface != null) mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        mTextureViewContainer.addView(mTextureView, 0, textureLayoutParams());
    }

    private FrameLayout.LayoutParams textureLayoutParams() {
        int vw = getGSYVideoManager().getCurrentVideoWidth(), vh = getGSYVideoManager().getCurrentVideoHeight();
        int cw = mTextureViewContainer.getWidth(), ch = mTextureViewContainer.getHeight();
        if (GSYVideoType.getShowType() == GSYVideoType.SCREEN_MATCH_FULL || vw <= 0 || vh <= 0 || cw <= 0 || ch <= 0) {
            return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }
        float scale = Math.min(cw / (float) vw, ch / (float) vh);
        return new FrameLayout.LayoutParams((int) (vw * scale), (int) (vh * scale), Gravity.CENTER);
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout == null) return;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** One VideoAllCallBack event, e.g. VideoAllCallBack::onPrepared. */
    protected interface Event {
        void send(VideoAllCallBack callBack, String url, Object... objects);
    }

    /** Sends the event with (url, title, this). */
    protected void callBack(Event event) {
        if (mVideoAllCallBack != null) event.send(mVideoAllCallBack, mUrl, mTitle, this);
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    /**
     * The value is stored but never read in this stub, unlike the library, which animates the
     * change into and out of fullscreen when it is true.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /**
     * The value is stored but never read here, unlike the library, where it switches the drag
     * gestures for seeking, volume and brightness on or off.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** A portrait video then stays portrait in fullscreen. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /**
     * The value is stored but never read here, unlike the library, where it lets the fullscreen
     * view follow the device's rotation.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** Fullscreen then always turns the screen to landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    protected void touchLongPress(MotionEvent e) {
    }

    protected boolean backFromFull(Context context) {
        ViewGroup vp = CommonUtil.scanForActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
        if (vp.findViewById(getFullId()) == null) return false;
        CommonUtil.hideNavKey(context);
        if (getGSYVideoManager().lastListener() != null) getGSYVideoManager().lastListener().onBackFullscreen();
        return true;
    }

    /** A new player of this class, sharing this one's url, key, callback and state, put into the activity's content. */
    private GSYBaseVideoPlayer copyInto(Context context, int id, FrameLayout.LayoutParams lp) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = vp.findViewById(id);
        if (old != null) vp.removeView(old);
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A player needs a (Context, Boolean) constructor to be copied", e);
        }
        copy.setId(id);
        copy.mUrl = mUrl;
        copy.mTitle = mTitle;
        copy.mCache = mCache;
        copy.mPlayTag = mPlayTag;
        copy.mPlayPosition = mPlayPosition;
        copy.mVideoAllCallBack = mVideoAllCallBack;
        copy.mAutoFullWithSize = mAutoFullWithSize;
        copy.mLockLand = mLockLand;
        if (copy.mTitleTextView != null) copy.mTitleTextView.setText(mTitle);
        vp.addView(copy, lp);
        GSYVideoViewBridge manager = getGSYVideoManager();
        manager.setLastListener(this);
        manager.setListener(copy);
        copy.setStateAndUi(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) copy.addTextureView();
        return copy;
    }

    /**
     * actionBar and statusBar are ignored in this stub, unlike the library, which hides the action
     * bar and status bar when they are true, and fullscreen opens here without any animation.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        mOrientationBeforeFull = activity.getRequestedOrientation();
        GSYBaseVideoPlayer full = copyInto(context, getFullId(),
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.mIfCurrentIsFullscreen = true;
        int vw = getGSYVideoManager().getCurrentVideoWidth(), vh = getGSYVideoManager().getCurrentVideoHeight();
        if (mLockLand || !(mAutoFullWithSize && vh > vw)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        callBack(VideoAllCallBack::onEnterFullscreen);
        return full;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer small = copyInto(getContext(), getSmallId(),
                new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        callBack(VideoAllCallBack::onEnterSmallWidget);
        return small;
    }

    /** Takes playback back from the fullscreen copy (this is the manager's last listener then). */
    @Override
    public void onBackFullscreen() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View full = vp.findViewById(getFullId());
        int state = full instanceof GSYBaseVideoPlayer ? ((GSYBaseVideoPlayer) full).mCurrentState : mCurrentState;
        GSYVideoViewBridge manager = getGSYVideoManager();
        manager.setListener(this);
        manager.setLastListener(null);
        if (full != null) vp.removeView(full);
        activity.setRequestedOrientation(mOrientationBeforeFull);
        setStateAndUi(state);
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE) addTextureView();
        callBack(VideoAllCallBack::onQuitFullscreen);
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        callBack(VideoAllCallBack::onPrepared);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        callBack(VideoAllCallBack::onAutoComplete);
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mTextureViewContainer != null && mTextureView != null) mTextureViewContainer.removeView(mTextureView);
        mTextureView = null;
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        callBack(VideoAllCallBack::onComplete);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mProgressBar != null) mProgressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        if (what == 38 || what == -38) return;
        setStateAndUi(CURRENT_STATE_ERROR);
        callBack(VideoAllCallBack::onPlayError);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public void onVideoSizeChanged() {
        if (mTextureView != null) mTextureView.setLayoutParams(textureLayoutParams());
    }

    /** A player taken off the screen while it owns its manager stops the video. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTask);
        if (mUrl != null && getGSYVideoManager().listener() == this) releaseVideos();
    }
}
