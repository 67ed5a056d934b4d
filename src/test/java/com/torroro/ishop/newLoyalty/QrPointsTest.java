package com.torroro.ishop.newLoyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import config.Configuration;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * Job 7: collecting a store's points by scanning its QR code from the settings tab; a code gives
 * its points once.
 */
@RunWith(RobolectricTestRunner.class)
public class QrPointsTest {

    /** Launcher, landing, login with the seed account: the main tabs, on the settings tab. */
    private static Fragment settingsTabLoggedIn() {
        StubServer.start().reset();
        PreferenceManager.getDefaultSharedPreferences(AppStart.app()).edit().putBoolean("startTutorial", false).commit();
        FacebookSdk.setApplicationId(AppStart.app().getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(AppStart.app().getString(R.string.facebook_client_token));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppStart.app(), ActivitySplash.class);
        Robolectric.buildActivity(ActivitySplash.class, launch).setup();
        AppStart.next(ActivityLanding.class).login(null);
        ActivityLogin login = AppStart.next(ActivityLogin.class);
        ((EditText) login.findViewById(R.id.etUserName)).setText(AppStart.EMAIL);
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret123");
        ((CheckBox) login.findViewById(R.id.cb_agree_on)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        AppStart.next(TabActivityMainHolder.class);
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_SETTINGS).performClick();
        AppStart.waitUntil("the settings tab", () -> TabActivityMainHolder.mStacks.get("SETTINGS") != null
                && !TabActivityMainHolder.mStacks.get("SETTINGS").isEmpty()
                && TabActivityMainHolder.mStacks.get("SETTINGS").peek().getView() != null);
        return TabActivityMainHolder.mStacks.get("SETTINGS").peek();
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
