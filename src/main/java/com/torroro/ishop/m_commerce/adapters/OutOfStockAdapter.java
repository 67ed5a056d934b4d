/*
 * Lists out-of-stock cart items in swipeable rows, each bound by OutOfStockNewViewHolder with the
 * element and the list size. The adapter creates its own SwipeItemRecyclerMangerImpl and passes it
 * to every holder. Callers read cart ids, quantities and stock through index-based getters that
 * cast elements to CartObject.CartItemObject. They change rows through the quantity, replace and
 * delete methods, each notifying the matching row, and isUpdate lets the first bind after a data
 * change skip its entry animation.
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
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.viewHolders.OutOfStockNewViewHolder;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.ArrayList;
import java.util.List;

public class OutOfStockAdapter extends RecyclerSwipeAdapter<OutOfStockNewViewHolder> {

    private List<Object> outOfStockList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Created here over this adapter and shared by all holders, so the swipe state of every row is
     * tracked by one manager.
     */
    private SwipeItemRecyclerMangerImpl mItemManger;
    private int lastPosition;
    public boolean isUpdate;

    public OutOfStockAdapter(OnItemClickListener onItemClickListener) {
        outOfStockList = new ArrayList<>();
        lastPosition = -1;
        this.onItemClickListener = onItemClickListener;
        mItemManger = new SwipeItemRecyclerMangerImpl(this);
    }

    @Override
    public OutOfStockNewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        context = parent.getContext();
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_out_of_stock, parent, false);
        return new OutOfStockNewViewHolder(view, onItemClickListener, mItemManger, false);
    }

    @Override
    public void onBindViewHolder(OutOfStockNewViewHolder holder, int position) {
        // Data is looked up by holder.getAdapterPosition(), while the animation direction below
        // compares the position argument.
        holder.setData(outOfStockList.get(holder.getAdapterPosition()), outOfStockList.size());

        // Only the single bind after an update is spared the animation; later binds animate again.
        if (isUpdate) {
            isUpdate = false;
        } else {
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.itemView.startAnimation(animation);
            lastPosition = holder.getAdapterPosition();
        }
    }

    @Override
    public int getItemCount() {
        return outOfStockList.size();
    }

    /**
     * Replaces the whole list and sets isUpdate; no adapter notification is sent here.
     */
    public void updateList(List<CartObject.CartItemObject> orderDetailsProductsList) {
        isUpdate = true;
        outOfStockList.clear();
        outOfStockList.addAll(orderDetailsProductsList);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    public Object getItemAtPosition(int index) {
        return outOfStockList.get(index);
    }

    /**
     * Leaves the list unchanged and only rebinds the row, redrawing it from the element still
     * held.
     */
    public void returnDeletedItem(int itemIndex) {
        notifyItemChanged(itemIndex);
    }

    public void deleteItemAtPosition(int itemIndex) {
        outOfStockList.remove(itemIndex);
        notifyItemRemoved(itemIndex);
    }

    public int getCartId(int index) {
        return ((CartObject.CartItemObject) outOfStockList.get(index)).cartId;
    }

    public int getQuantity(int itemIndex) {
        return ((CartObject.CartItemObject) outOfStockList.get(itemIndex)).quantity;
    }

    /**
     * Changes quantity by one in place without clamping and rebinds the row; the element must be a
     * CartItemObject or the cast throws ClassCastException.
     */
    public void handleItemQuantity(int itemIndex, boolean isIncrease) {
        if (isIncrease) {
            CartObject.CartItemObject item = (CartObject.CartItemObject) outOfStockList.get(itemIndex);
            item.quantity = item.quantity + 1;
        } else {
            CartObject.CartItemObject item = (CartObject.CartItemObject) outOfStockList.get(itemIndex);
            item.quantity = item.quantity - 1;
        }
        notifyItemChanged(itemIndex);
    }

    /**
     * Same effect as deleteItemAtPosition: the element is removed and later positions shift down
     * by one.
     */
    public void deleteProductAtPosition(int itemIndex) {
        outOfStockList.remove(itemIndex);
        notifyItemRemoved(itemIndex);
    }

    public void updateItemAtPosition(int itemIndex, CartObject.CartItemObject newItem) {
        isUpdate = true;
        outOfStockList.remove(itemIndex);
        outOfStockList.add(itemIndex, newItem);
        notifyItemChanged(itemIndex);
    }

    /**
     * True only when both quantity and inventoryQuantity are non-null and quantity does not exceed
     * stock: 3 of 5 gives true, 6 of 5 gives false, and a null in either gives false.
     */
    public boolean isQuantityAvailable(int itemIndex) {
        return ((((CartObject.CartItemObject) outOfStockList.get(itemIndex)).quantity != null)
                && (((CartObject.CartItemObject) outOfStockList.get(itemIndex)).inventoryQuantity != null)
                && (((CartObject.CartItemObject) outOfStockList.get(itemIndex)).quantity.intValue() <= ((CartObject.CartItemObject) outOfStockList.get(itemIndex)).inventoryQuantity.intValue()));
    }
}
