/*
 * Binds one day cell per CalendarDecoratorDao in a calendar grid. It greys out and disables days
 * before today, week-off weekdays and listed blocked dates, and marks the chosen day with a
 * theme-colored circle. getView parses the row's yyyy-MM-dd date into a reused Calendar and
 * applies the disable rules in order. It then hands the cell to the inner holder, whose setDay
 * hides days outside the month and whose setSelectedView applies the default selection.
 * setSelected keeps one styled selection by restoring mPreviousView first, and publishes the
 * chosen date to Singleton and CalendarFragment.currentDateSelected.
 */
package pelveto.system.customview.bookingcalender.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import pelveto.system.SystemController;
import pelveto.system.customview.bookingcalender.Singleton;
import pelveto.system.customview.bookingcalender.dao.CalendarDecoratorDao;
import pelveto.system.customview.bookingcalender.fragment.CalendarFragment;

import com.torroro.ishop.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarGridViewAdapter extends BaseAdapter {

    private static final String TAG = "CalendarGridViewAdapter";
    /**
     * The cell currently drawn as selected; setSelected restores its plain background and text
     * color before styling a new cell, so only one cell looks selected at a time.
     */
    private View mPreviousView;
    private Context mContext;
    private ArrayList<CalendarDecoratorDao> mEventList;
    private String[] days;//arr for store week offs
    private String lastDate; // previous
    /**
     * Day of week (1 for Sunday) of the calendar passed to the constructor; being static, every
     * adapter shares it and the most recently constructed one wins when the holder's setDay reads
     * it.
     */
    public static int firstDay;

    /**
     * Blocked dates matched against an unpadded year-month-day string built in getView; null skips
     * the check entirely.
     */
    private ArrayList<String> disabled;
    private Calendar today;
    /**
     * Reused for every row: getView overwrites it at the start of each call, so it only holds the
     * row currently being bound.
     */
    private Calendar currentRowDate;
    /**
     * Scratch calendar whose weekday is set to each week-off value for comparison against the
     * row's weekday.
     */
    private Calendar calendar1;
    private boolean isSetSelect = false;

    public CalendarGridViewAdapter(Context mContext, ArrayList<CalendarDecoratorDao> mEventList, GregorianCalendar gregorianCalendar, String week_off,
                                   String lastDate ,String todaysDate, ArrayList<String> disabled) {
        this.mEventList = mEventList;
        this.disabled = disabled;
        this.mContext = mContext;
        // Each entry is read as a Calendar day-of-week number, so "1,7" marks Sundays and
        // Saturdays as off; empty entries are skipped in getView.
        days = week_off.split(",");
        this.lastDate = lastDate;
        today = Calendar.getInstance();
        // If todaysDate does not parse, the empty catch leaves today at the current instant with
        // its time of day, so the current day's row, parsed at midnight, compares as earlier and
        // is greyed too.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = sdf.parse(todaysDate);
            today.setTime(date);

        }catch (Exception e){}
        currentRowDate = Calendar.getInstance();
        calendar1 = Calendar.getInstance();
        this.firstDay = gregorianCalendar.get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public int getCount() {
        return mEventList.size();
    }

    @Override
    public CalendarDecoratorDao getItem(int position) {
        return mEventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Parse errors are swallowed, leaving currentRowDate at the previously bound row's date.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = sdf.parse(getItem(position).getDate());
            currentRowDate.setTime(date);
        }catch (Exception e){}

        final CalendarGridViewHolder holder;
        View itemView;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = vi.inflate(R.layout.calendar_item, null);
            holder = new CalendarGridViewHolder(itemView);
            int mWidth = this.mContext.getResources().getDimensionPixelSize(R.dimen.common_40_dp);
            itemView.setLayoutParams(new AbsListView.LayoutParams(mWidth, mWidth));
            itemView.setTag(holder);
        } else {
            // A recycled cell may have been disabled for another date, so it is re-enabled here
            // before the rules below decide again.
            itemView = convertView;
            holder = (CalendarGridViewHolder) itemView.getTag();
            itemView.setEnabled(true);
            itemView.setClickable(false);
        }
        // Both sides are midnight of their day when parsing succeeds, so only days strictly before
        // today are disabled; today itself stays enabled.
        if( currentRowDate.getTime().getTime() < today.getTime().getTime()){
            itemView.setEnabled(false);
            itemView.setClickable(false);
            itemView.setOnClickListener(null);
            holder.dayView.setTextColor(Color.LTGRAY);
        }
        // The first week-off matching the row's weekday disables the cell and stops the loop; the
        // past-date test is repeated inside the condition.
        for (String offday : days) {
            if (offday.isEmpty()) {
                    continue;
             }
            calendar1.set(Calendar.DAY_OF_WEEK,Integer.parseInt(offday));
            if((calendar1.get(Calendar.DAY_OF_WEEK) == currentRowDate.get(Calendar.DAY_OF_WEEK)  ) || currentRowDate.getTime().getTime() < today.getTime().getTime()) {
                itemView.setEnabled(false);
                itemView.setClickable(false);
                itemView.setOnClickListener(null);
                holder.dayView.setTextColor(Color.LTGRAY);
                break;
            }
        }
        // Reset on every bind because a recycled cell may still show the marker from another date.
        holder.disabledDateView.setVisibility(View.GONE);
        if (disabled != null) {
            for (String dateset : disabled) {
                // Calendar months are 0-based, hence the +1, and no zero padding is added, so the
                // fifth day of the third month becomes ...-3-5 and an entry written as ...-03-05
                // would not match.
                String timeComp = currentRowDate.get(Calendar.YEAR) + "-" + (currentRowDate.get(Calendar.MONTH) + 1) + "-" + currentRowDate.get(Calendar.DAY_OF_MONTH);
                boolean isBackDate = currentRowDate.getTime().getTime() < today.getTime().getTime();
                // Blocked dates already in the past get only the past-date styling, without the
                // marker.
                if (timeComp.equals(dateset) && !isBackDate) {
                    holder.disabledDateView.setVisibility(View.VISIBLE);
                    itemView.setEnabled(false);
                    itemView.setClickable(false);
                    itemView.setOnClickListener(null);
                    holder.dayView.setTextColor(Color.LTGRAY);
                    break;
                }
            }
        }
        Log.e(TAG, "Calendar: " + currentRowDate.getTime());
        Log.e(TAG, "Todayeee: " + today.getTime());

        // The position is stored on the item because setDay compares it with firstDay and 28 to
        // hide days from neighbouring months.
        CalendarDecoratorDao dbDTO = getItem(position);
        dbDTO.setPosition(position);
        holder.setDay(itemView, dbDTO);
        holder.setSelectedView(itemView, dbDTO);

        // When the first week-off entry matches this row's weekday, the default selection is
        // applied again and isSetSelect is raised; an empty or non-numeric first entry makes
        // parseInt throw into the empty catch, skipping this.
        try {
            calendar1.set(java.util.Calendar.DAY_OF_WEEK,
                    Integer.parseInt(days[0]));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(getItem(position).getDate());
            currentRowDate.setTime(date);
            if (calendar1.get(Calendar.DAY_OF_WEEK) == currentRowDate.get(Calendar.DAY_OF_WEEK)  ) {
                isSetSelect = true;
                holder.setSelectedView(itemView, dbDTO);
            }
        }catch (Exception e){

        }
        // Runs last so grey wins over any theme or white color the holder set on a disabled cell.
        if (!itemView.isEnabled()) {
            holder.dayView.setTextColor(Color.LTGRAY);
        }
        return itemView;
    }

    /**
     * Restores the previous cell to the plain background with theme or grey text by its enabled
     * state, then styles the new cell, and records currentDate in Singleton and CalendarFragment
     * whether or not the new cell is enabled.
     */
    public View setSelected(View view, String currentDate) {
        if (mPreviousView != null) {
            mPreviousView.findViewById(R.id.llCalendarItem);
            mPreviousView.setBackgroundResource(R.drawable.list_item_background);
            TextView textView = (TextView) mPreviousView.findViewById(R.id.date);
            textView.setTextColor(mPreviousView.isEnabled() ? SystemController.getInstance(mContext).COLOR_THEME : Color.LTGRAY);
        }
        mPreviousView = view;
        if (view.isEnabled()) {
            view.setBackgroundResource(R.drawable.circle_shape_selected);
            Drawable drawable = view.getBackground();
            // The selected background is tinted with the theme color through whichever drawable
            // type the resource inflates to; any other type keeps its own color.
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(SystemController.getInstance(mContext).COLOR_THEME);
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(SystemController.getInstance(mContext).COLOR_THEME);
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(SystemController.getInstance(mContext).COLOR_THEME);
            }
            TextView textView = (TextView) view.findViewById(R.id.date);
            textView.setTextColor(Color.WHITE);
        } else {
            TextView textView = (TextView) view.findViewById(R.id.date);
            textView.setTextColor(Color.LTGRAY);
        }
        Singleton.getInstance().setCurrentDate(currentDate);
        CalendarFragment.currentDateSelected = currentDate;
        return view;
    }

    /**
     * Holds the day label and blocked-date marker of one cell, stored as the cell's tag so
     * recycled cells skip the findViewById lookups.
     */
    public class CalendarGridViewHolder {
        View disabledDateView;
        TextView dayView;

        public CalendarGridViewHolder(View v) {
            // Applies the same 40 dp square size that getView sets on newly inflated cells.
            setLayoutParam(v);
            dayView = (TextView) v.findViewById(R.id.date);
            disabledDateView = v.findViewById(R.id.disabled_date_view);
        }

        public void setLayoutParam(View view) {
            int mWidth = CalendarGridViewAdapter.this.mContext.getResources().getDimensionPixelSize(R.dimen.common_40_dp);
            view.setLayoutParams(new AbsListView.LayoutParams(mWidth, mWidth));
        }

        public void setDay(View view, CalendarDecoratorDao dbDTO) {
            String day = dbDTO.getDay();
            view.setVisibility(View.VISIBLE);
            // Assumes position 0 is Sunday. With firstDay 4, positions 0–2 hold previous-month
            // days (above 1) and are hidden, while position 3 shows 1 and stays visible. From
            // position 28 on, days below 15 belong to the next month.
            if (Integer.parseInt(day) > 1 && dbDTO.getPosition() < firstDay) {
                view.setVisibility(View.INVISIBLE);
            } else if (Integer.parseInt(day) < 15 && dbDTO.getPosition() >= 28) {
                view.setVisibility(View.INVISIBLE);
            } else {
                // Visible in-month days get theme-colored text, or grey when getView already
                // disabled the cell.
                dayView.setTextColor(view.isEnabled() ? SystemController.getInstance(mContext).COLOR_THEME : Color.LTGRAY);
            }
            if (!view.isEnabled()) {
                dayView.setTextColor(Color.LTGRAY);
            }
        }

        //set default selection
        public void setSelectedView(View view, CalendarDecoratorDao dbDTO) {
            String day = dbDTO.getDay();
            // lastDate takes precedence over the date held in Singleton; a match goes through
            // setSelected, which moves the selection onto this cell.
            if (dbDTO.getDate().equals(lastDate)) {
                setSelected(view, lastDate);
                mPreviousView = view;
            } else if (dbDTO.getDate().equals(Singleton.getInstance().getCurrentDate())) {
                setSelected(view, Singleton.getInstance().getCurrentDate());
                mPreviousView = view;
            } else {
                // Every other cell gets the plain background, needed because a recycled cell may
                // still carry the selected circle; today's date keeps theme-colored text when
                // enabled.
                view.setBackgroundResource(R.drawable.list_item_background);
                if(dbDTO.getDate().equals(Singleton.getInstance().getTodayDate())){
                    dayView.setTextColor(view.isEnabled() ? SystemController.getInstance(mContext).COLOR_THEME : Color.LTGRAY);
                }
            }
            // The number is set on every bind, after setDay has chosen visibility, so a recycled
            // cell never shows a stale day.
            dayView.setText(day);
            if (!view.isEnabled()) {
                dayView.setTextColor(Color.LTGRAY);
            }
        }
    }
}
