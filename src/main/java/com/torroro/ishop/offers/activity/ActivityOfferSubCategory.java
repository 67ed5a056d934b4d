/*
 * Shows the subcategories of one offer category in a swipe-refreshable list, read from the local
 * database by the parent id passed in the launching intent. onCreate wires the views, resets the
 * paging counters, fills the list with getCategories and then derives pagesCount with getCount,
 * which reads the list getCategories just assigned. Most state is static, so the listeners and the
 * static methods share it without an instance, and the most recently created screen owns it. When
 * exactly one subcategory comes back, this screen and ActivityOfferCategory both close and the
 * offers fragment for the parent category opens instead.
 */
package com.torroro.ishop.offers.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.adapter.AdapterOffersSubCategory;
import com.torroro.ishop.offers.async.AsyncGetAppOffersCategory;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfferSubCategory extends BaseActivity {

    /**
     * Set to the current instance in onCreate so static code can finish this screen and build
     * views and dialogs on it.
     */
    public static Activity activity;
    /**
     * catParentID comes from the "catid" extra and is trimmed and parsed with Integer.valueOf in
     * getCategories, so a non-numeric value throws NumberFormatException; title fills the header
     * and is passed on to FragmentOffers.
     */
    public static String catParentID, title, ccNoItems;
    /**
     * Static, so the values outlive a closed screen; onCreate resets both to 1 for each launch.
     */
    public static int pageNumber = 1, pagesCount = 1;
    public static SwipeRefreshLayout mSwipeLayout;
    public static List<Category> arrSubCategories;
    public static boolean isCreated;
    private static ListView lvCategories;
    /**
     * pullTorefresh decides whether getCategories scrolls the list back to the top; isLoading
     * keeps the scroll listener from starting a second load while one is pending.
     */
    private static boolean pullTorefresh = true, isLoading;
    private static TextView tvEmpty, tvTitle;
    private static AdapterOffersSubCategory adapter;
    private LinearLayout fragment_mainLayout;
    private LinearLayout llBack, llShare;
    private View rootView;
    private String ccTitle;

    public ActivityOfferSubCategory() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_subcategory);

        activity = this;
        pageNumber = 1;
        pagesCount = 1;
        Intent intent = getIntent();
        // The parent id selects which subcategories the database lookup returns.
        catParentID = intent.getStringExtra("catid");

        title = intent.getStringExtra("title");

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        lvCategories = (ListView) findViewById(R.id.lvItems);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        tvTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace(
                "Aileron-Regular.otf"));

        tvTitle.setText(title);

        llBack = (LinearLayout) findViewById(R.id.llBack);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        fragment_mainLayout = (LinearLayout) findViewById(R.id.fragment_mainLayout);

        // to hide share notive btton
        llShare.setVisibility(View.INVISIBLE);

        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                activity.finish();

                // Called right after finish so the closing screen slides out to the right.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        });

        arrSubCategories = new ArrayList<Category>();

        // The adapter is handed this list instance.
        adapter = new AdapterOffersSubCategory(activity, arrSubCategories);
        lvCategories.setAdapter(adapter);

        // Order matters: getCount sizes the pages from the list that getCategories has just
        // stored.
        getCategories();
        getCount();

        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);

        // Setup refresh listener which triggers new data loading
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pullTorefresh = true;
                pageNumber = 1;
                arrSubCategories = new ArrayList<Category>();
                // The reload goes through BaseActivity's checkInternetConnection; the spinner is
                // hidden at once rather than when the load finishes.
                checkInternetConnection(new AsyncGetAppOffersCategory(activity, true, "STORES_CATEGORY", SystemController.getInstance(activity).getLanguageID()));

                // Stop the refreshing indicator
                mSwipeLayout.setRefreshing(false);
            }
        });

        lvCategories.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // total number of items in the list
                int itemLastIndex = lvCategories.getCount();
                // Fires only when scrolling has stopped with the last row visible; for example,
                // with 20 rows the last visible position must be at least 19.
                if ((scrollState == SCROLL_STATE_IDLE) && ((lvCategories.getLastVisiblePosition()) >= itemLastIndex - 1)
                        && !isLoading) {
                    // Stays true until getCategories gets a list back, since that is the only
                    // place it is cleared.
                    isLoading = true;
                    // A further page loads only when pagesCount is positive, pageNumber is not 1
                    // and pageNumber is still below pagesCount.
                    if (pagesCount > 0 && pageNumber != 1 && pageNumber < pagesCount) {
                        pullTorefresh = false;
                        arrSubCategories = new ArrayList<>();
                        getCategories();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

            }
        });

        // set colors----------------------------------------------------------------------
        LinearLayout llToolbar = (LinearLayout) findViewById(R.id.toolbar);
        llToolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        fragment_mainLayout.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

    }

    /**
     * Three outcomes by list size: none shows the empty message, exactly one skips this screen and
     * opens the offers list, and more hides the empty message.
     */
    public static void getCategories() {
        arrSubCategories = DBController2.getInstance().getSubCategory(Integer.valueOf(catParentID.trim()));

        // Nothing below runs when the lookup returns null.
        if (arrSubCategories != null) {
            if (pullTorefresh)
                lvCategories.setSelection(0);
            adapter.notifyDataSetChanged();
            isLoading = false;

            if (arrSubCategories.size() == 0) {
                // store list empty
                tvEmpty.setVisibility(View.VISIBLE);

            } else if (arrSubCategories.size() == 1) {
                // Both screens close, so ActivityOfferCategory.activity must already be set by
                // that screen.
                activity.finish();
                ActivityOfferCategory.activity.finish();

                TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                // These static flags are set before the fragment is built so it opens in category
                // mode with customer id 0.
                FragmentOffers.isCreated = false;
                FragmentOffers.isCategory = true;
                FragmentOffers.isHome = false;
                FragmentOffers.customerId = 0;
                FragmentOffers mFragmentOffers = new FragmentOffers(catParentID , title);
                // The offers fragment is pushed under the "OFFERS" tag, with the parent id and
                // title taken from this screen.
                TabController.getInstance().enterNextFragment(mFragmentOffers, "OFFERS");

            } else
                tvEmpty.setVisibility(View.INVISIBLE);
        }
    }

    public static void getCount() {
        // Math.ceil of size over items per page, plus one; an empty list gives 1.
        pagesCount = (int) Math.ceil(arrSubCategories.size() / SharedData.itemsCountInsidePage);
        pagesCount = pagesCount + 1;
    }

    public void onBackPressed() {
        // Back goes through the header button so it gets the same slide animation.
        llBack.performClick();
    }

}
