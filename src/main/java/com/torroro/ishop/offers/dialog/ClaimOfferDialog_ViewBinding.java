/*
 * Connects the claim dialog's three buttons to its handler methods and later releases them. The
 * constructor looks up b_cancel, b_scan and b_redeem in the given root view, keeps each view in a
 * field, and installs a debouncing click listener that calls the matching dialog method. unbind
 * clears those listeners and references, and only once.
 */
package com.torroro.ishop.offers.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class ClaimOfferDialog_ViewBinding implements Unbinder {
    private ClaimOfferDialog target;

    private View view7f0a00af;

    private View view7f0a00b2;

    private View view7f0a00b1;

    @UiThread
    public ClaimOfferDialog_ViewBinding(ClaimOfferDialog target) {
        // Without an explicit root, the dialog window's decor view is searched, so the dialog's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClaimOfferDialog_ViewBinding(final ClaimOfferDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string goes into the
        // error message.
        view = Utils.findRequiredView(source, R.id.b_cancel, "method 'onCancelClick'");
        view7f0a00af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.b_scan, "method 'onScanClick'");
        view7f0a00b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.b_redeem, "method 'onRedeemClick'");
        view7f0a00b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRedeemClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call fails loudly instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a00af.setOnClickListener(null);
        view7f0a00af = null;
        view7f0a00b2.setOnClickListener(null);
        view7f0a00b2 = null;
        view7f0a00b1.setOnClickListener(null);
        view7f0a00b1 = null;
    }
}
