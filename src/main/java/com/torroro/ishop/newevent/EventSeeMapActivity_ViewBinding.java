/*
 * Binds EventSeeMapActivity's toolbar, two text views and two image buttons by id. It also
 * attaches click listeners that forward taps to the activity's call and direction methods. unbind
 * undoes this: it sets the fields to null and removes the listeners from the retained views, and a
 * second call throws.
 */
package com.torroro.ishop.newevent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class EventSeeMapActivity_ViewBinding implements Unbinder {
  private EventSeeMapActivity target;

  /**
   * Holds the call view so unbind can still remove its listener after the activity's ivCall field
   * has been set to null.
   */
  private View view7f0a042e;

  private View view7f0a0435;

  public EventSeeMapActivity_ViewBinding(EventSeeMapActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public EventSeeMapActivity_ViewBinding(final EventSeeMapActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", AppCompatTextView.class);
    // The view is fetched untyped first because it is needed both as the typed field and as the
    // view that receives the listener; castView throws if it is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'call'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", AppCompatImageView.class);
    view7f0a042e = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not run call
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_direction, "field 'ivDirection' and method 'direction'");
    target.ivDirection = Utils.castView(view, R.id.iv_direction, "field 'ivDirection'", AppCompatImageView.class);
    view7f0a0435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.direction();
      }
    });
  }

  @Override
  public void unbind() {
    EventSeeMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvSchedule = null;
    target.ivCall = null;
    target.ivDirection = null;

    // Removing the listeners drops the anonymous classes' references to the unbound activity.
    view7f0a042e.setOnClickListener(null);
    view7f0a042e = null;
    view7f0a0435.setOnClickListener(null);
    view7f0a0435 = null;
  }
}
