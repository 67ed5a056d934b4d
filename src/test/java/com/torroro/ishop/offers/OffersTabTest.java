package com.torroro.ishop.offers;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.Db;
import stubserver.StubServer;

/**
 * The OFFERS tab: the running offers nearest the device (the app's default position in Amman
 * without a granted location), each row with its title and its store, and a search by text with a
 * space in it; a city picked in the search bar (Irbid) that the list then goes around; an offer
 * type picked from home's offer types section. Saved offers that fill more than a page go on with
 * the next page of saved offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OffersTabTest {

    private static String textAt(int position, int id) {
        return ((TextView) AppStart.rowAt(FragmentOffers.lvItems, position).findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyOffersAndASearch() {
        AppStart.openOffersTab();

        // Burger Barn is the nearest store; the row names the store under the offer's title. The
        // lobster deal ended in 2020 and is not listed.
        assertEquals("Two burgers for one", textAt(0, R.id.tvTitle));
        assertEquals("Burger Barn", textAt(0, R.id.tvName));
        assertFalse(AppStart.shows(FragmentOffers.lvItems, "Last year lobster deal"));

        // The search text goes to the server encoded: "bean there" finds the coffee shop's offers.
        TabActivityMainHolder.etSearch.setText("bean there");
        TabActivityMainHolder.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.waitUntil("the coffee offers", () -> FragmentOffers.arrOffers.size() == 2
                && "Bean There Coffee".equals(FragmentOffers.arrOffers.get(0).getCustomer_name()));
        assertEquals("Bean There Coffee", textAt(1, R.id.tvName));
        assertEquals(2, FragmentOffers.adapterOffers.getItemCount());
    }

    @Test
    public void aPickedCity() {
        AppStart.openOffersTab();

        assertTrue(TabActivityMainHolder.cities_tvSearch.isShown());
        AppStart.pickCity(1);
        // From Irbid the shoe shop is the nearest store with an offer.
        AppStart.waitUntil("the offers around Irbid", () -> "Spring shoe sale".equals(FragmentOffers.arrOffers.get(0).getTitle()));
        assertEquals("Step Up Shoes", textAt(0, R.id.tvName));
    }

    @Test
    public void savedOffersOverMoreThanAPage() {
        TabActivityMainHolder main = AppStart.openSignedIn();
        // Sara has saved twelve offers; a page holds ten
        Db db = StubServer.start().db();
        for (int i = 1; i <= 12; i++) {
            JsonObject offer = db.find("offers", "offer_id", 1).deepCopy();
            offer.remove("offer_id");
            offer.addProperty("title", "Saved deal " + i);
            offer = db.insert("offers", "offer_id", offer);
            JsonObject saved = new JsonObject();
            saved.addProperty("userId", 1);
            saved.add("offerId", offer.get("offer_id"));
            saved.addProperty("saved_date", "2024-01-01");
            db.insert("savedOffers", saved);
        }
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_OFFERS).performClick();
        AppStart.waitUntil("the offers", () -> FragmentOffers.arrOffers != null && !FragmentOffers.arrOffers.isEmpty() && !FragmentOffers.isLoading);
        main.findViewById(R.id.llFilterTab4).performClick();
        AppStart.waitUntil("the first page of saved offers", () -> !FragmentOffers.isLoading && FragmentOffers.arrOffers.size() >= 10);

        // the list's end shown: the rest of the saved offers, and nothing else
        AppStart.waitUntil("the second page", () -> {
            FragmentOffers.lvItems.scrollToPosition(FragmentOffers.arrOffers.size() - 1);
            return !FragmentOffers.isLoading && FragmentOffers.arrOffers.size() > 10;
        });
        assertEquals(12, FragmentOffers.arrOffers.size());
        for (int i = 0; i < FragmentOffers.arrOffers.size(); i++)
            assertTrue(FragmentOffers.arrOffers.get(i).getTitle().startsWith("Saved deal"));
    }

    @Test
    public void anOfferTypeFromHome() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        AppStart.tapHomeSection(main, "Offer types");
        View screen = AppStart.content(main);
        AppStart.waitUntil("the offer types", () -> AppStart.shows(screen, "Discounts"));

        AppStart.tapRowWithText(screen, "Discounts");
        AppStart.waitUntil("the discounts", () -> FragmentOffers.arrOffers != null && FragmentOffers.arrOffers.size() == 2
                && AppStart.shows(FragmentOffers.lvItems, "Spring shoe sale"));
        assertTrue(AppStart.shows(FragmentOffers.lvItems, "Burger discount"));
    }
}
