/*
 * Binds the LoyaltyHistoryActivity views to its fields with ButterKnife and clears them again.
 * Each view is looked up by id in a source view, by default the decor view, and the lookup fails
 * if a view is missing or has the wrong type. tvTotalPoints is not part of this binding, because
 * the activity finds that view itself. unbind nulls the fields and may run only once.
 */
package com.torroro.ishop.newLoyalty.activitys;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoyaltyHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fields; null afterwards means the binding has already been
   * released.
   */
  private LoyaltyHistoryActivity target;

  public LoyaltyHistoryActivity_ViewBinding(LoyaltyHistoryActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoyaltyHistoryActivity_ViewBinding(LoyaltyHistoryActivity target, View source) {
    this.target = target;

    // The layout must hold an ExpandableListView under this id, or the lookup throws with the
    // quoted field name in its message.
    target.rvLoyaltyHistory = Utils.findRequiredViewAsType(source, R.id.rvLoyaltyHistory, "field 'rvLoyaltyHistory'", ExpandableListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvIsEmpty = Utils.findRequiredViewAsType(source, R.id.tvIsEmpty, "field 'tvIsEmpty'", TextView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", CircleImageView.class);
    target.ivStoreCover = Utils.findRequiredViewAsType(source, R.id.ivStoreCover, "field 'ivStoreCover'", AppCompatImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.cvPoints = Utils.findRequiredViewAsType(source, R.id.cvPoints, "field 'cvPoints'", CardView.class);
    target.cvRedeem = Utils.findRequiredViewAsType(source, R.id.cvRedeem, "field 'cvRedeem'", CardView.class);
    target.progressBarS = Utils.findRequiredViewAsType(source, R.id.progressBarS, "field 'progressBarS'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoyaltyHistoryActivity target = this.target;
    // Because the first call nulls target, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoyaltyHistory = null;
    target.toolbar = null;
    target.tvIsEmpty = null;
    target.ivStoreLogo = null;
    target.ivStoreCover = null;
    target.toolbarLayout = null;
    target.cvPoints = null;
    target.cvRedeem = null;
    target.progressBarS = null;
  }
}
