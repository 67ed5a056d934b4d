package com.torroro.ishop.booking.saloon.activities;

import com.torroro.ishop.newbooking.salon.activities.SaloonActivity;

/**
 * Salon booking as the older store details screen opens it (extras branch_id, customer_id, logo,
 * name): the same screen as the newer salon booking.
 */
public class SReserveActivity extends SaloonActivity {
}
