/*
 * RecyclerView adapter for a list of job rows that can be replaced or extended page by page. Rows
 * are built by AvailableJobsViewHolder, which receives the click and load-more listeners plus,
 * with each item, the current list size. Binding slides each row in from a side that depends on
 * scroll direction. setJobAsApplied marks one job as applied and redraws only that row.
 */
package com.torroro.ishop.home.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.AvailableJobsObject;

import java.util.ArrayList;
import java.util.List;

public class AdapterAvailableJobs extends RecyclerView.Adapter<AvailableJobsViewHolder> {

    /**
     * The adapter owns this list; updateList copies items into it rather than keeping the caller's
     * list.
     */
    private List<AvailableJobsObject.JobDataObject> availableJobsList = new ArrayList<>();
    private Context context;
    private int lastPosition = -1;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;

    public AdapterAvailableJobs(OnItemClickListener onItemClickListener , OnLoadMoreListener onLoadMoreListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @NonNull
    @Override
    public AvailableJobsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Kept for the animation in onBindViewHolder, which always runs after at least one holder
        // has been created.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_available_job, viewGroup,
                false);
        return new AvailableJobsViewHolder(view , onItemClickListener  , onLoadMoreListener , context);
    }

    @Override
    public void onBindViewHolder(@NonNull AvailableJobsViewHolder holder, int position) {
        holder.setData(availableJobsList.get(position) , availableJobsList.size());

        // A row past the last bound one slides in from the left, and one before it from the right:
        // binding 5 after 4 uses slide_in_left, while binding 3 after 4 uses slide_in_right.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ?
                R.anim.slide_in_left : R.anim.slide_in_right);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return availableJobsList.size();
    }

    public void updateList(List<AvailableJobsObject.JobDataObject> availableJobsList, boolean isAppendData) {
        if (!isAppendData) {
            this.availableJobsList.clear();
            this.availableJobsList.addAll(availableJobsList);
            notifyDataSetChanged();
        } else {
            this.availableJobsList.addAll(availableJobsList);
            // The inserted range starts at the old size: 10 rows plus 5 appended gives size 15,
            // start 15 - 5 = 10 and count 5.
            notifyItemRangeInserted(this.availableJobsList.size() - availableJobsList.size(),
                    availableJobsList.size());
        }
    }

    public void clearList() {
        availableJobsList.clear();
        notifyDataSetChanged();
    }

    public AvailableJobsObject.JobDataObject getItemAtPosition(int position) {
        return availableJobsList.get(position);
    }

    public void setJobAsApplied(int jobId) {
        // Stops at the first job with a matching id; an id that is not found changes nothing.
        for (int i = 0; i < availableJobsList.size(); i++) {
            if (jobId == availableJobsList.get(i).id){
                availableJobsList.get(i).isApplied = true;
                notifyItemChanged(i);
                break;
            }
        }
    }
}
