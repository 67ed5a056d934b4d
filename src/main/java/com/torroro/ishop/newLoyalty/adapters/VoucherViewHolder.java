/*
 * Holds the views of one voucher row and fills them from any VoucherModel, so the available,
 * ready, used and expired lists share one layout and one fill routine. bind writes each text, the
 * date line and the image, then hides both buttons. Any adapter that wants a button must make it
 * visible after calling bind. Rows are recycled, so bind writes every text and the image on each
 * call.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import com.squareup.picasso.Picasso;
import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.models.VoucherModel;

/**
 * One voucher row (layout row_loyalty_voucher), shared by the available, ready, used and expired
 * voucher lists. Each list decides which of the two buttons it shows.
 */
public class VoucherViewHolder extends RecyclerView.ViewHolder {
    AppCompatImageView ivVoucherImage;
    /**
     * These fields are package-private so the adapters in this package can set the buttons'
     * visibility, text and listeners.
     */
    GlobalTextView tvVoucherName, tvVoucherDescription, tvVoucherPoints, tvVoucherStore,
            tvVoucherNumber, tvVoucherDate, btnVoucherAction, btnVoucherStores;

    public VoucherViewHolder(@NonNull View itemView) {
        super(itemView);
        ivVoucherImage = itemView.findViewById(R.id.ivVoucherImage);
        tvVoucherName = itemView.findViewById(R.id.tvVoucherName);
        tvVoucherDescription = itemView.findViewById(R.id.tvVoucherDescription);
        tvVoucherPoints = itemView.findViewById(R.id.tvVoucherPoints);
        tvVoucherStore = itemView.findViewById(R.id.tvVoucherStore);
        tvVoucherNumber = itemView.findViewById(R.id.tvVoucherNumber);
        tvVoucherDate = itemView.findViewById(R.id.tvVoucherDate);
        btnVoucherAction = itemView.findViewById(R.id.btnVoucherAction);
        btnVoucherStores = itemView.findViewById(R.id.btnVoucherStores);
    }

    /**
     * Fills the texts; dateKey names the translation put before the date (expiry or use date).
     */
    void bind(Context context, VoucherModel voucher, String dateKey, String date) {
        tvVoucherName.setText(voucher.getName());
        tvVoucherDescription.setText(voucher.getDescription());
        // A null point gives an empty text. A point of 150 gives "150 " followed by the translated
        // word for points.
        tvVoucherPoints.setText(voucher.getPoint() != null ? voucher.getPoint() + " " + DBController2.getInstance().getTranslation("points") : "");
        tvVoucherStore.setText(voucher.getCustomerName() != null ? voucher.getCustomerName() : "");
        // The code line is hidden when code is null or empty.
        if (voucher.getCode() != null && voucher.getCode().length() > 0) {
            tvVoucherNumber.setVisibility(View.VISIBLE);
            tvVoucherNumber.setText(voucher.getCode());
        } else {
            tvVoucherNumber.setVisibility(View.GONE);
        }
        if (date != null && date.length() > 0) {
            tvVoucherDate.setVisibility(View.VISIBLE);
            // Everything from the first T onward is dropped, so an ISO date-time shows only its
            // date part. A value without a T is shown whole, after the translated dateKey and a
            // space.
            tvVoucherDate.setText(DBController2.getInstance().getTranslation(dateKey) + " " + (date.contains("T") ? date.substring(0, date.indexOf("T")) : date));
        } else {
            tvVoucherDate.setVisibility(View.GONE);
        }
        tvVoucherPoints.setTextColor(SystemController.getInstance(context).COLOR_THEME);
        // The voucher's own image is used first; when it is null or empty, the store logo is used
        // instead.
        String image = voucher.getImageUrl() != null && voucher.getImageUrl().length() > 0 ? voucher.getImageUrl() : voucher.getCustomerLogo();
        if (image != null && image.length() > 0) {
            Picasso.with(context).load(image).into(ivVoucherImage);
        } else {
            // Cancelling first stops a load that an earlier voucher started for this recycled view
            // from replacing the default image.
            Picasso.with(context).cancelRequest(ivVoucherImage);
            ivVoucherImage.setImageResource(R.drawable.ic_default_image);
        }
        // Hiding both buttons last clears any button that a previous voucher in this recycled row
        // made visible.
        btnVoucherAction.setVisibility(View.GONE);
        btnVoucherStores.setVisibility(View.GONE);
    }
}
