/*
 * Lets the user pick a booking date. The calendar button starts CalendarActivity with the first
 * schedule date and the week days that have no schedule entry, and the chosen date returns in
 * onActivityResult. That date is broadcast as CHANGE_TAB_DATA with type 1, then as CHANGE_DAY_ID
 * carrying its day of the week. The schedule list comes from the fragment arguments under "data".
 */
package com.torroro.ishop.newbooking.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pelveto.fragmentTabs.BaseFragment;
import pelveto.system.dialog.CalendarActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;
import com.torroro.ishop.model.booking.Schedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DateFragment extends BaseFragment {

    private View view;
    /**
     * Starts with all seven day ids, each followed by a comma, and getDays removes ids from it in
     * place.
     */
    private String days = "1,2,3,4,5,6,7,";
    private String selectedDate;
    private ArrayList<Schedule> data;

    public DateFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated and bound here, before onCreateView, which only returns it.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_date,null);
        ButterKnife.bind(this,view);
        data = getArguments().getParcelableArrayList("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    @OnClick(R.id.calendar)
    public void showCalendar(){
        // data.get(0) needs at least one schedule entry, and request code 0 is what
        // onActivityResult receives back.
        startActivityForResult(new Intent(getContext(), CalendarActivity.class)
                .putExtra("days",getDays())
                .putExtra("date",data.get(0).getDate()),0);
    }

    // Days without a schedule entry, as a comma-separated list
    private String getDays() {
        // Removal works on whole "id," pieces, so schedules for days 2 and 5 turn "1,2,3,4,5,6,7,"
        // into "1,3,4,6,7,". The field keeps the result between calls.
        for (Schedule schedule : data) days = days.replaceAll(schedule.getDayId()+",","");
        return days;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (data != null) {
                selectedDate = data.getExtras().getString("selectedDate");

                if (selectedDate != null) {
                    dataChange();

                    try {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(selectedDate));
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. If the text does
                        // not parse as yyyy-MM-dd, the exception is swallowed and only
                        // CHANGE_TAB_DATA has been sent.
                        getActivity().sendBroadcast(new Intent("CHANGE_DAY_ID").putExtra("dayId", calendar.get(Calendar.DAY_OF_WEEK)));
                    }
                    catch (Exception e){
                    }
                }
            }
        }
    }

    public void dataChange(){
        Intent intent = new Intent("CHANGE_TAB_DATA");
        intent.putExtra("type", 1);
        intent.putExtra("date",selectedDate);
        getActivity().sendBroadcast(intent);
    }
}
