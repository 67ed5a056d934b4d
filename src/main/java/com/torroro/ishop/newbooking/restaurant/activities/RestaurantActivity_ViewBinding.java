/*
 * Attaches a RestaurantActivity's layout views to its fields and routes three card and button
 * clicks to its methods, following ButterKnife's Unbinder pattern. The constructor resolves each
 * id under a root view, casts it to the field's declared type, and sets debouncing click listeners
 * on the find-table, branch and history-layout views. Those three views are kept in this binding
 * so unbind can detach their listeners. unbind then clears every bound field and may run only
 * once.
 */
package com.torroro.ishop.newbooking.restaurant.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RestaurantActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; a null value marks the binding as already
   * cleared.
   */
  private RestaurantActivity target;

  /**
   * Kept only so unbind can detach the listener that calls findTable().
   */
  private View findTableView;

  /**
   * Kept only so unbind can detach the listener that calls branch().
   */
  private View branchView;

  /**
   * Kept only so unbind can detach the listener that calls history().
   */
  private View historyLayoutView;

  public RestaurantActivity_ViewBinding(RestaurantActivity target) {
    // Resolves views from the decor view, so the ids must appear in the layout the activity has
    // already set as its content.
    this(target, target.getWindow().getDecorView());
  }

  public RestaurantActivity_ViewBinding(final RestaurantActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is not found,
    // and a view of the wrong class fails the cast, so the layout and the field types must stay in
    // step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.attrsRecycler = Utils.findRequiredViewAsType(source, R.id.attrs_recycler, "field 'attrsRecycler'", RecyclerView.class);
    target.branches = Utils.findRequiredViewAsType(source, R.id.branches, "field 'branches'", AppCompatImageView.class);
    target.branches_icon = Utils.findRequiredViewAsType(source, R.id.branches_icon, "field 'branches_icon'", AppCompatImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", AppCompatImageView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", CircleImageView.class);
    target.storeCover = Utils.findRequiredViewAsType(source, R.id.store_cover, "field 'storeCover'", AppCompatImageView.class);
    target.reserveProgress = Utils.findRequiredViewAsType(source, R.id.reserve_progress, "field 'reserveProgress'", ProgressBar.class);
    // The view is found once and reused for the typed field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.find_table, "field 'findTable' and method 'findTable'");
    target.findTable = Utils.castView(view, R.id.find_table, "field 'findTable'", GlobalTextView.class);
    findTableView = view;
    // Debouncing ignores repeat clicks until the main thread re-enables clicks, so a double tap
    // calls findTable() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findTable();
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.timesLayout = Utils.findRequiredViewAsType(source, R.id.times_layout, "field 'timesLayout'", RelativeLayout.class);
    target.timesRecycler = Utils.findRequiredViewAsType(source, R.id.times_recycler, "field 'timesRecycler'", RecyclerView.class);
    target.attrsLayout = Utils.findRequiredViewAsType(source, R.id.attrs_layout, "field 'attrsLayout'", RelativeLayout.class);
    target.restaurantProgress = Utils.findRequiredViewAsType(source, R.id.restaurant_progress, "field 'restaurantProgress'", ProgressBar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.branch, "field 'branch' and method 'branch'");
    target.branch = Utils.castView(view, R.id.branch, "field 'branch'", CardView.class);
    branchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.branch();
      }
    });
    // The history() handler sits on the card layout, not on the history image bound above, so taps
    // on the image reach it only through the card.
    view = Utils.findRequiredView(source, R.id.history_layout, "field 'historyLayout' and method 'history'");
    target.historyLayout = Utils.castView(view, R.id.history_layout, "field 'historyLayout'", CardView.class);
    historyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branchName'", GlobalTextView.class);
    target.cvPoints = Utils.findRequiredViewAsType(source, R.id.cvPoints, "field 'cvPoints'", CardView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RestaurantActivity target = this.target;
    // Calling unbind twice throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared so this binding stops pointing at the
    // activity.
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.pager = null;
    target.attrsRecycler = null;
    target.branches = null;
    target.branches_icon = null;
    target.history = null;
    target.line = null;
    target.storeLogo = null;
    target.storeCover = null;
    target.reserveProgress = null;
    target.findTable = null;
    target.scroll = null;
    target.timesLayout = null;
    target.timesRecycler = null;
    target.attrsLayout = null;
    target.restaurantProgress = null;
    target.contentLayout = null;
    target.branch = null;
    target.historyLayout = null;
    target.branchName = null;
    target.cvPoints = null;
    target.tvPoints = null;

    // Each listener captures the activity, so it is removed before the saved view reference is
    // dropped.
    findTableView.setOnClickListener(null);
    findTableView = null;
    branchView.setOnClickListener(null);
    branchView = null;
    historyLayoutView.setOnClickListener(null);
    historyLayoutView = null;
  }
}
