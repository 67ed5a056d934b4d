/*
 * Holds the Events shown as rows and creates an EventViewHolder for each, registering itself as
 * every holder's click listener. Rows can be replaced or appended in bulk, replaced by date one at
 * a time, or removed through a row's cancel control, and getSelectedList exposes the backing list
 * itself.
 */
package com.torroro.ishop.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;

import com.torroro.ishop.R;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.util.ArrayList;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventViewHolder> implements OnItemClickListener {
    private List<Event> eventsList = new ArrayList<>();
    private int AllEventsColor, MyEventColor, BookingColor;
    private String screenType = "CalendarScreen";

    public EventsAdapter(int allEventsColor, int myEventColor, int bookingColor, String screenType) {
        this.AllEventsColor = allEventsColor;
        this.MyEventColor = myEventColor;
        this.BookingColor = bookingColor;
        this.screenType = screenType;
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event_calendar, parent, false);

        return new EventViewHolder(view, AllEventsColor, MyEventColor, BookingColor, screenType,this);
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        holder.setData(eventsList.get(position));
    }

    @Override
    public int getItemCount() {
        return eventsList.size();
    }

    /**
     * With isAppend false the rows are replaced; either way all rows are redrawn.
     */
    public void updateList(List<Event> eventList, boolean isAppend) {
        if (!isAppend)
            this.eventsList.clear();
        this.eventsList.addAll(eventList);
        notifyDataSetChanged();
    }

    public void clearList(){
        this.eventsList.clear();
        notifyDataSetChanged();
    }

    // Replaces any event on the same date with the new one.
    public void addNewGoingEvent(Event event){
        EventObject.DayPeriodObject dayPeriodObject=(EventObject.DayPeriodObject)event.getData();
        for(int i=0;i<eventsList.size();i++){
            // The new event's date must not be null. Stepping i back after a removal rechecks the
            // item that shifted into slot i: with dates A, B, A and a new A, both A rows go and
            // the list ends B, A.
            if(dayPeriodObject.date.equals(((EventObject.DayPeriodObject)eventsList.get(i).getData()).date)){
                eventsList.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }

        eventsList.add(event);
        notifyItemInserted(eventsList.size() - 1);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks on the cancel control with a valid position remove a row.
        if(view.getId()==R.id.ll_cancel_event && position != RecyclerView.NO_POSITION){
            eventsList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<Event> getSelectedList(){
        return eventsList;
    }
}
