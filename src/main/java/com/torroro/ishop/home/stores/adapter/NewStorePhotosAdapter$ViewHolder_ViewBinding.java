/*
 * Looks up the ten views of a photo row by resource id and stores them in the matching fields of a
 * NewStorePhotosAdapter.ViewHolder, then clears them again in unbind. The constructor has to run
 * first. After that, unbind may run once, because it drops the holder reference and a second call
 * finds it null and throws.
 */
package com.torroro.ishop.home.stores.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class NewStorePhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private NewStorePhotosAdapter.ViewHolder target;

  @UiThread
  public NewStorePhotosAdapter$ViewHolder_ViewBinding(NewStorePhotosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed. ButterKnife throws if the id is absent from source or the
    // view is of another class, and the quoted field name appears in that error. So every slot and
    // layout must exist in the row layout, including those the adapter later hides.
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
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and nulled before the views are cleared, so both this
    // object's link and the holder's view fields are released.
    NewStorePhotosAdapter.ViewHolder target = this.target;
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
