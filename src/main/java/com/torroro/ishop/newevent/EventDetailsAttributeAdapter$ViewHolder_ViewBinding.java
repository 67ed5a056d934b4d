/*
 * Attaches the three views of an attribute row to the holder's fields and lets them be released
 * again. The constructor looks up each view by id inside the row, and unbind sets the same fields
 * back to null and can be run only once.
 */
package com.torroro.ishop.newevent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class EventDetailsAttributeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventDetailsAttributeAdapter.ViewHolder target;

  public EventDetailsAttributeAdapter$ViewHolder_ViewBinding(
      EventDetailsAttributeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class, so the holder never starts with a null field.
    target.ivAttrIcon = Utils.findRequiredViewAsType(source, R.id.iv_attr_icon, "field 'ivAttrIcon'", AppCompatImageView.class);
    target.tvAttrTitle = Utils.findRequiredViewAsType(source, R.id.tv_attr_title, "field 'tvAttrTitle'", AppCompatTextView.class);
    target.tvAttrValues = Utils.findRequiredViewAsType(source, R.id.tv_attr_values, "field 'tvAttrValues'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    EventDetailsAttributeAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call ends here with an exception and does
    // not quietly do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAttrIcon = null;
    target.tvAttrTitle = null;
    target.tvAttrValues = null;
  }
}
