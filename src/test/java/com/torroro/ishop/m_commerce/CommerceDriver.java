package com.torroro.ishop.m_commerce;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.torroro.ishop.R;
import com.torroro.ishop.models.cashe.realm.UserInfoData;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pelveto.api.classes.API_Constants;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import stubserver.StubServer;

/**
 * What the store, cart and order tests share: the app's own start (launcher, content sync,
 * landing), signing in on the login screen, opening the screens the app starts with the intents it
 * builds, and reading what the user sees. The main looper is paused: the replies come on other
 * threads, so waiting idles it.
 */
public final class CommerceDriver {

    /** The seeded account (stubs/server/data/account.json) that owns the seeded addresses, wish list and orders. */
    public static final String EMAIL = "sara@example.com";

    private CommerceDriver() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * Starts the app from its launcher as a guest (content sync, landing: the main tabs are asked
     * for), then puts in place what signing in leaves behind: the session token of the seeded
     * account and its profile.
     */
    public static void startSignedIn() {
        StubServer server = StubServer.start();
        server.reset();
        // the admin has the shop's cart switched on (content sync brings it to the app)
        server.db().one("adminCartSetting").addProperty("isActiveCart", true);
        TabActivityMainHolder.mCurrentLocation = null;
        TabActivityMainHolder.isLocationUsed = false;
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("startTutorial", false).commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), ActivitySplash.class);
        Robolectric.buildActivity(ActivitySplash.class, launch).setup();
        ActivityLanding landing = next(ActivityLanding.class);
        landing.continueWithoutLogin(null);
        nextIntent(TabActivityMainHolder.class);
        API_Constants.HEADER_ACCESSTOKEN = server.tokenFor(EMAIL);
        SharedData.getInstance(landing).setUserProfile(new Gson().fromJson(server.db().find("appUsers", "email", EMAIL), UserInfoData.class));
    }

    /** Taps the positive button of the dialog shown last. */
    public static void confirmLatestDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog)
            ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        else
            ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a collection of the stand-in server that belong to the signed-in account. */
    public static List<com.google.gson.JsonObject> mine(String collection, String userField) {
        return StubServer.start().db().filter(collection, userField, 1);
    }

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

    public static <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextIntent(screen)).setup().get();
    }

    /** Opens a screen with the intent its caller in the app builds. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    /** The texts of the shown text views of the screen, in layout order. */
    public static List<String> shownTexts(Activity a) {
        return shownTexts(a.getWindow().getDecorView());
    }

    public static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static boolean shows(Activity a, String text) {
        return shownTexts(a).contains(text);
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

    /** Taps the nearest clickable parent of the shown text. */
    public static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    public static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null)
            fail("the screen shows no " + text + ": " + shownTexts(root));
        while (v != null && !v.hasOnClickListeners())
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null)
            fail(text + " takes no tap");
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
