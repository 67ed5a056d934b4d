package com.torroro.ishop.booking.restaurants.activities;

import com.torroro.ishop.newbooking.restaurant.activities.RestaurantActivity;

/**
 * Table booking as the older store details screen opens it (extras branch_id, customer_id, logo,
 * name): the same screen as the newer restaurant booking.
 */
public class RReserveActivity extends RestaurantActivity {
}
