/*
 * Connects a BranchesAdapter.ViewHolder to the views of one inflated branch row. The constructor
 * looks up each required view by id, checks it is the expected widget type and stores it in the
 * holder's field. unbind clears those fields again and may run only once per binding.
 */
package com.torroro.ishop.newbooking;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class BranchesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BranchesAdapter.ViewHolder target;

  public BranchesAdapter$ViewHolder_ViewBinding(BranchesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row lacks the id or holds a
    // different widget type.
    target.branchTitle = Utils.findRequiredViewAsType(source, R.id.branch_title, "field 'branchTitle'", GlobalTextView.class);
    target.branchAddress = Utils.findRequiredViewAsType(source, R.id.branch_address, "field 'branchAddress'", GlobalTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", AppCompatImageView.class);
    target.branch_check = Utils.findRequiredViewAsType(source, R.id.branch_check, "field 'branch_check'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    BranchesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchTitle = null;
    target.branchAddress = null;
    target.layout = null;
    target.call = null;
    target.branch_check = null;
  }
}
