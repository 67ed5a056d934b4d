package com.torroro.ishop.inbox;

import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torroro.ishop.R;
import com.torroro.ishop.inbox.activity.NewInboxDetailsActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.Db;
import stubserver.StubServer;

/**
 * The INBOX tab of a signed-in user: one conversation a store, newest first, and the unread count
 * on the tab; opening one marks it read on the server and shows that store's messages; the search
 * bar filters the conversations by store name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class InboxTest {

    /**
     * Signs in, opens the INBOX tab and waits for its conversations and the unread count on the
     * tab. The tab loads its first page twice (on create and on resume), and a reply that came
     * after a tap would replace the rows; so, as a user who looks first, a moment more.
     */
    static View inbox() {
        TabActivityMainHolder main = AppStart.openSignedIn();
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_INBOX).performClick();
        View screen = AppStart.content(main);
        AppStart.waitUntil("the conversations", () -> AppStart.shows(screen, "Burger Barn"));
        AppStart.waitUntil("the unread count", () -> "3".equals(badge()));
        long calm = System.currentTimeMillis() + 500;
        AppStart.waitUntil("a calm moment", () -> System.currentTimeMillis() > calm);
        return screen;
    }

    /** The unread badge on the INBOX tab ("" while it is hidden). */
    private static String badge() {
        TextView b = TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_INBOX).findViewById(R.id.tvTabBadge);
        return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
    }

    @Test
    public void conversationsAndOneOpened() {
        View screen = inbox();
        List<String> shown = AppStart.shownTexts(screen);
        assertTrue(shown.indexOf("Harbour Fish House") < shown.indexOf("Bean There Coffee"));
        assertTrue(shown.indexOf("Bean There Coffee") < shown.indexOf("Burger Barn"));

        AppStart.tapRowWithText(screen, "Burger Barn");
        Intent opened = AppStart.nextIntent(NewInboxDetailsActivity.class);
        assertEquals(1, opened.getIntExtra("customerId", 0));
        Db db = StubServer.start().db();
        assertTrue(db.filter("messages", "customer_id", 1).stream().allMatch(m -> Db.bool(m, "is_read")));
        AppStart.waitUntil("the unread count without Burger Barn", () -> "1".equals(badge()));

        NewInboxDetailsActivity messages = AppStart.open(NewInboxDetailsActivity.class, opened);
        View page = AppStart.content(messages);
        AppStart.waitUntil("the messages", () -> AppStart.shows(page, "Your burger offer is waiting"));
        assertTrue(AppStart.shows(page, "Thanks for visiting Burger Barn"));
    }

    @Test
    public void searchByStoreName() {
        View screen = inbox();
        TabActivityMainHolder.etSearch.setText("bean");
        TabActivityMainHolder.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.waitUntil("the search", () -> AppStart.shows(screen, "Bean There Coffee")
                && !AppStart.shows(screen, "Harbour Fish House"));
        assertFalse(AppStart.shows(screen, "Burger Barn"));
    }
}
