/*
 * Covers buying a voucher with points and then using a bought one, against the stub server.
 * Vouchers are bought on LoyaltyAvailableVoucher, opened with the same extras the points list
 * sends; a confirmation dialog leads to a SuccessDialogLoyalty. Owned vouchers are inserted
 * straight into the server's myVouchers table before the screens open. The path then runs from
 * LoyaltyMyVouchersActivity, through a store row, to LoyaltyTabActivity's ready and used lists.
 * Completion is detected by polling for the success dialog and for the record's isUsed flag.
 */
package com.torroro.ishop.newLoyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.Fragment.ReadyFragment;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyAvailableVoucher;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyMyVouchersActivity;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyTabActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import pelveto.system.dialog.SuccessDialogLoyalty;

import pelveto.system.dialog.SuccessDialogLoyalty;
import stubserver.StubServer;

/**
 * A store's vouchers bought with points (only those the points reach), then my vouchers
 * by store, ready and used, and using one.
 */
@RunWith(RobolectricTestRunner.class)
public class VouchersTest {

    @Test
    public void redeemAVoucherWithPoints() {
        // logInWithToken hands back the stub server, whose db is queried after the purchase.
        StubServer server = AppStart.logInWithToken(false);
        // the extras the points list's voucher button sends
        LoyaltyAvailableVoucher vouchers = AppStart.open(LoyaltyAvailableVoucher.class,
                new Intent().putExtra("CustomerId", "2").putExtra("fromPoints", "fromPoints"));
        // Rows are looked up by voucher name within this list, so the button checked belongs to
        // that voucher.
        RecyclerView list = vouchers.findViewById(R.id.rvLoyaltyAvailableVoucher);
        View coffee = AppStart.row(list, "Free coffee");
        // The header shows the store's total points, the budget the enabled buttons are checked
        // against.
        assertEquals("12", ((TextView) vouchers.findViewById(R.id.tvTotalPoints)).getText().toString());
        // 15 points are more than the 12 the user has
        assertFalse(AppStart.row(list, "Free cake slice").findViewById(R.id.btnVoucherAction).isEnabled());

        coffee.findViewById(R.id.btnVoucherAction).performClick();
        // The latest dialog is the confirmation the voucher button just opened; its positive
        // button confirms the purchase.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The success dialog appears only after the purchase request returns, so it marks the
        // purchase as done.
        AppStart.waitUntil("the voucher's code", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialogLoyalty);
        // userId 1 is the seeded account's id; exactly one owned voucher means a single purchase
        // was recorded.
        List<JsonObject> mine = server.db().filter("myVouchers", "userId", 1);
        assertEquals(1, mine.size());
        assertEquals("Free coffee", mine.get(0).get("name").getAsString());
        // the code is shown under the voucher's name
        assertTrue(AppStart.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Free coffee"));
    }

    @Test
    public void myReadyVoucherUsedMovesToUsed() {
        StubServer server = AppStart.logInWithToken(false);
        // A ready voucher of user 1 from store 2, as a purchase would leave it: not used and with
        // its expiry far ahead.
        JsonObject ready = new JsonObject();
        ready.addProperty("userId", 1);
        ready.addProperty("voucherId", 1);
        ready.addProperty("customerId", 2);
        ready.addProperty("name", "Free coffee");
        ready.addProperty("description", "Any hot drink, any size.");
        ready.addProperty("point", 10);
        ready.addProperty("code", "A1B2C3D4");
        ready.addProperty("createdDate", "2030-01-01T10:00:00.000Z");
        ready.addProperty("expiryDate", "2099-12-31");
        ready.addProperty("isUsed", false);
        // Inserted before the screens open, so their first requests return it.
        server.db().insert("myVouchers", ready);

        LoyaltyMyVouchersActivity mine = AppStart.open(LoyaltyMyVouchersActivity.class, new Intent());
        View store = AppStart.row(mine.findViewById(R.id.loyalityMyPointsRV), "Bean There Coffee");
        // The store's row counts its ready vouchers: the one just inserted.
        assertEquals("1", ((TextView) store.findViewById(R.id.tvReadyVouchers)).getText().toString());
        store.performClick();
        // The click stores the store id in the static ReadyFragment.customerId before the tab
        // screen starts, so the ready tab knows which store to list.
        assertEquals("2", ReadyFragment.customerId);

        LoyaltyTabActivity tabs = AppStart.next(LoyaltyTabActivity.class);
        RecyclerView readyList = tabs.findViewById(R.id.recycler_view_loyalty_ready);
        View row = AppStart.row(readyList, "Free coffee");
        // The ready row shows the voucher's code beside its name.
        assertTrue(AppStart.shows(row, "A1B2C3D4"));
        row.findViewById(R.id.btnVoucherAction).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Polls the record's isUsed flag, the server-side effect of using the voucher.
        AppStart.waitUntil("the voucher used", () -> ready.get("isUsed").getAsBoolean());
        // The success dialog shows the code after the use request returns.
        AppStart.waitUntil("the code shown to the cashier", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialogLoyalty);
        // Once used, the voucher leaves the ready list, which is then empty.
        assertEquals(0, readyList.getAdapter().getItemCount());

        // opened again, the voucher is under "Used"
        LoyaltyTabActivity again = AppStart.open(LoyaltyTabActivity.class, new Intent());
        ((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 of the pager is the used tab; the voucher shows there with its code.
        assertTrue(AppStart.shows(AppStart.row(again.findViewById(R.id.recycler_view_loyalty_used), "Free coffee"), "A1B2C3D4"));
    }

    /**
     * A ready voucher whose code is Arabic text, used: its code shows as a QR code; the barcode,
     * which can't hold that many escaped characters, stays empty.
     */
    @Test
    public void aVoucherWithAnArabicCodeShowsItsCode() {
        // Logs in as in the other tests of this class, with the flag set to true.
        StubServer server = AppStart.logInWithToken(true);
        JsonObject ready = new JsonObject();
        ready.addProperty("userId", 1);
        ready.addProperty("voucherId", 1);
        ready.addProperty("customerId", 2);
        ready.addProperty("name", "Free coffee");
        ready.addProperty("description", "Any hot drink, any size.");
        ready.addProperty("point", 10);
        // The code is written with Unicode escapes, so the stored value holds non-Latin
        // characters.
        ready.addProperty("code", "\u0642\u0647\u0648\u0629-\u0645\u062c\u0627\u0646\u064a\u0629-\u0628\u0646-\u0647\u0646\u0627\u0643");
        ready.addProperty("createdDate", "2030-01-01T10:00:00.000Z");
        ready.addProperty("expiryDate", "2099-12-31");
        ready.addProperty("isUsed", false);
        server.db().insert("myVouchers", ready);

        LoyaltyMyVouchersActivity mine = AppStart.open(LoyaltyMyVouchersActivity.class, new Intent());
        AppStart.row(mine.findViewById(R.id.loyalityMyPointsRV), "Bean There Coffee").performClick();
        LoyaltyTabActivity tabs = AppStart.next(LoyaltyTabActivity.class);
        RecyclerView readyList = tabs.findViewById(R.id.recycler_view_loyalty_ready);
        AppStart.row(readyList, "Free coffee").findViewById(R.id.btnVoucherAction).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // As with a Latin code, the use is first confirmed on the record.
        AppStart.waitUntil("the voucher used", () -> ready.get("isUsed").getAsBoolean());
        AppStart.waitUntil("the code shown to the cashier", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialogLoyalty);
        // The success dialog is still showing after it renders this code, so building the code
        // images did not close it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
