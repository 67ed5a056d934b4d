/*
 * Generated ButterKnife binder for the time row holder. The holder reuses the attribute row
 * layout, so the time label is looked up by the attr_title id; unbind() clears it.
 */
package com.torroro.ishop.newbooking.restaurant.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class TimesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimesAdapter.ViewHolder target;

  @UiThread
  public TimesAdapter$ViewHolder_ViewBinding(TimesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.attr_title, "field 'timeTitle'", GlobalTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesAdapter.ViewHolder target = this.target;
    // Throws when unbind() runs a second time on the same binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTitle = null;
  }
}
