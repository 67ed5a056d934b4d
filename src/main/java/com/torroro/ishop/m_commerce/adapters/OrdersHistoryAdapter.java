/*
 * Shows a paged list of past orders, one OrderHistoryViewHolder row per element, with an optional
 * loading footer on the last row. Elements are stored as Objects so either OrdersHistoryObject or
 * room-database Item lists can be loaded, and each bind passes the element and the total count to
 * the holder. The click and load-more listeners are handed to every holder, while callers flip the
 * footer flag and append pages through updateList. Every bind of an order row runs an entry
 * animation whose direction comes from lastPosition.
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
import pelveto.interfaces.OnLoadMoreListener;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.Item;
import com.torroro.ishop.m_commerce.models.OrdersHistoryResponseObject;
import com.torroro.ishop.m_commerce.viewHolders.CatalogFooterVH;
import com.torroro.ishop.m_commerce.viewHolders.OrderHistoryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrdersHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> ordersHistoryList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * When true, the last element is drawn as the loading footer instead of as an order.
     */
    private boolean isFooterLoadMoreProgressEnabled;
    /**
     * Starts at -1 so the first bound row slides up from the bottom.
     */
    private int lastPosition;
    public static final int VIEW_TYPE_NORMAL_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 3;
    private int THEME_COLOR;

    public OrdersHistoryAdapter(OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener, int theme_color) {
        ordersHistoryList = new ArrayList<>();
        isFooterLoadMoreProgressEnabled = false;
        lastPosition = -1;
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        THEME_COLOR = theme_color;
    }

    @Override
    public int getItemViewType(int position) {
        // With 15 elements and the flag on, position 14 is the footer and positions 0 to 13 are
        // orders; an empty list never reaches this branch.
        if (position == ordersHistoryList.size() - 1 && ordersHistoryList.size() > 0 && isFooterLoadMoreProgressEnabled)
            return VIEW_TYPE_LOADING;
        else
            return VIEW_TYPE_NORMAL_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Stored for onBindViewHolder, which needs a context to load animations.
        context = parent.getContext();
        if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(context).inflate(R.layout.row_loading, parent, false);
            return new CatalogFooterVH(view);
        }
        // Any type other than VIEW_TYPE_LOADING falls through to an order row.
        view = LayoutInflater.from(context).inflate(R.layout.row_order_history, parent, false);
        return new OrderHistoryViewHolder(view, onItemClickListener, onLoadMoreListener, THEME_COLOR);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderHistoryViewHolder)
            ((OrderHistoryViewHolder) holder).setData(ordersHistoryList.get(position), ordersHistoryList.size());

        if (holder instanceof OrderHistoryViewHolder) {
            // With lastPosition 6, binding 7 slides up and binding 3 drops down; footer rows are
            // not animated and leave lastPosition as it is.
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return ordersHistoryList.size();
    }

    /**
     * Sends no notification, so the last row switches type on its next rebind.
     */
    public void removeLoadingProgressFooter() {
        isFooterLoadMoreProgressEnabled = false;
    }

    public void returnLoadingProgressToWork() {
        isFooterLoadMoreProgressEnabled = true;
    }

    public void clearList() {
        ordersHistoryList.clear();
        notifyDataSetChanged();
    }

    /**
     * On append, the new range is notified and the old last row, which may show the loading
     * footer, is rebound. Adding 10 to 30 gives notifyItemRangeInserted(30, 10).
     */
    public void updateList(List<OrdersHistoryResponseObject.OrdersHistoryObject> ordersHistoryList, boolean isAppend) {
        if (!isAppend) {
            this.ordersHistoryList.clear();
            this.ordersHistoryList.addAll(ordersHistoryList);
            notifyDataSetChanged();
        } else {
            int positionStart = this.ordersHistoryList.size();
            this.ordersHistoryList.addAll(ordersHistoryList);
            notifyItemRangeInserted(positionStart, ordersHistoryList.size());
            if (positionStart > 0)
                notifyItemChanged(positionStart - 1);
        }
    }

    /**
     * Same replace-or-append logic as updateList but for Item rows; appending notifies only the
     * inserted range and does not rebind the previous last row.
     */
    public void updateListForMetaGrowth(List<Item> ordersHistoryList, boolean isAppend) {
        if (!isAppend) {
            this.ordersHistoryList.clear();
            this.ordersHistoryList.addAll(ordersHistoryList);
            notifyDataSetChanged();
        } else {
            int positionStart = this.ordersHistoryList.size();
            this.ordersHistoryList.addAll(ordersHistoryList);
            notifyItemRangeInserted(positionStart, ordersHistoryList.size());
        }
    }

    public Object getItemByPosition(int position) {
        return ordersHistoryList.get(position);
    }

    /**
     * The element must be an OrdersHistoryObject or the cast throws ClassCastException; rating is
     * overwritten with the fixed value 999999 and the row is rebound.
     */
    public void handleOrderRate(int itemIndex) {
        OrdersHistoryResponseObject.OrdersHistoryObject item = (OrdersHistoryResponseObject.OrdersHistoryObject) ordersHistoryList.get(itemIndex);
        item.rating = 999999;
        notifyItemChanged(itemIndex);
    }
}
