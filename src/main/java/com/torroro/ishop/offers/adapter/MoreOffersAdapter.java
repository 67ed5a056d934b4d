/*
 * Shows at most the first four offers of a caller-supplied list in a RecyclerView, each drawn by
 * OffersHolder.build. Every row gets full width and a fixed height tied to the screen width.
 */
package com.torroro.ishop.offers.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.offers.classes.ClassOffers;
import com.torroro.ishop.offers.holders.OffersHolder;

import java.util.List;

public class MoreOffersAdapter extends RecyclerView.Adapter<OffersHolder> {
    private List<ClassOffers> offers;


    public MoreOffersAdapter(List<ClassOffers> offers) {
        this.offers = offers;
    }

    @Override
    public OffersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The height is half the device screen width minus 12 dp, e.g. a 1080 px screen at density
        // 3 gives 540 - 36 = 504 px. The width comes from the system display metrics, and the 12
        // dp is converted with the parent's metrics.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_offers_row, parent, false);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Resources.getSystem().getDisplayMetrics().widthPixels / 2 - (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, parent.getResources().getDisplayMetrics())));
        return new OffersHolder(view);
    }


    @Override
    public void onBindViewHolder(OffersHolder holder, int position) {
        holder.build(offers.get(position));
    }

    @Override
    public int getItemCount() {
        // Six offers show four, two offers show two, and an empty list shows nothing.
        if (offers.size() >= 4) {
            return 4;
        } else {
            return offers.size();
        }
    }
}
