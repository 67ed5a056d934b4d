/*
 * Assigns EventCategoryHeaderVH's three view fields from a row view and clears them again on
 * unbind. The constructor looks up each id in source and casts it, and findRequiredViewAsType
 * throws if a view is missing or has another type, naming the field in its message. Must run on
 * the UI thread.
 */
package com.torroro.ishop.events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

import me.grantland.widget.AutofitTextView;

public class EventCategoryHeaderVH_ViewBinding implements Unbinder {
  private EventCategoryHeaderVH target;

  @UiThread
  public EventCategoryHeaderVH_ViewBinding(EventCategoryHeaderVH target, View source) {
    this.target = target;

    target.pBarHEventCategoryItem = Utils.findRequiredViewAsType(source, R.id.pBarREventCategoryItem, "field 'pBarHEventCategoryItem'", ProgressBar.class);
    target.ivHBackgroundEventCategory = Utils.findRequiredViewAsType(source, R.id.ivRBackgroundEventCategory, "field 'ivHBackgroundEventCategory'", ImageView.class);
    target.tvHTitleEventCategory = Utils.findRequiredViewAsType(source, R.id.tvRTitleEventCategory, "field 'tvHTitleEventCategory'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCategoryHeaderVH target = this.target;
    // A second unbind finds target null and throws. Nulling this.target before the fields marks
    // the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pBarHEventCategoryItem = null;
    target.ivHBackgroundEventCategory = null;
    target.tvHTitleEventCategory = null;
  }
}
