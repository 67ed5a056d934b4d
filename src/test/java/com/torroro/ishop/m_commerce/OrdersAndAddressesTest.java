package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.splash.AppStart.open;
import static com.torroro.ishop.splash.AppStart.shows;
import static com.torroro.ishop.splash.AppStart.tapRowWithText;
import static com.torroro.ishop.splash.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torroro.ishop.m_commerce.activities.MapsActivity;
import com.torroro.ishop.m_commerce.activities.OrdersHistoryActivity;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The order history (from the settings tab) and the saved delivery addresses (from the basket). */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndAddressesTest {

    @Test
    public void orderHistoryListsThePastOrders() {
        AppStart.openSignedIn();
        OrdersHistoryActivity orders = open(OrdersHistoryActivity.class, new Intent());
        waitUntil("the orders", () -> shows(AppStart.content(orders), "Corner Grocer"));
        assertTrue(AppStart.shownTexts(AppStart.content(orders)).stream().anyMatch(t -> t.contains("TRK100001")));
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
