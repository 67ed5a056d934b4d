/*
 * Wraps a Context to supply chat notifications on one fixed channel: the constructor registers the
 * channel on API 26 and later, getManager fetches the system NotificationManager once and caches
 * it, and getOreoNotification returns a builder already bound to that channel. Callers must check
 * the SDK level before calling getOreoNotification, since @TargetApi only silences lint.
 */
package com.torroro.ishop.chat.Notifications;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;

import com.torroro.ishop.R;

public class OreoNotification extends ContextWrapper {

    private NotificationManager notificationManager;

    public static final String CHANNEL_ID = "com.torroro.aroundtown";
    public static final String CHANNEL_NAME = "com.torroro.aroundtown.chatAndInbox";


    public OreoNotification(Context base) {
        super(base);


        // Channels exist only from API 26. Creating a channel whose ID already exists leaves the
        // user's settings for it unchanged, so building this class again does not reset them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID
                , CHANNEL_NAME
                , NotificationManager.IMPORTANCE_DEFAULT);

        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(true);
        // On a secure lock screen the notification is shown but its content is hidden.
        notificationChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(notificationChannel);
    }

    public NotificationManager getManager() {

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public android.app.Notification.Builder getOreoNotification(String title, String body, PendingIntent pendingIntent, Uri sounduri, String headerText) {
        // setAutoCancel(true) removes the notification when the user taps it.
        return new android.app.Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.launcher)
                .setSound(sounduri)
                .setAutoCancel(true);

    }


}
