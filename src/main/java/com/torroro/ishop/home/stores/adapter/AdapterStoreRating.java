/*
 * Lists a store's reviews in a ListView, taking every row from the first inner list of the static
 * ActivityStoreDetails.arrRating. That outer list must therefore hold at least one entry before
 * the list view is attached. Each call to getView inflates row_rating and fills it with the
 * author, text, formatted date and star rating. It sets the Aileron fonts that SystemController
 * supplies by file name. Clicks on the row and on the author name are captured but have no effect.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;

public class AdapterStoreRating extends BaseAdapter {

    private Activity activity;

    public AdapterStoreRating(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Only arrRating.get(0) is read, and this call sits outside any try, so an empty outer
        // list throws here rather than showing an empty list.
        return ActivityStoreDetails.arrRating.get(0).size();
    }

    @Override
    public Object getItem(int position) {
        return ActivityStoreDetails.arrRating.get(0).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        private TextView tvAouthor;
        private TextView tvText;
        private TextView tvDate;
        private RatingBar rbRating;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh = new ViewHolder();
        try {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_rating, null);
            vh.tvAouthor = (TextView) convertView.findViewById(R.id.tvAuthor);
            vh.tvText = (TextView) convertView.findViewById(R.id.tvText);
            vh.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            vh.rbRating = (RatingBar) convertView.findViewById(R.id.rbRating);

            vh.tvAouthor.setText(ActivityStoreDetails.arrRating.get(0).get(position).getAuthor_name());
            vh.tvText.setText(ActivityStoreDetails.arrRating.get(0).get(position).getText());
            // The raw time value passes through SystemController.dateSplitter before display, so
            // this row shows whatever format that method produces.
            vh.tvDate.setText(SystemController.getInstance(activity).dateSplitter(ActivityStoreDetails.arrRating.get(0).get(position).getTime()));
            // RatingBar takes a float, so the review's rating is cast before it is set.
            vh.rbRating.setRating((float) ActivityStoreDetails.arrRating.get(0).get(position).getRating());

            vh.tvAouthor.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
            vh.tvText.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
            vh.tvDate.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

            // An empty listener still makes the row clickable and consumes the tap, so touching a
            // review does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            vh.tvAouthor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } catch (Exception ex) {
            Log.v("", "");
        }
        return convertView;
    }
}
