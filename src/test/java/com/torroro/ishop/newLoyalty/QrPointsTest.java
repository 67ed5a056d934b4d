package com.torroro.ishop.newLoyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torroro.ishop.R;
import com.torroro.ishop.offers.activity.ActivityNewQR;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pelveto.db.DBController2;
import stubserver.StubServer;

/**
 * Collecting a store's points by scanning its QR code from the settings tab; a code gives
 * its points once.
 */
@RunWith(RobolectricTestRunner.class)
public class QrPointsTest {

    /** Launcher, landing, login with the seed account: the main tabs, on the settings tab. */
    private static Fragment settingsTabLoggedIn() {
        return AppStart.settingsTab(AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD));
    }

    /** The settings tab's code row: the scanner opens, sees the code and hands it back to the main screen. */
    private static void scanned(Fragment settings, String code) {
        settings.getView().findViewById(R.id.ll_Code).performClick();
        Intent scan = AppStart.nextIntent(ActivityNewQR.class);
        ActivityNewQR scanner = Robolectric.buildActivity(ActivityNewQR.class, scan).setup().get();
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        shadowOf(settings.getActivity()).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aStoresCodeGivesItsPointsOnce() {
        Fragment settings = settingsTabLoggedIn();
        shadowOf(AppStart.app()).grantPermissions(Manifest.permission.CAMERA);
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
