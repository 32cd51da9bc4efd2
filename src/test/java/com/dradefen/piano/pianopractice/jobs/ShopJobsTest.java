/*
 * Exercises the points, shop, membership and coupon screens reached from the home and My tabs.
 * Their content is checked by flattening every shown TextView into one '|'-separated string and
 * searching it for whole cells. Screens opened through open are recorded, so that leaveScreens can
 * take any still registered off the shared EventBus after each test. Coupons are issued straight
 * on the test server relative to the current time. Payment goes through PayTask's test switch,
 * which one test turns on and resets in a finally block.
 */
package com.dradefen.piano.pianopractice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dradefen.piano.pianopractice.AppTestBase;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.MainPointsDetailsActivity;
import com.dradefen.piano.pianopractice.ui.MainPracticeActivity;
import com.dradefen.piano.pianopractice.ui.personal.ActionCenterActivity;
import com.dradefen.piano.pianopractice.ui.personal.BuyMembershipActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyDiscountCouponActivity;
import com.dradefen.piano.pianopractice.ui.personal.view.ExpireCouponActivity;
import com.dradefen.piano.pianopractice.ui.shop.ProductDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** I.61-I.66: practice tasks and sign-in, points statement, shop product, membership purchase, coupons, activity centre. */
public class ShopJobsTest extends AppTestBase {
    /**
     * One day in milliseconds, used to put a coupon's expiry a day or more before or after now.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Every screen opened through open in the current test; JUnit makes a new instance per test
     * method, so the list starts empty each time.
     */
    private final List<Activity> screens = new ArrayList<>();

    /** Screens left open would still answer the shared event bus in later tests. */
    @After
    public void leaveScreens() {
        screens.forEach(s -> {
            // The isRegistered check skips screens that are not current subscribers.
            if (EventBus.getDefault().isRegistered(s)) EventBus.getDefault().unregister(s);
        });
    }

    private <T extends Activity> T open(Activity from, Class<T> type) {
        T screen = next(from, type);
        screens.add(screen);
        return screen;
    }

    /** The texts shown on the screen, each closed by '|'. */
    private static String screen(Activity a) {
        // The leading '|' bounds every text on both sides, so contains("|79.0|") matches a whole
        // TextView and not the tail of "|179.0|".
        StringBuilder s = new StringBuilder("|");
        collect(a.getWindow().getDecorView(), s);
        return s.toString();
    }

    private static void collect(View v, StringBuilder s) {
        // Only shown TextViews are taken, EditTexts and Buttons included, and children are visited
        // depth first in child order.
        if (v instanceof TextView && v.isShown()) s.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), s);
    }

    /** Taps the first shown text equal to text, where a user would: on it or the nearest parent that takes clicks. */
    private static void tap(View v, String text) {
        // find returns null when no shown text matches, so a missing text fails the test with a
        // NullPointerException.
        View hit = find(v, text);
        while (!hit.hasOnClickListeners()) hit = (View) hit.getParent();
        tap(hit);
    }

    private static View find(View v, String text) {
        // contentEquals compares the characters of the CharSequence as it is, so styled text still
        // matches its plain string.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** A finger pulling the view up by dy pixels. */
    private static void pullUp(View v, int dy) {
        // The gesture starts 10 pixels above the bottom edge at mid-width; with dy 600, ten moves
        // step 60 pixels each at 16 ms intervals, and the release lands 600 pixels higher at 200
        // ms.
        float x = v.getWidth() / 2f, y = v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, i * 16, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    private static String month(int offset) {
        // Calendar months start at 0, hence the +1, and the label is computed in UTC+8; an offset
        // of -1 in January rolls back to December of the year before.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        c.add(Calendar.MONTH, offset);
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
    }

    private MainActivity myTab(String phone) {
        MainActivity main = start();
        // A null phone leaves the app in a guest session.
        if (phone != null) login(phone);
        tap(main.findViewById(R.id.ll_my));
        until(() -> true);
        return main;
    }

    @Test
    public void practiceTasksShowTheDailySignIn() {
        MainActivity main = start();
        login("13816000061");
        tap(main.findViewById(R.id.btn_practice));
        MainPracticeActivity tasks = open(main, MainPracticeActivity.class);
        TextView points = tasks.findViewById(R.id.myPointsNumber);
        tap(tasks.findViewById(R.id.signin));
        // The first sign-in must bring the points to 5 and a success toast; the second must give
        // the already-signed-in toast and leave the points at 5.
        assertTrue(until(() -> "5".contentEquals(points.getText())));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(tasks).contains("今日最多可领"));
        tap(tasks.findViewById(R.id.signin));
        assertTrue(until(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("5", points.getText().toString());
        shot(tasks, "practice-tasks");
    }

    @Test
    public void pointsStatementByMonthAndKind() {
        MainActivity main = start();
        login("13816000062");
        tap(main.findViewById(R.id.btn_practice));
        MainPracticeActivity tasks = open(main, MainPracticeActivity.class);
        tap(tasks.findViewById(R.id.signin));
        // The sign-in gives this user one acquisition row in the current month for the statement
        // to show.
        until(() -> "5".contentEquals(((TextView) tasks.findViewById(R.id.myPointsNumber)).getText()));
        tap(tasks.findViewById(R.id.pointsDetails));
        MainPointsDetailsActivity details = open(tasks, MainPointsDetailsActivity.class);
        assertTrue(until(() -> screen(details).contains("|每日签到|+5|")));
        assertTrue(screen(details).contains("|" + month(0) + "|"));
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // This user has spent nothing, so the expenditure filter empties the list, and the
        // acquisition filter brings back exactly the sign-in row.
        tap(details.findViewById(R.id.points_expenditure));
        assertTrue(until(() -> list.getChildCount() == 0 && !screen(details).contains("每日签到")));
        tap(details.findViewById(R.id.points_acquisition));
        assertTrue(until(() -> list.getChildCount() == 1));
        shot(details, "points-details");
        // A 600-pixel pull on the refresh layout loads the previous month, whose heading must
        // appear with no rows, since the only record is this month's sign-in.
        pullUp(details.findViewById(R.id.refreshLayout), 600);
        assertTrue(until(() -> screen(details).contains("|" + month(-1) + "|") && list.getChildCount() == 0));
    }

    @Test
    public void shopProductOpensItsPage() {
        MainActivity main = start();
        login("13816000063");
        tap(main.findViewById(R.id.ll_shop));
        assertTrue(until(() -> screen(main).contains("|节拍器|")));
        shot(main, "shop");
        // The product is found by its shown name and tapped through the nearest clickable parent.
        tap(main.getWindow().getDecorView(), "节拍器");
        ProductDetailsActivity product = open(main, ProductDetailsActivity.class);
        assertTrue(until(() -> screen(product).contains("|59.0+300积分|")));
        String shown = screen(product);
        // The flattened screen is the assertion message, so a failure shows everything that was
        // displayed.
        assertTrue(shown, shown.contains("|节拍器|") && shown.contains("|79.0|") && shown.contains("|红|") && shown.contains("|2|"));
        shot(product, "product");
    }

    @Test
    public void membershipIsBoughtWithTheBestCouponOnlyOncePaid() {
        MainActivity main = myTab("13816000064");
        int user = AppConfig.userId;
        long now = System.currentTimeMillis();
        // Two coupons run another day and one expired a day ago; the prices asserted here and in
        // the next test (168.0 with 30 off, 183.0 with 15 off) imply a base of 198.0, so 178.0
        // means the 20 coupon is chosen over the 10 and the expired 50 is skipped.
        server.issueCoupon(user, 10, now + DAY);
        server.issueCoupon(user, 20, now + DAY);
        server.issueCoupon(user, 50, now - DAY);
        tap(main.findViewById(R.id.activate_membership));
        BuyMembershipActivity buy = open(main, BuyMembershipActivity.class);
        TextView price = buy.findViewById(R.id.price);
        assertTrue(until(() -> "178.0".contentEquals(price.getText())));
        assertTrue(screen(buy).contains("立减20.00元"));
        shot(buy, "buy-membership");
        tap(buy.findViewById(R.id.submit));
        // With the payment switch off, submitting ends in a payment-failure toast and the screen
        // stays open.
        assertTrue(until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(buy.isFinishing());

        // The switch is global, so it is reset in finally even when an assertion fails, and later
        // tests still see failed payments.
        PayTask.setPaidForTest(true);
        try {
            tap(buy.findViewById(R.id.submit));
            assertTrue(until(buy::isFinishing));
            assertTrue(until(() -> AppConfig.isMember));
        } finally {
            PayTask.setPaidForTest(false);
        }
        // After the paid purchase the My tab shows a membership expiry line.
        assertTrue(((TextView) main.findViewById(R.id.vip_date)).getText().toString().endsWith("日到期"));
        shot(main, "member");
    }

    @Test
    public void couponsValidAndExpiredAndUsingOne() {
        MainActivity main = myTab("13816000065");
        long now = System.currentTimeMillis();
        // The 30 coupon is valid for three more days and the 15 one expired a day ago, so each
        // must appear on only one of the two lists.
        server.issueCoupon(AppConfig.userId, 30, now + 3 * DAY);
        server.issueCoupon(AppConfig.userId, 15, now - DAY);
        tap(main.findViewById(R.id.tv_discount_coupon));
        MyDiscountCouponActivity mine = open(main, MyDiscountCouponActivity.class);
        assertTrue(until(() -> screen(mine).contains("|30.0|")));
        assertFalse(screen(mine).contains("|15.0|"));
        shot(mine, "coupons");

        // Using the valid coupon opens the purchase at 198.0 minus 30, that is 168.0; payment
        // still fails because the switch is off.
        tap(mine.getWindow().getDecorView(), "去使用");
        BuyMembershipActivity withValid = open(mine, BuyMembershipActivity.class);
        assertTrue(until(() -> screen(withValid).contains("|168.0|")));
        tap(withValid.findViewById(R.id.submit));
        assertTrue(until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));

        // The first purchase screen stays open behind, recorded in screens, while the expired tab
        // is reached from the coupon list.
        tap(mine.getWindow().getDecorView(), "已过期");
        ExpireCouponActivity expired = open(mine, ExpireCouponActivity.class);
        assertTrue(until(() -> screen(expired).contains("|15.0|")));
        assertFalse(screen(expired).contains("|30.0|"));
        shot(expired, "expired-coupons");
        tap(expired.getWindow().getDecorView(), "去使用");
        BuyMembershipActivity withExpired = open(expired, BuyMembershipActivity.class);
        // An expired coupon still lowers the price to 183.0, yet submitting is refused with the
        // coupon-unusable toast rather than the payment failure.
        assertTrue(until(() -> screen(withExpired).contains("|183.0|")));
        tap(withExpired.findViewById(R.id.submit));
        assertTrue(until(() -> "优惠券不可用".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void activityCentreShowsRecentEvents() {
        MainActivity main = myTab(null);
        tap(main.findViewById(R.id.activityCenter));
        ActionCenterActivity centre = open(main, ActionCenterActivity.class);
        assertTrue(screen(centre).contains("|活动中心|"));
        // As a guest, twelve rows must already be bound when the screen opens, with no waiting.
        assertEquals(12, ((RecyclerView) centre.findViewById(R.id.recyclerView)).getChildCount());
        assertTrue(screen(centre).contains("|北京亲子互动音乐会，知名音乐家|"));
        shot(centre, "activity-centre");
    }
}
