/*
 * Drives one push from send to open. It logs in as SARA, has the partner write a message, and
 * sends a push through the app's own notification API client on a background thread. It then
 * delivers the pending push, checks the one notification's title and text, and opens the
 * conversation from the intent that the notification's tap would start. The notification manager
 * is cleared first so that the later count sees only this push.
 */
package com.torroro.ishop.chat;

import static com.torroro.ishop.chat.ChatApp.OMAR_UID;
import static com.torroro.ishop.chat.ChatApp.SARA_UID;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.standin.PushChannel;
import com.torroro.ishop.R;
import com.torroro.ishop.chat.APIService;
import com.torroro.ishop.chat.Notifications.Client;
import com.torroro.ishop.chat.Notifications.Data;
import com.torroro.ishop.chat.Notifications.Sender;
import com.torroro.ishop.chat.activities.IndividualsMessagingActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A new message from another user arrives as a push; its notification opens the conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {

    @Test
    public void theNotificationOfANewMessageOpensTheConversation() throws Exception {
        ChatApp.logIn(ChatApp.SARA);
        NotificationManager notifications = (NotificationManager) AppStart.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first keeps the later size check of 1 about this push alone.
        notifications.cancelAll();

        // Omar's app: the message, then the push to this device (what IndividualsMessagingActivity sends an Android device)
        ChatApp.omarWrites("Are you still coming tonight?");
        // The Data fields mirror the payload the messaging screen sends, and the assertions below
        // expect its title and body to reappear in the notification.
        Data data = new Data();
        data.setPartnerId(OMAR_UID);
        data.setBody("Are you still coming tonight?");
        data.setUserName("Omar Khalil");
        data.setTitle("Omar Khalil");
        data.setSented(SARA_UID);
        data.setPartnerEmail("omar@example.com");
        data.setType("individualsChat");
        data.setGroup(false);
        // The token is read from the push channel so that the Sender addresses this device.
        String token = PushChannel.token(AppStart.app());
        // execute is a blocking call, so it runs on its own thread and join waits for it. Any
        // exception is rethrown as an AssertionError so that a failed send fails the test instead
        // of dying silently on that thread.
        Thread omar = new Thread(() -> {
            try {
                Client.getClient("https://fcm.googleapis.com/").create(APIService.class)
                        .sendNotification(new Sender(data, token, "high")).execute();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        omar.start();
        omar.join();

        // deliverPending returns how many queued pushes it handed to the app, so exactly 1 means
        // only this send arrived. Handling is asynchronous, hence the wait that follows.
        assertEquals(1, PushChannel.deliverPending(AppStart.app()));
        AppStart.waitUntil("the push to be handled", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Omar Khalil", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Are you still coming tonight?", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The saved intent is what a tap starts. Building the activity from it alone checks that
        // its extras are enough to show the partner's name and the message.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(IndividualsMessagingActivity.class.getName(), open.getComponent().getClassName());
        IndividualsMessagingActivity chat = Robolectric.buildActivity(IndividualsMessagingActivity.class, open).setup().get();
        AppStart.waitUntil("Omar's name", () -> "Omar Khalil".equals(((TextView) chat.findViewById(R.id.username)).getText().toString()));
        ChatApp.showsMessage(chat, "Are you still coming tonight?");
    }
}
