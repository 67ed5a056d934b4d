/*
 * Opens an offer's details screen for a signed-in user and claims it in one of two ways. The first
 * is through the claim dialog's redeem button and a PIN dialog; the second is through its scan
 * button and the ActivityNewQR screen. Redeems are checked in the stub server's offerRedeems
 * table. The claim button must end up disabled and reading "Offer claimed". The scanner is built
 * from the intent the details screen sent, and its result is handed back to the details screen by
 * this test.
 */
package com.torroro.ishop.offers;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torroro.ishop.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;
import com.torroro.ishop.offers.activity.ActivityNewQR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;
import stubserver.StubServer;

/**
 * Claiming a single-use offer with the store's PIN: a wrong PIN is refused on the spot and nothing
 * reaches the server; the right one redeems the offer once and the claim button says it is claimed
 * (the offer has no per-user limit, so the limit does not apply). Or by scanning the store's code:
 * another code is refused and the scanner stays open; the store's code claims it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ClaimOfferTest {

    // The PIN dialog is whichever dialog was shown last; idling after OK runs the work its click
    // queued before any check.
    private static void enterPin(String pin) {
        Dialog pinDialog = AppStart.latestShownDialog();
        ((EditText) pinDialog.findViewById(R.id.editText)).setText(pin);
        pinDialog.findViewById(R.id.tvOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPinThenTheStoresPin() {
        AppStart.openSignedIn();
        ActivityNewOfferDetails details = AppStart.open(ActivityNewOfferDetails.class, new Intent()
                .putExtra("offerid", 1).putExtra("customerId", 1).putExtra("customerName", "Burger Barn"));
        TextView claim = details.findViewById(R.id.tv_claim_offer);
        AppStart.waitUntil("the offer", () -> "Two burgers for one".contentEquals(((TextView) details.findViewById(R.id.tv_offer_title)).getText()));
        assertTrue(claim.isEnabled());

        claim.performClick();
        // Redeem in the claim dialog opens the PIN dialog that enterPin fills in.
        AppStart.latestShownDialog().findViewById(R.id.b_redeem).performClick();
        enterPin("9999");
        // After the wrong PIN, the latest dialog is still the PIN dialog, which must stay open and
        // show its error view.
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        assertTrue(pinDialog.isShowing());
        assertEquals(View.VISIBLE, pinDialog.findViewById(R.id.error).getVisibility());
        Db db = StubServer.start().db();
        // An empty offerRedeems table shows that the wrong PIN sent nothing to the server.
        assertTrue(db.all("offerRedeems").isEmpty());

        enterPin("1234");
        // The right PIN is typed into the same dialog that is still open, and exactly one redeem
        // must be stored.
        AppStart.waitUntil("the redeem", () -> db.all("offerRedeems").size() == 1);
        AppStart.waitUntil("the claimed offer", () -> !claim.isEnabled());
        assertEquals("Offer claimed", claim.getText().toString());
        assertFalse(pinDialog.isShowing());
    }

    @Test
    public void scanningTheStoresCode() {
        AppStart.openSignedIn();
        // The camera permission is granted before the scan button is tapped.
        shadowOf(AppStart.app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityNewOfferDetails details = AppStart.open(ActivityNewOfferDetails.class, new Intent()
                .putExtra("offerid", 3).putExtra("customerId", 2).putExtra("customerName", "Bean There Coffee"));
        TextView claim = details.findViewById(R.id.tv_claim_offer);
        AppStart.waitUntil("the offer", () -> claim.isEnabled() && "Claim offer".contentEquals(claim.getText()));

        claim.performClick();
        AppStart.latestShownDialog().findViewById(R.id.b_scan).performClick();
        Intent scan = AppStart.nextIntent(ActivityNewQR.class);
        // The intent meant for the scanner is only recorded, so the scanner is built and set up
        // from it by hand.
        ActivityNewQR scanner = Robolectric.buildActivity(ActivityNewQR.class, scan).setup().get();
        // A code is fed straight to handleResult instead of through the camera; "1111" must be
        // refused and leave the scanner open.
        scanner.handleResult(new Result("1111", null, null, BarcodeFormat.QR_CODE));
        assertFalse(scanner.isFinishing());
        assertEquals("Wrong pin code", ((TextView) AppStart.latestShownDialog().findViewById(android.R.id.message)).getText().toString());

        scanner.handleResult(new Result("4321", null, null, BarcodeFormat.QR_CODE));
        // The store's code makes the scanner finish, and its result code and intent are passed
        // back to the details screen as that screen's activity result.
        assertTrue(scanner.isFinishing());
        shadowOf(details).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Db db = StubServer.start().db();
        AppStart.waitUntil("the claimed offer", () -> !claim.isEnabled());
        assertEquals("Offer claimed", claim.getText().toString());
        // The scan path also stores exactly one redeem.
        assertEquals(1, db.all("offerRedeems").size());
    }
}
