/*
 * Shows cinema items in a grid fed by paged queries, with a "showing now" and an "upcoming" mode,
 * a search box, a category filter and a filter bar that live in the shared
 * TabActivityMainHolder.tabHost. Every load builds a query string with getMyParams and passes a
 * new AsyncGetAppCenimas to checkInternetConnection. The first true argument marks a fresh load
 * from page 1, and false marks a next-page load from loadMore. Mode, category, paging and loading
 * flags are static, so every instance shares them. onCreateView inflates and starts the first
 * load, onViewCreated sets isCreated, and only after that does onResume fill the translated
 * labels.
 */
package com.torroro.ishop.cinema.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;

import com.torroro.ishop.R;
import com.torroro.ishop.cinema.activity.ActivityCenimaCategory;
import com.torroro.ishop.cinema.adapter.AdapterCenima;
import com.torroro.ishop.cinema.async.AsyncGetAppCenimas;
import com.torroro.ishop.cinema.classes.ClassCenima;
import com.torroro.ishop.models.cashe.realm.LocationLookup;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds views from its own layout and from the tab host, and re-binds the tab host listeners each
 * time a view is created, so the last instance to run onCreateView owns them.
 */
public class FragmentCenima extends BaseFragment {
    private LinearLayout llCategory,llCloseCategory,fragment_mainLayout,llTab4Super,llTab3Super;
    private TextView tvCategory;
    /**
     * Static, like the adapter and list below, so the scroll listener and other code reach the
     * grid of the most recently inflated instance.
     */
    public static GridView lvItems;
    public static String GENERAL_CINEMA_SHOWINGNOW;
    public static String GENERAL_CINEMA_UPCOMMING;
    private Activity activity ;
    /**
     * isShowingNow starts true, so a first load with no earlier choice queries the showing-now
     * mode. When isShowingNow and isUpcomming are both false, the reload paths skip their request.
     */
    public static  boolean isShowingNow = true,isCategory,is3D,isUpcomming,isLoading,isMoreClicked;
    public static  ListAdapter adapter;
    private static String etSearchText = "",genreIds="";
    public static String categoryName;
    /**
     * The code shown only ever sets these to 1. loadMore needs pageNumber above 1 and below
     * pagesCount, so it stays idle until something outside this class changes them.
     */
    public static int pageNumber=1,pagesCount=1;
    private SystemLocationManager locationManager;
    private static  Location myLocation ;
    private static  String languageID;
    public static TextView tvEmpty;
    public TextView tvTitle;
    /**
     * Keys compared with equals in getMyParams to pick which query shape to build.
     */
    private static String tab1="tab1",tab2="tab2",tab3="tab3";
    public static ArrayList<ClassCenima> arrCenimas;
    public SwipeRefreshLayout mSwipeLayout;
    private ImageView ivFilterTab1,ivFilterTab2,ivFilterTab3,ivFilterTab4;
    private LinearLayout llFilterTab1,llFilterTab2,llFilterTab3,llFilterTab4;
    private TextView tvFilterTitle,tvFilter1,tvFilter2,tvFilter3,tvFilter4;
    //Translation
    private String ccTitle,ccNoItems,ccSearch,ccTab4,ccTab3,ccTab2,ccTab1,ccFilterBy;
    public FragmentCenima(){

    }
    /**
     * Writes the static genreIds and categoryName, so the values outlive this instance and apply
     * to later category queries from any instance.
     */
    public FragmentCenima(String genres, String cat){
        genreIds = genres;
        categoryName = cat;
    }
    public  static  boolean isCreated;
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // isCreated is static and nothing here sets it back to false. An instance inflates the
        // layout and runs the first load on its first onCreateView; its later calls reuse its
        // rootView.
        if(!isCreated || rootView == null){
            // Paging starts again at 1 before the first request, whatever an earlier instance left
            // behind.
            pageNumber = 1;
            pagesCount = 1;
            rootView = inflater.inflate(
                    R.layout.fragment_cenima, container,
                    false);
            activity = getActivity();
            mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
            lvItems = (GridView) rootView.findViewById(R.id.lvItems);
            tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);

            // The title and filter texts come from the tab host rather than rootView, because the
            // tab bar is shared across tabs.
            tvTitle  = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvTitle);
            // Filter
            tvFilterTitle = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTitle);

            tvFilter3 =  (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab3);
            tvFilter1 =  (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab1);
            tvFilter2 =  (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab2);
            tvFilter4 =  (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab4);

            // Must come after the inflate, because the helper reads the category views from
            // rootView.
            findFilterAndCategoryViews();
            llTab3Super.setVisibility(View.GONE);
            llTab4Super.setVisibility(View.VISIBLE);

            // A new list and adapter replace the static ones, so the grid starts empty until the
            // first load adds items.
            arrCenimas = new ArrayList<ClassCenima>();
            adapter = new AdapterCenima(activity, arrCenimas);
            lvItems.setAdapter(adapter);

            ivFilterTab3.setImageResource(R.drawable.filter_btn3_store_normal);
            ivFilterTab4.setImageResource(R.drawable.filter_btn4_store_normal);

            ivFilterTab3.setColorFilter(SystemController.ICONS_COLOR);
            ivFilterTab4.setColorFilter(SystemController.ICONS_COLOR);

            // Status ids come from the "MVSTS" lookup: element 0 feeds the showing-now status and
            // element 1 the upcoming one. A shorter list leaves a field as it was, and string
            // concatenation then writes "null" into statusId.
            List<LocationLookup> arrStatuses = DBController2.getInstance().getLocationLookupByColVal(  "MVSTS");
            if(arrStatuses!=null){
                if(arrStatuses.size()>0)
                    GENERAL_CINEMA_SHOWINGNOW = String.valueOf(arrStatuses.get(0).getId());
                if(arrStatuses.size()>1)
                    GENERAL_CINEMA_UPCOMMING = String.valueOf(arrStatuses.get(1).getId());
            }

            // The mode chosen last is restored: the icons are set to match and the first load
            // starts for that mode.
            if(isShowingNow){
                ivFilterTab1.setImageResource(R.drawable.showingnow_selected);
                ivFilterTab2.setImageResource(R.drawable.commingsoon_white);
                ivFilterTab1.setColorFilter(SystemController.ICONS_SELECTED_COLOR);
                ivFilterTab2.setColorFilter(SystemController.ICONS_COLOR);
                // Search text is trimmed, and true marks a fresh load.
                AsyncGetAppCenimas asyncGet = new AsyncGetAppCenimas(activity, getMyParams(tab1,TabActivityMainHolder.etSearch.getText().toString().trim()), true);
                checkInternetConnection(asyncGet);
            }
            else if(isUpcomming){
                ivFilterTab1.setImageResource(R.drawable.showingnow_white);
                ivFilterTab2.setImageResource(R.drawable.commingsoon_selected);
                AsyncGetAppCenimas asyncGet = new AsyncGetAppCenimas(activity,getMyParams(tab2,TabActivityMainHolder.etSearch.getText().toString().trim()),true);
                checkInternetConnection(asyncGet);
                ivFilterTab2.setColorFilter(SystemController.ICONS_SELECTED_COLOR);
                ivFilterTab1.setColorFilter(SystemController.ICONS_COLOR);
            }

            // Wires swipe-to-refresh and the scroll pager only after the grid has its adapter.
            init();

            SystemController.getInstance(activity).gtmPush(activity, "Nearby Offer");

        }else{
            // Reuse path: field lookups are repeated so the listeners below point at current
            // views. rootView is removed from its old parent because a View with a parent cannot
            // be added again, and Android throws IllegalStateException if it is.
            findFilterAndCategoryViews();
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // isCategory is set by the fourth filter tab before the category screen opens, so a
        // returning view shows the banner with categoryName.
        if(isCategory){
            llCategory.setVisibility(View.VISIBLE);
            tvCategory.setText(categoryName);
        }
        else{
            llCategory.setVisibility(View.GONE);
        }

        // These listeners are set on both the new and the reused paths, replacing any set by an
        // earlier instance on the same views.
        llCloseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isCategory makes getMyParams take its non-category branch, which drops
                // genreIds and the 3D flag. Page 1 then reloads the current mode.
                llCategory.setVisibility(View.GONE);
                isCategory = false;
                pageNumber = 1;
                if(isShowingNow) {
                    AsyncGetAppCenimas asyncGet = new AsyncGetAppCenimas(activity, getMyParams(tab1, TabActivityMainHolder.etSearch.getText().toString().trim()), true);
                    checkInternetConnection(asyncGet);
                }
                else if(isUpcomming){
                    AsyncGetAppCenimas asyncGet = new AsyncGetAppCenimas(activity, getMyParams(tab2, TabActivityMainHolder.etSearch.getText().toString().trim()), true);
                    checkInternetConnection(asyncGet);
                }
            }
        });

        //Filter
        llFilterTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting is3D makes getMyParams send an empty is3D value unless something sets
                // it again.
                is3D = false;
                isMoreClicked = false;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost,true);
                TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                isCategory = true;
                Intent cinemaCategoryActivity = new Intent(activity,ActivityCenimaCategory.class);
                activity.startActivity(cinemaCategoryActivity);
            }
        });

        // Switches to showing-now mode, resets paging, starts a fresh load and marks its own icon
        // as selected.
        llFilterTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMoreClicked = false;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost,false);
                isShowingNow = true;
                isUpcomming = false;
                pageNumber = 1;
                AsyncGetAppCenimas asyncGet= new AsyncGetAppCenimas(activity,getMyParams(tab1,TabActivityMainHolder.etSearch.getText().toString().trim()),true);
                checkInternetConnection(asyncGet);
                ivFilterTab1.setImageResource(R.drawable.showingnow_selected);
                ivFilterTab2.setImageResource(R.drawable.commingsoon_white);
                ivFilterTab4.setImageResource(R.drawable.filter_btn4_store_normal);
                ivFilterTab1.setColorFilter(SystemController.ICONS_SELECTED_COLOR);
                ivFilterTab2.setColorFilter(SystemController.ICONS_COLOR);
                ivFilterTab4.setColorFilter(SystemController.ICONS_COLOR);
            }
        });
        // Same as the first tab but for upcoming mode, plus an analytics push.
        llFilterTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMoreClicked = false;
                SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost,false);
                isShowingNow = false;
                isUpcomming = true;
                pageNumber = 1;
                AsyncGetAppCenimas asyncGet= new AsyncGetAppCenimas(activity,getMyParams(tab2,TabActivityMainHolder.etSearch.getText().toString().trim()),true);
                checkInternetConnection(asyncGet);

                ivFilterTab1.setImageResource(R.drawable.showingnow_white);
                ivFilterTab2.setImageResource(R.drawable.commingsoon_selected);
                ivFilterTab4.setImageResource(R.drawable.filter_btn4_store_normal);

                ivFilterTab2.setColorFilter(SystemController.ICONS_SELECTED_COLOR);
                ivFilterTab1.setColorFilter(SystemController.ICONS_COLOR);
                ivFilterTab4.setColorFilter(SystemController.ICONS_COLOR);

                SystemController.getInstance(activity).gtmPush(activity, "HaveOffers Stores");
            }
        });

        // Toggles the filter panel: isMoreClicked records whether it is open, and each click flips
        // both the flag and the panel.
        TabActivityMainHolder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isMoreClicked){
                    isMoreClicked = false;
                    SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost,false);
                }
                else{
                    isMoreClicked = true;
                    SystemController.getInstance(getActivity()).showFilter(TabActivityMainHolder.tabHost,true);
                }
            }
        });

        TabActivityMainHolder.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reuses the more-button click, so the flag and the panel stay in step.
                TabActivityMainHolder.llMore.performClick();
            }
        });

        TabActivityMainHolder.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false for other actions leaves them
                // to the default handling.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    // A new search starts again from page 1 of the current mode, with the edited
                    // text in the query.
                    pageNumber=1;
                    if(isShowingNow) {
                        AsyncGetAppCenimas asyncGet = new AsyncGetAppCenimas(activity, getMyParams(tab1, TabActivityMainHolder.etSearch.getText().toString().trim()), true);
                        checkInternetConnection(asyncGet);
                    }
                    else if(isUpcomming){
                        AsyncGetAppCenimas asyncGet = new AsyncGetAppCenimas(activity, getMyParams(tab2, TabActivityMainHolder.etSearch.getText().toString().trim()), true);
                        checkInternetConnection(asyncGet);
                    }
                    SystemController.getInstance(activity).gtmPushEvent(activity, "Search Store", "Search", "", TabActivityMainHolder.etSearch.getText().toString(), 1);
                    return true;
                }
                else{
                    return false;
                }
            }
        });

        // Theme background is applied on every view creation, including the reused path.
        fragment_mainLayout.setBackgroundColor(SystemController.getInstance(getActivity()).BACKGROUND_COLOR);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView returns, so the first onCreateView still sees isCreated as
        // false. From then on, onResume fills the labels.
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The filter texts are looked up again here because they live in the shared tab host,
        // which other tabs may have relabelled.
        if(isCreated){
            TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);

            ccNoItems =  DBController2.getInstance().getTranslation("noItems");
            ccSearch =  DBController2.getInstance().getTranslation("search");
            ccFilterBy = DBController2.getInstance().getTranslation("filterCinemaBy");
            ccTab1 = DBController2.getInstance().getTranslation("showingNow");
            ccTab2 = DBController2.getInstance().getTranslation("comingSoon");
            ccTab3 = DBController2.getInstance().getTranslation("myEvents");
            ccTab4 = DBController2.getInstance().getTranslation("more");
            ccTitle = DBController2.getInstance().getTranslation("Home_SEC_2");

            //FilterBar
            tvFilterTitle = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTitle);

            tvFilter3 =  (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab3);
            tvFilter1 =  (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab1);
            tvFilter2 =  (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab2);
            tvFilter4 =  (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvFilterTab4);

            tvFilter1.setText(ccTab1);
            tvFilter2.setText(ccTab2);
            tvFilter3.setText(ccTab3);
            tvFilter4.setText(ccTab4);
            tvFilterTitle.setText(ccFilterBy);
            // Re-hidden on every resume, matching the layout set in onCreateView.
            llTab3Super.setVisibility(View.GONE);

            tvEmpty.setText(ccNoItems);
            tvTitle.setText(ccTitle);
        }

        // Applied on every resume, whether or not isCreated is set.
        TabActivityMainHolder.etSearchBarDesign(TabActivityMainHolder.arrSearchClicked[2]);
    }

    /**
     * Returns a query string and, as side effects, refreshes the static location and language
     * fields. Example: languageID "1", pageNumber 1, text "a b", not in a category, tab1 gives
     * "?languageId=1&pageNumber=1&text=a+b&genraIds=&ratingId=&is3D=&statusId=" followed by the
     * showing-now id. An exception from any step leaves params as "".
     */
    public String getMyParams(String tab,String searchText) {
        locationManager = new SystemLocationManager(activity);
        myLocation = locationManager.getLocationOrDefault();
        languageID = SystemController.getInstance(activity).getLanguageID();
        String params = "";
        // Stays "&is3D=" when is3D is false and becomes "&is3D=true" when it is true. The category
        // branches append it straight after "&ratingId=", giving "&ratingId=&is3D=true".
        String is3DParam = "&is3D=";
        if(is3D)
            is3DParam = "&is3D="+is3D;

        if(tab.equals(tab1)){
            try {
                if(isCategory)
                    params = "?languageId="+languageID+"&pageNumber="+pageNumber+"&text="+URLEncoder.encode(searchText,"UTF-8") +"&genraIds="+genreIds+"&ratingId="+is3DParam+"&statusId="+GENERAL_CINEMA_SHOWINGNOW;
                else
                    params = "?languageId="+languageID+"&pageNumber="+pageNumber+"&text="+URLEncoder.encode(searchText,"UTF-8") +"&genraIds=&ratingId=&is3D="+"&statusId="+GENERAL_CINEMA_SHOWINGNOW;
            } catch (Exception e) {
            }

        }
        else if(tab.equals(tab2)){
            // Upcoming mode: the non-category form has no is3D key at all.
            try {
                if(isCategory)
                    params = "?languageId="+languageID+"&pageNumber="+pageNumber+"&text="+URLEncoder.encode(searchText,"UTF-8")+"&genraIds="+genreIds+"&ratingId="+is3DParam+"&statusId="+GENERAL_CINEMA_UPCOMMING;
                else
                    params = "?languageId="+languageID+"&pageNumber="+pageNumber+"&text="+URLEncoder.encode(searchText,"UTF-8")+"&genraIds=&ratingId=&statusId="+GENERAL_CINEMA_UPCOMMING;
            } catch (Exception e) {
            }
        }
        else if(tab.equals(tab3)){
            // Location-based form: it sends longitude, latitude and searchKey instead of text. In
            // the category case genreIds is appended as-is, with no key of its own.
            try {
                if(isCategory)
                    params = "?languageId="+languageID+"&longitude="+myLocation.getLongitude()+"&latitude="+myLocation.getLatitude()+genreIds+"&pageNumber="+pageNumber+"&searchKey="+URLEncoder.encode(searchText,"UTF-8");
                else
                    params = "?languageId="+languageID+"&longitude="+myLocation.getLongitude()+"&latitude="+myLocation.getLatitude()+"&pageNumber="+pageNumber+"&searchKey="+URLEncoder.encode(searchText,"UTF-8");
            } catch (Exception e) {
            }
        }
        return params;
    }

    /**
     * Call once the grid and swipe layout exist, since it reads both fields.
     */
    public void init() {
        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reload starts again from page 1 of the current mode.
                pageNumber=1;
                if(isShowingNow){
                    AsyncGetAppCenimas asyncGet= new AsyncGetAppCenimas(activity,getMyParams(tab1,TabActivityMainHolder.etSearch.getText().toString().trim()),true);
                    checkInternetConnection(asyncGet);
                }
                else if(isUpcomming){
                    AsyncGetAppCenimas asyncGet= new AsyncGetAppCenimas(activity,getMyParams(tab2,TabActivityMainHolder.etSearch.getText().toString().trim()),true);
                    checkInternetConnection(asyncGet);
                }
                // The spinner is hidden as soon as the request is handed off, not when its result
                // arrives.
                mSwipeLayout.setRefreshing(false);
            }
        });

        lvItems.setOnScrollListener(new GridView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // load the next page once scrolling stops at the last item
                    int count = lvItems.getCount();
                    if (scrollState == GridView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // An empty grid reports last position -1 and count 0, so -1 >= -1 holds
                        // and loadMore is still called. With pageNumber at 1, its guard then does
                        // nothing.
                        if (lvItems.getLastVisiblePosition() >= (count - 1)) {
                            loadMore();
                        }
                    }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }
    /**
     * Requests the next page only when no load is in flight and more pages remain. Example:
     * pageNumber 2 and pagesCount 5 request page 2; pageNumber 1 or 5 with pagesCount 5 request
     * nothing.
     */
    private void loadMore(){
        if(!isLoading && pagesCount > 0 && pageNumber !=1 && pageNumber < pagesCount) {
            // Set before dispatch so repeated scroll-stop events do not start overlapping
            // requests. Nothing in this class clears it.
            isLoading = true;
            if(isShowingNow){
                // False marks a next-page load rather than a fresh one.
                AsyncGetAppCenimas asyncGet= new AsyncGetAppCenimas(activity,getMyParams(tab1,TabActivityMainHolder.etSearch.getText().toString().trim()),false);
                checkInternetConnection(asyncGet);
            }
            else if(isUpcomming){
                AsyncGetAppCenimas asyncGet= new AsyncGetAppCenimas(activity,getMyParams(tab2,TabActivityMainHolder.etSearch.getText().toString().trim()),false);
                checkInternetConnection(asyncGet);
            }
        }
    }


    /** Looks up the category views in this fragment's rootView and the filter bar in the shared tab host. */
    private void findFilterAndCategoryViews() {
        llFilterTab1 = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab1);
        llFilterTab2 = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab2);
        llFilterTab3 = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab3);
        llFilterTab4 = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llFilterTab4);
        llTab4Super = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llTab4Super);
        llTab3Super = (LinearLayout) TabActivityMainHolder.tabHost.findViewById(R.id.llTab3Super);
        ivFilterTab1 =  (ImageView) TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab1);
        ivFilterTab2 =  (ImageView) TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab2);
        ivFilterTab3 =  (ImageView) TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab3);
        ivFilterTab4 =  (ImageView) TabActivityMainHolder.tabHost.findViewById(R.id.ivFilterTab4);
        tvCategory = (TextView) rootView.findViewById(R.id.tvCategory);
        llCloseCategory = (LinearLayout) rootView.findViewById(R.id.llCloseCategory);
        llCategory = (LinearLayout) rootView.findViewById(R.id.llCategory);
        fragment_mainLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mainLayout);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Only grantResults[0] is checked, so the first requested permission decides the reload.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the permission is granted, this reloads the selected tab from page 1 as a fresh load.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            pageNumber = 1;
            // Unlike the other reload paths, this falls back to showing-now whenever upcoming mode
            // is not set, even if isShowingNow is false.
            AsyncGetAppCenimas asyncGet= new AsyncGetAppCenimas(activity,getMyParams(isUpcomming ? tab2 : tab1,TabActivityMainHolder.etSearch.getText().toString().trim()),true);
            checkInternetConnection(asyncGet);
        }
    }
}
