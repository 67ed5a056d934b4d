/*
 * Shows a tabbed reservation-history screen for one branch and customer. The toolbar title comes
 * from a translation key, and a TabsAdapter built from the launching intent's extras supplies the
 * pages of a ViewPager linked to a TabLayout. The title key and the adapter variant come from two
 * overridable methods, so a subclass can reuse the screen for another kind of history by returning
 * other strings. During creation, an empty access token causes the app's launch intent to be
 * started.
 */
package com.torroro.ishop.booking.restaurants.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.booking.adapters.TabsAdapter;
import com.google.android.material.tabs.TabLayout;

public class MyRReservationActivity extends BaseActivity {

    private Toolbar toolbar;
    private TabLayout tabs;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation);
        // Must run before the toolbar, tabs and pager are used below, or those fields are still
        // null.
        initViews();

        // This does not finish the activity, so the rest of onCreate still runs after a restart is
        // requested.
        checkToken();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(DBController2.getInstance().getTranslation(historyTitleKey()));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // getExtras() returns null when the intent carries no extras, which makes these calls
        // throw. A missing key only passes null on to the adapter.
        String branchId = getIntent().getExtras().getString("branch_id");
        String customerId = getIntent().getExtras().getString("customer_id");
        String logo = getIntent().getExtras().getString("logo");
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(), this, branchId, customerId, logo, variant());
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        
        // Use SystemController for theme colors
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        tabs.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
    }

    /** The translation key of the screen's title. */
    protected String historyTitleKey() {
        return "historyRestaurant";
    }

    /** The TabsAdapter variant. */
    protected String variant() {
        return "restaurant";
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabs = (TabLayout) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // There is no break, so after finish() the call still falls through to the superclass
            // handler.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void checkToken(){
        // Only an exactly empty token triggers the relaunch. Any other value, including
        // whitespace, passes.
        if("".equals(API_Constants.HEADER_ACCESSTOKEN)){
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName() );
            // CLEAR_TOP removes activities above the launch activity if it is already in the task.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
    }

}
