/*
 * Displays the products of one past order in a RecyclerView, one row layout per item. The list is
 * replaced as a whole through updateList, and each entry is handed unchanged to the holder's
 * setData.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.OrdersHistoryResponseObject;
import com.torroro.ishop.m_commerce.viewHolders.OrderHistoryProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryProductsAdapter extends RecyclerView.Adapter<OrderHistoryProductViewHolder> {

    private List<Object> ordersProductsList = new ArrayList<>();

    private Context context;
    private int THEME_COLOR;

    public OrderHistoryProductsAdapter(int THEME_COLOR) {

        this.THEME_COLOR = THEME_COLOR;
    }

    @Override
    public OrderHistoryProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created.
        context = parent.getContext();
        return new OrderHistoryProductViewHolder(LayoutInflater.from(context).inflate(R.layout.row_order_history_product, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHistoryProductViewHolder holder, int position) {
        holder.setData(ordersProductsList.get(position));
    }

    @Override
    public int getItemCount() {
        return ordersProductsList.size();
    }


    /**
     * Clears before adding, so a call with an empty list empties the view; every row redraws.
     */
    public void updateList(List<OrdersHistoryResponseObject.OrderItem> orderItemList) {
        ordersProductsList.clear();
        ordersProductsList.addAll(orderItemList);

        notifyDataSetChanged();
    }
}
