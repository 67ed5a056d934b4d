/*
 * Checks the tab screen the splash opens for a user already logged in. setUp gets a login token
 * from a fresh stub server and stores it with the logged-in flag in MyPrefs. It then launches the
 * splash, takes the intent it starts and opens that screen through AppStart.open. The tests read
 * the tab bar through the static TabActivityMainHolder.tabHost, and they read the shown screen
 * from the fragment container.
 */
package com.torroro.ishop.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.torroro.ishop.R;
import com.torroro.ishop.home.fragment.FragmentHome;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.settings.fragment.FragmentSettings;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * The main screen after the start: five tabs with their captions, home first, and a tab tap
 * showing that tab's screen; back from a tab returns to home.
 */
@RunWith(RobolectricTestRunner.class)
public class TabActivityMainHolderTest {

    /**
     * The screen opened in setUp; the tests use it for its fragment manager and for back presses.
     */
    private TabActivityMainHolder holder;

    @Before
    public void setUp() throws Exception {
        // Both values are stored with commit before the splash is built, so the launch sees a
        // logged-in user with this token.
        String token = AppStart.freshStart().tokenFor("returning.user@shop.example");
        ApplicationProvider.getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLoggedIn", true).putString("latestLoginToken", token).commit();
        // the launcher syncs the content the tabs are drawn from
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent next = AppStart.nextStarted(splash);
        // AppStart.open builds the activity named by the splash's intent.
        holder = AppStart.open(next);
    }

    private Fragment shown() {
        // The fragment in realtabcontent is the screen of the selected tab; it is null if no tab
        // fragment has been added.
        return holder.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    @Test
    public void showsFiveTabsWithHomeFirst() {
        // tabHost is static, so this reads the instance set up for the holder built in setUp; each
        // tab has one indicator child in the TabWidget.
        assertEquals(5, TabActivityMainHolder.tabHost.getTabWidget().getChildCount());
        String[] captions = {"Home", "Stores", "Offers", "Inbox", "Settings"};
        for (int i = 0; i < 5; i++) {
            // Each tab indicator carries its caption in a tvTabCaption view; the captions are
            // checked by index against the expected order.
            TextView caption = TabActivityMainHolder.tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tvTabCaption);
            assertEquals(captions[i], caption.getText().toString());
        }
        assertTrue(shown() instanceof FragmentHome);
    }

    @Test
    public void tabTapShowsItsScreenAndBackReturnsHome() throws Exception {
        // TAB_STORES indexes the TabWidget's children, and the current tab is then expected to be
        // 1; the looper idle lets the posted fragment transaction run before the check.
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_STORES).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof FragmentStores);
        assertEquals(1, TabActivityMainHolder.tabHost.getCurrentTab());

        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_SETTINGS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof FragmentSettings);

        // Back from Settings goes straight to home (tab 0), not to the Stores tab shown before it.
        holder.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof FragmentHome);
        assertEquals(0, TabActivityMainHolder.tabHost.getCurrentTab());
    }
}
