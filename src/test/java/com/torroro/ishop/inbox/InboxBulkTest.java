package com.torroro.ishop.inbox;

import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionMenu;
import com.torroro.ishop.R;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;
import stubserver.StubServer;

/**
 * Bulk actions on conversations: tapping two stores' logos selects them and brings up the actions
 * button; its sheet marks both read or deletes both, on the server and in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class InboxBulkTest {

    /** The row (the list's child) that shows the text. */
    private static View row(View screen, String text) {
        View v = AppStart.viewWithText(screen, text);
        while (!(v.getParent() instanceof RecyclerView))
            v = (View) v.getParent();
        return v;
    }

    /**
     * Signs in, opens the INBOX tab, selects Burger Barn and Bean There Coffee and opens the actions
     * sheet; answers the tab's screen.
     */
    private static View selectTwo() throws Exception {
        View screen = InboxTest.inbox();
        row(screen, "Burger Barn").findViewById(R.id.store_logo).performClick();
        row(screen, "Bean There Coffee").findViewById(R.id.store_logo).performClick();
        FloatingActionMenu menu = screen.findViewById(R.id.menu);
        // The library keeps its round menu button private; it is the button the user taps.
        java.lang.reflect.Field button = FloatingActionMenu.class.getDeclaredField("mMenuButton");
        button.setAccessible(true);
        View menuButton = (View) button.get(menu);
        assertEquals(View.VISIBLE, menuButton.getVisibility());
        menuButton.performClick();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    @Test
    public void selectTwoAndDelete() throws Exception {
        View screen = selectTwo();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_delete).performClick();
        Db db = StubServer.start().db();
        AppStart.waitUntil("the deletion", () -> db.filter("messages", "customer_id", 1).isEmpty()
                && db.filter("messages", "customer_id", 2).isEmpty());
        AppStart.waitUntil("the list to reload", () -> AppStart.shows(screen, "Harbour Fish House")
                && !AppStart.shows(screen, "Burger Barn"));
        assertFalse(AppStart.shows(screen, "Bean There Coffee"));
    }

    @Test
    public void selectTwoAndMarkRead() throws Exception {
        View screen = selectTwo();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_mark_as_read).performClick();
        Db db = StubServer.start().db();
        AppStart.waitUntil("the read marks", () -> db.filter("messages", m -> Db.num(m, "customer_id", 0) < 3)
                .stream().allMatch(m -> Db.bool(m, "is_read")));
        AppStart.waitUntil("the rows without unread counts", () ->
                row(screen, "Burger Barn").findViewById(R.id.unread_count).getVisibility() == View.GONE
                        && row(screen, "Bean There Coffee").findViewById(R.id.unread_count).getVisibility() == View.GONE);
    }
}
