/*
 * Checks the booking history screens against reservations put into the stub server.
 * pendingSalonBooking inserts one salon booking of the account, and tests adjust the returned
 * record where they need other data. lists collects each pager page's booking list, and rowShowing
 * polls them for a row with the given text. The tests cover cancelling through the confirmation
 * dialog, a completed booking on a restaurant's own history, a record missing its time, and pages
 * loaded while the list keeps scrolling.
 */
package com.torroro.ishop.newbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eyeem.recyclerviewtools.adapter.WrapAdapter;
import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.newbooking.history.BookingHistoryActivity;
import com.torroro.ishop.newbooking.history.BookingStoreHistoryActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * My bookings by status, as the settings tab opens them ("myBooking"), and cancelling
 * one: a salon booking is cancelled on the salon path, and a completed one can't be cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBookingsTest {

    /** A pending salon booking of the account, as reserving one leaves it on the server. */
    private static JsonObject pendingSalonBooking(StubServer server) {
        // The fields of a booking as the salon flow stores it; status "1" is what the cancel test
        // expects to change to "3".
        JsonObject r = new JsonObject();
        r.addProperty("userId", 1);
        r.addProperty("model", "saloon");
        r.addProperty("bookingModelName", "saloon");
        r.addProperty("customerId", 6);
        r.addProperty("branchId", 108);
        r.addProperty("bookingDate", "2030-01-15T11:00:00.000Z");
        r.addProperty("bookingTime", "11:00");
        r.addProperty("note", "");
        r.addProperty("name", "Sara Haddad");
        r.addProperty("email", "sara@example.com");
        r.addProperty("phoneNumber", "0791234567");
        r.addProperty("staffId", 2);
        r.addProperty("staffName", "Dana");
        r.addProperty("serviceId", 1);
        r.addProperty("serviceName", "Haircut");
        r.addProperty("status", "1");
        r.addProperty("showStatus", 0);
        r.addProperty("point", 20);
        r.addProperty("adminPoint", 0);
        r.addProperty("pointStatus", false);
        r.addProperty("adminPointStatus", false);
        r.addProperty("customerName", "Glow Salon");
        r.addProperty("branchName", "Glow Salon - Branch 1");
        r.addProperty("branchPhoneNumber", "+96265000108");
        r.addProperty("latitude", 31.94);
        r.addProperty("longitude", 35.93);
        // Returns the record the server stored, so callers can change it or watch its status.
        return server.db().insert("reservations", r);
    }

    /** The booking lists of the tabs (one page each). */
    private static List<RecyclerView> lists(Activity history) {
        // One entry per pager child, in child order.
        List<RecyclerView> out = new ArrayList<>();
        ViewPager pager = history.findViewById(R.id.pager);
        // Only the ViewPager's current children are seen, the pages it has created so far.
        for (int i = 0; i < pager.getChildCount(); i++) {
            out.add(pager.getChildAt(i).findViewById(R.id.booking_list));
        }
        return out;
    }

    private static View rowShowing(Activity history, String text) {
        // waitFor keeps calling the lambda and hands back the first non-null value it yields.
        return AppStart.waitFor("a booking showing " + text, () -> {
            for (RecyclerView list : lists(history)) {
                // A page whose view has no booking_list gives null and is skipped instead of
                // throwing.
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    if (AppStart.shows(list.getChildAt(i), text))
                        return list.getChildAt(i);
                }
            }
            // null means no such row yet, so the wait goes on.
            return null;
        });
    }

    @Test
    public void cancelAPendingSalonBooking() {
        Fragment settings = AppStart.settingsTab(AppStart.openSignedIn());
        JsonObject booking = pendingSalonBooking(StubServer.start());
        settings.getView().findViewById(R.id.ll_my_booking).performClick();
        BookingHistoryActivity history = AppStart.next(BookingHistoryActivity.class);
        // a status tab each, and one with every booking
        assertEquals(5, ((com.google.android.material.tabs.TabLayout) history.findViewById(R.id.tabs)).getTabCount());

        // Service name and staff name share one text view, split by a newline.
        View row = rowShowing(history, "Haircut\nDana");
        assertTrue(AppStart.shows(row, "Glow Salon"));
        // Cancel is tapped on the row found; the confirmation dialog follows.
        row.findViewById(R.id.history_cancel).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The server record's status turns to "3" once the cancel request is handled.
        AppStart.waitUntil("the booking cancelled", () -> "3".equals(booking.get("status").getAsString()));
    }

    @Test
    public void aCompletedBookingCannotBeCancelled() {
        // Logs in with the flag set to true, as the restaurant history needs.
        AppStart.logInWithToken(true);
        // the restaurant's own history, as its booking screen opens it
        BookingStoreHistoryActivity history = AppStart.open(BookingStoreHistoryActivity.class, new Intent()
                .putExtra("historyType", "restaurant").putExtra("customerId", "3").putExtra("branchId", "105")
                .putExtra("customerName", "Harbour Fish House")
                .putExtra("logo", "https://cdn.shop.example/images/logo_3.png")
                .putExtra("cover", "https://cdn.shop.example/images/cover_3.png")
                .putExtra("phoneNumber", "+96265000105").putExtra("storePoints", 0));

        // The row is found by its party size followed by the app's translation of "people", as the
        // row displays it.
        View row = rowShowing(history, "4 " + pelveto.db.DBController2.getInstance().getTranslation("people"));
        // A completed booking's cancel button is disabled rather than hidden.
        assertFalse(row.findViewById(R.id.history_cancel).isEnabled());
        // and the salon's bookings are not the restaurant's
        for (RecyclerView list : lists(history)) {
            // No list on this screen shows the salon's name, so only this restaurant's bookings
            // are listed.
            assertFalse(AppStart.shownTexts(list).contains("Glow Salon"));
        }
    }

    @Test
    public void aBookingStoredWithoutItsTimeIsListed() {
        Fragment settings = AppStart.settingsTab(AppStart.openSignedIn());
        // an older record: no bookingTime, and its bookingDate has no fraction of a second
        JsonObject booking = pendingSalonBooking(StubServer.start());
        // Removing bookingTime and dropping the fraction of a second checks that such a record
        // still parses and is listed.
        booking.remove("bookingTime");
        booking.addProperty("bookingDate", "2030-01-15T11:00:00");
        settings.getView().findViewById(R.id.ll_my_booking).performClick();
        BookingHistoryActivity history = AppStart.next(BookingHistoryActivity.class);

        assertTrue(AppStart.shows(rowShowing(history, "Haircut\nDana"), "Glow Salon"));
    }

    @Test
    public void scrolledOnWhileTheNextPageLoadsEachBookingIsListedOnce() {
        Fragment settings = AppStart.settingsTab(AppStart.openSignedIn());
        StubServer server = StubServer.start();
        // two pages of bookings
        for (int day = 1; day <= 12; day++)
            pendingSalonBooking(server).addProperty("bookingDate", String.format("2030-01-%02dT11:00:00.000Z", day));
        // The expected count covers all of the user's reservations: the twelve just added plus any
        // seeded ones.
        int mine = AppStart.mine("reservations", "userId").size();
        settings.getView().findViewById(R.id.ll_my_booking).performClick();
        BookingHistoryActivity history = AppStart.next(BookingHistoryActivity.class);
        // the last tab, every booking
        Fragment all = history.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":4");
        RecyclerView list = all.getView().findViewById(R.id.booking_list);
        AppStart.waitUntil("the first page", () -> list.getChildCount() > 0);

        // the next page is on its way: the list is scrolled to its end, and on again
        list.scrollBy(0, 100000);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);

        // getWrapped gives the inner adapter, so header or footer rows of the WrapAdapter are not
        // counted.
        AppStart.waitUntil("the next page", () -> ((WrapAdapter) list.getAdapter()).getWrapped().getItemCount() >= mine);
        // Letting the server settle and the main looper drain gives any second response time to be
        // applied. A page added twice would then show as a count above mine.
        server.awaitQuiet(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mine, ((WrapAdapter) list.getAdapter()).getWrapped().getItemCount());
    }
}
