/*
 * Shows an event's photo gallery in a grid, loading images through AsyncGetEventGallery for the
 * event ID passed in the eventId extra. Each request's query string comes from getMyParams, which
 * reads the static eventId and galleryPageNumber at the moment the task is built. onCreate fetches
 * page 1, and pull-to-refresh fetches page 1 again with galleryPullTorefresh set. Scrolling to the
 * bottom calls loadMoreImages, which fetches the next page only while isLoading is clear and the
 * page counters allow it. The paging fields are static, so they persist across instances of this
 * screen and the public ones can be read and set by other classes.
 */
package com.torroro.ishop.events.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.events.adapter.AdapterEventGallery;
import com.torroro.ishop.events.async.AsyncGetEventGallery;
import com.torroro.ishop.home.stores.classes.ClassGallery;

import java.util.ArrayList;

public class ActivityEventGalleryImage extends BaseActivity {

    /*
    * Keys
    * */
    private static String ccPhoto;

    private SwipeRefreshLayout swipeLayout;
    public static GridView gvGallery;
    public static TextView tvHeaderTitle;
    public static TextView tvEmpty;
    /**
     * Read from the intent in onCreate and used by getMyParams for every request.
     */
    private static String eventId;
    private LinearLayout llBack;
    private LinearLayout llShare;

    /*
    * Gallery Members
    * */
    public static boolean isCreated;
    public static int galleryPageNumber = 1;
    /**
     * Defaults to 0; loadMoreImages fetches nothing while it is 0 or less.
     */
    public static int galleryPagesCount;
    public static boolean isLoading;
    /**
     * Passed to each AsyncGetEventGallery task: true for a refresh, false for a scroll-triggered
     * load. Because it is static, the first load in onCreate uses whatever value it last held.
     */
    public static boolean galleryPullTorefresh;
    public static AdapterEventGallery adapter;
    public static ArrayList<ClassGallery> arrItems;
    private static Activity activity;
    private LinearLayout llMain;
    private static String params;
    /*
    * Override Methods
    * */



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gallery);

        eventId = getIntent().getStringExtra("eventId");

        activity = this;

        gvGallery = (GridView) findViewById(R.id.gvList);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);

        llBack = (LinearLayout) findViewById(R.id.llBack);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        // INVISIBLE rather than GONE, so the hidden share button still takes up its space in the
        // toolbar.
        llShare.setVisibility(View.INVISIBLE);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

        checkToken();

        ccPhoto = DBController2.getInstance().getTranslation("photoGallery");
        tvHeaderTitle.setText(ccPhoto);
        tvHeaderTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));

        arrItems = new ArrayList<>();

        adapter = new AdapterEventGallery(activity);
        gvGallery.setAdapter(adapter);



        // The page number is static and may still hold a later page from an earlier visit, so it
        // is reset before the first request.
        galleryPageNumber = 1;
        checkInternetConnection(new AsyncGetEventGallery(activity, getMyParams(), galleryPullTorefresh));
        swipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                galleryPageNumber = 1;
                galleryPullTorefresh = true;
                checkInternetConnection(new AsyncGetEventGallery(activity, getMyParams(), galleryPullTorefresh));
                // The refresh spinner is hidden at once; the request carries on after the listener
                // returns.
                swipeLayout.setRefreshing(false);
            }
        });


        gvGallery.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With a threshold of 1, a load is triggered once the grid comes to rest with its
                // last item visible. For example, with 20 items count - threshold is 19, which is
                // the index of the last cell.
                int threshold = 1;
                int count = gvGallery.getCount();

                if (scrollState == SCROLL_STATE_IDLE) {
                    if (gvGallery.getLastVisiblePosition() >= count
                            - threshold) {
                        // Marks the load as paging rather than a refresh before loadMoreImages
                        // builds the task.
                        galleryPullTorefresh = false;
                        loadMoreImages();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                // Slides the screen out to the right as it closes.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Records this screen through gtmPush under the label Store Details Gallery.
        SystemController.getInstance(activity).gtmPush(activity, "Store Details Gallery");

        LinearLayout toolbar = (LinearLayout) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);


    }

    @Override
    public void onBackPressed() {
        // Routes the back key through llBack, so it closes with the same slide animation.
        llBack.performClick();
    }


    /*
    * Public Methods
    * */

    public static String getMyParams() {
        // For eventId 42 on page 2 this gives ?eventId=42&pageNumber=2; the values are joined as
        // they are. The result is also kept in the static params field.
        params = "?eventId=" + eventId + "&pageNumber=" + galleryPageNumber;
        return params;
    }




   /*
    * Private Methods
    *
    */

    private static void loadMoreImages() {

        // isLoading is set here and is not cleared in this class, so another load happens only
        // after this public static flag is reset to false.
        if (!isLoading) {

            isLoading = true;
            // Page 1 never loads more, and loading stops once the page reaches galleryPagesCount:
            // with galleryPagesCount 3, page 2 loads and page 3 does not.
            if (galleryPagesCount > 0 && galleryPageNumber != 1) {
                if (galleryPageNumber < galleryPagesCount) {
                    checkInternetConnection(new AsyncGetEventGallery(activity, getMyParams(), galleryPullTorefresh));
                }
            }

        }
    }


    public void checkToken() {
        // When HEADER_ACCESSTOKEN is an empty string, restart at the app's launch activity
        // with CLEAR_TOP.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent i = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }
}
