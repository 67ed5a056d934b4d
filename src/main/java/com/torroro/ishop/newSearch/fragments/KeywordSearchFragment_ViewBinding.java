/*
 * Butter Knife binding for KeywordSearchFragment: the constructor finds both RecyclerViews in the
 * inflated view and stores them in the fragment's fields, and it fails if either id is missing or
 * has the wrong type. unbind sets them back to null.
 */
package com.torroro.ishop.newSearch.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class KeywordSearchFragment_ViewBinding implements Unbinder {
  private KeywordSearchFragment target;

  @UiThread
  public KeywordSearchFragment_ViewBinding(KeywordSearchFragment target, View source) {
    this.target = target;

    target.rvStoreCategorySearch = Utils.findRequiredViewAsType(source, R.id.rvStoreCategorySearch, "field 'rvStoreCategorySearch'", RecyclerView.class);
    target.rvDataSearch = Utils.findRequiredViewAsType(source, R.id.rvDataSearch, "field 'rvDataSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordSearchFragment target = this.target;
    // unbind works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStoreCategorySearch = null;
    target.rvDataSearch = null;
  }
}
