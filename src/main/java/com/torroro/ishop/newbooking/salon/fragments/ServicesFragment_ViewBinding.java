/*
 * Binds the fragment's services_recycler view into its servicesRecycler field and nulls it on
 * unbind; lookup throws if the id is missing or not a RecyclerView, and a second unbind throws.
 */
package com.torroro.ishop.newbooking.salon.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class ServicesFragment_ViewBinding implements Unbinder {
  private ServicesFragment target;

  public ServicesFragment_ViewBinding(ServicesFragment target, View source) {
    this.target = target;

    target.servicesRecycler = Utils.findRequiredViewAsType(source, R.id.services_recycler, "field 'servicesRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.servicesRecycler = null;
  }
}
