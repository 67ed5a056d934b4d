/*
 * Binds views from a NewInboxFragment layout into the fragment's fields and connects four of them
 * to click handlers, keeping those four views so unbind can detach their listeners. The
 * constructor must run once with the inflated source view; unbind then nulls every bound field and
 * may be called only once.
 */
package com.torroro.ishop.inbox.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

public class NewInboxFragment_ViewBinding implements Unbinder {
  private NewInboxFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View backgroundLayoutView;

  private View markAsReadView;

  private View deleteView;

  private View selectAllView;

  public NewInboxFragment_ViewBinding(final NewInboxFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error; castView likewise fails when the view has another type.
    target.inboxRecycler = Utils.findRequiredViewAsType(source, R.id.inbox_recycler, "field 'inboxRecycler'", AnimatedRecyclerView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.background_layout, "field 'backgroundLayout' and method 'hideFab'");
    target.backgroundLayout = Utils.castView(view, R.id.background_layout, "field 'backgroundLayout'", RelativeLayout.class);
    backgroundLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to hideFab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideFab();
      }
    });
    // Each listener forwards to the fragment method of the same name. target is the final
    // constructor parameter, so the listener keeps calling it even after unbind clears
    // this.target.
    view = Utils.findRequiredView(source, R.id.mark_as_read, "field 'markAsRead' and method 'markAsRead'");
    target.markAsRead = Utils.castView(view, R.id.mark_as_read, "field 'markAsRead'", FloatingActionButton.class);
    markAsReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.markAsRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", FloatingActionButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'selectAll'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", FloatingActionButton.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    // The remaining five views are bound without listeners.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.cvLoginView = Utils.findRequiredViewAsType(source, R.id.cvLoginView, "field 'cvLoginView'", CardView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", GlobalTextView.class);
  }

  @Override
  public void unbind() {
    NewInboxFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inboxRecycler = null;
    target.menu = null;
    target.backgroundLayout = null;
    target.markAsRead = null;
    target.delete = null;
    target.selectAll = null;
    target.progress = null;
    target.emptyMessage = null;
    target.swipeLayout = null;
    target.cvLoginView = null;
    target.tvLogin = null;

    // Listeners are removed so these views no longer call into the fragment after unbind.
    backgroundLayoutView.setOnClickListener(null);
    backgroundLayoutView = null;
    markAsReadView.setOnClickListener(null);
    markAsReadView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
