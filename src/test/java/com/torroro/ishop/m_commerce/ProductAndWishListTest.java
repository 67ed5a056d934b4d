/*
 * Opens product 5's page as the signed-in user and checks two of its actions against the stub
 * server. Raising the quantity past the stock stops at the stock, and adding to the basket writes
 * that quantity to the user's cart. Tapping the wish icon stores a favourite, and the wish list
 * then shows it beside a favourite the user already had.
 */
package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.splash.AppStart.mine;
import static com.torroro.ishop.splash.AppStart.open;
import static com.torroro.ishop.splash.AppStart.shows;
import static com.torroro.ishop.splash.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.AddToCartActivity;
import com.torroro.ishop.m_commerce.activities.WishListActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A product's page as the store's product list opens it, and the wish list. */
@RunWith(RobolectricTestRunner.class)
public class ProductAndWishListTest {

    @Test
    public void quantityStopsAtTheStockAndGoesToTheCart() {
        AppStart.openSignedIn();
        // The product's id goes in under two keys, and wish is passed as the string false rather
        // than a boolean.
        AddToCartActivity product = open(AddToCartActivity.class, new Intent()
                .putExtra("product_id", 5).putExtra("productIdDelete", 5).putExtra("wish", "false"));
        TextView quantity = product.findViewById(R.id.tv_quantity);
        waitUntil("the product", () -> shows(AppStart.content(product), "Sourdough loaf"));
        // Five taps against three loaves in stock, so the count must stop short of five.
        for (int i = 0; i < 5; i++)
            product.findViewById(R.id.img_increase).performClick();
        assertEquals("3", quantity.getText().toString()); // three loaves in stock

        product.findViewById(R.id.cv_add_to_basket).performClick();
        // Adding finishes the page, and the cart is read only after that.
        waitUntil("the cart", product::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(product).getResultCode());
        List<JsonObject> cart = mine("cartItems", "userId");
        // A single row that holds all three loaves.
        assertEquals(1, cart.size());
        assertEquals(3, cart.get(0).get("quantity").getAsInt());
    }

    @Test
    public void addToTheWishListAndSeeIt() {
        AppStart.openSignedIn();
        AddToCartActivity product = open(AddToCartActivity.class, new Intent()
                .putExtra("product_id", 5).putExtra("productIdDelete", 5).putExtra("wish", "false"));
        waitUntil("the product", () -> shows(AppStart.content(product), "Sourdough loaf"));
        product.findViewById(R.id.iv_wishlist).performClick();
        // A count of two means the new favourite joined one the user had before, the Olive oil
        // checked below.
        waitUntil("the wish", () -> mine("favouriteCatalogs", "userId").size() == 2);

        WishListActivity wishes = open(WishListActivity.class, new Intent());
        waitUntil("the wish list", () -> shows(AppStart.content(wishes), "Sourdough loaf"));
        assertTrue(shows(AppStart.content(wishes), "Olive oil"));
    }
}
