/*
 * Holds a catalog list's footer row, whose progressBar field CatalogFooterVH_ViewBinding fills
 * from the view with id progress.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torroro.ishop.R;

public class CatalogFooterVH extends RecyclerView.ViewHolder {

    @BindView(R.id.progress)
    ProgressBar progressBar;

    public CatalogFooterVH(View itemView) {
        super(itemView);
    }
}
