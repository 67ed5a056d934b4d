/*
 * Shows up to three offers as equal-sized tiles, each with an image and a title, using the list,
 * context and showLabel flag from the caller. The tile size is worked out once in the constructor,
 * and one LayoutParams object is set on every tile. Tapping a tile opens ActivityNewOfferDetails
 * with that offer's id, customer id and customer name and the showLabel flag as extras.
 */
package com.torroro.ishop.offers.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.databinding.NewMoreOffersRowBinding;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;
import com.torroro.ishop.offers.classes.ClassOffers;

import java.util.List;

public class NewMoreOffersAdapter extends RecyclerView.Adapter<NewMoreOffersAdapter.ViewHolder> {

    private List<ClassOffers> offers;
    private Context context;
    private boolean showLabel;
    /**
     * One instance is shared by all tiles, so a change to it resizes every tile.
     */
    private ViewGroup.LayoutParams params;

    public NewMoreOffersAdapter(Context cntx, List<ClassOffers> offers, boolean showLabel) {
        this.context = cntx;
        this.offers = offers;
        this.showLabel = showLabel;
        // The screen width minus one padding is split in three, and the height is that width less
        // two paddings, e.g. a 1080 px screen with 30 px padding gives width 350 and height 290.
        // The padding is the common_10_dp dimension in pixels, cut to an int.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int padding = (int) context.getResources().getDimension(R.dimen.common_10_dp);
        int width = (screenWidth - padding) / 3;
        int height = width - (padding + padding);
        params = new ViewGroup.LayoutParams(width, height);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewMoreOffersRowBinding.inflate(LayoutInflater.from(context), parent, false);
        View view = LayoutInflater.from(context).inflate(R.layout.new_more_offers_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(offers.get(position));
    }

    @Override
    public int getItemCount() {
        // Five offers show three, and two show two.
        return offers.size() <= 3 ? offers.size() : 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView offerImageView;
        TextView offerTitleTextView;


        public ViewHolder(View itemView) {
            super(itemView);
            offerImageView = itemView.findViewById(R.id.img_offer_image);
            offerTitleTextView = itemView.findViewById(R.id.tv_offer_title);

            // Replaces the layout params the inflater gave the row with the shared fixed size.
            itemView.setLayoutParams(params);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so a moved tile opens its current offer
                    // and a tile already removed from the adapter ignores the tap.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        Intent intent = new Intent(context, ActivityNewOfferDetails.class);
                        // The offer goes out under the keys "offerid", "customerId" and
                        // "customerName", with the flag under "showLabel".
                        intent.putExtra("offerid", offers.get(pos).getOffer_id());
                        intent.putExtra("customerId", offers.get(pos).getCustomer_id());
                        intent.putExtra("customerName", offers.get(pos).getCustomer_name());
                        intent.putExtra("showLabel", showLabel);
                        context.startActivity(intent);

                    }
                }
            });
        }

        /**
         * A null or empty title sets empty text, so a recycled tile never keeps the previous
         * offer's title; the image is loaded through the cached loader on every bind.
         */
        public void setData(ClassOffers data) {

            Utils.loadImageWithCache(itemView.getContext(), data.getImageUrl(), offerImageView, null);
            if (!Utils.isNullOrEmpty(data.getTitle())) {
                offerTitleTextView.setText(data.getTitle());


            } else {
                offerTitleTextView.setText("");
            }

        }

    }
}
