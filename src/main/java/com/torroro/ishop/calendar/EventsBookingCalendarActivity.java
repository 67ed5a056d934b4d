/*
 * Shows a month calendar of events and bookings with three filters that can each be switched on or
 * off, plus a list of the selected day's entries. On creation and whenever the month changes, by
 * scrolling the calendar or picking a month in MonthYearPickerDialog, getEvents clears the lists
 * and fetches the month page by page. Each non-empty page is sorted into per-type lists, until an
 * empty page, null, a failure or a lost connection ends paging. handleEvensOnCalendar then draws
 * the enabled lists on the calendar and fills the list for selectedYear, selectedMonth and
 * selectedDay. Toggling a filter only redraws from the lists already loaded, without a new
 * request.
 */
package com.torroro.ishop.calendar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import pelveto.db.DBController2;
import pelveto.interfaces.OnMonthYearPickerDialogClickListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.twinkle94.monthyearpicker.picker.YearMonthPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventsBookingCalendarActivity extends BaseActivity implements View.OnClickListener {

    private YearMonthPickerDialog yearMonthPickerDialog;
    private Calendar currentCalender;
    private SimpleDateFormat dateFormatForDisplaying =
            new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());

    private TextView dateTextView;
    private TextView noEventsTextView;
    private CompactCalendarView compactCalendarView;
    private AnimatedRecyclerView eventsRecyclerView;
    private EventsAdapter eventsAdapter;
    private LinearLayout allEventsLinear;
    private LinearLayout myEventsLinear;
    private LinearLayout bookingLinear;
    private CardView allEventsSelectedCardView;
    private CardView myEventsSelectedCardView;
    private CardView bookingSelectedCardView;

    /**
     * Every period of every loaded event, coloured with THEME_COLOR, including periods whose type
     * matches none of the three filters.
     */
    private List<Event> originalList = new ArrayList<>();
    /**
     * Per-type lists hold the same periods as calendar Events in their filter's colour; they are
     * cleared at the start of each month load and grow page by page.
     */
    private List<Event> allEventsList = new ArrayList<>();
    private List<Event> myEventsList = new ArrayList<>();
    private List<Event> bookingList = new ArrayList<>();

    /**
     * Filter flags, each deciding whether its list is drawn on the calendar; onCreate sets all
     * three true, so these defaults only hold until then.
     */
    private boolean isAllEventsEnable = true;
    private boolean isMyEventsEnable = false;
    private boolean isBookingEnable = false;
    private int allEventsColor = 0;
    private int myEventsColor = 0;
    private int bookingColor = 0;
    private GeneralDynamic generalDynamic;
    /**
     * Selected date parts as unpadded strings with a 1-based month; they are sent with the events
     * request and joined into the key used to look up the day's events.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    /**
     * Page of the current month request; reset to 1 on a first load and raised by one per
     * load-more.
     */
    private int pageNumber = 1;

    private List<String> loadedDates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_booking_calendar);
        // Must be read before setDynamicColors and handleCalendar, which parse its colour strings.
        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        currentCalender = Calendar.getInstance(Locale.getDefault());

        // Order matters: views are looked up before listeners and colours use them, and
        // setDynamicColors runs before setUpRecyclerView so the adapter gets the parsed filter
        // colours rather than the zero defaults.
        init();
        setListeners();
        setDynamicColors();
        setUpRecyclerView();
        handleCalendar();
        // Starts on today; selectedDay matters because the list shows that day's events once the
        // month has loaded.
        selectedYear = String.valueOf(currentCalender.get(Calendar.YEAR));
        selectedMonth = String.valueOf(currentCalender.get(Calendar.MONTH) + 1);
        selectedDay = String.valueOf(currentCalender.get(Calendar.DAY_OF_MONTH));
        isAllEventsEnable = true;
        isMyEventsEnable = true;
        isBookingEnable = true;
        handleSelectedTabColor();
        getEvents(false);
    }

    /**
     * Enabled filters show their colour card and title fully opaque with a bold title; disabled
     * ones drop the card to half alpha and the title to 0.8 alpha in normal weight.
     */
    private void handleSelectedTabColor() {
        if (isAllEventsEnable) {
            allEventsSelectedCardView.setAlpha(1);
            findViewById(R.id.tv_all_events_title).setAlpha(1);
            ((TextView) findViewById(R.id.tv_all_events_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            allEventsSelectedCardView.setAlpha(0.5f);
            findViewById(R.id.tv_all_events_title).setAlpha(0.8f);
            ((TextView) findViewById(R.id.tv_all_events_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (isMyEventsEnable) {
            myEventsSelectedCardView.setAlpha(1);
            findViewById(R.id.tv_my_events_title).setAlpha(1);
            ((TextView) findViewById(R.id.tv_my_events_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            myEventsSelectedCardView.setAlpha(0.5f);
            findViewById(R.id.tv_my_events_title).setAlpha(0.8f);
            ((TextView) findViewById(R.id.tv_my_events_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (isBookingEnable) {
            bookingSelectedCardView.setAlpha(1);
            findViewById(R.id.tv_booking_title).setAlpha(1);
            ((TextView) findViewById(R.id.tv_booking_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            bookingSelectedCardView.setAlpha(0.5f);
            findViewById(R.id.tv_booking_title).setAlpha(0.8f);
            ((TextView) findViewById(R.id.tv_booking_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void init() {
        dateTextView = findViewById(R.id.tv_date);
        noEventsTextView = findViewById(R.id.tv_no_events);
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        eventsRecyclerView = findViewById(R.id.rv_events);
        allEventsLinear = findViewById(R.id.ll_all_events);
        myEventsLinear = findViewById(R.id.ll_my_events);
        bookingLinear = findViewById(R.id.ll_booking);
        allEventsSelectedCardView = findViewById(R.id.cv_all_events_selected);
        myEventsSelectedCardView = findViewById(R.id.cv_my_events_selected);
        bookingSelectedCardView = findViewById(R.id.cv_booking_selected);
    }

    private void setListeners() {
        allEventsLinear.setOnClickListener(this);
        myEventsLinear.setOnClickListener(this);
        bookingLinear.setOnClickListener(this);
        dateTextView.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                try {
                    // Events for the tapped day come from those already added to the calendar, so
                    // only enabled filters appear.
                    List<Event> events = compactCalendarView.getEvents(dateClicked);
                    Calendar calendar = Calendar.getInstance();
                    // Date.toString uses this English pattern, so parsing it back gives the same
                    // instant to the second; on a ParseException it is logged and the header and
                    // list stay unchanged.
                    calendar.setTime(new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(dateClicked.toString()));

                    // Header text is the month name from Utils, the day and the year, separated by
                    // spaces.
                    String text = Utils.getMonthNameByNumber(calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.DATE) + " " + calendar.get(Calendar.YEAR);
                    dateTextView.setText(text);
                    // Only the day changes here; month and year stay as set by the last month
                    // change.
                    selectedDay = String.valueOf(calendar.get(Calendar.DATE));
                    handleEventsForAdapter(events);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMonthScroll(Date firstDateOfNewMonth) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(firstDateOfNewMonth.toString()));
                    String text = Utils.getMonthNameByNumber(calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.DATE) + " " + calendar.get(Calendar.YEAR);
                    dateTextView.setText(text);
                    // A scrolled-to month selects its first day, so after the reload the list
                    // shows day 1's events.
                    selectedMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                    selectedYear = String.valueOf(calendar.get(Calendar.YEAR));
                    selectedDay = "1";
                    // Clears the lists and refetches from page 1; the calendar's events are
                    // replaced only when paging ends.
                    getEvents(false);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleEventsForAdapter(List<Event> events) {
        // Replaces the list contents with the given events, returns to the top and replays the
        // layout animation; the empty message shows whenever the adapter ends with no items,
        // including for an empty input.
        eventsAdapter.clearList();
        eventsAdapter.updateList(events, false);
        eventsRecyclerView.scrollToPosition(0);
        eventsRecyclerView.scheduleLayoutAnimation();
        if (eventsAdapter.getItemCount() > 0) {
            noEventsTextView.setVisibility(View.GONE);
        } else {
            noEventsTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setDynamicColors() {
        ((CardView) findViewById(R.id.cv_tabs)).setCardBackgroundColor(THEME_COLOR);
        ((CardView) findViewById(R.id.cv_selected_views_holder)).setCardBackgroundColor(THEME_COLOR);
        ((CardView) findViewById(R.id.toolbar_holder)).setCardBackgroundColor(THEME_COLOR);
        ((TextView) findViewById(R.id.tv_title)).setText(getTranslationByKey("calendar"));
        // Strings that Color.parseColor does not accept, such as anything other than #RRGGBB,
        // #AARRGGBB or a known colour name, throw IllegalArgumentException here during onCreate.
        allEventsColor = Color.parseColor(generalDynamic.getAllEventsColor());
        myEventsColor = Color.parseColor(generalDynamic.getMyEventsColor());
        bookingColor = Color.parseColor(generalDynamic.getMyBookingsColor());

        allEventsSelectedCardView.setCardBackgroundColor(allEventsColor);
        myEventsSelectedCardView.setCardBackgroundColor(myEventsColor);
        bookingSelectedCardView.setCardBackgroundColor(bookingColor);
    }

    private void setUpRecyclerView() {
        // The ints are passed by value, so the colours must already be parsed; later changes to
        // the fields do not reach the adapter.
        eventsAdapter = new EventsAdapter(allEventsColor, myEventsColor, bookingColor, "CalendarScreen");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        eventsRecyclerView.setLayoutManager(linearLayoutManager);
        eventsRecyclerView.setAdapter(eventsAdapter);
    }

    private void handleCalendar() {
        // Weeks start on Sunday and days of neighbouring months are hidden, so every cell shown
        // belongs to the current month.
        compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        compactCalendarView.setUseThreeLetterAbbreviation(false);
        compactCalendarView.setIsRtl(false);
        compactCalendarView.displayOtherMonthDays(false);
        compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor(generalDynamic.getSelectedDayColor()));
        compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor(generalDynamic.getCurrentDayColor()));
        // Header starts on today's date in the same month, day, year form used elsewhere.
        Calendar calendar = Calendar.getInstance();
        String text = Utils.getMonthNameByNumber(calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.DATE) + " " + calendar.get(Calendar.YEAR);
        dateTextView.setText(text);
    }

    /**
     * function to call events api
     *
     * @param isLoadMore: to handle first loading or loading more
     */
    private void getEvents(boolean isLoadMore) {
        // Without a connection a first load does nothing. No dialog is shown, and the lists and
        // calendar keep the previously loaded month. A load-more renders the pages received so far.
        if (Utils.isInternetConnected(EventsBookingCalendarActivity.this)) {
            // A load-more finds the dialog still showing from the first page, so one dialog spans
            // all pages of a month.
            if (!stateDialog.isShowing()) {
                showStateDialog(State_Loading);
            }
            // A first load empties every list and the adapter so the previous month's entries
            // don't mix in; a load-more keeps them and asks for the next page.
            if (isLoadMore) {
                pageNumber++;
            } else {
                clearAllLists();
                pageNumber = 1;
            }
            // Paging works by recursion: each non-empty page is added and the next page requested.
            // For a month with two pages, pages 1 and 2 add events and page 3 comes back empty,
            // which triggers the redraw.
            webServiceApis.getEventsForCalendar(selectedYear, selectedMonth, pageNumber, null, new RetrofitResponseListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object o) {
                    List<EventObject> eventObjects = (List<EventObject>) o;
                    if (eventObjects != null) {
                        if (eventObjects.size() > 0) {
                            addNewEventsOnAllLists(eventObjects);
                            getEvents(true);
                        } else {
                            // An empty page means the month is complete, so the collected lists
                            // are drawn.
                            handleEvensOnCalendar();
                        }
                    } else {
                        // A null result ends paging the same way as an empty page.
                        handleEvensOnCalendar();
                    }
                }

                @Override
                public void onFailure(String message) {
                    // A failed page still draws whatever earlier pages added, then shows the
                    // message.
                    handleEvensOnCalendar();
                    Toast.makeText(EventsBookingCalendarActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (isLoadMore) {
            handleEvensOnCalendar();
        }
    }

    /**
     * function to clear the lists when loading new month data
     */
    private void clearAllLists() {
        originalList.clear();
        allEventsList.clear();
        myEventsList.clear();
        bookingList.clear();
        // The adapter is cleared too, so no rows from the old month remain while the new one
        // loads.
        eventsAdapter.clearList();
    }

    /**
     * function to add the new coming events to all lists
     *
     * @param eventObjects: new coming events
     */
    private void addNewEventsOnAllLists(List<EventObject> eventObjects) {
        // Each period of an event becomes its own calendar Event on its own date; events with a
        // null or empty period list add nothing.
        for (int i = 0; i < eventObjects.size(); i++) {
            EventObject eventObject = eventObjects.get(i);
            if (eventObject.periodsList != null && eventObject.periodsList.size() > 0) {
                for (int j = 0; j < eventObjects.get(i).periodsList.size(); j++) {
                    EventObject.DayPeriodObject dayPeriodObject = eventObjects.get(i).periodsList.get(j);
                    // Copies the parent event's fields onto the period, since the period object is
                    // the data each calendar Event carries for the list rows.
                    dayPeriodObject.eventName = eventObject.eventName;
                    dayPeriodObject.customerName = eventObject.customerName;
                    dayPeriodObject.branchName = eventObject.branchName;
                    dayPeriodObject.eventId = eventObject.eventId;
                    dayPeriodObject.type = eventObject.type;
                    // Every period goes into originalList; a type other than the three below lands
                    // only there and never reaches the calendar.
                    Event event = new Event(THEME_COLOR, Utils.convertDateToMilliseconds(dayPeriodObject.date), dayPeriodObject);
                    originalList.add(event);
                    //handle logic to add to all lists
                    if (eventObject.type.equals("allEvent")) {
                        event = new Event(allEventsColor, Utils.convertDateToMilliseconds(dayPeriodObject.date), dayPeriodObject);
                        allEventsList.add(event);
                    } else if (eventObject.type.equals("myEvent")) {
                        event = new Event(myEventsColor, Utils.convertDateToMilliseconds(dayPeriodObject.date), dayPeriodObject);
                        myEventsList.add(event);
                    } else if (eventObject.type.equals("booking")) {
                        event = new Event(bookingColor, Utils.convertDateToMilliseconds(dayPeriodObject.date), dayPeriodObject);
                        bookingList.add(event);
                    }
                }
            }
        }
    }

    /**
     * handle events on calendar view
     */
    private void handleEvensOnCalendar() {
        // Every path that ends a load reaches this method, so the loading dialog is dismissed
        // here.
        if (stateDialog.isShowing()) {
            stateDialog.dismiss();
        }
        // Rebuilds the calendar from scratch: all events are removed, then only the enabled
        // filters' lists are added, so switching a filter off removes its marks.
        compactCalendarView.removeAllEvents();
        List<Event> events = new ArrayList<>();
        if (isMyEventsEnable) {
            events.addAll(myEventsList);
        }
        if (isBookingEnable) {
            events.addAll(bookingList);
        }
        if (isAllEventsEnable) {
            events.addAll(allEventsList);
        }
        if (events.size() > 0) {
            compactCalendarView.addEvents(events);
        }
        // The day list is refreshed for the stored selected day after every redraw.
        handleFirstDayOfTheMonthEventsList();
    }

    /**
     * show the events of the selected day in the list
     */
    private void handleFirstDayOfTheMonthEventsList() {
        // Key from unpadded parts, e.g. a year with month 3 and day 1 gives year-3-1; the lookup
        // returns that day's calendar events, which after a redraw means enabled filters only. A
        // null result leaves the list unchanged.
        String dateSelected = selectedYear + "-" + selectedMonth + "-" + selectedDay;
        List<Event> events = compactCalendarView.getEvents(Utils.convertDateToMilliseconds(dateSelected));
        if (events != null) {
            handleEventsForAdapter(events);
        }
    }

    @Override
    public void onClick(View view) {
        // Each filter tab flips one flag, restyles the tabs and redraws from data already loaded,
        // with no request.
        if (view.getId() == R.id.ll_all_events) {
            isAllEventsEnable = !isAllEventsEnable;
            handleSelectedTabColor();
            handleEvensOnCalendar();
        } else if (view.getId() == R.id.ll_my_events) {
            isMyEventsEnable = !isMyEventsEnable;
            handleSelectedTabColor();
            handleEvensOnCalendar();
        } else if (view.getId() == R.id.ll_booking) {
            isBookingEnable = !isBookingEnable;
            handleSelectedTabColor();
            handleEvensOnCalendar();
        } else if (view.getId() == R.id.tv_date) {
            showMonthYearDialog();
        } else if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    /**
     * Kept in a field so the picker's listener can dismiss the dialog that called it.
     */
    private MonthYearPickerDialog monthYearPickerDialog;

    private void showMonthYearDialog() {
        monthYearPickerDialog = new MonthYearPickerDialog(this, this,
                new OnMonthYearPickerDialogClickListener() {
                    @Override
                    public void onPositiveButtonClicked(int selectedYear, int selectedMonth, int selectedDay) {
                        // Header shows the picked day, but the calendar and selectedDay move to
                        // day 1.
                        String text = Utils.getMonthNameByNumber(selectedMonth) + " " + selectedDay + " " + selectedYear;
                        dateTextView.setText(text);
                        monthYearPickerDialog.dismiss();
                        String date = "1-" + selectedMonth + "-" + selectedYear;
                        // Uses the default locale; 'dd' also parses the single digit 1.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-M-yyyy");
                        try {
                            Date date1 = simpleDateFormat.parse(date);
                            compactCalendarView.setCurrentDate(date1);
                            EventsBookingCalendarActivity.this.selectedMonth = String.valueOf(selectedMonth);
                            EventsBookingCalendarActivity.this.selectedYear = String.valueOf(selectedYear);
                            EventsBookingCalendarActivity.this.selectedDay = "1";
                            // Reloads for the picked month, as after a scroll.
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
