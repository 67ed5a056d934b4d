/*
 * Binds one ordered product in an order-history list. The view lookups and the translated
 * "description :" title are set once in the constructor. setData then casts the object to
 * OrdersHistoryResponseObject.OrderItem and fills the name, quantity, price with currency and
 * image. Names of the chosen variants are joined into a description, and the description block is
 * hidden when no names exist. Missing name, quantity or price show "-".
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.OrdersHistoryResponseObject;

public class OrderHistoryProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView priceTextView, productNameTextView, descriptionTextView, descriptionTitleTextView, quantityTextView;
    private ImageView logoImageView;
    private Object productObject;
    private ProgressBar progressBar;

    public OrderHistoryProductViewHolder(View view) {
        super(view);
        init(view);
        setListeners();
        setDynamicSentences();
    }

    private void init(View view) {
        priceTextView = view.findViewById(R.id.tv_price);
        productNameTextView = view.findViewById(R.id.tv_product_name);
        descriptionTextView = view.findViewById(R.id.tv_description);
        descriptionTitleTextView = view.findViewById(R.id.tv_description_title);
        quantityTextView = view.findViewById(R.id.tv_quantity);
        logoImageView = view.findViewById(R.id.img_logo);
        progressBar = view.findViewById(R.id.pb_loading_image);

    }

    private void setListeners() {
        logoImageView.setOnClickListener(this);
    }

    public void setDynamicSentences() {
        // The translated "description" title is built once per holder, not per bind, because it
        // does not depend on the item.
        descriptionTitleTextView.setText(DBController2.getInstance().getTranslation("description") + " :");
    }

    /**
     * The object must be an OrderItem, or the cast throws ClassCastException. Null fields first
     * become empty strings, and each empty string later shows "-" or hides its view.
     */
    public void setData(Object orderObject) {
        String price, productName, description, productImageUrl, quantity;
        this.productObject = orderObject;
        OrdersHistoryResponseObject.OrderItem orderItem = (OrdersHistoryResponseObject.OrderItem) orderObject;
        productName = (!Utils.isNullOrEmpty(orderItem.name)) ? orderItem.name : "";
        productImageUrl = (!Utils.isNullOrEmpty(orderItem.imageUrl)) ? orderItem.imageUrl : "";
        quantity = (orderItem.quantity != null) ? String.valueOf(orderItem.quantity) : "";
        // The price is first turned into text by Utils.roundTwoDecimals. The empty-string check
        // below uses that text to decide whether a price exists.
        price = (orderItem.totalCatalogPrice != null) ? Utils.roundTwoDecimals(orderItem.totalCatalogPrice) : "";
        description = "";
        // Non-empty variant names from all options are joined in order with " - ". For example,
        // options holding the variants "Red" and "XL" give "Red - XL". Variants with empty names
        // are skipped. An IndexOutOfBoundsException ends the loop, and any text already joined is
        // kept.
        try {
            if (orderItem.optionsList != null) {
                for (int optionIndex = 0; optionIndex < orderItem.optionsList.size(); optionIndex++) {
                    if (orderItem.optionsList.get(optionIndex).variantsList != null) {
                        for (int variantIndex = 0; variantIndex < orderItem.optionsList.get(optionIndex).variantsList.size(); variantIndex++) {
                            if (!Utils.isNullOrEmpty(orderItem.optionsList.get(optionIndex).variantsList.get(variantIndex).name)) {
                                description = (!Utils.isNullOrEmpty(description)) ? description + " - " + orderItem.optionsList.get(optionIndex).variantsList.get(variantIndex).name :
                                        orderItem.optionsList.get(optionIndex).variantsList.get(variantIndex).name;
                            }
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
        }
        // The progress bar is passed in so the image loader can show loading state for this row's
        // own image view.
        Utils.loadImageWithCache(logoImageView.getContext(), productImageUrl, logoImageView, progressBar);
        if (!Utils.isNullOrEmpty(productName)) {
            productNameTextView.setText(productName);
        } else {
            productNameTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(quantity)) {
            // The translated label is prefixed. For example, quantity 3 is shown as "<quantity> :
            // 3".
            quantity = DBController2.getInstance().getTranslation("quantity") + " : " + quantity;
            quantityTextView.setText(quantity);
        } else {
            quantityTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(price)) {
            // The rounded text is parsed back to a double and rounded again, then the item's own
            // currency is added, for example "12.50 USD". The text must be a plain number string,
            // or parseDouble throws NumberFormatException.
            price = Utils.roundTwoDecimals(Double.parseDouble(price)) + " " + orderItem.currency;
            priceTextView.setText(price);
            AnimationsUtils.flipViewAnimation(quantityTextView);
        } else {
            priceTextView.setText("-");
        }
        // The title is shown and hidden together with its value, so no "description :" label
        // appears without content.
        if (!Utils.isNullOrEmpty(description)) {
            descriptionTextView.setText(description);
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTitleTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
            descriptionTitleTextView.setVisibility(View.GONE);

        }
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


}
