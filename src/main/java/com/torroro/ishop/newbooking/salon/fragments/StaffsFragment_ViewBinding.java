/*
 * Binds the fragment's staffs_recycler view into its staffsRecycler field and nulls it on unbind;
 * lookup throws if the id is missing or not a RecyclerView, and a second unbind throws.
 */
package com.torroro.ishop.newbooking.salon.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class StaffsFragment_ViewBinding implements Unbinder {
  private StaffsFragment target;

  public StaffsFragment_ViewBinding(StaffsFragment target, View source) {
    this.target = target;

    target.staffsRecycler = Utils.findRequiredViewAsType(source, R.id.staffs_recycler, "field 'staffsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StaffsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffsRecycler = null;
  }
}
