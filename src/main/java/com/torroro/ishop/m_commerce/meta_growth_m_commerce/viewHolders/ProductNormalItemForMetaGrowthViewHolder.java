/*
 * Binds one product row in a RecyclerView list. The constructor looks up every child view once and
 * installs a click handler. The adapter then calls setData on each bind to fill in the title, a
 * description built from two optional lines, and a price followed by the stored currency code. Any
 * empty value is shown as "-". Clicks pass on the holder's adapter position at click time. Each
 * bind also checks whether this row sits three places before the end, and if so fires the
 * load-more callback.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.ProductOfMetaGrowthObject;
import com.makeramen.roundedimageview.RoundedImageView;

public class ProductNormalItemForMetaGrowthViewHolder extends RecyclerView.ViewHolder {

    /**
     * Supplied by the adapter and never null-checked, so a null listener throws a
     * NullPointerException on the first click.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Called from checkLoadMore during binding, so a null listener fails as soon as the trigger
     * row is bound.
     */
    private OnLoadMoreListener onLoadMoreListener;

    private RelativeLayout oldPriceHolderRelative;
    private CardView logoHolderCardView;
    private RoundedImageView logoImageView;
    private ImageView hasOfferImageView;
    private GlobalTextView catalogNameTextView;
    private GlobalTextView descriptionTextView;
    private GlobalTextView priceTextView;
    private GlobalTextView oldPriceTextView;
    private ProgressBar progressBar;


    public ProductNormalItemForMetaGrowthViewHolder(View itemView, OnItemClickListener listener, OnLoadMoreListener onLoadMoreListener) {
        super(itemView);

        this.onItemClickListener = listener;
        this.onLoadMoreListener = onLoadMoreListener;
        // The views must be looked up here, before any setData call, because setData dereferences
        // every field without checking it.
        init(itemView);

        setListeners(itemView);
    }

    private void setListeners(View view) {

        // getAdapterPosition is read when the click happens, not when the handler is set. The
        // reported index therefore follows later inserts or removals, and RecyclerView gives -1
        // (NO_POSITION) if the item is mid-removal.
        view.setOnClickListener(
                view1 -> onItemClickListener.onItemClick(view1, getAdapterPosition())
        );
    }

    private void init(View view) {
        oldPriceHolderRelative = view.findViewById(R.id.rl_old_price_holder);
        logoHolderCardView = view.findViewById(R.id.cv_image_holder);
        logoImageView = view.findViewById(R.id.img_logo);
        hasOfferImageView = view.findViewById(R.id.img_has_offer);
        catalogNameTextView = view.findViewById(R.id.tv_title);
        descriptionTextView = view.findViewById(R.id.tv_description);
        priceTextView = view.findViewById(R.id.tv_price);
        oldPriceTextView = view.findViewById(R.id.tv_old_price);
        progressBar = view.findViewById(R.id.pb_loading_image);
    }


    public void setData(ProductOfMetaGrowthObject productOfMetaGrowthObject, int size) {

        Utils.loadImageWithCache(logoImageView.getContext(), "https://i.dlpng.com/static/png/6523441_preview.png", logoImageView, progressBar);


        if (!Utils.isNullOrEmpty(productOfMetaGrowthObject.name)) {

            catalogNameTextView.setText(productOfMetaGrowthObject.name);

        } else {

            catalogNameTextView.setText("-");

        }


        // Starting from an empty string lets the second line be appended even when the first is
        // missing. With "A" and "B" the result is "A\nB". With only "B" it is "\nB", a leading
        // newline followed by B.
        String description = "";

        if (!Utils.isNullOrEmpty(productOfMetaGrowthObject.extraDescriptionOne)) {

            description = productOfMetaGrowthObject.extraDescriptionOne;

        }

        if (!Utils.isNullOrEmpty(productOfMetaGrowthObject.extraDescriptionTwo)) {

            description += "\n" + productOfMetaGrowthObject.extraDescriptionTwo;

        }

        // Only when both extra lines are null or empty does the description stay empty, which
        // shows "-".
        if (!Utils.isNullOrEmpty(description)) {

            descriptionTextView.setText(description);

        } else {

            descriptionTextView.setText("-");

        }


        if (!Utils.isNullOrEmpty(productOfMetaGrowthObject.unitCost)) {

            // Double.parseDouble throws NumberFormatException for a non-numeric unitCost, and
            // nothing here catches it. For "12.5", the value 12.5 goes through
            // Utils.roundTwoDecimals, then a space and the currency code from DBController2's
            // admin cart setting are appended.
            String originalPrice = Utils.roundTwoDecimals(Double.parseDouble(productOfMetaGrowthObject.unitCost)) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
            priceTextView.setText(originalPrice);

        } else {

            priceTextView.setText("-");

        }

        // Both views are hidden on every bind, so a recycled row never keeps an old price or offer
        // badge left by an earlier item.
        oldPriceHolderRelative.setVisibility(View.GONE);
        hasOfferImageView.setVisibility(View.GONE);


        // size is the item count passed by the caller. With size 20 the trigger position is 17,
        // and because the check is an equality it fires again each time row 17 is rebound. For a
        // size below 3 the target is negative, so no bound row matches.
        checkLoadMore(size);
    }

    // Requests the next page when the item three positions before the end is bound
    private void checkLoadMore(int size) {

        if (getAdapterPosition() == size - 3)
            onLoadMoreListener.onLoadMore();
    }
}
