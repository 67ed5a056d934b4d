package pelveto.system.customview.bookingcalender.fragment;

/**
 * The day last picked in the booking calendar ("yyyy-MM-dd"), for the screen that opened it.
 */
public class CalendarFragment {

    public static String currentDateSelected;
}
