/*
 * Drives the basket and check-out screens against the stub server, and tests the two adapters
 * behind them on their own. Before each test, the signed-in user gets two cart rows on the server.
 * The basket test then sums those rows with a delivery fee and clears them. The check-out test
 * turns them into one cash-on-delivery order, which also empties the cart. The last two tests
 * build a RecyclerView or a bare row by hand and drive the order-summary and out-of-stock adapters
 * without any server.
 */
package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.splash.AppStart.mine;
import static com.torroro.ishop.splash.AppStart.nextIntent;
import static com.torroro.ishop.splash.AppStart.open;
import static com.torroro.ishop.splash.AppStart.shows;
import static com.torroro.ishop.splash.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.CartActivity;
import com.torroro.ishop.m_commerce.activities.PlaceOrderActivity;
import com.torroro.ishop.m_commerce.activities.SuccessPaymentActivity;
import com.torroro.ishop.m_commerce.adapters.CartInPlaceOrderAdapter;
import com.torroro.ishop.m_commerce.adapters.OutOfStockAdapter;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.m_commerce.viewHolders.OutOfStockViewHolder;
import com.torroro.ishop.splash.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pelveto.system.SystemController;
import stubserver.StubServer;

/** The basket and the check-out of a shop's items. */
@RunWith(RobolectricTestRunner.class)
public class CartAndCheckoutTest {

    @Before
    public void basket() {
        // Signs in first so that the rows below belong to the signed-in user, whose userId is 1
        // here; each row pairs an inventoryId with a quantity.
        AppStart.openSignedIn();
        // two kilos of apples and a loaf in the basket
        for (int[] row : new int[][]{{100, 2}, {500, 1}}) {
            JsonObject item = new JsonObject();
            item.addProperty("userId", 1);
            item.addProperty("inventoryId", row[0]);
            item.addProperty("quantity", row[1]);
            // Each row goes into the server's cartItems table with cartId as its key, and both
            // screen tests read these two lines back.
            StubServer.start().db().insert("cartItems", "cartId", item);
        }
    }

    @Test
    public void basketShowsTheShopItemsAndEmpties() {
        CartActivity cart = open(CartActivity.class, new Intent());
        // The shop's name appearing means the cart rows have come back from the server and been
        // drawn.
        waitUntil("the basket", () -> shows(AppStart.content(cart), "Corner Grocer"));

        // delivered to the saved address: the basket, the delivery and their sum
        cart.findViewById(R.id.rl_add_new_location_views).performClick();
        // Answers the address picker that the click started, as if the user had chosen the saved
        // address from home(); the delivery fee below appears only after this result.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("Extra_Object", home()));
        TextView delivery = cart.findViewById(R.id.tv_delivery);
        waitUntil("the delivery", () -> "3.50 JOD".contentEquals(delivery.getText()));
        // Worked sum: the basket's 9.00 plus the 3.50 delivery gives the 12.50 total checked next.
        assertEquals("9.00 JOD", ((TextView) cart.findViewById(R.id.tv_basket_total)).getText().toString());
        assertEquals("12.50 JOD", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());

        cart.findViewById(R.id.tv_clear_all).performClick();
        // Clearing asks for confirmation first, so the rows leave the server only after the dialog
        // is confirmed.
        AppStart.confirmLatestDialog();
        // Passes once the server holds no cartItems rows for this user.
        waitUntil("the empty basket", () -> mine("cartItems", "userId").isEmpty());
    }

    /**
     * The user's saved address as the picker hands it back; only the id and the street are set,
     * and the placed order must carry this street.
     */
    private static RequestObject home() {
        RequestObject home = new RequestObject();
        home.id = 1;
        home.streetAddress = "5 Cedar street";
        return home;
    }

    @Test
    public void cashOnDeliveryPlacesTheOrder() {
        // One customer id is paired with one payment method, each in its own list extra, along
        // with the delivery address.
        PlaceOrderActivity checkout = open(PlaceOrderActivity.class, new Intent()
                .putStringArrayListExtra("CUSTOMERS_IDS", new ArrayList<>(Arrays.asList("101")))
                .putStringArrayListExtra("PAYMENT_METHODS_FOR_CUSTOMERS", new ArrayList<>(Arrays.asList("cashOnDelivery")))
                .putExtra("Extra_Object", home()));
        // The shop's name showing marks the order summary as loaded before check-out is tapped.
        waitUntil("the order summary", () -> shows(AppStart.content(checkout), "Corner Grocer"));
        checkout.findViewById(R.id.ll_check_out).performClick();
        // The order counts as placed once check-out moves on to the success screen.
        nextIntent(SuccessPaymentActivity.class);

        List<JsonObject> orders = mine("orders", "appUserId");
        // The newest of the user's orders is the one just placed.
        JsonObject placed = orders.get(orders.size() - 1);
        assertEquals("cashOnDelivery", placed.get("paymentMethod").getAsString());
        assertEquals("5 Cedar street", placed.get("streetAddress").getAsString());
        // One order item per basket row: the apples and the loaf.
        assertEquals(2, placed.getAsJsonArray("orderItems").size());
        assertEquals(12.5, placed.get("totalPrice").getAsDouble(), 0.001); // the basket's total with delivery
        // Placing the order also empties the user's cart on the server.
        assertTrue(mine("cartItems", "userId").isEmpty());
    }

    @Test
    public void everyShopShowsOnTheOrderSummaryWhileMoreMayLoad() {
        // A bare host activity, so the adapter runs without the place-order screen or the server.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        CartInPlaceOrderAdapter adapter = new CartInPlaceOrderAdapter(() -> { }, 0xFF2196F3);
        list.setAdapter(adapter);
        screen.setContentView(list);
        // Puts the adapter into its loading state before any data arrives; both shops must still
        // show below.
        adapter.returnLoadingProgressToWork();
        List<CartObject> shops = new ArrayList<>();
        for (String name : new String[]{"Corner Grocer", "Sea Breeze Cafe"}) {
            CartObject shop = new CartObject();
            shop.customerName = name;
            shop.totalStorePrice = 5.0;
            shops.add(shop);
        }
        // Two shops of 5.0 each go in, with false as the second argument; both names must be drawn
        // despite the loading state.
        adapter.updateList(shops, false);
        // Runs the work queued on the main looper, so the rows are laid out before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(list, "Corner Grocer") && shows(list, "Sea Breeze Cafe"));
    }

    @Test
    public void outOfStockRowsShowInTheThemeColourAndKeepTheirCartAfterAnUpdate() {
        // the row's quantity and price are drawn in the theme colour
        FrameLayout row = new FrameLayout(AppStart.app());
        // A minimal row that holds only views with these ids, enough for the holder to be built
        // without a layout file.
        for (int id : new int[]{R.id.tv_price, R.id.tv_quantity}) {
            TextView text = new TextView(AppStart.app());
            text.setId(id);
            row.addView(text);
        }
        for (int id : new int[]{R.id.img_increase, R.id.img_decrease}) {
            ImageView button = new ImageView(AppStart.app());
            button.setId(id);
            row.addView(button);
        }
        LinearLayout delete = new LinearLayout(AppStart.app());
        delete.setId(R.id.ll_delete_holder);
        row.addView(delete);
        // Only the holder is constructed here and no item is bound, so any colour on the texts
        // comes from construction.
        new OutOfStockViewHolder(row, (v, position) -> { }, null);
        int theme = SystemController.getInstance(AppStart.app()).COLOR_THEME;
        // Guards against a zero theme colour, which would make the colour checks below
        // meaningless.
        assertNotEquals(0, theme);
        assertEquals(theme, ((TextView) row.findViewById(R.id.tv_price)).getCurrentTextColor());
        assertEquals(theme, ((TextView) row.findViewById(R.id.tv_quantity)).getCurrentTextColor());

        // a row replaced in place still answers for its cart line
        CartObject cart = new CartObject();
        CartObject.CartItemObject apples = cart.new CartItemObject();
        apples.cartId = 7;
        apples.quantity = 3;
        apples.inventoryQuantity = 2;
        CartObject.CartItemObject fewer = cart.new CartItemObject();
        fewer.cartId = 7;
        fewer.quantity = 2;
        fewer.inventoryQuantity = 2;
        OutOfStockAdapter outOfStock = new OutOfStockAdapter((v, position) -> { });
        // The apples want 3 but only 2 are in stock, so this line starts out of stock.
        outOfStock.updateList(Collections.singletonList(apples));
        // The replacement asks for 2 of the 2 in stock; afterwards the line counts as available
        // and still answers with cartId 7.
        outOfStock.updateItemAtPosition(0, fewer);
        assertEquals(7, outOfStock.getCartId(0));
        assertEquals(2, outOfStock.getQuantity(0));
        assertTrue(outOfStock.isQuantityAvailable(0));
    }
}
