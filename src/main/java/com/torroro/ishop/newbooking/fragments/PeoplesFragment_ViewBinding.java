/*
 * Attaches PeoplesFragment's count label and its minus and plus buttons from the fragment view.
 * Each button is stored both in the fragment's field and in a field here, and gets a debouncing
 * click listener that calls the fragment method of the same name. unbind clears the fragment's
 * fields, removes both listeners and drops every reference, and it throws if called a second time.
 */
package com.torroro.ishop.newbooking.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class PeoplesFragment_ViewBinding implements Unbinder {
  private PeoplesFragment target;

  private View view2131363352;

  private View view2131363572;

  public PeoplesFragment_ViewBinding(final PeoplesFragment target, View source) {
    this.target = target;

    View view;
    target.tvPeoplesCount = Utils.findRequiredViewAsType(source, R.id.peoples_count, "field 'tvPeoplesCount'", GlobalTextView.class);
    // The description names both the field and the method, so an error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'minus'");
    // castView checks the found view is an AppCompatImageView before it is stored in the fragment.
    target.minus = Utils.castView(view, R.id.minus, "field 'minus'", AppCompatImageView.class);
    view2131363352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'plus'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", AppCompatImageView.class);
    view2131363572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plus();
      }
    });
  }

  @Override
  public void unbind() {
    PeoplesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPeoplesCount = null;
    target.minus = null;
    target.plus = null;

    // Removing the listeners stops a later tap from calling minus or plus on a fragment whose
    // fields are already null.
    view2131363352.setOnClickListener(null);
    view2131363352 = null;
    view2131363572.setOnClickListener(null);
    view2131363572 = null;
  }
}
