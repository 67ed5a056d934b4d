/*
 * Holds the views of an event-category item row: a progress bar, a background image and a title,
 * which ButterKnife fills in when the holder is created. It binds the same view ids as
 * EventCategoryHeaderVH but types the title as AppCompatTextView.
 */
package com.torroro.ishop.events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;

public class EventCategoryItemVH extends RecyclerView.ViewHolder {

    @BindView(R.id.pBarREventCategoryItem)
    ProgressBar pBarREventCategoryItem;
    @BindView(R.id.ivRBackgroundEventCategory)
    ImageView ivRBackgroundEventCategory;
    @BindView(R.id.tvRTitleEventCategory)
    AppCompatTextView tvRTitleEventCategory;

    public EventCategoryItemVH(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
