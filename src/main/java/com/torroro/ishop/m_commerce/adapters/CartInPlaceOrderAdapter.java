/*
 * Lists each store's cart on the order placement screen and totals their prices by payment method.
 * Unlike CartAdapter, it counts the loading footer as one extra row past the data. It acts as its
 * own item click listener, flipping a store's isExpanded flag when tapped. Totals come back as
 * HashMaps under TotalPriceKey and FeesPriceKey, and updateDataForItem writes an order result back
 * onto a store.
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
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.models.TipsObject;
import com.torroro.ishop.m_commerce.viewHolders.CartInPlaceOrderViewHolder;
import com.torroro.ishop.m_commerce.viewHolders.CatalogFooterVH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartInPlaceOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemClickListener {

    public static final int VIEW_TYPE_NORMAL_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 3;
    private List<Object> cartList = new ArrayList<>();
    private Context context;
    private boolean isFooterLoadMoreProgressEnabled = false;
    private OnLoadMoreListener onLoadMoreListener;
    private int lastPosition = -1;
    public boolean isUpdate;

    /**
     * Map keys shared by both total methods, so callers read either map the same way.
     */
    public String TotalPriceKey = "TotalPrice";
    public String FeesPriceKey = "FeesPrice";

    private int THEME_COLOR;


    public CartInPlaceOrderAdapter(OnLoadMoreListener onLoadMoreListener, int THEME_COLOR) {
        this.onLoadMoreListener = onLoadMoreListener;
        this.THEME_COLOR = THEME_COLOR;

    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the index equal to the list size. Example: 4 entries with the flag on
        // gives a count of 5, and position 4 is the loading row.
        if ((position == cartList.size()) && cartList.size() > 0 && isFooterLoadMoreProgressEnabled)
            return VIEW_TYPE_LOADING;
        else return VIEW_TYPE_NORMAL_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        context = parent.getContext();

        switch (viewType) {
            case VIEW_TYPE_LOADING:
                // The footer is inflated with no parent.
                viewHolder = new CatalogFooterVH(LayoutInflater.from(context).inflate(R.layout.row_loading, null,
                        false));
                break;

            default:
                viewHolder = new CartInPlaceOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.row_cart_on_place_order_item,
                        parent, false), this, onLoadMoreListener, THEME_COLOR);
                break;

        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartInPlaceOrderViewHolder) {
            ((CartInPlaceOrderViewHolder) holder).setData(cartList.get(position));

        }
        if (isUpdate) {
            isUpdate = false;
        } else {

            if (holder instanceof CartInPlaceOrderViewHolder) {
                Animation animation = AnimationUtils.loadAnimation(context, position > lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
                holder.itemView.startAnimation(animation);
                lastPosition = position;
            }

        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer only when there is data and the flag is on.
        return cartList.size() > 0 && isFooterLoadMoreProgressEnabled ? cartList.size() + 1 : cartList.size();
    }

    public void removeLoadingProgressFooter() {
        // Checked while the flag is still on, so the footer's removal at index size is notified
        // before the count drops by one.
        if (cartList.size() > 0 && isFooterLoadMoreProgressEnabled)
            notifyItemRemoved(cartList.size());
        isFooterLoadMoreProgressEnabled = false;
    }

    public void returnLoadingProgressToWork() {
        // Only sets the flag; no insert is notified.
        isFooterLoadMoreProgressEnabled = true;
    }

    public void clearList() {
        cartList.clear();
        notifyDataSetChanged();
    }

    public void updateList(List<CartObject> list, boolean isLoadMoreAdapter) {
        isUpdate = true;
        if (!isLoadMoreAdapter) {

            cartList.clear();
            cartList.addAll(list);
            notifyDataSetChanged();
        } else {
            cartList.addAll(list);
            notifyItemRangeInserted(cartList.size() - list.size(), list.size());
        }
    }

    public void updateListForMetaGrowth(List<Item> list, boolean isLoadMoreAdapter) {
        isUpdate = true;
        if (!isLoadMoreAdapter) {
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


    public int getCartId(int position) {
        return ((CartObject.CartItemObject) cartList.get(position)).cartId;
    }

    public void returnDeletedItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onItemClick(View view, final int position) {
        ((CartObject) cartList.get(position)).isExpanded = !((CartObject) cartList.get(position)).isExpanded;
    }

    public HashMap<String, Double> getCashOnDeliveryTotalPrice() {
        double totalPrice = 0;
        double feesPrice = 0;
        for (int i = 0; i < cartList.size(); i++) {
            // Sums store price and fees over cash on delivery stores. Example: stores of 10 plus 2
            // fees and 20 plus 3 fees give Total 30 and Fees 5.
            if (((CartObject) cartList.get(i)).selectedPaymentMethod.equals("cashOnDelivery")) {
                totalPrice += ((CartObject) cartList.get(i)).totalStorePrice;
                feesPrice += ((CartObject) cartList.get(i)).additionalFeesTotal;
            }
        }
        HashMap<String, Double> prices = new HashMap<>();
        prices.put(TotalPriceKey, totalPrice);
        prices.put(FeesPriceKey, feesPrice);
        return prices;
    }


    public HashMap<String, Double> getOnlinePaymentTotalPrice() {
        double totalPrice = 0;
        double feesPrice = 0;
        for (int i = 0; i < cartList.size(); i++) {
            // Store pickup entries are counted in this online total as well.
            if (((CartObject) cartList.get(i)).selectedPaymentMethod.equals("onlinePayment") || ((CartObject) cartList.get(i)).selectedPaymentMethod.equals("storePickUp")) {
                totalPrice += ((CartObject) cartList.get(i)).totalStorePrice;
                feesPrice += ((CartObject) cartList.get(i)).additionalFeesTotal;
            }
        }
        HashMap<String, Double> prices = new HashMap<>();
        prices.put(TotalPriceKey, totalPrice);
        prices.put(FeesPriceKey, feesPrice);
        return prices;
    }

    public List<CartObject> getList() {
        // Returns a new list, so adding or removing entries on it leaves the adapter's list alone,
        // though the CartObject entries are shared.
        List<CartObject> carts = new ArrayList<>();
        for (int i = 0; i < cartList.size(); i++) {
            carts.add(((CartObject) cartList.get(i)));
        }

        return carts;

    }

    public void updateDataForItem(TipsObject tipsObject, int position) {
        ((CartObject) cartList.get(position)).orderId = String.valueOf(tipsObject.orderId);
        ((CartObject) cartList.get(position)).isPigeon = tipsObject.isPigeon;

        notifyItemChanged(position);
    }
}
