/*
 * Connects TimeFragment's six view fields to the views with matching ids under a source view, and
 * clears them again. The constructor looks each id up with findRequiredViewAsType, which throws
 * when a view is missing or has another type. unbind nulls the fields and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.torroro.ishop.newbooking.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import pelveto.system.customview.ValuePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class TimeFragment_ViewBinding implements Unbinder {
  private TimeFragment target;

  public TimeFragment_ViewBinding(TimeFragment target, View source) {
    this.target = target;

    target.hoursPicker = Utils.findRequiredViewAsType(source, R.id.hours_picker, "field 'hoursPicker'", ValuePicker.class);
    target.minutesPicker = Utils.findRequiredViewAsType(source, R.id.minutes_picker, "field 'minutesPicker'", ValuePicker.class);
    target.amPmPicker = Utils.findRequiredViewAsType(source, R.id.am_pm_picker, "field 'amPmPicker'", ValuePicker.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", AppCompatTextView.class);
    target.circleView1 = Utils.findRequiredViewAsType(source, R.id.circle_view1, "field 'circleView1'", AppCompatTextView.class);
    target.circleView2 = Utils.findRequiredViewAsType(source, R.id.circle_view2, "field 'circleView2'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the null check
    // above.
    this.target = null;

    target.hoursPicker = null;
    target.minutesPicker = null;
    target.amPmPicker = null;
    target.circleView = null;
    target.circleView1 = null;
    target.circleView2 = null;
  }
}
