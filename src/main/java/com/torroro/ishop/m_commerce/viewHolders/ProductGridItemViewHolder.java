/*
 * Binds one catalog product into a grid cell showing its default image, its name (or "-" when it
 * has none) and its current price, followed by the store currency code from the admin cart
 * settings. A click passes the cell and its adapter position to the item-click listener. Each bind
 * also checks whether the cell is third from the end of the list and, if so, asks the load-more
 * listener for the next page. So setData must receive the adapter's current list size.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.StoreProductObject;

public class ProductGridItemViewHolder  extends RecyclerView.ViewHolder {

    private ImageView logoImageView;
    private GlobalTextView catalogNameTextView;
    private GlobalTextView priceTextView;

    private ProgressBar progressBar;

    private OnItemClickListener onItemClickListener;

    private OnLoadMoreListener onLoadMoreListener;

    public ProductGridItemViewHolder(View itemView, OnItemClickListener clickListener,
                                     OnLoadMoreListener onLoadMoreListener) {
        super(itemView);
        this.onItemClickListener = clickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        init(itemView);
        setListeners(itemView);
    }

    private void setListeners(View itemView) {
        // item click is handled by the listener passed to the constructor
        itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, getAdapterPosition()));
    }

    private void init(View itemView) {
        logoImageView = itemView.findViewById(R.id.img_logo);
        catalogNameTextView = itemView.findViewById(R.id.tv_title);
        priceTextView = itemView.findViewById(R.id.tv_price);
        progressBar = itemView.findViewById(R.id.pb_loading_image);
    }

    public void setData(StoreProductObject.CatalogObject catalog, int listSize) {

        // The image loader is called in both branches, so every bind hands this image view and
        // progress bar to the loader.
        if (!Utils.isNullOrEmpty(catalog.defaultImage)){
            Utils.loadImageWithCache(logoImageView.getContext(), catalog.defaultImage, logoImageView, progressBar);
        }
        else {
            Utils.loadImageWithCache(logoImageView.getContext(), "", logoImageView, progressBar);
        }

        if (!Utils.isNullOrEmpty(catalog.name)){
            catalogNameTextView.setText(catalog.name);
        }
        else {
            catalogNameTextView.setText("-");
        }

        // set current price
        String currencyCode = DBController2.getInstance().getAdminCartSetting() != null
                ? DBController2.getInstance().getAdminCartSetting().getCurrencyCode() : "";
        // For example, a price printing as 12.5 with code USD gives "12.5 USD". With no settings
        // object, or an empty code, the text is just "12.5".
        String priceString = Utils.isNullOrEmpty(currencyCode) ? String.valueOf(catalog.currentPrice)
                : catalog.currentPrice + " " + currencyCode;
        // The price is printed in Java's default string form with no rounding, followed by a space
        // and the currency code when there is one.
        priceTextView.setText(priceString);

        // Runs after all fields are bound, so every bind of the third-last row asks for more.
        checkLoadMore(listSize);
    }

    /**
     * load more when the item three before the end of the list is displayed
     * */
    private void checkLoadMore(int listSize) {
        // Fires only when this exact position is bound; with listSize 20, only position 17
        // triggers. Scrolling away and back binds that row again and calls the listener again.
        if(getAdapterPosition() == listSize - 3){
            onLoadMoreListener.onLoadMore();
        }
    }
}
