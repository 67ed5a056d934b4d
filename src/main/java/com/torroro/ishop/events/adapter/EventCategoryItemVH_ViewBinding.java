/*
 * Assigns EventCategoryItemVH's three view fields from a row view and clears them again on unbind.
 * The constructor looks up each id in source and casts it, and findRequiredViewAsType throws if a
 * view is missing or has another type, naming the field in its message. Must run on the UI thread.
 */
package com.torroro.ishop.events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class EventCategoryItemVH_ViewBinding implements Unbinder {
  private EventCategoryItemVH target;

  @UiThread
  public EventCategoryItemVH_ViewBinding(EventCategoryItemVH target, View source) {
    this.target = target;

    target.pBarREventCategoryItem = Utils.findRequiredViewAsType(source, R.id.pBarREventCategoryItem, "field 'pBarREventCategoryItem'", ProgressBar.class);
    target.ivRBackgroundEventCategory = Utils.findRequiredViewAsType(source, R.id.ivRBackgroundEventCategory, "field 'ivRBackgroundEventCategory'", ImageView.class);
    target.tvRTitleEventCategory = Utils.findRequiredViewAsType(source, R.id.tvRTitleEventCategory, "field 'tvRTitleEventCategory'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCategoryItemVH target = this.target;
    // A second unbind finds target null and throws. Nulling this.target before the fields marks
    // the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pBarREventCategoryItem = null;
    target.ivRBackgroundEventCategory = null;
    target.tvRTitleEventCategory = null;
  }
}
