/*
 * Shows a dialog where the user picks a start and an end time inside one day period, and reports
 * the pair as 12-hour strings through OnTimeFromToPickerDialogClickListener. The constructor turns
 * the period's "hh:mm a" strings or its all-day flag into hour and minute bounds. onCreate builds
 * hour pickers that span only those hours and minute pickers for 0 to 59, and shows the "from"
 * pane or the "to" pane at one time. Value listeners record each selection. Done checks the
 * selections against each other and against the bounds before calling the listener and dismissing.
 */
package com.torroro.ishop.calendar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import pelveto.db.DBController2;
import pelveto.interfaces.OnTimeFromToPickerDialogClickListener;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.TranslationsKeys;
import pelveto.utils.Utils;

import com.torroro.ishop.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeFromToPickerDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    private DatePickerDialog.OnDateSetListener listener;

    private int daysOfMonth = 31;
    private Calendar calendar;
    private TextView doneTextView;
    private TextView cancelTextView;
    private TextView timeFromTitleTextView;
    private TextView timeToTitleTextView;
    private TextView dateRangeTextView;
    private NumberPicker hourFromPicker;
    private NumberPicker minuteFromPicker;
    private NumberPicker hourToPicker;
    private NumberPicker minuteToPicker;
    private LinearLayout timeFromHolderLinear;
    private LinearLayout timeToHolderLinear;
    private EventObject.DayPeriodObject dayPeriodObject;

    /**
     * Hour selections are reset to -1 by handleHourPicker, and -1 means the user has not moved
     * that hour picker yet. Each value listener stores the picker value, which is the hour of day
     * because the pickers' min and max are hour numbers.
     */
    private int selectedHourFrom = 1;
    private int selectedHourTo = 1;
    private int selectedMinuteFrom = 0;
    private int selectedMinuteTo = 0;

    /**
     * Allowed range of the period in 24-hour terms, filled by handleEventDate; branches it does
     * not enter leave these at 0.
     */
    private int maxHour = 0;
    private int minHour = 0;
    private int maxMinute = 0;
    private int minMinute = 0;
    /**
     * type selects which pane handleViewsVisibility shows: typeFrom (0) or typeTo (1).
     */
    private int typeFrom = 0;
    private int typeTo = 1;
    private int type = typeFrom;

    private OnTimeFromToPickerDialogClickListener onTimeFromToPickerDialogClickListener;

    /**
     * setDefaultValues must run before handleEventDate, so that bounds a branch does not set start
     * at 0. No views exist yet; they are looked up later in onCreate.
     */
    public TimeFromToPickerDialog(Context context, Activity activity, EventObject.DayPeriodObject dayPeriodObject, OnTimeFromToPickerDialogClickListener onTimeFromToPickerDialogClickListener) {
        super(context);
        this.activity = activity;
        this.onTimeFromToPickerDialogClickListener = onTimeFromToPickerDialogClickListener;
        calendar = Calendar.getInstance();
        this.dayPeriodObject = dayPeriodObject;
        setDefaultValues();
        handleEventDate();
    }

    private void setDefaultValues() {
        selectedHourFrom = 1;
        selectedHourTo = 1;
        selectedMinuteFrom = 0;
        selectedMinuteTo = 0;

        maxHour = 0;
        minHour = 0;
        maxMinute = 0;
        minMinute = 0;
        typeFrom = 0;
        typeTo = 1;
        type = typeFrom;
    }

    /**
     * Derives minHour/minMinute and maxHour/maxMinute from the period. For example, timeFrom
     * "09:30 AM" and timeTo "05:15 PM" give 9:30 to 17:15.
     */
    private void handleEventDate() {
        try {
            // An all-day period allows hours 1 through 24 and every minute.
            if (dayPeriodObject.isAllTheDay) {
                minHour = 1;
                maxHour = 24;
                minMinute = 0;
                maxMinute = 59;
            } else if (!Utils.isNullOrEmpty(dayPeriodObject.timeFrom)
                    && !Utils.isNullOrEmpty(dayPeriodObject.timeTo)) {
                // Locale.US keeps the AM/PM marker parseable whatever the device language is.
                // HOUR_OF_DAY converts to 24-hour form, so "02:30 PM" becomes hour 14, minute 30.
                SimpleDateFormat format12 = new SimpleDateFormat("hh:mm a", Locale.US);

                Date dateFrom = format12.parse(dayPeriodObject.timeFrom);
                Date dateTo = format12.parse(dayPeriodObject.timeTo);
                assert dateFrom != null;
                assert dateTo != null;
                Calendar cl = Calendar.getInstance();
                cl.setTimeInMillis(dateFrom.getTime());
                minHour = cl.get(Calendar.HOUR_OF_DAY);
                minMinute = cl.get(Calendar.MINUTE);
                cl.setTimeInMillis(dateTo.getTime());
                maxHour = cl.get(Calendar.HOUR_OF_DAY);
                maxMinute = cl.get(Calendar.MINUTE);
            } else if (!Utils.isNullOrEmpty(dayPeriodObject.timeFrom) && Utils.isNullOrEmpty(dayPeriodObject.timeTo)) {
                // With only a start time, bounds are set only when toTimeFromAnotherDate is
                // present; the end is then open to 24:59. Otherwise every bound stays 0.
                if (!Utils.isNullOrEmpty(dayPeriodObject.toTimeFromAnotherDate)) {
                    SimpleDateFormat format12 = new SimpleDateFormat("hh:mm a", Locale.US);

                    Date dateFrom = format12.parse(dayPeriodObject.timeFrom);
                    assert dateFrom != null;
                    Calendar cl = Calendar.getInstance();
                    cl.setTimeInMillis(dateFrom.getTime());
                    minHour = cl.get(Calendar.HOUR_OF_DAY);
                    minMinute = cl.get(Calendar.MINUTE);
                    maxHour = 24;
                    maxMinute = 59;
                }
            } else if (Utils.isNullOrEmpty(dayPeriodObject.timeFrom) && !Utils.isNullOrEmpty(dayPeriodObject.timeTo)) {
                SimpleDateFormat format12 = new SimpleDateFormat("hh:mm a", Locale.US);

                Date dateTo = format12.parse(dayPeriodObject.timeTo);
                assert dateTo != null;
                Calendar cl = Calendar.getInstance();
                minMinute = 0;
                selectedMinuteFrom = 0;
                cl.setTimeInMillis(dateTo.getTime());
                maxHour = cl.get(Calendar.HOUR_OF_DAY);
                maxMinute = cl.get(Calendar.MINUTE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views are looked up in init before any step that touches them, so this order must hold. The
     * hour pickers are filled before the initial pane is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.time_from_to_picker);
        // The back key and outside taps do not close the dialog; only Done (after validation) and
        // Cancel do.
        this.setCancelable(false);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
        setUpDynamic();
        makeAnimationOnViews();
        handleHourPicker();
        setListeners();
        handleViewsVisibility();
        // The header shows the allowed range, for example "9:30 AM - 5:15 PM", or the all-day
        // translation.
        if (dayPeriodObject.isAllTheDay) {
            dateRangeTextView.setText(DBController2.getInstance().getTranslation("calendarAllTheDay"));
        } else {
            dateRangeTextView.setText(Utils.convertHourFrom24To12(minHour, minMinute) + " - " + Utils.convertHourFrom24To12(maxHour, maxMinute));
        }
    }

    private void init() {
        doneTextView = (TextView) findViewById(R.id.tv_done);
        cancelTextView = (TextView) findViewById(R.id.tv_cancel);
        timeFromTitleTextView = (TextView) findViewById(R.id.tv_time_from_title);
        timeToTitleTextView = (TextView) findViewById(R.id.tv_time_to_title);
        dateRangeTextView = (TextView) findViewById(R.id.tv_date_range);
        hourFromPicker = (NumberPicker) findViewById(R.id.hour_from);
        minuteFromPicker = (NumberPicker) findViewById(R.id.minute_from);
        hourToPicker = (NumberPicker) findViewById(R.id.hour_to);
        minuteToPicker = (NumberPicker) findViewById(R.id.minute_to);
        timeFromHolderLinear = (LinearLayout) findViewById(R.id.ll_time_from_holder);
        timeToHolderLinear = (LinearLayout) findViewById(R.id.ll_time_to_holder);
    }

    private void setUpDynamic() {
        Utils.setTintPrimaryColor(doneTextView);
    }

    private void setListeners() {
        doneTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        timeFromTitleTextView.setOnClickListener(this);
        timeToTitleTextView.setOnClickListener(this);
        // These listeners keep the selected* fields in step with the pickers, and Done validates
        // those fields. A picker that is never moved keeps its field at the value handleHourPicker
        // left.
        hourFromPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                selectedHourFrom = i1;
            }
        });
        hourToPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                selectedHourTo = i1;

            }
        });
        minuteFromPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                selectedMinuteFrom = i1;

            }
        });
        minuteToPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                selectedMinuteTo = i1;

            }
        });
    }

    private void makeAnimationOnViews() {
        AnimationsUtils.showDialogAnimation(findViewById(R.id.cv_holder), AnimationsUtils.durationShort, null);
    }

    /**
     * Builds one label per hour from minHour to maxHour, so the label array length equals the
     * picker range. For example, hours 9 to 17 give 9 labels, "9 AM" through "5 PM", with 13 shown
     * as "1 PM".
     */
    private void handleHourPicker() {
        final String[] labelsMinutes = new String[60];
        List<String> labelsList = new ArrayList<>();

        for (int i = minHour; i <= maxHour; i++) {
            if (i < 12) {
                if (i == 0) {
                    labelsList.add("12 AM");
                } else {
                    labelsList.add(i + " AM");
                }
            } else {
                if (i == 12) {
                    labelsList.add("12 PM");
                } else {
                    labelsList.add((i - 12) + " PM");
                }
            }
        }
        final String[] labelsHours = new String[labelsList.size()];
        for (int i = 0; i < labelsList.size(); i++) {
            labelsHours[i] = labelsList.get(i);
        }

        // Marks both hour selections as untouched, and onClick's Done branch reacts to this -1.
        int selectedIndex = -1;

        selectedHourFrom = selectedIndex;
        selectedHourTo = selectedIndex;
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                labelsMinutes[i] = "0" + i;
            } else {
                labelsMinutes[i] = String.valueOf(i);
            }
        }

        // Displayed values are set on all four pickers before their ranges. Each picker's value
        // then indexes into its labels, with minHour mapping to the first label.
        hourFromPicker.setDisplayedValues(labelsHours);
        minuteFromPicker.setDisplayedValues(labelsMinutes);
        hourToPicker.setDisplayedValues(labelsHours);
        minuteToPicker.setDisplayedValues(labelsMinutes);

        hourFromPicker.setMinValue(minHour);
        hourFromPicker.setMaxValue(maxHour);
        hourToPicker.setMinValue(minHour);
        hourToPicker.setMaxValue(maxHour);
        minuteFromPicker.setMinValue(0);
        minuteFromPicker.setMaxValue(labelsMinutes.length - 1);
        minuteToPicker.setMinValue(0);
        minuteToPicker.setMaxValue(labelsMinutes.length - 1);
    }

    /**
     * Shows only the active pane. The active title is drawn bold at full opacity and the other at
     * half opacity.
     */
    private void handleViewsVisibility() {
        if (type == typeFrom) {
            timeToHolderLinear.setVisibility(View.GONE);
            timeFromHolderLinear.setVisibility(View.VISIBLE);
            timeFromTitleTextView.setAlpha(1);
            timeFromTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            timeToTitleTextView.setAlpha(0.5f);
            timeToTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            timeToHolderLinear.setVisibility(View.VISIBLE);
            timeFromHolderLinear.setVisibility(View.GONE);
            timeFromTitleTextView.setAlpha(0.5f);
            timeFromTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            timeToTitleTextView.setAlpha(1);
            timeToTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Done walks through several steps, and more than one tap may be needed. If only the "to" hour
     * was moved, "from" defaults to minHour. If the "to" hour is still untouched, it is set to
     * minHour, the "to" pane is shown and the user is prompted instead of submitting. For example,
     * with a 9 to 17 range, picking from hour 10 and tapping Done twice without touching "to" ends
     * in the end-must-be-bigger message, because 10 is greater than 9.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_done:
                if (selectedHourFrom == -1) {
                    if (selectedHourTo != -1) {
                        selectedHourFrom = minHour;
                    }
                }
                if (selectedHourTo == -1) {
                    selectedHourTo = minHour;
                    type = typeTo;
                    handleViewsVisibility();
                    Toast.makeText(getContext(), DBController2.getInstance().getTranslation(TranslationsKeys.SelectTimeTo), Toast.LENGTH_LONG).show();
                } else {
                    // Equal hours need a strictly larger end minute, so 10:30 to 10:30 is rejected
                    // just like an earlier end hour.
                    if (selectedHourFrom == selectedHourTo && selectedMinuteFrom >= selectedMinuteTo) {
                        Toast.makeText(getContext(), DBController2.getInstance().getTranslation(TranslationsKeys.EndTimeMustBeBigger), Toast.LENGTH_LONG).show();
                    } else if (selectedHourFrom > selectedHourTo) {
                        Toast.makeText(getContext(), DBController2.getInstance().getTranslation(TranslationsKeys.EndTimeMustBeBigger), Toast.LENGTH_LONG).show();
                    } else {
                        // Minute bounds matter only at the boundary hours. With the range 9:30 to
                        // 17:15, a start of 9:20 or an end of 17:40 is invalid, but 10:05 is
                        // accepted.
                        boolean invalidFromTime = false;
                        if (selectedHourFrom == minHour && selectedMinuteFrom < minMinute) {
                            invalidFromTime = true;
                        }
                        boolean invalidToTime = false;
                        if (selectedHourTo == maxHour && selectedMinuteTo > maxMinute) {
                            invalidToTime = true;
                        }

                        if (invalidToTime || invalidFromTime) {
                            Toast.makeText(getContext(), DBController2.getInstance().getTranslation(TranslationsKeys.InvalidDate), Toast.LENGTH_LONG).show();
                        } else {
                            // The reported strings read the pickers' current values directly
                            // rather than the selected* fields. The period object is passed back
                            // unchanged.
                            onTimeFromToPickerDialogClickListener.onPositiveButtonClicked(
                                    Utils.convertHourFrom24To12(hourFromPicker.getValue(), minuteFromPicker.getValue()),
                                    Utils.convertHourFrom24To12(hourToPicker.getValue(), minuteToPicker.getValue()), dayPeriodObject);
                            dismiss();
                        }
                    }
                }
                break;
            case R.id.tv_cancel:
                // Cancel closes without calling the listener.
                dismiss();
                break;
            case R.id.tv_time_from_title:
                type = typeFrom;
                handleViewsVisibility();
                break;
            case R.id.tv_time_to_title:
                type = typeTo;
                handleViewsVisibility();
                break;
        }
    }
}
