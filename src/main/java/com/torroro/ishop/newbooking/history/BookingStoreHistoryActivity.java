/*
 * Hosts a tabbed pager of reservation history for either the user's own bookings or one store's,
 * chosen by the "historyType" extra. For "myBooking" the app bar is collapsed and its behavior
 * disabled; otherwise the store's ids, logo, cover, phone and points come from the intent and fill
 * the header. Both modes then set up the toolbar, a HistoryTabsAdapter built from those values,
 * custom tab views and a page listener that recolors the selected tab, opening on index 3. The
 * call action appears only in store mode, and a retry sends the broadcast that the list fragments
 * reload on.
 */
package com.torroro.ishop.newbooking.history;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.newbooking.DisableAppBarLayoutBehavior;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookingStoreHistoryActivity extends BaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.store_logo)
    CircleImageView storeLogo;
    @BindView(R.id.store_cover)
    AppCompatImageView storeCover;
    @BindView(R.id.tvPoints)
    AppCompatTextView tvPoints;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.cvPoints)
    CardView cvPoints;
    /**
     * In "myBooking" mode these stay null and are passed to the adapter as null; a null
     * phoneNumber leaves the call action disabled.
     */
    private String branchId, customerId, logo, historyType, phoneNumber;
    /**
     * Lets initTabs highlight tab 3 itself only on its first run.
     */
    private boolean isFirst = true;
    private HistoryTabsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_store_booking_history);
        ButterKnife.bind(this);

        String cover;
        int storePoints;
        // getExtras must be non-null; the other extras are read only in store mode.
        historyType = getIntent().getExtras().getString("historyType");
        if (historyType != null && historyType.equals("myBooking")) {
            // Collapsed without animation, then, when the layout params carry a behavior, it is
            // cast to DisableAppBarLayoutBehavior and turned off with setEnabled(false).
            appBar.setExpanded(false, false);
            if (appBar.getLayoutParams() != null) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                if (layoutParams != null)
                    if (layoutParams.getBehavior() != null) {
                        DisableAppBarLayoutBehavior behavior = (DisableAppBarLayoutBehavior) layoutParams.getBehavior();
                        if (behavior != null)
                            behavior.setEnabled(false);
                    }
            }

        } else {
            branchId = getIntent().getExtras().getString("branchId");
            customerId = getIntent().getExtras().getString("customerId");
            logo = getIntent().getExtras().getString("logo");
            String title = getIntent().getExtras().getString("customerName");
            phoneNumber = getIntent().getExtras().getString("phoneNumber");
            cover = getIntent().getExtras().getString("cover");
            storePoints = getIntent().getExtras().getInt("storePoints");
            // The points card is hidden for -1 or 0 and otherwise shows the number, e.g. 150 shows
            // "150".
            if (storePoints == -1 | storePoints == 0)
                cvPoints.setVisibility(View.GONE);
            else {
                cvPoints.setVisibility(View.VISIBLE);
                tvPoints.setText(String.valueOf(storePoints));
            }

            // Picasso loads logo and cover asynchronously into the header images.
            Picasso.with(this).load(logo).into(storeLogo);
            Picasso.with(this).load(cover).into(storeCover);
        }
        toolbarLayout.setContentScrimColor(SystemController.getInstance(this).COLOR_THEME);
        toolbar.setTitle(DBController2.getInstance().getTranslation("historyBooking"));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Built after the extras are read, so each tab gets the same branch, customer, logo and
        // history type.
        adapter = new HistoryTabsAdapter(getSupportFragmentManager(), this, branchId, customerId, logo, historyType);
        pager.setAdapter(adapter);
        // Keeps three pages on each side of the current one alive as the user switches tabs.
        pager.setOffscreenPageLimit(3);
        // setupWithViewPager creates the tabs from the adapter's titles; initTabs must follow it
        // so there are tabs to give custom views.
        tabs.setupWithViewPager(pager);
        initTabs();


        // Only shows the no-retry notice; the tabs are still built.
        if (!SystemController.getInstance(this).isInternetAvailable(this)) {
            showNoInternetConnectionWithoutRetry();
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every custom tab is reset to transparent with black text before the selected one
                // gets the theme color and white text; tabs whose custom view is not set yet are
                // skipped.
                int count = pager.getAdapter().getCount();
                for (int index = 0; index < count; index++) {
                    TabLayout.Tab tab = tabs.getTabAt(index);
                    if (tab != null) {
                        View view = tab.getCustomView();
                        if (view != null) {
                            view.setBackgroundColor(Color.TRANSPARENT);
                            ((TextView) (view.findViewById(R.id.txt))).setTextColor(Color.BLACK);
                        }
                    }
                }

                TabLayout.Tab tab = tabs.getTabAt(position);
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        view.setBackgroundColor(SystemController.getInstance(getBaseContext()).COLOR_THEME);
                        ((TextView) (view.findViewById(R.id.txt))).setTextColor(Color.WHITE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs before the block posted by initTabs, so the listener finds no custom views
        // yet; the isFirst branch in initTabs highlights index 3 to cover that.
        pager.setCurrentItem(3);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.restaurant_menu, menu);
        MenuItem call = menu.findItem(R.id.action_call);
        // Enabled only for a non-empty phone number.
        call.setEnabled(phoneNumber != null && phoneNumber.length() > 0);
        menu.findItem(R.id.action_call).setTitle(DBController2.getInstance().getTranslation("call"));
        // Shown for every history type except "myBooking", including a null one.
        menu.findItem(R.id.action_call).setVisible(historyType == null || !historyType.equals("myBooking"));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_call:
                SystemController.getInstance(this).callDialer(phoneNumber);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // With "isHome" set, back opens TabActivityMainHolder with "isReOpen" and finishes this
        // screen instead of the default back step.
        if (getIntent().getBooleanExtra("isHome", false)) {
            Intent intent = new Intent(context, TabActivityMainHolder.class);
            intent.putExtra("isReOpen", true);
            startActivity(intent);
            finish();

        } else
            super.onBackPressed();
    }


    public void initTabs() {
        // Posting defers the custom views until after the current UI work, once setupWithViewPager
        // has created the tabs.
        tabs.post(new Runnable() {
            @Override
            public void run() {

                for (int count = 0; count < pager.getAdapter().getCount(); count++) {
                    // Inflated with tabs only for layout params; setCustomView attaches it to its
                    // tab.
                    View tabLayout = LayoutInflater.from(getBaseContext()).inflate(R.layout.tabs_txt_view,
                            tabs, false);
                    tabLayout.setBackgroundColor(Color.TRANSPARENT);
                    final TextView tv = (TextView) tabLayout.findViewById(R.id.txt);
                    tv.setText((pager.getAdapter().getPageTitle(count)));
                    TabLayout.Tab tab = tabs.getTabAt(count);
                    if (tab != null)
                        tab.setCustomView(tabLayout);

                }

                if (isFirst) {
                    isFirst = false;
                    TabLayout.Tab tab = tabs.getTabAt(3);
                    if (tab != null) {
                        View view = tab.getCustomView();
                        if (view != null) {
                            view.setBackgroundColor(SystemController.getInstance(getBaseContext()).COLOR_THEME);
                            ((TextView) (view.findViewById(R.id.txt))).setTextColor(Color.WHITE);
                        }
                    }
                }
            }
        });

    }


    @Override
    protected void onRetryClicked() {
        // The action string must match the filter registered in
        // BookingHistoryFragment.onCreateView, where each receiver resets to page one and reloads.
        super.onRetryClicked();
        // The pages shown reload (adapter.getItem would make new, unattached pages).
        sendBroadcast(new Intent("UPDATE_MY_RESERVATION"));

    }

}
