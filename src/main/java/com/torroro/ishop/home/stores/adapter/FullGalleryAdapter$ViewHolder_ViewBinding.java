/*
 * Looks up the three views of a gallery row by id in the row's view tree and stores them in the
 * holder's fields, then sets them back to null on unbind. The constructor does every lookup at
 * once, and unbind may run only once per binding.
 */
package com.torroro.ishop.home.stores.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class FullGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FullGalleryAdapter.ViewHolder target;

  public FullGalleryAdapter$ViewHolder_ViewBinding(FullGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given class under that id; the quoted text names the
    // field in the error raised when it does not.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.playVideoImageView = Utils.findRequiredViewAsType(source, R.id.img_play_video, "field 'playVideoImageView'", ImageView.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullGalleryAdapter.ViewHolder target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind call lands here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.playVideoImageView = null;
    target.shadowImageView = null;
  }
}
