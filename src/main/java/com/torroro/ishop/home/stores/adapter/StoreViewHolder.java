/*
 * Binds one store row in a store list. Each row shows the name, like count, distance, offer count,
 * logo and cover images, a booking icon and a favorite marker, and tapping the row opens
 * StoreDetailsActivity. The constructor reads translated labels and the shared GeneralDynamic
 * settings once, then init looks up the row's views and sets their colors and fonts. setDate is
 * called on each bind with a ClassStores item and its position, and can call the
 * OnLoadMoreListener.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.SystemController;
import pelveto.utils.Constants;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.classes.ClassStores;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.bumptech.glide.Glide;

public class StoreViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared settings from the database controller; setDate reads its booking image URL on every
     * bind.
     */
    GeneralDynamic generalDynamic;
    private String ccOffers;
    private String cckm;
    private String ccLikes;
    private OnLoadMoreListener onLoadMoreListener;


    private ImageView ivIMGURL;
    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvLikes;
    private TextView tvDistance;
    private AppCompatTextView tvOffers;
    private AppCompatImageView ivLikes;
    private AppCompatImageView ivDistance;
    private AppCompatImageView ivOffers;
    private ProgressBar pBar;
    private AppCompatImageView bookingIcon;
    private LinearLayout offersHolderLinear,ditanceHolderLinear,likeHolderLinear;


    public StoreViewHolder(View view, OnLoadMoreListener onLoadMoreListener) {
        super(view);
        this.onLoadMoreListener = onLoadMoreListener;
        // The distance unit comes from the default preferences key SelectedDistanceUnit, or km if
        // that key is absent, and is then translated. The holder keeps the unit that was set when
        // it was created.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        ccOffers = DBController2.getInstance().getTranslation(
                "offers");
        cckm = DBController2.getInstance()
                .getTranslation(prefs.getString("SelectedDistanceUnit", "km"));
        ccLikes = DBController2.getInstance().getTranslation("like");
        // init has to run here because setDate uses every view field that init sets.
        init(view);
    }

    private void init(View view) {
        ivIMGURL = (ImageView) view.findViewById(R.id.ivIMGURL);
        bookingIcon = (AppCompatImageView) view.findViewById(R.id.store_booking_icon);

        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvLikes = (TextView) view.findViewById(R.id.tvLikes);
        tvDistance = (TextView) view.findViewById(R.id.tvDistance);
        tvOffers = (AppCompatTextView) view.findViewById(R.id.tvOffers);

        ivLikes = (AppCompatImageView) view.findViewById(R.id.ivLikes);
        ivDistance = (AppCompatImageView) view.findViewById(R.id.ivDistance);
        ivOffers = (AppCompatImageView) view.findViewById(R.id.ivOffers);

        ivCover = (ImageView) view.findViewById(R.id.ivCover);

        pBar = (ProgressBar) view.findViewById(R.id.pBar);


        offersHolderLinear= (LinearLayout)view.findViewById(R.id.linearLayout9);
        ditanceHolderLinear = (LinearLayout)view.findViewById(R.id.linearLayout5);
        likeHolderLinear = (LinearLayout)view.findViewById(R.id.linearLayout7);
        tvTitle.setTextColor(Color.BLACK);
        tvLikes.setTextColor(SystemController.getInstance(view.getContext()).COLOR_GRAY_TEXT);
        tvDistance.setTextColor(SystemController.getInstance(view.getContext()).COLOR_GRAY_TEXT);
        tvOffers.setTextColor(SystemController.getInstance(view.getContext()).COLOR_GRAY_TEXT);
        tvTitle.setTypeface(SystemController.getInstance(view.getContext()).getFontTypeFace("Aileron-Bold.otf"));
        tvLikes.setTypeface(SystemController.getInstance(view.getContext()).getFontTypeFace("Aileron-Regular.otf"));
        tvDistance.setTypeface(SystemController.getInstance(view.getContext()).getFontTypeFace("Aileron-Regular.otf"));
        tvOffers.setTypeface(SystemController.getInstance(view.getContext()).getFontTypeFace("Aileron-Regular.otf"));
        // Only the like and distance icons get the theme tint here; the offers icon is tinted in
        // setDate on each bind.
        ivLikes.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(view.getContext()).COLOR_THEME));
        ivDistance.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(view.getContext()).COLOR_THEME));

    }

    public void setDate(final ClassStores storeObject, int position) {
        StringBuilder sb = new StringBuilder();
        sb.append(storeObject.getDistance());
        // String.valueOf(distance) gives the same text as the builder, so its dot index sets the
        // cut: for 3.14159 the dot is at index 1, the length becomes 3 and the text is 3.1.
        double distance=  storeObject.getDistance();
        // keep one digit after the decimal point
        sb.setLength(String.valueOf(distance).indexOf(".") + 2);
        // Only is_virtual equal to 1 hides the distance block. Both branches set the visibility,
        // because a recycled holder would otherwise keep the previous row's state.
        if (storeObject.getIs_virtual() == 1) {
            // hide distance view
            ditanceHolderLinear.setVisibility(View.GONE);
        } else {
            // show distance view
            ditanceHolderLinear.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(storeObject.getName().trim());
        tvLikes.setText(storeObject.getNumber_of_likes() + " " + ccLikes);
        tvDistance.setText(sb.toString() + " " + cckm);
        // The booking icon is visible only for stores with booking. When the configured booking
        // image URL is non-empty, Glide loads it; otherwise the current drawable gets a white
        // color filter.
        bookingIcon.setVisibility(storeObject.isHasBooking()?View.VISIBLE:View.GONE);
        if (generalDynamic.getCustomerBookingImage() != null && generalDynamic.getCustomerBookingImage().length() > 0) {
            Glide.with(itemView.getContext()).load(generalDynamic.getCustomerBookingImage()).into(bookingIcon);
        } else {
            bookingIcon.setColorFilter(Color.argb(255, 255, 255, 255));
        }
        bookingIcon.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(itemView.getContext()).BOOKING_ICON_COLOR));
        ivOffers.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(itemView.getContext()).COLOR_THEME));

        // A logo equal to the fixed default-logo URL is not downloaded; the bundled placeholder is
        // shown instead. Logo and cover share one progress bar, so its final state depends on both
        // branches.
        if (storeObject.getLogo().equals("https://uploads.shop.example/uploads.default.medium/store-default-logo.png")) {
            ivIMGURL.setImageResource(R.drawable.cove_photo_def);
            pBar.setVisibility(View.INVISIBLE);
        } else {
            Utils.loadImageAsCircle(ivIMGURL.getContext(), storeObject.getLogo(), ivIMGURL, pBar);
        }
        if (storeObject.getCover_image().equals("https://uploads.shop.example/uploads.default.medium/store-bg-default-img.png")) {
            ivCover.setImageResource(R.drawable.cove_photo_def);
            pBar.setVisibility(View.INVISIBLE);
        } else {
            Utils.loadImageWithCache(ivCover.getContext(), storeObject.getCover_image(), ivCover, pBar);
        }


        // Both branches set the like drawable, so a recycled row never keeps the previous store's
        // favorite marker.
        if (storeObject.isIs_favorite()) {
            ivLikes.setBackgroundResource(R.drawable.artboard_78);
        } else {
            ivLikes.setBackgroundResource(R.drawable.like2);
        }

        // A new listener is set on every bind and captures this storeObject, so a tap opens the
        // store the row currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search bar is a static view of the main tab holder and is hidden before the
                // list is left.
                TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                ActivityStoreDetails.isCreated = false;
                Intent intent = new Intent(itemView.getContext(), StoreDetailsActivity.class);
                // The default logo and cover URLs are replaced with one larger background image
                // URL. Other URLs are passed as strings, along with the store id, under the keys
                // logo, cover and storeid.
                if (storeObject.getLogo().equals("https://uploads.shop.example/uploads.default.medium/store-default-logo.png")) {
                    intent.putExtra("logo", "https://uploads.shop.example/uploads.customer.xlarge/background-default.png");
                } else {
                    intent.putExtra("logo", "" + storeObject.getLogo());
                }

                if (storeObject.getCover_image().equals("https://uploads.shop.example/uploads.default.medium/store-bg-default-img.png")) {
                    intent.putExtra("cover", "https://uploads.shop.example/uploads.customer.xlarge/background-default.png");
                } else {
                    intent.putExtra("cover", "" + storeObject.getCover_image());
                }
                intent.putExtra("storeid", "" + storeObject.getId());

                // The logo and cover views are paired with the names logo and cover for the
                // shared-element transition. The cast requires the holder's context to be an
                // Activity.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) itemView.getContext(),
                        Pair.<View, String>create(ivIMGURL, "logo"),
                        Pair.<View, String>create(ivCover, "cover"));
                // keepHomeLocation is set only when isFromHome is true and is never cleared here.
                if (FragmentStores.isFromHome) {
                    FragmentStores.keepHomeLocation = true;
                }

                intent.putExtra("screenType", "StoresListScreen");
                // The current adapter position travels under ModifiedStorePosition. With the
                // StoresList request code, the reply comes back to the hosting activity's
                // onActivityResult.
                intent.putExtra("ModifiedStorePosition", getAdapterPosition());
                ((Activity) itemView.getContext()).startActivityForResult(intent, Constants.RequestCodes.StoresList, options.toBundle());
                SystemController.getInstance(itemView.getContext()).hideKeyboard((Activity) itemView.getContext());

            }
        });

        // The offer block is shown for every store, and its label is translated again on each
        // bind.
        offersHolderLinear.setVisibility(View.VISIBLE);
        tvOffers.setText(String.valueOf(storeObject.getOffer_count()) + " " +
                DBController2.getInstance().getTranslation("offers"));

        if (getAdapterPosition() == position - 5)
            onLoadMoreListener.onLoadMore();

    }
}
