/*
 * Butter Knife binding for LocationSearchFragment: the constructor finds the one RecyclerView and
 * stores it in the fragment, and it fails if the id is missing or the view has the wrong type.
 * unbind clears it, and a second unbind throws IllegalStateException.
 */
package com.torroro.ishop.newSearch.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class LocationSearchFragment_ViewBinding implements Unbinder {
  private LocationSearchFragment target;

  @UiThread
  public LocationSearchFragment_ViewBinding(LocationSearchFragment target, View source) {
    this.target = target;

    target.rvLocationSearch = Utils.findRequiredViewAsType(source, R.id.rvLocationSearch, "field 'rvLocationSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLocationSearch = null;
  }
}
