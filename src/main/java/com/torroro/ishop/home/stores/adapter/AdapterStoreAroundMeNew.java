/*
 * List adapter that shows the names of nearby stores, read from the static
 * ActivityStoreDetails.arrAround. Each row shows one name in black, and tapping the name opens
 * ActivityStoresArroundMe with the row's index as an int extra.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.activity.ActivityStoresArroundMe;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsAroundMe;

import java.util.ArrayList;

public class AdapterStoreAroundMeNew extends BaseAdapter {


    private Activity activity;
    private Location myLocation;

    public AdapterStoreAroundMeNew(Activity activity, ArrayList<ClassStoreDetailsAroundMe> arrArround) {
        this.activity = activity;

    }

    @Override
    public int getCount() {
        // Count and items come from ActivityStoreDetails.arrAround, which must be filled before
        // the list is shown.
        return ActivityStoreDetails.arrAround.size();
    }

    @Override
    public Object getItem(int Position) {
        return ActivityStoreDetails.arrAround.get(Position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int Position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        try {
            // Every call inflates a fresh row, so convertView is not reused and the holder is not
            // stored as a tag.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.row_arroundme_new, null);
            holder.tvName = convertView.findViewById(R.id.tvArroundMeName);
            holder.tvName.setText(ActivityStoreDetails.arrAround.get(Position).getName());
            // 0xFF000000 is fully opaque black, applied to every row.
            holder.tvName.setTextColor(0xFF000000);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Only the name text opens the next screen; the row's own listener above has an empty
            // body.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(activity, ActivityStoresArroundMe.class);
                        // Sent as an int extra under "position", so the fourth row sends 3.
                        intent.putExtra("position",Position);
                        activity.startActivity(intent);
                    }
                    catch (Exception e) {
                    }
                }
            });
        }
        catch (Exception e) {
            Log.v("", "");
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView tvName;
    }
}
