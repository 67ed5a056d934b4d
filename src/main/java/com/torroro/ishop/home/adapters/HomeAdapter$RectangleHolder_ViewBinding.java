/*
 * Binds the two triangle views of HomeAdapter.RectangleHolder by id, in the form ButterKnife uses
 * for @BindView fields, and clears them again on unbind.
 */
package com.torroro.ishop.home.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import pelveto.system.customview.TriangleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class HomeAdapter$RectangleHolder_ViewBinding implements Unbinder {
  private HomeAdapter.RectangleHolder target;

  public HomeAdapter$RectangleHolder_ViewBinding(HomeAdapter.RectangleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if the view has another
    // type.
    target.triangleOne = Utils.findRequiredViewAsType(source, R.id.triangle_one, "field 'triangleOne'", TriangleView.class);
    target.triangleTwo = Utils.findRequiredViewAsType(source, R.id.triangle_two, "field 'triangleTwo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.RectangleHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.triangleOne = null;
    target.triangleTwo = null;
  }
}
