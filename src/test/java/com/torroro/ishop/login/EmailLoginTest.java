/*
 * Tests of the e-mail and password login, each checking the state the attempt leaves behind. A
 * right password is followed into every place the sign-in is expected to write: the "IsLoggedIn"
 * flag, an access token the server can map to a user, the local user record, Firebase's current
 * user and the stored password. A backend with no landing-page rows must still reach the login and
 * the main tabs. A wrong password must show its message and leave the user signed out on the login
 * screen.
 */
package com.torroro.ishop.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.torroro.ishop.R;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/** Logging in with e-mail and password from the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    @Test
    public void rightPasswordOpensTheTabsSignedInHereAndInFirebase() {
        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);

        Context app = AppStart.app();
        // The flag defaults to false, so true can only come from the login having written it.
        assertTrue(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false));
        assertFalse(API_Constants.HEADER_ACCESSTOKEN.isEmpty());
        // A non-empty token is not enough: the server must map it to a user, so a made-up or stale
        // token fails here.
        assertNotNull(StubServer.start().userOfToken(API_Constants.HEADER_ACCESSTOKEN));
        // "Sara" is the first name of the account behind AppStart.EMAIL, read back from the app's
        // local database.
        assertEquals("Sara", DBController2.getInstance().getUserInfoData().getFirstName());
        assertEquals(AppStart.EMAIL, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // the password is kept where the delete-account check reads it
        String key = app.getString(R.string.preference_file_key);
        // The preference file and the key inside it are the same string resource; the "" default
        // makes a missing entry fail the equality.
        assertEquals(AppStart.PASSWORD, app.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, ""));
    }

    @Test
    public void aBackendWithoutALandingDesignStillOpensTheLandingAndLogsIn() {
        // The predicate accepts every row, so all landingPage rows are deleted before the app is
        // launched.
        AppStart.freshStart().db().delete("landingPage", page -> true);
        AppStart.typeLogin(AppStart.launch(), AppStart.EMAIL, AppStart.PASSWORD);

        AppStart.next(TabActivityMainHolder.class);
        assertTrue(AppStart.app().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false));
    }

    @Test
    public void wrongPasswordSaysSoAndStaysOnTheLoginScreen() {
        ActivityLogin login = AppStart.typeLogin(AppStart.EMAIL, "not-the-password");

        AppStart.dialogShowing("Check your e-mail and password and try again.");
        // isFinishing false shows the login screen was not closed after the refusal.
        assertFalse(login.isFinishing());
        assertFalse(AppStart.app().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false));
    }
}
