/*
 * Fills the row holder's pBar, ivBackground and tvTitle from the item view by resource id, using
 * the same three ids as the header binding but with an AppCompatTextView title. Each lookup throws
 * if the id is missing or the view type does not match. unbind nulls the stored target first, so a
 * second call throws, and then clears the three fields.
 */
package com.torroro.ishop.offers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class AdapterOfferCategory$ViewHolder_ViewBinding implements Unbinder {
  private AdapterOfferCategory.ViewHolder target;

  public AdapterOfferCategory$ViewHolder_ViewBinding(AdapterOfferCategory.ViewHolder target,
      View source) {
    this.target = target;

    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBarREventCategoryItem, "field 'pBar'", ProgressBar.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivRBackgroundEventCategory, "field 'ivBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvRTitleEventCategory, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AdapterOfferCategory.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pBar = null;
    target.ivBackground = null;
    target.tvTitle = null;
  }
}
