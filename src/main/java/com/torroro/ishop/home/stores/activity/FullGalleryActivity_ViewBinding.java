/*
 * Connects the activity's refresh layout, progress bar, photo list and empty-list message to views
 * in its layout and clears them again on unbind. The one-argument constructor searches the
 * window's decor view; the two-argument one searches the root it is given.
 */
package com.torroro.ishop.home.stores.activity;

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

/**
 * Binds the four views of the FullGalleryActivity layout (the binding ButterKnife.bind looks up by
 * name).
 */
public class FullGalleryActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; null means unbind has already run.
   */
  private FullGalleryActivity target;

  @UiThread
  public FullGalleryActivity_ViewBinding(FullGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullGalleryActivity_ViewBinding(FullGalleryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", AnimatedRecyclerView.class);
    target.noItemsMsg = Utils.findRequiredViewAsType(source, R.id.no_items_msg, "field 'noItemsMsg'", GlobalTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind reaches the throw above.
    this.target = null;

    target.refreshLayout = null;
    target.progress = null;
    target.rvPhotos = null;
    target.noItemsMsg = null;
  }
}
