package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.splash.AppStart.open;
import static com.torroro.ishop.splash.AppStart.shows;
import static com.torroro.ishop.splash.AppStart.tapRowWithText;
import static com.torroro.ishop.splash.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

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

import stubserver.StubServer;

/** The order history (from the settings tab): search and rating; the saved delivery addresses (from the basket). */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndAddressesTest {

    @Test
    public void orderHistoryListsThePastOrders() {
        AppStart.openSignedIn();
        OrdersHistoryActivity orders = open(OrdersHistoryActivity.class, new Intent());
        waitUntil("the orders", () -> shows(AppStart.content(orders), "Corner Grocer"));
        assertTrue(AppStart.shownTexts(AppStart.content(orders)).stream().anyMatch(t -> t.contains("TRK100001")));

        // an order found by its number, with the keyboard's search key
        orders.findViewById(R.id.img_search).performClick();
        AppStart.typeAndPressKey(orders.findViewById(R.id.edt_search), "TRK100002");
        waitUntil("the order found", () -> AppStart.shownTexts(AppStart.content(orders)).stream().noneMatch(t -> t.contains("TRK100001")));
        assertTrue(shows(AppStart.content(orders), "IDTRK100002"));
    }

    @Test
    public void theStarsPickedOnTheBarAreTheRatingSent() {
        AppStart.openSignedIn();
        OrdersHistoryActivity orders = open(OrdersHistoryActivity.class, new Intent());
        waitUntil("the unrated order", () -> shows(AppStart.content(orders), "Rate us"));
        tapRowWithText(AppStart.content(orders), "Rate us");
        Dialog sheet = AppStart.latestShownDialog();
        SimpleRatingBar bar = sheet.findViewById(R.id.rating_bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the bar's opening run to five

        // a finger on the second star, as the device hands a tap to the view
        float x = 1.5f * bar.getWidth() / bar.getNumberOfStars();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
        sheet.findViewById(R.id.cv_rate_us).performClick();
        waitUntil("the rating on the server", () -> StubServer.start().db().filter("orders", "orderId", 1).get(0).get("rating").getAsInt() == 2);
    }

    @Test
    public void choosingASavedAddressReturnsIt() {
        AppStart.openSignedIn();
        MapsActivity map = open(MapsActivity.class, new Intent());
        waitUntil("the saved addresses", () -> ShadowDialog.getLatestDialog() != null
                && AppStart.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("5 Cedar street,5"));
        tapRowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5 Cedar street,5");

        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        RequestObject chosen = (RequestObject) shadowOf(map).getResultIntent().getSerializableExtra("Extra_Object");
        assertEquals(Integer.valueOf(1), chosen.id);
        assertEquals("test.user@example.com", chosen.email);
    }
}
