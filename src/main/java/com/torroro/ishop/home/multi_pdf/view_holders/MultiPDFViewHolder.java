/*
 * Binds one MenuGalleryItem to a row. Its large logo URL goes to Utils.loadPdfFromUrlToImageView
 * together with the row's image view and progress bar, and its description is shown only when
 * present. Views are looked up once in the constructor, and a tap anywhere on the row is passed to
 * the listener with the row's adapter position.
 */
package com.torroro.ishop.home.multi_pdf.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;

public class MultiPDFViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView coverImageView;
    private RelativeLayout descriptionHolderRelative;
    private TextView descriptionTextView;
    private ProgressBar progressBar;
    private OnItemClickListener onItemClickListener;


    public MultiPDFViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        init(itemView);
        setListeners();
    }

    private void init(View itemView) {
        coverImageView = (ImageView) itemView.findViewById(R.id.img_cover);
        progressBar = (ProgressBar) itemView.findViewById(R.id.pb_loading_image);
        descriptionHolderRelative = itemView.findViewById(R.id.rl_description_holder);
        descriptionTextView = itemView.findViewById(R.id.tv_description);
    }

    private void setListeners() {
        itemView.setOnClickListener(this);
    }

    public void setData(MenuGalleryItem item) {
        Utils.loadPdfFromUrlToImageView(coverImageView, item.getLogoLarge(), progressBar);
        // Rows are recycled, so the holder is hidden as well as shown; otherwise a row reused for
        // an item with no description would keep the old text visible.
        if (!Utils.isNullOrEmpty(item.getDescription())) {
            descriptionTextView.setText(item.getDescription());
            descriptionHolderRelative.setVisibility(View.VISIBLE);
        } else {
            descriptionHolderRelative.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item has left the adapter
        // when the tap happens; the listener gets that value unchanged.
        onItemClickListener.onItemClick(itemView, getAdapterPosition());
    }
}
