/*
 * Opens the branches screen as a signed-in user with a store and its current branch, waits for the
 * list, taps one branch and checks that the screen finishes with that branch as its result.
 */
package com.torroro.ishop.branch;

import static com.torroro.ishop.splash.AppStart.open;
import static com.torroro.ishop.splash.AppStart.shows;
import static com.torroro.ishop.splash.AppStart.tapRowWithText;
import static com.torroro.ishop.splash.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torroro.ishop.branch.models.BranchesModel;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store page's "branches" action: the store's branches; the picked one goes back to the store page. */
@RunWith(RobolectricTestRunner.class)
public class BranchesActivityTest {

    @Test
    public void listsTheStoreBranchesAndReturnsThePickedOne() {
        AppStart.openSignedIn();
        // The extras give the store id, the current branch id and its coordinates as strings.
        BranchesActivity branches = open(BranchesActivity.class, new Intent()
                .putExtra("eventID", "101").putExtra("branchID", 1011)
                .putExtra("latitude", "33.8938").putExtra("longitude", "35.5018"));
        // Rows arrive after the list loads, so tapping before this wait would find no Harbour row.
        waitUntil("the branches", () -> shows(AppStart.content(branches), "Harbour"));

        tapRowWithText(AppStart.content(branches), "Harbour");

        assertEquals(Activity.RESULT_OK, shadowOf(branches).getResultCode());
        // The result is 1012, not the 1011 passed in, so the tapped row is what comes back.
        BranchesModel picked = shadowOf(branches).getResultIntent().getParcelableExtra("branch");
        assertEquals(1012, picked.getId());
        assertEquals("33.9050", picked.getLatitude());
    }
}
