/*
 * Stand-in for eyeem RecyclerViewTools (not served here): hears taps on the rows of a WrapAdapter.
 */
package com.eyeem.recyclerviewtools;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position, long id, RecyclerView.ViewHolder holder);
}
