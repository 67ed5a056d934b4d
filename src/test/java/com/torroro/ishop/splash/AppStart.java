package com.torroro.ishop.splash;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBHelper2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import stubserver.StubServer;

/**
 * What the start tests share: a fresh server and app state (the app keeps its session and caches
 * in static singletons, which outlive one test in the JVM), and waiting for the next screen while
 * the network answers.
 */
final class AppStart {

    private AppStart() {
    }

    static StubServer freshStart() throws Exception {
        StubServer server = StubServer.start();
        server.reset();
        for (Class<?> c : new Class<?>[]{DBHelper2.class, pelveto.db.DBController2.class, SharedData.class, SystemController.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        API_Constants.HEADER_ACCESSTOKEN = "";
        TabActivityMainHolder.mStacks = null;
        TabActivityMainHolder.currentTabTag = "HOME";
        return server;
    }

    /**
     * Runs the main looper until the activity starts another one (the network calls answer on
     * their own threads), and answers that intent.
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        long until = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // an intent with no component is for another app, which the device stand-in doesn't follow either
            if (next != null && next.getComponent() != null)
                return next;
            Thread.sleep(20);
        }
        throw new AssertionError("no screen followed " + activity.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent.getComponent());
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
