/*
 * Feeds FCM messages straight into GCMIntentService.onMessageReceived and reads what they produce
 * from Robolectric's shadow NotificationManager. Every test logs in first and clears the
 * notifications shown so far. The offer test follows the notification's content intent into
 * ActivitySplash and checks that the main screen opens on the inbox tab. Another test turns pushes
 * off in the default preferences. The chat test lists the app's process as cached, so the message
 * arrives with the app in the background.
 */
package com.torroro.ishop.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;
import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import pelveto.GCM.GCMIntentService;
import pelveto.fragmentTabs.TabActivityMainHolder;

/** A pushed offer reaches a logged-in user as a notification that opens the app on the inbox. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * The system notification service, fetched again after each test's login.
     */
    private NotificationManager notifications;

    @Before
    public void logIn() {
        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        notifications = (NotificationManager) AppStart.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears whatever logging in may have shown, so each test's count of notifications starts
        // from zero.
        notifications.cancelAll();
    }

    private void push() {
        // A fresh service is built for each push, with Robolectric's application as its context.
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("type", "offer")
                .addData("offerId", "12")
                .addData("data_body", "Two coffees for one today")
                .build());
        AppStart.waitUntil("the push to be handled", () -> true);
    }

    @Test
    public void anOfferIsShownAndOpensTheApp() {
        push();

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Exactly one notification is expected: this push's, since the setup cleared the rest.
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Two coffees for one today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads back the intent the PendingIntent wraps, without sending it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ActivitySplash.class.getName(), open.getComponent().getClassName());
        // The "Open_Store" action and the "Type" extra are what the splash screen receives from
        // the tap, which the lines below replay.
        assertEquals("Open_Store", open.getAction());
        assertEquals("offer", open.getStringExtra("Type"));

        // tapped: the app opens on the inbox
        Robolectric.buildActivity(ActivitySplash.class, open).setup();
        // next returns the activity the splash screen went on to start.
        AppStart.next(TabActivityMainHolder.class);
        assertEquals("INBOX", TabActivityMainHolder.tabHost.getCurrentTabTag());
    }

    @Test
    public void nothingIsShownWhenNotificationsAreOffInSettings() {
        // A false "push_notification" in the default preferences stands for the settings switch
        // being off. commit writes it at once, before the push arrives.
        PreferenceManager.getDefaultSharedPreferences(AppStart.app()).edit().putBoolean("push_notification", false).commit();
        push();

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aLiveChatMessageWhileTheAppIsInTheBackgroundIsShown() {
        // The Firebase user has to exist before its uid can go into the message's "sented" field.
        AppStart.waitUntil("the Firebase sign-in", () -> FirebaseAuth.getInstance().getCurrentUser() != null);
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // the app is in the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(AppStart.app().getPackageName(), 1, null);
        // IMPORTANCE_CACHED lists the app's only process as not in the foreground. setProcesses
        // replaces the list that ActivityManager reports.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) AppStart.app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        // a store assistant answers; the push names the assistant's Firebase uid, here one with ten digits
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
        // "sented" carries the signed-in user's uid, "user" the assistant's uid, and "identifier"
        // the assistant's e-mail.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("type", "chat")
                .addData("user", "q7Rk2Lm9Xw4Tz8Vb1Nc5Hd3Jf6Gp0")
                .addData("sented", me)
                .addData("title", "Cafe Jabal")
                .addData("body", "Your table is ready")
                .addData("identifier", "assistant@example.com")
                .build());
        AppStart.waitUntil("the push to be handled", () -> true);

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // The chat message gives exactly one notification, with the push's body as its text.
        assertEquals(1, shown.size());
        assertEquals("Your table is ready", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
