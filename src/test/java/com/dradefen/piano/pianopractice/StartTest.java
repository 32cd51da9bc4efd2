package com.dradefen.piano.pianopractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import backend.BackendServer;

import com.dradefen.piano.pianopractice.myutils.PrefsUtil;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** First launch: agree on the splash screen, sign in with the stored token, land on the home tab's view. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashAgreementLeadsToMainActivity() throws InterruptedException {
        BackendServer.start(Integer.getInteger("backend.port", 18080));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_confirm).performClick();
        assertTrue(PrefsUtil.getBoolean2(splash, "isFirst"));

        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash never opened the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((ViewGroup) main.findViewById(R.id.fl)).getChildCount() > 0);
    }
}
