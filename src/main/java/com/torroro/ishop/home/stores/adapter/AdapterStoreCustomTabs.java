/*
 * Binds the store's custom tabs, held in the static list ActivityStoreDetails.arrCustomTabs, to
 * list rows that show a name and a rounded icon. Tapping a tab's name logs an analytics event. It
 * then launches the Android app named by the entry, or opens that app's Play Store page when the
 * launch throws, or passes the entry's tab value to openWebsite when no package name is set. The
 * count, the items and every row read the static list directly, so it must be filled before the
 * list asks for rows.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class AdapterStoreCustomTabs extends BaseAdapter {
    private Activity activity;

    public AdapterStoreCustomTabs(Activity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return ActivityStoreDetails.arrCustomTabs.size();
    }

    public Object getItem(int position) {
        return ActivityStoreDetails.arrCustomTabs.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder and a newly inflated row are built on every call and convertView is not
        // reused, so each row binds its name, icon, font and listeners from scratch.
        ViewHolder holder = new ViewHolder();
        try {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.row_customtabs, null);
            holder.tvTabName = (TextView) convertView.findViewById(R.id.tvTabName);
            holder.tabIcon = (RoundedImageView) convertView.findViewById(R.id.ivCustomTab);
            holder.tvTabName.setText(ActivityStoreDetails.arrCustomTabs.get(position).getTabName());
            Picasso.with(activity).load(ActivityStoreDetails.arrCustomTabs.get(position).getTabIcon()).into(holder.tabIcon);
            holder.tvTabName.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
            // This empty listener makes the whole row take taps, so only a tap on the name text
            // starts any action.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.tvTabName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SystemController.getInstance(activity).gtmPushEvent(activity, "Store Details Click External Link", "External", ActivityStoreDetails.screenNameAbout, "", 0);
                        // A non-empty package name takes the app route, and an empty one sends the
                        // tab value to openWebsite.
                        if (ActivityStoreDetails.arrCustomTabs.get(position).getAndroidPackageName().length() > 0) {
                            try {
                                // For a package that isn't installed, the package manager returns
                                // a null intent, so startActivity throws and control moves to the
                                // catch below.
                                Intent exportBoxIntent = activity.getPackageManager().getLaunchIntentForPackage(ActivityStoreDetails.arrCustomTabs.get(position).getAndroidPackageName());
                                activity.startActivity(exportBoxIntent);
                            } catch (Exception e) {
                                // App not installed: open its Play Store page instead
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ActivityStoreDetails.arrCustomTabs.get(position).getAndroidPackageName()));
                                // NEW_TASK lets startActivity run from SharedData.context, which
                                // need not be an Activity.
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                SharedData.context.startActivity(intent2);
                            }
                        } else {
                            SystemController.getInstance(activity).openWebsite(ActivityStoreDetails.arrCustomTabs.get(position).getTabValue());
                        }
                    } catch (Exception ee) {

                    }
                }
            });

        } catch (Exception e) {
            Log.v("", "");
        }
        return convertView;
    }

    public class ViewHolder {
        private RoundedImageView tabIcon;
        private TextView tvTabName;
    }
}
