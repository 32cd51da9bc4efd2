/*
 * Shows the result of one piano practice evaluation: score texts and ranking, a playback of the
 * recording, and a SeeScore score whose notes and bars are coloured from the result. onCreate
 * either asks LogicHomePage for a stored record, whose reply arrives in onHomePageEvent, or uses
 * AppConfig.latestTestResult directly. Both paths bind the texts, build the ExoPlayer, request the
 * playing list and end in loadScore. When the score file or music detail is missing, loadScore and
 * bindMusicDetail request them, and the EventBus handlers re-enter the same path when they arrive.
 * During playback a CountDownTimer and handler message 1 share elapsedTime and cursorIndex to move
 * the note cursor, and message 100 applies the colours once the score layout completes.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.BarDrawItem;
import com.dradefen.piano.pianopractice.entity.Cursor;
import com.dradefen.piano.pianopractice.entity.Demonstration;
import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.entity.MusicNote;
import com.dradefen.piano.pianopractice.entity.MusicPlaying;
import com.dradefen.piano.pianopractice.entity.Notes;
import com.dradefen.piano.pianopractice.entity.RecordResult;
import com.dradefen.piano.pianopractice.entity.TrackRecord;
import com.dradefen.piano.pianopractice.entity.Vertical;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicFileCache;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.logic.LogicRefreshNotify;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OtherTestResultActivity;
import com.dradefen.piano.pianopractice.ui.personal.PlayingListActivity;
import com.dradefen.piano.pianopractice.widget.DismissDialog;
import com.dradefen.piano.pianopractice.widget.MembershipDialog;
import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.dradefen.piano.pianopractice.config.AppConfig;

import app.binding.ActivityTestResultBinding;
import app.binding.HomeStorySmallItemLayoutBinding;
import app.binding.ItemPlayingListBinding;
import app.binding.TestResultEvaluationItemBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.dolphin_com.seescoreandroid.CursorView;
import uk.co.dolphin_com.seescoreandroid.LicenceKeyInstance;
import uk.co.dolphin_com.seescoreandroid.Player;
import uk.co.dolphin_com.seescoreandroid.ScoreViewOptions;
import uk.co.dolphin_com.seescoreandroid.SeeScoreView;
import uk.co.dolphin_com.sscore.Component;
import uk.co.dolphin_com.sscore.LayoutOptions;
import uk.co.dolphin_com.sscore.LoadOptions;
import uk.co.dolphin_com.sscore.RenderItem;
import uk.co.dolphin_com.sscore.SScore;
import uk.co.dolphin_com.sscore.ex.ScoreException;
import uk.co.dolphin_com.sscore.playdata.Bar;
import uk.co.dolphin_com.sscore.playdata.Note;
import uk.co.dolphin_com.sscore.playdata.PlayData;
import uk.co.dolphin_com.sscore.playdata.UserTempo;

import com.dradefen.piano.pianopractice.base.BaseActivity;

/**
 * Implements ScoreViewOptions so the activity itself is passed as the options object to both
 * SeeScoreView and the score Player.
 */
public class TestResultActivity extends BaseActivity implements ScoreViewOptions {
    private ActivityTestResultBinding binding;
    /**
     * Stays -1 unless the "record_id" extra is present. onCreate fetches a stored record only when
     * this is positive, and onDestroy sends the evaluation refresh only when it is negative, so a
     * value of 0 takes the latest-result path and sends no refresh.
     */
    private int recordId = -1;
    /**
     * 0 selects the audio controls and, in onHomePageEvent, the record's musicWav. Any other value
     * selects the video player and videoUrl.
     */
    private int testType = 0;
    private String musicId;
    private String musicName;
    private String mediaUrl;
    private String allWord;
    private ExoPlayer mediaPlayer;
    private SeeScoreView scoreView;
    private SScore score;
    /**
     * 10 * 60 * 1000 = 600000 ms, the length given to every cursor CountDownTimer when playback
     * starts.
     */
    private final int maxPlayTime = 10 * 60 * 1000;
    private CursorView cursorView;
    private Player player;
    private Vertical testResult;
    private CountDownTimer timer;
    /**
     * Index into both testResult.getCursor() and barNotes, so the two lists are read in step. The
     * timer advances it, and startCursorTimer and STATE_ENDED reset it.
     */
    private int cursorIndex = 0;
    /**
     * Playback position in ms as the cursor timer sees it. Timer ticks add to it, message 1
     * overwrites it with the player position, and the seek bar and seek callbacks set it.
     * STATE_ENDED resets it to 0.
     */
    private long elapsedTime;
    /**
     * Seek bar percentage from 0 to 100. It is stored while the user drags and turned into a seek
     * position only when the drag stops.
     */
    private int seekProgress = 0;
    /**
     * Set when playback is paused from this screen. The audio play button resets the cursor to bar
     * 0 only when this is false.
     */
    private boolean paused = false;
    private long lastTickTime = 0;
    /**
     * Components run from 0 to 1, giving opaque red. applyNoteColours uses it for notes whose
     * play_flag is "2".
     */
    private RenderItem.Colour highlightColour = new RenderItem.Colour(1f, 0.f, 0.f, 1f);
    /**
     * Light grey, applied to notes whose play_flag is "0".
     */
    private RenderItem.Colour normalColour = new RenderItem.Colour(0.85f, 0.85f, 0.85f, 1f);
    /**
     * Passed to the Player constructor. It is true when the "repeatedly" extra, or the fetched
     * record's field, equals 1, and an absent extra reads as 0 and gives false.
     */
    private boolean repeatedly;
    private int repeatedlyFlag;
    /**
     * Rank from the "count" extra. bindVerticalResult shows the rank text only for values 1 to 10,
     * and otherwise falls back to percentage.
     */
    private int rankingCount;
    private float percentage;//排名超过10的百分比
    /**
     * One entry per pitched note of the score, holding its item handle and 0-based bar index in
     * play order. It is built by createScorePlayer and paired by position with notesList.
     */
    private List<MusicNote> musicNoteList;
    /**
     * Note groups per result cursor, produced from the Player's play data. The timer moves the
     * score cursor to barNotes.get(cursorIndex).
     */
    private List<List<Note>> barNotes;
    /**
     * Time left on the countdown at the previous tick. onTick subtracts the new time left from it
     * to find how much time has passed.
     */
    public long totalDuration;

    /**
     * 乐谱显示区域比例
     */
    private float zoom = 0.5f;

    /**
     * Result notes with a non-zero note_id, flattened cursor by cursor. It is cleared and refilled
     * on every result load so repeated loads don't duplicate entries.
     */
    private List<Notes> notesList;

    /**
     * Reads only extras that are present and keeps the field defaults otherwise. For example,
     * recordId stays -1 without "record_id", and a missing "repeatedly" reads as 0, so repeatedly
     * becomes false.
     */
    @Override
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("music_id")) {
                musicId = bundle.getString("music_id");
            }
            if (bundle.containsKey("record_id")) {
                recordId = bundle.getInt("record_id");
            }
            testType = bundle.getInt("test_type", 0);
            mediaUrl = bundle.getString("url");
            rankingCount = bundle.getInt("count", 0);
            percentage = bundle.getFloat("percentage", 0);
            repeatedlyFlag = bundle.getInt("repeatedly");
            repeatedly = repeatedlyFlag == 1;
        }
    }

    /**
     * Event id 3 rebuilds the playing list from LogicMusicConvert's cached list. It follows the
     * getMusicPlayingList request made in onCreate and onHomePageEvent.
     */
    @Subscribe
    public void onMusicConvertEvent(LogicMusicConvert.MusicConvertEvent event) {
        if (event.id == 3) {
            bindPlayingList();
        }
    }

    /**
     * Event id 7 re-renders the practice records from LogicMyPage's list. getTrackRecordList is
     * requested during the result loads.
     */
    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent event) {
        if (event.id == 7) {
            bindEvaluationRecords();
        }
    }

    /**
     * Reacts to every download event. It re-reads the cached result and, through it, calls
     * loadScore again, which picks up a score file that loadScore had asked LogicDownload to
     * fetch.
     */
    @Subscribe
    public void onDownloadEvent(LogicDownload.DownloadEvent event) {
        loadLocalTestResult();
    }

    /**
     * Event id 20 carries the record requested in onCreate by recordId. Message 4 is only queued,
     * so bindMusicDetail runs after this method returns, when musicId has already been set.
     * mediaUrl must be assigned before initPlayer, because the player reads it when it is created.
     */
    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
        if (event.id == 20) {
            repeatedly = event.recordResult.repeatedly == 1;
            handler.sendEmptyMessage(4);
            bindRecordResult(event.recordResult);
            mediaUrl = testType == 0 ? event.recordResult.musicWav : event.recordResult.videoUrl;
            initPlayer();
            musicId = event.recordResult.musicId;
            LogicMusicConvert.getInstace().getMusicPlayingList(musicId);
            loadLocalTestResult();
        }
    }

    /**
     * Event id 8 runs bindMusicDetail and loadScore again. Both return early without LogicMusic's
     * local detail, which bindMusicDetail requests with getMusicDetail when it is missing.
     */
    @Subscribe
    public void onMusicEvent(LogicMusic.MusicEvent event) {
        if (event.id == 8) {
            handler.sendEmptyMessage(4);
            loadScore();
        }
    }

    private List<BarDrawItem> barDrawItems;//小节

    /**
     * Main-thread handler. Message 1 polls the playback position, 2 stops that polling, 3 shows
     * the total duration from msg.obj, 4 binds the music detail, and 100 applies note colours and
     * bar highlights after the score layout.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 reposts itself first, so polling repeats every 500 ms until
                    // message 2 arrives or playback stops and its pending messages are removed.
                    handler.sendEmptyMessageDelayed(1, 500);
                    long currentPosition = mediaPlayer.getCurrentPosition();
                    String startTime = DisplayTextUtil.formatDuration(currentPosition);
                    binding.tvStartTime.setText(startTime);
                    elapsedTime = currentPosition;
                    NumberFormat formatter = java.text.NumberFormat.getInstance();
                    formatter.setMaximumFractionDigits(0);
                    // Progress percent with no fraction digits. For example, a position of 30000
                    // ms in a duration of 120000 ms gives 25.0, which formats to "25" and sets the
                    // seek bar to 25.
                    String value = formatter.format((float) currentPosition / (float) mediaPlayer.getDuration() * 100);
                    binding.seekbar.setProgress(Integer.parseInt(value));
                    break;
                case 2:
                    handler.removeMessages(1);
                    break;
                case 3:
                    String sDuration = DisplayTextUtil.formatDuration((Long) msg.obj);
                    binding.tvTotleTime.setText(sDuration);
                    break;
                case 100: {
                    // Message 100 is posted 150 ms after the score view reports layout completion,
                    // so note items and bar systems exist when the colours are applied.
                    applyNoteColours();
                    applyBarHighlights();
                }
                break;
                case 4: {
                    bindMusicDetail();
                }
                break;

            }
        }
    };

    /**
     * 添加小节高亮
     */
    private void applyBarHighlights() {
        if (scoreView == null || testResult == null) {
            return;
        }

        // 重新计算并应用遮罩与颜色（小节索引从1开始）

        barDrawItems = new ArrayList<>();
        LinkedTreeMap measureVelo = (LinkedTreeMap) testResult.getMeasure_vel();
        for (String barNumber : (Set<String>) measureVelo.keySet()) {
            Double value = (Double) measureVelo.get(barNumber);
            int i = value.intValue();
            // Converts the 1-based key to the 0-based bar index that SeeScoreView uses.
            int index = Integer.parseInt(barNumber) - 1;
            int systemIndex = scoreView.getSystemIndexForBar(index);

            BarDrawItem barDrawItem = new BarDrawItem();
            barDrawItem.setEndBar(systemIndex, 0, index);
            barDrawItem.setStartBar(systemIndex, 0, index);
            switch (i) {
                case 1:
                    //蓝
                    barDrawItem.setA(80);
                    barDrawItem.setR(0);
                    barDrawItem.setB(255);
                    barDrawItem.setG(71);
                    barDrawItems.add(barDrawItem);
                    break;
                case -1:
                    //红
                    barDrawItem.setA(80);
                    barDrawItem.setR(255);
                    barDrawItem.setB(0);
                    barDrawItem.setG(77);
                    barDrawItems.add(barDrawItem);
                    break;
            }
        }
        // 应用遮罩
        scoreView.displayByBar(barDrawItems);

    }

    /**
     * Loads the stored result for musicId from LogicMusicConvert. A missing result still loads the
     * score, just without colours. An empty cursor list shows a toast and stops before the score
     * is loaded. Otherwise it requests the track records, rebuilds notesList in cursor order and
     * then loads the score.
     */
    private void loadLocalTestResult() {
        Vertical result = LogicMusicConvert.getInstace().getLocalTestResult(musicId);
        this.testResult = result;
        if (result == null) {
            loadScore();
            return;
        }
        List<Cursor> list = result.getCursor();
        if (list == null || list.isEmpty()) {
            Toast.makeText(this, "获取测评结果失败", Toast.LENGTH_LONG).show();
            return;
        }
        LogicMyPage.getInstance().getTrackRecordList(musicId);
        this.notesList.clear();
        for (int i = 0; i < list.size(); i++) {
            List<Notes> notes = list.get(i).getCursor_info().getNote_info().getNotes();
            for (int j = 0; j < notes.size(); j++) {
                Notes note = notes.get(j);

                // Notes whose note_id is 0 are left out, so notesList holds only the notes that
                // pair with musicNoteList.
                if (note.getNote_id() != 0) {
                    notesList.add(note);
                }

            }
        }
        loadScore();
    }

    /**
     * Same steps as loadLocalTestResult, but for a result handed in by the caller. onCreate passes
     * AppConfig.latestTestResult here.
     */
    private void loadTestResult(Vertical result) {
        this.testResult = result;
        if (result == null) {
            loadScore();
            return;
        }
        List<Cursor> list = result.getCursor();
        if (list == null || list.isEmpty()) {
            Toast.makeText(this, "获取测评结果失败", Toast.LENGTH_LONG).show();
            return;
        }
        LogicMyPage.getInstance().getTrackRecordList(musicId);
        this.notesList.clear();
        for (int i = 0; i < list.size(); i++) {
            List<Notes> notes = list.get(i).getCursor_info().getNote_info().getNotes();
            for (int j = 0; j < notes.size(); j++) {
                Notes note = notes.get(j);

                if (note.getNote_id() != 0) {
                    notesList.add(note);
                }

            }
        }
        loadScore();
    }

    private void applyNoteColours() {
        // Pairs notesList and musicNoteList by position, so both must list notes in the same
        // order. The loop stops at the end of the shorter of the two lists. Nothing
        // happens if either list is empty.
        if (notesList.size() > 0 && musicNoteList.size() > 0) {
            for (int i = 0; i < notesList.size() && i < musicNoteList.size(); i++) {
                Notes note = notesList.get(i);
                MusicNote musicNote = musicNoteList.get(i);
                int id = musicNote.item_h;

                // Maps the string play_flag to a colour choice: "0" gives 0, "2" gives 1, "1"
                // gives 2 and "3" gives 3. Any other string keeps -1.
                int value = -1;
                switch (note.getPlay_flag()) {
                    case "0":
                        value = 0;
                        break;
                    case "1":
                        value = 2;
                        break;
                    case "2":
                        value = 1;
                        break;
                    case "3":
                        value = 3;
                        break;
                }
                // Only choices 0 and 1 recolour a note, always in part 0. Choices 2, 3 and -1
                // leave the note as drawn.
                switch (value) {
                    case 0:
                        scoreView.testResulItem(0, musicNote.barIndex, id, normalColour, false);
                        break;
                    case 1:
                        scoreView.testResulItem(0, musicNote.barIndex, id, highlightColour, false);
                        break;
                }

            }
        }
    }


    /**
     * Records leftTime as the starting time left and chooses where the cursor resumes. From
     * position 0 it starts at cursor 0. Otherwise it picks the first cursor whose start_time, in
     * seconds, times 1000 exceeds elapsedTime: starts of 0.5, 1.2 and 2.0 s with elapsedTime 1500
     * give index 2. If no start is later, cursorIndex keeps its old value. The timer is only
     * created here, and callers start it right after.
     */
    private void startCursorTimer(long leftTime) {
        this.totalDuration = leftTime;
        if (this.elapsedTime <= 0) {
            cursorIndex = 0;
        } else if (testResult != null && testResult.getCursor() != null) {
            for (int i = 0; i < testResult.getCursor().size(); i++) {
                if (((int) (Double.parseDouble(testResult.getCursor().get(i).getCursor_info().getStart_time()) * 1000)) > elapsedTime) {
                    cursorIndex = i;
                    break;
                }
            }
        }

        // Ticks every 20 ms for up to leftTime ms. onFinish does nothing.
        this.timer = new CountDownTimer(leftTime, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                // onTick gets the time left, so the previous time left minus millisUntilFinished
                // is the time since the last tick, and that is added to elapsedTime. Example:
                // starting at 600000 with a first tick at millisUntilFinished = 599980 adds 20 ms.
                // Message 1 also overwrites elapsedTime with the player position every 500 ms.
                TestResultActivity.this.elapsedTime = (TestResultActivity.this.elapsedTime + TestResultActivity.this.totalDuration) - millisUntilFinished;
                TestResultActivity.this.totalDuration = millisUntilFinished;
                // Once the result or cursor list is missing, or cursorIndex has passed the last
                // cursor, the timer cancels itself and no further cursor moves happen.
                if (testResult != null && testResult.getCursor() != null && cursorIndex < testResult.getCursor().size()) {
                    int time = (int) (Double.parseDouble(testResult.getCursor().get(cursorIndex).getCursor_info().getStart_time()) * 1000);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Advances by at most one cursor per tick. After a jump forward, several
                    // overdue cursors are stepped through on successive 20 ms ticks. A cursor
                    // starting at time 0 is counted but never moves the score cursor.
                    if (elapsedTime >= time) {
                        if (time > 0) {
                            if (barNotes != null && cursorIndex < barNotes.size()) {
                                List<Note> list = TestResultActivity.this.barNotes.get(cursorIndex);
                                TestResultActivity.this.scoreView.moveNoteCursor(list, 0);
                            }
                        }
                        cursorIndex++;
                    }
                } else {
                    Log.e("倒计时", "索引超过数组数量");
                    timer.cancel();
                    return;
                }

            }

            @Override
            public void onFinish() {
            }
        };
    }

    /**
     * Builds the score view and the cursor line view. The cursor view takes its vertical offset
     * from scrollView1, so the line follows the score as it scrolls. Zoom and tap callbacks are
     * empty.
     */
    private void initScoreView() {

        cursorView = new CursorView(this, new CursorView.OffsetCalculator() {
            @Override
            public float getScrollY() {
                return binding.scrollView1.getScrollY();
            }
        });

        //设置乐谱
        scoreView = new SeeScoreView(this, this, cursorView, getAssets(), new SeeScoreView.ZoomNotification() {
            @Override
            public void zoom(float value) {

            }
        }, new SeeScoreView.TapNotification() {
            @Override
            public void tap(int part, int bar, int beat, Component[] componentsAtPosition) {
            }

            @Override
            public void longTap(int part, int bar, int beat, Component[] componentsAtPosition) {

            }
        });

        binding.scrollView1.addView(scoreView);

        //添加移动的竖线
        binding.scrollViewCursor.addView(cursorView);
        //使滑动手势作用于底层ScrollView
        binding.scrollViewCursor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the cursor layer are handed to scrollView1, so dragging over the
                // cursor still scrolls the score.
                return binding.scrollView1.dispatchTouchEvent(event);
            }
        });
        binding.scrollViewCursor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the cursor container and measures the cursor view
                // to that container's current width and height.
                cursorView.measure(binding.scrollViewCursor.getWidth(), binding.scrollViewCursor.getHeight());
            }
        });
    }


    @Override
    public LayoutOptions getLayoutOptions() {
        return new LayoutOptions(false, false, false, true, false, false);
    }

    /**
     * The two note lists are created before any load, because the load methods clear and append to
     * them. initScoreView runs first because loadScore draws into scoreView. A positive recordId
     * waits for onHomePageEvent; otherwise the latest result is bound immediately.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.musicNoteList = new ArrayList<>();
        this.notesList = new ArrayList<>();
        initTitleBar();
        binding.scrollView1.setMaxHeight(DisplayUtils.dpToPx(this, 500));
        initScoreView();
        if (recordId > 0) {
            LogicHomePage.getInstance().getEvaluationDetail(recordId);
        } else {
            handler.sendEmptyMessage(4);
            bindVerticalResult(AppConfig.latestTestResult);
            initPlayer();
            LogicMusicConvert.getInstace().getMusicPlayingList(musicId);

            loadTestResult(AppConfig.latestTestResult);

        }

        binding.notesInformationLayout.setOnClickListener(this::onRuleClick);

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While the user drags, this only previews the target time. For example, a
                // duration of 200000 ms at progress 30 shows 60000 ms.
                if (fromUser && mediaPlayer != null) {
                    seekProgress = progress;
                    long start = mediaPlayer.getDuration() * seekProgress / 100;
                    String startTime = DisplayTextUtil.formatDuration(start);
                    binding.tvStartTime.setText(startTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    // The actual seek happens when the drag ends. elapsedTime is set to the same
                    // position so the next startCursorTimer resumes the cursor from there.
                    long progress = mediaPlayer.getDuration() * seekProgress / 100;
                    mediaPlayer.seekTo(progress);
                    elapsedTime = progress;
                }
            }
        });
    }

    /**
     * The share button is hidden, but it still gets a click handler that shows a toast.
     */
    private void initTitleBar() {
        binding.titleView.tvTitle.setText("练琴测评");
        binding.titleView.btnOption.setImageResource(R.mipmap.icon_share);
        binding.titleView.btnOption.setVisibility(View.GONE);
        binding.titleView.btnBack.setOnClickListener(this::onBackClick);
        binding.titleView.btnOption.setOnClickListener(this::onShareClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        Toast.makeText(this, "暂不支持分享", Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the full record list for this piece, passing the id and name under "musicId" and
     * "musicName".
     */
    private void onMoreClick(View view) {
        Intent intent = new Intent(this, MainMoreCpjlActivity.class);
        intent.putExtra("musicId", musicId);
        intent.putExtra("musicName", musicName);
        startActivity(intent);
    }

    /**
     * Unregisters this instance from EventBus before it opens a new instance of this activity for
     * the chosen record and finishes. Events posted while the new instance loads then reach only
     * the new one.
     */
    private void onRecordClick(TrackRecord record, View view) {
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Intent intent = new Intent(this, TestResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("record_id", record.id);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the ExoPlayer, clears AppConfig.testResultCache, cancels the cursor timer, stops
     * polling and stops the score player. It posts an IndividualEvent with
     * AppConfig.refreshEventId. The evaluation refresh is sent only when recordId is negative.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        scoreView.setMode(-1);
        AppConfig.testResultCache.clear();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        LogicIndividual.IndividualEvent eventBusData = new LogicIndividual.IndividualEvent();
        eventBusData.setResult(1);
        eventBusData.setCode(200);
        eventBusData.setId(AppConfig.refreshEventId);
        EventBus.getDefault().post(eventBusData);
        handler.sendEmptyMessage(2);
        if (player != null) {
            player.stop();
        }
        if (recordId < 0) {
            LogicRefreshNotify.getInstance().sendRefreshEvaluation();
        }
        super.onDestroy();
    }

    /**
     * Marks playback as paused when the activity stops, so pressing play again resumes from the
     * position without moving the cursor back to bar 0.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                paused = true;
            }
        }
    }

    /**
     * Pauses playback first. Non-members are shown the membership dialog when testMemberFlag is
     * "1"; everyone else opens the test start screen with the id under "musicId".
     */
    private void onPracticeClick(View view) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
        if (!AppConfig.isMember && AppConfig.testMemberFlag.equals("1")) {
            new MembershipDialog(this).show();
        } else {
            Intent intent = new Intent(this, VoiceTestStartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("musicId", musicId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void onDemoClick(Music music, View view) {
        Intent intent = new Intent(this, MusicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("music_id", music.getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onPlayingListClick(View view) {
        Intent intent = new Intent(this, PlayingListActivity.class);
        intent.putExtra("musicId", musicId);
        startActivity(intent);
    }

    private void onRuleClick(View view) {
        DismissDialog dialog = new DismissDialog(this);
        dialog.show();
    }

    /**
     * Lays out at the given size, then measures at exactly width and up to 10000 px of height, and
     * lays out again at the measured size. The height argument affects only the first layout.
     */
    private void layoutView(View view, int width, int height) {
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Draws the view onto a white ARGB_8888 bitmap of its current size. The view must already have
     * a positive width and height, since Bitmap.createBitmap rejects zero sizes.
     */
    private Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);  // 设置整个背景为白色
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Shows at most 3 records and shows the "more" link only when there are more than 3. A null or
     * empty list leaves the existing rows untouched. Each row's button reopens this screen for
     * that record.
     */
    private void bindEvaluationRecords() {
        List<TrackRecord> list = LogicMyPage.getInstance().getRecordList();
        if (list != null && list.size() > 0) {
            int count;
            binding.practiceRecordLayout.removeAllViews();
            if (list.size() > 3) {
                count = 3;
                binding.practiceRecordMore.setVisibility(View.VISIBLE);
                binding.practiceRecordMore.setOnClickListener(this::onMoreClick);
            } else {
                count = list.size();
                binding.practiceRecordMore.setVisibility(View.GONE);
            }
            for (int i = 0; i < count; i++) {
                TrackRecord model = list.get(i);
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.test_result_evaluation_item, null, false);
                TestResultEvaluationItemBinding b = TestResultEvaluationItemBinding.bind(view);
                b.score.setText(model.evaluationScore + "分");
                b.toTest.setOnClickListener(view1 -> onRecordClick(model, view1));
                binding.practiceRecordLayout.addView(b.getRoot());
            }
        }
    }

    /**
     * Creates a new ExoPlayer on each call and prepares it only when mediaUrl is set. testType 0
     * uses the custom play button and time labels. Other types hand the player to the video view
     * with next, previous, fast-forward and rewind hidden. In both branches the listeners start
     * the cursor timer and position polling while playing, stop them when not playing, and reset
     * the cursor state at the end.
     */
    private void initPlayer() {
        mediaPlayer = new ExoPlayer.Builder(this).build();
        if (mediaUrl != null) {
            MediaItem mediaItem = MediaItem.fromUri(mediaUrl);
            mediaPlayer.setMediaItem(mediaItem);
            mediaPlayer.prepare();
        }
        if (testType == 0) {
            binding.videoPlayer.setVisibility(View.GONE);
            binding.musicPlayer.setVisibility(View.VISIBLE);
            binding.musicPlayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while playing pauses. After STATE_ENDED it sets the media item again,
                    // prepares and plays from the start with the cursor at bar 0. Otherwise it
                    // plays, moving the cursor to bar 0 only when playback was not paused here.
                    int mediaState = mediaPlayer.getPlaybackState();
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        paused = true;
                    } else {
                        if (mediaState == ExoPlayer.STATE_ENDED) {
                            // 当播放结束后，重新开始播放
                            MediaItem mediaItem = MediaItem.fromUri(mediaUrl);
                            mediaPlayer.setMediaItem(mediaItem);
                            mediaPlayer.prepare();
                            mediaPlayer.setPlayWhenReady(true);
                            scoreView.setCursorAtBar(0, SeeScoreView.CursorType.line, 500);
                        } else {
                            if (!paused) {
                                scoreView.setCursorAtBar(0, SeeScoreView.CursorType.line, 500);
                            }
                            mediaPlayer.play();
                            paused = false;
                        }
                    }
                }
            });

            mediaPlayer.addListener(new androidx.media3.common.Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // Each start builds a fresh 600000 ms timer. startCursorTimer must run before
                    // timer.start(), because it replaces the timer field. Position polling begins
                    // 100 ms later.
                    if (isPlaying) {
                        paused = false;
                        binding.musicPlayBtn.setImageResource(R.mipmap.icon_test_pause);
                        startCursorTimer(maxPlayTime);
                        timer.start();
                        lastTickTime = System.currentTimeMillis();
                        handler.sendEmptyMessageDelayed(1, 100);
                    } else {
                        binding.musicPlayBtn.setImageResource(R.mipmap.icon_test_play);
                        timer.cancel();
                        handler.removeMessages(1);
                    }
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    androidx.media3.common.Player.Listener.super.onPlaybackStateChanged(playbackState);
                    // At the end of playback, position and cursor index go back to 0 and paused is
                    // cleared, so the next play starts at the beginning. Message 2 stops the
                    // polling.
                    if (playbackState == ExoPlayer.STATE_ENDED) {
                        elapsedTime = 0;
                        cursorIndex = 0;
                        paused = false;
                        handler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    if (mediaPlayer == null) {
                        return;
                    }
                    // Posts the duration for the total-time label only once it is known and
                    // positive.
                    long totalDuration = mediaPlayer.getDuration();
                    if (totalDuration > 0) {
                        Message message = Message.obtain();
                        message.obj = totalDuration;
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                }
            });
        } else {
            binding.videoPlayer.setVisibility(View.VISIBLE);
            binding.musicPlayer.setVisibility(View.GONE);
            binding.videoPlayer.setPlayer(mediaPlayer);
            binding.videoPlayer.setShowNextButton(false);
            binding.videoPlayer.setShowPreviousButton(false);
            binding.videoPlayer.setShowFastForwardButton(false);
            binding.videoPlayer.setShowRewindButton(false);
            mediaPlayer.addListener(new androidx.media3.common.Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // Unlike the audio branch, every start of video playback moves the cursor back
                    // to bar 0 before the timer starts.
                    if (isPlaying) {
                        paused = false;
                        startCursorTimer(maxPlayTime);
                        scoreView.setCursorAtBar(0, SeeScoreView.CursorType.line, 500);
                        timer.start();
                        lastTickTime = System.currentTimeMillis();
                        handler.sendEmptyMessageDelayed(1, 100);
                    } else {
                        timer.cancel();
                        handler.removeMessages(1);
                    }
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    androidx.media3.common.Player.Listener.super.onPlaybackStateChanged(playbackState);
                    if (playbackState == ExoPlayer.STATE_ENDED) {
                        elapsedTime = 0;
                        cursorIndex = 0;
                        paused = false;
                        handler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    long totalDuration = mediaPlayer.getDuration();
                    if (totalDuration > 0) {
                        Message message = Message.obtain();
                        message.obj = totalDuration;
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                }
            });

            // When a seek starts, copies the event's current playback position into elapsedTime.
            mediaPlayer.addAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onSeekStarted(AnalyticsListener.EventTime eventTime) {
                    long position = eventTime.currentPlaybackPositionMs;
                    elapsedTime = position;

                }
            });
        }
    }

    /**
     * Does nothing without musicId. If LogicMusic has no local detail yet, it requests it, and
     * event id 8 calls this again. The title splits allWord on "x": exactly two parts give part
     * one, the name in 《》 and part two, so "AxB" becomes "A《name》B". Any other split shows the
     * plain name. Because message 4 runs after bindRecordResult, this title replaces the one set
     * there.
     */
    private void bindMusicDetail() {
        if (musicId == null) {
            return;
        }
        binding.test.setOnClickListener(this::onPracticeClick);
        Music detail = LogicMusic.getInstance().getLocalMusicDetail(musicId);
        if (detail != null) {
            musicName = detail.getMusicName();
            if (TextUtils.isEmpty(allWord)) {
                binding.tvMusicName.setText(musicName);
            } else {
                String[] s = allWord.split("x");
                if (s.length == 2) {
                    binding.tvMusicName.setText(s[0] + "《" + musicName + "》" + s[1]);
                } else {
                    binding.tvMusicName.setText(musicName);
                }
            }
            binding.tvName.setText(detail.getMusicName());
            if (TextUtils.isEmpty(detail.getMusicDesc())) {
                binding.tvDesc.setVisibility(View.GONE);
            } else {
                binding.tvDesc.setText(detail.getMusicDesc());
            }
            binding.tvAuthor.setText("作者:" + detail.getMusicMaker());
            // Uses the img field for the cover when it is present and falls back to imgUrl when it
            // is empty.
            if (TextUtils.isEmpty(detail.getImg())) {
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(detail.getImgUrl())).into(binding.ivCover);
            } else {
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(detail.getImg())).into(binding.ivCover);
            }
            List<Demonstration> multiViewDemo = detail.getMultiViewDemo();
            if (multiViewDemo != null && multiViewDemo.size() > 0) {
                binding.llMultiview.setVisibility(View.VISIBLE);
                binding.multiviewLayout.removeAllViews();
                for (int i = 0; i < multiViewDemo.size(); i++) {
                    Demonstration story = multiViewDemo.get(i);
                    LayoutInflater inflater = getLayoutInflater();
                    View view = inflater.inflate(R.layout.home_story_small_item_layout, null, false);
                    HomeStorySmallItemLayoutBinding msg = HomeStorySmallItemLayoutBinding.bind(view);
                    Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(story.getImg())).into(msg.ivStoryCover);
                    Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(story.getAvatar())).into(msg.ivHead);
                    Glide.with(this).load(R.mipmap.icon_play_count).into(msg.ivFlag);
                    msg.tvTitle.setText(story.getContentTitle());
                    msg.tvName.setText(story.getPublishNick());
                    // Two cards fit per row: (screen width − 42 dp) / 2, with a 10 dp right
                    // margin. For example, a 1080 px screen at 3 px per dp gives (1080 − 126) / 2
                    // = 477 px.
                    int width = (DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 42)) / 2;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = DisplayUtils.dpToPx(this, 10);
                    msg.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Multi-view opens only for members, or when multiViewMemberFlag is
                            // not "1"; otherwise the membership dialog is shown.
                            if (!AppConfig.isMember && AppConfig.multiViewMemberFlag.equals("1")) {
                                new MembershipDialog(TestResultActivity.this).show();
                            } else {
                                Intent intent = new Intent(TestResultActivity.this, MultiViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("music_id", musicId);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                    binding.multiviewLayout.addView(msg.getRoot(), layoutParams);
                }
            } else {
                binding.llMultiview.setVisibility(View.GONE);
            }
            if (detail.getSkillDemo() == null || detail.getSkillDemo().size() <= 0) {
                binding.suggestions.setVisibility(View.GONE);
            } else {
                binding.suggestions.setVisibility(View.VISIBLE);
                binding.recomendLayout.removeAllViews();
                for (int i = 0; i < detail.getSkillDemo().size(); i++) {
                    Demonstration story = detail.getSkillDemo().get(i);
                    LayoutInflater inflater = getLayoutInflater();
                    View view = inflater.inflate(R.layout.home_story_small_item_layout, null, false);
                    HomeStorySmallItemLayoutBinding msg = HomeStorySmallItemLayoutBinding.bind(view);
                    Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(story.getImg())).into(msg.ivStoryCover);
                    Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(story.getAvatar())).into(msg.ivHead);
                    Glide.with(this).load(R.mipmap.icon_play_count).into(msg.ivFlag);
                    msg.tvTitle.setText(story.getContentTitle());
                    msg.tvName.setText(story.getPublishNick());
                    int width = (DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 42)) / 2;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = DisplayUtils.dpToPx(this, 10);
                    binding.recomendLayout.addView(msg.getRoot(), layoutParams);
                    msg.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TestResultActivity.this, MainLongVideoActivity.class);
                            Bundle bundle = new Bundle();
                            // The long-video screen receives the demo id as "contentId" and the
                            // demo's avatar as "img".
                            bundle.putInt("contentId", story.getId());
                            bundle.putString("img", story.getAvatar());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
            binding.musicInformationLayout.setOnClickListener(view -> onDemoClick(detail, view));
        } else {
            LogicMusic.getInstance().getMusicDetail(musicId);
        }

    }

    //演奏列表
    private void bindPlayingList() {
        // Clears the old rows before reading the list, so a null or empty list leaves the section
        // hidden and empty. At most 3 rows are built, and the first three get the first, second
        // and third medal icons.
        binding.musicPlayingLayout.removeAllViews();
        List<MusicPlaying> list = LogicMusicConvert.getInstace().getloadMusicPlaying();
        if (list != null && list.size() > 0) {
            int count;
            binding.playingListTitle.setVisibility(View.VISIBLE);
            binding.musicPlayingLayout.setVisibility(View.VISIBLE);
            if (list.size() > 3) {
                binding.playingListMore.setVisibility(View.VISIBLE);
            } else {
                binding.playingListMore.setVisibility(View.GONE);
            }
            binding.playingListMore.setOnClickListener(this::onPlayingListClick);
            count = Math.min(3, list.size());
            for (int i = 0; i < count; i++) {
                MusicPlaying model = list.get(i);
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.item_playing_list, null, false);
                ItemPlayingListBinding messageTabBinding = ItemPlayingListBinding.bind(view);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Glide.with(getApplicationContext())
                        .load(DisplayTextUtil.toAbsoluteUrl(model.avatar))
                        .into(messageTabBinding.userImage);
                messageTabBinding.tvScore.setText(String.format(getString(R.string.fen), model.evaluationScore));
                messageTabBinding.tvUserName.setText(model.nickName);
                // createTime must be a numeric string of epoch time that Long.parseLong accepts.
                messageTabBinding.tvTime.setText(DisplayTextUtil.formatDateTime(Long.parseLong(model.createTime)));
                switch (i) {
                    case 0:
                        Glide.with(getApplicationContext()).load(R.mipmap.icon_first).into(messageTabBinding.indexImg);
                        break;
                    case 1:
                        Glide.with(getApplicationContext()).load(R.mipmap.icon_second).into(messageTabBinding.indexImg);
                        break;
                    case 2:
                        Glide.with(getApplicationContext()).load(R.mipmap.icon_third).into(messageTabBinding.indexImg);
                        break;
                }

                messageTabBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row opens this activity when the record belongs to the current user,
                        // and the other-user result screen otherwise. This instance unregisters
                        // from EventBus and finishes first.
                        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(TestResultActivity.this)) {
                            EventBus.getDefault().unregister(TestResultActivity.this);
                        }
                        Intent intent;
                        if (model.userId == AppConfig.userId) {
                            intent = new Intent(getApplicationContext(), TestResultActivity.class);
                        } else {
                            intent = new Intent(getApplicationContext(), OtherTestResultActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("record_id", model.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                });

                binding.musicPlayingLayout.addView(messageTabBinding.getRoot(), layoutParams);
            }
        } else {
            binding.playingListTitle.setVisibility(View.GONE);
            binding.musicPlayingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the score texts from a fetched record. A count of 1 to 10 shows the rank text.
     * Otherwise percentage × 100 is truncated, so 0.876 gives 87 and a "%" is appended. musicName
     * may not be set yet here; bindMusicDetail rewrites the title afterwards.
     */
    private void bindRecordResult(RecordResult recordResult) {
        allWord = recordResult.allWord;
        if (TextUtils.isEmpty(allWord)) {
            binding.tvMusicName.setText(musicName);
        } else {
            String[] s = allWord.split("x");
            if (s.length == 2) {
                binding.tvMusicName.setText(s[0] + musicName + s[1]);
            } else {
                binding.tvMusicName.setText(musicName);
            }
        }
        binding.tvWrongValue.setText(recordResult.mispronunciation);
        binding.tvJiezou.setText(recordResult.rhythm);
        binding.tvDaitisheng.setText(recordResult.promoted);
        binding.tvQinggan.setText(recordResult.emotion);
        binding.tvWanzhengdu.setText(recordResult.integrity);
        binding.tvScore.setText(recordResult.evaluationScore + "");
        // 排名
        if (recordResult.count > 0 && recordResult.count < 11) {
            binding.tvPercent.setText(String.format(getString(R.string.ranking_percentage_test_2), recordResult.count));
        } else {
            //打败了排名1-10之后又百分之多少的练琴人
            int pressValue = (int) (recordResult.percentage * 100);
            binding.tvPercent.setText(String.format(getString(R.string.ranking_percentage_test_1), pressValue) + "%");
        }
    }

    /**
     * Same texts as bindRecordResult, taken from a result object. The ranking uses rankingCount
     * and percentage from the intent extras. A null result leaves the screen unchanged.
     */
    private void bindVerticalResult(Vertical v) {
        if (v == null) {
            return;
        }
        allWord = v.getReslut_word().getAll_word();
        if (TextUtils.isEmpty(allWord)) {
            binding.tvMusicName.setText(musicName);
        } else {
            String[] s = allWord.split("x");
            if (s.length == 2) {
                binding.tvMusicName.setText(s[0] + musicName + s[1]);
            } else {
                binding.tvMusicName.setText(musicName);
            }
        }
        binding.tvWrongValue.setText(v.getReslut_word().getFlase_all_word());
        binding.tvJiezou.setText(v.getReslut_word().getRhythm());
        binding.tvDaitisheng.setText(v.getReslut_word().getImproved());
        binding.tvQinggan.setText(v.getReslut_word().getEmotion());
        binding.tvWanzhengdu.setText(v.getReslut_word().getIntegrity());
        binding.tvScore.setText(v.getReslut().getScore() + "");
        // 排名
        if (rankingCount > 0 && rankingCount < 11) {
            binding.tvPercent.setText(String.format(getString(R.string.ranking_percentage_test_2), rankingCount));
        } else {
            //打败了排名1-10之后又百分之多少的练琴人
            int pressValue = (int) (percentage * 100);
            binding.tvPercent.setText(String.format(getString(R.string.ranking_percentage_test_1), pressValue) + "%");
        }
    }

    /**
     * Builds the SeeScore Player for the loaded score with a fixed tempo and the repeatedly flag.
     * It then walks the play data bar by bar and part by part, adding each note with non-zero
     * midiPitch to musicNoteList with its 0-based bar number. This order must match notesList for
     * applyNoteColours. If construction fails, it prints the error and returns null.
     */
    private Player createScorePlayer() {
        try {
            player = new Player(this.score, new UserTempoImpl(), this, true, repeatedly, new PlayData.PlayControls() {

                /**
                 * PlayData.PlayControls接口，获取各声部指定的音量，取值范围 1.0 ~ 0。
                 * @param part
                 * @return 返回各声部的音量。
                 */
                @Override
                public float getPartVolume(int part) {
                    // The metronome is always off here, so every part plays at volume 1.0.
                    return getMetronomeEnabled() ? 0.5f : 1f;
                }

                /**
                 * PlayData.PlayControls接口, 返回是否使用节拍器。
                 * @return true if using metronome
                 */
                @Override
                public boolean getMetronomeEnabled() {
                    return false;
                }

                /**
                 * PlayData.PlayControls接口, 设置节拍器音量。
                 * (节拍器关闭时也将会调用函数。)
                 *
                 * @return 节拍器音量的取值范围：1.0 ~ 0。
                 */
                @Override
                public float getMetronomeVolume() {
                    return 1f;
                }

                /**
                 * PlayData.PlayControls接口, 返回节拍器的 MIDI key 号码
                 * （只使用在metronome为开始状态。）
                 * @return MIDI key 号码
                 */
                @Override
                public int getMidiKeyForMetronome() {
                    return 0;
                }

                /**
                 * PlayData.PlayControls接口, 返回各声部是否打开状态
                 * (在必要的状态下使用，不处于活动状态也能构成乐谱只有played声部。)
                 * @param part
                 * @return 各声部是否打开状态
                 */
                @Override
                public boolean getPartEnabled(int part) {
                    return true;
                }

                /**
                 * PlayData.PlayControls接口, 返回各声部MIDI乐器设置的编号。
                 * @param part
                 * @return MIDI乐器设置的编号
                 */
                @Override
                public int getPartMIDIInstrument(int part) {
                    return 0;
                }

                /**
                 * PlayData.PlayControls接口, 返回各声部、各部门是否打开状态。
                 * @param part
                 * @param staff
                 * @return 是否为ON。
                 */
                @Override
                public boolean getPartStaffEnabled(int part, int staff) {
                    return true;
                }
            }, -1, -1, 0);
            if (player.getPlayData() != null) {
                musicNoteList.clear();
                PlayData playdata = player.getPlayData();
                Iterator iterator = playdata.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    Bar bar = (Bar) iterator.next();
                    for (int partIndex = 0; partIndex < playdata.numParts(); partIndex++) {
                        Iterator noteIterator = bar.part(partIndex).iterator();
                        while (noteIterator.hasNext()) {
                            Note note = (Note) noteIterator.next();
                            if (note.midiPitch == 0) {
                                continue;
                            }
                            MusicNote musicNote = new MusicNote(note.item_h, i);
                            musicNoteList.add(musicNote);
                        }
                    }
                    // Counts bars from 0 in iteration order. This number becomes
                    // MusicNote.barIndex, which applyNoteColours passes as the bar.
                    i++;
                }
            }
            return player;
        } catch (Player.PlayerException e) {
            System.out.println("Player error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Needs musicId and a locally cached music detail, and returns quietly without either. The
     * score XML is looked up in the file cache. If the file exists it is parsed and shown, and the
     * layout handler later triggers the colouring. If it is missing, a download is started, and
     * onDownloadEvent comes back here. A ScoreException is shown as a toast.
     */
    private void loadScore() {
        if (musicId == null) {
            return;
        }
        Music detail = LogicMusic.getInstance().getLocalMusicDetail(musicId);
        if (detail == null) {
            return;
        }
        LoadOptions options = new LoadOptions(LicenceKeyInstance.SeeScoreLibKey, true);

        String path = LogicFileCache.getInstance().getFileCachePath(ApiUrls.backupBaseUrl + detail.getMusicForSdk(), LogicFileCache.FILE_TYPE_XML);
        File file = new File(path);
        try {
            if (file.exists()) {
                score = SScore.loadXMLFile(file, options);
                scoreView.setLayoutCompletionHandler(new Runnable() {
                    @Override
                    public void run() {
                        // The 150 ms delay lets the finished layout settle before message 100
                        // colours notes and bars.
                        handler.sendEmptyMessageDelayed(100, 150);
                    }
                });
                // The Player, and with it musicNoteList, is built only on the first successful
                // load. Later loads reuse it.
                if (player == null) {
                    player = createScorePlayer();
                }

                if (player != null) {
                    // barNotes is rebuilt from the Player's play data on every load, giving the
                    // note groups that the cursor timer steps through.
                    barNotes = LogicMusicConvert.getInstace().generateNotesFromPlayData(player.getPlayData());
                }
                if (scoreView != null) {
                    scoreView.setMode(3);
                    ArrayList<Boolean> lst = new ArrayList<>();
                    scoreView.setScore(score, lst, zoom);
                }
            } else {
                LogicDownload.getInstance().download(DisplayTextUtil.toAbsoluteUrl(detail.getMusicForSdk()), LogicFileCache.FILE_TYPE_XML);
            }
        } catch (ScoreException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Turns on the drawing cache settings with a white background, captures the view through
     * captureView and then frees the cache.
     */
    private Bitmap captureDrawingCache(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap capture = captureView(view);
        view.destroyDrawingCache();
        return capture;
    }

    /**
     * Always true. onRecordClick and the playing-list rows check it before unregistering this
     * activity from EventBus.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Fixed tempo source for the score Player: always 120 with a scaling of 2.0. The private
     * constructor limits creation to this activity.
     */
    public class UserTempoImpl implements UserTempo {
        private UserTempoImpl() {
        }

        @Override
        public int getUserTempo() {
            return 120;
        }

        @Override
        public float getUserTempoScaling() {
            return 2.0F;
        }
    }

}
