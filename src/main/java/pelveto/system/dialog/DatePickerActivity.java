/*
 * Opens a platform DatePickerDialog for an EditText and writes the picked date back into it in
 * day-month-year form. The outer Dialog is never shown itself. The constructor stores the field
 * and calls setup, which starts the picker at the field's current date or at today and blocks any
 * date after now.
 */
package pelveto.system.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Date;

public class DatePickerActivity extends Dialog {

    private Activity activity;
    private int mYear;
    private int mMonth;
    private int mDay;
    private EditText etView;

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            mYear = selectedYear;
            mMonth = selectedMonth;
            mDay = selectedDay;
            // The picker's month is zero-based, so choosing the third month gives 2, which is
            // written as 3. A trailing space follows the year.
            etView.setText(mDay + "-" + (mMonth + 1) + "-" + mYear + " ");
        }
    };

    public DatePickerActivity(View v, Activity a) {
        super(a);
        etView = (EditText) v;
        activity = a;
        setup();
    }

    public void setup() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd;
        if (etView.getText().toString().trim().equals("")) {
            dpd = new DatePickerDialog(activity, datePickerListener, year, month, day);
            dpd.getDatePicker().setMaxDate(new Date().getTime());
        } else {
            // Non-empty text must have at least three dash-separated numeric parts, or the
            // indexing and parseInt calls throw. Anything in the third part from a T onward is
            // dropped.
            String[] splitted = etView.getText().toString().split("-");
            if ((splitted[2].trim().toUpperCase()).contains("T")) {
                splitted[2] = splitted[2].trim().substring(0, splitted[2].indexOf("T"));
            }
            int sd = Integer.parseInt(splitted[0].trim());
            // Subtracting 1 converts back to the picker's zero-based month, which reverses the +1
            // added when the text was written.
            int sm = Integer.parseInt(splitted[1].trim()) - 1;
            int sy = Integer.parseInt(splitted[2].trim());
            dpd = new DatePickerDialog(activity, datePickerListener, sy, sm, sd);
            dpd.getDatePicker().setMaxDate(new Date().getTime());
        }

        dpd.show();
    }
}
