/*
 * Drives the order history and the delivery-address screen against the stub server's seeded data.
 * The history tests open the signed-in user's orders and search for one by its tracking number.
 * They also rate, or close without rating, the unrated order through the sheet that
 * openRatingSheet opens, and read the rating back from the server's orders table. The address
 * tests open the map screen on its dialog of saved addresses: picking one finishes the screen with
 * that address as the result. Placing a pin instead fills a save form from DeviceGeocoder's town
 * lookup and stores a new address on the server.
 */
package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.splash.AppStart.open;
import static com.torroro.ishop.splash.AppStart.shows;
import static com.torroro.ishop.splash.AppStart.tapRowWithText;
import static com.torroro.ishop.splash.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.MapsActivity;
import com.torroro.ishop.m_commerce.activities.OrdersHistoryActivity;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import pelveto.system.ddlDialog.dialog.DialogDDL;
import stubserver.StubServer;

/** The order history (from the settings tab): search and rating; the delivery addresses (from the basket): saved ones, and a new one placed on the map. */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndAddressesTest {

    @Test
    public void orderHistoryListsThePastOrders() {
        AppStart.openSignedIn();
        // Shop names appearing mark the order list as loaded from the server.
        OrdersHistoryActivity orders = open(OrdersHistoryActivity.class, new Intent());
        waitUntil("the orders", () -> shows(AppStart.content(orders), "Corner Grocer"));
        // Tracking numbers sit inside longer row texts, so the check uses contains rather than an
        // exact match.
        assertTrue(AppStart.shownTexts(AppStart.content(orders)).stream().anyMatch(t -> t.contains("TRK100001")));

        // an order found by its number, with the keyboard's search key
        orders.findViewById(R.id.img_search).performClick();
        // The search runs on the keyboard's search key, so the key press follows the typed number.
        AppStart.typeAndPressKey(orders.findViewById(R.id.edt_search), "TRK100002");
        // The first order dropping out shows that the list was filtered, not merely that the
        // second order is also present.
        waitUntil("the order found", () -> AppStart.shownTexts(AppStart.content(orders)).stream().noneMatch(t -> t.contains("TRK100001")));
        assertTrue(shows(AppStart.content(orders), "ID: TRK100002"));
    }

    /** The signed-in user's orders, and the unrated order's rating sheet once its bar has run to five. */
    private static Dialog openRatingSheet() {
        AppStart.openSignedIn();
        OrdersHistoryActivity orders = open(OrdersHistoryActivity.class, new Intent());
        // Only an order that is still unrated shows Rate us, and tapping its row opens the sheet.
        waitUntil("the unrated order", () -> shows(AppStart.content(orders), "Rate us"));
        tapRowWithText(AppStart.content(orders), "Rate us");
        // The sheet is the latest dialog shown, and the tests reach its views through it.
        Dialog sheet = AppStart.latestShownDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the bar's opening run to five
        return sheet;
    }

    @Test
    public void theStarsPickedOnTheBarAreTheRatingSent() {
        Dialog sheet = openRatingSheet();
        SimpleRatingBar bar = sheet.findViewById(R.id.rating_bar);

        // a finger on the second star, as the device hands a tap to the view
        float x = 1.5f * bar.getWidth() / bar.getNumberOfStars();
        // x is the middle of the second star: with, say, a 500 px bar and 5 stars, each star is
        // 100 px wide and 1.5 × 100 = 150 falls in the second star, so a down then an up there is
        // a tap that should give 2.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
        // Sending the sheet posts the picked rating for the order.
        sheet.findViewById(R.id.cv_rate_us).performClick();
        // Order 1 is the unrated one, and its rating on the server must become 2, the star that
        // was tapped.
        waitUntil("the rating on the server", () -> StubServer.start().db().filter("orders", "orderId", 1).get(0).get("rating").getAsInt() == 2);
    }

    @Test
    public void closingTheRatingSheetWithoutChoosingStarsRatesNothing() {
        openRatingSheet().cancel(); // back, with no star chosen
        // The wait runs on the wall clock for at least two seconds, which gives any request sent
        // on cancel time to be answered before the rating is read.
        long settled = System.currentTimeMillis() + 2000;
        waitUntil("a reply to any request", () -> System.currentTimeMillis() > settled);
        // Order 1 keeps the rating of 0 it started with.
        assertEquals(0, StubServer.start().db().filter("orders", "orderId", 1).get(0).get("rating").getAsInt());
    }

    @Test
    public void choosingASavedAddressReturnsIt() {
        AppStart.openSignedIn();
        MapsActivity map = open(MapsActivity.class, new Intent());
        // The dialog's row text reads as a whole as 5 Cedar street,5, and that row is tapped next.
        waitUntil("the saved addresses", () -> ShadowDialog.getLatestDialog() != null
                && AppStart.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("5 Cedar street,5"));
        tapRowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5 Cedar street,5");

        // Picking a saved address finishes the screen straight away, with the address returned as
        // Extra_Object.
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        RequestObject chosen = (RequestObject) shadowOf(map).getResultIntent().getSerializableExtra("Extra_Object");
        assertEquals(Integer.valueOf(1), chosen.id);
        // The returned address carries the server's id and the user's email, not only the street.
        assertEquals("test.user@example.com", chosen.email);
    }

    @Test
    public void aNewAddressPlacedOnTheMapIsSaved() {
        AppStart.openSignedIn();
        // Both location permissions are granted before the screen opens.
        shadowOf(AppStart.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapsActivity map = open(MapsActivity.class, new Intent());
        Dialog saved = AppStart.dialogShowing("5 Cedar street,5");
        // Chooses to mark a new location on the map instead of using a saved address.
        saved.findViewById(R.id.rl_mark_location_on_map).performClick();

        // the map opens on the device's place (the app's default one, in Amman); the user drags it a
        // quarter of its height, then taps where the pin stands, and confirms the pin
        View mapView = map.findViewById(R.id.map);
        // The map reporting zoom 13 in its content description marks it as centred on the device's
        // place and ready for the drag.
        waitUntil("the map on the device's place", () -> String.valueOf(mapView.getContentDescription()).contains("zoom 13"));
        // A drag of a quarter of the map's height moves the pin south on the same meridian, which
        // the stored coordinates check at the end.
        mapView.scrollBy(0, mapView.getHeight() / 4);
        mapView.performClick();
        // Confirming the pin asks DeviceGeocoder for an address, and since the point lies within
        // 25 km of Amman the form gets Jordan and Amman.
        map.findViewById(R.id.cv_confirm_pin_location).performClick();

        // the pin's town fills in the form's country and city
        View form = AppStart.dialogShowing("Save address").getWindow().getDecorView();
        assertEquals("Jordan", ((TextView) form.findViewById(R.id.tv_country)).getText().toString());
        assertEquals("Amman", ((EditText) form.findViewById(R.id.edt_city)).getText().toString());
        ((EditText) form.findViewById(R.id.edt_governate)).setText("Amman");
        ((EditText) form.findViewById(R.id.edt_street_name)).setText("Rainbow street");
        ((EditText) form.findViewById(R.id.edt_building_number)).setText("12");
        ((EditText) form.findViewById(R.id.edt_phone_number)).setText("791234567");
        // Opens the country-code drop-down, a DialogDDL, and picks its first row as an item click
        // on the list.
        form.findViewById(R.id.tv_country_code).performClick();
        ListView codes = ((DialogDDL) ShadowDialog.getLatestDialog()).findViewById(R.id.lvItems);
        codes.performItemClick(codes.getAdapter().getView(0, null, codes), 0, 0);
        form.findViewById(R.id.rl_home).performClick();
        form.findViewById(R.id.cv_save_address).performClick();

        // Saving finishes the screen, with the new address as its result.
        waitUntil("the address saved", map::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        RequestObject placed = (RequestObject) shadowOf(map).getResultIntent().getSerializableExtra("Extra_Object");
        assertEquals("Rainbow street", placed.streetAddress);
        List<JsonObject> addresses = AppStart.mine("deliveryAddresses", "userId");
        JsonObject stored = addresses.get(addresses.size() - 1);
        // The returned address and the newest stored one share the same id.
        assertEquals(placed.id.intValue(), stored.get("id").getAsInt());
        assertEquals("Jordan", stored.get("country").getAsString());
        // south of the device's place by the drag, on its meridian
        double latitude = stored.get("latitude").getAsDouble(), longitude = stored.get("longitude").getAsDouble();
        // The quarter-height drag lands between 31.9 and 31.95, south of the 31.953587 the map
        // opened on.
        assertTrue(latitude < 31.95 && latitude > 31.9);
        assertEquals(35.923295, longitude, 0.0001);
    }
}
