/*
 * Connects StoreBottomFragment to its layout. The constructor looks up the menu, root panel, icon
 * and label views, assigns them to the fragment's fields, and attaches click listeners on the
 * menu, social and share views that call menu(), social() and share(). Each clickable view is kept
 * in a field so unbind() can detach its listener before clearing the fragment's view fields.
 */
package com.torroro.ishop.home.stores.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class StoreBottomFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StoreBottomFragment target;

  private View view7f0a0600;

  private View view7f0a0833;

  private View view7f0a0815;

  public StoreBottomFragment_ViewBinding(final StoreBottomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.menu, "field 'menuView' and method 'menu'");
    target.menuView = Utils.castView(view, R.id.menu, "field 'menuView'", LinearLayout.class);
    view7f0a0600 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs menu() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menu();
      }
    });
    target.rootPanel = Utils.findRequiredViewAsType(source, R.id.root_panel, "field 'rootPanel'", LinearLayout.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuIcon'", AppCompatImageView.class);
    target.menuLabel = Utils.findRequiredViewAsType(source, R.id.menu_label, "field 'menuLabel'", GlobalTextView.class);
    view = Utils.findRequiredView(source, R.id.social, "method 'social'");
    view7f0a0833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.social();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view7f0a0815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    StoreBottomFragment target = this.target;
    // A second call throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuView = null;
    target.rootPanel = null;
    target.menuIcon = null;
    target.menuLabel = null;

    // Removing the listeners stops the views from holding the captured fragment after unbinding.
    view7f0a0600.setOnClickListener(null);
    view7f0a0600 = null;
    view7f0a0833.setOnClickListener(null);
    view7f0a0833 = null;
    view7f0a0815.setOnClickListener(null);
    view7f0a0815 = null;
  }
}
