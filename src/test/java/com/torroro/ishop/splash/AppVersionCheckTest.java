/*
 * Tests the splash screen's version check against a stub server. Each test launches a splash once
 * so a later launch has synced content, then changes the server's version row and launches the
 * splash again. It then checks the dialog that launch shows and which screen, if any, comes next.
 * The three cases imply the app's own version is at least 3.0.0 and below 3.1.0.
 */
package com.torroro.ishop.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The version check of the start: a build below the server's minimum must update and goes no
 * further; a build below the latest may update or go on ("Later").
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionCheckTest {

    /**
     * The stub server from AppStart.freshStart; serverVersions changes its database between the
     * first and the second splash launch.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new stub server for each test; it must exist before any splash is built.
        server = AppStart.freshStart();
        // commit writes the flag before the first splash is built in serverVersions, so that
        // launch reads false.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .edit().putBoolean("startTutorial", false).commit();
    }

    /** The app's texts come from an earlier run's content sync; then the server has a newer version. */
    private void serverVersions(String latest, String minimum) {
        // The intent the first splash starts is not used; only the run up to that start matters
        // here.
        AppStart.nextStarted(Robolectric.buildActivity(ActivitySplash.class).setup().get());
        JsonObject changes = new JsonObject();
        changes.addProperty("versionNumber", latest);
        changes.addProperty("minimumVersion", minimum);
        // Only the two version fields of the appVersions row whose platform column is 2 change;
        // the other fields keep their values.
        server.db().update("appVersions", "platform", 2, changes);
    }

    @Test
    public void unsupportedVersionMustUpdateAndStops() throws Exception {
        // A minimum of 4.0.0 puts the running build below the minimum, so only the forced update
        // dialog is expected.
        serverVersions("4.1.0", "4.0.0");
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();

        Dialog dialog = AppStart.latestShownDialog();
        assertEquals("This version is no longer supported. Please update the app.",
                ((TextView) dialog.findViewById(R.id.tvDesc)).getText().toString());
        // A forced update has no cancel view at all: findViewById returns null, so the view is not
        // merely hidden.
        assertNull(dialog.findViewById(R.id.tvCancel));

        dialog.findViewById(R.id.tvOK).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so the check after the
        // wait only sees starts made later.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + splash.getPackageName(), store.getDataString());
        // no content sync, no next screen
        Thread.sleep(300);
        // The pause and the main looper idle give any pending work the chance to start a screen; a
        // null start means the splash went no further.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void olderVersionMayGoOnLater() throws Exception {
        // A minimum of 3.0.0 lets the build run, while a latest of 3.1.0 still offers the optional
        // update.
        serverVersions("3.1.0", "3.0.0");
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();

        Dialog dialog = AppStart.latestShownDialog();
        // Tapping tvCancel turns the update down, and the splash continues to the landing screen.
        dialog.findViewById(R.id.tvCancel).performClick();

        Intent next = AppStart.nextStarted(splash);
        assertEquals(ActivityLanding.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void olderVersionGoesOnWhenTheUpdateIsPutAsideWithBack() {
        serverVersions("3.1.0", "3.0.0");
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();

        // Back on the dialog must have the same result as tapping tvCancel.
        AppStart.latestShownDialog().onBackPressed();

        Intent next = AppStart.nextStarted(splash);
        assertEquals(ActivityLanding.class.getName(), next.getComponent().getClassName());
    }
}
