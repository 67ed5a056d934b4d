package com.torroro.ishop.home;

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

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * What the home and stores tests share: the app's own start (launcher, content sync, landing,
 * continue as a guest), following the screens the app starts, and reading what the user sees.
 */
final class HomeApp {

    private HomeApp() {
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The stand-in server, with its seed data as it was shipped. */
    static StubServer server() {
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /**
     * Starts the app from its launcher and goes on as a guest, as a new user does: the main tabs
     * open on HOME.
     */
    static TabActivityMainHolder openAsGuest() {
        server();
        // A new process: no chosen place yet, and the stores list with no filter picked.
        TabActivityMainHolder.mCurrentLocation = null;
        TabActivityMainHolder.isLocationUsed = false;
        FragmentStores.isNearby = false;
        FragmentStores.isHaveOffers = false;
        FragmentStores.isFavorites = false;
        FragmentStores.isCategory = false;
        FragmentStores.catgoryID = "";
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("startTutorial", false).commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), ActivitySplash.class);
        Robolectric.buildActivity(ActivitySplash.class, launch).setup();
        ActivityLanding landing = next(ActivityLanding.class);
        landing.continueWithoutLogin(null);
        return next(TabActivityMainHolder.class);
    }

    /** Lets the main thread run (network replies arrive from other threads) until the condition holds. */
    static void waitUntil(String what, BooleanSupplier condition) {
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
    static Intent nextIntent(Class<? extends Activity> screen) {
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

    /** The next intent the app started with that action (to another app: dialer, maps, browser). */
    static Intent nextIntentWithAction(String action) {
        Intent[] found = new Intent[1];
        waitUntil("an intent " + action, () -> {
            Intent started;
            while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
                if (action.equals(started.getAction())) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the next screen of that class the app started, with the intent the app built. */
    static <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextIntent(screen)).setup().get();
    }

    /** Opens a screen with the intent a caller of the app builds. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    /** The texts of the shown text views under root, in layout order. */
    static List<String> shownTexts(View root) {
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

    static boolean shows(View root, String text) {
        return shownTexts(root).contains(text);
    }

    /** The shown view under root whose text is exactly that. */
    static View viewWithText(View root, String text) {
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

    /** The store name on row position of the stores list, scrolled to as a user would. */
    static String storeAt(int position) {
        FragmentStores.lvItems.scrollToPosition(position);
        waitUntil("store row " + position, () -> FragmentStores.lvItems.getLayoutManager().findViewByPosition(position) != null
                || position >= FragmentStores.adapter.getItemCount());
        View row = FragmentStores.lvItems.getLayoutManager().findViewByPosition(position);
        // null: the list got shorter meanwhile (a new search answered)
        return row == null ? null : ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Every store name of the stores list, row by row from the top (the rows shown ask for the next page). */
    static List<String> storeNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < FragmentStores.adapter.getItemCount(); i++) {
            String name = storeAt(i);
            if (name == null)
                break;
            names.add(name);
        }
        return names;
    }

    static View content(Activity a) {
        return a.getWindow().getDecorView();
    }
}
