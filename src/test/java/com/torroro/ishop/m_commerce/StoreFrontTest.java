/*
 * Drives the store page under Robolectric against the stub server. Each test signs in through
 * AppStart and opens a StoreDetailsActivity, either from the stores tab or directly with a store
 * id in the intent. It then polls the views with waitUntil until the asynchronously loaded header,
 * products or info appear. openStore bundles sign-in, launch and the wait for the title, and
 * selectTab picks a category tab by its text. Assertions read what is on screen and, for likes,
 * the stub server's favoriteStores table, so they depend on the server's seeded stores, products
 * and counts.
 */
package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.splash.AppStart.confirmLatestDialog;
import static com.torroro.ishop.splash.AppStart.mine;
import static com.torroro.ishop.splash.AppStart.open;
import static com.torroro.ishop.splash.AppStart.shows;
import static com.torroro.ishop.splash.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/** A store's page, tapped in the stores list: header, actions, products by category; likes; store info. */
@RunWith(RobolectricTestRunner.class)
public class StoreFrontTest {

    /**
     * Signs in, launches the page with the id as the "storeid" extra and empty logo and cover
     * extras, and returns only after waitUntil has seen the title match the expected name. Callers
     * can therefore rely on the header having loaded.
     */
    private static StoreDetailsActivity openStore(String id, String name) {
        AppStart.openSignedIn();
        StoreDetailsActivity store = open(StoreDetailsActivity.class, new Intent()
                .putExtra("storeid", id).putExtra("logo", "").putExtra("cover", ""));
        TextView title = store.findViewById(R.id.tv_store_name);
        // contentEquals compares the CharSequence from getText directly, so spans or other text
        // types need no toString; name must not be null.
        waitUntil("the store page", () -> name.contentEquals(title.getText()));
        return store;
    }

    @Test
    public void aStoreOfTheStoresListShowsItsPageAndItsProductsByCategory() {
        AppStart.openSignedIn();
        // Clicks the tab widget's child at Configuration.TAB_STORES, the same view a user's tap
        // reaches, so the stores fragment is created as in the app.
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_STORES).performClick();
        // FragmentStores.adapter is static and only set once the fragment builds its list; the
        // null check keeps the poll from throwing before that, and ten or more rows means the
        // first page arrived.
        waitUntil("the stores list", () -> FragmentStores.adapter != null && FragmentStores.adapter.getItemCount() >= 10);
        // Corner Grocer, in Beirut, is far from the default position: scrolling down brings the second page
        waitUntil("Corner Grocer in the list", () -> AppStart.storeNames().contains("Corner Grocer"));
        // indexOf would give -1 for a missing name, but the wait above has already seen the name
        // in the list.
        int row = AppStart.storeNames().indexOf("Corner Grocer");
        assertEquals("Corner Grocer", AppStart.storeAt(row)); // scrolled back to its row
        // The click on the laid-out row is what starts the store page; AppStart.next then hands
        // back that started activity.
        FragmentStores.lvItems.getLayoutManager().findViewByPosition(row).performClick();
        StoreDetailsActivity store = AppStart.next(StoreDetailsActivity.class);
        waitUntil("the store page", () -> "Corner Grocer".contentEquals(((TextView) store.findViewById(R.id.tv_store_name)).getText()));
        // The category label is filled from the same response as the name, so no separate wait is
        // needed here.
        assertEquals("Food & Drinks", ((TextView) store.findViewById(R.id.tv_store_category)).getText().toString());
        waitUntil("the products", () -> shows(AppStart.content(store), "Apples"));
        // Bananas come in the same products response as Apples, so once Apples show they can be
        // checked at once.
        assertTrue(shows(AppStart.content(store), "Bananas"));
        // the actions row, in the order the admin set for store pages
        assertTrue(shows(AppStart.content(store), "Primary phone") && shows(AppStart.content(store), "Branches"));

        // The category tabs come from the store's product categories, including an "All" tab used
        // further down.
        TabLayout categories = store.findViewById(R.id.tabLayout);
        selectTab(categories, "Bakery");
        // Requiring Apples to be gone proves the list was replaced by the category's products
        // rather than appended to.
        waitUntil("the bakery tab", () -> shows(AppStart.content(store), "Croissant") && !shows(AppStart.content(store), "Apples"));

        // all again, on rows the list had in use: an old price only on the products that have one
        selectTab(categories, "All");
        waitUntil("all the products", () -> shows(AppStart.content(store), "Apples") && shows(AppStart.content(store), "Bananas"));
        // Only the attached children are walked: the rows RecyclerView has laid out, some rebound
        // from the bakery tab's holders.
        RecyclerView products = store.findViewById(R.id.rv_product_catalogs_list);
        for (int i = 0; i < products.getChildCount(); i++) {
            TextView product = products.getChildAt(i).findViewById(R.id.tv_title);
            // Children without a tv_title are skipped. For each product row, the old-price view
            // must be shown exactly when the title is one of the three listed products, and the
            // title is the assertion message so a mismatch names the product.
            if (product != null)
                assertEquals(product.getText().toString(), Arrays.asList("Apples", "Sourdough loaf", "Olive oil").contains(product.getText().toString()),
                        products.getChildAt(i).findViewById(R.id.tv_old_price).isShown());
        }
    }

    /**
     * Selects each tab whose text equals title. If none matches, nothing is selected and the wait
     * that follows cannot succeed.
     */
    private static void selectTab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (title.contentEquals(tabs.getTabAt(i).getText()))
                tabs.getTabAt(i).select();
    }

    @Test
    public void theKeyboardsSearchKeyFindsTheStoresProduct() {
        // Store "101" is the id whose page shows the expected title once loaded.
        StoreDetailsActivity store = openStore("101", "Corner Grocer");
        waitUntil("the products", () -> shows(AppStart.content(store), "Apples"));
        AppStart.typeAndPressKey(store.findViewById(R.id.edt_search), "Rice");
        // Robolectric's paused main looper runs delayed posts only when its clock moves, so
        // advancing five seconds lets the list's deferred search request go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the list sends a request soon after its last one a few seconds later
        // Waiting for Apples to vanish confirms the search results replaced the full catalogue
        // before Rice is checked.
        waitUntil("the product found", () -> !shows(AppStart.content(store), "Apples"));
        assertTrue(shows(AppStart.content(store), "Rice"));
    }

    @Test
    public void theLastProductOfAPageShowsWhileTheNextPageLoads() {
        StoreDetailsActivity store = openStore("101", "Corner Grocer");
        // Pasta ends the first page of ten; the next page is asked for a little later
        waitUntil("the first page", () -> shows(AppStart.content(store), "Apples"));
        // Pasta is already on screen with the first response, before any delayed request has run.
        assertTrue(shows(AppStart.content(store), "Pasta"));
        // Moves the looper clock three seconds so the delayed next-page request is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView products = store.findViewById(R.id.rv_product_catalogs_list);
        waitUntil("the second page", () -> {
            // Scrolling to the adapter's last position on every poll lays out rows appended by the
            // second page, so shows can find them.
            products.scrollToPosition(products.getAdapter().getItemCount() - 1);
            return shows(products, "Coffee beans");
        });
        // Pasta still shows after the second page is added, so the first page's last row stayed in
        // the list.
        assertTrue(shows(products, "Pasta"));
    }

    @Test
    public void likeAndUnlikeTheStore() {
        StoreDetailsActivity store = openStore("101", "Corner Grocer");
        TextView likes = store.findViewById(R.id.tv_number_of_likes);
        // The seeded store starts with two likes; each step below moves the count by exactly one.
        assertEquals("2", likes.getText().toString());

        store.findViewById(R.id.img_like).performClick();
        confirmLatestDialog(); // the first like explains what liking does
        waitUntil("the like", () -> "3".contentEquals(likes.getText()));
        // mine reads the favoriteStores records whose userId is the signed-in user's; liking
        // leaves exactly one.
        assertEquals(1, mine("favoriteStores", "userId").size());

        store.findViewById(R.id.img_like).performClick();
        confirmLatestDialog(); // "remove from favourites?"
        waitUntil("the unlike", () -> "2".contentEquals(likes.getText()));
        // The unlike removes that record, so the user has no favourite stores left.
        assertTrue(mine("favoriteStores", "userId").isEmpty());
    }

    @Test
    public void aStoresLinksShowWithItsInfo() {
        AppStart.openSignedIn();
        // A customTabs record of type url for store 102, put on the server before the page opens
        // so the page's first request already returns it.
        JsonObject link = new JsonObject();
        link.addProperty("customerId", 102);
        link.addProperty("tabName", "Menu online");
        link.addProperty("tabValue", "https://seabreeze.example/menu");
        link.addProperty("tabType", "url");
        StubServer.start().db().insert("customTabs", "id", link);
        StoreDetailsActivity store = open(StoreDetailsActivity.class, new Intent()
                .putExtra("storeid", "102").putExtra("logo", "").putExtra("cover", ""));
        waitUntil("the store info", () -> shows(AppStart.content(store), "Coffee and cakes by the sea."));
        // The links holder only becomes visible when the store has custom tabs, so its visibility
        // stands for the link shown.
        waitUntil("the store's links", () -> store.findViewById(R.id.ll_external_links_holder).isShown());
    }

    @Test
    public void storeWithoutCartShowsItsInfo() {
        // Store 102 has no cart: its page shows the store's info and no product list.
        StoreDetailsActivity store = openStore("102", "Sea Breeze Cafe");
        waitUntil("the store info", () -> shows(AppStart.content(store), "Coffee and cakes by the sea."));
        // A product of that store must not appear, showing the catalogue is not listed for it.
        assertFalse(shows(AppStart.content(store), "Espresso"));
    }
}
