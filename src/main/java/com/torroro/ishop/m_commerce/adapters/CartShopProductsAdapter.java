/*
 * Backs a swipeable cart list in a RecyclerView. A single list of Object holds either
 * CartObject.CartItemObject entries (from updateList) or Item entries (from
 * updateListForMetaGrowth). The viewType given to the constructor fixes the row layout for every
 * entry. The footer flag turns the last position into a loading row, and the isUpdate flag lets
 * one rebind after a change skip the entry animation. The quantity and cart-id methods cast
 * entries to CartItemObject, so they expect the list to hold that type.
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
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.viewHolders.CartShopProductDetailsViewHolder;
import com.torroro.ishop.m_commerce.viewHolders.CartShopProductViewHolder;
import com.torroro.ishop.m_commerce.viewHolders.CatalogFooterVH;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.ArrayList;
import java.util.List;

public class CartShopProductsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements OnItemClickListener {

    public static final int VIEW_TYPE_NORMAL_ITEM = 0;
    public static final int VIEW_TYPE_DETAILS_ITEM = 1;

    public static final int VIEW_TYPE_LOADING = 3;
    private List<Object> cartShopProductsList = new ArrayList<>();

    private Context context;
    private boolean isFooterLoadMoreProgressEnabled = false;
    /**
     * Row kind for every item, chosen once in the constructor; only VIEW_TYPE_NORMAL_ITEM or
     * VIEW_TYPE_DETAILS_ITEM yield a row holder.
     */
    private int viewType;
    /**
     * Set by the update methods and cleared by the next onBindViewHolder call, so exactly one bind
     * after an update skips the entry animation.
     */
    public boolean isUpdate;
    private OnItemClickListener onItemClickListener;
    private OnCartProductDeleteClicked onCartProductDeleteClicked;
    private int THEME_COLOR;
    /**
     * Position of the most recently animated row; it starts at -1 so the first bind counts as
     * moving down.
     */
    private int lastPosition = -1;
    private SwipeItemRecyclerMangerImpl mItemManger;

    public CartShopProductsAdapter(int viewType, int THEME_COLOR, OnItemClickListener onItemClickListener, OnCartProductDeleteClicked onCartProductDeleteClicked, SwipeItemRecyclerMangerImpl mItemManger) {
        this.viewType = viewType;
        this.onItemClickListener = onItemClickListener;
        this.onCartProductDeleteClicked = onCartProductDeleteClicked;
        this.THEME_COLOR = THEME_COLOR;
        this.mItemManger = mItemManger;
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row takes over the last real position rather than adding one: with 5 entries
        // and the flag on, position 4 reports VIEW_TYPE_LOADING while getItemCount stays 5.
        if (position == cartShopProductsList.size() - 1 && cartShopProductsList.size() > 0 && isFooterLoadMoreProgressEnabled) {
            return VIEW_TYPE_LOADING;
        } else if (viewType == VIEW_TYPE_DETAILS_ITEM) {
            return VIEW_TYPE_DETAILS_ITEM;
        } else if (viewType == VIEW_TYPE_NORMAL_ITEM) {
            return VIEW_TYPE_NORMAL_ITEM;
        }
        // Reached only when the constructor viewType is neither 0 nor 1; onCreateViewHolder has no
        // branch for -1.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rcv = null;
        // The context is kept from the parent so onBindViewHolder can load animations.
        context = parent.getContext();
        if (viewType == VIEW_TYPE_LOADING) {

            rcv = new CatalogFooterVH(LayoutInflater.from(context).inflate(R.layout.row_loading, parent, false));
        } else if (viewType == VIEW_TYPE_DETAILS_ITEM) {
            rcv = new CartShopProductDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.row_cart_shop_product_details, parent, false), THEME_COLOR);

        } else if (viewType == VIEW_TYPE_NORMAL_ITEM) {
            // The last argument is read when the holder is created, so a recycled holder keeps
            // that value even after the list grows or shrinks.
            rcv = new CartShopProductViewHolder(LayoutInflater.from(context).inflate(R.layout.row_cart_shop_product, parent, false), onItemClickListener, onCartProductDeleteClicked, THEME_COLOR, mItemManger, (cartShopProductsList.size() > 1));
        }
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        boolean isCartShopProduct = holder instanceof CartShopProductViewHolder;
        if (isCartShopProduct) {
            ((CartShopProductViewHolder) holder).setData(cartShopProductsList.get(position));
        } else if (holder instanceof CartShopProductDetailsViewHolder) {
            ((CartShopProductDetailsViewHolder) holder).setData(cartShopProductsList.get(position));
        }
        if (isUpdate) {
            isUpdate = false;
        } else if (isCartShopProduct || holder instanceof CartShopProductDetailsViewHolder) {
            // The direction follows scrolling: with lastPosition 7, binding 8 slides up from the
            // bottom and binding 3 drops down from the top. The loading row is never animated.
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position gets the same id, which the swipe library uses to find the swipe layout
        // in the row.
        return R.id.swipe_layout;
    }

    @Override
    public int getItemCount() {
        return cartShopProductsList.size();
    }

    public void removeLoadingProgressFooter() {
        isFooterLoadMoreProgressEnabled = false;
    }

    public void returnLoadingProgressToWork() {
        isFooterLoadMoreProgressEnabled = true;
    }

    public void clearList() {
        cartShopProductsList.clear();
        notifyDataSetChanged();
    }


    /**
     * When isNewList is false the whole list is replaced; when it is true the items are appended.
     * For example, 10 held and 5 given notifies an insert of 5 starting at position 10.
     */
    public void updateList(List<CartObject.CartItemObject> list, boolean isNewList) {
        isUpdate = true;
        if (!isNewList) {
            cartShopProductsList.clear();
            cartShopProductsList.addAll(list);
            notifyDataSetChanged();
        } else {
            int positionStart = cartShopProductsList.size();
            cartShopProductsList.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }

    /**
     * Follows the same flow as updateList but fills the list with Item entries, which the
     * CartItemObject casts below cannot read.
     */
    public void updateListForMetaGrowth(List<Item> list, boolean isNewList) {
        isUpdate = true;
        if (!isNewList) {
            cartShopProductsList.clear();
            cartShopProductsList.addAll(list);
            notifyDataSetChanged();
        } else {
            int positionStart = cartShopProductsList.size();
            cartShopProductsList.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }

    public Object getItemAtPosition(int position) {
        return cartShopProductsList.get(position);
    }

    /**
     * Swaps the entry in place, so the size and all other positions stay the same.
     */
    public void updateItemAtPosition(int position, Item itemObject) {
        isUpdate = true;
        cartShopProductsList.remove(position);
        cartShopProductsList.add(position, itemObject);
        notifyItemChanged(position);
    }


    /**
     * Changes the quantity by one with no range check. Because isUpdate is not set, the rebound
     * row plays its animation. A non-CartItemObject entry throws ClassCastException.
     */
    public void handleItemQuantity(int position, boolean isPlus) {
        if (isPlus)
            ((CartObject.CartItemObject) cartShopProductsList.get(position)).quantity++;
        else
            ((CartObject.CartItemObject) cartShopProductsList.get(position)).quantity--;

        notifyItemChanged(position);
    }

    /**
     * Like getQuantity and handleItemQuantity, this is valid only for positions holding a
     * CartItemObject.
     */
    public int getCartId(int position) {
        return ((CartObject.CartItemObject) cartShopProductsList.get(position)).cartId;
    }

    public int getQuantity(int position) {
        return ((CartObject.CartItemObject) cartShopProductsList.get(position)).quantity;
    }

    public void deleteItemAtPosition(int position) {
        cartShopProductsList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Changes no data; it only asks the row at position to rebind from the entry still held there.
     */
    public void returnDeletedItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }
}
