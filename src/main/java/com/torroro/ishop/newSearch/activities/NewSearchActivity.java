/*
 * Runs a search screen that gathers a keyword, a location, a booking category and a date range,
 * then hands them back to its caller as result extras and finishes. onCreate reads the launch
 * extras, binds the views, sets up the keyword field and registers four broadcast receivers.
 * Focusing the keyword or location field swaps KeywordSearchFragment or LocationSearchFragment
 * into searchContainer. Typing is forwarded as START_CATEGORY_TYPING and START_LOCATION_TYPING
 * broadcasts. The receivers, the search button and the IME search action all end in onSearchClick,
 * which builds the result Intent. Filter state is shared with other screens through static fields
 * on FragmentStores and TabActivityMainHolder.
 */
package com.torroro.ishop.newSearch.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.customview.calendar.AirCalendarView;
import pelveto.system.customview.calendar.bean.DateRange;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventList;
import com.torroro.ishop.home.stores.activity.ActivityStoreOfferList;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.newSearch.fragments.KeywordSearchFragment;
import com.torroro.ishop.newSearch.fragments.LocationSearchFragment;
import com.torroro.ishop.newSearch.models.DataSearchDataModel;
import com.torroro.ishop.newbooking.BookingCategoriesActivity;
import com.torroro.ishop.newevent.NewEventDetailsActivity;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

public class NewSearchActivity extends AppCompatActivity {

    /**
     * Created only when the date sheet is opened in selectDate and null until then, which is why
     * onSearchClick checks it before reading the page number.
     */
    private AirCalendarView calendarView;

    @BindView(R.id.appBarSearch)
    AppBarLayout appBarSearch;
    @BindView(R.id.searchToolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSearch)
    GlobalTextView tvSearch;
    @BindView(R.id.etLocationStores)
    AppCompatEditText etLocationStores;
    @BindView(R.id.etStoreSearch)
    AppCompatEditText etStoreSearch;
    @BindView(R.id.llBookingSearch)
    LinearLayout llBookingSearch;
    @BindView(R.id.llLocationSearch)
    LinearLayout llLocationSearch;
    @BindView(R.id.llStoreSearch)
    LinearLayout llStoreSearch;
    @BindView(R.id.rlDataSearch)
    RelativeLayout rlDataSearch;
    @BindView(R.id.ivLocationSearch)
    AppCompatImageView ivLocationSearch;
    @BindView(R.id.ivStoreSearch)
    AppCompatImageView ivStoreSearch;


    @BindView(R.id.tvBookingCategory)
    GlobalTextView tvBookingCategory;
    @BindView(R.id.ivBookingClose)
    AppCompatImageView ivBookingClose;

    /**
     * Setting empty text fires the keyword TextWatcher, so once the first change has passed it
     * also resets the category and broadcasts an empty START_CATEGORY_TYPING query.
     */
    @OnClick(R.id.ivSearchClose)
    void clearSearch() {
        etStoreSearch.setText("");
    }

    /**
     * Resets the booking filter held in FragmentStores static fields to a nearby search with no
     * booking category. It runs from onCreate as well, so each visit to this screen starts without
     * a booking filter.
     */
    @OnClick(R.id.ivBookingClose)
    void clearBooking() {
        ivBookingClose.setVisibility(View.GONE);
        tvBookingCategory.setKey("bookingSearch");
        FragmentStores.isCreated = false;
        FragmentStores.isCategory = false;
        FragmentStores.isNearby = true;

        FragmentStores.bookingSubIds = "";
        FragmentStores.bookingTypeId = "";
        FragmentStores.bookingModelId = "";
        FragmentStores.bookingName = "";
    }

    /**
     * The picker's answer returns to onActivityResult under request code 233, the only request
     * code that method handles.
     */
    @OnClick({R.id.llBookingSearch, R.id.tvBookingCategory})
    void onBookingClicked() {
        Intent intent = new Intent(this, BookingCategoriesActivity.class);
        intent.putExtra("bookingModelId", 0);
        intent.putExtra("bookingTypeId", 0);
        startActivityForResult(intent, 233);
    }

    @BindView(R.id.ivSearchClose)
    AppCompatImageView ivSearchClose;
    @BindView(R.id.tvDateSearch)
    GlobalTextView searchDate;
    /**
     * Dates kept as yyyy-MM-dd strings, the same format getDate writes and changeDateFormat
     * parses. endDate becomes null when a single day is picked.
     */
    private String startDate;
    private String endDate;
    /**
     * Calendar page shown to the user; restored from extras, read back from calendarView and
     * returned so the next visit reopens the same page.
     */
    private int pageNumber;
    /**
     * Inclusive length of the chosen range in days: one day gives 1, and a range whose ends are
     * three days apart gives 4.
     */
    private int dayCount;

    //search by filter
    private boolean first = true;
    /**
     * Static and read by onBackPressed to choose which tab to return to; filled from the "home"
     * extra in onCreate and may be null.
     */
    public static String flag_fragment = "";
    /**
     * Location picked through a location broadcast; onSearchClick prefers it over searchLocation.
     */
    Location location = null;// by location
    boolean isStore = false;
    int categoryId = 0;
    String categoryName = "";
    String eventTypeName="";
    /**
     * Emptied whenever a category is chosen, and a typed keyword clears the category, so at most
     * one of the two filters is normally set at a time.
     */
    String storeName1 = "";//store name typed by the user in the search field
    String locationName;
    Context context;
    /**
     * Location passed in by the caller; used by onSearchClick only when no location was picked
     * here.
     */
    Location searchLocation = null;
    /**
     * 1 for stores, 5 for offers, 6 for any other "activity" extra, and 0 when that extra is
     * absent; passed to KeywordSearchFragment and used by START_DATA_SEARCH to choose the screen a
     * store result opens.
     */
    int searchType = 0;
    String fragmentType;


    /**
     * The launching Intent must carry extras, because getExtras() is dereferenced without a check
     * here and in setUpUI.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_search_activity);
        ButterKnife.bind(this);
        JodaTimeAndroid.init(this);
        isStore = getIntent().getExtras().getBoolean("isStore", false);
        locationName = getIntent().getExtras().getString("name");
        categoryId = getIntent().getExtras().getInt("categoryId", 0);
        categoryName = getIntent().getExtras().getString("categoryName");
        storeName1 = getIntent().getExtras().getString("query");


        searchLocation = getIntent().getExtras().getParcelable("location");
        flag_fragment = getIntent().getExtras().getString("home");
        clearBooking();
        if (!FragmentStores.bookingName.equals("")) {
            tvBookingCategory.setText(FragmentStores.bookingName);
            ivBookingClose.setVisibility(View.VISIBLE);
        }

        // setUpUI can write the "query" extra into the keyword field through setUpDateSearch, so
        // it must run after binding and before the text is copied and cleared below.
        setUpToolBar();
        setUpUI();
        etStoreSearch.requestFocus();
        // Only IME_ACTION_SEARCH submits; returning false for other actions leaves them to the
        // default handling.
        etStoreSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick();
                    hideKeyboard(NewSearchActivity.this);
                    return true;
                }
                return false;
            }
        });
        // Shows the caller's location name, or the translated "currentLocation" text when no name
        // was passed.
        etLocationStores.setHint(locationName == null ? DBController2.getInstance().getTranslation("currentLocation") : locationName);

        // Saves whatever text setUpUI placed in the field into FragmentStores.searchTextLoadMore
        // before the field is emptied for new input.
        FragmentStores.searchTextLoadMore = etStoreSearch.getText().toString();
        etStoreSearch.setText("");
        int position = etStoreSearch.getText().length();
        // After clearing, the length is 0, so the cursor sits at the start of the empty field.
        etStoreSearch.setSelection(position);

        // Registered as not exported, so only broadcasts from this app reach them. Each of the
        // four is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, START_LOCATION_CURRENT, new IntentFilter("START_LOCATION_CURRENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, START_LOCATION_SEARCH, new IntentFilter("START_LOCATION_SEARCH"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, START_CATEGORY_SEARCH, new IntentFilter("START_CATEGORY_SEARCH"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, START_DATA_SEARCH, new IntentFilter("START_DATA_SEARCH"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // The "openKeyboard" extra also changes hiddenKeyBord, which then refocuses the keyword
        // field instead of hiding the keyboard.
        if (getIntent().hasExtra("openKeyboard")) {
            showKeyBord();
        }
    }


    /**
     * Any "activity" value other than OFFERS or STORES counts as an event search and turns on the
     * date row. Without the extra, searchType stays 0 and fragmentType stays null.
     */
    private void setUpUI() {
        if (getIntent().getExtras().getString("activity") != null) {
            fragmentType = getIntent().getExtras().getString("activity");
            switch (fragmentType == null ? "" : fragmentType) {
                case "OFFERS":
                    searchType = 5;
                    etStoreSearch.setHint(DBController2.getInstance().getTranslation("offerSearchHint"));
                    break;
                case "STORES":
                    searchType = 1;
                    etStoreSearch.setHint(DBController2.getInstance().getTranslation("storeSearchHint"));
                    break;
                default:
                    searchType = 6;
                    setUpDateSearch();
                    etStoreSearch.setHint(DBController2.getInstance().getTranslation("eventSearchHint"));
                    break;
            }
        }
        setUpOnTextChange();
        setUpSearchFragments();
    }


    private void setUpOnTextChange() {
        etLocationStores.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit of the location field, including the programmatic setText("") in the
                // location receivers, sends the full current text as the query.
                if (s != null) {
                    NewSearchActivity.this
                            .sendBroadcast(new Intent("START_LOCATION_TYPING").putExtra("query", s.toString()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etStoreSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first call is skipped because it comes from the programmatic setText during
                // onCreate; without the skip, the categoryId and categoryName received in the
                // extras would be wiped before the user types.
                if (!first) {
                    // Typed text becomes the keyword filter and replaces any chosen category, so
                    // onSearchClick returns categoryId 0 and a null categoryName.
                    storeName1 = (etStoreSearch != null) ? etStoreSearch.getText().toString() : "";
                    categoryName = null;
                    categoryId = 0;
                    if (s != null)
                        NewSearchActivity.this.sendBroadcast(new Intent("START_CATEGORY_TYPING").putExtra("query", s.toString()));
                }
                first = false;
                // INVISIBLE rather than GONE keeps the close icon's space, so the field does not
                // shift as text appears.
                if (s == null || s.length() <= 0) {
                    ivSearchClose.setVisibility(View.INVISIBLE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Neither focus listener checks hasFocus, so gaining or losing focus both replace the fragment
     * in searchContainer.
     */
    private void setUpSearchFragments() {
        llStoreSearch.setVisibility(View.VISIBLE);
        etStoreSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onStoreSearchFocus();
            }
        });


        llLocationSearch.setVisibility(View.VISIBLE);
        etLocationStores.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onLocationSearchFocus();
            }
        });
        // The location row is shown only long enough to attach its listener and then hidden; the
        // listener stays in place if the row is made visible again.
        llLocationSearch.setVisibility(View.GONE);
    }


    /**
     * Builds a new KeywordSearchFragment on each call, giving it searchType and the "activity"
     * value as arguments, and highlights the keyword icon while dimming the location icon.
     */
    private void onStoreSearchFocus() {
        KeywordSearchFragment fragment = new KeywordSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        bundle.putString("activity", fragmentType);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.searchContainer, fragment).commit();
        etLocationStores.setHintTextColor(SystemController.getInstance(getApplicationContext()).COLOR_BLUE);
        ivStoreSearch.setColorFilter(ContextCompat.getColor(this, R.color.Selected));
        ivLocationSearch.setColorFilter(ContextCompat.getColor(this, R.color.NotSelected));
    }

    /**
     * Shows location suggestions in the same container and swaps the icon highlight the other way
     * round.
     */
    private void onLocationSearchFocus() {
        getSupportFragmentManager().beginTransaction().replace(R.id.searchContainer, new LocationSearchFragment()).commit();
        etLocationStores.setHintTextColor(ContextCompat.getColor(this, R.color.HintGrayHolo));
        ivLocationSearch.setColorFilter(ContextCompat.getColor(this, R.color.Selected));
        ivStoreSearch.setColorFilter(ContextCompat.getColor(this, R.color.NotSelected));
    }

    private void setUpToolBar() {
        toolbar.setTitle(DBController2.getInstance().getTranslation("search"));
        setSupportActionBar(toolbar);
        // The app bar and the search button both use the theme colour from SystemController.
        appBarSearch.setBackgroundColor(SystemController.getInstance(getApplicationContext()).COLOR_THEME);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        tvSearch.setBackgroundColor(SystemController.getInstance(getApplicationContext()).COLOR_THEME);

    }

    /**
     * The default range runs from today to today plus 100 days through getLastDay. Only a launch
     * Intent with a "startDate" key fills the fields; otherwise the method returns early and
     * leaves startDate and endDate null and dayCount 0.
     */
    private void setUpDateSearch() {
        rlDataSearch.setVisibility(View.VISIBLE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        DateRange dateRange = new DateRange(false, 100);
        Calendar start = dateRange.getToDay();
        String startAdate = (dateFormat.format(start.getTime()));
        String endDate = getLastDay(startAdate);
        if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("startDate"))
            return;
        String startDate = getIntent().getExtras().getString("startDate");
        String endDateFilter = getIntent().getExtras().getString("endDate");
        String query = getIntent().getExtras().getString("query");
        // A missing or zero dayCount becomes 101, the inclusive length of the default 100-day
        // range.
        dayCount = getIntent().getExtras().getInt("dayCount") == 0 ? 101 : getIntent().getExtras().getInt("dayCount");
        pageNumber = getIntent().getExtras().getInt("pageNumber");
        // An empty or null extra falls back to the default: an empty "startDate" gives today, and
        // an empty "endDate" gives today plus 100 days.
        this.startDate = startDate != null && startDate.length() > 0 ? startDate : startAdate;
        this.endDate = endDateFilter != null && endDateFilter.length() > 0 ? endDateFilter : endDate;
        // Equal start and end show a single "MMMM dd" label; otherwise the label is "start - end".
        searchDate.setText(this.endDate.equals(this.startDate) ? changeDateFormat(this.startDate, "MMMM dd") : changeDateFormat(this.startDate, "MMMM dd") + " - " + changeDateFormat(this.endDate, "MMMM dd"));
        etStoreSearch.setText(query == null || query.length() <= 0 ? "" : query);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, is treated as back navigation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.rlDataSearch)
    public void selectDate() {
        if (!getIntent().hasExtra("openKeyboard"))
            SystemController.getInstance(this).hideKeyboard(this);
        AirCalendarView.isFirst = true;
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.calendar_sheet, null);
        calendarView = view.findViewById(R.id.calendarView);
        calendarView.setPageNumber(pageNumber);
        // The calendar receives one less than dayCount, so the default 101 becomes 100.
        calendarView.setDayCount(dayCount - 1, startDate);
        calendarView.setSubTitle(searchDate.getText().toString());
        calendarView.setOnSelectedDayListener(new AirCalendarView.OnSelectedDayListener() {
            @Override
            public void onDaySelected(Calendar startCalender, Calendar endCalender) {
                if (startCalender == null)
                    return;
                startDate = NewSearchActivity.getDate(startCalender.getTime());
                searchDate.setText(changeDateFormat(startDate, "MMMM dd"));
                if (endCalender != null) {
                    endDate = NewSearchActivity.getDate(endCalender.getTime());
                    searchDate.setText(changeDateFormat(startDate, "MMMM dd") + " - " + changeDateFormat(endDate, "MMMM dd"));
                    dayCount = getCountOfDays(startCalender, endCalender) + 1;
                } else {
                    dayCount = getCountOfDays(startCalender, startCalender) + 1;
                    endDate = null;
                }
            }
        });
        dialog.setContentView(view);
        // The sheet is shown 200 ms later on a new Handler. Cancelling it saves the calendar's
        // current page into pageNumber.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BottomSheetBehavior.from((View) view.getParent());
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        pageNumber = calendarView.getPageNumber();
                    }
                });
                dialog.show();
            }
        }, 200);
    }

    /**
     * Every way out of the search with a result comes here: the button, the IME action and the
     * category and data receivers. The method sets RESULT_OK and finishes the activity.
     */
    @OnClick(R.id.tvSearch)
    public void onSearchClick() {
        // A NullPointerException from a missing FragmentStores.adapter is swallowed so the result
        // is still sent.
        try {
            FragmentStores.adapter.clearList();
        } catch (NullPointerException e) {
        }
        Intent data = new Intent();
        data.putExtra("startDate", startDate);
        data.putExtra("endDate", endDate);
        data.putExtra("dayCount", dayCount);
        //if location null fall back to the search location, then to the default one
        Location userLocation = location;
        // The returned location falls back in order: the picked location, then the caller's
        // searchLocation, then SystemLocationManager's default.
        if (userLocation == null) {
            userLocation = searchLocation;
            if (userLocation == null)
                userLocation = new SystemLocationManager(this).getLocationOrDefault();
        }
        data.putExtra("location", userLocation);
        // When neither location was set, isLocationUsed becomes false and mCurrentLocation is
        // updated asynchronously with the last known location, which may happen after this
        // activity has finished.
        if (location == null && searchLocation == null) {
            //no location chosen: use the last known device location
            try {
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                }
                FusedLocationProviderClient locationProviderClient = LocationServices.getFusedLocationProviderClient(TabActivityMainHolder.context);

                locationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location lastLocation) {
                        TabActivityMainHolder.mCurrentLocation = lastLocation;
                    }
                });

            } catch (Exception ex) {
                Location location = new Location("gps");

                location.setLatitude(0);
                location.setLongitude(0);

            }
            TabActivityMainHolder.isLocationUsed = false;
        } else if (location != null) {
            TabActivityMainHolder.isLocationUsed = true;
            TabActivityMainHolder.mCurrentLocation = location;
        } else if (searchLocation != null) {
            TabActivityMainHolder.isLocationUsed = true;
            TabActivityMainHolder.mCurrentLocation = searchLocation;
        }
        // The page is only available when the date sheet was opened at least once.
        if (calendarView != null) {
            pageNumber = calendarView.getPageNumber();
            data.putExtra("pageNumber", calendarView.getPageNumber());
        }
        data.putExtra("categoryId", categoryId);
        data.putExtra("categoryName", categoryName);
        data.putExtra("storeName1", storeName1);
        data.putExtra("type", 1);
        data.putExtra("name", locationName);
        // eventTypeName is returned only when non-empty, so callers see the extra as absent rather
        // than empty.
        if (!Utils.isNullOrEmpty(eventTypeName))
            data.putExtra("eventTypeName", eventTypeName);
        // Stores the keyword text for later load-more requests, which are read through
        // FragmentStores.
        FragmentStores.searchTextLoadMore = etStoreSearch.getText().toString();
        setResult(RESULT_OK, data);
        hiddenKeyBord();
        finish();
    }


    /**
     * Parses a yyyy-MM-dd string and adds 100 calendar days, with Calendar rolling over month and
     * year ends. If parsing fails, the stack trace is printed and the current time is used
     * instead, so the result is 100 days from now.
     */
    public String getLastDay(String oldStringDate) {
        String newDateString;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(oldStringDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, 100);
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        newDateString = sdf.format(c.getTime());
        return newDateString;
    }

    /**
     * Writes yyyy-MM-dd in the default locale, the format the other date methods parse.
     */
    public static String getDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Divides the millisecond difference by 86,400,000 as a float and truncates. Ends exactly
     * three days apart give 259,200,000 / 86,400,000 = 3.0, which becomes 3.
     */
    public int getCountOfDays(Calendar start, Calendar end) {
        return (int) ((end.getTimeInMillis() - start.getTimeInMillis()) / (1000 * 60 * 60 * 24f));
    }


    /**
     * Each receiver registered in onCreate is unregistered here. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so registration and removal
     * must stay paired.
     */
    @Override
    public void onDestroy() {
        hideKeyboard(this);
        super.onDestroy();
        unregisterReceiver(START_LOCATION_CURRENT);
        unregisterReceiver(START_LOCATION_SEARCH);
        unregisterReceiver(START_CATEGORY_SEARCH);
        unregisterReceiver(START_DATA_SEARCH);
        hideKeyboard(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        hiddenKeyBord();
    }

    /**
     * Static so it can be passed any Activity, as the editor listener and onBackPressed do.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * With the "openKeyboard" extra, pausing, stopping or handling a broadcast refocuses the
     * keyword field instead of hiding the keyboard.
     */
    private void hiddenKeyBord() {
        if (!getIntent().hasExtra("openKeyboard"))
            SystemController.getInstance(this).hideKeyboard(this);
        else
            showKeyBord();
    }

    private void showKeyBord() {
        etStoreSearch.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hiddenKeyBord();
    }

    /**
     * Reparses a yyyy-MM-dd string into the given pattern in the default locale. For "MMMM dd"
     * this gives the full month name followed by a two-digit day.
     */
    public String changeDateFormat(String date, String format) {
        Date dateFormat = null;
        SimpleDateFormat sendFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            dateFormat = sendFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat desiredFormat = new SimpleDateFormat(format, Locale.getDefault());
        return desiredFormat.format(dateFormat);
    }

    /**
     * Expects "location" and "name" extras. It switches back to the keyword fragment, clears the
     * typed location text and shows the chosen name as the field's hint.
     */
    private BroadcastReceiver START_LOCATION_SEARCH = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            location = intent.getExtras().getParcelable("location");
            onStoreSearchFocus();
            etStoreSearch.requestFocus();
            etLocationStores.clearFocus();
            // Clearing the text fires the location TextWatcher, which broadcasts
            // START_LOCATION_TYPING with an empty query.
            etLocationStores.setText("");
            locationName = intent.getExtras().getString("name");
            etLocationStores.setHint(locationName);
        }
    };
    /**
     * Handles a tapped search result. Store results (type 1) open a screen chosen by searchType,
     * offer and event results (types 2 and 3) open their details, and types 4 to 6 set a category
     * and submit. A null or unmatched type does nothing beyond clearing the field.
     */
    private BroadcastReceiver START_DATA_SEARCH = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            etStoreSearch.clearComposingText();
            hiddenKeyBord();
            etStoreSearch.clearFocus();
            // This setText fires the keyword TextWatcher, which resets categoryId and
            // categoryName, so cases 4 to 6 must set them after this line.
            etStoreSearch.setText("");
            Intent startStoreDetailsActivity;
            DataSearchDataModel dataModel = intent.getExtras().getParcelable("dataModel");
            int typeId = dataModel.getTypeId() == null ? 0 : dataModel.getTypeId();
            switch (typeId) {
                case 1:
                    switch (searchType) {
                        case 5:
                            startStoreDetailsActivity = new Intent(context, ActivityStoreOfferList.class);
                            startStoreDetailsActivity.putExtra("storeid", String.valueOf(dataModel.getCustomerId()));
                            startStoreDetailsActivity.putExtra("title", DBController2.getInstance().getTranslation("offers"));
                            break;
                        case 1:
                            startStoreDetailsActivity = new Intent(context, StoreDetailsActivity.class).putExtra("storeid", dataModel.getCustomerId());
                            break;
                        default:
                            startStoreDetailsActivity = new Intent(context, ActivityStoreEventList.class);
                            startStoreDetailsActivity.putExtra("storeid", String.valueOf(dataModel.getCustomerId()));
                            startStoreDetailsActivity.putExtra("title", DBController2.getInstance().getTranslation("events"));
                            break;
                    }
                    startActivity(startStoreDetailsActivity);
                    break;
                case 2:
                    Intent offerActivity = new Intent(context, ActivityNewOfferDetails.class);
                    // The id is parsed with Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException.
                    offerActivity.putExtra("offerid", Integer.parseInt(dataModel.getOfferId()));
                    startActivity(offerActivity);
                    break;
                case 3:
                    Intent eventActivity = new Intent(context, NewEventDetailsActivity.class);
                    eventActivity.putExtra("eventId", Integer.parseInt(dataModel.getEventId()));
                    startActivity(eventActivity);
                    break;
                case 4:
                    storeName1 = "";
                    categoryId = dataModel.getValueId();
                    categoryName = dataModel.getTitle();
                    onSearchClick();
                    break;
                case 5:
                    storeName1 = "";
                    categoryId = dataModel.getValueId();
                    categoryName = dataModel.getTitle();
                    onSearchClick();
                    break;
                case 6:
                    storeName1 = "";
                    categoryId = dataModel.getValueId();
                    categoryName = dataModel.getTitle();
                    onSearchClick();
                    break;
            }
        }
    };
    /**
     * "categoryId" defaults to 0 when absent. eventTypeName is set only from a non-empty extra and
     * otherwise becomes "", so a stale value never reaches onSearchClick.
     */
    private BroadcastReceiver START_CATEGORY_SEARCH = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            etStoreSearch.clearComposingText();
            hiddenKeyBord();
            etStoreSearch.clearFocus();
            storeName1 = "";
            categoryId = intent.getExtras().getInt("categoryId");
            categoryName = intent.getExtras().getString("categoryName");
            if (intent.hasExtra("eventTypeName") ) {
                if (!Utils.isNullOrEmpty(intent.getExtras().getString("eventTypeName")))
                    eventTypeName = intent.getExtras().getString("eventTypeName");
                else
                    eventTypeName = "" ;
            } else {
                eventTypeName = "" ;
            }
            onSearchClick();
        }
    };
    /**
     * Does the same work as START_LOCATION_SEARCH with the name read before the fields are
     * updated. Clearing the location text again broadcasts an empty START_LOCATION_TYPING query.
     */
    private BroadcastReceiver START_LOCATION_CURRENT = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            location = intent.getExtras().getParcelable("location");
            onStoreSearchFocus();
            locationName = intent.getExtras().getString("name");
            etStoreSearch.requestFocus();
            etLocationStores.clearFocus();
            etLocationStores.setText("");
            etLocationStores.setHint(locationName);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful booking pick marks the FragmentStores search as a category search and
        // stores the ids and title. data must be non-null for RESULT_OK, since its extras are read
        // directly.
        if (requestCode == 233 && resultCode == RESULT_OK) {
            ivBookingClose.setVisibility(View.VISIBLE);
            FragmentStores.isCreated = false;
            FragmentStores.isCategory = true;
            FragmentStores.isNearby = true;
            FragmentStores.bookingSubIds = data.getExtras().getString("bookingSubIds");
            FragmentStores.bookingTypeId = data.getExtras().getString("bookingTypeId");
            FragmentStores.bookingModelId = data.getExtras().getString("bookingModelId");
            // A missing title becomes "", the same empty value clearBooking uses.
            FragmentStores.bookingName = data.getExtras().getString("title", "");
            tvBookingCategory.setText(data.getExtras().getString("title", ""));
        }
    }

    /**
     * When API_Constants.HEADER_ACCESSTOKEN is empty, relaunches the app's launch activity with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void checkToken() {
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        // "home" selects the first tab, "store" selects the tab at storePosition, and "event" and
        // "offer" only finish. Any other value finishes and then selects the first tab.
        TabActivityMainHolder.ishomeSearchstore = false;
        try {
            // A null flag or a missing tab host lands in the catch. There the screen finishes and
            // the first tab is selected when the tab host exists.
            if (NewSearchActivity.flag_fragment.equals("home")) {

                TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
                hideKeyboard(this);

            } else if (flag_fragment.equals("store")) {
                TabActivityMainHolder.tabHost.getTabWidget().getChildAt(TabActivityMainHolder.storePosition).performClick();
            } else if (flag_fragment.equals("event")) {
                finish();
            } else if (flag_fragment.equals("offer")) {
                finish();
            } else {
                finish();
                TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
            }
        }

        catch (NullPointerException e){
            finish();
            if (TabActivityMainHolder.tabHost != null)
                TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
        }

        // Runs on every path, after any tab switch or finish above.
        super.onBackPressed();
    }
}
