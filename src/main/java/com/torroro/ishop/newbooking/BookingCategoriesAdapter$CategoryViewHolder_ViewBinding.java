/*
 * Fills the three view fields of a category row holder from its item view by id; unbind sets them
 * to null and can run only once.
 */
package com.torroro.ishop.newbooking;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class BookingCategoriesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private BookingCategoriesAdapter.CategoryViewHolder target;

  /**
   * Called from the holder's constructor through ButterKnife.bind, with the inflated
   * row_booking_category view as source; each id must exist in that layout or the lookup throws.
   */
  public BookingCategoriesAdapter$CategoryViewHolder_ViewBinding(
      BookingCategoriesAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.tvParent = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'tvParent'", AppCompatTextView.class);
    target.ivParent = Utils.findRequiredViewAsType(source, R.id.iv_parent, "field 'ivParent'", ImageView.class);
    target.ivParentIcon = Utils.findRequiredViewAsType(source, R.id.iv_parent_icon, "field 'ivParentIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookingCategoriesAdapter.CategoryViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail with the "already cleared" error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParent = null;
    target.ivParent = null;
    target.ivParentIcon = null;
  }
}
