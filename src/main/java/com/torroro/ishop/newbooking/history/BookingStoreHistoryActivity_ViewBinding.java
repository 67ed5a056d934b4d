/*
 * Binds BookingStoreHistoryActivity's nine app bar, toolbar, pager, tab and header views to its
 * fields. The one-argument constructor uses the window's decor view as the root, so the content
 * view must already be set, as onCreate does with setContentView before ButterKnife.bind. Each
 * lookup is required and typed: a missing id or a view of another class stops the binding with an
 * exception naming the field. unbind nulls all nine fields and clears target, so a second call
 * throws instead of touching the activity again.
 */
package com.torroro.ishop.newbooking.history;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookingStoreHistoryActivity_ViewBinding implements Unbinder {
  private BookingStoreHistoryActivity target;

  public BookingStoreHistoryActivity_ViewBinding(BookingStoreHistoryActivity target) {
    // Delegates with the decor view, which holds the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BookingStoreHistoryActivity_ViewBinding(BookingStoreHistoryActivity target, View source) {
    this.target = target;

    // Lookups search the whole tree under source, in the order the fields are declared.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", CircleImageView.class);
    target.storeCover = Utils.findRequiredViewAsType(source, R.id.store_cover, "field 'storeCover'", AppCompatImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", AppCompatTextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.cvPoints = Utils.findRequiredViewAsType(source, R.id.cvPoints, "field 'cvPoints'", CardView.class);
  }

  @Override
  public void unbind() {
    BookingStoreHistoryActivity target = this.target;
    // target was already cleared by an earlier call, so the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.pager = null;
    target.tabs = null;
    target.storeLogo = null;
    target.storeCover = null;
    target.tvPoints = null;
    target.toolbarLayout = null;
    target.cvPoints = null;
  }
}
