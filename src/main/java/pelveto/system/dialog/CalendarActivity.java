/*
 * Full-screen date picker that takes its setup from Intent extras and returns the choice as an
 * activity result. onCreate reads today, the disabled dates and lastDate, normalizes lastDate, and
 * after a 500 ms delay fills CustomCalendar and hides the progress bar. The calendar's select
 * listener keeps selectedDate current. done() returns selectedDate and lastDate with RESULT_OK,
 * while close() and Back return RESULT_CANCELED with no data.
 */
package pelveto.system.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import pelveto.interfaces.CalendarListener;
import pelveto.system.SystemController;
import pelveto.system.customview.bookingcalender.CustomCalendar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CalendarActivity extends AppCompatActivity {


    public static int lastPosition = 0;
    @BindView(R.id.close_calendar)
    AppCompatImageView closeCalendar;
    @BindView(R.id.done)
    AppCompatImageView done;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.customCalendar)
    CustomCalendar customCalendar;
    private String selectedDate;
    private String lastDate;
    private String today;
    private ArrayList<String> disabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // getExtras() returns null when the Intent carries no extras, so the caller must supply
        // "today", "disabled", "lastDate" and "days".
        today = getIntent().getExtras().getString("today");
        disabled = getIntent().getExtras().getStringArrayList("disabled");
        // Binding must follow setContentView so the bound views exist, and the color filters below
        // rely on it.
        ButterKnife.bind(this);
        done.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        closeCalendar.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        // Single-digit month and day gain a leading zero. A missing or unparseable value becomes
        // an empty string.
        lastDate = formatDateFromString("yyyy-M-d", "yyyy-MM-dd",
                getIntent().getExtras().getString("lastDate"));
        // Until a day is tapped, done() returns lastDate as the selection.
        selectedDate = lastDate;
        // The calendar is filled 500 ms later on the main thread, and the progress bar stays
        // visible until then. A tap on done in that window returns lastDate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                customCalendar.setDays(getIntent().getExtras().getString("days"), lastDate, today, disabled);
                customCalendar.setOnSelectListener(new CalendarListener() {
                    @Override
                    public void onSelect(String date) {
                        selectedDate = date;
                    }
                });
                progress.setVisibility(View.GONE);
            }
        }, 500);
    }

    @OnClick(R.id.close_calendar)
    public void close() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.done)
    public void done() {
        Intent bundle = new Intent();
        bundle.putExtra("selectedDate", selectedDate);
        bundle.putExtra("lastDate", lastDate);
        setResult(Activity.RESULT_OK, bundle);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Creates new formatters on each call, using the default locale. Any exception, whether from a
     * null input or from text that does not match inputFormat, is swallowed and yields an empty
     * string.
     */
    public static String formatDateFromString(String inputFormat, String outputFormat, String inputDate) {
        SimpleDateFormat parser = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat(outputFormat, Locale.getDefault());
        String finalDate = "";
        try {
            Date date = parser.parse(inputDate);
            finalDate = formatter.format(date);
        } catch (Exception e) {

        }
        return finalDate;
    }

}
