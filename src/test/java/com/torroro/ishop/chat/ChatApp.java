package com.torroro.ishop.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AccountSeed;
import com.google.firebase.database.DatabaseSeed;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.torroro.ishop.R;
import com.torroro.ishop.inbox.fragment.InboxparentFragment;
import com.torroro.ishop.splash.AppStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * What the chat tests share: the stand-ins as shipped (server seed data, Firebase seed
 * stubs/firebase/data/seed.json), logging in through the app's own login screen, the inbox tab and
 * its chat tabs, following the screens the app starts, reading what the user sees and what the
 * other side of a conversation writes.
 */
public final class ChatApp {

    public static final String SARA = AppStart.EMAIL;
    public static final String ASSISTANT = "assistant@example.com";
    public static final String PASSWORD = AppStart.PASSWORD;
    public static final String SARA_UID = "uSaraHaddad0000000000000001";
    public static final String OMAR_UID = "uOmarKhalil0000000000000002";
    public static final String HALA_UID = "uHalaAssistant00000000000004";

    private ChatApp() {
    }

    /** The Firebase project as shipped, as a device with Firebase set up finds it. */
    public static void firebase() {
        DatabaseSeed.reload();
        AccountSeed.reload();
        // what FirebaseInitProvider does when the app process starts on a device
        if (FirebaseApp.getApps(AppStart.app()).isEmpty())
            FirebaseApp.initializeApp(AppStart.app());
    }

    /** The stand-ins as shipped; the app started from its launcher and logged in through the landing and login screens: the main tabs. */
    public static TabActivityMainHolder logIn(String email) {
        firebase();
        TabActivityMainHolder main = AppStart.logIn(email, PASSWORD);
        AppStart.waitUntil("the Firebase sign-in of " + email, () -> com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser() != null);
        return main;
    }

    /** The inbox tab, then one of its chat tabs (R.id.ll_assistant_chat or R.id.ll_individuals_chat): the chats list. */
    public static RecyclerView chatsTab(int tabId) {
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_INBOX).performClick();
        AppStart.waitUntil("the inbox tab", () -> InboxparentFragment.assistantsChatLinearLayout != null
                && InboxparentFragment.assistantsChatLinearLayout.isAttachedToWindow());
        Fragment inbox = TabActivityMainHolder.mStacks.get("INBOX").peek();
        inbox.getView().findViewById(tabId).performClick();
        AppStart.waitUntil("the chats list", () -> inbox.getView().findViewById(R.id.fl_fragment).findViewById(R.id.recycler_view) != null);
        return inbox.getView().findViewById(R.id.fl_fragment).findViewById(R.id.recycler_view);
    }

    /** Waits until the conversation on screen shows that text. */
    public static void showsMessage(Activity conversation, String text) {
        RecyclerView messages = conversation.findViewById(R.id.recycler_view);
        AppStart.waitUntil("the message \"" + text + "\"", () -> {
            messages.measure(0, 0);
            messages.layout(0, 0, 1080, 4000);
            return AppStart.shownTexts(messages, false).contains(text);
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
            for (Object m : new TreeMap<>((Map<String, Object>) all).values()) // push keys sort oldest first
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
