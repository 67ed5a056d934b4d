/*
 * Butter Knife view binding for BookingHistoryFragment: the constructor finds the progress bar,
 * list and root layout by id under the given view and stores them in the fragment's fields. Each
 * lookup is required and typed, so a missing or differently typed view throws. unbind nulls those
 * fields and can run only once.
 */
package com.torroro.ishop.newbooking.history;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class BookingHistoryFragment_ViewBinding implements Unbinder {
  private BookingHistoryFragment target;

  public BookingHistoryFragment_ViewBinding(BookingHistoryFragment target, View source) {
    this.target = target;

    target.wait = Utils.findRequiredViewAsType(source, R.id.wait, "field 'wait'", ProgressBar.class);
    target.bookingList = Utils.findRequiredViewAsType(source, R.id.booking_list, "field 'bookingList'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookingHistoryFragment target = this.target;
    // Clearing target first is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wait = null;
    target.bookingList = null;
    target.main = null;
  }
}
