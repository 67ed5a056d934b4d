/*
 * Lists the sub categories of one parent category, read from the local database by the parent ID
 * in the catid extra, under a header showing the title extra. onCreate wires the views and builds
 * the adapter, then calls getCategories and getCount. getCategories either fills the list or shows
 * the empty label. When exactly one sub category exists, it instead closes this screen and
 * ActivityEventCategory and opens FragmentEvents for the parent through TabController.
 * Pull-to-refresh starts a remote STORES_CATEGORY request, and reaching the end of the list
 * re-runs getCategories when the paging counters allow it. Every view and field that getCategories
 * uses is static, so it works without an instance.
 */
package com.torroro.ishop.events.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.events.adapter.AdapterEventsSubCategory;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.async.AsyncGetAppOffersCategory;

import java.util.ArrayList;
import java.util.List;

public class ActivityEventSubCategory extends BaseActivity {

    private View rootView;
    private static ListView lvCategories;
    public static SwipeRefreshLayout mSwipeLayout;

    public static List<Category> arrSubCategories;
    /**
     * Parent category ID from the catid extra; getCategories parses it as an integer, and
     * FragmentEvents receives it unchanged.
     */
    public static String catParentID;

    public static int pageNumber = 1;
    public static int pagesCount = 1;
    public static boolean isCreated;
    private static TextView tvEmpty;
    private static boolean isLoading;
    private static boolean pullTorefresh = true;
    private static AdapterEventsSubCategory adapter;
    /*
    * Keys
    * */

    public static String title;
    public static String ccNoItems;
    private String ccTitle;
    private static TextView tvTitle;
    public static Activity activity;
    private LinearLayout llBack;
    private LinearLayout llMain;
    private LinearLayout llShare;


    /*
    * Override Methods
    * */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_subcategory);

        activity  = this;

        // The static counters survive earlier instances, so they restart at 1 for each new screen.
        pageNumber = 1;
        pagesCount = 1;
        Intent i = getIntent();
        catParentID = i.getStringExtra("catid");
        title = i.getStringExtra("title");

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        lvCategories = (ListView) findViewById(R.id.lvItems);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);

        tvTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvTitle.setText(title);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        llShare.setVisibility(View.INVISIBLE);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        checkToken();


        arrSubCategories = new ArrayList<>();

        adapter = new AdapterEventsSubCategory(activity, arrSubCategories);
        lvCategories.setAdapter(adapter);
        getCategories();
        // getCount reads the list that getCategories has just assigned, so the order of these two
        // calls matters.
        getCount();

        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging at page 1 with pullTorefresh set; the spinner is
                // hidden right after the task is handed to checkInternetConnection.
                pullTorefresh = true;
                pageNumber = 1;
                arrSubCategories = new ArrayList<>();
                checkInternetConnection(new AsyncGetAppOffersCategory(activity, true, "STORES_CATEGORY", SystemController.getInstance(activity).getLanguageID()));
                mSwipeLayout.setRefreshing(false);
            }
        });


        lvCategories.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A threshold of 1 fires once the list stops with its last row visible. For
                // example, with 8 rows count - threshold is 7, which is the last index.
                int threshold = 1;
                int count = lvCategories.getCount();

                if (scrollState == SCROLL_STATE_IDLE) {
                    if (lvCategories.getLastVisiblePosition() >= count
                            - threshold) {
                        // isLoading is cleared each time getCategories finishes a query, with or
                        // without rows, so later scroll-end events are handled.
                        if (!isLoading) {

                            isLoading = true;
                            // A reload needs pageNumber past 1 and below pagesCount: with
                            // pagesCount 3, page 2 reloads and page 3 does not.
                            if (pagesCount > 0 && pageNumber != 1) {
                                if (pageNumber < pagesCount) {
                                    pullTorefresh = false;
                                    arrSubCategories = new ArrayList<>();
                                    // getCategories queries by parent ID alone, so this reloads
                                    // the whole sub-category list rather than a single page.
                                    getCategories();
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

        });

        LinearLayout toolbar = (LinearLayout) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
    }


    /*
    * Public Methods
    * */

    public static void getCategories() {

        // The ID must be a decimal integer with optional surrounding spaces, so " 12 " gives 12. A
        // missing extra makes trim throw a NullPointerException, and non-numeric text makes
        // Integer.valueOf throw a NumberFormatException.
        arrSubCategories = DBController2.getInstance().getSubCategory(Integer.valueOf(catParentID.trim()));
        if (!arrSubCategories.isEmpty()) {
            if (arrSubCategories != null) {
                if (arrSubCategories.size() > 0) {
                    if (pullTorefresh) {
                        // Only a refresh-driven load moves the list back to its first row.
                        lvCategories.setSelection(0);
                    }
                    adapter.notifyDataSetChanged();

                    isLoading = false;

                        if (arrSubCategories.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else if(arrSubCategories.size()== 1) {
                            // A single sub category: skip this screen and open its events directly
                            activity.finish();
                            // Needs ActivityEventCategory.activity to have been set by that
                            // screen's onCreate; while it is null, this call throws a
                            // NullPointerException.
                            ActivityEventCategory.activity.finish();
                            // Shows the tab holder's search bar and resets the static isCreated
                            // and isCategory flags of FragmentEvents before the new fragment is
                            // built with the parent ID and title.
                            TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                            FragmentEvents.isCreated = false;
                            FragmentEvents.isCategory = true;
                            FragmentEvents fragment = new FragmentEvents(catParentID,title);
                            // The fragment is handed to TabController with the HOME tag.
                            TabController.getInstance().enterNextFragment(fragment, "HOME");
                        } else {
                            tvEmpty.setVisibility(View.INVISIBLE);
                        }

                }
            }
        } else {
            isLoading = false;
            tvEmpty.setVisibility(View.VISIBLE);
        }

    }

    public static void getCount() {
        // Same rule as the category screen: the list size divided by
        // SharedData.itemsCountInsidePage, plus one, so an empty list gives 1.
        pagesCount = (int) Math.ceil(arrSubCategories.size() / SharedData.itemsCountInsidePage) + 1;
    }


    @Override
    public void onBackPressed() {
        // The back key goes through llBack, so the screen closes with the slide-out animation.
        llBack.performClick();
    }

    public void checkToken() {
        // An empty access token restarts the app at its launch activity with
        // FLAG_ACTIVITY_CLEAR_TOP.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent i = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }
}
