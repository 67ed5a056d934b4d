/*
 * Shows a paged list of events and lets the user switch between four filter slots on the shared
 * tab host: now/daily, nearby, upcoming and my events. Each user action sets the static flags
 * isNearby, isUpcomming, isMyEvents and isDailyEvent. It then builds an AsyncGetAppEvents request
 * whose query comes from getMyParams and whose endpoint is chosen from those flags, checked in
 * that order. Most actions first create a MyLocationManager, and its callback stores latLng before
 * the request is built. Almost all state is static and is shared by the fragment, the START_SEARCH
 * receiver, the static getMyParams and the static showCities dialog. onCreateView must have run
 * first, because it sets activity and myLocation, which those static paths read.
 */
package com.torroro.ishop.events.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.system.managers.MyLocationManager;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.events.adapter.AdapterEventsRecycler;
import com.torroro.ishop.events.async.AsyncGetAppEvents;
import com.torroro.ishop.events.classes.ClassEvents;
import com.torroro.ishop.home.listener.HomeListener;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.adapter.AdapterCitiesDDL;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.async.AsyncGetAllCities;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.dialog.DialogCitiesDDL;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.model.cache.RealmInteger;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import config.Configuration;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Its fields are mostly public static, so their values outlive any one instance and carry over
 * into the next onCreateView. Fields such as pageNumber, the filter flags and eventType are reset
 * only where the code below does it explicitly.
 */
public class FragmentEvents extends BaseFragment {
    /**
     * Keys passed to getMyParams to choose which query it builds: tab1 gives the nearby form
     * (upcomming=0), tab2 the upcoming form (upcomming=1), and tab3 the short form without type,
     * date or distance.
     */
    private static final String tab1 = "tab1";
    private static final String tab2 = "tab2";
    private static final String tab3 = "tab3";
    private static final String tab4 = "tab4";
    GeneralDynamic generalDynamic;
    /**
     * Cleared to false on every onResume.
     */
    public static boolean eventFlag;
    public static RecyclerView lvItems;
    public static String categoryName;

    private TextView
            tvFilterTitle,
            tvFilter1,
            tvFilter2,
            tvFilter3,
            tvFilter4, tvCategory;
    /**
     * Date filters, filled from the START_SEARCH broadcast and cleared to "" by
     * setUserVisibleHint. getMyParams appends them without URL-encoding, and it substitutes
     * startDate when endDate is null.
     */
    public static String startDate = "";
    public static String endDate = "";
    /**
     * Set only through the two-argument constructor. Because it is static, the value stays for
     * every later instance.
     */
    public static String catgoryID="";
    /**
     * Read from the fragment arguments in onCreateView. The broadcast overwrites it only while it
     * is null, empty, "-1" or "0", and the close-category button clears it to "".
     */
    public static String eventType;
    /**
     * Held statically so that getMyParams and showCities can reach a Context without an instance.
     * It is assigned in onCreateView.
     */
    private static Activity activity;

    public static View rootView;

    public static int position;
    /**
     * A new adapter is created in each onCreateView. The static reference always points at the one
     * on the current list.
     */
    public static AdapterEventsRecycler adapter;

    public static List<RealmInteger> multiEventIds;
    public static boolean isMultiEvents = false;
    public static boolean isType = false;

    /**
     * Reloaded from SystemController at the start of every getMyParams call, so a language change
     * shows up in the next request.
     */
    private static String languageID;
    // Store
    public static String storeName1 = "";
    // Events
    public static ArrayList<ClassEvents> arrEvents;
    /**
     * Set by location callbacks, or by getMyParams from myLocation when no fix has arrived yet, and
     * read by getMyParams.
     */
    private static LatLng latLng;
    private static SystemLocationManager locationManager;
    /**
     * Its refresh listener is installed by init and starts again from page 1.
     */
    public static SwipeRefreshLayout mSwipeLayout;

    /**
     * tvEmpty is given ccNoItems on each resume once the view exists.
     */
    public static TextView tvEmpty, tvTitle;
    private ImageView ivFilterTab1, ivFilterTab2, ivFilterTab3, ivFilterTab4;
    private LinearLayout fragment_mainLayout, llFilterTab1, llFilterTab2, llFilterTab3, llFilterTab4, llCategory, llCloseCategory, llTab3Super, llTab4Super;

    /**
     * Translated UI strings, filled in onResume. ccTitle takes eventTypeName there and can be
     * replaced by the START_SEARCH broadcast.
     */
    public static String ccTitle, ccSearch, ccFilterBy, ccTab1, ccTab2, ccTab3, ccTab4, ccNoItems;
    /**
     * Paging counters. Every fresh search resets pageNumber to 1, and loadMore only requests
     * another page while pageNumber is above 1 and below pagesCount.
     */
    public static int pageNumber = 1, pagesCount = 1;
    static int lastVisibleItem, pastVisiblesItems, totalItemCount, visibleItemCount;
    static int visibleThreshold = 5;
    static GridLayoutManager layoutManager;
    // Filters
    public static boolean isNearby = false, isUpcomming = false, isNowEvent = false, isMyEvents = false, isDailyEvent = false;
    /**
     * Taken from SystemLocationManager.getLocationOrDefault in onCreateView. getMyParams uses it
     * to fill latLng while no location callback has set it, and the broadcast overwrites its
     * coordinates in place.
     */
    private static Location myLocation;
    /**
     * Registered in onCreate and onStart and unregistered in onDestroy. It lets other screens push
     * a location, a date range, search text and a category into this list and start a new
     * first-page search.
     */
    private BroadcastReceiver START_SEARCH = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new search starts only when a "location" parcelable is present. The title update
            // further down runs for every broadcast. getExtras() has to be non-null for either
            // part to be reached.
            if (intent.getExtras().getParcelable("location") != null) {
                pageNumber = 1;
                Location loc = intent.getExtras().getParcelable("location");
                // The fix is copied into the existing myLocation and also into latLng. getMyParams
                // then uses latLng directly instead of falling back to myLocation.
                myLocation.setLongitude(loc.getLongitude());
                myLocation.setLatitude(loc.getLatitude());
                latLng = new LatLng(loc.getLatitude(), loc.getLongitude());

                startDate = intent.getExtras().getString("startDate");
                // A missing endDate collapses the range to one day. For example, startDate "X"
                // with no endDate extra sends startDate=X&endDate=X.
                endDate = intent.getExtras().getString("endDate") == null ? startDate : intent.getExtras().getString("endDate");
                storeName1 = intent.getExtras().getString("storeName1");
                categoryName = intent.getExtras().getString("categoryName");
                // The broadcast's category only applies when no real event type is set yet. An
                // eventType of "5" from the arguments stays, while "0" is replaced by the
                // categoryId extra. A missing extra gives 0, so "0" is stored and the category bar
                // is hidden.
                if (eventType == null || eventType.isEmpty() || eventType.equals("-1") || eventType.equals("0")) {
                    eventType = String.valueOf(intent.getExtras().getInt("categoryId", 0));
                    if (eventType != null && !eventType.equals("0")) {
                        // isCategory is static, so onCreateView shows the same category bar again
                        // the next time the view is built.
                        isCategory = true;
                        llCategory.setVisibility(View.VISIBLE);
                        tvCategory.setText(categoryName);
                    } else {
                        isCategory = false;
                        llCategory.setVisibility(View.GONE);
                    }
                }


                // These requests run directly on AsyncTask's thread-pool executor instead of going
                // through checkInternetConnection like the other paths. Only the my-events request
                // passes true as the fourth argument.
                if (!isDailyEvent){
                    if (isNearby)
                        new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/search").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    else if (isUpcomming)
                        new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/search").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    else if (isMyEvents)
                        new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, true, "clientapi/user/event/search").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    if (isNearby)
                        new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/daily/search").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    else if (isUpcomming)
                        new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/daily/search").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    else if (isMyEvents)
                        new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, true, "clientapi/user/event/daily/search").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
            // Sets the host title from the broadcast's eventTypeName, or from the "eventTab"
            // translation when that name is absent or empty. It does not depend on whether a
            // location was sent.
            if (intent.hasExtra("eventTypeName")) {
                if (!Utils.isNullOrEmpty(intent.getExtras().getString("eventTypeName"))) {
                    ccTitle = intent.getExtras().getString("eventTypeName");
                    TabActivityMainHolder.tvTitle.setText(ccTitle);
                } else {
                    TabActivityMainHolder.tvTitle.setText(DBController2.getInstance().getTranslation("eventTab"));
                }
            } else {
                TabActivityMainHolder.tvTitle.setText(DBController2.getInstance().getTranslation("eventTab"));
            }
        }
    };
    /**
     * loadMore sets isLoading before requesting a page and starts nothing while it is true.
     */
    public static boolean isHome, isLoading;
    public static String eventTypeName;
    /**
     * Points at the most recently created instance.
     */
    private static FragmentEvents fragmentEvents;
    /**
     * isCreated becomes true in onViewCreated and, being static, stays true across instances. This
     * changes both the onCreateView path and what onResume refreshes.
     */
    public static boolean isCategory, isCreated;
    /**
     * Tracks whether the filter panel is shown. The llMore listener flips it together with
     * showFilter, so the two stay in step.
     */
    public static boolean isMoreClicked;

    /**
     * Replaced by a new instance for each action. Each instance carries a callback that stores
     * latLng and starts the request when locationReceived is called.
     */
    private MyLocationManager myLocationManager;

    public FragmentEvents() {

    }

    /**
     * Writes both values into statics rather than instance fields, so they also stay in place for
     * instances created later with the no-argument constructor.
     */
    public FragmentEvents(String catgoryID, String categoryName) {
        FragmentEvents.catgoryID=catgoryID;
        FragmentEvents.categoryName=categoryName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are optional for eventType and eventTypeName. Both default to "" when a
        // key is missing.
        Bundle args = getArguments();
        if (args != null) {
            eventType = args.getString("eventType", "");
            eventTypeName = args.getString("eventTypeName", "");

        }

        this.generalDynamic = DBController2.getInstance().getGeneralDynamic();
        locationManager = new SystemLocationManager(getActivity());
        myLocation = locationManager.getLocationOrDefault();

        Log.e("TAG", eventType);
        // Records the live instance before any view work is done.
        fragmentEvents = this;
        isMoreClicked = true;
        TabActivityMainHolder.TAB = "events";
        // The first creation opens the filter panel. Later creations first detach the previously
        // inflated rootView from its parent, and then a new rootView is inflated below.
        if (!isCreated)
            SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
        else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // The starting selection is upcoming, not nearby. isNowEvent comes from the arguments, and
        // isDailyEvent is changed only when the arguments carry that key, which is mirrored into
        // FragmentEventCategory.
        isNearby = (false);
        isUpcomming = (true);
        isNowEvent = args.getBoolean("isNowEvent", false);
        if (args.containsKey("isDailyEvent")) {
            isDailyEvent = args.getBoolean("isDailyEvent");
            FragmentEventCategory.isDailyEvent = args.getBoolean("isDailyEvent");
        }

        // A new view always starts from the first page, with one page assumed until a response
        // says otherwise.
        pageNumber = 1;
        pagesCount = 1;

        rootView = inflater.inflate(R.layout.fragment_events, container, false);
        activity = getActivity();

        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        lvItems = (RecyclerView) rootView.findViewById(R.id.lvItems);
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);

        // The filter widgets live in the host activity's tabHost, not in rootView. They are looked
        // up there, and onResume looks them up again.
        tvFilterTitle = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTitle);
        tvFilter3 = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab3);
        tvFilter1 = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab1);
        tvFilter2 = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab2);
        tvFilter4 = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab4);

        tvTitle = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvTitle);

        llFilterTab1 = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab1);
        llFilterTab2 = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab2);
        llFilterTab3 = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab3);
        llFilterTab4 = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab4);
        llTab4Super = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llTab4Super);
        // The fourth slot is always visible. The third is controlled by the SHOW_EVENTS_ACTIONS
        // feature.
        llTab4Super.setVisibility(View.VISIBLE);
        llTab3Super = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llTab3Super);
        // The my-events slot depends on a feature flag here. onResume applies the same flag again
        // once the fragment has been created.
        llTab3Super.setVisibility(!SharedData.getInstance(activity).getFeatures().isSHOW_EVENTS_ACTIONS() ? View.GONE : View.VISIBLE);

        ivFilterTab1 = (ImageView) TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab1);
        ivFilterTab2 = (ImageView) TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab2);
        ivFilterTab3 = (ImageView) TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab3);
        ivFilterTab4 = (ImageView) TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab4);
        tvCategory = (TextView) rootView.findViewById(R.id.tvCategory);

        llCloseCategory = (LinearLayout) rootView.findViewById(R.id.llCloseCategory);
        llCategory = (LinearLayout) rootView.findViewById(R.id.llCategory);

        fragment_mainLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mainLayout);

        // Loads the four slot icons from the cached GeneralDynamic before any search runs.
        loadtab1();
        loadtab2();
        loadtab3();
        loadtab4();

        // Starts an empty list for this view.
        arrEvents = new ArrayList<ClassEvents>();

        // The list is vertical, with a LinearLayoutManager, even though the static layoutManager
        // field is a GridLayoutManager type.
        adapter = new AdapterEventsRecycler(getActivity());
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        lvItems.setLayoutManager(layout);
        lvItems.setAdapter(adapter);

        // The home-search flag is consumed here: it switches the empty-list text to the
        // "emptySearchResult" translation once and is then reset.
        if (TabActivityMainHolder.ishomeSearchstore) {
            ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
            TabActivityMainHolder.ishomeSearchstore = false;
        } else {
            ccNoItems = DBController2.getInstance().getTranslation("noItemEvents");
        }

        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);

        isUpcomming = true;

        // Every highlight block below sets all four slot cards to THEME_COLOR and marks the active
        // slot with full alpha, while the rest get 0.5. Later blocks overwrite earlier ones, so
        // the isDailyEvent branch decides what is finally shown.
        TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab1.setAlpha(0.5f);
        TabActivityMainHolder.tvCircularFilterTab2.setAlpha(1f);
        TabActivityMainHolder.tvCircularFilterTab3.setAlpha(0.5f);
        TabActivityMainHolder.tvCircularFilterTab4.setAlpha(0.5f);

        // isNearby was set to false above and nothing changes it in between, so when this runs
        // only the isDailyEvent branch below chooses the starting request.
        if (isNearby) {
            ccNoItems = DBController2.getInstance().getTranslation("noItemEvents");
            TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha(0.5f);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha(1f);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha(0.5f);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha(0.5f);

            myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                @Override
                public void locationReceived(Double latitude, Double longitude) {
                    latLng = new LatLng(latitude, longitude);
                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/search"));
                }
            });
        }
        // Non-daily start: slot 3 (upcoming) is highlighted, and the location callback runs the
        // regular search with the tab2 key.
        if (!isDailyEvent) {
            TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha(0.5f);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha(0.5f);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha(1f);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha(0.5f);

            myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                @Override
                public void locationReceived(Double latitude, Double longitude) {
                    latLng = new LatLng(latitude, longitude);
                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/search"));
                }
            });
        } else {
            // Daily start: slot 1 is highlighted, and the location callback runs the daily search
            // with the tab1 (nearby) key.
            TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha(1f);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha(0.5f);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha(0.5f);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha(0.5f);

            myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                @Override
                public void locationReceived(Double latitude, Double longitude) {
                    latLng = new LatLng(latitude, longitude);
                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/daily/search"));
                }
            });
        }
        // Installs the refresh and scroll-paging listeners. It has to run after mSwipeLayout and
        // lvItems are found.
        init();

        SystemController.getInstance(activity).gtmPush(activity, "Nearby Offer");

        // Shows the category bar again from static state, for example a category chosen through an
        // earlier broadcast.
        if (isCategory) {
            llCategory.setVisibility(View.VISIBLE);
            tvCategory.setText(categoryName);
        } else llCategory.setVisibility(View.GONE);

        // Clearing the category also clears eventType to "" and switches to daily mode with all
        // tab flags false. The callback therefore takes the daily branch and sends eventType= with
        // an empty value.
        llCloseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llCategory.setVisibility(View.GONE);
                isCategory = false;
                isNearby = false;
                isUpcomming = false;
                isMyEvents = false;
                isDailyEvent = true;
                pageNumber = 1;
                eventType = "";
                myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        if (isDailyEvent) {
                            checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/daily/search"));
                        } else {
                            checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/search"));
                        }
                    }
                });
            }
        });

        // Slot 1, labelled "nowEvent" in onResume, selects nearby in daily mode and always uses
        // the daily endpoint with the tab1 query.
        llFilterTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMoreClicked = true;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                isNearby = true;
                isUpcomming = false;
                isMyEvents = false;
                pageNumber = 1;
                isDailyEvent = true;
                myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/daily/search"));
                    }
                });
                TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha(1f);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha(0.5f);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha(0.5f);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha(0.5f);
            }
        });

        // Slot 2 selects nearby in regular mode. The callback reads isDailyEvent when the location
        // arrives, not when the tap happens, so a change in between changes the endpoint.
        llFilterTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMoreClicked = true;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                isNearby = true;
                isUpcomming = false;
                isMyEvents = false;
                isDailyEvent = false;
                pageNumber = 1;
                myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        if (isDailyEvent) {
                            checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/daily/search"));
                        } else {
                            checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/search"));
                        }
                    }
                });

                TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha(0.5f);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha(1f);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha(0.5f);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha(0.5f);
            }
        });

        // Slot 3 selects upcoming in regular mode with the tab2 query, which sends upcomming=1.
        llFilterTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMoreClicked = true;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                isNearby = false;
                isUpcomming = true;
                isMyEvents = false;
                isDailyEvent = false;
                pageNumber = 1;
                myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        if (isDailyEvent) {
                            checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/daily/search"));
                        } else {
                            checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/search"));
                        }
                    }
                });


                TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha(0.5f);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha(0.5f);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha(1f);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha(0.5f);
                SystemController.getInstance(activity).gtmPush(activity,"HaveOffers Stores");
            }
        });

        // Slot 4 (my events) only acts when checkLogin succeeds. Otherwise only isMoreClicked
        // changes. In regular mode it calls the "my" endpoint with the short tab3 query.
        llFilterTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMoreClicked = true;
                if (SystemController.getInstance(activity).checkLogin()) {
                    SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                    isNearby = false;
                    isNearby = false;
                    isUpcomming = false;
                    isMyEvents = true;
                    isDailyEvent = false;
                    pageNumber = 1;
                    myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                        @Override
                        public void locationReceived(Double latitude, Double longitude) {
                            latLng = new LatLng(latitude, longitude);
                            if (isDailyEvent) {
                                checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, false, "clientapi/user/event/daily/search"));
                            } else {
                                checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, false, "clientapi/user/event/my"));
                            }
                        }
                    });

                    SystemController.getInstance(activity).gtmPush(activity,"Favorites Stores");
                    TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
                    TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
                    TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
                    TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);
                    TabActivityMainHolder.tvCircularFilterTab1.setAlpha(0.5f);
                    TabActivityMainHolder.tvCircularFilterTab2.setAlpha(0.5f);
                    TabActivityMainHolder.tvCircularFilterTab3.setAlpha(0.5f);
                    TabActivityMainHolder.tvCircularFilterTab4.setAlpha(1f);
                }
            }
        });

        // Toggles the filter panel. Every click inverts isMoreClicked and passes the new state to
        // showFilter. For example, from true a click hides the panel and stores false.
        TabActivityMainHolder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMoreClicked) {
                    isMoreClicked = false;
                    SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, false);
                } else {
                    isMoreClicked = true;
                    SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                }
            }
        });

        // Reuses llMore's listener so that closing the panel keeps isMoreClicked in step.
        TabActivityMainHolder.llClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TabActivityMainHolder.llMore.performClick();
            }
        });

        // City search waits for a location and then loads the city list for the "events" screen in
        // the current language. Choosing an item is handled in showCities.
        TabActivityMainHolder.cities_tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        checkInternetConnection(new AsyncGetAllCities(activity, "events", SystemController.getInstance(getContext()).getLanguageID()));
                    }
                });
            }
        });

        // Only the IME search action is handled and consumed. Every other action returns false and
        // is left to the default handling.
        TabActivityMainHolder.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed search text goes into storeName1, and getMyParams then URL-encodes
                    // it. It stays in effect until setUserVisibleHint clears it.
                    storeName1 = TabActivityMainHolder.etSearch.getText().toString().trim();
                    myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                        @Override
                        public void locationReceived(Double latitude, Double longitude) {
                            latLng = new LatLng(latitude, longitude);
                            pageNumber = 1;
                            if (!isDailyEvent) {
                                if (isNearby)
                                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/search"));
                                else if (isUpcomming)
                                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/search"));
                                else if (isMyEvents)
                                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, true, "clientapi/user/event/search"));
                            } else {
                                if (isNearby)
                                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/daily/search"));
                                else if (isUpcomming)
                                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/daily/search"));
                                else if (isMyEvents)
                                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, true, "clientapi/user/event/daily/search"));
                            }
                        }
                    });
                    // The analytics event logs the raw, untrimmed text, not storeName1.
                    SystemController.getInstance(activity).gtmPushEvent(activity, "Search Store", "Search", "", TabActivityMainHolder.etSearch.getText().toString(), 1);

                    return true;
                }

                return false;

            }
        });

        // Background color from SystemController. It is applied to rootView's main layout.
        fragment_mainLayout.setBackgroundColor(SystemController.getInstance(getActivity()).BACKGROUND_COLOR);

        /*upcoming*/
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isDailyEvent)
                    llFilterTab3.performClick();
            }
        }, 1000);
        return rootView;
    }

    /**
     * Each loadtabN puts one slot icon from GeneralDynamic into its ImageView, with a bundled
     * drawable shown as the placeholder: slot 1 instant, 2 nearby, 3 upcoming, 4 my events.
     */
    private void loadtab1() {
        Glide.with(this).load(generalDynamic.getSelectedInstantEventIcon())
                .placeholder(R.drawable.ic_now)
                .into(ivFilterTab1);
    }

    private void loadtab2() {
        Glide.with(this).load(generalDynamic.getSelectedEventNearbyIcon())
                .placeholder(R.drawable.filter_btn1_store_normal)
                .into(ivFilterTab2);
    }

    private void loadtab3() {
        Glide.with(this).load(generalDynamic.getSelectedEventUpcomingIcon())
                .placeholder(R.drawable.upcomming_white)
                .into(ivFilterTab3);
    }

    private void loadtab4() {
        Glide.with(this).load(generalDynamic.getSelectedMyEventIcon())
                .placeholder(R.drawable.myevents_white)
                .into(ivFilterTab4);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onResume, so the isCreated block in onResume also runs on the
        // very first resume.
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the host as showing the HOME search type and makes the search bar clickable again
        // for this screen.
        TabActivityMainHolder.llSearch.setClickable(true);
        TabActivityMainHolder.currentTabTag = "HOME";
        Configuration.SEARCH_TYPE = "HOME";
        eventFlag = false;

        if (isCreated) {
            TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
            TabActivityMainHolder.llMore.setVisibility(View.VISIBLE);
            TabActivityMainHolder.isCartEnabled();


            ccSearch = DBController2.getInstance().getTranslation("search");
            ccFilterBy = DBController2.getInstance().getTranslation("filterEventsBy");
            ccTab1 = DBController2.getInstance().getTranslation("nearby");
            ccTab2 = DBController2.getInstance().getTranslation("upComing");
            ccTab3 = DBController2.getInstance().getTranslation("myEvents");
            ccTab4 = DBController2.getInstance().getTranslation("nowEvent");
            ccTitle = eventTypeName;

            // Looks up the filter labels on the host again, because another screen may have used
            // the same views.
            tvFilterTitle = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTitle);
            tvFilter3 = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab3);
            tvFilter1 = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab1);
            tvFilter2 = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab2);
            tvFilter4 = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab4);

            tvTitle.setText(ccTitle);
            // The slot labels do not follow the ccTab numbering: slot 1 shows "nowEvent", 2
            // "nearby", 3 "upComing" and 4 "myEvents", which matches the click handlers above.
            tvFilter1.setText(ccTab4);
            tvFilter2.setText(ccTab1);
            tvFilter3.setText(ccTab2);
            tvFilter4.setText(ccTab3);

            tvFilter1.setTextColor(Color.BLACK);
            tvFilter2.setTextColor(Color.BLACK);
            tvFilter3.setTextColor(Color.BLACK);
            tvFilter4.setTextColor(Color.BLACK);

            tvFilterTitle.setText(ccFilterBy);
            // Applies the same feature check as onCreateView, so a feature change takes effect on
            // the next resume.
            llTab3Super.setVisibility(!SharedData.getInstance(activity).getFeatures().isSHOW_EVENTS_ACTIONS() ? View.GONE : View.VISIBLE);

            llTab4Super.setVisibility(View.VISIBLE);

            tvEmpty.setText(ccNoItems);
        }

        TabActivityMainHolder.etSearchBarDesign(TabActivityMainHolder.arrSearchClicked[2]);

        // The HomeListener title is used once, and its flag is cleared either way. A non-empty
        // ccTitle (eventTypeName) then overrides it. For example, flagTitleInHome true with
        // ccTitle "Concerts" ends with "Concerts" shown and the flag false.
        if (HomeListener.flagTitleInHome) {
            TabActivityMainHolder.tvTitle.setText(HomeListener.title);
            HomeListener.flagTitleInHome = false;
        } else {
            TabActivityMainHolder.tvTitle.setText(DBController2.getInstance().getTranslation("eventTab"));
        }
        if (!Utils.isNullOrEmpty(ccTitle)) {

            TabActivityMainHolder.tvTitle.setText(ccTitle);
        } else {
            TabActivityMainHolder.tvTitle.setText(DBController2.getInstance().getTranslation("eventTab"));
        }

        // Setting false and then clicking lets the llMore listener flip the flag back to true and
        // show the panel, so every resume ends with the filter panel open. onPause hides it again.
        isMoreClicked = false;
        TabActivityMainHolder.llMore.performClick();
    }

    /**
     * Builds the query string for the events endpoints. latLng falls back to myLocation when no
     * location callback has set it yet. Only the search key is URL-encoded; eventType
     * and the dates are appended as they are. Example for tab2 with language "1", longitude 35.5,
     * latitude 33.9, page 1, search "a b", eventType "0" and empty dates:
     * "?languageId=1&longitude=35.5&latitude=33.9&pageNumber=1&searchKey=a+b&upcomming=1&eventType=0&startDate=&endDate=&distanceUnit=km".
     */
    public static String getMyParams(String tab, String storeName) {
        String myParams = "";

        // The distance unit comes from the default SharedPreferences key "SelectedDistanceUnit",
        // with "km" when unset. The tab3 form leaves it out.
        languageID = SystemController.getInstance(activity).getLanguageID();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        try {
            // latLng is filled from myLocation only once. After that it keeps whatever the last
            // callback, broadcast or city pick stored.
            if (latLng == null)
                latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            Log.d("Frag_Events","Lng="+latLng.longitude+" / Lat="+latLng.latitude);
            // The tab1 and tab2 forms differ only in upcomming=0 versus upcomming=1. Any key other
            // than the three tabs leaves myParams as "".
            if (tab.equals(tab1))
                myParams = "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude + "&pageNumber=" + pageNumber + "&searchKey=" + URLEncoder.encode(storeName, "UTF-8") + "&upcomming=0" + "&eventType=" + eventType + "&startDate=" + startDate + "&endDate=" + (endDate == null ? startDate : endDate) + "&distanceUnit=" + prefs.getString("SelectedDistanceUnit", "km");
            else if (tab.equals(tab2))
                myParams = "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude + "&pageNumber=" + pageNumber + "&searchKey=" + URLEncoder.encode(storeName, "UTF-8") + "&upcomming=1" + "&eventType=" + eventType + "&startDate=" + startDate + "&endDate=" + (endDate == null ? startDate : endDate) + "&distanceUnit=" + prefs.getString("SelectedDistanceUnit", "km");
            else if (tab.equals(tab3))
                myParams = "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude + "&pageNumber=" + pageNumber + "&searchKey=" + URLEncoder.encode(storeName, "UTF-8");
        } catch (Exception e) {
            myParams = "";
        }
        return myParams;
    }

    public void init() {

        // Spinner colors follow the app theme from SystemController.
        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1 of the current selection. The spinner is hidden
                // as soon as the request is queued, not when results arrive.
                pageNumber = 1;
                if (!isDailyEvent) {
                    if (isNearby)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/search"));
                    else if (isUpcomming)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/search"));
                    else if (isMyEvents)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, true, "clientapi/user/event/search"));
                } else {
                    if (isNearby)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/daily/search"));
                    else if (isUpcomming)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/daily/search"));
                    else if (isMyEvents)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, true, "clientapi/user/event/daily/search"));
                }

                mSwipeLayout.setRefreshing(false);
            }
        });

        // Every downward scroll (dy > 0) calls loadMore. Whether a page is actually requested is
        // decided entirely by loadMore's guard.
        lvItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) //check for scroll down
                {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        // Example: with pagesCount 3, pageNumber 2 and no request running, the next page is
        // requested. pageNumber 1 or 3 requests nothing. Page 1 is only loaded by the fresh-search
        // paths, which pass true as the second constructor argument where this passes false.
        if (!isLoading && pagesCount > 0 && pageNumber != 1 && pageNumber < pagesCount) {
            isLoading = true;

            if (!isDailyEvent) {
                if (isNearby)
                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), false, false, "clientapi/user/event/search"));
                else if (isUpcomming)
                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), false, false, "clientapi/user/event/search"));
                else if (isMyEvents)
                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), false, true, "clientapi/user/event/search"));
            } else {
                if (isNearby)
                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), false, false, "clientapi/user/event/daily/search"));
                else if (isUpcomming)
                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), false, false, "clientapi/user/event/daily/search"));
                else if (isMyEvents)
                    checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), false, true, "clientapi/user/event/daily/search"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isDailyEvent)
                checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/daily/search"));
            else
                checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/search"));
        }
    }

    /**
     * A static entry point that opens the city picker on the static activity, so it can only be
     * used after an onCreateView has run. Both choices in the dialog reset paging and repeat the
     * current search.
     */
    public static void showCities() {
        final Dialog dialog = new DialogCitiesDDL(activity);
        dialog.show();
        ListView lv = (ListView) dialog.findViewById(R.id.lvItems);
        LinearLayout currentLocation = (LinearLayout) dialog.findViewById(R.id.current_location);
        currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The preference file is named after Activity's simple class name.
                    // "selectedCityId" is cleared to "" for current location and set to the city
                    // id when a city is picked.
                    SharedPreferences pref = activity.getSharedPreferences(Activity.class.getSimpleName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor edi = pref.edit();
                    edi.putString("selectedCityId", "");
                    edi.commit();

                    // Without either location permission the handler returns early: no search runs
                    // and the dialog stays open.
                    if (ActivityCompat.checkSelfPermission(TabActivityMainHolder.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TabActivityMainHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Calling getResult on a task that has not completed throws, which is caught
                    // below. In that case latLng keeps its previous value and the search below
                    // still runs with it.
                    TabActivityMainHolder.mCurrentLocation = LocationServices.getFusedLocationProviderClient(TabActivityMainHolder.context).getLastLocation().getResult();
                    latLng = new LatLng(TabActivityMainHolder.mCurrentLocation.getLatitude(), TabActivityMainHolder.mCurrentLocation.getLongitude());
                } catch (Exception e) {
                    Location loc = new Location(LocationManager.GPS_PROVIDER);
                    loc.setLatitude(0.0);
                    loc.setLongitude(0.0);
                }

                // isLocationUsed is false after choosing current location and true after picking a
                // city.
                TabActivityMainHolder.isLocationUsed = false;
                pageNumber = 1;
                if (!isDailyEvent) {
                    if (isNearby)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/search"));
                    else if (isUpcomming)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/search"));
                    else if (isMyEvents)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, true, "clientapi/user/event/search"));
                } else {
                    if (isNearby)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/daily/search"));
                    else if (isUpcomming)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/daily/search"));
                    else if (isMyEvents)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, true, "clientapi/user/event/daily/search"));
                }
                dialog.dismiss();

            }
        });

        // City coordinates arrive as strings on AdapterCitiesDDL.objects and are parsed. The
        // chosen point becomes both the host's mCurrentLocation and this screen's latLng.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences pref = activity.getSharedPreferences(Activity.class.getSimpleName(), Context.MODE_PRIVATE);
                SharedPreferences.Editor edi = pref.edit();
                edi.putString("selectedCityId", AdapterCitiesDDL.objects.get(position).getId() + "");
                edi.commit();

                TabActivityMainHolder.isLocationUsed = true;
                Location loc = new Location(LocationManager.GPS_PROVIDER);
                loc.setLatitude(Double.parseDouble(AdapterCitiesDDL.objects.get(position).getLatitude()));
                loc.setLongitude(Double.parseDouble(AdapterCitiesDDL.objects.get(position).getLongitude()));
                TabActivityMainHolder.mCurrentLocation = loc;
                latLng = new LatLng(loc.getLatitude(), loc.getLongitude());


                pageNumber = 1;
                if (!isDailyEvent) {
                    if (isNearby)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/search"));
                    else if (isUpcomming)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/search"));
                    else if (isMyEvents)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, true, "clientapi/user/event/search"));
                } else {
                    if (isNearby)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab1, storeName1), true, false, "clientapi/user/event/daily/search"));
                    else if (isUpcomming)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab2, storeName1), true, false, "clientapi/user/event/daily/search"));
                    else if (isMyEvents)
                        checkInternetConnection(new AsyncGetAppEvents(activity, getMyParams(tab3, storeName1), true, true, "clientapi/user/event/daily/search"));
                }
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RECEIVER_NOT_EXPORTED limits START_SEARCH to broadcasts sent from inside this app. The
        // same receiver is registered again in onStart.
        ContextCompat.registerReceiver(getActivity(), START_SEARCH, new IntentFilter("START_SEARCH"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        ContextCompat.registerReceiver(getActivity(), START_SEARCH, new IntentFilter("START_SEARCH"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered once, when the fragment is destroyed.
        getActivity().unregisterReceiver(START_SEARCH);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every visibility change, in either direction, clears the date range and search text, so
        // the next query carries empty filters.
        super.setUserVisibleHint(isVisibleToUser);
        startDate = "";
        endDate = "";
        storeName1 = "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the filter panel whenever the screen leaves the foreground. onResume opens it
        // again.
        SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, false);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the now and daily modes, so the next onCreateView starts in regular mode unless
        // its arguments say otherwise.
        isNowEvent = false;
        isDailyEvent = false;
        TabActivityMainHolder.TAB = "events";
    }

    /**
     * Item spacing for a two-column grid, built from one space value. It is not attached to
     * lvItems in the code shown.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Every item gets space below it and none above.
            outRect.top = 0;
            outRect.bottom = space;

            // The first item gets no side spacing; the rest alternate between the two columns
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // Example with space 16: position 0 gets left 0 and right 0; position 2 gets left
                // 8 and right 16; position 3 gets left 16 and right 8. Integer division rounds odd
                // values down, so space 5 gives 2.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = space / 2;
                    outRect.right = space;
                } else {
                    outRect.left = space;
                    outRect.right = space / 2;
                }
            }

        }
    }
}
