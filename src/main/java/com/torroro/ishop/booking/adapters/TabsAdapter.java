package com.torroro.ishop.booking.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.torroro.ishop.newbooking.history.HistoryTabsAdapter;

/**
 * Tabs of the older reservation screens: one tab per booking status, each a page of the user's
 * reservations of the given type ("restaurant" or "saloon"), as the newer booking history shows
 * them.
 */
public class TabsAdapter extends HistoryTabsAdapter {

    public TabsAdapter(FragmentManager fm, Context context, String branchId, String customerId, String logo, String type) {
        super(fm, context, branchId, customerId, logo, type);
    }
}
