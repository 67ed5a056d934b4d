/*
 * Shows a paged list of stores in the host tab activity, filtered by one of four tabs (nearby,
 * with offers, favorites, category picker), and fetches each page through AsyncGetAppStores or
 * AsyncGetAppStoresFavorite. Almost all state is static, so the async tasks, the adapter and the
 * static city dialog can read and reset the filter flags, page counters, views and activity
 * without an instance. Every request goes the same way: an entry point (tab click, START_SEARCH
 * broadcast, swipe refresh, load-more, city pick, closing the category) sets the flags and page
 * numbers, then getMyParams turns them into a query string. Positions come from latLng, which is
 * filled by a MyLocationManager callback; while it is null, requests wait inside that callback.
 * onCreate must register the broadcast receiver before any search arrives, and onDestroy
 * unregisters it.
 */
package com.torroro.ishop.home.stores.fragment;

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
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.system.managers.MyLocationManager;
import pelveto.utils.Constants;

import com.torroro.ishop.R;
import com.torroro.ishop.home.categories.activity.ActivityCategory;
import com.torroro.ishop.home.listener.HomeListener;
import com.torroro.ishop.home.stores.adapter.AdapterStores;
import com.torroro.ishop.home.stores.async.AsyncGetAppStores;
import com.torroro.ishop.home.stores.async.AsyncGetAppStoresFavorite;
import com.torroro.ishop.home.stores.classes.ClassStores;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.adapter.AdapterCitiesDDL;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.async.AsyncGetAllCities;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.dialog.DialogCitiesDDL;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import config.Configuration;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Implements OnLoadMoreListener so the adapter can ask for the next page, and OnRefreshListener
 * for the swipe container. Because the fields are static, a new instance shares them with any
 * earlier one, which is why both constructors reset the page counters.
 */
public class FragmentStores extends BaseFragment implements
        OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public static View rootView;
    public static ProgressBar progressBar;
    private static CardView cvNotActive;
    private static FragmentStores fragmentStores;
    /**
     * Rebuilt on each getMyParams call and on refresh; its getLocationOrDefault supplies the
     * position when neither a chosen place nor a fix in latLng is available.
     */
    private static SystemLocationManager locationManager;
    public static AdapterStores adapter;
    public static AnimatedRecyclerView lvItems;
    /**
     * Last fix delivered by a MyLocationManager callback. While it is null, loadMore, onRefresh
     * and callApis create a new MyLocationManager and send their request from its callback
     * instead.
     */
    private static LatLng latLng;
    String storeName1 = "";
    private String screenName = "Store List";
    public boolean isApiCalled = false;
    public boolean isFirstEnterForCategory = false;
    public static boolean isFromHome = false;
    /**
     * The constructor stores a raw id here, but START_SEARCH stores a ready query fragment such as
     * "&categoryId=12". getMyParams appends the value as it stands, turning only "&categoryId=0"
     * into "&categoryId=-1" in the nearby branch.
     */
    public static String catgoryID = "";
    public static String categoryName;
    public static TextView tvEmpty;
    public static LinearLayout llCloseCategory;
    public static LinearLayout llCategory;
    public static SwipeRefreshLayout mSwipeLayout;
    private static String etSearchText = "";
    public static boolean isMoreClicked = false;
    public static ArrayList<ClassStores> arrNearbyStores;
    public static boolean isFragmentStores = false;
    public static String searchTextLoadMore = "";
    /**
     * The nearby pair serves both the nearby and the have-offers tabs, and the favorit pair serves
     * favorites. In this class the counts are only ever reset to 1. loadMore requests a page only
     * while the page number is not 1 and is below the count.
     */
    public static int nearbyPageNumber = 1, nearbyPagesCount = 1, favoritPageNumber = 1, favoritPagesCount = 1;
    private TextView tvFavorites, tvMore, tvNearby, tvHaveOffers, tvFilterTitle, tvCategory;
    private static Location myLocation;
    public static Activity activity;
    public static String languageID;
    public static LinearLayout llFilterTab1, llFilterTab2, llFilterTab3, llFilterTab4, llStoresLayout,
            llTab2Super, llTab3Super, llTab4Super;
    /**
     * isLoading is set when loadMore starts a request, and onLoadMore clears it before each call.
     * isCategory makes getMyParams append catgoryID and decides whether the category label row is
     * shown.
     */
    public static boolean isLoading = false, isHome = false, isCategory = false;
    public static int flagisstore = 2;
    /**
     * Appended to every query by getMyParams; the no-argument constructor sets all four to empty
     * strings.
     */
    public static String bookingSubIds, bookingTypeId, bookingModelId, bookingName = "";
    public static boolean isCreated = false;
    public static Boolean flagstore;
    /**
     * These flags pick the tab: nearby sets only isNearby; have offers sets isLatest and
     * isHaveOffers; favorites sets isSaved and isFavorites. getMyParams tests isNearby first, then
     * isHaveOffers, then isFavorites.
     */
    public static boolean isNearby;
    public static boolean isSaved = false;
    public static boolean isLatest = false;
    public static boolean isFavorites = false;
    public static boolean isHaveOffers = false;
    /**
     * 1 under the have-offers tab and 0 otherwise; getMyParams sends it only in the have-offers
     * branch.
     */
    public static int offerExist = 0;
    GeneralDynamic generalDynamic;
    /**
     * keepHomeLocation lets isFromHome survive one onPause and is then cleared. removeAllFilters
     * makes onDestroyView clear HomeListener.isIsFavoritesFirst once. Neither is set to true in
     * this class.
     */
    public static boolean keepHomeLocation = false, isFirstEnterForStore = true, removeAllFilters = false;
    private ImageView ivFilterTab1, ivFilterTab2, ivFilterTab3, ivFilterTab4;
    /**
     * The footer loader inside the list layout: shown while a load-more request is being prepared,
     * hidden by HidenLoadMore.
     */
    public static ProgressBar includedLayout;
    private String ccFavorites, ccNearby, ccHaveOffers, ccMore, ccFilterBy, ccSearch, ccNoItems;
    private TextView tvTitle;
    private MyLocationManager myLocationManager;
    public static boolean storeFlag = false;
    public static String ccTitle;
    /**
     * Receives "START_SEARCH" broadcasts carrying a search location, an optional category id and
     * display names, and reruns the store search around that location.
     */
    private BroadcastReceiver START_SEARCH = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with a "location" extra are handled; any other START_SEARCH broadcast
            // leaves the state untouched.
            if (intent.getExtras().getParcelable("location") != null) {
                nearbyPageNumber = 1;
                nearbyPagesCount = 1;
                favoritPageNumber = 1;
                favoritPagesCount = 1;
                storeName1 = intent.getExtras().getString("storeName1", "");
                categoryName = storeName1;
                // Stored as the chosen place; getMyParams uses it when isFromHome is set, or when
                // isLocationUsed is true.
                TabActivityMainHolder.mCurrentLocation = intent.getExtras().getParcelable("location");
                String name = intent.getExtras().getString("name", "");
                // The marker "currentLocation" means no place name, so it is shown as an empty
                // name.
                if (name.equals("currentLocation"))
                    name = "";
                // A missing categoryId extra gives 0, so the string "0" means no category filter.
                catgoryID = String.valueOf(intent.getExtras().getInt("categoryId", 0));
                if (!catgoryID.equals("0")) {
                    // The id is stored with its query key so that getMyParams can append it
                    // unchanged; for example id 7 becomes "&categoryId=7".
                    catgoryID = "&categoryId=" + catgoryID;
                    isCategory = true;
                    storeName1 = intent.getExtras().getString("storeName1");
                    categoryName = intent.getExtras().getString("categoryName");
                    tvCategory.setText(categoryName);
                    llCategory.setVisibility(View.VISIBLE);
                } else if (!name.equals("") && !storeName1.equals("")) {
                    llCategory.setVisibility(View.GONE);
                    tvCategory.setText(storeName1 + "  " + name);
                } else if (!name.equals("")) {
                    llCategory.setVisibility(View.GONE);
                    tvCategory.setText(name);
                } else if (!storeName1.equals("")) {
                    llCategory.setVisibility(View.GONE);
                    tvCategory.setText(storeName1);
                }
                // The request waits for a fresh fix; storeName1 is used as the search text, and
                // the coordinates are passed to getMyParams as strings.
                myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(storeName1, false,
                                String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)), true));
                        hideKeyboard();
                    }

                });
            }
        }
    };

    /**
     * Static so the async tasks or the adapter can hide the footer loader; the null check covers
     * calls made before init has bound the view.
     */
    public static void HidenLoadMore() {
        if (includedLayout != null)
            includedLayout.setVisibility(View.GONE);
    }


    /**
     * Resets the shared static state to the nearby tab with no booking filters, since an earlier
     * instance may have left other values in the static fields.
     */
    public FragmentStores() {
        isNearby = true;
        isCategory = false;
        isCreated = false;
        bookingSubIds = "";
        bookingTypeId = "";
        bookingModelId = "";
        bookingName = "";
        searchTextLoadMore = "";
        nearbyPageNumber = 1;
        nearbyPagesCount = 1;
        favoritPageNumber = 1;
        favoritPagesCount = 1;
    }

    /**
     * Takes a category id and name but leaves isCategory unchanged, so whether the category label
     * and filter apply depends on its current value.
     */
    public FragmentStores(String catId, String catName) {
        catgoryID = catId;
        categoryName = catName;
        isNearby = true;
        nearbyPageNumber = 1;
        nearbyPagesCount = 1;
        favoritPageNumber = 1;
        favoritPagesCount = 1;
    }

    /**
     * The receiver is registered as not exported, so only broadcasts from this app reach it;
     * onDestroy unregisters it, and the two calls must stay paired. The tvTitle found here in the
     * host is later replaced by init with the one in the fragment layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextCompat.registerReceiver(getActivity(), START_SEARCH, new IntentFilter(
                "START_SEARCH"), ContextCompat.RECEIVER_NOT_EXPORTED);

        tvTitle = TabActivityMainHolder.tabHost.findViewById(R.id.tvTitle);

    }

    /**
     * Builds the view and wires every filter control. fragmentStores and activity are assigned
     * before init because init, getMyParams and the static dialog use activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentStores = this;
        rootView = inflater.inflate(R.layout.fragment_store, container, false);
        activity = getActivity();
        searchTextLoadMore = "";
        // Must be loaded before the loadtab calls below, which read the tab icons from it.
        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        init(rootView);

        llStoresLayout.setBackgroundColor(SystemController.getInstance(getActivity()).BACKGROUND_COLOR);
        rootView.setBackgroundColor(Color.WHITE);

        // Every tab first gets the theme colour with the nearby tab highlighted; the active tab
        // has alpha 1 and the others 0.5.
        TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);
        TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 1);
        TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
        TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
        TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        // Tab 1 is nearby, tab 2 have offers (isLatest), tab 3 favorites (isSaved), and tab 4 the
        // category picker, which is highlighted when none of the three flags is set.
        if (isNearby) {
            TabActivityMainHolder.tvCircularFilterTab1.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab2.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab3.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab4.setCardBackgroundColor(THEME_COLOR);
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 1);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
        } else if (isSaved) {
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
        } else if (isLatest) {
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 1);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
        } else {
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 1);
        }

        // Only the page numbers are reset here; the page counts keep the values set in the
        // constructor and init.
        nearbyPageNumber = 1;
        favoritPageNumber = 1;

        loadtab1();
        loadtab2();
        loadtab3();
        loadtab4();

        // The category tab starts no request; it clears ActivityCategory's static fields so the
        // picker opens with no earlier selection, hides the search bar and opens that activity.
        llFilterTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ccNoItems = DBController2.getInstance().getTranslation("noItemStoreCategory");
                isMoreClicked = false;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                isCategory = true;
                ActivityCategory.screenType = null;
                ActivityCategory.multiCategoriesIds = null;
                ActivityCategory.arrParentCategories = null;
                FragmentStores.flagisstore = 1;
                Intent callActivity = new Intent(activity, ActivityCategory.class);
                activity.startActivity(callActivity);

            }
        });
        // Switches to nearby. The flags must be set before getMyParams runs, because it reads them
        // to choose the query shape; for example, leaving isHaveOffers true would not matter here,
        // since isNearby is tested first, but it would change the label state.
        llFilterTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ccNoItems = DBController2.getInstance().getTranslation("noItemStoreList");
                progressBar.setVisibility(View.VISIBLE);
                isMoreClicked = false;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                nearbyPageNumber = 1;
                nearbyPagesCount = 1;
                offerExist = 0;
                isNearby = true;
                isLatest = false;
                isSaved = false;
                isFavorites = false;
                isHaveOffers = false;
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 1);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
                actionInternetConnection(new AsyncGetAppStores(activity,
                        getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                                true, null, null), true));


            }
        });
        // Favorites requires a login: when checkLogin is false, only the progress bar and
        // isMoreClicked change. With a login it resets the favorites counters and asks
        // AsyncGetAppStoresFavorite for page 1.
        llFilterTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                isMoreClicked = false;
                if (SystemController.getInstance(activity).checkLogin()) {
                    ccNoItems = DBController2.getInstance().getTranslation("addYourFavourites");
                    // With favorites opened first from home, the filter panel is not shown again.
                    if (!HomeListener.isIsFavoritesFirst) {
                        SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                    }
                    isNearby = false;
                    isLatest = false;
                    isSaved = true;
                    isFavorites = true;
                    isHaveOffers = false;
                    favoritPageNumber = 1;
                    favoritPagesCount = 1;
                    offerExist = 0;
                    actionInternetConnection(new AsyncGetAppStoresFavorite(activity,
                            getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(), true, null, null), true));

                    SystemController.getInstance(activity).gtmPush(activity, "Favorites Stores");
                    TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1.0);
                    TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
                }
            }
        });
        // Have offers clears isNearby so getMyParams takes the offers branch, adding offerExist=1
        // and using the nearby page counter.
        llFilterTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ccNoItems = DBController2.getInstance().getTranslation("noItemStoreList");
                progressBar.setVisibility(View.VISIBLE);
                isMoreClicked = false;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                isNearby = false;
                isLatest = true;
                isSaved = false;
                isFavorites = false;
                isHaveOffers = true;
                nearbyPageNumber = 1;
                nearbyPagesCount = 1;
                offerExist = 1;
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 1);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
                actionInternetConnection(new AsyncGetAppStores(activity,
                        getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(), true, null, null), true));

                SystemController.getInstance(activity).gtmPush(activity, "HaveOffers Stores");

            }
        });

        SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);

        // Toggles isMoreClicked and passes the new value to showFilter: false then true on the
        // first click, back to false on the second.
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

        // Closing delegates to the More button so both share the same isMoreClicked toggle.
        TabActivityMainHolder.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabActivityMainHolder.llMore.performClick();
            }
        });

        // The city picker of the search bar: the cities are loaded, then showCities() lists them.
        TabActivityMainHolder.cities_tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionInternetConnection(new AsyncGetAllCities(activity, "stores", SystemController.getInstance(getContext()).getLanguageID()));
            }
        });

        llCategory.setBackgroundColor(SystemController.getInstance(getActivity()).SELECTED_CATEGORY_COLOR);
        return rootView;
    }

    /**
     * Each loadtab method loads a tab icon URL from the cached GeneralDynamic with Glide, showing
     * the bundled drawable as a placeholder while the image loads.
     */
    private void loadtab4() {
        Glide.with(this).load(generalDynamic.getSelectedStoreDetailsMoreIcon()).placeholder(R.drawable.filter_btn4_store_normal).into(ivFilterTab4);
    }

    private void loadtab3() {
        Glide.with(this).load(generalDynamic.getSelectedStoreDetailsFavoritesIcon()).placeholder(R.drawable.filter_btn3_store_normal).into(ivFilterTab3);

    }

    private void loadtab2() {
        Glide.with(this).load(generalDynamic.getSelectedStoreDetailsHaveOfferIcon()).placeholder(R.drawable.ic_store_offers_outline).into(ivFilterTab2);

    }

    private void loadtab1() {
        Glide.with(this).load(generalDynamic.getSelectedStoreDetailsNearbyIcon()).placeholder(R.drawable.filter_btn1_store_normal).into(ivFilterTab1);

    }

    /**
     * isCreated gates the label refresh in onResume; it is cleared by the no-argument constructor
     * and onBackPressed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreated = true;
    }

    /**
     * Marks the store tab as current for the shared host controls, refreshes the translated tab
     * labels once the view exists, and restores any search text saved by onStop.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();

            // The shared search row is clickable only on API 26 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TabActivityMainHolder.llSearch.setClickable(true);
            } else {
                TabActivityMainHolder.llSearch.setClickable(false);
            }

            isFragmentStores = true;
            storeFlag = false;
            flagstore = true;
            if (HomeListener.isIsFavoritesFirst) {
                TabActivityMainHolder.llMore.setVisibility(View.GONE);
            } else {
                TabActivityMainHolder.llMore.setVisibility(View.VISIBLE);
            }
            TabActivityMainHolder.isCartEnabled();
            TabActivityMainHolder.currentTabTag = "STORES";
            // The host's search type is switched to STORES so a search from the shared bar targets
            // this list.
            Configuration.SEARCH_TYPE = "STORES";
            if (isCreated) {
                ccFavorites = DBController2.getInstance().getTranslation("favorites");
                ccNearby = DBController2.getInstance().getTranslation("nearby");
                ccSearch = DBController2.getInstance().getTranslation("search");
                ccHaveOffers = DBController2.getInstance().getTranslation("haveOffers");
                ccMore = DBController2.getInstance().getTranslation("more");
                ccFilterBy = DBController2.getInstance().getTranslation("filterStoresBy");
                tvFavorites.setText(ccFavorites);
                tvNearby.setText(ccNearby);
                tvHaveOffers.setText(ccHaveOffers);
                tvMore.setText(ccMore);
                tvFilterTitle.setText(ccFilterBy);
                // ccNoItems was chosen in init or by the last tab click, so the empty message
                // matches the active filter.
                tvEmpty.setText(ccNoItems);
                // onStop cleared the shared search box; the saved text is written back only when
                // it is non-empty.
                if (etSearchText.length() != 0) {
                    TabActivityMainHolder.etSearch.setText(etSearchText);
                }
                llTab3Super.setVisibility(View.VISIBLE);
                llTab4Super.setVisibility(View.VISIBLE);
            }
            TabActivityMainHolder.etSearchBarDesign(TabActivityMainHolder.arrSearchClicked[0]);
        } catch (Exception ex) {
            Log.v("", "");
        }
        // A title passed from the home section is shown once; the flag is cleared so the next
        // resume shows the translated stores title.
        if (HomeListener.flagTitleInHome) {
            TabActivityMainHolder.tvTitle.setText(HomeListener.title);
            HomeListener.flagTitleInHome = false;
        } else {
            TabActivityMainHolder.tvTitle.setText(DBController2.getInstance().getTranslation("storesTab"));
        }

        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    /**
     * Clears the category and home flags and pops the whole back stack, since a null name with
     * POP_BACK_STACK_INCLUSIVE removes every entry.
     */
    @Override
    public boolean onBackPressed() {
        isCategory = false;

        isCreated = false;
        isFromHome = false;
        getFragmentManager().popBackStack(null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return super.onBackPressed();
    }

    /**
     * The search box belongs to the host and is shared with other tabs, so its text is saved here
     * and cleared; onResume puts it back.
     */
    @Override
    public void onStop() {
        super.onStop();
        etSearchText = TabActivityMainHolder.etSearch.getText().toString();
        TabActivityMainHolder.etSearch.setText("");

    }

    /**
     * Hides the progress bar left visible by a pending request and unregisters the receiver
     * registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isFragmentStores = false;
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        getActivity().unregisterReceiver(START_SEARCH);
    }

    /**
     * Binds views from two places: the list and category row come from the fragment layout, while
     * the filter bar lives in the host tabHost. It creates a fresh adapter and starts a
     * MyLocationManager, whose first fix triggers the initial request through callApis.
     */
    @SuppressWarnings("deprecation")
    private void init(View v) {
        nearbyPageNumber = 1;
        nearbyPagesCount = 1;
        favoritPageNumber = 1;
        favoritPagesCount = 1;
        mSwipeLayout = v.findViewById(R.id.swipe_container);
        lvItems = v.findViewById(R.id.lvItems);
        tvEmpty = v.findViewById(R.id.tvEmpty);
        tvTitle = v.findViewById(R.id.tvTitle);
        tvCategory = v.findViewById(R.id.tvCategory);
        llCloseCategory = v.findViewById(R.id.llCloseCategory);
        llCategory = v.findViewById(R.id.llCategory);
        llStoresLayout = v.findViewById(R.id.llStoresLayout);
        includedLayout = v.findViewById(R.id.footer_loader);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        llCategory.setVisibility(View.GONE);
        // The empty-list message follows this precedence: a search from home, then category, then
        // favorites, then the plain store list. ishomeSearchstore is cleared here, so it applies
        // only once.
        if (TabActivityMainHolder.ishomeSearchstore) {
            ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
            TabActivityMainHolder.ishomeSearchstore = false;
        } else if (isCategory)
            ccNoItems = DBController2.getInstance().getTranslation("noItemStoreCategory");
        else if (isFavorites)
            ccNoItems = DBController2.getInstance().getTranslation("addYourFavourites");
        else
            ccNoItems = DBController2.getInstance().getTranslation("noItemStoreList");

        // Favorites opened first from home uses a 0,0 placeholder. Otherwise the last known
        // location is read from the Task with getResult, which throws while the Task is not
        // complete; the catch then uses 0,0.
        if (HomeListener.isIsFavoritesFirst) {
            myLocation = new Location("gps");
            myLocation.setLatitude(0);
            myLocation.setLongitude(0);
        } else {
            try {
                if (!isFromHome)
                    TabActivityMainHolder.mCurrentLocation = LocationServices.getFusedLocationProviderClient(TabActivityMainHolder.context)
                            .getLastLocation().getResult();
            } catch (Exception ex) {
                myLocation = new Location("gps");
                myLocation.setLatitude(0);
                myLocation.setLongitude(0);
            }
        }

        // With isLocationUsed false, getMyParams ignores mCurrentLocation (outside the home flow)
        // until a city is picked. myLocation is then replaced by the location manager's value
        // whatever the earlier branches stored.
        TabActivityMainHolder.isLocationUsed = false;
        locationManager = new SystemLocationManager(activity);
        myLocation = locationManager.getLocationOrDefault();
        tvFilterTitle = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTitle);
        tvFavorites = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab3);
        tvNearby = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab1);
        tvHaveOffers = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab2);
        tvMore = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab4);
        llFilterTab1 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab1);
        llFilterTab2 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab2);
        llFilterTab3 = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab3);
        llFilterTab4 = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab4);
        llTab4Super = TabActivityMainHolder.tabHost.findViewById(R.id.llTab4Super);
        llTab3Super = TabActivityMainHolder.tabHost.findViewById(R.id.llTab3Super);
        llTab2Super = TabActivityMainHolder.tabHost.findViewById(R.id.llTab2Super);
        llTab3Super.setVisibility(View.VISIBLE);
        llTab4Super.setVisibility(View.VISIBLE);
        ivFilterTab1 = TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab1);
        ivFilterTab2 = TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab2);
        ivFilterTab3 = (ImageView) TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab3);
        ivFilterTab4 = TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab4);
        // Sets the highlight for a non-nearby filter kept in the static flags from an earlier
        // visit.
        if (!isNearby) {

            if (isSaved) {
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
            } else if (isLatest) {
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
            } else {
                TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
                TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 1);
            }
        }


        tvNearby.setTextColor(Color.BLACK);
        tvFavorites.setTextColor(Color.BLACK);
        tvHaveOffers.setTextColor(Color.BLACK);
        tvMore.setTextColor(Color.BLACK);

        // The list and adapter are recreated on each view creation; the adapter gets this
        // fragment, which receives its load-more calls through onLoadMore.
        arrNearbyStores = new ArrayList<ClassStores>();
        adapter = new AdapterStores(activity, arrNearbyStores, getContext(), this);
        if (adapter != null)
            adapter.clearList();

        lvItems.setAdapter(adapter);
        // The first request is not sent directly: it is sent from this callback once a fix
        // arrives, so latLng is set when callApis runs.
        myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
            @Override
            public void locationReceived(Double latitude, Double longitude) {
                latLng = new LatLng(latitude, longitude);
                callApis();
            }
        });
        isApiCalled = true;

        // Nearby gets tab 1 and a "Nearby Stores" push; have offers without favorites gets tab 2.
        if (isNearby) {
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 1);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
            SystemController.getInstance(activity).gtmPush(activity, "Nearby Stores");
        } else if (!isFavorites && isHaveOffers) {
            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 1);
            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 0.5);
            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
        }

        if (isCategory) {
            llCategory.setVisibility(View.VISIBLE);
            // Line breaks are turned into spaces only when the name already contains a space; for
            // example "Home\nGarden care" becomes "Home Garden care", while "Home\nGarden" is
            // shown unchanged.
            if (FragmentStores.categoryName != null && FragmentStores.categoryName.contains(" "))
                tvCategory.setText(FragmentStores.categoryName.replace("\n", " ").replace("\r", " "));
            else
                tvCategory.setText(FragmentStores.categoryName);
        } else
            llCategory.setVisibility(View.GONE);
        // Closing the category drops the category filter, resets both page numbers and refetches
        // the store list with the current search text.
        llCloseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llCategory.setVisibility(View.GONE);
                isCategory = false;
                nearbyPageNumber = 1;
                favoritPageNumber = 1;
                checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                        true, null, null), true));

            }
        });


        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        mSwipeLayout.setOnRefreshListener(this);
    }

    /**
     * Chooses the first request after a fix. Nothing is sent while a search from home is pending.
     * Otherwise: the home flow searches by storeName1, favorites mode uses the favorites request,
     * favorites-first switches to favorites, and everything else asks for stores.
     */
    private void callApis() {
        if (!TabActivityMainHolder.ishomeSearchstore) {
            if (latLng != null) {
                if (isFromHome) {
                    checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(storeName1, false,
                            String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)), true));
                } else if (!isNearby && !isHaveOffers || isFavorites) {
                    TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                    TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1);
                    TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
                    // Favorites-first clears the list and, with a login, forces the favorites
                    // flags and counters before asking for page 1.
                    if (HomeListener.isIsFavoritesFirst) {
                        adapter.clearList();
                        progressBar.setVisibility(View.VISIBLE);
                        isMoreClicked = false;
                        if (SystemController.getInstance(activity).checkLogin()) {
                            if (!HomeListener.isIsFavoritesFirst) {
                                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                            }
                            isNearby = false;
                            isLatest = false;
                            isSaved = true;
                            isFavorites = true;
                            isHaveOffers = false;
                            favoritPageNumber = 1;
                            favoritPagesCount = 1;
                            offerExist = 0;
                            actionInternetConnection(new AsyncGetAppStoresFavorite(activity,
                                    getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(), true, null, null), true));

                            SystemController.getInstance(activity).gtmPush(activity, "Favorites Stores");
                            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1.0);
                            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
                        }
                    } else {
                        checkInternetConnection(new AsyncGetAppStoresFavorite(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(), true, null, null), true));
                    }
                } else if (HomeListener.isIsFavoritesFirst) {
                    adapter.clearList();
                    progressBar.setVisibility(View.VISIBLE);
                    isMoreClicked = false;
                    if (SystemController.getInstance(activity).checkLogin()) {
                        if (!HomeListener.isIsFavoritesFirst) {
                            SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost, true);
                        }
                        isNearby = false;
                        isLatest = false;
                        isSaved = true;
                        isFavorites = true;
                        isHaveOffers = false;
                        favoritPageNumber = 1;
                        favoritPagesCount = 1;
                        offerExist = 0;
                        actionInternetConnection(new AsyncGetAppStoresFavorite(activity,
                                getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(), true, null, null), true));

                        SystemController.getInstance(activity).gtmPush(activity, "Favorites Stores");
                        TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                        TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                        TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1.0);
                        TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
                    }
                } else {
                    checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                            true, null, null), true));
                }
            } else {
                // Without a fix, the same choice is made inside the location callback, without the
                // favorites-first branch.
                myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(Double latitude, Double longitude) {
                        latLng = new LatLng(latitude, longitude);
                        if (isFromHome) {
                            checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(storeName1, false,
                                    String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)), true));
                        } else if (!isNearby && !isHaveOffers || isFavorites) {
                            TabActivityMainHolder.tvCircularFilterTab1.setAlpha((float) 0.5);
                            TabActivityMainHolder.tvCircularFilterTab2.setAlpha((float) 0.5);
                            TabActivityMainHolder.tvCircularFilterTab3.setAlpha((float) 1);
                            TabActivityMainHolder.tvCircularFilterTab4.setAlpha((float) 0.5);
                            checkInternetConnection(new AsyncGetAppStoresFavorite(activity,
                                    getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(), true, null, null), true));
                        } else {
                            checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                                    true, null, null), true));
                        }
                    }

                });
            }
        }
    }

    // Builds the query string for the store list requests from the current filter state.
    static public String getMyParams(String searchText, boolean isLoadMore, String isFromHomeLatitude, String isFromHomeLongitude) {
        // The device position is latLng, or the location manager's default until a fix arrives.
        // A chosen place (a picked city, or the home section's location) is in mCurrentLocation
        // and is searched around instead.
        // Longitude is written before latitude.
        String latitude = "";
        // Example: language "1", latLng (30.0, 31.2), nearby, no category, page 1, search "a b",
        // booking fields empty and no stored unit gives
        // "?languageId=1&longitude=31.2&latitude=30.0&pageNumber=1&name=a+b&bookingSubIds=&bookingModelId=&bookingTypeId=&distanceUnit=km".
        String params = "";
        Location chosen = TabActivityMainHolder.mCurrentLocation;
        // Outside the home flow, a chosen place is used only after a city was picked
        // (isLocationUsed), then the device fix, then the location manager's default.
        if (!isFromHome) {
            locationManager = new SystemLocationManager(activity);
            if (TabActivityMainHolder.isLocationUsed && chosen != null)
                latitude = "&longitude=" + chosen.getLongitude() + "&latitude=" + chosen.getLatitude();
            else if (latLng != null)
                latitude = "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude;
            else
                latitude = "&longitude=" + locationManager.getLocationOrDefault().getLongitude() + "&latitude=" + locationManager.getLocationOrDefault().getLatitude();
        } else {
            // In the home flow the chosen place is used whenever it is set; otherwise latLng must
            // already hold a fix.
            if (chosen != null) {
                latitude = "&longitude=" + chosen.getLongitude() + "&latitude=" + chosen.getLatitude();
            } else {
                locationManager = new SystemLocationManager(activity);
                latitude = "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude;
            }
        }
        // URLEncoder.encode needs a non-null string, so a null search becomes an empty name.
        if (searchText == null)
            searchText = "";
        languageID = SystemController.getInstance(activity).getLanguageID();
        if (isNearby) {
            try {
                if (isCategory) {

                    // Only this branch maps "&categoryId=0" to "&categoryId=-1"; the offers and
                    // favorites branches append catgoryID unchanged.
                    params += "?languageId=" + languageID + latitude +
                            (catgoryID.equals("&categoryId=0") ? "&categoryId=-1" : catgoryID) + "&pageNumber=" + nearbyPageNumber + "&name="
                            + URLEncoder.encode(searchText, "UTF-8");
                } else {


                    params += "?languageId=" + languageID + latitude +
                            "&pageNumber=" + nearbyPageNumber + "&name="
                            + URLEncoder.encode(searchText, "UTF-8");
                }
            } catch (Exception ex) {
                // If encoding fails, the += never completes, so params stays empty and the query
                // starts with the booking part.
                Log.d("", "getParams: ");
            }
        } else {
            // Have offers pages with the nearby counter and adds offerExist; URLEncoder encodes
            // spaces as "+".
            if (isHaveOffers) {
                try {
                    if (isCategory) {

                        params += "?languageId=" + languageID + latitude + catgoryID + "&pageNumber=" + nearbyPageNumber + "&name="
                                + URLEncoder.encode(searchText, "UTF-8") + "&offerExist=" + offerExist;
                    } else {


                        params += "?languageId=" + languageID + latitude + "&pageNumber=" + nearbyPageNumber + "&name="
                                + URLEncoder.encode(searchText, "UTF-8") + "&offerExist=" + offerExist;
                    }
                } catch (Exception ex) {
                    Log.d("", "getParams: ");
                }
            } else {
                // Favorites pages with the favorites counter. When none of the three flags is set,
                // params gets no "?languageId" part at all.
                if (isFavorites) {
                    try {
                        if (isCategory)

                            params += "?languageId=" + languageID + latitude + catgoryID + "&pageNumber=" + favoritPageNumber + "&name="
                                    + URLEncoder.encode(searchText, "UTF-8");
                        else
                            params += "?languageId=" + languageID + latitude + "&pageNumber=" + favoritPageNumber + "&name="
                                    + URLEncoder.encode(searchText, "UTF-8");


                    } catch (Exception ex) {
                        Log.d("", "getParams: ");
                    }
                }
            }
        }
        // A null or "-1" bookingSubIds is sent as empty; the model and type ids are appended as
        // they are.
        params += "&bookingSubIds="
                + ((bookingSubIds == null || bookingSubIds.equals("-1")) ? "" : bookingSubIds);
        params += "&bookingModelId=" + bookingModelId;
        params += "&bookingTypeId=" + bookingTypeId;
        // The distance unit comes from the default shared preferences key "SelectedDistanceUnit",
        // "km" when unset.
        params += "&distanceUnit=" + PreferenceManager.getDefaultSharedPreferences(BaseActivity.context).getString("SelectedDistanceUnit", "km");
        return params;
    }

    /**
     * Requests the next page for the active filter. For example, with nearbyPageNumber 2 and
     * nearbyPagesCount 5 it sends a request; with page 5 of 5, or page 1, the nearby and favorites
     * branches hide the footer instead.
     */
    private void loadMore(String searchText) {
        if (latLng != null) {
            if (!isLoading) {
                includedLayout.setVisibility(View.VISIBLE);
                // The home flow reads the coordinates from mCurrentLocation, so it must be set
                // when loading more in that flow.
                if (isFromHome) {
                    if (nearbyPagesCount > 0 && nearbyPageNumber != 1 && nearbyPageNumber < nearbyPagesCount) {
                        isLoading = true;
                        checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(searchText, false, String.valueOf(TabActivityMainHolder.mCurrentLocation.getLatitude()), String.valueOf(TabActivityMainHolder.mCurrentLocation.getLongitude())), false));
                    }
                } else if (isNearby || isHaveOffers) {
                    if (nearbyPagesCount > 0 && nearbyPageNumber != 1 && nearbyPageNumber < nearbyPagesCount) {
                        isLoading = true;
                        checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(searchText, true, null, null), false));
                    } else
                        HidenLoadMore();
                } else {
                    if (favoritPagesCount > 0 && favoritPageNumber != 1 && favoritPageNumber < favoritPagesCount) {
                        isLoading = true;
                        checkInternetConnection(new AsyncGetAppStoresFavorite(activity, getMyParams(searchText, true, null, null), false));
                    } else
                        HidenLoadMore();
                }
            }
        } else {
            // Without a fix, the call is retried with the same search text once a location
            // arrives.
            myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                @Override
                public void locationReceived(Double latitude, Double longitude) {
                    latLng = new LatLng(latitude, longitude);
                    loadMore(searchText);
                }

            });
        }
    }

    /**
     * Every permission result creates a MyLocationManager; the store request is sent from its
     * callback only when the first result is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
            @Override
            public void locationReceived(Double latitude, Double longitude) {
                latLng = new LatLng(latitude, longitude);
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                            true, null, null), true));
                }
            }

        });
    }

    /**
     * Static so it can be called once the city list is loaded. The dialog offers the current
     * location or one of the cities in AdapterCitiesDDL.objects, whose list positions match the
     * rows clicked.
     */
    public static void showCities() {
        final Dialog d = new DialogCitiesDDL(activity);
        d.show();
        ListView lvItems = (ListView) d.findViewById(R.id.lvItems);


        LinearLayout currentLocation = (LinearLayout) d.findViewById(R.id.current_location);
        currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearbyPageNumber = 1;
                favoritPageNumber = 1;
                try {
                    SharedPreferences.Editor ed;
                    // The choice is kept under "selectedCityId" in a preferences file named after
                    // Activity's simple name; an empty value means the current location.
                    SharedPreferences pref = activity.getSharedPreferences(Activity.class.getSimpleName(), Context.MODE_PRIVATE);
                    ed = pref.edit();
                    ed.putString("selectedCityId", "");
                    ed.commit();
                    // Outside the home flow, with neither fine nor coarse location granted, the
                    // click returns early: no request is sent and the dialog stays open.
                    if (!isFromHome) {
                        if (ActivityCompat.checkSelfPermission(TabActivityMainHolder.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(TabActivityMainHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    TabActivityMainHolder.mCurrentLocation = LocationServices.getFusedLocationProviderClient(TabActivityMainHolder.context)
                            .getLastLocation().getResult();
                } catch (Exception ex) {
                    myLocation = new Location("gps");
                    myLocation.setLatitude(0);
                    myLocation.setLongitude(0);
                }
                // With isLocationUsed false, getMyParams outside the home flow searches around
                // latLng instead of the last location just read.
                TabActivityMainHolder.isLocationUsed = false;
                // Favorites mode (neither nearby nor offers) reloads favorites; any other tab
                // reloads stores.
                if (!isNearby && !isHaveOffers) {
                    checkInternetConnection(new AsyncGetAppStoresFavorite(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                            true, null, null), true));
                } else {
                    checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                            true, null, null), true));
                }
                d.dismiss();
            }
        });

        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                SharedPreferences.Editor ed;
                SharedPreferences pref = activity.getSharedPreferences(Activity.class.getSimpleName(), Context.MODE_PRIVATE);
                ed = pref.edit();
                ed.putString("selectedCityId", "" + AdapterCitiesDDL.objects.get(position).getId());
                ed.commit();

                nearbyPageNumber = 1;
                favoritPageNumber = 1;
                Location loc = new Location(LocationManager.GPS_PROVIDER);
                // The city coordinates arrive as strings and must be decimal numbers for
                // Double.parseDouble.
                loc.setLatitude(Double.parseDouble(AdapterCitiesDDL.objects.get(position).getLatitude()));
                loc.setLongitude(Double.parseDouble(AdapterCitiesDDL.objects.get(position).getLongitude()));
                TabActivityMainHolder.mCurrentLocation = loc;
                // Makes getMyParams search around the picked city instead of the device position.
                TabActivityMainHolder.isLocationUsed = true;
                if (!isNearby && !isHaveOffers) {
                    checkInternetConnection(new AsyncGetAppStoresFavorite(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                            true, null, null), true));
                } else {
                    checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                            true, null, null), true));
                }
                d.dismiss();

            }
        });

    }

    /**
     * keepHomeLocation lets the home flow survive one pause; otherwise isFromHome is cleared so
     * the next visit uses the device position.
     */
    @Override
    public void onPause() {
        if (!keepHomeLocation) {
            isFromHome = false;
        } else
            keepHomeLocation = false;
        super.onPause();
    }

    /**
     * In a nearby category list whose adapter holds exactly one item, the host's back handling
     * runs after 200 ms, or the first tab is clicked if that call throws a NullPointerException.
     * Otherwise a StoresList result with ModifiedStorePosition refreshes that one row.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isCategory && isNearby && adapter.getItemCount() == 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        ((TabActivityMainHolder) getContext()).handeBackPressed();
                    } catch (NullPointerException ex) {
                        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
                    }

                }
            }, 200);
        } else {
            if (requestCode == Constants.RequestCodes.StoresList && resultCode == Activity.RESULT_OK)
                if (data.hasExtra("ModifiedStorePosition")) {
                    int modifiedStorePosition = data.getExtras().getInt("ModifiedStorePosition");

                    adapter.updateItem(modifiedStorePosition);
                }
        }

    }

    /**
     * Clears the list, resets the page numbers and repeats the request for the active filter. The
     * category case uses storeName1 as its search text, like the home flow.
     */
    @Override
    public void onRefresh() {
        arrNearbyStores = new ArrayList<ClassStores>();
        adapter.clearList();
        searchTextLoadMore = "";
        locationManager = new SystemLocationManager(activity);
        myLocation = locationManager.getLocationOrDefault();
        nearbyPageNumber = 1;
        favoritPageNumber = 1;
        if (latLng != null) {
            if (isFromHome) {
                checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(storeName1, false,
                        String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)), true));
            } else if (isNearby || isHaveOffers) {
                if (isCategory) {
                    checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(storeName1, false,
                            String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)), true));
                } else {
                    checkInternetConnection(new AsyncGetAppStores(activity,
                            getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                                    true, null, null), true));
                }
            } else {
                checkInternetConnection(new AsyncGetAppStoresFavorite(activity,
                        getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                                true, null, null), true));
            }
        } else {
            myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                @Override
                public void locationReceived(Double latitude, Double longitude) {
                    latLng = new LatLng(latitude, longitude);
                    if (isFromHome) {
                        checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(storeName1, false,
                                String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)), true));
                    } else if (isNearby || isHaveOffers) {
                        if (isCategory) {
                            checkInternetConnection(new AsyncGetAppStores(activity, getMyParams(storeName1, false,
                                    String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)), true));
                        } else {
                            checkInternetConnection(new AsyncGetAppStores(activity,
                                    getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                                            true, null, null), true));
                        }
                    } else {
                        checkInternetConnection(new AsyncGetAppStoresFavorite(activity,
                                getMyParams(TabActivityMainHolder.etSearch.getText().toString().trim(),
                                        true, null, null), true));
                    }
                }

            });
        }
        // The spinner is stopped right after the request starts, not when results arrive.
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Consumes the one-shot removeAllFilters so the next store screen no longer opens favorites
     * first.
     */
    @Override
    public void onDestroyView() {
        if (removeAllFilters) {
            HomeListener.isIsFavoritesFirst = false;
            removeAllFilters = false;
        }

        super.onDestroyView();
    }

    /**
     * isLoading is cleared right before loadMore, so a call through here is never held back by its
     * isLoading check; loadMore sets it again when it starts a request.
     */
    @Override
    public void onLoadMore() {
        isLoading = false;
        loadMore(searchTextLoadMore);
    }
}
