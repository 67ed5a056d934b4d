/*
 * Tests the geofence alerts. Each test writes one offer fence, with a title and a message for
 * language 1, under Firebase's Geofencing_Location node. It then starts GeoFencingService in the
 * foreground through Robolectric and calls its connection and location callbacks by hand. The
 * alert is found by its title among the shadow NotificationManager's notifications. The first test
 * checks the alert's text and the offer it opens. The second moves the stored time of the last
 * alert back, sends a second fix still inside the fence, and expects the count of alerts to stay
 * at one.
 */
package com.torroro.ishop.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.database.FirebaseDatabase;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Location alerts: with the alerts service running, coming near a store's offer fence (kept in the
 * Firebase Geofencing_Location node) shows that offer's alert, which opens the offer.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationAlertsTest {

    @Test
    public void comingNearAnOfferShowsItsAlert() {
        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        Map<String, Object> text = new HashMap<>();
        text.put("languageId", 1);
        text.put("title", "Coffee nearby");
        text.put("message", "Two coffees for one at Cafe Jabal");
        Map<String, Object> fence = new HashMap<>();
        // "l" holds the fence's centre as latitude, then longitude. The id 12 is the offer the
        // alert has to open.
        fence.put("l", Arrays.asList(31.9539, 35.9106));
        fence.put("type", "offer");
        fence.put("id", 12);
        fence.put("customerId", 5);
        fence.put("customerName", "Cafe Jabal");
        fence.put("geoTranslations", Collections.singletonList(text));
        FirebaseDatabase.getInstance().getReference("Geofencing_Location").child("offer-12").setValue(fence);

        // the settings switch starts the service; the device's location service then connects and reports
        ServiceController<GeoFencingService> controller = Robolectric.buildService(GeoFencingService.class,
                new Intent(AppStart.app(), GeoFencingService.class).setAction(GeoFencingService.START_FOREGROUND));
        // startCommand delivers the START_FOREGROUND intent as the service's first start; the last
        // assertion sees its result in the foreground notification.
        GeoFencingService service = controller.create().startCommand(0, 1).get();
        // The test plays the location client's part, so no connection hint is passed.
        service.onConnected(null);
        // This fix is 0.0002° north and 0.0004° east of the fence's centre: about 22 m and 38 m at
        // this latitude, some 45 m in all.
        Location here = new Location("gps");
        here.setLatitude(31.9541);
        here.setLongitude(35.9110);
        service.onLocationChanged(here);
        // Polls until a notification with the fence's title exists.
        AppStart.waitUntil("the alert", () -> alert() != null);

        Notification alert = alert();
        // The fence's message becomes the notification's sub-text, while its title is what alert()
        // matches on.
        assertEquals("Two coffees for one at Cafe Jabal", alert.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        Intent open = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(ActivityNewOfferDetails.class.getName(), open.getComponent().getClassName());
        // The "offerid" extra carries the fence's id; 0 would mean the extra is missing.
        assertEquals(12, open.getIntExtra("offerid", 0));
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void aLaterFixNearTheSameOfferShowsNoSecondAlert() {
        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        Map<String, Object> text = new HashMap<>();
        text.put("languageId", 1);
        text.put("title", "Coffee nearby");
        text.put("message", "Two coffees for one at Cafe Jabal");
        Map<String, Object> fence = new HashMap<>();
        fence.put("l", Arrays.asList(31.9539, 35.9106));
        fence.put("type", "offer");
        fence.put("id", 12);
        fence.put("customerId", 5);
        fence.put("customerName", "Cafe Jabal");
        fence.put("geoTranslations", Collections.singletonList(text));
        FirebaseDatabase.getInstance().getReference("Geofencing_Location").child("offer-12").setValue(fence);

        ServiceController<GeoFencingService> controller = Robolectric.buildService(GeoFencingService.class,
                new Intent(AppStart.app(), GeoFencingService.class).setAction(GeoFencingService.START_FOREGROUND));
        GeoFencingService service = controller.create().startCommand(0, 1).get();
        service.onConnected(null);
        Location here = new Location("gps");
        here.setLatitude(31.9541);
        here.setLongitude(35.9110);
        service.onLocationChanged(here);
        AppStart.waitUntil("the alert", () -> alert() != null);

        // half an hour later the user has walked some 150 m, still within the offer's radius
        PreferenceManager.getDefaultSharedPreferences(AppStart.app()).edit()
                .putLong("oldTimeInMilliseconds", System.currentTimeMillis() - 31 * 60000L).commit();
        // This fix is 0.0009° south and 0.0006° west of the fence's centre, about 100 m and 57 m,
        // so roughly 115 m from it.
        Location later = new Location("gps");
        later.setLatitude(31.9530);
        later.setLongitude(35.9100);
        service.onLocationChanged(later);
        // Runs whatever the fix posted to the main thread before counting, since there is no
        // condition to wait on for an alert that must not come.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, alerts());
    }

    /**
     * Counts every notification posted so far whose title is the fence's title; it returns 0 when
     * there is none.
     */
    private static int alerts() {
        NotificationManager nm = (NotificationManager) AppStart.app().getSystemService(Context.NOTIFICATION_SERVICE);
        int count = 0;
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (title != null && "Coffee nearby".contentEquals(title))
                count++;
        }
        return count;
    }

    /**
     * Returns the first notification with the fence's title, or null. The tests poll on that null
     * until the alert appears.
     */
    private static Notification alert() {
        NotificationManager nm = (NotificationManager) AppStart.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (title != null && "Coffee nearby".contentEquals(title))
                return n;
        }
        return null;
    }
}
