package com.torroro.ishop.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.settings.AccountApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * Google and Facebook sign-in on the login screen, through their stand-ins (stubs/signin, stubs/facebook), which
 * answer with the device account of their setting; the app then logs in with its own social-login call.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @After
    public void noDeviceAccount() {
        System.clearProperty(SignInHubActivity.SETTING);
        System.clearProperty(LoginFragment.SETTING);
    }

    @Test
    public void googleAccountLogsInAndMakesTheAppAccount() {
        System.setProperty(SignInHubActivity.SETTING, "omar.g@example.com|Omar Saleh");
        AccountApp.openLanding().login(null);
        ActivityLogin login = AccountApp.next(ActivityLogin.class);
        ((CheckBox) login.findViewById(R.id.cb_agree_on)).setChecked(true);
        login.findViewById(R.id.llGPlus).performClick();

        // the device's sign-in screen answers, and its result comes back to the login screen
        Intent signIn = AccountApp.nextIntent(SignInHubActivity.class);
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
        shadowOf(login).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());

        AccountApp.next(TabActivityMainHolder.class);
        JsonObject user = StubServer.start().db().find("appUsers", "email", "omar.g@example.com");
        assertNotNull(user);
        assertEquals("Omar", user.get("firstName").getAsString());
        assertTrue(user.get("isSocialMedia").getAsBoolean());
    }

    @Test
    public void facebookAccountLogsInWithItsGraphProfile() {
        System.setProperty(LoginFragment.SETTING, "lina.fb@example.com|Lina Haddad");
        AccountApp.openLanding().login(null);
        ActivityLogin login = AccountApp.next(ActivityLogin.class);
        ((CheckBox) login.findViewById(R.id.cb_agree_on)).setChecked(true);
        login.findViewById(R.id.llFB).performClick();

        // Facebook's login screen answers; the app then reads the account's profile from the Graph API
        Intent signIn = AccountApp.nextIntent(FacebookActivity.class);
        Activity facebook = Robolectric.buildActivity(FacebookActivity.class, signIn).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(facebook).getResultCode());
        shadowOf(login).receiveResult(signIn, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());

        AccountApp.next(TabActivityMainHolder.class);
        JsonObject user = StubServer.start().db().find("appUsers", "email", "lina.fb@example.com");
        assertNotNull(user);
        assertEquals("Haddad", user.get("lastName").getAsString());
        assertEquals(1, user.get("isSocialMediaTypeId").getAsInt());
    }
}
