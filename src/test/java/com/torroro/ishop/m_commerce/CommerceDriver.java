package com.torroro.ishop.m_commerce;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torroro.ishop.splash.AppStart;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the store, cart and order tests add to splash/AppStart: the seeded account signed in
 * (stubs/server/data/account.json owns the seeded addresses, wish list and orders), and the
 * dialogs they confirm.
 */
public final class CommerceDriver {

    private CommerceDriver() {
    }

    public static Application app() {
        return AppStart.app();
    }

    /**
     * Starts the app from its launcher and signs the seeded account in on the login screen, as the
     * app opens it for a gated action: the main tabs stay open behind.
     */
    public static void startSignedIn() {
        AppStart.openSignedIn();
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
        AppStart.waitUntil(what, condition);
    }

    public static Intent nextIntent(Class<? extends Activity> screen) {
        return AppStart.nextIntent(screen);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return AppStart.open(screen, intent);
    }

    public static List<String> shownTexts(Activity a) {
        return AppStart.shownTexts(AppStart.content(a));
    }

    public static List<String> shownTexts(View root) {
        return AppStart.shownTexts(root);
    }

    public static boolean shows(Activity a, String text) {
        return AppStart.shows(AppStart.content(a), text);
    }

    public static void tapText(Activity a, String text) {
        AppStart.tapRowWithText(AppStart.content(a), text);
    }

    public static void tapText(View root, String text) {
        AppStart.tapRowWithText(root, text);
    }
}
