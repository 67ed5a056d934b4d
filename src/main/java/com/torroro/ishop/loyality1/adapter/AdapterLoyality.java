/*
 * Supplies the grid cells of ActivityLoyality's loyalty card and takes every value from that
 * activity's statics. arrNumbers gives the labels and count, objLoyality gives the used-stamp
 * count and the stamp image URL, and tvStampMe receives the stamp handler. Each cell shows its
 * label and, if already stamped, the stamp image. Binding a cell also wires the stamp button to
 * open a DialogPincodeConfirmation.
 */
package com.torroro.ishop.loyality1.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.loyality1.activity.ActivityLoyality;
import com.torroro.ishop.loyality1.dialog.DialogPincodeConfirmation;

public class AdapterLoyality extends BaseAdapter {

    Activity activity;

    public AdapterLoyality(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return ActivityLoyality.arrNumbers.size();
    }

    @Override
    public Object getItem(int position) {
        return ActivityLoyality.arrNumbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View vi = null;
        Log.v("Done", "" + ActivityLoyality.arrNumbers.size());
        Log.v("Done", "" + ActivityLoyality.objLoyality.getUsedBunch());
        // A recycled cell reuses the child views stored in its tag, so the view lookups happen
        // only when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            vi = View.inflate(activity, R.layout.row_loyality, null);
            holder.tvNumber = (TextView) vi.findViewById(R.id.tvNumber);
            holder.ivBunched = (ImageView) vi.findViewById(R.id.ivBunched);
            vi.setTag(holder);
        } else {
            vi = convertView;
            holder = (ViewHolder) vi.getTag();
        }

        holder.tvNumber.setText(ActivityLoyality.arrNumbers.get(position));


        // Cells before the used count are stamped. With usedBunch 3, positions 0–2 show the stamp
        // image and the rest hide it while keeping their space.
        if (position < ActivityLoyality.objLoyality.getUsedBunch()) {
            holder.ivBunched.setVisibility(View.VISIBLE);
            Utils.loadImageWithCache(activity, ActivityLoyality.objLoyality.getImageUrl(), holder.ivBunched, null);
        } else {
            holder.ivBunched.setVisibility(View.INVISIBLE);
        }


        // The cell at index usedBunch is the next one to stamp. Binding any cell installs the stamp
        // handler on the shared tvStampMe while a cell is left to stamp.
        if (ActivityLoyality.objLoyality.getUsedBunch() < ActivityLoyality.arrNumbers.size()) {
            // Every cell other than the next one to stamp loses any click listener on its own
            // view.
            if (ActivityLoyality.objLoyality.getUsedBunch() != position) {
                vi.setOnClickListener(null);
            }
            holder.tvNumber.setAlpha((float) 0.5);
            ActivityLoyality.tvStampMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ccAlert = DBController2.getInstance().getTranslation("alert");
                    String ccPleaseEnterPincode = DBController2.getInstance().getTranslation("enterPinCode");
                    String ccOK = DBController2.getInstance().getTranslation("oK");
                    String ccCancel = DBController2.getInstance().getTranslation("cancel");

                    boolean isLast=false;
                    // isLast is true when only the final "Free" cell remains. With 8 punches
                    // arrNumbers has 9 entries, so usedBunch 8 makes it true.
                    if(ActivityLoyality.objLoyality.getUsedBunch()==ActivityLoyality.arrNumbers.size()-1){
                        isLast=true;
                    }

                    new DialogPincodeConfirmation(activity, ccAlert, ccPleaseEnterPincode,
                            ccOK, ccCancel,isLast).show();
                }
            });
        } else {
            // Once every cell, including "Free", is stamped, this branch runs and binding no
            // longer installs the stamp handler.
            vi.setOnClickListener(null);
            if (holder.ivBunched.getVisibility() == View.VISIBLE) {
                holder.tvNumber.setAlpha((float) 0.5);
            } else {
                holder.tvNumber.setAlpha((float) 0.5);
            }
        }
        return vi;
    }

    public class ViewHolder {
        private TextView tvNumber;
        private ImageView ivBunched;
        private ProgressBar pBar;
    }
}
