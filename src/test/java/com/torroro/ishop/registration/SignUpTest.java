/*
 * Drives the landing screen's sign-up and the login screen's forgotten-password flow through the
 * AppStart helpers against the stub server. Each test then checks either what the next screen or
 * dialog shows, or what the stub server's database holds afterwards.
 */
package com.torroro.ishop.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.login.activity.ActivityForgetPassword;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.registration.activity.ActivityCheckEmail;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Signing up from the landing screen, and the forgotten password of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void aNewEmailMakesAnAccountAndAsksToCheckTheMail() {
        // typeSignUp fills in and sends the sign-up form with this address and password.
        AppStart.typeSignUp("lina@example.com", "lina-pass");

        ActivityCheckEmail check = AppStart.next(ActivityCheckEmail.class);
        assertTrue(AppStart.shownTexts(check.getWindow().getDecorView())
                .contains("We sent you an e-mail to activate your account."));
        // The account is read back from the stub server's appUsers table by its e-mail, so a null
        // here means the sign-up never reached the server.
        JsonObject user = StubServer.start().db().find("appUsers", "email", "lina@example.com");
        assertNotNull(user);
        assertEquals("Khoury", user.get("lastName").getAsString());
    }

    @Test
    public void anEmailInUseSaysTheAccountExists() {
        // AppStart.EMAIL is the address the other tests log in with, so it already belongs to an
        // account and is refused.
        AppStart.typeSignUp(AppStart.EMAIL, "lina-pass");

        AppStart.dialogShowing("An account with this e-mail already exists.");
    }

    @Test
    public void forgottenPasswordSendsTheMailOnlyForAKnownAccount() {
        // The landing screen's login handler is called directly, with no view, to reach the login
        // screen.
        AppStart.openLanding().login(null);
        ActivityLogin login = AppStart.next(ActivityLogin.class);
        login.findViewById(R.id.tvForgetPassword).performClick();
        ActivityForgetPassword forget = AppStart.next(ActivityForgetPassword.class);

        ((EditText) forget.findViewById(R.id.etUserName)).setText("nobody@example.com");
        forget.findViewById(R.id.tvReset).performClick();
        // The first dialog is dismissed so that only the answer to the second reset stays showing.
        AppStart.dialogShowing("No account uses this e-mail.").dismiss();

        ((EditText) forget.findViewById(R.id.etUserName)).setText(AppStart.EMAIL);
        forget.findViewById(R.id.tvReset).performClick();
        AppStart.dialogShowing("Please check your e-mail.");
    }
}
