/*
 * Shows the offers in the shared static list ActivityStoreOfferList.arrOffers as cards in a
 * RecyclerView, and turns the last row into a loading spinner when that last item is not marked as
 * a footer. getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills offer cards with fonts, texts and images. Tapping a card
 * shows the filter, hides the tab search bar and hands an AsyncGetAppOffersDetails request for
 * that offer to the holder's checkConnection. The list is read directly, so any change to it needs
 * a matching RecyclerView notify call on this adapter.
 */
package com.torroro.ishop.offers.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.BaseViewHolder;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreOfferList;
import com.torroro.ishop.offers.async.AsyncGetAppOffersDetails;

public class AdapterOffersRecycler1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Set by getItemViewType to whether the position it last classified is the loading row; it is
     * reset on each call, so it only reflects the most recent position asked about.
     */
    boolean isFooter = false;

    public AdapterOffersRecycler1(Activity activity) {
        this.activity = activity;
    }

    /**
     * Position 0 is always a card, even when it is also the last row. With five items where item 4
     * returns isFooter() false, positions 0 to 3 give 200 and position 4 gives 300; if item 4
     * returns true, it gives 200 like the rest.
     */
    @Override
    public int getItemViewType(int position) {
        isFooter = false;
        if (position == 0) {
            return 200;
        } else if (((ActivityStoreOfferList.arrOffers.size() - 1) == position) && !ActivityStoreOfferList.arrOffers.get(position).isFooter()) {
            isFooter = true;
            return 300;
        } else
            return 200;
    }

    /**
     * Type 300 gets the loading layout in a ProgressViewHolder, which onBindViewHolder leaves
     * untouched; every other type ends up in a ViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 100) {
            v = LayoutInflater.from(activity).inflate(R.layout.new_design_offers_header, parent, false);
        } else if (viewType == 300) {
            v = LayoutInflater.from(activity).inflate(R.layout.row_loading, parent, false);
            return new ProgressViewHolder(v);
        } else
            v = LayoutInflater.from(activity).inflate(R.layout.new_design_row_offers_new, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int pos) {
        // The loading row has no views to bind.
        if (holder1 instanceof ViewHolder) {

            ViewHolder holder = (ViewHolder) holder1;

            // Typefaces come from SystemController by asset file name and are applied again on
            // each bind.
            holder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
            holder.tvName.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
            holder.daysLeft.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

            holder.tvTitle.setText(ActivityStoreOfferList.arrOffers.get(pos).getTitle());
            // The text is the expire_in value, a space, then the translated "daysLeft" label, so a
            // value of 3 gives "3 " followed by that label.
            holder.daysLeft.setText(ActivityStoreOfferList.arrOffers.get(pos).getExpire_in() + " " + DBController2.getInstance().getTranslation("daysLeft"));

            String name = ActivityStoreOfferList.arrOffers.get(pos).getCustomer_name();
            holder.tvName.setText(name);

            // The offer logo fills the card background through the cached loader, while the
            // customer logo is drawn as a circle.
            Utils.loadImageWithCache(activity, ActivityStoreOfferList.arrOffers.get(pos).getLogo(), holder.background, null);
            Utils.loadImageAsCircle(activity, ActivityStoreOfferList.arrOffers.get(pos).getCustomerLogoUrl(), holder.customerLogo, null);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at tap time instead of using pos, so a card that moved
                    // after binding still opens its current offer, and a card no longer in the
                    // adapter (NO_POSITION) ignores the tap.
                    int adapterPos = holder.getAdapterPosition();
                    if (adapterPos == RecyclerView.NO_POSITION) return;
                    String langId = SystemController.getInstance(activity).getLanguageID();

                    AdapterOffers.isMoreClicked = false;
                    SystemController.getInstance(activity).showFilter(TabActivityMainHolder.tabHost, true);
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);

                    // The request path is "/" + offer id + "?languageId=" + language ID, e.g.
                    // offer 42 with language "2" gives "/42?languageId=2"; the "OFFERS_STORE" tag
                    // and the tapped position go with it.
                    holder.checkConnection(
                            new AsyncGetAppOffersDetails(activity, "/" + ActivityStoreOfferList.arrOffers.get(adapterPos).getOffer_id() + "?languageId=" + langId, "OFFERS_STORE", adapterPos));
                    // After the request is handed off, the search bar goes from invisible to gone,
                    // so it no longer takes layout space either.
                    TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
                    SystemController.getInstance(activity).hideKeyboard(activity);

                }
            });
        }

    }

    /**
     * Counts every item in the shared list, including a last one that may render as the loading
     * row.
     */
    @Override
    public int getItemCount() {
        return ActivityStoreOfferList.arrOffers.size();
    }

    /**
     * Looks up the card views once by ID, so binding does not search the layout again;
     * checkConnection comes from BaseViewHolder.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView tvTitle;
        private GlobalTextView daysLeft;
        private AppCompatImageView background;
        private AppCompatTextView tvName;
        private ImageView customerLogo;
        private CardView storeLogoLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            background = (AppCompatImageView) itemView.findViewById(R.id.background);
            customerLogo = (ImageView) itemView.findViewById(R.id.customer_logo);

            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            daysLeft = (GlobalTextView) itemView.findViewById(R.id.daysLeft);
            tvName = (AppCompatTextView) itemView.findViewById(R.id.tvName);

            storeLogoLayout = (CardView) itemView.findViewById(R.id.store_logo_layout);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
        }
    }
}
