/*
 * Fills a service row holder's attrTitle field from the row view and nulls it on unbind; lookup
 * throws if attr_title is missing, and a second unbind throws.
 */
package com.torroro.ishop.newbooking.salon.adapters;

import android.view.View;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class ServicesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServicesAdapter.ViewHolder target;

  public ServicesAdapter$ViewHolder_ViewBinding(ServicesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.attrTitle = Utils.findRequiredViewAsType(source, R.id.attr_title, "field 'attrTitle'", GlobalTextView.class);
  }

  @Override
  public void unbind() {
    ServicesAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attrTitle = null;
  }
}
