/*
 * Shows the parent categories stored in the local database in a grid, with pull-to-refresh and a
 * scroll listener that reloads when the last cell is reached. onCreateView builds the views once
 * per instance and wires the listeners. getCategories refills the static list that the adapter
 * holds and advances pageNumber, while getCount derives pagesCount from that list's size. The
 * list, counters and flags are static, so they are shared with every other instance and with
 * outside code, and a new instance starts from whatever an earlier one left. onViewCreated must
 * run before onResume will set the localized title and empty text.
 */
package com.torroro.ishop.home.stores.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.AdapterStoresOffersCategory;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.async.AsyncGetAppOffersCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists parent categories read from the local database. The list and paging counters are static,
 * so every instance shares them; the views and adapter are the instance's, and isCreated decides
 * whether its saved rootView is reused.
 */
public class FragmentStoresOffersCategory extends BaseFragment {
    private LinearLayout toolbar;
    private LinearLayout fragment_mainLayout;

    public FragmentStoresOffersCategory() {
        // Required empty public constructor
    }


    public Activity activity;

    private GridView lvItems;
    private TextView tvEmpty;
    /**
     * Set while a scroll-triggered reload runs; only getCategories clears it, and only when the
     * database returns rows.
     */
    private static boolean isLoading;
    public static int pageNumber = 1;
    public static int pagesCount = 1;
    private ListAdapter adapter;
    public SwipeRefreshLayout mSwipeLayout;
    /**
     * While true, getCategories jumps the grid back to the first cell; a scroll-triggered reload
     * sets it false so the position is kept.
     */
    private static boolean pullTorefresh = true;
    public static List<Category> arrParentCategories = new ArrayList<Category>();
    private String ccTitle;
    private String ccNoItems;
    private LinearLayout llAll;
    /**
     * Set only by onViewCreated and never reset to false in this class, so after any instance's
     * first view every onResume fills the translated texts.
     */
    public static boolean isCreated;


    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        // Views and listeners are built only on the first pass; once onViewCreated has set
        // isCreated, later calls on an instance that still holds rootView reuse it.
        if (isCreated == false || rootView == null) {
            // Inflate the layout for this fragment
            activity = getActivity();
            // Paging restarts only when the views are rebuilt; the reuse branch keeps the counters
            // as they were.
            pageNumber = 1;
            pagesCount = 1;
            rootView = inflater.inflate(R.layout.fragment_category, container, false);
            mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
            lvItems = (GridView) rootView.findViewById(R.id.lvItems);
            tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
            // The adapter receives the shared static list itself, so getCategories fills that same
            // object in place and notifyDataSetChanged is enough to redraw.
            adapter = new AdapterStoresOffersCategory(activity, arrParentCategories, THEME_COLOR);

            lvItems.setAdapter(adapter);
            // getCount runs before getCategories, so pagesCount comes from whatever the shared
            // list held before this load, for example 1 when it is empty.
            getCount();
            getCategories();
            mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pageNumber = 1;
                    // Clearing and notifying first empties the grid at once; the spinner is
                    // stopped straight away rather than when data arrives, and the reload is left
                    // to the AsyncGetAppOffersCategory task handed to checkInternetConnection.
                    arrParentCategories.clear();
                    ((BaseAdapter) adapter).notifyDataSetChanged();
                    pullTorefresh = true;
                    mSwipeLayout.setRefreshing(false);
                    FragmentStoresOffersCategory.checkInternetConnection(new AsyncGetAppOffersCategory(activity, true, "CATEGORY", SystemController.getInstance(activity).getLanguageID()));
                }
            });
            lvItems.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // With threshold 1 a reload fires only when the last cell is visible: for 20
                    // cells, count is 20 and the last visible position must be at least 19.
                    int threshold = 1;
                    int count = lvItems.getCount();

                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (lvItems.getLastVisiblePosition() >= count
                                - threshold) {
                            if (isLoading == false) {
                                if (pagesCount > 0) {
                                    // pageNumber becomes 2 only after a non-empty load, so no
                                    // reload runs before that; pageNumber < pagesCount then caps
                                    // the reloads, and a pagesCount of 1 never passes.
                                    if (pageNumber != 1) {
                                        if (pageNumber < pagesCount) {
                                            isLoading = true;
                                            pullTorefresh = false;
                                            arrParentCategories.clear();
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
            // A view can have only one parent, so the kept rootView is detached from its old
            // container before it is returned to be added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);

        }

        // Runs on every onCreateView, including the reuse branch, where it uses the activity saved
        // on the first pass; the color lines below ask getActivity afresh.
        SystemController.getInstance(activity).gtmPush(activity, "Category from offers");
        fragment_mainLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mainLayout);
        toolbar = (LinearLayout) rootView.findViewById(R.id.toolbar);
        fragment_mainLayout.setBackgroundColor(SystemController.getInstance(getActivity()).BACKGROUND_COLOR);
        toolbar.setBackgroundColor(SystemController.getInstance(getActivity()).COLOR_THEME);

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
        // Fills the shared title view in TabActivityMainHolder and the empty text from database
        // translations.
        if (isCreated == true) {
            ccTitle = DBController2.getInstance().getTranslation("categories");
            ccNoItems = DBController2.getInstance().getTranslation("noItems");
            DBController2.getInstance().getTranslation("all");
            TabActivityMainHolder.tvTitle.setText(ccTitle);
            tvEmpty.setText(ccNoItems);
        }

    }

    @Override
    public boolean onBackPressed() {
        // Clears the isCategory flag on FragmentStoresOffers before the base class handles the
        // back press.
        FragmentStoresOffers.isCategory = false;
        return super.onBackPressed();
    }

    public void getCategories() {
        // The database result is copied into the list object the adapter was built with.
        List<Category> loaded = DBController2.getInstance().getAllParentCategory();
        arrParentCategories.clear();
        arrParentCategories.addAll(loaded);
        // On an empty result nothing below runs: isLoading keeps its value, pageNumber is not
        // advanced and tvEmpty is left as it was.
        if (arrParentCategories.isEmpty() == false) {
            if (pullTorefresh) {
                lvItems.setSelection(0);
            }
            ((BaseAdapter) adapter).notifyDataSetChanged();
            isLoading = false;
            // Each non-empty load advances pageNumber by one; the scroll listener compares it with
            // pagesCount.
            pageNumber++;

            if (arrParentCategories.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.INVISIBLE);
            }
        }

    }

    public void getCount() {
        // The quotient is rounded up and one is added; with an empty list and a positive page size
        // the quotient is 0, so pagesCount becomes 1.
        pagesCount = (int) Math.ceil(arrParentCategories.size() / SharedData.itemsCountInsidePage) + 1;
    }
}
