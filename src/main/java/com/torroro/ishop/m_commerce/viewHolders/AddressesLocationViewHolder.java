/*
 * Binds one saved address to a swipeable list row and reports taps back to the adapter. The
 * constructor finds every child view first, then attaches click handling and reads the app theme
 * colour, so init must run before the steps that touch those views. setData runs on each bind and
 * re-shows every view before it hides the ones whose field is empty. onClick passes the tapped
 * view and the row's adapter position to the shared OnItemClickListener.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.content.res.ColorStateList;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.SuggestedLocationObject;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

public class AddressesLocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnDragListener {

    private TextView countryTextView, cityEtcTextView, streetAddressEtcTextView, editTextView, buildnumber, codenumber,addreesesNameTextView;
    private RelativeLayout mainViewHolderRelative;
    private SwipeLayout swipeRevealLayout;
    private ImageView pinImageView;
    private OnItemClickListener onItemClickListener;
    /**
     * Theme colour set in getSystemColors; setData uses it to tint the pin icon, so it is filled
     * in by the constructor before any bind.
     */
    protected int THEME_COLOR;
    private int systemColor;

    public AddressesLocationViewHolder(View itemView, final OnItemClickListener onItemClickListener, SwipeItemRecyclerMangerImpl itemManger) {
        super(itemView);
        itemView.setVisibility(View.VISIBLE);
        this.onItemClickListener = onItemClickListener;
        init(itemView);
        setListeners();
        setDynamicColors();
        getSystemColors();
    }

    private void init(View itemView) {
        swipeRevealLayout = itemView.findViewById(R.id.swipe_layout);
        countryTextView = itemView.findViewById(R.id.tv_country);
        cityEtcTextView = itemView.findViewById(R.id.tv_city);
        streetAddressEtcTextView = itemView.findViewById(R.id.tv_street_address_details_etc);
        buildnumber=itemView.findViewById(R.id.tv_buildnumber);
        codenumber=itemView.findViewById(R.id.tv_codenumber);
        mainViewHolderRelative = itemView.findViewById(R.id.rl_main_view_holder);
        pinImageView = itemView.findViewById(R.id.img_pin);
        editTextView = itemView.findViewById(R.id.tv_edit);
        addreesesNameTextView = itemView.findViewById(R.id.tv_addresses_name);
        // The label text comes from the translation table once per holder, not on each bind.
        editTextView.setText(DBController2.getInstance().getTranslation("edit"));
    }

    private void setListeners() {
        mainViewHolderRelative.setOnClickListener(this);
        editTextView.setOnClickListener(this);
    }

    private void setDynamicColors() {
        systemColor = SystemController.getInstance(itemView.getContext()).COLOR_THEME;
    }

    private void getSystemColors() {
        // Reads the same COLOR_THEME value that setDynamicColors stored in systemColor; this copy
        // is the one the edit label and the pin tint use.
        int THEME_COLOR = SystemController.getInstance(itemView.getContext()).COLOR_THEME;
        this.THEME_COLOR = THEME_COLOR;
        editTextView.setTextColor(THEME_COLOR);
    }

    public void setData(SuggestedLocationObject data) {
        // A recycled holder may still have views hidden by a previous bind, so every view is made
        // visible again before the empty checks below decide which to hide.
        itemView.setVisibility(View.VISIBLE);
        cityEtcTextView.setVisibility(View.VISIBLE);
        countryTextView.setVisibility(View.VISIBLE);
        pinImageView.setVisibility(View.VISIBLE);
        addreesesNameTextView.setVisibility(View.VISIBLE);
        streetAddressEtcTextView.setVisibility(View.VISIBLE);
        buildnumber.setVisibility(View.VISIBLE);
        codenumber.setVisibility(View.VISIBLE);

        if (!Utils.isNullOrEmpty(data.city))
            cityEtcTextView.setText(data.city);
        else
            cityEtcTextView.setVisibility(View.GONE);
        if (!Utils.isNullOrEmpty(data.countryName))
            countryTextView.setText(data.countryName);
        else
            countryTextView.setVisibility(View.GONE);
        if (!Utils.isNullOrEmpty(data.addressName)) {
            // Matching is exact and case-sensitive: only home and office get their own icons, and
            // any other non-empty name, such as Home or gym, gets the custom icon.
            if (data.addressName.equals("home")) {
                pinImageView.setImageResource(R.drawable.home);

            } else if (data.addressName.equals("office")) {
                pinImageView.setImageResource(R.drawable.office);

            } else {
                pinImageView.setImageResource(R.drawable.custom);
            }
            pinImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
            addreesesNameTextView.setText(data.addressName);
        } else {
            // With no name, both the icon and the name label are hidden, so the row shows no pin
            // at all.
            pinImageView.setVisibility(View.GONE);
            addreesesNameTextView.setVisibility(View.GONE);
        }
        if (!Utils.isNullOrEmpty(data.streetAddress))
            streetAddressEtcTextView.setText(data.streetAddress);
        else
            streetAddressEtcTextView.setVisibility(View.GONE);

        if (!Utils.isNullOrEmpty(data.buildingNumber))
            buildnumber.setText(data.buildingNumber);
        else
            buildnumber.setVisibility(View.GONE);

        // The codenumber view shows the address's phone number.
        if (!Utils.isNullOrEmpty(data.phoneNumber))
            codenumber.setText(data.phoneNumber);
        else
            codenumber.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The edit label and the row body go to the same callback, and the listener tells them
        // apart by the view passed in; getAdapterPosition can return NO_POSITION (-1) while the
        // row is being removed.
        switch (v.getId()) {
            case R.id.tv_edit:
            case R.id.rl_main_view_holder:
                onItemClickListener.onItemClick(v, getAdapterPosition());
                break;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Each drag event toggles the swipe layout: a closed row opens and any other state closes,
        // both animated; returning true keeps this view receiving the drag's events.
        if (swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close)
            swipeRevealLayout.open(true);
        else
            swipeRevealLayout.close(true);
        return true;
    }
}
