/*
 * Shows one event's details. onCreate binds the layout's views into static fields and loads
 * translated labels and fonts. It then calls the static init, which fills the views from the
 * static objEventDetails and attaches every action listener, and getGallery, which fetches the
 * event's photos. objEventDetails must already hold the event when the screen opens, because
 * onCreate reads it directly and init does nothing while it is null. init also asks for the map;
 * onMapReady later places a marker and a fixed camera on a map whose gestures are off. The four
 * tab buttons post an action type through AsyncEventAction.
 */
package com.torroro.ishop.events.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.api.classes.API_Constants;
import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.VerticalScrollview;
import pelveto.system.loacationAndMap.MapController;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.utils.Utils;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.torroro.ishop.R;
import com.torroro.ishop.events.adapter.NewEventPhotosAdapter;
import com.torroro.ishop.events.async.AsyncEventAction;
import com.torroro.ishop.events.classes.ClassEventDetails;
import com.torroro.ishop.home.stores.activity.ActivityShowCover;
import com.torroro.ishop.home.stores.classes.ClassGallery;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsAroundMe;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.model.gallery.NewGallery;
import com.torroro.ishop.model.gallery.NewGalleryWrapper;
import com.torroro.ishop.models.cashe.realm.LocationLookup;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the map-ready callback. onCreate stores this instance in onMapReadyCallback
 * so that the static init can hand it to getMapAsync.
 */
public class ActivityEventDetails extends BaseActivity implements OnMapReadyCallback {

    /**
     * Views and screen state are static so that the static init and the listeners it creates can
     * reach them. Each onCreate reassigns them, so the most recently created instance owns all of
     * them.
     */
    public static LinearLayout toolbar;
    public static LinearLayout llTab1, llTab2, llTab3, llTab4;
    public static LinearLayout llRide, llCall, llShare;
    public static LinearLayout goingLayout, line, llClaim, llExternalLink, llExternalLinkLabel, llEmail;
    public static VerticalScrollview svSroll;
    public static ImageView ivCover, ivTab1, ivTab2, ivTab3, ivTab4;
    public static TextView tvTitle, tvHeaderTitle, tvLocation, tvCalender, tvAttendee, tvDesc, tvExternalLink, tvCustomTabs, tvTime;
    public static TextView tvGetLocation, tvDetailsTitle, tvEmailLink;
    static AppCompatImageView ivCall;
    public static TextView tvCall, tvRide, tvGallery;
    public static LinearLayout llPhotos, llSplitter;
    public static LinearLayout llBack, llMain;
    /**
     * The event being shown. onCreate reads its host email before init runs, and init returns
     * without touching any view while this is null.
     */
    public static ClassEventDetails objEventDetails;
    /**
     * isCreated is not touched in this class. isClicked is set by the share button's touch
     * listener and tells ACTION_SCROLL whether the last release counted as a click.
     */
    public static boolean isCreated, isClicked;
    /**
     * Copied from the "position" intent extra, defaulting to 0 when the extra is missing; nothing
     * else here reads it.
     */
    public static int position;
    /**
     * Rebuilt on every init call; holds at most the first four entries of the event's gallery
     * list.
     */
    public static ArrayList<ClassGallery> arrorizantal;
    /**
     * Holds one store-like entry that init builds from the event's own id, customer, address,
     * coordinates, phone and time text.
     */
    public static ArrayList<ClassStoreDetailsAroundMe> arrArounds;
    public static String languageID;
    public static String eventID;
    /**
     * myLocation is read once in onCreate and not refreshed later. It becomes the ride pickup
     * point and the coordinates sent to the see-map screen.
     */
    public static SystemLocationManager locationManager;
    public static Location myLocation;
    public static SupportMapFragment mapFragment;
    public static GoogleMap googleMap;
    public static FragmentManager fragmentManager;
    /**
     * Points at this activity so that init, which is static, can pass it to getMapAsync.
     */
    public static OnMapReadyCallback onMapReadyCallback;
    public static MarkerOptions marker;
    public static CameraUpdate cameraUpdate;
    /**
     * Taken from the "screenName" intent extra and passed to every AsyncEventAction that a tab
     * click starts.
     */
    private static String screenName;
    public static Activity activity;
    public static ImageView ivDistance;
    public static TextView tvIntrested, tvGoing, tvMaybe, tvNotInterested, tvEmpty, tvHosted, tvBranchName, tvToPublic;
    /**
     * Translated labels that onCreate loads from DBController2 by key. init reads ccHostedBy,
     * ccFrom, ccTo and ccGoingPeople, so they must be loaded before init runs.
     */
    public static String ccIntrested, ccGoing, ccMaybe, ccNotInterested, ccHostedBy, ccFrom, ccTo, ccGoingPeople, ccSeeMap, ccPublic, ccPrivate,
            ccExternalLink, ccWebSite, ccEmail, ccPhotos, ccShareStore, ccRide, ccCall, ccDetails, ccNoItems, ccTitle;
    public static TextView tvMenu;
    public static TextView tvLoyality, tvLike;
    public static LinearLayout logoLayout;
    public static TextView title;
    /**
     * Upper bound in milliseconds for a share-button press to count as a click.
     */
    private static final int MAX_CLICK_DURATION = 1000;
    /**
     * Time and position of the last ACTION_DOWN on the share button, compared against the matching
     * ACTION_UP.
     */
    private static long pressStartTime;
    private static float pressedX;
    private static float pressedY;
    /**
     * Measured in dp, not pixels, because distance() converts its result through the screen
     * density.
     */
    private static final int MAX_CLICK_DISTANCE = 15;
    private static ProgressBar pBarCover;
    public static CircleImageView logo;
    private AppCompatImageView ivAtendee, ivCalender, ivLocation, ivTime, ivEventDescription;

    RecyclerView rv_stores_photos;
    /**
     * Photo list from the last gallery response; null when the response had no gallery data.
     */
    private List<NewGallery> newGallery;
    NestedScrollView scroll;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        activity = this;
        fragmentManager = getSupportFragmentManager();
        onMapReadyCallback = this;
        Intent i = getIntent();
        // The int extra is turned into a string, so a missing extra gives "0". This string goes
        // into the gallery request, the see-map parameters and the share link.
        eventID = i.getIntExtra("eventid", 0) + "";
        position = i.getIntExtra("position", 0);
        screenName = i.getStringExtra("screenName");

        ivCall = (AppCompatImageView) findViewById(R.id.ivCall);
        ivEventDescription = (AppCompatImageView) findViewById(R.id.ivEventDescription);

        // Location is read once here; later clicks reuse this snapshot.
        locationManager = new SystemLocationManager(activity);
        myLocation = locationManager.getLocationOrDefault();

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvBranchName = (TextView) findViewById(R.id.tvBranchName);
        tvHosted = (TextView) findViewById(R.id.tvHosted);
        tvToPublic = (TextView) findViewById(R.id.tvToPublic);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        tvCalender = (TextView) findViewById(R.id.tvCalender);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvAttendee = (TextView) findViewById(R.id.tvAttendee);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        tvExternalLink = (TextView) findViewById(R.id.tvExternalLink);
        tvCustomTabs = (TextView) findViewById(R.id.tvCustomTabs);
        tvGallery = (TextView) findViewById(R.id.tvGallery);
        tvDetailsTitle = (TextView) findViewById(R.id.tvDetailsTitle);
        tvEmailLink = (TextView) findViewById(R.id.tvEmailLink);
        tvRide = (TextView) findViewById(R.id.tvRide);
        tvCall = (TextView) findViewById(R.id.tvCall);
        title = (TextView) findViewById(R.id.title);
        logo = (CircleImageView) findViewById(R.id.logo);
        tvIntrested = (TextView) findViewById(R.id.tvIntrested);
        tvGoing = (TextView) findViewById(R.id.tvGoing);
        tvMaybe = (TextView) findViewById(R.id.tvMaybe);
        tvNotInterested = (TextView) findViewById(R.id.tvNotInterested);
        tvGetLocation = (TextView) findViewById(R.id.tvGetLocation);
        ivDistance = (ImageView) findViewById(R.id.ivDistance);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        logoLayout = (LinearLayout) findViewById(R.id.logo_layout);
        svSroll = (VerticalScrollview) findViewById(R.id.svMainScroll);
        ivCover = (ImageView) findViewById(R.id.ivCover);
        llTab1 = (LinearLayout) findViewById(R.id.llTab1);
        llTab2 = (LinearLayout) findViewById(R.id.llTab2);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        llTab3 = (LinearLayout) findViewById(R.id.llTab3);
        llTab4 = (LinearLayout) findViewById(R.id.llTab4);
        llRide = (LinearLayout) findViewById(R.id.llRide);
        llCall = (LinearLayout) findViewById(R.id.llCall);
        goingLayout = (LinearLayout) findViewById(R.id.going_layout);
        line = (LinearLayout) findViewById(R.id.line);
        llPhotos = (LinearLayout) findViewById(R.id.llPhotos);

        rv_stores_photos = (RecyclerView) findViewById(R.id.rv_stores_photos);

        llExternalLink = (LinearLayout) findViewById(R.id.llExternalLink);
        llClaim = (LinearLayout) findViewById(R.id.llClaim);
        llExternalLinkLabel = (LinearLayout) findViewById(R.id.llExternalLinkLabel);
        llEmail = (LinearLayout) findViewById(R.id.llEmail);
        ivTab1 = (ImageView) findViewById(R.id.ivTab1);
        ivTab2 = (ImageView) findViewById(R.id.ivTab2);
        ivTab3 = (ImageView) findViewById(R.id.ivTab3);
        ivTab4 = (ImageView) findViewById(R.id.ivTab4);
        pBarCover = (ProgressBar) findViewById(R.id.pBarCover);
        tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llMain = (LinearLayout) findViewById(R.id.fragment_mainLayout);
        ivCalender = (AppCompatImageView) findViewById(R.id.ivCalender);
        ivTime = (AppCompatImageView) findViewById(R.id.ivTime);
        ivLocation = (AppCompatImageView) findViewById(R.id.ivLocation);
        ivAtendee = (AppCompatImageView) findViewById(R.id.ivAtendee);

        // Tints the four info icons with the theme colour taken from the SystemController
        // singleton.
        ivCalender.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        ivTime.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        ivLocation.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        ivAtendee.setColorFilter(SystemController.getInstance(this).COLOR_THEME);

        // Every label is looked up by its translation key. ccShareStore is used as the prefix of
        // the share subject.
        ccIntrested = DBController2.getInstance().getTranslation("intrested");
        ccGoing = DBController2.getInstance().getTranslation("going");
        ccMaybe = DBController2.getInstance().getTranslation("maybe");
        ccNotInterested = DBController2.getInstance().getTranslation("notintrested");
        ccShareStore = DBController2.getInstance().getTranslation("shareStore");
        ccHostedBy = DBController2.getInstance().getTranslation("hostedBy");
        ccFrom = DBController2.getInstance().getTranslation("From");
        ccTo = DBController2.getInstance().getTranslation("To");
        ccGoingPeople = DBController2.getInstance().getTranslation("goingPeople");
        ccSeeMap = DBController2.getInstance().getTranslation("seeMap");
        ccPublic = DBController2.getInstance().getTranslation("public");
        ccPrivate = DBController2.getInstance().getTranslation("private");
        ccExternalLink = DBController2.getInstance().getTranslation("customTabs");
        ccWebSite = DBController2.getInstance().getTranslation("website");
        ccPhotos = DBController2.getInstance().getTranslation("gallery");
        ccDetails = DBController2.getInstance().getTranslation("details");
        ccEmail = DBController2.getInstance().getTranslation("email");
        ccRide = DBController2.getInstance().getTranslation("getRide");
        ccCall = DBController2.getInstance().getTranslation("call");

        tvIntrested.setText(ccIntrested);
        tvGoing.setText(ccGoing);
        tvNotInterested.setText(ccNotInterested);
        tvMaybe.setText(ccMaybe);

        tvGetLocation.setText(ccSeeMap);
        tvCustomTabs.setText(ccExternalLink);
        tvExternalLink.setText(ccWebSite);
        // Reads objEventDetails before any null check, so the event must be set before this
        // activity is created.
        tvEmailLink.setText(objEventDetails.getHostEmail());
        tvDetailsTitle.setText(ccDetails);
        tvRide.setText(ccRide);
        tvCall.setText(ccCall);

        // init runs after these lines and calls setTypeface(null, BOLD) on tvTitle and
        // tvHeaderTitle. That swaps the Aileron fonts set here for the default bold face on those
        // two views.
        tvHeaderTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvHosted.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvToPublic.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvLocation.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvCalender.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvAttendee.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvRide.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvCall.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvIntrested.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
        tvGoing.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
        tvNotInterested.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
        tvMaybe.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));

        // Finishes with a left slide. onBackPressed forwards to this listener, so the toolbar back
        // button and the system back key exit the same way.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        // Must come after every findViewById and translation lookup above, because init
        // dereferences the static views and reads the cc labels.
        init();

        // Runs after init, so event fields and listeners are already in place when the photo
        // request starts.
        getGallery();

        //color theme
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        llClaim.setBackgroundColor(SystemController.getInstance(this).COLOR_SECONDERY);
        llRide.setBackgroundColor(SystemController.getInstance(this).COLOR_SECONDERY);
        llCall.setBackgroundColor(SystemController.getInstance(this).COLOR_SECONDERY);
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

        ivEventDescription.setColorFilter(SystemController.getInstance(this).COLOR_THEME);

        // One feature flag controls three views together: the claim bar, the going layout and the
        // separator line show or hide as a group.
        llClaim.setVisibility(SharedData.getInstance(this).getFeatures().isSHOW_EVENTS_ACTIONS() ? View.VISIBLE : View.GONE);
        goingLayout.setVisibility(SharedData.getInstance(this).getFeatures().isSHOW_EVENTS_ACTIONS() ? View.VISIBLE : View.GONE);
        line.setVisibility(SharedData.getInstance(this).getFeatures().isSHOW_EVENTS_ACTIONS() ? View.VISIBLE : View.GONE);
    }

    private void getGallery() {
        // Binds the nested scroll view; nothing else in this class reads it.
        scroll = (NestedScrollView) findViewById(R.id.scroll);

        // The connection object is built and started in this same expression, and the result of
        // start is what checkInternetConnection receives. The listener runs on the response for
        // page 1 of this event's images.
        checkInternetConnection(new GlobalConnection(activity, new GlobalConnection.OnConnectionListener() {
            @Override
            public void onSuccess(String Tag, String Response) {
                // Two spans in a horizontal grid means two rows, so a span size of 2 makes an item
                // fill a whole column.
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false);
                rv_stores_photos.setLayoutManager(gridLayoutManager);


                // Gson maps the raw response into NewGalleryWrapper. newGallery stays null when
                // the wrapper has no data section.
                NewGalleryWrapper newGalleryWrapper = new Gson().fromJson(Response, NewGalleryWrapper.class);
                newGallery = newGalleryWrapper.getNewGalleryData() != null
                        ? newGalleryWrapper.getNewGalleryData().getNewGallery() : null;

                // The photo section appears only when at least one photo arrived. The adapter
                // receives the whole wrapper and the event id, not just the list.
                if (newGalleryWrapper.getNewGalleryData() != null && newGallery != null && newGallery.size() > 0) {
                    rv_stores_photos.setAdapter(new NewEventPhotosAdapter(activity, newGalleryWrapper, eventID));
                    llPhotos.setVisibility(View.VISIBLE);
                } else {
                    llPhotos.setVisibility(View.GONE);
                }

                // The first photo takes both rows; the second does too when there are exactly two
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // getSpanSize is called only for items the adapter supplies. The adapter is
                    // attached only when newGallery is non-empty, so newGallery is not null here.
                    // With five photos, photo 0 fills the first column and photos 1 to 4 form two
                    // columns of two. With exactly two photos, each fills its own column.
                    @Override
                    public int getSpanSize(int position) {
                        switch (position) {
                            case 0:
                                return 2;
                            case 1:
                                // When the count is not two, control falls through to default and
                                // this item takes one row.
                                if (newGallery.size() == 2)
                                    return 2;
                            default:
                                return 1;
                        }
                    }
                });

            }

            @Override
            public void onFailed(String Tag, VolleyError error) {
                // A failed request hides the photo section, just as an empty response does.
                llPhotos.setVisibility(View.GONE);
            }
        }).start(Request.Method.GET, "https://backend.example/mobileapis/clientapi/image/event?eventId=" + eventID + "&pageNumber=1",
                null, SystemController.getHeader(), ""));
    }

    @Override
    public void onBackPressed() {
        llBack.performClick();
    }

    private void setupMap(GoogleMap map) {
        googleMap = map;
        // The move listener turns off the outer scroll view while the camera moves, and the change
        // listener turns it back on when the camera settles. This keeps the two from competing.
        map.setOnCameraChangeListener(getCameraChangeListener());
        map.setOnCameraMoveListener(getCameraMoveListener());
    }

    public GoogleMap.OnCameraMoveListener getCameraMoveListener() {
        return new GoogleMap.OnCameraMoveListener() {

            @Override
            public void onCameraMove() {
                Log.v("DevLog", " Start Move  Map ");
                // Disables the outer VerticalScrollview for as long as the map camera keeps
                // moving.
                svSroll.setIsScrollable(false);

            }
        };
    }

    public GoogleMap.OnCameraChangeListener getCameraChangeListener() {
        return new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition position) {
                Log.v("DevLog", "End Move  Map ");
                // Re-enables outer scrolling once the camera has stopped changing.
                svSroll.setIsScrollable(true);

            }
        };
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // setupMap already stores the map in the static field; the two lines after it assign the
        // same value again.
        setupMap(googleMap);
        ActivityEventDetails.googleMap = null;
        ActivityEventDetails.googleMap = googleMap;

        // With all gestures off, the map is a fixed preview. tvGetLocation opens the separate map
        // screen instead.
        googleMap.getUiSettings().setAllGesturesEnabled(false);

        // The marker sits at the event's coordinates and is titled with the customer's name, not
        // the event title.
        marker = new MarkerOptions()
                .position(new LatLng(objEventDetails.getLatitude(), objEventDetails.getLongitude()))
                .title(objEventDetails.getCustomer_name());
        // The camera is centred 0.003 degrees of latitude north of the marker, so the pin shows a
        // little below the middle. For example, an event at latitude 30.000 puts the camera at
        // 30.003, at zoom 12.
        cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(objEventDetails.getLatitude() + .003,
                objEventDetails.getLongitude()), 12);

        MapController.getInstance(activity);
        // MapController applies the marker and the camera update to this map.
        MapController.setUpMap(googleMap, marker, cameraUpdate);

    }

    /**
     * Fills the screen from objEventDetails and installs every click and touch listener. Calling
     * it again resets arrorizantal and arrArounds and replaces the listeners.
     */
    public static void init() {
        // Starts with outer scrolling on; the map and share listeners toggle it later.
        svSroll.setIsScrollable(true);
        arrorizantal = new ArrayList<>();
        if (objEventDetails != null) {
            // A customer id of 0 means there is no linked store, so the logo row is hidden.
            // Otherwise the row shows the customer name and the logo loaded through Picasso.
            if (objEventDetails.getCustomer_id() != 0) {
                logoLayout.setVisibility(View.VISIBLE);
                title.setText(objEventDetails.getCustomer_name());
                Picasso.with(activity).load(objEventDetails.getLogo()).into(logo);
            } else {
                logoLayout.setVisibility(View.GONE);
            }

            tvTitle.setTextColor(Color.BLACK);
            tvHeaderTitle.setTextColor(Color.WHITE);
            tvLocation.setTextColor(Color.BLACK);
            tvBranchName.setTextColor(Color.BLACK);
            tvTitle.setTypeface(null, Typeface.BOLD);
            tvHeaderTitle.setTypeface(null, Typeface.BOLD);
            tvTitle.setText(objEventDetails.getTitle());
            tvHeaderTitle.setText(objEventDetails.getTitle());
            tvLocation.setText(objEventDetails.getHostAddress());
            tvDesc.setText(objEventDetails.getDetails());
            tvHosted.setText(ccHostedBy + " " + objEventDetails.getHost());
            // Appends " / branch" only when the branch name is neither null nor empty; otherwise
            // tvBranchName keeps whatever text it already had.
            if (objEventDetails.getBranchName() != null && !objEventDetails.getBranchName().equals("")) {
                tvBranchName.setText(" / " + objEventDetails.getBranchName());
            }
            List<LocationLookup> locationLookups = DBController2.getInstance().getAllLocationLookups();
            // Each pass overwrites tvToPublic, so the name of the last lookup in the list is what
            // stays. An empty list leaves the layout's text as it is.
            for (int i = 0; i < locationLookups.size(); i++) {
                tvToPublic.setText(locationLookups.get(i).getName());
            }
            // dateSplitter output is parsed as day-month-year and shown as abbreviated month, day
            // and year, with the From and To labels around the two dates. If either date fails to
            // parse, the catch swallows the error and tvCalender keeps its previous text.
            try {
                Date fromDate = new SimpleDateFormat("dd-MM-yyyy").
                        parse(SystemController.getInstance(activity).dateSplitter(objEventDetails.getStartDate()));
                SimpleDateFormat fromFormat = new SimpleDateFormat("MMM dd, yyyy");
                Date toDate = new SimpleDateFormat("dd-MM-yyyy").
                        parse(SystemController.getInstance(activity).dateSplitter(objEventDetails.getEndDate()));
                SimpleDateFormat toFormat = new SimpleDateFormat("MMM dd, yyyy");
                tvCalender.setText(ccFrom + ": " + fromFormat.format(fromDate) + " " + ccTo + " " + toFormat.format(toDate));
            } catch (Exception ex) {
            }
            // Start and end times come from the same date strings through timeSplitter and are
            // joined with " - ".
            tvTime.setText(SystemController.getInstance(activity).
                    timeSplitter(objEventDetails.getStartDate()) + " - " +
                    SystemController.getInstance(activity).timeSplitter(objEventDetails.getEndDate()));
            tvAttendee.setText(objEventDetails.getTotalGoing() + " " + ccGoingPeople);

            // my_action picks the highlighted tab: 4 selects tab 1, 1 selects tab 2, 3 selects tab
            // 3 and 2 selects tab 4. The other tabs get the secondary colour. Any other value
            // leaves all four colours unchanged.
            if (objEventDetails.getMy_action() == 4) {
                llTab1.setBackgroundColor(SystemController.getInstance(activity).COLOR_SELECTED);
                llTab2.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
                llTab3.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
                llTab4.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
            } else if (objEventDetails.getMy_action() == 1) {
                llTab1.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
                llTab2.setBackgroundColor(SystemController.getInstance(activity).COLOR_SELECTED);
                llTab3.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
                llTab4.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
            } else if (objEventDetails.getMy_action() == 3) {
                llTab1.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
                llTab2.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
                llTab3.setBackgroundColor(SystemController.getInstance(activity).COLOR_SELECTED);
                llTab4.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
            } else if (objEventDetails.getMy_action() == 2) {
                llTab1.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
                llTab2.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
                llTab3.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
                llTab4.setBackgroundColor(SystemController.getInstance(activity).COLOR_SELECTED);
            }

            // Loads the cover image into ivCover; the share button later reads its bitmap from
            // this view.
            Utils.loadImageWithCache(activity, objEventDetails.getImageUrl(), ivCover, pBarCover);
            // Copies at most four gallery items. A list of six gives items 0 to 3; a list of three
            // copies all three. A null list adds nothing.
            if (objEventDetails.getArrGallery() != null && objEventDetails.getArrGallery().size() > 4) {
                for (int i = 0; i < 4; i++) {
                    arrorizantal.add(objEventDetails.getArrGallery().get(i));
                }

            } else if (objEventDetails.getArrGallery() != null) {
                for (int i = 0; i < objEventDetails.getArrGallery().size(); i++) {
                    arrorizantal.add(objEventDetails.getArrGallery().get(i));
                }

            }
            // The string "null" counts as missing, just like an empty string. getUrl and
            // getHostEmail are dereferenced directly, so both must be non-null.
            if (!objEventDetails.getUrl().equals("null") && !objEventDetails.getUrl().equals("")) {
                llExternalLink.setVisibility(View.VISIBLE);
            } else {
                llExternalLink.setVisibility(View.GONE);
            }
            if (!objEventDetails.getHostEmail().equals("null") && !objEventDetails.getHostEmail().equals("")) {
                llEmail.setVisibility(View.VISIBLE);
            } else {
                llEmail.setVisibility(View.GONE);
            }
            // The heading for the link section shows when either the website row or the email row
            // is visible.
            if ((!objEventDetails.getUrl().equals("null") && !objEventDetails.getUrl().equals("")) ||
                    (!objEventDetails.getHostEmail().equals("null") && !objEventDetails.getHostEmail().equals(""))) {
                llExternalLinkLabel.setVisibility(View.VISIBLE);
            } else {
                llExternalLinkLabel.setVisibility(View.GONE);
            }
            // Asks for the map asynchronously; onMapReady runs later with the result and reads
            // objEventDetails again.
            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
            mapFragment.getMapAsync(onMapReadyCallback);

            arrArounds = new ArrayList<>();
            // Builds one entry that mirrors the event. The fields with no event counterpart are
            // blank strings and the distance is 0.
            final ClassStoreDetailsAroundMe temp = new ClassStoreDetailsAroundMe();
            temp.setId(objEventDetails.getEvent_id());
            temp.setCustomer_id(objEventDetails.getCustomer_id());
            temp.setDistance(0);
            temp.setName(objEventDetails.getCustomer_name());
            temp.setCity("");
            temp.setStreet_address(objEventDetails.getHostAddress());
            temp.setState_province("");
            temp.setZip_postal_code("");
            temp.setLongitude(objEventDetails.getLongitude() + "");
            temp.setLatitude(objEventDetails.getLatitude() + "");
            temp.setPhone_number(objEventDetails.getHostPhoneNumber());
            // Reads tvTime's text, so this must stay after the tvTime.setText call above.
            temp.setWorking_hours(tvTime.getText().toString());
            arrArounds.add(temp);


            tvGetLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Online, the tap opens ActivitySeeMap. Its params string starts with the
                    // event id and adds the language, the stored location and page 1, for example
                    // "42?languageId=...&longitude=...&latitude=...&pageNumber=1". Offline, it
                    // shows the no-connection panel.
                    if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                        Intent intent = new Intent(activity, ActivitySeeMap.class);
                        intent.putExtra("params", eventID + "?languageId=" + languageID + "&longitude="
                                + myLocation.getLongitude() + "&latitude=" + myLocation.getLatitude() + "&pageNumber=1");
                        intent.putExtra("screenname", tvHeaderTitle.getText() + "");
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, true, 0.08f, 1.0f);
                        // Try again hides the panel, then clicks tvGetLocation once more, which
                        // repeats the connectivity check.
                        TextView tvTryAgain = (TextView) llMain.findViewById(R.id.tvTryAgain);
                        tvTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, false, 0.08f, 1.0f);
                                tvGetLocation.performClick();
                            }
                        });
                    }
                }
            });

            llRide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getPackageInfo throws NameNotFoundException when the Uber app is not
                        // installed, which sends control to the catch branch and opens the web
                        // sign-up page instead.
                        activity.getPackageManager().getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);
                        String uri = String.format(Locale.getDefault(),
                                "uber://?action=setPickup&pickup[latitude]=%f&pickup[longitude]=%f&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s",
                                myLocation.getLatitude(), myLocation.getLongitude(), objEventDetails.getLatitude(),
                                objEventDetails.getLongitude(), objEventDetails.getTitle());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    } catch (PackageManager.NameNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://m.uber.com/sign-up?client_id=YOUR_CLIENT_ID"));
                        activity.startActivity(intent);
                    }
                }
            });

            // The call action is wired only for a phone number that is non-null, not blank and not
            // the string "null". Otherwise the icon and label are greyed with COLOR_DISABLED and
            // no click listener is set here.
            if (objEventDetails.getHostPhoneNumber() != null && !objEventDetails.getHostPhoneNumber().trim().isEmpty() &&
                    !objEventDetails.getHostPhoneNumber().equals("null")) {
                llCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Any exception from the dialer call is swallowed, so a failed call
                            // leaves the screen unchanged.
                            SystemController.getInstance(activity).callDialer(objEventDetails.getHostPhoneNumber());
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                ivCall.setColorFilter(SystemController.getInstance(activity).COLOR_DISABLED);
                tvCall.setTextColor(SystemController.getInstance(activity).COLOR_DISABLED);
            }

            // A short touch that barely moves counts as a click on the share button
            llShare.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The listener always returns true and so consumes every touch event. The
                    // share click listener therefore runs only through the performClick below.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            pressStartTime = System.currentTimeMillis();
                            pressedX = event.getX();
                            pressedY = event.getY();
                            // Each new press clears isClicked and turns outer scrolling back on.
                            isClicked = false;
                            svSroll.setIsScrollable(true);
                            break;
                        }
                        // A press shorter than 1000 ms that moves under 15 dp calls performClick,
                        // which runs the share listener. Any other release only clears isClicked
                        // and leaves outer scrolling as it is.
                        case MotionEvent.ACTION_UP: {
                            long pressDuration = System.currentTimeMillis() - pressStartTime;
                            // For example, at density 2 a 20 px move is 10 dp, which is under 15,
                            // so a quick tap still counts as a click. A 30 by 40 px move is 50 px,
                            // or 25 dp, which does not count.
                            if (pressDuration < MAX_CLICK_DURATION && distance(pressedX, pressedY, event.getX(), event.getY()) < MAX_CLICK_DISTANCE) {
                                isClicked = true;
                                llShare.performClick();
                                break;
                            } else {
                                isClicked = false;
                            }
                            break;
                        }
                        // Outer scrolling is turned off only when the last release was not a
                        // click.
                        case MotionEvent.ACTION_SCROLL: {
                            if (!isClicked) {
                                svSroll.setIsScrollable(false);
                            }
                            break;
                        }
                    }
                    return true;
                }
            });

            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Takes the cover's bitmap for the share. If the drawable is not a
                        // BitmapDrawable or is missing, the exception is swallowed and nothing is
                        // shared.
                        Bitmap bitmap = ((BitmapDrawable) ivCover.getDrawable()).getBitmap();
                        // The subject is the translated share label followed by the event title,
                        // the body is the event details, and the link carries the event id.
                        SystemController.getInstance(activity).shareIntent(ccShareStore + " " + objEventDetails.getTitle(), objEventDetails.getDetails(),
                                "https://backend.example/shares/clientapi/user/event/share?languageId=1&id=" + eventID, bitmap);

                    } catch (Exception e) {
                    }
                }
            });

            llTab1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Posts action type 4 only when the user is logged in and 4 is not already
                        // the current action. Unlike the other tabs, this one skips the
                        // isInternetAvailable check and the retry panel and goes straight to
                        // checkInternetConnection.
                        if (SystemController.getInstance(activity).checkLogin() && objEventDetails.getMy_action() != 4) {
                            jsonObject.put("eventId", objEventDetails.getEvent_id());
                            // A customer id of 0 becomes null, and org.json's put drops the key
                            // when the value is null, so no customerId is sent in that case.
                            jsonObject.put("customerId", objEventDetails.getCustomer_id() == 0 ? null : objEventDetails.getCustomer_id());
                            jsonObject.put("actionTypeId", 4);

                            // The distance unit comes from default shared preferences and falls
                            // back to "km" when none has been saved.
                            jsonObject.put("distanceUnit", PreferenceManager.getDefaultSharedPreferences(context)
                                    .getString("SelectedDistanceUnit", "km"));
                            checkInternetConnection(new AsyncEventAction(activity, jsonObject, screenName));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            llTab2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tabs 2 to 4 check connectivity first. Offline, they show the no-connection
                    // panel, and its Try again button re-clicks the same tab.
                    if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                        if (SystemController.getInstance(activity).checkLogin()) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // Action type 1 is posted only when it differs from the current
                                // action, so tapping the already-selected tab sends nothing.
                                if (SystemController.getInstance(activity).checkLogin() && objEventDetails.getMy_action() != 1) {
                                    jsonObject.put("eventId", objEventDetails.getEvent_id());
                                    jsonObject.put("customerId", objEventDetails.getCustomer_id() == 0 ? null : objEventDetails.getCustomer_id());
                                    jsonObject.put("actionTypeId", 1);
                                    jsonObject.put("distanceUnit", PreferenceManager.getDefaultSharedPreferences(context)
                                            .getString("SelectedDistanceUnit", "km"));
                                    checkInternetConnection(new AsyncEventAction(activity, jsonObject, screenName));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, true, 0.08f, 1.0f);
                        TextView tvTryAgain = (TextView) llMain.findViewById(R.id.tvTryAgain);
                        tvTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, false, 0.08f, 1.0f);
                                llTab2.performClick();
                            }
                        });
                    }
                }
            });

            llTab3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Same request shape as tab 2, but with action type 3.
                            if (SystemController.getInstance(activity).checkLogin() && objEventDetails.getMy_action() != 3) {
                                jsonObject.put("eventId", objEventDetails.getEvent_id());
                                jsonObject.put("customerId", objEventDetails.getCustomer_id() == 0 ? null : objEventDetails.getCustomer_id());
                                jsonObject.put("actionTypeId", 3);
                                jsonObject.put("distanceUnit", PreferenceManager.getDefaultSharedPreferences(context)
                                        .getString("SelectedDistanceUnit", "km"));
                                checkInternetConnection(new AsyncEventAction(activity, jsonObject, screenName));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, true, 0.08f, 1.0f);
                        TextView tvTryAgain = (TextView) llMain.findViewById(R.id.tvTryAgain);
                        tvTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, false, 0.08f, 1.0f);
                                llTab3.performClick();
                            }
                        });
                    }
                }
            });

            llTab4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Same request shape as tab 2, but with action type 2, which is the
                            // value that highlights tab 4 in the colour switch above.
                            if (SystemController.getInstance(activity).checkLogin() && objEventDetails.getMy_action() != 2) {
                                jsonObject.put("eventId", objEventDetails.getEvent_id());
                                jsonObject.put("customerId", objEventDetails.getCustomer_id() == 0 ? null : objEventDetails.getCustomer_id());
                                jsonObject.put("actionTypeId", 2);
                                jsonObject.put("distanceUnit", PreferenceManager.getDefaultSharedPreferences(context)
                                        .getString("SelectedDistanceUnit", "km"));
                                checkInternetConnection(new AsyncEventAction(activity, jsonObject, screenName));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, true, 0.08f, 1.0f);
                        TextView tvTryAgain = (TextView) llMain.findViewById(R.id.tvTryAgain);
                        tvTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemController.getInstance(activity).showNoconnectionError(llMain, svSroll, false, 0.08f, 1.0f);
                                llTab4.performClick();
                            }
                        });
                    }
                }
            });

            tvExternalLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the event URL; the row holding this link is visible only when the URL
                    // is neither empty nor "null".
                    SystemController.getInstance(activity).openWebsite(objEventDetails.getUrl());
                }
            });

            tvEmailLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends to the host email, which onCreate also shows as this view's text.
                    SystemController.getInstance(activity).sendEmail(objEventDetails.getHostEmail());
                }
            });


        }
    }

    /**
     * Euclidean distance between two touch points, measured in pixels and returned in dp so that
     * it matches MAX_CLICK_DISTANCE. For example, dx 3 and dy 4 give 5 px, which is 2.5 dp at
     * density 2.
     */
    private static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
        return pxToDp(distanceInPx);
    }

    private static float pxToDp(float px) {
        // Dividing by the display density turns physical pixels into density-independent pixels.
        // It reads the static activity, so it needs onCreate to have run.
        return px / activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Opens the full-screen cover viewer with the event image URL and the logo URL; the View
     * parameter is not read.
     */
    public void ivCover(View view) {
        startActivity(new Intent(this, ActivityShowCover.class)
                .putExtra("url", objEventDetails.getImageUrl())
                .putExtra("logo", objEventDetails.getLogo()));
    }

    public void openStoreDetails(View view) {
        Intent intent = new Intent(activity, StoreDetailsActivity.class);
        intent.putExtra("storeid", objEventDetails.getCustomer_id() + "");
        // Opens the customer's store with request code 150, then hides the keyboard.
        // onActivityResult below only calls super, so the store screen's result causes no action
        // here.
        activity.startActivityForResult(intent, 150);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        SystemController.getInstance(activity).hideKeyboard(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void checkToken() {

        // When the access token header is an empty string, this starts the app's own launch intent
        // with FLAG_ACTIVITY_CLEAR_TOP. Otherwise it does nothing.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }

    }
}
