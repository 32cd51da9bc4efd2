/*
 * Checks resources and the manifest in the test host. Each generated binding class must inflate
 * its layout under the app theme. Each declared activity must load and resolve, with exactly one
 * launcher. The agreement strings must carry their document names at the offsets where links are
 * put.
 */
package com.dradefen.piano.pianopractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Every binding class inflates its layout and finds each view it looks up, of its type. */
    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        // Lists the binding classes as files on the class path. This needs them to sit in a
        // folder, since File only accepts a directory URI.
        File dir = new File(ViewBinding.class.getClassLoader().getResource("app/binding").toURI());
        // The theme wrapper lets theme attributes in the layouts resolve while they are inflated.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        int bound = 0;
        for (String file : dir.list()) {
            // Nested classes, whose names contain $, and any other files are skipped. The 6
            // removed from the name is the length of ".class".
            if (!file.endsWith(".class") || file.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName("app.binding." + file.substring(0, file.length() - 6));
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            try {
                // The static inflate is called by reflection. A failure inside it arrives wrapped
                // in InvocationTargetException, hence getCause below. Failures are collected so
                // that a single run reports every broken layout.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                assertNotNull(binding.getRoot());
                bound++;
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        // A bound of over 170 guards against a folder that is found but holds few bindings.
        assertTrue(bound > 170);
    }

    /** Each declared activity is a loadable Activity class the package manager resolves. */
    @Test
    public void manifestActivitiesResolve() throws Exception {
        PackageManager pm = app.getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // At least 68 activities are expected, and each must extend Activity and resolve by its
        // component name.
        assertTrue(activities.length >= 68);
        for (ActivityInfo info : activities) {
            assertTrue(info.name, Activity.class.isAssignableFrom(Class.forName(info.name)));
            Intent intent = new Intent().setComponent(new ComponentName(app, info.name));
            assertNotNull(info.name, pm.resolveActivity(intent, 0));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = pm.queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals("com.dradefen.piano.pianopractice.ui.SplashActivity", found.get(0).activityInfo.name);
    }

    /** The agreement texts put their links on the words that name the documents they open. */
    @Test
    public void agreementLinksCoverTheDocumentNames() {
        String privacy = app.getString(R.string.agreement_1);
        String service = app.getString(R.string.agreement_2);
        String login = app.getString(R.string.agreement_content_1);
        // Each substring spans four characters, the length of both document names. The login text
        // names the privacy document at offsets 2–5 and the service terms at 7–10; the dialog text
        // names them at 86–89 and 93–96.
        assertEquals(privacy, login.substring(2, 6));
        assertEquals(service, login.substring(7, 11));
        String dialog = app.getString(R.string.agreement_content_2);
        assertEquals(service, dialog.substring(86, 90));
        assertEquals(privacy, dialog.substring(93, 97));
    }
}
