/*
 * Connects the views of ActivityNewStoreDetilsStores to its seven @BindView fields and clears them
 * again. The constructor looks up each id under the source view, which by default is the window's
 * decor view, and assigns the typed view to the field. unbind nulls the same fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.torroro.ishop.home.stores.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityNewStoreDetilsStores_ViewBinding implements Unbinder {
  private ActivityNewStoreDetilsStores target;

  public ActivityNewStoreDetilsStores_ViewBinding(ActivityNewStoreDetilsStores target) {
    // With no source view given, the lookup searches the whole window, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNewStoreDetilsStores_ViewBinding(ActivityNewStoreDetilsStores target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", AppCompatTextView.class);
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rvStores, "field 'rvStores'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipeRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", GlobalTextView.class);
  }

  @Override
  public void unbind() {
    ActivityNewStoreDetilsStores target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCategory = null;
    target.tvCategory = null;
    target.rvStores = null;
    target.toolbar = null;
    target.app_bar = null;
    target.swipe_container = null;
    target.tvEmpty = null;
  }
}
