/*
 * Shows a list of products as full-width product rows, plus one loading row after the last product
 * while more pages may follow. The list and a footer flag are the shared state. getItemCount and
 * getItemViewType both read that flag, so the extra row is counted and typed the same way. The
 * owner replaces or appends pages through updateList and turns the footer off and on with
 * removeLoadingProgressFooter and returnLoadingProgressToWork. Each product holder gets the click
 * and load-more listeners passed to the constructor, and product rows animate in the direction of
 * scrolling as they are bound.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.viewHolders.ProductNormalItemForMetaGrowthViewHolder;
import com.torroro.ishop.m_commerce.models.ProductOfMetaGrowthObject;
import com.torroro.ishop.m_commerce.viewHolders.AdsViewHolder;
import com.torroro.ishop.m_commerce.viewHolders.CatalogFooterVH;
import com.torroro.ishop.m_commerce.viewHolders.ProductGridItemViewHolder;
import com.torroro.ishop.m_commerce.viewHolders.ProductSectionTitleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreProductsForMetaGrowthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These view-type ids are also read by the fragment's span lookup. getItemViewType here only
     * returns VIEW_TYPE_LOADING or VIEW_TYPE_NORMAL_ITEM.
     */
    public static final int VIEW_TYPE_NORMAL_ITEM = 0;
    public static final int VIEW_TYPE_GRID_ITEM = 1;
    public static final int VIEW_TYPE_SECTION_TITLE = 2;
    public static final int VIEW_TYPE_LOADING = 3;
    public static final int VIEW_TYPE_ADS = 4;

    /**
     * Starts true, so a non-empty list shows the loading row until removeLoadingProgressFooter is
     * called.
     */
    private boolean isFooterLoadMoreProgressEnabled = true;

    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private List<ProductOfMetaGrowthObject> productsList = new ArrayList<>();

    /**
     * Position of the last animated row. With -1, the first row bound counts as moving down the
     * list.
     */
    private int lastPosition = -1;

    /**
     * Set from the parent in onCreateViewHolder and used by onBindViewHolder to load animations,
     * so a holder must be created before any bind.
     */
    private Context context;

    public StoreProductsForMetaGrowthAdapter(OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
    }


    @Override
    public int getItemViewType(int position) {

        // While the footer is enabled, it is the extra row getItemCount adds after the last
        // product. An empty list never shows it.
        if (position == productsList.size() && productsList.size() > 0 && isFooterLoadMoreProgressEnabled) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_NORMAL_ITEM;
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        context = parent.getContext();

        if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(context).inflate(R.layout.row_loading, parent, false);
            return new CatalogFooterVH(view);
        } else if (viewType == VIEW_TYPE_SECTION_TITLE) {
            view = LayoutInflater.from(context).inflate(R.layout.row_store_products_section_title, parent, false);
            return new ProductSectionTitleViewHolder(view,onLoadMoreListener);
        } else if (viewType == VIEW_TYPE_GRID_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.row_store_products_grid_item, parent, false);
            return new ProductGridItemViewHolder(view, onItemClickListener, onLoadMoreListener);
        } else if (viewType == VIEW_TYPE_NORMAL_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.row_store_products_normal_item, parent, false);
            return new ProductNormalItemForMetaGrowthViewHolder(view, onItemClickListener, onLoadMoreListener);
        } else if (viewType == VIEW_TYPE_ADS) {
            view = LayoutInflater.from(context).inflate(R.layout.row_store_ads, parent, false);
            return new AdsViewHolder(view, onItemClickListener, onLoadMoreListener);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only product rows receive data, along with the total product count. The loading row is
        // bound to nothing.
        if (holder instanceof ProductNormalItemForMetaGrowthViewHolder) {

            ((ProductNormalItemForMetaGrowthViewHolder) holder).setData(productsList.get(position), productsList.size());
        }


        if (holder instanceof ProductNormalItemForMetaGrowthViewHolder) {
            // Compares with the last bound position: binding 5 and then 6 slides row 6 up from the
            // bottom, while binding 3 after that slides it down from the top.
            Animation animation = AnimationUtils.loadAnimation(context,
                    (position > lastPosition) ? R.anim.up_from_bottom
                            : R.anim.down_from_top);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    public int getItemCount() {
        // With 0 products this returns 0 even while the footer is enabled. With 10 products and
        // the footer enabled it returns 11, and position 10 is the loading row.
        return productsList.size() > 0 && isFooterLoadMoreProgressEnabled ? productsList.size() + 1 : productsList.size();
    }


    /*
     * this method is used to turn off loading progress when
     * we reach the last page in a data set
     * */

    public void removeLoadingProgressFooter() {
        // The loading row, if one is shown, is removed and its removal announced.
        if (productsList.size() > 0 && isFooterLoadMoreProgressEnabled)
            notifyItemRemoved(productsList.size());
        // Cleared even when no row was shown, so a second call announces nothing.
        isFooterLoadMoreProgressEnabled = false;
    }

    /*
     * this method is used to turn on loading progress when
     * we don't reach the last page in a data set
     * */

    public void returnLoadingProgressToWork() {
        // Only flips the flag and announces no change, so for a non-empty list the count grows by
        // one row without a notification.
        isFooterLoadMoreProgressEnabled = true;
    }


    /*this method is used to clear the displayed data*/

    public void clearList() {
        productsList.clear();
        // The loading row also disappears, because getItemCount returns 0 for an empty list.
        notifyDataSetChanged();
    }


    /*this method is used to update the displayed data*/


    public void updateList(List<ProductOfMetaGrowthObject> productsList, boolean isLoadMore) {
        // A first page replaces everything and redraws in full. A later page is appended and only
        // the new range is announced.
        if (!isLoadMore) {
            this.productsList.clear();
            this.productsList.addAll(productsList);
            notifyDataSetChanged();
        } else {
            int positionStart = this.productsList.size();
            this.productsList.addAll(productsList);
            // The parameter hides the field here, so this is the size of the incoming page: with
            // 10 shown and 10 arriving, positions 10 to 19 are announced.
            notifyItemRangeInserted(positionStart, productsList.size());
        }

    }


    /*this method is used to get item object at certain position*/

    public ProductOfMetaGrowthObject getItemAtPosition(int position) {
        // Throws IndexOutOfBoundsException for the loading row's position or any other position
        // past the list.
        return productsList.get(position);
    }


}
