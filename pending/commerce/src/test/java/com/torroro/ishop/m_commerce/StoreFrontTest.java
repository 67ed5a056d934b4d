package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.m_commerce.CommerceDriver.open;
import static com.torroro.ishop.m_commerce.CommerceDriver.shows;
import static com.torroro.ishop.m_commerce.CommerceDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** A store's page, opened as the stores list opens it: header, likes, and its products. */
@RunWith(RobolectricTestRunner.class)
public class StoreFrontTest {

    @Test
    public void storePageShowsTheStoreAndItsProducts() {
        CommerceDriver.startSignedIn();
        StoreDetailsActivity store = open(StoreDetailsActivity.class, new Intent()
                .putExtra("storeid", "101").putExtra("logo", "").putExtra("cover", ""));
        TextView name = store.findViewById(R.id.tv_store_name);
        waitUntil("the store page", () -> "Corner Grocer".contentEquals(name.getText()));
        assertEquals("Food & Drinks", ((TextView) store.findViewById(R.id.tv_store_category)).getText().toString());
        assertEquals("2", ((TextView) store.findViewById(R.id.tv_number_of_likes)).getText().toString());
        waitUntil("the products", () -> shows(store, "Apples"));
        assertTrue(shows(store, "Bananas"));
    }
}
