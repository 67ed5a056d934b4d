/*
 * Binds one recent-search entry in a RecyclerView list. The constructor finds the key text and its
 * container, then attaches a row click that reports the adapter position to the supplied
 * OnItemClickListener. setData shows the key, or hides the container when the key is empty.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.LastSearchCategoryObject;

public class LastSearchViewHolder extends RecyclerView.ViewHolder {
    private AppCompatTextView searchKeyTextView;
    private LinearLayout searchHolder;
    private OnItemClickListener onItemClickListener;


    public LastSearchViewHolder(View view, OnItemClickListener onItemClickListener) {
        super(view);
        this.onItemClickListener = onItemClickListener;
        init();
        setListeners();
    }

    private void init() {
        searchHolder = itemView.findViewById(R.id.ll_search_key_holder);
        searchKeyTextView = itemView.findViewById(R.id.tv_search_key);
    }

    private void setListeners() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the row is being removed or a layout is pending, the adapter position is
                // NO_POSITION, so those clicks are dropped instead of reporting an invalid index.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(itemView, getAdapterPosition());
                }
            }
        });
    }

    public void setData(LastSearchCategoryObject.SearchObject searchObject) {
        if (!Utils.isNullOrEmpty(searchObject.searchKey)) {
            searchHolder.setVisibility(View.VISIBLE);
            searchKeyTextView.setText(searchObject.searchKey);
        } else {
            // RecyclerView reuses holders, so the text is cleared here; otherwise a row recycled
            // from a non-empty key would keep the old text while hidden.
            searchKeyTextView.setText("");
            searchHolder.setVisibility(View.GONE);
        }
    }
}
