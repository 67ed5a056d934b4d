package com.torroro.ishop.events;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.torroro.ishop.R;
import com.torroro.ishop.calendar.EventGoingActivity;
import com.torroro.ishop.calendar.TimeFromToPickerDialog;
import com.torroro.ishop.events.adapter.NewEventPhotosAdapter;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.home.stores.activity.FullGalleryActivity;
import com.torroro.ishop.model.gallery.NewGalleryWrapper;
import com.torroro.ishop.newevent.NewEventDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import stubserver.Db;
import stubserver.StubServer;

/**
 * An event's page as a signed-in user reaches it: home's events section, a type, its events
 * running now, the row: the event's title, host, address and contact as the server gives them, then
 * "interested", which the server records and the button shows as chosen; and "going" on one
 * picked day and its times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class EventDetailsTest {

    @Test
    public void showsTheEventAndMarksInterest() {
        NewEventDetailsActivity details = openWorkshop();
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

    /** Going: the workshop's dates, one Friday of this month picked from 1 PM to 3:30 PM, then confirmed. */
    @Test
    public void goesOnAPickedDayAndTimes() {
        NewEventDetailsActivity details = openWorkshop();
        AppStart.waitUntil("the event", () -> AppStart.shows(AppStart.content(details), "Latte art workshop"));

        View going = details.findViewById(R.id.llGoing);
        going.performClick();
        Dialog dates = AppStart.waitFor("the dates", () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof EventGoingActivity).findFirst().orElse(null));
        // the workshop runs on Fridays, 12:00 to 16:00: this month's first Friday
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(Calendar.SUNDAY);
        day.setMinimalDaysInFirstWeek(1);
        day.set(Calendar.DAY_OF_MONTH, 1);
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) day.add(Calendar.DATE, 1);
        CompactCalendarView calendar = dates.findViewById(R.id.compactcalendar_view);
        AppStart.waitUntil("the month's dates", () -> !calendar.getEvents(day.getTime()).isEmpty());
        // the library draws day centres 40 px in from the top left, a seventh of its size apart;
        // the first row holds the day names, then the month's weeks, Sunday first
        float x = 40 + (Calendar.FRIDAY - 1) * (calendar.getWidth() / 7), y = 40 + day.get(Calendar.WEEK_OF_MONTH) * (calendar.getHeight() / 7);
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Dialog times = AppStart.waitFor("the times", () -> ShadowDialog.getLatestDialog() instanceof TimeFromToPickerDialog ? ShadowDialog.getLatestDialog() : null);
        turn(times.findViewById(R.id.hour_from), 13);
        times.findViewById(R.id.tv_time_to_title).performClick();
        turn(times.findViewById(R.id.hour_to), 15);
        turn(times.findViewById(R.id.minute_to), 30);
        times.findViewById(R.id.tv_done).performClick();
        AppStart.waitUntil("the day with its times", () -> AppStart.shows(dates.findViewById(R.id.rv_events), "01:00 PM - 03:30 PM"));
        dates.findViewById(R.id.cv_add_event).performClick();

        String picked = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DATE);
        Db db = StubServer.start().db();
        JsonObject action = AppStart.waitFor("the going to be recorded", () -> db.all("eventActions").stream()
                .filter(a -> Db.num(a, "eventId", 0) == 2 && Db.num(a, "actionTypeId", 0) == 1).findFirst().orElse(null));
        JsonArray attending = action.getAsJsonArray("attendanceDates");
        assertEquals(1, attending.size());
        JsonObject chosen = attending.get(0).getAsJsonObject();
        assertEquals(picked, Db.str(chosen, "date"));
        assertEquals("01:00 PM", Db.str(chosen, "startTime"));
        assertEquals("03:30 PM", Db.str(chosen, "endTime"));
        AppStart.waitUntil("the dates closed and Going shown as chosen", () -> !dates.isShowing()
                && going.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) going.getBackground()).getColor() == SystemController.getInstance(details).COLOR_SELECTED);
    }

    /** Three photos: the third, drawn in the fourth slot, opens the gallery at its own place. */
    @Test
    public void thirdOfThreePhotosOpensTheGalleryAtIt() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        StringBuilder photos = new StringBuilder();
        for (int i = 0; i < 3; i++)
            photos.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1)
                    .append(",\"logo_large\":\"https://cdn.shop.example/images/event_1_photo_").append(i).append(".png\"}");
        NewGalleryWrapper wrapper = new Gson().fromJson("{\"data\":{\"count\":3,\"data\":[" + photos + "]}}", NewGalleryWrapper.class);
        NewEventPhotosAdapter adapter = new NewEventPhotosAdapter(main, wrapper, "1");
        NewEventPhotosAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.fourth_image).performClick();
        assertEquals(2, AppStart.nextIntent(FullGalleryActivity.class).getIntExtra("position", -1));
    }

    /** Left at once: the event's details, arriving after the page is gone, are dropped. */
    @Test
    public void leftBeforeTheEventArrives() {
        AppStart.openSignedIn();
        StubServer server = StubServer.start();
        Robolectric.buildActivity(NewEventDetailsActivity.class, workshopIntent(server.db()))
                .create().start().resume().pause().stop().destroy();

        server.awaitQuiet(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An event the server gives without a recurrence type: its page, without periods. */
    @Test
    public void anEventWithoutARecurrenceTypeOpens() {
        AppStart.openSignedIn();
        Db db = StubServer.start().db();
        db.find("events", "event_id", 2).remove("recarentType");
        NewEventDetailsActivity details = AppStart.open(NewEventDetailsActivity.class, workshopIntent(db));

        AppStart.waitUntil("the event", () -> AppStart.shows(AppStart.content(details), "Latte art workshop"));
        assertEquals(View.GONE, details.findViewById(R.id.rv_periods).getVisibility());
    }

    /** The latte art workshop's page as an events row opens it. */
    private static Intent workshopIntent(Db db) {
        JsonObject event = db.find("events", "event_id", 2);
        return new Intent(AppStart.app(), NewEventDetailsActivity.class).putExtra("eventId", 2)
                .putExtra("customerId", Db.str(event, "customer_id")).putExtra("customerName", "Bean There Coffee");
    }

    /** Signed in: home's events section, the workshops running now, the latte art workshop's page. */
    private static NewEventDetailsActivity openWorkshop() {
        TabActivityMainHolder main = AppStart.openSignedIn();
        AppStart.tapHomeSection(main, "Events");
        View screen = AppStart.content(main);
        AppStart.waitUntil("the event types", () -> AppStart.shows(screen, "Workshops"));
        AppStart.tapRowWithText(screen, "Workshops");
        main.findViewById(R.id.llFilterTab1).performClick();
        AppStart.waitUntil("the running workshop", () -> AppStart.shows(FragmentEvents.lvItems, "Latte art workshop"));
        AppStart.tapRowWithText(FragmentEvents.lvItems, "Latte art workshop");
        return AppStart.next(NewEventDetailsActivity.class);
    }

    /** Turns a time wheel to that value, as a user's swipe does. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }
}
