package com.torroro.ishop.events;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
        AppStart.waitUntil("the upcoming workshops", () -> FragmentEvents.arrEvents != null && FragmentEvents.arrEvents.size() > 0);
        assertEquals("Running club meetup", FragmentEvents.arrEvents.get(0).getTitle());
        assertEquals(1, FragmentEvents.arrEvents.size());
        AppStart.waitUntil("the row", () -> AppStart.shows(FragmentEvents.lvItems, "Running club meetup"));
        assertFalse(AppStart.shows(FragmentEvents.lvItems, "Latte art workshop"));
    }
}
