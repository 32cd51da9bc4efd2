/*
 * Drives the search flow from the home screen. openSearch taps the search button and waits until
 * the hot-piece list has rows. search types a query and submits it to reach a result screen.
 * openRow selects a result tab and checks which activity its first row starts. The tests cover the
 * empty-query toast, navigation from each tab, searching again with Enter, a guest being sent to
 * login, and clearing the history through a confirm dialog.
 */
package com.dradefen.piano.pianopractice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dradefen.piano.pianopractice.AppTestBase;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.MainAtlasActivity;
import com.dradefen.piano.pianopractice.ui.MainImageTextActivity;
import com.dradefen.piano.pianopractice.ui.MainSearchActivity;
import com.dradefen.piano.pianopractice.ui.MusicBookDetailActivity;
import com.dradefen.piano.pianopractice.ui.MusicDetailActivity;
import com.dradefen.piano.pianopractice.ui.SearchResultActivity;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C.23 search from the home screen, C.24 clearing the search history. */
public class SearchJobsTest extends AppTestBase {

    /**
     * Returns only once re_music has at least one child, so a caller can read the first hot-piece
     * chip at once, as the first test does at its end.
     */
    private static MainSearchActivity openSearch(MainActivity main) {
        tap(main.findViewById(R.id.btn_search));
        MainSearchActivity search = next(main, MainSearchActivity.class);
        until(() -> list(search, R.id.re_music).getChildCount() > 0);
        return search;
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * next resolves the result screen started from this search screen, so one search screen can
     * launch several result screens in turn, one query each.
     */
    private static SearchResultActivity search(MainSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        tap(search.findViewById(R.id.text_btn));
        return next(search, SearchResultActivity.class);
    }

    /** The first row of the tab's list opens its screen. */
    private static void openRow(SearchResultActivity result, int tab, Class<? extends Activity> screen) {
        TabLayout tabs = result.findViewById(R.id.tab_layout);
        tabs.getTabAt(tab).select();
        // Both the page and its rows are awaited, because right after select() the shown page may
        // not yet be laid out or bound; rows can return null meanwhile.
        until(() -> rows(result) != null && rows(result).getChildCount() > 0);
        tap(rows(result).getChildAt(0));
        // getNextStartedActivity takes the launch off the shadow's queue, so each openRow call
        // checks only the start its own tap caused.
        assertEquals(screen.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list on the page the pager shows. */
    private static RecyclerView rows(SearchResultActivity result) {
        // Returns the recyclerView under the first pager child whose left edge is at 0, or null
        // when none is, which is why callers test for null before counting rows.
        ViewGroup pager = result.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) return pager.getChildAt(i).findViewById(R.id.recyclerView);
        }
        return null;
    }

    @Test
    public void searchFindsEveryKindAndEachRowOpensItsScreen() {
        MainActivity main = start();
        login("13700009101");
        MainSearchActivity search = openSearch(main);
        shot(search, "search");

        // With the query field still empty, submitting must only toast and must start no activity.
        tap(search.findViewById(R.id.text_btn));
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // "月光" is only in a content title: its tab is selected.
        SearchResultActivity result = search(search, "月光");
        ViewPager2 pager = result.findViewById(R.id.view_pager);
        // For this query the result screen moves to page 1 by itself, so the test waits for it
        // before asserting.
        until(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        openRow(result, 1, MainImageTextActivity.class);
        // Each content kind opens its own viewer: "钢琴的诞生" is an atlas.
        openRow(search(search, "钢琴的诞生"), 1, MainAtlasActivity.class);

        // Enter on the result screen searches again; "琴" is in all four kinds.
        EditText input = result.findViewById(R.id.search_input);
        input.setText("琴");
        // Focus is set through the shadow first, so the Enter release is delivered while the field
        // is the current focus.
        shadowOf(result).setCurrentFocus(input);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Page 0 shows that the new search moved the pager back from the content tab that the
        // previous query chose.
        until(() -> pager.getCurrentItem() == 0);
        // Tabs 0, 2 and 3 are the piece, book and person kinds; each call reselects its tab and
        // takes one started activity.
        openRow(result, 0, MusicDetailActivity.class);
        openRow(result, 2, MusicBookDetailActivity.class);
        openRow(result, 3, OtherPersonalPageActivity.class);
        shot(result, "search_result");

        // A hot piece chip searches for that piece.
        TextView chip = list(search, R.id.re_music).getChildAt(0).findViewById(R.id.tv_text);
        tap(chip);
        assertEquals(chip.getText().toString(), next(search, SearchResultActivity.class).searchText);
    }

    @Test
    public void guestsAreSentToLoginForMemberPieces() {
        MainActivity main = start();
        // Without a login the search runs as a guest, and with no tab selected the first row of
        // the default page is tapped.
        SearchResultActivity result = search(openSearch(main), "小河");
        until(() -> rows(result) != null && rows(result).getChildCount() > 0);
        tap(rows(result).getChildAt(0));
        assertEquals(OneClickLoginActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheHistoryReloadsIt() {
        MainActivity main = start();
        login("13700009102");
        MainSearchActivity first = openSearch(main);
        // The first search screen is left behind; a second one opened from main must list this
        // last query as its first history row.
        search(first, "晚安");
        MainSearchActivity search = openSearch(main);
        RecyclerView history = list(search, R.id.re_search);
        until(() -> history.getChildCount() > 0);
        assertEquals("晚安", ((TextView) history.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());

        shot(search, "search-history");
        // The delete icon only opens a dialog; the history is cleared once that dialog's submit is
        // tapped.
        tap(search.findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        shot(confirm, "search-clear-confirm");
        tap(confirm.findViewById(R.id.dialog_submit));
        until(() -> history.getChildCount() == 0);
        // The adapter count is checked as well as the shown rows, so hiding rows while keeping
        // their data would fail.
        assertEquals(0, history.getAdapter().getItemCount());
    }
}
