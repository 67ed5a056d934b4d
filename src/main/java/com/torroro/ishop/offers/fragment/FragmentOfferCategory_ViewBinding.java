/*
 * Binds the four views of the offer category fragment from its inflated layout into the fragment's
 * package-visible fields, and unbind sets them back to null. Each lookup is required: a missing id
 * or a view of the wrong type throws, naming the field in the message. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.torroro.ishop.offers.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class FragmentOfferCategory_ViewBinding implements Unbinder {
    private FragmentOfferCategory target;

    @UiThread
    public FragmentOfferCategory_ViewBinding(FragmentOfferCategory target, View source) {
        this.target = target;

        target.swipeRefreshLayoutOfferCategory = Utils.findRequiredViewAsType(source, R.id.sr_offer_category, "field 'swipeRefreshLayoutOfferCategory'", SwipeRefreshLayout.class);
        target.rvOfferCategory = Utils.findRequiredViewAsType(source, R.id.rv_offer_category, "field 'rvOfferCategory'", RecyclerView.class);
        target.tvISEmptyOfferCategory = Utils.findRequiredViewAsType(source, R.id.tv_empty_category, "field 'tvISEmptyOfferCategory'", TextView.class);
        target.pbOfferCategory = Utils.findRequiredViewAsType(source, R.id.pbOfferCategory, "field 'pbOfferCategory'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local lets the binding drop its own reference before it clears
        // the fragment's fields.
        FragmentOfferCategory target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayoutOfferCategory = null;
        target.rvOfferCategory = null;
        target.tvISEmptyOfferCategory = null;
        target.pbOfferCategory = null;
    }
}
