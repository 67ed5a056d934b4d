package com.torroro.ishop.chat;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AccountSeed;
import com.google.firebase.database.DatabaseSeed;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.torroro.ishop.R;
import com.torroro.ishop.inbox.fragment.InboxparentFragment;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * What the chat tests share: the stand-ins as shipped (server seed data, Firebase seed
 * stubs/firebase/data/seed.json), logging in through the app's own login screen, the inbox tab and
 * its chat tabs, following the screens the app starts, reading what the user sees and what the
 * other side of a conversation writes.
 */
public final class ChatApp {

    public static final String SARA = "sara@example.com";
    public static final String ASSISTANT = "assistant@example.com";
    public static final String PASSWORD = "secret123";
    public static final String SARA_UID = "uSaraHaddad0000000000000001";
    public static final String OMAR_UID = "uOmarKhalil0000000000000002";
    public static final String HALA_UID = "uHalaAssistant00000000000004";

    private ChatApp() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The stand-in server and Firebase project with their seed data, as a device with Firebase set up finds them. */
    public static StubServer fresh() {
        StubServer server = StubServer.start();
        server.reset();
        DatabaseSeed.reload();
        AccountSeed.reload();
        // what FirebaseInitProvider does when the app process starts on a device
        if (FirebaseApp.getApps(app()).isEmpty())
            FirebaseApp.initializeApp(app());
        return server;
    }

    /** Starts the app from its launcher (tutorial seen before): the landing screen. */
    public static ActivityLanding landing() {
        fresh();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("startTutorial", false).commit();
        FacebookSdk.setApplicationId(app().getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app().getString(R.string.facebook_client_token));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), ActivitySplash.class);
        Robolectric.buildActivity(ActivitySplash.class, launch).setup();
        return next(ActivityLanding.class);
    }

    /** Starts the app from its launcher and logs in through the landing and login screens: the main tabs. */
    public static TabActivityMainHolder logIn(String email) {
        landing().login(null);
        submitLogin(email);
        return next(TabActivityMainHolder.class);
    }

    /** Fills in the login screen the app opened, taps login and waits for the Firebase sign-in that follows. */
    public static void submitLogin(String email) {
        ActivityLogin login = next(ActivityLogin.class);
        ((EditText) login.findViewById(R.id.etUserName)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_agree_on)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        waitUntil("the Firebase sign-in of " + email, () -> com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    /** The inbox tab, then one of its chat tabs (R.id.ll_assistant_chat or R.id.ll_individuals_chat): the chats list. */
    public static RecyclerView chatsTab(int tabId) {
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_INBOX).performClick();
        waitUntil("the inbox tab", () -> InboxparentFragment.assistantsChatLinearLayout != null
                && InboxparentFragment.assistantsChatLinearLayout.isAttachedToWindow());
        Fragment inbox = TabActivityMainHolder.mStacks.get("INBOX").peek();
        inbox.getView().findViewById(tabId).performClick();
        waitUntil("the chats list", () -> inbox.getView().findViewById(R.id.fl_fragment).findViewById(R.id.recycler_view) != null);
        return inbox.getView().findViewById(R.id.fl_fragment).findViewById(R.id.recycler_view);
    }

    /** Waits until the list shows a row holding that text; returns the row. */
    public static View rowWith(RecyclerView list, String text) {
        View[] row = new View[1];
        waitUntil("a row \"" + text + "\"", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Lets the main thread run (network replies and database events arrive through it) until the condition holds. */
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

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Waits until the conversation on screen shows that text. */
    public static void showsMessage(Activity conversation, String text) {
        RecyclerView messages = conversation.findViewById(R.id.recycler_view);
        waitUntil("the message \"" + text + "\"", () -> {
            messages.measure(0, 0);
            messages.layout(0, 0, 1080, 4000);
            return texts(messages).contains(text);
        });
    }

    /** Types a message into the conversation and taps send. */
    public static void send(Activity conversation, String text) {
        ((EditText) conversation.findViewById(R.id.text_send)).setText(text);
        conversation.findViewById(R.id.iv_send).performClick();
    }

    /** The value stored at a path of the Firebase database (maps, strings, numbers, booleans). */
    public static Object valueAt(String path) {
        return FirebaseDatabase.getInstance().getReference(path).get().getResult().getValue();
    }

    /** The messages of a conversation as stored for its owner, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> messages(String table, String owner, String partner) {
        Object all = valueAt(table + "/" + owner + "/" + partner);
        List<Map<String, Object>> out = new ArrayList<>();
        if (all instanceof Map)
            for (Object m : ((Map<String, Object>) all).values())
                out.add((Map<String, Object>) m);
        return out;
    }

    /**
     * Omar's app sending Sara a text: the message under both of them, both chat-list entries, Sara's
     * unread counter one up (what IndividualsMessagingActivity.sendMessageToNormalUser writes).
     */
    public static void omarWrites(String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("sender", OMAR_UID);
        message.put("receiver", SARA_UID);
        message.put("isseen", false);
        message.put("messageType", "normalMessage");
        message.put("message", text);
        message.put("time", ServerValue.TIMESTAMP);
        message.put("userNameForDeletedUser", "Omar Khalil");
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        db.getReference("Messages_Table_For_Individuals").child(OMAR_UID).child(SARA_UID).push().setValue(message);
        db.getReference("Messages_Table_For_Individuals").child(SARA_UID).child(OMAR_UID).push().setValue(message);
        Object unread = valueAt("Chats_Table_For_Individuals/" + SARA_UID + "/" + OMAR_UID + "/messagesCounter");
        Map<String, Object> saraEntry = new HashMap<>();
        saraEntry.put("id", OMAR_UID);
        saraEntry.put("message", text);
        saraEntry.put("messageType", "normalMessage");
        saraEntry.put("time", ServerValue.TIMESTAMP);
        saraEntry.put("messagesCounter", (unread instanceof Number ? ((Number) unread).intValue() : 0) + 1);
        db.getReference("Chats_Table_For_Individuals").child(SARA_UID).child(OMAR_UID).updateChildren(saraEntry);
    }
}
