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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lists opened from a store screen with the extras it sends: the other stores of one of its
 * categories, the store's offers and the store's events.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListsTest {

    @Test
    public void otherStoresOfTheSameCategoryNearestFirst() {
        HomeApp.openAsGuest();
        ActivityNewStoreDetilsStores coffee = HomeApp.open(ActivityNewStoreDetilsStores.class,
                new Intent().putExtra("categoryId", "12").putExtra("categoryName", "Coffee Shops"));
        RecyclerView stores = coffee.findViewById(R.id.rvStores);
        HomeApp.waitUntil("the coffee shops", () -> HomeApp.shows(stores, "Corner Cafe"));

        assertEquals("Coffee Shops", ((TextView) coffee.findViewById(R.id.tvCategory)).getText().toString());
        View first = stores.getLayoutManager().findViewByPosition(0);
        assertEquals("Espresso Lab", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(HomeApp.shows(stores, "Bean There Coffee"));
        assertFalse(HomeApp.shows(stores, "Burger Barn"));

        first.performClick();
        assertEquals("8", HomeApp.nextIntent(StoreDetailsActivity.class).getStringExtra("storeid"));
    }

    @Test
    public void aStoresOffersAndUpcomingEvents() {
        HomeApp.openAsGuest();
        ActivityStoreOfferList offers = HomeApp.open(ActivityStoreOfferList.class,
                new Intent().putExtra("storeid", "1").putExtra("title", "Offers"));
        RecyclerView offerList = offers.findViewById(R.id.lvItems);
        HomeApp.waitUntil("Burger Barn's offers", () -> HomeApp.shows(offerList, "Burger discount"));
        assertTrue(HomeApp.shows(offerList, "Two burgers for one"));
        assertFalse(HomeApp.shows(offerList, "Coffee of the day"));

        ActivityStoreEventList events = HomeApp.open(ActivityStoreEventList.class,
                new Intent().putExtra("storeid", "3").putExtra("title", "Events"));
        RecyclerView eventList = events.findViewById(R.id.lvItems);
        HomeApp.waitUntil("Harbour Fish House's upcoming events", () -> HomeApp.shows(eventList, "Seafood festival"));
        assertEquals("Events", ((TextView) events.findViewById(R.id.tvTitle)).getText().toString());
        // Another store's upcoming event (the running club's) is not this store's.
        assertEquals(1, eventList.getAdapter().getItemCount());
    }
}
