/*
 * Shows one cart entry in a RecyclerView row: the customer's logo and name, plus a tip selector
 * with fixed 1, 5 and 10 choices and an edit control for any other amount. The constructor looks
 * up the views and makes this holder the click listener of the card, the three tip holders and the
 * edit text. It then applies tint colors and sets the translated edit label. Each setData call
 * first restores every tip control to its unselected look through removeAllTips, then highlights
 * the one matching cartObject.tips with THEME_COLOR. Every click goes to the supplied
 * OnItemClickListener together with the row's adapter position.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.CartObject;

public class TipsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView logoImageView;
    private TextView shopNameTextView;
    private TextView editTextView;
    private ProgressBar progressBar;

    private CardView holderCardView;
    private LinearLayout oneDollarHolderLinear;
    private LinearLayout fiveDollarHolderLinear;
    private LinearLayout tenDollarHolderLinear;

    /**
     * Set from the bound CartObject on every setData call; the empty defaults only hold before the
     * first bind.
     */
    private String name = "";
    private String imageUrl = "";

    // listeners
    private OnItemClickListener onItemClickListener;

    /**
     * Fill color of the selected tip control, and text color of the edit control while it is not
     * selected.
     */
    private int THEME_COLOR;

    public TipsViewHolder(View itemView, OnItemClickListener onItemClickListener, int THEME_COLOR) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.THEME_COLOR = THEME_COLOR;

        // init must run first, because setListeners, setDynamicColors and setDynamicSentences all
        // use the views it finds.
        init(itemView);

        setListeners();

        setDynamicColors();

        setDynamicSentences();
    }

    private void init(View itemView) {
        holderCardView = itemView.findViewById(R.id.cv_holder);
        shopNameTextView = itemView.findViewById(R.id.tv_shop_name);
        editTextView = itemView.findViewById(R.id.tv_edit);

        oneDollarHolderLinear = itemView.findViewById(R.id.ll_1_dollar_holder);
        fiveDollarHolderLinear = itemView.findViewById(R.id.ll_5_dollar_holder);
        tenDollarHolderLinear = itemView.findViewById(R.id.ll_10_dollar_holder);

        logoImageView = itemView.findViewById(R.id.img_logo);
        progressBar = itemView.findViewById(R.id.pb_loading_image);
    }

    private void setListeners() {
        holderCardView.setOnClickListener(this);
        oneDollarHolderLinear.setOnClickListener(this);
        fiveDollarHolderLinear.setOnClickListener(this);
        tenDollarHolderLinear.setOnClickListener(this);
        editTextView.setOnClickListener(this);
    }

    /**
     * Tints the edit text and two line views with the primary color through Utils; it is private
     * and called only from the constructor.
     */
    private void setDynamicColors() {
        Utils.setTintPrimaryColor(editTextView);
        Utils.setTintPrimaryColor(itemView.findViewById(R.id.view_up_line));
        Utils.setTintPrimaryColor(itemView.findViewById(R.id.view_down_line));
    }

    /**
     * The edit label text comes from the DBController2 singleton's translation for the key
     * editTips.
     */
    public void setDynamicSentences() {
        editTextView.setText(DBController2.getInstance().getTranslation("editTips"));
    }

    public void setData(CartObject cartObject) {
        name = "";
        imageUrl = "";
        this.name = cartObject.customerName;
        this.imageUrl = cartObject.customerLogo;

        // Both branches call the cached loader; a null or empty URL is passed as an empty string
        // rather than null.
        if (!Utils.isNullOrEmpty(imageUrl)) {
            Utils.loadImageWithCache(logoImageView.getContext(), imageUrl, logoImageView, progressBar);
        } else {
            Utils.loadImageWithCache(logoImageView.getContext(), "", logoImageView, progressBar);
        }

        // A null or empty name shows a dash instead.
        if (!Utils.isNullOrEmpty(name))
            shopNameTextView.setText(name);
        else shopNameTextView.setText("-");


        // Holders are reused for other rows, so the previous highlight must be cleared before a
        // new one is drawn; otherwise two tips could look selected at once.
        removeAllTips();
        // At most one control is highlighted. With tips 5 the five holder is filled, img_5_dollar
        // is shown and its two labels turn white. With tips 3 no fixed choice matches, so the edit
        // text is filled instead. With tips 0 everything stays in the reset state.
        if (cartObject.tips == 1) {

            Utils.drawShape(oneDollarHolderLinear, THEME_COLOR, R.dimen.radius_18);
            itemView.findViewById(R.id.img_1_dollar).setVisibility(View.VISIBLE);

            ((TextView) itemView.findViewById(R.id.tv_1_dollar_right_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            ((TextView) itemView.findViewById(R.id.tv_1_dollar)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

        } else if (cartObject.tips == 5) {
            Utils.drawShape(fiveDollarHolderLinear, THEME_COLOR, R.dimen.radius_18);

            itemView.findViewById(R.id.img_5_dollar).setVisibility(View.VISIBLE);

            ((TextView) itemView.findViewById(R.id.tv_5_dollar_right_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            ((TextView) itemView.findViewById(R.id.tv_5_dollar)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

        } else if (cartObject.tips == 10) {

            Utils.drawShape(tenDollarHolderLinear, THEME_COLOR, R.dimen.radius_18);
            itemView.findViewById(R.id.img_10_dollar).setVisibility(View.VISIBLE);

            ((TextView) itemView.findViewById(R.id.tv_10_dollar_right_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            ((TextView) itemView.findViewById(R.id.tv_10_dollar)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

        } else if (cartObject.tips != 0) {
            // Any nonzero amount other than 1, 5 or 10 counts as a custom tip, shown by filling
            // the edit control and making its text white.
            editTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            Utils.drawShape(editTextView, THEME_COLOR, R.dimen.radius_18);
        }

    }

    /**
     * Puts all four controls in their unselected look. The three tip holders become white shapes
     * with a black stroke of width 2, and the edit text becomes a white shape with a white stroke.
     * The check images are hidden and every tip label turns black.
     */
    private void removeAllTips() {
        Utils.drawShape(oneDollarHolderLinear, ContextCompat.getColor(itemView.getContext(), R.color.white), R.dimen.radius_18, true, 2, ContextCompat.getColor(itemView.getContext(), R.color.black));
        Utils.drawShape(fiveDollarHolderLinear, ContextCompat.getColor(itemView.getContext(), R.color.white), R.dimen.radius_18, true, 2, ContextCompat.getColor(itemView.getContext(), R.color.black));
        Utils.drawShape(tenDollarHolderLinear, ContextCompat.getColor(itemView.getContext(), R.color.white), R.dimen.radius_18, true, 2, ContextCompat.getColor(itemView.getContext(), R.color.black));
        Utils.drawShape(editTextView, ContextCompat.getColor(itemView.getContext(), R.color.white), R.dimen.radius_18, true, 2, ContextCompat.getColor(itemView.getContext(), R.color.white));

        itemView.findViewById(R.id.img_1_dollar).setVisibility(View.GONE);
        itemView.findViewById(R.id.img_5_dollar).setVisibility(View.GONE);
        itemView.findViewById(R.id.img_10_dollar).setVisibility(View.GONE);

        ((TextView) itemView.findViewById(R.id.tv_1_dollar_right_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        ((TextView) itemView.findViewById(R.id.tv_5_dollar_right_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        ((TextView) itemView.findViewById(R.id.tv_10_dollar_right_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));


        ((TextView) itemView.findViewById(R.id.tv_1_dollar)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        ((TextView) itemView.findViewById(R.id.tv_5_dollar)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        ((TextView) itemView.findViewById(R.id.tv_10_dollar)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        // Undoes the white text that a previous custom-tip bind gave the edit control.
        editTextView.setTextColor(THEME_COLOR);

    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed so the listener can tell the card, the three tip holders and
        // the edit text apart; getAdapterPosition returns RecyclerView.NO_POSITION, which is -1,
        // while the row's position is unknown.
        onItemClickListener.onItemClick(v, getAdapterPosition());
    }
}
