/*
 * Shows a paged, filterable list of offers inside a shared tab host. Each page is fetched by an
 * async request task, using a query string that getMyParams builds from location, language, page
 * number, search text, sort order and an optional category. onCreateView inflates the view once
 * and wires its listeners through init. Filter taps, pull-to-refresh, scrolling to the end and the
 * shared search box each reset or advance the static paging and filter fields before starting a
 * task. Static flags hold state across instances: isLoading gates new loads, and isCreated with
 * rootView lets an instance reuse its view. onStop and onResume pass the search text across
 * through etSearchText.
 */
package com.torroro.ishop.home.stores.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.AdapterStoreOffers;
import com.torroro.ishop.offers.async.AsyncGetAppOffers;
import com.torroro.ishop.offers.async.AsyncGetAppOffersSaved;
import com.torroro.ishop.offers.classes.ClassOffers;

import java.net.URLEncoder;
import java.util.ArrayList;

public class FragmentStoresOffers extends BaseFragment {

    //Declarations
    public View rootView;
    private FragmentStoresOffers fragmentStoresOffers;
    public ListView lvItems;

    public SwipeRefreshLayout mSwipeLayout;
    private Activity activity;
    private TextView tvNearby, tvHaveOffers, tvFavorites, tvTitle, tvMore;
    private LinearLayout llFilterTab1, llFilterTab2, llFilterTab3, llFilterTab4;
    private LinearLayout toolbar, llFilter, llOffersLayout;

    /**
     * Public and static, so the list and adapter of the most recently built view are reachable
     * from outside any instance.
     */
    public static ListAdapter adapterOffers;
    public static ArrayList<ClassOffers> arrOffers;

    /**
     * Page cursor and page total sent to and compared in loadMore; every filter tap resets both to
     * 1, and a refresh resets only the page number.
     */
    public static int nearbyPageNumber = 1;
    public static int nearbyPagesCount = 1;
    public static boolean isLoading;
    private static String languageID;
    /**
     * isNearby, isLatest and isSaved are set so that one of them is true per filter tap;
     * isCategory alone changes the query, by adding the category parameter.
     */
    public static boolean isNearby = true, isLatest, isCategory, isSaved;
    public static boolean isCreated;
    /**
     * 0 for the nearby filter, 1 for the newest and saved filters; sent as the orderByDate
     * parameter.
     */
    private static int orderByDate = 0;
    private SystemLocationManager locationManager;
    public static TextView tvEmpty;
    /**
     * catgoryID is static, so the last constructor call decides the category for every instance;
     * etSearchText holds the search text between onStop and onResume.
     */
    private static String catgoryID = "", etSearchText = "";
    public static ListAdapter adapter;
    private static String screenName = "Offer List";

    public static String ccDaysLeft;
    private String ccNoItems, ccNearby, ccSearch, ccMore, ccNewest,ccSaved;
    private static Location myLocation;
    /**
     * Kept static so init can detach the watcher added by an earlier call before adding a new one,
     * and watchers do not pile up on the shared search field.
     */
    private static TextWatcher searchWatcher;



    /**
     * Clears the static category so a plain instance does not send a category left over from an
     * earlier category instance.
     */
    public FragmentStoresOffers() {
        catgoryID = "";
    }

    /**
     * Writes the shared static field, so getMyParams uses this ID whenever isCategory is true.
     */
    public FragmentStoresOffers(String catgoryID) {
        FragmentStoresOffers.catgoryID = catgoryID;
    }

    @Override
    public boolean onBackPressed() {
        // Clearing isCreated makes the next onCreateView inflate and load afresh instead of
        // reusing the old rootView.
        isCategory = false;
        isCreated = false;
        return super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The search field belongs to the tab host and is shared with other screens, so its text
        // is saved here and the field is cleared; onResume puts it back.
        etSearchText = TabActivityMainHolder.etSearch.getText().toString();
        TabActivityMainHolder.etSearch.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentStoresOffers = this;
        // The views belong to this instance; once isCreated is set, its later calls reuse its
        // rootView instead of inflating again.
        if (!isCreated || rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_offers, container, false);
            activity = getActivity();

            //Prepare views
            mSwipeLayout = rootView.findViewById(R.id.swipe_container);
            lvItems = rootView.findViewById(R.id.lvItems);
            tvTitle = rootView.findViewById(R.id.tvTitle);
            // These filter views live in the tab host, not in rootView, so they are looked up
            // through TabActivityMainHolder.tabHost.
            tvNearby = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab1);
            tvHaveOffers = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab2);
            tvFavorites = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab3);
            tvMore = TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab4);
            llFilterTab1 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab1);
            llFilterTab2 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab2);
            llFilterTab3 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab3);
            llFilterTab4 = TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab4);
            tvEmpty = rootView.findViewById(R.id.tvEmpty);
            llFilter = rootView.findViewById(R.id.llFilter);
            llOffersLayout = rootView.findViewById(R.id.llOffersLayout);
            toolbar = rootView.findViewById(R.id.toolbar);
            //Initialize Arraylist
            arrOffers = new ArrayList<ClassOffers>();
            //Prepare adapter
            adapterOffers = new AdapterStoreOffers(activity, arrOffers);
            lvItems.setAdapter(adapterOffers);
            // A new view always starts from page 1, and isLoading is set before the request so the
            // scroll and refresh listeners cannot start a second one.
            nearbyPageNumber = 1;
            nearbyPagesCount = 1;
            isLoading = true;
            //Process webservice send to start read data async
            checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "HOMEOFFERS", false, "clientapi/user/offer/search/"));//false to show loading
            // init reads the views, so it must run after they are looked up above.
            init();
            SystemController.getInstance(activity).gtmPush(activity, "Nearby Offer");
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            // A reused rootView may still be attached to its old container; it is detached first
            // because a view can have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // Runs on both paths, so the theme colors are reapplied even when the view is reused.
        llOffersLayout.setBackgroundColor(SystemController.getInstance(getActivity()).BACKGROUND_COLOR);
        toolbar.setBackgroundColor(SystemController.getInstance(getActivity()).COLOR_THEME);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set only after the first view exists; onResume checks it before touching views.
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCreated) {
            TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);


            // Translations are read on each resume, so labels follow the current language whenever
            // the screen returns.
            ccDaysLeft = DBController2.getInstance().getTranslation("daysLeft");
            ccNoItems = DBController2.getInstance().getTranslation("noItems");
            ccNewest = DBController2.getInstance().getTranslation("newest");
            ccNearby = DBController2.getInstance().getTranslation("nearby");
            ccSearch = DBController2.getInstance().getTranslation("search");
            ccSaved = DBController2.getInstance().getTranslation("savedOffers");
            ccMore = DBController2.getInstance().getTranslation("more");

            tvNearby.setText(ccNearby);
            tvHaveOffers.setText(ccNewest);
            tvFavorites.setText(ccSaved);
            tvMore.setText(ccMore);
            tvEmpty.setText(ccNoItems);

            GradientDrawable bgShape;
            // An empty saved text gets the theme background and a non-focusable field; otherwise
            // the text is restored with the clear icon and the highlighted background.
            if (etSearchText.length() == 0) {
                bgShape = SystemController.getInstance(activity).setRoundedCorner(SystemController.getInstance(activity).COLOR_THEME, 3);
                TabActivityMainHolder.etSearch.setFocusable(false);
                TabActivityMainHolder.etSearch.setBackground(bgShape);
            } else {
                TabActivityMainHolder.etSearch.setText(etSearchText);
                TabActivityMainHolder.tvClear.setBackgroundResource(R.drawable.x);
                bgShape = SystemController.getInstance(activity).setRoundedCorner(SystemController.getInstance(activity).COLOR_RED_LIGHTER, 3);
                TabActivityMainHolder.etSearch.setBackground(bgShape);
            }

        }
    }

    /**
     * Wires the filter tabs, category filter, swipe refresh, end-of-list paging and the shared
     * search field. onCreateView calls it only when it inflates a new view, because it reads the
     * view fields found there.
     */
    public void init() {
        ///Filters
        tvNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while a load is in flight is ignored, so the filter flags and page
                // counters stay with the list being loaded.
                if (!isLoading) {
                    nearbyPageNumber = 1;
                    nearbyPagesCount = 1;
                    orderByDate = 0;
                    isNearby = true;
                    isLatest = false;
                    isSaved = false;
                    isLoading = true;
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "HOMEOFFERS", true, "clientapi/user/offer/search/"));
                }
                // The analytics push runs even when the load was skipped because one was in
                // flight.
                SystemController.getInstance(activity).gtmPush(activity, "Nearby Offer");
            }
        });
        llFilterTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoading) {
                    isNearby = false;
                    isLatest = true;
                    isSaved = false;
                    nearbyPageNumber = 1;
                    nearbyPagesCount = 1;
                    orderByDate = 1;
                    isLoading = true;
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "HOMEOFFERS", true, "clientapi/user/offer/search/"));
                }
                SystemController.getInstance(activity).gtmPush(activity, "Newest Offer");
            }
        });
        llFilterTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns false, nothing else in this handler runs: no load and no
                // analytics push.
                if (SystemController.getInstance(activity).checkLogin()) {
                    if (!isLoading) {
                        isNearby = false;
                        isLatest = false;
                        isSaved = true;
                        nearbyPageNumber = 1;
                        nearbyPagesCount = 1;
                        orderByDate = 1;
                        isLoading = true;
                        // Saved offers use a separate task type that takes no endpoint path.
                        checkInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "HOMEOFFERS", true));
                    }
                    SystemController.getInstance(activity).gtmPush(activity, "Saved Offer");
                }
            }
        });


        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Open Offers Category Fragment
                TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                isCategory = true;
                // Resetting the category fragment's static flag makes it build a fresh view.
                FragmentStoresOffersCategory.isCreated = false;
                FragmentStoresOffersCategory fragmentStoresOffersCategory = new FragmentStoresOffersCategory();
                TabController.getInstance().enterNextFragment(fragmentStoresOffersCategory, "OFFERS");
            }
        });

        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Like the filter taps and loadMore, a refresh is skipped while a load is in
                // flight.
                if (!isLoading) {
                    isLoading = true;
                    nearbyPageNumber = 1;
                    // Refresh keeps the current filter: isSaved picks the saved-offers task, and
                    // any other filter uses the general search task.
                    if(isSaved){
                        checkInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "HOMEOFFERS", true));
                    }else {
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "HOMEOFFERS", true, "clientapi/user/offer/search/"));//true means no loading
                    }
                }

                // Runs whether or not a load started, so the swipe spinner always stops at once.
                mSwipeLayout.setRefreshing(false);
            }
        });
        //Load the next page when scrolled to the end of the ListView
        lvItems.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 20 rows, count - threshold is 19, so reaching the last row (position 19)
                // calls loadMore once scrolling stops.
                int threshold = 1;
                int count = lvItems.getCount();
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (lvItems.getLastVisiblePosition() >= count - threshold) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
//Search
        TabActivityMainHolder.etSearch.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Only the keyboard's search action starts a search, from page 1 with a
                        // new list; any other action returns false so the default handling runs.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            nearbyPageNumber = 1;
                            arrOffers = new ArrayList<ClassOffers>();
                            checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "HOMEOFFERS", false, "clientapi/user/offer/search/"));//false to show loading
                            mSwipeLayout.setRefreshing(false);
                            SystemController.getInstance(activity).gtmPushEvent(activity,"Search Offer","Search",screenName,TabActivityMainHolder.etSearch.getText().toString(),1);
                            return true;
                        }
                        return false;
                    }
                });
        if (searchWatcher != null)
            TabActivityMainHolder.etSearch.removeTextChangedListener(searchWatcher);
        // count is the number of characters just inserted: typing one letter gives count 1 and
        // shows the clear icon, and a deletion gives count 0 and shows the search icon.
        searchWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    TabActivityMainHolder.tvClear.setBackgroundResource(R.drawable.x);
                } else {
                    TabActivityMainHolder.tvClear.setBackgroundResource(R.drawable.search);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        TabActivityMainHolder.etSearch.addTextChangedListener(searchWatcher);
        TabActivityMainHolder.llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button both clears and opens search. With text, it clears the field,
                // hides the keyboard and restores the plain style; when empty, it focuses the
                // field and opens the keyboard.
                if (TabActivityMainHolder.etSearch.getText().length() > 0) {
                    TabActivityMainHolder.tvClear.setBackgroundResource(R.drawable.search);
                    TabActivityMainHolder.etSearch.setText("");
                    SystemController.getInstance(activity).hideKeyboard(activity);
                    GradientDrawable bgShape = SystemController.getInstance(activity).setRoundedCorner(SystemController.getInstance(activity).COLOR_THEME, 3);
                    TabActivityMainHolder.etSearch.setBackground(bgShape);
                    TabActivityMainHolder.etSearch.setFocusable(false);
                } else {
                    TabActivityMainHolder.etSearch.setFocusableInTouchMode(true);
                    TabActivityMainHolder.etSearch.requestFocus();
                    SystemController.getInstance(activity).showKeyboard();
                    GradientDrawable bgShape = SystemController.getInstance(activity).setRoundedCorner(SystemController.getInstance(activity).COLOR_RED_LIGHTER, 3);
                    TabActivityMainHolder.etSearch.setBackground(bgShape);
                }

            }
        });
        TabActivityMainHolder.etSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                TabActivityMainHolder.etSearch.setFocusableInTouchMode(true);
                GradientDrawable bgShape = SystemController.getInstance(activity).setRoundedCorner(SystemController.getInstance(activity).COLOR_RED_LIGHTER, 3);
                TabActivityMainHolder.etSearch.setBackground(bgShape);
                // Returning false leaves the touch to the EditText, so it still places the cursor
                // and takes focus.
                return false;
            }
        });


    }

    public String getMyParams(String searchKey) {
        // A new location manager is made on every call, and getLocationOrDefault supplies the
        // coordinates used below.
        locationManager = new SystemLocationManager(activity);
        myLocation = locationManager.getLocationOrDefault();
        languageID = SystemController.getInstance(activity).getLanguageID();
        String myParams = "";
        try {
            // Example:
            // "?languageId=1&longitude=35.5&latitude=33.9&pageNumber=2&searchKey=shoes&orderByDate=0",
            // with "&categoryId=..." appended only in category mode. The search key is URL-encoded
            // as UTF-8.
            if (isCategory)
                myParams = "?languageId=" + languageID +
                        "&longitude=" + myLocation.getLongitude() +
                        "&latitude=" + myLocation.getLatitude() +
                        "&pageNumber=" + nearbyPageNumber +
                        "&searchKey=" + URLEncoder.encode(searchKey, "UTF-8") +
                        "&orderByDate=" + orderByDate +
                        "&categoryId=" + catgoryID;
            else
                myParams = "?languageId=" + languageID +
                        "&longitude=" + myLocation.getLongitude() +
                        "&latitude=" + myLocation.getLatitude() +
                        "&pageNumber=" + nearbyPageNumber +
                        "&searchKey=" + URLEncoder.encode(searchKey, "UTF-8") +
                        "&orderByDate=" + orderByDate;
        } catch (Exception ex) {
        }
        return myParams;
    }

    /**
     * Loads the next page only when no load is in flight and the page total is positive. It also
     * needs nearbyPageNumber to be neither 1 nor at the total: with page 2 of 5 it requests page
     * 2, while with page 1, or 5 of 5, it does nothing.
     */
    private void loadMore() {
        if (!isLoading) {
            if (nearbyPagesCount > 0) {
                if (nearbyPageNumber != 1 && nearbyPageNumber < nearbyPagesCount) {
                    isLoading = true;
                    // The saved filter uses its own task; the others use the general search
                    // endpoint.
                    if (isSaved)
                        checkInternetConnection(new AsyncGetAppOffersSaved(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "HOMEOFFERS", false));
                    else
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "HOMEOFFERS", false, "clientapi/user/offer/search/"));//false to show loading
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission result is checked; when it is granted, the current search is
        // requested again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(TabActivityMainHolder.etSearch.getText().toString()), "HOMEOFFERS", false, "clientapi/user/offer/search/"));//false to show loading
        }
    }
}
