/*
 * Assigns the footer holder's ProgressBar from the source view by the progress id and clears it on
 * unbind, which may run only once.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class LoyalityPointFooterVH_ViewBinding implements Unbinder {
    private LoyalityPointFooterVH target;

    public LoyalityPointFooterVH_ViewBinding(LoyalityPointFooterVH target, View source) {
        this.target = target;

        // Throws if source has no view with that id or if that view is not a ProgressBar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LoyalityPointFooterVH target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }
}
