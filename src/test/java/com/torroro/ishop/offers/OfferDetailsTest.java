package com.torroro.ishop.offers;

import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torroro.ishop.R;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.Db;
import stubserver.StubServer;

/**
 * An offer's page as a row of the offers list opens it (offer id, store id and name), for a
 * signed-in user: its title and store, then "save for later" that the server keeps and the button
 * then says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OfferDetailsTest {

    @Test
    public void showsTheOfferAndSavesIt() {
        AppDriver.openSignedIn();
        ActivityNewOfferDetails details = AppDriver.open(ActivityNewOfferDetails.class, new Intent()
                .putExtra("offerid", 4).putExtra("customerId", 2).putExtra("customerName", "Bean There Coffee"));
        TextView title = details.findViewById(R.id.tv_offer_title);
        AppDriver.waitUntil("the offer", () -> "Free cookie with any latte".contentEquals(title.getText()));
        assertTrue(AppDriver.shows(AppDriver.content(details), "Bean There Coffee"));

        TextView save = details.findViewById(R.id.tv_save_offer);
        assertEquals("Save for later", save.getText().toString());
        save.performClick();
        AppDriver.waitUntil("the offer to be saved", () -> "Offer saved".contentEquals(save.getText()));
        StubServer server = StubServer.start();
        assertTrue(server.db().all("savedOffers").stream().anyMatch(o -> Db.num(o, "offerId", 0) == 4));
    }
}
