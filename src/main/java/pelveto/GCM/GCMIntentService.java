/*
 * Receives Firebase Cloud Messaging token refreshes and data messages and turns them into backend
 * updates, database writes and system notifications. A new token goes to Configuration, to the
 * backend (the "isTokenUpdated" preference tracks confirmation) and to the Realtime Database, but
 * only while "IsLoggedIn" in "MyPrefs" is true. An incoming message passes the same login check,
 * then its "type" value routes it either to the inbox notification (sendNotification) or to one of
 * four chat senders, picked by OS version and whether the app process is in the foreground.
 * Counters for inbox, live chat and individual chat live both in SharedData statics and in
 * "MyPrefs", and getCounter's sum of the preference values drives the launcher badge and several
 * notification ids. Per-message fields such as Type, Message and isIndividualsChats are set in
 * onMessageReceived and read by the senders, so the senders must run after onMessageReceived
 * assigns them.
 */
package pelveto.GCM;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.server.WebServiceApis;
import pelveto.system.SharedData;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.Notifications.OreoNotification;
import com.torroro.ishop.chat.activities.AssistantsMessagingActivity;
import com.torroro.ishop.chat.activities.IndividualsMessagingActivity;
import com.torroro.ishop.splash.activity.ActivitySplash;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import config.Configuration;

import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Instance fields carry one message's state from onMessageReceived into the sender methods.
 * sharedPreferencesGeneral must be assigned before checkLoginWithOutActionForNotifications or
 * getCounter runs, and both entry points assign it first.
 */
public class GCMIntentService extends FirebaseMessagingService {

    /**
     * Created with the no-argument constructor, so it is bound to the thread that builds the
     * service, the main thread. It lets the tab counter refresh run there instead of on the thread
     * that delivers messages.
     */
    private Handler handler = new Handler();
    private static final String TAG = "MyGcmListenerService";
    /**
     * The background senders set this to true and the foreground senders set it to false. The
     * background ones also copy it into the intent as the "flageNotifcation" extra. Because it is
     * static, the last value written stays visible across service instances.
     */
    public static boolean flageNotifcation;
    Bundle bundle;
    SharedPreferences prefs;
    /**
     * Loaded from prefs, incremented and written back once for each inbox message; nothing in this
     * class resets it.
     */
    private  int notificationNumber;
    private  int badgeCount;
    /**
     * The raw "type" data value of the latest message. sendNotification forwards it as the "Type"
     * extra.
     */
    private  String Type;
    private  String Id;
    /**
     * Takes the "data_body" value. Since it is a field, a message without that key keeps the text
     * of an earlier message.
     */
    private  String Message;
    /**
     * Set only for chat messages. When true, the senders take their id from "partnerId" and open
     * IndividualsMessagingActivity; when false, they use "user" and AssistantsMessagingActivity.
     */
    private boolean  isIndividualsChats = false;
    /**
     * Default preferences; only "push_notification" is read from them.
     */
    SharedPreferences sharedPreferences;
    /**
     * The "MyPrefs" file. It holds "IsLoggedIn" and the three counters "Inbox", "LiveChat" and
     * "IndividualChat" that getCounter adds up.
     */
    SharedPreferences sharedPreferencesGeneral;

    boolean showNotification = false;
    /**
     * Static and reassigned by sendNotification and sendOreoBackgroundChatNotification. The other
     * senders declare their own local manager instead.
     */
    public static NotificationManager notificationManager;


    @Override
    public void onNewToken(String s) {
        // Preferences have to be loaded before the login check, because
        // checkLoginWithOutActionForNotifications reads sharedPreferencesGeneral.
        super.onNewToken(s);

        // get sharedpreference
        sharedPreferencesGeneral = this.getApplicationContext()
                .getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // When logged out the new token is not stored anywhere, so neither Configuration, the
        // backend nor Firebase sees it.
        if (!checkLoginWithOutActionForNotifications()) {
            return;
        }else{
            // The two updates start independently and neither depends on the other's result.
            updateTokenOnBackend(s);
            updateTokenOnFirebase(s);
        }



    }

    /**
     * Publishes the token globally, then asks the backend to store it; the "isTokenUpdated"
     * preference ends up true only after a successful call.
     */
    private void updateTokenOnBackend(String refreshedToken) {

        // Assigned before the network call, so the global token is current even when the request
        // later fails.
        Configuration.GENERAL_DEVICE_TOKEN = refreshedToken;

        // Marked as not updated until the backend confirms the new token
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isTokenUpdated", false).apply();

        // Runs asynchronously; the callback may arrive after this method has returned.
        WebServiceApis.getInstance(this).updateToken(refreshedToken, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {

                // Only this path leaves "isTokenUpdated" true.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("isTokenUpdated", true).apply();


            }

            @Override
            public void onFailure(String error) {

                // Writes false again, the same value set before the request, so a failed call
                // leaves the token marked as not updated.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("isTokenUpdated", false).apply();

            }
        });
    }

    /**
     * Writes the token under the signed-in user's uid, but only if that user already has a record
     * under "Users".
     */
    private void updateTokenOnFirebase(String refreshedToken) {

        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();


        // With no signed-in Firebase user there is no uid to write under, so nothing is written.
        if (firebaseUser == null || firebaseUser.getUid() == null) {
            return;
        }

        // A single read of Users/<uid>. Its only purpose is to check that the node exists before
        // anything is written.
        FirebaseDatabase.getInstance().getReference().child("Users").child(firebaseUser.getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // A missing user record means no write at all, so a token never creates a
                        // "Users" entry by itself.
                        if (dataSnapshot.exists()) {

                            // Stores the token at Tokens/<uid>/token.
                            FirebaseDatabase.getInstance().getReference("Tokens").child(firebaseUser.getUid())
                                    .child("token").setValue(refreshedToken);


                            // Marks the user's "device" field as "1" next to the token write.
                            FirebaseDatabase.getInstance().getReference("Users").child(firebaseUser.getUid())
                                    .child("device").setValue("1");

                        }


                    }

                    // If the read is cancelled the token is simply not written.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });


    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Runs for every data message. Message-specific fields are reassigned below, and stale
        // values remain where a key is missing.
        super.onMessageReceived   ( remoteMessage );


            // Both preference files are fetched again for each message before any of them is read.
            sharedPreferencesGeneral = this.getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Defaults to true, so a user who never touched the setting still gets notifications.
            showNotification = sharedPreferences.getBoolean("push_notification", true);
            // Must run after sharedPreferencesGeneral is assigned on the line above. A logged-out
            // user gets no counter change and no notification.
            if (!checkLoginWithOutActionForNotifications())
                return;


            // With notifications turned off the message is dropped entirely, and no counters
            // change either.
            if (showNotification) {

                // Looks for "data_body" without regard to case. If several keys match in different
                // cases, the one iterated last wins.
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    if (entry.getKey().toString().equalsIgnoreCase("data_body"))
                        Message = entry.getValue();
                }
                boolean liveChat = false;
                // A null type leaves liveChat false, so the message is handled as an inbox
                // notification.
                Type = remoteMessage.getData().get("type");
                if (Type != null) {
                    // contains is case-sensitive, so "individualsChat" does not match "chat" and
                    // needs its own test. For example, "individualsChat" gives liveChat true and
                    // isIndividualsChats true, while "chat" gives liveChat true and
                    // isIndividualsChats false.
                    if (Type.contains("chat") || Type.contains("individualsChat")) {
                        liveChat = true;
                        isIndividualsChats = Type.contains("individualsChat");


                    } else {
                        // An offer type takes "offerId" only when that key is present; otherwise
                        // Id keeps its previous value. Every other non-chat type takes
                        // "messageId".
                        if (Type.contains("offer")) {
                            if (remoteMessage.getData().containsKey("offerId"))
                                Id = remoteMessage.getData().get("offerId");
                        }
                            else
                            Id = remoteMessage.getData().get("messageId");




                    }
                }

                // Inbox path: bump the counters, refresh the tab counter, then post the
                // notification.
                if (!liveChat) {
                    // Activity.class.getSimpleName() is "Activity", so this file is named
                    // "Activity" and is separate from "MyPrefs".
                    this.prefs = getSharedPreferences(Activity.class.getSimpleName(), Context.MODE_PRIVATE);
                    this.notificationNumber = this.prefs.getInt("notificationNumber", 0);
                    this.badgeCount = this.prefs.getInt("badgeCount", 0);
                    // Each inbox message adds one to both counters, and apply writes them back
                    // without blocking.
                    this.notificationNumber++;
                    this.badgeCount++;
                    this.prefs.edit().putInt("notificationNumber", this.notificationNumber).putInt("badgeCount", this.badgeCount).apply();
                    // The in-memory inbox counter mirrors badgeCount, not the "Inbox" preference.
                    SharedData.inboxCounter = badgeCount;

                    // This is the inbox count that getCounter reads. It is tracked apart from
                    // badgeCount above.
                    sharedPreferencesGeneral.edit().putInt("Inbox", sharedPreferencesGeneral.getInt("Inbox", 0) + 1).apply();
                    // Posted to the main thread. Any exception from the static call is swallowed,
                    // so a failure there cannot stop the notification below.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                TabActivityMainHolder.handleMessagesCounter();
                            } catch (Exception ignore) {

                            }

                        }
                    });


                    // Runs after the "Inbox" increment, so getCounter already includes this
                    // message when it is used as the notification id.
                    sendNotification(Message);
                } else {

                        // The ternary picks which messaging screen's static showNotification flag
                        // to check. While that flag is true the chat message is neither counted
                        // nor shown.
                        if (isIndividualsChats ? !IndividualsMessagingActivity.showNotification : !AssistantsMessagingActivity.showNotification) {

                            // Used only by the assistants branch, to compare against the "sented"
                            // field.
                            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                            if (isIndividualsChats) {
                            // The counters go up before the notification is built, so the badge
                            // and setNumber include this message.
                            SharedData.individualsChatCounter ++;
                                sharedPreferencesGeneral.edit().putInt("IndividualChat", sharedPreferencesGeneral.getInt("IndividualChat", 0) + 1).apply();

                                // Android O and later need a notification channel, which only the
                                // Oreo senders create.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                                    // Foreground delivery opens the messaging screen directly;
                                    // background delivery may go through the splash screen.
                                    if (isAppOnForeground(getApplicationContext()))
                                        sendOreoForegroundChatNotification(remoteMessage);
                                    else
                                        sendOreoBackgroundChatNotification(remoteMessage);
                                } else {
                                    if (isAppOnForeground(getApplicationContext()))
                                        sendForegroundChatNotification(remoteMessage);
                                    else
                                        sendBackgroundChatNotification(remoteMessage);
                                }
                            } else {

                                // "sented" and "user" come from the message data; "currentuser"
                                // comes from the "PREFS" file and defaults to "none".
                                String sented = remoteMessage.getData().get("sented");
                                String user1 = remoteMessage.getData().get("user");
                                SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                                String currentuser = prefs.getString("currentuser", "none");
                                // The live chat counters increase even when the check below
                                // suppresses the notification.
                                SharedData.liveChatCounter  ++ ;
                                sharedPreferencesGeneral.edit().putInt("LiveChat", sharedPreferencesGeneral.getInt("LiveChat", 0) + 1).apply();


                                // A notification appears only when "sented" equals the signed-in
                                // uid and "currentuser" differs from "user". For example, if
                                // "sented" is the own uid and both "user" and "currentuser" are
                                // "abc", the message is counted but not shown.
                                if (user != null && sented.equals(user.getUid()) && !currentuser.equals(user1)) {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                        if (isAppOnForeground(getApplicationContext()))
                                            sendOreoForegroundChatNotification(remoteMessage);
                                        else
                                            sendOreoBackgroundChatNotification(remoteMessage);

                                    } else {

                                        if (isAppOnForeground(getApplicationContext()))
                                            sendForegroundChatNotification(remoteMessage);
                                        else
                                            sendBackgroundChatNotification(remoteMessage);

                                    }
                                }

                            }
                        }
                }
        }
    }

    /**
     * Returns the stored "IsLoggedIn" value, which defaults to false when unset.
     */
    public boolean checkLoginWithOutActionForNotifications() {
        if (sharedPreferencesGeneral.getBoolean("IsLoggedIn", false)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Posts the inbox notification. Its id and PendingIntent request code are both the current
     * getCounter total.
     */
    private void sendNotification(String message) {



        // The title comes from the app_name string in the library resource class R of
        // com.wang.avi.
        String title = getString(com.wang.avi.R.string.app_name);
        String text = message;
        Uri alarmSound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Tapping the notification opens ActivitySplash with the action "Open_Store" and the
        // message type as the "Type" extra.
        Intent intent = new Intent(this, ActivitySplash.class);
        intent.setAction("Open_Store");
        intent.putExtra("Type", Type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the counter total, so a later message with a higher total gets its
        // own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when a code repeats, and
        // FLAG_ONE_SHOT allows the intent to fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, getCounter(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        try {
            // The channel builder constructor exists only from Android O onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Api level OREO and above

        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.bigText(text);
        alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // The channel id given here has to match the id of the channel created below.
        Notification.Builder builder = new Notification.Builder(this, "Check app inbox")
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setStyle(bigTextStyle)
                .setContentText(text)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, R.color.COLOR_THEME))
                .setSound(alarmSound)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent);


                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Created every time. For an id that already exists, Android keeps the existing
                // channel and the user's settings for it.
                NotificationChannel mChannel = new NotificationChannel("Check app inbox", "channel", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(mChannel);
                // Using the total as the id means a new message posts a new notification instead
                // of replacing the last one. For example, LiveChat 2, IndividualChat 0 and Inbox 3
                // give id 5.
                notificationManager.notify(getCounter(), builder.build());
                // The launcher badge shows the same total.
                ShortcutBadger.applyCount(getApplicationContext(), getCounter());


            } else {
                //Below api level OREO
                alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(text);

                // The context-only NotificationCompat constructor takes no channel, which is why
                // this branch runs only below O.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(getNotificationIcon())
                        .setContentTitle(title)
                        .setStyle(bigTextStyle)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setColor(ContextCompat.getColor(this, R.color.COLOR_THEME))
                        .setSound(alarmSound)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent);


                notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                notificationManager.notify(getCounter(), notificationBuilder.build());
                ShortcutBadger.applyCount(getApplicationContext(), getCounter());


            }
        } catch (Exception e) {
            // Any failure while building or posting is printed, and the notification is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Picks the white notification icon on Lollipop and later, and the launcher icon on older
     * versions.
     */
    private int getNotificationIcon() {
        boolean whiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return whiteIcon ? R.drawable.launcher_notification_white : R.drawable.launcher;
    }


    /**
     * On O and later, posts a chat notification while the app process is not in the foreground.
     * Its id comes from the conversation, so a newer message from the same partner or sender
     * replaces the older one.
     */
    private void sendOreoBackgroundChatNotification(RemoteMessage remoteMessage) {

        String user = remoteMessage.getData().get("user");
        String icon = remoteMessage.getData().get("icon");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        // Stays 0 only if neither branch below assigns it.
        int notifyId = 0;

        boolean isGroup = false;

        remoteMessage.getNotification();

        // Set before the intent is built, so the extra added further down is true.
        flageNotifcation = true;

        Intent intent;

        // When the tab holder reports background, the messaging screen opens directly and the flag
        // is cleared; otherwise the intent goes to ActivitySplash.
        if (TabActivityMainHolder.isbackground) {
            if (isIndividualsChats)
                intent  = new Intent(this, IndividualsMessagingActivity.class);
            else
                intent = new Intent(this, AssistantsMessagingActivity.class);

            TabActivityMainHolder.isbackground = false;
        }

        else
            intent = new Intent(this, ActivitySplash.class);
        if (isIndividualsChats) {
            //If length is more than 9 then it exceeds int boundaries so we reduce its length
            String id = (remoteMessage.getData().get("partnerId")).replaceAll("[\\D]", "");
            // "partnerId" must be present and contain a digit, or this line throws. For example,
            // the digits "1234567890123" are cut to their first nine, giving 123456789.
            notifyId = Integer.parseInt(id.length() > 9 ? id.substring(0, 9) : id);



            // All three branches set the same title and icon from "userName" and "userImageUrl";
            // only isGroup differs, and it is true only for the exact string "true".
            if (remoteMessage.getData().get("isGroup")!=null) {
                if (remoteMessage.getData().get("isGroup").equals("true")) {
                        isGroup =true;
                        title = remoteMessage.getData().get("userName");
                        icon = remoteMessage.getData().get("userImageUrl");
                } else {
                    isGroup=false;
                    title = remoteMessage.getData().get("userName");
                    icon = remoteMessage.getData().get("userImageUrl");
                }
            }
            else {

                title = remoteMessage.getData().get("userName");
                icon = remoteMessage.getData().get("userImageUrl");
                isGroup=false;
            }
            // These extras are the ones IndividualsMessagingActivity receives for this partner.
            intent.putExtra("isIndividuals", true);
            intent.putExtra("partnerId", remoteMessage.getData().get("partnerId"));
            intent.putExtra("partnerEmail", remoteMessage.getData().get("partnerEmail"));
            intent.putExtra("userName", remoteMessage.getData().get("userName"));
            intent.putExtra("chatImageUrl", remoteMessage.getData().get("userImageUrl"));
            intent.putExtra("isGroup", isGroup);
            intent.putExtra("groupName", remoteMessage.getData().get("groupName"));

        } else {
            // Only the last nine digits are kept, so parseInt cannot overflow, and an id below
            // 1000000000 keeps its value (uids differing only at the end keep apart). A "user" with
            // no digits gives 0.
            notifyId = senderNotifyId(user);
            intent.putExtra("userid", remoteMessage.getData().get("identifier"));
            intent.putExtra("customerID", remoteMessage.getData().get("customerId"));
            intent.putExtra("chatAssistantID", remoteMessage.getData().get("chatAssistantId"));
            intent.putExtra("chatImageUrl", remoteMessage.getData().get("userImageUrl"));

            // Falls back to "title" for the store name when "Storename" is absent.
            if (remoteMessage.getData().get("Storename") != null)
                intent.putExtra("storeName", remoteMessage.getData().get("Storename"));
            else
                intent.putExtra("storeName", remoteMessage.getData().get("title"));
            intent.putExtra("branchIsActive", remoteMessage.getData().get("branchIsActive"));
            intent.putExtra("isActive", remoteMessage.getData().get("IsActive"));

        }

        // Tells the opened screen that this notification came from the background path.
        intent.putExtra("flageNotifcation", flageNotifcation);
        // setFlags replaces any earlier flags; only SINGLE_TOP is set here.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The request code is the conversation id, so each partner or sender gets its own
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,notifyId,intent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);



            if (notifyId <= 0)
                notifyId = 0;

            // OreoNotification builds the Notification.Builder from the title, body, intent, sound
            // and icon URL.
            OreoNotification oreoNotification = new OreoNotification(GCMIntentService.this);
            Notification.Builder builder = oreoNotification.getOreoNotification(title,body,pendingIntent,defaultSound,icon);
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The same channel id and name are used by the foreground Oreo sender, so both chat
            // paths share one channel.
            NotificationChannel mChannel = new NotificationChannel("com.torroro.aroundtown", "com.torroro.aroundtown.chatAndInbox", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
            // A repeated notifyId replaces that conversation's earlier notification.
            notificationManager.notify(notifyId,builder.build());
            // The badge shows getCounter's total of all three counters.
            ShortcutBadger.applyCount(getApplicationContext(), getCounter());




    }

    /**
     * On O and later, posts a chat notification while the app process is in the foreground. It
     * always opens the messaging screen in a new task.
     */
    private void sendOreoForegroundChatNotification(RemoteMessage remoteMessage) {



        String user = remoteMessage.getData().get("user");
        String PartnerId = remoteMessage.getData().get("PartnerId");
        String icon =  remoteMessage.getData().get("icon");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");

        ((NotificationManager) this.getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        remoteMessage.getNotification();
        // False marks the foreground path, but this method does not put it into the intent.
        flageNotifcation = false;
        int notifyId = 0 ;
        boolean isGroup = false;
        Intent intent;

        if (isIndividualsChats) {

            //convert string PartnerId to integer to use in id notification
            String id = (remoteMessage.getData().get("partnerId")).replaceAll("[\\D]", "");

            //If length is more than 9 then it exceeds int boundaries so we reduce its length
            notifyId = Integer.parseInt(id.length() > 9 ? id.substring(0, 9) : id);

            // The individuals screen is opened directly, with no splash screen in between.
            intent= new Intent(this,IndividualsMessagingActivity.class);


            // As in the background sender, only isGroup depends on "isGroup"; the title and icon
            // always come from "userName" and "userImageUrl".
            if (remoteMessage.getData().get("isGroup")!=null) {
                if (remoteMessage.getData().get("isGroup").equals("true")) {
                    isGroup = true;
                    title = remoteMessage.getData().get("userName");
                    icon = remoteMessage.getData().get("userImageUrl");
                } else {
                    isGroup=false;
                    title = remoteMessage.getData().get("userName");
                    icon = remoteMessage.getData().get("userImageUrl");
                }
            }
            else {
                isGroup=false;
                title = remoteMessage.getData().get("userName");
                icon = remoteMessage.getData().get("userImageUrl");
            }


            intent.putExtra("isIndividuals", true);
            intent.putExtra("partnerId", remoteMessage.getData().get("partnerId"));
            intent.putExtra("partnerEmail", remoteMessage.getData().get("partnerEmail"));
            intent.putExtra("userName", remoteMessage.getData().get("userName"));
            intent.putExtra("chatImageUrl", remoteMessage.getData().get("userImageUrl"));
            intent.putExtra("isGroup", isGroup);
            intent.putExtra("groupName", remoteMessage.getData().get("groupName"));

        } else {
            // The cast keeps only the low 32 bits of the long, so large ids wrap around. For
            // example, 3000000000 becomes -1294967296. The check below posts that as 0, while the
            // PendingIntent request code keeps the wrapped value. A "user" with no digits gives 0.
            String userDigits = user.replaceAll("[\\D]", "");
            // "user" must not be null. The 0 case avoids parsing an empty string.
            notifyId = userDigits.isEmpty() ? 0 : (int) Long.parseLong(userDigits);
            intent = new Intent(this, AssistantsMessagingActivity.class);
            intent.putExtra("userid", remoteMessage.getData().get("identifier"));
            intent.putExtra("customerID", remoteMessage.getData().get("customerId"));
            intent.putExtra("chatAssistantID", remoteMessage.getData().get("chatAssistantId"));
            intent.putExtra("chatImageUrl", remoteMessage.getData().get("userImageUrl"));
            if (remoteMessage.getData().get("Storename") != null)
                intent.putExtra("storeName", remoteMessage.getData().get("Storename"));
            else
                intent.putExtra("storeName", remoteMessage.getData().get("title"));
            intent.putExtra("branchIsActive", remoteMessage.getData().get("branchIsActive"));
            intent.putExtra("isActive", remoteMessage.getData().get("IsActive"));
        }

        // SINGLE_TOP is set first because setFlags overwrites; NEW_TASK is then added on top of
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // ACTION_MAIN with CATEGORY_LAUNCHER gives the intent the same action and category as a
        // launcher start.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // Created before the id is clamped below, so it uses the unclamped id.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (notifyId <= 0)
            notifyId = 0;

        OreoNotification oreoNotification = new OreoNotification(GCMIntentService.this);
        Notification.Builder builder = oreoNotification.getOreoNotification(title,body,pendingIntent,defaultSound,icon);

        // A local variable, so the static notificationManager field is left unchanged here.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel("com.torroro.aroundtown", "com.torroro.aroundtown.chatAndInbox", NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(mChannel);

        // Posted on the shared chat channel created just above.
        notificationManager.notify(notifyId,builder.build());
        ShortcutBadger.applyCount(getApplicationContext(), getCounter());

    }


    /** The digits of a sender's "user" id, its last nine at most (0 when it has none). */
    private static int senderNotifyId(String user) {
        // Strips everything but digits; a null "user" makes this throw.
        String userDigits = user.replaceAll("[\\D]", "");
        // Keeps the last nine digits, so parseInt always fits in an int. For example,
        // "u12345678901" has the digits "12345678901", which become 345678901.
        return userDigits.isEmpty() ? 0 : Integer.parseInt(userDigits.length() > 9 ? userDigits.substring(userDigits.length() - 9) : userDigits);
    }

    /**
     * Adds the three counters in "MyPrefs". For example, LiveChat 2, IndividualChat 1 and Inbox 4
     * give 7, which is used for the badge, setNumber and the inbox notification's id and request
     * code.
     */
    public int getCounter() {

        int count=0;
        // Missing keys count as 0, so a fresh install gives 0.
        count = count + sharedPreferencesGeneral.getInt("LiveChat", 0)  + sharedPreferencesGeneral.getInt("IndividualChat", 0) + sharedPreferencesGeneral.getInt("Inbox", 0);
        return count;
    }



    /**
     * Posts the pre-Oreo background chat notification. Unlike sendOreoBackgroundChatNotification, it clears all
     * existing notifications first.
     */
    private void sendBackgroundChatNotification(RemoteMessage remoteMessage) {
        ((NotificationManager) this.getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).cancelAll();

        remoteMessage.getNotification();

        String user = remoteMessage.getData().get("user");
        String icon = remoteMessage.getData().get("icon");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");

        // Set before the intent is built, so the extra below carries true.
        flageNotifcation = true;

        int notifyId = 0;

        // The partnerId id is capped at its first nine digits, the "user" id at its last nine; a
        // "user" with no digits gives 0.
        if (isIndividualsChats) {
            //If length is more than 9 then it exceeds int boundaries so we reduce its length
            String id = (remoteMessage.getData().get("partnerId")).replaceAll("[\\D]", "");
            // Same rule as the other partnerId parsers: the first nine digits are kept, and a
            // missing or digitless "partnerId" throws.
            notifyId = Integer.parseInt(id.length() > 9 ? id.substring(0, 9) : id);
        } else {
            notifyId = senderNotifyId(user);
        }

        Intent intent;

        // Unlike sendOreoBackgroundChatNotification, this method does not clear the flag.
        if (TabActivityMainHolder.isbackground) {

            // Opens the matching messaging screen when the tab holder reports background, and
            // ActivitySplash otherwise.
            if (isIndividualsChats)
                intent = new Intent(this, IndividualsMessagingActivity.class);
            else
                intent = new Intent(this, AssistantsMessagingActivity.class);
        } else
            intent = new Intent(this, ActivitySplash.class);

        if (isIndividualsChats) {
            boolean isGroup = false;

            if (remoteMessage.getData().get("isGroup") != null) {
                if (remoteMessage.getData().get("isGroup").equals("true")) {
                    isGroup = true;
                    title = remoteMessage.getData().get("userName");
                    icon = remoteMessage.getData().get("userImageUrl");
                } else {
                    isGroup = false;
                    title = remoteMessage.getData().get("userName");
                    icon = remoteMessage.getData().get("userImageUrl");
                }
            } else {

                title = remoteMessage.getData().get("userName");
                icon = remoteMessage.getData().get("userImageUrl");
                isGroup = false;
            }


            // The same extras as the other individuals senders, so the screen reads the same keys
            // whichever path opened it.
            intent.putExtra("isIndividuals", true);

            intent.putExtra("partnerId", remoteMessage.getData().get("partnerId"));
            intent.putExtra("partnerEmail", remoteMessage.getData().get("partnerEmail"));
            intent.putExtra("userName", remoteMessage.getData().get("userName"));
            intent.putExtra("chatImageUrl", remoteMessage.getData().get("userImageUrl"));
            intent.putExtra("isGroup", isGroup);
            intent.putExtra("groupName", remoteMessage.getData().get("groupName"));

        } else {

            intent.putExtra("userid", remoteMessage.getData().get("identifier"));
            intent.putExtra("customerID", remoteMessage.getData().get("customerId"));
            intent.putExtra("chatAssistantID", remoteMessage.getData().get("chatAssistantId"));
            intent.putExtra("chatImageUrl", remoteMessage.getData().get("userImageUrl"));

            if (remoteMessage.getData().get("Storename") != null)
                intent.putExtra("storeName", remoteMessage.getData().get("Storename"));
            else
            intent.putExtra("storeName", remoteMessage.getData().get("title"));
            intent.putExtra("branchIsActive", remoteMessage.getData().get("branchIsActive"));
            intent.putExtra("isActive", remoteMessage.getData().get("IsActive"));

        }
        intent.putExtra("flageNotifcation", flageNotifcation);
        // The action "Open_me" is set here, after the extras and before the flags.
        intent.setAction("Open_me");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Like the Oreo sender, the request code is the conversation id with FLAG_ONE_SHOT.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The app name is the content title, the sender title becomes the content text, and the
        // body is shown as one inbox-style line.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(com.wang.avi.R.string.app_name))
                .setSmallIcon(R.drawable.launcher)
                .setContentText(title)
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setStyle(new NotificationCompat.InboxStyle()
                        .addLine(body))
                .setNumber(getCounter())
                .setContentIntent(pendingIntent);

        // A negative id from parsing becomes 0 before posting.
        if (notifyId <= 0)
            notifyId = 0;

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Only the notification is posted, with no channel, so this path applies below O.
        notificationManager.notify(notifyId, builder.build());
        ShortcutBadger.applyCount(getApplicationContext(), getCounter());


    }


    /**
     * Pre-Oreo counterpart of sendOreoForegroundChatNotification, built with NotificationCompat. It clears all
     * notifications and opens the messaging screen directly.
     */
    private void sendForegroundChatNotification(RemoteMessage remoteMessage) {

        ((NotificationManager) this.getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        // These are the defaults; the individuals branch below replaces title and icon with
        // "userName" and "userImageUrl".
        String user = remoteMessage.getData().get("user");
        String icon = remoteMessage.getData().get("icon");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        int notifyId = 0;
        remoteMessage.getNotification();
        // False marks the foreground path, and this value is not copied into the intent.
        flageNotifcation = false;
        Intent intent;
        boolean isGroup = false;

        if (isIndividualsChats) {

            //convert string PartnerId to integer to use in id notification
            String id = (remoteMessage.getData().get("partnerId")).replaceAll("[\\D]", "");
            //If length is more than 9 then it exceeds int boundaries so we reduce its length
            notifyId = Integer.parseInt(id.length() > 9 ? id.substring(0, 9) : id);
            // In the foreground the messaging screen is always the target, never ActivitySplash.
            intent = new Intent(this, IndividualsMessagingActivity.class);
        } else {
            // Only the last nine digits of "user" are kept, so parseInt cannot overflow. A "user"
            // with no digits gives 0.
            notifyId = senderNotifyId(user);
            // The assistants screen receives the store and assistant extras set below.
            intent = new Intent(this, AssistantsMessagingActivity.class);
        }

        if (isIndividualsChats) {

            if (remoteMessage.getData().get("isGroup") != null) {
                if (remoteMessage.getData().get("isGroup").equals("true")) {
                    isGroup = true;
                    title = remoteMessage.getData().get("userName");
                    icon = remoteMessage.getData().get("userImageUrl");
                } else {
                    isGroup = false;
                    title = remoteMessage.getData().get("userName");
                    icon = remoteMessage.getData().get("userImageUrl");
                }
            } else {

                title = remoteMessage.getData().get("userName");
                icon = remoteMessage.getData().get("userImageUrl");
                isGroup = false;
            }

            intent.putExtra("isIndividuals", true);
            intent.putExtra("partnerId", remoteMessage.getData().get("partnerId"));
            intent.putExtra("partnerEmail", remoteMessage.getData().get("partnerEmail"));
            intent.putExtra("userName", remoteMessage.getData().get("userName"));
            intent.putExtra("chatImageUrl", remoteMessage.getData().get("userImageUrl"));
            intent.putExtra("isGroup", isGroup);
            intent.putExtra("groupName", remoteMessage.getData().get("groupName"));

        } else{
            intent.putExtra("userid", remoteMessage.getData().get("identifier"));
        intent.putExtra("customerID", remoteMessage.getData().get("customerId"));
        intent.putExtra("chatAssistantID", remoteMessage.getData().get("chatAssistantId"));
        intent.putExtra("chatImageUrl", remoteMessage.getData().get("userImageUrl"));

        if (remoteMessage.getData().get("Storename") != null)
            intent.putExtra("storeName", remoteMessage.getData().get("Storename"));
        else
        intent.putExtra("storeName", remoteMessage.getData().get("title"));
        intent.putExtra("branchIsActive", remoteMessage.getData().get("branchIsActive"));
        intent.putExtra("isActive", remoteMessage.getData().get("IsActive"));

    }
    // setFlags overwrites earlier flags, then NEW_TASK is added, which a start from a notification
    // outside an activity needs.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


    // Each conversation id gets its own one-shot PendingIntent.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    // Same layout as the pre-Oreo background sender: app name as title, sender as text, body as an
    // inbox line.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
            .setContentTitle(getString(com.wang.avi.R.string.app_name))
            .setSmallIcon(R.drawable.launcher)
            .setContentText(title)
            .setAutoCancel(true)
            .setSound(defaultSound)
            .setStyle(new NotificationCompat.InboxStyle()
                    .addLine(body))
            .setNumber(getCounter())
            .setContentIntent(pendingIntent);

        // Clamps a negative id to 0 before posting.
        if (notifyId <= 0)
        notifyId = 0;

    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // Posting again with the same conversation id replaces that conversation's earlier
    // notification.
    notificationManager.notify(notifyId, builder.build());
    ShortcutBadger.applyCount(getApplicationContext(), getCounter());


}





    /**
     * Reports background unless a foreground process lists this package in its pkgList. On KitKat
     * Watch and older it compares the package of the top activity in the most recent task instead.
     */
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                    for(String activeProcess : processInfo.pkgList){
                        if(activeProcess.equals(context.getPackageName())){
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // getRunningTasks(1) returns at most one task, and get(0) requires that at least one
            // is returned.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if(componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * True only when a process whose name equals the package name has foreground importance.
     * Secondary processes named "package:suffix" never match, and a null process list counts as
     * background.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // processName is compared, not pkgList, unlike isAppIsInBackground.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


}
