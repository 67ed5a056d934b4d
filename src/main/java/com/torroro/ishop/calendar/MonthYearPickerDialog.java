/*
 * Dialog with three number pickers for day, month and year that opens on the current date and
 * reports the chosen values to an OnMonthYearPickerDialogClickListener. onCreate looks up the
 * views, wires the buttons, animates the card in and then sets up the pickers, whose change
 * listeners keep the day picker's maximum equal to the length of the selected month. Done passes
 * year, month and day, in that order, to onPositiveButtonClicked, and Cancel calls
 * onNegativeButtonClicked. Back and outside touches can't cancel it and it never dismisses itself,
 * so the listener has to dismiss it.
 */
package com.torroro.ishop.calendar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import pelveto.interfaces.OnMonthYearPickerDialogClickListener;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;

import java.util.Calendar;
import java.util.Objects;

public class MonthYearPickerDialog extends Dialog implements View.OnClickListener {
    private TextView doneTextView;
    private TextView cancelTextView;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker yearPicker;
    private Calendar calendar;
    public static final String MONTH_KEY = "monthValue";
    public static final String DAY_KEY = "dayValue";
    public static final String YEAR_KEY = "yearValue";
    /**
     * Starts at 31; handlePicker sets it to the length of the initial month.
     */
    private int daysOfMonth = 31;
    private DatePickerDialog.OnDateSetListener listener;
    /**
     * Preset picker values; -1 means none is set, and handlePicker then falls back to the current
     * date.
     */
    private int monthVal = -1;
    private int dayVal = -1;
    private int yearVal = -1;
    public Activity activity;
    private OnMonthYearPickerDialogClickListener onMonthYearPickerDialogClickListener;

    public MonthYearPickerDialog(Context context, Activity activity, OnMonthYearPickerDialogClickListener onMonthYearPickerDialogClickListener) {
        super(context);
        this.activity = activity;
        this.onMonthYearPickerDialogClickListener = onMonthYearPickerDialogClickListener;
        // Reference date for the pickers, taken once at construction.
        calendar = Calendar.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title must be requested before setContentView to take effect.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.month_year_picker);
        setCancelable(false);
        // A transparent full-width window lets only the layout's own card show.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        init();
        setUpDynamic();
        setListeners();
        makeAnimationOnViews();
        handlePicker();
    }

    private void init() {
        doneTextView = findViewById(R.id.tv_done);
        cancelTextView = findViewById(R.id.tv_cancel);
        monthPicker = findViewById(R.id.picker_month);
        yearPicker = findViewById(R.id.picker_year);
        dayPicker = findViewById(R.id.picker_day);
    }

    private void setUpDynamic() {
        Utils.setTintPrimaryColor(doneTextView);
    }

    private void setListeners() {
        doneTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    private void makeAnimationOnViews() {
        AnimationsUtils.showDialogAnimation(findViewById(R.id.cv_holder), AnimationsUtils.durationShort, null);
    }

    /**
     * Months run 1 to 12 with short labels; the day maximum starts as the length of the selected
     * month in the preset or current year.
     */
    private void handlePicker() {
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        if (monthVal != -1) {
            monthPicker.setValue(monthVal);
        } else {
            monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        }
        monthPicker.setDisplayedValues(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec"});

        dayPicker.setMinValue(1);
        daysOfMonth = getDaysInMonth(yearVal != -1 ? yearVal : calendar.get(Calendar.YEAR), monthPicker.getValue());
        dayPicker.setMaxValue(daysOfMonth);
        if (dayVal != -1) {
            dayPicker.setValue(dayVal);
        } else {
            dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Shrinking the max clamps a larger selected day down to it. February gets 28 or 29
                // by the selected year.
                switch (newVal) {
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        daysOfMonth = 30;
                        dayPicker.setMaxValue(daysOfMonth);
                        break;
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        daysOfMonth = 31;
                        dayPicker.setMaxValue(daysOfMonth);
                        break;
                    case 2:
                        daysOfMonth = getDaysInMonth(yearPicker.getValue(), newVal);
                        dayPicker.setMaxValue(daysOfMonth);
                        break;
                }
            }
        });

        // For current year Y the year picker spans Y-99 to Y+100, 200 values with 200 labels;
        // label i shows year Y-99+i, except the lowest, which reads '---'.
        int maxYear = calendar.get(Calendar.YEAR) + 100;
        int minYear = calendar.get(Calendar.YEAR) - 100;
        String[] items = new String[maxYear - minYear];
        int currentYearValue = minYear + 1;
        for (int i = 0; i < items.length; i++) {
            if (i == 0) {
                items[i] = "---";
            } else {
                items[i] = " " + currentYearValue;
            }
            currentYearValue = currentYearValue + 1;
        }
        Log.i("", "onCreateDialog: " + items.length);
        yearPicker.setMinValue(minYear + 1);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setDisplayedValues(items);
        if (yearVal != -1) {
            yearPicker.setValue(yearVal);
        } else {
            yearPicker.setValue(calendar.get(Calendar.YEAR));
        }

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                try {
                    // Only February depends on the year, so only then is the day max recomputed
                    // for the selected year.
                    if (monthPicker.getValue() == 2) {
                        daysOfMonth = getDaysInMonth(picker.getValue(), 2);
                        dayPicker.setMaxValue(daysOfMonth);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A year counts as leap when it has more than 365 days; the calendar's other fields keep
     * today's values.
     */
    public static boolean isLeapYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        return (calendar.getActualMaximum(Calendar.DAY_OF_YEAR) > 365);
    }

    /**
     * clear() resets every field, so only the year, the zero-based month and day 1 are set;
     * getActualMaximum then gives the month's length, 29 for February in a leap year and 28
     * otherwise.
     */
    private static int getDaysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View view) {
        // Values are read at tap time and passed in year, month, day order to match the listener's
        // parameters.
        switch (view.getId()) {
            case R.id.tv_done:
                onMonthYearPickerDialogClickListener.onPositiveButtonClicked(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                break;
            case R.id.tv_cancel:
                onMonthYearPickerDialogClickListener.onNegativeButtonClicked();
                break;
        }
    }
}
