/*
 * Stores the icon, title and values views of an attribute row in
 * StoreAttributesAdapter.ViewHolder's fields by id, and nulls those fields again in unbind.
 */
package com.torroro.ishop.home.stores.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class StoreAttributesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreAttributesAdapter.ViewHolder target;

  @UiThread
  public StoreAttributesAdapter$ViewHolder_ViewBinding(StoreAttributesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id, or a view of another class, makes
    // ButterKnife throw with the quoted field name.
    target.ivAttrIcon = Utils.findRequiredViewAsType(source, R.id.iv_attr_icon, "field 'ivAttrIcon'", AppCompatImageView.class);
    target.tvAttrTitle = Utils.findRequiredViewAsType(source, R.id.tv_attr_title, "field 'tvAttrTitle'", AppCompatTextView.class);
    target.tvAttrValues = Utils.findRequiredViewAsType(source, R.id.tv_attr_values, "field 'tvAttrValues'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAttributesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.ivAttrIcon = null;
    target.tvAttrTitle = null;
    target.tvAttrValues = null;
  }
}
