/*
 * Butter Knife view binding for PeriodsAdapter.ViewHolder. The constructor looks up the day-name
 * and hours views in the row by ID and assigns them to the holder's fields, and unbind clears them
 * again. Each binding can be unbound only once.
 */
package com.torroro.ishop.offers.adapter;

import android.view.View;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class PeriodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PeriodsAdapter.ViewHolder target;

  public PeriodsAdapter$ViewHolder_ViewBinding(PeriodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup is required and typed, so a row without that ID, or with a view of another type
    // there, fails with an error naming the field.
    target.tvDayName = Utils.findRequiredViewAsType(source, R.id.tv_day_name, "field 'tvDayName'", GlobalTextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", GlobalTextView.class);
  }

  @Override
  public void unbind() {
    PeriodsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayName = null;
    target.tvHours = null;
  }
}
