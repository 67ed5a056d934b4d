/*
 * Holds one job row in a RecyclerView. The constructor looks up the title, description and image
 * views, registers the holder itself as the row's click listener, and tints the title and image
 * with the primary colour. setData fills the row and then checks whether another page should be
 * requested through OnLoadMoreListener. A tap is forwarded to OnItemClickListener with the
 * holder's current adapter position.
 */
package com.torroro.ishop.home.stores.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.AvailableJobsObject;

public class AvailableJobsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView jobTitleTextView;
    private TextView jobDescriptionTextView;
    private ImageView jobImageView;
    private Context context;
    private Drawable empty;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;

    public AvailableJobsViewHolder(View itemView, OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener, Context context) {
        super(itemView);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        init(itemView);
        setListeners();
        setDynamicColors();
    }

    private void init(View itemView) {
        jobTitleTextView = (TextView) itemView.findViewById(R.id.tv_job_title);
        jobDescriptionTextView = (TextView) itemView.findViewById(R.id.tv_job_description);
        jobImageView = (ImageView) itemView.findViewById(R.id.img_work);
    }

    public void setListeners() {
        itemView.setOnClickListener(this);
    }

    private void setDynamicColors() {
        Utils.setTintPrimaryColor(jobTitleTextView);
        Utils.setTintPrimaryColor(jobImageView);
    }

    public void setData(AvailableJobsObject.JobDataObject jobData, int pos) {
        // set job title
        if (!Utils.isNullOrEmpty(jobData.name)) {
            jobTitleTextView.setVisibility(View.VISIBLE);
            jobTitleTextView.setText(jobData.name);
        } else {
            jobTitleTextView.setVisibility(View.GONE);
        }

        // set job description
        if (!Utils.isNullOrEmpty(jobData.jobHint)) {
            jobDescriptionTextView.setVisibility(View.VISIBLE);
            jobDescriptionTextView.setText(jobData.jobHint);
        } else {
            jobDescriptionTextView.setText("-");
        }

        // check if load more needs to be called
        checkLoadMore(pos);
    }

    /**
     * Fires the listener when this row's adapter position equals pos minus 3. For example, if the
     * caller passes a list size of 20, binding row 17 asks for the next page, three rows before
     * the end.
     */
    private void checkLoadMore(int pos) {
        if (this.getAdapterPosition() == pos - 3) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it reflects moves since binding. It can be
        // RecyclerView.NO_POSITION for a row that is being removed.
        onItemClickListener.onItemClick(view, this.getAdapterPosition());
    }
}
