/*
 * Binds FragmentEvents.arrEvents into a RecyclerView of event cards showing title, store name and
 * logo, distance, cover image and a start or end date, with a loading row at the end of the list.
 * getItemViewType picks body type 200 or loading type 300, and onCreateViewHolder inflates the
 * matching layout into the shared ViewHolder class. onBindViewHolder skips loading rows and fills
 * body rows. Events that have already started show a labelled end date, and the others a labelled
 * start date. A tap opens NewEventDetailsActivity for the event, with a shared-element transition
 * of logo and cover where the platform supports it.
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
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.newevent.NewEventDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AdapterEventsRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Translated "goingPeople" label, read once in the constructor.
     */
    private String attendees;

    public AdapterEventsRecycler(Activity activity) {
        this.activity = activity;
        attendees = DBController2.getInstance().getTranslation("goingPeople");
    }

    /**
     * Set by getItemViewType; onBindViewHolder goes by the bound holder's own view type.
     */
    private boolean isFooter;
    @Override
    public int getItemViewType(int position) {

        isFooter=false;
        // Position 0 is always a body row, even when it is also the last element.
        if (position == 0) return 200;

        // The last element becomes the loading row only when its isFooter() returns false. With 5
        // events, position 4 gets type 300 if that event's isFooter() is false, and 200 otherwise.
        if (FragmentEvents.arrEvents.size()-1 == position) {
            //last position, so maybe the footer view
            if(!FragmentEvents.arrEvents.get(position).isFooter()) {
                isFooter = true;
                return 300;
            }
        }

        return 200;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Type 100 selects the header layout, but getItemViewType above returns only 200 or 300.
        if(viewType==100) { //Header
            view = LayoutInflater.from(activity).inflate(R.layout.new_design_events_header, viewGroup, false);
        }
        else if(viewType==300){ //Footer
            view = LayoutInflater.from(activity).inflate(R.layout.row_loading, viewGroup, false);
        }
        else { //Body
            view = LayoutInflater.from(activity).inflate(R.layout.new_design_row_events, viewGroup, false);
        }
        // All layouts share one ViewHolder, and findViewById gives null for views a layout lacks;
        // loading rows are never bound, so their null fields are not touched.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        //Footer
        if(viewHolder.getItemViewType()==300)
            return;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        final ViewHolder holder = (ViewHolder) viewHolder;

        // Typefaces are applied again on every bind, since holders are reused across positions.
        holder.date.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        holder.storeNameTextView.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

        //else bind the data
        final String title = FragmentEvents.arrEvents.get(position).getTitle();
        holder.title.setText(title);
        // A null store name is shown as empty text, so a recycled holder does not keep the
        // previous event's name.
        if(FragmentEvents.arrEvents.get(position).getCustomer_name() != null) {
            final String storeName = FragmentEvents.arrEvents.get(position).getCustomer_name();
            holder.storeNameTextView.setText(storeName);
        }else{
            holder.storeNameTextView.setText("");
        }
        // The distance is rounded to one decimal in the default locale (3.46 gives "3.5"),
        // followed by the translation of the saved unit key, or of "km" when none is saved.
        final String discountPrice = String.format("%.1f", FragmentEvents.arrEvents.get(position).getDistance())+ " "+DBController2.getInstance().getTranslation(sharedPreferences.getString("SelectedDistanceUnit","km"));
        holder.distanceTextView.setText(discountPrice);

        try
        {
            Calendar startDateAsDate = Calendar.getInstance();
            // ".000Z" is matched as literal text, so only strings ending in exactly that parse,
            // and the time is read as UTC.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A start date in any other form makes parse throw, which goes to the catch below and
            // hides the date views.
            startDateAsDate.setTime(formatter.parse(FragmentEvents.arrEvents.get(position).getStart_date()));

            Date date = null;
            Calendar cal2 = Calendar.getInstance();
            int count = 0;
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");

            String startDate = null;

            // An event whose start is already past shows its end date under the "endDate" label;
            // count records this branch for the visibility choice below.
            if (startDateAsDate.getTime().getTime()< cal2.getTime().getTime()) {
                holder.textView_lableDate_event.setText(DBController2.getInstance().getTranslation("endDate"));
                startDate = SystemController.getInstance(activity).dateSplitter(FragmentEvents.arrEvents.get(position).getEnd_date());
                // df expects dateSplitter to return day-month-year joined by dashes; any other
                // form throws ParseException.
                date = df.parse(startDate);

                count = 1;
            } else {
                holder.textView_lableDate_event.setText(DBController2.getInstance().getTranslation("starts"));
                startDate = SystemController.getInstance(activity).dateSplitter(FragmentEvents.arrEvents.get(position).getStart_date());
                date = df.parse(startDate);
            }

            DateFormat sdf;
            // For an event already under way, the year is added only when the end date is in a
            // later calendar year than the current one. Month names follow the device's default
            // locale.
            if (startDateAsDate.getTime().getTime()< cal2.getTime().getTime()) {

                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                if(year < SystemController.getYear(FragmentEvents.arrEvents.get(position).getEnd_date()))
                    sdf = new SimpleDateFormat("MMM dd, yyyy");
                else
                    sdf = new SimpleDateFormat("MMM dd");

            } else
                sdf = new SimpleDateFormat("MMM dd");

            if (count == 1) {
                // end years 2999 and 3000 mark open-ended events, which show no date
                if (SystemController.getYear(FragmentEvents.arrEvents.get(position).getEnd_date()) == 2999 || SystemController.getYear(FragmentEvents.arrEvents.get(position).getEnd_date()) == 3000) {
                    holder.date.setVisibility(View.GONE);
                    holder.newDate.setVisibility(View.GONE);
                    holder.textView_lableDate_event.setVisibility(View.GONE);
                } else {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.newDate.setVisibility(View.VISIBLE);
                    holder.textView_lableDate_event.setVisibility(View.VISIBLE);
                    holder.date.setText(sdf.format(date));
                    String dateTime = sdf.format(date);
                    holder.newDate.setText(dateTime.replace(" "," "));

                }

            } else {
                holder.date.setVisibility(View.VISIBLE);
                holder.newDate.setVisibility(View.VISIBLE);
                holder.textView_lableDate_event.setVisibility(View.VISIBLE);
                holder.date.setText(sdf.format(date));
                String dateTime = sdf.format(date);
                holder.newDate.setText(dateTime.replace(" "," "));

            }

        }
        catch (Exception e){
            // After a failure, the date views are hidden.
            holder.date.setVisibility(View.GONE);
            holder.newDate.setVisibility(View.GONE);
            holder.textView_lableDate_event.setVisibility(View.GONE);
            e.printStackTrace();
        }

        Utils.loadImageAsCircle(activity, FragmentEvents.arrEvents.get(position).getCustomerLogoUrl(), holder.customerLogo,null);
        Utils.loadImageWithCache(activity, FragmentEvents.arrEvents.get(position).getLogo(), holder.image,holder.pBar);

        //Item on click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the position at click time, so items inserted or removed since binding
                // still map to the right event. A value of -1 (RecyclerView.NO_POSITION) means the
                // holder is no longer bound.
                final int arrayIndex = holder.getAdapterPosition();
                if(arrayIndex != -1) {
                    Intent intent = new Intent(activity, NewEventDetailsActivity.class);
                    intent.putExtra("eventId", FragmentEvents.arrEvents.get(arrayIndex).getEvent_id());
                    intent.putExtra("customerId", String.valueOf(FragmentEvents.arrEvents.get(arrayIndex).getCustomer_id()));
                    intent.putExtra("customerName", FragmentEvents.arrEvents.get(arrayIndex).getCustomer_name());
                    // Shared-element transitions need API 21; "logo" and "cover" must match the
                    // transition names in the details screen's layout.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Pair<View, String> p1 = Pair.create(holder.customerLogo, "logo");
                        Pair<View, String> p2 = Pair.create(holder.image, "cover");
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, p1, p2);
                        activity.startActivity(intent, options.toBundle());
                    } else {
                        activity.startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes the last element, even when that element is shown as the loading row.
        return FragmentEvents.arrEvents.size();
    }

    private Activity activity;

    /**
     * One holder type serves the body, header and loading layouts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView  image;
        private CircleImageView customerLogo;
        private TextView title, storeNameTextView, distanceTextView,date;
        private ProgressBar pBar;
        private AppCompatTextView newDate;
        private AppCompatTextView textView_lableDate_event;


        public ViewHolder(View itemView) {
            super(itemView);

            customerLogo=(CircleImageView)itemView.findViewById(R.id.customer_logo);
            image=(ImageView)itemView.findViewById(R.id.image);
            title = (TextView)itemView.findViewById(R.id.title);
            storeNameTextView = (TextView)itemView.findViewById(R.id.tv_store_name);
            distanceTextView = (TextView)itemView.findViewById(R.id.tv_discount);
            date=(TextView)itemView.findViewById(R.id.date);
            pBar = (ProgressBar)itemView.findViewById(R.id.pBar);
            newDate = (AppCompatTextView) itemView.findViewById(R.id.newDate);
            textView_lableDate_event = (AppCompatTextView) itemView.findViewById(R.id.textView_lableDate_event);

        }
    }
}
