/*
 * Robolectric tests that drive the app as a guest from a store screen into three lists and check
 * what each list shows. The first follows a store page's category chip into the category's store
 * list, checks its title, its first row and which stores it holds, then taps that row and reads
 * the store id sent to the next store page. The second opens one store's offer list directly with
 * the extras that screen takes. It then reaches another store's event list through that store
 * page's "Events" action. Each test begins with openAsGuest.
 */
package com.torroro.ishop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityNewStoreDetilsStores;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventList;
import com.torroro.ishop.home.stores.activity.ActivityStoreOfferList;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lists opened from a store screen: the other stores of one of its categories (its page's category
 * chip), the store's offers (with the extras it sends) and the store's events (its page's action).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListsTest {

    @Test
    public void otherStoresOfTheSameCategoryNearestFirst() {
        AppStart.openAsGuest();
        StoreDetailsActivity bean = AppStart.storePage("2", "Bean There Coffee");
        // waitFor hands back the found chip itself, so the click acts on the very view the wait
        // located; the chip's text must be exactly "Coffee Shops".
        AppStart.waitFor("the store's categories", () -> AppStart.viewWithText(AppStart.content(bean), "Coffee Shops")).performClick();
        ActivityNewStoreDetilsStores coffee = AppStart.next(ActivityNewStoreDetilsStores.class);
        RecyclerView stores = coffee.findViewById(R.id.rvStores);
        // The row checks below read laid-out children, so one known store must be on screen before
        // any position is asserted.
        AppStart.waitUntil("the coffee shops", () -> AppStart.shows(stores, "Corner Cafe"));

        assertEquals("Coffee Shops", ((TextView) coffee.findViewById(R.id.tvCategory)).getText().toString());
        // Position 0 is the layout manager's first laid-out child; Espresso Lab there while Bean
        // There Coffee is still listed shows the opened store is kept in its own category's list
        // but not put first.
        View first = stores.getLayoutManager().findViewByPosition(0);
        assertEquals("Espresso Lab", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(AppStart.shows(stores, "Bean There Coffee"));
        // Burger Barn belongs to another category and must not appear.
        assertFalse(AppStart.shows(stores, "Burger Barn"));

        first.performClick();
        // The tapped row must start the store page with the store id as a string extra "storeid",
        // "8" for Espresso Lab.
        assertEquals("8", AppStart.nextIntent(StoreDetailsActivity.class).getStringExtra("storeid"));
    }

    @Test
    public void aStoresOffersAndUpcomingEvents() {
        AppStart.openAsGuest();
        // The offer list is opened with "storeid" as a string and a "title"; store "1" is the one
        // whose offers the next wait names.
        ActivityStoreOfferList offers = AppStart.open(ActivityStoreOfferList.class,
                new Intent().putExtra("storeid", "1").putExtra("title", "Offers"));
        RecyclerView offerList = offers.findViewById(R.id.lvItems);
        AppStart.waitUntil("Burger Barn's offers", () -> AppStart.shows(offerList, "Burger discount"));
        assertTrue(AppStart.shows(offerList, "Two burgers for one"));
        // An offer of another store must not leak into store 1's list.
        assertFalse(AppStart.shows(offerList, "Coffee of the day"));

        // Events come the other way, through the "Events" action on store "3"'s page, and the
        // screen that action starts is taken next.
        AppStart.tapStoreAction(AppStart.storePage("3", "Harbour Fish House"), "Events");
        ActivityStoreEventList events = AppStart.next(ActivityStoreEventList.class);
        RecyclerView eventList = events.findViewById(R.id.lvItems);
        AppStart.waitUntil("Harbour Fish House's upcoming events", () -> AppStart.shows(eventList, "Seafood festival"));
        // The event screen's title must match the action's label.
        assertEquals("Events", ((TextView) events.findViewById(R.id.tvTitle)).getText().toString());
        // Another store's upcoming event (the running club's) is not this store's.
        assertEquals(1, eventList.getAdapter().getItemCount());
    }
}
