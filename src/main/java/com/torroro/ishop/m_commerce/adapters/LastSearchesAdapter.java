/*
 * Lists recent search keys with the newest at position 0. New keys are added and reused ones moved
 * to the front, each with an item-level notification. The constructor copies the given entries
 * into its own list, and getList hands that same list back.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.LastSearchCategoryObject;
import com.torroro.ishop.m_commerce.viewHolders.LastSearchViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LastSearchesAdapter extends RecyclerView.Adapter<LastSearchViewHolder> {

    private List<LastSearchCategoryObject.SearchObject> lastSearchesList = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public LastSearchesAdapter(List<LastSearchCategoryObject.SearchObject> lastSearchesList, OnItemClickListener onItemClickListener) {
        this.lastSearchesList.addAll(lastSearchesList);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LastSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LastSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_last_search_key, parent, false), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(LastSearchViewHolder holder, int position) {
        holder.setData(lastSearchesList.get(position));
    }

    @Override
    public int getItemCount() {
        return lastSearchesList.size();
    }

    public String getSearchKey(int position) {
        LastSearchCategoryObject.SearchObject searchObject = lastSearchesList.get(position);
        // Returns an empty string rather than null when the entry or its key is missing.
        return (searchObject != null && !Utils.isNullOrEmpty(searchObject.searchKey)) ? searchObject.searchKey : "";
    }


    /**
     * Copies at most the first 15 entries, which are the newest ones; for example, 20 held gives
     * positions 0 to 14. The held list itself is not trimmed.
     */
    public List<LastSearchCategoryObject.SearchObject> getLasFifteenSearches() {
        List<LastSearchCategoryObject.SearchObject> tempList = new ArrayList<>();

        for (int i = 0; i < lastSearchesList.size(); i++) {
            if (i < 15) {
                tempList.add(lastSearchesList.get(i));
            }
        }
        return tempList;
    }

    /**
     * No duplicate check is made, so a key that is added again appears twice.
     */
    public void addNewSearchKey(String newSearchKey) {
        LastSearchCategoryObject.SearchObject searchObject = new LastSearchCategoryObject.SearchObject();
        searchObject.searchKey = newSearchKey;

        lastSearchesList.add(0, searchObject);
        notifyItemInserted(0);
    }


    /**
     * For example, moving position 3 shifts entries 0 to 2 down to positions 1 to 3, and
     * notifyItemMoved animates that single move.
     */
    public void setSearchKeyToFirstIndex(int positionToPutAtFirst) {
        LastSearchCategoryObject.SearchObject searchObject = lastSearchesList.get(positionToPutAtFirst);

        lastSearchesList.remove(positionToPutAtFirst);
        lastSearchesList.add(0, searchObject);
        notifyItemMoved(positionToPutAtFirst, 0);
    }


    /**
     * Returns the live list, so changes made through it trigger no notify call.
     */
    public List<LastSearchCategoryObject.SearchObject> getList() {
        return lastSearchesList;
    }

}
