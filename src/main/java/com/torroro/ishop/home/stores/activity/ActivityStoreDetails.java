/*
 * Shows one store's detail screen. onCreate reads the store id from the launching intent and
 * resets the static paging and branch state. initGeneral then binds the header views and click
 * handlers, and llAbout starts the About request. Nearly all state lives in static fields, so the
 * static helpers initAbout, initOffers, getMyParams and loadMoreOffers act on whichever instance
 * ran onCreate last, through the activity field. initAbout binds objStoreDetails into the About
 * section, starts the gallery, custom tab and rating requests, and asks for the map; onMapReady
 * then places the store marker. Networked buttons open other screens with the store id, or show a
 * retry banner when offline that replays the same click.
 */
package com.torroro.ishop.home.stores.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.PreferenceHelper;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.HorizanltaListViewAdapter;
import pelveto.system.customview.NonScrollableListView;
import pelveto.system.customview.VerticalScrollview;
import pelveto.system.dialog.DialogConfirmation;
import pelveto.system.loacationAndMap.MapController;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.booking.restaurants.activities.MyRReservationActivity;
import com.torroro.ishop.booking.restaurants.activities.RReserveActivity;
import com.torroro.ishop.booking.saloon.activities.MySReservationActivity;
import com.torroro.ishop.booking.saloon.activities.SReserveActivity;
import com.torroro.ishop.branch.BranchesActivity;
import com.torroro.ishop.branch.models.BranchesModel;
import com.torroro.ishop.home.stores.adapter.AdapterStoreCustomTabs;
import com.torroro.ishop.home.stores.adapter.AdapterStoreRating;
import com.torroro.ishop.home.stores.async.AsyncFavoriteStore;
import com.torroro.ishop.home.stores.async.AsyncGetAppStoresDetailsAbout;
import com.torroro.ishop.home.stores.async.AsyncGetAppStoresDetailsAboutGallery;
import com.torroro.ishop.home.stores.async.AsyncGetAppStoresDetailsCustomTabs;
import com.torroro.ishop.home.stores.async.AsyncGetAppStoresDetailsRating;
import com.torroro.ishop.home.stores.async.AsyncUnFavoriteStore;
import com.torroro.ishop.home.stores.classes.ClassCustomTabs;
import com.torroro.ishop.home.stores.classes.ClassGallery;
import com.torroro.ishop.home.stores.classes.ClassRating;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsAbout;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsAroundMe;
import com.torroro.ishop.loyality.activities.LoyaltyActivity;
import com.torroro.ishop.offers.async.AsyncGetAppOffers;
import com.torroro.ishop.offers.classes.ClassOffers;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback itself so that initAbout can hand this instance, through
 * onMapReadyCallback, to the map fragment's getMapAsync.
 */
public class ActivityStoreDetails extends BaseActivity implements OnMapReadyCallback {

    /**
     * Points at the most recently created instance. The static methods use it as their Context and
     * to start activities, so they act on whichever screen ran onCreate last.
     */
    public static Activity activity;
    public static FragmentManager fragmentManager;
    /**
     * storeID comes from the "storeid" intent extra and goes into every request and child screen.
     * languageID is read again from SystemController on each getMyParams call.
     */
    public static String storeID, languageID;
    /**
     * isCreated is cleared in onCreate and set at the end of initGeneral. isClicked records
     * whether the last share touch counted as a click, so the scroll case leaves scrolling alone.
     * offersIsLoading guards loadMoreOffers.
     */
    public static boolean isCreated, isClicked, offersIsLoading, isHorizantal;
    /**
     * Translated labels fetched by key from DBController2 in initGeneral. ccCall holds the
     * "branches" translation, and ccGetLoaction and ccGetLocation both hold "getLocation".
     */
    public static String ccDaysLeft, ccContactInfo, ccAbout, ccAroundMe, ccEvents,
            ccOffers,
            ccKM, ccShareStore, ccLike, ccLikes, ccGetDirection,
            ccGetLoaction, ccCall, ccShare, ccAboutUs, ccRating, ccNoItems, ccMore, ccGallery, ccLoyality,
            ccMoreInfo, ccGetLocation, ccMenu, ccNoPhotos, ccRide;


    public static TextView tvTitle, tvLocation, tvDistance, tvLikes, tvContactInfo, tvRatingNumber, tvRating, tvAboutDesc, tvMenu, tvAbout, tvGallery,
            tvEmptyGallery, tvCustomTabs, tvGetLocation, tvRide, tvRestaurantBooking, tvSaloonBooking;
    public static NonScrollableListView nonScrollablelv, lvNonScrollablerating;

    public static ArrayList<ClassStoreDetailsAroundMe> arrAround;
    public static ArrayList<ArrayList<ClassRating.ClassRatingReviews>> arrRating;
    public static AdapterStoreRating adapterRating;
    public static TextView tvEvents, tvLike, tvCall, tvLoyality, tvHeaderTitle, tvEmpty, tvOffers;

    public static ImageView ivDistance, ivLikes, ivCover, ivFacebook, ivTwitter, ivInstagram, ivLinkedin, ivGooglePlus, ivEmail, ivIMGWhite, ivIMGURL;
    public static LinearLayout llOffers, llEvents, llShare, llLoyality, llGetLocation, llLikes, llCall, llLinkedin, llInstagram, llGooglePlus,
            llFacebook, llTwitter, llEmail, llBack, llMain;
    public static LinearLayout llAbout, llPhotos, llMenu, llMapLayout, llSplitter, llSpace, llRating, llRide;
    private static LinearLayout llSaloonBooking, llRestaurantBooking;
    public static RatingBar ratingBar;

    /**
     * Details of the store on this screen. onCreate clears it, initAbout does nothing until it is
     * set, and many click handlers read it directly, so they need it loaded.
     */
    public static ClassStoreDetailsAbout objStoreDetails;

    public static ArrayList<ClassGallery> arrItems;
    /**
     * Adapter for the horizontal gallery strip, built on arrItems in initAbout.
     */
    public static HorizanltaListViewAdapter adapterHorizantalImages;

    public static ArrayList<ClassCustomTabs> arrCustomTabs;
    public static AdapterStoreCustomTabs adapterCustomTabs;

    public static VerticalScrollview svSroll;

    /**
     * Swipe layout for the offers list; initOffers reads it, so it must be assigned before
     * initOffers runs.
     */
    public static SwipeRefreshLayout offersMSwipeLayout;
    public static FrameLayout frOffers;
    public static ListAdapter adapterOffers;
    /**
     * Paging state for the offers and around-me lists, and onCreate resets all four to 1.
     * loadMoreOffers requests a page only while offersPageNumber is above 1 and below
     * offersPagesCount.
     */
    public static int offersPageNumber = 1, offersPagesCount = 1, ArroundMePageNumber = 1, ArroundMePagesCount = 1;
    /**
     * Tracks which section is active: llAbout sets isAbout and clears the other two.
     * offersPullTorefresh is set again on each swipe refresh.
     */
    private static boolean offersPullTorefresh = true, isAbout = true, isOffer, isArround;
    public static ArrayList<ClassOffers> arrOffers;
    /**
     * The three included section layouts. llAbout shows incAbout and hides the other two, and
     * initAbout looks up every About view inside incAbout.
     */
    private static View incAbout, incOffer, incArroundMe;

    //MAP INITIALIZATION
    public static OnMapReadyCallback onMapReadyCallback;
    /**
     * Assigned in setupMap and onMapReady. marker and cameraUpdate are rebuilt from
     * objStoreDetails on each onMapReady.
     */
    public static GoogleMap googleMap;
    public static CameraUpdate cameraUpdate;
    public static MarkerOptions marker;
    public static SupportMapFragment mapFragment;
    /**
     * Created in initGeneral. myLocation is read there once through getLocationOrDefault, and
     * supplies the coordinates for getMyParams and for the ride pickup.
     */
    public static SystemLocationManager locationManager;
    public static Location myLocation;
    /**
     * Social links for the About section. initAbout resets each to SharedData.ccNA and replaces it
     * only for a social entry with the matching type id; the click handlers skip a link or fall
     * back when it still equals ccNA.
     */
    private static String faceLink, twitterLink, instagramLink, googlePlusLink, linkedinLink;
    /**
     * Longest press, in milliseconds, that the share touch handler still treats as a click.
     */
    private static final int MAX_CLICK_DURATION = 1000;
    /**
     * Set on ACTION_DOWN of the share button and read on ACTION_UP to measure how long the press
     * lasted and how far it moved.
     */
    private static long pressStartTime;
    private static float pressedX;
    private static float pressedY;
    /**
     * Largest finger movement that still counts as a click. It is in dp because distance converts
     * its result from pixels.
     */
    private static final int MAX_CLICK_DISTANCE = 15;
    /**
     * Id of the branch last returned by BranchesActivity, or -1 when none has been picked.
     * onCreate resets it, so a pick does not carry over to another store.
     */
    private static int lastBranchId = -1;
    public static GestureDetector gestureDetector;
    private LinearLayout toolbar;
    public static RecyclerView horizantalListview;
    public static String ccTitle;
    public static FrameLayout coverLayout;
    /**
     * Progress bars passed to the image loaders for the logo (pBar) and the cover (pBarCover).
     */
    private static ProgressBar pBar, pBarCover;
    /**
     * Screen name passed to gtmPush in llAbout and to each gtmPushEvent call in the About section.
     */
    public static String screenNameAbout = "Store Details About";


    /**
     * Order matters here. The field resets come before initGeneral, because initGeneral binds the
     * views and handlers that llAbout and the header code below use. The map visibility block runs
     * last because llMapLayout is found inside incAbout during initGeneral.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_stores_details);

        // Null when the extra is missing; string concatenation then puts the text "null" into the
        // request parameters.
        storeID = getIntent().getStringExtra("storeid");

        activity = this;
        onMapReadyCallback = this;

        // Static fields outlive the activity, so paging, details and the branch pick are cleared
        // here so the previous store's values are neither shown nor sent.
        ArroundMePagesCount = 1;
        ArroundMePageNumber = 1;
        offersPageNumber = 1;
        offersPagesCount = 1;
        objStoreDetails = null;
        lastBranchId = -1;


        fragmentManager = getSupportFragmentManager();

        // initGeneral sets isCreated to true as its last step, so the check below sees true once
        // initGeneral has returned.
        isCreated = false;
        initGeneral();

        // With isAbout true, llAbout shows the About section and requests its data; the isOffer
        // path opens the offer list instead.
        if (isCreated) {
            if (isAbout) {
                llAbout();
            } else if (isOffer) {
                llOffers.performClick();
            }
        } else {
            isAbout = true;
            isArround = false;
            isOffer = false;
            llAbout();
        }
        // checkToken also runs inside initGeneral. When the access token is empty, it starts the
        // app's launch screen.
        checkToken();

        // Runs only if objStoreDetails has been set again since it was cleared above. It fills the
        // header from the details and loads the cover and logo through Utils.loadImageWithCache,
        // each with its progress bar.
        if (objStoreDetails != null) {
            tvDistance.setText(objStoreDetails.getDistance() + " " + ccKM);

            tvTitle.setTextColor(Color.WHITE);
            tvHeaderTitle.setTextColor(Color.WHITE);
            tvLocation.setTextColor(Color.WHITE);

            tvTitle.setTypeface(null, Typeface.BOLD);
            tvHeaderTitle.setTypeface(null, Typeface.BOLD);

            // The heart icon shows the favorite flag: filled red when the store is a favorite,
            // outline otherwise.
            if (objStoreDetails.isfavorite()) {
                ivLikes.setImageResource(R.drawable.heart_red_full);
            } else {
                ivLikes.setImageResource(R.drawable.heart);
            }
            tvTitle.setText(objStoreDetails.getName());
            tvHeaderTitle.setText(objStoreDetails.getName());
            tvLocation.setText(objStoreDetails.getProvince());
            tvDistance.setText(objStoreDetails.getDistance() + " " + ccKM);
            Utils.loadImageWithCache(activity, objStoreDetails.getCoverImg(), ivCover, pBarCover);
            Utils.loadImageWithCache(activity, objStoreDetails.getLogo(), ivIMGURL, pBar);

        }

        //gtm push
        SystemController.getInstance(activity).gtmPush(activity, "Store Details");

        // setColors uses toolbar, llGetLocation and llMain, which are all bound in initGeneral, so
        // it must come after it.
        setColors();


        // When isSHOW_STORE_MAP() returns false, the map and the location button are shown. When
        // it returns true, both are hidden and the cover and spacer get fixed heights from the
        // map_height and space dimens.
        if (!SharedData.getInstance(this).getFeatures().isSHOW_STORE_MAP()) {
            llMapLayout.setVisibility(View.VISIBLE);
            llGetLocation.setVisibility(View.VISIBLE);
        } else {
            llMapLayout.setVisibility(View.GONE);
            llGetLocation.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.map_height));
            coverLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.space));
            llSpace.setLayoutParams(params);
        }
    }

    /**
     * Applies the theme, secondary and background colors held by the SystemController singleton.
     */
    public void setColors() {
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        llGetLocation.setBackgroundColor(SystemController.getInstance(this).COLOR_SECONDERY);
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

    }

    /**
     * Loads the translated labels, binds the header and action views, sets fonts and click
     * handlers, and writes the labels into the action buttons. It must run before setColors,
     * llAbout and initAbout, which use these views and labels.
     */
    public void initGeneral() {

        ccOffers = DBController2.getInstance().getTranslation("offers");
        ccEvents = DBController2.getInstance().getTranslation("events");
        ccAroundMe = DBController2.getInstance().getTranslation("aroundMe");
        ccAbout = DBController2.getInstance().getTranslation("about");
        ccRating = DBController2.getInstance().getTranslation("rating");
        ccAboutUs = DBController2.getInstance().getTranslation("aboutUs");
        ccContactInfo = DBController2.getInstance().getTranslation("contactInfo");
        ccMoreInfo = DBController2.getInstance().getTranslation("customTabs");
        ccKM = DBController2.getInstance().getTranslation("km");
        ccGetDirection = DBController2.getInstance().getTranslation("getDirections");
        ccGetLoaction = DBController2.getInstance().getTranslation("getLocation");
        ccDaysLeft = DBController2.getInstance().getTranslation("daysLeft");
        ccNoItems = DBController2.getInstance().getTranslation("noItems");
        ccShareStore = DBController2.getInstance().getTranslation("shareStore");
        ccLike = DBController2.getInstance().getTranslation("like");
        ccLikes = DBController2.getInstance().getTranslation("likes");
        ccCall = DBController2.getInstance().getTranslation("branches");
        ccLoyality = DBController2.getInstance().getTranslation("loyality");
        ccShare = DBController2.getInstance().getTranslation("share");
        ccGallery = DBController2.getInstance().getTranslation("gallery");
        ccMore = DBController2.getInstance().getTranslation("more");
        ccMenu = DBController2.getInstance().getTranslation("menu");
        ccNoPhotos = DBController2.getInstance().getTranslation("noPhotos");
        ccRide = DBController2.getInstance().getTranslation("getRide");
        ccGetLocation = DBController2.getInstance().getTranslation("getLocation");

        // llMapLayout is looked up inside incAbout, so the About include must be in the layout
        // before the map visibility check in onCreate.
        incAbout = findViewById(R.id.incAbout);
        llMapLayout = (LinearLayout) incAbout.findViewById(R.id.map_layout);
        incArroundMe = findViewById(R.id.incArroundMe);
        incOffer = findViewById(R.id.incOffer);

        // myLocation is captured once here. Later request parameters and the ride pickup use this
        // value, not a fresh location.
        locationManager = new SystemLocationManager(activity);
        myLocation = locationManager.getLocationOrDefault();

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        tvDistance = (TextView) findViewById(R.id.tvDistance);
        tvLikes = (TextView) findViewById(R.id.tvLikes);

        tvOffers = (TextView) findViewById(R.id.tvOffers);
        tvEvents = (TextView) findViewById(R.id.tvEvents);
        tvLike = (TextView) findViewById(R.id.tvLike);
        tvCall = (TextView) findViewById(R.id.tvCall);
        tvLoyality = (TextView) findViewById(R.id.tvLoyality);

        ivIMGURL = (ImageView) findViewById(R.id.ivIMGURL);
        ivDistance = (ImageView) findViewById(R.id.ivDistance);
        ivLikes = (ImageView) findViewById(R.id.ivLikes);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        llLoyality = (LinearLayout) findViewById(R.id.llLoyality);
        llLikes = (LinearLayout) findViewById(R.id.llLikes);
        llCall = (LinearLayout) findViewById(R.id.llCall);
        svSroll = (VerticalScrollview) findViewById(R.id.svMainScroll);
        ivCover = (ImageView) findViewById(R.id.ivCover);
        llOffers = (LinearLayout) findViewById(R.id.llOffers);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        llEvents = (LinearLayout) findViewById(R.id.llEvents);
        llGetLocation = (LinearLayout) findViewById(R.id.llGetLocation);
        pBar = (ProgressBar) findViewById(R.id.pBar);
        pBarCover = (ProgressBar) findViewById(R.id.pBarCover);

        tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llMain = (LinearLayout) findViewById(R.id.fragment_mainLayout);
        coverLayout = (FrameLayout) findViewById(R.id.cover_layout);
        llSpace = (LinearLayout) findViewById(R.id.space);
        checkToken();

        //FONT STYLE
        tvHeaderTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvLocation.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvDistance.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvOffers.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
        tvLike.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
        tvCall.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
        tvLoyality.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));


        // Back closes the screen with a slide-out animation; onBackPressed goes through this same
        // listener.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // This offline pattern is used by every networked button here. showNoconnectionError with
        // true shows a banner over llMain and svSroll. Its Try Again handler hides the banner with
        // false and clicks this button again, so the connection is checked afresh on each retry.
        llGetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                    // The map screen receives the store id and the header title as its screen
                    // name.
                    Intent in = new Intent(activity, StoreBranchesMapActivity.class);
                    in.putExtra("storeId", storeID);
                    in.putExtra("screenname", tvHeaderTitle.getText() + "");
                    activity.startActivity(in);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {

                    SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, true, 0.08f, 1.0f);

                    ((TextView) llMain.findViewById(R.id.tvTryAgain)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, false, 0.08f, 1.0f);
                            llGetLocation.performClick();
                        }
                    });
                }

            }
        });

        // Opens the store's offer list with the store id and title, and pushes a gtm event. When
        // offline it uses the same retry banner.
        llOffers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                    Intent intent = new Intent(activity, ActivityStoreOfferList.class);
                    intent.putExtra("storeid", storeID);
                    intent.putExtra("title", tvTitle.getText().toString());
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    SystemController.getInstance(activity).gtmPush(activity, "Store Details Offers");
                } else {
                    SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, true, 0.08f, 1.0f);
                    ((TextView) llMain.findViewById(R.id.tvTryAgain)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, false, 0.08f, 1.0f);
                            llOffers.performClick();
                        }
                    });
                }

            }
        });

        // Opens the event list, titled with the translated events label. Offline it uses the same
        // retry banner as the other buttons.
        llEvents.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                    Intent i = new Intent(activity, ActivityStoreEventList.class);
                    i.putExtra("storeid", storeID);
                    i.putExtra("title", ccEvents);
                    startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    SystemController.getInstance(activity).gtmPush(activity, "Store Details Events");

                } else {
                    SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, true, 0.08f, 1.0f);
                    ((TextView) llMain.findViewById(R.id.tvTryAgain)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, false, 0.08f, 1.0f);
                            llEvents.performClick();
                        }
                    });
                }
            }
        });
        // A short touch that barely moves counts as a click; otherwise scrolling is locked
        llShare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The listener returns true for every event, so the view's own click handling
                // never sees them. The share click fires only through performClick after a short,
                // nearly still tap.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // ACTION_DOWN records the start time and point, and re-enables scrolling
                        // before the gesture is judged.
                        pressStartTime = System.currentTimeMillis();
                        pressedX = motionEvent.getX();
                        pressedY = motionEvent.getY();
                        isClicked = false;
                        svSroll.setIsScrollable(true);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        // Example: a 300 ms press that moves 10 dp is a click. A 1200 ms press, or
                        // any move of 20 dp, is not.
                        if (pressDuration < MAX_CLICK_DURATION && distance(pressedX, pressedY, motionEvent.getX(), motionEvent.getY()) < MAX_CLICK_DISTANCE) {
                            isClicked = true;
                            llShare.performClick();
                            break;
                        }
                        // There is no break here, so an ACTION_UP that is not a click falls
                        // through into the ACTION_SCROLL case, which locks scrolling because
                        // isClicked is false.
                        isClicked = false;

                    }
                    case MotionEvent.ACTION_SCROLL: {
                        if (!isClicked)
                            svSroll.setIsScrollable(false);
                        break;
                    }
                }
                return true;
            }
        });

        // Opens the loyalty screen only for a logged-in user. It passes the store id under the
        // eventID key along with the cover and logo URLs. It reads objStoreDetails, so the details
        // must be loaded first.
        llLoyality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemController.getInstance(activity).checkLogin()) {
                    startActivity(new Intent(ActivityStoreDetails.this, LoyaltyActivity.class)
                            .putExtra("eventID", storeID)
                            .putExtra("cover", objStoreDetails.getCoverImg())
                            .putExtra("logo", objStoreDetails.getLogo()));
                }


            }
        });

        // Shares the store name, its description, a share link built from storeID, and the logo
        // bitmap taken from ivIMGURL. Any exception, such as null details or a logo drawable that
        // is not a BitmapDrawable, is caught and the tap does nothing.
        llShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {

                    if (SystemController.getInstance(activity).isInternetAvailable(activity)) {

                        Bitmap logo = ((BitmapDrawable) ivIMGURL.getDrawable()).getBitmap();

                        SystemController.getInstance(activity).shareIntent(ccShareStore + " " + objStoreDetails.getName(),
                                objStoreDetails.getDescription(),
                                "https://shares.example/shares/clientapi/store/share?languageId=1&id=" + storeID,
                                logo);

                    } else {
                        SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, true, 0.08f, 1.0f);
                        ((TextView) llMain.findViewById(R.id.tvTryAgain)).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, false, 0.08f, 1.0f);
                                llShare.performClick();
                            }
                        });
                    }
                } catch (Exception e) {
                }

            }
        });

        // Dials the store phone. initAbout enables or disables this button based on the phone
        // value, and any exception here is swallowed.
        llCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {
                    SystemController.getInstance(activity).callDialer(objStoreDetails.getPhone());
                } catch (Exception e) {
                }

            }
        });

        // Toggles the favorite state for a logged-in user. If the store is already a favorite, a
        // confirmation dialog appears before AsyncUnFavoriteStore runs. Otherwise the device
        // vibrates and AsyncFavoriteStore is sent a JSON body whose customerId is the store id.
        llLikes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (SystemController.getInstance(activity).isInternetAvailable(activity)) {

                    JSONObject jsonObject = new JSONObject();
                    try {

                        if (SystemController.getInstance(activity).checkLogin()) {
                            if (objStoreDetails.isfavorite()) {

                                String titleAll = DBController2.getInstance().getTranslation("unFavoriteConfirmationTitle");
                                String infoMessage = DBController2.getInstance().getTranslation("unFavoriteConfirmationBody");
                                String okText = DBController2.getInstance().getTranslation("oK");
                                String cancelText = DBController2.getInstance().getTranslation("cancel");
                                DialogConfirmation dialog = new DialogConfirmation(activity, titleAll, infoMessage, okText, cancelText,
                                        new AsyncUnFavoriteStore(activity, storeID));
                                dialog.show();
                            } else {
                                SystemController.getInstance(activity).virationStarter();
                                jsonObject.put("customerId", storeID);
                                checkInternetConnection(new AsyncFavoriteStore(activity, jsonObject));

                            }
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                } else {
                    SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, true, 0.08f, 1.0f);

                    ((TextView) llMain.findViewById(R.id.tvTryAgain)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, false, 0.08f, 1.0f);
                            llLikes.performClick();
                        }
                    });
                }

            }
        });


        // The labels are written after the handlers are set, and isCreated is set last so that
        // onCreate can tell initGeneral finished.
        tvOffers.setText(ccOffers);
        tvEvents.setText(ccEvents);
        tvLike.setText(ccLike);
        tvCall.setText(ccCall);
        tvLoyality.setText(ccLoyality);

        tvEmpty.setText(ccNoItems);
        isCreated = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds the loaded objStoreDetails into the header and the About section, wires the About
     * buttons, starts the gallery, custom tab and rating requests, and asks for the map. It does
     * nothing when objStoreDetails is null. The map callback depends on this, because onMapReady
     * reads the details.
     */
    public static void initAbout() {

        // Unlocks page scrolling here; initOffers locks it.
        svSroll.setIsScrollable(true);
        if (objStoreDetails != null) {
            tvDistance.setText(objStoreDetails.getDistance() + " " + ccKM);

            tvTitle.setTextColor(Color.WHITE);
            tvHeaderTitle.setTextColor(Color.WHITE);
            tvLocation.setTextColor(Color.WHITE);
            tvTitle.setTypeface(null, Typeface.BOLD);
            tvHeaderTitle.setTypeface(null, Typeface.BOLD);

            if (objStoreDetails.isfavorite()) {
                ivLikes.setImageResource(R.drawable.heart_red_full);
            } else {
                ivLikes.setImageResource(R.drawable.heart);
            }
            tvTitle.setText(objStoreDetails.getName());
            tvHeaderTitle.setText(objStoreDetails.getName());
            tvDistance.setText(objStoreDetails.getDistance() + " " + ccKM);
            tvLikes.setText(objStoreDetails.getLikes() + " " + ccLikes);
            // Reloads the cover and the logo through volleyImageLoader, each with its progress
            // bar.
            SystemController.getInstance(activity).volleyImageLoader(ivCover, pBarCover, objStoreDetails.getCoverImg(), true);

            SystemController.getInstance(activity).volleyImageLoader(ivIMGURL, pBar, objStoreDetails.getLogo(), true);


            // The views inside incAbout are looked up again on each call, so the static fields
            // always point at the current include.
            llEmail = (LinearLayout) incAbout.findViewById(R.id.llEmail);
            llFacebook = (LinearLayout) incAbout.findViewById(R.id.llFacebook);
            llTwitter = (LinearLayout) incAbout.findViewById(R.id.llTwitter);
            llInstagram = (LinearLayout) incAbout.findViewById(R.id.llInstagram);
            llLinkedin = (LinearLayout) incAbout.findViewById(R.id.llLinkedin);
            llGooglePlus = (LinearLayout) incAbout.findViewById(R.id.llGooglePlus);


            llRating = (LinearLayout) incAbout.findViewById(R.id.llRating);
            ratingBar = (RatingBar) incAbout.findViewById(R.id.ratingBar);

            nonScrollablelv = (NonScrollableListView) incAbout.findViewById(R.id.lvNonScrollable);
            lvNonScrollablerating = (NonScrollableListView) incAbout.findViewById(R.id.lvNonScrollablerating);
            tvRatingNumber = (TextView) incAbout.findViewById(R.id.tvRatingNumber);
            tvRating = (TextView) incAbout.findViewById(R.id.tvRating);
            tvCustomTabs = (TextView) incAbout.findViewById(R.id.tvCustomTabs);

            tvContactInfo = (TextView) incAbout.findViewById(R.id.tvContactInfo);

            tvEmptyGallery = (TextView) incAbout.findViewById(R.id.tvEmptyGallery);
            tvGallery = (TextView) incAbout.findViewById(R.id.tvGallery);
            tvMenu = (TextView) incAbout.findViewById(R.id.tv_menu);
            tvAbout = (TextView) incAbout.findViewById(R.id.tv_about);
            tvAboutDesc = (TextView) incAbout.findViewById(R.id.tv_about_desc);
            tvGetLocation = (TextView) incAbout.findViewById(R.id.tvGetLocation);
            tvRide = (TextView) incAbout.findViewById(R.id.tvRide);
            tvRestaurantBooking = (TextView) incAbout.findViewById(R.id.tvRestaurantBooking);
            tvSaloonBooking = (TextView) incAbout.findViewById(R.id.tvSalonBooking);
            llMenu = (LinearLayout) incAbout.findViewById(R.id.llMenu);
            llAbout = (LinearLayout) incAbout.findViewById(R.id.llAbout);
            llPhotos = (LinearLayout) incAbout.findViewById(R.id.llPhotos);
            llRide = (LinearLayout) incAbout.findViewById(R.id.llRide);
            llRestaurantBooking = (LinearLayout) incAbout.findViewById(R.id.llRestaurantBooking);
            llSaloonBooking = (LinearLayout) incAbout.findViewById(R.id.llSalonBooking);


            ivEmail = (ImageView) incAbout.findViewById(R.id.ivEmail);
            ivFacebook = (ImageView) incAbout.findViewById(R.id.ivFacebook);
            ivTwitter = (ImageView) incAbout.findViewById(R.id.ivTwitter);
            ivInstagram = (ImageView) incAbout.findViewById(R.id.ivInstagram);
            ivLinkedin = (ImageView) incAbout.findViewById(R.id.ivLinkedin);
            ivGooglePlus = (ImageView) incAbout.findViewById(R.id.ivGooglePlus);


            tvGetLocation.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
            tvRide.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
            tvMenu.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
            tvAbout.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
            tvAboutDesc.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
            tvGallery.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
            tvEmptyGallery.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
            tvContactInfo.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
            tvCustomTabs.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
            tvRating.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));

            //restaurant
            tvRestaurantBooking.setText(DBController2.getInstance().getTranslation("bookingRestaurant"));
            tvSaloonBooking.setText(DBController2.getInstance().getTranslation("bookingSalon"));


            // A fresh empty list is made on each call, and the gallery adapter below is built on
            // this same list, so the strip shows whatever arrItems holds.
            arrItems = new ArrayList<>();

            // The gallery strip and its request are set up only when the store's gallery is
            // active; otherwise the photos block is hidden.
            if (objStoreDetails.is_active_gallery()) {

                adapterHorizantalImages = new HorizanltaListViewAdapter(activity, arrItems);

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                horizantalListview = (RecyclerView) incAbout.findViewById(R.id.recycler_view);
                horizantalListview.setLayoutManager(mLayoutManager);
                horizantalListview.setAdapter(adapterHorizantalImages);

                // A tap on any item except the last opens that image full screen, with its
                // position and description. A tap on the last item opens the full gallery for the
                // store. Example: with 5 items, positions 0 to 3 open ActivityScaledImage and
                // position 4 opens ActivityGallery.
                horizantalListview.addOnItemTouchListener(new RecyclerTouchListener(activity, horizantalListview, new ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {

                        //redirect to galery

                        if (position < arrItems.size() - 1) {
                            Intent intent = new Intent(activity, ActivityScaledImage.class);
                            intent.putExtra("POSITION", position + "");
                            intent.putExtra("DESC", arrItems.get(position).getDescription());
                            intent.putExtra("FROM", "LIST");
                            activity.startActivity(intent);
                        } else {
                            Intent i = new Intent(activity, ActivityGallery.class);
                            i.putExtra("storeid", storeID);
                            activity.startActivity(i);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));

                // Requests the first gallery page for this store.
                checkInternetConnection(new AsyncGetAppStoresDetailsAboutGallery(activity, "?customerId=" + storeID + "&pageNumber=1", true));
            } else {
                llPhotos.setVisibility(View.GONE);
            }

            //MAP

            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
            mapFragment.getMapAsync(onMapReadyCallback);



            // Every link starts as ccNA. Only a matching social entry below replaces a link and
            // brightens its icon to full alpha.
            faceLink = SharedData.ccNA;
            twitterLink = SharedData.ccNA;
            linkedinLink = SharedData.ccNA;
            googlePlusLink = SharedData.ccNA;
            instagramLink = SharedData.ccNA;

            // Custom tabs are requested by store id. The rating request sends the store name
            // URL-encoded as UTF-8, plus its coordinates. UTF-8 is a charset every Java platform
            // supports, so the catch is not expected to run.
            checkInternetConnection(new AsyncGetAppStoresDetailsCustomTabs(activity, "?customerId=" + storeID));
            try {
                checkInternetConnection(new AsyncGetAppStoresDetailsRating(activity, storeID + "?customerName=" + URLEncoder.encode(objStoreDetails.getName(), "UTF-8") + "&longitude=" + objStoreDetails.getLongitude() + "&latitude=" + objStoreDetails.getLatitude()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // Each social entry's type id picks the link field and the button it fills: 1
            // faceLink, 2 twitterLink, 3 linkedinLink, 4 googlePlusLink, 5 instagramLink. Other
            // ids are ignored. The handlers read the static field at click time, so a later entry
            // with the same id overwrites the link they use.
            if (objStoreDetails.getArrSocial().size() > 0) {
                for (int i = 0; i < objStoreDetails.getArrSocial().size(); i++) {

                    if (objStoreDetails.getArrSocial().get(i).getSocialMediaTypeId() == 1) {

                        faceLink = objStoreDetails.getArrSocial().get(i).getSocialMedia();

                        ivFacebook.setAlpha((float) 1.0);
                        llFacebook.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Looking up the native app's package throws when the app is not
                                // installed, and the catch then opens faceLink as a website
                                // instead.
                                final String uri = "fb://facewebmodal/f?href=" + faceLink;
                                try {
                                    if (!faceLink.equals(SharedData.ccNA)) {
                                        activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);

                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                                        //gtm push
                                        SystemController.getInstance(activity).gtmPushEvent(activity, "Connect With us", "External", screenNameAbout, "facebook", 1);
                                    }
                                } catch (Exception e) {
                                    SystemController.getInstance(activity).openWebsite(faceLink);
                                }

                            }
                        });
                    } else if (objStoreDetails.getArrSocial().get(i).getSocialMediaTypeId() == 2) {

                        twitterLink = objStoreDetails.getArrSocial().get(i).getSocialMedia();

                        ivTwitter.setAlpha((float) 1.0);
                        llTwitter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The package lookup throws when the app is missing, so the catch
                                // falls back to opening twitterLink as a website.
                                try {
                                    if (!twitterLink.equals(SharedData.ccNA)) {

                                        //gtm push
                                        SystemController.getInstance(activity).gtmPushEvent(activity, "Connect With us", "External", screenNameAbout, "twitter", 1);

                                        activity.getPackageManager().getPackageInfo("com.twitter.android", 0);
                                        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterLink));
                                        mIntent.setPackage("com.twitter.android");
                                        activity.startActivity(mIntent);

                                    }
                                } catch (Exception e) {
                                    SystemController.getInstance(activity).openWebsite(twitterLink);
                                }

                            }
                        });
                    } else if (objStoreDetails.getArrSocial().get(i).getSocialMediaTypeId() == 3) {

                        linkedinLink = objStoreDetails.getArrSocial().get(i).getSocialMedia();

                        ivLinkedin.setAlpha((float) 1.0);
                        llLinkedin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (!linkedinLink.equals(SharedData.ccNA)) {
                                        //gtm push
                                        SystemController.getInstance(activity).gtmPushEvent(activity, "Connect With us", "External", screenNameAbout, "facebook", 1);
                                        SystemController.getInstance(activity).openWebsite(linkedinLink);
                                    }
                                } catch (Exception e) {
                                    SystemController.getInstance(activity).openWebsite(linkedinLink);
                                }
                            }
                        });
                    } else if (objStoreDetails.getArrSocial().get(i).getSocialMediaTypeId() == 4) {

                        googlePlusLink = objStoreDetails.getArrSocial().get(i).getSocialMedia();

                        ivGooglePlus.setAlpha((float) 1.0);
                        llGooglePlus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (!googlePlusLink.equals(SharedData.ccNA)) {
                                    //gtm push
                                    SystemController.getInstance(activity).gtmPushEvent(activity, "Connect With us", "External", screenNameAbout, "g+", 1);

                                    SystemController.getInstance(activity).openWebsite(googlePlusLink);
                                }

                            }
                        });
                    } else if (objStoreDetails.getArrSocial().get(i).getSocialMediaTypeId() == 5) {

                        instagramLink = objStoreDetails.getArrSocial().get(i).getSocialMedia();

                        ivInstagram.setAlpha((float) 1.0);
                        llInstagram.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (!instagramLink.equals(SharedData.ccNA)) {
                                        // A link that contains the web prefix has that prefix
                                        // swapped for the app prefix and one trailing slash
                                        // removed, so a profile link ending in shop/ becomes the
                                        // app prefix followed by shop. If the app is missing,
                                        // getLaunchIntentForPackage returns null, setComponent
                                        // throws, and the catch opens the link as a website. A
                                        // link without the web prefix does nothing here.
                                        String link = instagramLink;
                                        if (link.contains("https://www.instagram.com/")) {
                                            String instagramWebLink = "https://www.instagram.com/";
                                            String instagramNativeLink = "http://instagram.com/_u/";
                                            String impUserName = link.replace(instagramWebLink, instagramNativeLink);

                                            if (impUserName.endsWith("/")) {
                                                impUserName = impUserName.substring(0, impUserName.length() - 1);
                                            }
                                            Intent instaIntent = activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                            instaIntent.setComponent(new ComponentName("com.instagram.android", "com.instagram.android.activity.UrlHandlerActivity"));
                                            instaIntent.setData(Uri.parse(impUserName));
                                            activity.startActivity(instaIntent);
                                            //gtm push
                                            SystemController.getInstance(activity).gtmPushEvent(activity, "Connect With us", "External", screenNameAbout, "instagram", 1);

                                        }
                                    } else {
                                        SystemController.getInstance(activity).gtmPushEvent(activity, "Store Details Click External Link", "External", screenNameAbout, "", 0);

                                        SystemController.getInstance(activity).openWebsite(instagramLink);

                                    }
                                } catch (Exception e) {
                                    SystemController.getInstance(activity).openWebsite(instagramLink);
                                }

                            }
                        });
                    }
                }
            }

            // Category names are joined with commas and the trailing comma is cut off, so Food and
            // Cafe give "Food,Cafe". The result replaces the location line.
            if (objStoreDetails.getArrCategories().size() > 0) {
                String catID = "";
                for (int i = 0; i < objStoreDetails.getArrCategories().size(); i++)
                    catID += objStoreDetails.getArrCategories().get(i).getCategoryName().toString() + ",";

                catID = catID.substring(0, catID.length() - 1);
                tvLocation.setText(catID);
            }

            tvContactInfo.setText(ccContactInfo);
            tvCustomTabs.setText(ccMoreInfo);
            tvGallery.setText(ccGallery);
            tvGetLocation.setText(ccGetLocation);
            tvRide.setText(ccRide);
            tvEmptyGallery.setText(ccNoPhotos);
            tvAbout.setText(ccAbout);
            tvRating.setText(ccRating);

            tvAboutDesc.setText(objStoreDetails.getDescription());


            // The hello dialog appears only while the IS_FIRST_OPEN preference is false. The flag
            // is set to true right after, so later calls skip the dialog.
            ShowHelloMassage();
            PreferenceHelper.getInstance(activity).putBoolean("IS_FIRST_OPEN", true);

            //gtm push
            llEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SystemController.getInstance(activity).gtmPushEvent(activity, "Store Details Click External Link", "External", screenNameAbout, "", 0);
                        SystemController.getInstance(activity).sendEmail(objStoreDetails.getEmail());
                    } catch (Exception e) {
                    }
                }
            });

            // The website icon opens the site only when the value is non-null and starts with
            // http; any other value is ignored.
            ImageView ivWebsite = (ImageView) incAbout.findViewById(R.id.ivWebsite);
            ivWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (objStoreDetails.getWebsite() != null) {

                        if (objStoreDetails.getWebsite().startsWith("http")) {
                            SystemController.getInstance(activity).openWebsite(objStoreDetails.getWebsite());
                        }

                    }
                }
            });
            // When the menu is active, the menu button opens ActivityMenu with the store id and
            // name, using the retry banner when offline. Otherwise the menu block is hidden.
            if (objStoreDetails.is_active_menu()) {

                tvMenu.setText(ccMenu);

                llMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                            Intent i = new Intent(activity, ActivityMenu.class);
                            i.putExtra("storeid", storeID);
                            i.putExtra("storename", objStoreDetails.getName());

                            activity.startActivity(i);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, true, 0.08f, 1.0f);

                            ((TextView) llMain.findViewById(R.id.tvTryAgain)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, false, 0.08f, 1.0f);
                                    llMenu.performClick();
                                }
                            });
                        }
                    }
                });
            } else
                llMenu.setVisibility(View.GONE);
            // Opens the full description screen, passing the description under the apiname key.
            llAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, ActivityStoreAboutDetails.class);
                    i.putExtra("apiname", "" + objStoreDetails.getDescription());
                    i.putExtra("title", ccAbout);
                    activity.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            // Opens the branch picker with request code 100. onActivityResult takes the chosen
            // branch and starts a ride to it.
            llRide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, BranchesActivity.class);
                    intent.putExtra("eventID", "" + objStoreDetails.getId());
                    // -1 means no branch has been picked yet. lastBranchId is reset in onCreate,
                    // so a pick is kept only for the store shown on this screen. Until then the
                    // store's own branch id is sent.
                    if (lastBranchId != -1) {
                        intent.putExtra("branchID", "" + lastBranchId);
                    } else
                        intent.putExtra("branchID", objStoreDetails.getBranchId());
                    intent.putExtra("latitude", "" + objStoreDetails.getLatitude());
                    intent.putExtra("longitude", "" + objStoreDetails.getLongitude());
                    activity.startActivityForResult(intent, 100);
                    //gtm push
                    SystemController.getInstance(activity).gtmPushEvent(activity, "Uber", "External", screenNameAbout, "", 0);

                }
            });

            // The strings "null", empty and ccNA all mean there is no phone; in that case the call
            // button is disabled and dimmed to half alpha.
            if (objStoreDetails.getPhone().equals("null") || objStoreDetails.getPhone().equals("") || objStoreDetails.getPhone().equals(SharedData.ccNA)) {
                llCall.setEnabled(false);
                llCall.setAlpha((float) 0.5);
            } else {
                llCall.setEnabled(true);
                llCall.setAlpha((float) 1.0);
            }

            if (objStoreDetails.getEmail().equals("null") || objStoreDetails.getEmail().equals("") || objStoreDetails.getEmail().equals(SharedData.ccNA)) {
                llEmail.setEnabled(false);
                llEmail.setAlpha((float) 0.5);
            } else {
                llEmail.setEnabled(true);
                llEmail.setAlpha((float) 1.0);
            }

            // With booking active, SALOON hides the restaurant booking block and RESTAURANT hides
            // the salon one, while any other type leaves both shown. With booking inactive, both
            // are hidden.
            if (objStoreDetails.isAcitveBooking()) {
                switch (objStoreDetails.getBookingType()) {
                    case "SALOON":
                        llRestaurantBooking.setVisibility(View.GONE);
                        break;
                    case "RESTAURANT":
                        llSaloonBooking.setVisibility(View.GONE);
                        break;

                }
            } else {
                llSaloonBooking.setVisibility(View.GONE);
                llRestaurantBooking.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Stores the map and attaches camera listeners, so page scrolling is locked while the map
     * moves and unlocked again when the camera change is reported.
     */
    private void setupMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnCameraChangeListener(getCameraChangeListener());
        this.googleMap.setOnCameraMoveListener(getCameraMoveListener());
    }

    /**
     * Locks the outer scroll view while the camera moves, so dragging the map does not also scroll
     * the page.
     */
    public GoogleMap.OnCameraMoveListener getCameraMoveListener() {
        return new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                Log.v("Robin", " Start Move  Map ");
                svSroll.setIsScrollable(false);
            }
        };
    }

    /**
     * Unlocks page scrolling when the camera change is reported.
     */
    public GoogleMap.OnCameraChangeListener getCameraChangeListener() {
        return new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.v("Robin", "End Move  Map ");
                svSroll.setIsScrollable(true);
            }
        };
    }

    /**
     * Locks page scrolling and sets up pull-to-refresh on the offers list. offersMSwipeLayout must
     * be assigned before this runs.
     */
    public static void initOffers() {
        svSroll.setIsScrollable(false);

        offersMSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        // A refresh resets to page 1, marks the load as a pull-to-refresh and requests the offers
        // again. The spinner is hidden right after the request starts, not when it finishes.
        offersMSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offersPageNumber = 1;
                offersPullTorefresh = true;

                // getMyParams reads offersPageNumber, which was just reset, so a refresh always
                // requests page 1.
                checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams("OFFERS"), "HOMESTROREDETAILS", true, "clientapi/user/offer/search/"));
                offersMSwipeLayout.setRefreshing(false);

            }
        });

    }

    /**
     * Builds the query for a section from storeID, the current language id and myLocation. Example
     * with store 42, language 1, longitude 35.5 and latitude 33.9: ABOUT gives
     * 42?languageId=1&longitude=35.5&latitude=33.9, and OFFERS gives
     * ?languageId=1&longitude=35.5&latitude=33.9&customerId=42&pageNumber=1. Any other section
     * gives an empty string.
     */
    public static String getMyParams(String section) {
        languageID = SystemController.getInstance(activity).getLanguageID();
        if (section.equals("ABOUT")) {
            return storeID + "?languageId=" + languageID + "&longitude=" + myLocation.getLongitude() + "&latitude=" + myLocation.getLatitude();
        } else if (section.equals("OFFERS")) {
            return "?languageId=" + languageID + "&longitude=" + myLocation.getLongitude() + "&latitude=" + myLocation.getLatitude() + "&customerId=" + storeID + "&pageNumber=" + offersPageNumber;
        } else
            return "";
    }


    /**
     * Builds only the store id and the language id, such as 42?languageId=1.
     */
    public static String getMyParams() {
        languageID = SystemController.getInstance(activity).getLanguageID();
        String params = "";
        try {
            params = storeID + "?languageId=" + languageID;
        } catch (Exception e) {
        }
        return params;

    }

    /**
     * Requests the next offer page only when no load is flagged, the page count is positive, and
     * the current page is above 1 and below the page count. Example: with 3 pages, page 2 sends a
     * request while pages 1 and 3 do not. offersIsLoading is set before these checks, so it is set
     * even when no request goes out.
     */
    private static void loadMoreOffers() {

        if (!offersIsLoading) {
            offersIsLoading = true;
            if (offersPagesCount > 0) {

                if (offersPageNumber != 1 && offersPageNumber < offersPagesCount) {
                    // getMyParams reads offersPageNumber at call time, so the request asks for
                    // whatever page number is currently stored.
                    checkInternetConnection(new AsyncGetAppOffers(activity, getMyParams("OFFERS"), "HOMESTROREDETAILS", false, "clientapi/user/offer/search/"));
                }

            }

        }
    }

    /**
     * Called by the map fragment after getMapAsync in initAbout. objStoreDetails must be non-null
     * here, which initAbout ensures before it requests the map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMap(googleMap);
        this.googleMap = null;
        this.googleMap = googleMap;
        googleMap.getUiSettings().setAllGesturesEnabled(true);


        marker = new MarkerOptions().title(objStoreDetails.getName())
                .position(new LatLng(objStoreDetails.getLatitude(), objStoreDetails.getLongitude()));
        // The camera is centered 0.003 degrees of latitude north of the marker at zoom 12, so on a
        // north-up map the marker sits a little below the center. Example: a store at latitude
        // 33.900 gets a camera center at 33.903.
        cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(objStoreDetails.getLatitude() + 0.003, objStoreDetails.getLongitude()), 12);

        // getInstance is called before the static setUpMap, which applies the marker and the
        // camera update to the map.
        MapController.getInstance(activity);
        MapController.setUpMap(googleMap, marker, cameraUpdate);
    }

    /**
     * Shows the translated hello message with an OK button while the IS_FIRST_OPEN preference is
     * false.
     */
    private static void ShowHelloMassage() {
        if (!PreferenceHelper.getInstance(activity).getBoolean("IS_FIRST_OPEN")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(DBController2.getInstance().getTranslation("helloMassage"));
            builder.setPositiveButton(DBController2.getInstance().getTranslation("oK"), null);
            builder.show();
        }
    }

    /**
     * Returns the straight-line distance between two touch points in dp. Example: a move of 30 px
     * by 40 px is 50 px, which at density 2 is 25 dp, above MAX_CLICK_DISTANCE.
     */
    private static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
        return pxToDp(distanceInPx);
    }


    /**
     * Divides by the display density, so 30 px on a density 1.5 screen is 20 dp.
     */
    private static float pxToDp(float px) {
        return px / activity.getResources().getDisplayMetrics().density;
    }


    /**
     * Removes the listener only on API 16 and above, where removeOnGlobalLayoutListener exists; on
     * older versions nothing is removed.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Switches to the About section. It sets the section flags, hides the empty label and the
     * other includes, requests the store details with the ABOUT parameters, and pushes the screen
     * name.
     */
    public void llAbout() {
        isAbout = true;
        isArround = false;
        isOffer = false;
        tvEmpty.setVisibility(View.INVISIBLE);
        incAbout.setVisibility(View.VISIBLE);
        incArroundMe.setVisibility(View.GONE);
        incOffer.setVisibility(View.GONE);

        checkInternetConnection(new AsyncGetAppStoresDetailsAbout(activity, getMyParams("ABOUT")));

        //gtm push
        SystemController.getInstance(activity).gtmPush(activity, screenNameAbout);

    }


    /**
     * Back goes through the llBack handler, so the system back gets the same slide animation.
     */
    @Override
    public void onBackPressed() {
        llBack.performClick();
    }


    /**
     * Has the signature of a layout onClick handler. For a logged-in user it opens restaurant
     * reservation with the branch id, store id, logo and name. Any exception, such as one from
     * null details, is swallowed.
     */
    public void booking(View view) {
        try {
            if (SystemController.getInstance(activity).checkLogin()) {
                startActivity(new Intent(this, RReserveActivity.class)
                        .putExtra("branch_id", objStoreDetails.getBranchId())
                        .putExtra("customer_id", storeID)
                        .putExtra("logo", objStoreDetails.getLogo())
                        .putExtra("name", objStoreDetails.getName())
                );
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gesture listener that returns true for a confirmed single tap and for down events. Returning
     * true from onDown keeps the detector tracking the rest of the gesture.
     */
    private static class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    /**
     * Works like booking, but opens the salon reservation screen.
     */
    public void salonBooking(View view) {
        try {
            if (SystemController.getInstance(activity).checkLogin()) {
                startActivity(new Intent(this, SReserveActivity.class)
                        .putExtra("branch_id", objStoreDetails.getBranchId())
                        .putExtra("customer_id", storeID)
                        .putExtra("logo", objStoreDetails.getLogo())
                        .putExtra("name", objStoreDetails.getName())
                );
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lists the user's restaurant reservations for this store. It reads objStoreDetails directly,
     * so the details must be loaded before it runs.
     */
    public void myBooking(View view) {
        if (SystemController.getInstance(activity).checkLogin()) {
            startActivity(new Intent(this, MyRReservationActivity.class)
                    .putExtra("branch_id", objStoreDetails.getBranchId())
                    .putExtra("customer_id", storeID)
                    .putExtra("logo", objStoreDetails.getLogo())
                    .putExtra("name", objStoreDetails.getName())
            );
        }
    }
    /**
     * Same extras as myBooking, but opens the salon reservation list instead.
     */
    public void mySaloonBooking(View view) {
        if (SystemController.getInstance(activity).checkLogin()) {
            startActivity(new Intent(this, MySReservationActivity.class)
                    .putExtra("branch_id", objStoreDetails.getBranchId())
                    .putExtra("customer_id", storeID)
                    .putExtra("logo", objStoreDetails.getLogo())
                    .putExtra("name", objStoreDetails.getName())
            );
        }
    }


    /**
     * Opens the cover viewer with the cover and logo URLs; the details must be loaded first.
     */
    public void ivCover(View view) {
        startActivity(new Intent(this, ActivityShowCover.class)
                .putExtra("url", objStoreDetails.getCoverImg())
                .putExtra("logo", objStoreDetails.getLogo()));
    }


    /**
     * The request code is not checked, so any RESULT_OK result is read as a branch pick from
     * BranchesActivity. The branch id is kept in lastBranchId for the next ride tap. If the ride
     * app is installed, a deep link from myLocation to the branch coordinates is built, with the
     * store name as the drop-off nickname.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            BranchesModel branch = data
                    .getParcelableExtra("branch");
            // Kept so the next ride tap sends this branch instead of the store's own branch.
            lastBranchId = branch.getId();

            try {
                activity.getPackageManager().getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);

                // Locale.US keeps the decimal separator a dot in the %f values. The branch
                // latitude and longitude must be numeric strings, because a NumberFormatException
                // from Float.parseFloat is not caught here.
                final String uberUrl = String.format(Locale.US, "uber://?action=setPickup&pickup[latitude]=%f&pickup[longitude]=%f&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s",
                        myLocation.getLatitude(), myLocation.getLongitude(), Float.parseFloat(branch.getLatitude()), Float.parseFloat(branch.getLongitude()), Uri.encode(objStoreDetails.getName()));


                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(uberUrl));
                activity.startActivity(i);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            } catch (PackageManager.NameNotFoundException e) {
                // The ride app's package was not found, so openWebsite is called with that app's
                // store listing.
                SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=com.ubercab");

            }

        }
    }

    /**
     * When API_Constants.HEADER_ACCESSTOKEN is empty, relaunches the app's launch activity. This
     * screen is not finished here.
     */
    public void checkToken() {
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {

            Intent i = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above the launch activity when it is
            // already in the task.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    /**
     * Turns raw touches on a RecyclerView into item click and long-click calls on a ClickListener.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {

            this.clickListener = clickListener;
            // onSingleTapUp returns true, so the detector reports true for a completed tap and
            // onInterceptTouchEvent treats it as a click. A long press goes to onLongClick with
            // the item under the finger.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }


    /**
     * Callback for item taps and long presses, given the child view and its position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
