/*
 * Shows the events held in the static list ActivityStoreEventList.arrEvents as RecyclerView rows.
 * Every callback reads that list by position instead of keeping its own copy, so any change to the
 * list changes what the adapter reports. getItemViewType marks the last element as a loading row
 * (type 300) unless that element reports isFooter(), and onBindViewHolder leaves that row unbound.
 * Each event row shows a title, store name, distance and a start or end date, loads two images,
 * and on tap opens NewEventDetailsActivity with the event's ids.
 */
package com.torroro.ishop.events.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventList;
import com.torroro.ishop.newevent.NewEventDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AdapterEventsRecycler1 extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, to read preferences and fonts, and to start the details activity with
     * its transition.
     */
    private Activity activity;
    private String attendees;
    private boolean isFooter;

    public AdapterEventsRecycler1(Activity activity) {
        this.activity = activity;
        attendees = DBController2.getInstance().getTranslation("goingPeople");
    }

    @Override
    public int getItemViewType(int position) {

        // isFooter is reset on every call and set only when type 300 is returned, so it reflects
        // the most recent position asked about.
        isFooter = false;
        // Position 0 always gets the normal row type, even when it is also the last element.
        if (position == 0) {
            return 200;
        }
        // With 11 elements, position 10 returns 300 unless that element's isFooter() is true, in
        // which case it is a normal row.
        if (ActivityStoreEventList.arrEvents.size() - 1 == position && !ActivityStoreEventList.arrEvents.get(position).isFooter()) {
            isFooter = true;
            return 300;
        }
        return 200;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Type 300 gets the loading layout and every other type returned by getItemViewType gets
        // the event row layout. All types are wrapped in the same ViewHolder, whose lookups may
        // find nothing in the loading layout.
        if (viewType == 100)
            itemView = LayoutInflater.from(activity).inflate(R.layout.new_design_events_header, parent, false);

        else if (viewType == 300)
            itemView = LayoutInflater.from(activity).inflate(R.layout.row_loading, parent, false);
        else itemView = LayoutInflater.from(activity).inflate(R.layout.new_design_row_events, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,  int position) {
        // Binding is skipped for the loading footer.
        if (viewHolder.getItemViewType() == 300)
            return;
        // The default preferences supply the distance unit key shown after the distance.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.date.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        holder.storeNameTextView.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        String title = ActivityStoreEventList.arrEvents.get(position).getTitle();

        holder.title.setText(title);


        // A null customer name is written as an empty string so that a recycled row does not keep
        // the previous event's store name.
        if (ActivityStoreEventList.arrEvents.get(position).getCustomer_name() != null) {
            String customer_name = ActivityStoreEventList.arrEvents.get(position).getCustomer_name();
            holder.storeNameTextView.setText(customer_name);
        } else
            holder.storeNameTextView.setText("");


        // %.1f rounds to one decimal in the default locale, so 3.46 becomes "3.5", or "3,5" where
        // a comma is the decimal mark. The unit key from SelectedDistanceUnit, "km" when unset,
        // goes through the translation table.
        String res = String.format("%.1f", ActivityStoreEventList.arrEvents.get(position).getDistance());
        holder.distanceTextView.setText(res + " " + DBController2.getInstance().getTranslation(preferences.getString("SelectedDistanceUnit", "km")));

        try {
            Calendar cal1 = Calendar.getInstance();
            // The ".000Z" suffix is matched as literal text, not as a zone, so the start date is
            // read in UTC explicitly.
            SimpleDateFormat dfS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.ENGLISH);
            dfS.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A start date that does not match the pattern throws here, and all date handling
            // below is skipped.
            Date date = dfS.parse(ActivityStoreEventList.arrEvents.get(position).getStart_date());
            cal1.setTime(date);

            // cal2 holds the current time, the reference for deciding whether the event has
            // already started.
            Calendar cal2 = Calendar.getInstance();


            boolean isLessThanToday = false;
            Date dfEnd;
            SimpleDateFormat abbrev = new SimpleDateFormat("dd-MM-yyyy");
            // Once the start has passed, the row shows the end date under the "endDate" label;
            // otherwise it shows the start date under "starts". Either way, dateSplitter's result
            // is parsed as dd-MM-yyyy, so only the day is kept.
            if (cal1.getTime()
                    .getTime() < cal2.getTime().getTime()) {
                holder.textView_lableDate_event.setText(DBController2.getInstance().getTranslation("endDate"));
                isLessThanToday = true;
                dfEnd = abbrev.parse(SystemController.getInstance(activity).dateSplitter(ActivityStoreEventList.arrEvents.get(position).getEnd_date()));
            } else {
                holder.textView_lableDate_event.setText(DBController2.getInstance().getTranslation("starts"));
                dfEnd = abbrev.parse(SystemController.getInstance(activity).dateSplitter(ActivityStoreEventList.arrEvents.get(position).getStart_date()));
            }

            SimpleDateFormat sdf;

            // The year is added only for a started event whose end year is later than the current
            // year, which gives the "MMM dd, yyyy" pattern. Upcoming events always show month and
            // day only, with month names in the default locale.
            if (cal1.getTime()
                    .getTime() < cal2.getTime().getTime()) {
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                if (currentYear < SystemController.getYear(ActivityStoreEventList.arrEvents.get(position).getEnd_date())) {
                    sdf = new SimpleDateFormat("MMM dd, yyyy");
                } else {
                    sdf = new SimpleDateFormat("MMM dd");
                }
            } else {
                sdf = new SimpleDateFormat("MMM dd");
            }
            // Only started events check the end year; an upcoming event always shows its start
            // date.
            if (isLessThanToday) {
                // Years 2999 and 3000 mark events without a real end date
                if (SystemController.getYear(ActivityStoreEventList.arrEvents.get(position).getEnd_date()) == 2999 || SystemController.getYear(ActivityStoreEventList.arrEvents.get(position).getEnd_date()) == 3000) {
                    // All three date views are hidden together, and both other branches make them
                    // visible again, because the holder may be recycled from a hidden row.
                    holder.date.setVisibility(View.GONE);
                    holder.newDate.setVisibility(View.GONE);
                    holder.textView_lableDate_event.setVisibility(View.GONE);
                } else {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.newDate.setVisibility(View.VISIBLE);
                    holder.textView_lableDate_event.setVisibility(View.VISIBLE);
                    holder.date.setText(sdf.format(dfEnd));
                    holder.newDate.setText(sdf.format(dfEnd).replace(" ", " "));
                }
            } else {
                holder.date.setVisibility(View.VISIBLE);
                holder.newDate.setVisibility(View.VISIBLE);
                holder.textView_lableDate_event.setVisibility(View.VISIBLE);
                holder.date.setText(sdf.format(dfEnd));
                holder.newDate.setText(sdf.format(dfEnd).replace(" ", " "));
            }
        } catch (Exception e) {
            // A parse or lookup failure is only logged, so the date views are not updated, while
            // the images and the click handler below are still bound.
            e.printStackTrace();

        }
        // The customer logo loads as a circle without a progress bar; the cover image uses the
        // row's progress bar.
        Utils.loadImageAsCircle(activity, ActivityStoreEventList.arrEvents.get(position).getCustomerLogoUrl(), holder.customerLogo, null);
        Utils.loadImageWithCache(activity, ActivityStoreEventList.arrEvents.get(position).getLogo(), holder.image, holder.pBar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured in onBindViewHolder,
                // because rows can move after binding. NO_POSITION means the row is no longer part
                // of the adapter's data, and the click is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Intent i = new Intent(activity, NewEventDetailsActivity.class);
                    i.putExtra("eventId", ActivityStoreEventList.arrEvents.get(position).getEvent_id());
                    // The customer id is sent as a String, so the receiver must read it as a
                    // string extra.
                    i.putExtra("customerId", String.valueOf(ActivityStoreEventList.arrEvents.get(position).getCustomer_id()));
                    i.putExtra("customerName", ActivityStoreEventList.arrEvents.get(position).getCustomer_name());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The names "logo" and "cover" must match the transition names of views in
                        // the destination for the shared-element animation to link them.
                        Pair<View, String> p1 = Pair.create((View) holder.customerLogo, "logo");
                        Pair<View, String> p2 = Pair.create((View) holder.image, "cover");


                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, p1, p2);
                        activity.startActivity(i, options.toBundle());
                    } else {
                        // Scene transitions need Lollipop or later, so older versions start the
                        // activity without animation.
                        activity.startActivity(i);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count includes the trailing element that getItemViewType turns into the loading row.
        return ActivityStoreEventList.arrEvents.size();
    }

    /**
     * Serves both row types. Views are looked up once here and reused whenever the row is
     * recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image, customerLogo;
        private ProgressBar pBar;
        private TextView date;
        private AppCompatTextView newDate, title, textView_lableDate_event;
        private TextView storeNameTextView, distanceTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            customerLogo = (ImageView) itemView.findViewById(R.id.customer_logo);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (AppCompatTextView) itemView.findViewById(R.id.title);
            date = (TextView) itemView.findViewById(R.id.date);
            pBar = (ProgressBar) itemView.findViewById(R.id.pBar);
            newDate = (AppCompatTextView) itemView.findViewById(R.id.newDate);
            textView_lableDate_event = (AppCompatTextView) itemView.findViewById(R.id.textView_lableDate_event);
            storeNameTextView = (TextView) itemView.findViewById(R.id.tv_store_name);
            distanceTextView = (TextView) itemView.findViewById(R.id.tv_discount);

        }
    }
}
