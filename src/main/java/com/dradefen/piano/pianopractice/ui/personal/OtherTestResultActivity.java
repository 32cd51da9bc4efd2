/*
 * Shows another user's recorded practice test. It plays the recording's audio or video, draws the
 * piece's score with SeeScore, marks notes and bars from the stored evaluation, and offers like,
 * collect, follow, report and comment actions. The intent's record id drives a detail request. Its
 * EventBus reply (home-page event 20) supplies the media URLs and the music id, after which
 * initPlayer, loadLocalTestResult and bindRecord run in that order. Score loading falls back to
 * fetching the music detail or downloading the XML, and the matching EventBus replies re-enter
 * loadScore or loadLocalTestResult. After the score view's layout finishes, message 100 colours
 * notes and bars, and a 20 ms CountDownTimer started on playback walks the evaluation cursors.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player.Listener;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.BarDrawItem;
import com.dradefen.piano.pianopractice.entity.Comment;
import com.dradefen.piano.pianopractice.entity.Cursor;
import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.entity.MusicNote;
import com.dradefen.piano.pianopractice.entity.Notes;
import com.dradefen.piano.pianopractice.entity.RecordResult;
import com.dradefen.piano.pianopractice.entity.Vertical;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicFileCache;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.widget.comment.CommentSheetDialog;
import com.dradefen.piano.pianopractice.widget.ReportDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.dradefen.piano.pianopractice.config.AppConfig;
import app.binding.OtherTestResultBinding;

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

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements ScoreViewOptions so that the activity itself is handed to SeeScoreView as its options
 * source; getLayoutOptions is what the view reads from it.
 */
public class OtherTestResultActivity extends BaseActivity implements ScoreViewOptions {
    private OtherTestResultBinding binding;
    private SeeScoreView scoreView;
    private int userId;
    private int recordId;
    private String musicWavUrl;
    private String musicId;
    private String videoUrl;
    private String title;
    private ExoPlayer mediaPlayer;
    /**
     * Set from the record's repeatedly flag (1 means true) and passed to the SeeScore Player
     * constructor, so it must be known before createScorePlayer runs.
     */
    private boolean repeatedly;
    private Player player;
    private Gson gson;
    private boolean liked;
    private int likeCount;
    private boolean collected;
    private int collectCount;
    private boolean followed;
    private int commentCount;
    private CommentSheetDialog commentDialog;
    /**
     * Rebuilt from scratch on each updateBarDrawItems call and handed to scoreView.displayByBar,
     * one item per coloured bar.
     */
    private List<BarDrawItem> barDrawItems;
    private List<Comment> comments;
    private Vertical testResult;
    /**
     * One group of notes per evaluation cursor, indexed by cursorIndex in the countdown tick;
     * stays null when no score Player could be built.
     */
    private List<List<Note>> noteGroups;
    /**
     * Scored notes in play order, pitch-0 notes skipped, filled by createScorePlayer; entry i is
     * matched against testNotes entry i.
     */
    private List<MusicNote> musicNotes;
    /**
     * Evaluated notes flattened across all cursors, note_id 0 skipped; must line up one-to-one
     * with musicNotes for highlightNotes to mark the right notes.
     */
    private List<Notes> testNotes;
    /**
     * Time left on the current countdown, updated every tick; 0 means playback starts fresh, so
     * the next start uses the full timeoutMillis instead of resuming.
     */
    private long remainingMillis;
    /**
     * Also the reference point for the tick handler: elapsed playback time is taken as
     * timeoutMillis minus remainingMillis.
     */
    private final int timeoutMillis = 600000; // 超时时间10分钟
    private CountDownTimer countDownTimer;
    private SScore score;
    /**
     * Applied by highlightNotes to notes whose play flag is "2".
     */
    private RenderItem.Colour errorColour = new RenderItem.Colour(1.0f, 0.0f, 0.0f, 1.0f);
    /**
     * Applied by highlightNotes to notes whose play flag is "0".
     */
    private RenderItem.Colour normalColour = new RenderItem.Colour(0.85f, 0.85f, 0.85f, 1.0f);
    /**
     * Zoom handed to scoreView.setScore each time a score is loaded.
     */
    private float zoomScale = 0.6f;

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // Fills the title that onCreate shows in the title bar; getExtras() must be non-null here
        // or the call fails.
        title = getIntent().getExtras().getString("name");
        // A missing extra reads as 0, and onCreate then skips the detail request, so nothing past
        // the empty screen is loaded.
        recordId = getIntent().getExtras().getInt("record_id");
    }

    @Override
    public LayoutOptions getLayoutOptions() {
        return new LayoutOptions(false, false, false, true, false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OtherTestResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gson = new Gson();
        binding.titleView.tvTitle.setText(title);
        binding.titleView.btnBack.setOnClickListener(this::onBackClick);
        binding.titleView.btnOption.setVisibility(View.VISIBLE);
        binding.titleView.btnOption.setImageResource(R.mipmap.icon_more);
        binding.titleView.btnOption.setOnClickListener(this::onMoreClick);
        // The detail reply comes back through onHomePageEvent with id 20; everything that depends
        // on the record starts from there.
        if (recordId > 0) {
            LogicHomePage.getInstance().getEvaluationDetail(recordId);
        }
        comments = new ArrayList<>();
        musicNotes = new ArrayList<>();
        testNotes = new ArrayList<>();

        // initScoreView must come first, because loadScore calls
        // scoreView.setLayoutCompletionHandler without a null check.
        initScoreView();
        // At this point musicId is still null, so if no local result is found, loadScore returns
        // at once; the real load happens again after event 20 sets musicId.
        loadLocalTestResult();

    }

    /**
     * Relies on commentDialog, which exists only after bindRecord has run; each call replaces the
     * dialog's list and count with the current comments.
     */
    private void showComments(){
        commentDialog.setComments(comments, recordId, userId, getBaseContext());
        if (!commentDialog.isShowing()) {
            commentDialog.show();
        }
        commentDialog.setCommentCount(comments.size());
        commentDialog.showState(0);
    }
    private void loadLocalTestResult(){
        // Looks up a cached evaluation by music id. With none cached, the score is still loaded,
        // but without note or bar marks from a test.
        testResult = LogicMusicConvert.getInstace().getLocalTestResult(musicId);
        if (testResult == null) {
            loadScore();
            return;
        }
        List<Cursor> cursorList = testResult.getCursor();
        // An evaluation with no cursors shows an error toast and returns without loading the score
        // at all.
        if (cursorList == null || cursorList.isEmpty()) {
            Toast.makeText(this, "获取测评结果失败", Toast.LENGTH_LONG).show();
            return;
        }
        testNotes.clear();
        // Flattens cursor after cursor in their stored order. Notes with note_id 0 are dropped so
        // the list matches musicNotes, which drops pitch-0 notes.
        for (int i = 0; i < cursorList.size(); i++) {
            List<Notes> notes = cursorList.get(i).getCursor_info().getNote_info().getNotes();
            for (int j = 0; j < notes.size(); j++) {
                Notes note = notes.get(j);
                if (note.getNote_id() != 0) {
                    testNotes.add(note);
                }
            }
        }
        loadScore();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Opens the report dialog for this record id.
     */
    private void onMoreClick(View v) {
        ReportDialog reportDialog = new ReportDialog(this, 3);
        reportDialog.setTargetId(recordId);
        reportDialog.show();
    }

    /**
     * Only sends the request; liked and likeCount change in onIndividualEvent (ids 12 and 13) once
     * the server answers with code 200.
     */
    private void onLikeClick(View v) {
        if (!liked){
            LogicIndividual.getInstance().addGiveLike(recordId,userId);
        }else {
            LogicIndividual.getInstance().deleteGiveLike(recordId,userId);
        }
    }

    /**
     * Like onLikeClick, the icon, count and collected flag are updated only by events 14 and 15
     * after a successful reply.
     */
    private void onCollectClick(View v) {
        if (!collected){
            LogicIndividual.getInstance().addCollectRecord(recordId);
        }else {
            LogicIndividual.getInstance().deleteCollectRecord(recordId);
        }
    }

    /**
     * The follow button is redrawn when home-page event 11 or 12 arrives, by re-reading the
     * attention state rather than toggling the local flag.
     */
    private void onFollowClick(View v) {
        if (!followed){
            LogicHomePage.getInstance().getLogicAddAttention(userId);
        }else {
            LogicHomePage.getInstance().getLogicDeleteAttention(userId);
        }
    }

    /**
     * The list is cleared first because the reply (event 17) appends to comments before showing
     * the dialog, so stale entries would otherwise repeat.
     */
    private void onCommentsClick(View v) {
        comments.clear();
        LogicIndividual.getInstance().getTestComment(recordId,""+System.currentTimeMillis(),20);
    }

    /**
     * Issues the same request as onCommentsClick, passing the current time in milliseconds as a
     * string and 20.
     */
    private void onReloadCommentsClick(View v) {
        comments.clear();
        LogicIndividual.getInstance().getTestComment(recordId,""+System.currentTimeMillis(),20);
    }
    private long startTimeMillis = 0;
    private int cursorIndex = 0;
    /**
     * Runs on the main looper, so every case may touch views. Message 1 polls playback progress, 2
     * stops that polling, 3 shows the total duration, 4 reloads comments and 100 draws evaluation
     * marks.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Re-posts itself before doing the work, so progress refreshes every 100 ms
                    // until message 2 or removeMessages(1) stops it.
                    handler.sendEmptyMessageDelayed(1, 100);
                    long position = mediaPlayer.getCurrentPosition();
                    String formatText = DisplayTextUtil.formatDuration(position);
                    binding.tvStartTime.setText(formatText);
                    //设置音乐进度条的值
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    numberFormat.setMaximumFractionDigits(0);
                    // Percent of the track played, rounded to a whole number; for example,
                    // position 30000 ms of duration 120000 ms formats as "25", which becomes
                    // seekbar progress 25.
                    String result = numberFormat.format((float) position / (float) mediaPlayer.getDuration() * 100);
                    binding.seekbar.setProgress(Integer.parseInt(result));
                    break;
                case 2:
                    handler.removeMessages(1);
                    break;
                case 3:
                    // The duration arrives boxed as a Long in msg.obj from onTimelineChanged.
                    long duration = (long) msg.obj;
                    String durationText = DisplayTextUtil.formatDuration(duration);
                    binding.tvTotleTime.setText(durationText);
                    break;
                case 4:
                    comments.clear();
                    LogicIndividual.getInstance().getTestComment(recordId,""+System.currentTimeMillis(),20);
                    break;
                // Posted 150 ms after the score view finishes layout, so bar and note positions
                // exist when colours are applied.
                case 100:
                    highlightNotes();
                    updateBarDrawItems();
                    break;
            }

        }
    };

    /**
     * Picks audio when musicWavUrl is set and otherwise video (playerType 1). When both are empty,
     * the ExoPlayer is still built but gets no media item and no listeners.
     */
    private void initPlayer() {
        mediaPlayer = new ExoPlayer.Builder(this).build();
        int playerType = 0;
        if (TextUtils.isEmpty(musicWavUrl) && TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(this, "资源url为空", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaItem mediaItem = null;
        if (TextUtils.isEmpty(musicWavUrl)) {
            mediaItem = MediaItem.fromUri(videoUrl);
            playerType = 1;
        } else {
            mediaItem = MediaItem.fromUri(musicWavUrl);
        }
        mediaPlayer.setMediaItem(mediaItem);
        mediaPlayer.prepare();
        if (playerType == 0){
            binding.videoPlayer.setVisibility(View.GONE);
            binding.musicPlayer.setVisibility(View.VISIBLE);
            binding.musicPlayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Three cases: pause if playing; if playback has ended, reload the audio and
                    // restart from bar 0; otherwise resume, moving the cursor to bar 0 only when
                    // this is not a resume after a pause.
                    int currentState = mediaPlayer.getPlaybackState();
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        paused = true;
                    } else {
                        // After STATE_ENDED, the media item is set and prepared again before
                        // playing, so the track restarts from its beginning.
                        if (currentState == androidx.media3.common.Player.STATE_ENDED) {//已播放结束
                            MediaItem mediaItem = MediaItem.fromUri(musicWavUrl);
                            mediaPlayer.setMediaItem(mediaItem);
                            mediaPlayer.prepare();
                            mediaPlayer.setPlayWhenReady(true);
                            scoreView.setCursorAtBar(0, SeeScoreView.CursorType.line,500);
                        } else {
                            // paused is true after a button pause or onStop, so resuming keeps the
                            // cursor where it is instead of jumping back to bar 0.
                            if (!paused) {
                                scoreView.setCursorAtBar(0, SeeScoreView.CursorType.line,500);
                            }
                            mediaPlayer.play();
                            paused = false;
                        }
                    }
                }
            });
            mediaPlayer.addListener(new Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (isPlaying) {
                        paused = false;
                        binding.musicPlayBtn.setImageResource(R.mipmap.icon_test_pause);
                        // A fresh countdown object is built on every start. It resumes from the
                        // time left, or from the full ten minutes after the track ended, so the
                        // tick handler's elapsed time keeps counting across pauses.
                        if (remainingMillis != 0) {
                            startCountdown(remainingMillis);
                        }else {
                            startCountdown(timeoutMillis);
                        }
                        countDownTimer.start();
                        startTimeMillis = System.currentTimeMillis();
                        handler.sendEmptyMessageDelayed(1, 100);
                    } else {
                        binding.musicPlayBtn.setImageResource(R.mipmap.icon_test_play);
                        // Stopping the timer while not playing keeps remainingMillis frozen at the
                        // last tick, which is where the next start resumes.
                        countDownTimer.cancel();
                        handler.removeMessages(1);
                    }
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    Listener.super.onPlaybackStateChanged(playbackState);
                    // At the end of playback the countdown state, cursor walk and paused flag are
                    // reset, so the next play starts the evaluation walk from cursor 0.
                    if (playbackState == androidx.media3.common.Player.STATE_ENDED) {
                        remainingMillis = 0;
                        cursorIndex = 0;
                        paused = false;
                        handler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                    // 获取媒体播放器的时长
                    long duration = mediaPlayer.getDuration();
                    if (duration > 0) {
                        Message message = Message.obtain();
                        message.obj = duration;
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                }
            });
        } else {
            // Video mode shows the shared ExoPlayer in the player view with the next, previous,
            // fast-forward and rewind buttons hidden, and hides the audio controls.
            binding.videoPlayer.setVisibility(View.VISIBLE);
            binding.musicPlayer.setVisibility(View.GONE);
            binding.videoPlayer.setPlayer(mediaPlayer);
            binding.videoPlayer.setShowNextButton(false);
            binding.videoPlayer.setShowPreviousButton(false);
            binding.videoPlayer.setShowFastForwardButton(false);
            binding.videoPlayer.setShowRewindButton(false);
            mediaPlayer.addListener(new Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (isPlaying) {
                        paused = false;
                        if (remainingMillis != 0) {
                            startCountdown(remainingMillis);
                        }else {
                            startCountdown(timeoutMillis);
                            // In video mode the cursor goes back to bar 0 on a fresh start, since
                            // there is no custom play button here to do it.
                            scoreView.setCursorAtBar(0, SeeScoreView.CursorType.line,500);
                        }
                        countDownTimer.start();
                        handler.sendEmptyMessageDelayed(1, 100);
                    } else {
                        countDownTimer.cancel();
                        handler.removeMessages(1);
                    }
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    Listener.super.onPlaybackStateChanged(playbackState);
                    if (playbackState == androidx.media3.common.Player.STATE_ENDED) {
                        remainingMillis = 0;
                        cursorIndex = 0;
                        paused = false;
                    }
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                    // 获取媒体播放器的时长
                    long duration = mediaPlayer.getDuration();
                    if (duration > 0) {
                        Message message = Message.obtain();
                        message.obj = duration;
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                }
            });
        }

    }

    /**
     * Fills the author header and the counter row from the record. A status value of 1 means
     * liked, collected or followed. It also wires the action buttons and builds the comment dialog
     * that showComments needs.
     */
    private void bindRecord(RecordResult recordResult) {
        Glide.with(getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(recordResult.avatar)).into(binding.avatar);
        binding.tvNickName.setText(recordResult.nickName);
        userId = recordResult.userId;
        collected = recordResult.collectStatus == 1;
        if (collected){
            Glide.with(getApplicationContext()).load(R.mipmap.icon_collected).into(binding.ivCollect);
        }else {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_collect).into(binding.ivCollect);
        }
        collectCount = recordResult.collectNum;
        binding.tvCollect.setText(""+collectCount);
        liked = recordResult.likeStatus == 1;
        if (liked){
            Glide.with(getApplicationContext()).load(R.mipmap.icon_like_select).into(binding.ivLikes);
        }else {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_like_black).into(binding.ivLikes);
        }
        likeCount = recordResult.likeNum;
        binding.tvLikes.setText(""+likeCount);
        followed = recordResult.attentionStatus == 1;
        if (followed){
            binding.followStatus.setBackgroundResource(R.drawable.main_practive_exchange_grey);
            binding.followStatus.setText(R.string.followed);
        }else {
            binding.followStatus.setBackgroundResource(R.drawable.main_practive_exchange);
            binding.followStatus.setText(R.string.follow);
        }
        commentCount = recordResult.commentNum;
        binding.tvComment.setText(""+commentCount);
        binding.tvShare.setText(""+recordResult.shareNum);
        binding.ivLikes.setOnClickListener(this::onLikeClick);
        binding.ivCollect.setOnClickListener(this::onCollectClick);
        binding.followStatus.setOnClickListener(this::onFollowClick);
        binding.ivComment.setOnClickListener(this::onCommentsClick);
        binding.etLikes.setOnClickListener(this::onReloadCommentsClick);
        // Retry and close both re-show the current comment list. Sending posts a new comment on
        // this record, and success (event 18) triggers a reload.
        commentDialog = new CommentSheetDialog(this, new CommentSheetDialog.OnCommentActionListener() {
            @Override
            public void onRetry() {
                showComments();
            }

            @Override
            public void onClose() {
                showComments();
            }

            @Override
            public void onLikeComment(int commentId) {
                // Toggles a comment's like based on the state LogicHomePage already holds for that
                // comment id.
                if (LogicHomePage.getInstance().isTwoLike(commentId)){
                    LogicHomePage.getInstance().getLogicDeleteTwoLike(commentId);
                }else {
                    LogicHomePage.getInstance().getLogicAddTwoLike(commentId);
                }
            }

            @Override
            public void onSendComment(String content, int replyId, int commentId, int position, int targetUserId) {
                LogicIndividual.getInstance().addTestComment(content, recordId);
            }

            @Override
            public void onDeleteComment(int position, int commentId, int targetUserId, int replyId) {

            }

            @Override
            public void onReportComment(int replyId, int targetUserId, int commentId) {

            }
        });
        // Zero decor padding plus MATCH_PARENT width make the dialog window span the full screen
        // width.
        Window window = commentDialog.getWindow();
        // 设置窗口的边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Builds the SeeScore Player for the loaded score and fills musicNotes from its play data. It
     * returns null when the Player throws, and callers then leave noteGroups null.
     */
    private Player createScorePlayer() {
        try {
            player = new Player(score, new DefaultUserTempo(), this, true, repeatedly, new PlayData.PlayControls() {
                @Override
                public int getMidiKeyForMetronome() {
                    return 0;
                }

                @Override
                public float getMetronomeVolume() {
                    return 1.0f;
                }

                @Override
                public boolean getPartEnabled(int partIndex) {
                    return true;
                }

                @Override
                public float getPartVolume(int partIndex) {
                    // getMetronomeEnabled always returns false here, so every part plays at volume
                    // 1.0.
                    return getMetronomeEnabled() ? 0.5f : 1.0f;
                }

                @Override
                public boolean getPartStaffEnabled(int partIndex, int staffIndex) {
                    return true;
                }

                @Override
                public boolean getMetronomeEnabled() {
                    // 关闭节拍器
                    return false;
                }

                @Override
                public int getPartMIDIInstrument(int partIndex) {
                    return 0;
                }
            }, -1, -1, 0);
            // Walks bars in order and, within each bar, parts in index order. This sequence has to
            // match the order of notes in the evaluation for highlightNotes to pair them
            // correctly.
            if (player.getPlayData() != null){
                musicNotes.clear();
                PlayData playData = player.getPlayData();
                int barIndex = 0;
                for (Bar bar : playData) {
                    for (int partIndex = 0; partIndex < playData.numParts(); partIndex++) {
                        for (Note note : bar.part(partIndex)) {
                            // Pitch-0 notes are skipped, mirroring the note_id 0 filter applied to
                            // testNotes.
                            if (note.midiPitch == 0) {
                                continue;
                            }
                            MusicNote musicNote = new MusicNote(note.item_h, barIndex);
                            musicNotes.add(musicNote);
                        }
                    }
                    barIndex++;
                }
            }
            return player;
        } catch (Player.PlayerException exception) {
            System.out.println("Player error: " + exception.getMessage());
        }
        return null;
    }

    private void loadScore() {
        // Returns early until event 20 has supplied musicId.
        if (musicId == null) return;
        Music music = LogicMusic.getInstance().getLocalMusicDetail(musicId);
        // With no cached music detail, a fetch is started and the method returns; MusicEvent id 8
        // calls loadScore again.
        if (music == null) {
            LogicMusic.getInstance().getMusicDetail(musicId);
            return;
        }
        LoadOptions options = new LoadOptions(LicenceKeyInstance.SeeScoreLibKey, true);
        // The cached XML path is derived from the backup base URL plus the music's SDK file name;
        // if no file is there yet, a download is started instead.
        String filePath = LogicFileCache.getInstance().getFileCachePath(ApiUrls.backupBaseUrl + music.getMusicForSdk(), LogicFileCache.FILE_TYPE_XML);
        File file = new File(filePath);
        try {
            if (file.exists()) {
                score = SScore.loadXMLFile(file, options);
                // Set before setScore so that the handler gets message 100 after the view lays the
                // new score out.
                scoreView.setLayoutCompletionHandler(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessageDelayed(100,150);
                    }
                });
                // An existing Player is reused, so musicNotes is only built on the first load that
                // succeeds.
                if (player == null) {
                    player = createScorePlayer();
                }
                // noteGroups is taken from the same play data as musicNotes, so both follow one
                // note order.
                noteGroups = player != null ? LogicMusicConvert.getInstace().generateNotesFromPlayData(player.getPlayData()) : null;
                if (scoreView != null) {
                    scoreView.setMode(3);
                    List<Boolean> list = new ArrayList<>();
                    scoreView.setScore(this.score, list, zoomScale);
                }
            } else {
                // On success, the download event re-enters through loadLocalTestResult, which ends
                // in loadScore again.
                LogicDownload.getInstance().download(DisplayTextUtil.toAbsoluteUrl(music.getMusicForSdk()), LogicFileCache.FILE_TYPE_XML);
            }
        } catch (ScoreException e) {
            e.printStackTrace();
        }

    }

    /**
     * Pairs testNotes and musicNotes by position, so entry i of each must be the same note. The
     * loop stops at the end of the shorter of the two lists.
     */
    private void highlightNotes(){
        if (testNotes.size() > 0 && musicNotes.size() > 0) {
            for (int i = 0; i < testNotes.size() && i < musicNotes.size(); i++) {
                Notes testNote = testNotes.get(i);
                MusicNote musicNote = musicNotes.get(i);
                int h = musicNote.item_h;
                int flag = -1;
                // Play flags map as follows: "0" to 0 (grey), "2" to 1 (red), "1" to 2 and "3" to
                // 3 (left unmarked). Any other value stays -1 and is also left unmarked.
                switch (testNote.getPlay_flag()){
                    case "0":
                        flag = 0;
                        break;
                    case "1":
                        flag = 2;
                        break;
                    case "2":
                        flag = 1;
                        break;
                    case "3":
                        flag = 3;
                        break;
                }
                switch (flag){
                    case 0:
                        scoreView.testResulItem(0, musicNote.barIndex, h, normalColour,false);
                        break;
                    case 1:
                        scoreView.testResulItem(0, musicNote.barIndex, h, errorColour, false);
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                }
            }
        }
    }

    /**
     * Only builds the timer; callers call start(). The 20 ms tick drives the cursor, and onFinish
     * does nothing.
     */
    private void startCountdown(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // Once every cursor has been walked, or there is no evaluation, the timer cancels
                // itself; cursorIndex is reset only when playback ends.
                if (testResult == null || testResult.getCursor() == null || cursorIndex >= testResult.getCursor().size()){
                    Log.e("倒计时","索引超过数组数量");
                    countDownTimer.cancel();
                    return;
                }
                // start_time is stored as seconds in a string; "1.25" becomes 1250 ms.
                int startTime = (int) (Double.parseDouble(testResult.getCursor().get(cursorIndex).getCursor_info().getStart_time()) * 1000);
                // Elapsed playback time; after 3000 ms of play, remainingMillis is about 597000,
                // giving time of about 3000.
                int time = (int) (timeoutMillis - remainingMillis);
                long waitTime = System.currentTimeMillis();
                // At most one cursor is consumed per 20 ms tick, so if playback runs ahead, the
                // walk catches up one cursor per tick.
                if (time >= startTime) {
                    // 计算播放到的拍子位置
                    if (startTime > 0 && noteGroups != null && cursorIndex < noteGroups.size()) {
                        scoreView.moveNoteCursor(noteGroups.get(cursorIndex),500);
                    }
                    cursorIndex++;
                }
            }

            @Override
            public void onFinish() {}
        };
    }

    /**
     * Puts the score view inside scrollView1 and the cursor overlay inside scrollViewCursor. The
     * overlay reads the score's scroll offset and forwards its touches, so both scroll and line up
     * together.
     */
    private void initScoreView() {
        ScrollView scrollView = null;
        CursorView cursorView = new CursorView(OtherTestResultActivity.this, new CursorView.OffsetCalculator() {
            @Override
            public float getScrollY() {
                // Reports the score ScrollView's vertical scroll so the cursor is drawn at the
                // matching position over the scrolled score.
                ScrollView scrollView = findViewById(R.id.scrollView1);
                return scrollView.getScrollY();
            }
        });
        scoreView = new SeeScoreView(this, this, cursorView, getAssets(),
                new SeeScoreView.ZoomNotification() {
                    @Override
                    public void zoom(float newZoom) {

                    }
                },
                new SeeScoreView.TapNotification() {
                    @Override
                    public void tap(int partIndex, int staffIndex, int barIndex, Component[] components) {
                    }

                    @Override
                    public void longTap(int partIndex, int staffIndex, int barIndex, Component[] components) {
                    }
                }
        );
        scrollView = findViewById(R.id.scrollView1);
        scrollView.addView(scoreView);
        binding.scrollViewCursor.addView(cursorView);
        ScrollView finalScrollView = scrollView;
        binding.scrollViewCursor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 将触摸事件转交给乐谱所在的ScrollView处理
                return finalScrollView.dispatchTouchEvent(event);
            }
        });
        binding.scrollViewCursor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 在布局完成后处理事件
                cursorView.measure(binding.scrollViewCursor.getWidth(), binding.scrollViewCursor.getHeight());
            }
        });
        scoreView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Fixed tempo values handed to the score Player; the player's tempo does not change with the
     * recording.
     */
    public class DefaultUserTempo implements UserTempo {
        @Override
        public int getUserTempo() {
            return 120;
        }

        @Override
        public float getUserTempoScaling() {
            return 2.0f;
        }

    }

    /**
     * Releases the ExoPlayer and score Player, cancels the countdown, stops progress polling and
     * clears the app-wide test result cache before the activity goes away.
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
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Message 2 removes any queued progress message 1, which would otherwise read from the now
        // released mediaPlayer.
        handler.sendEmptyMessage(2);
        if (player != null) {
            player.stop();
        }
        super.onDestroy();
    }

    private boolean paused = false;
    /**
     * Pausing here sets paused, so pressing play on return resumes without resetting the score
     * cursor to bar 0.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Event 20 is the record detail reply and has to run before any media or score work. Events 11
     * and 12 report a change in follow state. Any non-1 result shows a generic error toast.
     */
    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
        if (event.result == 1) {
            switch (event.id) {
                case 20:
                    if (event.recordResult != null) {
                        repeatedly = event.recordResult.repeatedly == 1 ? true : false;
                        musicWavUrl = event.recordResult.musicWav;
                        videoUrl = event.recordResult.videoUrl;
                        // initPlayer needs the URLs set just above. musicId is set after it and
                        // before loadLocalTestResult, which uses it to find the evaluation and
                        // score.
                        initPlayer();
                        musicId = event.recordResult.musicId;
                        loadLocalTestResult();
                        bindRecord(event.recordResult);
                    }
                    break;
                case 11:
                case 12://单个的关注状态
                    // Re-reads follow state from LogicHomePage for the record's author; before
                    // bindRecord sets userId it is 0 and this is skipped.
                    if (userId > 0){
                        followed = LogicHomePage.getInstance().isAttention(userId);
                        if (followed) {
                            binding.followStatus.setBackgroundResource(R.drawable.main_practive_exchange_grey);
                            binding.followStatus.setText(R.string.followed);
                        } else {
                            binding.followStatus.setBackgroundResource(R.drawable.main_practive_exchange);
                            binding.followStatus.setText(R.string.follow);
                        }
                    }
                    break;
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Results with code 200 update like, collect and comment state. Code 401 is ignored, other
     * codes show the server message if it has one, and a failed result shows a generic error.
     */
    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                switch (event.getId()) {
                    case 12://新增了对该测评记录的点赞
                        Glide.with(getApplicationContext()).load(R.mipmap.icon_like_select).into(binding.ivLikes);
                        // The counter is adjusted locally by one instead of re-read, so it stays
                        // in step with the server only while each request succeeds once.
                        binding.tvLikes.setText(""+(++likeCount));
                        liked = true;
                        break;
                    case 13://取消了对该测评记录的点赞
                        Glide.with(getApplicationContext()).load(R.mipmap.icon_like_black).into(binding.ivLikes);
                        binding.tvLikes.setText(""+(--likeCount));
                        liked = false;
                        break;
                    case 14://收藏了该测评记录
                        Glide.with(getApplicationContext()).load(R.mipmap.icon_collected).into(binding.ivCollect);
                        binding.tvCollect.setText(""+(++collectCount));
                        collected = true;
                        break;
                    case 15://取消收藏了该测评记录
                        Glide.with(getApplicationContext()).load(R.mipmap.icon_collect).into(binding.ivCollect);
                        binding.tvCollect.setText(""+(--collectCount));
                        collected = false;
                        break;
                    case 17:
                        JSONArray jsonArray = null;
                        try {
                            // Appends each parsed comment to comments, then opens or refreshes the
                            // dialog; an empty array still shows the dialog with the current list.
                            jsonArray = new JSONArray(event.getData());
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Comment comment = gson.fromJson(jsonObject.toString(), Comment.class);
                                    comments.add(comment);
                                }
                            }
                            showComments();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        break;
                    case 18:
                        // After a comment is added, the count goes up by one at once and the list
                        // is reloaded one second later through message 4.
                        handler.sendEmptyMessageDelayed(4,1000);
                        binding.tvComment.setText(""+(++commentCount));
                        break;
                }
            } else if (event.getCode() == 401) {

            } else {
                if (!TextUtils.isEmpty(event.getMsg())){
                    Toast.makeText(getApplicationContext(), event.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        }else {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }

    }

    @Subscribe
    public void onDownloadEvent(LogicDownload.DownloadEvent event) {
        // Any download completion re-runs the whole evaluation and score load, which then finds
        // the cached XML.
        loadLocalTestResult();
    }

    @Subscribe
    public void onMusicEvent(LogicMusic.MusicEvent event) {
        // Event 8 is the reply to the music detail fetch started in loadScore.
        if (event.id == 8) loadScore();
    }

    /**
     * Colours whole bars from the evaluation's per-bar values and replaces whatever bar colouring
     * the score view showed before.
     */
    private void updateBarDrawItems() {
        if (scoreView != null && testResult != null) {
            barDrawItems = new ArrayList<>();
            // Measure values come back as a Gson LinkedTreeMap, so the keys are bar numbers as
            // strings and the values are Doubles.
            LinkedTreeMap<String, Double> measureVel = (LinkedTreeMap<String, Double>) testResult.getMeasure_vel();
            Set<String> setkeys = measureVel.keySet();
            for (String key :  setkeys) {
                int t = measureVel.get(key).intValue();
                // Keys are 1-based bar numbers; key "3" becomes bar index 2, and the start and end
                // of each item are that same single bar.
                int index = Integer.parseInt(key) - 1;
                int numSystemIndex = scoreView.getSystemIndexForBar(index);
                BarDrawItem barDrawItem = new BarDrawItem();
                barDrawItem.setEndBar(numSystemIndex, 0, index);
                barDrawItem.setStartBar(numSystemIndex, 0, index);
                // A value of -1 gives a translucent red-orange bar (alpha 80, R255 G77 B0), 1
                // gives a translucent blue bar (alpha 80, R0 G71 B255), and any other value adds
                // no item.
                switch (t) {
                    case -1://标红
                        barDrawItem.setA(80);
                        barDrawItem.setR(255);
                        barDrawItem.setB(0);
                        barDrawItem.setG(77);
                        barDrawItems.add(barDrawItem);
                        break;
                    case 1://标蓝
                        barDrawItem.setA(80);
                        barDrawItem.setR(0);
                        barDrawItem.setB(255);
                        barDrawItem.setG(71);
                        barDrawItems.add(barDrawItem);
                        break;
                }
            }
            scoreView.displayByBar(barDrawItems);
        }
    }
}
