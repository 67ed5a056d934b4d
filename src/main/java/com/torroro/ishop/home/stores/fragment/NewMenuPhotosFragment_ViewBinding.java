/*
 * Binds the four views of NewMenuPhotosFragment from an inflated layout and clears them again. The
 * constructor looks each view up by id in source and stores it on the fragment's fields, with the
 * recycler taken as an AnimatedRecyclerView, and unbind nulls the fields and its own target.
 */
package com.torroro.ishop.home.stores.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

public class NewMenuPhotosFragment_ViewBinding implements Unbinder {
  private NewMenuPhotosFragment target;

  @UiThread
  public NewMenuPhotosFragment_ViewBinding(NewMenuPhotosFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into the error message.
    target.menuRecycler = Utils.findRequiredViewAsType(source, R.id.menu_recycler, "field 'menuRecycler'", AnimatedRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.noItemsMsg = Utils.findRequiredViewAsType(source, R.id.no_items_msg, "field 'noItemsMsg'", GlobalTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMenuPhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.menuRecycler = null;
    target.refreshLayout = null;
    target.progress = null;
    target.noItemsMsg = null;
  }
}
