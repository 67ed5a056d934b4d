package pelveto.system.customview.calendar.bean;

import java.util.Calendar;

/**
 * The span of days the search calendar offers: from today (at midnight) for dayCount days.
 * withPastDays lets the span start dayCount days before today instead.
 */
public class DateRange {

    private final Calendar toDay;
    private final Calendar firstDay;
    private final Calendar lastDay;

    public DateRange(boolean withPastDays, int dayCount) {
        toDay = Calendar.getInstance();
        toDay.set(Calendar.HOUR_OF_DAY, 0);
        toDay.set(Calendar.MINUTE, 0);
        toDay.set(Calendar.SECOND, 0);
        toDay.set(Calendar.MILLISECOND, 0);
        firstDay = (Calendar) toDay.clone();
        lastDay = (Calendar) toDay.clone();
        if (withPastDays) {
            firstDay.add(Calendar.DAY_OF_MONTH, -dayCount);
        } else {
            lastDay.add(Calendar.DAY_OF_MONTH, dayCount);
        }
    }

    public Calendar getToDay() {
        return (Calendar) toDay.clone();
    }

    public Calendar getFirstDay() {
        return (Calendar) firstDay.clone();
    }

    public Calendar getLastDay() {
        return (Calendar) lastDay.clone();
    }
}
