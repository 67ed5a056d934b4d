/*
 * Binds each view field of the booking history adapter's ViewHolder to its view inside one row,
 * and clears those fields again on unbind. The constructor looks up every view by id in the row
 * passed as source and stores it on the holder. unbind nulls the same set of fields. A binding can
 * be cleared only once: after the first unbind the target is null and a second call throws.
 */
package com.torroro.ishop.newbooking.history;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class BookingHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private BookingHistoryAdapter.ViewHolder target;

  /**
   * Each lookup uses ButterKnife's required-view helper, which throws if the id is absent from the
   * row or the view cannot be cast to the requested class. The quoted field name in the message
   * identifies which view failed.
   */
  public BookingHistoryAdapter$ViewHolder_ViewBinding(BookingHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.peoples, "field 'tvPeoples'", GlobalTextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'tvBranchName'", GlobalTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", GlobalTextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'tvStoreName'", GlobalTextView.class);
    target.monthName = Utils.findRequiredViewAsType(source, R.id.month_name, "field 'monthName'", GlobalTextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", GlobalTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", GlobalTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", AppCompatImageView.class);
    target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.day_of_month, "field 'dayOfMonth'", GlobalTextView.class);
    target.dayName = Utils.findRequiredViewAsType(source, R.id.day_name, "field 'dayName'", GlobalTextView.class);
    target.gitRide = Utils.findRequiredViewAsType(source, R.id.history_git_ride, "field 'gitRide'", LinearLayout.class);
    target.getDirection = Utils.findRequiredViewAsType(source, R.id.history_get_direction, "field 'getDirection'", LinearLayout.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.history_call, "field 'call'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.history_cancel, "field 'cancel'", LinearLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.llPoints, "field 'llPoints'", LinearLayout.class);
    target.cancelIcon = Utils.findRequiredViewAsType(source, R.id.cancel_icon, "field 'cancelIcon'", AppCompatImageView.class);
    target.cancelLabel = Utils.findRequiredViewAsType(source, R.id.cancel_label, "field 'cancelLabel'", AppCompatTextView.class);
    target.callIcon = Utils.findRequiredViewAsType(source, R.id.call_icon, "field 'callIcon'", AppCompatImageView.class);
    target.directionIcon = Utils.findRequiredViewAsType(source, R.id.direction_icon, "field 'directionIcon'", AppCompatImageView.class);
    target.bookingTypeIcon = Utils.findRequiredViewAsType(source, R.id.booking_type_icon, "field 'bookingTypeIcon'", AppCompatImageView.class);
    target.branchIcon = Utils.findRequiredViewAsType(source, R.id.branch_icon, "field 'branchIcon'", AppCompatImageView.class);
    // The separator is bound as a plain View, so this lookup checks only that the id exists, with
    // no cast.
    target.gitRideLineSeparator = Utils.findRequiredView(source, R.id.view_get_a_ride_separator, "field 'gitRideLineSeparator'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the holder.
    BookingHistoryAdapter.ViewHolder target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, so the holder no longer references
    // the row's views.
    target.tvPeoples = null;
    target.tvBranchName = null;
    target.tvTime = null;
    target.tvStoreName = null;
    target.monthName = null;
    target.points = null;
    target.status = null;
    target.ivStatus = null;
    target.dayOfMonth = null;
    target.dayName = null;
    target.gitRide = null;
    target.getDirection = null;
    target.call = null;
    target.cancel = null;
    target.llPoints = null;
    target.cancelIcon = null;
    target.cancelLabel = null;
    target.callIcon = null;
    target.directionIcon = null;
    target.bookingTypeIcon = null;
    target.branchIcon = null;
    target.gitRideLineSeparator = null;
  }
}
