package com.dradefen.piano.pianopractice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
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
     * registered on the old one.
     */
    @Before
    public void signOut() throws ReflectiveOperationException {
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

    /** Saves the activity's screen as DIR/name.png when -Dscreens=DIR is given. */
    protected static void shot(Activity activity, String name) {
        String dir = System.getProperty("screens");
        if (dir == null || dir.isEmpty()) {
            return;
        }
        View root = activity.getWindow().getDecorView();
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
