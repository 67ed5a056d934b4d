/*
 * Shows store offers in a ListView, reading every row from the static list
 * FragmentStoresOffers.arrOffers, so that list must be filled before the list view asks for rows.
 * getCount, getItem and getView all index that same list, so a row always matches its count and
 * item. getView inflates a new row_offers layout on each call and fills it with the offer's title,
 * customer name and days until expiry. It then loads the logo through Utils.loadImageWithCache
 * together with the row's progress bar. Tapping a row hides the tab search bar and starts
 * AsyncGetAppOffersDetails for that offer, using the language id read once when the adapter was
 * built.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.fragment.FragmentStoresOffers;
import com.torroro.ishop.offers.async.AsyncGetAppOffersDetails;
import com.torroro.ishop.offers.classes.ClassOffers;

import java.util.ArrayList;

public class AdapterStoreOffers extends BaseAdapter {

    private Activity activity;
    /**
     * Read from SystemController once in the constructor and reused in every details request, so a
     * later language change shows up only in a new adapter.
     */
    private String languageID;

    public AdapterStoreOffers(Activity activity, ArrayList<ClassOffers> arrOffer) {
        this.activity = activity;
        languageID = SystemController.getInstance(activity).getLanguageID();
    }

    @Override
    public int getCount() {
        return FragmentStoresOffers.arrOffers.size();
    }

    @Override
    public Object getItem(int position) {
        return FragmentStoresOffers.arrOffers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        private ImageView ivIMGURL;
        private ImageView ivIMGURLRound;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvDaysLeft;
        private LinearLayout llSplitter;
        private ProgressBar pBar;
        private ImageView ivCustomerLogo;
    }

    /**
     * The row view is always inflated anew rather than taken from convertView, and any exception
     * while binding is caught. If inflation itself fails, the convertView passed in is returned
     * unchanged.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh = new ViewHolder();
        try {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_offers, null);
            vh.ivIMGURL = (ImageView) convertView.findViewById(R.id.ivIMGURL);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.tvDaysLeft = (TextView) convertView.findViewById(R.id.tvLeftDays);
            vh.llSplitter = (LinearLayout) convertView.findViewById(R.id.llSplitter);
            vh.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);

            vh.tvTitle.setText(FragmentStoresOffers.arrOffers.get(position).getTitle());
            // Appending "" hands setText a String, so a null customer name is displayed as the
            // text "null".
            vh.tvName.setText(FragmentStoresOffers.arrOffers.get(position).getCustomer_name() + "");
            // The expiry count is followed by a space and the localized suffix, e.g. 5 and "days
            // left" gives "5 days left".
            vh.tvDaysLeft.setText(FragmentStoresOffers.arrOffers.get(position).getExpire_in() + " " + FragmentStoresOffers.ccDaysLeft); //days left
            vh.tvTitle.setTextColor(Color.WHITE);
            vh.tvName.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);
            vh.tvDaysLeft.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);

            vh.tvTitle.setTypeface(null, Typeface.BOLD);

            Utils.loadImageWithCache(activity, FragmentStoresOffers.arrOffers.get(position).getLogo(), vh.ivIMGURL, vh.pBar);

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    // The request path is "/", the offer id, then "?languageId=" and the language
                    // id, e.g. offer 42 with language 1 gives "/42?languageId=1". The bound
                    // position is passed along with "HOMEOFFERS". Running on THREAD_POOL_EXECUTOR
                    // lets this task run beside other AsyncTasks instead of waiting on the default
                    // serial queue.
                    new AsyncGetAppOffersDetails(activity, "/" + FragmentStoresOffers.arrOffers.get(position).getOffer_id() + "?languageId=" + languageID, "HOMEOFFERS", position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
        } catch (Exception ex) {
            Log.v("", "");
        }
        return convertView;
    }
}
