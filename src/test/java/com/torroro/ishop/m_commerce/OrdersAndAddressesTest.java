package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.m_commerce.CommerceDriver.open;
import static com.torroro.ishop.m_commerce.CommerceDriver.shows;
import static com.torroro.ishop.m_commerce.CommerceDriver.tapText;
import static com.torroro.ishop.m_commerce.CommerceDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torroro.ishop.m_commerce.activities.MapsActivity;
import com.torroro.ishop.m_commerce.activities.OrdersHistoryActivity;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The order history (from the settings tab) and the saved delivery addresses (from the basket). */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndAddressesTest {

    @Test
    public void orderHistoryListsThePastOrders() {
        CommerceDriver.startSignedIn();
        OrdersHistoryActivity orders = open(OrdersHistoryActivity.class, new Intent());
        waitUntil("the orders", () -> shows(orders, "Corner Grocer"));
        assertTrue(CommerceDriver.shownTexts(orders).stream().anyMatch(t -> t.contains("TRK100001")));
    }

    @Test
    public void choosingASavedAddressReturnsIt() {
        CommerceDriver.startSignedIn();
        MapsActivity map = open(MapsActivity.class, new Intent());
        waitUntil("the saved addresses", () -> ShadowDialog.getLatestDialog() != null
                && CommerceDriver.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("5 Cedar street,5"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5 Cedar street,5");

        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        RequestObject chosen = (RequestObject) shadowOf(map).getResultIntent().getSerializableExtra("Extra_Object");
        assertEquals(Integer.valueOf(1), chosen.id);
        assertEquals("test.user@example.com", chosen.email);
    }
}
