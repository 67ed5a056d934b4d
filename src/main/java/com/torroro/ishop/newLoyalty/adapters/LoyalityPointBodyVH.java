/*
 * Fills one loyalty list row from a SearchByCustomerModelData item with a store logo, customer
 * name, date, point total, action name and two voucher markers. The constructor binds the views
 * once. setUpData then writes them for each item, and it sets the voucher card and the dot in both
 * branches so a reused holder drops the previous item's state.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.models.searchByCustomerModels.SearchByCustomerModelData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class LoyalityPointBodyVH extends RecyclerView.ViewHolder {


    @BindView(R.id.ivLoyalityPointsStoreLogo)
    RoundedImageView ivLoyalityPointsStoreLogo;
    @BindView(R.id.tvClientName)
    GlobalTextView tvClientName;
    @BindView(R.id.tvLastActionDate)
    GlobalTextView tvLastActionDate;
    @BindView(R.id.tvLoyalityPoints)
    GlobalTextView tvLoyalityPoints;

    @BindView(R.id.tvLastActionDesc)
    GlobalTextView tvLastActionDesc;
    @BindView(R.id.tvVoucher)
    GlobalTextView tvVoucher;
    @BindView(R.id.dote)
    RoundedImageView dote;
    @BindView(R.id.voucherClick)
    CardView voucherClick;

    public LoyalityPointBodyVH(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView. setUpData depends on this, because unbound
        // fields stay null and the first call on them would throw.
        ButterKnife.bind(this, itemView);

    }

    public void setUpData(SearchByCustomerModelData item, Context context) {
        // fit() waits until the image view is measured and scales the logo to its size.
        Picasso.with(context)
                .load(item.getLogo())
                .fit()
                .into(ivLoyalityPointsStoreLogo);

        tvClientName.setText(item.getCustomerName());
        String createdDate = item.getCreatedDate();
        // keep only the date part of the timestamp
        String[] split = createdDate.split("T");
        // A value such as yyyy-MM-ddTHH:mm:ss shows only yyyy-MM-dd. With no T the whole string
        // comes back unchanged, and a null value throws.
        tvLastActionDate.setText(split[0]);
        tvLoyalityPoints.setText(String.valueOf(item.getTotalPoint()));
        tvLastActionDesc.setText(item.getName());

        if (item.getHaveVoucher() == true) {
            // The card is tinted with the theme colour held by the SystemController instance.
            voucherClick.setCardBackgroundColor(SystemController.getInstance(context).COLOR_THEME);
            voucherClick.setVisibility(View.VISIBLE);
        } else {
            // Without a voucher the card is greyed and then hidden. The last visibility call wins,
            // so it ends up GONE and takes no space.
            voucherClick.setCardBackgroundColor(Color.parseColor("#cdcdcd"));
            voucherClick.setVisibility(View.VISIBLE);
            voucherClick.setVisibility(View.GONE);
        }

        if (item.getCanRedeemVoucher() == true) {

            dote.setVisibility(View.VISIBLE);

        } else {

            // INVISIBLE keeps the dot's space, so the row layout stays aligned whether or not a
            // voucher can be redeemed.
            dote.setVisibility(View.INVISIBLE);
        }
    }
}
