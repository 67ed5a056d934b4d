package com.torroro.ishop.m_commerce;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.torroro.ishop.models.cashe.realm.UserInfoData;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.splash.AppStart;

import java.util.List;
import java.util.function.BooleanSupplier;

import pelveto.api.classes.API_Constants;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import stubserver.StubServer;

/**
 * What the store, cart and order tests add to splash/AppStart: the shop's cart switched on, the
 * seeded account signed in (stubs/server/data/account.json owns the seeded addresses, wish list
 * and orders), and the dialogs they confirm.
 */
public final class CommerceDriver {

    private CommerceDriver() {
    }

    public static Application app() {
        return AppStart.app();
    }

    /**
     * Starts the app from its launcher as a guest (content sync, landing: the main tabs are asked
     * for), then puts in place what signing in leaves behind: the session token of the seeded
     * account and its profile.
     */
    public static void startSignedIn() {
        StubServer server = AppStart.freshStart();
        // the admin has the shop's cart switched on (content sync brings it to the app)
        server.db().one("adminCartSetting").addProperty("isActiveCart", true);
        ActivityLanding landing = AppStart.launch();
        landing.continueWithoutLogin(null);
        nextIntent(TabActivityMainHolder.class);
        API_Constants.HEADER_ACCESSTOKEN = server.tokenFor(AppStart.EMAIL);
        SharedData.getInstance(landing).setUserProfile(new Gson().fromJson(server.db().find("appUsers", "email", AppStart.EMAIL), UserInfoData.class));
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
