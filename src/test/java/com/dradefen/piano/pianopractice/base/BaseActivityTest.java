/*
 * Checks two duties of BaseActivity using a small subclass built by Robolectric. The
 * readIntentExtras hook must already have run when the subclass's own onCreate body continues
 * after super. An activity whose isEventBusEnabled returns true must also be registered with the
 * default EventBus from create until destroy.
 */
package com.dradefen.piano.pianopractice.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * urlSeenByBody copies url just after super.onCreate returns, so it is set only if
     * readIntentExtras ran inside super.onCreate.
     */
    public static class ProbeActivity extends BaseActivity {
        String url;
        String urlSeenByBody;

        @Override
        protected void readIntentExtras() {
            url = getIntent().getStringExtra("url");
        }

        @Override
        public boolean isEventBusEnabled() {
            return true;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            urlSeenByBody = url;
        }

        @Subscribe
        public void onEvent(String event) {
        }
    }

    @Test
    public void extrasAreReadBeforeTheBodyAndTheBusIsHeldFromCreateToDestroy() {
        Intent intent = new Intent().putExtra("url", "http://example.org/a");
        // Only create is run, so registration is observed right after creation, before start or
        // resume.
        ActivityController<ProbeActivity> controller = Robolectric.buildActivity(ProbeActivity.class, intent).create();
        ProbeActivity activity = controller.get();

        assertEquals("http://example.org/a", activity.urlSeenByBody);
        assertTrue(EventBus.getDefault().isRegistered(activity));
        controller.destroy();
        // After destroy the activity must no longer be registered.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
