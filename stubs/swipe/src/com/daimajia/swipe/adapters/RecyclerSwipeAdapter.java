/*
 * Stand-in for daimajia AndroidSwipeLayout (not served here): a RecyclerView adapter whose rows
 * hold a SwipeLayout, found in each row by getSwipeLayoutResourceId.
 */
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getSwipeLayoutResourceId(int position);
}
