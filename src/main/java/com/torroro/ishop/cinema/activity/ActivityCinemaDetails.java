/*
 * Shows the details of one movie: director, genre, rating, cast, summary, duration, showing
 * status, two show-time rows, a cover image, and trailer and call actions. onCreate reads the
 * event id from the intent, sets translated titles and fonts, and starts AsyncGetAppCenimaDetails
 * with the path built by getMyParams. The static init() copies objCinemaDetails into the static
 * views and wires the trailer and call buttons, so objCinemaDetails must be set and onCreate must
 * have run before init is called. When init runs with no views, it returns without effect.
 * onDestroy clears the static view references, but only if the instance being destroyed is still
 * the current one.
 */
package com.torroro.ishop.cinema.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.customview.HorizanltaListViewAdapter;
import pelveto.system.customview.VerticalScrollview;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.cinema.async.AsyncGetAppCenimaDetails;
import com.torroro.ishop.cinema.classes.ClassCinemaDetails;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsAroundMe;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class ActivityCinemaDetails extends BaseActivity {
    // Views
    public static Activity activity;
    /**
     * Taken from the "position" intent extra, 0 when the extra is absent.
     */
    public static int position;
    /**
     * The details shown by init(); read again when a trailer or call click happens, not when the
     * listener is set.
     */
    public static ClassCinemaDetails objCinemaDetails;
    public static LinearLayout llBack;
    public static LinearLayout llShare;
    public static LinearLayout buttons_layout;
    public static GoogleMap googleMap;
    public static LinearLayout llMain;
    public static TextView tvTitle,tvHeaderTitle,tvShowingStatus;
    public static TextView tvDirectorTitle,tvDirector;
    public static TextView tvDurationTitle,tvDuration;
    public static TextView tvRatingTitle,tvRating;
    public static TextView tvGenreTitle,tvGenre;
    public static TextView tvCastTitle,tvCast;
    public static TextView tvSummaryTitle,tvSummary;
    public static TextView tvShowTimeTitle,tvTajCinemaTitle,tvTajClassTitle;
    public static TextView tvTajCinema,tvTajClass;
    public static TextView tvTrailer, tvCall;
    public static LinearLayout llTajCinema,llTajClass, llTrailer, llCall;
    public static VerticalScrollview svSroll;

    // Horizental
    public static ArrayList<ClassStoreDetailsAroundMe> arrArounds;
    public static HorizanltaListViewAdapter adapterHorizantalImages;
    public static CameraUpdate cameraUpdate;
    public static MarkerOptions marker;
    public static GestureDetector gestureDetector;

    // Data
    public static String storeID, title,screenName,languageID;
    private static long pressStartTime;
    private static float pressedX;
    private static float pressedY;
    private static final int MAX_CLICK_DURATION = 1000;
    private static final int MAX_CLICK_DISTANCE = 15;

    // Flags
    public static boolean isCreated,isClicked,isHorizantal;
    /**
     * Set from getSupportFragmentManager in onCreate and cleared in onDestroy, together with
     * mapFragment and googleMap.
     */
    public static FragmentManager fragmentManager;
    public static SupportMapFragment mapFragment;

    public static ImageView ivCover;
    private static ProgressBar pBarCover;

    /**
     * Translated labels looked up by key in onCreate; static so the static init() can use
     * ccMinutes.
     */
    public static String ccTitle,ccDirectorTitle,ccGenreTitle,ccDurationTitle,ccRatingTitle,ccCastTitle,
    ccSummaryTitle,ccShowTimeTitle,ccTajCinemaTitle,ccTajClassTitle,ccTrailer
            ,ccMinutes,ccCall,ccTajCinemaPhoneNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_details);

        activity = this;
        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        // The int extra is turned into a string because it becomes the first part of the request
        // path; a missing extra gives "0".
        storeID = intent.getIntExtra("eventid", 0) + "";
        position = intent.getIntExtra("position", 0);
        screenName = intent.getStringExtra("screenName");

        // Views
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        tvShowingStatus = (TextView) findViewById(R.id.tvShowingStatus);

        tvDirectorTitle = (TextView) findViewById(R.id.tvDirectorTitle);
        tvDirector = (TextView) findViewById(R.id.tvDirector);
        tvDurationTitle = (TextView) findViewById(R.id.tvDurationTitle);
        tvDuration = (TextView) findViewById(R.id.tvDurationn);
        tvRatingTitle = (TextView) findViewById(R.id.tvRatingTitle);
        tvRating = (TextView) findViewById(R.id.tvRating);
        tvGenreTitle = (TextView) findViewById(R.id.tvGenreTitle);
        tvGenre = (TextView) findViewById(R.id.tvGenre);
        tvCastTitle = (TextView) findViewById(R.id.tvCastTitle);
        tvCast = (TextView) findViewById(R.id.tvCast);
        tvSummaryTitle = (TextView) findViewById(R.id.tvSummaryTitle);
        tvSummary = (TextView) findViewById(R.id.tvSummary);
        tvShowTimeTitle = (TextView) findViewById(R.id.tvShowTimeTitle);
        tvTajCinemaTitle = (TextView) findViewById(R.id.tvTajCinemaTitle);
        tvTajCinema = (TextView) findViewById(R.id.tvTajCinema);
        tvTajClassTitle = (TextView) findViewById(R.id.tvTajClassTitle);
        tvTajClass = (TextView) findViewById(R.id.tvTajClass);
        tvTrailer = (TextView) findViewById(R.id.tvTrailer);
        tvCall = (TextView) findViewById(R.id.tvCall);


        llShare = (LinearLayout) findViewById(R.id.llShare);
        llTajCinema = (LinearLayout) findViewById(R.id.llTajCinema);
        llTajClass = (LinearLayout) findViewById(R.id.llTajClass);
        llTrailer = (LinearLayout) findViewById(R.id.llTrailer);
        llCall = (LinearLayout) findViewById(R.id.llCall);

        svSroll = (VerticalScrollview) findViewById(R.id.svMainScroll);

        ivCover = (ImageView) findViewById(R.id.ivCover);
        pBarCover = (ProgressBar) findViewById(R.id.pBarCover);

        // ClickLisnters
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llShare = (LinearLayout) findViewById(R.id.llShare);

        buttons_layout = (LinearLayout) findViewById(R.id.buttons_layout);
        // llMain is the fragment_mainLayout container, whose background is set to the app
        // background color at the end of onCreate.
        llMain = (LinearLayout) findViewById(R.id.fragment_mainLayout);
        // Share button is hidden
        llShare.setVisibility(View.INVISIBLE);


        // Each label comes from DBController2 by translation key, then is assigned to its title
        // view below.
        ccDirectorTitle = DBController2.getInstance().getTranslation("directorTitle");
        ccGenreTitle = DBController2.getInstance().getTranslation("genreTitle");
        ccDurationTitle = DBController2.getInstance().getTranslation("durationTitle");
         ccRatingTitle = DBController2.getInstance().getTranslation("ratingTitle");
         ccCastTitle = DBController2.getInstance().getTranslation("castTitle");
         ccSummaryTitle = DBController2.getInstance().getTranslation("summaryTitle");
         ccShowTimeTitle = DBController2.getInstance().getTranslation("showTimeTitle");
        ccTajCinemaTitle = DBController2.getInstance().getTranslation("tajCinemaTitle");
         ccTajClassTitle = DBController2.getInstance().getTranslation("tajClassTitle");
         ccTrailer = DBController2.getInstance().getTranslation("trailer");
        ccMinutes = DBController2.getInstance().getTranslation("minutes");
        ccCall = DBController2.getInstance().getTranslation("call");
        ccTajCinemaPhoneNumber = DBController2.getInstance().getTranslation("tajCinemaPhoneNumber");

        tvDirectorTitle.setText(ccDirectorTitle);
        tvGenreTitle.setText(ccGenreTitle);
        tvDurationTitle.setText(ccDurationTitle);
        tvRatingTitle.setText(ccRatingTitle);
        tvCastTitle.setText(ccCastTitle);
        tvSummaryTitle.setText(ccSummaryTitle);
        tvShowTimeTitle.setText(ccShowTimeTitle);
        tvTajCinemaTitle.setText(ccTajCinemaTitle);
        tvTajClassTitle.setText(ccTajClassTitle);
        // title is static and is not assigned anywhere in this class.
        tvHeaderTitle.setText(title);
        tvTrailer.setText(ccTrailer);
        tvCall.setText(ccCall);

        // Get the cinema details
        checkInternetConnection(new AsyncGetAppCenimaDetails(activity, getMyParams()));

        tvHeaderTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvDirectorTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvGenreTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvDurationTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvRatingTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvCastTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvSummaryTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvShowTimeTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvTajCinemaTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvTajClassTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        // Applied after the Regular face set a few lines up, so the header ends up in the bold
        // face.
        tvHeaderTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvTrailer.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvCall.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));

        tvDirector.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvRating.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvGenre.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvCast.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvSummary.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvTajCinema.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvTajClass.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvDuration.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvShowingStatus.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

        // Action
        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish comes first, then overridePendingTransition, so the closing uses the
                // left/right slide animations.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }

        });

        LinearLayout toolbar = (LinearLayout) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

        buttons_layout.setBackgroundColor(SystemController.getInstance(this).COLOR_SECONDERY);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same listener as the back button, so it also uses the slide
        // animation.
        llBack.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer ActivityCinemaDetails may already have replaced the static references; the check
        // stops an older instance from clearing the newer one's views. objCinemaDetails, storeID,
        // position and the translated strings are not cleared here.
        if (activity == this) {
            activity = null;
            fragmentManager = null;
            mapFragment = null;
            googleMap = null;
            adapterHorizantalImages = null;
            gestureDetector = null;
            llBack = llShare = buttons_layout = llMain = null;
            llTajCinema = llTajClass = llTrailer = llCall = null;
            tvTitle = tvHeaderTitle = tvShowingStatus = tvDirectorTitle = tvDirector = null;
            tvDurationTitle = tvDuration = tvRatingTitle = tvRating = tvGenreTitle = tvGenre = null;
            tvCastTitle = tvCast = tvSummaryTitle = tvSummary = tvShowTimeTitle = null;
            tvTajCinemaTitle = tvTajClassTitle = tvTajCinema = tvTajClass = tvTrailer = tvCall = null;
            svSroll = null;
            ivCover = null;
            pBarCover = null;
        }
    }

    /**
     * Static so it can be called without an instance.
     */
    public static void init() {
        // svSroll is null before onCreate and after onDestroy has cleared the fields, so a late
        // call does nothing instead of touching detached views.
        if (svSroll == null) return;
        // Scrolling of svSroll is turned on here each time init runs.
        svSroll.setIsScrollable(true);
        if (objCinemaDetails != null) {
            // Build Views
            tvDirector.setText(objCinemaDetails.getDirectedby());
            tvGenre.setText(objCinemaDetails.getGenre());
            tvRating.setText(objCinemaDetails.getRatingText());
            tvCast.setText(objCinemaDetails.getCast());
            tvSummary.setText(objCinemaDetails.getSummary());
            // The duration number and the translated unit are joined by a space, e.g. 120 and
            // "min" give "120 min".
            tvDuration.setText(objCinemaDetails.getDuration() + " " + ccMinutes);
            tvShowingStatus.setText(objCinemaDetails.getStatusText());

            // A null show-time string hides the whole row with GONE, so it takes no space;
            // otherwise the row is shown and filled. The class times below follow the same rule.
            if (objCinemaDetails.getTimesTaj() == null)
                llTajCinema.setVisibility(View.GONE);
            else {
                llTajCinema.setVisibility(View.VISIBLE);
                tvTajCinema.setText(objCinemaDetails.getTimesTaj());
            }

            if (objCinemaDetails.getTimesClass() == null)
                llTajClass.setVisibility(View.GONE);
            else {
                llTajClass.setVisibility(View.VISIBLE);
                tvTajClass.setText(objCinemaDetails.getTimesClass());
            }

            llTrailer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getTrailer is read at click time, so the link follows whatever
                    // objCinemaDetails holds when the user taps.
                    SystemController.getInstance(activity).openWebsite(objCinemaDetails.getTrailer());
                }
            });

            llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the phone number from the details object to
                    // SystemController.callDialer, not the translated ccTajCinemaPhoneNumber.
                    SystemController.getInstance(activity).callDialer(objCinemaDetails.getPhone_number());
                }
            });

            // ivCover and pBarCover are both passed to Utils.loadImageWithCache for the cover
            // image.
            Utils.loadImageWithCache(activity, objCinemaDetails.getImageUrl(),
                    ivCover, pBarCover);
        }
    }

    /**
     * Builds the path suffix for the details request as the store id followed by the language
     * query. For example, storeID "12" and language id 1 give "12?languageId=1". Uses the static
     * activity, so it depends on onCreate having set it.
     */
    public static String getMyParams() {
        languageID = SystemController.getInstance(activity)
                .getLanguageID();

        String params = "";

        try {
            params += storeID+
                    "?languageId="+ languageID;
        } catch (Exception e) {
        }

        return params;
    }
}
