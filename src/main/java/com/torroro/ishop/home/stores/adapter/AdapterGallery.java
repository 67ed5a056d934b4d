/*
 * Grid adapter for gallery images read from the static ActivityGallery.arrItems. Each cell loads
 * an item's logo through Utils.loadImageWithCache, passing a progress bar. A tap opens
 * ActivityScaledImage with the tapped position and the source marker GRID.
 */
package com.torroro.ishop.home.stores.adapter;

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
import com.torroro.ishop.home.stores.activity.ActivityGallery;
import com.torroro.ishop.home.stores.activity.ActivityScaledImage;

public class AdapterGallery extends BaseAdapter {

    Activity activity;

    public AdapterGallery(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Count and items come straight from ActivityGallery.arrItems, so that list must be filled
        // before the grid is shown, and the adapter notified after it changes.
        return ActivityGallery.arrItems.size();
    }

    @Override
    public Object getItem(int i) {
        return ActivityGallery.arrItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // New cells inflate row_gallery and keep their views in a holder tag so recycled cells
            // can reuse them.
            view= View.inflate(activity,R.layout.row_gallery,null);
            holder.ivImageURL=view.findViewById(R.id.ivIMGURL);
            holder.pBar=view.findViewById(R.id.pBar);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }
        if(position ==0 ) view.invalidate();
        // When the list is empty, no image is loaded.
        if (ActivityGallery.arrItems.size() > 0) {
            Utils.loadImageWithCache(this.activity, ActivityGallery.arrItems.get(position).getLogo(), holder.ivImageURL , holder.pBar);



        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(activity, ActivityScaledImage.class);
                    // The position is sent as a string, so position 3 becomes "3" and the
                    // receiving screen must parse it.
                    intent.putExtra("POSITION", position + "");
                    intent.putExtra("FROM", "GRID");
                    activity.startActivity(intent);

                }
                catch (Exception e) {
                }
            }
        });
        return  view;
    }
    public class ViewHolder {
        private ImageView ivImageURL;
        private TextView tvNumber;
        private ProgressBar pBar;

    }
}
