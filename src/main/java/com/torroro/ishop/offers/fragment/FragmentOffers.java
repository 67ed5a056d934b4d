/*
 * Shows a paged list of offers in a RecyclerView and picks the server endpoint from a group of
 * static mode flags (isSearch, isCategory, isSaved, isLatest, isNearby, isNowOffer). The four
 * filter tabs in TabActivityMainHolder's tab host, the swipe-refresh gesture, the search box, the
 * city dialog, the location callback and the "START_SEARCH" broadcast each set those flags, reset
 * the page counters and pass a new AsyncGetAppOffers or AsyncGetAppOffersSaved task to
 * checkInternetConnection or actionInternetConnection. getMyParams builds each offers query string
 * from the same static state: location, page number, offer type, category and order flag. Flags
 * and counters must therefore be set before a task is built. Most state is static, so it outlives
 * a single fragment instance; onCreate registers the broadcast receiver and onDestroy unregisters
 * it.
 */
package com.torroro.ishop.offers.fragment;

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
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.system.managers.MyLocationManager;

import com.torroro.ishop.R;
import com.torroro.ishop.home.listener.HomeListener;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.adapter.AdapterCitiesDDL;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.async.AsyncGetAllCities;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.dialog.DialogCitiesDDL;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.offers.adapter.AdapterOffers;
import com.torroro.ishop.offers.adapter.AdapterOffersRecycler;
import com.torroro.ishop.offers.async.AsyncGetAppOffers;
import com.torroro.ishop.offers.async.AsyncGetAppOffersSaved;
import com.torroro.ishop.offers.classes.ClassOffers;
import com.bumptech.glide.Glide;
import com.eyeem.recyclerviewtools.LoadMoreOnScrollListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import config.Configuration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The constructors only reset the static category and paging fields. Views, listeners and the
 * first load are all set up in onCreateView.
 */
public class FragmentOffers extends BaseFragment {


    /**
     * Kept static so the static methods getMyParams, loadMore and showCities can reach a context
     * without a fragment instance. It is assigned in onCreateView when the view is inflated.
     */
    private static Activity activity;
    public static AdapterOffersRecycler adapterOffers;
    /**
     * The cc strings are filled from the translation table in onResume. offerType is sent as the
     * offerType query parameter and may be replaced by the START_SEARCH receiver or by the
     * fragment arguments.
     */
    public static String categoryName, offerType = "", offerTypeName = "", ccDaysLeft, ccClaim, ccNewest, ccNearby,
            ccSearch, ccSaved, ccMore, ccFilterBy, ccNoItems;
    public static View rootView;
    /**
     * orderByDate is sent as 0 or 1. nearbyPageNumber is the page getMyParams asks for, and
     * nearbyPagesCount is the upper bound loadMore checks. Every mode switch resets both to 1.
     */
    public static int orderByDate = 0, nearbyPageNumber = 1, nearbyPagesCount = 1;
    /**
     * When several of these flags are true at once, the order of the if/else chain in each handler
     * decides which endpoint wins, and that order differs between handlers.
     */
    public static boolean isNowOffer = false, isNearby = true, isLatest = true, isSaved = false, isCategory = false, isHome, isCreated, isSpecialDay, isHome1, offersFlag, onlyAvailableOn;
    public static ArrayList<ClassOffers> arrOffers;
    public static int customerId;
    public static RecyclerView lvItems;
    public static ProgressBar pbOffers;
    public static TextView tvHaveOffers, tvFavorites, tvMore, tvCategory, tvNearby, tvEmpty, tvTitle, tvFilterTitle;
    static GridLayoutManager layoutManager;
    public static SwipeRefreshLayout mSwipeLayout;
    private static LinearLayout llOffersLayout, llCategory, llCloseCategory, llFilterTab1, llFilterTab4, llFilterTab2, llFilterTab3;
    private static ImageView ivFilterTab1, ivFilterTab2, ivFilterTab3, ivFilterTab4;
    /**
     * catgoryID is sent only while isCategory is set. etSearchText carries the search box text
     * from onStop to onResume. screenName labels the search analytics event.
     */
    private static String languageID, catgoryID = "", screenName = "Offer List", etSearchText = "";
    /**
     * Within this class the flag is only ever set to true. Clicks on tabs 1, 3 and 4, and
     * loadMore, send no request while it is true.
     */
    public static boolean isLoading;
    GeneralDynamic generalDynamic;
    private static SystemLocationManager locationManager;
    /**
     * getMyParams reads the coordinates from here. The location callback, the broadcast receiver
     * and the city dialog overwrite it, and myLocation fills it when it is still null.
     */
    private static LatLng latLng;
    private static Location myLocation;
    /**
     * Set from the "isSearch" argument. The START_SEARCH receiver also sets it, after which
     * refresh and the location callback use the search endpoint.
     */
    boolean isSearch = false;
    String storeName1 = "";
    private MyLocationManager myLocationManager;
    private static LinearLayout fragment_mainLayout;
    private static LinearLayout llTab3Super, llTab4Super;
    /**
     * When the extras carry a location or a category name, resets paging, stores the location,
     * category and store name, and may take offerType from "categoryId". In every case it then
     * highlights tab 1 and runs the search endpoint.
     */
    private BroadcastReceiver START_SEARCH = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads getExtras() without a null check, so the broadcast must carry an extras
            // bundle.
            if (intent.getExtras().getParcelable("location") != null || intent.getExtras().getString("categoryName") != null) {
                nearbyPageNumber = 1;
                nearbyPagesCount = 1;
                isSearch = true;

                myLocation = intent.getExtras().getParcelable("location");
                if (myLocation != null)
                    latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                categoryName = intent.getExtras().getString("categoryName");
                storeName1 = intent.getExtras().getString("storeName1");
                // offerType is replaced by "categoryId" (default 0) when it is null, "-1" or "0".
                // Example: offerType "0" and categoryId 7 gives "7".
                if ((offerType == null || offerType.equals("-1")) || offerType.equals("0")) {
                    offerType = "" + intent.getExtras().getInt("categoryId", 0);
                }
                // A non-empty value other than "0" is overwritten with "categoryId" and copied
                // into catgoryID. Example: offerType "5" with categoryId 7 ends as "7" in both
                // fields, while offerType "" is left as it is.
                if (offerType != null && !offerType.equals("") && !offerType.equals("0")) {
                    offerType = "" + intent.getExtras().getInt("categoryId", 0);
                    catgoryID = offerType;
                }


            }

            // Throughout the class, alpha 1.0 marks the selected filter tab and 0.5 marks the
            // rest. Here tab 1 matches the search endpoint used below.
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 1.0);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
            // Runs even when the extras carried neither key, so it then searches with whatever
            // static state is already set.
            checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(storeName1), "OFFERS", true, "clientapi/user/offer/search/"));
        }
    };


    public FragmentOffers() {
        catgoryID = "";
        nearbyPageNumber = 1;
        nearbyPagesCount = 1;
    }

    public FragmentOffers(String catID, String catName) {
        catgoryID = catID;
        categoryName = catName;
        nearbyPageNumber = 1;
        nearbyPagesCount = 1;
    }

    @Override
    public boolean onBackPressed() {
        // Clears category mode and isCreated before the base class handles the back press.
        isCategory = false;
        isCreated = false;
        return super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the shared search box text and then empties the box. onResume puts the saved text
        // back and styles the box by whether it is empty.
        etSearchText = TabActivityMainHolder.etSearch.getText().toString();
        TabActivityMainHolder.etSearch.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The receiver is an inner class that refers to
        // this fragment.
        getActivity().unregisterReceiver(START_SEARCH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered. Only
        // "START_SEARCH" actions reach the receiver.
        ContextCompat.registerReceiver(getActivity(), START_SEARCH, new IntentFilter("START_SEARCH"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because isCreated is cleared here, the branch below inflates a new root view and
        // captures the activity. onViewCreated sets the flag back to true.
        isCreated = false;
        final Bundle bundle = getArguments();
        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        // The arguments replace offerType, offerTypeName and isSearch. Without arguments, the
        // static offerType values left by an earlier instance stay in effect.
        if (bundle != null) {
            offerType = bundle.getString("offerType", "");
            offerTypeName = bundle.getString("offerTypeName", "");
            isSearch = bundle.getBoolean("isSearch", false);
        }
        if (!isCreated) {
            rootView = inflater.inflate(R.layout.fragment_offers, container, false);
            activity = getActivity();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        locationManager = new SystemLocationManager(activity);
        // Gives an initial location for getMyParams before the location callback delivers real
        // coordinates.
        myLocation = locationManager.getLocationOrDefault();

        mSwipeLayout = rootView.findViewById(R.id.swipe_container);
        pbOffers = rootView.findViewById(R.id.pbOffers);
        lvItems = rootView.findViewById(R.id.lvItems);
        llOffersLayout = rootView.findViewById(R.id.llOffersLayout);
        tvEmpty = rootView.findViewById(R.id.tvEmpty);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        // The filter tab views belong to the activity's tab host, not to rootView, so every
        // fragment that finds them shares them.
        tvNearby = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab1);
        tvHaveOffers = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab2);
        tvFavorites = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab3);
        tvMore = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab4);
        tvFilterTitle = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTitle);
        tvCategory = rootView.findViewById(R.id.tvCategory);
        llCloseCategory = rootView.findViewById(R.id.llCloseCategory);
        llCategory = rootView.findViewById(R.id.llCategory);
        fragment_mainLayout = rootView.findViewById(R.id.fragment_mainLayout);

        llFilterTab1 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab1);
        llFilterTab2 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab2);
        llFilterTab3 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab3);
        llFilterTab4 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab4);
        llTab4Super = TabActivityMainHolder.tabHost.findViewById(R.id.llTab4Super);
        llTab3Super = TabActivityMainHolder.tabHost.findViewById(R.id.llTab3Super);
        llTab3Super.setVisibility(View.VISIBLE);
        llTab4Super.setVisibility(View.VISIBLE);

        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        // On a pull-down, resets paging and reloads page 1 from the current mode, checked in this
        // order: search, category, saved, then the nearby/latest/now group.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                nearbyPageNumber = 1;
                nearbyPagesCount = 1;

                if (isSearch) {
                    // In search mode the store name comes from the fragment arguments, or from
                    // storeName1 when the fragment has none.
                    FragmentOffers.actionInternetConnection(new AsyncGetAppOffers(activity, getMyParams(bundle != null ? bundle.getString("storeName1") : storeName1), "OFFERS", true, "clientapi/user/offer/search/"));
                } else if (isCategory) {
                    // Category mode sends the store name from the broadcast as the search key
                    // instead of the search box text.
                    actionInternetConnection(new AsyncGetAppOffers(activity, getMyParams(storeName1), "OFFERS", true, "clientapi/user/offer/search/"));
                } else if (isSaved) {
                    checkInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true));
                } else if (!isNowOffer) {
                    // Outside now mode, isLatest and the final else both use the daily endpoint;
                    // only isNearby uses the search endpoint.
                    if (isLatest) {
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/daily/search"));
                    } else if (isNearby) {
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/search/"));
                    } else {
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/daily/search"));
                    }
                } else if (isLatest) {
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/daily/search"));
                } else {
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/now/search/"));
                }
                // The spinner stops as soon as the task is handed off, not when the load finishes.
                mSwipeLayout.setRefreshing(false);
            }
        });
        // Each onCreateView installs a new adapter and an empty offer list, so results from an
        // earlier view are not shown.
        adapterOffers = new AdapterOffersRecycler(getActivity());
        lvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        lvItems.setAdapter(adapterOffers);
        arrOffers = new ArrayList<>();

        nearbyPagesCount = 1;
        // isLoading is set before init attaches the scroll listener, so loadMore cannot start a
        // request during the first load.
        isLoading = true;
        nearbyPageNumber = 1;
        // init must run after lvItems is found, because it adds the scroll listener to it. It must
        // also run before the loadtab methods, because it looks up the ivFilterTab views they load
        // into.
        init();
        loadtab1();
        loadtab2();
        loadtab3();
        loadtab4();

        // set background color
        TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);


        // initialize alpha
        TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 1.0);
        TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
        TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
        TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);

        // When a location arrives, stores it in latLng and loads page 1 for the current mode in
        // this order: search, saved, latest, nearby, now. Each branch highlights its matching tab.
        myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
            @Override
            public void locationReceived(Double latitude, Double longitude) {
                FragmentOffers.latLng = new LatLng(latitude, longitude);
                if (isSearch) {
                    // alpha
                    TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 1.0);
                    TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);

                    // Search mode takes the store name from the fragment arguments here.
                    FragmentOffers.actionInternetConnection(new AsyncGetAppOffers(activity, getMyParams(bundle.getString("storeName1")), "OFFERS", true, "clientapi/user/offer/search/"));
                } else if (isSaved) {
                    // alpha
                    TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 1.0);

                    checkInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false));
                } else if (isLatest) {
                    TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1.0);
                    TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);

                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false, "clientapi/user/offer/daily/search"));
                } else if (!isNowOffer) {
                    TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 1.0);
                    TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false, "clientapi/user/offer/search/"));
                } else {
                    TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 1.0);
                    TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false, "clientapi/user/offer/now/search/"));
                }
                // Pushes the "Nearby Offer" analytics label whichever branch ran above.
                SystemController.getInstance(activity).gtmPush(activity, "Nearby Offer");

            }
        });
        rootView.setBackgroundColor(Color.WHITE);

        nearbyPageNumber = 1;
        nearbyPagesCount = 1;
        // The category strip is shown only in category mode, with the category name passed to the
        // constructor or the broadcast.
        if (isCategory) {
            llCategory.setVisibility(View.VISIBLE);
            tvCategory.setText(categoryName);
        } else {
            llCategory.setVisibility(View.GONE);
        }
        // Closing the category strip leaves category mode and resets to page 1. Because isNowOffer
        // is cleared first, a non-saved reload goes to the search endpoint.
        llCloseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llCategory.setVisibility(View.GONE);
                isCategory = false;
                nearbyPageNumber = 1;
                isNowOffer = false;
                if (isSaved) {
                    actionInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true));
                } else if (!isNowOffer) {
                    actionInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/search/"));
                } else {
                    actionInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/now/search/"));
                }

            }
        });
        // Tab 1 switches to nearby mode with orderByDate 0. It sends a request only when no load
        // is in progress, but the flags and highlight change either way.
        llFilterTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alpha
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 1.0);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);

                nearbyPageNumber = 1;
                nearbyPagesCount = 1;
                orderByDate = 0;
                isNowOffer = false;
                isNearby = true;
                isLatest = false;
                isSaved = false;

                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                if (!isLoading) {
                    isLoading = true;
                    if (!isNowOffer)
                        actionInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/search/"));
                    else
                        actionInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/now/search/"));
                }

                SystemController.getInstance(activity).gtmPush(activity, "Nearby Offer");
            }
        });
        // Tab 2 switches to now mode and always sends a request, because it has no isLoading
        // check.
        llFilterTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearbyPageNumber = 1;
                nearbyPagesCount = 1;
                isNearby = false;
                isLatest = false;
                isSaved = false;
                isNowOffer = true;
                // alpha
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 1.0);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
                isNowOffer = true;
                orderByDate = 0;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                actionInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/now/search/"));

            }
        });
        // Tab 3 switches to latest mode, sorts by date (orderByDate 1) and uses the daily endpoint
        // when no load is running.
        llFilterTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alpha
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1.0);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);

                isNearby = false;
                isLatest = true;
                isSaved = false;
                isNowOffer = false;
                nearbyPageNumber = 1;
                nearbyPagesCount = 1;
                orderByDate = 1;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);

                if (!isLoading) {
                    isLoading = true;
                    actionInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/daily/search"));
                }
                SystemController.getInstance(activity).gtmPush(activity, "Newest Offer");
            }
        });
        // Tab 4 acts only when checkLogin() returns true; otherwise the click changes nothing. It
        // then uses the saved offers task, whose query has no orderByDate field.
        llFilterTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemController.getInstance(activity).checkLogin()) {
                    // alpha
                    TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 1.0);
                    isNowOffer = false;
                    isNearby = false;
                    isLatest = false;
                    isSaved = true;
                    nearbyPageNumber = 1;
                    nearbyPagesCount = 1;
                    orderByDate = 1;
                    SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                    if (!isLoading) {
                        isLoading = true;
                        actionInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true));
                    }

                    SystemController.getInstance(activity).gtmPush(activity, "Saved Offer");
                }
            }

        });
        // Only the keyboard's search action is handled. Returning true consumes it, and other
        // actions return false so the default handling applies.
        TabActivityMainHolder.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemController.getInstance(activity).hideKeyboard(activity);
                    nearbyPageNumber = 1;
                    // Starts again from page 1 with an empty list. nearbyPagesCount is left
                    // unchanged here.
                    arrOffers = new ArrayList<>();
                    if (isSaved)
                        checkInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false));
                    else if (!isNowOffer)
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false, "clientapi/user/offer/search/"));
                    else
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false, "clientapi/user/offer/now/search/"));
                    mSwipeLayout.setRefreshing(false);

                    // Logs the search text as an analytics event under screenName with a value of
                    // 1.
                    SystemController.getInstance(activity).gtmPushEvent(activity, "Search Offer", "Search", screenName, TabActivityMainHolder.etSearch.getText().toString(), 1);
                    return true;
                }
                return false;
            }
        });
        // Toggles the static AdapterOffers.isMoreClicked flag and shows or hides the filter bar to
        // match its new value.
        TabActivityMainHolder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdapterOffers.isMoreClicked) {
                    AdapterOffers.isMoreClicked = false;
                    SystemController.getInstance(activity).showFilter(TabActivityMainHolder.tabHost, false);
                } else {
                    AdapterOffers.isMoreClicked = true;
                    SystemController.getInstance(activity).showFilter(TabActivityMainHolder.tabHost, true);
                }
            }
        });
        TabActivityMainHolder.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to llMore so closing uses the same toggle and the flag stays in step
                // with the filter bar.
                TabActivityMainHolder.llMore.performClick();
            }
        });
        TabActivityMainHolder.cities_tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the city list in the current language and tags the request "offers".
                FragmentOffers.actionInternetConnection(new AsyncGetAllCities(activity, "offers", SystemController.getInstance(getContext()).getLanguageID()));
            }
        });
        TabActivityMainHolder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads page 1 only when the box still holds text, and uses that text as the
                // search key. The toggle, search bar styling and keyboard hiding below run in
                // every case.
                if (TabActivityMainHolder.etSearch.getText().toString().length() > 0) {
                    nearbyPageNumber = 1;
                    arrOffers = new ArrayList<>();
                    if (isSaved)
                        checkInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true));
                    else if (!isNowOffer)
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/search/"));
                    else
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/now/search/"));
                }

                // Flips the search-clicked state for index 1 and redraws the search bar in its
                // collapsed style.
                TabActivityMainHolder.arrSearchClicked[1] = !TabActivityMainHolder.arrSearchClicked[1];
                TabActivityMainHolder.etSearchBarDesign(false);
                SystemController.getInstance(activity).hideKeyboard(activity);
            }
        });
        llOffersLayout.setBackgroundColor(SystemController.getInstance(getActivity()).BACKGROUND_COLOR);
        llOffersLayout.setBackgroundColor(SystemController.getInstance(getActivity()).BACKGROUND_COLOR);
        // The category strip uses its own highlight color, separate from the list background.
        llCategory.setBackgroundColor(SystemController.getInstance(getActivity()).SELECTED_CATEGORY_COLOR);


        return rootView;
    }

    /**
     * Loads the saved-offers icon URL from generalDynamic into ivFilterTab4, showing a bundled
     * placeholder until it arrives. ivFilterTab4 is assigned in init.
     */
    private void loadtab4() {
        Glide.with(this)
                .load(generalDynamic.getSelectedSavedOfferIcon())
                .placeholder(R.drawable.filter_btn3_store_normal)
                .into(ivFilterTab4);
    }

    /**
     * Same pattern for tab 3, using the daily-offer icon.
     */
    private void loadtab3() {
        Glide.with(this)
                .load(generalDynamic.getSelectedDailyOfferIcon())
                .placeholder(R.drawable.ic_store_offers_outline)
                .into(ivFilterTab3);
    }

    /**
     * Same pattern for tab 2, using the instant-offer icon.
     */
    private void loadtab2() {
        Glide.with(this)
                .load(generalDynamic.getSelectedInstantOfferIcon())
                .placeholder(R.drawable.ic_offer_instance)
                .into(ivFilterTab2);
    }

    /**
     * Same pattern for tab 1, using the nearby icon.
     */
    private void loadtab1() {
        Glide.with(this)
                .load(generalDynamic.getSelectedOfferNearbyIcon())
                .placeholder(R.drawable.filter_btn1_store_normal)
                .into(ivFilterTab1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onResume fills labels and the search box only when this flag is true, so it depends on a
        // view having been created.
        isCreated = true;
    }

    @Override
    public void onResume() {
        // Marks offers as the active tab and search type, and shows the filter bar. onPause hides
        // the filter bar again.
        super.onResume();
        TabActivityMainHolder.llSearch.setClickable(true);
        TabActivityMainHolder.currentTabTag = "BACK_STACK_ROOT_OFFER";
        Configuration.SEARCH_TYPE = "OFFERS";
        offersFlag = false;
        // The home search flag is used once: it selects the empty-search text and is then cleared,
        // so later resumes show the normal empty text.
        if (TabActivityMainHolder.ishomeSearchstore) {
            ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
            TabActivityMainHolder.ishomeSearchstore = false;
        } else {
            ccNoItems = DBController2.getInstance().getTranslation("noItems");
        }
        // Resets the sort to 0, then forces 1 when isSpecialDay or saved mode is on.
        orderByDate = 0;
        TabActivityMainHolder.isCartEnabled();
        if (isSpecialDay || isSaved)
            orderByDate = 1;
        if (isCreated) {
            TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
            TabActivityMainHolder.llMore.setVisibility(View.VISIBLE);

            ccDaysLeft = DBController2.getInstance().getTranslation("daysLeft");
            ccClaim = DBController2.getInstance().getTranslation("claimOffers");
            ccNewest = DBController2.getInstance().getTranslation("newest");
            ccNearby = DBController2.getInstance().getTranslation("nearby");
            ccSearch = DBController2.getInstance().getTranslation("search");
            ccSaved = DBController2.getInstance().getTranslation("savedOffers");
            ccMore = DBController2.getInstance().getTranslation("nowOffer");
            ccFilterBy = DBController2.getInstance().getTranslation("filterOffersBy");

            // A missing or empty type name falls back to the translated "offer" label, which then
            // becomes the title.
            if (offerTypeName == null || offerTypeName.length() == 0)
                offerTypeName = DBController2.getInstance().getTranslation("offer");

            tvNearby.setText(DBController2.getInstance().getTranslation("nearby"));
            tvHaveOffers.setText(DBController2.getInstance().getTranslation("nowOffer"));
            tvFavorites.setText(DBController2.getInstance().getTranslation("dailyOffer"));
            tvMore.setText(DBController2.getInstance().getTranslation("savedOffers"));
            tvNearby.setTextColor(Color.BLACK);
            tvHaveOffers.setTextColor(Color.BLACK);
            tvFavorites.setTextColor(Color.BLACK);
            tvMore.setTextColor(Color.BLACK);
            tvFilterTitle.setText(ccFilterBy);
            // A title passed from HomeListener is shown once and the flag is cleared, so later
            // resumes show offerTypeName.
            if (HomeListener.flagTitleInHome) {
                TabActivityMainHolder.tvTitle.setText(HomeListener.title);
                HomeListener.flagTitleInHome = false;
            } else {
                TabActivityMainHolder.tvTitle.setText(offerTypeName);
            }
            tvEmpty.setText(DBController2.getInstance().getTranslation("noItemOffers"));

            // With no saved text, the search box is not focusable and gets the theme color.
            // Otherwise the text is restored, the clear and search views are hidden, and the box
            // gets the lighter red color.
            if (etSearchText.length() == 0) {
                GradientDrawable gd = SystemController.getInstance(activity)
                        .setRoundedCorner(SystemController.getInstance(activity).COLOR_THEME, 3);
                TabActivityMainHolder.etSearch.setFocusable(false);
                TabActivityMainHolder.etSearch.setBackground(gd);
            } else {
                TabActivityMainHolder.etSearch.setText(etSearchText);
                TabActivityMainHolder.tvClear.setVisibility(View.GONE);
                TabActivityMainHolder.tvSearch.setVisibility(View.GONE);
                GradientDrawable gd = SystemController.getInstance(activity)
                        .setRoundedCorner(SystemController.getInstance(activity).COLOR_RED_LIGHTER, 3);
                TabActivityMainHolder.etSearch.setBackground(gd);
            }
            llTab4Super.setVisibility(View.VISIBLE);
            llTab3Super.setVisibility(View.VISIBLE);
        }
        // Redraws the search bar from index 0 of the search-clicked state.
        TabActivityMainHolder.etSearchBarDesign(TabActivityMainHolder.arrSearchClicked[0]);
        SystemController.getInstance(activity).showFilter(TabActivityMainHolder.tabHost, true);
    }

    /**
     * Static, so other code can call it without an instance. It needs
     * TabActivityMainHolder.tabHost and lvItems to be set already.
     */
    public static void init() {
        nearbyPageNumber = 1;
        nearbyPagesCount = 1;
        llFilterTab1 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab1);
        llFilterTab2 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab2);
        llFilterTab3 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab3);
        llFilterTab4 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab4);

        ivFilterTab1 = TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab1);
        ivFilterTab2 = TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab2);
        ivFilterTab3 = TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab3);
        ivFilterTab4 = TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab4);

        // Only latest and saved mode change the tab alphas here. Other modes keep whatever alpha
        // was set before.
        if (isLatest) {
            // alpha
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1.0);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
        } else if (isSaved) {
            // alpha
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 1.0);
        }
        // The listener's load-more callback routes to loadMore, which holds the paging guard.
        lvItems.addOnScrollListener(new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                loadMore();
            }
        }));
    }

    /**
     * Builds the query string for every offers request. A null search text is sent as empty; the
     * text is URL-encoded.
     * Booleans append as "true" or "false". For example, language "1", longitude 55.3, latitude
     * 25.2, page 2, offerType "3", search "pizza" and the non-saved branch give
     * "?languageId=1&longitude=55.3&latitude=25.2&pageNumber=2&offerType=3&searchKey=pizza&orderByDate=0&onlyAvailableOn=false&customerId=0&isSpecialDay=false".
     */
    public static String getMyParams(String lastSearch) {
        // Example: "pizza hut" encodes to "pizza+hut", because URLEncoder turns spaces into plus
        // signs.
        if (lastSearch == null)
            lastSearch = "";
        try {
            lastSearch = URLEncoder.encode(lastSearch, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            // UTF-8 is always supported
        }
        String params = "";
        // latLng is filled from myLocation only once; after that, new values in myLocation are not
        // picked up here.
        if (latLng == null && myLocation != null)
            latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        // Saved mode sends no orderByDate, onlyAvailableOn, customerId or isSpecialDay. Example:
        // "?languageId=1&longitude=55.3&latitude=25.2&pageNumber=1&offerType=&searchKey=".
        if (isSaved) {
            languageID = SystemController.getInstance(activity).getLanguageID();
            // Until the location callback has run, latLng comes from myLocation. If both are
            // missing, the exception is caught and logged, and the method returns an empty string.
            try {
                if (isCategory)
                    params = "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude
                            + "&pageNumber=" + nearbyPageNumber + "&offerType=" + offerType + "&searchKey=" + lastSearch
                            + "&categoryId=" + catgoryID;
                else
                    params = "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude
                            + "&pageNumber=" + nearbyPageNumber + "&offerType=" + offerType + "&searchKey=" + lastSearch;

            } catch (Exception ex) {
                Log.e("ex1", "getParams: ", ex);
            }
        } else {
            languageID = SystemController.getInstance(activity).getLanguageID();
            try {
                // Category mode adds categoryId after orderByDate. Here too, a null latLng makes
                // the string build fail, the exception is logged, and an empty string is returned.
                if (isCategory)
                    params = "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude
                            + "&pageNumber=" + nearbyPageNumber + "&offerType=" + offerType + "&searchKey=" + lastSearch + "&orderByDate=" + orderByDate + "&categoryId=" + catgoryID
                            + "&onlyAvailableOn=" + onlyAvailableOn + "&customerId=" + customerId + "&isSpecialDay=" + isSpecialDay;
                else
                    params = "?languageId=" + languageID + "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude
                            + "&pageNumber=" + nearbyPageNumber + "&offerType=" + offerType + "&searchKey=" + lastSearch + "&orderByDate=" + orderByDate
                            + "&onlyAvailableOn=" + onlyAvailableOn + "&customerId=" + customerId + "&isSpecialDay=" + isSpecialDay;

            } catch (Exception ex) {
                Log.e("ex2", "getParams: ", ex);
            }
        }
        return params;
    }

    private static void loadMore() {
        // Requests a further page only when no load is running, the page count is positive, and
        // the page number is past 1 but below the count. For example, page 2 of 5 loads, while
        // page 1 or page 5 of 5 does not. With isSaved set, the saved offers endpoint is used.
        if (!isLoading && nearbyPagesCount > 0 && nearbyPageNumber != 1 && nearbyPageNumber < nearbyPagesCount) {
            // The flag is set before the task starts, so more scroll callbacks do nothing until a
            // load finishes. Endpoints are checked in this order: saved, latest, nearby, now.
            isLoading = true;
            if (isSaved) {
                checkInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false));
            } else if (isLatest) {
                checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false, "clientapi/user/offer/daily/search"));
            } else if (!isNowOffer) {
                checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false, "clientapi/user/offer/search/"));
            } else {
                checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false, "clientapi/user/offer/now/search/"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission result is checked. A grant reloads from the search or now
        // endpoint; saved and latest mode are not handled here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (!isNowOffer)
                checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false, "clientapi/user/offer/search/"));
            else
                checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", false, "clientapi/user/offer/now/search/"));

        }
    }

    /**
     * Static. It shows the city dialog and wires two choices: current location, which clears the
     * saved city, and a list row, which stores that city's id and coordinates. Both reload page 1
     * for the current mode and then close the dialog.
     */
    public static void showCities() {
        final Dialog d = new DialogCitiesDDL(activity);
        d.show();
        ListView list = d.findViewById(R.id.lvItems);
        LinearLayout current_location = d.findViewById(R.id.current_location);
        current_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearbyPageNumber = 1;
                try {
                    // save selected city info
                    SharedPreferences sp = activity.getSharedPreferences(Activity.class.getSimpleName(),
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // An empty "selectedCityId" records that the device location is in use.
                    // commit() writes the preference at once, before the request starts.
                    editor.putString("selectedCityId", "");
                    editor.commit();
                    // When neither fine nor coarse location permission is granted, the handler
                    // returns early, with no reload and the dialog left open.
                    if (ActivityCompat.checkSelfPermission(TabActivityMainHolder.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TabActivityMainHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Task.getResult() throws if the task has not finished. The catch then leaves
                    // mCurrentLocation as it was.
                    TabActivityMainHolder.mCurrentLocation = LocationServices.getFusedLocationProviderClient(TabActivityMainHolder.context).getLastLocation().getResult();
                } catch (Exception ex) {
                    Location loc = new Location("gps");
                    loc.setLatitude(0);
                    loc.setLongitude(0);
                }
                // latLng is updated only when a current location exists; otherwise the request
                // uses the previous coordinates.
                if (TabActivityMainHolder.mCurrentLocation != null)
                    latLng = new LatLng(TabActivityMainHolder.mCurrentLocation.getLatitude(), TabActivityMainHolder.mCurrentLocation.getLongitude());
                // false marks that device location is in use rather than a chosen city; the
                // list-row handler sets it to true.
                TabActivityMainHolder.isLocationUsed = false;
                if (isSaved)
                    checkInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true));
                else if (!isNowOffer)
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/search/"));
                else
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/now/search/"));
                d.dismiss();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // save selected city info
                SharedPreferences sp = activity.getSharedPreferences(Activity.class.getSimpleName(),
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // The row position indexes AdapterCitiesDDL.objects, so that static list must
                // still match the rows shown in the dialog.
                editor.putString("selectedCityId", AdapterCitiesDDL.objects.get(position).getId() + "");
                editor.commit();
                nearbyPageNumber = 1;
                TabActivityMainHolder.isLocationUsed = true;
                Location loc = new Location("gps");
                // parseDouble throws on a coordinate string that is not a number, and this handler
                // has no catch around it.
                loc.setLatitude(Double.parseDouble(AdapterCitiesDDL.objects.get(position).getLatitude()));
                loc.setLongitude(Double.parseDouble(AdapterCitiesDDL.objects.get(position).getLongitude()));
                TabActivityMainHolder.mCurrentLocation = loc;
                latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                if (isSaved)
                    checkInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true));
                else if (!isNowOffer)
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/search/"));
                else
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "OFFERS", true, "clientapi/user/offer/now/search/"));
                d.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the shared filter bar when the fragment leaves the screen, mirroring the call in
        // onResume that shows it.
        SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, false);
    }

    /**
     * Sets per-item spacing: each item gets only a bottom gap. Item 0 has no side spacing, and
     * later items alternate side spacing by even or odd position.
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
            // Example with space 10: position 0 gets left 0, right 0, bottom 10; position 2 gets
            // left 5, right 10; position 3 gets left 10, right 5. space/2 uses integer division,
            // so a space of 5 gives 2.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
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
