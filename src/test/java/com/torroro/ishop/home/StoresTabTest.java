package com.torroro.ishop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.adapter.AdapterCitiesDDL;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.home.stores.fragment.FragmentStoresOffersCategory;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;

/**
 * The STORES tab: the stores nearest the device (without a granted location the app's default
 * position, in Amman), the next page when the list's end is shown, the "with offers" filter, and
 * a city picked in the search bar (Irbid) that the search then goes around; and the offer
 * categories screen that the stores' offers list opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTabTest {

    private static String storeAt(int position) {
        return AppStart.storeAt(position);
    }

    @Test
    public void nearbyPagesOffersFilterAndAPickedCity() {
        AppStart.openAsGuest();
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_STORES).performClick();
        AppStart.waitUntil("the first page of stores", () -> FragmentStores.adapter != null && FragmentStores.adapter.getItemCount() >= 10);

        // Nearest first: Espresso Lab is 0.9 km from the default position; the two Irbid stores
        // are the farthest and come on page two, once the end of page one is shown.
        assertEquals("Espresso Lab", storeAt(0));
        assertFalse(AppStart.storeNames().subList(0, 10).contains("North Burgers"));
        AppStart.waitUntil("page two", () -> FragmentStores.adapter.getItemCount() >= 12);
        assertEquals("North Burgers", storeAt(10));
        assertEquals("Corner Cafe", storeAt(11));

        // "With offers": stores without offers (Shine Barbers, Bean There Coffee...) drop out.
        FragmentStores.llFilterTab2.performClick();
        AppStart.waitUntil("stores with offers", () -> FragmentStores.adapter.getItemCount() > 0
                && !AppStart.storeNames().contains("Shine Barbers"));
        List<String> withOffers = AppStart.storeNames();
        assertEquals("Espresso Lab", withOffers.get(0));
        assertEquals("Burger Barn", withOffers.get(1));
        assertFalse(withOffers.contains("Bean There Coffee"));

        // The city picker of the search bar: picking Irbid puts its stores first.
        Dialog picker = AppStart.pickCity(1);
        assertEquals("Irbid", AdapterCitiesDDL.objects.get(1).getName());
        AppStart.waitUntil("the Irbid stores", () -> "Corner Cafe".equals(storeAt(0)));
        assertEquals("Step Up Shoes", storeAt(1));
        assertFalse(picker.isShowing());
        // The same stores, nearest to Irbid first.
        assertEquals(withOffers.size(), FragmentStores.adapter.getItemCount());
    }

    @Test
    public void aHomePlaceSectionListsTheStoresAroundThatPlace() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        RecyclerView sections = main.findViewById(R.id.recycler_view);
        AppStart.tapRowAt(sections, 17);

        AppStart.waitUntil("the stores around Irbid", () -> FragmentStores.lvItems != null && FragmentStores.lvItems.isAttachedToWindow()
                && FragmentStores.adapter.getItemCount() > 0 && "Corner Cafe".equals(storeAt(0)));
        assertEquals("North Burgers", storeAt(1));
    }

    @Test
    public void theOfferCategoriesScreenOpensOnItsParentCategories() {
        AppStart.openAsGuest();
        // as the offers list's filter opens it
        FragmentStoresOffersCategory.isCreated = false;
        FragmentStoresOffersCategory categories = new FragmentStoresOffersCategory();
        TabController.getInstance().enterNextFragment(categories, "OFFERS");
        GridView grid = AppStart.waitFor("the categories screen", () -> categories.getView() == null ? null : categories.getView().findViewById(R.id.lvItems));
        // Restaurants, Fashion and Services; not their sub-categories
        assertEquals(3, grid.getCount());
    }
}
