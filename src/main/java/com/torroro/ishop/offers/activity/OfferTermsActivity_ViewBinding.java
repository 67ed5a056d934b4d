/*
 * Fills the toolbar and tvTerms fields of OfferTermsActivity by view id and clears them on unbind.
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.torroro.ishop.offers.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class OfferTermsActivity_ViewBinding implements Unbinder {
  private OfferTermsActivity target;

  public OfferTermsActivity_ViewBinding(OfferTermsActivity target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OfferTermsActivity_ViewBinding(OfferTermsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OfferTermsActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTerms = null;
  }
}
