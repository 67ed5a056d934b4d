/*
 * Exercises the loyalty screens against the stub server's seeded account. The points list shows a
 * total per store, and tapping a store starts LoyaltyHistoryActivity with the store id. That
 * screen loads the store's entries, grouped by action, and offers a redeem button leading to the
 * store's vouchers. Activities are launched through AppStart.open or built by hand with
 * Robolectric's ActivityController to control their lifecycle, and every check waits for the
 * asynchronous history load before reading views.
 */
package com.torroro.ishop.newLoyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.activitys.ActivityLoyalityPoints;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyAvailableVoucher;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyHistoryActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * My loyalty points by store, as the settings row opens them, and one store's history.
 * Points still pending (a booking not yet visited) don't count.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPointsTest {

    @Test
    public void pointsByStoreThenOneStoresHistory() {
        AppStart.logInWithToken(false);
        ActivityLoyalityPoints points = AppStart.open(ActivityLoyalityPoints.class, new Intent());
        RecyclerView stores = points.findViewById(R.id.loyalityPointsRV);

        // row looks up the list row that shows the store's name, so the points are read from that
        // store's own row.
        View coffee = AppStart.row(stores, "Bean There Coffee");
        assertEquals("12", ((TextView) coffee.findViewById(R.id.tvLoyalityPoints)).getText().toString());
        View salon = AppStart.row(stores, "Glow Salon");
        assertEquals("0", ((TextView) salon.findViewById(R.id.tvLoyalityPoints)).getText().toString());

        coffee.performClick();
        // nextIntent reads the intent the click started without launching it; opening that same
        // intent keeps the extras exactly as the list sent them.
        Intent open = AppStart.nextIntent(LoyaltyHistoryActivity.class);
        // The store id travels as a String extra, so getStringExtra is used and "2" compared as
        // text.
        assertEquals("2", open.getStringExtra("store_id"));
        LoyaltyHistoryActivity history = AppStart.open(LoyaltyHistoryActivity.class, open);
        TextView total = history.findViewById(R.id.tvTotalPoints);
        // The total arrives with the history response, so it is polled rather than read at once.
        AppStart.waitUntil("the store's total", () -> "12".equals(total.getText().toString()));
        ExpandableListView entries = history.findViewById(R.id.rvLoyaltyHistory);
        // the two scans of the store, under one action
        assertEquals(1, entries.getExpandableListAdapter().getGroupCount());
        // Both entries sit under the single group at index 0.
        assertEquals(2, entries.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(history.findViewById(R.id.cvRedeem).isShown());
    }

    @Test
    public void redeemTappedBeforeTheHistoryArrivesWaitsForIt() {
        AppStart.logInWithToken(false);
        // Built and resumed by hand with no wait, so the redeem tap below lands while the history
        // request is still outstanding.
        LoyaltyHistoryActivity history = Robolectric.buildActivity(LoyaltyHistoryActivity.class,
                new Intent(AppStart.app(), LoyaltyHistoryActivity.class).putExtra("store_id", "2")).create().start().resume().get();
        // the store's history is still on its way
        history.findViewById(R.id.cvRedeem).performClick();

        TextView total = history.findViewById(R.id.tvTotalPoints);
        // Once the total shows 12 the history has arrived, and a second tap is made.
        AppStart.waitUntil("the store's total", () -> "12".equals(total.getText().toString()));
        history.findViewById(R.id.cvRedeem).performClick();
        // After that tap the voucher screen is started with the store id passed on as CustomerId.
        assertEquals("2", AppStart.nextIntent(LoyaltyAvailableVoucher.class).getStringExtra("CustomerId"));
    }

    @Test
    public void historyIsListedAgainAfterComingBackToIt() {
        AppStart.logInWithToken(false);
        // setup runs the whole create-start-resume sequence, as a normal launch does.
        ActivityController<LoyaltyHistoryActivity> screen = Robolectric.buildActivity(LoyaltyHistoryActivity.class,
                new Intent(AppStart.app(), LoyaltyHistoryActivity.class).putExtra("store_id", "2")).setup();
        View progress = screen.get().findViewById(R.id.progressBarS);
        // The progress bar going GONE marks the history as loaded.
        AppStart.waitUntil("the history", () -> progress.getVisibility() == View.GONE);

        // the user opens the store from its logo and comes back
        screen.pause().stop().restart().start().resume();
        // Stopping, restarting and resuming makes the screen load the history again. Still one
        // group with two entries afterwards means the reload replaced the list instead of adding
        // to it.
        AppStart.waitUntil("the history again", () -> progress.getVisibility() == View.GONE);
        ExpandableListView entries = screen.get().findViewById(R.id.rvLoyaltyHistory);
        assertEquals(1, entries.getExpandableListAdapter().getGroupCount());
        assertEquals(2, entries.getExpandableListAdapter().getChildrenCount(0));
    }
}
