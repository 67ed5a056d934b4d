/*
 * Binds one calendar Event, whose data must be an EventObject.DayPeriodObject, to a list row:
 * customer name, event name, a color stripe chosen by type, and a time text. The cancel control
 * shows only when the screen type is "EventGoingDialog", and its clicks reach the listener with
 * the row's adapter position.
 */
package com.torroro.ishop.calendar;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.github.sundeepk.compactcalendarview.domain.Event;

public class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView storeNameTextView, dateTextView, eventNameTextView;
    private View colorView;
    private LinearLayout cancelEventLinear;
    private int AllEventsColor, MyEventColor, BookingColor;
    private String screenType;
    private OnItemClickListener onItemClickListener;

    /**
     * The three colors are fixed per holder; views are looked up first because the visibility and
     * listener steps use them.
     */
    public EventViewHolder(@NonNull View itemView, int allEventColor, int myEventColor,
                           int bookingColor, String screenType,final OnItemClickListener onItemClickListener) {
        super(itemView);
        this.AllEventsColor = allEventColor;
        this.MyEventColor = myEventColor;
        this.BookingColor = bookingColor;
        this.screenType = screenType;
        this.onItemClickListener=onItemClickListener;
        init(itemView);
        handleVisibility();
        setListeners();
    }

    private void setListeners() {
       cancelEventLinear.setOnClickListener(this);
    }

    private void init(View view) {
        storeNameTextView = view.findViewById(R.id.tv_store_name);
        dateTextView = view.findViewById(R.id.tv_date);
        eventNameTextView = view.findViewById(R.id.tv_event_name);
        colorView = view.findViewById(R.id.view_color);
        cancelEventLinear = view.findViewById(R.id.ll_cancel_event);
    }

    private void handleVisibility() {
        if (screenType.equals("EventGoingDialog")) {
            cancelEventLinear.setVisibility(View.VISIBLE);
        } else {
            cancelEventLinear.setVisibility(View.GONE);
        }
    }

    public void setData(Event event) {
        EventObject.DayPeriodObject dayPeriodObject = (EventObject.DayPeriodObject) event.getData();
        // Every label falls back to "-" when its text is null or empty.
        if (!Utils.isNullOrEmpty(dayPeriodObject.customerName))
            storeNameTextView.setText(dayPeriodObject.customerName);
        else
            storeNameTextView.setText("-");
        // A set eventName wins; otherwise type "booking" shows a translated label and any other
        // type shows "-".
        if (!Utils.isNullOrEmpty(dayPeriodObject.eventName))
            eventNameTextView.setText(dayPeriodObject.eventName);
        else if (!Utils.isNullOrEmpty(dayPeriodObject.type)) {
            if (dayPeriodObject.type.equals("booking"))
                eventNameTextView
                        .setText(DBController2.getInstance().getTranslation("calendarHaveBooking"));
            else
                eventNameTextView.setText("-");
        } else
            eventNameTextView.setText("-");


        // Type matching is exact and case-sensitive; any other value, or none, leaves the stripe
        // transparent.
        if (!Utils.isNullOrEmpty(dayPeriodObject.type)) {
            if (dayPeriodObject.type.equals("allEvent"))
                colorView.setBackgroundColor(AllEventsColor);
            else if (dayPeriodObject.type.equals("myEvent"))
                colorView.setBackgroundColor(MyEventColor);
            else if (dayPeriodObject.type.equals("booking"))
                colorView.setBackgroundColor(BookingColor);
            else
                colorView.setBackgroundColor(Color.TRANSPARENT);
        } else
            colorView.setBackgroundColor(Color.TRANSPARENT);

        // The first case that applies wins: all-day flag, both times, a start plus an end on
        // another date, or only an end with a translated start-of-day prefix. Example: timeFrom
        // "09:00", empty timeTo and a set toTimeFromAnotherDate give "09:00 - " followed by that
        // parsed date; a start with nothing after it matches no case and shows "-".
        String dateStr = "";
        if (dayPeriodObject.isAllTheDay)
            dateStr = DBController2.getInstance().getTranslation("calendarAllTheDay");
        else if (!Utils.isNullOrEmpty(dayPeriodObject.timeFrom) && !Utils.isNullOrEmpty(dayPeriodObject.timeTo))
            dateStr = dayPeriodObject.timeFrom + " - " + dayPeriodObject.timeTo;
        else if (!Utils.isNullOrEmpty(dayPeriodObject.timeFrom) && Utils.isNullOrEmpty(dayPeriodObject.timeTo)
                && !Utils.isNullOrEmpty(dayPeriodObject.toTimeFromAnotherDate))
            dateStr = dayPeriodObject.timeFrom + " - " + Utils.parseDateToCalendarT(dayPeriodObject.toTimeFromAnotherDate);
        else if (Utils.isNullOrEmpty(dayPeriodObject.timeFrom) && !Utils.isNullOrEmpty(dayPeriodObject.timeTo))
            dateStr =
                    DBController2.getInstance().getTranslation("calendarFromStartOfTheDay") + " - " + dayPeriodObject.timeTo;

        if (!Utils.isNullOrEmpty(dateStr))
            dateTextView.setText(dateStr);
        else
            dateTextView.setText("-");
    }


    @Override
    public void onClick(View v) {
        // getAdapterPosition can be RecyclerView.NO_POSITION while the list is changing; the
        // adapter ignores that case.
        onItemClickListener.onItemClick(v,getAdapterPosition());
    }
}
