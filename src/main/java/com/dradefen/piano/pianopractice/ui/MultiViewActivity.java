/*
 * Shows a practice piece as a horizontally scrolling SVG score in a WebView, kept in step with one
 * audible video of the first demonstration and muted side videos of further demonstrations.
 * Startup runs loadMusic, which requests the cursor JSON and builds the players, then
 * loadScoreFromUrl fetches the SVG, buildScoreHtml trims it and posts its width, and the JSON
 * arrives through onDownloadEvent into loadScoreJson. Handler messages poll until the WebView
 * height, the SVG scale and the JSON page width all exist, and then computeCursorPositions turns
 * cursors into pixel and time tables. During playback a 20 ms Timer advances the scroll between
 * cursors, while seeks and drags snap to the nearest cursor and redraw the clef, key and time
 * signature overlay on the left. View and scroll state is touched on the main thread, except the
 * SVG measurements that buildScoreHtml writes from the network thread.
 */
package com.dradefen.piano.pianopractice.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.ui.PlayerView;

import androidx.annotation.Nullable;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import app.binding.MultiViewBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.ChangeSign;
import com.dradefen.piano.pianopractice.entity.CursorInfo;
import com.dradefen.piano.pianopractice.entity.Demonstration;
import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.logic.LogicAdditional;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicFileCache;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.myutils.FileUtils;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.widget.ReportDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiViewActivity extends BaseActivity {

    /**
     * Used only halved, to size playerStates, which gives ten slots indexed by player view tag: 0
     * for the main view and 1 and up for side views.
     */
    private final int PLAYER_LIMITS = 20;
    private MultiViewBinding binding;
    /**
     * Filled by loadScoreJson in file order, which skips the work once it holds cursors. The
     * tables built by computeCursorPositions run parallel to it, so list position i means the same
     * cursor everywhere.
     */
    public ArrayList<CursorInfo> cursorInfos;
    /**
     * Keyed by cursor number, each entry holding every change sign the JSON lists at that cursor.
     * Clefs, key signatures and everything else, treated as time signatures, go into separate
     * maps.
     */
    public Map<Integer, ArrayList<ChangeSign>> clefSigns, toneMarkSigns, timeSignSigns;
    /**
     * bassClefShown and timeSigShown turn true after the first clef and the first time signature
     * are drawn, so only those first draws may widen their overlay columns.
     */
    private boolean bassClefShown, toneMarkShown, timeSigShown;
    /**
     * Side players are added in view order and the main player last, so list order differs from
     * view tags. Code that needs one player's identity uses the tag; this list only counts the
     * players and pauses, plays, seeks or releases all of them together.
     */
    private List<ExoPlayer> players = new ArrayList<>();
    private String musicKey;
    /**
     * Runs on the main looper. Messages 10, 30 and 40 re-post themselves until their inputs exist,
     * 20 is the 30-second load timeout, 50 redraws signs for a cursor and 60 snapshots the shown
     * player's position.
     */
    private Handler uiHandler;
    private int demoId;
    /**
     * pageWidth comes from the JSON "page-width" and stays 0 until loadScoreJson runs.
     * firstTimeSigX is the x of the first time signature in the SVG, staffScale stays 0 until
     * computeScale runs, and ratio is the screen density.
     */
    private float pageWidth,
            firstTimeSigX,
            staffScale,//谱表缩放比例
            ratio;

    /**
     * Mirrors the first demonstration's status. Only onAdditionalEvent changes it, after the
     * server confirms, not the click itself.
     */
    private boolean collected;

    /**
     * Without a music_id extra, musicKey stays null and is passed unchanged to the lookups in
     * loadMusic, loadScoreJson and onAdditionalEvent.
     */
    @Override
    public void readIntentExtras() {//初始化的数据
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && bundle.containsKey("music_id")) {
            musicKey = bundle.getString("music_id");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) { //初始化的界面
        super.onCreate(savedInstanceState);
        binding = MultiViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Screen density, used for the fixed left offset of cursors and in the staff line spacing
        // of overlay images.
        ratio = getResources().getDisplayMetrics().density;

        setupToolbar();

        WebSettings settings = binding.webview.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");

        //监听 webView  滑动
        binding.webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Previous X minus current X, so a finger moving left scrolls right. For
                    // example, touchX 500 and then rawX 470 give delta 30, moving the score 30 px
                    // forward.
                    float deltaX = touchX - event.getRawX();
                    scrollByDelta((int) deltaX);
                    touchX = event.getRawX();

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stops scrollLayout from taking over the gesture once the drag starts.
                    binding.scrollLayout.requestDisallowInterceptTouchEvent(true);
                    touchX = event.getRawX();

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchX = 0;
                    // On release the score snaps to the nearest cursor and every player seeks to
                    // that cursor's time.
                    seekToPosition();
                }
                return true;
            }
        });

        cursorInfos = new ArrayList<>();
        clefSigns = new HashMap<>();
        timeSignSigns = new HashMap<>();
        toneMarkSigns = new HashMap<>();

        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Posted 200 ms after the page loads; it also needs scale from message 30. It
                    // builds the cursor tables from whatever cursorInfos holds at that moment,
                    // since no other method here calls computeCursorPositions.
                    case 10:
                        //获取第一小节
                        if (binding.webview.getHeight() > 300 && scale != 0) {
                            //初始化
                            updateSignsForCursor(0, true);

                            computeCursorPositions();
                        } else {
                            //加载到WebView完成后，如果立即获取WebView的信息获取不到
                            uiHandler.sendEmptyMessageDelayed(10, 100);
                        }
                        break;
                    // Sent 30 s ahead by loadScoreFromUrl and removed by message 40 or by a
                    // failure path. If it fires, loading has not finished, so the screen closes.
                    case 20:
                        //超时处理
                        Toast.makeText(getApplicationContext(), "加载超时", Toast.LENGTH_LONG).show();
                        finish();
                        break;
                    case 30://根据 svg 宽度与 pageWidth 计算倍率
                        if (pageWidth == 0) {
                            // msg.obj is the SVG width as a boxed Double from buildScoreHtml.
                            // While the JSON page width is missing, the message is copied, because
                            // the original is recycled after handling, and retried every 100 ms.
                            // Example: SVG width 12000 and page width 6000 give scale 2.0, the
                            // factor applied to JSON x values.
                            Message msg1 = Message.obtain(msg);
                            uiHandler.sendMessageDelayed(msg1, 100);
                        } else {
                            scale = ((double) msg.obj) / pageWidth;
                        }
                        break;
                    case 40://等待倍率计算完成
                        if (scale != 0) {
                            // Once scale exists, the loading indicator goes and the timeout is
                            // cancelled; before that, this message polls every 50 ms.
                            hideLoading();
                            uiHandler.removeMessages(20);
                        } else {
                            uiHandler.sendEmptyMessageDelayed(40, 50);
                        }
                        break;

                    case 50://更新游标处的谱号、调号和拍号
                        // Posted by seekToCursor with the cursor's list index in arg1.
                        updateSignsForCursor(msg.arg1, true);
                        break;

                    case 60:
                        //暂停 位置记录
                        playbackPosition = binding.videoPlayer.getPlayer().getContentPosition();
                        break;
                }
            }
        };
        loadMusic();
    }

    /**
     * Returns silently when no local detail exists, before any loading indicator or timeout is set
     * up.
     */
    private void loadMusic() {
        //加载信息
        Music musicBean = LogicMusic.getInstance().getLocalMusicDetail(musicKey);
        if (null == musicBean) {
            return;
        }
        binding.tvMusicName.setText(musicBean.getMusicName());

        if (TextUtils.isEmpty(musicBean.getMusicMaker())) {
            binding.tvAuthor.setVisibility(View.GONE);
        } else {
            binding.tvAuthor.setText("作者:" + musicBean.getMusicMaker());
        }
        String jsonUrl = DisplayTextUtil.toAbsoluteUrl(musicBean.getHorizontalJson());
        // Starts the cursor JSON download; its completion comes back as a DownloadEvent to
        // onDownloadEvent.
        LogicDownload.getInstance().download(jsonUrl, LogicFileCache.FILE_TYPE_JSON);

        List<Demonstration> demonstrations = musicBean.getMultiViewDemo();
        // Without demonstrations only the score loads. players stays empty and demoId stays 0,
        // which makes the favourite button do nothing.
        if (null == demonstrations || demonstrations.size() <= 0) {
            loadScoreFromUrl(DisplayTextUtil.toAbsoluteUrl(musicBean.getHorizontalImg()));
            return;
        }

        //处理播放
        Demonstration demonstration;
        // Starts at 1: every demonstration after the first gets a muted, controller-less side
        // view, and the first is built below as the main player.
        for (int i = 1; i < demonstrations.size(); i++) {
            demonstration = demonstrations.get(i);

            // Zero width with weight 1 gives each side view an equal share of smallLayout's width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.0f;

            ExoPlayer player = new ExoPlayer.Builder(this).build();
            PlayerView playerView = new PlayerView(this);
            playerView.setUseController(false);
            playerView.setPlayer(player);
            // Side players are muted and no other line changes volumes, so the first
            // demonstration's player stays the only audible one even after it is swapped into a
            // side view.
            player.setVolume(0);

            playerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two views trade player objects. The listener below keeps reading the
                    // captured playerView's tag, so each player reports the same tag whichever
                    // view holds it.
                    ExoPlayer previousPlayer = (ExoPlayer) binding.videoPlayer.getPlayer();
                    binding.videoPlayer.setPlayer(playerView.getPlayer());

                    playerView.setPlayer(previousPlayer);

                    // The clicked view's tag becomes the active index, so only a ready event
                    // carrying that tag restarts the timer.
                    activePlayerIndex = (int) playerView.getTag();
                }
            });

            playerView.getPlayer().addListener(new Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // Playing starts the sync timer only if every player is ready, and any player
                    // stopping pauses all of them.
                    if (isPlaying) {
                        onPlayerReady((int) playerView.getTag());
                    } else {
                        pauseAll();
                    }
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    switch (state) {
                        case Player.STATE_BUFFERING:
                            //暂停
                            pauseAll();
                            // Buffering marks this player not ready, which keeps onPlayerReady
                            // from resuming playback until the player reports STATE_READY again.
                            setPlayerState((int) playerView.getTag(), 0);
                            break;
                        case Player.STATE_READY:
                            //准备
                            setPlayerState((int) playerView.getTag(), 1);
                            break;
                        case Player.STATE_ENDED:
                            // When any player ends, all return to their default position; the main
                            // player's seek then resets the cursor through the analytics listener
                            // below.
                            seekAllToDefault();
                            break;
                    }
                }
            });

            // The tag is set before prepare starts the state callbacks, which cast it to int.
            playerView.setTag(i);
            binding.smallLayout.addView(playerView, layoutParams);

            MediaItem mediaItem = MediaItem.fromUri(DisplayTextUtil.toAbsoluteUrl(demonstration.getContentUrl()));
            player.setMediaItem(mediaItem);
            player.prepare();
            players.add(player);
        }

        // The first demonstration supplies the favourite state, the play count and the report
        // target, and it plays in the main view.
        demonstration = demonstrations.get(0);

        demoId = demonstration.getId();
        LogicMusic.getInstance().addMusicCount(demoId + "");
        // Status 1 means collected, matching what onAdditionalEvent writes back.
        collected = demonstration.getMusicStatus() == 1;
        updateCollectIcon();

        //默认播放
        ExoPlayer mainPlayer = new ExoPlayer.Builder(this).build();
        binding.videoPlayer.setPlayer(mainPlayer);

        binding.videoPlayer.setShowNextButton(false);
        binding.videoPlayer.setShowPreviousButton(false);
        binding.videoPlayer.setShowFastForwardButton(false);
        binding.videoPlayer.setShowRewindButton(false);

        // Same gating as the side listeners, reporting the main view's tag 0.
        binding.videoPlayer.getPlayer().addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    onPlayerReady((int) binding.videoPlayer.getTag());
                } else {
                    pauseAll();
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_BUFFERING:
                        //暂停
                        pauseAll();
                        setPlayerState((int) binding.videoPlayer.getTag(), 0);
                        break;
                    case Player.STATE_READY:
                        //准备
                        setPlayerState((int) binding.videoPlayer.getTag(), 1);
                        break;
                    case Player.STATE_ENDED:
                        seekAllToDefault();
                        break;
                }
            }
        });

        // Tag 0 stays fixed to the main view, and activePlayerIndex starts on it, so the main
        // player's ready event is the one that may start the timer.
        binding.videoPlayer.setTag(0);
        activePlayerIndex = 0;

        MediaItem mediaItem = MediaItem.fromUri(DisplayTextUtil.toAbsoluteUrl(demonstration.getContentUrl()));
        mainPlayer.setMediaItem(mediaItem);
        mainPlayer.prepare();

        // Only seeks reported by the main player object move the cursor. Seeks from seekToPosition
        // land on a cursor's time, so this sync picks that same cursor.
        mainPlayer.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                //主动回调
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    syncCursorToPosition(newPosition.positionMs);
                }
            }
        });

        // With n demonstrations the list holds n players and tags run 0 to n−1. onPlayerReady's
        // scan of the first n slots of playerStates therefore covers every tag despite the
        // different order.
        players.add(mainPlayer);

        loadScoreFromUrl(DisplayTextUtil.toAbsoluteUrl(musicBean.getHorizontalImg()));
    }

    /**
     * Shows the loading indicator and arms the 30-second timeout. onFailure does nothing, so a
     * network failure ends with that timeout closing the screen.
     */
    private void loadScoreFromUrl(String url) {
        showLoading("正在加载", false);
        uiHandler.sendEmptyMessageDelayed(20, 30000);

        OkHttpClient client = new OkHttpClient();
        Request req = new Request.Builder()
                .url(url)
                .build();
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read and parsed on OkHttp's worker thread. buildScoreHtml also posts message 30
                // from here, and only the WebView and toast work moves to the UI thread.
                String body = response.body().string();
                final String html = buildScoreHtml(body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty string means buildScoreHtml rejected the SVG. The timeout is
                        // removed so it cannot fire after finish.
                        if (html.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "曲谱获取失败", Toast.LENGTH_LONG).show();
                            hideLoading();
                            uiHandler.removeMessages(20);
                            finish();
                        } else {
                            binding.webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                            // Message 10 waits for layout and scale before drawing signs and
                            // cursors; message 40 hides the indicator once scale is known.
                            uiHandler.sendEmptyMessageDelayed(10, 200);
                            uiHandler.sendEmptyMessage(40);
                        }
                    }
                });
            }
        });
    }
    /**
     * Null whenever no ticks are scheduled. cancelTimer resets it because a cancelled Timer
     * accepts no new tasks.
     */
    private Timer playbackTimer;
    /**
     * Running playback estimate in milliseconds. tick adds 20, seeks set it to a cursor time, and
     * message 60 replaces it with the player's real position.
     */
    private volatile long playbackPosition;

    /**
     * Runs on the Timer thread and only posts tick to the UI thread, so all scrolling and view
     * changes stay on the main thread.
     */
    public class PlaybackTimerTask extends TimerTask {

        /**
         * Ticks since the last position snapshot.
         */
        public int moveCount;

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tick();
                }
            });
        }

        private void tick() {
            // Each tick of this task stands for 20 ms of playback and is posted from the Timer
            // thread to the UI thread every 20 ms. When the running position reaches the next cursor's start time, the
            // view jumps to that cursor. Until then, the view advances by currentCursorX, which
            // holds a per-tick pixel step rather than a position.
            playbackPosition += 20;
            // Reaching the next cursor's time jumps with cached true, so the estimate keeps
            // running instead of snapping to that cursor's time. Past the last cursor,
            // nextCursorTime is 0, so the jump runs every tick and seekToCursor returns at its
            // bounds check, leaving the view on the last cursor.
            moveCount++;
            //判断是否达到曲谱指定的游标时间线
            if (playbackPosition >= nextCursorTime) {

                //小节线的操作
                seekToCursor(currentCursorIndex + 1, true);
            } else {
                // The step stops at the next cursor's x, so the view never runs past the jump that
                // follows.
                if (scrollX < nextCursorX) {
                    scrollByDelta(currentCursorX);
                }
            }

            //定期记录播放位置
            if (moveCount >= 50) {
                // 50 ticks of 20 ms each, so the position is resynced about once a second.
                uiHandler.sendEmptyMessage(60);
                moveCount = 0;
            }
        }
    }

    /**
     * Start time of each cursor in ms, parallel to cursorInfos.
     */
    private List<Long> cursorTimes;

    /**
     * Scroll pixels per 20 ms tick needed to reach each cursor from the one before.
     */
    private List<Integer> cursorScrollXs;

    /**
     * WebView scroll x of each cursor.
     */
    private List<Integer> cursorPixelXs;
    /**
     * Starts false, so resumePlayback starts the timer only after pausePlayback has run once, as
     * it does through pauseAll from a buffering or stop callback.
     */
    public boolean paused;

    /**
     * scrollX mirrors the WebView's horizontal scroll, since every scroll in the shown code also
     * updates it. offsetX is a fixed left shift set by computeScale, and currentCursorX is the
     * per-tick step toward the next cursor.
     */
    private int scrollX,
            offsetX,
            currentCursorX;

    /**
     * Time and scroll x of the cursor playback is heading for; both are 0 after the last cursor.
     */
    private long nextCursorTime, nextCursorX;

    /**
     * Factor from JSON x to SVG x. It stays 0 until message 30 computes it, and message 10 waits
     * for it.
     */
    private double scale;

    /**
     * Converts each cursor's default_x into a scroll position and its start_time into ms, and adds
     * the per-tick step from the previous cursor. The first cursor's step is measured from scroll
     * 0 at 0 ms.
     */
    private void computeCursorPositions() {
        if (staffScale == 0) computeScale();
        cursorScrollXs = new ArrayList();
        cursorTimes = new ArrayList();
        cursorPixelXs = new ArrayList<>();
        int lx = 0;
        long lt = 0;
        for (int i = 0; i < cursorInfos.size(); i++) {
            CursorInfo cursorInfo = cursorInfos.get(i);
            // Example: default_x 500, scale 2, staffScale 0.5 and offsetX 16 give 500 + 16 = 516.
            int imgX = (int) (cursorInfo.getDefault_x() * scale * staffScale + 0.5) + offsetX;
            // imgX / 4000 is integer division, so the correction only applies from 4000 px on.
            // Example: imgX 9000 at density 3 gives 2 * 3 + 0.5, cast to 6, and imgX becomes 8994.
            float fixX = (int) (imgX / 4000 * ratio + 0.5);
            imgX = (int) (imgX - fixX);
            cursorPixelXs.add(imgX);

            long curTime = (long) (cursorInfo.getStart_time() * 1000);
            // The tick count is the time gap divided by 20 in integer division. Example: from x
            // 100 at 0 ms to x 400 at 2000 ms is 100 ticks, and 300 / 100 + 0.5 truncates to 3 px
            // per tick.
            float velocity = ((float) (imgX - lx)) / ((curTime - lt) / 20) + 0.5f;
            cursorScrollXs.add((int) velocity);
            cursorTimes.add(curTime);
            lx = imgX;
            lt = curTime;
        }

        // Playback begins heading for the first cursor.
        if (cursorScrollXs.size() > 0) {
            currentCursorX = cursorScrollXs.get(0);
            nextCursorTime = cursorTimes.get(0);
            nextCursorX = cursorPixelXs.get(0);
        }
    }

    private float touchX;

    /**
     * Run lazily by every caller that finds staffScale 0. If the WebView has no height yet, the
     * result is 0 and the next caller tries again. offsetX rounds density times 5.4, for example
     * to 16 at density 3.
     */
    private void computeScale() {
        staffScale = (float) (binding.webview.getHeight() / svgHeight);
        offsetX = (int) (ratio * 5.4 + 0.5);
    }

    /**
     * Written by buildScoreHtml on the network thread from the SVG. bottomToneY stays 0 for a
     * two-staff score, and addClefView tests it to tell the layouts apart.
     */
    private double svgHeight,
            topStaffY, midStaffY, bottomStaffY, bottomToneY;

    /**
     * Debug dump of the three sign maps to the log, key by key.
     */
    private void logChangeSigns() {
        Set<Integer> clefKeys = clefSigns.keySet();
        Set<Integer> toneMarkKeys = toneMarkSigns.keySet();
        Set<Integer> timeSignatureKeys = timeSignSigns.keySet();

        Log.i("ssssss", "clefKeys.size(): " + clefKeys.size());
        Log.i("ssssss", "toneMarkKeys.size(): " + toneMarkKeys.size());
        Log.i("ssssss", "timeSignatureKeys.size(): " + timeSignatureKeys.size());

        for (Integer key : clefKeys) {
            for (ChangeSign changeSign : clefSigns.get(key)) {
                Log.i("ssssss", "clefSigns: " + changeSign);
            }
        }

        for (Integer key : toneMarkKeys) {
            for (ChangeSign changeSign : toneMarkSigns.get(key)) {
                Log.i("ssssss", "toneMarkSigns: " + changeSign);
            }
        }

        for (Integer key : timeSignatureKeys) {
            for (ChangeSign changeSign : timeSignSigns.get(key)) {
                Log.i("ssssss", "timeSignatureSigns: " + changeSign);
            }
        }
    }

    /**
     * -1 means before the first cursor; otherwise it holds the list index the view last jumped to.
     */
    private int currentCursorIndex = -1;
    /**
     * Time of the cursor last jumped to, or 0 after a reset; seekToPosition seeks every player to
     * it.
     */
    private long seekPosition;

    /**
     * Jumps the view to a cursor's x and targets the next cursor. cached true comes from the timer
     * and keeps the running estimate; false comes from seeks and drags and resets the estimate to
     * the cursor's time.
     */
    private void seekToCursor(int index, boolean cached) { //游标跳转
        if (staffScale == 0) computeScale();

        // An index out of range, including any index into empty tables, does nothing.
        if (index < 0 || index >= cursorPixelXs.size()) {
            return;
        }

        int x = cursorPixelXs.get(index);
        binding.webview.scrollTo(x, 0);
        scrollX = x;

        seekPosition = cursorTimes.get(index);

        if (!cached) {
            playbackPosition = seekPosition;
        }

        currentCursorIndex = index;
        updateNextCursor(index);

        // The sign redraw is posted as message 50 rather than run inline, so it happens after the
        // current tick or gesture returns.
        Message message = Message.obtain();
        message.arg1 = index;
        message.what = 50;

        uiHandler.sendMessage(message);
    }

    /**
     * For index -1 the target is cursor 0, and for the last cursor or beyond everything is zeroed.
     * With three cursors, index 1 targets cursor 2 and index 2 zeroes the target.
     */
    private void updateNextCursor(int index) {
        if (index < cursorScrollXs.size() - 1) {
            if (index < 0) {
                currentCursorX = cursorScrollXs.get(0);
                nextCursorTime = cursorTimes.get(0);
                nextCursorX = cursorPixelXs.get(0);
            } else {
                currentCursorX = cursorScrollXs.get(index + 1);
                nextCursorTime = cursorTimes.get(index + 1);
                nextCursorX = cursorPixelXs.get(index + 1);
            }
        } else {
            currentCursorX = 0;
            nextCursorTime = 0;
            nextCursorX = 0;
        }
    }

    /**
     * Pausing a player can fire its isPlaying callback and call this again. The flag in
     * pausePlayback keeps the timer cancel and the snapshot to once per pause.
     */
    private void pauseAll() {
        for (ExoPlayer player : players) {
            player.pause();
        }
        pausePlayback();
    }

    /**
     * Cancels ticks and asks message 60 to record the real position for the next resume.
     */
    private void pausePlayback() {
        if (!paused) {
            paused = true;

            cancelTimer();

            uiHandler.sendEmptyMessage(60);
        }
    }


    /**
     * Plays every player only when every slot of playerStates below players.size() is 1. The timer
     * starts only when the reporting player is the active one, so a ready event from another
     * player does not move the score. If any slot is 0, the player that just started is paused
     * again along with the others.
     */
    private void onPlayerReady(int playerIndex) {
        boolean readyAll = true;
        for (int i = 0; i < players.size(); i++) {
            if (playerStates[i] == 0) {
                readyAll = false;
                break;
            }
        }

        if (readyAll) {
            for (ExoPlayer player : players) {
                player.play();
            }

            if (activePlayerIndex == playerIndex) {
                resumePlayback();
            }
        } else {
            pauseAll();
        }
    }

    /**
     * 0 means not ready and 1 means ready, indexed by view tag. The array is zero-filled, so no
     * player counts as ready until it reports STATE_READY.
     */
    private int[] playerStates = new int[PLAYER_LIMITS / 2];
    private int activePlayerIndex = 0;

    private void setPlayerState(int playerIndex, int state) {
        playerStates[playerIndex] = state;
    }

    private void resumePlayback() {
        if (paused) {
            paused = false;
            startTimer();
        }
    }

    /**
     * Runs with 20 ms between runs after a 20 ms delay, matching the 20 ms each tick adds to the
     * estimate.
     */
    private void startTimer() {
        if (playbackTimer == null) {
            playbackTimer = new Timer();
        }
        playbackTimer.schedule(new PlaybackTimerTask(), 20, 20);
    }

    /**
     * Runs when any player reaches its end.
     */
    private void seekAllToDefault() {
        for (ExoPlayer player : players) {
            player.seekToDefaultPosition();
        }
    }

    /**
     * Rewrites the raw SVG by string splits on class attributes and wraps it in HTML. It returns
     * "" to reject input without "svg", without a "/>" after the first Bracket path, with fewer
     * than two TimeSig paths, or without any Clef path. It runs on the network thread and records
     * staff y values, SVG size and firstTimeSigX along the way.
     */
    private String buildScoreHtml(String originalSvg) { //生成 svg 的html

        if (null == originalSvg || !originalSvg.contains("svg")) {
            return "";
        }

        // Splitting on the StaffLines class attribute gives one more piece than there are such
        // elements; piece k starts with element k's remaining attributes.
        String[] items = originalSvg.split(" class=\"StaffLines\"");

        //判断谱表数量
        //双轨
        boolean doubleStaff = (items.length <= 9 * 2 - 3);

        //获取top/bottom/mid 三个的y 轴的坐标信息
        if (doubleStaff) {
            // Each y is the text after the piece's first comma, up to the next space. Pieces 3, 5
            // and 8 give the top, bottom and middle values.
            String topY = items[3].split(",")[1].split(" ")[0];
            String midY = items[8].split(",")[1].split(" ")[0];
            String bottomY = items[5].split(",")[1].split(" ")[0];

            topStaffY = Double.parseDouble(topY);
            bottomStaffY = Double.parseDouble(bottomY);
            midStaffY = Double.parseDouble(midY);

        } else {//三轨
            int line = (items.length - 1) / 3;
            String topY = items[3].split(",")[1].split(" ")[0];
            String bottomY = items[5].split(",")[1].split(" ")[0];
            String midY = items[line + 3].split(",")[1].split(" ")[0];
            String bottomToneY = items[line * 2 + 3].split(",")[1].split(" ")[0];

            topStaffY = Double.parseDouble(topY);
            bottomStaffY = Double.parseDouble(bottomY);
            midStaffY = Double.parseDouble(midY);
            this.bottomToneY = Double.parseDouble(bottomToneY);
        }

        //解析 svg 的整体宽度
        String pageWidthTxt = originalSvg.split(" width=")[1].split(" height=")[0].replace("\"", "").replace("px", "");
        double dwidth = Double.parseDouble(pageWidthTxt);

        // Posted from this worker thread. The double is boxed to Double and unboxed again by the
        // handler's cast.
        Message message = Message.obtain();
        message.what = 30;
        message.obj = dwidth;
        uiHandler.sendMessage(message);


        // Same extraction between " height=" and " viewBox=", giving the height that computeScale
        // divides by.
        String svgHeightTxt = originalSvg.split(" width=")[1].split(" height=")[1].split(" viewBox=")[0].replace("px", "").replace("\"", "");

        svgHeight = Double.parseDouble(svgHeightTxt);

        //删除谱子中的括号 (Bracket)
        String bracketFlag = "<path class=\"Bracket\"";
        String[] heads = originalSvg.split(bracketFlag);
        // The first "/>" piece after the flag is the Bracket element itself. It is dropped, and
        // the text before the flag is kept with the remaining pieces appended.
        String[] tails = heads[1].split("/>");

        String toBoring;

        if (tails.length > 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(heads[0]);
            for (int i = 1; i < tails.length; i++) {
                sb.append(tails[i]);
            }
            toBoring = sb.toString();
        } else {
            return "";
        }

        //删除会影响展示的信息 之--- 重复的 TimeSig 拍子
        String timeSigFlag = "<path class=\"TimeSig\"";
        // Each piece after the first runs from one TimeSig element to the next, so removing flag
        // plus piece deletes that element and everything up to the next TimeSig. The last piece is
        // cut at its first "/>", so removing it takes only its own element.
        items = toBoring.split(timeSigFlag);

        if (items.length < 3) {
            return "";
        }

        items[items.length - 1] = items[items.length - 1].split("/>")[0];

        List<Float> timeSigXs = new ArrayList<>();
        for (int i = 1; i < items.length; i++) {
            // The x is the fifth comma-separated number inside the piece's first parentheses.
            float x = Float.parseFloat(items[i].split("\\(")[1].split("\\)")[0].split(",")[4]);
            timeSigXs.add(x);
        }
        firstTimeSigX = timeSigXs.get(0);
        //删除第一个水平谱第二个拍号 到后面多个重复的拍号  以缩减距离
        int[] indexs = new int[9];
        indexs[0] = 1;
        indexs[1] = 2;
        int indexCount;
        if (doubleStaff) {// 双轨
            // A third signature close to, but not at, the first one's x selects the longer removal
            // set. Otherwise, for xs 50, 50, 900, 900, the last index of 50 is 1, which gives
            // pieces 2 and 1 again, so only pieces 1 and 2 go.
            if (timeSigXs.size() > 4 && !timeSigXs.get(2).equals(timeSigXs.get(0)) && Math.abs(timeSigXs.get(2) - timeSigXs.get(0)) < 10) {
                indexs[2] = 3;
                indexs[3] = timeSigXs.lastIndexOf(timeSigXs.get(2)) + 1;
                indexs[4] = indexs[3] - 1;
                indexs[5] = indexs[3] - 2;
                indexCount = 6;
            } else {
                indexs[2] = timeSigXs.lastIndexOf(timeSigXs.get(1)) + 1;
                indexs[3] = indexs[2] - 1;
                indexCount = 4;
            }
        } else { // 三轨
            // With three staves, the set is built around the last signature at the first one's x,
            // with halving for the middle group. Example for the plain branch: xs 50, 50, 50, 900,
            // 900, 900 give pieces 1, 2, 2, 3, 3, 4, and a repeated number just repeats the same
            // replacement.
            if (timeSigXs.size() > 6 && !timeSigXs.get(2).equals(timeSigXs.get(0)) && Math.abs(timeSigXs.get(2) - timeSigXs.get(0)) < 10) {
                indexs[2] = 3;

                indexs[6] = timeSigXs.lastIndexOf(timeSigXs.get(0)) + 1;
                indexs[7] = indexs[6] + 1;
                indexs[8] = indexs[7] + 1;

                indexs[3] = indexs[6] / 2 + 1;
                indexs[4] = indexs[3] + 1;
                indexs[5] = indexs[4] + 1;
                indexCount = 9;
            } else {
                indexs[4] = timeSigXs.lastIndexOf(timeSigXs.get(0)) + 1;
                indexs[5] = indexs[4] + 1;
                indexs[2] = indexs[4] / 2 + 1;
                indexs[3] = indexs[2] + 1;
                indexCount = 6;
            }
        }

        String target;
        for (int i = 0; i < indexCount; i++) {
            // String.replace removes every occurrence of the exact text, not only the one at that
            // piece's position.
            target = timeSigFlag + items[indexs[i]];
            toBoring = toBoring.replace(target, "");
        }

        //删除位于第一个拍号之前的调号
        String keySigFlag = "<path class=\"KeySig\"";
        items = toBoring.split(keySigFlag);
        // Key signatures placed left of the first time signature are removed, each with the same
        // piece-to-next-element extent as the TimeSig pieces.
        if (items.length > 1) {
            items[items.length - 1] = items[items.length - 1].split("/>")[0];
            for (int i = 1; i < items.length; i++) {
                float x = Float.parseFloat(items[i].split("\\(")[1].split("\\)")[0].split(",")[4]);
                if (x < firstTimeSigX) {// 删除第一个调号
                    target = keySigFlag + items[i];
                    toBoring = toBoring.replace(target, "");
                }
            }
        }

       //删除位于第一个拍号之前的谱号标记

        String clefFlag = "<path class=\"Clef\"";
        items = toBoring.split(clefFlag);
        // A score with no Clef path at all is rejected here.
        if (items.length > 1) {
            items[items.length - 1] = items[items.length - 1].split("/>")[0];
            for (int i = 1; i < items.length; i++) {
                float x = Float.parseFloat(items[i].split("\\(")[1].split("\\)")[0].split(",")[4]);
                if (x < firstTimeSigX) {// 删除第一个谱号
                    target = clefFlag + items[i];
                    toBoring = toBoring.replace(target, "");
                }
            }
        } else {
            return "";
        }

       //将多个重复的小节线 删除一些
        String lineFlag = "<polyline class=\"BarLine\"";

        items = toBoring.split(lineFlag);
        String verticalLineX;
        float lineX;
        // 删除左边重复的竖线
        verticalLineX = items[1].split("points=\"")[1].split("\"/>")[0].split(",")[0]; //第一条竖线
        for (int i = 1; i < items.length; i++) {
            lineX = Float.parseFloat(items[i].split("points=\"")[1].split("\"/>")[0].split(",")[0]);
            if (lineX == Float.parseFloat(verticalLineX)) { //第一条竖线 所在的字段
                target = lineFlag + items[i];
                toBoring = toBoring.replace(target, "");
            }
        }

        // Fixed body margins of 150 px left and 350 px right, plus a 350 px right margin on every
        // svg tag, pad the score on both sides.
        String htmlHead = "<html><head><style>img{width:100% !important;}</style></head><body style='margin-left:150px;margin-right:350px;margin-top:0;margin-bottom:0;padding:0'>";
        String htmlContent = toBoring.replace("<svg", "<svg style=\"margin-right:350px;\"");
        String htmlEnd = "</body></html>";

        return htmlHead + htmlContent + htmlEnd;
    }

    /**
     * Runs when the main player reports a seek. It maps the player position to the nearest cursor
     * by start time and moves the view there without seeking the players.
     */
    private void syncCursorToPosition(long playerPosition) {
        long lastTime = 0;
        int cursorIndex = cursorInfos.size() - 1;
        for (int i = 0; i < cursorInfos.size(); i++) {
            CursorInfo ci = cursorInfos.get(i);
            long time = (long) (ci.getStart_time() * 1000);
            // A position before the first cursor is measured against 0 ms. Example: with the first
            // cursor at 1000 ms, position 100 resets to the start, but 900 snaps to cursor 0.
            if (time < playerPosition) {
                lastTime = time;
            } else {
                cursorIndex = i;
                // 离前一个游标更近时取前一个
                if ((playerPosition - lastTime) <= (time - playerPosition)) {
                    // Ties go to the earlier cursor. A position at or before the first cursor
                    // leaves the index negative and resets to the start; a position after every
                    // cursor keeps the last cursor. For
                    // example, with cursors at 0 and 2000 ms, position 900 picks cursor 0.
                    cursorIndex--;
                }

                break;
            }
        }
        // The reset mirrors the one in seekToPosition: scroll 0, cursor -1, the first cursor as
        // target, and signs drawn for list entry 0.
        if (cursorIndex < 0) {
            binding.webview.scrollTo(0, 0);
            scrollX = 0;
            seekPosition = 0;

            currentCursorIndex = -1;
            playbackPosition = 0;

            updateNextCursor(-1);

            updateSignsForCursor(0, true);
        } else {
            // cached false resets the playback estimate to the chosen cursor's time.
            seekToCursor(cursorIndex, false);
        }
    }


    /**
     * Widths of the overlay's clef, key signature and time signature columns. Their sum is the
     * overlay width, and each column's x is the sum of the widths before it.
     */
    private int marginWidths[] = {0, 0, 0};

    /**
     * Draws one staff's clef into the overlay, replacing any earlier clef for that staff, and on
     * first use adds the shared bar line and a blank staff strip. initLayout lets the clef column
     * grow to fit.
     */
    private void addClefView(String type, String clefPart, boolean initLayout) { //生成左侧的曲谱标记
        RelativeLayout.LayoutParams blankLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blankLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setScaleType(ImageView.ScaleType.FIT_END);

        ImageView blankImageView = new ImageView(this);
        blankImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Image height from the staff span. Example: a span of 40, staffScale 0.5 and density 3
        // give 40 * 0.5 * 2 * 2.267 + 3 + 0.5 ≈ 94.2, used as 94 px.
        float staffLineSpace = (float) ((bottomStaffY - topStaffY) * staffScale * 2 * 2.267 + ratio + 0.5);

        // The width comes from the treble clef's aspect ratio even for a bass clef, so both clefs
        // take the same width.
        int[] size = FileUtils.decodeResourceSize(this, R.mipmap.treble_clef);
        int intW = (int) ((float) size[0] / size[1] * staffLineSpace + 0.5);
        layoutParams.width = intW;
        // The blank strip spans the full screen width.
        blankLayoutParams.width = DisplayUtils.getScreenWidth(getApplicationContext());
        layoutParams.height = blankLayoutParams.height = (int) staffLineSpace;


        if (type.equals("BassClef")) {
            imageView.setImageResource(R.mipmap.bass_clef);
        } else if (type.equals("TrebleClef")) {
            imageView.setImageResource(R.mipmap.treble_clef);
        }

        blankImageView.setImageResource(R.mipmap.kongbaiwuxianpu);

        float yPosition = 0;
        String tag = "";
        String tagBlank = "";

        int index = 0;
        // Parts "0", "1" and "2" select the top, middle and lowest staff. Any other value leaves y
        // at 0, the tags empty and index 0.
        switch (clefPart) {
            case "0":// top
                yPosition = (int) (topStaffY * staffScale - staffLineSpace / 2 + 0.5);
                tag = "topClef";
                tagBlank = "topBlank";
                index = 0;
                break;
            case "1":// mid
                yPosition = (int) (midStaffY * staffScale - staffLineSpace / 2 + 0.5);
                tag = "midClef";
                tagBlank = "midBlank";

                index = 1;
                break;
            case "2":// bottom
                yPosition = (int) (bottomToneY * staffScale - staffLineSpace / 2 + 0.5);
                tag = "bottomClef";
                tagBlank = "bottomBlank";

                index = 2;
                break;
        }
        // 谱号变化时加上 change 前缀，供调号选择图片
        if (type.equals(signKeys[index])) {
            signKeys[index] = type;
        } else {
            // signKeys starts null, so the first clef drawn on each staff also gets the change
            // prefix.
            signKeys[index] = "change" + type;
        }

        imageView.setTag(tag);
        blankImageView.setTag(tagBlank);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.imageLayout.getLayoutParams();
        imageView.setY(yPosition);
        imageView.setX(2.0F);
        blankImageView.setY(yPosition);
        if (initLayout) {
            // Only the first clef draw widens the clef column, and only upward.
            marginWidths[0] = intW > marginWidths[0] ? intW : marginWidths[0];
            params.width = marginWidths[0] + marginWidths[1] + marginWidths[2];
        }
        binding.imageLayout.setLayoutParams(params);

        View barLineView;
        // The bar line is created once, 2 px wide. Its y and height depend on whether a third
        // staff exists, which bottomToneY > 0 signals.
        if ((barLineView = binding.imageLayout.findViewWithTag("barLine")) == null) {
            int midMargin = (int) (staffScale * ((bottomStaffY - topStaffY) / 2));

            float staffY = (int) (staffScale * topStaffY - staffLineSpace / 2 + 0.5);
            int y;
            int height;
            if (bottomToneY > 0) {
                y = (int) (staffY) + midMargin * 3 - 2;
                height = (int) ((bottomToneY - topStaffY + (bottomStaffY - topStaffY) * 2) * staffScale + 0.5);
            } else {
                y = (int) (staffY) + midMargin * 3 - 3;
                height = (int) ((midStaffY - topStaffY + (bottomStaffY - topStaffY) * 2) * staffScale + 0.5);
            }

            RelativeLayout.LayoutParams chunkParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            chunkParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            chunkParam.width = 2;
            chunkParam.height = height;

            barLineView = new View(this);
            barLineView.setTag("barLine");
            barLineView.setBackgroundColor(Color.BLACK);
            barLineView.setY(y);
            binding.imageLayout.addView(barLineView, chunkParam);
        }


        // Replaces the previous clef for this staff.
        View clefView = binding.imageLayout.findViewWithTag(tag);
        if (clefView != null) {
            binding.imageLayout.removeView(clefView);
        }

        binding.imageLayout.addView(imageView, layoutParams);

        // The blank strip is added once per staff and never replaced.
        if (binding.blankStaffLayout.findViewWithTag(tagBlank) == null) {
            binding.blankStaffLayout.addView(blankImageView, blankLayoutParams);
        }
    }

    /**
     * cursorIndex is a list index, and the sign lookups use that cursor's number. Clefs go first
     * because addToneMarkView reads the clef state they leave in signKeys. Every caller here
     * passes execute true, and a negative index hides the overlay.
     */
    private void updateSignsForCursor(int cursorIndex, boolean execute) {
        if (staffScale == 0) {
            computeScale();
        }

        if (cursorIndex < 0) {
            binding.imageLayout.setVisibility(View.GONE);
        } else {
            // Before the JSON is parsed there is nothing to look up, and the overlay keeps its
            // current visibility.
            if (cursorInfos.isEmpty()) {
                return;
            }
            int cursorNumber = cursorInfos.get(cursorIndex).getCursorNumber();
            showClefsAt(cursorNumber, execute);
            showToneMarksAt(cursorNumber, execute);
            showTimeSignaturesAt(cursorNumber, execute);

            if (binding.imageLayout.getVisibility() == View.GONE) {
                binding.imageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The parameter holds a cursor number. Without signs at this exact number, it draws the latest
     * set below it: with keys 1 and 12, cursor 8 draws the set at 1. The search starts at 0 and
     * never picks it, so with no key below, the set at key 0 is drawn if one exists, and otherwise
     * nothing is.
     */
    private void showClefsAt(int cursorIndex, boolean execute) {
        if (clefSigns.containsKey(cursorIndex)) {
            drawClefs(clefSigns.get(cursorIndex));
        } else if (execute) {
            Set<Integer> cursors = clefSigns.keySet();
            int maxCursor = 0;
            for (Integer c : cursors) {
                if (c < cursorIndex && c > maxCursor) {
                    maxCursor = c;
                }
            }
            drawClefs(clefSigns.get(maxCursor));
        }
    }

    /**
     * Only bass and treble clefs are drawn; other clef types are skipped.
     */
    private void drawClefs(ArrayList<ChangeSign> clefs) {
        if (clefs == null || clefs.isEmpty()) {
            return;
        }
        for (ChangeSign cs : clefs) {
            switch (cs.getClassType()) {
                case "BassClef":
                case "TrebleClef":
                    addClefView(cs.getClassType(), cs.getClassPart(), !bassClefShown);
                    bassClefShown = true;
                    break;
            }
        }
    }

    /**
     * Same nearest-earlier search as showClefsAt, applied to time signatures.
     */
    private void showTimeSignaturesAt(int cursorIndex, boolean execute) {
        if (timeSignSigns.containsKey(cursorIndex)) {
            drawTimeSignatures(timeSignSigns.get(cursorIndex));
        } else if (execute) {
            Set<Integer> cursors = timeSignSigns.keySet();
            int maxCursor = 0;
            for (Integer c : cursors) {
                if (c < cursorIndex && c > maxCursor) {
                    maxCursor = c;
                }
            }
            drawTimeSignatures(timeSignSigns.get(maxCursor));
        }
    }

    /**
     * Numerators are padded to two characters, so " 4_4" matches and "4_4" would not. Unlisted
     * types are skipped.
     */
    private void drawTimeSignatures(ArrayList<ChangeSign> timeSigs) {
        if (timeSigs == null || timeSigs.isEmpty()) {
            return;
        }
        for (ChangeSign cs : timeSigs) {
            switch (cs.getClassType()) {
                case " 1_4":
                case " 2_2":
                case " 2_4":
                case " 3_2":
                case " 3_4":
                case " 3_8":
                case " 4_2":
                case " 4_4":
                case " 5_4":
                case " 5_8":
                case " 6_4":
                case " 6_8":
                case " 7_8":
                case " 9_8":
                case "12_8":
                case " 9_16":
                    addTimeSignatureView(cs.getClassType(), cs.getClassPart(), !timeSigShown);
                    timeSigShown = true;
                    break;
            }
        }
    }

    /**
     * A key signature at this exact cursor also redraws the time signature, taken from the latest
     * earlier set if none is at this cursor. The fallback passes the found key as the cursor,
     * which is the value addToneMarkView compares to skip redraws.
     */
    private void showToneMarksAt(int cursorIndex, boolean execute) {
        if (toneMarkSigns.containsKey(cursorIndex)) {
            drawToneMarks(toneMarkSigns.get(cursorIndex), cursorIndex);
            if (!timeSignSigns.containsKey(cursorIndex)) {
                showTimeSignaturesAt(cursorIndex, true);
            }
        } else if (execute) {
            Set<Integer> cursors = toneMarkSigns.keySet();
            int maxCursor = 0;
            for (Integer c : cursors) {
                if (c < cursorIndex && c > maxCursor) {
                    maxCursor = c;
                }
            }
            drawToneMarks(toneMarkSigns.get(maxCursor), maxCursor);
        }
    }

    /**
     * No key signature clears the top and middle staff marks through the "no" type; the lowest
     * staff's mark is left as it is.
     */
    private void drawToneMarks(ArrayList<ChangeSign> toneMarks, int cursorIndex) {
        if (toneMarks == null || toneMarks.isEmpty()) {
            //清空数据
            addToneMarkView("no", "0", cursorIndex);
            addToneMarkView("no", "1", cursorIndex);
            toneMarkShown = false;
        } else {
            for (ChangeSign cs : toneMarks) {
                if (cs.getClassType().contains("sharps") || cs.getClassType().contains("flats")|| cs.getClassType().contains("shapes")) {
                    addToneMarkView(cs.getClassType(), cs.getClassPart(), cursorIndex);
                    toneMarkShown = true;
                }
            }
        }
    }

    // 0-2: 各谱表当前谱号, 3-5: 各谱表最近绘制调号的游标
    private String[] signKeys = new String[9];

    /**
     * Draws or clears one staff's key signature. If the clef has not changed and this staff's mark
     * was last drawn for the same cursor, it returns at once. After a clef change, it consumes the
     * change prefix and may pick the other image variant.
     */
    private void addToneMarkView(String type, String classPart, int cursorIndex) { //生成曲谱的音阶标识
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setScaleType(ImageView.ScaleType.FIT_END);

        float staffLineSpace = (float) ((bottomStaffY - topStaffY) * staffScale * 2 * 2.267 + ratio + 0.5);

        float yPosition = 0;
        String tag = "";

        int restIndex = -1;
        int keyNum = -1;
        int index = 0;
        switch (classPart) {
            case "0":// top
                yPosition = (int) (topStaffY * staffScale - staffLineSpace / 2 + 0.5);
                tag = "topToneMark";

                index = 0;
                break;
            case "1":// mid
                yPosition = (int) (midStaffY * staffScale - staffLineSpace / 2 + 0.5);
                tag = "midToneMark";
                index = 1;
                break;
            case "2":// bottom
                yPosition = (int) (bottomToneY * staffScale - staffLineSpace / 2 + 0.5);
                tag = "bottomToneMark";
                index = 2;
                break;
        }


        // keyNum becomes 0 after a change to bass clef and 1 after a change to treble clef, and
        // stays -1 when no change is pending.
        if (signKeys[index].contains("change")) {
            //清除谱号变化标记
            if (signKeys[index].contains("BassClef")) {
                keyNum = 0;
            } else if (signKeys[index].contains("TrebleClef")) {
                keyNum = 1;
            }
            signKeys[index] = signKeys[index].replace("change", "");
        } else {
            // The stored cursor number from the last drawn mark; an equal number means the view
            // already shows it.
            if (signKeys[index + 3] != null && !signKeys[index + 3].isEmpty() && Integer.parseInt(signKeys[index +3]) == cursorIndex) {
                return;
            }
        }
        int imgId = 0;
        if (!type.contains("no")) {
            // Each type maps to an even restIndex for a _0 suffix and to the odd one after it for
            // _1. Any other type, including those matched only by "shapes", keeps restIndex -1,
            // leaves imgId at 0 and takes the clearing path below.
            switch (type) {
                case "1_sharps_0":
                    restIndex = 4;
                    break;
                case "1_sharps_1":
                    restIndex = 5;
                    break;
                case "2_sharps_0":
                    restIndex = 2;
                    break;
                case "2_sharps_1":
                    restIndex = 3;
                    break;
                case "3_sharps_0":
                    restIndex = 0;
                    break;
                case "3_sharps_1":
                    restIndex = 1;
                    break;
                case "4_sharps_0":
                    restIndex = 24;
                    break;
                case "4_sharps_1":
                    restIndex = 25;
                    break;
                case "5_sharps_0":
                    restIndex = 22;
                    break;
                case "5_sharps_1":
                    restIndex = 23;
                    break;
                case "6_sharps_0":
                    restIndex = 20;
                    break;
                case "6_sharps_1":
                    restIndex = 21;
                    break;
                case "7_sharps_0":
                    restIndex = 18;
                    break;
                case "7_sharps_1":
                    restIndex = 19;
                    break;
                case "1_flats_0":
                    restIndex = 8;
                    break;
                case "1_flats_1":
                    restIndex = 9;
                    break;
                case "2_flats_0":
                    restIndex = 16;
                    break;
                case "2_flats_1":
                    restIndex = 17;
                    break;
                case "3_flats_0":
                    restIndex = 10;
                    break;
                case "3_flats_1":
                    restIndex = 11;
                    break;
                case "4_flats_0":
                    restIndex = 26;
                    break;
                case "4_flats_1":
                    restIndex = 27;
                    break;
                case "5_flats_0":
                    restIndex = 12;
                    break;
                case "5_flats_1":
                    restIndex = 13;
                    break;
                case "6_flats_0":
                    restIndex = 6;
                    break;
                case "6_flats_1":
                    restIndex = 7;
                    break;
                case "7_flats_0":
                    restIndex = 14;
                    break;
                case "7_flats_1":
                    restIndex = 15;
                    break;

            }
            // An even restIndex switches to the _1 image after a change to bass clef, and an odd
            // one to the _0 image after a change to treble clef. Otherwise the type's own variant
            // is used. Example: "2_sharps_0" after a change to bass clef gives s2_sharps_1.
            switch (restIndex) {
                case 0:
                    imgId = keyNum == 0 ? R.mipmap.s3_sharps_1 : R.mipmap.s3_sharps_0;
                    break;
                case 1:
                    imgId = keyNum == 1 ? R.mipmap.s3_sharps_0 : R.mipmap.s3_sharps_1;
                    break;
                case 2:
                    imgId = keyNum == 0 ? R.mipmap.s2_sharps_1 : R.mipmap.s2_sharps_0;
                    break;
                case 3:
                    imgId = keyNum == 1 ? R.mipmap.s2_sharps_0 : R.mipmap.s2_sharps_1;
                    break;
                case 4:
                    imgId = keyNum == 0 ? R.mipmap.s1_sharps_1 : R.mipmap.s1_sharps_0;
                    break;
                case 5:
                    imgId = keyNum == 1 ? R.mipmap.s1_sharps_0 : R.mipmap.s1_sharps_1;
                    break;
                case 6:
                    imgId = keyNum == 0 ? R.mipmap.f6_flats_1 : R.mipmap.f6_flats_0;
                    break;
                case 7:
                    imgId = keyNum == 1 ? R.mipmap.f6_flats_0 : R.mipmap.f6_flats_1;
                    break;
                case 8:
                    imgId = keyNum == 0 ? R.mipmap.f1_flats_1 : R.mipmap.f1_flats_0;
                    break;
                case 9:
                    imgId = keyNum == 1 ? R.mipmap.f1_flats_0 : R.mipmap.f1_flats_1;
                    break;
                case 10:
                    imgId = keyNum == 0 ? R.mipmap.f3_flats_1 : R.mipmap.f3_flats_0;
                    break;
                case 11:
                    imgId = keyNum == 1 ? R.mipmap.f3_flats_0 : R.mipmap.f3_flats_1;
                    break;
                case 12:
                    imgId = keyNum == 0 ? R.mipmap.f5_flats_1 : R.mipmap.f5_flats_0;

                    break;
                case 13:
                    imgId = keyNum == 1 ? R.mipmap.f5_flats_0 : R.mipmap.f5_flats_1;
                    break;
                case 14:
                    imgId = keyNum == 0 ? R.mipmap.f7_flats_1 : R.mipmap.f7_flats_0;
                    break;
                case 15:
                    imgId = keyNum == 1 ? R.mipmap.f7_flats_0 : R.mipmap.f7_flats_1;
                    break;
                case 16:
                    imgId = keyNum == 0 ? R.mipmap.f2_flats : R.mipmap.f2_flats_0;

                    break;
                    case 17:
                    imgId = keyNum == 1 ? R.mipmap.f2_flats_0 : R.mipmap.f2_flats;
                    break;
                case 18:
                    imgId = keyNum == 0 ? R.mipmap.s7_sharps_1 : R.mipmap.s7_sharps_0;
                    break;
                case 19:
                    imgId = keyNum == 1 ? R.mipmap.s7_sharps_0 : R.mipmap.s7_sharps_1;
                    break;
                case 20:
                    imgId = keyNum == 0 ? R.mipmap.s6_sharps_1 : R.mipmap.s6_sharps_0;
                    break;
                case 21:
                    imgId = keyNum == 1 ? R.mipmap.s6_sharps_0 : R.mipmap.s6_sharps_1;
                    break;
                case 22:
                    imgId = keyNum == 0 ? R.mipmap.s5_sharps_1 : R.mipmap.s5_sharps_0;
                    break;
                case 23:
                    imgId = keyNum == 1 ? R.mipmap.s5_sharps_0 : R.mipmap.s5_sharps_1;
                    break;
                case 24:
                    imgId = keyNum == 0 ? R.mipmap.s4_sharps_1 : R.mipmap.s4_sharps_0;
                    break;
                case 25:
                    imgId = keyNum == 1 ? R.mipmap.s4_sharps_0 : R.mipmap.s4_sharps_1;
                    break;
                case 26:
                    imgId = keyNum == 0 ? R.mipmap.f4_flats_1 : R.mipmap.f4_flats_0;
                    break;
                case 27:
                    imgId = keyNum == 1 ? R.mipmap.f4_flats_0 : R.mipmap.f4_flats_1;
                    break;
            }
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.imageLayout.getLayoutParams();
        // Clearing collapses the key column and removes the old view. The stored cursor is not
        // updated, so a later key signature for the same cursor is not skipped.
        if (imgId == 0) {
            marginWidths[1] = 0;
            params.width = marginWidths[0] + marginWidths[1] + marginWidths[2];
            binding.imageLayout.setLayoutParams(params);

            View oldView = binding.imageLayout.findViewWithTag(tag);
            if (oldView != null) {
                binding.imageLayout.removeView(oldView);
            }
            return;
        }

        // Recorded so that revisiting this cursor on the same clef does not rebuild the view.
        signKeys[index + 3] = cursorIndex + "";

        imageView.setImageResource(imgId);
        int[] size = FileUtils.decodeResourceSize(this, imgId);

        int intW = (int) ((float) size[0] / size[1] * staffLineSpace + 0.5);
        layoutParams.width = intW;
        layoutParams.height = (int) staffLineSpace;

        imageView.setTag(tag);
        imageView.setY(yPosition);
        // Sits right after the clef column.
        imageView.setX(marginWidths[0]);
        // Unlike the clef and time columns, the key column always takes the latest image's width,
        // whether that shrinks or grows it.
        if (intW != marginWidths[1]) {
            marginWidths[1] = intW;
        }

        params.width = marginWidths[0] + marginWidths[1] + marginWidths[2];
        binding.imageLayout.setLayoutParams(params);

        View oldView = binding.imageLayout.findViewWithTag(tag);
        if (oldView != null) {
            binding.imageLayout.removeView(oldView);
        }
        binding.imageLayout.addView(imageView, layoutParams);
    }

    /**
     * Same pattern as addClefView: one image per staff, replaced each time and sized from the
     * treble clef's aspect ratio whatever the signature, with the column widened only on the first
     * draw. An unlisted type still adds a view, just without an image.
     */
    private void addTimeSignatureView(String type, String classPart, boolean initLayout) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setScaleType(ImageView.ScaleType.FIT_END);

        float staffLineSpace = (float) ((bottomStaffY - topStaffY) * staffScale * 2 * 2.267 + ratio + 0.5);

        float yPosition = 0;
        String tag = "";

        int[] size = FileUtils.decodeResourceSize(this, R.mipmap.treble_clef);
        int intW = (int) ((float) size[0] / size[1] * staffLineSpace + 0.5);
        layoutParams.width = intW;
        layoutParams.height = (int) staffLineSpace;

        switch (type) {
            case " 1_4":
                imageView.setImageResource(R.mipmap.n1_4);
                break;
            case " 2_4":
                imageView.setImageResource(R.mipmap.n2_4);
                break;
            case " 2_2":
                imageView.setImageResource(R.mipmap.n2_2);
                break;
            case " 3_4":
                imageView.setImageResource(R.mipmap.n3_4);
                break;
            case " 3_2":
                imageView.setImageResource(R.mipmap.n3_2);
                break;
            case " 4_4":
                imageView.setImageResource(R.mipmap.n4_4);
                break;
            case " 4_2":
                imageView.setImageResource(R.mipmap.n4_2);
                break;
            case " 5_4":
                imageView.setImageResource(R.mipmap.n5_4);
                break;
            case " 6_4":
                imageView.setImageResource(R.mipmap.n6_4);
                break;
            case " 6_8":
                imageView.setImageResource(R.mipmap.n6_8);
                break;
            case " 7_8":
                imageView.setImageResource(R.mipmap.n7_8);
                break;
            case " 9_8":
                imageView.setImageResource(R.mipmap.n9_8);
                break;
            case "12_8":
                imageView.setImageResource(R.mipmap.n12_8);
                break;
            case " 9_16":
                imageView.setImageResource(R.mipmap.n9_16);
                break;
            case " 3_8":
                imageView.setImageResource(R.mipmap.n3_8);
                break;
            case " 5_8":
                imageView.setImageResource(R.mipmap.n5_8);
                break;
        }

        switch (classPart) {
            case "0":// top
                yPosition = (int) (topStaffY * staffScale - staffLineSpace / 2 + 0.5);
                tag = "topTimeSignature";
                break;
            case "1":// mid
                yPosition = (int) (midStaffY * staffScale - staffLineSpace / 2 + 0.5);
                tag = "midTimeSignature";
                break;
            case "2":// bottom
                yPosition = (int) (bottomToneY * staffScale - staffLineSpace / 2 + 0.5);
                tag = "bottomTimeSignature";
                break;
        }
        imageView.setTag(tag);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.imageLayout.getLayoutParams();
        imageView.setY(yPosition);
        // Placed after the clef and key columns as they are at drawing time. A later change in key
        // column width does not move it until it is redrawn.
        imageView.setX(marginWidths[0] + marginWidths[1]);

        if (initLayout) {
            marginWidths[2] = intW > marginWidths[2] ? intW : marginWidths[2];
            params.width = marginWidths[0] + marginWidths[1] + marginWidths[2];
        }
        binding.imageLayout.setLayoutParams(params);

        View oldView = binding.imageLayout.findViewWithTag(tag);
        if (oldView != null) {
            binding.imageLayout.removeView(oldView);
        }
        binding.imageLayout.addView(imageView, layoutParams);
    }

    /**
     * Clamped at 0 on the left only.
     */
    private void scrollByDelta(int delta) {
        int sx = scrollX + delta;
        if (sx < 0) {
            sx = 0;
        }

        binding.webview.scrollTo(sx, 0);
        scrollX = sx;
    }

    /**
     * Inverts computeCursorPositions to turn scrollX back into a JSON x, picks the nearer
     * neighbouring cursor, jumps there and seeks every player to its time.
     */
    private void seekToPosition() { //根据滚动位置跳转到最近的游标

        int sx = scrollX;
        // Example: with offsetX 16, density 3, scale 2 and staffScale 0.5, scroll 1016 gives 1016
        // / 4000 = 0 and (1016 − 16) / 2 / 0.5 = 1000.
        double pos = ((sx - offsetX + sx / 4000 * ratio) / scale / staffScale);

        float pre = 0;
        int cursor = -1;
        for (int i = 0; i < cursorInfos.size(); i++) {
            CursorInfo cursorInfo = cursorInfos.get(i);
            float x = cursorInfo.getDefault_x();
            if (x < pos) {
                pre = x;
            } else {
                // Ties go to the left cursor, because only a strictly closer right cursor wins.
                if ((pos - pre) > (x - pos)) {// 更近右端
                    cursor = i;
                } else {// 更近左端
                    cursor = i - 1;
                }
                break;
            }
        }

        // cursor -1 has two causes. If every default_x lies left of pos, pre holds the last x and
        // the view goes to the last cursor. If the first cursor was the right neighbour and the
        // left side won, pre is still 0 and the view resets to the start.
        if (cursor < 0) {
            if (pre > 0) {
                seekToCursor(cursorInfos.size() - 1, false);
            } else {
                binding.webview.scrollTo(0, 0);
                scrollX = 0;
                seekPosition = 0;

                currentCursorIndex = -1;
                playbackPosition = 0;

                updateNextCursor(-1);

                updateSignsForCursor(0, true);
            }
        } else {
            seekToCursor(cursor, false);
        }

        // seekPosition is the chosen cursor's time or 0, so the main player's seek callback lands
        // on the same cursor.
        for (ExoPlayer player : players) {
            player.seekTo(seekPosition);
        }
    }

   //取消计数
    private void cancelTimer() {
        // A tick already posted to the UI thread can still run once after the cancel.
        if (null != playbackTimer) {
            playbackTimer.cancel();
            playbackTimer = null;
        }
    }

    /**
     * Sets up the title and wires back, favourite and more buttons; favourite and more act on
     * demoId.
     */
    private void setupToolbar() {
        binding.titleView.tvTitle.setText("弹奏示范");
        binding.titleView.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));

        binding.titleView.btnOption.setVisibility(View.VISIBLE);
        binding.titleView.btnOption.setImageResource(R.mipmap.icon_more_white);

        binding.titleView.btnOption1.setVisibility(View.VISIBLE);

        binding.titleView.btnBack.setImageResource(R.mipmap.icon_back_white);

        binding.titleView.btnBack.setOnClickListener(this::onBackClick);
        binding.titleView.btnOption1.setOnClickListener(this::onFavoriteClick);
        binding.titleView.btnOption.setOnClickListener(this::onMoreClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * With no demonstrations, demoId is 0 and the click does nothing. The icon changes only when
     * onAdditionalEvent reports success.
     */
    private void onFavoriteClick(View view) {
        if (demoId > 0) {
            if (collected) {
                LogicAdditional.getInstance().deleteMusic(demoId);
            } else {
                LogicAdditional.getInstance().addMusic(demoId);
            }
        }
    }

    /**
     * The dialog reports against the first demonstration's id.
     */
    private void onMoreClick(View view) {
        ReportDialog dialog = new ReportDialog(this, 4);
        dialog.setTargetId(demoId);
        dialog.show();
    }

    //收藏 取消收藏 实时变动
    private void updateCollectIcon() {
        if (collected) {
            com.bumptech.glide.Glide.with(this).load(R.mipmap.icon_collected).into(binding.titleView.btnOption1);
        } else {
            com.bumptech.glide.Glide.with(this).load(R.mipmap.icon_collect_white).into(binding.titleView.btnOption1);
        }
    }

    /**
     * Reacts to every download event without inspecting it. The early return in loadScoreJson,
     * once cursors exist, keeps later events from reparsing.
     */
    @Subscribe
    public void onDownloadEvent(LogicDownload.DownloadEvent event) { //下载游标
        loadScoreJson();
    }

    /**
     * Parses the cached JSON into cursorInfos and the three sign maps. If the file is not cached
     * yet, it requests the same path from ApiUrls.backupBaseUrl, and that download's event
     * triggers another attempt.
     */
    private void loadScoreJson() {   //加载游标
        Music musicBean = LogicMusic.getInstance().getLocalMusicDetail(musicKey);
        if (null == musicBean) {
            return;
        }
        if (cursorInfos.size() > 0) {
            return;
        }
        File imgFile = null;

        String filePath = LogicFileCache.getInstance().getFileCachePath(
                DisplayTextUtil.toAbsoluteUrl(musicBean.getHorizontalJson()), LogicFileCache.FILE_TYPE_JSON);

        //判断本地是否存在
        if (filePath != null) {
            imgFile = new File(filePath);
        }
        if (imgFile != null && imgFile.exists()) {
            BufferedReader reader;
            final StringBuilder sb = new StringBuilder();
            try {
                // Lines are joined without newlines, which JSON parsing does not need.
                InputStreamReader inputStream = new InputStreamReader(new FileInputStream(imgFile), "UTF-8");
                reader = new BufferedReader(inputStream);
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                inputStream.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            try {
                JSONObject jsonObject;

                JSONObject object = new JSONObject(sb.toString());
                jsonObject = object.getJSONObject("horizontal");

                JSONArray cursors = jsonObject.getJSONArray("cursor");
                // Setting pageWidth unblocks the retry loop of message 30.
                pageWidth = Float.parseFloat(jsonObject.optString("page-width"));
                CursorInfo cursorInfo;
                JSONObject cursorObj;
                cursorInfos.clear();
                for (int i = 0; i < cursors.length(); i++) {
                    cursorObj = cursors.getJSONObject(i).getJSONObject("cursor_info");

                    int measureNumber = cursorObj.getInt("measure_id");
                    float default_x = (float) cursorObj.getDouble("default-x");
                    float start_time = (float) cursorObj.getDouble("start_time");

                    cursorInfo = new CursorInfo(default_x, measureNumber, start_time);
                    // The sign maps are keyed by the cursorNumber values in change_sign, so
                    // updateSignsForCursor finds signs only if those use this same numbering.
                    cursorInfo.setCursorNumber(cursors.getJSONObject(i).getInt("cursor_id") + 1); // 游标从1 开始

                    cursorInfos.add(cursorInfo);
                }

                clefSigns.clear();
                timeSignSigns.clear();
                toneMarkSigns.clear();

                JSONObject signObj = jsonObject.getJSONObject("change_sign");
                Iterator<String> keys = signObj.keys();
                String key;
                ChangeSign changeSign;
                // Signs are sorted by class text: any containing Clef first, then sharps, flats or
                // shapes, and everything else counts as a time signature. Several signs at one
                // cursor, for example one per staff, share a list.
                while (keys.hasNext()) {
                    key = keys.next();
                    JSONObject temp = signObj.getJSONObject(key);
                    changeSign = new ChangeSign();
                    changeSign.setClassPart(temp.getString("classpart"));  //0 top 1 mid 2 bottom
                    String clazz = temp.getString("class");  //记录 不同的 类型
                    changeSign.setClassType(clazz);
                    int cursorNumber = temp.getInt("cursorNumber");
                    changeSign.setCursorNumber(cursorNumber);
                    changeSign.setMeasureNumber(temp.getInt("measureNumber"));
                    changeSign.setKey(key);

                    if (clazz.contains("Clef")) {
                        ArrayList<ChangeSign> clefs;
                        if (clefSigns.containsKey(cursorNumber)) {
                            clefs = clefSigns.get(cursorNumber);
                        } else {
                            clefs = new ArrayList<>();
                        }
                        clefs.add(changeSign);
                        clefSigns.put(cursorNumber, clefs);
                    } else if (clazz.contains("sharps") || clazz.contains("flats")|| clazz.contains("shapes")) {
                        ArrayList<ChangeSign> toneMarks;
                        if (toneMarkSigns.containsKey(cursorNumber)) {
                            toneMarks = toneMarkSigns.get(cursorNumber);
                        } else {
                            toneMarks = new ArrayList<>();
                        }
                        toneMarks.add(changeSign);
                        toneMarkSigns.put(cursorNumber, toneMarks);
                    } else {
                        ArrayList<ChangeSign> timeSig;
                        if (timeSignSigns.containsKey(cursorNumber)) {
                            timeSig = timeSignSigns.get(cursorNumber);
                        } else {
                            timeSig = new ArrayList<>();
                        }
                        timeSig.add(changeSign);
                        timeSignSigns.put(cursorNumber, timeSig);
                    }
                }
            } catch (JSONException e) {
                // A malformed file ends the screen after the loader and its timeout are cleared.
                Toast.makeText(this, "横版json文件格式不正确，请检查", Toast.LENGTH_LONG).show();
                hideLoading();
                uiHandler.removeMessages(20);
                finish();
            }
        } else {
            LogicDownload.getInstance().download(ApiUrls.backupBaseUrl+musicBean.getHorizontalJson(), LogicFileCache.FILE_TYPE_JSON);
        }
    }

    /**
     * Handles favourite results. Result 1 with code 200 applies the change named by the event id
     * (0 added, 1 removed) to the flag, the cached first demonstration and the icon; code 401 is
     * silent, and other codes show the server message.
     */
    @Subscribe
    public void onAdditionalEvent(LogicAdditional.AdditionalEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                switch (event.getId()) {
                    case 0:
                        collected = true;
                        Music musicBean = LogicMusic.getInstance().getLocalMusicDetail(musicKey);
                        musicBean.getMultiViewDemo().get(0).setMusicStatus(1);
                        updateCollectIcon();
                        break;
                    case 1:
                        collected = false;
                        musicBean = LogicMusic.getInstance().getLocalMusicDetail(musicKey);
                        musicBean.getMultiViewDemo().get(0).setMusicStatus(0);
                        updateCollectIcon();
                        break;
                }

            } else if (event.getCode() != 401
                    && !TextUtils.isEmpty(event.getMsg())) {
                Toast.makeText(getApplicationContext(), event.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void refreshOnResume() {
    }

    @Override
    public void onDestroy() {
        binding.webview.destroy();
        super.onDestroy();

        // Every player is stopped and released, and the list is emptied, so later pause or seek
        // loops find nothing.
        for (Player player : players) {
            player.stop();
            player.release();
        }
        players.clear();
        // The handler queue is cleared so pending polls, the timeout and position snapshots cannot
        // run once the WebView and players are gone.
        uiHandler.removeCallbacksAndMessages(null);
    }
}
