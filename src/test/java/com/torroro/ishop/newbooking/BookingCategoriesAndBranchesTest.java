package com.torroro.ishop.newbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.newbooking.models.BranchesModel;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: the booking categories a home section opens (search in them, pick a sub-category), and
 * the branches of a booking store that its booking screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingCategoriesAndBranchesTest {

    @Test
    public void searchTheCategoriesAndPickOne() {
        AppStart.logInWithToken(false);
        AppStart.bookingLookups();
        BookingCategoriesActivity categories = AppStart.open(BookingCategoriesActivity.class,
                new Intent().putExtra("bookingTypeId", 0).putExtra("bookingModelId", 0));
        RecyclerView list = categories.findViewById(R.id.rvBookingCategories);
        AppStart.waitUntil("both booking models", () -> AppStart.shows(list, "Restaurants") && AppStart.shows(list, "Salons"));

        ((EditText) categories.findViewById(R.id.etStoreSearch)).setText("sea");
        AppStart.row(list, "Seafood").performClick();

        assertTrue(categories.isFinishing());
        Intent result = shadowOf(categories).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        assertEquals("111", result.getStringExtra("bookingSubIds"));
        assertEquals("101", result.getStringExtra("bookingModelId"));
        assertEquals("Restaurants, Seafood", result.getStringExtra("title"));
    }

    @Test
    public void theBranchesOfASalonAndTheOnePicked() {
        AppStart.logInWithToken(false);
        // the extras SaloonActivity.branch() sends
        BookingBranchesActivity branches = AppStart.open(BookingBranchesActivity.class, new Intent()
                .putExtra("eventID", "6").putExtra("storePoints", 0)
                .putExtra("api", "clientapi/booking/saloon/branch/search?customerId=")
                .putExtra("branchID", 108).putExtra("latitude", "31.94").putExtra("longitude", "35.93")
                .putExtra("name", "Glow Salon").putExtra("logo", "").putExtra("cover", ""));
        RecyclerView list = branches.findViewById(R.id.branches_recycler);

        AppStart.row(list, "Glow Salon - Branch 1").performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(branches).getResultCode());
        BranchesModel picked = shadowOf(branches).getResultIntent().getParcelableExtra("branch");
        assertEquals(108, picked.getId());
        assertFalse(picked.getName().isEmpty());
    }
}
