/*
 * Robolectric tests that drive the profile screens end to end. Each test signs in as one or more
 * users, seeds data through the Logic singletons, opens screens by tapping views, and then asserts
 * on the text shown, the dialogs raised and the Intents started. Every event posted on the default
 * EventBus during a test lands in events, and await takes matching replies out of that list, so a
 * later wait never sees an earlier reply. Screens are reached through myTab and open. Gestures
 * such as pull, pickSecond and tapText are built by touch as timed MotionEvent sequences.
 */
package com.dradefen.piano.pianopractice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.AppTestBase;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.TestResult;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.personal.AuthMessageActivity;
import com.dradefen.piano.pianopractice.ui.personal.HelpFeedbackActivity;
import com.dradefen.piano.pianopractice.ui.personal.MessageNotificationActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyCollectionsActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyFansActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyPageLikesActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyPagePersonLikesActivity;
import com.dradefen.piano.pianopractice.ui.personal.MySetUpPersonUpdateActivity;
import com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity;
import com.dradefen.piano.pianopractice.ui.personal.PersonalCenterActivity;
import com.dradefen.piano.pianopractice.ui.personal.PersonalDataActivity;
import com.dradefen.piano.pianopractice.widget.ImageDialog;
import com.dradefen.piano.pianopractice.widget.MessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/** G.45-G.53: my page, profile edits, avatar, other users, fans, likes, collections, messages, feedback. */
@Config(qualifiers = "w360dp-h1600dp")
public class ProfileJobsTest extends AppTestBase {
    /**
     * A copy-on-write list lets await remove the matched event while it iterates, and lets onEvent
     * add events during an iteration without a ConcurrentModificationException.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        // Registering before each test captures the replies to the Logic calls made inside it;
        // unregistering after the test stops the shared default bus from holding this instance
        // into later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void myPageShowsHeaderIntroAndWorksPageByPage() {
        login("13700001451");
        // The intro is repeated three times so that labelTv has enough text to fold and end in the
        // expand label checked below.
        LogicMyPage.getInstance().updatePerson("从小学琴，每天练一小时，最喜欢肖邦的夜曲和巴赫的创意曲。".repeat(3), 0, 6);
        await(LogicMyPage.MyPageEvent.class, e -> e.id == 10);
        int newest = 0;
        // Eleven uploads are one more than the first page of ten, so the first load-more pull adds
        // exactly one row; newest ends up holding the id of the last upload, which the top row
        // must open.
        for (int i = 0; i < 11; i++) newest = record();
        PersonalCenterActivity page = open(myTab(), R.id.personalcenter, PersonalCenterActivity.class);
        RecyclerView works = page.binding.worksList;
        assertTrue(until(() -> count(works) == 10));
        assertEquals("作品(11)", page.binding.works.getText().toString());
        assertEquals("琴友1451", page.binding.nickName.getText().toString());
        assertTrue(page.binding.labelTv.getText().toString().endsWith("展开"));
        // Expanding is done by touching the expand words inside the TextView, not by clicking the
        // whole view.
        tapText(page.binding.labelTv, "展开");
        assertTrue(until(() -> page.binding.labelTv.getText().toString().endsWith("收起")));
        // A negative dy drags upward, which loads more: the count goes from 10 to 11.
        pull(page.binding.refreshLayout, -600);
        assertTrue(until(() -> count(works) == 11));
        // A second load-more finds nothing further, so the test only requires that loading stops.
        pull(page.binding.refreshLayout, -600);
        assertTrue(until(() -> !page.binding.refreshLayout.isLoading()));
        // Pulling down refreshes, which reloads only the first page, so the count drops back from
        // 11 to 10.
        pull(page.binding.refreshLayout, 600);
        assertTrue(until(() -> !page.binding.refreshLayout.isRefreshing() && count(works) == 10));
        shot(page, "personal-center");
        tap(works.getChildAt(0));
        // Row 0 is the newest record, so its Intent must carry the id returned by the last record
        // call.
        assertEquals(newest, started(page).getIntExtra("record_id", 0));
        tap(page.binding.avatar);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageDialog);
        shot(ShadowDialog.getLatestDialog(), "avatar-dialog");
    }

    @Test
    public void personalDataEditsNicknameSignatureSexAgeAndCity() {
        login("13700001461");
        MainActivity main = myTab();
        PersonalDataActivity data = open(main, R.id.tv_nickName, PersonalDataActivity.class);
        assertTrue(until(() -> "琴友1461".contentEquals(data.binding.nickName.getText())));

        MySetUpPersonUpdateActivity nick = open(data, R.id.rl_1, MySetUpPersonUpdateActivity.class);
        shot(nick, "nickname");
        // Typing and then clearing leaves the field empty after a real change; with the text
        // empty, the save button must be disabled.
        nick.binding.editName.setText("x");
        nick.binding.editName.setText("");
        assertFalse(nick.binding.titleView.textBtn.isEnabled());
        // A whitespace-only name is still saved; the save is refused with the empty-name toast,
        // and the screen stays open.
        nick.binding.editName.setText("  ");
        tap(nick.binding.titleView.textBtn);
        assertTrue(until(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(nick.isFinishing());
        nick.binding.editName.setText("小明");
        tap(nick.binding.titleView.textBtn);
        assertTrue(until(nick::isFinishing));
        // The new nickname must reach both the data screen and the My tab on MainActivity.
        assertTrue(until(() -> "小明".contentEquals(data.binding.nickName.getText())));
        assertTrue(until(() -> "小明".contentEquals(((TextView) main.findViewById(R.id.tv_nickName)).getText())));

        MySetUpPersonUpdateActivity sign = open(data, R.id.rl_5, MySetUpPersonUpdateActivity.class);
        sign.binding.editName.setText("每天练琴");
        shot(sign, "signature");
        tap(sign.binding.titleView.textBtn);
        assertTrue(until(() -> "每天练琴".contentEquals(data.binding.tvIntroduction.getText())));

        tap(data.binding.rl2);
        // pickSecond moves the wheel by one row, so the expected values are each picker's second
        // entry.
        pickSecond(ShadowDialog.getLatestDialog(), "sex-picker");
        assertTrue(until(() -> "男".contentEquals(data.binding.tvSexs.getText())));
        tap(data.binding.rl3);
        pickSecond(ShadowDialog.getLatestDialog(), "age-picker");
        assertTrue(until(() -> "2".contentEquals(data.binding.tvAge.getText())));

        // The city picker shows up asynchronously, so the previous dialog is kept in order to wait
        // for a different one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(data.binding.rl4);
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != before));
        shot(ShadowDialog.getLatestDialog(), "city-picker");
        // Confirming without moving the wheels keeps the picker's first province.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        assertTrue(until(() -> "北京市".contentEquals(data.binding.tvProvice.getText())));
        shot(data, "personal-data");
    }

    @Test
    public void avatarFromGalleryAndFromCameraIsUploadedAndShown() throws IOException {
        login("13700001471");
        PersonalDataActivity data = open(myTab(), R.id.tv_nickName, PersonalDataActivity.class);
        // Editing the avatar only starts once the profile has loaded into personer.
        assertTrue(until(() -> data.personer != null && data.personer.nickName != null));

        tap(data.binding.avatar);
        shot(ShadowDialog.getLatestDialog(), "avatar-source");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.album));
        Intent pick = started(data);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked image is delivered as the result of the exact GET_CONTENT Intent the activity
        // started.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // (Robolectric's MediaStore hands back a blank 100x100 bitmap for any picked Uri.)
        assertTrue(until(() -> data.personer.avatar.contains("/profile/upload/") && data.binding.avatar.getDrawable() != null));

        tap(data.binding.avatar);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.photograph));
        // The first tap on the camera option only requests the camera permission; no capture
        // Intent is started yet.
        assertEquals(Manifest.permission.CAMERA, shadowOf(data).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(data.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered by calling the callback directly with request code 200, after
        // which the activity starts the capture Intent.
        data.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = started(data);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes the picture into the app's Pictures file that EXTRA_OUTPUT names.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Blue is used so that the camera image can be told apart from the blank bitmap left by
        // the gallery step.
        Files.write(new File(data.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), png(Color.BLUE));
        shadowOf(data).receiveResult(capture, Activity.RESULT_OK, null);
        // A blue centre pixel shows that the camera file, and not the earlier gallery image, is
        // now displayed.
        assertTrue(until(() -> centre(data.binding.avatar) == Color.BLUE));
        shot(data, "avatar");
    }

    @Test
    public void anotherUsersPageShowsWorksAvatarAndFollows() {
        // login returns the signed-in user's id; the first account is created only to obtain that
        // id.
        int me = login("13700001481");
        login("13700001482");
        int work = record();
        // The second user uploads a work and follows the first user, so the first user has exactly
        // one fan.
        follow(me);
        login("13700001481");
        PersonalCenterActivity centre = open(myTab(), R.id.personalcenter, PersonalCenterActivity.class);
        MyFansActivity fans = open(centre, R.id.layout_fans, MyFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        assertTrue(until(() -> count(list) == 1));
        shot(fans, "other-page-fans");
        tap(list.getChildAt(0).findViewById(R.id.rv_avatar));
        OtherPersonalPageActivity page = next(fans, OtherPersonalPageActivity.class);
        RecyclerView works = page.findViewById(R.id.worksList);
        assertTrue(until(() -> count(works) == 1));
        assertEquals("琴友1482", text(page, R.id.tv_nickName));
        assertEquals("关注", text(page, R.id.follow_status));
        tap(page.findViewById(R.id.follow_status));
        assertTrue(until(() -> "已关注".equals(text(page, R.id.follow_status))));
        shot(page, "other-page");
        tap(works.getChildAt(0));
        Intent result = started(page);
        assertEquals(work, result.getIntExtra("record_id", 0));
        assertEquals("C大调音阶", result.getStringExtra("name"));
        tap(page.findViewById(R.id.avatar));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageDialog);
        // The other user's work must not leak into the first user's own works list.
        assertEquals(0, count(centre.binding.worksList));
    }

    @Test
    public void fansAreFollowedBackAndFollowingIsDropped() {
        int me = login("13700001491");
        login("13700001492");
        follow(me);
        login("13700001491");
        MainActivity main = myTab();
        MyFansActivity fans = open(main, R.id.layout_fans, MyFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        assertTrue(until(() -> count(list) == 1));
        // A fan who has not been followed back shows the follow label; tapping it flips the row to
        // the followed label.
        assertEquals("关注", rowText(list, R.id.signimmediately));
        shot(fans, "fans");
        tap(list.getChildAt(0).findViewById(R.id.signimmediately));
        assertTrue(until(() -> "已关注".equals(rowText(list, R.id.signimmediately))));

        MyFansActivity following = open(main, R.id.layout_attention, MyFansActivity.class);
        RecyclerView list2 = following.findViewById(R.id.recyclerView);
        assertTrue(until(() -> count(list2) == 1 && "琴友1492".equals(rowText(list2, R.id.tv_nickName))));
        shot(following, "following");
        // Unfollowing from the following list flips the row back; the refresh that follows must
        // then leave the list empty and show nullText.
        tap(list2.getChildAt(0).findViewById(R.id.signimmediately));
        assertTrue(until(() -> "关注".equals(rowText(list2, R.id.signimmediately))));
        pull(following.findViewById(R.id.refreshLayout), 600);
        assertTrue(until(() -> following.findViewById(R.id.nullText).getVisibility() == View.VISIBLE));
        shot(following, "following-empty");
    }

    @Test
    public void likesReceivedAndLikesGivenAreListed() {
        int me = login("13700001501");
        int work = record();
        // The first user likes seed content 1, which the given-likes list must show and open as
        // contentId 1.
        LogicHomePage.getInstance().getLogicAddLike(1, 2);
        await(LogicHomePage.HomePageEvent.class, e -> e.id == 13);
        login("13700001502");
        // The second user likes the first user's work, so the received-likes list shows that user
        // with the piece name inside the time text.
        LogicIndividual.getInstance().addGiveLike(work, me);
        await(LogicIndividual.IndividualEvent.class, e -> e.getId() == 12);
        login("13700001501");
        MainActivity main = myTab();
        MyPageLikesActivity received = open(main, R.id.layout_likes, MyPageLikesActivity.class);
        RecyclerView list = received.findViewById(R.id.recyclerView);
        assertTrue(until(() -> count(list) == 1));
        assertEquals("琴友1502", rowText(list, R.id.tv_nickName));
        assertTrue(rowText(list, R.id.tv_createTime).contains("C大调音阶"));
        shot(received, "likes-received");

        MyPagePersonLikesActivity given = open(main, R.id.tr_likes, MyPagePersonLikesActivity.class);
        RecyclerView list2 = given.findViewById(R.id.recyclerView);
        assertTrue(until(() -> count(list2) == 1));
        assertEquals("贝多芬的月光", rowText(list2, R.id.like_title));
        shot(given, "likes-given");
        tap(list2.getChildAt(0));
        Intent content = started(given);
        assertTrue(content.getComponent().getClassName().endsWith("MainImageTextActivity"));
        assertEquals(1, content.getIntExtra("contentId", 0));
    }

    @Test
    public void collectionsTabsOpenTheirScreens() {
        login("13700001512");
        int work = record();
        login("13700001511");
        // One item of each kind is collected, one per tab in tab order: content 1, book 2, music
        // m3 and the work.
        LogicHomePage.getInstance().getLogicAddCollect(1);
        await(LogicHomePage.HomePageEvent.class, e -> e.id == 9);
        LogicMusic.getInstance().collectMusicBook(2);
        await(LogicMusic.MusicEvent.class, e -> e.id == 6);
        LogicMusic.getInstance().collectMusic("m3");
        await(LogicMusic.MusicEvent.class, e -> e.id == 9);
        LogicIndividual.getInstance().addCollectRecord(work);
        await(LogicIndividual.IndividualEvent.class, e -> e.getId() == 14);
        MyCollectionsActivity mine = open(myTab(), R.id.myMark, MyCollectionsActivity.class);
        // Each row holds the opened activity's class-name suffix, the extra key and the expected
        // value as a string, indexed by tab.
        String[][] opens = {{"MainImageTextActivity", "contentId", "1"}, {"MusicBookDetailActivity", "id", "2"},
                {"MusicDetailActivity", "music_id", "m3"}, {"OtherTestResultActivity", "record_id", String.valueOf(work)}};
        for (int tab = 0; tab < 4; tab++) {
            mine.binding.tabLayout.getTabAt(tab).select();
            // The lambda needs an effectively final copy of the loop index.
            int t = tab;
            // A tab's fragment view can still be null right after selection, so the view is
            // checked before its list is read.
            assertTrue(until(() -> mine.tabItems.get(t).getView() != null
                    && count(mine.tabItems.get(t).getView().findViewById(R.id.recyclerView)) == 1));
            shot(mine, "collections-" + tab);
            tap(((RecyclerView) mine.tabItems.get(tab).getView().findViewById(R.id.recyclerView)).getChildAt(0));
            Intent opened = started(mine);
            assertTrue(opened.getComponent().getClassName().endsWith(opens[tab][0]));
            // String.valueOf lets int extras and String extras be compared the same way.
            assertEquals(opens[tab][2], String.valueOf(opened.getExtras().get(opens[tab][1])));
        }
    }

    @Test
    public void messagesShowTheAuthNoticeAndEachMessageOnce() {
        int me = login("13700001521");
        int work = record();
        // Submitting an authentication request produces the official notice checked below.
        LogicIndividual.getInstance().authenticationExamine(2, "13700001521", "北京", "王老师", "");
        await(LogicIndividual.IndividualEvent.class, e -> e.getId() == 10);
        login("13700001522");
        LogicIndividual.getInstance().addGiveLike(work, me);
        await(LogicIndividual.IndividualEvent.class, e -> e.getId() == 12);
        login("13700001521");
        MessageNotificationActivity messages = open(myTab(), R.id.myMessage, MessageNotificationActivity.class);
        RecyclerView list = messages.findViewById(R.id.messageList);
        assertTrue(until(() -> messages.findViewById(R.id.officialnews).getVisibility() == View.VISIBLE && count(list) > 0));
        // The result of this wait is ignored; it only lets a full second pass, so a message
        // delivered twice would show up as a second row.
        long end = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > end);
        assertEquals(1, count(list));
        assertEquals("认证申请已提交", text(messages, R.id.title));
        assertEquals("琴友1522", rowText(list, R.id.name));
        shot(messages, "messages");
        AuthMessageActivity auth = open(messages, R.id.officialnews, AuthMessageActivity.class);
        assertTrue(until(() -> count(auth.findViewById(R.id.messageList)) == 1));
        shot(auth, "auth-message");
    }

    @Test
    public void feedbackWithAPictureIsSent() {
        login("13700001531");
        HelpFeedbackActivity help = open(myTab(), R.id.andFeedback, HelpFeedbackActivity.class);
        RecyclerView grid = help.findViewById(R.id.recycler_view);
        // The grid holds one item before any picture is added and two after the picked image
        // arrives.
        assertTrue(until(() -> count(grid) == 1));
        tap(grid.getChildAt(0));
        shot(ShadowDialog.getLatestDialog(), "image-source");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.album));
        Intent pick = started(help);
        Uri photo = Uri.parse("content://media/external/images/media/9");
        shadowOf(help).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(until(() -> count(grid) == 2));

        ((TextView) help.findViewById(R.id.tel)).setText("13700001531");
        // The phone number is filled in but the description is not, so submit must show the
        // please-input toast.
        tap(help.findViewById(R.id.submit));
        assertEquals(help.getString(R.string.please_input) + help.getString(R.string.content), ShadowToast.getTextOfLatestToast());
        ((TextView) help.findViewById(R.id.describe)).setText("曲谱翻页有点慢");
        tap(help.findViewById(R.id.submit));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing()));
        shot(help, "feedback");
        shot(ShadowDialog.getLatestDialog(), "submitted");
        // Confirming the submitted dialog must finish the feedback screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        assertTrue(help.isFinishing());
    }

    // ---- helpers

    /** AppTestBase.login as another user: signs the last one out first, so that it waits for the new one. */
    private MainActivity myTab() {
        // Starts MainActivity, switches to the My tab and waits until the person view is shown;
        // that wait is not asserted.
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_my));
        until(() -> main.findViewById(R.id.person).isShown());
        return main;
    }

    /**
     * Taps the view with the given id on from, then takes the activity it started as type.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        tap(from.findViewById(id));
        return next(from, type);
    }

    private static Intent started(Activity from) {
        // Peeking does not consume the Intent, so the wait can poll; getNextStartedActivity then
        // removes it, and each call takes one Intent.
        assertTrue(until(() -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Polls events for the first instance of type that passes check; the simple class name is the
     * failure message if none arrives.
     */
    private <T> T await(Class<T> type, Predicate<T> check) {
        // A one-slot array carries the match out of the lambda, which can only capture effectively
        // final locals.
        Object[] hit = new Object[1];
        assertTrue(type.getSimpleName(), until(() -> {
            for (Object e : events) {
                if (type.isInstance(e) && check.test(type.cast(e))) {
                    // Removing the match means a repeated wait for the same id, as in two calls to
                    // record, needs a fresh reply each time.
                    events.remove(e);
                    hit[0] = e;
                    return true;
                }
            }
            return false;
        }));
        return type.cast(hit[0]);
    }

    /** A public evaluation record of a seed piece by the signed-in user; its id. */
    private int record() {
        TestResult result = new TestResult();
        result.setScore(80f);
        LogicMusic.getInstance().uploadTestResult("C大调音阶", 0, null, null, null, "{}", result, 0);
        // The id-12 MusicEvent that follows the upload carries the new record's id.
        return await(LogicMusic.MusicEvent.class, e -> e.id == 12).recordId;
    }

    private void follow(int userId) {
        LogicHomePage.getInstance().getLogicAddAttention(userId);
        // Follows userId as the signed-in user and consumes the id-11 reply.
        await(LogicHomePage.HomePageEvent.class, e -> e.id == 11);
    }

    /**
     * Counts adapter items rather than laid-out children, so rows still off screen are counted
     * too; with no adapter yet the count is 0.
     */
    private static int count(View recycler) {
        RecyclerView.Adapter<?> a = ((RecyclerView) recycler).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for a first row to be laid out, then reads the TextView with the given id from row 0
     * only.
     */
    private static String rowText(RecyclerView list, int id) {
        until(() -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /**
     * A 40x40 PNG filled with one colour; PNG is lossless, so the quality argument has no effect
     * on the pixels.
     */
    private static byte[] png(int color) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Reads the middle pixel, for example (20,20) for a 40x40 bitmap; a drawable that is not a
     * BitmapDrawable gives 0, which never equals an opaque colour such as Color.BLUE.
     */
    private static int centre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Sends DOWN at (x,y), then one MOVE per entry at y plus that offset, spaced 400 ms apart,
     * then UP at the last offset; with no moves, DOWN and UP land on the same point as a tap.
     */
    private static void touch(View v, float x, float y, float... moves) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < moves.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400L * (i + 1), MotionEvent.ACTION_MOVE, x, y + moves[i], 0));
        }
        float last = moves.length == 0 ? 0 : moves[moves.length - 1];
        // UP is timed at slot moves.length + 2, leaving an 800 ms gap after the last move; with
        // three moves the events fall at 0, 400, 800, 1200 and 2000 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400L * (moves.length + 2), MotionEvent.ACTION_UP, x, y + last, 0));
    }

    /** Drags a refresh layout: down (dy > 0) refreshes, up loads more. */
    private static void pull(View layout, int dy) {
        // The drag starts at the layout's centre and moves in quarter, half and full steps; for dy
        // = -600 these are -150, -300 and -600 px.
        touch(layout, layout.getWidth() / 2f, layout.getHeight() / 2f, dy / 4f, dy / 2f, dy);
    }

    /** Drags a PickerDialog's wheel up by one row, slowly, and confirms. */
    private static void pickSecond(Dialog dialog, String name) {
        // The wheel is measured only after layout, and both the touch coordinates and the
        // screenshot need a non-zero height.
        until(() -> dialog.findViewById(R.id.pickerView).getHeight() > 0);
        shot(dialog, name);
        View wheel = dialog.findViewById(R.id.pickerView);
        // One row is taken as 50 dp in pixels, so at density 2 the drag goes 50 px and then 100 px
        // upward.
        float row = 50 * wheel.getResources().getDisplayMetrics().density;
        touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, -row / 2, -row);
        tap(dialog.findViewById(R.id.tv_submit));
    }

    private static void tapText(TextView view, String words) {
        // getLayout is null until the view is laid out, and the offsets below need it.
        until(() -> view.getLayout() != null);
        Layout layout = view.getLayout();
        // Adding 1 puts the touch inside the first character of words rather than on its leading
        // edge; if words is absent, indexOf gives -1 and the offset becomes 0.
        int offset = view.getText().toString().indexOf(words) + 1;
        int line = layout.getLineForOffset(offset);
        // x is the character's horizontal position plus the left padding; y is the middle of its
        // line plus the top padding.
        touch(view, view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset),
                view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }
}
