/*
 * Shows suggested locations as swipeable rows, and every holder is given the one swipe manager
 * created with the adapter. Callers load data with updateList and read items or ids by position.
 * They then either remove a row with deleteItemAtPosition or redraw it unchanged with
 * returnDeletedItem.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import pelveto.interfaces.OnItemClickListener;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.SuggestedLocationObject;
import com.torroro.ishop.m_commerce.viewHolders.SuggestedLocationViewHolder;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.ArrayList;
import java.util.List;

public class SuggestedLocationsAdapter extends RecyclerSwipeAdapter<SuggestedLocationViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<SuggestedLocationObject> suggestedLocationsList = new ArrayList<>();
    private int lastPosition = -1;
    private SwipeItemRecyclerMangerImpl mItemManger;

    public SuggestedLocationsAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        mItemManger = new SwipeItemRecyclerMangerImpl(this);

    }

    @Override
    public SuggestedLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is captured here because the constructor receives none, and onBindViewHolder
        // uses it for animations, which works since RecyclerView creates a holder before binding
        // it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_suggested_location, parent, false);
        return new SuggestedLocationViewHolder(view, onItemClickListener, mItemManger);
    }

    @Override
    public void onBindViewHolder(SuggestedLocationViewHolder holder, int position) {
        holder.setData(suggestedLocationsList.get(position));
        // Binding a position past the last one bound slides the row up from the bottom, otherwise
        // down from the top.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return suggestedLocationsList.size();
    }

    public void updateList(List<SuggestedLocationObject> newList) {
        // Replaces the whole list but sends no change notification itself.
        this.suggestedLocationsList.clear();
        this.suggestedLocationsList.addAll(newList);
    }

    public SuggestedLocationObject getItemAtPosition(int position) {
        return suggestedLocationsList.get(position);
    }

    public void returnDeletedItem(int position) {
        // Leaves the list untouched and rebinds the row at that position from its current data.
        notifyItemChanged(position);
    }

    public void deleteItemAtPosition(int position) {
        suggestedLocationsList.remove(position);
        // Rows after the removed one shift down by one index, so positions read earlier no longer
        // match them.
        notifyItemRemoved(position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id.
        return R.id.swipe_layout;
    }

    public Integer getItemIdAtPosition(int position) {
        return suggestedLocationsList.get(position).id;
    }
}
