/*
 * Exercises AssistantsMessagingActivity for a store chat between the customer SARA and the
 * assistant HALA. It covers listing and opening the chat from the inbox's live-chat list or the
 * store page, sending text with a push to the assistant's device, uploading an image, answering as
 * the assistant, and a list entry whose partner has no Users record. openSalonChat is the shared
 * entry point: it logs in, finds the salon row by name and last message, and returns the opened
 * screen. Results are read back from Chatlist counters, from Messages_Table copies keyed by owner
 * then partner, and from the pushes table the StubServer records.
 */
package com.torroro.ishop.chat;

import static com.torroro.ishop.chat.ChatApp.HALA_UID;
import static com.torroro.ishop.chat.ChatApp.SARA_UID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.chat.activities.AssistantsMessagingActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Live chat with a store's assistant (inbox tab → live chat, or the store page's chat action), from
 * the customer's and from the assistant's side.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAssistantChatTest {

    /**
     * The store name shown both on the list row and as the chat screen's title.
     */
    private static final String SALON = "Glow Salon - Branch 1";
    /**
     * The fixture conversation's last message, shown on the salon's list row.
     */
    private static final String LAST = "Friday at 4 pm is free. Shall I book it?";

    /**
     * The row must exist and show the latest message before it is tapped, so that a failure here
     * points at the list and not at the conversation.
     */
    private AssistantsMessagingActivity openSalonChat() {
        ChatApp.logIn(ChatApp.SARA);
        RecyclerView chats = ChatApp.chatsTab(R.id.ll_assistant_chat);
        View row = AppStart.row(chats, SALON);
        assertTrue(AppStart.shownTexts(row, false).contains(LAST));
        row.performClick();
        return AppStart.next(AssistantsMessagingActivity.class);
    }

    @Test
    public void myStoreChatsAreListedAndOneOpens() {
        AssistantsMessagingActivity chat = openSalonChat();

        // The title comes from the store branch, not from the assistant's own name.
        assertEquals(SALON, ((TextView) chat.findViewById(R.id.username)).getText().toString());
        ChatApp.showsMessage(chat, "Can I move my appointment to Friday?");
        ChatApp.showsMessage(chat, LAST);
        // opening the conversation reads it
        AppStart.waitUntil("the unread counter to be reset", () ->
                Long.valueOf(0).equals(ChatApp.valueAt("Chatlist/" + SARA_UID + "/" + HALA_UID + "/messagesCounter")));
    }

    @Test
    public void theStoresChatOpensFromItsPage() {
        ChatApp.logIn(ChatApp.SARA);
        // Store 6's page has a Chat action that reaches the same conversation without going
        // through the inbox.
        AppStart.tapStoreAction(AppStart.storePage("6", "Glow Salon"), "Chat");
        AssistantsMessagingActivity chat = AppStart.next(AssistantsMessagingActivity.class);

        assertEquals(SALON, ((TextView) chat.findViewById(R.id.username)).getText().toString());
        ChatApp.showsMessage(chat, LAST);
        // An enabled send button shows the screen is ready to send from this entry too.
        assertTrue(chat.findViewById(R.id.iv_send).isEnabled());
    }

    @Test
    public void aTextReachesTheAssistantWithAPush() {
        // The stub server is started before the chat opens, so the push made on send lands in its
        // pushes table.
        StubServer server = StubServer.start();
        AssistantsMessagingActivity chat = openSalonChat();

        ChatApp.send(chat, "Yes please, Friday at 4.");

        ChatApp.showsMessage(chat, "Yes please, Friday at 4.");
        AppStart.waitUntil("the assistant's copy", () -> ChatApp.messages("Messages_Table", HALA_UID, SARA_UID).stream()
                .anyMatch(m -> "Yes please, Friday at 4.".equals(m.get("message"))));
        // The assistant's counter for this chat is 1 after this message.
        assertEquals(1L, ChatApp.valueAt("Chatlist/" + HALA_UID + "/" + SARA_UID + "/messagesCounter"));
        // Pushes are filtered by target token, so only those sent to the assistant's device count,
        // and exactly one must arrive.
        AppStart.waitUntil("the push to the assistant's device", () -> server.db().filter("pushes",
                p -> "device-token-hala".equals(p.get("to").getAsString())).size() == 1);
        JsonObject push = server.db().filter("pushes", p -> "device-token-hala".equals(p.get("to").getAsString())).get(0);
        assertEquals("Yes please, Friday at 4.", push.getAsJsonObject("data").get("body").getAsString());
        // The type chat sets this push apart from the individualsChat type that user-to-user
        // pushes carry.
        assertEquals("chat", push.getAsJsonObject("data").get("type").getAsString());
    }

    @Test
    public void anImageIsUploadedAndShownInTheConversation() throws Exception {
        AssistantsMessagingActivity chat = openSalonChat();
        // Camera and storage permissions, including the newer media ones given as plain strings,
        // are granted so the photo action goes on to the picker.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // A real 40 by 40 PNG is written into the cache dir so the upload has a readable file.
        File photo = new File(chat.getCacheDir(), "hair.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        chat.findViewById(R.id.iv_insert_photo).performClick();
        // The picker's start intent is taken so that its result can be delivered back to the chat.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The result carries the file's path in an ArrayList under EXTRA_IMAGE_PATH.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_IMAGE_PATH", picked));

        AppStart.waitUntil("the image message", () -> ChatApp.messages("Messages_Table", SARA_UID, HALA_UID).stream()
                .anyMatch(m -> "image".equals(m.get("messageType"))));
        Map<String, Object> sent = ChatApp.messages("Messages_Table", SARA_UID, HALA_UID).stream()
                .filter(m -> "image".equals(m.get("messageType"))).findFirst().get();
        // The URL must point into /uploads/chat/, and it is also the failure message, so a wrong
        // URL shows in the report.
        assertTrue(String.valueOf(sent.get("messageImageUrl")), String.valueOf(sent.get("messageImageUrl")).contains("/uploads/chat/"));
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        // Each poll measures the list and lays it out at 1080 by 4000 so its rows exist as
        // children, then looks for a row holding an image view.
        AppStart.waitUntil("an image row", () -> {
            messages.measure(0, 0);
            messages.layout(0, 0, 1080, 4000);
            for (int i = 0; i < messages.getChildCount(); i++)
                if (messages.getChildAt(i).findViewById(R.id.show_image) != null)
                    return true;
            return false;
        });

        // the picked image went when it was picked; the send card sends it no second time
        chat.findViewById(R.id.cv_send_image).performClick();
        // Sixty rounds of idling the main looper with 25 ms sleeps give about 1.5 s for any second
        // send to land before the count.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Exactly one image message must exist after the send card is tapped.
        assertEquals(1, ChatApp.messages("Messages_Table", SARA_UID, HALA_UID).stream()
                .filter(m -> "image".equals(m.get("messageType"))).count());
    }

    @Test
    public void theAssistantSeesTheCustomerChatAndAnswers() {
        // Logged in as the assistant, the same live-chat list shows the customer by name.
        ChatApp.logIn(ChatApp.ASSISTANT);
        RecyclerView chats = ChatApp.chatsTab(R.id.ll_assistant_chat);

        AppStart.row(chats, "Sara Haddad").performClick();
        AssistantsMessagingActivity chat = AppStart.next(AssistantsMessagingActivity.class);
        ChatApp.showsMessage(chat, "Can I move my appointment to Friday?");
        assertTrue(chat.findViewById(R.id.iv_send).isEnabled());
        ChatApp.send(chat, "Booked, see you Friday.");

        // SARA's counter for the assistant must reach 2 once this answer is counted.
        AppStart.waitUntil("the customer's unread counter", () ->
                Long.valueOf(2).equals(ChatApp.valueAt("Chatlist/" + SARA_UID + "/" + HALA_UID + "/messagesCounter")));
        // The answer must be the last message in SARA's copy of the conversation.
        List<Map<String, Object>> saraCopy = ChatApp.messages("Messages_Table", SARA_UID, HALA_UID);
        assertEquals("Booked, see you Friday.", saraCopy.get(saraCopy.size() - 1).get("message"));
    }

    @Test
    public void aChatWhoseAssistantAccountIsGoneLeavesTheOthersListed() {
        ChatApp.logIn(ChatApp.SARA);
        // an earlier chat with an assistant whose account was since removed (no Users record)
        Map<String, Object> gone = new HashMap<>();
        // The Chatlist entry under SARA has only id, message, type and time. Its uid has no Users
        // record, yet the salon row must still be listed with its last message.
        gone.put("id", "uGoneAssistant0000000000009");
        gone.put("message", "See you next week.");
        gone.put("messageType", "normalMessage");
        gone.put("time", ServerValue.TIMESTAMP);
        FirebaseDatabase.getInstance().getReference("Chatlist").child(SARA_UID).child("uGoneAssistant0000000000009").setValue(gone);

        RecyclerView chats = ChatApp.chatsTab(R.id.ll_assistant_chat);
        assertTrue(AppStart.shownTexts(AppStart.row(chats, SALON), false).contains(LAST));
    }
}
