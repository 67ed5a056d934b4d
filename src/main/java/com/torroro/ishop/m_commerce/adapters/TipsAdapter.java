/*
 * Lists per-store tip entries and lets the user pick a tip amount for each, where choosing the
 * same amount again clears it to zero. Rows are TipsViewHolder items built with the shared click
 * listener and theme color, and a loading holder exists behind a flag that starts off. updateList
 * replaces or appends entries, setTipsForDriver changes one entry's tip and rebinds that row, and
 * getTotalTips sums the tips over all entries.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.viewHolders.CatalogFooterVH;
import com.torroro.ishop.m_commerce.viewHolders.TipsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_NORMAL_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 3;

    /**
     * Starts off, so by default every row is a tips row.
     */
    private boolean isFooterLoadMoreProgressEnabled = false;
    private OnItemClickListener onItemClickListener;
    private int THEME_COLOR;
    private List<CartObject> tipsList = new ArrayList<>();
    private Context context;
    private int lastPosition = -1;

    public TipsAdapter(OnItemClickListener onItemClickListener, int THEME_COLOR) {
        this.onItemClickListener = onItemClickListener;
        this.THEME_COLOR = THEME_COLOR;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == tipsList.size() - 1 && tipsList.size() > 0 && isFooterLoadMoreProgressEnabled)
            return VIEW_TYPE_LOADING;
        return VIEW_TYPE_NORMAL_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is kept from the parent for onBindViewHolder's animations, since holders are
        // always created before they are bound.
        context = parent.getContext();
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_loading, parent, false);
            return new CatalogFooterVH(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.row_tips, parent, false);
        return new TipsViewHolder(view, onItemClickListener, THEME_COLOR);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only tips rows receive data and animate, while a loading holder is left as inflated.
        if (holder instanceof TipsViewHolder)
            ((TipsViewHolder) holder).setData(tipsList.get(position));
        if (holder instanceof TipsViewHolder) {
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size, with no extra footer row.
        return tipsList.size();
    }

    public void removeLoadingProgressFooter() {
        // Only flips the flag and sends no notification.
        isFooterLoadMoreProgressEnabled = false;
    }

    public void returnLoadingProgressToWork() {
        isFooterLoadMoreProgressEnabled = true;
    }

    public void clearList() {
        tipsList.clear();
        notifyDataSetChanged();
    }

    public void updateList(List<CartObject> newList, boolean isLoadingData) {
        if (!isLoadingData) {
            this.tipsList.clear();
            this.tipsList.addAll(newList);
            notifyDataSetChanged();
        } else {
            this.tipsList.addAll(newList);
            // Example: 5 entries plus 3 new ones inserts 3 rows starting at index 5.
            notifyItemRangeInserted(tipsList.size() - newList.size(), newList.size());
        }
    }

    public void setTipsForDriver(int tips, int position) {
        // Toggle rule: if position 2 holds 5 and 5 is chosen again, it becomes 0, while choosing
        // 10 sets it to 10.
        final int finalTipsToAssign = (tipsList.get(position).tips == tips) ? 0 : tips;
        tipsList.get(position).tips = finalTipsToAssign;
        // Rebinds only that row so it shows the new amount.
        notifyItemChanged(position);
    }

    public int getTotalTips() {
        // A plain sum over all entries, so an empty list gives 0.
        int totalTips = 0;
        for (int index = 0; index < tipsList.size(); index++)
            totalTips += tipsList.get(index).tips;
        return totalTips;
    }

    public int getStoreTipsAtPosition(int position) {
        return tipsList.get(position).tips;
    }

    public int getTipsForStore(int position) {
        return tipsList.get(position).tips;
    }
}
