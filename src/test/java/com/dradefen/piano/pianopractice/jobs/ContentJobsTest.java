/*
 * Exercises the content screens reached from the home feed and from zones: zone pages, the
 * two-column content list with paging, image-text posts, long and short videos, atlases,
 * follow/like/collect, comments, reporting, banners and share. Cards are found by searching the
 * window's view tree for a TextView with an exact title, then climbing to the nearest view that
 * listens for clicks. Dialogs are read through ShadowDialog and toasts through ShadowToast. Media
 * length is set on ShadowMediaPlayer before playback starts.
 */
package com.dradefen.piano.pianopractice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.AppTestBase;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.ui.LevelAreaActivity;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.MainAtlasActivity;
import com.dradefen.piano.pianopractice.ui.MainContentListActivity;
import com.dradefen.piano.pianopractice.ui.MainImageTextActivity;
import com.dradefen.piano.pianopractice.ui.MainLongVideoActivity;
import com.dradefen.piano.pianopractice.ui.MainShortVideoActivity;
import com.dradefen.piano.pianopractice.ui.PracticeIndexActivity;
import com.dradefen.piano.pianopractice.ui.WebActivity;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.ui.personal.ReportActivity;
import com.dradefen.piano.pianopractice.widget.AppVideoManager;
import com.dradefen.piano.pianopractice.widget.MultiSampleVideo;
import com.dradefen.piano.pianopractice.widget.comment.CommentSheetDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** B.12-B.22: zones, the content list, the four content viewers, follow/like/collect, comments, report, banner page, share. */
public class ContentJobsTest extends AppTestBase {

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * text, or null if there is none. A view that is neither kind ends its branch.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Searching from the decor view covers the whole window, not just the content view.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the card titled title: the card itself, or its cover where only the cover listens. */
    private static void openCard(Activity a, String title) {
        assertTrue(title, until(() -> withText(root(a), title) != null));
        View v = withText(root(a), title);
        // Climbs parents until a view listens for clicks. At each step, an iv_story_cover inside
        // the view that listens is used instead. If no ancestor listens, getParent eventually
        // returns something that is not a View and the cast throws.
        while (!v.hasOnClickListeners()) {
            View cover = v.findViewById(R.id.iv_story_cover);
            if (cover != null && cover.hasOnClickListeners()) {
                v = cover;
                break;
            }
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static <T extends Activity> T openFromHome(MainActivity main, String title, Class<T> type) {
        openCard(main, title);
        return next(main, type);
    }

    private static MainImageTextActivity openPost(MainActivity main) {
        MainImageTextActivity post = openFromHome(main, "贝多芬的月光", MainImageTextActivity.class);
        // Waits for the author name, which fills in after the page opens. A guest would be sent to
        // login instead.
        assertTrue(until(() -> "琴谱编辑部".equals(post.binding.name.getText().toString())));
        return post;
    }

    /** Types text into the comment input dialog on screen and sends it. */
    private static void send(String text) {
        // Takes the latest dialog to be the comment input that the caller's tap opened.
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        tap(input.findViewById(R.id.confrim_btn));
    }

    private static CommentSheetDialog sheet() {
        // Returns the last CommentSheetDialog shown; get throws if none was shown.
        return (CommentSheetDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommentSheetDialog)
                .reduce((a, b) -> b).get();
    }

    private static String latestToast() {
        // String.valueOf turns a missing toast into the text "null", so assertEquals always
        // compares strings.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static void playMediaFor(int ms) {
        // Every media source reports ms as its duration. At 1500 the long video ends within the
        // test, while 60000 keeps the short one playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    private static boolean playing(MultiSampleVideo video) {
        // Playing state is read from the manager found by the player's key.
        return AppVideoManager.getInstanceByKey(video.getKey()).isPlaying();
    }

    @Test
    public void zonesShowTheirModulesBannerAndGoTestEntry() {
        MainActivity main = start();
        tap(main.findViewById(R.id.btn_story));
        LevelAreaActivity stories = next(main, LevelAreaActivity.class);
        assertTrue(until(() -> withText(root(stories), "钢琴的诞生") != null));
        // The story zone does not show the go-test button; the competition zone does.
        assertFalse(stories.findViewById(R.id.btn_go_test).isShown());

        tap(main.findViewById(R.id.btn_bszq));
        LevelAreaActivity zone = next(main, LevelAreaActivity.class);
        assertEquals(main.getString(R.string.home_competition), text(zone, R.id.tv_title));
        assertTrue(until(() -> withText(root(zone), "赛事资讯") != null && withText(root(zone), "精彩视频") != null));
        assertTrue(until(() -> zone.findViewById(R.id.iv_banner).getVisibility() == View.VISIBLE
                && ((ImageView) zone.findViewById(R.id.iv_banner)).getDrawable() != null));
        shot(zone, "b12-zone");
        tap(zone.findViewById(R.id.iv_banner));
        WebActivity page = next(zone, WebActivity.class);
        assertEquals("https://example.org/contest", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(zone.findViewById(R.id.btn_go_test).isShown());
        // For a guest the go-test button opens login; after login the same button opens
        // PracticeIndexActivity.
        tap(zone.findViewById(R.id.btn_go_test));
        next(zone, OneClickLoginActivity.class);
        login("13800000812");
        tap(zone.findViewById(R.id.btn_go_test));
        next(zone, PracticeIndexActivity.class);

        openCard(zone, "上届获奖选手");
        next(zone, MainAtlasActivity.class);
        // btn_more is looked up in the title's parent, so it is the button of that section.
        tap(((View) withText(root(zone), "赛事资讯").getParent()).findViewById(R.id.btn_more));
        MainContentListActivity list = next(zone, MainContentListActivity.class);
        assertEquals("赛事资讯", text(list, R.id.tv_title));
    }

    /** A home section's 更多 opens its zone; home and zone cards show when they were made as a date. */
    @Test
    public void homeSectionOpensItsZoneWithDatedCards() {
        MainActivity main = start();
        // A four-digit year, then two-digit month, day, hour and minute.
        String date = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}";
        assertTrue(until(() -> withText(root(main), "正确的手型") != null));
        assertTrue(timeOf(main, "正确的手型"), timeOf(main, "正确的手型").matches(date));
        tap(((View) withText(root(main), "名师课堂").getParent()).findViewById(R.id.btn_more));
        LevelAreaActivity zone = next(main, LevelAreaActivity.class);
        assertTrue(until(() -> withText(root(zone), "正确的手型") != null));
        assertTrue(timeOf(zone, "正确的手型"), timeOf(zone, "正确的手型").matches(date));
    }

    /** The time shown on the card titled title. */
    private static String timeOf(Activity a, String title) {
        View card = withText(root(a), title);
        while (card.findViewById(R.id.tv_time) == null) card = (View) card.getParent();
        return ((TextView) card.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void contentListShowsTwoColumnsAndPagesOnPullUp() {
        MainActivity main = start();
        tap(main.findViewById(R.id.btn_bszq));
        LevelAreaActivity zone = next(main, LevelAreaActivity.class);
        assertTrue(until(() -> withText(root(zone), "赛事资讯") != null));
        tap(((View) withText(root(zone), "赛事资讯").getParent()).findViewById(R.id.btn_more));
        MainContentListActivity list = next(zone, MainContentListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds 10 items.
        assertTrue(until(() -> rows.getAdapter().getItemCount() == 10));
        shot(list, "b13-list");
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        // Equal tops, with the second item further right, show that the rows are laid out in two
        // columns.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());

        // Dragging up by 600 loads the next page, 11 items in all; dragging down by 600 refreshes
        // back to the first 10.
        drag(list.findViewById(R.id.refreshLayout), 0, -600);
        assertTrue(until(() -> rows.getAdapter().getItemCount() == 11));
        drag(list.findViewById(R.id.refreshLayout), 0, 600);
        assertTrue(until(() -> rows.getAdapter().getItemCount() == 10));
        openCard(list, "上届获奖选手");
        next(list, MainAtlasActivity.class);
    }

    @Test
    public void imageTextPostShowsTheArticleAuthorAndCounts() {
        MainActivity main = start();
        login("13800000813");
        MainImageTextActivity post = openPost(main);
        assertEquals("贝多芬的月光", text(post, R.id.contentTitle));
        String html = shadowOf((WebView) post.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        // The loaded HTML must contain width="100%" and the title as an h3, and no p tag.
        assertTrue(html, html.contains("width=\"100%\"") && html.contains("<h3>贝多芬的月光</h3>") && !html.contains("<p>"));
        assertEquals("评论 0", text(post, R.id.tv_commentsnumber));
        shot(post, "b14-post");
        tap(post.findViewById(R.id.test_iv));
        // The author avatar opens another user's page, matched by class name.
        assertEquals("com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity",
                shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longVideoPlaysGoesFullScreenAndReplays() {
        playMediaFor(1500);
        MainActivity main = start();
        login("13800000814");
        MainLongVideoActivity video = openFromHome(main, "正确的手型", MainLongVideoActivity.class);
        MultiSampleVideo player = video.findViewById(R.id.longvideo);
        assertTrue(until(() -> playing(player)));
        assertEquals("正确的手型", text(video, R.id.notes));
        shot(video, "b15-long-video");
        // Full screen requests landscape and adds a custom_full_id player; its back button removes
        // it and restores portrait.
        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        MultiSampleVideo full = video.findViewById(R.id.custom_full_id);
        assertNotNull(full);
        full.getBackButton().performClick();
        assertNull(video.findViewById(R.id.custom_full_id));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        // Once the 1500 ms media ends, replay shows and nothing plays. Tapping replay hides it and
        // playback resumes.
        assertTrue(until(() -> video.findViewById(R.id.replay).getVisibility() == View.VISIBLE));
        assertFalse(playing(player));
        tap(video.findViewById(R.id.replay));
        assertEquals(View.GONE, video.findViewById(R.id.replay).getVisibility());
        assertTrue(until(() -> playing(player)));
    }

    @Test
    public void shortVideoPlaysAndTakesCommentsInItsSheet() {
        playMediaFor(60000);
        MainActivity main = start();
        login("13800000815");
        MainShortVideoActivity video = openFromHome(main, "一分钟小河流水", MainShortVideoActivity.class);
        assertTrue(until(() -> playing(video.findViewById(R.id.longvideo))));
        assertEquals(View.GONE, video.findViewById(R.id.replay).getVisibility());
        // et_likes opens the comment sheet, and the sheet stays open after sending.
        tap(video.findViewById(R.id.et_likes));
        CommentSheetDialog sheet = sheet();
        send("好听");
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.btnClose));
        tap(video.findViewById(R.id.lay_comment));
        // Closing it and tapping lay_comment shows the same sheet object again, now counting 1
        // comment.
        assertTrue(sheet.isShowing());
        assertEquals("评论 1", ((TextView) sheet.findViewById(R.id.tvCommentNumber)).getText().toString());
        assertNotNull(withText(sheet.findViewById(R.id.mRecyclerView), "好听"));
        shot(sheet, "b16-comment-sheet");
        shot(video, "b16-short-video");

        // A new instance of the video fetches the comment back from the server.
        MainShortVideoActivity again = openFromHome(main, "一分钟小河流水", MainShortVideoActivity.class);
        tap(again.findViewById(R.id.lay_comment));
        CommentSheetDialog fetched = sheet();
        assertTrue(until(() -> withText(fetched.findViewById(R.id.mRecyclerView), "好听") != null));
    }

    @Test
    public void atlasPagesWithCountAndCaptionAndTurnsByItself() {
        MainActivity main = start();
        login("13800000816");
        MainAtlasActivity atlas = openFromHome(main, "钢琴的诞生", MainAtlasActivity.class);
        assertTrue(until(() -> "1/2".equals(text(atlas, R.id.number))));
        assertEquals("羽管键琴", text(atlas, R.id.introduce));
        shot(atlas, "b17-atlas");
        View pager = atlas.findViewById(R.id.view_page);
        // A half-width drag to the left turns to 2/2 and one to the right turns back to 1/2. After
        // that the pager must move to 2/2 by itself.
        drag(pager, -pager.getWidth() / 2f, 0);
        assertEquals("2/2", text(atlas, R.id.number));
        assertEquals("早期钢琴", text(atlas, R.id.introduce));
        drag(pager, pager.getWidth() / 2f, 0);
        assertEquals("1/2", text(atlas, R.id.number));
        assertTrue(until(() -> "2/2".equals(text(atlas, R.id.number))));
        assertEquals("早期钢琴", text(atlas, R.id.introduce));
    }

    @Test
    public void followLikeAndCollectStickAndCountOnce() {
        MainActivity main = start();
        login("13800000817");
        MainImageTextActivity post = openPost(main);
        assertEquals("关注", text(post, R.id.signimmediately));
        tap(post.findViewById(R.id.signimmediately));
        assertTrue(until(() -> "已关注".equals(text(post, R.id.signimmediately))));
        tap(post.findViewById(R.id.lay_collect));
        assertTrue(until(() -> "1".equals(text(post, R.id.tv_collect))));
        tap(post.findViewById(R.id.lay_likes));
        assertTrue(until(() -> "1".equals(text(post, R.id.tv_likes))));

        // Reopening loads the stored state. Tapping each control again brings the counts back to 0
        // and the button back to 关注.
        MainImageTextActivity again = openPost(main);
        assertEquals("已关注", text(again, R.id.signimmediately));
        assertEquals("1", text(again, R.id.tv_collect));
        assertEquals("1", text(again, R.id.tv_likes));
        tap(again.findViewById(R.id.lay_collect));
        assertTrue(until(() -> "0".equals(text(again, R.id.tv_collect))));
        tap(again.findViewById(R.id.lay_likes));
        assertTrue(until(() -> "0".equals(text(again, R.id.tv_likes))));
        tap(again.findViewById(R.id.signimmediately));
        assertTrue(until(() -> "关注".equals(text(again, R.id.signimmediately))));
    }

    @Test
    public void aGuestOpeningContentIsSentToLogin() {
        MainActivity main = start();
        MainImageTextActivity post = openFromHome(main, "贝多芬的月光", MainImageTextActivity.class);
        next(post, OneClickLoginActivity.class);
    }

    @Test
    public void commentsRepliesAndCommentLikes() {
        MainActivity main = start();
        login("13800000818");
        MainImageTextActivity post = openPost(main);
        tap(post.findViewById(R.id.lay_share));
        shot(ShadowDialog.getLatestDialog(), "b19-comment-input");
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message);
        // The field keeps at most 200 characters: 250 are cut to 200, and one more appended
        // character is refused with a toast.
        field.setText("啦".repeat(250));
        assertEquals(200, field.length());
        field.append("!");
        assertEquals(200, field.length());
        assertEquals("评论的内容太多了，分成多条评论来发吧~", latestToast());
        send("第一条评论");
        ViewGroup rows = post.findViewById(R.id.continer_layout);
        assertTrue(until(() -> withText(rows, "第一条评论") != null));
        tap(rows.getChildAt(0).findViewById(R.id.tv_comment_add));
        send("自己回复自己");
        // A reply to one's own comment is refused with a toast.
        assertEquals("不能对自己进行操作！", latestToast());

        String addComment = ApiUrls.addCommentUrl;
        // Pointing addCommentUrl at an unreachable address makes sending fail with send_error;
        // finally restores the field.
        ApiUrls.addCommentUrl = "http://127.0.0.1:1/unreachable";
        try {
            tap(post.findViewById(R.id.lay_share));
            send("发不出去的评论");
            assertTrue(until(() -> ShadowToast.showedToast(post.getString(R.string.send_error))));
        } finally {
            ApiUrls.addCommentUrl = addComment;
        }
        // A second user sees the first comment but not the failed one, likes it up to 1, and
        // replies, bringing the count to 2.
        login("13800000819");
        MainImageTextActivity other = openPost(main);
        ViewGroup others = other.findViewById(R.id.continer_layout);
        assertTrue(until(() -> withText(others, "第一条评论") != null));
        assertNull(withText(others, "发不出去的评论"));
        tap(others.getChildAt(0).findViewById(R.id.iv_likes));
        assertTrue(until(() -> "1".equals(((TextView) others.getChildAt(0).findViewById(R.id.tv_likes)).getText().toString())));
        tap(others.getChildAt(0).findViewById(R.id.tv_comment_add));
        send("回复别人");
        assertTrue(until(() -> "评论 2".equals(text(other, R.id.tv_commentsnumber))));
    }

    @Test
    public void reportingContentGoesThroughTheReasonList() {
        MainActivity main = start();
        login("13800000820");
        MainAtlasActivity atlas = openFromHome(main, "钢琴的诞生", MainAtlasActivity.class);
        assertTrue(until(() -> "1/2".equals(text(atlas, R.id.number))));
        // A long press on the pager opens the dialog that contains report.
        atlas.findViewById(R.id.view_page).performLongClick();
        until(() -> true);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.report));
        ReportActivity report = next(atlas, ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // One reason row per report_list string; the second is chosen before submitting.
        assertEquals(report.getResources().getStringArray(R.array.report_list).length, reasons.getAdapter().getItemCount());
        tap(reasons.getChildAt(1));
        tap(report.findViewById(R.id.text_btn));
        assertTrue(until(report::isFinishing));
        assertEquals(report.getString(R.string.submitted_successfully), latestToast());
    }

    @Test
    public void aBannerOpensItsWebPage() {
        MainActivity main = start();
        ViewGroup banner = main.findViewById(R.id.iv_top_banner);
        assertTrue(until(() -> banner.getChildCount() == 2));
        banner.getChildAt(1).performClick();
        WebActivity web = next(main, WebActivity.class);
        assertEquals("https://example.org/", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void shareSaysItIsNotSupported() {
        MainActivity main = start();
        login("13800000821");
        MainImageTextActivity post = openPost(main);
        tap(post.findViewById(R.id.iv_share));
        // Tapping share only shows a toast saying it is not supported.
        assertEquals("暂不支持分享", latestToast());
    }
}
