/*
 * Shows the subcategories of the parent whose id is held in the static catParentID, read from the
 * local database, with pull-to-refresh and a scroll listener. The views, adapter, activity and
 * list are all static, so getCategories and getCount need no instance and act on whatever the
 * latest onCreateView built. onCreateView resets the paging counters, makes a fresh list and
 * adapter, loads once and then derives pagesCount. onViewCreated sets isCreated, which onResume
 * requires before it sets the translated title and empty text.
 */
package com.torroro.ishop.home.stores.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.AdapterStoresOffersSubCategory;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.async.AsyncGetAppOffersCategory;

import java.util.ArrayList;
import java.util.List;

public class FragmentStoresOffersSubCategory extends BaseFragment {

    /**
     * Static, so it keeps the activity of the most recently built instance until another
     * onCreateView replaces it.
     */
    private static Activity activity;

    private static ListView lvCategories;
    private static TextView tvEmpty;
    private static boolean isLoading;
    public static int pageNumber = 1;
    public static int pagesCount = 1;
    private static AdapterStoresOffersSubCategory adapter;
    public static SwipeRefreshLayout mSwipeLayout;
    private static boolean pullTorefresh = true;
    /**
     * Reassigned by getCategories and by both listeners, so after a load it may no longer be the
     * list the adapter was created with.
     */
    public static List<Category> arrSubCategories;
    public static String catParentID;
    private String ccTitle;
    private String ccNoItems;
    public static boolean isCreated;

    private View rootView;


    public FragmentStoresOffersSubCategory() {
    }

    public FragmentStoresOffersSubCategory(String catParentID) {
        // Writes the shared static id, so building one instance changes the parent for all; the
        // no-arg constructor leaves the last id in place.
        FragmentStoresOffersSubCategory.catParentID = catParentID;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isCreated == false || rootView == null) {
            // Inflate the layout for this fragment
            activity = getActivity();
            pageNumber = 1;
            pagesCount = 1;
            rootView = inflater.inflate(R.layout.fragment_subcategory, container, false);
            mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
            lvCategories = (ListView) rootView.findViewById(R.id.lvItems);
            tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
            // A fresh list each time the views are built; this object is the one the adapter below
            // receives.
            arrSubCategories = new ArrayList<Category>();
            adapter = new AdapterStoresOffersSubCategory(activity, arrSubCategories);

            lvCategories.setAdapter(adapter);
            // Loading before getCount makes pagesCount reflect the loaded subcategories, the
            // reverse of the order used in FragmentStoresOffersCategory.
            getCategories();
            getCount();
            mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pullTorefresh = true;
                    pageNumber = 1;
                    // The refresh swaps in a new empty list and stops the spinner at once without
                    // notifying the adapter; the reload is left to the AsyncGetAppOffersCategory
                    // task with the "STORES_CATEGORY" key.
                    arrSubCategories = new ArrayList<Category>();
                    mSwipeLayout.setRefreshing(false);
                    checkInternetConnection(new AsyncGetAppOffersCategory(activity, true, "STORES_CATEGORY", SystemController.getInstance(activity).getLanguageID()));

                }
            });
            lvCategories.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    int threshold = 1;
                    int count = lvCategories.getCount();

                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (lvCategories.getLastVisiblePosition() >= count
                                - threshold) {
                            if (isLoading == false) {
                                if (pagesCount > 0) {
                                    // No code in this class increments pageNumber, so this branch
                                    // runs only if something outside sets it above 1 and below
                                    // pagesCount.
                                    if (pageNumber != 1) {
                                        if (pageNumber < pagesCount) {
                                            isLoading = true;
                                            pullTorefresh = false;
                                            arrSubCategories = new ArrayList<Category>();
                                            getCategories();

                                        }
                                    }

                                }
                            }
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // nothing-do
                }
            });

            rootView.setBackgroundColor(Color.WHITE);
        } else {
            // A view can have only one parent, so the kept rootView is removed from its old
            // container before it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);

        }
        SystemController.getInstance(activity).gtmPush(activity, "SubCategory from offers");

        rootView.findViewById(R.id.fragment_mainLayout).setBackgroundColor(SystemController.getInstance(getActivity()).BACKGROUND_COLOR);
        // Both the main layout and the toolbar get BACKGROUND_COLOR here.
        rootView.findViewById(R.id.toolbar).setBackgroundColor(SystemController.getInstance(getActivity()).BACKGROUND_COLOR);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isCreated is static and is set by onViewCreated of any instance; once it is true,
        // tvEmpty and the shared title view are filled from database translations.
        if (isCreated == true) {
            ccTitle = DBController2.getInstance().getTranslation("subCategory");
            ccNoItems = DBController2.getInstance().getTranslation("noItems");
            tvEmpty.setText(ccNoItems);
            TabActivityMainHolder.tvTitle.setText(ccTitle);
        }
    }


    public static void getCategories() {
        // The id is trimmed before parsing, so " 12 " gives 12; Integer.valueOf throws
        // NumberFormatException if what remains is not a decimal integer.
        arrSubCategories = DBController2.getInstance().getSubCategory(Integer.valueOf(catParentID.trim()));
        // The database result replaces the static reference rather than filling the list passed to
        // the adapter; an empty result skips the rest, leaving isLoading and tvEmpty unchanged.
        if (arrSubCategories.isEmpty() == false) {
            if (arrSubCategories != null) {
                if (arrSubCategories.size() > 0) {
                    if (pullTorefresh) {
                        lvCategories.setSelection(0);
                    }
                    adapter.notifyDataSetChanged();
                    isLoading = false;

                    if (arrSubCategories.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }
    }

    public static void getCount() {
        // With an empty list and a positive page size, the quotient is 0 and pagesCount becomes 1.
        pagesCount = (int) Math.ceil(arrSubCategories.size() / SharedData.itemsCountInsidePage) + 1;
    }
}
