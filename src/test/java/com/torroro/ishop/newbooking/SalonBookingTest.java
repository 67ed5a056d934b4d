package com.torroro.ishop.newbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.newbooking.restaurant.activities.ReserveActivity;
import com.torroro.ishop.newbooking.restaurant.adapters.TimesAdapter;
import com.torroro.ishop.newbooking.salon.activities.SaloonActivity;
import com.torroro.ishop.splash.AppStart;

import pelveto.system.dialog.CalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * A salon service as the store page's booking card opens it: a service, a free time of the
 * schedule, then the contact details; the booking is made with a staff member free then, and a
 * time already taken is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SalonBookingTest {

    /** The signed-in user's page of the salon, and its booking card: the salon's booking screen. */
    static SaloonActivity openSalon() {
        AppStart.openSignedIn();
        return bookingScreen("6", "Glow Salon");
    }

    /** A store's page and its booking card: the store's booking screen, once its data is shown. */
    private static SaloonActivity bookingScreen(String storeId, String storeName) {
        AppStart.storePage(storeId, storeName).findViewById(R.id.cv_booking_holder).performClick();
        SaloonActivity salon = AppStart.next(SaloonActivity.class);
        AppStart.waitUntil("the booking data", () -> salon.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        return salon;
    }

    /** Picks the service, then the first time of the day, and asks whether it is free. */
    private static void find(SaloonActivity salon, String service) {
        AppStart.row(salon.findViewById(R.id.services_recycler), service).performClick();
        ((ViewPager) salon.findViewById(R.id.pager)).setCurrentItem(2);
        RecyclerView times = salon.findViewById(R.id.times_recycler);
        AppStart.waitUntil("the times of the day", () -> times.getChildCount() > 0);
        times.getChildAt(0).performClick();
        AppStart.waitUntil("the time chosen", () -> true);
        salon.findViewById(R.id.find_service).performClick();
    }

    @Test
    public void bookAServiceAtAFreeTime() {
        SaloonActivity salon = openSalon();
        StubServer server = StubServer.start();
        assertEquals("Glow Salon - Branch 1", ((TextView) salon.findViewById(R.id.branch_name)).getText().toString());
        find(salon, "Hair colouring");

        Intent reserve = AppStart.nextIntent(ReserveActivity.class);
        assertEquals(1, reserve.getIntExtra("type", -1));
        assertEquals("Hair colouring", reserve.getStringExtra("serviceName"));
        // the points the booking earns reach the contact details screen
        assertEquals(20, reserve.getIntExtra("points", 0));

        AppStart.confirmReservation(reserve);
        List<JsonObject> made = server.db().filter("reservations", r -> "saloon".equals(r.get("model").getAsString())
                && "1".equals(r.get("status").getAsString()));
        assertEquals(1, made.size());
        assertEquals("Hair colouring", made.get(0).get("serviceName").getAsString());
        // only Rania gives this service
        assertEquals("Rania", made.get(0).get("staffName").getAsString());
        assertEquals(reserve.getStringExtra("time"), made.get(0).get("bookingTime").getAsString());
    }

    @Test
    public void aTimeAlreadyTakenIsNotOffered() {
        SaloonActivity salon = openSalon();
        StubServer server = StubServer.start();
        // Rania, the only one giving the service, is booked at the first time of the start day
        RecyclerView times = salon.findViewById(R.id.times_recycler);
        ((ViewPager) salon.findViewById(R.id.pager)).setCurrentItem(2);
        AppStart.waitUntil("the times of the day", () -> times.getChildCount() > 0);
        JsonObject taken = new JsonObject();
        taken.addProperty("staffId", 1);
        taken.addProperty("status", "1");
        taken.addProperty("bookingDate", firstTimeAsDate(salon));
        server.db().insert("reservations", taken);

        find(salon, "Hair colouring");

        AppStart.dialogShowing(pelveto.db.DBController2.getInstance().getTranslation("bookingDateNotAvailable"));
        assertEquals(View.GONE, salon.findViewById(R.id.reserve_progress).getVisibility());
    }

    @Test
    public void aFebruaryFromSundayShowsNoDayOfMarch() {
        openSalon();
        // the date picker as the salon's date tab opens it, on a day chosen in February 2037, which
        // starts on a Sunday and has 28 days, so its last day ends the fourth row
        CalendarActivity calendar = AppStart.open(CalendarActivity.class, new Intent()
                .putExtra("days", "").putExtra("today", java.time.LocalDate.now().toString())
                .putStringArrayListExtra("disabled", new ArrayList<>()).putExtra("lastDate", "2037-2-10"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        GridView days = (GridView) ((ViewGroup) calendar.findViewById(R.id.customCalendar)).getChildAt(2);
        AppStart.waitUntil("the month's days", () -> days.getChildCount() == 42);
        for (int position = 0; position < 28; position++)
            assertEquals("Feb " + (position + 1), View.VISIBLE, days.getChildAt(position).getVisibility());
        // the rest of the grid holds March 1 to 14
        for (int position = 28; position < 42; position++)
            assertEquals("Mar " + (position - 27), View.INVISIBLE, days.getChildAt(position).getVisibility());
    }

    @Test
    public void theDateTabsCalendarOpensWithTheClosedDays() {
        SaloonActivity salon = openSalon();
        salon.findViewById(R.id.calendar).performClick();
        // Fridays (day 6) are closed at this branch
        assertEquals("6,", AppStart.nextIntent(CalendarActivity.class).getStringExtra("days"));
    }

    @Test
    public void aSalonWithNoServiceTypeIconShowsTheSalonIcon() {
        AppStart.openSignedIn();
        JsonObject noIcon = new JsonObject();
        noIcon.addProperty("serviceTypeIcon", "");
        StubServer.start().db().update("bookingBranches", "branchId", 108, noIcon);
        AppStart.storePage("6", "Glow Salon").findViewById(R.id.cv_booking_holder).performClick();
        SaloonActivity salon = AppStart.next(SaloonActivity.class);
        View tab = salon.findViewById(R.id.tabs);
        AppStart.waitUntil("the services tab", () -> tab.findViewById(R.id.tab_icon) != null
                && ((android.widget.ImageView) tab.findViewById(R.id.tab_icon)).getDrawable() != null);
        assertEquals(R.drawable.ic_saloon, shadowOf(((android.widget.ImageView) tab.findViewById(R.id.tab_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void findingATimeAtASalonWithNoServiceAsksForOne() {
        AppStart.openSignedIn();
        StubServer.start().db().delete("salonServices", "branchId", 115);
        SaloonActivity salon = bookingScreen("12", "Shine Barbers");
        salon.findViewById(R.id.find_service).performClick();

        AppStart.dialogShowing(pelveto.db.DBController2.getInstance().getTranslation("noSelection"));
        assertTrue(salon.findViewById(R.id.find_service).isEnabled());
    }

    @Test
    public void theCallActionIsOfferedOnceTheBranchsNumberIsLoaded() {
        SaloonActivity salon = openSalon();
        androidx.appcompat.widget.Toolbar toolbar = salon.findViewById(R.id.toolbar);
        AppStart.waitUntil("the menu", () -> toolbar.getMenu().findItem(R.id.action_call) != null);
        assertTrue(toolbar.getMenu().findItem(R.id.action_call).isEnabled());
    }

    /**
     * Dana works today at 16:00 and 17:00 and tomorrow at 09:00: choosing her shows today's times,
     * and picking tomorrow in the calendar shows hers of that day, not the salon's.
     */
    @Test
    public void aStaffMembersTimesAreShownForHerStartDayAndAPickedDate() {
        AppStart.openSignedIn();
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonObject schedule = com.google.gson.JsonParser.parseString("{schedule: [{dayId: " + dayId(today.plusDays(1))
                + ", times: ['09:00']}, {dayId: " + dayId(today) + ", times: ['16:00', '17:00']}]}").getAsJsonObject();
        StubServer.start().db().update("salonStaff", "staffId", 2, schedule);
        SaloonActivity salon = bookingScreen("6", "Glow Salon");
        RecyclerView times = salon.findViewById(R.id.times_recycler);

        AppStart.row(salon.findViewById(R.id.staffs_recycler), "Dana").performClick();
        AppStart.waitUntil("Dana's times", () -> true);
        assertEquals(List.of("16:00", "17:00"), ((TimesAdapter) times.getAdapter()).getTimes());

        ((ViewPager) salon.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(salon).receiveResult(AppStart.nextIntent(CalendarActivity.class), android.app.Activity.RESULT_OK,
                new Intent().putExtra("selectedDate", today.plusDays(1).toString()));
        AppStart.waitUntil("the picked day's times", () -> true);
        assertEquals(List.of("09:00"), ((TimesAdapter) times.getAdapter()).getTimes());
    }

    /** The server's day id of a date: 1 for Sunday to 7 for Saturday. */
    private static int dayId(java.time.LocalDate date) {
        return date.getDayOfWeek().getValue() % 7 + 1;
    }

    /** The start day's first time, as the server keeps a booking's date ("yyyy-MM-ddTHH:mm"). */
    private static String firstTimeAsDate(SaloonActivity salon) {
        RecyclerView times = salon.findViewById(R.id.times_recycler);
        String shown = ((TextView) times.getChildAt(0).findViewById(R.id.attr_title)).getText().toString();
        String hhmm = pelveto.system.SystemController.formatDateFromString("hh:mm a", "HH:mm", shown);
        String date = java.time.LocalDate.now().toString();
        for (int i = 0; i < 7; i++) {
            java.time.LocalDate d = java.time.LocalDate.now().plusDays(i);
            // Fridays are closed at this branch
            if (d.getDayOfWeek() != java.time.DayOfWeek.FRIDAY) {
                date = d.toString();
                break;
            }
        }
        return date + "T" + hhmm + ":00.000Z";
    }

    /**
     * An hour with one minute picked on the wheel, then a half-hour time of another hour tapped,
     * then its minute on the wheel: that hour and minute are asked for.
     */
    @Test
    public void aMinuteOfTheTimeTappedAfterAnotherHour() {
        AppStart.openSignedIn();
        SaloonActivity salon = bookingScreen("12", "Shine Barbers");
        AppStart.row(salon.findViewById(R.id.services_recycler), "Haircut").performClick();
        ((ViewPager) salon.findViewById(R.id.pager)).setCurrentItem(2);
        RecyclerView times = salon.findViewById(R.id.times_recycler);
        AppStart.waitUntil("the times of the day", () -> times.getChildCount() > 0);

        pelveto.system.customview.ValuePicker hours = salon.findViewById(R.id.hours_picker);
        pelveto.system.customview.ValuePicker minutes = salon.findViewById(R.id.minutes_picker);
        for (int i = 0; i < hours.getItems().size() && minutes.getItems().size() != 1; i++)
            ((android.view.ViewGroup) hours.getChildAt(0)).getChildAt(i).performClick();
        assertEquals(1, minutes.getItems().size());
        String halfPast = null;
        for (int i = 0; halfPast == null; i++) {
            String shown = ((TextView) AppStart.rowAt(times, i).findViewById(R.id.attr_title)).getText().toString();
            if (shown.contains(":30")) {
                halfPast = pelveto.system.SystemController.formatDateFromString("hh:mm a", "HH:mm", shown);
                AppStart.rowAt(times, i).performClick();
            }
        }
        AppStart.waitUntil("the minutes of that hour", () -> minutes.getItems().size() == 2);
        ((android.view.ViewGroup) minutes.getChildAt(0)).getChildAt(1).performClick();
        salon.findViewById(R.id.find_service).performClick();

        assertEquals(halfPast, AppStart.nextIntent(ReserveActivity.class).getStringExtra("time"));
    }
}
