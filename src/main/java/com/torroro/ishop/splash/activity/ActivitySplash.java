package com.torroro.ishop.splash.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.torroro.ishop.R;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.models.cashe.realm.Language;
import com.torroro.ishop.settings.activity.ActivityLanguage;
import com.torroro.ishop.splash.async.AsynCheckAppVersion;
import com.torroro.ishop.splash.async.AsyncGetAllData;
import com.torroro.ishop.splash.async.AsyncGetAppTranslations;
import com.torroro.ishop.splash.dialog.DialogForceUpdate;
import com.torroro.ishop.splash.dialog.DialogOptional;
import com.torroro.ishop.splash.service.CheckUpdatedContentService;
import com.torroro.ishop.tutorial.TutorialActivity;

import org.json.JSONObject;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.db.DBHelper2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

/**
 * The launcher. Restores the session token of a logged-in user, checks the app version with the
 * server (a forced update stops here; an optional one asks), then syncs the cached content
 * (AsyncGetAllData, which broadcasts START_LANDING when done), applies the saved language and opens
 * the tutorial on the first run, the landing screen, or the main tabs for a logged-in user (on the inbox when a notification
 * opened the app: action "Open_Store" with its "Type").
 */
public class ActivitySplash extends AppCompatActivity {

    /** The version of this build, sent to the version check. */
    public static final String APP_VERSION = "3.0.12";

    /** How many content syncs have answered since the app started. */
    public static int returnCount = 0;

    private Handler handler;
    private boolean routed;

    private final BroadcastReceiver startLandingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openNextScreen();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler = new Handler(Looper.getMainLooper());
        ContextCompat.registerReceiver(this, startLandingReceiver, new IntentFilter("START_LANDING"), ContextCompat.RECEIVER_NOT_EXPORTED);

        restoreSession();
        checkAppVersion();
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(startLandingReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        super.onDestroy();
    }

    private SharedPreferences myPrefs() {
        return getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    private boolean isLoggedIn() {
        SharedPreferences prefs = myPrefs();
        return prefs.getBoolean("IsLoggedIn", false) && prefs.getString("latestLoginToken", "").length() > 0;
    }

    /**
     * A user who logged in before keeps the token of that login for the server calls.
     */
    private void restoreSession() {
        if (isLoggedIn())
            API_Constants.HEADER_ACCESSTOKEN = myPrefs().getString("latestLoginToken", "");
    }

    private void checkAppVersion() {
        new AsynCheckAppVersion(this, APP_VERSION, handler) {
            @Override
            protected void onPostExecute(JSONObject data) {
                onAppVersion(data);
            }
        }.execute();
    }

    /**
     * data: {versionNumber, forceUpdate, optionalUpdate}; without an answer the app goes on.
     */
    private void onAppVersion(JSONObject data) {
        if (isFinishing())
            return;
        if (data != null && data.optBoolean("forceUpdate", false)) {
            new DialogForceUpdate(this, DBController2.getInstance().getTranslation("updateTitle"),
                    DBController2.getInstance().getTranslation("forceUpdateMessage"),
                    DBController2.getInstance().getTranslation("update"));
        } else if (data != null && data.optBoolean("optionalUpdate", false)) {
            new DialogOptional(this, DBController2.getInstance().getTranslation("updateTitle"),
                    DBController2.getInstance().getTranslation("optionalUpdateMessage"),
                    DBController2.getInstance().getTranslation("update"),
                    DBController2.getInstance().getTranslation("later"));
        } else {
            normalLogin();
        }
    }

    /**
     * Goes on without updating: syncs the cached content, which ends with START_LANDING.
     */
    public void normalLogin() {
        new AsyncGetAllData(this, true, handler).execute();
        startService(new Intent(this, CheckUpdatedContentService.class));
    }

    private void openNextScreen() {
        if (routed || isFinishing())
            return;
        routed = true;
        applySavedLanguage();
    }

    /**
     * The language kept in "AppLanguage" (else the device's), when the server has it: its locale
     * and direction, and, when the content sync brought another default, it is made the default
     * again and its translations are loaded before the next screen opens.
     */
    private void applySavedLanguage() {
        String code = SystemController.getInstance(this).getDeviceLanguage(this);
        Language language = DBHelper2.getInstance().getFirstByColVal(Language.class, "code", code);
        if (language == null) {
            startNextScreen();
            return;
        }
        // the device's own language (and its country) stays as it is
        if (!code.equals(getResources().getConfiguration().getLocales().get(0).getLanguage()))
            ActivityLanguage.applyLanguage(this, code, language.isRtl());
        if (language.isDefault()) {
            startNextScreen();
            return;
        }
        ActivityLanguage.setDefault(DBController2.getInstance().getAllLanguages(), language);
        new AsyncGetAppTranslations(this, false, String.valueOf(language.getId())) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                startNextScreen();
            }
        }.execute();
    }

    private void startNextScreen() {
        SharedData.getInstance(this);
        SharedData.gettitels(this);
        Intent next;
        if (isLoggedIn()) {
            next = new Intent(this, TabActivityMainHolder.class);
            TabActivityMainHolder.currentTabTag = "HOME";
            // a tapped offer / message notification opens the inbox on that kind
            if ("Open_Store".equals(getIntent().getAction()))
                next.putExtra("Type", getIntent().getStringExtra("Type"));
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("startTutorial", true)) {
            next = new Intent(this, TutorialActivity.class);
        } else {
            next = new Intent(this, ActivityLanding.class);
        }
        Log.v("ActivitySplash", "content synced (" + returnCount + "), opening " + next.getComponent().getShortClassName());
        startActivity(next);
        finish();
    }
}
