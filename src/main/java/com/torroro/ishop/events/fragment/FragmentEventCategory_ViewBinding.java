/*
 * Binds the fragment's four annotated views from its inflated layout and clears them again;
 * ButterKnife.bind in the fragment's onCreate creates the instance.
 */
package com.torroro.ishop.events.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class FragmentEventCategory_ViewBinding implements Unbinder {
  private FragmentEventCategory target;

  @UiThread
  public FragmentEventCategory_ViewBinding(FragmentEventCategory target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.swipeRefreshLayoutEventCategory = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutEventCategory, "field 'swipeRefreshLayoutEventCategory'", SwipeRefreshLayout.class);
    target.rvEventCategory = Utils.findRequiredViewAsType(source, R.id.rvEventCategory, "field 'rvEventCategory'", RecyclerView.class);
    target.tvISEmptyEventCategory = Utils.findRequiredViewAsType(source, R.id.tvISEmptyEventCategory, "field 'tvISEmptyEventCategory'", TextView.class);
    target.pbEventCategory = Utils.findRequiredViewAsType(source, R.id.pbEventCategory, "field 'pbEventCategory'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEventCategory target = this.target;
    // A second unbind throws because target is cleared on the first call; after unbinding, the
    // fragment's bound fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayoutEventCategory = null;
    target.rvEventCategory = null;
    target.tvISEmptyEventCategory = null;
    target.pbEventCategory = null;
  }
}
