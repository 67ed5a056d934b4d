/*
 * Lists reservation models as RecyclerView rows. Each row shows the customer name, the booking
 * time, the party size followed by the translated word "person", and a reformatted date, and the
 * service line is always hidden. Every row loads the same logo URL through Picasso and hides its
 * progress bar once loading ends, whether it succeeds or fails. Date text is expected in the
 * year-month-day form that ReservationModel produces.
 */
package com.torroro.ishop.booking.restaurants.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;

import com.torroro.ishop.R;
import com.torroro.ishop.booking.models.ReservationModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RReservationAdapter extends RecyclerView.Adapter<RReservationAdapter.ViewHolder> {

    private ArrayList<ReservationModel> myBookings;
    /**
     * One logo URL shared by every row.
     */
    private String logo;

    public RReservationAdapter(ArrayList<ReservationModel> myBookings, String logo) {
        this.myBookings = myBookings;
        this.logo = logo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_booking_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(myBookings.get(position).getCustomerName());
        holder.time.setText(myBookings.get(position).getBookingTime());
        holder.persons.setText(myBookings.get(position).getNumberOfPeople() + " " + DBController2.getInstance().getTranslation("person"));
        // Converts the model's year-month-day text into a display form, for example month 03 and
        // day 05 become "Mar 05," followed by the year.
        holder.date.setText(changeDateFormat(myBookings.get(position).getBookingDate()));
        // This layout is shared with other booking lists, and restaurant rows have no service to
        // show.
        holder.service.setVisibility(View.GONE);

        // Both callbacks hide the spinner, so it never stays visible after a failed load.
        Picasso.with(holder.logo.getContext()).load(logo).into(holder.logo, new Callback() {
            @Override
            public void onSuccess() {
                holder.pBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                holder.pBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getItemCount() {
        return myBookings.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView logo;
        private TextView title, time, date, service, persons;

        private ProgressBar pBar;

        public ViewHolder(View itemView) {
            super(itemView);

            logo = (CircleImageView) itemView.findViewById(R.id.logo);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            date = (TextView) itemView.findViewById(R.id.date);
            service = (TextView) itemView.findViewById(R.id.service);
            persons = (TextView) itemView.findViewById(R.id.persons);

            pBar = (ProgressBar) itemView.findViewById(R.id.pBar);
        }
    }

    /**
     * Parses with the pattern yyyy-MM-dd and reprints with MMM dd,yyyy, so there is no space after
     * the comma. The US locale fixes English month names regardless of the device language.
     * Unparseable text yields a single space, so the date view is still set rather than left
     * stale.
     */
    private String changeDateFormat(String date) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat format2 = new SimpleDateFormat("MMM dd,yyyy", Locale.US);
        try {
            Date dt = format1.parse(date);
            return format2.format(dt) + "";
        } catch (ParseException e) {
            e.printStackTrace();
            return " ";
        }
    }
}
