/*
 * Wires DateFragment's calendar view to showCalendar. The constructor finds the view, keeps it in
 * a field and gives it a debouncing click listener, and unbind removes that listener and both
 * references.
 */
package com.torroro.ishop.newbooking.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class DateFragment_ViewBinding implements Unbinder {
  private DateFragment target;

  private View view2131362063;

  public DateFragment_ViewBinding(final DateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.calendar, "method 'showCalendar'");
    view2131362063 = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a quick
    // double tap does not start the calendar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    DateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362063.setOnClickListener(null);
    view2131362063 = null;
  }
}
