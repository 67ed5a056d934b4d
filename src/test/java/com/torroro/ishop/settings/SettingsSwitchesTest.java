/*
 * Logs in from a fresh start and opens the settings tab's view. It checks that the settings rows
 * keep fixed id values and that two switches write to the default shared preferences. It also
 * checks that the share row starts a chooser with the store link.
 */
package com.torroro.ishop.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.torroro.ishop.R;
import com.torroro.ishop.splash.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The switches and the share row of the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSwitchesTest {

    private View settings;
    private SharedPreferences prefs;

    @Before
    public void openSettings() {
        settings = AppStart.settingsTab(AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD)).getView();
        // The application's default preferences, which are read here for the distance unit and
        // notification switches.
        prefs = PreferenceManager.getDefaultSharedPreferences(AppStart.app());
    }

    @Test
    public void rowsBoundByNumberKeepTheirIds() {
        // Pins the generated id values of these rows; any change to the app's resource ids makes
        // this test fail.
        assertEquals(2131363214, R.id.ll_profile);
        assertEquals(2131363123, R.id.ll_about_us);
        assertEquals(2131363213, R.id.ll_privacy_policy);
        assertEquals(2131363238, R.id.ll_terms);
        assertEquals(2131363143, R.id.ll_contact_us);
        assertEquals(2131363177, R.id.ll_language);
    }

    @Test
    public void distanceUnitAndNotificationsGoWhereTheAppReadsThem() {
        SwitchCompat distance = settings.findViewById(R.id.sw_distance);
        // Starts unchecked; one click stores mi, and a second click stores km again.
        assertFalse(distance.isChecked());
        distance.performClick();
        assertEquals("mi", prefs.getString("SelectedDistanceUnit", "km"));
        distance.performClick();
        assertEquals("km", prefs.getString("SelectedDistanceUnit", "km"));

        SwitchCompat notifications = settings.findViewById(R.id.sw_notification);
        assertTrue(notifications.isChecked());
        notifications.performClick();
        // The default of true means a missing entry fails this check; turning notifications off
        // must also disable the geofencing switch.
        assertFalse(prefs.getBoolean("push_notification", true));
        assertFalse(((SwitchCompat) settings.findViewById(R.id.sw_geo_fencing)).isEnabled());
    }

    @Test
    public void shareTheAppOffersTheStoreLink() {
        settings.findViewById(R.id.ll_share_app).performClick();

        // The share row starts a chooser; the ACTION_SEND intent it offers is read from the
        // chooser's EXTRA_INTENT.
        Intent share = AppStart.nextIntentWithAction(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id="));
    }
}
