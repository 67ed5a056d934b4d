/*
 * Binds a store action tile: an icon loaded from its URL, a title, and a numeric badge shown only
 * for Offers and Events actions with a positive count. The constructor looks up the views and
 * routes clicks, with the adapter position, to the item-click listener. It also gives the tile a
 * white rounded background outlined in the theme color. setData handles the badge for every action
 * type, so a recycled tile never keeps a stale count.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.StoreActionObject;
import com.torroro.ishop.m_commerce.models.StoreActionObject.ActionsTypes;

public class StoreActionViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout holderRelative;
    private ImageView iconImageView;
    private ProgressBar progressBar;
    private TextView titleTextView;
    private TextView padgeNumberTextView;

    private OnItemClickListener onItemClickListener;

    /**
     * Theme color read once in setDynamicColors and used only for the tile outline.
     */
    private int systemColor;

    public StoreActionViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        init(itemView);
        setListeners(itemView);
        // Must follow init because it draws on the holder view that init looks up.
        setDynamicColors();
    }

    private void init(View itemView) {
        holderRelative = itemView.findViewById(R.id.cv_store_action_holder);
        iconImageView = itemView.findViewById(R.id.img_action_icon);
        progressBar = itemView.findViewById(R.id.pb_loading_image);
        titleTextView = itemView.findViewById(R.id.tv_icon_title);
        padgeNumberTextView = itemView.findViewById(R.id.tv_promos_number);
    }

    private void setListeners(View itemView) {
        // item click is handled by the listener passed to the constructor
        itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, getAdapterPosition()));
    }

    private void setDynamicColors() {
        systemColor = SystemController.getInstance(holderRelative.getContext()).COLOR_THEME;
        // init draw object
        GradientDrawable drawableLogo = new GradientDrawable();
        drawableLogo.setShape(GradientDrawable.RECTANGLE);
        drawableLogo.setColor(Color.WHITE);
        // GradientDrawable.setStroke takes pixels, so this outline is 2 pixels wide at every
        // screen density.
        drawableLogo.setStroke(2, systemColor);

        // getDimension converts the dimension resource to pixels, so the corner radius scales with
        // density, unlike the fixed stroke width.
        drawableLogo.setCornerRadius(holderRelative.getContext().getResources().getDimension(R.dimen.radius_10));
        holderRelative.setBackground(drawableLogo);
    }

    public void setData(StoreActionObject storeAction){
        /*
        * load icon image
        * */
        if (!Utils.isNullOrEmpty(storeAction.iconUrl)){
            Utils.loadImageWithCache(iconImageView.getContext(), storeAction.iconUrl, iconImageView, progressBar);
        }
        else {
            Utils.loadImageWithCache(iconImageView.getContext(), "", iconImageView, progressBar);
        }

        // set title
        if(!Utils.isNullOrEmpty(storeAction.actionTitle)){
            titleTextView.setText(storeAction.actionTitle);
        }
        else{
            titleTextView.setText(" ");
        }

        // check number of promos
        if(storeAction.actionType == ActionsTypes.Offers){
            if(storeAction.promosNumber > 0){
                padgeNumberTextView.setVisibility(View.VISIBLE);
                padgeNumberTextView.setText(String.valueOf(storeAction.promosNumber));
            }
            else{
                padgeNumberTextView.setVisibility(View.GONE);
            }
        }

        // check number of events
        if(storeAction.actionType == ActionsTypes.Events){
            if(storeAction.eventsNumber > 0){
                padgeNumberTextView.setVisibility(View.VISIBLE);
                padgeNumberTextView.setText(String.valueOf(storeAction.eventsNumber));
            }
            else{
                padgeNumberTextView.setVisibility(View.GONE);
            }
        }

        // Every other action type, including a null one, hides the badge, so a tile recycled from
        // an Offers or Events action does not keep its count.
        if(storeAction.actionType != ActionsTypes.Events && storeAction.actionType != ActionsTypes.Offers) {
            padgeNumberTextView.setVisibility(View.GONE);
        }
    }
}
