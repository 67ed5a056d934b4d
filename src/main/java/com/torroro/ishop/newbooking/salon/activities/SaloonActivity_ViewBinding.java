/*
 * Looks up SaloonActivity's views by resource id into its fields, hooks three of those views to
 * click methods on the activity, and undoes all of it in unbind. Each lookup is required and fails
 * when a view is missing or of the wrong type, so construction must come after the activity's
 * layout is in place. The three clicked views are held between construction and unbind so their
 * listeners can be removed, and unbind may run only once.
 */
package com.torroro.ishop.newbooking.salon.activities;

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

public class SaloonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value means the bindings
   * were already released.
   */
  private SaloonActivity target;

  /**
   * Kept only so unbind can detach the listener put on this view; branchClickView and
   * historyLayoutClickView serve the same purpose for their views.
   */
  private View findServiceClickView;

  private View branchClickView;

  private View historyLayoutClickView;

  public SaloonActivity_ViewBinding(SaloonActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SaloonActivity_ViewBinding(final SaloonActivity target, View source) {
    this.target = target;

    // Reused for the three views that are both a field and a click target: each is found once,
    // cast for the field, then given a listener.
    View view;
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.branches = Utils.findRequiredViewAsType(source, R.id.branches, "field 'branches'", AppCompatImageView.class);
    target.branches_icon = Utils.findRequiredViewAsType(source, R.id.branches_icon, "field 'branches_icon'", AppCompatImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", AppCompatImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", CircleImageView.class);
    target.storeCover = Utils.findRequiredViewAsType(source, R.id.store_cover, "field 'storeCover'", AppCompatImageView.class);
    target.reserveProgress = Utils.findRequiredViewAsType(source, R.id.reserve_progress, "field 'reserveProgress'", ProgressBar.class);
    // The description naming both field and handler only appears in the exception thrown when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.find_service, "field 'findService' and method 'findService'");
    target.findService = Utils.castView(view, R.id.find_service, "field 'findService'", GlobalTextView.class);
    findServiceClickView = view;
    // A debouncing listener keeps quick repeated taps from each reaching findService.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findService();
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.timesLayout = Utils.findRequiredViewAsType(source, R.id.times_layout, "field 'timesLayout'", RelativeLayout.class);
    target.staffsLayout = Utils.findRequiredViewAsType(source, R.id.staffs_layout, "field 'staffsLayout'", RelativeLayout.class);
    target.timesRecycler = Utils.findRequiredViewAsType(source, R.id.times_recycler, "field 'timesRecycler'", RecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.saloonProgress = Utils.findRequiredViewAsType(source, R.id.saloon_progress, "field 'saloonProgress'", ProgressBar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.branch, "field 'branch' and method 'branch'");
    target.branch = Utils.castView(view, R.id.branch, "field 'branch'", CardView.class);
    branchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.branch();
      }
    });
    // A click on this view calls the activity's history() method, which is separate from the
    // history image-view field bound above.
    view = Utils.findRequiredView(source, R.id.history_layout, "field 'historyLayout' and method 'history'");
    target.historyLayout = Utils.castView(view, R.id.history_layout, "field 'historyLayout'", CardView.class);
    historyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.history();
      }
    });
    target.cvPoints = Utils.findRequiredViewAsType(source, R.id.cvPoints, "field 'cvPoints'", CardView.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branchName'", GlobalTextView.class);
  }

  @Override
  public void unbind() {
    SaloonActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoints = null;
    target.toolbar = null;
    target.tabs = null;
    target.pager = null;
    target.branches = null;
    target.branches_icon = null;
    target.history = null;
    target.line = null;
    target.storeLogo = null;
    target.storeCover = null;
    target.reserveProgress = null;
    target.findService = null;
    target.scroll = null;
    target.timesLayout = null;
    target.staffsLayout = null;
    target.timesRecycler = null;
    target.parent = null;
    target.saloonProgress = null;
    target.contentLayout = null;
    target.branch = null;
    target.historyLayout = null;
    target.cvPoints = null;
    target.branchName = null;

    // Listeners are detached as well, because each one captures target and would keep calling into
    // the activity through views that outlive this binding.
    findServiceClickView.setOnClickListener(null);
    findServiceClickView = null;
    branchClickView.setOnClickListener(null);
    branchClickView = null;
    historyLayoutClickView.setOnClickListener(null);
    historyLayoutClickView = null;
  }
}
