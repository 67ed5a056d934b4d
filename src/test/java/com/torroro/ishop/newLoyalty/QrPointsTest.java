package com.torroro.ishop.newLoyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pelveto.db.DBController2;
import stubserver.StubServer;

/**
 * Job 7: collecting a store's points by scanning its QR code from the settings tab; a code gives
 * its points once.
 */
@RunWith(RobolectricTestRunner.class)
public class QrPointsTest {

    /** Launcher, landing, login with the seed account: the main tabs, on the settings tab. */
    private static Fragment settingsTabLoggedIn() {
        return AppStart.settingsTab(AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD));
    }

    /** What the QR scanner screen hands back (request 100). */
    private static void scanned(Fragment settings, String code) {
        settings.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("data", code));
    }

    @Test
    public void aStoresCodeGivesItsPointsOnce() {
        Fragment settings = settingsTabLoggedIn();
        scanned(settings, "BEAN-0002");

        AppStart.dialogShowing("Bean There Coffee");
        List<JsonObject> history = StubServer.start().db().filter("loyaltyHistory",
                e -> "BEAN-0002".equals(e.get("generatedNumber").getAsString()));
        assertEquals(1, history.size());
        assertEquals(5, history.get(0).get("point").getAsInt());

        scanned(settings, "BEAN-0002");
        assertNotNull(AppStart.dialogShowing(DBController2.getInstance().getTranslation("qrFailMSG")));
        assertEquals(1, StubServer.start().db().filter("loyaltyHistory",
                e -> "BEAN-0002".equals(e.get("generatedNumber").getAsString())).size());
    }
}
