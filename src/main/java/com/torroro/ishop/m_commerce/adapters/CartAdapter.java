/*
 * Feeds the cart screen's swipeable RecyclerView, one row per store entry, bound by
 * CartViewHolder, which forwards taps to the listeners given to the constructor. The list holds
 * plain Objects: updateList stores CartObject entries and updateListForMetaGrowth stores Item
 * entries, and most helpers cast each entry, so callers must pass positions of the matching type.
 * A full refresh carries each store's chosen payment method over to the new data. The isUpdate
 * flag is set by data changes and cleared by the next bind, which skips the slide-in animation
 * once. Helper queries check payment selections and collect items ordered beyond their stock.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnCartProductDeleteClicked;
import pelveto.interfaces.OnCartStoreDeleteCallBackListener;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.OnPaymentMethodSelectListener;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.Item;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.viewHolders.CartViewHolder;
import com.torroro.ishop.m_commerce.viewHolders.CatalogFooterVH;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * View type constants; VIEW_TYPE_LOADING selects the loading footer holder in
     * onCreateViewHolder.
     */
    public static final int VIEW_TYPE_NORMAL_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 3;
    /**
     * Typed as Object so CartObject and Item entries can share one list; accessors cast back at
     * each use.
     */
    private List<Object> cartList = new ArrayList<>();
    private Context context;
    private boolean isFooterLoadMoreProgressEnabled = false;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnPaymentMethodSelectListener onPaymentMethodSelectListener;
    private OnCartProductDeleteClicked onCartProductDeleteClicked;
    private OnCartStoreDeleteCallBackListener onCartStoreDeleteCallBackListener;
    /**
     * Position of the last animated bind; -1 makes the first animated bind slide up from the
     * bottom.
     */
    private int lastPosition = -1;
    /**
     * One-shot flag: the next onBindViewHolder clears it and skips the animation for that bind.
     */
    public boolean isUpdate;

    private int THEME_COLOR;

    private SwipeItemRecyclerMangerImpl mItemManger;


    public CartAdapter(OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener,
                       OnCartProductDeleteClicked onCartProductDeleteClicked, OnCartStoreDeleteCallBackListener onCartStoreDeleteCallBackListener, OnPaymentMethodSelectListener onPaymentMethodSelectListener, int THEME_COLOR) {
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        this.onCartProductDeleteClicked = onCartProductDeleteClicked;
        this.onCartStoreDeleteCallBackListener = onCartStoreDeleteCallBackListener;
        this.onPaymentMethodSelectListener = onPaymentMethodSelectListener;
        this.THEME_COLOR = THEME_COLOR;
        // One swipe manager per adapter, handed to every CartViewHolder it creates.
        mItemManger = new SwipeItemRecyclerMangerImpl(this);

    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount adds no extra row, so when the footer flag is on and the list is non-empty
        // this gives the loading type to the position of the last list entry.
        if ((position == getItemCount() - 1) && cartList.size() > 0 && isFooterLoadMoreProgressEnabled)
            return VIEW_TYPE_LOADING;
        else return VIEW_TYPE_NORMAL_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Kept for loading animations in onBindViewHolder, which runs only after some holder has
        // been created.
        context = parent.getContext();

        switch (viewType) {
            case VIEW_TYPE_LOADING:
                viewHolder = new CatalogFooterVH(LayoutInflater.from(context).inflate(R.layout.row_loading,
                        parent, false));
                break;

            default:
                viewHolder = new CartViewHolder(LayoutInflater.from(context).inflate(R.layout.row_cart_shop_item_backup,
                        parent, false), onItemClickListener, onLoadMoreListener, onPaymentMethodSelectListener, onCartProductDeleteClicked, onCartStoreDeleteCallBackListener, THEME_COLOR, mItemManger);
                break;

        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only cart rows receive data; the loading footer has nothing to bind.
        if (holder instanceof CartViewHolder) {
            ((CartViewHolder) holder).setData(cartList.get(position));

        }
        // After an update, the first bind clears the flag and is not animated; later binds animate
        // again.
        if (isUpdate) {
            isUpdate = false;
        } else {

            if (holder instanceof CartViewHolder) {
                // Binding a position past the last animated one slides up, otherwise down.
                // Example: lastPosition 5, binding position 2 slides down and sets lastPosition to
                // 2.
                Animation animation = AnimationUtils.loadAnimation(context, position > lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
                holder.itemView.startAnimation(animation);
                lastPosition = position;
            }

        }
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    public void removeLoadingProgressFooter() {
        // Only changes the flag; no notify is sent, so the rows change on the next refresh.
        isFooterLoadMoreProgressEnabled = false;
    }

    public void returnLoadingProgressToWork() {
        isFooterLoadMoreProgressEnabled = true;
    }

    public void clearList() {
        cartList.clear();
        notifyDataSetChanged();
    }

    public void updateList(List<CartObject> list, boolean isLoadMoreAdapter) {
        isUpdate = true;
        if (!isLoadMoreAdapter) {
            // keep the payment method already chosen for each store
            for (int i = 0; i < list.size(); i++) {
                // Entries are matched by customerId, and old entries are cast to CartObject. If
                // several old entries share an id, the last one's method wins.
                for (int k = 0; k < cartList.size(); k++) {
                    if (((CartObject) cartList.get(k)).customerId == list.get(i).customerId) {
                        list.get(i).selectedPaymentMethod = ((CartObject) cartList.get(k)).selectedPaymentMethod;

                    }
                }

            }
            // The swap happens only after the copy, because the old entries are the source of the
            // payment methods.
            cartList.clear();
            cartList.addAll(list);
            notifyDataSetChanged();
        } else {
            cartList.addAll(list);
            // The insert range starts at the old size. Example: 4 entries plus 3 new gives size 7
            // and notifies 3 items from index 4. Payment methods are not carried over here.
            notifyItemRangeInserted(cartList.size() - list.size(), list.size());
        }
    }

    public void updateListForMetaGrowth(List<Item> list, boolean isLoadMoreAdapter) {
        isUpdate = true;
        if (!isLoadMoreAdapter) {
            // Item entries replace the list with no payment method carry-over.
            cartList.clear();
            cartList.addAll(list);
            notifyDataSetChanged();
        } else {
            cartList.addAll(list);
            notifyItemRangeInserted(cartList.size() - list.size(), list.size());
        }
    }

    public Object getItemAtPosition(int position) {
        return cartList.get(position);
    }

    public void updateItemAtPosition(int position, Item catalogItem) {
        isUpdate = true;
        // Replaces the entry in place; isUpdate keeps the rebind from animating.
        cartList.remove(position);
        cartList.add(position, catalogItem);
        notifyItemChanged(position);
    }

    public void handleItemQuantity(int position, boolean isIncrement) {

        if (isIncrement) {
            // The entry must be a CartObject.CartItemObject; the quantity moves by one with no
            // bounds check, then the row is rebound.
            CartObject.CartItemObject cartItemObject = (CartObject.CartItemObject) cartList.get(position);
            cartItemObject.quantity = cartItemObject.quantity + 1;


        } else {
            CartObject.CartItemObject cartItemObject = (CartObject.CartItemObject) cartList.get(position);
            cartItemObject.quantity = cartItemObject.quantity - 1;

        }
        notifyItemChanged(position);
    }

    public int getCartId(int position) {
        return ((CartObject.CartItemObject) cartList.get(position)).cartId;
    }

    public List<Object> getCartList() {
        return cartList;
    }

    public int getQuantity(int position) {
        return ((CartObject.CartItemObject) cartList.get(position)).quantity;
    }

    public void deleteProductAtPosition(int position, int parentPosition) {
        ((CartObject) cartList.get(parentPosition)).cartItemsList.remove(position);
        notifyItemChanged(parentPosition);
    }

    public void deleteStoreAtPosition(int position, AnimatedRecyclerView recyclerView) {
        // Posted to the RecyclerView's queue so removal runs after the current callback or layout
        // pass; the position is fixed at call time.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                cartList.remove(position);
                notifyItemRemoved(position);
            }
        });
    }

    public void returnDeletedItem(int position) {
        // Rebinds the row from its current data without changing the list.
        notifyItemChanged(position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id.
        return R.id.swipe_layout;
    }

    public boolean IsPaymentMethodsSelected() {
        // Returns false at the first store with no method; an empty list yields true.
        for (int i = 0; i < cartList.size(); i++) {
            if (((CartObject) cartList.get(i)).selectedPaymentMethod == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Swaps the entry in place, ignoring -1. No notify is sent, so the row redraws only on its
     * next bind.
     */
    public void handlePaymentSelection(int position, Object object) {
        if (position != -1) {
            cartList.remove(position);
            cartList.add(position, object);
        }

    }

    public boolean isAllPaymentMethodPickUp() {
        for (int i = 0; i < cartList.size(); i++) {
            // True only when no store uses "onlinePayment" or "cashOnDelivery"; an empty list
            // yields true. equals is called on each store's method, so every store needs one set.
            if (((CartObject) cartList.get(i)).selectedPaymentMethod.equals("onlinePayment") || ((CartObject) cartList.get(i)).selectedPaymentMethod.equals("cashOnDelivery")) {
                return false;
            }
        }
        return true;
    }


    /**
     * Gathers items from every store whose quantity exceeds inventoryQuantity, skipping null
     * counts and stores with no item list. Example: quantity 5 and inventory 3 is included; 3 and
     * 3 is not.
     */
    public List<CartObject.CartItemObject> getOutOfStockList() {
        List<CartObject.CartItemObject> outOfStockList = new ArrayList<CartObject.CartItemObject>();
        for (int i = 0; i < cartList.size(); i++) {
            List<CartObject.CartItemObject> cartItemObjects = ((CartObject) cartList.get(i)).cartItemsList;
            if (cartItemObjects != null)
                for (int k = 0; k < cartItemObjects.size(); k++) {
                    //if quantity > inv quantity
                    if (cartItemObjects.get(k).quantity != null && cartItemObjects.get(k).inventoryQuantity != null &&
                            cartItemObjects.get(k).quantity > cartItemObjects.get(k).inventoryQuantity) {
                        outOfStockList.add(cartItemObjects.get(k));
                    }
                }

        }

        return outOfStockList;

    }

    public int getStoreIdAtPosition(int position) {
        // The store's customerId serves as its store id.
        return ((CartObject) cartList.get(position)).customerId;
    }
}
