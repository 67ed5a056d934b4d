/*
 * Shows the child categories of one parent category, read from the local database through
 * DBController2, in a list with pull-to-refresh and a scroll-to-end check. The state is held in
 * static fields so that the static getCategories can reach the list, adapter and parent id from
 * outside this instance, which is why onCreate must run first to assign them. When the parent has
 * exactly one child, the screen skips this level. It closes itself and the category and event-list
 * screens, pops the "HOME" tab stack, and opens ActivityStoreEventList filtered by the parent
 * category.
 */
package com.torroro.ishop.home.stores.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.AdapterStoreEventSubCategory;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.async.AsyncGetAppOffersCategory;

import java.util.ArrayList;
import java.util.List;

public class ActivityStoreEventSubCategory extends BaseActivity {

    /**
     * Parent id from the "catid" extra; getCategories trims it and parses it with Integer.valueOf,
     * so it must hold an integer or a NumberFormatException is thrown.
     */
    public static String catParentID;
    public static String title;
    public static String ccNoItems;
    public static Activity activity;
    public static boolean isCreated = false;
    public static List<Category> arrSubCategories;
    private static ListView lvCategories;
    /**
     * Both are reset to 1 in onCreate because static values would otherwise carry over from the
     * previous screen.
     */
    public static int pageNumber = 1;
    public static int pagesCount = 1;
    /**
     * Set by the scroll listener and cleared only by getCategories when the database returns a
     * non-null list.
     */
    private static boolean isLoading = false;
    /**
     * When true, getCategories scrolls the list back to its first row.
     */
    private static boolean pullTorefresh = true;
    private static AdapterStoreEventSubCategory adapter;
    private static TextView tvEmpty;
    private static TextView tvTitle;
    private View rootView;
    private String ccTitle;
    public static SwipeRefreshLayout mSwipeLayout;
    private LinearLayout llBack;
    private LinearLayout llShare;
    private LinearLayout toolbar;
    private LinearLayout fragment_mainLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_subcategory);
        // Assigned before any static method runs, since getCategories, the listeners and the back
        // button all go through this reference.
        activity = this;
        pageNumber = 1;
        pagesCount = 1;

        Intent intent = getIntent();
        catParentID = intent.getStringExtra("catid");
        title = intent.getStringExtra("title");

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        lvCategories = (ListView) findViewById(R.id.lvItems);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        tvTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvTitle.setText(title);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        fragment_mainLayout = (LinearLayout) findViewById(R.id.fragment_mainLayout);
        llShare.setVisibility(View.INVISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });


        // Runs before any data is loaded, so an empty token relaunches the app first.
        checkToken();



        arrSubCategories = new ArrayList<Category>();
        adapter = new AdapterStoreEventSubCategory(activity, arrSubCategories);
        lvCategories.setAdapter(adapter);

        // getCategories must come before getCount, because getCount sizes pagesCount from the list
        // getCategories has just loaded.
        getCategories();
        getCount();

        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        // SwipeRefreshLayout
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging to the first page and starts AsyncGetAppOffersCategory
                // with the "STORES_CATEGORY" key and the current language.
                pullTorefresh = true;
                pageNumber = 1;
                arrSubCategories = new ArrayList<Category>();
                BaseActivity.checkInternetConnection(new AsyncGetAppOffersCategory(activity, true, "STORES_CATEGORY", SystemController.getInstance(activity).getLanguageID()));
                // The spinner is stopped at once instead of waiting for the task to finish.
                mSwipeLayout.setRefreshing(false);
            }
        });

        lvCategories.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // With threshold 1 and 10 rows, loading is considered once the last visible
                // position reaches 9, the final row.
                int threshold = 1;
                int count = lvCategories.getCount();

                if (scrollState == SCROLL_STATE_IDLE) {
                    if (lvCategories.getLastVisiblePosition() >= count - threshold) {

                        if (!isLoading) {
                            isLoading = true;

                            // Fetches only when pageNumber has been moved past 1 and is still
                            // below pagesCount. For example, page 2 of 3 loads, but page 3 of 3
                            // does not.
                            if (pagesCount > 0 && pageNumber != 1 && pageNumber < pagesCount) {
                                pullTorefresh = false;
                                arrSubCategories = new ArrayList<Category>();

                                getCategories();
                            }
                        }
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        fragment_mainLayout.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
    }


    //=========================================================================================================================

    public static void getCategories() {

        // A null result leaves the views untouched, and isLoading is then not cleared.
        arrSubCategories = DBController2.getInstance().getSubCategory(Integer.valueOf(catParentID.trim()));

        if (arrSubCategories != null) {
                    if (pullTorefresh == true) {
                        lvCategories.setSelection(0);
                    }

                    adapter.notifyDataSetChanged();

                    isLoading = false;
                    // Zero children shows the empty label, exactly one skips this level, and more
                    // than one hides the label.
                    if (arrSubCategories.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else if (arrSubCategories.size() == 1) {

                        // The static activity fields of ActivityStoreEventCategory and
                        // ActivityStoreEventList are dereferenced here, so both screens must have
                        // been created first.
                        activity.finish();
                        ActivityStoreEventCategory.activity.finish();
                        ActivityStoreEventList.activity.finish();

                        try {
                            // Any exception from the pop, such as a missing "HOME" stack, is only
                            // logged, so navigation still goes ahead.
                            TabActivityMainHolder.mStacks.get("HOME").pop();
                        } catch (Exception e) {
                            Log.v("AsapterSubCRach", "");
                        }

                        ActivityStoreEventList.llSearchBar.setVisibility(View.VISIBLE);
                        ActivityStoreEventList.isCreated = false;
                        ActivityStoreEventList.isCategory = true;
                        // Stored as a ready-made query fragment, so an id of " 12 " becomes
                        // "&categoryId=12".
                        ActivityStoreEventList.catgoryID = "&categoryId=" + catParentID.trim();
                        ActivityStoreEventList.categoryName = title;

                        Intent myIntent = new Intent(activity, ActivityStoreEventList.class);
                        activity.startActivity(myIntent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        tvEmpty.setVisibility(View.INVISIBLE);
                    }
        }

    }

    //=========================================================================================================================

    public static void getCount() {

        // Calculate pagesCount
        pagesCount = (int) Math.ceil(arrSubCategories.size() / SharedData.itemsCountInsidePage) + 1;

    }

    /**
     * Goes through the back button's handler, so the system back key gets the same finish and
     * slide animation.
     */
    @Override
    public void onBackPressed() {
        llBack.performClick();
    }

    public void checkToken() {
        // An empty access token restarts the app from its launch intent, with CLEAR_TOP so the
        // activities above it are removed.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent i = context.getPackageManager()

                    .getLaunchIntentForPackage(context.getPackageName());

            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(i);
        }
    }
}
