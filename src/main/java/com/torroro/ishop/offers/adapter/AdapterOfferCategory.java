/*
 * Shows a list of OfferCategory entries as rows that hold the category name and a cached
 * background image, and reports a tapped row to the OnCategoryClick listener as its id in text
 * form plus its name. The list is held by reference, so its contents and size at bind time decide
 * what appears. getItemViewType returns 1 for every position, which differs from HEADER_TYPE, so
 * creation and binding both take the row branch with ViewHolder.
 */
package com.torroro.ishop.offers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.offers.classes.OfferCategory;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class AdapterOfferCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnCategoryClick listener;
    private List<OfferCategory> modelSups;
    private Context context;
    /**
     * Type code for the header layout; onBindViewHolder compares getItemViewType against it, and
     * onCreateViewHolder compares the viewType that RecyclerView passes in.
     */
    private int HEADER_TYPE = 0;

    public AdapterOfferCategory(Context context, List<OfferCategory> modelSups, OnCategoryClick listener) {
        this.context = context;
        this.modelSups = modelSups;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * The header type inflates event_category_header_item_layout with no parent; any other type
     * inflates the row layout against parent without attaching it, since RecyclerView attaches the
     * holder's view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE) {
            return new EventCategoryHeaderVH(LayoutInflater.from(context).inflate(R.layout.event_category_header_item_layout, null));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.offer_category_row_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER_TYPE) {
            EventCategoryHeaderVH categoryHeaderVH = ((EventCategoryHeaderVH) holder);
            categoryHeaderVH.pBarHEventCategoryItem.setVisibility(View.VISIBLE);
            categoryHeaderVH.tvHTitleEventCategory.setText(modelSups.get(position).getName());
            Utils.loadImageWithCache(context, modelSups.get(position).getImageUrl(), categoryHeaderVH.ivHBackgroundEventCategory, categoryHeaderVH.pBarHEventCategoryItem);
        } else {
            ViewHolder viewHolder = ((ViewHolder) holder);
            // Shows the progress bar on every bind before the image request starts, then passes it
            // to Utils.loadImageWithCache along with the image view.
            viewHolder.pBar.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(modelSups.get(position).getName());
            Utils.loadImageWithCache(context, modelSups.get(position).getImageUrl(), viewHolder.ivBackground, viewHolder.pBar);
        }
        // A new listener replaces the previous one each time a recycled item view is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so the
                // row still maps to the current item after items shift. A row no longer bound to
                // an item ignores the tap.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // The numeric id becomes text through String.valueOf, so an id of 42 is passed as
                // "42".
                listener.onCategoryClick(String.valueOf(modelSups.get(pos).getId()), modelSups.get(pos).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelSups.size();
    }

    /**
     * Callback for a tapped category, given its id as a string and its display name.
     */
    public interface OnCategoryClick {
        void onCategoryClick(String id, String name);
    }

    /**
     * Row holder; ButterKnife.bind fills its three package-private fields through
     * AdapterOfferCategory$ViewHolder_ViewBinding, so the field names and types must match what
     * that binding assigns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pBarREventCategoryItem)
        ProgressBar pBar;
        @BindView(R.id.tvRTitleEventCategory)
        AppCompatTextView tvTitle;
        @BindView(R.id.ivRBackgroundEventCategory)
        ImageView ivBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder with an auto-fitting title, filled the same way through
     * AdapterOfferCategory$EventCategoryHeaderVH_ViewBinding.
     */
    class EventCategoryHeaderVH extends RecyclerView.ViewHolder {

        @BindView(R.id.pBarREventCategoryItem)
        ProgressBar pBarHEventCategoryItem;

        @BindView(R.id.tvRTitleEventCategory)
        AutofitTextView tvHTitleEventCategory;

        @BindView(R.id.ivRBackgroundEventCategory)
        ImageView ivHBackgroundEventCategory;

        EventCategoryHeaderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
