/*
 * Binds the LoyaltyAvailableVoucher screen's views to its fields with ButterKnife and clears them
 * again. The constructor looks up each view by id in a source view, which by default is the
 * window's decor view. unbind nulls every field and may run only once.
 */
package com.torroro.ishop.newLoyalty.activitys;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoyaltyAvailableVoucher_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as already
   * released.
   */
  private LoyaltyAvailableVoucher target;

  public LoyaltyAvailableVoucher_ViewBinding(LoyaltyAvailableVoucher target) {
    // Searches the whole window, so the activity's layout must already be set with setContentView
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoyaltyAvailableVoucher_ViewBinding(LoyaltyAvailableVoucher target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.rvLoyaltyAvailableVoucher = Utils.findRequiredViewAsType(source, R.id.rvLoyaltyAvailableVoucher, "field 'rvLoyaltyAvailableVoucher'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tvTotalPoints, "field 'tvTotalPoints'", TextView.class);
    target.tvIsEmpty = Utils.findRequiredViewAsType(source, R.id.tvIsEmpty, "field 'tvIsEmpty'", TextView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", CircleImageView.class);
    target.ivStoreCover = Utils.findRequiredViewAsType(source, R.id.ivStoreCover, "field 'ivStoreCover'", AppCompatImageView.class);
    target.cvPoints = Utils.findRequiredViewAsType(source, R.id.cvPoints, "field 'cvPoints'", CardView.class);
    target.progressBarS = Utils.findRequiredViewAsType(source, R.id.progressBarS, "field 'progressBarS'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoyaltyAvailableVoucher target = this.target;
    // Because the first call nulls target, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoyaltyAvailableVoucher = null;
    target.toolbar = null;
    target.tvTotalPoints = null;
    target.tvIsEmpty = null;
    target.ivStoreLogo = null;
    target.ivStoreCover = null;
    target.cvPoints = null;
    target.progressBarS = null;
  }
}
