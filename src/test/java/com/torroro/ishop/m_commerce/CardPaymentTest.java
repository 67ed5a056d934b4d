/*
 * Tests online card payment of a one-shop basket at check-out through the Stripe card widget. The
 * setup signs in and puts one cart item for user 1 on the server. It opens the check-out for
 * customer "101" paying online, waits for the order summary, then fills and confirms the card
 * sheet. Each test taps check-out and passes the result of Stripe's relay screen back to the
 * check-out. The declined case expects the card error, no new order and the basket kept. The paid
 * case first lets the server's Stripe account take cards, then expects the success screen, a third
 * order paid online and an empty basket.
 */
package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.splash.AppStart.mine;
import static com.torroro.ishop.splash.AppStart.nextIntent;
import static com.torroro.ishop.splash.AppStart.open;
import static com.torroro.ishop.splash.AppStart.shows;
import static com.torroro.ishop.splash.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.PaymentRelayActivity;
import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.PlaceOrderActivity;
import com.torroro.ishop.m_commerce.activities.SuccessPaymentActivity;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.splash.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * Online card payment of a shop's basket through the app's Stripe library. The card processor
 * (the stand-in's) declines cards, so the app shows the payment failure and places no order; only
 * this test lets its account take cards, and then the order is placed.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

    private PlaceOrderActivity checkout;

    @Before
    public void basketAndCard() {
        AppStart.openSignedIn();
        JsonObject item = new JsonObject();
        item.addProperty("userId", 1);
        item.addProperty("inventoryId", 100);
        item.addProperty("quantity", 2);
        // The basket is a single row, inventory item 100, quantity 2, for user 1, inserted
        // straight into the server's cart items.
        StubServer.start().db().insert("cartItems", "cartId", item);

        RequestObject home = new RequestObject();
        // Only the id, 1, is set on the object passed as "Extra_Object".
        home.id = 1;
        // The two list extras run in parallel, one entry each: customer "101" pays by
        // "onlinePayment".
        checkout = open(PlaceOrderActivity.class, new Intent()
                .putStringArrayListExtra("CUSTOMERS_IDS", new ArrayList<>(Arrays.asList("101")))
                .putStringArrayListExtra("PAYMENT_METHODS_FOR_CUSTOMERS", new ArrayList<>(Arrays.asList("onlinePayment")))
                .putExtra("Extra_Object", home));
        // Corner Grocer on screen means the summary has loaded before the payment method card is
        // tapped.
        waitUntil("the order summary", () -> shows(AppStart.content(checkout), "Corner Grocer"));
        checkout.findViewById(R.id.cv_open_online_payment_method).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        CardInputWidget card = sheet.findViewById(R.id.cardInputWidget);
        card.setCardNumber("4242424242424242");
        // Month and year are given separately, 12 and 2030.
        card.setExpiryDate(12, 2030);
        card.setCvcCode("123");
        sheet.findViewById(R.id.cv_confirm_online_payment).performClick();
    }

    /** Stripe's relay screen hands the payment's outcome back to the check-out. */
    private void relayPaymentResult() {
        // The check-out must have started Stripe's relay activity; building it from that same
        // intent makes its result answer what the app asked for.
        Intent relay = nextIntent(PaymentRelayActivity.class);
        Activity relayScreen = Robolectric.buildActivity(PaymentRelayActivity.class, relay).setup().get();
        // receiveResult hands the relay's result code and data to the check-out as the result of
        // that start.
        shadowOf(checkout).receiveResult(relay, shadowOf(relayScreen).getResultCode(), shadowOf(relayScreen).getResultIntent());
    }

    @Test
    public void declinedCardShowsTheFailureAndPlacesNoOrder() {
        checkout.findViewById(R.id.ll_check_out).performClick();
        relayPaymentResult();
        waitUntil("the payment failure", () -> ShadowDialog.getLatestDialog() != null
                && AppStart.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your card was declined."));
        // The user already has two orders, so a count still at 2 means the declined payment added
        // none.
        assertEquals(2, mine("orders", "appUserId").size());
        // The basket row inserted in setup is still there.
        assertFalse(mine("cartItems", "userId").isEmpty());
    }

    @Test
    public void paidCardPlacesTheOrder() {
        // Only this test sets the flag on the server's stripeAccount record before check-out, so
        // only here is the card accepted.
        StubServer.start().db().one("stripeAccount").addProperty("cardsPay", true);
        checkout.findViewById(R.id.ll_check_out).performClick();
        relayPaymentResult();
        // nextIntent asserts the success screen was started.
        nextIntent(SuccessPaymentActivity.class);
        assertEquals(3, mine("orders", "appUserId").size());
        // After the two earlier orders, index 2 is expected to be the new order, paid by
        // "onlinePayment".
        assertEquals("onlinePayment", mine("orders", "appUserId").get(2).get("paymentMethod").getAsString());
        // Placing the order must leave the basket empty.
        assertTrue(mine("cartItems", "userId").isEmpty());
    }
}
