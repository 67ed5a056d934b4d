package com.torroro.ishop.events;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.torroro.ishop.R;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.newevent.NewEventDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import stubserver.Db;
import stubserver.StubServer;

/**
 * An event's page as a signed-in user reaches it: home's events section, a type, its events
 * running now, the row: the event's title, host, address and contact as the server gives them, then
 * "interested", which the server records and the button shows as chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class EventDetailsTest {

    @Test
    public void showsTheEventAndMarksInterest() {
        TabActivityMainHolder main = AppStart.openSignedIn();
        AppStart.tapHomeSection(main, "Events");
        View screen = AppStart.content(main);
        AppStart.waitUntil("the event types", () -> AppStart.shows(screen, "Workshops"));
        AppStart.tapRowWithText(screen, "Workshops");
        main.findViewById(R.id.llFilterTab1).performClick();
        AppStart.waitUntil("the running workshop", () -> AppStart.shows(FragmentEvents.lvItems, "Latte art workshop"));
        AppStart.tapRowWithText(FragmentEvents.lvItems, "Latte art workshop");
        NewEventDetailsActivity details = AppStart.next(NewEventDetailsActivity.class);
        View page = AppStart.content(details);
        AppStart.waitUntil("the event", () -> AppStart.shows(page, "Latte art workshop"));
        assertTrue(AppStart.shows(page, "Bean There Coffee"));
        StubServer server = StubServer.start();
        Db db = server.db();
        com.google.gson.JsonObject event = db.find("events", "event_id", 2);
        assertTrue(AppStart.shows(page, Db.str(event, "hostAddress")));
        assertTrue(AppStart.shows(page, Db.str(event, "hostPhoneNumber")));

        View interested = details.findViewById(R.id.llInterested);
        interested.performClick();
        AppStart.waitUntil("the interest to be recorded", () -> db.all("eventActions").stream()
                .anyMatch(a -> Db.num(a, "eventId", 0) == 2 && Db.num(a, "actionTypeId", 0) == 4));
        AppStart.waitUntil("the button to show it", () -> interested.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) interested.getBackground()).getColor() == SystemController.getInstance(details).COLOR_SELECTED);
        assertEquals(View.VISIBLE, interested.getVisibility());
    }
}
