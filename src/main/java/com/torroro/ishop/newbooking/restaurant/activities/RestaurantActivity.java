/*
 * Loads the booking data for one restaurant branch, fills three pager tabs and two horizontal
 * lists from it, and turns the user's choices into one availability search. Callbacks share state
 * through fields. CHANGE_TAB_DATA broadcasts set persons, date and time. The calendar returns a
 * date with request code 0. The branch picker returns a branch with request code 100, which
 * reloads the data when the branch has changed. Both network replies arrive in onSuccess, told
 * apart by the tags SearchAttrs and FindTable, and the content stays hidden until showData
 * completes.
 */
package com.torroro.ishop.newbooking.restaurant.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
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

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.torroro.ishop.R;
import com.torroro.ishop.model.booking.AvailableTimes;
import com.torroro.ishop.model.booking.AvailableTimesWrapper;
import com.torroro.ishop.model.booking.Schedule;
import com.torroro.ishop.model.booking.TabModel;
import com.torroro.ishop.model.booking.restaurant.RestaurantAttribute;
import com.torroro.ishop.model.booking.restaurant.RestaurantData;
import com.torroro.ishop.newbooking.BookingBranchesActivity;
import com.torroro.ishop.newbooking.history.BookingStoreHistoryActivity;
import com.torroro.ishop.newbooking.models.BranchesModel;
import com.torroro.ishop.newbooking.restaurant.adapters.AttrsAdapter;
import com.torroro.ishop.newbooking.restaurant.adapters.RestaurantTabsAdapter;
import com.torroro.ishop.newbooking.restaurant.adapters.TimesAdapter;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Table booking at a restaurant: number of people, date and time (three tabs), the table
 * attributes wanted, then "find table" asks the server whether the chosen time is free and opens
 * the contact details (ReserveActivity, type 0). Extras as SaloonActivity: branch_id and
 * customer_id (String, "0" = the store's default branch), storePoints, logo, cover, name.
 */
public class RestaurantActivity extends BaseActivity implements GlobalConnection.OnConnectionListener, TimesAdapter.OnTimesItemClickListener, AttrsAdapter.OnAttrsItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.attrs_recycler)
    RecyclerView attrsRecycler;
    @BindView(R.id.branches)
    AppCompatImageView branches;
    @BindView(R.id.branches_icon)
    AppCompatImageView branches_icon;
    @BindView(R.id.history)
    AppCompatImageView history;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.store_logo)
    CircleImageView storeLogo;
    @BindView(R.id.store_cover)
    AppCompatImageView storeCover;
    @BindView(R.id.reserve_progress)
    ProgressBar reserveProgress;
    @BindView(R.id.find_table)
    GlobalTextView findTable;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.times_layout)
    RelativeLayout timesLayout;
    @BindView(R.id.times_recycler)
    RecyclerView timesRecycler;
    @BindView(R.id.attrs_layout)
    RelativeLayout attrsLayout;
    @BindView(R.id.restaurant_progress)
    ProgressBar restaurantProgress;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.branch)
    CardView branch;
    @BindView(R.id.history_layout)
    CardView historyLayout;
    @BindView(R.id.branch_name)
    GlobalTextView branchName;
    @BindView(R.id.cvPoints)
    CardView cvPoints;
    @BindView(R.id.tvPoints)
    AppCompatTextView tvPoints;

    /**
     * Holds one custom tab view and its title per pager tab. They are built once in onCreate and
     * reused each time initViewPager rebuilds the tabs.
     */
    private View[] views;
    private GlobalTextView[] tabTitles;
    private GlobalConnection http;
    /**
     * Stays null until the first successful load; the calendar tab and the picker result both
     * check for this.
     */
    private RestaurantData data;
    private Location location;
    private String branchId, customerId;
    private String name, logo, cover, latitude, longitude, streetAddress, phoneNumber;
    /**
     * An empty time means no time has been chosen yet, and findTable treats that as a reason to
     * open the time tab instead of searching.
     */
    private String date = "", time = "";
    private int persons;
    /**
     * These are the points shown in the badge and passed on to the reservation screen; the value
     * stays 0 when the data offers none.
     */
    private int bookingPoints = 0;
    /**
     * Stays -1 until a branch is picked here; branch and history then prefer it over the branchId
     * the activity started with.
     */
    private int lastBranchId = -1;
    /**
     * Stays null until a branch comes back from the picker; once set, its name is preferred over
     * the store data's branch name when reserving.
     */
    private BranchesModel branchModel;
    private TimesAdapter timesAdapter;
    private List<RestaurantAttribute> attributes = new ArrayList<>();
    private AttrsAdapter attrsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant);
        ButterKnife.bind(this);
        // getExtras is used without a null check throughout, so the caller must always supply
        // extras.
        branchId = getIntent().getExtras().getString("branch_id");
        customerId = getIntent().getExtras().getString("customer_id");
        name = getIntent().getExtras().getString("name");
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // All three tab views are inflated up front because the receiver and initViewPager write
        // their titles by index 0 to 2.
        views = new View[3];
        tabTitles = new GlobalTextView[3];
        for (int i = 0; i < 3; i++) {
            views[i] = LayoutInflater.from(this).inflate(R.layout.tab_view, null);
            tabTitles[i] = views[i].findViewById(R.id.tab_title);
        }

        // The receiver is registered before showData sends its first broadcast and is removed
        // again in onDestroy. RECEIVER_NOT_EXPORTED keeps it to broadcasts from this app.
        ContextCompat.registerReceiver(this, CHANGE_TAB_DATA, new IntentFilter("CHANGE_TAB_DATA"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // The location, or SystemLocationManager's default, is read once here and sent with every
        // data request.
        location = new SystemLocationManager(this).getLocationOrDefault();
        http = new GlobalConnection(this, this);

        timesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        attrsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        attrsAdapter = new AttrsAdapter(this, attributes);
        attrsAdapter.setOnAttrsItemClickListener(this);
        attrsRecycler.setAdapter(attrsAdapter);

        int theme = SystemController.getInstance(this).COLOR_THEME;
        tabs.setSelectedTabIndicatorColor(theme);
        toolbar.setBackgroundColor(theme);
        line.setBackgroundColor(theme);
        cvPoints.setCardBackgroundColor(theme);
        history.setSupportBackgroundTintList(ColorStateList.valueOf(theme));
        branches.setSupportBackgroundTintList(ColorStateList.valueOf(theme));
        findTable.setSupportBackgroundTintList(ColorStateList.valueOf(theme));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the time tab, index 2, shows the times list below the pager.
                timesLayout.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                // The calendar needs the start date and disabled dates from data, so it opens only
                // after loading, 240 ms after the page becomes selected.
                if (position == 1 && data != null) {
                    // The date is picked in the calendar, which reports back with request code 0.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForResult(new Intent(getBaseContext(), CalendarActivity.class)
                                    .putExtra("days", getDays())
                                    .putExtra("today", data.getStartDate().replaceAll("/", "-"))
                                    .putStringArrayListExtra("disabled", data.getDisabledDates())
                                    .putExtra("lastDate", date), 0);
                        }
                    }, 240);
                }
            }
        });

        getData();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate so it does not outlive the activity.
        super.onDestroy();
        unregisterReceiver(CHANGE_TAB_DATA);
    }

    /**
     * Handles tab updates by type: 0 sets persons, 1 sets the date and 2 sets the time. This class
     * sends only type 1 itself, so types 0 and 2 come from other senders.
     */
    private final BroadcastReceiver CHANGE_TAB_DATA = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getExtras() == null) return;
            switch (intent.getExtras().getInt("type")) {
                case 0:
                    persons = intent.getExtras().getInt("persons");
                    tabTitles[0].setText(persons + " " + DBController2.getInstance().getTranslation("people"));
                    break;
                case 1:
                    // A type 1 broadcast without a date keeps the current date and title.
                    if (intent.getExtras().getString("date") != null) {
                        date = intent.getExtras().getString("date");
                        tabTitles[1].setText(SystemController.formateDateFromstring("yyyy-MM-dd", "MMM dd", date));
                    }
                    break;
                case 2:
                    int hours = intent.getExtras().getInt("hours");
                    int mins = intent.getExtras().getInt("minutes");
                    // Hours and minutes are padded to two digits so that string equality can find
                    // the time in the times list. For example, 9 and 5 give 09:05, which the hh:mm
                    // a pattern shows as 09:05 AM.
                    time = (hours < 10 ? "0" + hours : hours + "") + ":" + (mins < 10 ? "0" + mins : mins + "");
                    tabTitles[2].setText(SystemController.formateDateFromstring("HH:mm", "hh:mm a", time));
                    if (timesAdapter != null) {
                        // A time missing from the current day's list gives -1, which is still
                        // passed on as the selection but skips scrolling.
                        int position = timesAdapter.getTimes().indexOf(time);
                        timesAdapter.setSelectedPosition(position);
                        timesAdapter.notifyDataSetChanged();
                        if (position >= 0) {
                            timesRecycler.scrollToPosition(position);
                        }
                    }
                    break;
            }
        }
    };

    public void getData() {
        restaurantProgress.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        branch.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        // A branchId of "0" is sent as an empty value; the reply, tagged SearchAttrs, is handled
        // in onSuccess.
        String url = "https://booking.example/mobileapis/clientapi/booking/restaurant/bookingData" + "?customerId=" + customerId
                + "&languageId=" + SystemController.getInstance(this).getLanguageID()
                + "&branchId=" + (branchId.equals("0") ? "" : branchId)
                + "&latitude=" + location.getLatitude() + "&longitude=" + location.getLongitude();
        checkInternetConnection(http.start(Request.Method.GET, url, new HashMap<String, String>(), SystemController.getHeader(), "SearchAttrs"));
    }

    @Override
    public void onSuccess(String tag, String result) {
        try {
            switch (tag) {
                case "SearchAttrs":
                    JSONObject object = new JSONObject(result);
                    // No booking data for this branch: let the user pick another one.
                    if (!object.getBoolean("status")) {
                        branch();
                        return;
                    }
                    // Only the data object is mapped to RestaurantData, and showData reads every
                    // section from it.
                    data = new Gson().fromJson(object.getJSONObject("data").toString(), RestaurantData.class);
                    showData();
                    break;
                case "FindTable":
                    // The button is restored before parsing, so it works again whatever the reply
                    // holds.
                    findTable.setKey("findTable");
                    findTable.setEnabled(true);
                    reserveProgress.setVisibility(View.GONE);
                    AvailableTimesWrapper wrapper = new Gson().fromJson(result, AvailableTimesWrapper.class);
                    // A missing or empty list of times is reported as not available.
                    if (wrapper.getData() != null && wrapper.getData().size() > 0) {
                        handleAvailableTimes(wrapper.getData());
                    } else {
                        notAvailable();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a failed load gets the retry dialog; a failed table search is only logged.
            if ("SearchAttrs".equals(tag)) showLoadError();
        }
    }

    private void showLoadError() {
        restaurantProgress.setVisibility(View.GONE);
        // OK retries the whole load through getData. Cancelling the dialog finishes the activity,
        // since the screen has nothing to show without data.
        new AlertDialog.Builder(this).setTitle(DBController2.getInstance().getTranslation("alert"))
                .setMessage(DBController2.getInstance().getTranslation("somethingWentWrong"))
                .setPositiveButton(DBController2.getInstance().getTranslation("oK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getData();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                }).show();
    }

    private void showData() {
        // The badge is hidden when neither point value is positive.
        if (data.getPoint() > 0 || data.getAdminPoint() > 0) {
            cvPoints.setVisibility(View.VISIBLE);
            // A non-zero admin value wins over the store's own points. For example, point 10 with
            // adminPoint 0 shows 10, and with adminPoint 5 it shows 5.
            bookingPoints = data.getAdminPoint() != 0 ? data.getAdminPoint() : data.getPoint();
            tvPoints.setText(String.valueOf(bookingPoints));
        } else {
            cvPoints.setVisibility(View.GONE);
        }
        if (data.getStoreData() != null) {
            logo = data.getStoreData().getLogo();
            cover = data.getStoreData().getCoverImage();
            name = data.getStoreData().getName();
            latitude = data.getStoreData().getLatitude();
            longitude = data.getStoreData().getLongitude();
            streetAddress = data.getStoreData().getStreetAddress();
            phoneNumber = data.getStoreData().getBranchPhoneNumber();
            // From here on, customerId is the store id from the reply rather than the extra, and
            // every later request and screen uses it.
            customerId = data.getStoreData().getId() + "";
            // A name already set by a picked branch is kept; the store data only fills an empty
            // label.
            if (branchName.getText().toString().length() == 0) {
                branchName.setText(data.getStoreData().getBranchName());
            }
            if (logo != null && logo.length() > 0) Picasso.with(this).load(logo).into(storeLogo);
            if (cover != null && cover.length() > 0) Picasso.with(this).load(cover).into(storeCover);
            if (getSupportActionBar() != null) getSupportActionBar().setTitle(name);
            // Rebuilds the menu so the call item can pick up the phone number just read.
            invalidateOptionsMenu();
        }
        // Without a schedule nothing can be booked, so the branch picker opens and the content
        // stays hidden.
        if (data.getSchedule() == null || data.getSchedule().size() == 0) {
            branch();
            return;
        }
        attributes.clear();
        // The list object stays the one the adapter holds. Its contents are replaced by the new
        // branch's attribute objects, so earlier selections are dropped.
        if (data.getAttributes() != null) attributes.addAll(data.getAttributes());
        attrsAdapter.notifyDataSetChanged();
        attrsLayout.setVisibility(attributes.size() > 0 ? View.VISIBLE : View.GONE);

        // Slashes become dashes so the date fits the yyyy-MM-dd pattern that onActivityResult
        // parses.
        date = data.getStartDate().replaceAll("/", "-");
        persons = data.getDefaultNumberOfPeople();
        // The tabs are rebuilt before the date broadcast, so the receiver has tab titles to write
        // into. That broadcast reaches this activity's own receiver and sets the date tab's title.
        initViewPager();
        sendBroadcast(new Intent("CHANGE_TAB_DATA").putExtra("type", 1).putExtra("date", date));
        // The first times shown are those of the schedule entry whose dayId equals the start day.
        setTimes(data.getStartDay());

        restaurantProgress.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        branch.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);

        // A non-empty hint is shown after each successful load.
        if (data.getBookingHint() != null && !data.getBookingHint().equalsIgnoreCase("")) {
            new AlertDialog.Builder(this).setTitle(getTranslationByKey("hint")).setMessage(data.getBookingHint())
                    .setNeutralButton("OK", null).show();
        }
    }

    private void setTimes(int dayId) {
        // A new adapter is built for each day, and the time receiver looks times up in whichever
        // adapter is current.
        timesAdapter = new TimesAdapter(this, getTimesByDayId(data.getSchedule(), dayId));
        timesAdapter.setOnTimesItemClickListener(this);
        timesRecycler.setAdapter(timesAdapter);
    }

    public void initViewPager() {
        List<TabModel> tabModels = new ArrayList<>();
        tabModels.add(new TabModel("", R.drawable.ic_new_person));
        tabModels.add(new TabModel("", R.drawable.ic_calender));
        tabModels.add(new TabModel("", R.drawable.ic_clock));
        // Tab titles start empty; the receiver and the people line at the end fill them.
        RestaurantTabsAdapter adapter = new RestaurantTabsAdapter(getSupportFragmentManager(), tabModels, data.getSchedule(),
                data.getDefaultNumberOfPeople(), data.getMaxNumberOfPeople(), data.getMinNumberOfPeople());
        // The adapter and the tabs are detached first, so a reload after a branch change rebuilds
        // the pages from the new data.
        pager.setAdapter(null);
        pager.setAdapter(adapter);
        // All three pages are kept alive so that each can receive the broadcasts sent after
        // layout.
        pager.setOffscreenPageLimit(3);
        tabs.setupWithViewPager(null);
        tabs.setupWithViewPager(pager);
        // The pages exist (and listen) once the pager has been laid out with its new adapter.
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the broadcasts go out once per rebuild and not
                // on every later layout pass.
                pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                sendBroadcast(new Intent("UPDATE_PEOPLES").putExtra("defaultPeoples", data.getDefaultNumberOfPeople())
                        .putExtra("maxPeoplesCount", data.getMaxNumberOfPeople()).putExtra("minPeoplesCount", data.getMinNumberOfPeople()));
                sendBroadcast(new Intent("UPDATE_TIME").putExtra("dayId", data.getStartDay()).putParcelableArrayListExtra("data", data.getSchedule()));
            }
        });
        // setupWithViewPager recreates the tabs, so the custom views are attached again after it.
        // The divider is hidden on the last tab.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(views[i]);
                views[i].findViewById(R.id.line).setVisibility(i == 2 ? View.GONE : View.VISIBLE);
                ((AppCompatImageView) views[i].findViewById(R.id.tab_icon)).setImageResource(tabModels.get(i).getIcon());
            }
        }
        // The people title is set directly because no type 0 broadcast is sent from here.
        tabTitles[0].setText(persons + " " + DBController2.getInstance().getTranslation("people"));
    }

    public void findTable() {
        if (time.length() == 0) {
            pager.setCurrentItem(2);
            return;
        }
        // The text is cleared and the button disabled while the progress bar runs; onSuccess and
        // onFailed restore both.
        findTable.setText("");
        findTable.setEnabled(false);
        reserveProgress.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("branchId", branchId);
        params.put("customerId", customerId);
        params.put("bookingDate", date);
        params.put("bookingTime", time);
        params.put("numberOfPeople", String.valueOf(persons));
        // Attributes go out as one comma-separated id string, which is empty when none is
        // selected.
        params.put("attributes", getSelectedAttributes());
        // The parameters are added to the URL through API_Methods.mapToString, and the reply comes
        // back tagged FindTable.
        String url = "https://booking.example/mobileapis/clientapi/booking/restaurant/availableTables/search" + API_Methods.mapToString(params);
        checkInternetConnection(http.start(Request.Method.GET, url, null, SystemController.getHeader(), "FindTable"));
    }

    private void handleAvailableTimes(ArrayList<AvailableTimes> times) {
        // The chosen time is free when the server offers it first.
        if (!times.get(0).getTime().equals(time)) {
            // The comparison is exact string equality against the padded HH:mm time, such as
            // 19:30.
            notAvailable();
            return;
        }
        // The intent copies the chosen people, date, time and attributes plus the branch's contact
        // data; this activity stays open underneath.
        Intent intent = new Intent(this, ReserveActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("logo", logo);
        intent.putExtra("cover", cover);
        intent.putExtra("date", date);
        intent.putExtra("time", time);
        intent.putExtra("people", String.valueOf(persons));
        intent.putExtra("attributes", getSelectedAttributes());
        // The picked branch's name is used when there is one; otherwise the name comes from the
        // loaded store data.
        intent.putExtra("branchName", branchModel != null ? branchModel.getName() : data.getStoreData().getBranchName());
        intent.putExtra("streetAddress", streetAddress);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("branch_id", branchId);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("type", 0);
        // storePoints is passed on from this activity's own extras, while points carries the
        // booking points from the reply.
        intent.putExtra("storePoints", getIntent().getExtras().getInt("storePoints"));
        intent.putExtra("points", bookingPoints);
        startActivity(intent);
    }

    private void notAvailable() {
        new AlertDialog.Builder(this).setTitle(DBController2.getInstance().getTranslation("alert"))
                .setMessage(DBController2.getInstance().getTranslation("bookingDateNotAvailable"))
                .setPositiveButton(DBController2.getInstance().getTranslation("oK"), null).show();
    }

    // Ids of the chosen attributes, comma separated
    private String getSelectedAttributes() {
        // For example, selected ids 3 and 7 give "3,7", and no selection gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (RestaurantAttribute attribute : attributes) {
            if (attribute.isSelected()) {
                if (builder.length() > 0) builder.append(",");
                builder.append(attribute.getId());
            }
        }
        return builder.toString();
    }

    @Override
    public void onClick(View v, int position, RestaurantAttribute attr) {
        // The selection is kept on the attribute object itself, which getSelectedAttributes reads;
        // only the tapped row is redrawn.
        attr.setSelected(!attr.isSelected());
        attrsAdapter.notifyItemChanged(position);
    }

    @Override
    public void onClick(View v, int position, String time) {
        // The tap only moves the highlight and broadcasts CHANGE_TIME; the time field changes only
        // through a type 2 CHANGE_TAB_DATA broadcast.
        timesAdapter.setSelectedPosition(position);
        timesAdapter.notifyDataSetChanged();
        sendBroadcast(new Intent("CHANGE_TIME").putExtra("time", time));
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        // The button is restored after either request fails; only a failed load also gets the
        // retry dialog.
        findTable.setKey("findTable");
        findTable.setEnabled(true);
        reserveProgress.setVisibility(View.GONE);
        if ("SearchAttrs".equals(tag)) showLoadError();
    }

    public void branch() {
        Intent intent = new Intent(this, BookingBranchesActivity.class);
        // The picker appends eventID after the api path, which ends in customerId=, so it searches
        // the branches of the current customerId.
        intent.putExtra("eventID", customerId);
        intent.putExtra("storePoints", getIntent().getExtras().getInt("storePoints"));
        intent.putExtra("api", "clientapi/booking/restaurant/branch/search?customerId=");
        // When no branch has been picked yet, branchId must be numeric for this parse.
        intent.putExtra("branchID", lastBranchId != -1 ? lastBranchId : Integer.parseInt(branchId));
        intent.putExtra("latitude", latitude);
        intent.putExtra("name", name);
        intent.putExtra("longitude", longitude);
        intent.putExtra("logo", logo);
        intent.putExtra("cover", cover);
        // Request code 100 brings the chosen branch back to onActivityResult.
        startActivityForResult(intent, 100);
    }

    public void history() {
        Intent intent = new Intent(this, BookingStoreHistoryActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("logo", logo);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("cover", cover);
        intent.putExtra("customerName", name);
        intent.putExtra("historyType", "restaurant");
        // A missing storePoints extra is passed on as -1 here, not 0.
        intent.putExtra("storePoints", getIntent().getExtras().getInt("storePoints", -1));
        intent.putExtra("branchId", lastBranchId != -1 ? String.valueOf(lastBranchId) : branchId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0) {
            // After the calendar closes, the pager always moves to the time tab, even when no date
            // was chosen.
            pager.setCurrentItem(2);
            if (resultCode == RESULT_OK && intent != null && intent.getExtras() != null && intent.getExtras().getString("selectedDate") != null) {
                date = intent.getExtras().getString("selectedDate");
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and these are
                    // the ids then matched against each schedule's dayId.
                    int dayId = calendar.get(Calendar.DAY_OF_WEEK);
                    sendBroadcast(new Intent("CHANGE_DAY_ID").putExtra("dayId", dayId));
                    // The tabs learn the new weekday and date through broadcasts, and the times
                    // list is rebuilt for that weekday.
                    sendBroadcast(new Intent("CHANGE_TAB_DATA").putExtra("type", 1).putExtra("date", date));
                    setTimes(dayId);
                } catch (Exception ignored) {
                }
            }
        }
        if (requestCode == 100) {
            // Cancelling before any branch was picked closes the screen only when nothing was ever
            // loaded, since it would otherwise stay empty.
            if (resultCode == RESULT_CANCELED && branchModel == null) {
                if (data == null) finish();
            } else if (intent != null && intent.getParcelableExtra("branch") != null) {
                branchModel = intent.getParcelableExtra("branch");
                lastBranchId = branchModel.getId();
                phoneNumber = branchModel.getPhoneNumber();
                // The data is reloaded only when the branch differs from the current one; picking
                // the same branch again only refreshes the name, address and phone.
                boolean isSame = branchId.equals(String.valueOf(branchModel.getId()));
                branchId = String.valueOf(branchModel.getId());
                streetAddress = branchModel.getStreetAddress();
                branchName.setText(branchModel.getName());
                if (!isSame) getData();
            }
        }
    }

    // Weekday ids (1-7) that have no schedule, comma terminated, for the calendar to disable
    private String getDays() {
        // Starts with all seven weekday ids and deletes each scheduled one. For example, a
        // schedule for days 1, 3 and 5 leaves "2,4,6,7,".
        String days = "1,2,3,4,5,6,7,";
        for (Schedule schedule : data.getSchedule()) {
            days = days.replaceAll(schedule.getDayId() + ",", "");
        }
        return days;
    }

    /**
     * Returns the times of the first schedule entry for the weekday; an unscheduled day gets an
     * empty list and so an empty times row.
     */
    private List<String> getTimesByDayId(List<Schedule> schedules, int dayId) {
        for (Schedule schedule : schedules) {
            if (schedule.getDayId() == dayId) return schedule.getTimes();
        }
        return new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.restaurant_menu, menu);
        // The call item stays disabled until a phone number is known, either from the store data
        // or from a picked branch.
        menu.findItem(R.id.action_call).setEnabled(phoneNumber != null && phoneNumber.length() > 0);
        menu.findItem(R.id.action_call).setTitle(DBController2.getInstance().getTranslation("call"));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_call) {
            // The number dialled is the current phoneNumber field, which follows the picked
            // branch.
            SystemController.getInstance(this).callDialer(phoneNumber);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
