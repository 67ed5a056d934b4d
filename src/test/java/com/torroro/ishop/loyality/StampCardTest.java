/*
 * Tests the stamp card that a signed-in user opens from store 2's page through its "Loyalty"
 * action. The card starts with six slots and none used. The stamp helper taps "stamp me", checks
 * that a pin dialog opened, types the pin and confirms it. The first stamp raises the used count
 * to one. A second one straight after must bring up the refusal text, leave the count at one and
 * keep the stamp button visible.
 */
package com.torroro.ishop.loyality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.loyality.activities.LoyaltyActivity;
import com.torroro.ishop.loyality.adapters.LoyaltyAdapter;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pelveto.db.DBController2;
import pelveto.system.dialog.PinCodeDialog;

/**
 * A store's stamp card as its store page's loyalty action opens it; the store staff's pin code stamps it,
 * once an hour.
 */
@RunWith(RobolectricTestRunner.class)
public class StampCardTest {

    /**
     * Both stamps go through here; asserting the dialog type first makes a different dialog fail
     * at once rather than on a missing view.
     */
    private static void stamp(LoyaltyActivity card) {
        card.findViewById(R.id.tvStampMe).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin instanceof PinCodeDialog);
        ((EditText) pin.findViewById(R.id.editText)).setText("12345");
        pin.findViewById(R.id.tvOK).performClick();
    }

    @Test
    public void thePinCodeStampsTheCardOnceAnHour() {
        AppStart.openSignedIn();
        AppStart.tapStoreAction(AppStart.storePage("2", "Bean There Coffee"), "Loyalty");
        LoyaltyActivity card = AppStart.next(LoyaltyActivity.class);
        TextView title = card.findViewById(R.id.tvLoyaltyTitle);
        // The card's contents are only checked after its title reads "Coffee card".
        AppStart.waitUntil("the stamp card", () -> "Coffee card".equals(title.getText().toString()));
        RecyclerView stamps = card.findViewById(R.id.loyalty_recycler);
        LoyaltyAdapter adapter = (LoyaltyAdapter) stamps.getAdapter();
        assertEquals(6, adapter.getItemCount());
        // Six slots and none used is the starting point the one-stamp check counts from.
        assertEquals(0, adapter.getUsedBunch());

        stamp(card);
        AppStart.waitUntil("one stamp", () -> adapter.getUsedBunch() == 1);

        stamp(card);
        // The refusal is matched by prefix against the translation under "cannotBunch" from the
        // app's own database, so the check follows that text whatever it says and allows anything
        // after it.
        AppStart.waitUntil("the wait before the next stamp", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppStart.shownTexts(d.getWindow().getDecorView()).stream()
                    .anyMatch(t -> t.startsWith(DBController2.getInstance().getTranslation("cannotBunch")));
        });
        // The refused stamp must leave the used count at one.
        assertEquals(1, adapter.getUsedBunch());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvStampMe).getVisibility());
    }
}
