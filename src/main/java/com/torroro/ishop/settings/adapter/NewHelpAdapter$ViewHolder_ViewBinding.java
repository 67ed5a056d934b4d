/*
 * Puts the four views of a help row into a NewHelpAdapter.ViewHolder and takes them out again. The
 * constructor finds each view by id in source and stores it in the holder's fields. unbind sets
 * those fields and the stored target to null.
 */
package com.torroro.ishop.settings.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class NewHelpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewHelpAdapter.ViewHolder target;

  public NewHelpAdapter$ViewHolder_ViewBinding(NewHelpAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when source has no view with that id or
    // the view is of another type, so a row layout missing one of these ids fails at holder
    // creation.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", GlobalTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", GlobalTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewHelpAdapter.ViewHolder target = this.target;
    // unbind may run only once, because the first call sets target to null and a second call hits
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.icon = null;
    target.questionLayout = null;
  }
}
