/*
 * Shows a list of PDF gallery items as fixed-height rows in a RecyclerView, one MultiPDFViewHolder
 * per row, with taps passed to the listener given to the constructor. Rows get their size when
 * created and an animation when bound. updateList swaps in a new list and redraws every row.
 */
package com.torroro.ishop.home.multi_pdf.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;

import com.torroro.ishop.R;
import com.torroro.ishop.home.multi_pdf.view_holders.MultiPDFViewHolder;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;

import java.util.ArrayList;

public class MultiPDFAdapter extends RecyclerView.Adapter<MultiPDFViewHolder> {
    private Context context;
    private ArrayList<MenuGalleryItem> pdfList;
    private OnItemClickListener onItemClickListener;
    /**
     * Position of the last bound row. It starts at -1, so the first row bound always counts as
     * moving down the list.
     */
    private int lastPosition = -1;

    public MultiPDFAdapter(OnItemClickListener onItemClickListener) {
        pdfList = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MultiPDFViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which loads animations with it. RecyclerView creates a holder
        // before it binds one, so this is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.row_multi_pdf, parent, false);
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Row height is the full screen width divided by 1.5, whatever the parent's own width; for
        // example, 1080 px wide gives 720 px.
        int height = (int) ((double) width / 1.5);
        GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT, height);
        int margin = (int) context.getResources().getDimension(R.dimen._5sdp);
        layoutParams.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(layoutParams);
        return new MultiPDFViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(MultiPDFViewHolder holder, int position) {
        MenuGalleryItem menuGalleryItem = pdfList.get(position);
        holder.setData(menuGalleryItem);
        // Scrolling down binds higher positions, so those rows rise from the bottom; going back up
        // binds lower ones, which drop from the top.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }

    public void updateList(ArrayList<MenuGalleryItem> menuGalleryItems) {
        // Keeps the caller's list object itself, so later changes to it show through getPdfList
        // and getItemCount.
        pdfList = menuGalleryItems;
        notifyDataSetChanged();
    }

    public ArrayList<MenuGalleryItem> getPdfList() {
        return pdfList;
    }

}
