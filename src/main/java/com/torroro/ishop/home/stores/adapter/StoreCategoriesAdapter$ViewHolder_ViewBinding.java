/*
 * Fills and clears the three view fields of a StoreCategoriesAdapter.ViewHolder. The constructor
 * looks each one up in the row view by id, and unbind sets them back to null.
 */
package com.torroro.ishop.home.stores.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class StoreCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreCategoriesAdapter.ViewHolder target;

  public StoreCategoriesAdapter$ViewHolder_ViewBinding(StoreCategoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view found has another type.
    target.ivCatIcon = Utils.findRequiredViewAsType(source, R.id.iv_cat_icon, "field 'ivCatIcon'", AppCompatImageView.class);
    target.tvCatTitle = Utils.findRequiredViewAsType(source, R.id.tv_cat_title, "field 'tvCatTitle'", AppCompatTextView.class);
    target.tvCatValues = Utils.findRequiredViewAsType(source, R.id.tv_cat_values, "field 'tvCatValues'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    StoreCategoriesAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCatIcon = null;
    target.tvCatTitle = null;
    target.tvCatValues = null;
  }
}
