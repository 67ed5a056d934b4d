package com.torroro.ishop.settings;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/** A call the server refuses with 403 (the session ended elsewhere) shows the not-authorised card and logs out. */
@RunWith(RobolectricTestRunner.class)
public class AccessDeniedTest {

    @Test
    public void anEndedSessionAsksToLogInAgainAndLogsOut() {
        TabActivityMainHolder main = AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        Fragment settings = AppStart.settingsTab(main);
        // the account's session ends on the server
        StubServer.start().db().delete("sessions", s -> API_Constants.HEADER_ACCESSTOKEN.equals(s.get("token").getAsString()));

        // a store's QR code comes back from the scanner (requested with code 100): a login-gated call
        settings.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("data", "QR-1001"));

        Dialog dialog = AppStart.dialogShowing(DBController2.getInstance().getTranslation("notAuthorization"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppStart.next(ActivityLanding.class);
        assertFalse(AppStart.app().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false));
    }
}
