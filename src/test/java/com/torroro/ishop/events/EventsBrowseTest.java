package com.torroro.ishop.events;

import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.offers.AppDriver;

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
        TabActivityMainHolder main = AppDriver.openAsGuest();
        AppDriver.tapHomeSection(main, "home_events", "{\"name\":\"EVENTS\",\"params\":{\"eventType\":0}}");
        View screen = AppDriver.content(main);
        AppDriver.waitUntil("the event types", () -> AppDriver.shows(screen, "Workshops"));
        assertTrue(AppDriver.shows(screen, "Music"));

        AppDriver.tapRowWithText(screen, "Workshops");
        AppDriver.waitUntil("the upcoming workshops", () -> FragmentEvents.arrEvents != null && FragmentEvents.arrEvents.size() > 0);
        assertEquals("Running club meetup", FragmentEvents.arrEvents.get(0).getTitle());
        assertEquals(1, FragmentEvents.arrEvents.size());
        AppDriver.waitUntil("the row", () -> AppDriver.shows(FragmentEvents.lvItems, "Running club meetup"));
        assertFalse(AppDriver.shows(FragmentEvents.lvItems, "Latte art workshop"));
    }
}
