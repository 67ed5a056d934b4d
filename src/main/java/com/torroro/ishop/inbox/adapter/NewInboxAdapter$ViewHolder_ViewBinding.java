/*
 * Fills the view fields of NewInboxAdapter.ViewHolder from an inflated row and clears them again.
 * The constructor looks up each view by id, checks its type and stores it in the matching holder
 * field. unbind() sets every field back to null and may run only once.
 */
package com.torroro.ishop.inbox.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class NewInboxAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind call is detected.
   */
  private NewInboxAdapter.ViewHolder target;

  public NewInboxAdapter$ViewHolder_ViewBinding(NewInboxAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has another type; the quoted field name is used in that error message.
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", ImageView.class);
    target.backgroundLogo = Utils.findRequiredViewAsType(source, R.id.background_logo, "field 'backgroundLogo'", ImageView.class);
    target.unreadCount = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'unreadCount'", GlobalTextView.class);
    target.markAsRead = Utils.findRequiredViewAsType(source, R.id.mark_as_read, "field 'markAsRead'", AppCompatImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", AppCompatTextView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", GlobalTextView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.message_type_icon, "field 'typeIcon'", AppCompatImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.store_time, "field 'time'", GlobalTextView.class);
  }

  @Override public void unbind() {
    NewInboxAdapter.ViewHolder target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeLogo = null;
    target.backgroundLogo = null;
    target.unreadCount = null;
    target.markAsRead = null;
    target.description = null;
    target.storeTitle = null;
    target.typeIcon = null;
    target.time = null;
  }
}
