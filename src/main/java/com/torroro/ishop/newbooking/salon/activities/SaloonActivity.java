/*
 * Runs the salon booking screen: it loads a branch's booking data, lets the user pick a service, a
 * date, a time and optionally a staff member, checks availability with the server, and opens the
 * reservation screen. `getData` sends the "SearchAttrs" request, and `onSuccess` fills the header,
 * the points badge, the three-page tab pager and the horizontal times list. The tab pages and this
 * activity talk through app-local broadcasts such as CHANGE_TAB_DATA, STAFF_CLICKED, UPDATE_TIME,
 * CHANGE_DAY_ID and CHANGE_TIME. The selection is kept in the shared fields `service`, `staff`,
 * `date` and `time`. `findService` sends "FindService", and `handleAvailableTimes` either forwards
 * everything to `ReserveActivity` or shows an alert.
 */
package com.torroro.ishop.newbooking.salon.activities;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import pelveto.api.classes.API_Methods;
import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.dialog.CalendarActivity;
import pelveto.system.loacationAndMap.SystemLocationManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.model.booking.AvailableTimes;
import com.torroro.ishop.model.booking.AvailableTimesWrapper;
import com.torroro.ishop.model.booking.Schedule;
import com.torroro.ishop.model.booking.TabModel;
import com.torroro.ishop.model.booking.saloon.SaloonStaff;
import com.torroro.ishop.model.booking.saloon.SaloonWrapper;
import com.torroro.ishop.model.booking.saloon.Service;
import com.torroro.ishop.model.booking.saloon.Staff;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.newbooking.BookingBranchesActivity;
import com.torroro.ishop.newbooking.history.BookingStoreHistoryActivity;
import com.torroro.ishop.newbooking.models.BranchesModel;
import com.torroro.ishop.newbooking.restaurant.activities.ReserveActivity;
import com.torroro.ishop.newbooking.restaurant.adapters.TimesAdapter;
import com.torroro.ishop.newbooking.salon.adapters.SaloonTabsAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappySmoothScroller;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Serves as the network listener for both request tags and as the click listener for the times
 * list. Much of its state is filled only after the first "SearchAttrs" response, so `wrapper` and
 * `schedules` are null until `onSuccess` runs.
 */
public class SaloonActivity extends BaseActivity implements GlobalConnection.OnConnectionListener, TimesAdapter.OnTimesItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.store_logo)
    CircleImageView storeLogo;
    @BindView(R.id.store_cover)
    AppCompatImageView storeCover;
    @BindView(R.id.history)
    AppCompatImageView history;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.branch_name)
    GlobalTextView branchName;
    @BindView(R.id.find_service)
    GlobalTextView findService;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.saloon_progress)
    ProgressBar saloonProgress;
    @BindView(R.id.reserve_progress)
    ProgressBar reserveProgress;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.history_layout)
    CardView historyLayout;

    @BindView(R.id.branch)
    CardView branch;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.cvPoints)
    CardView cvPoints;
    @BindView(R.id.tvPoints)
    AppCompatTextView tvPoints;
    @BindView(R.id.branches)
    AppCompatImageView branches;
    @BindView(R.id.branches_icon)
    AppCompatImageView branches_icon;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.times_recycler)
    RecyclerView timesRecycler;
    @BindView(R.id.times_layout)
    RelativeLayout timesLayout;
    @BindView(R.id.staffs_layout)
    RelativeLayout staffsLayout;
    /**
     * Holds the three inflated custom tab views. They are created once in `onCreate` and attached
     * to the tabs again whenever `initViewPager` rebuilds the pager.
     */
    private View[] views;
    private GlobalConnection http;
    private SaloonWrapper wrapper;
    private String name;
    private String logo;
    private Location location;
    private String cover;
    /**
     * Holds the chosen booking date as yyyy-MM-dd and the chosen time as zero-padded HH:mm. Both
     * start empty and are filled by the CHANGE_TAB_DATA receiver, by the calendar result, or by
     * the first data response.
     */
    private String date = "", time = "";
    private String latitude;
    private String longitude;
    private String streetAddress;
    private String phoneNumber;
    private GlobalTextView tabOneTitle;
    private GlobalTextView tabTwoTitle;
    private GlobalTextView tabThreeTitle;
    /**
     * Is true while the pager is at, or is treated as being at, its reduced height. Page 0 shrinks
     * the pager and sets the flag. Page 2 grows the pager only when the flag is set and then
     * clears it, so moving 2 to 1 to 2 does not grow the pager twice.
     */
    private boolean isChanged = true;
    private String branchId;
    private String customerId;
    private Service service;
    private Staff staff;
    /**
     * Holds the day schedules that the time lists and `getDays` read. It is either the store's
     * schedule or the schedule of the staff member chosen last.
     */
    private ArrayList<Schedule> schedules;
    /**
     * Holds the date (yyyy-MM-dd) that the calendar opens with, passed as the "lastDate" extra. It
     * is reset from the store or staff start date and updated by each calendar result.
     */
    private String lastDate;
    private TimesAdapter timesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saloon);
        ButterKnife.bind(this);
        // Requires the "branch_id" and "customer_id" extras. A `branchId` of "0" means no branch
        // has been chosen yet, and `getData` then sends an empty branch parameter.
        branchId = getIntent().getExtras().getString("branch_id");
        customerId = getIntent().getExtras().getString("customer_id");
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        views = new View[3];
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        views[0] = LayoutInflater.from(this).inflate(R.layout.tab_view, null);
        views[1] = LayoutInflater.from(this).inflate(R.layout.tab_view, null);
        views[2] = LayoutInflater.from(this).inflate(R.layout.tab_view, null);
        tabOneTitle = views[0].findViewById(R.id.tab_title);
        tabTwoTitle = views[1].findViewById(R.id.tab_title);
        tabThreeTitle = views[2].findViewById(R.id.tab_title);

        // The receivers are registered before `getData` starts. This lets the CHANGE_TAB_DATA
        // broadcast that the activity sends to itself after the first response reach it.
        // `RECEIVER_NOT_EXPORTED` keeps broadcasts from other apps out. Both receivers are
        // unregistered in `onDestroy`.
        ContextCompat.registerReceiver(this, CHANGE_TAB_DATA, new IntentFilter("CHANGE_TAB_DATA"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, STAFF_CLICKED, new IntentFilter("STAFF_CLICKED"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // The location is read once, and each later `getData` call sends these same coordinates.
        location = new SystemLocationManager(this).getLocationOrDefault();
        http = new GlobalConnection(this, this);

        getData();

        // Overrides smooth scrolling so that `smoothScrollToPosition` on the times list snaps the
        // target item to the centre, rather than stopping at the nearest edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               int position) {

                SnappySmoothScroller smoothScroller = new SnappySmoothScroller.Builder()
                        .setPosition(position)
                        .setSnapType(SnapType.CENTER)
                        .setScrollVectorDetector(new LinearLayoutScrollVectorDetector(this))
                        .build(recyclerView.getContext());
                startSmoothScroll(smoothScroller);
            }
        };
        timesRecycler.setLayoutManager(linearLayoutManager);
        tabs.setSelectedTabIndicatorColor(SystemController.getInstance(this).COLOR_THEME);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        line.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        cvPoints.setCardBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        history.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(this).COLOR_THEME));
        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
        if (generalDynamic.getSelectedBookingBranchIcon() != null && !generalDynamic.getSelectedBookingBranchIcon().endsWith("/")) {
            Picasso.with(this).load(new File(generalDynamic.getSelectedBookingBranchIcon())).into(branches_icon);
        }
        branches.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(this).COLOR_THEME));
        findService.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(this).COLOR_THEME));

        // Converts 160 dp to pixels for the pager height animations. For example, at a display
        // density of 2.0 this is 320 px, so page 0 animates between 320 and 160 px.
        int pagerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {


                    case 0:
                        timesLayout.setVisibility(View.GONE);
                        staffsLayout.setVisibility(View.VISIBLE);
                        changeHeight(pagerHeight, pagerHeight / 2);
                        isChanged = true;
                        break;
                    case 1:
                        // Delays the calendar launch by 240 ms, which lets the page change finish
                        // before the new screen opens. The calendar receives the weekdays without
                        // a schedule, the start date with slashes turned into dashes, the disabled
                        // dates and `lastDate`. Its result comes back under request code 0.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivityForResult(new Intent(getBaseContext(),
                                        CalendarActivity.class).putExtra("days",
                                        getDays()).putExtra("today", wrapper.getData().getStartDate().replaceAll("/", "-"))
                                        .putStringArrayListExtra("disabled", wrapper.getData().getDisabledDates())
                                        .putExtra("lastDate", lastDate), 0);
                            }
                        }, 240);

                        timesLayout.setVisibility(View.GONE);
                        staffsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        timesLayout.setVisibility(View.VISIBLE);
                        staffsLayout.setVisibility(View.GONE);
                        if (isChanged) {
                            isChanged = false;
                            changeHeight(pagerHeight / 2, pagerHeight);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Keeps the selection fields and tab titles in step with the pages, based on the "type" extra:
     * 0 is the service, 1 is the date, 2 is the time and 3 is the staff member. The activity also
     * sends type 1 to itself through `dataChange` and after loading, so the date tab title follows
     * every date change.
     */
    private BroadcastReceiver CHANGE_TAB_DATA = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getExtras() != null) {
                int type = intent.getExtras().getInt("type");
                switch (type) {
                    case 0:
                        service = intent.getExtras().getParcelable("service");
                        if (service != null) {
                            tabOneTitle.setText(service.getServiceName());
                        }
                        break;
                    case 1:
                        date = intent.getExtras().getString("date");
                        // Reformats the yyyy-MM-dd date as a short month name followed by the day
                        // of the month for the second tab title.
                        tabTwoTitle.setText(SystemController.formateDateFromstring("yyyy-MM-dd", "MMM dd", date));
                        break;
                    case 2:
                        String am = DBController2.getInstance().getTranslation("am");
                        String pm = DBController2.getInstance().getTranslation("pm");
                        int hours = intent.getExtras().getInt("hours");
                        int mins = intent.getExtras().getInt("minutes");
                        int amPm = intent.getExtras().getInt("amPm");
                        // Zero-pads the hours and minutes so that `time` matches the strings in
                        // the times list. For example, hours 9 and minutes 5 become "09:05", and
                        // that string is then looked up with `indexOf` to find the row to scroll
                        // to and highlight.
                        String h = hours < 10 ? "0" + hours : hours + "";
                        String m = mins < 10 ? "0" + mins : mins + "";
                        time = h + ":" + m;
                        SimpleDateFormat in = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                        SimpleDateFormat out = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        // The tab title is built from the parsed time plus the translated am or pm
                        // word. Any exception in this block is swallowed, so the steps after the
                        // failing one, including the scroll and the highlight, are skipped without
                        // notice.
                        try {
                            String amOrPm = amPm == 0 ? am : pm;
                            Date in_ = out.parse(time + " " + amOrPm);
                            String title = in.format(in_) + " " + amOrPm;
                            tabThreeTitle.setText(title);
                            Calendar calendarCurr = Calendar.getInstance();
                            Date today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
                            calendarCurr.setTime(today);
                            int scrollTo = timesAdapter.getTimes().indexOf(time);
                            timesRecycler.smoothScrollToPosition(scrollTo);
                            timesAdapter.setSelectedPosition(scrollTo);
                            timesAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                        break;
                    case 3:
                        // Stores the staff member, which is later sent as "staffId" with the
                        // availability search and with the reservation.
                        staff = intent.getExtras().getParcelable("staff");
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(CHANGE_TAB_DATA);
        unregisterReceiver(STAFF_CLICKED);
    }

    /**
     * Rebuilds the times list when a staff member is chosen. It also resets `lastDate` and
     * `schedules`, sends the new date through `dataChange`, and broadcasts UPDATE_TIME so the
     * pages use the same schedule. It reads the extras without a null check.
     */
    private BroadcastReceiver STAFF_CLICKED = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SaloonStaff staff = intent.getExtras().getParcelable("staff");
            if (staff != null && staff.getSchedule() != null && staff.getSchedule().size() > 0) {
                // A staff member with a schedule drives the time list from that schedule and the
                // staff member's start day. The else branch falls back to the store schedule and its
                // start day.
                lastDate = staff.getStartDate().replaceAll("/", "-");
                int dayId = staff.getStartDay();
                timesAdapter = new TimesAdapter(SaloonActivity.this, getTimesByDayId(staff.getSchedule(),
                        dayId));
                timesAdapter.setOnTimesItemClickListener(SaloonActivity.this);
                timesRecycler.setAdapter(timesAdapter);
                schedules = staff.getSchedule();
                dataChange(staff.getStartDate().replaceAll("/", "-"));
                sendBroadcast(new Intent("UPDATE_TIME").putExtra("dayId", dayId).putParcelableArrayListExtra("data", staff.getSchedule()));
            } else {
                // Fall back to the store's own schedule when the staff member has none
                lastDate = wrapper.getData().getStartDate().replaceAll("/", "-");
                schedules = wrapper.getData().getSchedule();
                dataChange(wrapper.getData().getStartDate().replaceAll("/", "-"));
                timesAdapter = new TimesAdapter(SaloonActivity.this, getTimesByDayId(wrapper.getData().getSchedule(),
                        wrapper.getData().getStartDay()));
                timesAdapter.setOnTimesItemClickListener(SaloonActivity.this);
                timesRecycler.setAdapter(timesAdapter);
                sendBroadcast(new Intent("UPDATE_TIME").putExtra("dayId", wrapper.getData().getStartDay()).putParcelableArrayListExtra("data", wrapper.getData().getSchedule()));
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The call item is enabled only once a phone number is known. `onSuccess` calls
        // `invalidateOptionsMenu` after loading, so the menu is rebuilt with the loaded number.
        getMenuInflater().inflate(R.menu.restaurant_menu, menu);
        MenuItem call = menu.findItem(R.id.action_call);
        call.setEnabled(phoneNumber != null && phoneNumber.length() > 0);
        menu.findItem(R.id.action_call).setTitle(DBController2.getInstance().getTranslation("call"));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSuccess(String tag, String result) {
        try {

            switch (tag) {
                case "SearchAttrs":
                    JSONObject object = new JSONObject(result);
                    // A false "status" means the branch could not be served, so the branch picker
                    // opens instead of filling the screen.
                    if (!object.getBoolean("status")) {
                        branch();
                        return;
                    }
                    timesLayout.setVisibility(View.GONE);
                    wrapper = new Gson().fromJson(result, SaloonWrapper.class);
                    cvPoints.setVisibility(View.VISIBLE);

                    // The points badge shows only when either point value is positive. A nonzero
                    // admin point value takes priority over the store point value, and the value
                    // shown is also stored in `bookingPoints` for the reservation. For example,
                    // admin 0 and point 20 shows 20, while admin 5 and point 20 shows 5.
                    if (wrapper.getData().getPoint() > 0 || wrapper.getData().getAdminPoint() > 0) {
                        cvPoints.setCardBackgroundColor(SystemController.getInstance(SaloonActivity.this).COLOR_THEME);
                        if (wrapper.getData().getAdminPoint() != 0) {
                            bookingPoints = wrapper.getData().getAdminPoint();
                            tvPoints.setText(String.valueOf(wrapper.getData().getAdminPoint()));
                        } else {
                            bookingPoints = wrapper.getData().getPoint();
                            tvPoints.setText(String.valueOf(wrapper.getData().getPoint()));
                        }
                    } else {
                        cvPoints.setVisibility(View.GONE);
                    }
                    logo = wrapper.getData().getStoreData().getLogo();
                    cover = wrapper.getData().getStoreData().getCoverImage();
                    name = wrapper.getData().getStoreData().getName();
                    latitude = wrapper.getData().getStoreData().getLatitude();
                    longitude = wrapper.getData().getStoreData().getLongitude();
                    streetAddress = wrapper.getData().getStoreData().getStreetAddress();
                    phoneNumber = wrapper.getData().getStoreData().getBranchPhoneNumber();
                    invalidateOptionsMenu();
                    // Replaces `customerId` with the store id from the response. Later requests
                    // and the history screen use this value.
                    customerId = wrapper.getData().getStoreData().getId() + "";
                    // Sets the branch name only when it is still empty, so a name set from the
                    // branch picker result is kept.
                    if (branchName.getText().toString().length() == 0) {
                        branchName.setText(wrapper.getData().getStoreData().getBranchName());
                    }
                    Picasso.with(this).load(logo).into(storeLogo);
                    Picasso.with(this).load(cover).into(storeCover);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(wrapper.getData().getStoreData().getName());
                    }
                    schedules = wrapper.getData().getSchedule();
                    // Builds the pager and times list only when the response has at least one
                    // schedule entry. Otherwise the branch picker opens. The start date is turned
                    // from slashes to dashes, and the first times list uses the schedule entry
                    // whose day id equals the start day.
                    if (wrapper != null && wrapper.getData() != null && wrapper.getData().getSchedule() != null && wrapper.getData().getSchedule().size() > 0) {
                        lastDate = wrapper.getData().getStartDate().replaceAll("/", "-");
                        initViewPager();
                        date = wrapper.getData().getStartDate().replaceAll("/", "-");
                        Intent intent = new Intent("CHANGE_TAB_DATA");
                        intent.putExtra("type", 1);
                        intent.putExtra("date", date);
                        sendBroadcast(intent);


                        timesAdapter = new TimesAdapter(this, getTimesByDayId(wrapper.getData().getSchedule(),
                                wrapper.getData().getStartDay()));
                        timesAdapter.setOnTimesItemClickListener(this);
                        timesRecycler.setAdapter(timesAdapter);
                        saloonProgress.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        branch.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.VISIBLE);

                        // Scrolls the page to the bottom half a second later, after the content
                        // has just become visible and been laid out.
                        scroll.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                            }
                        }, 500);

                        // Shows the booking hint in a dialog only when the response has a
                        // non-empty hint.
                        if (wrapper.getData().getBookingHint() != null && !wrapper.getData().getBookingHint().equalsIgnoreCase("")) {
                            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                            alertDialog.setTitle(getTranslationByKey("hint"));
                            alertDialog.setMessage(wrapper.getData().getBookingHint());
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }
                    } else {
                        branch();
                    }
                    break;
                case "FindService":
                    AvailableTimesWrapper availableTimesWrapper = new Gson().fromJson(result, AvailableTimesWrapper.class);
                    // A non-empty list of available times goes on to `handleAvailableTimes`. An
                    // empty or missing list restores the search button and shows the
                    // date-not-available alert.
                    if (availableTimesWrapper.getData() != null && availableTimesWrapper.getData().size() > 0) {
                        handleAvailableTimes(availableTimesWrapper.getData());
                    } else {
                        findService.setText(DBController2.getInstance().getTranslation("findService"));
                        findService.setEnabled(true);
                        reserveProgress.setVisibility(View.GONE);
                        new AlertDialog.Builder(this).setTitle(DBController2.getInstance().getTranslation("alert"))
                                .setMessage(DBController2.getInstance().getTranslation("bookingDateNotAvailable"))
                                .setPositiveButton(DBController2.getInstance().getTranslation("oK"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the search button first, because `findService` blanked and disabled it. The booking
     * goes ahead only when the first returned time is exactly the selected `time` string. Any
     * other first entry shows the not-available alert, even if the selected time appears later in
     * the list.
     */
    public void handleAvailableTimes(ArrayList<AvailableTimes> times) {
        findService.setText(DBController2.getInstance().getTranslation("findService"));
        findService.setEnabled(true);
        reserveProgress.setVisibility(View.GONE);
        if (times.get(0).getTime().equals(time)) {
            Intent intent = new Intent(this, ReserveActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("logo", logo);
            intent.putExtra("cover", cover);
            intent.putExtra("date", date);
            intent.putExtra("time", time);
            // Prefers the name of the branch chosen in the picker and falls back to the loaded
            // store branch name.
            intent.putExtra("branchName", branchModel != null ? branchModel.getName() : wrapper.getData().getStoreData().getBranchName());
            intent.putExtra("streetAddress", streetAddress);
            intent.putExtra("phoneNumber", phoneNumber);
            // Sends "0" for a missing staff member or service here. The search request in
            // `findService` sends an empty staff id instead.
            intent.putExtra("staffId", staff != null ? String.valueOf(staff.getStaffId()) : String.valueOf(0));
            intent.putExtra("serviceId", service != null ? String.valueOf(service.getServiceId()) : String.valueOf(0));
            intent.putExtra("serviceName", service != null ? service.getServiceName() : "");
            intent.putExtra("staffName", staff != null ? staff.getStaffName() : "");
            intent.putExtra("branch_id", branchId);
            intent.putExtra("customer_id", customerId);
            intent.putExtra("type", 1);
            intent.putExtra("serviceTypeIcon", wrapper.getData().getServiceTypeIcon());
            intent.putExtra("storePoints", getIntent().getExtras().getInt("storePoints"));
            intent.putExtra("points", bookingPoints);
            startActivity(intent);
        } else {
            new AlertDialog.Builder(this).setTitle(DBController2.getInstance().getTranslation("alert"))
                    .setMessage(DBController2.getInstance().getTranslation("bookingDateNotAvailable"))
                    .setPositiveButton(DBController2.getInstance().getTranslation("oK"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
        }
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        findService.setText(DBController2.getInstance().getTranslation("findService"));
        findService.setEnabled(true);
        reserveProgress.setVisibility(View.GONE);
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_call:
                SystemController.getInstance(this).callDialer(phoneNumber);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the content, branch card and history card and shows the spinner until "SearchAttrs"
     * answers. The request always carries the coordinates read in `onCreate`.
     */
    public void getData() {
        saloonProgress.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        branch.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        String languageID = SystemController.getInstance(this).getLanguageID();
        String url;
        if (branchId.equals("0")) {
            url = "https://booking.example/mobileapis/clientapi/booking/saloon/bookingData" + "?customerId=" + customerId + "&languageId=" + languageID + "&branchId=" + "" + "&latitude=" + location.getLatitude() + "&longitude=" + location.getLongitude();
        } else {
            url = "https://booking.example/mobileapis/clientapi/booking/saloon/bookingData" + "?customerId=" + customerId + "&languageId=" + languageID + "&branchId=" + branchId + "&latitude=" + location.getLatitude() + "&longitude=" + location.getLongitude();
        }
        checkInternetConnection(http.start(Request.Method.GET, url,
                new HashMap<String, String>(), SystemController.getHeader(), "SearchAttrs"));
    }

    /**
     * Rebuilds the three-page pager for the current `wrapper`. Detaching the old adapter and the
     * tabs first makes a reload after a branch change replace the old pages. An offscreen limit of
     * 3 keeps every page alive, so each page can still receive the broadcasts.
     */
    public void initViewPager() {
        List<TabModel> tabModels = new ArrayList<>();
        tabModels.add(new TabModel("", R.drawable.ic_saloon));
        tabModels.add(new TabModel("", R.drawable.ic_calender));
        tabModels.add(new TabModel("", R.drawable.ic_clock));

        SaloonTabsAdapter adapter = new SaloonTabsAdapter(getSupportFragmentManager(),
                tabModels, wrapper);
        pager.setAdapter(null);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(3);
        tabs.setupWithViewPager(null);
        tabs.setupWithViewPager(pager);
        adapter.notifyDataSetChanged();
        // Sends the start day and schedule to the time page and the service list to the service
        // page.
        sendBroadcast(new Intent("UPDATE_TIME").putExtra("dayId", wrapper.getData().getStartDay()).putParcelableArrayListExtra("data", wrapper.getData().getSchedule()));
        sendBroadcast(new Intent("UPDATE_SERVICES").putParcelableArrayListExtra("data", wrapper.getData().getServices()));
        // Attaching the custom tab views is deferred with `post` until the tab layout has created
        // its tabs. Tab 0 uses the service type icon when there is one, or the default icon
        // otherwise. Tabs 1 and 2 use the icons from `tabModels`. The separator line is hidden
        // only on the last tab. The time tab title is limited to 9 characters.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if (i == 0) {
                        TabLayout.Tab tab = tabs.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(views[i]);
                            views[i].findViewById(R.id.line).setVisibility(View.VISIBLE);
                            if (wrapper.getData().getServiceTypeIcon() != null && wrapper.getData().getServiceTypeIcon().length() > 0) {
                                Picasso.with(SaloonActivity.this).load(wrapper.getData().getServiceTypeIcon()).into((AppCompatImageView) views[i].findViewById(R.id.tab_icon));
                            } else {
                                ((AppCompatImageView) views[i].findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_saloon);
                            }
                        }
                    } else {
                        TabLayout.Tab tab = tabs.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(views[i]);
                            views[i].findViewById(R.id.line).setVisibility(i == 2 ? View.GONE : View.VISIBLE);
                            ((AppCompatImageView) views[i].findViewById(R.id.tab_icon)).setImageResource(tabModels.get(i).getIcon());
                        }
                        if (i == 2) {
                            ((AppCompatTextView) views[i].findViewById(R.id.tab_title)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                        }
                    }
                }
            }
        });
    }

    /**
     * Holds the points value chosen in `onSuccess` and is passed to the reservation screen as
     * "points". It stays 0 when neither point value is positive.
     */
    int bookingPoints = 0;

    @OnClick(R.id.find_service)
    public void findService() {
        // Without a chosen service the user is asked to choose one and nothing is searched.
        if (service == null) {
            new AlertDialog.Builder(this).setTitle(DBController2.getInstance().getTranslation("alert"))
                    .setMessage(DBController2.getInstance().getTranslation("noSelection"))
                    .setPositiveButton(DBController2.getInstance().getTranslation("oK"), null).show();
            return;
        }
        // Blanks and disables the button and shows the spinner while searching. `onSuccess`,
        // `handleAvailableTimes` and `onFailed` put it back. The date and time are sent as they
        // stand, which may be empty if none has been chosen, and the staff id is empty when no
        // staff member is set.
        findService.setText("");
        findService.setEnabled(false);
        reserveProgress.setVisibility(View.VISIBLE);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("branchId", branchId);
        hashMap.put("customerId", customerId);
        hashMap.put("bookingDate", date);
        hashMap.put("bookingTime", time);
        hashMap.put("staffId", staff != null ? String.valueOf(staff.getStaffId()) : "");
        hashMap.put("serviceId", String.valueOf(service.getServiceId()));
        String url = "https://booking.example/mobileapis/clientapi/booking/saloon/availableService/search" + API_Methods.mapToString(hashMap);
        checkInternetConnection(http.start(Request.Method.GET, url, null, SystemController.getHeader(), "FindService"));
    }

    // Returns the weekday ids (1-7) that have no schedule, as a comma-terminated list
    private String getDays() {
        // Removes each scheduled day id followed by its comma from the full list. For example,
        // schedules for day ids 1 and 3 leave "2,4,5,6,7,".
        String days = "1,2,3,4,5,6,7,";
        for (Schedule schedule : schedules) {
            days = days.replaceAll(schedule.getDayId() + ",", "");
        }
        return days;
    }

    @OnClick(R.id.branch)
    public void branch() {
        // Opens the branch picker under request code 100. It preselects the branch picked last, or
        // otherwise the numeric `branchId` from the intent or an earlier pick.
        Intent intent = new Intent(this, BookingBranchesActivity.class);
        intent.putExtra("eventID", customerId);
        intent.putExtra("storePoints", getIntent().getExtras().getInt("storePoints"));
        intent.putExtra("api", "clientapi/booking/saloon/branch/search?customerId=");
        if (lastBranchId != -1) {
            intent.putExtra("branchID", lastBranchId);
        } else {
            intent.putExtra("branchID", Integer.parseInt(branchId));
        }
        intent.putExtra("latitude", latitude);
        intent.putExtra("name", name);
        intent.putExtra("longitude", longitude);
        intent.putExtra("logo", logo);
        intent.putExtra("cover", cover);
        startActivityForResult(intent, 100);
    }

    /**
     * Uses -1 to mean that no branch has been picked in the branch picker yet. `branch` and
     * `history` then fall back to `branchId`.
     */
    private int lastBranchId = -1;

    @OnClick(R.id.history)
    public void history() {
        Intent intent = new Intent(this, BookingStoreHistoryActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("logo", logo);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("cover", cover);
        intent.putExtra("customerName", name);
        intent.putExtra("historyType", "saloon");
        // Unlike the other screens started here, history falls back to -1 when the "storePoints"
        // extra is absent, rather than 0.
        intent.putExtra("storePoints", getIntent().getExtras().getInt("storePoints", -1));
        if (lastBranchId != -1) {
            intent.putExtra("branchId", String.valueOf(lastBranchId));
        } else {
            intent.putExtra("branchId", branchId);
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A calendar return always switches to the time page, even when it was cancelled.
        if (requestCode == 0)
            pager.setCurrentItem(2);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0) {
                date = data.getExtras().getString("selectedDate");
                lastDate = date;
                if (date != null) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
                        // The weekday stays -1 when the chosen date has the same day of month and
                        // month as today, and the year is not compared. Otherwise it is
                        // `Calendar.DAY_OF_WEEK`, which runs from 1 for Sunday to 7 for Saturday.
                        // With -1, `getTimesByDayId` returns an empty list unless some schedule
                        // has day id -1. The day is broadcast as CHANGE_DAY_ID, the times list is
                        // rebuilt, and the date is sent to the tabs.
                        int day = -1;
                        if (!((Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                                + "-" + Calendar.getInstance().get(Calendar.MONTH)).equals(
                                calendar.get(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.MONTH)))) {
                            day = calendar.get(Calendar.DAY_OF_WEEK);
                        }
                        sendBroadcast(new Intent("CHANGE_DAY_ID").putExtra("dayId",
                                day));
                        timesAdapter = new TimesAdapter(this,
                                getTimesByDayId(schedules,
                                        day));
                        timesAdapter.setOnTimesItemClickListener(this);
                        timesRecycler.setAdapter(timesAdapter);
                        dataChange(date);
                    } catch (Exception e) {
                    }
                }
            }
        }
        if (requestCode == 100) {
            // A cancelled branch picker reloads only if no branch has been picked during this
            // activity's life. A returned branch updates the phone, address and name, and the data
            // is reloaded only when its id differs from the current `branchId`.
            if (resultCode == RESULT_CANCELED && branchModel == null) {
                getData();
            } else if (data != null) {
                branchModel = data.getParcelableExtra("branch");
                lastBranchId = branchModel.getId();
                phoneNumber = branchModel.getPhoneNumber();
                boolean isSame = branchId.equals(String.valueOf(branchModel.getId()));
                branchId = String.valueOf(branchModel.getId());
                streetAddress = branchModel.getStreetAddress();
                branchName.setText(branchModel.getName());
                if (!isSame)
                    getData();
            }
        }
    }

    /**
     * Holds the branch returned by the picker. It is null until the first pick, and while it is
     * null a cancelled picker triggers a reload.
     */
    private BranchesModel branchModel;

    /**
     * Sends the date as a type 1 CHANGE_TAB_DATA broadcast. This activity's own receiver handles
     * it by setting `date` and the date tab title, and other registered receivers for that action
     * receive it too.
     */
    public void dataChange(String date) {
        Intent intent = new Intent("CHANGE_TAB_DATA");
        intent.putExtra("type", 1);
        intent.putExtra("date", date);
        sendBroadcast(intent);
    }

    /**
     * Returns the times of the first schedule whose day id matches, or a new empty list when none
     * matches, so the adapter never gets null from here.
     */
    private List<String> getTimesByDayId(List<Schedule> schedules, int dayId) {
        for (int i = 0; i < schedules.size(); i++) {
            if (schedules.get(i).getDayId() == dayId) {
                return schedules.get(i).getTimes();
            }
        }

        return new ArrayList<>();
    }

    @Override
    public void onClick(View v, final int position, String time) {
        timesAdapter.setSelectedPosition(position);
        timesAdapter.notifyDataSetChanged();
        sendBroadcast(new Intent("CHANGE_TIME").putExtra("time", time));
    }

    /**
     * Animates the pager's layout height from one pixel value to another over 400 ms. It requests
     * a new layout on every frame so the content below moves with it.
     */
    private void changeHeight(final int heightFrom, int heightTo) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(heightFrom, heightTo);
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                (pager.getLayoutParams()).height = (int) animation.getAnimatedValue();
                pager.requestLayout();
            }
        });
        valueAnimator.start();
    }
}
