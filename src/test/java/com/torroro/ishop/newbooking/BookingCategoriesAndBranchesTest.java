/*
 * Covers two booking pickers that return their choice through an activity result. From the search
 * screen, the categories screen filters its list by typed text; picking a sub-category finishes it
 * with the ids and a title. The test feeds that result back to the search screen by hand, and then
 * the search screen's result to the main screen, which opens the matching store. The salon
 * screen's branch button opens the branches list, and picking one finishes with the branch as a
 * parcelable extra.
 */
package com.torroro.ishop.newbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.newSearch.activities.NewSearchActivity;
import com.torroro.ishop.newbooking.models.BranchesModel;
import com.torroro.ishop.newbooking.salon.activities.SaloonActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * The booking categories the search screen opens (search in them, pick a sub-category),
 * which find the stores that take that booking; and the branches of a booking store that its
 * booking screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingCategoriesAndBranchesTest {

    @Test
    public void searchTheCategoriesAndPickOne() {
        // Guest access is enough: nothing here needs an account.
        TabActivityMainHolder main = AppStart.openAsGuest();
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_STORES).performClick();
        TabActivityMainHolder.llSearch.performClick();
        // Read without launching, then opened, so the search screen gets the exact intent the bar
        // sent; the same intent is needed later to route its result.
        Intent searching = AppStart.nextIntent(NewSearchActivity.class);
        NewSearchActivity search = AppStart.open(NewSearchActivity.class, searching);
        search.findViewById(R.id.llBookingSearch).performClick();
        Intent picking = AppStart.nextIntent(BookingCategoriesActivity.class);
        BookingCategoriesActivity categories = AppStart.open(BookingCategoriesActivity.class, picking);
        RecyclerView list = categories.findViewById(R.id.rvBookingCategories);
        AppStart.waitUntil("the booking categories", () -> AppStart.shows(list, "Restaurants") && AppStart.shows(list, "Salons"));

        ((EditText) categories.findViewById(R.id.etStoreSearch)).setText("sea");
        // The typed text filters the list; the sub-category row shown is clicked directly.
        AppStart.row(list, "Seafood").performClick();

        // Picking a row finishes the screen with its result at once, without any request.
        assertTrue(categories.isFinishing());
        Intent result = shadowOf(categories).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        assertEquals("122", result.getStringExtra("bookingSubIds"));
        assertEquals("101", result.getStringExtra("bookingModelId"));
        // The title joins the parent category and the sub-category with ", ".
        assertEquals("Restaurants, Seafood", result.getStringExtra("title"));
        // Robolectric does not deliver results itself, so the picker's result is handed to the
        // search screen against the request intent.
        shadowOf(search).receiveResult(picking, Activity.RESULT_OK, result);
        assertEquals("Restaurants, Seafood", ((TextView) search.findViewById(R.id.tvBookingCategory)).getText().toString());

        // the one store with seafood bookings opens
        search.findViewById(R.id.tvSearch).performClick();
        // Likewise, the search screen's result is passed to the main screen, which reacts by
        // starting the store page.
        shadowOf(main).receiveResult(searching, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Store 3 is the one store taking this sub-category's bookings.
        assertEquals("3", AppStart.nextIntent(StoreDetailsActivity.class).getStringExtra("storeid"));
    }

    @Test
    public void theBranchesOfASalonAndTheOnePicked() {
        // Reuses SalonBookingTest's helper to reach the salon booking screen.
        SaloonActivity salon = SalonBookingTest.openSalon();
        salon.findViewById(R.id.branch).performClick();
        BookingBranchesActivity branches = AppStart.next(BookingBranchesActivity.class);
        RecyclerView list = branches.findViewById(R.id.branches_recycler);

        // Picking a branch row ends the screen with the picked branch as its result.
        AppStart.row(list, "Glow Salon - Branch 1").performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(branches).getResultCode());
        // The branch comes back as a parcelable BranchesModel under the "branch" key.
        BranchesModel picked = shadowOf(branches).getResultIntent().getParcelableExtra("branch");
        assertEquals(108, picked.getId());
        // Only a non-empty name is checked, not its exact text.
        assertFalse(picked.getName().isEmpty());
    }
}
