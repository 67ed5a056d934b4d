/*
 * ButterKnife binding for LoyaltyHistoryBodyVH. The constructor looks up each required view by id
 * and casts it to its field's type, and it wires a click on the store name to storeNameClick.
 * unbind nulls every field and removes that listener. A second unbind throws, because target is
 * cleared on the first.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class LoyaltyHistoryBodyVH_ViewBinding implements Unbinder {
  private LoyaltyHistoryBodyVH target;

  /**
   * Holds the store name view so that unbind can detach its click listener.
   */
  private View view7f0a09a5;

  @UiThread
  public LoyaltyHistoryBodyVH_ViewBinding(final LoyaltyHistoryBodyVH target, View source) {
    this.target = target;

    View view;
    target.tvMonthName = Utils.findRequiredViewAsType(source, R.id.tvMonthName, "field 'tvMonthName'", GlobalTextView.class);
    target.tvDayOfMonth = Utils.findRequiredViewAsType(source, R.id.tvDayOfMonth, "field 'tvDayOfMonth'", GlobalTextView.class);
    target.tvDayName = Utils.findRequiredViewAsType(source, R.id.tvDayName, "field 'tvDayName'", GlobalTextView.class);
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tvActionName, "field 'tvActionName'", GlobalTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", GlobalTextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", GlobalTextView.class);
    target.tvBinding = Utils.findRequiredViewAsType(source, R.id.tvBinding, "field 'tvBinding'", GlobalTextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    // The store name view is looked up once for both the field and the click method, and the
    // description names both so the error message fits either use.
    view = Utils.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName' and method 'storeNameClick'");
    target.tvStoreName = Utils.castView(view, R.id.tvStoreName, "field 'tvStoreName'", AppCompatTextView.class);
    view7f0a09a5 = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive in quick succession, so
    // the details screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storeNameClick();
      }
    });
    target.ivBranchIcon = Utils.findRequiredViewAsType(source, R.id.ivBranchIcon, "field 'ivBranchIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyHistoryBodyVH target = this.target;
    // A null target means unbind has already run, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthName = null;
    target.tvDayOfMonth = null;
    target.tvDayName = null;
    target.tvActionName = null;
    target.tvTime = null;
    target.tvPoints = null;
    target.tvBinding = null;
    target.llMain = null;
    target.tvStoreName = null;
    target.ivBranchIcon = null;

    // Removing the listener drops its reference to the holder, whose fields were nulled above.
    view7f0a09a5.setOnClickListener(null);
    view7f0a09a5 = null;
  }
}
