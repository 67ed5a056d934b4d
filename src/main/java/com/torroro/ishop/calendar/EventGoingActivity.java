/*
 * Shows a full-screen calendar dialog where the user picks a time range per date for one event and
 * hands the picked rows to a GoingDialogListener. The constructor wires views, colors, the adapter
 * and the calendar, then loads the current month. getEvents pulls that month from the web service
 * page by page into originalList, and handleEventsOnCalendar redraws the calendar from it. Tapping
 * a day that has events opens a time picker, and its result becomes a list row, one per date. The
 * button cards pass the adapter's rows, an all choice or a cancel to the listener.
 */
package com.torroro.ishop.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.GoingDialogListener;
import pelveto.interfaces.OnMonthYearPickerDialogClickListener;
import pelveto.interfaces.OnTimeFromToPickerDialogClickListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseDialog;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EventGoingActivity extends BaseDialog implements View.OnClickListener {

    private TextView dateTextView, dayTextView, monthTextView, yearTextView, noEventsTextView;
    private CompactCalendarView compactCalendarView;
    private LinearLayout dateHolderLinear;
    private CardView addEventCardView,addAllEventCardView, cancelCardView;
    private AnimatedRecyclerView eventsRecyclerView;
    private EventsAdapter eventsAdapter;
    private Calendar currentCalender;
    private MonthYearPickerDialog monthYearPickerDialog;
    private Context context;
    /**
     * Year and 1-based month go into every page request; the day is used by the labels and the
     * single-day lookup.
     */
    private String selectedMonth, selectedYear, selectedDay;
    /**
     * Every Event gathered by the current load; a fresh load clears it and each non-empty page
     * appends to it.
     */
    private List<Event> originalList = new ArrayList<>();
    private List<Event> myEventsList = new ArrayList<>();
    /**
     * Parsed from the stored all-events color before the adapter is built; until then it is 0.
     */
    private int AllEventsColor = 0;
    private GoingDialogListener goingDialogListener;
    private GeneralDynamic generalDynamic;
    /**
     * 1-based page of the current load, raised by one before each follow-up request.
     */
    private int pageNumber = 1;
    private String eventId = "";


    /**
     * setDynamicColors must run before setUpRecyclerView, because the adapter takes AllEventsColor
     * at construction and would otherwise get 0; the selected fields are filled just before the
     * first getEvents(false), which reads them.
     */
    public EventGoingActivity(Context context,String eventId, GoingDialogListener goingDialogListener) {
        super(context);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_eventt_going);
        Objects.requireNonNull(this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.MATCH_PARENT);
        this.eventId=eventId;
        this.goingDialogListener=goingDialogListener;
        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        currentCalender = Calendar.getInstance(Locale.getDefault());
        init();
        setListeners();
        setDynamicColors();
        setUpRecyclerView();
        handleCalendar();
        selectedYear = String.valueOf(currentCalender.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so January becomes "1" to match the 1-based months used
        // everywhere else here.
        selectedMonth = String.valueOf(currentCalender.get(Calendar.MONTH) + 1);
        selectedDay=String.valueOf(currentCalender.get(Calendar.DATE));
        getEvents(false);
    }

    private void init() {
        dateTextView = findViewById(R.id.tv_date);
        dayTextView = findViewById(R.id.tv_day);
        monthTextView = findViewById(R.id.tv_month);
        yearTextView = findViewById(R.id.tv_year);
        noEventsTextView = findViewById(R.id.tv_no_events);
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        dateHolderLinear = findViewById(R.id.ll_date_holder);
        addEventCardView = findViewById(R.id.cv_add_event);
        addAllEventCardView = findViewById(R.id.cv_select_all);
        cancelCardView = findViewById(R.id.cv_cancel);
        eventsRecyclerView = findViewById(R.id.rv_events);
    }

    private void setListeners() {
        addAllEventCardView.setOnClickListener(this);
        addEventCardView.setOnClickListener(this);
        cancelCardView.setOnClickListener(this);
        dateTextView.setOnClickListener(this);
        dateHolderLinear.setOnClickListener(this);

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDayClick(Date dateClicked) {
                try {
                    // Calendar events exist only where handleEventsOnCalendar placed them from
                    // originalList, each carrying a DayPeriodObject as data.
                    List<Event> eventsList = compactCalendarView.getEvents(dateClicked);
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                    // Round-trips the Date through its toString text, which this pattern matches;
                    // on a ParseException the labels and selectedDay stay unchanged.
                    Date selectedDate = sdf.parse(dateClicked.toString());
                    calendar.setTime(selectedDate);
                    String dateStr = Utils.getMonthNameByNumber(calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.DATE) + " " + calendar.get(Calendar.YEAR);
                    dateTextView.setText(dateStr);
                    dayTextView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                    monthTextView.setText(Utils.getMonthNameByNumber(calendar.get(Calendar.MONTH) + 1));
                    yearTextView.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                    selectedDay=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                    // Only the day's first event is offered for editing; a day without events just
                    // updates the labels.
                    if (eventsList.size() > 0) {
                        openTimeFromDialog((EventObject.DayPeriodObject) eventsList.get(0).getData());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                    Date selectedDate = sdf.parse(firstDayOfNewMonth.toString());
                    calendar.setTime(selectedDate);
                    String dateStr = Utils.getMonthNameByNumber(calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.DATE) + " " + calendar.get(Calendar.YEAR);
                    dateTextView.setText(dateStr);
                    dayTextView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                    monthTextView.setText(Utils.getMonthNameByNumber(calendar.get(Calendar.MONTH) + 1));
                    yearTextView.setText(String.valueOf(calendar.get(Calendar.YEAR)));

                    // Example: scrolling to a February gives Calendar.MONTH 1, so selectedMonth
                    // becomes "2", the day resets to "1" and that month is fetched afresh from
                    // page 1.
                    selectedMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                    selectedYear = String.valueOf(calendar.get(Calendar.YEAR));
                    selectedDay="1";
                    getEvents(false);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void openTimeFromDialog(final EventObject.DayPeriodObject dayPeriodObject) {
        TimeFromToPickerDialog timeFromToPickerDialog =
                new TimeFromToPickerDialog(context, getOwnerActivity(), dayPeriodObject
                        , new OnTimeFromToPickerDialogClickListener() {
                    @Override
                    public void onPositiveButtonClicked(String timeFrom, String timeTo, Object result) {
                        // The picked times are written onto the result, which is wrapped in an
                        // Event with color 0 and time 0; that Event goes only to the list, never
                        // onto the calendar.
                        EventObject.DayPeriodObject dayPeriodObject1 =
                                (EventObject.DayPeriodObject) result;
                        dayPeriodObject1.timeFrom = timeFrom;
                        dayPeriodObject1.timeTo = timeTo;
                        Event event = new Event(0, 0L, dayPeriodObject1);
                        eventsAdapter.addNewGoingEvent(event);
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                    dismiss();
                    }
                });
        timeFromToPickerDialog.show();
    }

    /**
     * Replaces the rows with eventList, jumps to the top, replays the layout animation and shows
     * the empty label when no rows remain.
     */
    private void handleEventsForAdapter(List<Event> eventList) {
        eventsAdapter.clearList();
        eventsAdapter.updateList(eventList,false);
        eventsRecyclerView.scrollToPosition(0);
        eventsRecyclerView.scheduleLayoutAnimation();
        if (eventsAdapter.getItemCount() > 0) {
            noEventsTextView.setVisibility(View.GONE);
        } else
            noEventsTextView.setVisibility(View.VISIBLE);
    }

    private void setDynamicColors() {
        setTintPrimaryColor(findViewById(R.id.ll_buttons_holder));
        setTintPrimaryColor(dateHolderLinear);
        // Color.parseColor throws IllegalArgumentException if the stored text is not a color
        // format it accepts, such as #RRGGBB.
        AllEventsColor = Color.parseColor(generalDynamic.getAllEventsColor());
    }

    private void setUpRecyclerView() {
        // The same color fills all three type slots, so every event type gets the same stripe;
        // "EventGoingDialog" makes each row show its cancel control.
        eventsAdapter = new EventsAdapter(AllEventsColor, AllEventsColor, AllEventsColor,"EventGoingDialog");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        eventsRecyclerView.setLayoutManager(layoutManager);
        eventsRecyclerView.setAdapter(eventsAdapter);
    }

    @SuppressLint("SetTextI18n")
    private void handleCalendar() {
        // Weeks start on Sunday, other months' days are hidden, and the header labels start at
        // today's date.
        compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        compactCalendarView.setUseThreeLetterAbbreviation(false);
        compactCalendarView.setIsRtl(false);
        compactCalendarView.displayOtherMonthDays(false);
        compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor(generalDynamic.getSelectedDayColor()));
        compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor(generalDynamic.getCurrentDayColor()));
        yearTextView.setText(String.valueOf(currentCalender.get(Calendar.YEAR)));
        monthTextView.setText(Utils.getMonthNameByNumber(currentCalender.get(Calendar.MONTH) + 1));
        dayTextView.setText(String.valueOf(currentCalender.get(Calendar.DATE)));
    }

    // Loads the selected month page by page until an empty page comes back.
    private void getEvents(boolean isFromMoreData) {
        // When offline, a fresh load does nothing: no loading dialog appears, and the lists and the
        // calendar keep their previous contents. A load-more draws the pages received so far.
        if (Utils.isInternetConnected(context)) {
            // Shown only if not already up, so the chained page requests share one loading dialog;
            // handleEventsOnCalendar closes it.
            if (!stateDialog.isShowing())
                showStateDialog(State_Loading);

            // A fresh load restarts at page 1 with nothing collected; a follow-up only advances
            // the page and keeps what earlier pages added.
            if (isFromMoreData) {
                pageNumber = pageNumber + 1;
            } else {
                clearAllLists();
                pageNumber = 1;
            }

            // Example: if pages 1 and 2 return events and page 3 is empty, three requests run,
            // originalList holds the periods of pages 1 and 2, and the calendar is drawn once,
            // after page 3.
            webServiceApis.getEventsForCalendar(selectedYear, selectedMonth, pageNumber,eventId, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object obj) {
                    List<EventObject> eventsList = (List<EventObject>) obj;
                    if (eventsList != null) {
                        if (eventsList.size() > 0) {
                            // The calendar is not redrawn until the chain stops.
                            addNewEventsOnAllLists(eventsList);
                            getEvents(true);
                        } else
                            handleEventsOnCalendar();
                    } else
                        handleEventsOnCalendar();
                }

                @Override
                public void onFailure(String error) {
                    // A failed page still draws whatever earlier pages collected before showing
                    // the error text.
                    handleEventsOnCalendar();
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (isFromMoreData) {
            handleEventsOnCalendar();
        }
    }

    private void clearAllLists() {
        originalList.clear();
    }

    /**
     * Flattens each EventObject into one Event per period; events with a null or empty period list
     * add nothing.
     */
    private void addNewEventsOnAllLists(List<EventObject> eventList) {
        for (int i = 0; i < eventList.size(); i++) {
            EventObject eventObject = eventList.get(i);
            if (eventObject.periodsList != null && eventObject.periodsList.size() > 0) {
                for (int j = 0; j < eventList.get(i).periodsList.size(); j++) {
                    EventObject.DayPeriodObject dayPeriodObject = eventList.get(i).periodsList.get(j);
                    // The parent's name, customer, branch, id and type are copied onto each
                    // period, since rows and the picked list see only the period object.
                    dayPeriodObject.eventName = eventObject.eventName;
                    dayPeriodObject.customerName = eventObject.customerName;
                    dayPeriodObject.branchName = eventObject.branchName;
                    dayPeriodObject.eventId = eventObject.eventId;
                    dayPeriodObject.type = eventObject.type;
                    // The period's date text becomes the calendar time via
                    // Utils.convertDateToMilliseconds.
                    Event event = new Event(THEME_COLOR,
                            Utils.convertDateToMilliseconds(dayPeriodObject.date), dayPeriodObject);
                    originalList.add(event);
                }
            }
        }
    }

    /**
     * Ends every load chain, whether by an empty or null page, a failure or going offline
     * mid-chain, and redraws the calendar from scratch.
     */
    private void handleEventsOnCalendar() {
        if (stateDialog.isShowing())
            stateDialog.dismiss();
        compactCalendarView.removeAllEvents();
        List<Event> newList = new ArrayList<>();
        // The calendar gets its own new list, so clearing originalList on the next fresh load does
        // not empty the list passed here.
        newList.addAll(originalList);

        if (newList.size() > 0) {
            compactCalendarView.addEvents(newList);
        }
    }

    /**
     * Builds unpadded year-month-day text from the selected fields, so month "3" and day "1" give
     * text ending in "-3-1"; that day's calendar events replace the rows, and a null result leaves
     * them as they are.
     */
    private void handleFirstDayOfTheMonthEventsList() {
        String dateStr = selectedYear + "-" + selectedMonth + "-" + selectedDay
                ;
        List<Event> eventList =
                compactCalendarView.getEvents(Utils.convertDateToMilliseconds(dateStr));
        if (eventList != null) {
            handleEventsForAdapter(eventList);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_date || view.getId() == R.id.ll_date_holder) {
            showMonthYearDialog();
        } else if (view.getId() == R.id.cv_add_event) {
            // The listener gets the adapter's backing list itself, so later row changes show up in
            // it too; with no rows a translated toast appears instead.
            if(eventsAdapter.getSelectedList().size()>0){
                goingDialogListener.onSelectClick(eventsAdapter.getSelectedList());
            }else {
                Toast.makeText(context, DBController2.getInstance().getTranslation("selectAtLeastDate"), Toast.LENGTH_SHORT).show();
            }
        }else if(view.getId()==R.id.cv_select_all){
            goingDialogListener.onAllClick();
        }else if(view.getId()==R.id.cv_cancel){
            goingDialogListener.onNegativeClick();
        }
    }

    private void showMonthYearDialog() {
        monthYearPickerDialog = new MonthYearPickerDialog(context, getOwnerActivity()
                , new OnMonthYearPickerDialogClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPositiveButtonClicked(int year, int month, int day) {
                // The picker's month is used as is, with no +1, unlike the Calendar.MONTH values
                // elsewhere.
                String dateStr = Utils.getMonthNameByNumber(month) + " " + day +
                        " " + year;
                dateTextView.setText(dateStr);
                dayTextView.setText("1");
                monthTextView.setText(Utils.getMonthNameByNumber(month));
                yearTextView.setText(String.valueOf(year));
                monthYearPickerDialog.dismiss();
                // Example: month 3 gives "1-3-" plus the year, which "dd-M-yyyy" reads as the
                // first of that month; if parsing fails the labels already show it while the
                // selection and events stay on the old month.
                String formattedDate = 1 + "-" + month + "-" + year;
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-M-yyyy");
                try {
                    Date date = dateFormat.parse(formattedDate);
                    compactCalendarView.setCurrentDate(date);
                    selectedMonth = String.valueOf(month);
                    selectedYear = String.valueOf(year);
                    selectedDay="1";
                    getEvents(false);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNegativeButtonClicked() {
                monthYearPickerDialog.dismiss();
            }
        });
        monthYearPickerDialog.show();
    }
}
