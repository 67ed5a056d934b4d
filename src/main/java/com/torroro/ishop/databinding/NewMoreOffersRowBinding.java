/*
 * Gives typed access to the tile's root layout, image and title. Both inflate paths inflate
 * without attaching, add the view to the parent themselves when asked, and end in bind. bind finds
 * each child by id and throws NullPointerException naming the first id it cannot find.
 */
package com.torroro.ishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torroro.ishop.R;

/**
 * View binding of R.layout.new_more_offers_row (one tile of the "more offers" row), in the form the
 * view binding generator gives it.
 */
public final class NewMoreOffersRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOfferImage;

  @NonNull
  public final TextView tvOfferTitle;

  private NewMoreOffersRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOfferImage,
      @NonNull TextView tvOfferTitle) {
    this.rootView = rootView;
    this.imgOfferImage = imgOfferImage;
    this.tvOfferTitle = tvOfferTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container.
   */
  @NonNull
  public static NewMoreOffersRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMoreOffersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_more_offers_row, parent, false);
    // Passing true together with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMoreOffersRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out with id still holding the id it was looking for. For
    // example, a missing title leaves id at R.id.tv_offer_title, and the message names that
    // resource.
    missingId: {
      id = R.id.img_offer_image;
      ImageView imgOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferImage == null) {
        break missingId;
      }

      id = R.id.tv_offer_title;
      TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new NewMoreOffersRowBinding((LinearLayout) rootView, imgOfferImage, tvOfferTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
