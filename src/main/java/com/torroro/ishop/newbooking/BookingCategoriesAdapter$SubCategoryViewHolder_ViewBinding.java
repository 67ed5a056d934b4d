/*
 * Fills the text and icon fields of a subcategory row holder from its item view by id; unbind sets
 * them to null and can run only once.
 */
package com.torroro.ishop.newbooking;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class BookingCategoriesAdapter$SubCategoryViewHolder_ViewBinding implements Unbinder {
  private BookingCategoriesAdapter.SubCategoryViewHolder target;

  /**
   * The source is the inflated row_sub_booking_category view; a missing id or wrong view type
   * throws during holder construction.
   */
  public BookingCategoriesAdapter$SubCategoryViewHolder_ViewBinding(
      BookingCategoriesAdapter.SubCategoryViewHolder target, View source) {
    this.target = target;

    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", AppCompatTextView.class);
    target.ivSubIcon = Utils.findRequiredViewAsType(source, R.id.iv_sub_icon, "field 'ivSubIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookingCategoriesAdapter.SubCategoryViewHolder target = this.target;
    // Once target is nulled, repeated unbinding is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSub = null;
    target.ivSubIcon = null;
  }
}
