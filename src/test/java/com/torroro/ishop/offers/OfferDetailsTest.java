package com.torroro.ishop.offers;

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

import com.torroro.ishop.R;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;
import com.torroro.ishop.offers.activity.OfferTermsActivity;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * An offer's page as a row of the OFFERS tab opens it: its price line, terms, store and share link;
 * a guest who saves it is asked to log in; a signed-in user saves it, finds it under "saved offers",
 * and unsaves it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OfferDetailsTest {

    private static ActivityNewOfferDetails openCoffeeOfTheDay() {
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_OFFERS).performClick();
        AppDriver.waitUntil("the offers", () -> FragmentOffers.arrOffers != null && FragmentOffers.arrOffers.size() > 0);
        int row = FragmentOffers.arrOffers.stream().map(o -> o.getTitle()).collect(Collectors.toList()).indexOf("Coffee of the day");
        FragmentOffers.lvItems.scrollToPosition(row);
        AppDriver.waitUntil("its row", () -> AppDriver.viewWithText(FragmentOffers.lvItems, "Coffee of the day") != null);
        AppDriver.tapRowWithText(FragmentOffers.lvItems, "Coffee of the day");
        ActivityNewOfferDetails details = AppDriver.next(ActivityNewOfferDetails.class);
        TextView title = details.findViewById(R.id.tv_offer_title);
        // a price offer: the new price, then the old one
        AppDriver.waitUntil("the offer", () -> "JOD  7.5  Original price  JOD  10.0".contentEquals(title.getText()));
        return details;
    }

    private static void showSavedOffers(TabActivityMainHolder main) {
        AppDriver.waitUntil("the list", () -> !FragmentOffers.isLoading);
        main.findViewById(R.id.llFilterTab4).performClick();
        AppDriver.waitUntil("the saved offers", () -> !FragmentOffers.isLoading);
    }

    @Test
    public void aGuestSeesTermsStoreAndShareAndIsAskedToLogInToSave() {
        AppDriver.openAsGuest();
        ActivityNewOfferDetails details = openCoffeeOfTheDay();
        View page = AppDriver.content(details);

        AppDriver.tapRowWithText(page, "Terms and conditions");
        OfferTermsActivity terms = AppDriver.next(OfferTermsActivity.class);
        assertEquals("One offer per visit. Show the code at the counter.", ((TextView) terms.findViewById(R.id.tvTerms)).getText().toString());

        details.findViewById(R.id.tv_offer_store_name).performClick();
        assertEquals("2", AppDriver.nextIntent(StoreDetailsActivity.class).getStringExtra("storeid"));

        // the share menu's first item hands the offer's link to the system's share sheet, once
        details.findViewById(R.id.cv_offer_share).performClick();
        ViewGroup shareMenu = (ViewGroup) AppDriver.viewWithText(page, "share").getParent().getParent();
        shareMenu.getChildAt(1).performClick();
        List<Intent> shared = new ArrayList<>();
        for (Intent started; (started = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; )
            if (Intent.ACTION_SEND.equals(started.getAction()))
                shared.add(started);
        assertEquals(1, shared.size());
        assertTrue(shared.get(0).getStringExtra(Intent.EXTRA_TEXT).endsWith("&id=3"));

        shadowOf(Looper.getMainLooper()).idle(); // (the buttons take one tap at a time)
        details.findViewById(R.id.tv_save_offer).performClick();
        AppDriver.waitUntil("the question", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please log in to continue.", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.nextIntent(ActivityLogin.class);
        assertEquals("Save for later", ((TextView) details.findViewById(R.id.tv_save_offer)).getText().toString());
    }

    @Test
    public void savedThenUnsaved() {
        TabActivityMainHolder main = AppDriver.openSignedIn();
        ActivityNewOfferDetails details = openCoffeeOfTheDay();
        TextView save = details.findViewById(R.id.tv_save_offer);
        assertEquals("Save for later", save.getText().toString());
        save.performClick();
        AppDriver.waitUntil("the offer to be saved", () -> "Offer saved".contentEquals(save.getText()));
        showSavedOffers(main);
        // (the list's rows are laid out only on a shown window: its adapter's data is what they show)
        assertEquals(1, FragmentOffers.adapterOffers.getItemCount());
        assertEquals("Coffee of the day", FragmentOffers.arrOffers.get(0).getTitle());

        save.performClick();
        AppDriver.waitUntil("the offer to be unsaved", () -> "Save for later".contentEquals(save.getText()));
        showSavedOffers(main);
        assertTrue(FragmentOffers.arrOffers.isEmpty());
        // back to the nearby offers, which the tab keeps showing
        main.findViewById(R.id.llFilterTab1).performClick();
        AppDriver.waitUntil("the nearby offers", () -> !FragmentOffers.isLoading && !FragmentOffers.arrOffers.isEmpty());
    }
}
