/*
 * Checks a store's external links and the in-app web page as a guest. The first test reads the
 * store's link records straight from the stub server's database. It builds the first link page
 * with ExternalLinksPagerAdapter inside a bare FragmentActivity, taps it, and then checks the
 * click row the server stored and the VIEW intent. The second test opens a web page from a home
 * section. It then opens a tab page with isHome set and checks that going back from it starts the
 * main tabs with isReOpen and finishes the page.
 */
package com.torroro.ishop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.ExternalLinksPagerAdapter;
import com.torroro.ishop.home.stores.classes.ExternalLinkModel;
import com.torroro.ishop.home.web_view.WebViewActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * A store's external links (the pages the store screen shows, one per link: a tap records the
 * click on the server and opens the link), and the in-app web page of a home section.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksAndWebTest {

    @Test
    public void aStoreLinkIsRecordedAndOpened() {
        AppStart.openAsGuest();
        // Burger Barn's links as the server lists them (clientapi/customTab/search?customerId=1).
        List<ExternalLinkModel> links = new ArrayList<>();
        // Filtering on customerId 1 gives the records the screen would receive; Gson maps each
        // JsonObject onto ExternalLinkModel.
        for (JsonObject tab : StubServer.start().db().filter("customTabs", "customerId", 1))
            links.add(new Gson().fromJson(tab, ExternalLinkModel.class));
        // A plain host activity is enough, since the fragment only needs a fragment manager to
        // attach to.
        FragmentActivity store = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment orderOnline = new ExternalLinksPagerAdapter(store.getSupportFragmentManager(), links).getItem(0);
        // commitNow attaches the fragment at once, so getView() already returns its view on the
        // next line.
        store.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orderOnline).commitNow();

        assertTrue(AppStart.shows(orderOnline.getView(), "Order online"));
        orderOnline.getView().performClick();

        // The click reaches the server asynchronously, so the test waits for the stored row
        // instead of reading it right away.
        AppStart.waitUntil("the click on the server", () -> StubServer.start().db().all("externalLinkClicks").size() == 1);
        JsonObject click = StubServer.start().db().all("externalLinkClicks").get(0);
        // The store id is checked as a string, while the filter above matched it as the number 1.
        assertEquals("1", click.get("customerId").getAsString());
        assertEquals("Order online", click.get("tabName").getAsString());
        assertEquals("https://order.example/burger-barn",
                AppStart.nextIntentWithAction(Intent.ACTION_VIEW).getData().toString());
    }

    @Test
    public void aHomeSectionsWebPageAndBackFromATabsPage() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        RecyclerView sections = main.findViewById(R.id.recycler_view);
        AppStart.tapRowAt(sections, 14);

        WebViewActivity page = AppStart.next(WebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://www.shop.example/news", shadowOf(web).getLastLoadedUrl());
        // The toolbar title is only the host part of the loaded URL.
        assertEquals("www.shop.example", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());

        // A tab's page (isHome): leaving it goes back to the main tabs.
        WebViewActivity tabPage = AppStart.open(WebViewActivity.class,
                new Intent().putExtra("url", "https://www.shop.example/stores").putExtra("isHome", true));
        tabPage.onBackPressed();
        // With false as the default, this fails if the isReOpen extra is missing altogether.
        assertTrue(AppStart.nextIntent(TabActivityMainHolder.class).getBooleanExtra("isReOpen", false));
        assertTrue(tabPage.isFinishing());
    }
}
