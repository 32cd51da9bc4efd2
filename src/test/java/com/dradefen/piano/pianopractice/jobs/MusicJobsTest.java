/*
 * Drives the app in Robolectric through its music screens (book lists, piece details, licensed
 * score rendering and MIDI playback, multi-angle and skill demos, rankings, and the login and
 * membership gates) while the backend is called over HTTP to seed or read state. Each test signs
 * in, starts MainActivity and walks the screens through the book and piece helpers. The helpers
 * find rows by their text and poll with until, and they check launched activities by consuming the
 * shadow's started-intent queue. A second group of helpers calls the backend with the signed-in
 * user's token, for payments, evaluation records and reads of a piece's stored collect and view
 * counts. The SeeScore licence key is a static field, so it is cleared before and after each test.
 */
package com.dradefen.piano.pianopractice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.media3.ui.PlayerView;

import com.dradefen.piano.pianopractice.AppTestBase;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.ui.CalibrationHorActivity;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.MultiViewActivity;
import com.dradefen.piano.pianopractice.ui.MusicBookDetailActivity;
import com.dradefen.piano.pianopractice.ui.MusicDetailActivity;
import com.dradefen.piano.pianopractice.ui.StaffActivity;
import com.dradefen.piano.pianopractice.ui.TestResultActivity;
import com.dradefen.piano.pianopractice.ui.VoiceTestStartActivity;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.ui.personal.OtherTestResultActivity;
import com.dradefen.piano.pianopractice.ui.personal.PlayingListActivity;
import com.dradefen.piano.pianopractice.ui.personal.SkillVideoActivity;
import com.dradefen.piano.pianopractice.widget.CustomFooter;
import com.dradefen.piano.pianopractice.widget.MembershipDialog;
import com.dradefen.piano.pianopractice.widget.MultiSampleVideo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import uk.co.dolphin_com.seescoreandroid.CursorView;
import uk.co.dolphin_com.seescoreandroid.LicenceKeyInstance;
import uk.co.dolphin_com.sscore.SScoreKey;

/** D.26-D.34: music books, pieces, scores, demos and rankings, from the app's start against the backend replacement. */
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = MusicJobsTest.LaidOutWebView.class)
public class MusicJobsTest extends AppTestBase {

    /** A WebView takes the frame its parent gives it (the host's WebView has no engine that would). */
    @Implements(WebView.class)
    public static class LaidOutWebView extends ShadowWebView {
        /**
         * The WebView instance this shadow stands for, injected by Robolectric.
         */
        @RealObject
        WebView real;

        /**
         * Calls View's own setFrame through the reflector's direct path, skipping any shadowed
         * override, so the real bounds get stored. Later getWidth and scroll checks on the score
         * WebView depend on this.
         */
        @Implementation
        protected boolean setFrame(int l, int t, int r, int b) {
            return Reflector.reflector(Frame.class, real).setFrame(l, t, r, b);
        }
    }

    @ForType(View.class)
    interface Frame {
        @Direct
        boolean setFrame(int l, int t, int r, int b);
    }

    @Before
    public void withoutLicence() {
        // Every test starts unlicensed; tests that need the score set the key themselves.
        LicenceKeyInstance.SeeScoreLibKey = null;
        // Every media source reports an 8000 ms duration and a 100 ms preparation delay, so
        // players can reach a prepared state under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 100));
    }

    @After
    public void dropLicence() {
        // The key is static and would otherwise carry over into other tests in the same process.
        LicenceKeyInstance.SeeScoreLibKey = null;
    }

    // ---- D.26

    @Test
    public void bookShowsItsPiecesAndIsCollected() {
        login("13700100026");
        MainActivity main = start();
        MusicBookDetailActivity book = book(main, "钢琴启蒙第一册");
        shot(main, "music-library");
        assertEquals("作者:林老师", text(book, R.id.tv_author));
        assertEquals("练琴出版社", text(book, R.id.tv_publisher));
        assertEquals(View.GONE, book.findViewById(R.id.btn_download).getVisibility());
        ViewGroup list = book.findViewById(R.id.recyclerView);
        assertEquals("C大调音阶", text(row(list, R.id.tv_name, "C大调音阶"), R.id.tv_name));
        assertEquals("2", text(row(list, R.id.tv_name, "小河流水"), R.id.tv_number));

        SmartRefreshLayout refresh = book.findViewById(R.id.refreshLayout);
        // The load-more footer is expected as the refresh layout's last child; dragging up by 600
        // px must start a load, and once it ends the list still holds just the two pieces.
        assertTrue(refresh.getChildAt(refresh.getChildCount() - 1) instanceof CustomFooter);
        drag(refresh, 0, -600);
        assertTrue(refresh.isLoading());
        assertTrue(until(() -> !refresh.isLoading()));
        assertEquals(2, list.getChildCount());

        ImageView collect = book.findViewById(R.id.btn_option);
        // The starting icon is read first, so the test holds whether the server begins with the
        // book collected or not; the tap must flip it.
        boolean collected = shows(collect, R.mipmap.icon_collected);
        tap(collect);
        assertTrue(until(() -> shows(collect, collected ? R.mipmap.icon_collect : R.mipmap.icon_collected)));
        book.finish();
        // Reopening the book makes the icon come from the server again, which shows that the
        // toggle was stored.
        MusicBookDetailActivity again = book(main, "钢琴启蒙第一册");
        assertTrue(until(() -> shows(again.findViewById(R.id.btn_option), collected ? R.mipmap.icon_collect : R.mipmap.icon_collected)));
        shot(again, "music-book");

        // The demo button on a row opens the score in demo mode: music id m1, show_type 1.
        tap(row(again.findViewById(R.id.recyclerView), R.id.tv_name, "C大调音阶").findViewById(R.id.btn_shifan));
        Intent staff = started(again, StaffActivity.class);
        assertEquals("m1", staff.getStringExtra("music_id"));
        assertEquals(1, staff.getIntExtra("show_type", -1));
    }

    // ---- D.27, D.33

    @Test
    public void pieceShowsInfoDemosRankingAndIsCollected() throws Exception {
        // Three other users record 60, 70 and 80 and this user records 80, which gives the ranking
        // its three rows and the link to the full list.
        playedBy("13700100271", "13700100272", "13700100273");
        login("13700100027");
        record("小河流水", 80);
        MainActivity main = start();
        MusicDetailActivity detail = piece(book(main, "钢琴启蒙第一册"), "小河流水");
        assertEquals("作者:琴谱编辑部", text(detail, R.id.tv_author));
        assertEquals("创作时间:2024", text(detail, R.id.tv_time));
        assertEquals("双手四小节小曲", text(detail, R.id.tv_desc));
        assertEquals(View.GONE, detail.findViewById(R.id.audio_layout).getVisibility());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.multiview_layout)).getChildCount());
        ViewGroup skills = detail.findViewById(R.id.skill_layout);
        assertEquals(1, skills.getChildCount());
        assertEquals("小河流水左手", text(skills.getChildAt(0), R.id.tv_title));
        ViewGroup ranking = detail.findViewById(R.id.music_playing_layout);
        assertTrue(until(() -> ranking.getChildCount() == 3));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.playing_list_more).getVisibility());
        // The score's MusicXML is downloaded into the app's files directory under xml/, named by
        // the piece id.
        File xml = new File(detail.getFilesDir(), "xml/m2.musicxml");
        assertTrue(until(xml::exists));
        assertTrue(Files.readString(xml.toPath()).contains("score-partwise"));

        ImageView collect = detail.findViewById(R.id.btn_option1);
        boolean collected = shows(collect, R.mipmap.icon_collected);
        tap(collect);
        assertTrue(until(() -> shows(collect, collected ? R.mipmap.icon_collect_white : R.mipmap.icon_collected)));
        // The server's status field for m2 must match the new icon: 1 when the piece is now
        // collected.
        assertEquals(!collected, piece("m2").get("status").getAsInt() == 1);
        shot(detail, "music-piece");

        tap(detail.findViewById(R.id.btn_download));
        // The PDF download is expected to end in a dialog whose view tree holds the
        // pdf_unable_download text, found by a recursive search of its decor view.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.pdf_unable_download))));
        shot(ShadowDialog.getLatestDialog(), "music-pdf-dialog");
    }

    // ---- D.28

    @Test
    public void scoreIsShownOnlyWithTheLicence() {
        login("13700100028");
        MainActivity main = start();
        MusicDetailActivity detail = piece(book(main, "钢琴启蒙第一册"), "小河流水");
        tap(detail.findViewById(R.id.btn_scan_music));
        // Without a key the staff screen shows the refusal toast and loads no score.
        StaffActivity refused = next(detail, StaffActivity.class);
        assertTrue(until(() -> "授权失败，该曲目需要授权".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(StaffActivity.getScore(refused));
        refused.finish();

        // Once a key is set, the same screen parses the score and lays out a view with real
        // height.
        LicenceKeyInstance.SeeScoreLibKey = new SScoreKey("test", new int[0], new int[0]);
        tap(detail.findViewById(R.id.btn_scan_music));
        StaffActivity staff = next(detail, StaffActivity.class);
        assertTrue(until(() -> StaffActivity.getScore(staff) != null));
        assertEquals("小河流水", StaffActivity.getScore(staff).getTitle());
        assertEquals(4, StaffActivity.getScore(staff).numBars());
        assertTrue(StaffActivity.getScoreView(staff).getHeight() > 0);
        assertEquals(View.GONE, staff.findViewById(R.id.speed_layout).getVisibility());
        assertEquals(View.GONE, staff.findViewById(R.id.hand_group).getVisibility());
        shot(staff, "music-score");
    }

    // ---- D.29

    @Test
    public void scorePlaysBackAtTheChosenSpeedAndHands() throws Exception {
        // The key is set before the score opens, so playback can start.
        LicenceKeyInstance.SeeScoreLibKey = new SScoreKey("test", new int[0], new int[0]);
        login("13700100029");
        MainActivity main = start();
        MusicBookDetailActivity book = book(main, "儿童钢琴小曲集");
        tap(row(book.findViewById(R.id.recyclerView), R.id.tv_name, "晚安曲").findViewById(R.id.btn_shifan));
        StaffActivity staff = next(book, StaffActivity.class);
        SeekBar speed = staff.findViewById(R.id.seekbar);
        // A press and release at the seek bar's right edge must set the maximum speed, 150, and
        // highlight its label.
        touch(speed, MotionEvent.ACTION_DOWN, speed.getWidth() - 1, speed.getHeight() / 2);
        touch(speed, MotionEvent.ACTION_UP, speed.getWidth() - 1, speed.getHeight() / 2);
        assertEquals(150, speed.getProgress());
        assertEquals(ContextCompat.getColor(staff, R.color.textcolor), ((TextView) staff.findViewById(R.id.tv_speed_150)).getCurrentTextColor());

        ImageView play = staff.findViewById(R.id.btn_play);
        // Playback starts without a tap; the pause icon shows while it plays.
        assertTrue(until(() -> play.isEnabled() && shows(play, R.mipmap.icon_test_pause)));
        CursorView cursor = (CursorView) ((ViewGroup) staff.findViewById(R.id.scrollView2)).getChildAt(0);
        assertEquals(CursorView.CursorType.line, cursor.cursorType);
        // Both hands play by default, so some notes lie below MIDI 60 (middle C); after choosing
        // the right hand, every note in the rewritten MIDI file is at or above 60.
        assertTrue(playedPitches(staff).stream().anyMatch(p -> p < 60));
        tap(staff.findViewById(R.id.rb_right));
        List<Integer> right = playedPitches(staff);
        assertFalse(right.isEmpty());
        assertTrue(right.stream().allMatch(p -> p >= 60));
        shot(staff, "music-playback");

        // 12 beats at 1.5 times the user's tempo end within 4 s; at 1.0 they would take 7.2 s
        long started = SystemClock.uptimeMillis();
        assertTrue(until(() -> shows(play, R.mipmap.icon_test_play)));
        assertTrue(SystemClock.uptimeMillis() - started < 4000);
        tap(play);
        assertTrue(shows(play, R.mipmap.icon_test_pause));
        tap(play);
        assertTrue(shows(play, R.mipmap.icon_test_play));
    }

    // ---- D.30, D.34 for a member

    @Test
    public void memberWatchesTheMultiAngleDemoOverTheScrollingScore() throws Exception {
        login("13700100030");
        // The membership is paid for on the server; opening the personal tab makes the app refresh
        // AppConfig.isMember.
        member();
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_my));
        assertTrue(until(() -> AppConfig.isMember));
        MusicBookDetailActivity book = book(main, "钢琴启蒙第一册");
        tap(row(book.findViewById(R.id.recyclerView), R.id.tv_name, "小河流水").findViewById(R.id.btn_ceping));
        shot(options(), "music-options");
        tap(options().findViewById(R.id.quanqu_layout));
        // Depending on the app's state, the whole-piece test opens either the voice test or
        // calibration first, with musicId m2 and type 0.
        assertTrue(until(() -> shadowOf(book).peekNextStartedActivity() != null));
        Intent voice = shadowOf(book).getNextStartedActivity();
        assertTrue(List.of(VoiceTestStartActivity.class.getName(), CalibrationHorActivity.class.getName()).contains(voice.getComponent().getClassName()));
        assertEquals("m2", voice.getStringExtra("musicId"));
        assertEquals(0, voice.getIntExtra("type", -1));

        // Demo 2's view count is read before opening, so the +1 check works from any starting
        // count.
        int views = demo(2).get("viewNumber").getAsInt();
        MusicDetailActivity detail = piece(book, "小河流水");
        tap(((ViewGroup) detail.findViewById(R.id.multiview_layout)).getChildAt(1));
        MultiViewActivity demo = next(detail, MultiViewActivity.class);
        assertEquals("小河流水", text(demo, R.id.tv_music_name));
        assertTrue(until(() -> demo(2).get("viewNumber").getAsInt() == views + 1));
        WebView score = demo.findViewById(R.id.webview);
        // The score is loaded into the WebView as SVG markup through loadDataWithBaseURL.
        assertTrue(until(() -> shadowOf(score).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(score).getLastLoadDataWithBaseURL().data.contains("<svg"));
        ViewGroup angles = demo.findViewById(R.id.small_layout);
        assertEquals(1, angles.getChildCount());

        PlayerView main1 = demo.findViewById(R.id.video_player);
        assertTrue(until(() -> main1.getPlayer().getPlaybackState() == androidx.media3.common.Player.STATE_READY));
        tap(main1);
        assertTrue(until(() -> main1.getPlayer().isPlaying()));
        // While the video plays the score must scroll horizontally; this needs the real frame from
        // LaidOutWebView.
        assertTrue(until(() -> score.getScrollX() > 0));
        shot(demo, "music-multiview");

        PlayerView small = (PlayerView) angles.getChildAt(0);
        androidx.media3.common.Player front = main1.getPlayer(), side = small.getPlayer();
        // Tapping the small angle swaps the two players between the main and small views.
        tap(small);
        assertEquals(side, main1.getPlayer());
        assertEquals(front, small.getPlayer());
        tap(main1);
        assertTrue(until(() -> !main1.getPlayer().isPlaying()));
        // A drag along the score moves it on to the nearest later bar and keeps it there.
        int paused = score.getScrollX();
        // Dragging left by half the width must leave the score further on than where the pause
        // left it.
        drag(score, -score.getWidth() / 2f, 0);
        assertTrue(score.getScrollX() > paused);

        ImageView collect = demo.findViewById(R.id.btn_option1);
        // The starting state is read from the server's musicStatus for demo 2 rather than from the
        // icon.
        boolean collected = demo(2).get("musicStatus").getAsInt() == 1;
        tap(collect);
        assertTrue(until(() -> shows(collect, collected ? R.mipmap.icon_collect_white : R.mipmap.icon_collected)));
        assertEquals(!collected, demo(2).get("musicStatus").getAsInt() == 1);
        demo.finish();
        // Opening the first demo anew must show the collect state just set, read back rather than
        // kept in the finished activity.
        tap(((ViewGroup) detail.findViewById(R.id.multiview_layout)).getChildAt(0));
        ImageView reopened = next(detail, MultiViewActivity.class).findViewById(R.id.btn_option1);
        assertTrue(until(() -> shows(reopened, collected ? R.mipmap.icon_collect_white : R.mipmap.icon_collected)));
    }

    // ---- D.31

    @Test
    public void skillDemoPlaysTakesACommentAndIsCollected() throws Exception {
        login("13700100031");
        MainActivity main = start();
        MusicDetailActivity detail = piece(book(main, "钢琴启蒙第一册"), "小河流水");
        // Demo 3 is the skill video; its view count must rise by one once the screen opens.
        int views = demo(3).get("viewNumber").getAsInt();
        tap(((ViewGroup) detail.findViewById(R.id.skill_layout)).getChildAt(0));
        SkillVideoActivity skill = next(detail, SkillVideoActivity.class);
        assertEquals("林老师", text(skill, R.id.name));
        assertTrue(until(() -> ((MultiSampleVideo) skill.findViewById(R.id.longvideo)).getGSYVideoManager().isPlaying()));
        assertTrue(until(() -> demo(3).get("viewNumber").getAsInt() == views + 1));

        // The comment button opens an input dialog; after confirming, the new text is expected as
        // the first row of the comment list.
        tap(skill.findViewById(R.id.lay_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        shot(input, "music-skill-comment-input");
        ((EditText) input.findViewById(R.id.et_input_message)).setText("指法讲得清楚");
        tap(input.findViewById(R.id.confrim_btn));
        ViewGroup comments = skill.findViewById(R.id.continer_layout);
        assertTrue(until(() -> comments.getChildCount() > 0));
        assertEquals("指法讲得清楚", text(comments.getChildAt(0), R.id.tv_content));

        ImageView collect = skill.findViewById(R.id.iv_collect);
        // As with demo 2, the collect toggle is checked against the server's musicStatus both
        // before and after the tap.
        boolean collected = demo(3).get("musicStatus").getAsInt() == 1;
        tap(collect);
        assertTrue(until(() -> shows(collect, collected ? R.mipmap.icon_collect_white : R.mipmap.icon_collected)));
        assertEquals(!collected, demo(3).get("musicStatus").getAsInt() == 1);
        shot(skill, "music-skill");
    }

    // ---- D.32

    @Test
    public void rankingOpensOwnAndOthersResults() throws Exception {
        // Others score 60, 70 and 80 and this user scores 95, giving four entries: three on the
        // detail screen and at least four in the full list.
        playedBy("13700100321", "13700100322", "13700100323");
        login("13700100032");
        int mine = record("小河流水", 95);
        MainActivity main = start();
        MusicDetailActivity detail = piece(book(main, "钢琴启蒙第一册"), "小河流水");
        assertTrue(until(() -> ((ViewGroup) detail.findViewById(R.id.music_playing_layout)).getChildCount() == 3));
        tap(detail.findViewById(R.id.playing_list_more));
        PlayingListActivity ranking = next(detail, PlayingListActivity.class);
        ViewGroup rows = ranking.findViewById(R.id.recyclerView);
        assertTrue(until(() -> rows.getChildCount() >= 4));
        shot(ranking, "music-ranking");

        // Rows are found by their formatted score; a double score of 95 comes back formatted as
        // 95.0. The user's own row opens TestResultActivity with the user's record id, and
        // another's row opens OtherTestResultActivity with a different id.
        tap(row(rows, R.id.tv_score, ranking.getString(R.string.fen, "95.0")));
        assertEquals(mine, started(ranking, TestResultActivity.class).getIntExtra("record_id", 0));
        tap(row(rows, R.id.tv_score, ranking.getString(R.string.fen, "60.0")));
        assertNotEquals(mine, started(ranking, OtherTestResultActivity.class).getIntExtra("record_id", 0));
    }

    // ---- §4 rows 4-6 (and D.34's gate): guests go to login, non-members get the membership offer

    @Test
    public void guestsAreSentToLogin() {
        // No login: each gated action must start OneClickLoginActivity. The started helper
        // consumes each intent, so each check sees only its own launch.
        MainActivity main = start();
        MusicBookDetailActivity book = book(main, "钢琴启蒙第一册");
        View row = row(book.findViewById(R.id.recyclerView), R.id.tv_name, "小河流水");
        tap(row.findViewById(R.id.btn_ceping));
        started(book, OneClickLoginActivity.class);
        tap(row.findViewById(R.id.btn_shifan));
        started(book, OneClickLoginActivity.class);
        MusicDetailActivity detail = piece(book, "小河流水");
        for (int id : new int[]{R.id.btn_option1, R.id.btn_go_test, R.id.btn_scan_music}) {
            tap(detail.findViewById(id));
            started(detail, OneClickLoginActivity.class);
        }
        // this piece has multi-view demos, so the code hides the audio row; its play button is clicked on purpose
        detail.findViewById(R.id.btn_audio_play).performClick();
        started(detail, OneClickLoginActivity.class);
    }

    /**
     * A signed-in user without membership gets the membership dialog from the demo button, the
     * score test option, a multi-view demo and the example button, and none of these starts an
     * activity.
     */
    @Test
    public void nonMembersAreOfferedTheMembership() {
        login("13700100004");
        MusicBookDetailActivity book = book(start(), "钢琴启蒙第一册");
        View row = row(book.findViewById(R.id.recyclerView), R.id.tv_name, "小河流水");
        tap(row.findViewById(R.id.btn_shifan));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof MembershipDialog));
        shot(ShadowDialog.getLatestDialog(), "music-membership-dialog");
        ShadowDialog.getLatestDialog().dismiss();
        tap(row.findViewById(R.id.btn_ceping));
        tap(options().findViewById(R.id.shipu_layout));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MembershipDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        MusicDetailActivity detail = piece(book, "小河流水");
        for (View demo : new View[]{((ViewGroup) detail.findViewById(R.id.multiview_layout)).getChildAt(0), detail.findViewById(R.id.btn_example)}) {
            tap(demo);
            assertTrue(ShadowDialog.getLatestDialog() instanceof MembershipDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Nothing may be left in the detail screen's launch queue, which shows the gated taps only
        // opened dialogs.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // ---- walking the app

    private static MusicBookDetailActivity book(MainActivity main, String name) {
        // Opens the music tab, waits for the category whose own text is the given label (id 0
        // means the child itself), and opens the named book. It returns once the book's title
        // matches and its piece list has rows.
        tap(main.findViewById(R.id.ll_music));
        assertTrue(until(() -> row(main.findViewById(R.id.type_layout), 0, "启蒙") != null));
        tap(row(main.findViewById(R.id.type_layout), 0, "启蒙"));
        assertTrue(until(() -> row(main.findViewById(R.id.recyclerView), R.id.tv_book_name, name) != null));
        tap(row(main.findViewById(R.id.recyclerView), R.id.tv_book_name, name));
        MusicBookDetailActivity book = next(main, MusicBookDetailActivity.class);
        assertTrue(until(() -> name.equals(text(book, R.id.tv_name)) && ((ViewGroup) book.findViewById(R.id.recyclerView)).getChildCount() > 0));
        return book;
    }

    /**
     * Taps the named piece in a book's list and returns its detail screen once the title has
     * loaded.
     */
    private static MusicDetailActivity piece(MusicBookDetailActivity book, String name) {
        tap(row(book.findViewById(R.id.recyclerView), R.id.tv_name, name));
        MusicDetailActivity detail = next(book, MusicDetailActivity.class);
        assertTrue(until(() -> name.equals(text(detail, R.id.tv_name))));
        return detail;
    }

    /** The test-type choice (MusicOptionsFragment) the click opened. */
    private static Dialog options() {
        // Waits until the latest dialog holds shipu_layout, so an earlier, unrelated dialog is not
        // returned.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.shipu_layout) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** The child of list that shows text in its view id (0: the child itself), or null. */
    private static View row(ViewGroup list, int id, String text) {
        // A null list yields null; a child whose id view is not a TextView gives a null text,
        // which never equals the search text.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text.equals(text(child, id))) return child;
        }
        return null;
    }

    /**
     * Activities are searched by id; an id of 0 takes the passed view itself; otherwise the view's
     * subtree is searched. Any result other than a TextView gives null.
     */
    private static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : id == 0 ? (View) in : ((View) in).findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /**
     * Depth-first search of the view tree for a TextView showing exactly the text.
     */
    private static boolean viewWithText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (viewWithText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Drawables loaded from the same resource share a ConstantState, so comparing those objects
     * tells whether the view shows that resource. A view without a drawable shows nothing.
     */
    private static boolean shows(ImageView v, int res) {
        return v.getDrawable() != null && v.getDrawable().getConstantState() == v.getContext().getDrawable(res).getConstantState();
    }

    /**
     * Waits for a launch, takes it off the queue and checks its target class, so repeated calls
     * check successive launches.
     */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        assertTrue(until(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Down time and event time are both now, and meta state is 0; the event goes straight to the
     * view's dispatchTouchEvent.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The MIDI notes the score's player was last asked to play. */
    private static List<Integer> playedPitches(Activity a) throws Exception {
        // Reads the MIDI file the player writes into the cache directory.
        byte[] b = Files.readAllBytes(new File(a.getCacheDir(), "seescore-player.mid").toPath());
        List<Integer> pitches = new ArrayList<>();
        // Starts after the 14-byte header chunk and the 8-byte track chunk header (22 bytes). For
        // each event it skips the variable-length delta time, whose bytes continue while their top
        // bit is set, then reads the status. A meta event (0xFF) skips its type byte, length byte
        // and data. A program change (0xCn) has one data byte, and other events have two. For
        // example, 0x00 0x90 0x3C 0x40 adds pitch 60, while a note-on with velocity 0 counts as a
        // note-off and is skipped.
        for (int i = 22; i < b.length; ) {
            while ((b[i++] & 0x80) != 0) ;
            int status = b[i++] & 0xFF;
            if (status == 0xFF) {
                i += 2 + b[i + 1];
            } else if ((status & 0xF0) == 0xC0) {
                i++;
            } else {
                if ((status & 0xF0) == 0x90 && b[i + 1] != 0) pitches.add((int) b[i]);
                i += 2;
            }
        }
        return pitches;
    }

    // ---- the backend, as the payment provider, the players of a piece, and a look at what it stores

    private static String call(String method, String path, String type, String body) {
        // Sends a request to the backend with the signed-in user's token, writing the body as
        // UTF-8 under the given content type when there is one, and returns the reply text. An I/O
        // failure, which includes an error status read through getInputStream, is rethrown
        // unchecked.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.baseUrl + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + LogicAuth.getInstace().getToken());
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Backend replies wrap their payload in a data field.
     */
    private static JsonElement data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("data");
    }

    /** Buys the membership for the signed-in user and has the payment provider confirm it. */
    private static void member() {
        // Creates an order for the signed-in user, then posts the payment notification with the
        // order's id as out_trade_no and its amount as total_amount, so the server marks it paid.
        // The server must answer with the plain text success.
        JsonObject order = data(call("POST", "v1/payment/add/order/from", "application/json", "{}")).getAsJsonObject();
        assertEquals("success", call("POST", "v1/payment/notify", "application/x-www-form-urlencoded",
                "out_trade_no=" + order.get("id").getAsInt() + "&trade_status=TRADE_SUCCESS&total_amount=" + order.get("amount").getAsString()));
    }

    /** The signed-in user's evaluation record of the piece, as the voice test adds it; gives its id. */
    private static int record(String musicName, double score) {
        // The JSON is built by concatenation; a double score of 95 is written as 95.0. Type 0
        // matches the type the whole-piece test passes to the voice test.
        return data(call("POST", "v1/home/page/add/evaluation/record", "application/json",
                "{\"name\":\"" + musicName + "\",\"type\":0,\"evaluationScore\":" + score + "}")).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * The user at index i records 60 + 10·i, so three phones give 60, 70 and 80. Each is logged
     * out afterwards, so the caller signs in its own user next.
     */
    private static void playedBy(String... phones) {
        for (int i = 0; i < phones.length; i++) {
            login(phones[i]);
            record("小河流水", 60 + 10 * i);
            AppConfig.logout();
        }
    }

    /**
     * Reads the piece as the server stores it, including the collect status and its
     * demonstrations.
     */
    private static JsonObject piece(String id) {
        return data(call("GET", "v1/home/page/search/music?id=" + id, null, null)).getAsJsonObject();
    }

    private static JsonObject demo(int id) {
        // Returns the demonstration with the given id from piece m2; a missing id fails the test
        // with an AssertionError.
        for (JsonElement d : piece("m2").getAsJsonArray("demonstration")) {
            if (d.getAsJsonObject().get("id").getAsInt() == id) return d.getAsJsonObject();
        }
        throw new AssertionError("no demo " + id);
    }
}
