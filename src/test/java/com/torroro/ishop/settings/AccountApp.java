package com.torroro.ishop.settings;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.FacebookSdk;
import com.torroro.ishop.R;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.registration.activity.ActivitySignUp;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * What the account and settings tests share: the app's own start (launcher, content sync, landing),
 * logging in through the login screen, the settings tab, following the screens the app starts and
 * reading what the user sees. Seed accounts: stubs/server/data/account.json.
 */
public final class AccountApp {

    public static final String EMAIL = "sara@example.com";
    public static final String PASSWORD = "secret123";

    private AccountApp() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The stand-in server, with its seed data as it was shipped. */
    public static StubServer server() {
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /** Starts the app from its launcher, as a new user: the landing screen. */
    public static ActivityLanding openLanding() {
        server();
        return launch();
    }

    /** Starts the app again from its launcher, the server keeping what was done before. */
    public static ActivityLanding launch() {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("startTutorial", false).commit();
        // The login screen starts the Facebook SDK, which reads its app id from the manifest's
        // com.facebook.sdk.ApplicationId (R.string.facebook_app_id).
        FacebookSdk.setApplicationId(app().getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app().getString(R.string.facebook_client_token));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), ActivitySplash.class);
        Robolectric.buildActivity(ActivitySplash.class, launch).setup();
        return next(ActivityLanding.class);
    }

    /** Landing → Login, with what the user types. Returns the login screen after the tap. */
    public static ActivityLogin typeLogin(String email, String password) {
        return typeLogin(openLanding(), email, password);
    }

    /** Login from that landing screen, with what the user types. */
    public static ActivityLogin typeLogin(ActivityLanding landing, String email, String password) {
        landing.login(null);
        ActivityLogin login = next(ActivityLogin.class);
        ((EditText) login.findViewById(R.id.etUserName)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree_on)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        return login;
    }

    /** Landing → Sign up, with what the user types; returns the sign-up screen after the tap. */
    public static ActivitySignUp typeSignUp(String email, String password) {
        openLanding().signup(null);
        ActivitySignUp signUp = next(ActivitySignUp.class);
        ((EditText) signUp.findViewById(R.id.edt_first_name)).setText("Lina");
        ((EditText) signUp.findViewById(R.id.edt_last_name)).setText("Khoury");
        ((EditText) signUp.findViewById(R.id.etUserName)).setText(email);
        ((EditText) signUp.findViewById(R.id.etPassword)).setText(password);
        ((EditText) signUp.findViewById(R.id.etPHone)).setText("795550000");
        ((CheckBox) signUp.findViewById(R.id.cb_agree_on)).setChecked(true);
        signUp.findViewById(R.id.tvRegister).performClick();
        return signUp;
    }

    /** Logs in through the login screen: the main tabs open. */
    public static TabActivityMainHolder logIn(String email, String password) {
        typeLogin(email, password);
        return next(TabActivityMainHolder.class);
    }

    /** The settings tab of the main screen, and its fragment. */
    public static Fragment settingsTab(TabActivityMainHolder main) {
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_SETTINGS).performClick();
        waitUntil("the settings tab", () -> TabActivityMainHolder.mStacks.get("SETTINGS") != null
                && !TabActivityMainHolder.mStacks.get("SETTINGS").isEmpty()
                && TabActivityMainHolder.mStacks.get("SETTINGS").peek().getView() != null);
        return TabActivityMainHolder.mStacks.get("SETTINGS").peek();
    }

    /** Lets the main thread run (network replies arrive from other threads) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The intent of the next screen of that class the app started (earlier other ones are skipped). */
    public static Intent nextIntent(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName() + " to be started", () -> {
            Intent started;
            while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the next screen of that class the app started, with the intent the app built. */
    public static <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextIntent(screen)).setup().get();
    }

    /** Opens a screen with the intent a caller of the app builds. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0)
                out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), out);
        }
    }

    /** Waits for a dialog that shows this text, and returns it. */
    public static Dialog dialogShowing(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog saying " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow() != null && shownTexts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
