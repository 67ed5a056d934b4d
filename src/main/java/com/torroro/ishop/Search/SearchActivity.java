/*
 * Runs a search screen that collects a text query and a date range and returns both to the calling
 * activity as a result. onCreate fills startDate, endDate, dayCount and pageNumber from the
 * launching intent, but only when it carries a "startDate" extra. SelectDate opens a bottom-sheet
 * calendar whose listener rewrites those fields and the date label. search() packs the fields into
 * the result intent and finishes. pageNumber is kept between calendar openings: it is read back
 * from the calendar when the sheet is cancelled and when search runs.
 */
package com.torroro.ishop.Search;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.customview.calendar.AirCalendarView;
import pelveto.system.customview.calendar.bean.DateRange;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_date)
    GlobalTextView searchDate;
    @BindView(R.id.et_search)
    EditText etSearch;
    private AirCalendarView calendarView;
    private String startDate, endDate;
    private int dayCount, pageNumber;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        JodaTimeAndroid.init(this);
        checkToken();
        etSearch.setHint(DBController2.getInstance().getTranslation("search"));
        llShare.setVisibility(View.GONE);
        tvHeaderTitle.setText(DBController2.getInstance().getTranslation("search"));
        // The default start is formatted as yyyy-MM-dd so that getLastDay can parse it back with
        // the same pattern.
        String startDateDefault = new SimpleDateFormat("yyyy-MM-dd").format(new DateRange(false,100).getToDay().getTime());
        // The default end is the start plus 100 days, as computed by getLastDay.
        String endDateDefault = getLastDay(startDateDefault);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("startDate")){
            String startDate1 = getIntent().getExtras().getString("startDate");
            String endDate1 = getIntent().getExtras().getString("endDate");
            String query = getIntent().getExtras().getString("query");
            // getInt returns 0 for an absent key, so a missing dayCount becomes 101: the 100-day
            // default span counted inclusively, start day and end day both included.
            dayCount = (getIntent().getExtras().getInt("dayCount") == 0)? 101 : getIntent().getExtras().getInt("dayCount");
            pageNumber = getIntent().getExtras().getInt("pageNumber");
            startDate = (startDate1 != null && startDate1.length() > 0)? startDate1 : startDateDefault;
            endDate = (endDate1 != null && endDate1.length() > 0)? endDate1 : endDateDefault;
            // A one-day range shows a single date instead of "d - d".
            if (!endDate.equals(startDate)) {
                searchDate.setText(startDate + " - " + endDate);
            } else {
                searchDate.setText(startDate);
            }
            etSearch.setText((query != null && query.length() > 0)? query : "");
        }
    }

    public void SelectDate(View view) {
        AirCalendarView.isFirst = true;
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        final View v = LayoutInflater.from(this).inflate(R.layout.calendar_sheet, null);

        calendarView = v.findViewById(R.id.calendarView);
        calendarView.setPageNumber(pageNumber);
        // dayCount counts days inclusively, so subtracting one gives the number of days after
        // startDate.
        calendarView.setDayCount(dayCount-1, startDate);
        calendarView.setSubTitle(searchDate.getText().toString());
        calendarView.setOnSelectedDayListener(new AirCalendarView.OnSelectedDayListener() {
            @Override
            public void onDaySelected(Calendar startDate1, Calendar endDate1) {

                if (startDate1 != null) {
                    startDate = getDate(startDate1.getTime());
                    searchDate.setText(startDate);
                    if (endDate1 != null) {
                        endDate = getDate(endDate1.getTime());
                        searchDate.setText(startDate + " - " + endDate);
                        // The count is inclusive: an end three days after the start gives 3 + 1 =
                        // 4.
                        dayCount = getCountOfDays(startDate1, endDate1) + 1;
                    } else {
                        // With only a start picked, the count is 0 + 1 = 1, and endDate is cleared
                        // so search() returns a null end date.
                        dayCount = getCountOfDays(startDate1, startDate1) + 1;
                        endDate = null;
                    }
                }
            }
        });
        dialog.setContentView(v);
        // BottomSheetBehavior.from throws unless the view it gets has a BottomSheetBehavior in its
        // layout params. Here that view is the sheet's parent container, which is looked up only
        // after this 200 ms delay; the peek height of 1500 is in pixels.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                View containerView = (View) v.getParent();
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(containerView);
                behavior.setPeekHeight(1500);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Remembering the page means the next SelectDate call reopens the calendar
                        // where the user left it.
                        pageNumber = calendarView.getPageNumber();
                    }
                });
                dialog.show();
            }
        }, 200);
    }

    @OnClick(R.id.search)
    public void search() {
        Intent intent = new Intent();
        // The caller reads the query under "storeName1", not the "query" key that onCreate reads.
        // endDate may be null here.
        intent.putExtra("storeName1", etSearch.getText().toString());
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("dayCount", dayCount);
        // calendarView stays null until SelectDate has run once. In that case no "pageNumber"
        // extra is added, and the caller's getInt reads 0.
        if (calendarView != null) {
            pageNumber = calendarView.getPageNumber();
            intent.putExtra("pageNumber", calendarView.getPageNumber());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.llBack)
    public void back() {
        finish();
    }

    public static String getDate(Date date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sf.format(date);
    }

    public String getLastDay(String startDate) {
        SimpleDateFormat sDate = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, c keeps the current time, so the result becomes now plus 100 days.
            c.setTime(sDate.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, 100);

        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");
        String endDate = formattedDate.format(c.getTime());
        return endDate;
    }

    public int getCountOfDays(Calendar startDate, Calendar endDate) {
        // Adding each date's zone and DST offset keeps a daylight-saving change from skewing the
        // count. Midnight to midnight three days later across a spring-forward shift is 71 hours
        // of raw millis plus 1 hour of offset, which is 72 hours.
        long difference = endDate.getTimeInMillis() - startDate.getTimeInMillis()
                + (endDate.get(Calendar.ZONE_OFFSET) + endDate.get(Calendar.DST_OFFSET))
                - (startDate.get(Calendar.ZONE_OFFSET) + startDate.get(Calendar.DST_OFFSET));
        // Float division is cast to int, which truncates toward zero, so partial days are dropped.
        return (int) (difference / (24 * 1000 * 60 * 60f));
    }

    // Restarts the app from its launcher activity when there is no access token
    public void checkToken(){
        if("".equals(API_Constants.HEADER_ACCESSTOKEN)){
            Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // If the launcher activity is already in the task, CLEAR_TOP finishes the activities
            // above it, this one included.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }
}
