/*
 * Binds one offer item into a list row: the constructor looks up the title and image views once,
 * and build fills both from a ClassOffers item.
 */
package com.torroro.ishop.offers.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.offers.classes.ClassOffers;
import com.squareup.picasso.Picasso;

public class OffersHolder extends RecyclerView.ViewHolder {
    private TextView offerTitle;
    private ImageView offerImage;

    public OffersHolder(View Root)
    {
        super(Root);
        offerTitle = (TextView) Root.findViewById(R.id.offerTitle);
        offerImage = (ImageView) Root.findViewById(R.id.offerImage);
    }

    /**
     * Called for every bind, and each call overwrites both the image request and the title, so a
     * recycled row shows only the latest item.
     */
    public void build(ClassOffers item) {
        Picasso.with(itemView.getContext()).load(item.getImageUrl()).into(offerImage);
        offerTitle.setText(item.getTitle());
    }
}
