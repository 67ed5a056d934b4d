package com.torroro.ishop.calendar;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My calendar, opened from the settings tab by a signed-in user: this month's events, with the
 * events of the shown day and their hours listed under the calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CalendarTest {

    @Test
    public void thisMonthsEvents() {
        View calendarRow = AppStart.settingsTab(AppStart.openSignedIn()).getView().findViewById(com.torroro.ishop.R.id.ll_calendar);
        assertTrue(calendarRow.isShown());
        calendarRow.performClick();
        EventsBookingCalendarActivity calendar = AppStart.next(EventsBookingCalendarActivity.class);
        View screen = AppStart.content(calendar);
        // Live music night runs every evening from 2024 on; the latte workshop on Fridays only.
        AppStart.waitUntil("the events of the day", () -> AppStart.shows(screen, "Live music night"));
        assertTrue(AppStart.shows(screen, "06:00 PM - 11:00 PM"));
        androidx.recyclerview.widget.RecyclerView day = calendar.findViewById(com.torroro.ishop.R.id.rv_events);
        assertEquals(java.time.LocalDate.now().getDayOfWeek() == java.time.DayOfWeek.FRIDAY ? 2 : 1, day.getAdapter().getItemCount());
    }
}
