/*
 * Tests two flows from the profile screen. Logging out clears the IsLoggedIn flag and leaves the
 * server with no user for the session's token. Deleting a freshly signed-up account takes a
 * confirm tap, then the password used to log in; it marks the server record deleted and signs the
 * user out of Firebase. openProfile keeps the access token that is in use when the profile opens,
 * so a test can check it after logging out.
 */
package com.torroro.ishop.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.torroro.ishop.R;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.registration.activity.ActivityCheckEmail;
import com.torroro.ishop.settings.activity.ActivityMyProfile;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pelveto.api.classes.API_Constants;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/** Logging out, and deleting the account with its password, from my profile. */
@RunWith(RobolectricTestRunner.class)
public class LogoutAndDeleteTest {

    /** A new account (signed up here), which chats with no one. */
    private static final String NO_CHAT_EMAIL = "lina@example.com";
    private static final String NO_CHAT_PASSWORD = "lina-pass";

    private ActivityMyProfile profile;
    private String token;

    private void openProfile(TabActivityMainHolder main) {
        AppStart.settingsTab(main).getView().findViewById(R.id.ll_profile).performClick();
        // The token is read while the account is still logged in; after logout the same value is
        // looked up on the server, which must then have no user for it.
        token = API_Constants.HEADER_ACCESSTOKEN;
        profile = AppStart.next(ActivityMyProfile.class);
    }

    @Test
    public void logOutEndsTheSessionAndShowsTheLanding() {
        openProfile(AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD));
        // a chat user's account is not deleted from the app
        assertEquals(View.GONE, profile.findViewById(R.id.tv_delete_account).getVisibility());
        profile.findViewById(R.id.logout_layout).performClick();

        AppStart.next(ActivityLanding.class);
        assertFalse(AppStart.app().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false));
        assertNull(StubServer.start().userOfToken(token));
    }

    @Test
    public void deleteAccountAsksForThePasswordUsedToLogIn() {
        // typeSignUp starts from a fresh server and app state, so this account exists only because
        // of this sign-up.
        AppStart.typeSignUp(NO_CHAT_EMAIL, NO_CHAT_PASSWORD);
        // Waits until the check-email screen is started, which shows that the server answered the
        // sign-up; that screen itself is not opened.
        AppStart.nextIntent(ActivityCheckEmail.class);
        // launch starts the app again without resetting the server, so the account just created
        // can log in.
        AppStart.typeLogin(AppStart.launch(), NO_CHAT_EMAIL, NO_CHAT_PASSWORD);
        openProfile(AppStart.next(TabActivityMainHolder.class));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_delete_account).getVisibility());
        profile.findViewById(R.id.tv_delete_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first positive tap only confirms; the password field appears in the same dialog
        // after it.
        dialog.findViewById(R.id.tv_positive).performClick();
        EditText password = dialog.findViewById(R.id.edt_password);
        assertEquals(View.VISIBLE, password.getVisibility());

        password.setText("not-mine");
        dialog.findViewById(R.id.tv_positive).performClick();
        // A password other than the one used to log in leaves the dialog open, and no deletion
        // happens.
        assertTrue(dialog.isShowing());

        password.setText(NO_CHAT_PASSWORD);
        dialog.findViewById(R.id.tv_positive).performClick();

        AppStart.next(ActivityLanding.class);
        // The record is still found in the server's appUsers collection, flagged through
        // isDeleted.
        assertTrue(StubServer.start().db().find("appUsers", "email", NO_CHAT_EMAIL).get("isDeleted").getAsBoolean());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
