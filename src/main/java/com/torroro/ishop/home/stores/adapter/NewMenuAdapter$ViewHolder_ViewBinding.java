/*
 * Wires the views of one menu row into the fields of NewMenuAdapter.ViewHolder and clears them
 * again later. The constructor looks up each view by id in the row and assigns it. unbind nulls
 * those same fields and works once per binding, because a second call finds the target already
 * gone.
 */
package com.torroro.ishop.home.stores.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class NewMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewMenuAdapter.ViewHolder target;

  public NewMenuAdapter$ViewHolder_ViewBinding(NewMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a row layout that lacks the id or holds a view
    // of another type fails here; the quoted field name appears in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", GlobalTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", GlobalTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", GlobalTextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    NewMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which makes a repeated unbind throw rather than run
    // twice.
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.description = null;
    target.nameLayout = null;
  }
}
