/*
 * Checks the content refresh. The stub server's content version is moved a minute forward and one
 * translation is changed. The update task is then run by hand on a service built by Robolectric.
 * The test waits until the app has saved the new version stamp, then reads the changed text back
 * through DBController2.
 */
package com.torroro.ishop.services;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.async.AsyncGetCheckUpdatedContent;
import com.torroro.ishop.splash.service.CheckUpdatedContentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelveto.db.DBController2;
import stubserver.StubServer;

/**
 * The background content check of CheckUpdatedContentService: after its wait it asks the server for
 * the content newer than the app's copy and stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentUpdateCheckTest {

    @Test
    public void newerContentReplacesTheCachedTexts() {
        AppStart.openLanding();
        Context prefsOwner = AppStart.app();
        assertEquals("Help", DBController2.getInstance().getTranslation("help"));

        // the content changes on the server
        StubServer server = StubServer.start();
        JsonObject version = server.db().one("contentVersion");
        // 60000 ms puts the server's stamp one minute after the one the app started with, so the
        // server's content counts as newer.
        long newer = version.get("timeStamp").getAsLong() + 60000;
        version.addProperty("timeStamp", newer);
        // Only the "help" entries whose languageId is 1 get the new value; "Help" is the text
        // getTranslation returned above.
        for (JsonObject t : server.db().filter("translations", o -> "help".equals(o.get("key").getAsString())
                && o.get("languageId").getAsInt() == 1))
            t.addProperty("value", "Help and questions");

        CheckUpdatedContentService service = Robolectric.buildService(CheckUpdatedContentService.class).create().get();
        // The task is started directly with the service as its context, so the test does not wait
        // out the service's own delay.
        new AsyncGetCheckUpdatedContent(service, false, new Handler(Looper.getMainLooper())).execute();

        // The stamp saved in MyPrefs marks the end of the task's storing. It is kept there as a
        // string, so it is compared as text, with "" when it is missing.
        AppStart.waitUntil("the new content", () -> String.valueOf(newer).equals(
                prefsOwner.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("lastCachingUpdateDate", "")));
        assertEquals("Help and questions", DBController2.getInstance().getTranslation("help"));
    }
}
