/*
 * Feeds a RecyclerView-based pager with product gallery entries, each bound by
 * ProductGalleryViewHolder together with the total count. The list holds either
 * CatalogDetailsObject.Gallery or NewGallery objects and is replaced as a whole by one of two
 * update methods. The click and video-finish listeners are shared by every holder, and
 * notifyVideosSections rebinds just the video entries.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnVideoFinishListener;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.CatalogDetailsObject;
import com.torroro.ishop.m_commerce.viewHolders.ProductGalleryViewHolder;
import com.torroro.ishop.model.gallery.NewGallery;

import java.util.ArrayList;
import java.util.List;

public class ProductGalleryPagerAdapter extends RecyclerView.Adapter<ProductGalleryViewHolder> {

    private List<Object> galleryList;
    private OnItemClickListener onItemClickListener;
    private OnVideoFinishListener onVideoFinishListener;

    public ProductGalleryPagerAdapter(OnItemClickListener onItemClickListener, OnVideoFinishListener onVideoFinishListener) {
        galleryList = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
        this.onVideoFinishListener = onVideoFinishListener;
    }

    @Override
    public ProductGalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_gallery, parent, false);
        return new ProductGalleryViewHolder(view, onItemClickListener, onVideoFinishListener);
    }

    @Override
    public void onBindViewHolder(ProductGalleryViewHolder holder, int position) {
        // The count is passed so the holder knows how many entries there are in total.
        holder.setData(galleryList.get(position), galleryList.size());
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    public void updateList(List<CatalogDetailsObject.Gallery> galleryList) {
        this.galleryList.clear();
        this.galleryList.addAll(galleryList);
        notifyDataSetChanged();
    }

    public void updateListForMetaGrowth(List<NewGallery> galleryList) {
        this.galleryList.clear();
        this.galleryList.addAll(galleryList);
        notifyDataSetChanged();
    }

    /**
     * Casts to CatalogDetailsObject.Gallery, so it assumes the list was loaded through updateList;
     * any other element type makes the cast throw ClassCastException.
     */
    public CatalogDetailsObject.Gallery getItemAtPosition(int position) {
        return (CatalogDetailsObject.Gallery) galleryList.get(position);
    }

    /**
     * Walks every entry and rebinds only those whose isVideo is true: with entries image, video,
     * image, only position 1 is rebound. Each entry is cast to CatalogDetailsObject.Gallery on the
     * way.
     */
    public void notifyVideosSections() {
        for (int i = 0; i < galleryList.size(); i++)
            if (((CatalogDetailsObject.Gallery) galleryList.get(i)).isVideo)
                notifyItemChanged(i);
    }
}
