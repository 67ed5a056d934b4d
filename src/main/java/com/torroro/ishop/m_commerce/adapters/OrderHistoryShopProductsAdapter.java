/*
 * Backs a RecyclerView of order or cart product rows that can be swiped open, using the daimajia
 * swipe library. Rows are kept as plain Objects, so either OrdersHistoryResponseObject.OrderItem
 * or room-database Item lists can be shown, and each holder's setData receives the raw element.
 * The constructor's viewType fixes whether rows use the compact or the details layout, and a
 * loading flag can turn the last row into a progress footer. Mutating methods set isUpdate so the
 * next bind skips its entry animation, while lastPosition picks the direction of each animation.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnCartProductDeleteClicked;
import pelveto.interfaces.OnItemClickListener;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.Item;
import com.torroro.ishop.m_commerce.models.OrdersHistoryResponseObject;
import com.torroro.ishop.m_commerce.viewHolders.CartShopProductViewHolder;
import com.torroro.ishop.m_commerce.viewHolders.CatalogFooterVH;
import com.torroro.ishop.m_commerce.viewHolders.OrderHistoryShopProductDetailsViewHolder;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryShopProductsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements OnItemClickListener {

    /**
     * Mixed list of OrderItem and Item objects; the index in this list is the adapter position.
     */
    private List<Object> orderDetailsProductsList;
    /**
     * Captured in onCreateViewHolder and reused by onBindViewHolder to load animations, so binding
     * relies on a holder having been created first.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnCartProductDeleteClicked onCartProductDeleteClicked;
    private boolean isFooterLoadMoreProgressEnabled;
    /**
     * Position of the last animated bind, starting at -1 so the first bound row slides up from the
     * bottom.
     */
    private int lastPosition;
    public static final int VIEW_TYPE_NORMAL_ITEM = 0;
    public static final int VIEW_TYPE_DETAILS_ITEM = 1;
    public static final int VIEW_TYPE_LOADING = 3;
    /**
     * viewType is the constructor's layout choice and is separate from the per-row type passed to
     * onCreateViewHolder.
     */
    private int viewType, THEME_COLOR;
    private SwipeItemRecyclerMangerImpl mItemManger;
    /**
     * One-shot flag: update methods set it and the next onBindViewHolder clears it, skipping the
     * animation for that single bind.
     */
    public boolean isUpdate;

    /**
     * viewType must be VIEW_TYPE_NORMAL_ITEM or VIEW_TYPE_DETAILS_ITEM. Any other value makes getItemViewType return -1, and
     * onCreateViewHolder returns null for it.
     */
    public OrderHistoryShopProductsAdapter(int viewType, int themeColor, OnItemClickListener onItemClickListener, OnCartProductDeleteClicked onCartProductDeleteClicked, SwipeItemRecyclerMangerImpl mItemManger) {
        orderDetailsProductsList = new ArrayList<>();
        isFooterLoadMoreProgressEnabled = false;
        lastPosition = -1;
        this.viewType = viewType;
        this.onItemClickListener = onItemClickListener;
        this.onCartProductDeleteClicked = onCartProductDeleteClicked;
        THEME_COLOR = themeColor;
        this.mItemManger = mItemManger;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer replaces the last element's row rather than adding a row: with 10 elements
        // and the flag on, position 9 gets VIEW_TYPE_LOADING and positions 0 to 8 get the
        // constructor's type. An empty list never matches, because position is never -1.
        if (position == orderDetailsProductsList.size() - 1 && orderDetailsProductsList.size() > 0 && isFooterLoadMoreProgressEnabled)
            return VIEW_TYPE_LOADING;
        else if (viewType == VIEW_TYPE_DETAILS_ITEM)
            return VIEW_TYPE_DETAILS_ITEM;
        else if (viewType == VIEW_TYPE_NORMAL_ITEM)
            return VIEW_TYPE_NORMAL_ITEM;
        else
            return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        context = parent.getContext();
        if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(context).inflate(R.layout.row_loading, parent, false);
            return new CatalogFooterVH(view);
        } else if (viewType == VIEW_TYPE_DETAILS_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.row_cart_shop_product_details, parent, false);
            return new OrderHistoryShopProductDetailsViewHolder(view, THEME_COLOR);
        } else if (viewType == VIEW_TYPE_NORMAL_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.row_cart_shop_product, parent, false);
            // Evaluated once per holder when it is created, so a recycled holder keeps the value
            // from the list size at that moment; with a single element it is false.
            boolean isContainProducts = orderDetailsProductsList.size() > 1;
            return new CartShopProductViewHolder(view, onItemClickListener, onCartProductDeleteClicked, THEME_COLOR, mItemManger, isContainProducts);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartShopProductViewHolder)
            ((CartShopProductViewHolder) holder).setData(orderDetailsProductsList.get(position));
        else if (holder instanceof OrderHistoryShopProductDetailsViewHolder)
            ((OrderHistoryShopProductDetailsViewHolder) holder).setData(orderDetailsProductsList.get(position));

        // Only the first bind after an update is skipped; any other rows bound in the same pass
        // still animate.
        if (isUpdate) {
            isUpdate = false;
        } else {
            if (holder instanceof CartShopProductViewHolder || holder instanceof OrderHistoryShopProductDetailsViewHolder) {
                // Direction follows scrolling: with lastPosition 4, binding 5 slides up from the
                // bottom and binding 2 drops down from the top. Footer rows are never animated and
                // do not move lastPosition.
                Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
                holder.itemView.startAnimation(animation);
                lastPosition = position;
            }
        }
    }

    @Override
    public int getItemCount() {
        return orderDetailsProductsList.size();
    }

    /**
     * Only flips the flag and sends no notification, so the last row changes type the next time it
     * is rebound.
     */
    public void removeLoadingProgressFooter() {
        isFooterLoadMoreProgressEnabled = false;
    }

    public void returnLoadingProgressToWork() {
        isFooterLoadMoreProgressEnabled = true;
    }

    public void clearList() {
        orderDetailsProductsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replacing resets the whole list. Appending notifies only the new range: 20 existing plus 5
     * new gives notifyItemRangeInserted(20, 5), because size() here reads the parameter, not the
     * field.
     */
    public void updateList(List<OrdersHistoryResponseObject.OrderItem> orderDetailsProductsList, boolean isAppend) {
        isUpdate = true;
        if (!isAppend) {
            this.orderDetailsProductsList.clear();
            this.orderDetailsProductsList.addAll(orderDetailsProductsList);
            notifyDataSetChanged();
        } else {
            int positionStart = this.orderDetailsProductsList.size();
            this.orderDetailsProductsList.addAll(orderDetailsProductsList);
            notifyItemRangeInserted(positionStart, orderDetailsProductsList.size());
        }
    }

    /**
     * Same as updateList but for Item rows; appending can leave both kinds mixed in one list.
     */
    public void updateListForMetaGrowth(List<Item> orderDetailsProductsList, boolean isAppend) {
        isUpdate = true;
        if (!isAppend) {
            this.orderDetailsProductsList.clear();
            this.orderDetailsProductsList.addAll(orderDetailsProductsList);
            notifyDataSetChanged();
        } else {
            int positionStart = this.orderDetailsProductsList.size();
            this.orderDetailsProductsList.addAll(orderDetailsProductsList);
            notifyItemRangeInserted(positionStart, orderDetailsProductsList.size());
        }
    }

    public Object getItemAtPosition(int index) {
        return orderDetailsProductsList.get(index);
    }

    /**
     * Swaps the element in place and rebinds that row; isUpdate keeps the rebind from animating.
     */
    public void updateItemAtPosition(int itemIndex, Item newItem) {
        isUpdate = true;
        orderDetailsProductsList.remove(itemIndex);
        orderDetailsProductsList.add(itemIndex, newItem);
        notifyItemChanged(itemIndex);
    }

    /**
     * The element must be an OrderItem or the cast throws ClassCastException. The quantity changes
     * by one in place without clamping, and the row is rebound to show it.
     */
    public void handleItemQuantity(int itemIndex, boolean isIncrease) {
        if (isIncrease) {
            OrdersHistoryResponseObject.OrderItem item = (OrdersHistoryResponseObject.OrderItem) orderDetailsProductsList.get(itemIndex);
            item.quantity = item.quantity + 1;
        } else {
            OrdersHistoryResponseObject.OrderItem item = (OrdersHistoryResponseObject.OrderItem) orderDetailsProductsList.get(itemIndex);
            item.quantity = item.quantity - 1;
        }
        notifyItemChanged(itemIndex);
    }

    /**
     * Removal shifts later elements down by one, and notifyItemRemoved lets RecyclerView animate
     * the gap.
     */
    public void deleteItemAtPosition(int itemIndex) {
        orderDetailsProductsList.remove(itemIndex);
        notifyItemRemoved(itemIndex);
    }

    /**
     * Data is untouched; the row is only rebound, so its view is redrawn from the element still
     * present.
     */
    public void returnDeletedItem(int itemIndex) {
        notifyItemChanged(itemIndex);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * The same id is returned for every row; the swipe manager finds the swipe layout inside each
     * row by this id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }
}
