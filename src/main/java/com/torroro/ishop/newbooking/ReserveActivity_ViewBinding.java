/*
 * Binds ReserveActivity's availableTime RecyclerView from the activity's content and clears it
 * again in unbind, which may be called only once.
 */
package com.torroro.ishop.newbooking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class ReserveActivity_ViewBinding implements Unbinder {
  private ReserveActivity target;

  public ReserveActivity_ViewBinding(ReserveActivity target) {
    // With no root given, lookups start at the window's decor view, which holds the content from
    // setContentView, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ReserveActivity_ViewBinding(ReserveActivity target, View source) {
    this.target = target;

    target.availableTime = Utils.findRequiredViewAsType(source, R.id.available_time, "field 'availableTime'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReserveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableTime = null;
  }
}
