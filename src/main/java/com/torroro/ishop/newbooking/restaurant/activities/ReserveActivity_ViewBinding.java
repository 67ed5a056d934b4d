/*
 * Binds the reservation screen's layout views into the fields of a ReserveActivity and wires two
 * click handlers, using ButterKnife's Unbinder contract. The constructor looks up each view by id
 * under a root view and stores it in the activity. The confirm and spinner-arrow views are also
 * kept here so that unbind can detach their listeners later. unbind must be called at most once,
 * after which the activity's view fields are null again.
 */
package com.torroro.ishop.newbooking.restaurant.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class ReserveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a second
   * call.
   */
  private ReserveActivity target;

  /**
   * Kept only so unbind can remove the listener that forwards clicks to reserve().
   */
  private View confirmView;

  /**
   * Kept only so unbind can remove the listener that forwards clicks to showSpinner(); the arrow
   * is not stored in any activity field.
   */
  private View spinnerArrowView;

  public ReserveActivity_ViewBinding(ReserveActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public ReserveActivity_ViewBinding(final ReserveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent, and fails if the found view is not of the given class, so a missing or
    // retyped layout view stops binding at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.peoples, "field 'tvPeoples'", GlobalTextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'tvBranchName'", GlobalTextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", GlobalTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", GlobalTextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'tvStoreName'", GlobalTextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'ivCover'", AppCompatImageView.class);
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'ivTypeIcon'", AppCompatImageView.class);
    target.branch_icon = Utils.findRequiredViewAsType(source, R.id.branch_icon, "field 'branch_icon'", AppCompatImageView.class);
    target.monthName = Utils.findRequiredViewAsType(source, R.id.month_name, "field 'monthName'", GlobalTextView.class);
    // The lookup and the cast are split here because the same view object is needed untyped for
    // the listener and for confirmView.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'reserve'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", GlobalTextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap triggers one reserve() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reserve();
      }
    });
    target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.day_of_month, "field 'dayOfMonth'", GlobalTextView.class);
    target.dayName = Utils.findRequiredViewAsType(source, R.id.day_name, "field 'dayName'", GlobalTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.name, "field 'etName'", AppCompatEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", AppCompatEditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'etPhoneNumber'", AppCompatEditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.llPoints, "field 'llPoints'", LinearLayout.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'etNote'", AppCompatEditText.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.llServiceType = Utils.findRequiredViewAsType(source, R.id.llServiceType, "field 'llServiceType'", LinearLayout.class);
    target.dialCode = Utils.findRequiredViewAsType(source, R.id.dial_code, "field 'dialCode'", GlobalTextView.class);
    target.confirmProgress = Utils.findRequiredViewAsType(source, R.id.confirm_progress, "field 'confirmProgress'", ProgressBar.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", AppCompatTextView.class);
    // Only a click handler is bound here, so this id must exist even though no field refers to it.
    view = Utils.findRequiredView(source, R.id.spinner_arrow, "method 'showSpinner'");
    spinnerArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSpinner();
      }
    });
  }

  @Override
  public void unbind() {
    ReserveActivity target = this.target;
    // A second unbind, or one after a failed constructor, ends here with an exception rather than
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the activity.
    this.target = null;

    target.toolbar = null;
    target.tvPeoples = null;
    target.scroll = null;
    target.tvBranchName = null;
    target.points = null;
    target.tvTime = null;
    target.tvStoreName = null;
    target.ivCover = null;
    target.ivTypeIcon = null;
    target.branch_icon = null;
    target.monthName = null;
    target.confirm = null;
    target.dayOfMonth = null;
    target.dayName = null;
    target.etName = null;
    target.etEmail = null;
    target.etPhoneNumber = null;
    target.phoneLayout = null;
    target.llPoints = null;
    target.etNote = null;
    target.parent = null;
    target.llServiceType = null;
    target.dialCode = null;
    target.confirmProgress = null;
    target.line = null;

    // The anonymous listeners capture the activity, so detaching them keeps the views from holding
    // it after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
    spinnerArrowView.setOnClickListener(null);
    spinnerArrowView = null;
  }
}
