/*
 * ButterKnife binding that fills the activity's vpStoreBranchesMap and toolbar fields from its
 * view tree, and clears them again on unbind.
 */
package com.torroro.ishop.home.stores.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class StoreBranchesMapActivity_ViewBinding implements Unbinder {
  private StoreBranchesMapActivity target;

  public StoreBranchesMapActivity_ViewBinding(StoreBranchesMapActivity target) {
    // Without an explicit source view, lookups run in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StoreBranchesMapActivity_ViewBinding(StoreBranchesMapActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is absent or has
    // another type.
    target.vpStoreBranchesMap = Utils.findRequiredViewAsType(source, R.id.vpStoreBranchesMap, "field 'vpStoreBranchesMap'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iToolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    StoreBranchesMapActivity target = this.target;
    // Because the first unbind clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpStoreBranchesMap = null;
    target.toolbar = null;
  }
}
