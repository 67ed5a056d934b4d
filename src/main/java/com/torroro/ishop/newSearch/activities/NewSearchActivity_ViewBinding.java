/*
 * Connects a NewSearchActivity's view fields to the views in its layout and sends clicks on six
 * views to activity methods, following Butterknife's Unbinder contract. The constructor looks up
 * each view by id under the source view, casts it to the field's type and assigns the activity
 * field. For each clickable view it also installs a DebouncingOnClickListener and keeps a
 * reference to that view. unbind then clears the activity fields and detaches those listeners; it
 * may run only once per binding.
 */
package com.torroro.ishop.newSearch.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.material.appbar.AppBarLayout;

public class NewSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NewSearchActivity target;

  /**
   * The six fields ending in View are kept apart from the activity's fields because unbind nulls
   * the activity's fields first and still needs these views to remove their listeners.
   */
  private View tvSearchView;

  private View rlDataSearchView;

  private View ivSearchCloseView;

  private View ivBookingCloseView;

  private View tvBookingCategoryView;

  private View llBookingSearchView;

  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is of another type; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.searchToolbar, "field 'toolbar'", Toolbar.class);
    target.appBarSearch = Utils.findRequiredViewAsType(source, R.id.appBarSearch, "field 'appBarSearch'", AppBarLayout.class);
    target.etStoreSearch = Utils.findRequiredViewAsType(source, R.id.etStoreSearch, "field 'etStoreSearch'", AppCompatEditText.class);
    target.etLocationStores = Utils.findRequiredViewAsType(source, R.id.etLocationStores, "field 'etLocationStores'", AppCompatEditText.class);
    target.ivLocationSearch = Utils.findRequiredViewAsType(source, R.id.ivLocationSearch, "field 'ivLocationSearch'", AppCompatImageView.class);
    target.ivStoreSearch = Utils.findRequiredViewAsType(source, R.id.ivStoreSearch, "field 'ivStoreSearch'", AppCompatImageView.class);
    target.searchDate = Utils.findRequiredViewAsType(source, R.id.tvDateSearch, "field 'searchDate'", GlobalTextView.class);
    View view;
    // The lookup and the cast are done in two steps so that the same View object can be kept for
    // removing the click listener in unbind.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearchClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", GlobalTextView.class);
    tvSearchView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so
    // onSearchClick does not run twice from one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.llStoreSearch = Utils.findRequiredViewAsType(source, R.id.llStoreSearch, "field 'llStoreSearch'", LinearLayout.class);
    target.llLocationSearch = Utils.findRequiredViewAsType(source, R.id.llLocationSearch, "field 'llLocationSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlDataSearch, "field 'rlDataSearch' and method 'selectDate'");
    target.rlDataSearch = Utils.castView(view, R.id.rlDataSearch, "field 'rlDataSearch'", RelativeLayout.class);
    rlDataSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchClose, "field 'ivSearchClose' and method 'clearSearch'");
    target.ivSearchClose = Utils.castView(view, R.id.ivSearchClose, "field 'ivSearchClose'", AppCompatImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBookingClose, "field 'ivBookingClose' and method 'clearBooking'");
    target.ivBookingClose = Utils.castView(view, R.id.ivBookingClose, "field 'ivBookingClose'", AppCompatImageView.class);
    ivBookingCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearBooking();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookingCategory, "field 'tvBookingCategory' and method 'onBookingClicked'");
    target.tvBookingCategory = Utils.castView(view, R.id.tvBookingCategory, "field 'tvBookingCategory'", GlobalTextView.class);
    tvBookingCategoryView = view;
    // tvBookingCategory and llBookingSearch below both call onBookingClicked, so a change to that
    // method affects taps on either view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBookingSearch, "field 'llBookingSearch' and method 'onBookingClicked'");
    target.llBookingSearch = Utils.castView(view, R.id.llBookingSearch, "field 'llBookingSearch'", LinearLayout.class);
    llBookingSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewSearchActivity target = this.target;
    // Throws IllegalStateException on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding drops its own reference to
    // the activity even though the activity's fields are cleared through the local copy.
    this.target = null;

    target.toolbar = null;
    target.appBarSearch = null;
    target.etStoreSearch = null;
    target.etLocationStores = null;
    target.ivLocationSearch = null;
    target.ivStoreSearch = null;
    target.searchDate = null;
    target.tvSearch = null;
    target.llStoreSearch = null;
    target.llLocationSearch = null;
    target.rlDataSearch = null;
    target.ivSearchClose = null;
    target.ivBookingClose = null;
    target.tvBookingCategory = null;
    target.llBookingSearch = null;

    // Removing the listeners lets the anonymous listener objects, which capture target, be
    // released together with the views.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rlDataSearchView.setOnClickListener(null);
    rlDataSearchView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivBookingCloseView.setOnClickListener(null);
    ivBookingCloseView = null;
    tvBookingCategoryView.setOnClickListener(null);
    tvBookingCategoryView = null;
    llBookingSearchView.setOnClickListener(null);
    llBookingSearchView = null;
  }
}
