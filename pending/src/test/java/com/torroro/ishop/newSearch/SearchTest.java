package com.torroro.ishop.newSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torroro.ishop.R;
import com.torroro.ishop.newSearch.activities.NewSearchActivity;
import com.torroro.ishop.offers.AppDriver;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search screen as the offers search bar opens it: the offer types before anything is typed,
 * then the stores and offers whose name holds the typed text; picking an offer opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void keywordSearchOpensTheOffer() {
        AppDriver.openAsGuest();
        NewSearchActivity search = AppDriver.open(NewSearchActivity.class, new Intent()
                .putExtra("activity", "OFFERS").putExtra("query", "").putExtra("openKeyboard", false));
        View screen = AppDriver.content(search);

        ((EditText) search.findViewById(R.id.etStoreSearch)).setText("burger");
        AppDriver.waitUntil("the results", () -> AppDriver.shows(screen, "Burger discount"));
        assertTrue(AppDriver.shows(screen, "Two burgers for one"));
        assertTrue(AppDriver.shows(screen, "Burger Barn"));

        AppDriver.tapRowWithText(screen, "Burger discount");
        Intent offer = AppDriver.nextIntent(ActivityNewOfferDetails.class);
        assertEquals(2, offer.getIntExtra("offerid", 0));
    }
}
