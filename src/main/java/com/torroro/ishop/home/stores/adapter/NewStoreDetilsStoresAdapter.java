/*
 * Lists stores as rows showing title, likes, distance, offer count, a booking icon, a cover image
 * and a round logo. getViewHolder inflates a row_store row, and onBind passes the item at a
 * position to the holder's setUpData. Each holder reads translated labels and the booking image
 * setting from DBController2 when it is created. setUpData then fills the row from one store
 * model, with theme and booking colors taken from SystemController.
 */
package com.torroro.ishop.home.stores.adapter;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import pelveto.db.DBController2;
import pelveto.system.BaseAdapter;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.classes.NewStoreDetailsStoresModels.NewStoreDetailsStoresDataModel;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewStoreDetilsStoresAdapter extends BaseAdapter<NewStoreDetailsStoresDataModel, NewStoreDetilsStoresAdapter.ViewHolder> {

    /**
     * These translated labels live on the adapter, so each new holder overwrites them and every
     * row uses the values set by the most recently created holder.
     */
    private String ccOffers;
    private String cckm;
    private String ccLikes;


    public NewStoreDetilsStoresAdapter(List<NewStoreDetailsStoresDataModel> items) {
        super(items);
    }

    @Override
    protected void onBind(NewStoreDetilsStoresAdapter.ViewHolder holder, int position) {

        holder.setUpData(items.get(position));

    }


    @Override
    protected NewStoreDetilsStoresAdapter.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, using the context field
        // mContext.
        return new NewStoreDetilsStoresAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_store, parent, false));
    }


    class ViewHolder extends BaseAdapter.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvLikes)
        TextView tvLikes;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.tvOffers)
        TextView tvOffers;
        @BindView(R.id.ivDistance)
        AppCompatImageView ivDistance;
        @BindView(R.id.ivOffers)
        AppCompatImageView ivOffers;
        @BindView(R.id.ivLikes)
        AppCompatImageView ivLikes;
        @BindView(R.id.store_booking_icon)
        AppCompatImageView bookingIcon;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.ivIMGURL)
        ImageView ivIMGURL;
        @BindView(R.id.pBar)
        ProgressBar pBar;
        @BindView(R.id.linearLayout9)
        LinearLayout offerHolderLinear;
        @BindView(R.id.linearLayout5)
        LinearLayout ditanceHolderLinear;
        @BindView(R.id.linearLayout7)
        LinearLayout likeHolderLinear;

        private GeneralDynamic generalDynamic;


        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // The distance unit label is the translation of the saved SelectedDistanceUnit
            // preference, with km as the key when no preference is saved.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
            // Each holder keeps the general settings read at creation, so setUpData sees the
            // booking image value as it was then.
            generalDynamic = DBController2.getInstance().getGeneralDynamic();

            ccOffers = DBController2.getInstance().getTranslation("offers");
            cckm = DBController2.getInstance().getTranslation(prefs.getString("SelectedDistanceUnit", "km"));
            ccLikes = DBController2.getInstance().getTranslation("like");

            // The three icon tints are set only here, so they keep the theme color read when the
            // holder was created.
            ivDistance.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(mContext).COLOR_THEME));
            ivOffers.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(mContext).COLOR_THEME));
            ivLikes.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(mContext).COLOR_THEME));
            offerHolderLinear.setVisibility(View.VISIBLE);


        }

        public void setUpData(NewStoreDetailsStoresDataModel data) {

            // The progress bar is made visible on every bind, and it is passed to
            // loadImageAsCircle together with the logo view.
            pBar.setVisibility(View.VISIBLE);
            tvTitle.setText(data.getName());
            // Only a favorite flag of exactly 1 picks the artboard_78 drawable; any other value
            // shows like2.
            if (data.getIsFavorite() == 1) {
                ivLikes.setBackgroundResource(R.drawable.artboard_78);
            } else {
                ivLikes.setBackgroundResource(R.drawable.like2);
            }

            // A present count is prefixed to its label; for example, 12 with the label like gives
            // "12 like", while a null count shows the label alone.
            if (data.getNumberOfLikes() != null) {
                tvLikes.setText(data.getNumberOfLikes() + " " + ccLikes);
            } else {
                tvLikes.setText(ccLikes);
            }

            if (data.getDistance() != null) {
                tvDistance.setText(data.getDistance() + " " + cckm);
            } else {
                tvDistance.setText(cckm);
            }
            if (data.getOfferCount() != null) {
                // The offers label is fetched from DBController2 on each bind, both with a count
                // and without one.
                tvOffers.setText(data.getOfferCount() + " " + DBController2.getInstance().getTranslation("offers"));
            } else {
                tvOffers.setText(DBController2.getInstance().getTranslation("offers"));
            }

            // A booking flag of 0 hides the icon, and any other value shows it.
            if (data.getHasBooking() == 0) {
                bookingIcon.setVisibility(View.GONE);
            } else {
                bookingIcon.setVisibility(View.VISIBLE);
            }
            // A non-empty configured booking image is loaded into the icon with Glide; otherwise
            // the icon's own drawable gets a solid white color filter.
            if (generalDynamic.getCustomerBookingImage() != null && generalDynamic.getCustomerBookingImage().length() > 0) {
                Glide.with(this.itemView.getContext()).load(generalDynamic.getCustomerBookingImage()).into(bookingIcon);
            } else {
                bookingIcon.setColorFilter(Color.argb(255, 255, 255, 255));
            }

            // The background tint is applied in both cases, using BOOKING_ICON_COLOR read on each
            // bind.
            bookingIcon.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(this.itemView.getContext()).BOOKING_ICON_COLOR));

            Utils.loadImageWithCache(mContext, data.getCoverImage(), ivCover, null);
            Utils.loadImageAsCircle(mContext, data.getLogo(), ivIMGURL, pBar);


            // Virtual stores, flagged with 1, hide the distance block; all others show it.
            if (data.getIs_virtual() == 1) {
                (this.ditanceHolderLinear).setVisibility(View.GONE);
            } else {
                (this.ditanceHolderLinear).setVisibility(View.VISIBLE);
            }

        }
    }
}
