/*
 * Fills the four @BindView fields of BookingCategoriesActivity by looking up their ids under a
 * root view, and clears them again on unbind.
 */
package com.torroro.ishop.newbooking;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.material.appbar.AppBarLayout;

public class BookingCategoriesActivity_ViewBinding implements Unbinder {
  private BookingCategoriesActivity target;

  /**
   * Uses the window's decor view as the search root, so the content layout must be set before
   * binding, as onCreate does.
   */
  public BookingCategoriesActivity_ViewBinding(BookingCategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingCategoriesActivity_ViewBinding(BookingCategoriesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.searchToolbar, "field 'searchToolbar'", Toolbar.class);
    target.rvBookingCategories = Utils.findRequiredViewAsType(source, R.id.rvBookingCategories, "field 'rvBookingCategories'", RecyclerView.class);
    target.etStoreSearch = Utils.findRequiredViewAsType(source, R.id.etStoreSearch, "field 'etStoreSearch'", AppCompatEditText.class);
    target.appBarSearch = Utils.findRequiredViewAsType(source, R.id.appBarSearch, "field 'appBarSearch'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    BookingCategoriesActivity target = this.target;
    // A second unbind throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchToolbar = null;
    target.rvBookingCategories = null;
    target.etStoreSearch = null;
    target.appBarSearch = null;
  }
}
