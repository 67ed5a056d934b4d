package com.torroro.ishop.booking.saloon.activities;

import com.torroro.ishop.booking.restaurants.activities.MyRReservationActivity;

/**
 * Salon reservation history, split into tabs that share one pager: the restaurant screen with the
 * salon's title and TabsAdapter variant.
 */
public class MySReservationActivity extends MyRReservationActivity {

    @Override
    protected String historyTitleKey() {
        return "historySaloon";
    }

    @Override
    protected String variant() {
        return "saloon";
    }
}
