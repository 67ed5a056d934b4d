/*
 * Looks up the header holder's progress bar, background image and auto-fitting title in the given
 * item view by resource id, and stores them in the holder's fields; unbind later sets those fields
 * back to null. Utils.findRequiredViewAsType throws an exception naming the field when an id is
 * missing from the view or the view has another type. The target reference is cleared before the
 * fields, so a second unbind call throws instead of clearing twice.
 */
package com.torroro.ishop.offers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

import me.grantland.widget.AutofitTextView;

public class AdapterOfferCategory$EventCategoryHeaderVH_ViewBinding implements Unbinder {
  private AdapterOfferCategory.EventCategoryHeaderVH target;

  public AdapterOfferCategory$EventCategoryHeaderVH_ViewBinding(
      AdapterOfferCategory.EventCategoryHeaderVH target, View source) {
    this.target = target;

    target.pBarHEventCategoryItem = Utils.findRequiredViewAsType(source, R.id.pBarREventCategoryItem, "field 'pBarHEventCategoryItem'", ProgressBar.class);
    target.ivHBackgroundEventCategory = Utils.findRequiredViewAsType(source, R.id.ivRBackgroundEventCategory, "field 'ivHBackgroundEventCategory'", ImageView.class);
    target.tvHTitleEventCategory = Utils.findRequiredViewAsType(source, R.id.tvRTitleEventCategory, "field 'tvHTitleEventCategory'", AutofitTextView.class);
  }

  @Override
  public void unbind() {
    AdapterOfferCategory.EventCategoryHeaderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pBarHEventCategoryItem = null;
    target.ivHBackgroundEventCategory = null;
    target.tvHTitleEventCategory = null;
  }
}
