/*
 * Drives the events section as a guest under Robolectric, with the tab-host shadows from the
 * Config in place so the home tabs run. Results are checked partly through static fields of
 * FragmentEvents. Each test opens the home page, taps "Events" and waits for the event types
 * before tapping "Workshops". The second test then switches the filter bar on and off and reads
 * its layout weight.
 */
package com.torroro.ishop.events;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.torroro.ishop.R;
import com.torroro.ishop.events.fragment.FragmentEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * The events section of the home page: the event types, then one type's upcoming events (the
 * list's first view); an event of that type that is already running is not among them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class EventsBrowseTest {

    @Test
    public void typesThenUpcomingEventsOfOne() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        AppStart.tapHomeSection(main, "Events");
        View screen = AppStart.content(main);
        AppStart.waitUntil("the event types", () -> AppStart.shows(screen, "Workshops"));
        assertTrue(AppStart.shows(screen, "Music"));

        AppStart.tapRowWithText(screen, "Workshops");
        // FragmentEvents.arrEvents is static, so the null and size checks stop the get(0) below
        // from failing before the list has loaded.
        AppStart.waitUntil("the upcoming workshops", () -> FragmentEvents.arrEvents != null && FragmentEvents.arrEvents.size() > 0);
        assertEquals("Running club meetup", FragmentEvents.arrEvents.get(0).getTitle());
        // A size of 1 shows that the other workshop was left out of the data itself, not only out
        // of the rows checked below.
        assertEquals(1, FragmentEvents.arrEvents.size());
        AppStart.waitUntil("the row", () -> AppStart.shows(FragmentEvents.lvItems, "Running club meetup"));
        assertFalse(AppStart.shows(FragmentEvents.lvItems, "Latte art workshop"));
    }

    /** A filter tab shows the filter bar; close then hides it. */
    @Test
    public void closeHidesTheFilterATabShowed() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        AppStart.tapHomeSection(main, "Events");
        View screen = AppStart.content(main);
        AppStart.waitUntil("the event types", () -> AppStart.shows(screen, "Workshops"));
        AppStart.tapRowWithText(screen, "Workshops");
        AppStart.waitUntil("the upcoming workshops", () -> AppStart.shows(FragmentEvents.lvItems, "Running club meetup"));
        View filter = main.findViewById(R.id.llFilter);
        main.findViewById(R.id.llFilterTab3).performClick();
        // Clicks post their work to the main looper, and idling it runs that work before the
        // weight is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The filter tab gives the bar a weight of 0.15 in its LinearLayout parent, and close sets
        // it back to 0 so the bar takes no room.
        assertEquals(0.15f, ((LinearLayout.LayoutParams) filter.getLayoutParams()).weight, 0.001f);
        // llClose is static on TabActivityMainHolder, so it is reached through the class, not the
        // main instance.
        TabActivityMainHolder.llClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, ((LinearLayout.LayoutParams) filter.getLayoutParams()).weight, 0.001f);
    }
}
