/*
 * Binds the four ButterKnife-annotated views of LoyaltyTabActivity by id, failing if any is
 * missing or of the wrong type, and clears them again in unbind.
 */
package com.torroro.ishop.newLoyalty.activitys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class LoyaltyTabActivity_ViewBinding implements Unbinder {
  private LoyaltyTabActivity target;

  public LoyaltyTabActivity_ViewBinding(LoyaltyTabActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public LoyaltyTabActivity_ViewBinding(LoyaltyTabActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    LoyaltyTabActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.pager = null;
    target.tabs = null;
  }
}
