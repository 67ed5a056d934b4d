/*
 * Wires the single image view of a gallery row into NewMenuGalleryAdapter.ViewHolder and nulls it
 * on unbind. A missing or wrongly typed image view makes construction fail.
 */
package com.torroro.ishop.home.stores.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class NewMenuGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewMenuGalleryAdapter.ViewHolder target;

  public NewMenuGalleryAdapter$ViewHolder_ViewBinding(NewMenuGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    NewMenuGalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind throw.
    this.target = null;

    target.image = null;
  }
}
