/*
 * Generated ButterKnife binder for the attribute row holder. The constructor looks up the title
 * view in the inflated row and stores it on the holder, and unbind() clears it again.
 */
package com.torroro.ishop.newbooking.restaurant.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class AttrsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttrsAdapter.ViewHolder target;

  @UiThread
  public AttrsAdapter$ViewHolder_ViewBinding(AttrsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.attrTitle = Utils.findRequiredViewAsType(source, R.id.attr_title, "field 'attrTitle'", GlobalTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttrsAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attrTitle = null;
  }
}
