/*
 * Feeds a RecyclerView of catalog entries whose row layout is chosen from flags on each entry,
 * plus an optional loading footer. getItemViewType and getItemCount must agree on when the footer
 * exists, and updateList, clearList and the footer switches keep the list and the footer flag in
 * line with the notifications RecyclerView receives. Item holders get the load-more listener and,
 * except for section titles, the click listener. Bound rows animate upward or downward depending
 * on whether their position is past the last one bound.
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
import com.torroro.ishop.m_commerce.models.StoreProductObject;
import com.torroro.ishop.m_commerce.viewHolders.AdsViewHolder;
import com.torroro.ishop.m_commerce.viewHolders.CatalogFooterVH;
import com.torroro.ishop.m_commerce.viewHolders.ProductGridItemViewHolder;
import com.torroro.ishop.m_commerce.viewHolders.ProductNormalItemViewHolder;
import com.torroro.ishop.m_commerce.viewHolders.ProductSectionTitleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog list mixing section titles, grid items, normal items, ads and a loading footer. The
 * footer is one extra row after the last item, counted only while it is enabled and the list is
 * not empty.
 */
public class StoreProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_GRID_ITEM = 1;
    public static final int VIEW_TYPE_NORMAL_ITEM = 0;
    public static final int VIEW_TYPE_SECTION_TITLE = 2;
    public static final int VIEW_TYPE_LOADING = 3;
    public static final int VIEW_TYPE_ADS = 4;

    /**
     * Starts enabled, so a non-empty list shows the footer until removeLoadingProgressFooter is
     * called.
     */
    private boolean isFooterLoadMoreProgressEnabled = true;

    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private List<StoreProductObject.CatalogObject> productsList = new ArrayList<>();
    /**
     * Position bound last; -1 makes the first bind count as moving down the list.
     */
    private int lastPosition = -1;

    public StoreProductsAdapter(Context context, OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // While the footer is enabled, the loading row sits one past the last list element. Flags
        // are checked in order: section title, then grid, then ads. An item with several flags
        // takes the first one that matches.
        if (position == productsList.size() && productsList.size() > 0 && isFooterLoadMoreProgressEnabled)
            return VIEW_TYPE_LOADING;
        else if (productsList.get(position).isSectionTitle)
            return VIEW_TYPE_SECTION_TITLE;
        else if (productsList.get(position).isGrid)
            return VIEW_TYPE_GRID_ITEM;
        else if (productsList.get(position).isADS)
            return VIEW_TYPE_ADS;
        return VIEW_TYPE_NORMAL_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_loading, parent, false);
            return new CatalogFooterVH(view);
        } else if (viewType == VIEW_TYPE_SECTION_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_store_products_section_title, parent, false);
            return new ProductSectionTitleViewHolder(view, onLoadMoreListener);
        } else if (viewType == VIEW_TYPE_GRID_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_store_products_grid_item, parent, false);
            return new ProductGridItemViewHolder(view, onItemClickListener, onLoadMoreListener);
        } else if (viewType == VIEW_TYPE_NORMAL_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_store_products_normal_item, parent, false);
            return new ProductNormalItemViewHolder(view, onItemClickListener, onLoadMoreListener);
        } else if (viewType == VIEW_TYPE_ADS) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_store_ads, parent, false);
            return new AdsViewHolder(view, onItemClickListener, onLoadMoreListener);
        }
        // Reached only for view types that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each item holder gets its entry and the total list size, while the footer holder gets no
        // data.
        if (holder instanceof ProductNormalItemViewHolder)
            ((ProductNormalItemViewHolder) holder).setData(productsList.get(position), productsList.size());
        else if (holder instanceof ProductGridItemViewHolder)
            ((ProductGridItemViewHolder) holder).setData(productsList.get(position), productsList.size());
        else if (holder instanceof ProductSectionTitleViewHolder)
            ((ProductSectionTitleViewHolder) holder).setData(productsList.get(position), productsList.size());
        else if (holder instanceof AdsViewHolder)
            ((AdsViewHolder) holder).setData(productsList.get(position), productsList.size());

        if (holder instanceof ProductNormalItemViewHolder || holder instanceof ProductGridItemViewHolder || holder instanceof ProductSectionTitleViewHolder || holder instanceof AdsViewHolder) {
            // Moving down the list, for example binding 8 after 7, slides the row up from the
            // bottom, while binding 3 after 7 slides it down from the top.
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 entries with the footer on gives 21 rows, and an empty list gives 0 rows
        // even with the footer on.
        return productsList.size() > 0 && isFooterLoadMoreProgressEnabled ? productsList.size() + 1 : productsList.size();
    }

    /**
     * Removes the loading row, if one is shown, and announces its removal.
     */
    public void removeLoadingProgressFooter() {
        // The footer's index equals the list size, so its removal is announced at that index, and
        // only while it was being counted, before the flag turns off.
        if (productsList.size() > 0 && isFooterLoadMoreProgressEnabled)
            notifyItemRemoved(productsList.size());
        isFooterLoadMoreProgressEnabled = false;
    }

    public void returnLoadingProgressToWork() {
        // Only sets the flag, so getItemCount and getItemViewType count the footer again from now
        // on, with no insertion announced here.
        isFooterLoadMoreProgressEnabled = true;
    }

    public void clearList() {
        // An empty list also drops the footer from the count, since the footer needs at least one
        // entry.
        productsList.clear();
        notifyDataSetChanged();
    }

    public void updateList(List<StoreProductObject.CatalogObject> newList, boolean isLoadingData) {
        // A fresh load replaces everything, while a load-more append announces only the new range.
        if (!isLoadingData) {
            this.productsList.clear();
            this.productsList.addAll(newList);
            notifyDataSetChanged();
        } else {
            this.productsList.addAll(newList);
            // Example: 20 entries plus 10 new ones inserts 10 rows starting at index 20, ahead of
            // the footer.
            notifyItemRangeInserted(productsList.size() - newList.size(), newList.size());
        }
    }

    public int getProductId(int position) {
        // Positions index straight into the list, so the footer position is not a valid argument
        // here or in getProductcartCatalogId.
        return productsList.get(position).id;
    }

    public int getProductcartCatalogId(int position) {
        return productsList.get(position).cartCatalogId;
    }
}
