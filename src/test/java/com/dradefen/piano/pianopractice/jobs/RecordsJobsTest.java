/*
 * Robolectric tests for the practice and test record screens. signedInWith stores records through
 * LogicMusic.uploadTestResult and waits for each upload reply, counted by an Uploads subscriber,
 * before opening the My tab. Tests then open the record list, reach the privacy or delete screens
 * through the manage popup, and check rows, toasts, started Intents and the records that
 * LogicMyPage holds.
 */
package com.dradefen.piano.pianopractice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.AppTestBase;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.MainMoreCpjlActivity;
import com.dradefen.piano.pianopractice.ui.TestResultActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyPagePracticeRecordActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyPageRepertoireActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyTrackRecordActivity;
import com.dradefen.piano.pianopractice.ui.personal.TestDeleteActivity;
import com.dradefen.piano.pianopractice.ui.personal.TestSetPrivacyActivity;
import com.dradefen.piano.pianopractice.widget.MembershipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** F.41-F.44: my practice and test records, their privacy, deleting them, and the pieces I practised. */
public class RecordsJobsTest extends AppTestBase {

    /** Counts the replies to the app's record uploads. */
    public static final class Uploads {
        /**
         * Atomic because it is incremented when an event is delivered and read inside the polling
         * lambda.
         */
        final AtomicInteger done = new AtomicInteger();

        @Subscribe
        public void on(LogicMusic.MusicEvent event) {
            if (event.id == 12) done.incrementAndGet();
        }
    }

    /** What a full-piece test stores with its record: the analysis of the notes played (here one bar, nothing played). */
    private static final String NOTES = "{\"cursor\":[{\"cursor_id\":1,\"cursor_info\":{\"note_info\":{\"notes\":[]}}}]}";

    /** Signs in, stores records (piece name and type, oldest first) as the test screens do, and opens the My tab. */
    private static MainActivity signedInWith(String phone, Object... records) {
        // records is read as pairs of piece name and Integer type, so an odd-length array fails on
        // records[i + 1].
        MainActivity main = start();
        login(phone);
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        for (int i = 0; i < records.length; i += 2) {
            int type = (Integer) records[i + 1];
            // Type 0 records carry NOTES as their analysis; any other type gets null.
            LogicMusic.getInstance().uploadTestResult((String) records[i], type, null, null, null, type == 0 ? NOTES : null, null, 0);
            int n = i / 2 + 1;
            // Each upload waits for its own reply before the next starts, so the records are
            // stored in argument order; three pairs wait for counts 1, 2 and 3.
            until(() -> uploads.done.get() == n);
        }
        // Unregistering keeps this counter from receiving the upload replies of later tests.
        EventBus.getDefault().unregister(uploads);
        tap(main.findViewById(R.id.ll_my));
        until(() -> main.findViewById(R.id.practice_record) != null);
        return main;
    }

    private static RecyclerView rows(Activity a, int count) {
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // Counts laid-out child views, not adapter items, so count must fit on screen.
        assertTrue(until(() -> rows.getChildCount() == count));
        return rows;
    }

    private static MyPagePracticeRecordActivity records(MainActivity main, int count) {
        tap(main.findViewById(R.id.practice_record));
        MyPagePracticeRecordActivity list = next(main, MyPagePracticeRecordActivity.class);
        rows(list, count);
        return list;
    }

    /** The "管理" popup's item. */
    private static <T extends Activity> T manage(MyPagePracticeRecordActivity list, int item, Class<T> type) {
        // Opens the manage popup and clicks entry item of its two entries: the tests use 0 for the
        // privacy screen and 1 for the delete screen.
        tap(list.findViewById(R.id.text_btn));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = popup.getContentView().findViewById(R.id.popwindow_listview);
        until(() -> items.getChildCount() == 2);
        items.performItemClick(items.getChildAt(item), item, item);
        // Choosing an entry must also dismiss the popup.
        assertFalse(popup.isShowing());
        return next(list, type);
    }

    private static Intent started(Activity a) {
        // Does not wait, and returns null when nothing was started; tests rely on that after a
        // membership dialog.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void recordsOpenTheirResultAndPracticeStaysForMembers() {
        MainActivity main = signedInWith("13700009201", "C大调音阶", 1, "晚安曲", 0);
        MyPagePracticeRecordActivity list = records(main, 2);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        shot(list, "practice_records");

        // Row 0 is the newest record, the type 0 one, which opens TestResultActivity with the
        // first cached record's id.
        tap(rows.getChildAt(0));
        Intent result = started(list);
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(LogicMyPage.getInstance().getPracticeRecords().get(0).id, result.getIntExtra("record_id", 0));

        // Row 1 is the type 1 record, which raises MembershipDialog and starts nothing.
        tap(rows.getChildAt(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MembershipDialog);
        assertNull(started(list));
    }

    @Test
    public void checkedRecordsArePublicAndUncheckingMakesThemPrivate() {
        MainActivity main = signedInWith("13700009202", "C大调音阶", 0, "晚安曲", 0);
        MyPagePracticeRecordActivity list = records(main, 2);
        assertEquals(View.VISIBLE, rows(list, 2).getChildAt(0).findViewById(R.id.privacy).getVisibility());
        TestSetPrivacyActivity privacy = manage(list, 0, TestSetPrivacyActivity.class);
        RecyclerView rows = rows(privacy, 2);
        shot(privacy, "test-set-privacy");

        // Saving with nothing checked must produce no toast; the result of the wait below is
        // ignored.
        tap(privacy.findViewById(R.id.text_btn));
        until(() -> true);
        assertNull(ShadowToast.getLatestToast());

        // Unchecking row 0 and saving makes that record private: its marker disappears from the
        // list and the cached privacy flag at index 1 becomes 1.
        tap(rows.getChildAt(0).findViewById(R.id.check));
        tap(privacy.findViewById(R.id.text_btn));
        assertTrue(until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        View marker = rows(list, 2).getChildAt(0).findViewById(R.id.privacy);
        assertTrue(until(() -> marker.getVisibility() == View.GONE));
        assertEquals(1, LogicMyPage.getInstance().getPracticeRecords().get(1).privacy);
    }

    @Test
    public void checkedRecordsAreDeleted() {
        MainActivity main = signedInWith("13700009203", "C大调音阶", 0, "晚安曲", 0, "小河流水", 1);
        TestDeleteActivity delete = manage(records(main, 3), 1, TestDeleteActivity.class);
        RecyclerView rows = rows(delete, 3);
        shot(delete, "test-delete");
        // The record at list position 2 is the one that survives deleting the first two rows.
        String kept = LogicMyPage.getInstance().getPracticeRecords().get(2).musicName;

        // Deleting with nothing checked must produce no toast.
        tap(delete.findViewById(R.id.text_btn));
        until(() -> true);
        assertNull(ShadowToast.getLatestToast());

        tap(rows.getChildAt(0).findViewById(R.id.check));
        tap(rows.getChildAt(1).findViewById(R.id.check));
        tap(delete.findViewById(R.id.text_btn));
        assertTrue(until(() -> "成功".equals(ShadowToast.getTextOfLatestToast())));
        rows(delete, 1);
        assertEquals(kept, LogicMyPage.getInstance().getPracticeRecords().get(0).musicName);
    }

    @Test
    public void piecesIPractisedListTheirRecords() {
        // Six records over two pieces: the five for the second piece include one type 1 record,
        // which is the oldest.
        MainActivity main = signedInWith("13700009204", "晚安曲", 0, "C大调音阶", 1,
                "C大调音阶", 0, "C大调音阶", 0, "C大调音阶", 0, "C大调音阶", 0);
        tap(main.findViewById(R.id.lay_repertoire));
        MyPageRepertoireActivity pieces = next(main, MyPageRepertoireActivity.class);
        tap(rows(pieces, 2).getChildAt(0));
        MyTrackRecordActivity track = next(pieces, MyTrackRecordActivity.class);
        RecyclerView rows = rows(track, 5);
        shot(track, "track_records");

        // Row 4, the type 1 record, raises MembershipDialog and starts nothing.
        tap(rows.getChildAt(4));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MembershipDialog);
        assertNull(started(track));

        tap(rows.getChildAt(0));
        TestResultActivity result = next(track, TestResultActivity.class);
        // The more link on the result page becomes visible only after the result loads, and it
        // opens the full list of the same five records.
        View more = result.findViewById(R.id.practice_record_more);
        assertTrue(until(() -> more.getVisibility() == View.VISIBLE));
        tap(more);
        MainMoreCpjlActivity all = next(result, MainMoreCpjlActivity.class);
        tap(rows(all, 5).getChildAt(1));
        assertEquals(TestResultActivity.class.getName(), started(all).getComponent().getClassName());
    }
}
