/*
 * Drives the restaurant booking screen under Robolectric as a signed-in user: store 3's page, its
 * booking card, then RestaurantActivity once content_layout is visible. The first two tests pick a
 * time on the pager's page 2 and press find_table. They then check the extras of the intent aimed
 * at ReserveActivity and the reservation rows in the stub server's db. The second test sends the
 * contact details with two real touches on confirm while it holds the db's monitor, and counts the
 * stored rows once the success dialog shows. The third test compares the fills of the attribute
 * chips after one is tapped.
 */
package com.torroro.ishop.newbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.newbooking.restaurant.activities.ReserveActivity;
import com.torroro.ishop.newbooking.restaurant.activities.RestaurantActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import pelveto.system.dialog.SuccessDialog;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A table at a restaurant, as the store page's booking card opens it: people, a free time,
 * an attribute, then the contact details; the reservation reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TableBookingTest {

    @Test
    public void reserveATableWithAnAttribute() {
        // Signing in comes before the store page, as in every test here, since the booking card is
        // reached from that page.
        AppStart.openSignedIn();
        StubServer server = StubServer.start();
        AppStart.storePage("3", "Harbour Fish House").findViewById(R.id.cv_booking_holder).performClick();
        RestaurantActivity restaurant = AppStart.next(RestaurantActivity.class);
        // Every check below reads views filled from the branch's booking data, so nothing is read
        // before this wait ends.
        AppStart.waitUntil("the booking data", () -> restaurant.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("Harbour Fish House - Branch 1", ((TextView) restaurant.findViewById(R.id.branch_name)).getText().toString());
        // the points a booking earns
        assertEquals("15", ((TextView) restaurant.findViewById(R.id.tvPoints)).getText().toString());

        // Outdoor seating is the only attribute tapped, so the attributes extra below can hold
        // just this one.
        AppStart.row(restaurant.findViewById(R.id.attrs_recycler), "Outdoor seating").performClick();
        ((ViewPager) restaurant.findViewById(R.id.pager)).setCurrentItem(2);
        RecyclerView times = restaurant.findViewById(R.id.times_recycler);
        AppStart.waitUntil("the times of the day", () -> times.getChildCount() > 0);
        // The last row is at index getChildCount() - 1. With 5 rows laid out, that is child 4.
        View lastTime = times.getChildAt(times.getChildCount() - 1);
        lastTime.performClick();
        AppStart.waitUntil("the time chosen", () -> true);
        // find_table starts the contact details screen; its intent is read next instead of that
        // screen being opened.
        restaurant.findViewById(R.id.find_table).performClick();

        Intent reserve = AppStart.nextIntent(ReserveActivity.class);
        // 0 is the type this screen sends, where the salon's booking screen sends 1.
        assertEquals(0, reserve.getIntExtra("type", -1));
        // The number of people is never changed in this test, so "2" is the count the screen
        // starts with.
        assertEquals("2", reserve.getStringExtra("people"));
        assertEquals("1", reserve.getStringExtra("attributes"));
        assertEquals(15, reserve.getIntExtra("points", 0));
        // The chosen time is taken from the intent, so the stored booking can be matched to it
        // without a fixed clock time.
        String time = reserve.getStringExtra("time");

        AppStart.confirmReservation(reserve);
        // The db can hold other reservations, so only restaurant rows of branch 105 with status
        // "1" are counted, and exactly one must match.
        List<JsonObject> mine = server.db().filter("reservations", r -> "restaurant".equals(r.get("model").getAsString())
                && r.get("branchId").getAsInt() == 105 && "1".equals(r.get("status").getAsString()));
        assertEquals(1, mine.size());
        assertEquals(2, mine.get(0).get("numberOfPeople").getAsInt());
        assertEquals(time, mine.get(0).get("bookingTime").getAsString());
        assertEquals("1", mine.get(0).get("attributes").getAsString());
        // the leading 0 gives way to the dial code
        assertTrue(mine.get(0).get("phoneNumber").getAsString().endsWith("791234567"));
    }

    @Test
    public void aSecondTapWhileTheBookingIsSentBooksOneTable() {
        AppStart.openSignedIn();
        StubServer server = StubServer.start();
        AppStart.storePage("3", "Harbour Fish House").findViewById(R.id.cv_booking_holder).performClick();
        RestaurantActivity restaurant = AppStart.next(RestaurantActivity.class);
        AppStart.waitUntil("the booking data", () -> restaurant.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        ((ViewPager) restaurant.findViewById(R.id.pager)).setCurrentItem(2);
        RecyclerView times = restaurant.findViewById(R.id.times_recycler);
        AppStart.waitUntil("the times of the day", () -> times.getChildCount() > 0);
        times.getChildAt(times.getChildCount() - 1).performClick();
        AppStart.waitUntil("the time chosen", () -> true);
        restaurant.findViewById(R.id.find_table).performClick();
        // The contact screen is built from the very intent that find_table produced, so it carries
        // the same time, people and points.
        ReserveActivity contact = AppStart.open(ReserveActivity.class, AppStart.nextIntent(ReserveActivity.class));
        ((EditText) contact.findViewById(R.id.name)).setText("Sara Haddad");
        ((EditText) contact.findViewById(R.id.email)).setText(AppStart.EMAIL);
        ((EditText) contact.findViewById(R.id.phone_number)).setText("0791234567");

        // confirm, and confirm again before the answer is in: the server waits for its data until both taps are done
        View confirm = contact.findViewById(R.id.confirm);
        // Both taps run while this test holds the db's monitor; the success dialog and the row
        // count are only checked after it is released.
        synchronized (server.db()) {
            // tap is used instead of performClick because it sends real touch events, and a
            // disabled view ignores those, so the second tap meets the screen in whatever state
            // the first one left it.
            tap(confirm);
            tap(confirm);
        }

        // The success dialog being the latest dialog shows that the first booking's answer has
        // arrived.
        AppStart.waitUntil("the booking confirmed", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        // Waiting for the server to go quiet and then idling the main looper let any second
        // request be stored and answered before the rows are counted.
        server.awaitQuiet(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one matching row shows that the second tap added no booking.
        assertEquals(1, server.db().filter("reservations", r -> "restaurant".equals(r.get("model").getAsString())
                && r.get("branchId").getAsInt() == 105 && "1".equals(r.get("status").getAsString())).size());
    }

    @Test
    public void onlyTheChosenAttributeLooksChosen() {
        AppStart.openSignedIn();
        AppStart.storePage("3", "Harbour Fish House").findViewById(R.id.cv_booking_holder).performClick();
        RestaurantActivity restaurant = AppStart.next(RestaurantActivity.class);
        AppStart.waitUntil("the booking data", () -> restaurant.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        RecyclerView attrs = restaurant.findViewById(R.id.attrs_recycler);

        AppStart.row(attrs, "Outdoor seating").performClick();
        // Idling runs the redraw queued by the click before the chips' colours are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen chip takes the theme colour, while an unchosen one keeps the grey #eeeeee
        // fill.
        assertEquals(pelveto.system.SystemController.getInstance(restaurant).COLOR_THEME, fill(AppStart.row(attrs, "Outdoor seating")));
        assertEquals(Color.parseColor("#eeeeee"), fill(AppStart.row(attrs, "Non-smoking")));
    }

    /** The fill of an attribute's chip. */
    private static int fill(View row) {
        // This reads the default colour of the chip's GradientDrawable; a background of any other
        // drawable type would throw a ClassCastException.
        return ((GradientDrawable) row.findViewById(R.id.attr_title).getBackground()).getColor().getDefaultColor();
    }

    /** A finger's tap on the view, as the touch screen gives it (a disabled view takes none). */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up share the downTime t at point (1,1), and the up comes 50 ms later, so the
        // view sees one short press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // View.onTouchEvent posts the click on ACTION_UP rather than running it, so the main
        // looper is idled to run it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
