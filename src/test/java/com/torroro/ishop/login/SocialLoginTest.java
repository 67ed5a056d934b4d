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
import com.torroro.ishop.splash.AppStart;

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
        signInThrough(R.id.llGPlus, SignInHubActivity.class);

        JsonObject user = StubServer.start().db().find("appUsers", "email", "omar.g@example.com");
        assertNotNull(user);
        assertEquals("Omar", user.get("firstName").getAsString());
        assertTrue(user.get("isSocialMedia").getAsBoolean());
    }

    @Test
    public void facebookAccountLogsInWithItsGraphProfile() {
        System.setProperty(LoginFragment.SETTING, "lina.fb@example.com|Lina Haddad");
        // after Facebook's screen, the app reads the account's profile from the Graph API
        signInThrough(R.id.llFB, FacebookActivity.class);

        JsonObject user = StubServer.start().db().find("appUsers", "email", "lina.fb@example.com");
        assertNotNull(user);
        assertEquals("Haddad", user.get("lastName").getAsString());
        assertEquals(1, user.get("isSocialMediaTypeId").getAsInt());
    }

    /**
     * From the app's start to the login screen, where the user agrees to the terms and taps that sign-in button;
     * the device's sign-in screen answers, its result comes back to the login screen, and the main tabs open.
     */
    private static void signInThrough(int button, Class<? extends Activity> signInScreen) {
        AppStart.openLanding().login(null);
        ActivityLogin login = AppStart.next(ActivityLogin.class);
        ((CheckBox) login.findViewById(R.id.cb_agree_on)).setChecked(true);
        login.findViewById(button).performClick();

        Intent signIn = AppStart.nextIntent(signInScreen);
        Activity shown = Robolectric.buildActivity(signInScreen, signIn).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        shadowOf(login).receiveResult(signIn, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        AppStart.next(TabActivityMainHolder.class);
    }
}
