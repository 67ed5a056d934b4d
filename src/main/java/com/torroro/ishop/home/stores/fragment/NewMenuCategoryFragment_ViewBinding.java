/*
 * Binds the four views of NewMenuCategoryFragment from an inflated layout and clears them again.
 * The constructor looks each view up by id in source and stores it on the fragment's fields, and
 * unbind nulls those fields and its own target.
 */
package com.torroro.ishop.home.stores.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class NewMenuCategoryFragment_ViewBinding implements Unbinder {
  private NewMenuCategoryFragment target;

  @UiThread
  public NewMenuCategoryFragment_ViewBinding(NewMenuCategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.menuRecycler = Utils.findRequiredViewAsType(source, R.id.menu_recycler, "field 'menuRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.noItemsMsg = Utils.findRequiredViewAsType(source, R.id.no_items_msg, "field 'noItemsMsg'", GlobalTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMenuCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call to unbind fails at the check above
    // instead of clearing an already cleared fragment.
    this.target = null;

    target.menuRecycler = null;
    target.refreshLayout = null;
    target.progress = null;
    target.noItemsMsg = null;
  }
}
