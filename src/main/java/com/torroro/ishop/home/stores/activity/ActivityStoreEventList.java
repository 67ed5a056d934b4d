/*
 * Shows the event list of one store, whose id arrives in the "storeid" extra, with three filter
 * tabs, a category chip, a search screen and paged loading. Every load follows one path: a handler
 * sets the static tab flags and pageNumber, asks MyLocationManager for a position, stores it in
 * latLng inside the callback, builds a query string with getMyParams and hands an
 * AsyncGetAppStoreEvents built from it to checkInternetConnection. The views, list, flags, paging
 * counters and filters are static, so they belong to the class rather than to one screen, and
 * onCreate resets them before any request. getMyParams reads latLng, so it is only called from
 * inside a location callback.
 */
package com.torroro.ishop.home.stores.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.system.managers.MyLocationManager;

import com.torroro.ishop.R;
import com.torroro.ishop.events.adapter.AdapterEventsRecycler1;
import com.torroro.ishop.events.classes.ClassEvents;
import com.torroro.ishop.home.stores.async.AsyncGetAppStoreEvents;
import com.torroro.ishop.newSearch.activities.NewSearchActivity;
import com.eyeem.recyclerviewtools.LoadMoreOnScrollListener;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class ActivityStoreEventList extends BaseActivity {
    /**
     * Tab selectors read by every reload chain in the order isNearby, isUpcomming, isMyEvents, so
     * the first true flag wins and nothing is requested if all are false. Each tab handler sets
     * exactly one of the three to true. isCategory only decides whether getMyParams adds the
     * eventType parameter.
     */
    public static boolean isNearby, isUpcomming, isMyEvents, isCategory;
    /**
     * Keys compared with equals in getMyParams: tab1 sends upcomming=0, tab2 sends upcomming=1,
     * tab3 sends no upcomming parameter at all.
     */
    private static String tab1 = "tab1", tab2 = "tab2", tab3 = "tab3";
    public static boolean isLocation;
    public static TextView tvTitle, tvEmpty, tvClear;
    public static LinearLayout llBack, llFeilds, llSearch, llMore, llClose, llSearchBar,llCounter,llMain ;
    public static RecyclerView lvItems;
    public static Activity activity;
    static double latitude, longitude;
    public static SwipeRefreshLayout mSwipeLayout;
    public static ArrayList<ClassEvents> arrEvents;
    public static AdapterEventsRecycler1 adapter ;
    public static EditText etSearch;
    /**
     * catgoryID holds the category number as text and is sent as eventType only while isCategory
     * is true; onActivityResult fills it from a nonzero categoryId.
     */
    public static String catgoryID = "",categoryName;
    private static String etSearchText = "";
    /**
     * pageNumber is sent as the pageNumber parameter and is reset to 1 before every fresh load.
     * With the starting values 1 and 1, loadMore requests nothing, because its test pageNumber !=
     * 1 already fails.
     */
    public static int pageNumber = 1, pagesCount = 1;
    /**
     * Passed to etSearchBarDesign on every resume; while it is false the bar is drawn collapsed
     * and its text cleared.
     */
    public boolean searchClicked;
    private TextView tvFilterTitle, tvFilter1, tvFilter2, tvFilter3, tvFilter4, tvCategory;
    private LinearLayout llFilterTab1;
    private LinearLayout llFilterTab2;
    private LinearLayout llFilterTab3;
    private LinearLayout llFilterTab4;


    private LinearLayout realtabcontent;
    private LinearLayout llTab4Super;
    private ImageView ivFilterTab1;
    private ImageView ivFilterTab2;
    private ImageView ivFilterTab3;
    private ImageView ivFilterTab4;
    private LinearLayout llCloseCategory;


    /**
     * Translated labels, looked up again in onResume each time the screen returns.
     */
    private String ccNoItems, ccSearch, ccFilterBy, ccTab1, ccTab2, ccTab3, ccTab4;


    /**
     * Sent to the server as customerId in every query string.
     */
    static String storeID;

    private static Location myLocation;
    private static SystemLocationManager locationManager;
    private MyLocationManager myLocationManager;
    /**
     * Written by each location callback immediately before getMyParams runs; getMyParams
     * dereferences it inside its try blocks, so if it were still null the exception would be
     * caught and an empty string returned.
     */
    private static LatLng latLng;
    private static String languageID;
    FrameLayout toolbar;
    /**
     * Guards loadMore: once set, further scroll-triggered load requests are ignored.
     */
    public static boolean isLoading;
    static String screen, title;
    /**
     * Search filters shared between this screen and the search screen: they are sent to it on
     * launch and replaced from its result.
     */
    private static String startDate, endDate, query;
    private static int dayCount, pageNumber1;
    /**
     * isMoreClicked mirrors whether the filter panel was last opened with true by the More button,
     * so the next tap sends the opposite value.
     */
    public static boolean isCreated;
    public static boolean isMoreClicked;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, including the ones in init and
        // etSearchBarDesign.
        setContentView(R.layout.activity_storeevents_details);
        // The filters and paging fields are static and keep values from an earlier instance, so
        // they are reset here before the first request uses them.
        startDate ="";
        endDate ="";
        query = "";
        // dayCount 100 and pageNumber1 0 are only passed to the search screen on launch and
        // overwritten from its result.
        dayCount = 100;
        pageNumber1 = 0;
        isNearby = false;
        isUpcomming = true;
        // Opens on the upcoming tab: isUpcomming is set just above; the first request (tab2
        // parameters) goes out once the location callback below has the position.
        pageNumber = 1;
        pagesCount = 1;
        // The static helpers (getMyParams, init, loadMore, etSearchBarDesign) reach the screen
        // only through this field, so it must be set before any of them run.
        activity = this;
        Intent intent = getIntent();
        storeID = intent.getStringExtra("storeid");
        title = intent.getStringExtra("title");

        screen = intent.getStringExtra("screen");
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        lvItems = (RecyclerView) findViewById(R.id.lvItems);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        llMain=(LinearLayout) findViewById(R.id.llMain);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llFeilds = (LinearLayout) findViewById(R.id.llFeilds);
        toolbar = (FrameLayout) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvFilterTitle = (TextView) findViewById(R.id.tvFilterTitle);
        tvFilter3 = (TextView) findViewById(R.id.tvFilterTab3);
        tvFilter1 = (TextView) findViewById(R.id.tvFilterTab1);
        tvFilter2 = (TextView) findViewById(R.id.tvFilterTab2);
        tvFilter4 = (TextView) findViewById(R.id.tvFilterTab4);
        llFilterTab1 = (LinearLayout) findViewById(R.id.llFilterTab1);
        llFilterTab2 = (LinearLayout) findViewById(R.id.llFilterTab2);
        llFilterTab3 = (LinearLayout) findViewById(R.id.llFilterTab3);
        llFilterTab4 = (LinearLayout) findViewById(R.id.llFilterTab4);
        llTab4Super = (LinearLayout) findViewById(R.id.llTab4Super);
        llTab4Super.setVisibility(View.VISIBLE);
        realtabcontent = (LinearLayout) findViewById(R.id.realtabcontent);
        ivFilterTab1 = (ImageView) findViewById(R.id.ivFilterTab1);
        ivFilterTab2 = (ImageView) findViewById(R.id.ivFilterTab2);
        ivFilterTab3 = (ImageView) findViewById(R.id.ivFilterTab3);
        ivFilterTab4 = (ImageView) findViewById(R.id.ivFilterTab4);
        tvCategory = (TextView) findViewById(R.id.tvCategory);
        llCloseCategory = (LinearLayout) findViewById(R.id.llCloseCategory);
        etSearch = (EditText) findViewById(R.id.etSearch);
        llSearch = (LinearLayout) findViewById(R.id.llSearch);
        llSearchBar = (LinearLayout) findViewById(R.id.llSearchBar);
        llMore = (LinearLayout) findViewById(R.id.llMore);
        llClose = (LinearLayout) findViewById(R.id.llClose);
        tvClear = (TextView) findViewById(R.id.tvClear);
        tvTitle.setText(title);

        ivFilterTab1.setImageResource(R.drawable.filter_btn1_store_normal);
        ivFilterTab2.setImageResource(R.drawable.upcomming_white);
        ivFilterTab3.setImageResource(R.drawable.myevents_white);
        ivFilterTab4.setImageResource(R.drawable.filter_btn4_store_normal);
        llSearch.setVisibility(View.VISIBLE);
        // false is the same value the More toggle uses to close the panel, so the screen opens
        // with it closed.
        SystemController.getInstance(activity).showFilterInsideActivity(llMain,false);
        arrEvents = new ArrayList<>();
        // The adapter is attached to the RecyclerView below; arrEvents starts empty for this
        // screen.
        adapter = new AdapterEventsRecycler1(activity);
        // Runs before the first request is scheduled; it may launch the app's start screen when
        // the token is empty.
        checkToken();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvItems.setLayoutManager(linearLayoutManager);
        lvItems.setAdapter(adapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        // Third constructor argument is true for every fresh load and false only in loadMore; the
        // fourth is true only for tab3 requests.
        new MyLocationManager(context, activity, new MyLocationManager.OnLocationReceived() {
            @Override
            public void locationReceived(final Double latitude, Double longitude) {
                latLng = new LatLng(latitude, longitude);
                checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab2,query), true, false));
            }
        });
        // Wires swipe-to-refresh and load-more; it uses mSwipeLayout and lvItems, so it must
        // follow the findViewById calls above.
        init();
        SystemController.getInstance(activity).gtmPush(activity,"Nearby Offer");
        // Removing the category clears isCategory so the next query has no eventType, switches to
        // the tab1 flags with page 1, and reloads with tab1 parameters.
        llCloseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivFilterTab1.setImageResource(R.drawable.filter_btn1_store_normal);
                ivFilterTab2.setImageResource(R.drawable.upcomming_white);
                ivFilterTab3.setImageResource(R.drawable.myevents_white);
                ivFilterTab4.setImageResource(R.drawable.filter_btn4_store_normal);
                isCategory = false;
                ActivityStoreEventList.isNearby = true;
                ActivityStoreEventList.isUpcomming = false;
                ActivityStoreEventList.isMyEvents = false;
                ActivityStoreEventList.pageNumber = 1;
                new MyLocationManager(context, activity, new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(final Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab1,query), true, false));
                    }
                });
            }
        });
        // Closes the filter panel, selects the tab1 flags, restarts at page 1 and reloads once the
        // position arrives.
        llFilterTab1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isMoreClicked=false;
                SystemController.getInstance(activity).showFilterInsideActivity(llMain,false);
                ActivityStoreEventList.isNearby = true;
                ActivityStoreEventList.isUpcomming = false;
                ActivityStoreEventList.isMyEvents = false;
                ActivityStoreEventList.pageNumber = 1;
                new MyLocationManager(context, activity, new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(final Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab1,query), true, false));
                    }
                });
                ivFilterTab1.setImageResource(R.drawable.filter_btn1_store_normal);
                ivFilterTab2.setImageResource(R.drawable.upcomming_white);
                ivFilterTab3.setImageResource(R.drawable.myevents_white);
                ivFilterTab4.setImageResource(R.drawable.filter_btn4_store_normal);


            }
        });

        // Requires checkLogin to return true; otherwise the tap changes no flags, icons or data.
        llFilterTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMoreClicked=false;
                if (SystemController.getInstance(activity).checkLogin()) {
                    SystemController.getInstance(activity).showFilterInsideActivity(llMain,false);
                    ActivityStoreEventList.isNearby = false;
                    ActivityStoreEventList.isNearby = false;
                    ActivityStoreEventList.isUpcomming = false;
                    ActivityStoreEventList.isMyEvents = true;
                    ActivityStoreEventList.pageNumber = 1;
                    new MyLocationManager(context, activity, new MyLocationManager.OnLocationReceived() {
                        @Override
                        public void locationReceived(final Double latitude, Double longitude) {
                            latLng = new LatLng(latitude, longitude);
                            // Last argument true marks this as a tab3 request, matching the other
                            // tab3 calls.
                            checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab3,query), true, true));
                        }
                    });
                    SystemController.getInstance(activity).gtmPush(activity, "Favorites Stores");

                    ivFilterTab1.setImageResource(R.drawable.filter_btn1_store_normal);
                    ivFilterTab2.setImageResource(R.drawable.upcomming_white);
                    ivFilterTab3.setImageResource(R.drawable.myevents_selected);
                    ivFilterTab4.setImageResource(R.drawable.filter_btn4_store_normal);
                }
            }
        });


        // Selects the tab2 flags and page 1, reloads with upcomming=1 and shows the selected
        // upcoming icon.
        llFilterTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isMoreClicked=false;
                SystemController.getInstance(activity).showFilterInsideActivity(llMain,false);
                ActivityStoreEventList.isNearby = false;
                ActivityStoreEventList.isUpcomming = true;
                ActivityStoreEventList.isMyEvents = false;
                ActivityStoreEventList.pageNumber = 1;
                new MyLocationManager(context, activity, new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(final Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab2,query), true, false));
                    }
                });
                ivFilterTab1.setImageResource(R.drawable.filter_btn1_store_normal);
                ivFilterTab2.setImageResource(R.drawable.upcomming_selected);
                ivFilterTab3.setImageResource(R.drawable.myevents_white);
                ivFilterTab4.setImageResource(R.drawable.filter_btn4_store_normal);
                SystemController.getInstance(activity).gtmPush(activity,"HaveOffers Stores");
            }
        });


        // Toggles the filter panel: each tap flips isMoreClicked and passes its new value to
        // showFilterInsideActivity.
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMoreClicked) {
                    isMoreClicked = false;
                    SystemController.getInstance(activity).showFilterInsideActivity(llMain, false);
                } else {
                    isMoreClicked = true;
                    SystemController.getInstance(activity).showFilterInsideActivity(llMain, true);
                }
            }
        });

        // Closing routes through the More toggle so isMoreClicked stays in step with the panel.
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMore.performClick();
            }
        });
        // Only the IME search action triggers a reload of the current tab from page 1. The request
        // is built from the stored query field; the typed text reaches only the gtmPushEvent call.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNumber = 1;
                    new MyLocationManager(context, activity, new MyLocationManager.OnLocationReceived() {
                        @Override
                        public void locationReceived(final Double latitude, Double longitude) {
                            latLng = new LatLng(latitude, longitude);
                            if (isNearby)
                                checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab1,query), true, false));
                            else if (isUpcomming)
                                checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab2,query), true, false));
                            else if (isMyEvents)
                                checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab3,query), true, true));
                        }
                    });
                    SystemController.getInstance(activity).gtmPushEvent(activity, "Search Store", "Search", "", etSearch.getText().toString(), 1);
                    // True consumes the search action; any other action returns false so the
                    // keyboard's default handling still runs.
                    return true;
                }
                return false;
            }

        });
        // Opens the search screen with the current filters; request code 1870 is the one
        // onActivityResult matches.
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityStoreEventList.this,NewSearchActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("query", query);
                intent.putExtra("dayCount", dayCount);
                intent.putExtra("pageNumber", pageNumber1);
                intent.putExtra("activity","HOME");
                // The result returns to onActivityResult, which stores the new filters and
                // reloads.
                startActivityForResult(intent, 1870);
            }
        });
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch to the EditText's normal handling.
                return false;
            }
        });
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMore.performClick();
            }
        });
        // Finishes with a left-to-right slide; onBackPressed routes here so both exits share the
        // animation.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        // Toolbar and background follow the theme colors held by SystemController.
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME
        );
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR
        );
    }

    @Override
    public void onBackPressed() {
        llBack.performClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are re-read on every resume, so a translation change shows without recreating the
        // screen.
        ccNoItems = DBController2.getInstance().getTranslation("noItems");
        ccSearch = DBController2.getInstance().getTranslation("search");
        ccFilterBy = DBController2.getInstance().getTranslation("filterEventsBy");
        ccTab1 = DBController2.getInstance().getTranslation("nearby");
        ccTab2 = DBController2.getInstance().getTranslation("upComing");
        ccTab3 = DBController2.getInstance().getTranslation("myEvents");
        ccTab4 = DBController2.getInstance().getTranslation("more");


        tvFilter1.setText(ccTab1);
        tvFilter2.setText(ccTab2);
        tvFilter3.setText(ccTab3);
        tvFilter4.setText(ccTab4);
        tvFilterTitle.setText(ccFilterBy);
        tvEmpty.setText(ccNoItems);
        // Redraws the search bar for the current searchClicked state, which clears the text when
        // it is false.
        etSearchBarDesign(searchClicked);
    }

    /**
     * Builds the query string for one tab. The keyword argument is not read; the search key comes
     * from the static query. Each call refreshes myLocation and languageID. endDate falls back to
     * startDate when null, and distanceUnit defaults to "km". Example: tab2, latLng (10.5, 20.25),
     * page 1, no category gives
     * "?languageId=…&longitude=20.25&latitude=10.5&pageNumber=1&searchKey=…&upcomming=1&customerId=…".
     * A tab not matching any key returns "".
     */
    public static String getMyParams(String tab,String keyword) {
        // The search text goes into the URL encoded, so spaces and symbols keep it one parameter.
        String query = Uri.encode(ActivityStoreEventList.query);
        locationManager = new SystemLocationManager(activity);
        // Replaces any location stored earlier by onActivityResult.
        myLocation = locationManager.getLocationOrDefault();
        languageID = SystemController.getInstance(activity).getLanguageID();
        // The distance unit comes from default shared preferences under "SelectedDistanceUnit".
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        if (tab.equals(tab1)) {
            try {
                // The category variant differs only by the added eventType parameter placed after
                // latitude.
                if (isCategory)
                    return "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude+"&eventType=" + catgoryID + "&pageNumber=" + pageNumber+"&searchKey="+query+"&upcomming=0&customerId="+storeID+"&startDate="+startDate+"&endDate="+(endDate==null?startDate:endDate) + "&distanceUnit=" + pref.getString("SelectedDistanceUnit", "km");
                else
                    return "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude + "&pageNumber=" + pageNumber+"&searchKey="+query+"&upcomming=0&customerId="+storeID+"&startDate="+startDate+"&endDate="+(endDate==null?startDate:endDate) + "&distanceUnit=" + pref.getString("SelectedDistanceUnit", "km");
            } catch (Exception e) {
                // Any exception while building, such as a null latLng, falls through to the final
                // return of an empty string.
                e.printStackTrace();
                e.printStackTrace();
            }
        }
        else if (tab.equals(tab2)) {
            try{
                // Same two variants as tab1 but with upcomming=1.
                if (isCategory)
                    return "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude+"&eventType=" + catgoryID + "&pageNumber=" + pageNumber+"&searchKey="+query+"&upcomming=1&customerId="+storeID+"&startDate="+startDate+"&endDate="+(endDate==null?startDate:endDate) + "&distanceUnit=" + pref.getString("SelectedDistanceUnit", "km");
                else
                    return "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude + "&pageNumber=" + pageNumber+"&searchKey="+query+"&upcomming=1&customerId="+storeID+"&startDate="+startDate+"&endDate="+(endDate==null?startDate:endDate) + "&distanceUnit=" + pref.getString("SelectedDistanceUnit", "km");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else if (tab.equals(tab3)) {
            try{
                // Tab3 strings carry no upcomming parameter; otherwise they match the other tabs.
                if (isCategory)
                    return "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude+"&eventType=" + catgoryID + "&pageNumber=" + pageNumber+"&searchKey="+query+"&customerId="+storeID+"&startDate="+startDate+"&endDate="+(endDate==null?startDate:endDate) + "&distanceUnit=" + pref.getString("SelectedDistanceUnit", "km");
                else
                    return "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude + "&pageNumber=" + pageNumber+"&searchKey="+query+"&customerId="+storeID+"&startDate="+startDate+"&endDate="+(endDate==null?startDate:endDate) + "&distanceUnit=" + pref.getString("SelectedDistanceUnit", "km");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Reached for an unknown tab or after a caught exception.
        return "";
    }

    /**
     * Static so it works purely on the static views; it must run after onCreate has found
     * mSwipeLayout and lvItems.
     */
    public static void init() {
        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1 of whichever tab flag is set.
                pageNumber = 1;
                new MyLocationManager(context, activity, new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(final Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        if (isNearby)
                            checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab1,query), true, false));
                        else if (isUpcomming)
                            checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab2,query), true, false));
                        else if (isMyEvents)
                            checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab3,query), true, true));
                    }
                });
                // The spinner is stopped right after the location request is made, before any data
                // has arrived.
                mSwipeLayout.setRefreshing(false);
            }
        });
        // The scroll listener calls loadMore, which applies the paging checks.
        lvItems.addOnScrollListener(new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                loadMore();
            }
        }));
    }

    /**
     * Requests the next page only when nothing is loading, pagesCount is positive and 1 <
     * pageNumber < pagesCount. Example: pageNumber 2, pagesCount 5 sends page 2 with the append
     * flag (third argument false); pageNumber 5, pagesCount 5 sends nothing.
     */
    private static void loadMore() {
        if (!isLoading) {
            if (pagesCount > 0) {
                if (pageNumber != 1 && pageNumber < pagesCount) {
                    // Set before the async request so scroll events arriving meanwhile are dropped
                    // by the first check.
                    isLoading = true;
                    new MyLocationManager(context, activity, new MyLocationManager.OnLocationReceived() {
                        @Override
                        public void locationReceived(final Double latitude, Double longitude) {
                            latLng = new LatLng(latitude, longitude);
                            if (isNearby)
                                checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab1,query), false, false));
                            else if (isUpcomming)
                                checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab2,query), false, false));
                            else if (isMyEvents)
                                checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab3,query), false, true));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission result is checked. When it is granted, the active tab is
        // reloaded from page 1.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pageNumber = 1;
            // The reload uses the same tab dispatch as refresh, with the replace flag true.
            new MyLocationManager(context, activity, new MyLocationManager.OnLocationReceived() {
                @Override
                public void locationReceived(Double latitude, Double longitude) {
                    latLng = new LatLng(latitude, longitude);
                    if (isNearby)
                        checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab1,query), true, false));
                    else if (isUpcomming)
                        checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab2,query), true, false));
                    else if (isMyEvents)
                        checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab3,query), true, true));
                }
            });
        }
    }

    /**
     * Collapsed state (false): llEditSearch gets weight .1, the text is cleared, the background
     * uses the theme color and the field cannot take focus. Expanded state (true): weight .9,
     * white background, an x icon on tvClear, and focus is requested so typing can start.
     */
    public static void etSearchBarDesign(boolean searchClicked) {
        if (!searchClicked) {
            tvClear.setBackgroundResource(R.drawable.search);
            etSearch.setText("");
            GradientDrawable etsd = SystemController.getInstance(activity).setRoundedCorner(SystemController.getInstance(activity).COLOR_THEME, 3);
            etSearch.setBackground(etsd);
            etSearch.setFocusable(false);
            // Looked up through the static activity, so the layout must already be inflated.
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.llEditSearch);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, .1f);
            linearLayout.setLayoutParams(params);
        } else {
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.llEditSearch);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, .9f);
            linearLayout.setLayoutParams(params);
            tvClear.setBackgroundResource(R.drawable.x_grey);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            GradientDrawable etsd = SystemController.getInstance(activity).setRoundedCorner(SystemController.getInstance(activity).COLOR_WHITE, 3);
            etSearch.setBackground(etsd);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the search screen's code 1870 is handled; a null result or one without extras
        // leaves filters and list unchanged.
        if (requestCode==1870){
            if(data!=null && data.getExtras()!=null) {
                pageNumber = 1;
                startDate = data.getExtras().getString("startDate");
                // A missing endDate is stored as startDate, the same fallback getMyParams applies.
                endDate = data.getExtras().getString("endDate")==null?startDate:data.getExtras().getString("endDate");
                // The search text comes back under the "storeName1" key and becomes the searchKey
                // parameter.
                query = data.getExtras().getString("storeName1");
                dayCount = data.getExtras().getInt("dayCount");
                pageNumber1 = data.getExtras().getInt("pageNumber");
                myLocation = data.getExtras().getParcelable("location");
                // categoryId 0 means no category. Any other value turns the filter on and is
                // stored as text, so categoryId 7 becomes catgoryID "7" and adds eventType=7.
                if(data.getExtras().getInt("categoryId") == 0){
                    isCategory = false;
                }else{
                    categoryName = data.getExtras().getString("categoryName");
                    tvCategory.setText(categoryName);
                    isCategory = true;
                    catgoryID = String.valueOf(data.getExtras().getInt("categoryId"));
                    }
                // Reloads the active tab from page 1 with the new filters once a position arrives.
                new MyLocationManager(context, activity, new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(final Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        if (isNearby)
                            checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab1,query), true, false));
                        else if (isUpcomming)
                            checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab2,query), true, false));
                        else if (isMyEvents)
                            checkInternetConnection(new AsyncGetAppStoreEvents(activity, getMyParams(tab3,query), true, true));
                    }
                });
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isCategory is static and would otherwise carry the category filter into the next
        // instance of this screen.
        isCategory = false;
    }

    /**
     * Spacing for a two-column grid: every item gets space below, position 0 gets no side gaps,
     * and other items get a half gap on the inner side. Example with space 10: position 2 gets
     * left 5 and right 10, position 3 left 10 and right 5; an odd space such as 9 halves to 4 by
     * integer division.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = 0;
            outRect.bottom = space;

            // Layout position, not adapter position, decides the side, so the parity follows the
            // order of items as laid out.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    //even
                    outRect.left = space / 2;

                    outRect.right = space;

                } else {
                    outRect.left = space;

                    outRect.right = space / 2;

                }
            }
        }
    }

    /**
     * When the access token held in API_Constants is empty, starts the app's launch intent with
     * FLAG_ACTIVITY_CLEAR_TOP; this activity continues its onCreate afterwards, since
     * startActivity only queues the launch.
     */
    public void checkToken() {
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
        }
    }}
