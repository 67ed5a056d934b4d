package com.torroro.ishop.calendar;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * My calendar, opened from the settings tab by a signed-in user: this month's events and the
 * user's bookings, with those of the shown day and their hours listed under the calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CalendarTest {

    @Test
    public void thisMonthsEventsAndMyBookings() {
        TabActivityMainHolder main = AppStart.openSignedIn();
        // a table booked for tonight, and one cancelled, which is not on the calendar
        StubServer.start().db().insert("reservations", booking("2", 3, "Harbour Fish House"));
        StubServer.start().db().insert("reservations", booking("3", 6, "Glow Salon"));
        View calendarRow = AppStart.settingsTab(main).getView().findViewById(com.torroro.ishop.R.id.ll_calendar);
        assertTrue(calendarRow.isShown());
        calendarRow.performClick();
        EventsBookingCalendarActivity calendar = AppStart.next(EventsBookingCalendarActivity.class);
        androidx.recyclerview.widget.RecyclerView day = calendar.findViewById(com.torroro.ishop.R.id.rv_events);
        // Live music night runs every evening from 2024 on; the latte workshop on Fridays only.
        assertTrue(AppStart.shows(AppStart.row(day, "Live music night"), "06:00 PM - 11:00 PM"));
        View tonight = AppStart.row(day, "Harbour Fish House");
        assertTrue(AppStart.shows(tonight, DBController2.getInstance().getTranslation("calendarHaveBooking")));
        assertTrue(AppStart.shows(tonight, "08:00 PM - 08:00 PM"));
        assertEquals(java.time.LocalDate.now().getDayOfWeek() == java.time.DayOfWeek.FRIDAY ? 3 : 2, day.getAdapter().getItemCount());
        assertFalse(AppStart.shownTexts(day).contains("Glow Salon"));
    }

    /** The account's booking at a store tonight at 8, with that status, as reserving leaves it. */
    private static JsonObject booking(String status, int storeId, String store) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", 1);
        r.addProperty("model", "restaurant");
        r.addProperty("customerId", storeId);
        r.addProperty("bookingDate", java.time.LocalDate.now() + "T20:00:00.000Z");
        r.addProperty("bookingTime", "20:00");
        r.addProperty("status", status);
        r.addProperty("customerName", store);
        r.addProperty("branchName", store + " - Branch 1");
        return r;
    }
}
