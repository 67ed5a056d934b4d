/*
 * Shows help entries in an expandable list with pull-to-refresh. onCreate reads the title, sets up
 * the views in InitControl, resets the static items list and starts AsyncHelp with a language
 * parameter through the connectivity check; a refresh repeats the same steps. The list, adapter,
 * refresh layout, empty-state text and items are public static, so other code can reach them
 * without a reference to this activity. onDestroy clears the view-related ones.
 */
package com.torroro.ishop.settings.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.settings.adapter.AdapterHelp;
import com.torroro.ishop.settings.async.AsyncHelp;
import com.torroro.ishop.settings.classes.ClassHelp;

import java.util.ArrayList;

public class ActivityHelp extends BaseActivity {
    private Activity activity;
    private String title;
    private String languageID;
    private String storeID;

    private LinearLayout llBack, llShare;
    /**
     * Static, so these outlive the activity instance; onDestroy clears the list, adapter, refresh
     * layout and empty text, but not items.
     */
    public static ExpandableListView lvMenu;
    public static ArrayList<ClassHelp> items;
    public static AdapterHelp customAdapter;
    public static SwipeRefreshLayout swipeRefreshLayout;
    public static int nearbyPageNumber=1;
    private TextView tvTitle;
    private LinearLayout toolbar, llMain;
    public static TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_help);

        //get Intent Data
        title = getIntent().getStringExtra("title");


        // Assigned before InitControl, which uses activity to load the header font; title must
        // also be read first, because InitControl puts it in the header.
        activity = ActivityHelp.this;

        InitControl();

        //get Items
        items = new ArrayList<ClassHelp>();
        // items is replaced before each request, so results are collected into an empty list
        // rather than added to old ones.
        checkInternetConnection(new AsyncHelp(activity, getMyParams(),false));
        swipeRefreshLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                items = new ArrayList<ClassHelp>();
                checkInternetConnection(new AsyncHelp(activity, getMyParams(),false));
                // The spinner stops right after the request is started, not when the data arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        SystemController.getInstance(activity).gtmPush(activity,"help");
    }

    public void InitControl() {
        //find views by ID
        lvMenu = (ExpandableListView) findViewById(R.id.lv_Menu);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_Menu);
        tvTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        tvEmpty=(TextView)findViewById(R.id.tvEmpty);
        // The empty-state text is set once here from the "noItems" key.
        tvEmpty.setText(DBController2.getInstance().getTranslation("noItems"));



        //apply Styles
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvTitle.setText(title);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        llMain = findViewById(R.id.llMain);


        llShare.setVisibility(View.INVISIBLE);
        //Colors
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
    }

    private String getMyParams() {
        languageID = SystemController.getInstance(activity).getLanguageID();
        // Unlike the about page, the string has no leading question mark; a language ID of "2"
        // gives "languageId=2".
        return "languageId="+languageID;
    }

    @Override
    protected void onDestroy() {
        // Clears the static views only while lvMenu still points at this activity's list; if a
        // newer help screen has already stored its own views, they are left alone.
        if (lvMenu != null && lvMenu == findViewById(R.id.lv_Menu)) {
            lvMenu = null;
            customAdapter = null;
            swipeRefreshLayout = null;
            tvEmpty = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the header button, so it gets the same finish and slide
        // animation.
        llBack.performClick();
    }
}
