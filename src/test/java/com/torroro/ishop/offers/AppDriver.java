package com.torroro.ishop.offers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.torroro.ishop.R;
import com.torroro.ishop.home.listener.HomeListener;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.model.cache.Section;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import stubserver.StubServer;

/**
 * What the offers, events, cinema, news, calendar, search and inbox tests share: the app's own
 * start (launcher, content sync, landing, guest), signing in through the login screen, tapping a
 * home section, following the screens the app starts, and reading what the user sees.
 */
public final class AppDriver {

    /** The seeded account that has inbox messages (stubs/server/data/account.json). */
    public static final String EMAIL = "sara@example.com";
    public static final String PASSWORD = "secret123";

    private AppDriver() {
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

    /** Starts the app from its launcher and goes on as a guest: the main tabs open on HOME. */
    public static TabActivityMainHolder openAsGuest() {
        server();
        TabActivityMainHolder.mCurrentLocation = null;
        TabActivityMainHolder.isLocationUsed = false;
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("startTutorial", false).commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), ActivitySplash.class);
        Robolectric.buildActivity(ActivitySplash.class, launch).setup();
        ActivityLanding landing = next(ActivityLanding.class);
        landing.continueWithoutLogin(null);
        return next(TabActivityMainHolder.class);
    }

    /**
     * Starts the app, then signs in on the login screen as the app opens it for a gated action
     * ("please log in to continue"), and returns to the main tabs.
     */
    public static TabActivityMainHolder openSignedIn() {
        TabActivityMainHolder main = openAsGuest();
        ActivityLogin login = open(ActivityLogin.class, new Intent().putExtra("fromSystemController", true));
        ((EditText) login.findViewById(R.id.etUserName)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_agree_on)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        waitUntil("the sign-in", () -> SharedData.getInstance(main).getUserProfile() != null
                && EMAIL.equals(SharedData.getInstance(main).getUserProfile().getEmail()));
        return main;
    }

    /** Taps a home section whose action is the given JSON (as the home page's seed gives it). */
    public static void tapHomeSection(TabActivityMainHolder main, String translationKey, String actionJson) {
        Section section = new Gson().fromJson("{\"translationKey\":\"" + translationKey + "\",\"action\":" + actionJson + "}", Section.class);
        HomeListener.onClick(main, section, main);
        shadowOf(Looper.getMainLooper()).idle();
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

    public static boolean shows(View root, String text) {
        return shownTexts(root).contains(text);
    }

    /** The shown view under root whose text is exactly that. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = viewWithText(g.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Taps the row (the nearest clickable parent) of the shown text. */
    public static void tapRowWithText(View root, String text) {
        View v = viewWithText(root, text);
        if (v == null)
            fail("no row shows " + text);
        while (v != null && !v.hasOnClickListeners())
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null)
            fail("the row of " + text + " takes no tap");
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View content(Activity a) {
        return a.getWindow().getDecorView();
    }
}
