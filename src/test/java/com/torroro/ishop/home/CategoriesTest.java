/*
 * Walks the category screens as a guest. The first home section opens ActivityCategory, whose grid
 * must hold only main categories. The first grid cell opens ActivitySubCategory, whose list is
 * then narrowed by typing into its search field. The one row left is tapped, and the stores it
 * opens are read through FragmentStores' static adapter and list and through AppStart.storeNames.
 */
package com.torroro.ishop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.home.categories.activity.ActivityCategory;
import com.torroro.ishop.home.categories.activity.ActivitySubCategory;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * Store categories from the home section "Categories": the main categories, the sub-categories of
 * one, a search among them, and the stores of the one found.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void browseSearchAndOpenTheStoresOfASubCategory() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        RecyclerView sections = main.findViewById(R.id.recycler_view);
        AppStart.tapRowAt(sections, 0);

        ActivityCategory categories = AppStart.next(ActivityCategory.class);
        GridView grid = categories.findViewById(R.id.lvItems);
        AppStart.waitUntil("the main categories", () -> AppStart.shows(grid, "Restaurants"));
        assertTrue(AppStart.shows(grid, "Fashion"));
        assertTrue(AppStart.shows(grid, "Services"));
        // A sub-category name must not appear among the top-level categories.
        assertFalse(AppStart.shows(grid, "Burgers"));

        grid.getChildAt(0).performClick();
        ActivitySubCategory restaurants = AppStart.next(ActivitySubCategory.class);
        ListView list = restaurants.findViewById(R.id.lvItems);
        AppStart.waitUntil("the restaurant kinds", () -> AppStart.shows(list, "Coffee Shops"));
        // The first category has four kinds; the search below must narrow them to one.
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(AppStart.shows(list, "Burgers"));

        EditText search = restaurants.findViewById(R.id.edt_search);
        search.setText("cof");
        // The filter may apply only after the text change, so the wait checks both the count of 1
        // and that a non-matching row is gone. "cof" matching "Coffee Shops" also shows that the
        // search ignores case.
        AppStart.waitUntil("the search result", () -> list.getAdapter().getCount() == 1 && !AppStart.shows(list, "Burgers"));
        assertTrue(AppStart.shows(list, "Coffee Shops"));

        // The one found opens the coffee shops on the stores list, and no other kind of store.
        list.getChildAt(0).performClick();
        // FragmentStores' fields are static and could still hold an earlier list, so the wait also
        // requires the list to be attached to a window and to hold at least three stores.
        AppStart.waitUntil("the coffee shops", () -> FragmentStores.adapter != null && FragmentStores.lvItems.isAttachedToWindow()
                && FragmentStores.adapter.getItemCount() >= 3);
        List<String> coffee = AppStart.storeNames();
        // Only the first three names are compared; stores after them don't matter here.
        assertEquals(java.util.Arrays.asList("Espresso Lab", "Bean There Coffee", "Corner Cafe"), coffee.subList(0, 3));
        assertFalse(coffee.contains("Burger Barn"));
    }
}
