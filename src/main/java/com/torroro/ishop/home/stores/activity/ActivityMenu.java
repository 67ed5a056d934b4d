/*
 * Shows a store's menu in an expandable list, fetched through AsyncMenu with a path built from the
 * store id and the current language. onCreate reads the store id and name from the intent, binds
 * views in InitControl, then loads at once when the device is online; otherwise it shows a
 * no-connection view with a try-again button. A swipe refresh replaces the shared item list and
 * loads again. The list view, adapter and items are public statics reachable from other classes.
 */
package com.torroro.ishop.home.stores.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.Menu.async.AsyncMenu;
import com.torroro.ishop.home.Menu.classes.ClassMenu;
import com.torroro.ishop.home.stores.adapter.AdapterExpandableMenu;

import java.util.ArrayList;

public class ActivityMenu extends BaseActivity {


    private Activity activity;
    public static ExpandableListView lvMenu;
    public static AdapterExpandableMenu customAdapter;
    /**
     * Public static list of menu entries; onCreate and each refresh replace it with a new empty
     * list rather than clearing the old one.
     */
    public static ArrayList<ClassMenu> items;

    public static SwipeRefreshLayout swipeRefreshLayout;
    public static int nearbyPageNumber = 1;
    private String languageID;
    private LinearLayout llMenu;
    private String storeID;
    private String storeName;
    private TextView tvTitle;
    private LinearLayout llBack;
    private LinearLayout llShare;
    private LinearLayout toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_menu);
        Intent intent = getIntent();
        storeID = intent.getStringExtra("storeid");
        storeName = intent.getStringExtra("storename");
        // Set before InitControl, which passes it to SystemController when it sets the title font.
        activity = this;
        InitControl();
        items = new ArrayList<ClassMenu>();
        checkToken();

        // Hides the no-connection view first; the same call with true shows it when offline. It
        // uses llMenu and swipeRefreshLayout, so InitControl has to run before this.
        SystemController.getInstance(activity).showNoconnectionError(llMenu,
                swipeRefreshLayout, false, 0.08f, 1f);
        if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
            checkInternetConnection(new AsyncMenu(activity, getMyParams()));
        } else {
            SystemController.getInstance(activity).showNoconnectionError(llMenu,
                    swipeRefreshLayout, true, 0.08f, 1f);
            TextView tvTryAgain = (TextView) llMenu.findViewById(R.id.tvTryAgain);
            tvTryAgain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Hides the error view and retries without checking connectivity again here;
                    // what happens offline is left to checkInternetConnection.
                    SystemController.getInstance(activity).showNoconnectionError(llMenu, swipeRefreshLayout, false, 0.08f, 1f);
                    checkInternetConnection(new AsyncMenu(activity, getMyParams()));
                }
            });
        }


        swipeRefreshLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                        items = new ArrayList<ClassMenu>();
                checkInternetConnection(new AsyncMenu(activity, getMyParams()));
                // The refresh spinner is turned off in the same call that starts the reload.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }
        });

        SystemController.getInstance(activity).gtmPush(activity,"Store Menu");

        toolbar.setBackgroundColor(SystemController.getInstance(ActivityMenu.this).COLOR_THEME);
        llMenu.setBackgroundColor(SystemController.getInstance(ActivityMenu.this).BACKGROUND_COLOR);

    }

    public void InitControl() {

        lvMenu = (ExpandableListView) findViewById(R.id.lv_Menu);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_Menu);
        tvTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        // storeName must already be read from the intent, as onCreate does before calling this.
        tvTitle.setText(storeName);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        llMenu = (LinearLayout) findViewById(R.id.llMenu);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        llShare.setVisibility(View.INVISIBLE);

    }

    private String getMyParams() {
        languageID = SystemController.getInstance(activity).getLanguageID();
        // The language is read again on each call, so a reload picks up a changed language; for
        // example, store "7" and language "1" give "/7?languageId=1".
        return "/" + storeID + "?languageId=" + languageID;
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the back button, so it finishes with the same slide-out
        // animation.
        llBack.performClick();
        return;
    }

    public void checkToken() {
        // With an empty access token, the app's launch activity is started with
        // FLAG_ACTIVITY_CLEAR_TOP; onCreate still carries on with its load after this returns.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
    }
}
