/*
 * Connects a LoyalityPointBodyVH to its row layout by assigning each of its eight view fields from
 * the source view, and clears them again on unbind. Construction must come before unbind, and
 * unbind may run only once per binding.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LoyalityPointBodyVH_ViewBinding implements Unbinder {
    private LoyalityPointBodyVH target;

    /**
     * Each lookup throws if the id is absent from source or the view is not of the given class.
     * The quoted field name goes into that error message.
     */
    public LoyalityPointBodyVH_ViewBinding(LoyalityPointBodyVH target, View source) {
        this.target = target;

        target.ivLoyalityPointsStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivLoyalityPointsStoreLogo, "field 'ivLoyalityPointsStoreLogo'", RoundedImageView.class);
        target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tvClientName, "field 'tvClientName'", GlobalTextView.class);
        target.tvLastActionDate = Utils.findRequiredViewAsType(source, R.id.tvLastActionDate, "field 'tvLastActionDate'", GlobalTextView.class);
        target.tvLoyalityPoints = Utils.findRequiredViewAsType(source, R.id.tvLoyalityPoints, "field 'tvLoyalityPoints'", GlobalTextView.class);
        target.tvLastActionDesc = Utils.findRequiredViewAsType(source, R.id.tvLastActionDesc, "field 'tvLastActionDesc'", GlobalTextView.class);
        target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tvVoucher, "field 'tvVoucher'", GlobalTextView.class);
        target.dote = Utils.findRequiredViewAsType(source, R.id.dote, "field 'dote'", RoundedImageView.class);
        target.voucherClick = Utils.findRequiredViewAsType(source, R.id.voucherClick, "field 'voucherClick'", CardView.class);
    }

    @Override
    public void unbind() {
        LoyalityPointBodyVH target = this.target;
        // Reading target and then nulling it makes a second unbind fail with IllegalStateException
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.ivLoyalityPointsStoreLogo = null;
        target.tvClientName = null;
        target.tvLastActionDate = null;
        target.tvLoyalityPoints = null;
        target.tvLastActionDesc = null;
        target.tvVoucher = null;
        target.dote = null;
        target.voucherClick = null;
    }
}
