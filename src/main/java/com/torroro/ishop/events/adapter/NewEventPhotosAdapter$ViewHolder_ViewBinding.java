/*
 * Binds the ten view fields of a NewEventPhotosAdapter.ViewHolder to the views inside one inflated
 * row, and later clears them. The constructor looks up each id under the given source view and
 * assigns it to the holder. unbind then releases the holder and sets the same fields back to null,
 * and it may run only once per binding.
 */
package com.torroro.ishop.events.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class NewEventPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its null value is how a repeated unbind is detected.
   */
  private NewEventPhotosAdapter.ViewHolder target;

  public NewEventPhotosAdapter$ViewHolder_ViewBinding(NewEventPhotosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is by id under source and also checks the view's class, so a layout that lacks
    // an id or holds a different widget type fails here, with the quoted field name in the
    // message.
    target.firstImage = Utils.findRequiredViewAsType(source, R.id.first_image, "field 'firstImage'", AppCompatImageView.class);
    target.secondImage = Utils.findRequiredViewAsType(source, R.id.second_image, "field 'secondImage'", AppCompatImageView.class);
    target.thirdImage = Utils.findRequiredViewAsType(source, R.id.third_image, "field 'thirdImage'", AppCompatImageView.class);
    target.fourthImage = Utils.findRequiredViewAsType(source, R.id.fourth_image, "field 'fourthImage'", AppCompatImageView.class);
    target.fifthImage = Utils.findRequiredViewAsType(source, R.id.fifth_image, "field 'fifthImage'", AppCompatImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.bottomRightLayout = Utils.findRequiredViewAsType(source, R.id.bottom_right_layout, "field 'bottomRightLayout'", RelativeLayout.class);
    target.tvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'tvPhotosCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NewEventPhotosAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, rather than touching a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstImage = null;
    target.secondImage = null;
    target.thirdImage = null;
    target.fourthImage = null;
    target.fifthImage = null;
    target.rightLayout = null;
    target.topLayout = null;
    target.bottomLayout = null;
    target.bottomRightLayout = null;
    target.tvPhotosCount = null;
  }
}
