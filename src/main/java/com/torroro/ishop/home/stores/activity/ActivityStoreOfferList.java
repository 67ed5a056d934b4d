/*
 * Lists the offers of one store, whose id comes from the "storeid" extra, in a RecyclerView that
 * fetches pages through AsyncGetAppOffers. isNowOffer chooses between the normal and the "now"
 * search endpoints. getMyParams builds each request's query string from static state: language,
 * location, store id, page number and three filter flags. Scrolling down to the last item calls
 * loadMoreOffers. initOffers wires pull-to-refresh and reads activity and offersMSwipeLayout, so
 * it can only run after onCreate has assigned them. Because the filter flags are static, they
 * outlive the instance and are reset in onCreate unless isHome is set.
 */
package com.torroro.ishop.home.stores.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.customview.VerticalScrollview;
import pelveto.system.loacationAndMap.SystemLocationManager;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.classes.ClassGallery;
import com.torroro.ishop.offers.adapter.AdapterOffersRecycler1;
import com.torroro.ishop.offers.async.AsyncGetAppOffers;
import com.torroro.ishop.offers.classes.ClassOffers;

import java.util.ArrayList;

public class ActivityStoreOfferList extends BaseActivity {

    public static LinearLayout fragment_mainLayout;
    public static LinearLayout toolbar;
    public static LinearLayout llSplitter;
    public static ArrayList<ClassOffers> arrOffers;
    public static AdapterOffersRecycler1 adapterOffers;
    private static RecyclerView lvOffers;
    private static boolean offersPullTorefresh = true;
    public static SwipeRefreshLayout offersMSwipeLayout;
    public static Activity activity;
    public static boolean isCreated = false;
    /**
     * Paging state, reset to 1 in onCreate. loadMoreOffers requests more only while the page
     * number is between 1 (exclusive) and the page count (exclusive).
     */
    public static int offersPageNumber = 1;
    public static int offersPagesCount = 1;
    /**
     * Guards loadMoreOffers against starting a second request; that method never sets it back to
     * false.
     */
    public static boolean offersIsLoading = false;
    /**
     * getMyParams reads its longitude and latitude on every request, so it must be set before the
     * first fetch.
     */
    public static Location myLocation;
    public static String ccNoItems;
    private static SystemLocationManager locationManager;
    public static TextView tvDistance;
    public static String ccDaysLeft;
    public static String ccTitle;
    public static VerticalScrollview svSroll;
    public static TextView tvEmpty;
    public static ImageView ivIMGURL;
    public static LinearLayout llShare;
    public static ArrayList<ClassGallery> arrItems;
    public static LinearLayout llBack;
    /**
     * Sent as-is in the offerType parameter; as an unset static int it is 0.
     */
    public static int offerType;

    /**
     * Together with offerType, these flags shape the request. isNowOffer picks the endpoint, and
     * the other two are sent as query parameters.
     */
    public static boolean isNowOffer = false;
    public static boolean isSpecialDay = false;
    public static String languageID;
    public static boolean onlyAvailableOn = false;
    /**
     * While true, onCreate keeps the three filter flags that other screens set before opening this
     * one.
     */
    public static boolean isHome = false;
    public static TextView tvTitle;
    public static TextView tvHeaderTitle;
    static int visibleThreshold = 5;
    static int lastVisibleItem;
    static GridLayoutManager layoutManager;
    /**
     * Written by the scroll listener on every downward scroll and shared through static fields.
     */
    static int pastVisiblesItems, visibleItemCount, totalItemCount;
    static String storeID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storeoffers_details);

        checkToken();
        if (!(isHome)) {
            onlyAvailableOn = false;
            isNowOffer = false;
            isSpecialDay = false;
        }
        activity = this;
        Intent intent = getIntent();
        // Becomes the customerId parameter in getMyParams.
        storeID = intent.getStringExtra("storeid");
        offersPagesCount = 1;
        offersPageNumber = 1;

        lvOffers = (RecyclerView) findViewById(R.id.lvItems);
        offersMSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        fragment_mainLayout = (LinearLayout) findViewById(R.id.fragment_mainLayout);
        llShare.setVisibility(View.INVISIBLE);


        // Translation keys read from the local database; the "noItems" text is shown by the empty
        // label.
        ccDaysLeft = DBController2.getInstance().getTranslation("daysLeft");
        ccNoItems = DBController2.getInstance().getTranslation("noItems");
        tvEmpty.setText(ccNoItems);

        // Fetched before the first request below, because getMyParams dereferences myLocation.
        myLocation = new SystemLocationManager(activity).getLocationOrDefault();

        arrOffers = new ArrayList<ClassOffers>();
        adapterOffers = new AdapterOffersRecycler1(this);
        // This local LinearLayoutManager is what the scroll listener casts to. Replacing it with
        // another layout manager type would make that cast throw.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lvOffers.setLayoutManager(layoutManager);
        lvOffers.setAdapter(adapterOffers);

        lvOffers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls (dy <= 0) never trigger loading.
                if (dy > 0) { //check for scroll down
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    visibleItemCount = lm.getChildCount();
                    totalItemCount = lm.getItemCount();
                    pastVisiblesItems = lm.findFirstVisibleItemPosition();
                    // With 5 children visible, the first visible item at position 15 and 20 items
                    // in total, 5 + 15 >= 20, so more offers are requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loadMoreOffers();
                    }
                }
            }
        });
        tvHeaderTitle.setText("");

        // The first request passes true as the fourth argument on the normal path and false on the
        // "now" path; both use the "HOMESTROREDETAILS" key.
        if (!isNowOffer)
            BaseActivity.checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(), "HOMESTROREDETAILS", true, "clientapi/user/offer/search/"));
        else
            checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(), "HOMESTROREDETAILS", false, "clientapi/user/offer/now/search/"));


        // Closing slides back with the reverse of the opening animation.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });


        tvHeaderTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace(
                "Aileron-Bold.otf"));
        fragment_mainLayout.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
    }

    /**
     * Uses the theme color for the refresh spinner. Each refresh restarts at page 1 on the
     * endpoint chosen by isNowOffer.
     */
    public static void initOffers() {


        offersMSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        offersMSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offersPageNumber = 1;
                offersPullTorefresh = true;
                if (!(isNowOffer)) {
                    BaseActivity.checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(),
                            "HOMESTROREDETAILS", true, "clientapi/user/offer/search/"));
                } else {
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(),
                            "HOMESTROREDETAILS", false, "clientapi/user/offer/now/search/"));
                }

                // The spinner is hidden right away rather than when the task completes.
                offersMSwipeLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Also stores the current language in languageID as a side effect. Example: language "1",
     * longitude 35.5, latitude 33.9, store "7", page 1, both flags false, type 0 gives
     * "?languageId=1&longitude=35.5&latitude=33.9&customerId=7&pageNumber=1&onlyAvailableOn=false&isSpecialDay=false&offerType=0".
     */
    public static String getMyParams() {
        languageID = SystemController.getInstance(activity).getLanguageID();
        String params = "?languageId=" + languageID + "&longitude=" + myLocation.getLongitude() + "&latitude" +
                "=" + myLocation.getLatitude()
                + "&customerId=" + storeID + "&pageNumber=" + offersPageNumber +
                "&onlyAvailableOn=" + onlyAvailableOn + "&isSpecialDay=" + isSpecialDay + "&offerType=" + offerType;
        return params;
    }

    /**
     * Sets offersIsLoading before checking the page range, so the flag is raised even when no
     * request is started. Later calls then do nothing until other code clears it.
     */
    private static void loadMoreOffers() {
        if (!offersIsLoading) {
            offersIsLoading = true;
            if (offersPagesCount > 0) {
                if (offersPageNumber != 1 && offersPageNumber < offersPagesCount) {
                    if (!(isNowOffer)) {
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(),
                                "HOMESTROREDETAILS", false, "clientapi/user/offer/search/"));
                    } else {
                        checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams(),
                                "HOMESTROREDETAILS", false, "clientapi/user/offer/now/search/"));
                    }
                }
            }
        }
    }

    /**
     * An empty access token relaunches the app from its launch intent with CLEAR_TOP.
     */
    public void checkToken() {
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent i = context.getPackageManager()

                    .getLaunchIntentForPackage(context.getPackageName());

            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(i);
        }
    }

    /**
     * Gives every item a bottom gap of space. Item 0 has no side gaps. After that, even positions
     * get left space/2 and right space, and odd positions get left space and right space/2. With
     * space 10, position 3 gets left 10 and right 5.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Top is always zero, so the gap between rows comes only from each item's bottom
            // offset.
            outRect.top = 0;
            outRect.bottom = space;

            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = 0;
            } else if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = space / 2;
                outRect.right = space;
            } else {
                outRect.left = space;
                outRect.right = space / 2;
            }
        }
    }
}
