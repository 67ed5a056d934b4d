package com.torroro.ishop.newbooking;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.models.cashe.realm.LocationLookup;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBHelper2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import stubserver.StubServer;

/**
 * What the booking and loyalty tests share: the stand-in server with its seed data, a logged-in
 * account (stubs/server/data/account.json), the booking lookups the app's content sync stores,
 * following the screens the app starts and reading what the user sees.
 */
public final class BookingApp {

    public static final String EMAIL = "sara@example.com";

    private BookingApp() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * The stand-in server with its seed data as shipped; the app started from its launcher (the
     * content sync stores the design, texts and lookups, then the landing screen is next), and the
     * account logged in (its token, as the login stores it).
     */
    public static StubServer logIn() {
        StubServer server = StubServer.start();
        server.reset();
        // a new process: no session left from an earlier test in this JVM
        API_Constants.HEADER_ACCESSTOKEN = "";
        freshSession();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("startTutorial", false).commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), ActivitySplash.class);
        Robolectric.buildActivity(ActivitySplash.class, launch).setup();
        nextIntent(ActivityLanding.class);
        API_Constants.HEADER_ACCESSTOKEN = server.tokenFor(EMAIL);
        return server;
    }

    /** The app keeps its session in a static singleton, which outlives one test in the JVM. */
    private static void freshSession() {
        try {
            java.lang.reflect.Field instance = SharedData.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * As logIn, but on to the main tabs first (their home screen is up), as when a home section
     * or the settings tab opens a screen.
     */
    public static StubServer logInOnMainTabs() {
        StubServer server = StubServer.start();
        server.reset();
        // a new process: no session left from an earlier test in this JVM
        API_Constants.HEADER_ACCESSTOKEN = "";
        freshSession();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("startTutorial", false).commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), ActivitySplash.class);
        Robolectric.buildActivity(ActivitySplash.class, launch).setup();
        next(ActivityLanding.class).continueWithoutLogin(null);
        next(TabActivityMainHolder.class);
        API_Constants.HEADER_ACCESSTOKEN = server.tokenFor(EMAIL);
        return server;
    }

    /**
     * The booking lookups of the content sync: two booking models with their sub-categories and
     * the booking statuses (1 pending, 2 confirmed, 3 cancelled, 4 completed) the history tabs show.
     */
    public static void bookingLookups() {
        DBHelper2 db = DBHelper2.getInstance();
        db.deleteAll(LocationLookup.class);
        db.insert(Arrays.asList(
                lookup(101, "BKNGMDL", "Restaurants", 0, 0),
                lookup(102, "BKNGMDL", "Salons", 0, 0),
                lookup(111, "BKNGSRVS", "Seafood", 0, 101),
                lookup(112, "BKNGSRVS", "Grill", 0, 101),
                lookup(121, "BKNGSRVS", "Hair", 0, 102),
                lookup(1, "BKNGSTS", "pending", 0, 0),
                lookup(2, "BKNGSTS", "confirmed", 0, 0),
                lookup(3, "BKNGSTS", "cancelled", 0, 0),
                lookup(4, "BKNGSTS", "completed", 0, 0)));
    }

    private static LocationLookup lookup(int id, String type, String name, int bookingTypeId, int bookingModelId) {
        LocationLookup l = new LocationLookup();
        l.setId(id);
        l.setType(type);
        l.setName(name);
        l.setBookingTypeId(bookingTypeId);
        l.setBookingModelId(bookingModelId);
        return l;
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

    /** Opens a screen with the intent its caller in the app builds. */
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

    /** The shown row of a list that holds this text. */
    public static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitUntil("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for a shown dialog that holds this text, and returns it. */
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
