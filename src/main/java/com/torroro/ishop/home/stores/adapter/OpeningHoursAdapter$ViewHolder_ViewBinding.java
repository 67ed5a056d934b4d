/*
 * Stores the day-name and hours text views of an opening-hours row in the matching fields of
 * OpeningHoursAdapter.ViewHolder, and nulls them again in unbind.
 */
package com.torroro.ishop.home.stores.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class OpeningHoursAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpeningHoursAdapter.ViewHolder target;

  @UiThread
  public OpeningHoursAdapter$ViewHolder_ViewBinding(OpeningHoursAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDayName = Utils.findRequiredViewAsType(source, R.id.tv_day_name, "field 'tvDayName'", GlobalTextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", GlobalTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpeningHoursAdapter.ViewHolder target = this.target;
    // Because target was nulled by the first call, a second unbind lands here and throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayName = null;
    target.tvHours = null;
  }
}
