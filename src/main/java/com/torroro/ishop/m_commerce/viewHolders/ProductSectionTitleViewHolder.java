/*
 * Binds a section heading row that shows a catalog entry's name, or "-" when it has none. Headers
 * take part in paging like product rows: binding the position three before the end calls the
 * load-more listener. This means a header near the end can trigger loading of the next page.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnLoadMoreListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.StoreProductObject;

public class ProductSectionTitleViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTextView;

    private OnLoadMoreListener onLoadMoreListener;

    public ProductSectionTitleViewHolder(View itemView, OnLoadMoreListener onLoadMoreListener) {
        super(itemView);
        this.onLoadMoreListener = onLoadMoreListener;
        init(itemView);
    }

    private void init(View itemView) {
        titleTextView = itemView.findViewById(R.id.tv_section_title);
    }

    public void setData(StoreProductObject.CatalogObject catalog, int listSize){
        if (!Utils.isNullOrEmpty(catalog.name)){
            titleTextView.setText(catalog.name);
        }
        else {
            titleTextView.setText("-");
        }

        // Headers count toward listSize like product rows, so a header in the third-last slot
        // triggers loading too.
        checkLoadMore(listSize);
    }

    /**
     * load more when the item three before the end of the list is displayed
     * */
    private void checkLoadMore(int listSize) {
        // With listSize 12, only the row at position 9 calls the listener.
        if(getAdapterPosition() == listSize - 3){
            onLoadMoreListener.onLoadMore();
        }
    }
}
