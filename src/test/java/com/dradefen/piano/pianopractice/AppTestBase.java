package com.dradefen.piano.pianopractice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import analysis.AnalysisServer;
import backend.BackendServer;

import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.MessageLoginPage;
import com.dradefen.piano.pianopractice.logic.MessagePage;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.SplashActivity;
import com.dradefen.piano.pianopractice.widget.AgreementDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the app from its start in its host against the backend and audio-analysis replacements.
 * With -Dscreens=DIR, shot() saves a PNG of each screen it is given there (robolectric.properties
 * draws with native graphics, one mode for all tests so that they share one host and one server).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startServers() {
        server = BackendServer.start(Integer.getInteger("backend.port", 18080));
        AnalysisServer.start(Integer.getInteger("analysis.port", 18090), server.musicXmlByName());
    }

    /**
     * Each test starts signed out, with a new event bus: the screens of earlier tests stay
     * registered on the old one. The host's clock, which starts near 1970, is set to the day, as a
     * device's is: the app's dates and expiry checks read it.
     */
    @Before
    public void signOut() throws ReflectiveOperationException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(Instant.now().toEpochMilli() - SystemClock.uptimeMillis()));
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        AppConfig.logout();
    }

    /** Runs the main looper, letting replies arrive and the clock move, until the check holds. */
    protected static boolean until(BooleanSupplier check) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (check.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** The app's start: the splash screen, its terms agreed on a first run, on to the main screen. */
    protected static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        if (terms instanceof AgreementDialog && terms.isShowing()) {
            terms.findViewById(R.id.agreement_confirm).performClick();
        }
        return next(splash, MainActivity.class);
    }

    /** The activity that from started, set up, once it has been started. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        if (!until(() -> shadowOf(from).peekNextStartedActivity() != null)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        until(() -> true);
        return activity;
    }

    /** Signs in as the given phone through the app's SMS login, with the code the backend sent. */
    protected static int login(String phone) {
        AppConfig.logout();
        MessagePage.getInstance().getMessagePage(phone);
        until(() -> server.smsCode(phone) != null);
        MessageLoginPage.getInstance().getMessageLoginPage(phone, server.smsCode(phone));
        until(() -> AppConfig.userId > 0 && LogicAuth.getInstace().isLogin());
        return AppConfig.userId;
    }

    /**
     * Taps a control as a user does: it must be on show, laid out with a size, and say something (a text, a
     * picture or views inside it). A control just shown gets the time to be laid out and its picture loaded.
     */
    protected static void tap(View view) {
        if (!tappable(view) && !until(() -> tappable(view))) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError(name + " can't be tapped: shown " + view.isShown() + ", " + view.getWidth() + "x"
                    + view.getHeight() + " px" + (blank(view) ? ", blank" : ""));
        }
        view.performClick();
    }

    private static boolean tappable(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && !blank(view);
    }

    private static boolean blank(View view) {
        return view instanceof TextView ? ((TextView) view).getText().length() == 0
                : view instanceof ImageView ? ((ImageView) view).getDrawable() == null && view.getBackground() == null
                : view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0;
    }

    /** A finger drag of (dx, dy) pixels from the middle of v. */
    protected static void drag(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Saves the activity's screen as DIR/name.png when -Dscreens=DIR is given. */
    protected static void shot(Activity activity, String name) {
        shot(activity.getWindow().getDecorView(), name);
    }

    /** Saves the dialog's window, once it is laid out, as DIR/name.png when -Dscreens=DIR is given. */
    protected static void shot(Dialog dialog, String name) {
        until(() -> dialog.getWindow().getDecorView().getHeight() > 0);
        shot(dialog.getWindow().getDecorView(), name);
    }

    private static void shot(View root, String name) {
        String dir = System.getProperty("screens");
        if (dir == null || dir.isEmpty()) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
