/*
 * Supplies grid cells for an event image gallery, reading rows from the static list
 * ActivityEventGalleryImage.arrItems rather than from anything passed in. getView reuses cells
 * through a tagged ViewHolder and loads each item's logo with a spinner. Tapping a cell opens
 * ActivityScaledImage at that cell's position. The list must be filled before the grid asks for
 * its count, since getCount and getItem read it directly.
 */
package com.torroro.ishop.events.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.events.activity.ActivityEventGalleryImage;
import com.torroro.ishop.events.activity.ActivityScaledImage;

public class AdapterEventGallery extends BaseAdapter {

    Activity activity;
    public AdapterEventGallery(Activity activity) {
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return ActivityEventGalleryImage.arrItems.size();
    }

    @Override
    public Object getItem(int position) {
        return ActivityEventGalleryImage.arrItems.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        View rowView;
        // A new cell is inflated only when no view is offered for reuse; the holder is stored as
        // the view's tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            rowView = View.inflate(activity, R.layout.row_gallery, null);
            mViewHolder.ivImageURL=(ImageView)rowView.findViewById(R.id.ivIMGURL);
            mViewHolder.pBar=(ProgressBar)rowView.findViewById(R.id.pBar);
            rowView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }
        // With an empty list getCount is 0, so this check only matters if the list shrinks between
        // the count and the bind.
        if(ActivityEventGalleryImage.arrItems.size()>0)
        {
            Utils.loadImageWithCache(activity,
                    ActivityEventGalleryImage.arrItems.get(position).getLogo(),
                    mViewHolder.ivImageURL,
                    mViewHolder.pBar);
        }
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    Intent intent=new Intent(activity, ActivityScaledImage.class);
                    // The position is sent as a string (3 becomes "3"), and "GRID" tells the
                    // target screen where it was opened from.
                    intent.putExtra("POSITION",""+position);
                    intent.putExtra("FROM","GRID");
                    activity.startActivity(intent);
                } catch (Exception e) {
                }

            }
        });

        return rowView;
    }

    public class ViewHolder {
        private ImageView ivImageURL;
        private TextView tvNumber;
        private ProgressBar pBar;
    }
}
