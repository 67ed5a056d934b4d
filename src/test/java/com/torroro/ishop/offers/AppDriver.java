package com.torroro.ishop.offers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torroro.ishop.splash.AppStart;

import java.util.function.BooleanSupplier;

import pelveto.fragmentTabs.TabActivityMainHolder;

/** The offer details and inbox tests' names for what splash/AppStart does (those tests move to it next). */
public final class AppDriver {

    private AppDriver() {
    }

    public static TabActivityMainHolder openSignedIn() {
        return AppStart.openSignedIn();
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        AppStart.waitUntil(what, condition);
    }

    public static Intent nextIntent(Class<? extends Activity> screen) {
        return AppStart.nextIntent(screen);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return AppStart.open(screen, intent);
    }

    public static boolean shows(View root, String text) {
        return AppStart.shows(root, text);
    }

    public static View viewWithText(View root, String text) {
        return AppStart.viewWithText(root, text);
    }

    public static void tapRowWithText(View root, String text) {
        AppStart.tapRowWithText(root, text);
    }

    public static View content(Activity a) {
        return AppStart.content(a);
    }
}
