package com.torroro.ishop.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.splash.activity.ActivitySplash;
import com.torroro.ishop.tutorial.TutorialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * The start: the launcher syncs the content from the server and opens the tutorial on the first
 * run, the landing screen after it, the main tabs for a user who logged in before, in the language
 * the user chose; and the guest login from the landing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // freshStart waits for calls left over from an earlier test before resetting, and returns
        // the server so its data can be checked.
        server = AppStart.freshStart();
        context = ApplicationProvider.getApplicationContext();
    }

    @Test
    public void firstRunSyncsContentThenTutorialSkipsToLanding() throws Exception {
        // setup drives the splash through create, start and resume.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();

        // Waits until the splash starts a screen of this app, skipping intents with no component.
        Intent next = AppStart.nextStarted(splash);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // the texts came from the server's content sync
        assertEquals("Stores", DBController2.getInstance().getTranslation("Home_TAB_2"));
        // The last caching date stored in MyPrefs must equal the timeStamp of the server's
        // contentVersion row.
        assertEquals(server.db().one("contentVersion").get("timeStamp").getAsString(),
                context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("lastCachingUpdateDate", ""));

        // open builds the activity the intent names and idles the main looper, so its posted work
        // has run.
        TutorialActivity tutorial = AppStart.open(next);
        tutorial.findViewById(R.id.btnSkip).performClick();
        ActivityLanding landing = AppStart.open(AppStart.nextStarted(tutorial));

        assertEquals("Login", ((TextView) landing.findViewById(R.id.tvLogin)).getText().toString());
        assertEquals("Skip", ((TextView) landing.findViewById(R.id.tvContinue)).getText().toString());
        // With a default of true, this passes only if startTutorial was stored as false after the
        // skip.
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("startTutorial", true));
    }

    @Test
    public void laterRunOpensLandingAndGuestLoginOpensTheTabs() throws Exception {
        // Marks the tutorial as seen, so the splash must go to the landing screen instead.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("startTutorial", false).commit();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();

        Intent next = AppStart.nextStarted(splash);
        assertEquals(ActivityLanding.class.getName(), next.getComponent().getClassName());
        ActivityLanding landing = AppStart.open(next);

        // tvContinue is the landing's Skip row; tapping it continues as a guest.
        landing.findViewById(R.id.tvContinue).performClick();
        Intent tabs = AppStart.nextStarted(landing);

        assertEquals(TabActivityMainHolder.class.getName(), tabs.getComponent().getClassName());
        // the guest's session is the one the server opened
        JsonObject guest = server.userOfToken(API_Constants.HEADER_ACCESSTOKEN);
        // The server record behind the app's current access token must exist and be flagged
        // anonymous.
        assertTrue(guest != null && guest.get("isAnonymous").getAsBoolean());
    }

    @Test
    public void savedLanguageIsChosenAgainOverTheSyncedDefault() throws Exception {
        // AppLanguage "ar" is saved before launch; the content sync still runs, and the landing
        // must show the saved language rather than the synced default.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("startTutorial", false).putString("AppLanguage", "ar").commit();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();

        ActivityLanding landing = AppStart.open(AppStart.nextStarted(splash));
        assertEquals("تسجيل الدخول", ((TextView) landing.findViewById(R.id.tvLogin)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, landing.getResources().getConfiguration().getLayoutDirection());
    }

    @Test
    public void returningUserGoesStraightToTheTabsWithItsSession() throws Exception {
        // tokenFor gives a server session token for that seeded user; it is stored together with
        // IsLoggedIn, as a previous login would leave them.
        String token = server.tokenFor("returning.user@shop.example");
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLoggedIn", true).putString("latestLoginToken", token).commit();

        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent next = AppStart.nextStarted(splash);

        assertEquals(TabActivityMainHolder.class.getName(), next.getComponent().getClassName());
        // The splash must restore the stored token as the request header token.
        assertEquals(token, API_Constants.HEADER_ACCESSTOKEN);
    }
}
