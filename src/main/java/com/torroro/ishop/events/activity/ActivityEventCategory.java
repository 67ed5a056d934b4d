/*
 * Shows the parent categories from the local database in a grid, with pull-to-refresh and a close
 * button. onCreate wires the views and builds the adapter, then calls getCategories and getCount
 * in that order, because getCount reads the list that getCategories assigns. The views, the list
 * and the paging counters are static, so the static getCategories can update them without an
 * instance. The activity itself is kept in a static field, which ActivityEventSubCategory uses to
 * close this screen. Resuming the screen clears FragmentEvents.eventFlag.
 */
package com.torroro.ishop.events.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.events.adapter.AdapterEventsCategory;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.async.AsyncGetAppOffersCategory;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class ActivityEventCategory extends BaseActivity {

    private View rootView;
    private LinearLayout fragment_mainLayout;
    /**
     * Static so that the static getCategories can move the grid back to its first row after a
     * refresh.
     */
    private static GridView lvItems;
    public static SwipeRefreshLayout mSwipeLayout;
    public static List<Category> arrCategories;

    /**
     * Next page to request; it is reset to 1 in onCreate and on refresh, and advanced by
     * getCategories after each non-empty query.
     */
    public static int pageNumber = 1;
    public static int pagesCount = 1;
    public static boolean isCreated;
    private static ListAdapter adapter;
    private static TextView tvEmpty;
    private static boolean isLoading;
    private static boolean pullTorefresh = true;
    /**
     * Set in onCreate; the close listener and ActivityEventSubCategory use it to finish this
     * screen.
     */
    public static Activity activity;
    private LinearLayout toolbar;
    private static TextView tvLokingFor;
    private GoogleApiClient client;


    /*
    * Keys
    * */

    private String ccTitle;
    private String ccNoItems;
    private String ccLookingFor;
    private LinearLayout llClose;

    /*
    * Override Methods
    * */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category);

        activity = this;

        // The counters are static and outlive earlier instances, so each new screen starts again
        // from page 1.
        pageNumber = 1;
        pagesCount = 1;

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        lvItems = (GridView) findViewById(R.id.lvItems);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        llClose = (LinearLayout) findViewById(R.id.llClose);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);

        fragment_mainLayout = (LinearLayout) findViewById(R.id.fragment_mainLayout);
        tvLokingFor = (TextView) findViewById(R.id.tvLokingFor);
        tvLokingFor.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
        ccLookingFor = DBController2.getInstance().getTranslation("lookingOffer");
        tvLokingFor.setText(ccLookingFor);


        arrCategories = new ArrayList<>();

        adapter = new AdapterEventsCategory(activity, arrCategories, THEME_COLOR);
        lvItems.setAdapter(adapter);
        // getCount must follow getCategories, because it sizes the page count from the list that
        // call has just loaded.
        getCategories();
        getCount();

        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        checkToken();

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 with pullTorefresh set, so a following
                // getCategories scrolls the grid to its top; the data is requested through the
                // CATEGORY task, not read straight from the database.
                pageNumber = 1;
                arrCategories = new ArrayList<>();
                pullTorefresh = true;
                checkInternetConnection(new AsyncGetAppOffersCategory(activity, true, "CATEGORY", SystemController.getInstance(activity).getLanguageID()));
                // The spinner is hidden right after the task is handed to checkInternetConnection,
                // without waiting for its result.
                mSwipeLayout.setRefreshing(false);
            }
        });

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        fragment_mainLayout.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

    }



    /*
    * Public Methods
    * */

    public static void getCategories() {



        // pageNumber advances, and the adapter is notified, only when the query returns rows; an
        // empty result shows tvEmpty.
        arrCategories = DBController2.getInstance().getAllParentCategory();
        if (!arrCategories.isEmpty()) {
            if (pullTorefresh) {
                // When pullTorefresh is false, the grid keeps its current scroll position.
                lvItems.setSelection(0);
            }
            ((BaseAdapter) adapter).notifyDataSetChanged();
            isLoading = false;
            pageNumber += 1;
            if (arrCategories.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.INVISIBLE);

            }
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    public static void getCount() {
        // The page count is the list size divided by SharedData.itemsCountInsidePage, plus one, so
        // an empty list still gives 1 when the page size is non-zero.
        pagesCount = (int) Math.ceil(arrCategories.size() / SharedData.itemsCountInsidePage) + 1;
    }

    public void checkToken() {
        // An empty access token relaunches the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent i = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time this screen returns to the foreground, the shared FragmentEvents.eventFlag is
        // cleared.
        FragmentEvents.eventFlag = false;
    }

}
