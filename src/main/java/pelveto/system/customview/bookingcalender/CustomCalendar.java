/*
 * Builds a header with previous and next buttons and the month title, a row of weekday names
 * starting on Sunday, and a seven-column grid of day cells. setDays stores the rules for closed
 * days and opens the month of the chosen or first bookable day. The arrows move the month field by
 * one and call showMonth, which rebuilds the 42 cell dates and a new adapter with the stored
 * rules. A tap on an enabled, visible cell marks it through the adapter and sends its date to the
 * listener.
 */
package pelveto.system.customview.bookingcalender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import pelveto.interfaces.CalendarListener;
import pelveto.system.customview.bookingcalender.adapter.CalendarGridViewAdapter;
import pelveto.system.customview.bookingcalender.dao.CalendarDecoratorDao;

/**
 * A month of days to book: previous / next month, week-day names, and the day grid
 * (CalendarGridViewAdapter greys the past, the weekly days off and the disabled dates).
 * A tap on an open day selects it and tells the listener its date ("yyyy-MM-dd").
 */
public class CustomCalendar extends LinearLayout {

    /**
     * Six weeks of seven days, which is enough for any month: a 31-day month whose first day is a
     * Saturday spans 6 + 31 = 37 cells.
     */
    private static final int CELLS = 42;

    private final TextView monthTitle;
    private final GridView grid;
    /**
     * The month shown. It is held at day 1 after each showMonth, and the arrows step it by one
     * month.
     */
    private final GregorianCalendar month = new GregorianCalendar();
    private String weekOff = "";
    private String lastDate;
    private String today;
    private ArrayList<String> disabled;
    private CalendarGridViewAdapter adapter;
    private CalendarListener listener;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton(context, "<");
        TextView next = headerButton(context, ">");
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextSize(17);
        header.addView(previous);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(context);
        // getShortWeekdays is indexed by the Calendar.DAY_OF_WEEK constants 1 to 7. The loop from
        // SUNDAY to SATURDAY skips the unused slot 0 and matches the grid's Sunday-first columns.
        String[] names = new java.text.DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(names[d]);
            weekDays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setGravity(Gravity.CENTER);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells that the adapter has disabled or hidden do nothing on a tap.
                if (!view.isEnabled() || view.getVisibility() != VISIBLE)
                    return;
                // The date comes from the cell's model, as yyyy-MM-dd, not from the day number
                // shown.
                String date = adapter.getItem(position).getDate();
                adapter.setSelected(view, date);
                if (listener != null)
                    listener.onSelect(date);
            }
        });
    }

    private static TextView headerButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(20);
        button.setPadding(24, 12, 24, 12);
        return button;
    }

    /**
     * @param weekOff  comma-separated Calendar.DAY_OF_WEEK numbers that are closed ("1,7")
     * @param lastDate the day already chosen ("yyyy-MM-dd"); its month opens first
     * @param today    the first bookable day ("yyyy-MM-dd")
     * @param disabled closed dates ("yyyy-M-d")
     */
    public void setDays(String weekOff, String lastDate, String today, ArrayList<String> disabled) {
        this.weekOff = weekOff == null ? "" : weekOff;
        this.lastDate = lastDate;
        this.today = today;
        this.disabled = disabled;
        // A missing or empty lastDate falls back to today, and a start that fails to parse opens
        // the current month.
        String start = lastDate != null && !lastDate.isEmpty() ? lastDate : today;
        try {
            month.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(start));
        } catch (Exception ignored) {
            month.setTimeInMillis(System.currentTimeMillis());
        }
        showMonth();
    }

    public void setOnSelectListener(CalendarListener listener) {
        this.listener = listener;
    }

    private void showMonth() {
        month.set(Calendar.DAY_OF_MONTH, 1);
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        GregorianCalendar cell = (GregorianCalendar) month.clone();
        // Steps back to the Sunday on or before the 1st. If the 1st is a Wednesday (DAY_OF_WEEK
        // 4), the grid starts 3 days earlier.
        cell.add(Calendar.DAY_OF_MONTH, -(month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        ArrayList<CalendarDecoratorDao> cells = new ArrayList<>();
        for (int i = 0; i < CELLS; i++) {
            // Each cell keeps its full date and its day number; the leading and trailing cells
            // belong to the neighbouring months.
            cells.add(new CalendarDecoratorDao(format.format(cell.getTime()), String.valueOf(cell.get(Calendar.DAY_OF_MONTH))));
            cell.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Without a today from setDays, the device's current date is used.
        String todayDate = today != null && !today.isEmpty() ? today : Singleton.getInstance().getTodayDate();
        // A new adapter for each month, given a copy of month so that it cannot move the
        // calendar's own field.
        adapter = new CalendarGridViewAdapter(getContext(), cells, (GregorianCalendar) month.clone(), weekOff, lastDate, todayDate, disabled);
        grid.setAdapter(adapter);
    }
}
