package com.torroro.ishop.offers;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreOfferList;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;
import com.torroro.ishop.offers.activity.OfferTermsActivity;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * An offer's page as a row of the OFFERS tab opens it: its price line, terms, store and share link;
 * a guest who saves it is asked to log in; a signed-in user saves it, finds it under "saved offers",
 * and unsaves it again. As a home section's store offers open it (fetched by the list): its discount.
 * An offer whose page the server fails to answer is reported as not found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OfferDetailsTest {

    private static ActivityNewOfferDetails openCoffeeOfTheDay(TabActivityMainHolder main) {
        // (the list of this start, not one a former test left)
        AppStart.waitUntil("the offers", () -> FragmentOffers.lvItems.getRootView() == AppStart.content(main));
        AppStart.row(FragmentOffers.lvItems, "Coffee of the day").performClick();
        ActivityNewOfferDetails details = AppStart.next(ActivityNewOfferDetails.class);
        TextView title = details.findViewById(R.id.tv_offer_title);
        // a price offer: the new price, then the old one
        AppStart.waitUntil("the offer", () -> "JOD  7.5  Original price  JOD  10.0".contentEquals(title.getText()));
        return details;
    }

    private static void showSavedOffers(TabActivityMainHolder main) {
        AppStart.waitUntil("the list", () -> !FragmentOffers.isLoading);
        main.findViewById(R.id.llFilterTab4).performClick();
        AppStart.waitUntil("the saved offers", () -> !FragmentOffers.isLoading);
    }

    @Test
    public void aGuestSeesTermsStoreAndShareAndIsAskedToLogInToSave() {
        ActivityNewOfferDetails details = openCoffeeOfTheDay(AppStart.openOffersTab());
        View page = AppStart.content(details);

        AppStart.tapRowWithText(page, "Terms and conditions");
        OfferTermsActivity terms = AppStart.next(OfferTermsActivity.class);
        assertEquals("One offer per visit. Show the code at the counter.", ((TextView) terms.findViewById(R.id.tvTerms)).getText().toString());

        details.findViewById(R.id.tv_offer_store_name).performClick();
        assertEquals("2", AppStart.nextIntent(StoreDetailsActivity.class).getStringExtra("storeid"));

        // the share menu's first item hands the offer's link to the system's share sheet, once
        shadowOf(Looper.getMainLooper()).idle(); // (the buttons take one tap at a time)
        details.findViewById(R.id.cv_offer_share).performClick();
        ViewGroup shareMenu = (ViewGroup) AppStart.viewWithText(page, "share").getParent().getParent();
        shareMenu.getChildAt(1).performClick();
        assertTrue(AppStart.nextIntentWithAction(Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT).endsWith("&id=3"));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(AppStart.app()).getNextStartedActivity()) != null; )
            assertTrue(!Intent.ACTION_SEND.equals(started.getAction()));

        details.findViewById(R.id.tv_save_offer).performClick();
        AlertDialog ask = (AlertDialog) AppStart.dialogShowing("Please log in to continue.");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.nextIntent(ActivityLogin.class);
        assertEquals("Save for later", ((TextView) details.findViewById(R.id.tv_save_offer)).getText().toString());
    }

    @Test
    public void aDiscountOfferFromAHomeSection() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        AppStart.tapHomeSection(main, "Burger Barn offers");
        ActivityStoreOfferList storeOffers = AppStart.next(ActivityStoreOfferList.class);
        AppStart.row(storeOffers.findViewById(R.id.lvItems), "Burger discount").performClick();
        // the page as the store's list fetched it: a discount offer's title is its discount
        ActivityNewOfferDetails details = AppStart.next(ActivityNewOfferDetails.class);
        AppStart.waitUntil("the offer", () -> "%20 off".contentEquals(((TextView) details.findViewById(R.id.tv_offer_title)).getText()));
        assertTrue(AppStart.shows(AppStart.content(details), "Food"));
    }

    @Test
    public void anOfferTheServerFailsOnIsReportedNotFound() {
        AppStart.openAsGuest();
        // the server answers the offer's page with an error (its end date doesn't parse)
        JsonObject broken = new JsonObject();
        broken.addProperty("toDate", "2099-13-45");
        StubServer.start().db().update("offers", "offer_id", 3, broken);
        ActivityNewOfferDetails details = AppStart.open(ActivityNewOfferDetails.class, new Intent()
                .putExtra("offerid", 3).putExtra("customerId", 2).putExtra("customerName", "Bean There Coffee"));

        AppStart.dialogShowing("Offer not found");
        AppStart.confirmLatestDialog();
        assertTrue(details.isFinishing());
    }

    @Test
    public void savedThenUnsaved() {
        TabActivityMainHolder main = AppStart.openSignedIn();
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_OFFERS).performClick();
        ActivityNewOfferDetails details = openCoffeeOfTheDay(main);
        TextView save = details.findViewById(R.id.tv_save_offer);
        assertEquals("Save for later", save.getText().toString());
        save.performClick();
        AppStart.waitUntil("the offer to be saved", () -> "Offer saved".contentEquals(save.getText()));
        showSavedOffers(main);
        AppStart.row(FragmentOffers.lvItems, "Coffee of the day");
        assertEquals(1, FragmentOffers.adapterOffers.getItemCount());

        save.performClick();
        AppStart.waitUntil("the offer to be unsaved", () -> "Save for later".contentEquals(save.getText()));
        showSavedOffers(main);
        assertEquals(0, FragmentOffers.adapterOffers.getItemCount());
        // back to the nearby offers, which the tab keeps showing
        main.findViewById(R.id.llFilterTab1).performClick();
        AppStart.waitUntil("the nearby offers", () -> !FragmentOffers.isLoading && !FragmentOffers.arrOffers.isEmpty());
    }
}
