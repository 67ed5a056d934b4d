/*
 * Binds offers from the static FragmentOffers.arrOffers into cards with a cover image, a round
 * customer logo, the title, the customer name and the days left, and adds a loading row as the
 * class comment describes. The isFooter flag, set through setFooter, decides whether that row is
 * counted; getItemViewType marks the position just past the last offer as the loading type.
 * Tapping a card opens ActivityNewOfferDetails with the offer id, customer id and customer name,
 * animating the logo and cover as shared elements on Lollipop and later.
 */
package com.torroro.ishop.offers.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.BaseViewHolder;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;
import com.torroro.ishop.offers.fragment.FragmentOffers;

/**
 * RecyclerView adapter over the static FragmentOffers.arrOffers. While more pages remain, a loading
 * row follows the offers.
 */
public class AdapterOffersRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * False by default, so a non-empty list starts with the loading row counted; setting it to
     * true drops that row.
     */
    private boolean isFooter = false;

    public AdapterOffersRecycler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 200 is an offer row and 300 is the loading row, which follows the last offer while
        // more pages remain (isFooter false).
        if (position == FragmentOffers.arrOffers.size()) return 300;
        return 200;
    }

    /**
     * Type 300 gets a ProgressViewHolder over row_loading; type 100 and every other type get
     * ViewHolder, with either the header or the offer card layout. getItemViewType here yields
     * only 200 and 300.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 100) {
            view = LayoutInflater.from(activity).inflate(R.layout.new_design_offers_header, parent, false);
        } else if (viewType == 300) {
            view = LayoutInflater.from(activity).inflate(R.layout.row_loading, parent, false);
            RecyclerView.ViewHolder footerViewHolder = new ProgressViewHolder(view);
            return footerViewHolder;
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.new_design_row_offers_new, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Only offer cards are bound; the loading row has nothing to fill.
        if (holder1 instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) holder1;
            holder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
            holder.tvName.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
            holder.daysLeft.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
            holder.tvTitle.setText(FragmentOffers.arrOffers.get(position).getTitle());
            String daysLeft=FragmentOffers.arrOffers.get(position).getExpire_in()+" "+FragmentOffers.ccDaysLeft;
            holder.daysLeft.setText(daysLeft);
            String name = FragmentOffers.arrOffers.get(position).getCustomer_name();
            holder.tvName.setText(name);
            // Both images load with no progress bar passed, and the customer logo is loaded as a
            // circle.
            Utils.loadImageWithCache(activity, FragmentOffers.arrOffers.get(position).getLogo(), holder.background, null);


            Utils.loadImageAsCircle(activity, FragmentOffers.arrOffers.get(position).getCustomerLogoUrl(), holder.customerLogo, null);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time and ignores taps from a holder that is no
                    // longer tied to an item.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        Intent intent = new Intent(activity, ActivityNewOfferDetails.class);
                        intent.putExtra("offerid", FragmentOffers.arrOffers.get(pos).getOffer_id());
                        intent.putExtra("customerId", FragmentOffers.arrOffers.get(pos).getCustomer_id());
                        intent.putExtra("customerName", FragmentOffers.arrOffers.get(pos).getCustomer_name());
                        // Scene transition options need API 21; on older devices the activity
                        // starts without a shared-element animation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The strings "logo" and "cover" are the transition names that pair
                            // these views with views of the same names in the started activity.
                            Pair<View, String> logo = Pair.create((View) holder.customerLogo, "logo");
                            Pair<View, String> cover = Pair.create((View) holder.background, "cover");
                            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, logo, cover).toBundle());
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        }
    }


    /**
     * Counts the loading row only when offers exist and isFooter is false: 10 offers give 11 with
     * the loading row at position 10, 10 offers with isFooter true give 10, and an empty list
     * gives 0.
     */
    @Override
    public int getItemCount() {
        int size = FragmentOffers.arrOffers.size();
        return size > 0 && !isFooter ? size + 1 : size;
    }

    /**
     * Holds the loading row; it has no fields because nothing is bound to it.
     */
    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the card's views once on creation; the fields are private to this holder but
     * readable by the enclosing adapter.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView tvTitle;
        private TextView tvName;
        private GlobalTextView daysLeft;
        private ImageView customerLogo;
        private ImageView background;
        private CardView storeLogoLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.background);
            customerLogo = (ImageView) itemView.findViewById(R.id.customer_logo);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            daysLeft = (GlobalTextView) itemView.findViewById(R.id.daysLeft);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            storeLogoLayout=(CardView)itemView.findViewById(R.id.store_logo_layout);
        }
    }

    public boolean isFooter() {
        return isFooter;
    }

    /**
     * Only stores the flag; getItemCount reflects it from its next call, for example true once no
     * more pages remain.
     */
    public void setFooter(boolean footer) {
        isFooter = footer;
    }

}
