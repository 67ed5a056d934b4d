/*
 * Holds a footer row view and a ProgressBar field that is tied by annotation to the progress id.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torroro.ishop.R;

public class LoyalityPointFooterVH extends RecyclerView.ViewHolder {

    @BindView(R.id.progress)
    ProgressBar progressBar;

    public LoyalityPointFooterVH(View itemView) {
        super(itemView);

    }
}
