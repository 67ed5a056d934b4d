package com.torroro.ishop.splash;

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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.FacebookSdk;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.dialog.DialogCitiesDDL;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.model.cache.Section;
import com.torroro.ishop.offers.fragment.FragmentOffers;
import com.torroro.ishop.newbooking.restaurant.activities.ReserveActivity;
import com.torroro.ishop.models.cashe.realm.LocationLookup;
import com.torroro.ishop.registration.activity.ActivitySignUp;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import config.Configuration;
import pelveto.api.classes.API_Constants;
import pelveto.db.DBHelper2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.dialog.SuccessDialog;
import stubserver.StubServer;

/**
 * What the tests share: a fresh server and app state (the app keeps its session and caches in
 * static singletons, which outlive one test in the JVM), the app's own start (launcher, content
 * sync, landing, guest or login), following the screens the app starts while the network answers,
 * and reading what the user sees. Seed accounts: stubs/server/data/account.json.
 */
public final class AppStart {

    /** The seeded account that owns the inbox messages, addresses, wish list, orders and bookings. */
    public static final String EMAIL = "sara@example.com";
    public static final String PASSWORD = "secret123";

    private AppStart() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The stand-in server with its seed data as shipped, and the app as a new process finds itself. */
    public static StubServer freshStart() {
        StubServer server = StubServer.start();
        // the last test's calls still on their way land now, against the state they were made in
        server.awaitQuiet(300);
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException late) {
            // a late answer to a screen the last test left
        }
        server.reset();
        // a spinner reports its selection once laid out, as on a device (and in the host), not at once from setSelection
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        for (Class<?> c : new Class<?>[]{DBHelper2.class, pelveto.db.DBController2.class, SharedData.class, SystemController.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    try {
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        API_Constants.HEADER_ACCESSTOKEN = "";
        SharedData.inboxCounter = SharedData.liveChatCounter = SharedData.individualsChatCounter = 0;
        TabActivityMainHolder.mStacks = null;
        TabActivityMainHolder.currentTabTag = "HOME";
        // no chosen place yet, and the stores list with no filter picked
        TabActivityMainHolder.mCurrentLocation = null;
        TabActivityMainHolder.isLocationUsed = false;
        FragmentStores.isNearby = false;
        FragmentStores.isHaveOffers = false;
        FragmentStores.isFavorites = false;
        FragmentStores.isFromHome = false;
        FragmentStores.isCategory = false;
        FragmentStores.catgoryID = "";
        // the offers tab on its first filter
        FragmentOffers.isNowOffer = false;
        FragmentOffers.isNearby = true;
        FragmentOffers.isLatest = true;
        FragmentOffers.isSaved = false;
        FragmentOffers.isCategory = false;
        return server;
    }

    /** Starts the app from its launcher, as a new user: the landing screen. */
    public static ActivityLanding openLanding() {
        freshStart();
        return launch();
    }

    /** Starts the app (again) from its launcher, the server keeping what was done before. */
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

    /** Starts the app from its launcher and goes on as a guest: the main tabs open on HOME. */
    public static TabActivityMainHolder openAsGuest() {
        openLanding().continueWithoutLogin(null);
        return next(TabActivityMainHolder.class);
    }

    /** Starts the app as a guest and opens the OFFERS tab: its offers listed. */
    public static TabActivityMainHolder openOffersTab() {
        TabActivityMainHolder main = openAsGuest();
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_OFFERS).performClick();
        waitUntil("the offers", () -> FragmentOffers.arrOffers != null && FragmentOffers.arrOffers.size() > 0);
        return main;
    }

    /**
     * Starts the app, then signs in on the login screen as the app opens it for a gated action
     * ("please log in to continue"), and returns to the main tabs.
     */
    public static TabActivityMainHolder openSignedIn() {
        TabActivityMainHolder main = openAsGuest();
        fillLogin(open(ActivityLogin.class, new Intent().putExtra("fromSystemController", true)), EMAIL, PASSWORD);
        // the guest's profile (no email) is there already; wait for the account's
        waitUntil("the sign-in", () -> SharedData.getInstance(main).getUserProfile() != null
                && EMAIL.equals(SharedData.getInstance(main).getUserProfile().getEmail()));
        return main;
    }

    /**
     * The app started from its launcher as a new user (the content sync stores the design, texts
     * and lookups; the landing screen is next, or with onMainTabs the main tabs as a guest), and
     * the seeded account logged in (its token, as the login stores it).
     */
    public static StubServer logInWithToken(boolean onMainTabs) {
        ActivityLanding landing = openLanding();
        if (onMainTabs) {
            landing.continueWithoutLogin(null);
            next(TabActivityMainHolder.class);
        }
        StubServer server = StubServer.start();
        API_Constants.HEADER_ACCESSTOKEN = server.tokenFor(EMAIL);
        return server;
    }

    /** Landing → Login, with what the user types. Returns the login screen after the tap. */
    public static ActivityLogin typeLogin(String email, String password) {
        return typeLogin(openLanding(), email, password);
    }

    /** Login from that landing screen, with what the user types. */
    public static ActivityLogin typeLogin(ActivityLanding landing, String email, String password) {
        landing.login(null);
        return fillLogin(next(ActivityLogin.class), email, password);
    }

    /** Fills in the login screen the app opened, and taps login. */
    public static ActivityLogin fillLogin(ActivityLogin login, String email, String password) {
        ((EditText) login.findViewById(R.id.etUserName)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree_on)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        return login;
    }

    /** Logs in through the login screen: the main tabs open. */
    public static TabActivityMainHolder logIn(String email, String password) {
        typeLogin(email, password);
        return next(TabActivityMainHolder.class);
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

    /** The settings tab of the main screen, and its fragment. */
    public static Fragment settingsTab(TabActivityMainHolder main) {
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_SETTINGS).performClick();
        waitUntil("the settings tab", () -> TabActivityMainHolder.mStacks.get("SETTINGS") != null
                && !TabActivityMainHolder.mStacks.get("SETTINGS").isEmpty()
                && TabActivityMainHolder.mStacks.get("SETTINGS").peek().getView() != null);
        return TabActivityMainHolder.mStacks.get("SETTINGS").peek();
    }

    /** Taps the home page's section that shows that title, scrolled to as a user would. */
    public static void tapHomeSection(TabActivityMainHolder main, String title) {
        RecyclerView sections = main.findViewById(R.id.recycler_view);
        waitUntil("the home sections", () -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            if (shows(rowAt(sections, i), title)) {
                rowAt(sections, i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("the home page has no section " + title);
    }

    /** A store's page as a store row opens it (its id), once it shows the store's name. */
    public static StoreDetailsActivity storePage(String id, String name) {
        StoreDetailsActivity store = open(StoreDetailsActivity.class, new Intent()
                .putExtra("storeid", id).putExtra("logo", "").putExtra("cover", ""));
        waitUntil("the page of " + name, () -> name.contentEquals(((TextView) store.findViewById(R.id.tv_store_name)).getText()));
        return store;
    }

    /** Taps the action of the store page's actions row that has that title. */
    public static void tapStoreAction(StoreDetailsActivity store, String title) {
        RecyclerView actions = store.findViewById(R.id.rv_actions_list);
        waitUntil("the store's actions", () -> actions.getAdapter() != null && actions.getAdapter().getItemCount() > 0);
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++) {
            if (shows(rowAt(actions, i), title)) {
                rowAt(actions, i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("the store page has no action " + title);
    }

    /** A booking lookup as the content sync stores it. */
    public static LocationLookup lookup(int id, String type, String name, int bookingTypeId, int bookingModelId) {
        LocationLookup l = new LocationLookup();
        l.setId(id);
        l.setType(type);
        l.setName(name);
        l.setBookingTypeId(bookingTypeId);
        l.setBookingModelId(bookingModelId);
        return l;
    }

    /** The booking's contact details screen as its caller opens it, filled in for Sara and confirmed. */
    public static void confirmReservation(Intent reserve) {
        ReserveActivity contact = open(ReserveActivity.class, reserve);
        ((EditText) contact.findViewById(R.id.name)).setText("Sara Haddad");
        ((EditText) contact.findViewById(R.id.email)).setText(EMAIL);
        ((EditText) contact.findViewById(R.id.phone_number)).setText("0791234567");
        contact.findViewById(R.id.confirm).performClick();
        waitUntil("the booking confirmed", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
    }

    /** The store name on row position of the stores list, scrolled to as a user would. */
    public static String storeAt(int position) {
        // scrolled again while the row isn't there: a search answered meanwhile lays the list out anew
        waitUntil("store row " + position, () -> {
            if (FragmentStores.lvItems.getLayoutManager().findViewByPosition(position) != null)
                return true;
            FragmentStores.lvItems.scrollToPosition(position);
            return position >= FragmentStores.adapter.getItemCount();
        });
        View row = FragmentStores.lvItems.getLayoutManager().findViewByPosition(position);
        // null: the list got shorter meanwhile (a new search answered)
        return row == null ? null : ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Every store name of the stores list, row by row from the top (the rows shown ask for the next page). */
    public static List<String> storeNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < FragmentStores.adapter.getItemCount(); i++) {
            String name = storeAt(i);
            if (name == null)
                break;
            names.add(name);
        }
        return names;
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

    /** Lets the main thread run until what find looks for is there (not null), and returns it. */
    @SuppressWarnings("unchecked")
    public static <T> T waitFor(String what, Supplier<T> find) {
        Object[] found = new Object[1];
        waitUntil(what, () -> (found[0] = find.get()) != null);
        return (T) found[0];
    }

    /** The next intent the app started that matches (earlier other ones are skipped). */
    private static Intent nextIntent(String what, Predicate<Intent> wanted) {
        return waitFor(what, () -> {
            Intent started;
            while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
                if (wanted.test(started))
                    return started;
            }
            return null;
        });
    }

    /** The intent of the next screen of that class the app started (earlier other ones are skipped). */
    public static Intent nextIntent(Class<? extends Activity> screen) {
        return nextIntent(screen.getSimpleName() + " to be started",
                started -> started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName()));
    }

    /** The next intent the app started with that action (to another app: dialer, maps, browser). */
    public static Intent nextIntentWithAction(String action) {
        return nextIntent("an intent " + action, started -> action.equals(started.getAction()));
    }

    /**
     * The next screen of this app that the activity started (an intent with no component is for
     * another app, which the device stand-in doesn't follow either).
     */
    public static Intent nextStarted(Activity activity) {
        return nextIntent("a screen to follow " + activity.getClass().getSimpleName(), started -> started.getComponent() != null);
    }

    /** Opens the next screen of that class the app started, with the intent the app built. */
    public static <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextIntent(screen)).setup().get();
    }

    /** Opens a screen with the intent a caller of the app builds. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    /** Opens the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        T screen = open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    public static View content(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> shownTexts(View root) {
        return shownTexts(root, true);
    }

    /** As shownTexts, with or without what input fields hold. */
    public static List<String> shownTexts(View root, boolean fields) {
        List<String> out = new ArrayList<>();
        collect(root, fields, out);
        return out;
    }

    private static void collect(View v, boolean fields, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && (fields || !(v instanceof EditText))) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0)
                out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), fields, out);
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
            fail("the screen shows no " + text + ": " + shownTexts(root));
        while (v != null && !v.hasOnClickListeners())
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null)
            fail("the row of " + text + " takes no tap");
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at that position of the list, scrolled to as a user would where it isn't shown. */
    public static View rowAt(RecyclerView list, int position) {
        return waitFor("row " + position, () -> {
            View row = list.getLayoutManager().findViewByPosition(position);
            if (row == null)
                list.scrollToPosition(position);
            return row;
        });
    }

    public static void tapRowAt(RecyclerView list, int position) {
        rowAt(list, position).performClick();
    }

    /** Waits until the list, laid out as on a phone, shows a row holding that text (input fields aside); returns the row. */
    public static View row(RecyclerView list, String text) {
        return waitFor("a row showing " + text, () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shownTexts(list.getChildAt(i), false).contains(text))
                    return list.getChildAt(i);
            }
            return null;
        });
    }

    /** Types the text into the field and presses the keyboard's action key, the one the field asks for. */
    public static void typeAndPressKey(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the dialog shown last is showing, and returns it. */
    public static Dialog latestShownDialog() {
        return waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
    }

    /** Picks the city at that place (1: Irbid) in the search bar's city picker; returns the picker. */
    public static Dialog pickCity(int position) {
        TabActivityMainHolder.cities_tvSearch.performClick();
        waitUntil("the city picker", () -> ShadowDialog.getLatestDialog() instanceof DialogCitiesDDL && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView cities = picker.findViewById(R.id.lvItems);
        cities.performItemClick(cities.getAdapter().getView(position, null, cities), position, position);
        return picker;
    }

    /** Waits for a shown dialog that holds this text, and returns it. */
    public static Dialog dialogShowing(String text) {
        return waitFor("a dialog saying " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow() != null && shownTexts(d.getWindow().getDecorView()).contains(text))
                    return d;
            }
            return null;
        });
    }

    /** Taps the positive button of the dialog shown last. */
    public static void confirmLatestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog)
            ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        else
            ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a collection of the stand-in server that belong to the seeded account (EMAIL). */
    public static List<com.google.gson.JsonObject> mine(String collection, String userField) {
        return StubServer.start().db().filter(collection, userField, 1);
    }
}
