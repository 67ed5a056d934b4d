/*
 * Shows one cart line item: product name, quantity, the additional shipping charge for that
 * quantity, and the summed tax rate. Title labels are translated once in the constructor. setData
 * works out the shipping and tax figures from the CartItemObject on every bind and may hide the
 * quantity and shipping rows.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.CartObject;

public class CartShopProductDetailsViewHolder extends RecyclerView.ViewHolder {

    private TextView productNameTextView, quantityTextView, shippingChargeTitleTextView, shippingChargeTextView, quantityTitleTextView, taxTitleTextView, taxTextView;
    private Object productObject;
    private int THEME_COLOR;
    private RelativeLayout quantityHolderRelative, additionalChargeHolderRelative;

    public CartShopProductDetailsViewHolder(View itemView, int THEME_COLOR) {
        super(itemView);
        this.THEME_COLOR = THEME_COLOR;
        init(itemView);
        setListeners();
        setDynamicColors();
        setDynamicSentences();
    }

    private void init(View itemView) {
        productNameTextView = itemView.findViewById(R.id.tv_product_name);
        quantityTextView = itemView.findViewById(R.id.tv_quantity);
        quantityTitleTextView = itemView.findViewById(R.id.tv_quantity_title);
        shippingChargeTextView = itemView.findViewById(R.id.tv_shipping_charge);
        shippingChargeTitleTextView = itemView.findViewById(R.id.tv_shipping_charge_title);
        taxTextView = itemView.findViewById(R.id.tv_tax);
        taxTitleTextView = itemView.findViewById(R.id.tv_tax_title);
        quantityHolderRelative = itemView.findViewById(R.id.rl_quantity_holder);
        additionalChargeHolderRelative = itemView.findViewById(R.id.rl_shipping_charge);
    }

    public void setDynamicSentences() {
        // Titles come from the translation table with a trailing space and colon, and are set once
        // per holder rather than on each bind.
        quantityTitleTextView.setText(DBController2.getInstance().getTranslation("quantity") + " :");
        shippingChargeTitleTextView.setText(DBController2.getInstance().getTranslation("additionalShippingCharge") + " :");
        taxTitleTextView.setText(DBController2.getInstance().getTranslation("tax") + " :");
    }

    private void setDynamicColors() {
    }

    private void setListeners() {

    }

    public void setData(Object data) {
        this.productObject = data;
        String name = "", shippingCharge = "";
        Integer quantity = 0;
        double taxTotal = 0;
        // The cast throws ClassCastException if the item is not a CartItemObject.
        CartObject.CartItemObject object = (CartObject.CartItemObject) productObject;
        if (!Utils.isNullOrEmpty(object.catalogName)) {
            name = object.catalogName;
        }

        // A missing quantity counts as 0, which makes the shipping charge 0 as well.
        quantity = object.quantity != null ? object.quantity : 0;
        // Per-unit charge times quantity: 1.5 per unit with quantity 3 gives 4.5, which is rounded
        // to two decimals for display further down.
        shippingCharge = String.valueOf(object.additionalShippingCharge * quantity);

        // Tax values are added, not compounded: entries of 5 and 8 give 13. taxes must not be
        // null, or size() throws.
        for (int i = 0; i < object.taxes.size(); i++) {
            taxTotal += object.taxes.get(i).taxValue;
        }

        // Only the value 1 hides the quantity and shipping rows; 0 or any other value shows them.
        if (object.hideQuantityOnApp == 1) {
            quantityHolderRelative.setVisibility(View.GONE);
            additionalChargeHolderRelative.setVisibility(View.GONE);
        } else {
            quantityHolderRelative.setVisibility(View.VISIBLE);
            additionalChargeHolderRelative.setVisibility(View.VISIBLE);
        }

        if (!Utils.isNullOrEmpty(name)) {
            productNameTextView.setText(name);
        } else
            productNameTextView.setText("-");

        if (quantity != null) {
            quantityTextView.setText(String.valueOf(quantity));
        } else
            quantityTextView.setText("-");

        if (!Utils.isNullOrEmpty(shippingCharge)) {
            shippingChargeTextView.setText(Utils.roundTwoDecimals(Double.parseDouble(shippingCharge)) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode());
        } else
            shippingChargeTextView.setText("-");

        // The summed rate is rounded to two decimals and suffixed with a percent sign instead of
        // the currency code.
        taxTextView.setText(Utils.roundTwoDecimals(taxTotal) + "%");
    }


}
