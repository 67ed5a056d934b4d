/*
 * Holds the views of an event-category header row: a progress bar, a background image and an
 * auto-sizing title, which ButterKnife fills in when the holder is created. It binds the same view
 * ids as EventCategoryItemVH but types the title as AutofitTextView.
 */
package com.torroro.ishop.events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;

import me.grantland.widget.AutofitTextView;

public class EventCategoryHeaderVH extends RecyclerView.ViewHolder {


    @BindView(R.id.pBarREventCategoryItem)
    ProgressBar pBarHEventCategoryItem;
    @BindView(R.id.ivRBackgroundEventCategory)
    ImageView ivHBackgroundEventCategory;
    @BindView(R.id.tvRTitleEventCategory)
    AutofitTextView tvHTitleEventCategory;

    public EventCategoryHeaderVH(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
