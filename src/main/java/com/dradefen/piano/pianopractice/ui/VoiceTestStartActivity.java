/*
 * Records the user playing piano, turns the recording into notes, and scores the performance
 * against a MusicXML piece. The recorder delivers short chunks, which are encoded and sent to
 * LogicMusicConvert with their index and time window. If no musicId was passed in, the collected
 * notes are used to recognize the piece by name first. Once the piece is known, its score is
 * loaded into a SeeScoreView and a Player is built from it. After recording stops, a main-looper
 * Handler polls until the notes are complete and then requests the evaluation; the full recording
 * is uploaded at the same time. The Handler combines the result and the upload outcome, saves
 * them, and opens TestResultActivity. All cross-component replies arrive as EventBus events.
 */
package com.dradefen.piano.pianopractice.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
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
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.entity.TestResult;
import com.dradefen.piano.pianopractice.entity.Vertical;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicFileCache;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.logic.LogicTimer;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.myutils.FileUtils;
import com.dradefen.piano.pianopractice.myutils.PrefsUtil;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.ui.music.MusicActivity;
import com.dradefen.piano.pianopractice.widget.PermissionDialog;
import com.bumptech.glide.Glide;
import com.example.cameralibrary.CameraRecorder;
import com.example.cameralibrary.RecordListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.binding.VoiceTestStartBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.base.BaseActivity;

import uk.co.dolphin_com.seescoreandroid.CursorView;
import uk.co.dolphin_com.seescoreandroid.LicenceKeyInstance;
import uk.co.dolphin_com.seescoreandroid.Player;
import uk.co.dolphin_com.seescoreandroid.ScoreViewOptions;
import uk.co.dolphin_com.seescoreandroid.SeeScoreView;
import uk.co.dolphin_com.sscore.Component;
import uk.co.dolphin_com.sscore.LayoutOptions;
import uk.co.dolphin_com.sscore.LoadOptions;
import uk.co.dolphin_com.sscore.SScore;
import uk.co.dolphin_com.sscore.ex.ScoreException;
import uk.co.dolphin_com.sscore.playdata.PlayData;
import uk.co.dolphin_com.sscore.playdata.UserTempo;

public class VoiceTestStartActivity extends BaseActivity implements ScoreViewOptions {

    /**
     * Holds the screen's recording, recognition and evaluation state; most transitions are driven
     * by the EventBus subscribers below and the Handler's three message kinds.
     */
    private static final String TAG = "VoiceTestStartActivity";
    private SeeScoreView seeScoreView;
    private Player player;
    private SScore score;
    private float scoreScale;
    /**
     * Paths of the per-chunk recordings; they are deleted by deleteRecordedFiles on reset and
     * destroy. The full recording in recordPath is not added here.
     */
    private ArrayList<String> recordedFiles;
    private MediaPlayer promptPlayer;
    private String musicId;
    /**
     * True between a start click and the following stop click; it decides whether a chunk callback
     * marks the final index and whether a lookup result starts polling.
     */
    private boolean testing = false;
    private CountDownTimer recordTimer;
    /**
     * Mirrors the seconds value from the latest LogicTimer event and is shown formatted in tvTime.
     */
    private int secondsLeft = 0;

    /**
     * Path of the full recording, taken from the two-path stop callback; it is uploaded and later
     * passed to the result screen as "url".
     */
    private String recordPath;
    private String uploadUrl;
    /**
     * Together with uploadUrl, tells MSG_META_UPDATE whether the upload has finished. A null
     * uploadUrl with uploadFailed false means the upload is still pending.
     */
    private boolean uploadFailed = false;
    /** Set when this screen saves its result: other screens' saved records (event 12) are not this one's. */
    private boolean resultSaved;

    private CameraRecorder recorder;
    private boolean ignoreRepeats;
    private PermissionDialog permissionDialog;

    private VoiceTestStartBinding binding;
    private String musicName;
    /**
     * Next chunk index sent to LogicMusicConvert; it is incremented after each chunk.
     */
    private int noteIndex = 0;
    /**
     * Start of the next chunk's time window in milliseconds, i.e. the summed duration of all
     * earlier chunks.
     */
    private long elapsedTime = 0;
    private long totalDuration = 0;
    /**
     * -1 while recording; a chunk that arrives after recording stops sets it to the incremented
     * noteIndex. A convert event with that index starts polling for completeness.
     */
    private int currentIndex = -1;

    /**
     * Counts scheduled file checks since the last start or reset. At 30 checks spaced one second
     * apart, polling gives up after roughly 30 seconds.
     */
    private int retryCount = 0;
    private int maxRetries = 30;
    /**
     * Guards startRecognition so findMusicByNotes is requested at most once per recording.
     */
    private boolean recognizing = false;

    private static final int MSG_FILE_CHECK = 1;
    private static final int MSG_META_UPDATE = 2;
    private static final int MSG_BTN_ENABLE = 3;


    /**
     * Runs on the main looper, so UI updates inside these cases are allowed. Each case is reached
     * only through scheduleCheck, sendResultMessage or the button re-enable delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_FILE_CHECK:
                    // The player may still be missing because layout or a previous creation
                    // attempt has not produced one. In that case it is built here and another
                    // check is queued, without counting as completion.
                    if (player == null) {
                        createPlayer();
                        scheduleCheck();
                        return;
                    }
                    PlayData data = player.getPlayData();
                    if (data == null) {
                        scheduleCheck();
                        return;
                    }
                    // Evaluation is requested only once LogicMusicConvert reports the notes
                    // complete for currentIndex. The request carries the whole recording as Base64
                    // and JSON generated from the player's play data; its reply arrives as convert
                    // event 4.
                    if (LogicMusicConvert.getInstace().checkNotesIntegrality(currentIndex)) {
                        try {
                            File file = new File(recordPath);
                            String base6 = FileUtils.fileToBase64(file);
                            LogicMusicConvert.getInstace().getMusicNotesResult(musicId, base6, LogicMusicConvert.getInstace().generateJsonFromPlayData(player.getPlayData(),musicName));
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else
                        scheduleCheck();
                    break;
                case MSG_META_UPDATE:
                    // Both the evaluation result and the upload outcome must be present. This case
                    // is posted by event 4 and by the upload event, and whichever arrives last
                    // lets it proceed.
                    Vertical testResult = LogicMusicConvert.getInstace().getLocalTestResult(musicId);
                    if (testResult == null) return;
                    // Returns while the upload is pending, meaning it has neither failed nor
                    // produced a URL. After a failure the save still goes ahead with whatever
                    // uploadUrl holds.
                    if (!uploadFailed && uploadUrl == null) return;
                    AppConfig.latestTestResult = testResult;
                    TestResult result = new TestResult(testResult.getReslut_word().getFlase_all_word(), testResult.getReslut_word().getEmotion(),
                            testResult.getReslut_word().getRhythm(), testResult.getReslut_word().getIntegrity(), testResult.getReslut_word().getImproved(),
                            testResult.getReslut_word().getAll_word(),testResult.getReslut().getScore());
                    // Set before the upload call so that the save-complete event 12 it triggers is
                    // accepted by onMusicEvent.
                    resultSaved = true;
                    LogicMusic.getInstance().uploadTestResult(musicName, 0, uploadUrl, null, null, new Gson().toJson(testResult), result, ignoreRepeats ? 1 : 0);
                    break;
                case MSG_BTN_ENABLE:
                    binding.btnStart.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * On API 23 and up, the first missing permission triggers a request for the whole array with
     * request code 200. An explanatory dialog is shown at the same time and is dismissed in
     * onRequestPermissionsResult. Below API 23 nothing is requested.
     */
    private void requestRecordPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] emulatorPermissions = new String[]{
                    Manifest.permission.RECORD_AUDIO};
            for (int i = 0; i < emulatorPermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, emulatorPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, emulatorPermissions, 200);
                    permissionDialog = new PermissionDialog(
                            this,
                            getString(R.string.permission_audio_title),
                            getString(R.string.permission_audio_text));
                    permissionDialog.show();
                    return;
                }
            }
        }
    }

    private void deleteRecordedFiles() {
        for (String path : recordedFiles) {
            File file = new File(path);
            if (file.exists()) file.delete();
        }
        recordedFiles.clear();
    }

    private void onBackClick(View v) {
        finish();
    }


    /**
     * Plays the start prompt as a countdown cue, ticking every 5 s. With the 15000 ms used in
     * onCreate, the immediate first tick at about 15000 is skipped because it is not under 12000.
     * The ticks near 10000 and 5000 play the prompt, and onFinish plays it once more. Pressing
     * start cancels the countdown.
     */
    private void startRecordTimer(long durationMillis) {
        recordTimer = new CountDownTimer(durationMillis, 5000) {
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < 12000) {
                    playPrompt("start_audio");
                }
            }

            public void onFinish() {
                playPrompt("start_audio");
            }
        }.start();
    }

    /**
     * Player takes the repeat setting in its constructor, so a toggle rebuilds the player when a
     * piece is known. The checkbox shows the inverse: ignoring repeats displays the unchecked box.
     * The choice is persisted and reloaded in onCreate.
     */
    private void onRepeatCheckClick(View v) {
        if (testing) return;
        ignoreRepeats = !ignoreRepeats;
        if (!TextUtils.isEmpty(musicId)) createPlayer();
        if (ignoreRepeats)
            Glide.with(this).load(R.mipmap.icon_box_uncheck).into(binding.repeatsImg);
        else
            Glide.with(this).load(R.mipmap.icon_box_checked).into(binding.repeatsImg);
        PrefsUtil.putUserBoolean(VoiceTestStartActivity.this, "ignoreRepeats", ignoreRepeats);
    }

    /**
     * The score sits in scrollView1 and the cursor overlay sits in scrollView2. Touches on the
     * overlay are forwarded to scrollView1, so dragging the overlay scrolls the score. The cursor
     * reads scrollView1's scrollY to stay aligned with it.
     */
    private void initScore() {
        scoreScale = 0.6f;
        CursorView cursorView = new CursorView(this, new CursorView.OffsetCalculator() {
            @Override
            public float getScrollY() {
                return findViewById(R.id.scrollView1).getScrollY();
            }
        });
        seeScoreView = new SeeScoreView(this, this, cursorView, getAssets(), new SeeScoreView.ZoomNotification() {
            @Override
            public void zoom(float scoreZoom) {

            }
        }, new SeeScoreView.TapNotification() {
            @Override
            public void tap(int playPositionMillis, int x, int y, Component[] cs) {
            }

            @Override
            public void longTap(int playPositionMillis, int x, int y, Component[] cs) {
            }
        });
        ScrollView sv = findViewById(R.id.scrollView1);
        sv.addView(seeScoreView);
        binding.scrollView2.addView(cursorView);

        binding.scrollView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return sv.dispatchTouchEvent(event);
            }
        });
        binding.scrollView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Re-measures the cursor to the overlay's size after each layout pass, so it
                // tracks size changes of scrollView2.
                cursorView.measure(binding.scrollView2.getWidth(), binding.scrollView2.getHeight());
            }
        });
    }

    /**
     * Runs only when no piece is known yet and no recognition is in flight. The recognized name
     * comes back as convert event 5.
     */
    private void startRecognition() {
        if (recognizing||!TextUtils.isEmpty(musicId)) return;
        binding.progress.setVisibility(View.GONE);
        showLoading("识别中请稍后");
        recognizing =true;
        LogicMusicConvert.getInstace().findMusicByNotes();
    }


    /**
     * Follows one of three paths. If no local detail exists, it is fetched and music event 8 calls
     * back here. If the detail exists but the MusicXML is not cached, a download is started and
     * its event calls loadScore. If the file is cached, the score loads directly.
     */
    private void loadMusicDetail() {
        if (musicId == null) return;
        Music music = LogicMusic.getInstance().getLocalMusicDetail(musicId);
        if (music == null) {
            LogicMusic.getInstance().getMusicDetail(musicId);
        } else {
            File file = new File(LogicFileCache.getInstance().getFileCachePath(DisplayTextUtil.toAbsoluteUrl(music.getMusicForSdk()), LogicFileCache.FILE_TYPE_XML));
            if (!file.exists())
                LogicDownload.getInstance().download(DisplayTextUtil.toAbsoluteUrl(music.getMusicForSdk()), LogicFileCache.FILE_TYPE_XML);
            else
                loadScore();
        }
    }


    @Override
    public void readIntentExtras() {
        // A missing musicId is valid; the piece is then recognized from the recorded notes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("musicId")) musicId = bundle.getString("musicId");
        }
    }

    @Subscribe
    public void onDownloadEvent(LogicDownload.DownloadEvent event) {
        // Any download event triggers a reload; loadScore itself does nothing unless the cached
        // file exists.
        this.loadScore();
    }

    @Subscribe
    public void onMusicEvent(LogicMusic.MusicEvent event) {
        // Event 8 signals that the music detail has arrived, so the detail or score load is
        // retried.
        if (event.id == 8) {
            loadMusicDetail();
        } else if (event.id == 11) {
            hideLoading();
            if (event.music != null) {
                musicId = event.music.getId();
                loadMusicDetail();
                // If recording already ended when the piece was identified, polling for evaluation
                // starts here. While still recording, the final chunk's convert event starts it
                // instead.
                if (!testing) {
                    showLoading(getString(R.string.text_under_assessment));
                    scheduleCheck();
                }
            } else {
                // No match was found. An active recording is stopped through the start button's
                // own stop branch, and the UI returns to its idle state.
                if (testing) binding.btnStart.callOnClick();
                binding.repeatsText.setTextColor(getColor(R.color.color_ff333333));
                binding.btnStart.setText("开始测评");
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }else if (event.id == 12 && resultSaved) {
            hideLoading();
            Intent intent = new Intent(VoiceTestStartActivity.this, TestResultActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("music_id", musicId);
            bundle.putString("url", recordPath);
            bundle.putInt("test_type", 0);
            bundle.putInt("count", event.entity.count);
            bundle.putFloat("percentage", event.entity.percentage);
            bundle.putInt("repeatedly", ignoreRepeats ? 1 : 0);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            resetState();
        }
    }

    @Subscribe
    public void onConvertEvent(LogicMusicConvert.MusicConvertEvent event) {
        if (event.id == 1) {
            // Polls only for the final chunk's index and only once a piece is known. Recognition
            // is attempted after the first chunk, once more than 31 notes have been collected.
            if (currentIndex == event.index && musicId != null) scheduleCheck();
            if (event.index >0&&LogicMusicConvert.getInstace().getAllMusicNotesCount() > 31) startRecognition();
        } else if (event.id == 4) {
            Vertical testResult = LogicMusicConvert.getInstace().getLocalTestResult(musicId);
            // A code of -1 or a missing stored result counts as failure. The user is told, and no
            // save is attempted.
            if (event.code == -1 || testResult == null) {
                Toast.makeText(this, "获取测评结果失败", Toast.LENGTH_SHORT).show();
                return;
            }
            sendResultMessage();
        }else if (event.id == 5){
            // A recognized name is looked up by name, and the reply arrives as music event 11. A
            // null name resets the UI the same way as a failed lookup in onMusicEvent.
            String musicName = event.musicName;
            if (musicName  != null){
                binding.musicName.setText(musicName);
                LogicMusic.getInstance().getMusicDetailByName(event.musicName);
            }else {
                binding.musicName.setText(R.string.not_find_music);
                hideLoading();
                if (testing) binding.btnStart.callOnClick();
                binding.repeatsText.setTextColor(getColor(R.color.color_ff333333));
                binding.btnStart.setText("开始测评");
                Toast.makeText(VoiceTestStartActivity.this, "暂未收录此曲目，请更换曲目测评～",  Toast.LENGTH_SHORT).show();
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onTimerEvent(LogicTimer.TimerEvent event) {
        secondsLeft = event.time;
        // The event carries seconds; formatDuration is given milliseconds, so 65 seconds becomes
        // 65000.
        String time = DisplayTextUtil.formatDuration(secondsLeft * 1000);
        binding.tvTime.setText(time);
    }

    @Subscribe
    public void onUploadEvent(LogicDownload.UploadEvent event) {
        // Either outcome posts MSG_META_UPDATE, which still waits for the evaluation result. A
        // failure leaves the previous uploadUrl untouched.
        if (event.url == null) {
            uploadFailed = true;
            sendResultMessage();
        } else {
            uploadFailed = false;
            uploadUrl = event.url;
            sendResultMessage();
        }
    }

    /**
     * Clears the counters and chunk files but leaves testing, recognizing and resultSaved as they
     * are.
     */
    private void resetState() {
        currentIndex = -1;
        noteIndex = 0;
        elapsedTime = 0L;
        totalDuration = 0L;
        retryCount = 0;
        deleteRecordedFiles();
    }

    private void loadScore() {
        if (musicId == null) return;
        // The local detail supplies the name and score path. The score is loaded only if the
        // cached MusicXML file exists; otherwise nothing happens.
        Music music = LogicMusic.getInstance().getLocalMusicDetail(musicId);
        musicName = music.getMusicName();
        LoadOptions loadOptions = new LoadOptions(LicenceKeyInstance.SeeScoreLibKey, true);
        File file = new File(LogicFileCache.getInstance().getFileCachePath(ApiUrls.backupBaseUrl + music.getMusicForSdk(), LogicFileCache.FILE_TYPE_XML));
        try {
            if (file.exists()) {
                score = SScore.loadXMLFile(file, loadOptions);
                // The player is built only after the view finishes laying out the score, so it
                // exists before polling reads its play data.
                seeScoreView.setLayoutCompletionHandler(new Runnable() {
                    public void run() {
                        createPlayer();
                    }
                });
                ArrayList<Boolean> staffEnables = new ArrayList<>();
                seeScoreView.setScore(score, staffEnables, scoreScale);
            }
        } catch (ScoreException e) {
            e.printStackTrace();
            showError(e.getMessage());
        }
    }

    /**
     * Builds the playback model that supplies the play data for evaluation. Tempo is fixed by
     * FixedTempo, repeats follow ignoreRepeats, and the metronome is off, so every part gets
     * volume 1.0. All parts and staves are enabled.
     */
    private void createPlayer() {
        try {
            player = new Player(
                    score,
                    new FixedTempo(),
                    VoiceTestStartActivity.this,
                    true, ignoreRepeats,
                    new PlayData.PlayControls() {
                        @Override
                        public float getPartVolume(int partIndex) {
                            return getMetronomeEnabled() ? 0.5f : 1.0f;
                        }

                        @Override
                        public boolean getMetronomeEnabled() {
                            return false;
                        }

                        @Override
                        public float getMetronomeVolume() {
                            return 1.0f;
                        }

                        @Override
                        public int getMidiKeyForMetronome() {
                            return 0;
                        }

                        @Override
                        public boolean getPartEnabled(int partIndex) {
                            return true;
                        }

                        @Override
                        public int getPartMIDIInstrument(int partIndex) {
                            return 0;
                        }

                        @Override
                        public boolean getPartStaffEnabled(int partIndex, int staffIndex) {
                            return true;
                        }
                    },
                    -1, -1, 0);

        } catch (Player.PlayerException e) {
            // A failed creation leaves player unchanged; if it was null, the next MSG_FILE_CHECK
            // tries again.
            final String message = e.getMessage();
            showError(message);
            System.out.println("Player error: " + message);
        }

    }

    /**
     * Posts to the UI thread so it can be called from any thread. It also hides the loading
     * indicator so the screen does not stay blocked.
     */
    private void showError(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(VoiceTestStartActivity.this, message, Toast.LENGTH_LONG).show();
                hideLoading();
            }
        });
    }

    // Re-checks once a second until the player and notes are ready, giving up after maxRetries
    public void scheduleCheck() {
        // Keeps at most one check pending, so repeated convert events do not stack timers.
        if (handler.hasMessages(MSG_FILE_CHECK)) return;
        if (retryCount == maxRetries) {
            showError("音频数据损坏，重新录制");
            return;
        }
        retryCount++;
        handler.sendEmptyMessageDelayed(MSG_FILE_CHECK, 1000);
    }

    /**
     * Posts instead of running inline so the combination step always runs on the main looper after
     * the current event handler returns.
     */
    public void sendResultMessage() {
        Message message = Message.obtain();
        message.what = MSG_META_UPDATE;
        handler.sendMessage(message);
    }

    /**
     * Plays assets/speaker/<name>.mp3, stopping and releasing any earlier prompt first. The
     * descriptor is closed as soon as the data source is set. An IOException, such as a missing
     * asset, is swallowed, so nothing plays.
     */
    private void playPrompt(String name) {
        String fileName = "speaker/" + name + ".mp3";
        AssetFileDescriptor afd;
        try {
            afd = getAssets().openFd(fileName);
            if (promptPlayer != null) {
                if (promptPlayer.isPlaying()) promptPlayer.stop();
                promptPlayer.release();
            }
            promptPlayer = new MediaPlayer();
            try {
                promptPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            promptPlayer.prepare();
            promptPlayer.start();
        } catch (IOException e) {
        }
    }

    /**
     * Stops without releasing; the player is released in playPrompt or onDestroy.
     */
    private void stopPrompt() {
        if (promptPlayer != null && promptPlayer.isPlaying()) {
            promptPlayer.stop();
        }
    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public LayoutOptions getLayoutOptions() {
        return new LayoutOptions(
                false,
                false,
                false,
                true,
                false,
                false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 200 and RESULT_OK re-runs the permission check.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            requestRecordPermission();
        }
    }
    private final RecordListener recordListener = new RecordListener() {
        @Override
        public void onRecordStart() {

        }

        @Override
        public void onRecordPause() {

        }

        @Override
        public void onRecordResume() {

        }

        @Override
        public void onRecordStop() {

        }

        @Override
        public void onChangeFileStopped(long duration, String... paths) {
            // A non-positive duration is reported as a failed recording.
            if (duration > 0) {
                // Two paths mark the full recording. Its second path is uploaded, but only when a
                // piece is known, and the reply arrives as an upload event.
                if (paths.length == 2) {
                    if (musicId != null) {
                        recordPath = paths[1];
                        LogicDownload.getInstance().upload(recordPath);
                        showLoading(VoiceTestStartActivity.this.getString(R.string.text_under_assessment));
                    }
                } else if (paths.length == 1) {
                    final String fileName = paths[0];
                    recordedFiles.add(fileName);
                    String base6 = FileUtils.fileToBase64(new File(fileName));
                    totalDuration = elapsedTime + duration;
                    Log.d("ssssss", "onChangeFileStopped: "+noteIndex+"  "+elapsedTime+"  "+totalDuration);
                    LogicMusicConvert.getInstace().getMusicNotes(noteIndex, (int) elapsedTime, (int) totalDuration,base6);
                    noteIndex++;
                    // A chunk that arrives after stop is the last one; recording its incremented
                    // index tells onConvertEvent when to start polling.
                    if (!testing) currentIndex = noteIndex;
                    elapsedTime = totalDuration;
                }
            } else showError("录制失败");
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VoiceTestStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Clears notes and results left in the shared converter by an earlier session before this
        // screen records.
        LogicMusicConvert.getInstace().clearMusicNotes();
        LogicMusicConvert.getInstace().clearTestResult();
        // we need permission to use the microphone so check if have it
        requestRecordPermission();
        recordedFiles = new ArrayList<>();
        recorder = new CameraRecorder(this);
        binding.titleBinding.tvTitle.setText(R.string.audio_evaluation);
        binding.titleBinding.btnBack.setOnClickListener(v -> onBackClick(v));
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while recording stops the timer and recorder; the recorder's stop
                // callbacks then deliver the last chunk and the full file.
                if (testing) {
                    testing = false;
                    LogicTimer.getInstance().stopTimer();
                    binding.progress.setVisibility(View.GONE);
                    if (recorder != null) recorder.stopRecord();
                    return;
                }
                // Starting silences the countdown prompt and resets the converter and the
                // counters, so indices and time windows begin at 0 again.
                recordTimer.cancel();
                stopPrompt();
                binding.repeatsText.setTextColor(getColor(R.color.color_999999));
                binding.emptyLayout.setVisibility(View.GONE);
                binding.scrollLayout.setVisibility(View.VISIBLE);
                binding.hintText.setVisibility(View.GONE);
                if (TextUtils.isEmpty(musicId)) binding.progress.setVisibility(View.VISIBLE);
                LogicMusicConvert.getInstace().clearMusicNotes();
                LogicMusicConvert.getInstace().clearTestResult();
                elapsedTime = 0L;
                noteIndex = 0;
                currentIndex = -1;
                retryCount = 0;
                try {
                    recorder.startRecord(recordListener);
                    LogicTimer.getInstance().startTimer();
                    binding.btnStart.setText("结束测评");
                    testing = true;
                    recognizing = false;
                    // The button stays disabled for one second through MSG_BTN_ENABLE, so a quick
                    // second tap cannot stop the new recording immediately.
                    binding.btnStart.setEnabled(false);
                    handler.sendEmptyMessageDelayed(MSG_BTN_ENABLE, 1000);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        binding.btnSupportMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoiceTestStartActivity.this, MusicActivity.class);
                intent.putExtra("position",1);
                startActivity(intent);
            }
        });
        if (!TextUtils.isEmpty(musicId)) binding.hintText.setVisibility(View.GONE);
        binding.repeatsLayout.setOnClickListener(v -> onRepeatCheckClick(v));
        ignoreRepeats = PrefsUtil.getUserBoolean(VoiceTestStartActivity.this, "ignoreRepeats", false);
        if (ignoreRepeats)
            Glide.with(this).load(R.mipmap.icon_box_uncheck).into(binding.repeatsImg);
        else
            Glide.with(this).load(R.mipmap.icon_box_checked).into(binding.repeatsImg);
        // initScore must run before loadMusicDetail because loading a cached score uses
        // seeScoreView. The countdown starts last; the start button's cancel relies on recordTimer
        // existing.
        initScore();
        loadMusicDetail();
        startRecordTimer(15000);
    }

    /**
     * Removes the recorder's listener before stopping it, so no chunk callbacks run on a finished
     * screen. Pending Handler messages are dropped for the same reason.
     */
    @Override
    public void onDestroy() {
        deleteRecordedFiles();
        recordTimer.cancel();
        stopPrompt();
        if (promptPlayer != null) {
            promptPlayer.release();
            promptPlayer = null;
        }
        if (recorder != null) {
            recorder.setRecordListener(null);
            recorder.stopRecord();
        }
        LogicTimer.getInstance().stopTimer();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reports only the first denied permission, with a toast; grants need no further action.
        if (Build.VERSION.SDK_INT >= 23 && requestCode == 200) {
            if (permissionDialog != null) permissionDialog.dismiss();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.permission_audio_error, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }

    /**
     * Supplies the Player with a fixed tempo of 120 and a scaling of 2.0; its private constructor
     * means only this activity creates it.
     */
    public class FixedTempo implements UserTempo {
        private FixedTempo() {

        }

        public int getUserTempo() {
            return 120;
        }

        public float getUserTempoScaling() {
            return 2.0f;
        }
    }
}
