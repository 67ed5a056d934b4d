/*
 * Binds a catalog advert to a list row. It loads the image behind a progress bar, shows the name
 * or a dash, and asks for the next page when a row near the end is bound. Taps anywhere on the row
 * go to the shared OnItemClickListener with the adapter position.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.StoreProductObject;

public class AdsViewHolder extends RecyclerView.ViewHolder {


    private ImageView adsBackgroundImageView;
    private GlobalTextView adsTitleTextView;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private ProgressBar progressBar;

    public AdsViewHolder(View itemView, final OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        init(itemView);
        setListeners(itemView);
    }

    private void setListeners(View itemView) {
        itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, getAdapterPosition()));

    }

    private void init(View itemView) {
        adsBackgroundImageView = itemView.findViewById(R.id.img_ads_background);
        adsTitleTextView = itemView.findViewById(R.id.tv_ads_title);
        progressBar = itemView.findViewById(R.id.pb_loading_image);
    }

    public void setData(StoreProductObject.CatalogObject data, int size) {
        Utils.loadImageWithCache(adsBackgroundImageView.getContext(), data.defaultImage, adsBackgroundImageView, progressBar);
        if (!Utils.isNullOrEmpty(data.name)) {
            adsTitleTextView.setText(data.name);
        } else
            adsTitleTextView.setText("-");
        checkLoadMore(size);
    }

    private void checkLoadMore(int size) {
        // Fires only when this row is exactly third from the end: with size 10 it triggers at
        // position 7, so the next page is requested before the last row is reached; size must be
        // the current item count.
        if (getAdapterPosition() == size - 3) {
            onLoadMoreListener.onLoadMore();
        }
    }

}
