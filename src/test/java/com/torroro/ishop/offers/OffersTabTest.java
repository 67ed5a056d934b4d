package com.torroro.ishop.offers;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torroro.ishop.R;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * The OFFERS tab: the running offers nearest the device (the app's default position in Amman
 * without a granted location), each row with its title and its store, and a search by text with a
 * space in it; a city picked in the search bar (Irbid) that the list then goes around; an offer
 * type picked from home's offer types section.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OffersTabTest {

    private static String textAt(int position, int id) {
        return ((TextView) AppStart.rowAt(FragmentOffers.lvItems, position).findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyOffersAndASearch() {
        TabActivityMainHolder main = AppStart.openOffersTab();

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
