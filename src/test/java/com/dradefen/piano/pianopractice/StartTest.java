/*
 * Drives the app's first screens under Robolectric through helpers inherited from AppTestBase:
 * start yields a MainActivity, tap and next move between screens, until's result is asserted for
 * conditions that may settle later, and shot records screenshots. The tests cover the terms dialog
 * on SplashActivity and its stored isFirst flag, a home feed that includes a test result uploaded
 * first, the member switches held in AppConfig, and the music, shop and my tabs. The tests that
 * sign in each use a different phone number.
 */
package com.dradefen.piano.pianopractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.entity.TestResult;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.myutils.PrefsUtil;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.PracticeIndexActivity;
import com.dradefen.piano.pianopractice.ui.MainImageTextActivity;
import com.dradefen.piano.pianopractice.ui.SplashActivity;
import com.dradefen.piano.pianopractice.ui.personal.AgreementActivity;
import com.dradefen.piano.pianopractice.ui.shop.ProductDetailsActivity;
import com.stx.xhb.androidx.XBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the terms, the main screen and its four tabs, as a user starts the app. */
public class StartTest extends AppTestBase {

    /**
     * EventBus subscriber that notes when a music event with id 12 arrives. The home feed test
     * registers it so that the uploaded result exists before the main screen loads.
     */
    public static class Uploaded {
        /**
         * Volatile, so a value written on the thread EventBus delivers on is visible to the test
         * thread that reads it inside until.
         */
        volatile boolean done;

        @Subscribe
        public void onMusicEvent(LogicMusic.MusicEvent event) {
            // The |= keeps done true once it is set, so later events with other ids cannot clear
            // it.
            done |= event.id == 12;
        }
    }

    /**
     * Casts without a check. In the music tab the lookup can return null before the tab's views
     * exist, so that test checks for null first.
     */
    private static ViewGroup group(android.app.Activity activity, int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    @Test
    public void agreeingToTheTermsLeadsToTheMainScreen() {
        // Coming through start must leave isFirst stored as true and the fl container filled.
        // Tapping iv_test must then open PracticeIndexActivity.
        MainActivity main = start();
        assertTrue(PrefsUtil.getBoolean2(main, "isFirst"));
        assertTrue(group(main, R.id.fl).getChildCount() > 0);
        tap(main.findViewById(R.id.iv_test));
        next(main, PracticeIndexActivity.class);
    }

    @Test
    public void decliningTheTermsClosesTheApp() {
        // setup runs the activity through create, start and resume, so the terms dialog is already
        // up and is the latest dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.agreement_cancel));
        assertTrue(splash.isFinishing());
        // Declining must not store isFirst, so the terms are offered again on the next start.
        assertFalse(PrefsUtil.getBoolean2(splash, "isFirst"));
    }

    @Test
    public void laterStartsSkipTheTerms() {
        // Storing isFirst before SplashActivity is built stands for a device on which the terms
        // were already accepted.
        PrefsUtil.putBoolean2(RuntimeEnvironment.getApplication(), "isFirst", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either no dialog was created at all, or the latest one is not showing; both count as the
        // terms being skipped.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void homeFeedShowsBannersSectionsStoriesAndTheFunRow() {
        login("13700000601");
        TestResult result = new TestResult();
        result.setScore(88f);
        Uploaded uploaded = new Uploaded();
        EventBus.getDefault().register(uploaded);
        // Uploads a result scored 88 for the named piece, with null, zero and an empty JSON object
        // for the other arguments. This gives the evaluation section exactly one entry.
        LogicMusic.getInstance().uploadTestResult("晚安曲", 0, null, null, null, "{}", result, 0);
        // Waits for the upload's event before starting MainActivity; otherwise the feed could load
        // before the result exists.
        assertTrue(until(() -> uploaded.done));
        MainActivity main = start();
        // Exact counts are required for three sections: 3 story cards, 1 evaluation and 2 fun-row
        // items. Shop, data and the top banner only need to be non-empty.
        assertTrue(until(() -> group(main, R.id.story_layout).getChildCount() == 3
                && group(main, R.id.evaluation_layout).getChildCount() == 1
                && group(main, R.id.shop_layout).getChildCount() > 0
                && group(main, R.id.quwei_layout).getChildCount() == 2
                && group(main, R.id.data_layout).getChildCount() > 0
                && ((XBanner) main.findViewById(R.id.iv_top_banner)).getChildCount() > 0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_center_banner).getVisibility());
        shot(main, "home");

        // The first fun-row item must open an image-text page.
        tap(group(main, R.id.quwei_layout).getChildAt(0));
        shot(next(main, MainImageTextActivity.class), "home-fun-text");
    }

    @Test
    public void memberConfigurationReachesTheSwitches() {
        // Clearing all three switches first means a non-null demoLocked can only come from the
        // configuration loaded during this start.
        AppConfig.demoLocked = AppConfig.testLocked = AppConfig.vipRequired = null;
        start();
        assertTrue(until(() -> AppConfig.demoLocked != null));
        // Only demoLocked is waited for. The other two are checked right after it, with no wait of
        // their own, and both must be "1".
        assertEquals("1", AppConfig.testLocked);
        assertEquals("1", AppConfig.vipRequired);
    }

    @Test
    public void musicTabListsBooksByCategory() {
        login("13700000604");
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_music));
        // The null check covers the time before the music tab's layout exists. The tab must show 3
        // category views, the first labelled 正在练习.
        assertTrue(until(() -> group(main, R.id.type_layout) != null && group(main, R.id.type_layout).getChildCount() == 3));
        ViewGroup types = group(main, R.id.type_layout);
        assertEquals("正在练习", ((TextView) types.getChildAt(0)).getText().toString());
        // Tapping the second category must fill the shared recyclerView with 2 books.
        tap(types.getChildAt(1));
        RecyclerView books = main.findViewById(R.id.recyclerView);
        assertTrue(until(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 2));
        shot(main, "music");
    }

    @Test
    public void shopTabShowsPointsAndProductsAndOpensOne() {
        login("13700000602");
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_shop));
        assertTrue(until(() -> ((TextView) main.findViewById(R.id.obtain_points_limit)).getText().length() > 0));
        // The product list is looked up inside the viewpager, because the music tab also uses the
        // recyclerView id.
        RecyclerView products = main.findViewById(R.id.viewpager).findViewById(R.id.recyclerView);
        // getChildCount counts the rows laid out, 3 here, rather than the adapter's items.
        assertTrue(until(() -> products.getChildCount() == 3));
        shot(main, "shop");
        tap(products.getChildAt(0));
        shot(next(main, ProductDetailsActivity.class), "product");
    }

    @Test
    public void myTabOffersLoginAndTheTermsToAGuest() {
        // No login, so the my tab is shown as for a guest: login visible and person gone.
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_my));
        until(() -> main.findViewById(R.id.login) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.person).getVisibility());
        shot(main, "my-guest");
        tap(main.findViewById(R.id.agreement_tv1));
        next(main, AgreementActivity.class);
    }

    @Test
    public void myTabShowsTheProfileOfTheSignedInUser() {
        login("13700000603");
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_my));
        assertTrue(until(() -> main.findViewById(R.id.tv_nickName) != null
                && ((TextView) main.findViewById(R.id.tv_nickName)).getText().length() > 0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.person).getVisibility());
        // A signed-in user without membership: vip_date shows the vip_null string and tv_identity
        // shows 未认证.
        assertEquals(main.getString(R.string.vip_null), ((TextView) main.findViewById(R.id.vip_date)).getText().toString());
        assertEquals("未认证", ((TextView) main.findViewById(R.id.tv_identity)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());
        shot(main, "my");
    }
}
