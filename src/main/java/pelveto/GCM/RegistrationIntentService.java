package pelveto.GCM;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torroro.ishop.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Fetches the FCM token on its worker thread, subscribes to TOPICS, records the outcome in default
 * shared preferences and then broadcasts "registrationComplete".
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * Shared by the service and getDeviceToken; null until a fetch returns a value.
     */
    public static String DeviceToken;
    private static final String[] TOPICS = {"global"};

    /**
     * IntentService uses this name for its worker thread.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {

            DeviceToken = FirebaseInstanceId.getInstance().getToken();

            // One retry only; if it also returns null, DeviceToken stays null and the flag is
            // stored as false.
            if(DeviceToken==null)
                DeviceToken = FirebaseInstanceId.getInstance().getToken();

            // Concatenating with "" logs the text "null" instead of throwing when the token is
            // missing.
            Log.v("fcm token", DeviceToken + "");

            // Subscribe to topic channels
            subscribeTopics();

            // You should store a boolean that indicates whether the generated token has been
            // sent to your server. If the boolean is false, send the token to your server,
            // otherwise your server should have already received the token.
            sharedPreferences.edit().putBoolean(getResources().getString(R.string.gcm_sent_token), DeviceToken != null).apply();
        } catch (Exception e) {

            // If an exception happens while fetching the new token or updating the subscription,
            // always resit false so that once connection is established it will test again.
            sharedPreferences.edit().putBoolean(getResources().getString(R.string.gcm_sent_token), false).apply();
        }

        // Sent on success and on failure alike, so receivers must read the gcm_sent_token flag to
        // learn the outcome.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }


    /**
     * Returns the FCM token. On the first call the token is fetched, the topics are subscribed
     * and the registration result is stored and broadcast.
     */
    public static String getDeviceToken(Context mContext){

        // Any null token, including one left by a failed fetch, triggers a fresh fetch and another
        // broadcast on the next call.
        if(DeviceToken==null){

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            try {
                DeviceToken = FirebaseInstanceId.getInstance().getToken();

                if(DeviceToken==null)
                    DeviceToken = FirebaseInstanceId.getInstance().getToken();

                Log.v("fcm token", DeviceToken + "");

                // Subscribe to topic channels
                subscribeTopics();

                // You should store a boolean that indicates whether the generated token has been sent to your server.
                // If the boolean is false, send the token to your server, otherwise your server should have already received the token.
                sharedPreferences.edit().putBoolean(mContext.getResources().getString(R.string.gcm_sent_token), DeviceToken != null).apply();

            } catch (Exception e) {

                // If an exception happens while fetching the new token or updating the subscription,
                // always resit false so that once connection is established it will test again.
                sharedPreferences.edit().putBoolean(mContext.getResources().getString(R.string.gcm_sent_token), false).apply();
            }

            Intent registrationComplete = new Intent("registrationComplete");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(registrationComplete);
        }

        // May still be null if both fetch attempts returned null or an exception was caught.
        return DeviceToken;
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     */
    private static void subscribeTopics() {
        // Each call subscribes again; the topic names come only from TOPICS.
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }
}
