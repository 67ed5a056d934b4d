/*
 * Binds a product-details row for an order-history shop. It has text slots for the product name,
 * quantity, shipping charge and tax, each with a translated title. The constructor looks up the
 * views, stores the theme color and sets the titles. setData then fills the values: empty ones
 * show "-", and tax is shown as a percentage.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.utils.Utils;

import com.torroro.ishop.R;

public class OrderHistoryShopProductDetailsViewHolder extends RecyclerView.ViewHolder {
    private TextView productNameTextView, quantityTextView, quantityTitleTextView,
            shippingChargeTextView, shippingChargeTitleTextView, taxTextView, taxTitleTextView;
    private Object productObject;
    /**
     * The theme color is passed to every holder at construction and kept for the holder's
     * lifetime.
     */
    private int THEME_COLOR;


    public OrderHistoryShopProductDetailsViewHolder(View view, int themeColor) {
        super(view);
        THEME_COLOR = themeColor;
        init(view);
        setListeners();
        setDynamicColors();
        setDynamicSentences();
    }


    private void init(View view) {
        productNameTextView = view.findViewById(R.id.tv_product_name);
        quantityTextView = view.findViewById(R.id.tv_quantity);
        quantityTitleTextView = view.findViewById(R.id.tv_quantity_title);
        shippingChargeTextView = view.findViewById(R.id.tv_shipping_charge);
        shippingChargeTitleTextView = view.findViewById(R.id.tv_shipping_charge_title);
        taxTextView = view.findViewById(R.id.tv_tax);
        taxTitleTextView = view.findViewById(R.id.tv_tax_title);


    }


    private void setListeners() {
    }

    private void setDynamicColors() {

    }

    /**
     * The titles come from DBController2 translations with " :" added. They are set once in the
     * constructor because they are the same for every bound product.
     */
    public void setDynamicSentences() {
        quantityTitleTextView.setText(DBController2.getInstance().getTranslation("quantity") + " :");
        shippingChargeTitleTextView.setText(DBController2.getInstance().getTranslation("additionalShippingCharge") + " :");
        taxTitleTextView.setText(DBController2.getInstance().getTranslation("tax") + " :");
    }

    public void setData(Object productObject) {
        String productName = "", quantity = "", shippingCharge = "", tax = "";
        this.productObject = productObject;
        if (!Utils.isNullOrEmpty(productName)) {
            productNameTextView.setText(productName);
        } else {
            productNameTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(quantity)) {
            quantityTextView.setText(quantity);
        } else {
            quantityTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(shippingCharge)) {
            // The charge text is parsed as a double, rounded to two decimals and followed by the
            // admin cart currency code, for example "5.00 EUR". Non-numeric text would throw
            // NumberFormatException.
            shippingCharge = Utils.roundTwoDecimals(Double.parseDouble(shippingCharge)) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
            shippingChargeTextView.setText(shippingCharge);
        } else {
            shippingChargeTextView.setText("-");
        }
        // The tax is formatted with the same rounding helper, with a percent sign added, for
        // example "0.00%".
        tax = Utils.roundTwoDecimals(0.0) + "%";
        taxTextView.setText(tax);

    }


}
