/*
 * Shows a store's events from the static ActivityStoreEventList.arrEvents, with a title, a
 * formatted start date, a going count and a cached logo in each row, all in white text. A tap
 * hides the main search bar, clears ActivityStoreDetails.isCreated and, when the device is online,
 * requests the event's details with AsyncGetAppEventDetails. When offline it shows the
 * no-connection view on the event list screen and wires that view's try-again button to repeat the
 * tap, so connectivity is checked again on each retry.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.events.async.AsyncGetAppEventDetails;
import com.torroro.ishop.events.classes.ClassEvents;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventList;

import java.util.ArrayList;

public class AdapterStoreEvents extends BaseAdapter {
    public static boolean isMoreClicked;
    private Activity activity;
    String attendees;
    private String languageID;
    public AdapterStoreEvents(Activity activity, ArrayList<ClassEvents> arrEvents) {
        this.activity = activity;
        languageID = SystemController.getInstance(activity).getLanguageID();
        // The translated label for people going is fetched once here and reused for every row.
        attendees = DBController2.getInstance().getTranslation("goingPeople");
    }

    public int getCount() {
        return ActivityStoreEventList.arrEvents.size();
    }

    public Object getItem(int position) {
        return ActivityStoreEventList.arrEvents.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = activity.getLayoutInflater();
                convertView = inflater.inflate(R.layout.row_events, null);
                holder.ivIMGURL = (ImageView) convertView.findViewById(R.id.ivIMGURL);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.tvCalender = (TextView) convertView.findViewById(R.id.tvCalender);
                holder.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);
                holder.tvAttendees = (TextView) convertView.findViewById(R.id.tvAttendees);
                // White text and fonts are set only when a row is inflated, because they are the
                // same for every item.
                holder.tvTitle.setTextColor(Color.WHITE);
                holder.tvCalender.setTextColor(Color.WHITE);
                holder.tvAttendees.setTextColor(Color.WHITE);
                holder.tvCalender.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
                holder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                holder.tvAttendees.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvTitle.setText(ActivityStoreEventList.arrEvents.get(position).getTitle());
            holder.tvCalender.setText(SystemController.getInstance(activity).dateSplitter("" + ActivityStoreEventList.arrEvents.get(position).getStart_date()));
            // The going count and the label are joined by a space, so a total of 12 shows "12", a
            // space, then the label.
            holder.tvAttendees.setText(ActivityStoreEventList.arrEvents.get(position).getTotal_going() + " " + attendees);
            Utils.loadImageWithCache(activity, ActivityStoreEventList.arrEvents.get(position).getLogo(), holder.ivIMGURL, holder.pBar);
            // A final copy of the reassigned convertView parameter, so that the retry listener can
            // refer to this row's view.
            final View finalConvertView = convertView;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // INVISIBLE hides the search bar but keeps the space it takes up in the
                    // layout.
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    ActivityStoreDetails.isCreated = false;
                    // Calling with false hides the error view, as the retry handler also does.
                    // Here it runs before the connectivity check, so an error view left from an
                    // earlier offline tap does not stay up.
                    SystemController.getInstance(activity).showNoconnectionError(ActivityStoreEventList.llMain, ActivityStoreEventList.llFeilds, false, 0.08f, 0.9f);

                    if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                        new AsyncGetAppEventDetails(activity, "" + ActivityStoreEventList.arrEvents.get(position).getEvent_id(), "storedetails", position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        SystemController.getInstance(activity).showNoconnectionError(ActivityStoreEventList.llMain, ActivityStoreEventList.llFeilds, true, 0.08f, 0.9f);
                        // The try-again button's listener is replaced on every offline tap, so it
                        // repeats the tap on whichever row was tapped last.
                        TextView tvTryAgain = (TextView) ActivityStoreEventList.llMain.findViewById(R.id.tvTryAgain);
                        // Retry re-runs this row's click once the error view is hidden
                        tvTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemController.getInstance(activity).showNoconnectionError(ActivityStoreEventList.llMain, ActivityStoreEventList.llFeilds, false, 0.08f, 0.9f);
                                // performClick fires whatever listener the view holds at that
                                // moment, and if the view was recycled in the meantime, that is
                                // the listener of the row it now shows.
                                finalConvertView.performClick();
                            }
                        });
                    }

                    // The keyboard is hidden after either branch, online or offline.
                    SystemController.getInstance(activity).hideKeyboard(activity);
                }
            });
        } catch (Exception e) {
            Log.v("", "");
        }
        return convertView;
    }

    public class ViewHolder {
        private ImageView ivIMGURL;
        private TextView tvTitle;
        private TextView tvCalender;
        private TextView tvAttendees;
        private ProgressBar pBar;
    }
}
