/*
 * Generated ButterKnife binder for a staff row holder. It finds the thumbnail, name and selection
 * background views in the inflated row, checks each against its expected type, and assigns them to
 * the holder fields. unbind() releases all three.
 */
package com.torroro.ishop.newbooking.restaurant.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StaffsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StaffsAdapter.ViewHolder target;

  @UiThread
  public StaffsAdapter$ViewHolder_ViewBinding(StaffsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing from the
    // layout or belongs to a view of another type.
    target.staffThumbnail = Utils.findRequiredViewAsType(source, R.id.staff_thumbnail, "field 'staffThumbnail'", RoundedImageView.class);
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", AppCompatTextView.class);
    target.selectedBackground = Utils.findRequiredViewAsType(source, R.id.selected_background, "field 'selectedBackground'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffsAdapter.ViewHolder target = this.target;
    // Only one unbind() is allowed per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffThumbnail = null;
    target.staffName = null;
    target.selectedBackground = null;
  }
}
