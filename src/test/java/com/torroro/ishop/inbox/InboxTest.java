package com.torroro.ishop.inbox;

import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.torroro.ishop.inbox.activity.NewInboxDetailsActivity;
import com.torroro.ishop.offers.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.Db;
import stubserver.StubServer;

/**
 * The INBOX tab of a signed-in user: one conversation a store, newest first; opening one marks it
 * read on the server and shows that store's messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class InboxTest {

    @Test
    public void conversationsAndOneOpened() {
        TabActivityMainHolder main = AppDriver.openSignedIn();
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_INBOX).performClick();
        View screen = AppDriver.content(main);
        AppDriver.waitUntil("the conversations", () -> AppDriver.shows(screen, "Burger Barn"));
        assertTrue(AppDriver.shows(screen, "Bean There Coffee"));
        assertTrue(AppDriver.shows(screen, "Harbour Fish House"));

        AppDriver.tapRowWithText(screen, "Burger Barn");
        Intent opened = AppDriver.nextIntent(NewInboxDetailsActivity.class);
        assertEquals(1, opened.getIntExtra("customerId", 0));
        Db db = StubServer.start().db();
        assertTrue(db.filter("messages", "customer_id", 1).stream().allMatch(m -> Db.bool(m, "is_read")));

        NewInboxDetailsActivity messages = AppDriver.open(NewInboxDetailsActivity.class, opened);
        View page = AppDriver.content(messages);
        AppDriver.waitUntil("the messages", () -> AppDriver.shows(page, "Your burger offer is waiting"));
        assertTrue(AppDriver.shows(page, "Thanks for visiting Burger Barn"));
    }
}
