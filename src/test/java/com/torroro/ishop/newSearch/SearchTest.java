/*
 * Opens the search screen from the offers tab's search bar, types a keyword and waits for the
 * asynchronous results, which list both offers and stores. Tapping an offer row must start the
 * offer page with that offer's id. The RealTabHost shadows in the config replace Robolectric's
 * default tab host shadows, so the main screen's tabs are set up for real.
 */
package com.torroro.ishop.newSearch;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torroro.ishop.R;
import com.torroro.ishop.newSearch.activities.NewSearchActivity;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * The search screen as the search bar of the offers tab opens it: the stores and offers whose name
 * holds the typed text; picking an offer opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SearchTest {

    @Test
    public void keywordSearchOpensTheOffer() {
        AppStart.openOffersTab();
        // llSearch is the main screen's static search bar view; clicking it starts
        // NewSearchActivity.
        TabActivityMainHolder.llSearch.performClick();
        NewSearchActivity search = AppStart.next(NewSearchActivity.class);
        View screen = AppStart.content(search);

        ((EditText) search.findViewById(R.id.etStoreSearch)).setText("burger");
        // Results come from the stub server after the text changes, so they are polled.
        AppStart.waitUntil("the results", () -> AppStart.shows(screen, "Two burgers for one"));
        assertTrue(AppStart.shows(screen, "Burger Barn"));
        assertTrue(AppStart.shows(screen, "North Burgers"));

        AppStart.tapRowWithText(screen, "Two burgers for one");
        Intent offer = AppStart.nextIntent(ActivityNewOfferDetails.class);
        // offerid is an int extra. The default of 0 differs from the expected id, so a missing
        // extra fails the check.
        assertEquals(1, offer.getIntExtra("offerid", 0));
    }
}
