/*
 * Fills the loyalty points screen's five view fields by id from a root view and clears them again
 * on unbind, so the fields hold views only between the two calls.
 */
package com.torroro.ishop.newLoyalty.activitys;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class ActivityLoyalityPoints_ViewBinding implements Unbinder {
    private ActivityLoyalityPoints target;

    /**
     * Uses the window's decor view as the root, so the ids are looked up in the whole activity
     * layout.
     */
    public ActivityLoyalityPoints_ViewBinding(ActivityLoyalityPoints target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityLoyalityPoints_ViewBinding(ActivityLoyalityPoints target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, naming the field
        // in the message.
        target.loyalityPointsRV = Utils.findRequiredViewAsType(source, R.id.loyalityPointsRV, "field 'loyalityPointsRV'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.loyalityPointsToolbar, "field 'toolbar'", Toolbar.class);
        target.rlLoyalityPoints = Utils.findRequiredViewAsType(source, R.id.rlLoyalityPoints, "field 'rlLoyalityPoints'", SwipeRefreshLayout.class);
        target.tvIsEmpty = Utils.findRequiredViewAsType(source, R.id.tvIsEmpty, "field 'tvIsEmpty'", GlobalTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pBarLP, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ActivityLoyalityPoints target = this.target;
        // target is nulled on the first unbind, so a second one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loyalityPointsRV = null;
        target.toolbar = null;
        target.rlLoyalityPoints = null;
        target.tvIsEmpty = null;
        target.progressBar = null;
    }
}
