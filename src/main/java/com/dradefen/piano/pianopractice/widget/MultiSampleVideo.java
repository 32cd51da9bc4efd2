/*
 * Extends the GSY standard player so that several players can coexist, each routed to its own
 * AppVideoManager instance chosen by getKey() from the play position and play tag. The manager
 * lookup, back-from-fullscreen handling and release all use that key, so a player's position and
 * tag must be set before it plays. It also loads a Glide video-frame thumbnail, can hide its
 * progress controls, and forwards long presses to an optional listener.
 */
package com.dradefen.piano.pianopractice.widget;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class MultiSampleVideo extends StandardGSYVideoPlayer {
    private static final String TAG = "MultiSampleVideo";

    public ImageView thumbImage;
    public TextView currentTime;
    public TextView totalTime;
    public ProgressBar bottomProgress;
    public SeekBar seekBar;

    public MultiSampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept so startWindowFullscreen can load the same thumbnail into the fullscreen player.
     */
    public String url;
    public int thumbSize;
    public void loadThumb(String url, int thumbSize){
        this.url = url;
        this.thumbSize = thumbSize;
        // frame() asks Glide for the video frame at 1,000,000 microseconds, one second in;
        // thumbSize is passed to placeholder and error, which take a drawable resource id.
        RequestOptions options = new RequestOptions().frame(1000000L).centerCrop().error(thumbSize).placeholder(thumbSize);
        Glide.with(getContext().getApplicationContext()).setDefaultRequestOptions(options).load(url).into(thumbImage);
    }

    /**
     * Works only after init has found these views.
     */
    public void hideControls(){
        currentTime.setVisibility(View.GONE);
        totalTime.setVisibility(View.GONE);
        bottomProgress.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
    }

    @Override
    public boolean backFromFull(Context context) {
        return AppVideoManager.handleBackPressed(context, getKey());
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Gives the per-key manager the application context on every lookup, then returns that
        // same instance.
        AppVideoManager.getInstanceByKey(getKey()).initContext(getContext().getApplicationContext());
        return AppVideoManager.getInstanceByKey(getKey());
    }

    @Override
    public int getFullId() {
        return R.id.custom_full_id;
    }

    @Override
    public int getSmallId() {
        return R.id.custom_small_id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }


    public String getKey() {
        // A position of -22 or an empty tag is logged as never set, but a key is still built from
        // whatever values are present.
        if (mPlayPosition == -22) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }
        // Example: position 3 with tag "list" gives "MultiSampleVideo3list".
        return TAG + mPlayPosition + mPlayTag;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Looked up after super.init inflates getLayoutId(), so these fields are null until init
        // runs.
        thumbImage = findViewById(R.id.thumbImage);
        currentTime = findViewById(R.id.current);
        totalTime = findViewById(R.id.total);
        bottomProgress = findViewById(R.id.bottom_progressbar);
        seekBar = findViewById(R.id.progress);
        // Keeps the thumbnail layer visible while the state is -1, normal or error.
        if(mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // Replaces the inherited audio-focus listener with one that does nothing, so focus changes
        // do not affect this player.
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
    }

    @Override
    public void releaseVideos() {
        AppVideoManager.releaseByKey(getKey());
    }


    public interface OnKeyLongPressListener {
        void onLongPress();
    }

    public OnKeyLongPressListener keyLongPressListener;
    public void setOnKeyLongPress(OnKeyLongPressListener listener){
        this.keyLongPressListener = listener;
    }

    @Override
    public void touchLongPress(MotionEvent e) {
        super.touchLongPress(e);

        // Runs after the base long-press handling; the listener is optional.
        if(keyLongPressListener != null)
            keyLongPressListener.onLongPress();

    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The returned floating player has its start button hidden and its reference cleared.
        MultiSampleVideo player = (MultiSampleVideo) super.showSmallVideo(size, actionBar, statusBar);
        player.mStartButton.setVisibility(GONE);
        player.mStartButton = null;
        return player;
    }


    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Loads this player's stored url and thumbnail resource into the returned fullscreen
        // player.
        MultiSampleVideo player = (MultiSampleVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        player.loadThumb(url, thumbSize);

        return player;
    }

}
