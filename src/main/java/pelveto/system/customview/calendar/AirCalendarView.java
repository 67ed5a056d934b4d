/*
 * A LinearLayout that builds its header and day grid in code and rebuilds the whole grid on every
 * change: paging, a preset range and each tap all end in render. The selection lives in start and
 * end, which onDayClick and setDayCount write and render reads to colour cells. today is fixed
 * once, when the view is created, and is the base of both the page offset and the disabled days.
 * init must create the views before render can draw, which is why render returns early while
 * llDays is null.
 */
package pelveto.system.customview.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import pelveto.system.customview.calendar.bean.DateRange;

/**
 * A month calendar for picking a date range: the first tap picks the start day, the next tap on a
 * later day the end (a tap before the start moves the start). Days before today cannot be picked.
 * Arrows page between months; getPageNumber is the page shown, counted in months from the current
 * one. Each pick is reported to the OnSelectedDayListener (end is null while only the start is
 * picked). isFirst set to true makes the next tap start a new range.
 */
public class AirCalendarView extends LinearLayout {

    /**
     * Static, so one flag is shared by every calendar in the process. onDayClick clears it after a
     * pick, and a caller sets it back to true to make the next tap begin a fresh range.
     */
    public static boolean isFirst = true;

    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_IN_RANGE = Color.parseColor("#BBDEFB");
    private static final int COLOR_DISABLED = Color.parseColor("#BDBDBD");

    /**
     * Today at midnight, from DateRange. Cells are built from it and are also at midnight, so
     * before keeps today pickable while earlier days are disabled. It is never refreshed, so a
     * view kept past midnight still treats the old day as today.
     */
    private final Calendar today = new DateRange(false, 0).getToDay();
    /**
     * The current range. end stays null until a later day is tapped, and both are null until the
     * first pick or setDayCount.
     */
    private Calendar start;
    private Calendar end;
    /**
     * Months ahead of today's month. setPageNumber clamps it at 0, so the calendar never pages
     * back before the current month.
     */
    private int pageNumber = 0;
    private OnSelectedDayListener listener;

    private TextView tvSubTitle;
    private TextView tvMonth;
    private LinearLayout llDays;

    public interface OnSelectedDayListener {
        void onDaySelected(Calendar start, Calendar end);
    }

    public AirCalendarView(Context context) {
        super(context);
        init();
    }

    public AirCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        tvSubTitle = new TextView(getContext());
        tvSubTitle.setGravity(Gravity.CENTER);
        tvSubTitle.setPadding(0, 16, 0, 16);
        addView(tvSubTitle);

        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        TextView tvPrevious = headerButton("<");
        tvPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first page the previous arrow does nothing, which also skips a needless
                // rebuild.
                if (pageNumber > 0) setPageNumber(pageNumber - 1);
            }
        });
        tvMonth = new TextView(getContext());
        tvMonth.setGravity(Gravity.CENTER);
        TextView tvNext = headerButton(">");
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPageNumber(pageNumber + 1);
            }
        });
        header.addView(tvPrevious);
        // Width 0 with weight 1 lets the month title take all the space left between the two
        // arrows.
        header.addView(tvMonth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(tvNext);
        addView(header);

        llDays = new LinearLayout(getContext());
        llDays.setOrientation(VERTICAL);
        addView(llDays);
        render();
    }

    private TextView headerButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(32, 16, 32, 16);
        return button;
    }

    public void setPageNumber(int pageNumber) {
        // Negative pages become 0; for example, setPageNumber(-2) shows the current month.
        this.pageNumber = Math.max(0, pageNumber);
        render();
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Preselects the range from startDate (yyyy-MM-dd; today when empty or unreadable) to
     * dayCount days after it (only the start when dayCount is 0 or less).
     */
    public void setDayCount(int dayCount, String startDate) {
        // A clone, so setTime and add below never change today itself.
        start = (Calendar) today.clone();
        if (startDate != null && startDate.length() > 0) {
            try {
                // Parsing a bare date gives midnight in the default time zone, which matches
                // today, so the day comparisons in render see whole days.
                start.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(startDate));
            } catch (ParseException ignored) {
                // keeps today
            }
        }
        if (dayCount > 0) {
            end = (Calendar) start.clone();
            // Example: a start on the 10th and dayCount 3 gives an end on the 13th, so the 11th
            // and 12th are drawn as in range.
            end.add(Calendar.DAY_OF_MONTH, dayCount);
        } else {
            end = null;
        }
        render();
    }

    public void setSubTitle(String subTitle) {
        tvSubTitle.setText(subTitle);
    }

    public void setOnSelectedDayListener(OnSelectedDayListener listener) {
        this.listener = listener;
    }

    private void onDayClick(Calendar day) {
        // A new range starts when the flag asks for one, when nothing is picked yet, when a full
        // range already exists, or when the tap is before the start. For example, with start on
        // the 10th and end on the 14th, any tap restarts the range at that day.
        if (isFirst || start == null || end != null || day.before(start)) {
            start = day;
            end = null;
            isFirst = false;
        } else if (day.after(start)) {
            end = day;
        }
        render();
        if (listener != null) {
            // The listener gets the same Calendar objects held here, and end is null while only
            // the start is chosen.
            listener.onDaySelected(start, end);
        }
    }

    private void render() {
        if (llDays == null) return;
        Calendar month = (Calendar) today.clone();
        // The grid is anchored at day 1 of the shown month, which gives the weekday the month
        // begins on.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, pageNumber);
        tvMonth.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        // All rows are rebuilt from scratch, so no old colour or click listener survives a render.
        llDays.removeAllViews();

        // Number of blank leading cells, with Sunday as the first column. A month beginning on a
        // Wednesday gives 4 - 1 = 3 blanks.
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        // Cells run over the blanks plus the days. A new row starts at every multiple of 7, and
        // cell 0 always creates the first one, so week is set before it is used.
        for (int cell = 0; cell < offset + daysInMonth; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                week.setOrientation(HORIZONTAL);
                llDays.addView(week);
            }
            TextView tvDay = new TextView(getContext());
            tvDay.setGravity(Gravity.CENTER);
            tvDay.setPadding(0, 16, 0, 16);
            if (cell >= offset) {
                final Calendar day = (Calendar) month.clone();
                // cell - offset + 1 is the day of the month: with offset 3, cell 3 is day 1.
                day.set(Calendar.DAY_OF_MONTH, cell - offset + 1);
                tvDay.setText(String.valueOf(cell - offset + 1));
                // Past days get the disabled text colour and no click listener, so they cannot be
                // tapped.
                if (day.before(today)) {
                    tvDay.setTextColor(COLOR_DISABLED);
                } else {
                    if (isSameDay(day, start) || isSameDay(day, end)) {
                        tvDay.setBackgroundColor(COLOR_SELECTED);
                        tvDay.setTextColor(Color.WHITE);
                    } else if (start != null && end != null && day.after(start) && day.before(end)) {
                        tvDay.setBackgroundColor(COLOR_IN_RANGE);
                    }
                    tvDay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onDayClick(day);
                        }
                    });
                }
            }
            week.addView(tvDay, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // pads the last week so its days keep the column widths
        while (week != null && week.getChildCount() < 7) {
            week.addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Compares year and day of year, so the time of day is ignored. Either side being null gives
     * false, so an unset start or end never matches a cell.
     */
    private static boolean isSameDay(Calendar a, Calendar b) {
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
