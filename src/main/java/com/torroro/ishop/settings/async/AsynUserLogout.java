/*
 * Logs the current user out. A progress dialog shows while the logout API is called in the
 * background with the device id. After that, every step runs whatever the server returned: the ads
 * Room database, the MyPrefs preferences, notifications, user and inbox data in DBController2, the
 * cached profile and the shared counters are cleared. An analytics event is sent, the landing
 * screen is opened and the launcher badge is reset. setUserOnlineStatus writes an online or
 * offline marker for the Firebase user and then signs out of Firebase and Google.
 */
package com.torroro.ishop.settings.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import androidx.room.Room;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsDatabase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

/**
 * The execute arguments are not read; the device id comes from the constructor.
 */
public class AsynUserLogout extends AsyncTask<String, Void, JSONObject> {
    SharedPreferences.Editor editor;

    private Dialog Pd;
    private Activity activity;
    private String deviceId;
    SharedPreferences sharedpreferences;


    public AsynUserLogout(Activity activity, String deviceId) {
        this.activity = activity;

        this.deviceId = deviceId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new ProgressDialog(activity);
        Pd.show();
        Pd.setContentView(R.layout.dialog_progressdialog_1);
        Pd.setCancelable(false);
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject jsonObject = null;
        try {

            // Any exception is logged and swallowed, leaving jsonObject null for onPostExecute.
            jsonObject = API_Methods.getInstance(activity, new AsynUserLogout(activity, deviceId)).putUserLogout(deviceId);

        } catch (Exception ex) {
            Log.v("MCN Error", "**Error Upadting user Profile **");
        }

        return jsonObject;

    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        // The dialog is dismissed only while the activity is not destroyed.
        if (Pd != null && Pd.isShowing() && !activity.isDestroyed()) {
            Pd.dismiss();
        }
        // allowMainThreadQueries is needed because onPostExecute runs on the main thread, where
        // Room otherwise refuses database work.
        AdsDatabase adsDatabase = Room.databaseBuilder(activity, AdsDatabase.class, "ADS_DATA_BASE").allowMainThreadQueries().build();

        // jsonObject is never examined, so the local cleanup from here on also runs after a failed
        // or null API result.
        adsDatabase.getItemDAO().deleteAll();
        adsDatabase.close();
        activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("IsLoggedIn", false).apply();
        Utils.handleFirebaseAndGoogleLogout(activity);
        // editor.clear() removes every key in MyPrefs, including the IsLoggedIn value written
        // above.
        sharedpreferences = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.clear();
        editor.apply();


        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        DBController2.getInstance().deleteAllUserData();
        SharedData.getInstance(activity).setUserProfile(null);

        // These shared static counters are reset so the next session starts with zero counts, and
        // logoutClicked records that a logout took place.
        SharedData.inboxCounter = 0;
        SharedData.liveChatCounter = 0;
        SharedData.logoutClicked = true;


        // The analytics event carries an empty label and a value of 0.
        SystemController.getInstance(activity).gtmPushEvent(activity,
                "Settings Profile Logout",
                "Settings",
                "My Profile",
                "",
                0);
        DBController2.getInstance().deleteAllInbox();


        Intent i = new Intent(activity, ActivityLanding.class);
        activity.startActivity(i);
        // Activity.class.getSimpleName() is the fixed string "Activity", so this preferences file
        // name does not depend on which activity runs the task.
        SharedPreferences badgePrefs = activity.getSharedPreferences(
                Activity.class.getSimpleName(),
                Context.MODE_PRIVATE);

        // The badge is removed, the stored counts are set to 0, and then a count of 0 is applied.
        ShortcutBadger.removeCount(activity);
        badgePrefs.edit().putInt("notificationNumber", 0).putInt("badgeCount", 0).apply();
        ShortcutBadger.applyCount(activity, 0);


    }

    /**
     * Sets the isOnLine child under Users/<uid> in the Firebase Realtime Database, then signs out.
     */
    public void setUserOnlineStatus(boolean value) {


        // Requires a signed-in Firebase user, because getCurrentUser() is dereferenced here and
        // again below.
        if (FirebaseAuth.getInstance().getCurrentUser().getUid() != null) {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance()
                    .getReference("Users")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid());

            HashMap<String, Object> hashMap = new HashMap<>();
            // true stores "online" and false stores "offline".
            if (value) {
                hashMap.put("isOnLine", "online");

            } else {
                hashMap.put("isOnLine", "offline");

            }

            // updateChildren changes only the isOnLine key and leaves the user's other children as
            // they are.
            databaseReference.updateChildren(hashMap);
        }

        // The sign-out runs right after the write is started; the write is not awaited.
        Utils.handleFirebaseAndGoogleLogout(activity);


    }
}
