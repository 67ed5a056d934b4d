/*
 * Shows the booking history as tabbed pages from HistoryTabsAdapter, with the history type taken
 * from the launching intent and the theme color on the toolbar and the selected tab. onCreate
 * builds the pager and tabs and starts on page index 3. initTabs then replaces each tab with a
 * custom text view in a posted runnable. A page change listener recolors those custom views, and
 * retry sends UPDATE_MY_RESERVATION.
 */
package com.torroro.ishop.newbooking.history;

import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.google.android.material.tabs.TabLayout;

public class BookingHistoryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    private String phoneNumber;

    private HistoryTabsAdapter adapter;

    /**
     * Lets only the first initTabs run highlight tab 3, since the custom views it colors do not
     * exist yet when setCurrentItem(3) first selects that page.
     */
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_history);
        ButterKnife.bind(this);


        // Set toolbar title and show on screen
        toolbar.setTitle(DBController2.getInstance().getTranslation("historyBooking"));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);


        // The launching intent must carry extras, or getExtras returns null and this throws;
        // historyType is handed to the adapter.
        adapter = new HistoryTabsAdapter(getSupportFragmentManager(), this, null, null, null, getIntent().getExtras().getString("historyType"));
        pager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        pager.setOffscreenPageLimit(3);
        tabs.setupWithViewPager(pager);
        initTabs();

        // Without internet only a notice without retry is shown; the pages are still set up.
        if (!SystemController.getInstance(this).isInternetAvailable(this)) {
            showNoInternetConnectionWithoutRetry();
        }


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All custom tab views go back to transparent with black text, then the selected
                // one gets the theme color and white text; tabs with no custom view yet are
                // skipped.
                for (int j = 0; j < pager.getAdapter().getCount(); j++) {
                    TabLayout.Tab tab = tabs.getTabAt(j);
                    if (tab != null) {
                        View tabView = tab.getCustomView();
                        if (tabView != null) {
                            tabView.setBackgroundColor(Color.TRANSPARENT);
                            ((TextView) tabView.findViewById(R.id.txt)).setTextColor(Color.BLACK);
                        }
                    }
                }

                TabLayout.Tab tab = tabs.getTabAt(position);
                if (tab != null) {
                    View tabView = tab.getCustomView();
                    if (tabView != null) {
                        tabView.setBackgroundColor(SystemController.getInstance(getBaseContext()).COLOR_THEME);
                        ((TextView) tabView.findViewById(R.id.txt)).setTextColor(Color.WHITE);

                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Set after the listener is added, so onPageSelected runs now, but the custom tab views
        // are still missing at that point; the block posted by initTabs colors tab 3 instead.
        pager.setCurrentItem(3);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // handle up button click here
            onBackPressed();
        }
        // super still runs for the home item after onBackPressed.
        return super.onOptionsItemSelected(item);
    }

    public void initTabs() {
        // Posted so it runs after setupWithViewPager has made the tabs from the adapter's page
        // titles.
        tabs.post(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                    View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.tabs_txt_view, tabs, false);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    ((TextView) view.findViewById(R.id.txt)).setText(pager.getAdapter().getPageTitle(i));
                    TabLayout.Tab tab = tabs.getTabAt(i);
                    if (tab != null)
                        tab.setCustomView(view);
                }

                if (isFirst) {
                    isFirst = false;
                    TabLayout.Tab tab = tabs.getTabAt(3);
                    if (tab != null) {
                        View tabView = tab.getCustomView();
                        if (tabView != null) {
                            tabView.setBackgroundColor(SystemController.getInstance(getBaseContext()).COLOR_THEME);
                            ((TextView) tabView.findViewById(R.id.txt)).setTextColor(Color.WHITE);

                        }
                    }

                }
            }
        });

    }

    @Override
    protected void onRetryClicked() {
        super.onRetryClicked();
        // The pages shown reload (adapter.getItem would make new, unattached pages).
        sendBroadcast(new Intent("UPDATE_MY_RESERVATION"));
    }
}
