/*
 * Lets the user pick a booking time for one day from the slots in a list of Schedule objects, and
 * broadcasts the choice. Incoming broadcasts carry a day id, a schedule list or an "H:mm" time,
 * and either rebuild the pickers through init or select a time. init calls parseTimes to group the
 * day's times per hour, then refills the hour, minute and am/pm pickers. Picker moves arrive in
 * onValueChange, and both paths end in dataChange, which sends hour, minute and am/pm index as
 * CHANGE_TAB_DATA. The view is inflated once in onCreate, where the receivers are registered, and
 * onDestroy unregisters them.
 */
package com.torroro.ishop.newbooking.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.system.SystemController;
import pelveto.system.customview.ValuePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.booking.Schedule;
import com.torroro.ishop.model.booking.TimeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TimeFragment extends BaseFragment implements ValuePicker.OnValueChangeListener {

    @BindView(R.id.hours_picker)
    ValuePicker hoursPicker;
    @BindView(R.id.minutes_picker)
    ValuePicker minutesPicker;
    @BindView(R.id.am_pm_picker)
    ValuePicker amPmPicker;

    @BindView(R.id.circle_view)
    AppCompatTextView circleView;

    @BindView(R.id.circle_view1)
    AppCompatTextView circleView1;

    @BindView(R.id.circle_view2)
    AppCompatTextView circleView2;

    /**
     * Minute strings shown by minutesPicker for the current hour; onValueChange reads the chosen
     * one back by index.
     */
    private List<String> hourMinutes = new ArrayList<>();
    private List<Integer> minutes = new ArrayList<>();
    private List<Integer> hours = new ArrayList<>();
    /**
     * Hour groups from parseTimes; index i here is read together with index i of uniqueHours and
     * of the hours picker.
     */
    private List<TimeModel> times = new ArrayList<>();
    /**
     * Sorted distinct values of hours, e.g. [9, 9, 10] gives [9, 10]; null until the first init.
     */
    private List<Integer> uniqueHours;
    private View view;
    private int dayId;
    private ArrayList<Schedule> data;

    /**
     * Selection sent by dataChange; hour keeps the value from the time string, so "14:30" stores
     * 14 and am/pm is sent separately.
     */
    private int hour;
    private int minute;

    /**
     * Reloads the pickers for a new day using the schedule list already held in data.
     */
    private BroadcastReceiver CHANGE_DAY_ID = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dayId = intent.getExtras().getInt("dayId");
            init();
        }
    };

    private BroadcastReceiver UPDATE_TIME = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dayId = intent.getExtras().getInt("dayId");
            data = intent.getExtras().getParcelableArrayList("data");
            init();
        }
    };

    /**
     * Moves the pickers to an "H:mm" time when that hour exists for the day, then broadcasts the
     * selection even if nothing matched; a null time only re-sends the current values.
     */
    private BroadcastReceiver CHANGE_TIME = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String time = intent.getExtras().getString("time");
            List<String> result = null;

            if (time != null) {
                // Example: "14:30" with uniqueHours [9, 14] matches index 1, so hour is 14, the
                // minutes come from times.get(1), am/pm becomes 1 and the hours picker moves to 1.
                // A time without ':' makes substring throw.
                for (int i = 0; i < uniqueHours.size(); i++) {
                    if (Integer.parseInt(time.substring(0, time.indexOf(":"))) == uniqueHours.get(i)) {
                        hour = uniqueHours.get(i);
                        result = getMinutesList(times.get(i));
                        hourMinutes.clear();
                        hourMinutes.addAll(result);
                        minutesPicker.setItems(hourMinutes);
                        minute = times.get(i).getMinutes().get(0);

                        if ((hour - 12) < 0) {
                            amPmPicker.setSelection(0);
                        } else {
                            amPmPicker.setSelection(1);
                        }

                        hoursPicker.setSelection(i);
                        break;
                    }

                }

                // Minutes compare as integers, so "10:05" matches the item "5"; if no minute
                // matches, minute stays at the hour's first minute.
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        if (Integer.parseInt(time.substring(time.indexOf(":") + 1, time.length())) == Integer.parseInt(result.get(i))) {
                            minute = Integer.parseInt(result.get(i));
                            minutesPicker.setSelection(i);
                            break;
                        }
                    }
                }
            }
            dataChange();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflated here with no parent, so the views exist for a broadcast arriving before
        // onCreateView, which just returns this view.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_time, null);
        ButterKnife.bind(this, view);


        amPmPicker.setOnValuePickerListener(this);
        minutesPicker.setOnValuePickerListener(this);
        hoursPicker.setOnValuePickerListener(this);

        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out; each receiver is unregistered in
        // onDestroy.
        ContextCompat.registerReceiver(getActivity(), CHANGE_DAY_ID, new IntentFilter("CHANGE_DAY_ID"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), UPDATE_TIME, new IntentFilter("UPDATE_TIME"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), CHANGE_TIME, new IntentFilter("CHANGE_TIME"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The am/pm picker only mirrors the chosen hour, so it is not scrollable; an hour below 12
        // selects index 0, otherwise index 1.
        amPmPicker.setScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    @Override
    public void onValueChange(ValuePicker picker, int oldVal, String newVal) {
        if (picker == hoursPicker) {
            if (oldVal < uniqueHours.size()) {
                hour = uniqueHours.get(oldVal);
                if ((hour - 12) < 0) {
                    amPmPicker.setSelection(0);
                } else {
                    amPmPicker.setSelection(1);
                }
                hourMinutes.clear();
                hourMinutes.addAll(getMinutesList(times.get(oldVal)));
                minutesPicker.setItems(hourMinutes);
                minutesPicker.setSelection(0);
                minute = times.get(oldVal).getMinutes().get(0);
            }
        } else if (picker == minutesPicker) {
            minute = Integer.parseInt(hourMinutes.get(oldVal));
        }

        dataChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(CHANGE_DAY_ID);
        getActivity().unregisterReceiver(CHANGE_TIME);
        getActivity().unregisterReceiver(UPDATE_TIME);
    }

    /**
     * Rebuilds lists and pickers from data for dayId; parseTimes iterates data, so it must be set
     * first. With no times for the day, the pickers keep their items and nothing is broadcast.
     */
    private void init() {
        times.clear();
        hours.clear();
        minutes.clear();
        if (uniqueHours != null) {
            uniqueHours.clear();
        }

        parseTimes();

        // A HashSet drops duplicates and the sort restores order, e.g. [10, 9, 10] becomes [9,
        // 10].
        Set<Integer> hs = new HashSet<>();
        hs.addAll(hours);
        uniqueHours = new ArrayList<>(hs);
        Collections.sort(uniqueHours);

        circleView.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));
        circleView1.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));
        circleView2.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));


        List<String> amPmList = new ArrayList<>();
        amPmList.add(DBController2.getInstance().getTranslation("am"));
        amPmList.add(DBController2.getInstance().getTranslation("pm"));

        List<String> hourItems = getHours(times);
        if (hourItems.size() > 0) {
            this.hour = Integer.parseInt(hourItems.get(0));
            minute = times.get(0).getMinutes().get(0);
            hoursPicker.setItems(hourItems);

            hourMinutes.clear();
            hourMinutes.addAll(getMinutesList(times.get(0)));
            minutesPicker.setItems(hourMinutes);

            amPmPicker.setItems(amPmList);
            amPmPicker.setEnabled(false);
            if ((this.hour - 12) < 0) {
                amPmPicker.setSelection(0);
            } else {
                amPmPicker.setSelection(1);
            }
            dataChange();
        }

    }

    /**
     * Sends the selection as CHANGE_TAB_DATA with type 2; amPm is the selected index, 0 for am and
     * 1 for pm.
     */
    private void dataChange() {
        Intent intent = new Intent("CHANGE_TAB_DATA");
        intent.putExtra("type", 2);
        intent.putExtra("hours", hour);
        intent.putExtra("minutes", minute);
        intent.putExtra("amPm", amPmPicker.getSelectedIndex());

        getActivity().sendBroadcast(intent);
    }

    // Groups the "HH:mm" times of the selected day into one TimeModel per consecutive hour
    private void parseTimes() {
        // Only the first Schedule for dayId with a non-empty time list is used: empty ones are
        // skipped, and the loop breaks after grouping one. Each time is also added to hours and
        // minutes. Example: "09:00", "09:30", "10:15" gives hour 9 with [0, 30] and hour 10 with
        // [15]; in "09:00", "10:00", "09:30" the returning 9 starts a third group. A string
        // without ':' or with non-digits throws.
        List<Integer> cvMinutes = new ArrayList<>();
        int currentMinute;

        for (Schedule s : data) {
            if (s.getDayId() == dayId) {
                TimeModel ts = new TimeModel();
                ts.setDayId(s.getDayId());

                List<String> sTimes = s.getTimes();
                if (sTimes.size() == 0) continue;

                int previousHour = Integer.parseInt(sTimes.get(0).split(":")[0]);

                int cvHour;


                for (String time : sTimes) {
                    hours.add(Integer.parseInt(time.split(":")[0]));
                    minutes.add(Integer.parseInt(time.split(":")[1]));
                    cvHour = Integer.parseInt(time.split(":")[0]);
                    if (cvHour == previousHour) {
                        currentMinute = Integer.parseInt(time.split(":")[1]);
                        ts.setHour(cvHour);
                        cvMinutes.add(currentMinute);


                    } else {

                        // The finished group is stored and a fresh list started, so later minutes
                        // are not added to the stored one.
                        ts.setMinutes(cvMinutes);
                        times.add(ts);
                        cvMinutes = new ArrayList<>();
                        ts = new TimeModel();
                        cvMinutes.add(Integer.parseInt(time.split(":")[1]));


                    }


                    ts.setHour(cvHour);
                    previousHour = cvHour;


                }
                ts.setMinutes(cvMinutes);
                times.add(ts);
                break;
            }
        }


    }

    public List<String> getHours(List<TimeModel> list) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add("" + list.get(i).getHour());
        }
        return result;
    }

    public List<String> getMinutesList(TimeModel timeModel) {
        List<String> result = new ArrayList<>();
        // Leading zeros are lost: 5 becomes "5", not "05".
        for (int i = 0; i < timeModel.getMinutes().size(); i++) {
            result.add("" + timeModel.getMinutes().get(i));
        }
        return result;
    }
}
