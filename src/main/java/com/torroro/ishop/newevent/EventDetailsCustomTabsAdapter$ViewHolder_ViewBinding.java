/*
 * Looks up the name text view of a custom-tab row by id and stores it in the holder, then clears
 * it again on unbind. A second unbind throws because target is already null.
 */
package com.torroro.ishop.newevent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class EventDetailsCustomTabsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventDetailsCustomTabsAdapter.ViewHolder target;

  public EventDetailsCustomTabsAdapter$ViewHolder_ViewBinding(
      EventDetailsCustomTabsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if R.id.name is missing from the row or is not an AppCompatTextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    EventDetailsCustomTabsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
