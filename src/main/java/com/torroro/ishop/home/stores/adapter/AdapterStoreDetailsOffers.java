/*
 * Shows a store's offers from the static list ActivityStoreOfferList.arrOffers, with a title, a
 * days-left line and a cached logo in each row. Rows are recycled through a ViewHolder kept in the
 * view's tag. A tap starts AsyncGetAppOffersDetails for that offer, using the language id that was
 * read when the adapter was built.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreOfferList;
import com.torroro.ishop.offers.async.AsyncGetAppOffersDetails;
import com.torroro.ishop.offers.classes.ClassOffers;

import java.util.ArrayList;

public class AdapterStoreDetailsOffers extends BaseAdapter {
    private Activity activity;
    private String languageID;

    public AdapterStoreDetailsOffers(Activity activity, ArrayList<ClassOffers> arrOffers) {
        this.activity = activity;
        // Read once at construction, so every request this adapter makes uses the same language
        // id.
        languageID = SystemController.getInstance(activity).getLanguageID();
    }

    public int getCount() {
        return ActivityStoreOfferList.arrOffers.size();
    }

    public Object getItem(int position) {
        return ActivityStoreOfferList.arrOffers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {
            // Inflation, view lookup and fonts happen only for a new row, and a recycled row gets
            // its holder back from the tag and skips that work.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = activity.getLayoutInflater();
                convertView = inflater.inflate(R.layout.row_storedetails_offers, null);
                holder.ivIMGURL = (ImageView) convertView.findViewById(R.id.ivIMGURL);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.tvDaysLeft = (TextView) convertView.findViewById(R.id.tvLeftDays);
                holder.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);
                holder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
                holder.tvDaysLeft.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvTitle.setText(ActivityStoreOfferList.arrOffers.get(position).getTitle());
            // The expiry number and the ccDaysLeft label are joined by a space, so an expire_in of
            // 5 shows "5", a space, then the label.
            holder.tvDaysLeft.setText(ActivityStoreOfferList.arrOffers.get(position).getExpire_in() + " " + ActivityStoreOfferList.ccDaysLeft);
            Utils.loadImageWithCache(activity,ActivityStoreOfferList.arrOffers.get(position).getLogo(),holder.ivIMGURL,holder.pBar);
            // The listener is replaced on every bind because it captures position; without that, a
            // recycled row would open the offer it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The request path is "/" plus the offer id plus the language query, so
                        // offer 42 with language 1 gives "/42?languageId=1". The thread pool
                        // executor lets the task run alongside other AsyncTasks instead of waiting
                        // behind them.
                        new AsyncGetAppOffersDetails(activity, "/" + ActivityStoreOfferList.arrOffers.get(position).getOffer_id() + "?languageId=" + languageID, "HOMESTOREDETAILS",position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });

        } catch (Exception e) {
            Log.v("", "");
        }
        return convertView;
    }

    public class ViewHolder {
        private ImageView ivIMGURLRound;
        private TextView tvDaysLeft;
        private TextView tvTitle;
        private ImageView ivIMGURL;
        private ProgressBar pBar;
        private LinearLayout llSplitter;
    }
}
