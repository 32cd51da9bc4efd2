/*
 * Drives the app's practice and test screens under Robolectric while a simulated room plays
 * synthesized piano sound into every AudioRecord. Each recorder gets its own Mic from the source
 * provider installed before each test. A Mic reads 16-bit samples from the shared static room
 * buffer at wall-clock pace, and hear() appends new sound to that buffer; both work under the
 * class lock. play() turns chords into samples, whether they come from a piece's MusicXML through
 * tune() or are written inline, so each test can sign in, pay for membership through the server,
 * walk the screens and assert on what they show after hearing notes. Before each test the static
 * state and recorders are reset; after it, the event bus, recorders and room are cleared.
 */
package com.dradefen.piano.pianopractice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.AppTestBase;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.logic.LogicAudioRecorder;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.ui.CalibrationActivity;
import com.dradefen.piano.pianopractice.ui.CalibrationHorActivity;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.MainMoreCpjlActivity;
import com.dradefen.piano.pianopractice.ui.MusicBookDetailActivity;
import com.dradefen.piano.pianopractice.ui.MusicDetailActivity;
import com.dradefen.piano.pianopractice.ui.PracticeActivity;
import com.dradefen.piano.pianopractice.ui.PracticeCameraActivity;
import com.dradefen.piano.pianopractice.ui.PracticeIndexActivity;
import com.dradefen.piano.pianopractice.ui.TestResultActivity;
import com.dradefen.piano.pianopractice.ui.VoiceTestStartActivity;
import com.dradefen.piano.pianopractice.ui.personal.OtherTestResultActivity;
import com.dradefen.piano.pianopractice.widget.MembershipDialog;
import com.dradefen.piano.pianopractice.widget.PermissionDialog;
import com.dradefen.piano.pianopractice.widget.ReportDialog;
import com.example.cameralibrary.util.AudioRecorder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.dolphin_com.seescoreandroid.LicenceKeyInstance;
import uk.co.dolphin_com.sscore.RenderItem;
import uk.co.dolphin_com.sscore.SScoreKey;

/** E.34-E.40 and all records of a piece: tests and practice, the host's microphone playing a piece's notes. */
public class PracticeJobsTest extends AppTestBase {
    /**
     * Samples per second of the room and of every Mic. A sample index is (nanoseconds since EPOCH)
     * × RATE / 10^9, so one second of wall time is 44100 samples; media() also turns a WAV's bytes
     * into milliseconds through this value.
     */
    private static final int RATE = 44100;
    /**
     * Piece titles as the catalogue shows them; they are matched against row text and used as keys
     * for the server's MusicXML in tune().
     */
    private static final String SCALE = "C大调音阶", ODE = "欢乐颂";
    /** The room the microphones hear: what is played from sample roomFrom on (samples counted since the test class started). */
    private static final long EPOCH = System.nanoTime();
    /**
     * Mono 16-bit samples queued to sound; replaced by a new array rather than changed in place,
     * and read or written only under the class lock.
     */
    private static short[] room = new short[0];
    /**
     * Sample index, counted from EPOCH, at which room[0] sounds; a Mic at index at hears room[at -
     * roomFrom] while that lies inside the array, silence otherwise.
     */
    private static long roomFrom;

    @Before
    public void devices() throws ReflectiveOperationException {
        // A score licence key with empty arrays is installed as the library's static instance
        // before any screen draws a score.
        LicenceKeyInstance.SeeScoreLibKey = new SScoreKey("test", new int[0], new int[0]);
        // Permissions are granted up front so screens start without prompting; the video test
        // denies two of them later to see the prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One Mic per AudioRecord, so a recorder keeps its own read position across reads; weak
        // keys let finished recorders drop out, and the map is synchronized because recording
        // threads reach it.
        Map<AudioRecord, Mic> mics = Collections.synchronizedMap(new WeakHashMap<>());
        // Each recorder gets its Mic the first time the shadow asks for one, and the same Mic
        // after that.
        ShadowAudioRecord.setSourceProvider(r -> mics.computeIfAbsent(r, k -> new Mic()));
        ShadowMediaPlayer.setMediaInfoProvider(PracticeJobsTest::media);
        // a new run of the app: no calibration skipped yet, no practice recorder left running by an earlier test's screen
        Field run = LogicMusicConvert.class.getDeclaredField("logicMusicConvert");
        run.setAccessible(true);
        run.set(null, null);
        AudioRecorder.getInstance().stop();
    }

    /** Leaves no recording running, the room silent and this test's screens on a bus of their own for the tests after. */
    @After
    public void quiet() throws ReflectiveOperationException {
        // Clearing the default instance makes the next EventBus.getDefault() build a fresh bus, so
        // subscribers registered by this test's screens never receive a later test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Both recorders are stopped, so no thread keeps reading a Mic into the next test.
        AudioRecorder.getInstance().stop();
        LogicAudioRecorder.getInstance().stopRecordAudio();
        // Taken under the class lock, the same lock hear(), heard() and Mic reads use, so a
        // reading thread never sees room half replaced.
        synchronized (PracticeJobsTest.class) {
            room = new short[0];
        }
    }

    /** E.34: the test type for a piece; the member gate stops a non-member. */
    @Test
    public void testTypeIsPickedBehindTheMemberGate() {
        MainActivity main = start();
        // The account is signed in but not yet a member.
        login("13712000034");
        MusicBookDetailActivity book = book(main);
        Dialog type = options(book, SCALE);
        shot(type, "test-type");
        // As a non-member, the full-piece option must only bring the membership dialog and start
        // no screen.
        tap(type.findViewById(R.id.quanqu_layout));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MembershipDialog);
        assertNull(shadowOf(book).peekNextStartedActivity());
        becomeMember(main);
        // After paying, the staff option opens practice, past calibration if it is still due;
        // practice is closed so its recorder stops.
        tap(options(book, SCALE).findViewById(R.id.shipu_layout));
        PracticeActivity practice = pastCalibration(book, PracticeActivity.class);
        close(practice);
        tap(options(book, SCALE).findViewById(R.id.quanqu_layout));
        // Calibration was skipped above, so the full-piece option is expected to start the voice
        // test directly, with the piece's id and the hint hidden.
        VoiceTestStartActivity voice = next(book, VoiceTestStartActivity.class);
        assertEquals("m1", voice.getIntent().getStringExtra("musicId"));
        assertEquals(View.GONE, voice.findViewById(R.id.hintText).getVisibility());
    }

    /** E.35: the cursor follows what is played, four misses bring the keyboard hint and the skip, the staff mode popup. */
    @Test
    public void practiceFollowsThePlayingAndHelpsAfterMisses() {
        MainActivity main = becomeMember(start(), "13712000035");
        MusicBookDetailActivity book = book(main);
        tap(options(book, SCALE).findViewById(R.id.shipu_layout));
        PracticeActivity practice = pastCalibration(book, PracticeActivity.class);
        // Practice starts the shared AudioRecorder, and a Mic hears only from its first read on,
        // so this wait must come before hear() or the notes go unheard.
        assertTrue(await(() -> AudioRecorder.getInstance().isRecording()));
        shot(practice, "practice");
        View score = ((ViewGroup) practice.findViewById(R.id.scrollView1)).getChildAt(0);
        // The cursor's colour, opaque with red 1, green 0.85 and blue 0, as the ARGB int that
        // pixels() compares exactly.
        int gold = new RenderItem.Colour(1f, 0.85f, 0f, 1f).toArgb();
        // MIDI 60, 62 and 64 are C4, D4 and E4, the scale's first three notes, 0.4 s each, so the
        // cursor moves and its gold shows on the score.
        hear(play(Arrays.asList(new int[]{60}, new int[]{62}, new int[]{64}), Arrays.asList(0.4, 0.4, 0.4)));
        assertTrue(await(() -> pixels(score, gold) > 0));
        View keyboard = practice.findViewById(R.id.keyboard), skip = practice.findViewById(R.id.jump_note);
        // MIDI 78 is F#5, which is not in the scale, so each play is a miss. The loop allows up to
        // ten misses of 0.5 s each, waits up to two seconds after each for the hint, and stops as
        // soon as the keyboard shows.
        for (int i = 0; i < 10 && keyboard.getVisibility() != View.VISIBLE; i++) {
            hear(play(Collections.singletonList(new int[]{78}), Collections.singletonList(0.5)));
            await(() -> keyboard.getVisibility() == View.VISIBLE, 2);
        }
        assertEquals(View.VISIBLE, skip.getVisibility());
        shot(practice, "practice-hint");
        int before = pixels(score, gold);
        // A single ACTION_UP touch at 0,0 is dispatched to the skip control instead of tap();
        // afterwards the hint hides and the cursor moves on, adding gold pixels.
        skip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.GONE, keyboard.getVisibility());
        assertTrue(await(() -> pixels(score, gold) > before));

        tap(practice.findViewById(R.id.practice_mode_layout));
        // The mode choices open in a popup window; its ListView is found anywhere in the popup's
        // content.
        ListView modes = (ListView) withClass(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // Clicking position 0 with no view selects the first mode, whose name must then show in
        // the mode label.
        modes.performItemClick(null, 0, 0);
        assertEquals(practice.getResources().getStringArray(R.array.practice_mode)[0],
                ((TextView) practice.findViewById(R.id.practice_mode_text)).getText().toString());
    }

    /** E.36: a voice test without a piece finds it by its notes, and the result is scored and saved. */
    @Test
    public void voiceTestFindsThePieceAndScoresIt() {
        MainActivity main = becomeMember(start(), "13712000036");
        PracticeIndexActivity index = practiceIndex(main);
        shot(index, "practice-index");
        tap(index.findViewById(R.id.btn_start_test));
        VoiceTestStartActivity voice = pastCalibration(index, VoiceTestStartActivity.class);
        shot(voice, "voice-test-start");
        tap(voice.findViewById(R.id.btn_start));
        // The whole tune at 0.25 s per quarter note; the screen must name the piece from the notes
        // alone.
        hear(play(tune(ODE), 0.25));
        TextView name = voice.findViewById(R.id.music_name);
        assertTrue(await(() -> ODE.contentEquals(name.getText())));
        // The second tap of the start button ends the test, so it waits until every queued sample
        // has sounded.
        assertTrue(await(PracticeJobsTest::heard));
        tap(voice.findViewById(R.id.btn_start));
        TestResultActivity result = next(voice, TestResultActivity.class);
        shot(result, "voice-result");
        assertEquals(AppConfig.latestTestResult.getReslut_word().getIntegrity(), text(result, R.id.tv_wanzhengdu));
        // The ranking list must show a visible row with this user's score followed by 分, the score
        // being read from the result the app kept.
        View mine = row(result.findViewById(R.id.music_playing_layout), AppConfig.latestTestResult.getReslut().getScore() + "分");
        assertTrue(mine.isShown());
        // 说明 explains each of the five measures, and a tap closes it
        tap(result.findViewById(R.id.notes_information_layout));
        Dialog rules = ShadowDialog.getLatestDialog();
        shot(rules, "result-measures");
        // The dialog's layout root is the first child of its content frame; its first five
        // children are the lines checked in order.
        ViewGroup lines = (ViewGroup) ((ViewGroup) rules.findViewById(android.R.id.content)).getChildAt(0);
        String[] measures = {"完整度：", "节奏：", "情感：", "待提升：", "错音："};
        for (int i = 0; i < measures.length; i++) {
            TextView line = (TextView) lines.getChildAt(i);
            assertTrue(line.getText().toString(), line.isShown() && line.getText().toString().startsWith(measures[i]));
        }
        // Tapping the container of the lines is expected to dismiss the dialog.
        tap(lines);
        assertTrue(until(() -> !rules.isShowing()));
    }

    /** E.36: notes of no piece in the catalogue end the test with a message. */
    @Test
    public void voiceTestTellsOfAnUnknownPiece() {
        MainActivity main = becomeMember(start(), "13712000361");
        PracticeIndexActivity index = practiceIndex(main);
        tap(index.findViewById(R.id.btn_start_test));
        VoiceTestStartActivity voice = pastCalibration(index, VoiceTestStartActivity.class);
        List<int[]> chords = new ArrayList<>();
        // 44 notes cycling through MIDI 61, 63, 66, 68 and 70, the five black keys of one octave,
        // at 0.25 s each, eleven seconds in all, which must match no catalogued piece.
        for (int i = 0; i < 44; i++) chords.add(new int[]{new int[]{61, 63, 66, 68, 70}[i % 5]});
        tap(voice.findViewById(R.id.btn_start));
        hear(play(chords, Collections.nCopies(44, 0.25)));
        assertTrue(await(() -> "暂未收录此曲目，请更换曲目测评～".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(voice.getString(R.string.not_find_music), text(voice, R.id.music_name));
        assertEquals(View.VISIBLE, voice.findViewById(R.id.empty_layout).getVisibility());
        shot(voice, "voice-unknown-piece");
    }

    /** E.37: camera and microphone asked for; a video test finds the piece, keeps the video in the gallery, shows it with the result. */
    @Test
    public void videoTestFindsThePieceAndKeepsTheVideo() {
        MainActivity main = becomeMember(start(), "13712000037");
        PracticeIndexActivity index = practiceIndex(main);
        // Choosing video before starting makes the camera screen the test screen.
        tap(index.findViewById(R.id.ll_video));
        tap(index.findViewById(R.id.btn_start_test));
        // Permissions are denied only after calibration, so the camera screen is the one that has
        // to ask for both.
        Activity calibration = skipCalibration(index);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PracticeCameraActivity camera = next(calibration, PracticeCameraActivity.class);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // The camera is asked for first, then the microphone. Each time, the app's own dialog must
        // show and the system request must name that permission. The grant is then delivered by
        // hand with request codes 200 and 201.
        for (int i = 0; i < 2; i++) {
            assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(asked[i], shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
            if (shadowOf(camera).peekNextStartedActivity() != null) shadowOf(camera).getNextStartedActivity(); // the system's prompt
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[i]);
            camera.onRequestPermissionsResult(200 + i, new String[]{asked[i]}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        SurfaceView preview = camera.findViewById(R.id.cameraView);
        // Robolectric never creates the preview surface, so every registered callback is told it
        // exists; the list is copied so a callback that adds or removes callbacks can't break the
        // iteration.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) c.surfaceCreated(preview.getHolder());
        shot(camera, "camera");
        tap(camera.findViewById(R.id.record_button));
        hear(play(tune(ODE), 0.25));
        assertTrue(await(PracticeJobsTest::heard));
        tap(camera.findViewById(R.id.record_button));
        TestResultActivity result = next(camera, TestResultActivity.class);
        // A video test's result screen is opened with test_type 1; 0 is only what a missing extra
        // reads as.
        assertEquals(1, result.getIntent().getIntExtra("test_type", 0));
        shot(result, "video-result");
        assertEquals(View.VISIBLE, result.findViewById(R.id.video_player).getVisibility());
        // The recording must have been inserted into the shared video collection, going by the
        // content resolver's log of inserts, and a dialog carrying the saved message must have
        // been shown.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> s.getUri().equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)));
        String saved = camera.getString(R.string.insert_media_toast);
        assertTrue(until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_msg) != null
                && saved.equals(((TextView) d.findViewById(R.id.tv_msg)).getText().toString()))));
        assertTrue(ODE.contentEquals(((TextView) result.findViewById(R.id.tv_name)).getText()));
    }

    /** E.38: my result from its record: scores, wrong notes in red and the recording played with the cursor. */
    @Test
    public void myResultOpensFromTheRecord() {
        MainActivity main = becomeMember(start(), "13712000038");
        Tune tune = tune(SCALE);
        // The third note, E4 (64), becomes F#4 (66), so the recorded test has one wrong note to
        // mark.
        tune.chords.set(2, new int[]{66});
        // The fresh result screen is closed so the same record can be opened from the practice
        // index instead.
        close(record(book(main), tune));
        PracticeIndexActivity index = practiceIndex(main);
        tap(row(index.findViewById(R.id.cpjl_layout), "全曲评测"));
        TestResultActivity result = next(index, TestResultActivity.class);
        assertTrue(await(() -> !text(result, R.id.tv_wanzhengdu).isEmpty()));
        assertEquals(AppConfig.latestTestResult.getReslut_word().getFlase_all_word(), text(result, R.id.tv_wrong_value));
        View score = ((ViewGroup) result.findViewById(R.id.scrollView1)).getChildAt(0);
        // Wrong notes are drawn in opaque pure red on the score.
        assertTrue(await(() -> pixels(score, 0xFFFF0000) > 0));
        shot(result, "my-result");
        tap(result.findViewById(R.id.music_play_btn));
        // Playing the recording must move the elapsed-time label past 00:00; the recording's
        // length comes from media().
        assertTrue(await(() -> !"00:00".equals(text(result, R.id.tv_start_time)) && !text(result, R.id.tv_start_time).isEmpty()));
    }

    /** E.39: someone else's result: like, collect, follow, comment and report. */
    @Test
    public void othersResultTakesLikesCollectsFollowsAndComments() {
        MainActivity main = becomeMember(start(), "13712000391");
        // The first account records a test of the scale so that the second account has a result to
        // look at.
        close(record(book(main), tune(SCALE)));
        login("13712000392");
        MusicBookDetailActivity book = book(main);
        tap(row(book.findViewById(R.id.recyclerView), SCALE));
        MusicDetailActivity detail = next(book, MusicDetailActivity.class);
        // The row for the first account's result, labelled with the last four digits of its phone
        // number.
        tap(row(detail.findViewById(R.id.music_playing_layout), "琴友0391"));
        OtherTestResultActivity other = next(detail, OtherTestResultActivity.class);
        // A new result starts with no likes.
        assertTrue(await(() -> "0".equals(text(other, R.id.tv_likes))));
        shot(other, "others-result");
        tap(other.findViewById(R.id.iv_likes));
        tap(other.findViewById(R.id.iv_collect));
        tap(other.findViewById(R.id.follow_status));
        // The three taps must turn the like and collect counts to 1 and the follow label to the
        // followed text.
        assertTrue(await(() -> "1".equals(text(other, R.id.tv_likes)) && "1".equals(text(other, R.id.tv_collect))
                && other.getString(R.string.followed).equals(text(other, R.id.follow_status))));
        tap(other.findViewById(R.id.iv_comment));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        tap(other.findViewById(R.id.title_view).findViewById(R.id.btn_option));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReportDialog);
    }

    /** E.40: middle C calibration comes before a test while it is due; in tune, the test follows and it is no longer due. */
    @Test
    public void calibrationChecksMiddleCBeforeATest() {
        MainActivity main = becomeMember(start(), "13712000040");
        PracticeIndexActivity index = practiceIndex(main);
        // Middle C (MIDI 60) for four seconds is queued before the tap, so the calibration
        // screen's recorder hears it from its first read on.
        hear(play(Collections.singletonList(new int[]{60}), Collections.singletonList(4.0)));
        tap(index.findViewById(R.id.btn_start_test));
        CalibrationActivity calibration = next(index, CalibrationActivity.class);
        shot(calibration, "calibration");
        // Calibration starts the voice test itself once it has judged the note, and its toast
        // reports the result.
        assertTrue(await(() -> shadowOf(calibration).peekNextStartedActivity() != null));
        assertEquals("中央C结果:0", ShadowToast.getTextOfLatestToast());
        // Once calibrated in tune, a second start goes straight to the voice test with no
        // calibration screen.
        close(next(calibration, VoiceTestStartActivity.class));
        tap(index.findViewById(R.id.btn_start_test));
        next(index, VoiceTestStartActivity.class);
    }

    /** All my records of a piece, from the result's "more". */
    @Test
    public void allMyRecordsOfAPieceOpenFromTheResult() {
        MainActivity main = becomeMember(start(), "13712000041");
        MusicBookDetailActivity book = book(main);
        // Three practice sessions; only the first can meet calibration, and the later ones open
        // practice directly.
        for (int i = 0; i < 3; i++) {
            tap(options(book, SCALE).findViewById(R.id.shipu_layout));
            PracticeActivity practice = i == 0 ? pastCalibration(book, PracticeActivity.class) : next(book, PracticeActivity.class);
            assertTrue(await(() -> AudioRecorder.getInstance().isRecording()));
            close(practice);
        }
        TestResultActivity result = record(book, tune(SCALE));
        View more = result.findViewById(R.id.practice_record_more);
        assertTrue(await(more::isShown));
        tap(more);
        MainMoreCpjlActivity all = next(result, MainMoreCpjlActivity.class);
        ViewGroup list = all.findViewById(R.id.recyclerView);
        // The three practices and the one test make the four rows the list must show.
        assertTrue(await(() -> list.getChildCount() == 4));
        shot(all, "more-cpjl");
    }

    /** A voice test of the piece, through the test options, played from the tune; the fresh result screen. */
    private static TestResultActivity record(MusicBookDetailActivity book, Tune tune) {
        tap(options(book, tune.name).findViewById(R.id.quanqu_layout));
        VoiceTestStartActivity voice = pastCalibration(book, VoiceTestStartActivity.class);
        tap(voice.findViewById(R.id.btn_start));
        // 0.2 s per quarter note; then it waits until every sample has sounded and the start
        // button is enabled again before stopping.
        hear(play(tune, 0.2));
        assertTrue(await(PracticeJobsTest::heard));
        assertTrue(until(() -> voice.findViewById(R.id.btn_start).isEnabled()));
        tap(voice.findViewById(R.id.btn_start));
        return next(voice, TestResultActivity.class);
    }

    /** Leaves the screen as the system does after finish(): paused, stopped, destroyed. */
    private static void close(Activity activity) {
        activity.finish();
        // Lifecycle calls go through Instrumentation so that the screen's own pause, stop and
        // destroy code runs before the next step.
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnStop(activity);
        system.callActivityOnDestroy(activity);
    }

    private static PracticeIndexActivity practiceIndex(MainActivity main) {
        tap(main.findViewById(R.id.iv_test));
        return next(main, PracticeIndexActivity.class);
    }

    /** The book of the first pieces, from the music tab. */
    private static MusicBookDetailActivity book(MainActivity main) {
        tap(main.findViewById(R.id.ll_music));
        // The category list appears only after the music tab has loaded.
        assertTrue(until(() -> main.findViewById(R.id.type_layout) != null));
        // The category row, then the book row inside it, are found by their shown text.
        tap(row(main.findViewById(R.id.type_layout), "启蒙"));
        tap(row(main.findViewById(R.id.recyclerView), "钢琴启蒙第一册"));
        return next(main, MusicBookDetailActivity.class);
    }

    /** The test options of the book's piece. */
    private static Dialog options(MusicBookDetailActivity book, String piece) {
        tap(row(book.findViewById(R.id.recyclerView), piece).findViewById(R.id.btn_ceping));
        // A check that holds at once just lets pending work run, so the options dialog has been
        // shown before it is read.
        until(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    /** The activity a click started, past the calibration screen (skipped) if that comes first. */
    private static <T extends Activity> T pastCalibration(Activity from, Class<T> type) {
        return next(skipCalibration(from), type);
    }

    /** The screen that starts the next one: the calibration screen, skipped, if the click started it, else from. */
    private static Activity skipCalibration(Activity from) {
        // Waits until the click has started some screen; that screen is only peeked, so next() can
        // still take it.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        String first = shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
        // The calibration class name with Activity removed, ending in ui.Calibration, prefixes
        // both CalibrationActivity and CalibrationHorActivity. Any other screen means calibration
        // was not due, so from starts the target itself.
        if (!first.startsWith(CalibrationActivity.class.getName().replace("Activity", ""))) return from;
        Class<? extends Activity> screen = first.equals(CalibrationActivity.class.getName()) ? CalibrationActivity.class : CalibrationHorActivity.class;
        // The calibration screen is taken and skipped. It is then the one that starts the target,
        // so it is returned as the screen to read the next start from.
        Activity calibration = next(from, screen);
        tap(calibration.findViewById(R.id.btn_skip));
        return calibration;
    }

    /** Signs in on the main screen and becomes a member. */
    private static MainActivity becomeMember(MainActivity main, String phone) {
        login(phone);
        return becomeMember(main);
    }

    /** The order the app places, Alipay's notice that it was paid; the My tab then reads the membership. */
    private static MainActivity becomeMember(MainActivity main) {
        // The order is placed as the signed-in user, whose token call() sends; its id and amount
        // come back under data.
        JsonObject order = call("v1/payment/add/order/from", "application/json",
                "{\"purchaseType\":3,\"client\":0,\"type\":1,\"favorable\":0}").getAsJsonObject("data");
        // A form-encoded success notice naming that order and its amount is posted to the notify
        // path.
        call("v1/payment/notify", "application/x-www-form-urlencoded", "out_trade_no=" + order.get("id").getAsInt()
                + "&trade_status=TRADE_SUCCESS&total_amount=" + order.get("amount").getAsString());
        // Opening the My tab makes the app read the membership; the wait ends when AppConfig
        // reports it.
        tap(main.findViewById(R.id.ll_my));
        assertTrue(until(() -> AppConfig.isMember));
        return main;
    }

    private static JsonObject call(String path, String type, String body) {
        try {
            // The path is appended to the base URL taken from the pianopractice.baseUrl system
            // property; writing a body makes the request a POST.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("pianopractice.baseUrl") + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            // Sent as whoever is signed in at the time of the call.
            c.setRequestProperty("Authorization", "Bearer " + LogicAuth.getInstace().getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            String text = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // A reply that isn't a JSON object gives an empty object instead of a parse error. Any
            // I/O failure fails the test, including the IOException that getInputStream throws on
            // an error status.
            return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app run while the microphone plays, until the check holds (at most a minute). */
    private static boolean await(BooleanSupplier check) {
        return await(check, 60);
    }

    private static boolean await(BooleanSupplier check, int seconds) {
        // The deadline is folded into until()'s condition, so the empty loop ends once the check
        // holds or the time is up. The check is then read again, so a timeout returns false.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!until(() -> check.getAsBoolean() || System.currentTimeMillis() > end)) ;
        return check.getAsBoolean();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The child of the list that shows the text, once it does. */
    private static View row(ViewGroup list, String text) {
        View[] found = new View[1];
        // The first child whose subtree shows the text exactly is kept in found, since the lambda
        // can't assign a local. The wait lasts up to twenty seconds, and a failure names the text.
        assertTrue(text, await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (withText(list.getChildAt(i), text)) return (found[0] = list.getChildAt(i)) != null;
            return false;
        }, 20));
        return found[0];
    }

    private static boolean withText(View v, String text) {
        // Depth-first: a TextView matches only on its whole text, and a group matches if any
        // descendant does.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (withText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static View withClass(View v, Class<?> type) {
        // Pre-order search that returns the first view of the type, the root included, or null.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withClass(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** How many pixels of the view, as drawn, have the colour. */
    private static int pixels(View view, int argb) {
        // The bitmap is at least 1×1, because a bitmap can't be zero-sized and a view not yet laid
        // out has zero width or height.
        Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Only exact ARGB matches count, so antialiased edges of a shape don't.
        return (int) Arrays.stream(px).filter(p -> p == argb).count();
    }

    /** The host's media player knows a WAV's length from its size (file or download); other media last a second. */
    private static ShadowMediaPlayer.MediaInfo media(DataSource source) {
        try {
            // DataSource keeps its location in a private field, read here by reflection; its
            // string form is a URL or a file path.
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            String at = String.valueOf(f.get(source));
            long size = at.startsWith("http") ? new URL(at).openConnection().getContentLengthLong() : new File(at).length();
            // A WAV is taken as a 44-byte header followed by mono 16-bit samples at RATE, so 44 +
            // 88200 bytes gives 88200 × 1000 / 88200 = 1000 ms. Anything else lasts 1000 ms, and
            // the 0 makes preparation immediate.
            return new ShadowMediaPlayer.MediaInfo(at.endsWith(".wav") ? (int) ((size - 44) * 1000 / (2 * RATE)) : 1000, 0);
        } catch (ReflectiveOperationException | IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A piece's chords (MIDI pitches) and their lengths in quarter notes, from its MusicXML (one staff). */
    static final class Tune {
        final String name;
        /**
         * One entry per note or rest, in order: an empty array for a rest, and several pitches
         * where notes are chorded.
         */
        final List<int[]> chords = new ArrayList<>();
        /**
         * Lengths in quarter notes, parallel to chords; chorded notes add no entry here.
         */
        final List<Double> quarters = new ArrayList<>();

        Tune(String name) {
            this.name = name;
        }
    }

    static Tune tune(String musicName) {
        // The MusicXML the test server holds for that title.
        String xml = server.musicXmlByName().get(musicName);
        // Divisions per quarter note, held as a double so durations divide without truncation; 1
        // if absent.
        double divisions = Integer.parseInt(tag(xml, "divisions", "1"));
        Tune t = new Tune(musicName);
        // Each note element's body in order; the lazy match stops at the first closing tag.
        Matcher m = Pattern.compile("(?s)<note>(.*?)</note>").matcher(xml);
        while (m.find()) {
            String n = m.group(1);
            // The table is indexed by step minus 'A'. Octave 4 with step C gives (4 + 1) × 12 + 0
            // = 60, and step A in the same octave gives 69. An alter of 1 raises the pitch a
            // semitone, so F#4 is 66. A missing octave, step or alter defaults to 4, C and 0.
            int midi = (Integer.parseInt(tag(n, "octave", "4")) + 1) * 12 + new int[]{9, 11, 0, 2, 4, 5, 7}[tag(n, "step", "C").charAt(0) - 'A']
                    + Integer.parseInt(tag(n, "alter", "0"));
            // A <chord/> note sounds with the previous entry, so its pitch is appended there and
            // adds no length; such a note can't come first.
            if (n.contains("<chord/>")) {
                int[] last = t.chords.get(t.chords.size() - 1), more = Arrays.copyOf(last, last.length + 1);
                more[last.length] = midi;
                t.chords.set(t.chords.size() - 1, more);
            } else {
                t.chords.add(n.contains("<rest") ? new int[0] : new int[]{midi});
                // With divisions 2, a duration of 1 is half a quarter note.
                t.quarters.add(Integer.parseInt(tag(n, "duration", "1")) / divisions);
            }
        }
        return t;
    }

    private static String tag(String xml, String name, String dflt) {
        // Finds the first element of that name anywhere in the text, so within a note it reads the
        // note's own child. The content is trimmed, and dflt is returned when no such element
        // exists.
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : dflt;
    }

    static short[] play(Tune tune, double secondsPerQuarter) {
        List<Double> lengths = new ArrayList<>();
        // At 0.25 s per quarter, a half note lasts 0.5 s.
        tune.quarters.forEach(q -> lengths.add(q * secondsPerQuarter));
        return play(tune.chords, lengths);
    }

    /** Half a second of silence, each chord for its length (sounding 85 % of it, piano-like), a second of silence. */
    static short[] play(List<int[]> chords, List<Double> lengths) {
        // Half a second of lead-in plus a second of tail; three chords of 0.4 s give 2.7 s, or
        // 119070 samples.
        double total = 1.5;
        for (double l : lengths) total += l;
        short[] out = new short[(int) (total * RATE)];
        // Sound begins 22050 samples in, after the lead-in.
        int at = RATE / 2;
        for (int c = 0; c < chords.size(); c++) {
            // Each chord gets its length in samples, but only the first 85 % sounds; the rest
            // stays silent before the next chord.
            int len = (int) (lengths.get(c) * RATE), sounding = (int) (len * 0.85);
            for (int midi : chords.get(c)) {
                // Equal-tempered pitch from A4 at 440 Hz: MIDI 60 gives 440 × 2^(-9/12), about
                // 261.6 Hz.
                double f = 440 * Math.pow(2, (midi - 69) / 12.0);
                for (int i = 0; i < sounding; i++) {
                    double t = (double) i / RATE, v = 0;
                    // Four harmonics with amplitudes 1, 1/2, 1/3 and 1/4.
                    for (int h = 1; h <= 4; h++) v += Math.sin(2 * Math.PI * f * h * t) / h;
                    // The 6000 peak is split among the chord's notes by integer division, 2000
                    // each for three. Each note decays by e^(-2.5 t) and rises linearly over its
                    // first 200 samples, about 4.5 ms. A rest has no pitches, so this loop never
                    // runs for it and never divides by zero.
                    out[at + i] += (short) (6000 / chords.get(c).length * v * Math.exp(-2.5 * t) * Math.min(1, i / 200.0));
                }
            }
            // The next chord starts after this one's full length, its silent part included.
            at += len;
        }
        return out;
    }

    private static void sleep(long ms) {
        try {
            // A negative wait, when the time is already past, becomes no wait; an interrupt is
            // kept as the thread's flag.
            Thread.sleep(Math.max(0, ms));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Plays the sound in the room from now on, after what still plays. */
    private static synchronized void hear(short[] sound) {
        // The current time as a sample index since EPOCH.
        long now = (System.nanoTime() - EPOCH) * RATE / 1_000_000_000L;
        // If everything queued has already sounded, the old samples are dropped and the new sound
        // starts now; otherwise it starts when the queued sound ends. With 44100 samples queued
        // from 100000 and now at 120000, the new sound starts at 144100.
        if (now >= roomFrom + room.length) {
            room = new short[0];
            roomFrom = now;
        }
        // The longer copy replaces room as a whole, and roomFrom stays where it was.
        short[] more = Arrays.copyOf(room, room.length + sound.length);
        System.arraycopy(sound, 0, more, room.length, sound.length);
        room = more;
    }

    /** Whether all that was played has sounded. */
    private static synchronized boolean heard() {
        // True once the wall clock has passed the last queued sample, and at once when nothing has
        // been queued since the last clear.
        return (System.nanoTime() - EPOCH) * RATE / 1_000_000_000L >= roomFrom + room.length;
    }

    /** One recording's microphone: hears the room from its first read on, at the pace of the sound. */
    static final class Mic implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Sample index of the next read, or -1 before the first read.
         */
        private long at = -1;

        private byte[] next(int bytes) {
            // Rounded down to whole 16-bit samples: 1025 bytes gives 1024 bytes, or 512 samples.
            byte[] b = new byte[bytes / 2 * 2];
            synchronized (PracticeJobsTest.class) {
                // The first read fixes where this recorder starts hearing, so sound that was
                // already past at that moment is never heard.
                if (at < 0) at = (System.nanoTime() - EPOCH) * RATE / 1_000_000_000L;
                for (int i = 0; i < b.length / 2; i++, at++) {
                    // Silence outside the queued stretch.
                    short s = at >= roomFrom && at < roomFrom + room.length ? room[(int) (at - roomFrom)] : 0;
                    // Little-endian PCM: low byte first.
                    b[2 * i] = (byte) s;
                    b[2 * i + 1] = (byte) (s >> 8);
                }
            }
            // Sleeps until the wall clock reaches the time of the last sample handed out, so a
            // recorder gets sound no faster than it plays: 4410 samples take about 100 ms.
            sleep((EPOCH + at * 1_000_000_000L / RATE - System.nanoTime()) / 1_000_000);
            return b;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            byte[] b = next(size);
            // One byte fewer than asked comes back when size is odd; blocking is ignored because
            // every read already waits for real time.
            System.arraycopy(b, 0, data, offset, b.length);
            return b.length;
        }

        @Override
        public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
            byte[] b = next(size);
            // Written at the buffer's current position, which advances by the count returned.
            buffer.put(b);
            return b.length;
        }
    }
}
