/*
 * Hosts the loyalty tabs: a ViewPager filled by LoyaltyTabsAdapter and linked to a TabLayout. Each
 * tab gets a custom text view, and the selected tab is drawn in the theme color with white text.
 * Next to the pager sits a stores overlay whose views are exposed through public static fields,
 * and location is filled on each onCreate from SystemLocationManager. Toolbar taps, overlay taps,
 * page changes and back presses all hide that overlay; back only leaves the screen once the
 * overlay is gone. onDestroy clears the static views when they belong to this instance.
 */
package com.torroro.ishop.newLoyalty.activitys;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.adapters.LoyaltyTabsAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class LoyaltyTabActivity extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * These static fields are reassigned in each onCreate, so they point at the views of the most
     * recently created instance; onDestroy of that instance drops the views.
     */
    public static Location location;

    public static CardView storesLoyaltyCardview;
    public static RecyclerView recycler_view_loyalty_stores;
    public static ProgressBar progressBarStoresLoyalty;
    public static TextView tvIsEmptyStoresLoyalty;
    public static ImageView closeStoresLayout;
    public static RelativeLayout relativeLayout_loyalty_tab;

    /**
     * Lets initTabs highlight the first tab only on its first run; later highlighting is left to
     * the page-change listener.
     */
    private boolean isFirst = true;

    private LoyaltyTabsAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_tab);
        // Binding must come before the toolbar and pager calls below, which would otherwise meet
        // null fields.
        ButterKnife.bind(this);
        toolbar.setTitle(DBController2.getInstance().getTranslation("myVoucher"));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the toolbar hides the stores overlay.
                relativeLayout_loyalty_tab.setVisibility(View.GONE);
            }
        });
        // Replaced on every create with the current or default location.
        location = new SystemLocationManager(LoyaltyTabActivity.this).getLocationOrDefault();
        storesLoyaltyCardview = findViewById(R.id.storesLoyaltyCardview);
        recycler_view_loyalty_stores = findViewById(R.id.recycler_view_loyalty_stores);
        tvIsEmptyStoresLoyalty = findViewById(R.id.tvIsEmptyStoresLoyalty);
        progressBarStoresLoyalty = findViewById(R.id.progressBarStoresLoyalty);
        relativeLayout_loyalty_tab = findViewById(R.id.relativeLayout_loyalty_tab);
        closeStoresLayout = findViewById(R.id.closeStoresLayout);
        // The close icon is tinted with the theme color; its click goes through onBackPressed,
        // which hides the overlay if it is visible and otherwise leaves the screen.
        closeStoresLayout.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        closeStoresLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tapping the overlay itself hides it.
        relativeLayout_loyalty_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { relativeLayout_loyalty_tab.setVisibility(View.GONE);
            }
        });

        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        appBarLayout.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        adapter = new LoyaltyTabsAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild them.
        pager.setOffscreenPageLimit(2);
        // Creates one tab per adapter page, which initTabs and the page listener rely on when they
        // fetch tabs by index.
        tabs.setupWithViewPager(pager);

        // Runs after setupWithViewPager so the tabs already exist when its posted code looks them
        // up.
        initTabs();
        if (!SystemController.getInstance(this).isInternetAvailable(this)) {
            // Only informs the user; the tabs and pager are still set up as usual.
            showNoInternetConnectionWithoutRetry();
        }

        // Highlight the custom view of the selected tab
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change closes the stores overlay.
                relativeLayout_loyalty_tab.setVisibility(View.GONE);
                // Resets every tab's custom view to transparent with black text and then
                // highlights only the selected one, so a single tab stays colored; tabs without a
                // custom view yet are skipped.
                for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                    TabLayout.Tab tab = tabs.getTabAt(i);
                    if (tab != null) {
                        View customView = tab.getCustomView();
                        if (customView != null) {
                            customView.setBackgroundColor(Color.TRANSPARENT);
                            TextView textView = customView.findViewById(R.id.txt);
                            textView.setTextColor(Color.BLACK);
                        }
                    }
                }
                TabLayout.Tab tab = tabs.getTabAt(position);
                if (tab != null) {
                    relativeLayout_loyalty_tab.setVisibility(View.GONE);
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        customView.setBackgroundColor(SystemController.getInstance(getBaseContext()).COLOR_THEME);
                        TextView textView = customView.findViewById(R.id.txt);
                        textView.setTextColor(Color.WHITE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pager.setCurrentItem(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home arrow goes back, but every item still reaches the base class.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void initTabs() {

        // Posting runs this later on the main thread, after onCreate returns, so the tabs created
        // by setupWithViewPager are in place.
        tabs.post(() -> {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                // Each tab gets its own view inflated from tabs_txt_view with the adapter's page
                // title; inflating without attaching leaves the adding to setCustomView.
                View tab = LayoutInflater.from(getBaseContext()).inflate(R.layout.tabs_txt_view, tabs, false);
                tab.setBackgroundColor(Color.TRANSPARENT);
                TextView textView = tab.findViewById(R.id.txt);

                textView.setText(pager.getAdapter().getPageTitle(i));
                TabLayout.Tab tabAt = tabs.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(tab);
                }
            }

            // Only the first run highlights tab 0, matching the page chosen by setCurrentItem(0)
            // in onCreate.
            if (isFirst) {
                isFirst = false;
                TabLayout.Tab tabOne = tabs.getTabAt(0);
                if (tabOne != null) {
                    View customView = tabOne.getCustomView();
                    if (customView != null) {
                        customView.setBackgroundColor(SystemController.getInstance(getBaseContext()).COLOR_THEME);
                        TextView textView = customView.findViewById(R.id.txt);
                        textView.setTextColor(Color.WHITE);
                    }
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // A visible overlay takes the first back press; only the next one reaches the base class.
        if(relativeLayout_loyalty_tab.getVisibility() == View.VISIBLE){
            relativeLayout_loyalty_tab.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drop the static view references only if they still belong to this instance.
        if (storesLoyaltyCardview != null && storesLoyaltyCardview == findViewById(R.id.storesLoyaltyCardview)) {
            storesLoyaltyCardview = null;
            recycler_view_loyalty_stores = null;
            progressBarStoresLoyalty = null;
            tvIsEmptyStoresLoyalty = null;
            closeStoresLayout = null;
            relativeLayout_loyalty_tab = null;
        }
        // The base class runs after the statics are cleared; location keeps its last value.
        super.onDestroy();
    }
}
