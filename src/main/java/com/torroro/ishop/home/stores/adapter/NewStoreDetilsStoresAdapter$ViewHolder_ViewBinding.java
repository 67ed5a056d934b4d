/*
 * Wires the views of one store row into NewStoreDetilsStoresAdapter.ViewHolder and later releases
 * them. The constructor resolves fourteen views by id, each required and type-checked. unbind
 * nulls the same fourteen fields once and throws if it is called again.
 */
package com.torroro.ishop.home.stores.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class NewStoreDetilsStoresAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewStoreDetilsStoresAdapter.ViewHolder target;

  public NewStoreDetilsStoresAdapter$ViewHolder_ViewBinding(
      NewStoreDetilsStoresAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast when the row layout lacks the id or holds a view of another type, and
    // the quoted text names the field in that error.
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvOffers = Utils.findRequiredViewAsType(source, R.id.tvOffers, "field 'tvOffers'", TextView.class);
    target.ivDistance = Utils.findRequiredViewAsType(source, R.id.ivDistance, "field 'ivDistance'", AppCompatImageView.class);
    target.ivOffers = Utils.findRequiredViewAsType(source, R.id.ivOffers, "field 'ivOffers'", AppCompatImageView.class);
    target.ivLikes = Utils.findRequiredViewAsType(source, R.id.ivLikes, "field 'ivLikes'", AppCompatImageView.class);
    // Here the field name and the id differ: bookingIcon is taken from store_booking_icon.
    target.bookingIcon = Utils.findRequiredViewAsType(source, R.id.store_booking_icon, "field 'bookingIcon'", AppCompatImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.ivIMGURL = Utils.findRequiredViewAsType(source, R.id.ivIMGURL, "field 'ivIMGURL'", ImageView.class);
    // The ids linearLayout9, linearLayout5 and linearLayout7 fill offerHolderLinear,
    // ditanceHolderLinear and likeHolderLinear, in that order.
    target.offerHolderLinear = Utils.findRequiredViewAsType(source, R.id.linearLayout9, "field 'offerHolderLinear'", LinearLayout.class);
    target.ditanceHolderLinear = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'ditanceHolderLinear'", LinearLayout.class);
    target.likeHolderLinear = Utils.findRequiredViewAsType(source, R.id.linearLayout7, "field 'likeHolderLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewStoreDetilsStoresAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw instead of nulling the
    // fields twice.
    this.target = null;

    target.pBar = null;
    target.tvTitle = null;
    target.tvLikes = null;
    target.tvDistance = null;
    target.tvOffers = null;
    target.ivDistance = null;
    target.ivOffers = null;
    target.ivLikes = null;
    target.bookingIcon = null;
    target.ivCover = null;
    target.ivIMGURL = null;
    target.offerHolderLinear = null;
    target.ditanceHolderLinear = null;
    target.likeHolderLinear = null;
  }
}
