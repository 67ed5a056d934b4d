package com.torroro.ishop.calendar;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My calendar, as the settings screen opens it for a signed-in user: this month's events, with the
 * events of the shown day listed under the calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CalendarTest {

    @Test
    public void thisMonthsEvents() {
        AppStart.openSignedIn();
        EventsBookingCalendarActivity calendar = AppStart.open(EventsBookingCalendarActivity.class, new Intent());
        View screen = AppStart.content(calendar);
        // Two seeded events run every day from 2024 on, so every day of this month lists them.
        AppStart.waitUntil("the events of the day", () -> AppStart.shows(screen, "Live music night"));
        androidx.recyclerview.widget.RecyclerView day = calendar.findViewById(com.torroro.ishop.R.id.rv_events);
        assertEquals(2, day.getAdapter().getItemCount());
    }
}
