/*
 * Binds one catalog product into a full list row. The row shows a rounded image, name,
 * description, comma-joined subcategory names, current price, an optional old price with an offer
 * badge, and a sold-out badge. The theme color from SystemController is read once in the
 * constructor and tints the offer badge and the price text. Every optional view is either filled
 * or hidden on each bind, because rows are recycled and would otherwise keep an earlier product's
 * state. As in the grid cell, binding the third-from-last position calls the load-more listener.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.StoreProductObject;
import com.makeramen.roundedimageview.RoundedImageView;

public class ProductNormalItemViewHolder  extends RecyclerView.ViewHolder {

    private RelativeLayout oldPriceHolderRelative;

    private RoundedImageView logoImageView;
    private ImageView hasOfferImageView;
    private ImageView soldOutImageView;
    private GlobalTextView catalogNameTextView;
    private TextView categoryTextView;
    private GlobalTextView descriptionTextView;
    private GlobalTextView priceTextView;
    private GlobalTextView oldPriceTextView;

    private ProgressBar progressBar;

    private OnItemClickListener onItemClickListener;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Theme color captured once at construction; a later change to the controller's COLOR_THEME is
     * not seen by an existing holder.
     */
    private int THEME_COLOR;

    public ProductNormalItemViewHolder(View itemView, OnItemClickListener clickListener,
                                       OnLoadMoreListener onLoadMoreListener) {
        super(itemView);
        this.onItemClickListener = clickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        init(itemView);
        setListeners(itemView);
        // Must follow init because it tints the views that init looks up.
        setDynamicColors();
    }

    private void setListeners(View itemView) {
        // item click is handled by the listener passed to the constructor
        itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, getAdapterPosition()));
    }

    private void init(View itemView) {
        oldPriceHolderRelative = itemView.findViewById(R.id.rl_old_price_holder);

        logoImageView = itemView.findViewById(R.id.img_logo);
        hasOfferImageView = itemView.findViewById(R.id.img_has_offer);
        soldOutImageView = itemView.findViewById(R.id.img_sold_out);
        catalogNameTextView = itemView.findViewById(R.id.tv_title);
        categoryTextView = itemView.findViewById(R.id.tv_category);
        descriptionTextView = itemView.findViewById(R.id.tv_description);
        priceTextView = itemView.findViewById(R.id.tv_price);
        oldPriceTextView = itemView.findViewById(R.id.tv_old_price);
        progressBar = itemView.findViewById(R.id.pb_loading_image);
    }

    private void setDynamicColors() {

        THEME_COLOR = SystemController.getInstance(itemView.getContext()).COLOR_THEME;

        hasOfferImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        priceTextView.setTextColor(THEME_COLOR);
    }

    public void setData(StoreProductObject.CatalogObject catalog, int listSize) {

        // Made visible up front because the category branches below may have hidden it for an
        // earlier item bound to this recycled row.
        categoryTextView.setVisibility(View.VISIBLE);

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

        if (!Utils.isNullOrEmpty(catalog.description)){
            descriptionTextView.setText(catalog.description);
        }
        else {
            descriptionTextView.setText("-");
        }

        // comma separated sub category names
        if (catalog.subCategories != null){
            if (catalog.subCategories.size() > 0){
                // Names that are null or empty are skipped and add no separator; for example,
                // "Shoes", null, "Kids" give "Shoes,Kids". If every name is skipped, the category
                // view is hidden.
                String categories = "";
                for (int i = 0; i < catalog.subCategories.size(); i++) {
                    if (!Utils.isNullOrEmpty(catalog.subCategories.get(i).cartCategoryName)){
                        // An empty accumulator means no name has been added yet, so the first name
                        // goes in without a leading comma.
                        if (Utils.isNullOrEmpty(categories))
                            categories = catalog.subCategories.get(i).cartCategoryName;
                        else
                            categories = categories + "," + catalog.subCategories.get(i).cartCategoryName;
                    }
                }
                if (!Utils.isNullOrEmpty(categories)){
                    categoryTextView.setText(categories);
                }
                else {
                    categoryTextView.setVisibility(View.GONE);
                }
            }
            else {
                categoryTextView.setVisibility(View.GONE);
            }
        }
        else {
            categoryTextView.setVisibility(View.GONE);
        }

        // Unlike the grid cell, a currency code here also switches the number to
        // Utils.roundTwoDecimals formatting. Without settings, or with an empty code, the raw
        // value is shown as String.valueOf prints it.
        if(DBController2.getInstance().getAdminCartSetting() != null){
            if(!Utils.isNullOrEmpty(DBController2.getInstance().getAdminCartSetting().getCurrencyCode())){
                // set current price
                String priceString = Utils.roundTwoDecimals(catalog.currentPrice) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
                priceTextView.setText(priceString);
            } else {
                // set current price
                String priceString = String.valueOf(catalog.currentPrice);
                priceTextView.setText(priceString);
            }
        }
        else {
            // set current price
            String priceString = String.valueOf(catalog.currentPrice);
            priceTextView.setText(priceString);
        }

        // listPrice is a boxed number, so null is checked before comparing. Only a positive list
        // price shows the old-price holder and the offer badge; null, zero or a negative value
        // hide both.
        if(catalog.listPrice != null) {
            if (catalog.listPrice > 0) {

                // set old price
                String oldPriceString;
                // Whenever the setting exists with a non-empty currency code, the old price gets
                // the rounded form plus the currency code.
                if (DBController2.getInstance().getAdminCartSetting() != null
                        && !Utils.isNullOrEmpty(DBController2.getInstance().getAdminCartSetting().getCurrencyCode())) {
                    oldPriceString = Utils.roundTwoDecimals(catalog.listPrice) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
                } else {
                    oldPriceString = String.valueOf(catalog.listPrice);
                }
                oldPriceHolderRelative.setVisibility(View.VISIBLE);
                hasOfferImageView.setVisibility(View.VISIBLE);

                if (!Utils.isNullOrEmpty(oldPriceString)) {
                    oldPriceTextView.setText(oldPriceString);
                } else {
                    oldPriceTextView.setText("-");
                }
            }
            else {
                oldPriceHolderRelative.setVisibility(View.GONE);
                hasOfferImageView.setVisibility(View.GONE);
            }

        }
        else {
            oldPriceHolderRelative.setVisibility(View.GONE);
            hasOfferImageView.setVisibility(View.GONE);
        }

        // Set in both branches so a recycled row that showed a sold-out item loses the badge when
        // bound to an item in stock.
        if(catalog.inStock){
            soldOutImageView.setVisibility(View.GONE);
        }
        else{
            soldOutImageView.setVisibility(View.VISIBLE);
        }

        // The load-more check runs last, after every field of this row is bound.
        checkLoadMore(listSize);
    }

    /**
     * load more when the item three before the end of the list is displayed
     * */
    private void checkLoadMore(int listSize) {
        // For example, with listSize 10, only the row at position 7 calls the listener.
        if(getAdapterPosition() == listSize - 3){
            onLoadMoreListener.onLoadMore();
        }
    }
}
