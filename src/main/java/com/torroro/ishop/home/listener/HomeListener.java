/*
 * Sends a tapped home-screen section to the screen its action names. onClick upper-cases the
 * section's action name and switches on it against the Events constants, plus a literal
 * "VIDEOURL". Each branch does one of three things: starts an Activity with extras, pushes a
 * fragment through TabController or TabActivityMainHolder, or starts an async loader. Most
 * branches hand their settings to the destination by writing public static fields on its class
 * before starting or pushing it, so those writes must come first. GetTab is the shared route that
 * replaces the top of the stores tab with a filtered store list.
 */
package com.torroro.ishop.home.listener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.utils.Constants;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.cinema.activity.ActivityCinemaDetails;
import com.torroro.ishop.cinema.fragment.FragmentCenima;
import com.torroro.ishop.events.async.AsyncGetAppEventDetails;
import com.torroro.ishop.events.fragment.FragmentEventCategory;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.full_video.VideoFullViewActivity;
import com.torroro.ishop.home.categories.activity.ActivityCategory;
import com.torroro.ishop.home.categories.activity.ActivitySubCategory;
import com.torroro.ishop.home.findtaj.activity.ActivityFindTaj;
import com.torroro.ishop.home.multi_pdf.activities.MultiPdfActivity;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.activity.ActivityStoreOfferList;
import com.torroro.ishop.home.stores.activity.FullGalleryActivity;
import com.torroro.ishop.home.stores.activity.PreviewImagesActivity;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.home.web_view.WebViewActivity;
import com.torroro.ishop.inbox.fragment.NewInboxFragment;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.m_commerce.activities.AddToCartActivity;
import com.torroro.ishop.m_commerce.activities.OrdersHistoryActivity;
import com.torroro.ishop.m_commerce.activities.SoundMp3Activity;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.model.cache.Section;
import com.torroro.ishop.models.cashe.realm.NewSearchLocationModel;
import com.torroro.ishop.models.cashe.realm.UserInfoData;
import com.torroro.ishop.newLoyalty.activitys.ActivityLoyalityPoints;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyAvailableVoucher;
import com.torroro.ishop.newbooking.BookingCategoriesActivity;
import com.torroro.ishop.newbooking.history.BookingStoreHistoryActivity;
import com.torroro.ishop.news.fragments.NewsFragment;
import com.torroro.ishop.offers.activity.ActivityNewQR;
import com.torroro.ishop.offers.async.AsyncGetAppOffersDetails;
import com.torroro.ishop.offers.fragment.FragmentOfferCategory;
import com.torroro.ishop.offers.fragment.FragmentOffers;
import com.torroro.ishop.registration.activity.ActivitySignUp;
import com.torroro.ishop.settings.activity.ActivityContactUS;
import com.torroro.ishop.settings.activity.NewAboutUsActivity;
import com.torroro.ishop.settings.activity.NewHelpActivity;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.nativead.NativeAd;

import config.Configuration;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so the class serves as a holder for onClick and its helpers; callers
 * pass in the Context and activity it works with rather than using this fragment's own.
 */
public class HomeListener extends BaseFragment {

    /**
     * Set to true together with title by many branches, and never reset anywhere in this class.
     */
    public static boolean flagTitleInHome = false;
    /**
     * Written at the start of every onClick call from the section's translation key. The MAP
     * branch passes it as the screen name, and the location branch uses it as the fallback place
     * name.
     */
    public static String title = "";
    /**
     * Becomes true only on the FavoriteStores path after a successful login check. The CATEGORIES,
     * MultiCategories, STORES, STORES_CATEGORY and SUBCATEGORIES branches set it back to false.
     */
    public static boolean isIsFavoritesFirst = false;
    /**
     * Set only by the BOOKING branch and never cleared in this class.
     */
    public static boolean from_home = false;
    /**
     * Set to true by the CATEGORIES and MultiCategories branches only.
     */
    public static boolean backonpress = false;


    /**
     * The upper-case action names that the switch matches. Several values differ from their
     * constant names (News is "LATESTNEWS", POINTS is "MYPOINTS"), so the value is what has to
     * agree with the section data. MULTI_ADS_VIDEO and MULTI_ADS_IMAGE have no case of their own;
     * onClick only checks for them, by literal, to skip the search bar reset.
     */
    interface Events {
        public static final String STORES_CATEGORY = "STORESCATEGORY";
        public static final String STORES = "STORES";
        public static final String FavoriteStores = "FAVORITESTORES";
        public static final String OFFERS = "OFFERS";
        public static final String EVENTS = "EVENTS";
        public static final String CATEGORIES = "CATEGORIES";
        public static final String STORE = "STORE";
        public static final String News = "LATESTNEWS";
        public static final String ADS = "ADS";
        public static final String EVENT = "EVENT";
        public static final String OFFER = "OFFER";
        public static final String MOVIE = "MOVIE";
        public static final String QRSCAN = "QRSCAN";
        public static final String SIGNUP = "SIGNUP";
        public static final String CONTACTUS = "CONTACTUS";
        public static final String FEATURED = "FEATURED";
        public static final String GEOGRAM = "GEOGRAM";
        public static final String HOME_SCREEN_VIDEO_GALLERY = "HOMESCREENVIDEOGALLERY";
        public static final String HOME_SCREEN_IMAGE_GALLERY = "HOMESCREENIMAGEGALLERY";
        public static final String APP = "APP";
        public static final String MAP = "MAP";
        public static final String SUBCATEGORIES = "SUBCATEGORIES";
        public static final String PDF = "PDF";
        public static final String URL = "URL";
        public static final String MY_BOOKING = "MYBOOKING";
        public static final String HELP = "HELP";
        public static final String ABOUT = "ABOUT";
        public static final String CartCatalog = "CARTCATALOG";
        public static final String INBOX = "INBOX";
        public static final String TERMS = "TERMS";
        public static final String LOGIN = "LOGIN";
        public static final String BOOKING = "BOOKING";
        public static final String POINTS = "MYPOINTS";
        public static final String AVAILABLEVOUCHERS = "AVAILABLEVOUCHERS";
        public static final String MULTI_ADS_VIDEO = "HOMESCREENADSVIDEO";
        public static final String MULTI_ADS_IMAGE = "HOMESCREENADSIMAGE";
        public static final String MultiCategories = "MULTICATEGORIES";
        public static final String MultiEvents = "MULTIEVENTTYPES";
        public static final String location = "LOCATION";
        public static final String Multi_PDF = "MULTIPDF";
        public static final String orderHistory = "ORDERHISTORY";
        public static final String multiSound = "MULTISOUND";
        public static final String CINEMA = "CINEMA";
        public static final String BOOKING_MODEL = "BOOKINGMODELS";
    }

    /**
     * Requires section.getAction() and its name to be non-null, because both are dereferenced
     * before the switch. Many branches cast mContext to Activity, and SUBCATEGORIES casts it to
     * TabActivityMainHolder, so mContext must be the host activity. The activity argument is used
     * only for the login check in FavoriteStores and the profile lookup in SIGNUP and LOGIN.
     */
    public static void onClick(final Context mContext, Section section, FragmentActivity activity) {
        // Ad sections leave the search bar design untouched
        Boolean defaultAction = true;
        // Example: the name "homeScreenAdsImage" upper-cases to "HOMESCREENADSIMAGE", so
        // defaultAction becomes false and the search bar design is left alone. An empty or null
        // name keeps defaultAction at true.
        String action = section.getAction().getName();
        if (!Utils.isNullOrEmpty(action)) {
            if (section.getAction().getName().toUpperCase().equals("HOMESCREENADSVIDEO") || section.getAction().getName().toUpperCase().equals("HOMESCREENADSIMAGE"))
                defaultAction = false;
            else defaultAction = true;
        }
        // For every other action the search bar design is reset before the branch runs, so a
        // branch that changes the bar's visibility afterwards has the last word.
        if (defaultAction)
            TabActivityMainHolder.etSearchBarDesign(false);
        // Used only by the OFFER branch, which puts it into the languageId query parameter.
        String language = SystemController.getInstance(mContext).getLanguageID();
        // Set for every action, including names no case handles, so the title always matches the
        // last tapped section even when no screen opens.
        title = DBController2.getInstance().getTranslation(section.getTranslationKey());
        // The name is upper-cased before matching, so matching ignores case. A name that matches
        // no case falls out of the switch after only the search bar and title steps above.
        switch (section.getAction().getName().toUpperCase()) {
            // Opens the full-screen player only when params exist and the video URL is not blank;
            // otherwise the tap does nothing.
            case "VIDEOURL":

                if (section.getAction().getParams() != null && !Utils.isNullOrEmpty(section.getAction().getParams().getVideoUrl()))
                 {
                    Intent intent=new Intent(mContext, VideoFullViewActivity.class);
                    intent.putExtra("VIDEOURL",section.getAction().getParams().getVideoUrl());
                    mContext.startActivity(intent);
                }

                break;


            // Clears ActivityCategory's screenType, multiCategoriesIds and arrParentCategories so
            // that leftovers from an earlier MultiCategories tap can't carry over. These statics
            // are written before startActivity, which is the earliest point the new activity can
            // see them.
            case Events.CATEGORIES:
                backonpress = true;
                title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                flagTitleInHome = true;
                FragmentStores.isFavorites = false;
                isIsFavoritesFirst = false;
                TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                FragmentStores.isCategory = true;
                FragmentStores.isHome = true;
                Intent intent = new Intent(mContext, ActivityCategory.class);
                ActivityCategory.screenType = null;
                ActivityCategory.multiCategoriesIds = null;
                ActivityCategory.arrParentCategories = null;
                FragmentStores.flagisstore = 1;
                mContext.startActivity(intent);
                break;
            // Same store-flag setup as CATEGORIES, but the category screen gets screenType
            // "MultiCategories" and the chosen ids as extras. getMultiCategoryIds() must not be
            // null, because the loop calls size() on it.
            case Events.MultiCategories:
                backonpress = true;
                TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                FragmentStores.isCategory = true;
                FragmentStores.isHome = true;
                ActivityCategory.screenType = null;
                ActivityCategory.multiCategoriesIds = null;
                ActivityCategory.arrParentCategories = null;
                FragmentStores.isFavorites = false;
                isIsFavoritesFirst = false;
                FragmentStores.flagisstore = 1;
                title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                flagTitleInHome = true;
                Intent intentMulti = new Intent(mContext, ActivityCategory.class);
                intentMulti.putExtra("screenType", "MultiCategories");
                // Copies only the categoryId of each entry. Example: entries with ids 4 and 9 give
                // the list [4, 9].
                List<Integer> multiCategoryIds = new ArrayList<>();
                for (int k = 0; k < section.getAction().getParams().getMultiCategoryIds().size(); k++) {
                    multiCategoryIds.add(section.getAction().getParams().getMultiCategoryIds().get(k).categoryId);
                }
                // The list is a java.util.ArrayList, which is Serializable, so the cast holds and
                // the whole list travels as one extra.
                intentMulti.putExtra("MultiCategoryIdsList", (Serializable) multiCategoryIds);
                mContext.startActivity(intentMulti);
                break;
            // Event details are fetched by AsyncGetAppEventDetails on the shared thread pool
            // rather than the serial executor, so other running AsyncTasks don't hold this one
            // back. The numeric id becomes a String through + "".
            case Events.EVENT:
                TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                ActivityStoreDetails.isCreated = false;
                new AsyncGetAppEventDetails(((Activity) mContext), section.getAction().getParams().getId() + "", "eventHome", 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                SystemController.getInstance(mContext).hideKeyboard((Activity) mContext);
                title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                flagTitleInHome = true;
                break;
            // The movie title reaches ActivityCinemaDetails through its static title field rather
            // than an extra. The slide animation comes right after startActivity, because
            // overridePendingTransition applies to the transition just requested.
            case Events.MOVIE:
                TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                Intent intentMovie = new Intent(mContext, ActivityCinemaDetails.class);
                intentMovie.putExtra("eventid", section.getAction().getParams().getId());
                ActivityCinemaDetails.title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                mContext.startActivity(intentMovie);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                SystemController.getInstance(mContext).hideKeyboard((Activity) mContext);
                break;
            // Resets FragmentCenima's flags to the now-showing, non-category, non-3D view before
            // pushing a new instance onto the HOME stack. This is one of the few branches that
            // shows the search bar.
            case Events.CINEMA:
                TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                FragmentCenima cenima = new FragmentCenima();
                FragmentCenima.isCreated = false;
                FragmentCenima.isShowingNow = true;
                FragmentCenima.isCategory = false;
                FragmentCenima.is3D = false;
                TabController.getInstance().enterNextFragment(cenima, "HOME", false);
                break;
            // Acts only when the params id is 0. It then clears every store filter (category,
            // favorites, offers, saved) and opens the nearby store list. A nonzero id does nothing
            // beyond the common steps.
            case Events.STORES:
                isIsFavoritesFirst=false;
                if (section.getAction().getParams().getId() == 0) {
                    FragmentStores.isCategory = false;
                    FragmentStores.isNearby = true;
                    FragmentStores.isFavorites = false;
                    FragmentStores.isHaveOffers = false;
                    FragmentStores.isSaved = false;
                    FragmentStores.catgoryID = "";
                    FragmentStores.categoryName = "";
                    FragmentStores.isHome = true;
                    // Clicks the close-category control of a store list that already exists, so
                    // its category filter is dropped too. The null check covers the case where no
                    // store list has built that view yet.
                    if (FragmentStores.llCloseCategory != null)
                        FragmentStores.llCloseCategory.performClick();
                    title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                    flagTitleInHome = true;
                    TabController.getInstance().enterNextFragment(new FragmentStores(), "HOME", false);
                }
                break;
            // Login is checked with the activity argument, not mContext. The store list is pushed
            // onto the STORES tab stack, unlike the other store branches, which use HOME.
            case Events.FavoriteStores:
                if (SystemController.getInstance(activity).checkLogin()) {
                    isIsFavoritesFirst = true;
                    TabActivityMainHolder.pushFragments("STORES", new FragmentStores(), false, false);
                    if (FragmentStores.llCloseCategory != null)
                        FragmentStores.llCloseCategory.performClick();
                    title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                    flagTitleInHome = true;
                }
                break;
            // Resets the store list flags, then hands the section id to GetTab. Example: id 12
            // becomes the query "&categoryId=12".
            case Events.STORES_CATEGORY:
                FragmentStores.isFavorites = false;
                isIsFavoritesFirst=false;
                FragmentStores.isCreated = false;
                FragmentStores.isCategory = true;
                FragmentStores.isNearby = true;
                GetTab(mContext, section.getAction().getParams().getId() + "", DBController2.getInstance().getTranslation(section.getTranslationKey()));
                break;
                // Opens the order history only when checkLogin succeeds.
                case Events.orderHistory:
                    if(SystemController.getInstance(mContext).checkLogin()) {
                        mContext.startActivity(new Intent(mContext, OrdersHistoryActivity.class));
                    }

                break;
            // Started for a result with the StoresList request code, so the host activity's
            // onActivityResult receives the outcome when the store screen closes.
            case Events.STORE:
                TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                ActivityStoreDetails.isCreated = false;
                Intent intentStore = new Intent(mContext, StoreDetailsActivity.class);
                intentStore.putExtra("storeid", section.getAction().getParams().getId() + "");
                ((Activity) mContext).startActivityForResult(intentStore, Constants.RequestCodes.StoresList);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                SystemController.getInstance(mContext).hideKeyboard((Activity) mContext);
                break;
            // Same screen and request code as STORE, but only after a login check. It also sets
            // from_home.
            case Events.BOOKING:
                if(SystemController.getInstance(mContext).checkLogin()) {
                    from_home = true;
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    ActivityStoreDetails.isCreated = false;
                    Intent intentStore1 = new Intent(mContext, StoreDetailsActivity.class);
                    intentStore1.putExtra("storeid", section.getAction().getParams().getId() + "");
                    ((Activity) mContext).startActivityForResult(intentStore1, Constants.RequestCodes.StoresList);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    SystemController.getInstance(mContext).hideKeyboard((Activity) mContext);
                }
                break;
            // Takes one of two paths. Booking sub-ids that are present, or a booking model id of
            // -1, open a store list filtered by the FragmentStores booking statics. Otherwise
            // BookingCategoriesActivity opens for a result with request code 233. Example: sub-ids
            // "3,5" take the store list path; null sub-ids with model id 2 take the categories
            // path.
            case Events.BOOKING_MODEL:
                if ((section.getAction().getParams().getBookingSubIds() != null && section.getAction().getParams().getBookingSubIds().length() > 0)
                        || section.getAction().getParams().getBookingModelId() == -1) {
                    FragmentStores.isCreated = false;
                    FragmentStores.isCategory = true;
                    FragmentStores.isNearby = true;
                    FragmentStores.bookingSubIds = section.getAction().getParams().getBookingSubIds();
                    // String concatenation turns the int ids into the String form the statics
                    // hold, so -1 becomes "-1".
                    FragmentStores.bookingTypeId = "" + section.getAction().getParams().getBookingTypeId();
                    FragmentStores.bookingModelId = "" + section.getAction().getParams().getBookingModelId();
                    title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                    flagTitleInHome = true;
                    // The empty catid makes GetTab build "&categoryId=" with no value, so the list
                    // is narrowed only through the booking statics set above.
                    GetTab(mContext, "", DBController2.getInstance().getTranslation(section.getTranslationKey()));
                } else {
                    Intent intentBooking = new Intent(mContext, BookingCategoriesActivity.class);
                    intentBooking.putExtra("bookingModelId", section.getAction().getParams().getBookingModelId());
                    intentBooking.putExtra("bookingTypeId", section.getAction().getParams().getBookingTypeId());
                    ((Activity) mContext).startActivityForResult(intentBooking, 233);
                }
                break;
            // Hides the filter, then starts AsyncGetAppOffersDetails on the thread pool with a
            // path built from the offer id and language. Example: id 57 and language "1" give
            // "/57?languageId=1". The search bar ends up GONE, the last of the two visibility
            // calls.
            case Events.OFFER:
                SystemController.getInstance(mContext).showFilter(TabActivityMainHolder.tabHost, false);
                TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                AsyncGetAppOffersDetails loadAppOffers = new AsyncGetAppOffersDetails(
                        ((Activity) mContext),
                        "/" + section.getAction().getParams().getId()
                                + "?languageId=" + language, "OFFERS", section.getAction().getParams().getId());
                loadAppOffers.setPosition(0);
                loadAppOffers.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
                SystemController.getInstance(mContext).hideKeyboard((Activity) mContext);
                title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                flagTitleInHome = true;
                break;
            // A nonzero customerId opens that store's offer list. Zero opens either a typed offer
            // list or the offer categories, depending on offerType.
            case Events.OFFERS:
                if (section.getAction().getParams().getCustomerId() != 0) {
                    title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                    flagTitleInHome = true;
                    ActivityStoreOfferList.isHome = true;
                    ActivityStoreOfferList.isHome = true;
                    ActivityStoreOfferList.onlyAvailableOn = section.getAction().getParams().isOnlyAvailableOn();
                    ActivityStoreOfferList.isNowOffer = section.getAction().getParams().isNowOffer();
                    ActivityStoreOfferList.isSpecialDay = section.getAction().getParams().isSpecialDay();
                    ActivityStoreOfferList.offerType = section.getAction().getParams().getOfferType();
                    mContext.startActivity(new Intent(mContext, ActivityStoreOfferList.class).putExtra("storeid", section.getAction().getParams().getCustomerId() + ""));
                    // Handler() with no argument binds to the calling thread's looper.
                    // ActivityStoreOfferList.isHome stays true for 2000 ms, and then the posted
                    // Runnable clears it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityStoreOfferList.isHome = false;
                        }
                    }, 2000);
                } else {
                    // A positive offerType opens FragmentOffers with the type as a String argument
                    // and its filters in statics. isHome is true during enterNextFragment and
                    // false right after, while isHome1 stays true.
                    if (section.getAction().getParams().getOfferType() > 0) {
                        FragmentOffers offers = new FragmentOffers();
                        Bundle bundle = new Bundle();
                        bundle.putString("offerType", String.valueOf(section.getAction().getParams().getOfferType()));
                        offers.setArguments(bundle);
                        FragmentOffers.isCreated = false;
                        FragmentOffers.isSaved = false;
                        FragmentOffers.isNearby = true;
                        FragmentOffers.isCategory = false;
                        FragmentOffers.onlyAvailableOn = section.getAction().getParams().isOnlyAvailableOn();
                        FragmentOffers.isNowOffer = section.getAction().getParams().isNowOffer();
                        FragmentOffers.isSpecialDay = section.getAction().getParams().isSpecialDay();
                        FragmentOffers.isLatest = section.getAction().getParams().isDailyOffer();
                        FragmentOffers.customerId = section.getAction().getParams().getCustomerId();
                        FragmentOffers.isHome = true;
                        FragmentOffers.isHome1 = true;
                        TabController.getInstance().enterNextFragment(offers, "HOME", false);
                        FragmentOffers.isHome = false;

                    } else {
                        FragmentOfferCategory offers = new FragmentOfferCategory();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNowOffer", section.getAction().getParams().isNowOffer());
                        bundle.putBoolean("isDailyOffer", section.getAction().getParams().isDailyOffer());
                        offers.setArguments(bundle);
                        TabController.getInstance().enterNextFragment(offers, "HOME", false);

                    }
                }
                break;
            case Events.CONTACTUS:
                mContext.startActivity(new Intent(mContext, ActivityContactUS.class));
                break;
            // Uses the static TabActivityMainHolder.activity rather than mContext. When the camera
            // permission is missing, the request (code 1) is made only on API 23 and above; below
            // that the tap does nothing more. The scanner opens for a result with request code
            // 100.
            case Events.QRSCAN:
                if (SystemController.getInstance(TabActivityMainHolder.activity).checkLogin()) {
                    if (SystemController.getInstance(TabActivityMainHolder.activity).checkPermission(Manifest.permission.CAMERA, TabActivityMainHolder.activity)) {
                        Intent intentQr = new Intent(TabActivityMainHolder.activity, ActivityNewQR.class);
                        intentQr.putExtra("isProfile", true);
                        TabActivityMainHolder.activity.startActivityForResult(intentQr, 100);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        TabActivityMainHolder.activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                    }
                }
                break;

            // With no stored profile, ActivityLanding and then ActivitySignUp are started back to
            // back, so sign-up shows on top with landing beneath it in the back stack. A profile
            // with a verified, non-blank email only gets a toast. Example: emailVerified null
            // gives isVerified false, so sign-up opens anyway.
            case Events.SIGNUP:
                UserInfoData userInfoData = SharedData.getInstance(activity).getUserProfile();
                if (userInfoData == null) {
                    mContext.startActivity(new Intent(mContext, ActivityLanding.class));
                    mContext.startActivity(new Intent(mContext, ActivitySignUp.class).putExtra("fromSystemController", false));
                } else {
                    if (isVerified(userInfoData.getEmailVerified()) && !isNullOrEmpty(userInfoData.getEmail())) {
                        showToast(mContext, DBController2.getInstance().getTranslation("youAreAlreadySignedUp"));
                    } else {
                        mContext.startActivity(new Intent(mContext, ActivityLanding.class));
                        mContext.startActivity(new Intent(mContext, ActivitySignUp.class).putExtra("fromSystemController", false));
                    }
                }
                break;

            // Mirrors SIGNUP with the login screen and its own toast text. userInfoData is the
            // variable declared in the SIGNUP case, because all cases of a switch share one scope.
            case Events.LOGIN:
                userInfoData = SharedData.getInstance(activity).getUserProfile();
                if (userInfoData == null) {
                    mContext.startActivity(new Intent(mContext, ActivityLanding.class));
                    mContext.startActivity(new Intent(mContext, ActivityLogin.class).putExtra("fromSystemController", false));
                } else {
                    if (isVerified(userInfoData.getEmailVerified()) && !isNullOrEmpty(userInfoData.getEmail())) {
                        showToast(mContext, DBController2.getInstance().getTranslation("youAreAlreadyLoggedIn"));
                    } else {
                        mContext.startActivity(new Intent(mContext, ActivityLanding.class));
                        mContext.startActivity(new Intent(mContext, ActivityLogin.class).putExtra("fromSystemController", false));
                    }
                }
                break;
            // Passes "&isFeatured=1" as the catid, so GetTab builds "&categoryId=&isFeatured=1":
            // an empty category plus the featured filter.
            case Events.FEATURED:
                FragmentStores.isCreated = false;
                FragmentStores.isCategory = true;
                FragmentStores.isNearby = true;
                title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                flagTitleInHome = true;
                GetTab(mContext, "&isFeatured=1", DBController2.getInstance().getTranslation(section.getTranslationKey()));
                break;
            // feedName and accessToken stay empty strings when the action or its params are
            // missing. newInstance is called on the new fragment, and its return value isn't kept,
            // so newsFragment itself is the object pushed.
            case Events.News:
                String feedName = "";
                String accessToken = "";
                if (section.getAction() != null)
                    if (section.getAction().getParams() != null) {
                        feedName = section.getAction().getParams().getFeedName();
                        accessToken = section.getAction().getParams().getAccessToken();
                    }
                NewsFragment newsFragment = new NewsFragment();
                newsFragment.newInstance(feedName, accessToken);

                TabController.getInstance().enterNextFragment(newsFragment, "HOME", false);
                break;

            // Switches TAB to "events" and resets the FragmentEventCategory and FragmentEvents
            // filters to a plain nearby listing. eventType 0 opens the category holder on the
            // "BACK_STACK_ROOT_EVENTS" stack. Any other type opens FragmentEvents with the type,
            // its translated name and the now and daily flags as arguments.
            case Events.EVENTS:
                TabActivityMainHolder.TAB = "events";
                FragmentEventCategory eventHolder = new FragmentEventCategory();
                FragmentEventCategory.isCreated = false;
                FragmentEventCategory.isMultiEvents = false;
                FragmentEventCategory.multiEventIds = null;
                FragmentEvents.startDate = "";
                FragmentEvents.endDate = "";
                FragmentEvents.storeName1 = "";
                FragmentEvents.isCreated = false;
                FragmentEvents.isNearby = true;
                FragmentEvents.isType = false;
                FragmentEvents.isMyEvents = false;
                FragmentEvents.isUpcomming = false;
                FragmentEvents.isCategory = false;
                FragmentEvents.isHome = true;
                if (section.getAction().getParams().getEventType() == 0) {
                    FragmentEventCategory.isNowEvent = section.getAction().getParams().isNowEvent();
                    FragmentEventCategory.isDailyEvent = section.getAction().getParams().isDailyEvent();
                    FragmentEvents.isDailyEvent = section.getAction().getParams().isDailyEvent();
                    TabController.getInstance().enterNextFragment(eventHolder, "BACK_STACK_ROOT_EVENTS", true);
                } else {
                    FragmentEvents fragmentEvents = new FragmentEvents();
                    Bundle bundleEvent = new Bundle();
                    bundleEvent.putBoolean("isNowEvent", section.getAction().getParams().isNowEvent());
                    bundleEvent.putBoolean("isDailyEvent", section.getAction().getParams().isDailyEvent());
                    bundleEvent.putString("eventType", section.getAction().getParams().getEventType() + "");
                    bundleEvent.putString("eventTypeName", DBController2.getInstance().getTranslation(section.getTranslationKey()));
                    fragmentEvents.setArguments(bundleEvent);
                    TabController.getInstance().enterNextFragment(fragmentEvents, "HOME", false);
                }
                title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                flagTitleInHome = true;
                break;
            // Same reset as EVENTS, but the category holder is switched to multi-event mode with
            // the event type ids from params, and is always pushed onto HOME.
            case Events.MultiEvents:
                TabActivityMainHolder.TAB = "events";
                FragmentEventCategory multiEventHolder = new FragmentEventCategory();
                FragmentEventCategory.isMultiEvents = true;
                FragmentEventCategory.isCreated = false;
                FragmentEventCategory.multiEventIds = section.getAction().getParams().getEventTypeIds();
                FragmentEvents.startDate = "";
                FragmentEvents.endDate = "";
                FragmentEvents.storeName1 = "";
                FragmentEvents.isCreated = false;
                FragmentEvents.isNearby = true;
                FragmentEvents.isType = false;
                FragmentEvents.isMyEvents = false;
                FragmentEvents.isUpcomming = false;
                FragmentEvents.isCategory = false;
                FragmentEvents.isHome = true;
                title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                flagTitleInHome = true;
                TabController.getInstance().enterNextFragment(multiEventHolder, "HOME", false);
                break;
            // Hands a fixed package name to Utils.launchAppOrRedirectToPlayStore, which either
            // starts that app or redirects to the store.
            case Events.GEOGRAM:
                Utils.launchAppOrRedirectToPlayStore(mContext, "com.awe.geoviewer");
                break;
            // Each video file becomes a MenuGalleryItem marked as video, with its image URL as the
            // logo. The list is a runtime ArrayList, so the generic cast holds, and the items
            // travel as Parcelables.
            case Events.HOME_SCREEN_VIDEO_GALLERY:
                if (section.getAction().getParams() != null) {
                    List<MenuGalleryItem> images = new ArrayList<>();
                    for (int i = 0; i < section.getAction().getParams().getGalleryVideoFiles().size(); i++) {
                        MenuGalleryItem item = new MenuGalleryItem();
                        item.setVideo(true);
                        item.setLogo(section.getAction().getParams().getGalleryVideoFiles().get(i).getImgUrl());
                        item.setDescription(section.getAction().getParams().getGalleryVideoFiles().get(i).getDescription());
                        images.add(item);
                    }
                    Intent intentGallery = new Intent(mContext, FullGalleryActivity.class);
                    intentGallery.putParcelableArrayListExtra("Extra_List", (ArrayList<? extends Parcelable>) images);
                    intentGallery.putExtra("screenType", "HomeSectionVideoGallery");
                    mContext.startActivity(intentGallery);
                }
                break;
            // Like the video gallery, but items are not marked as video and carry the URL as both
            // logo and large logo. The intent uses the same "HomeSectionVideoGallery" screenType
            // value.
            case Events.HOME_SCREEN_IMAGE_GALLERY:

                if (section.getAction().getParams() != null) {
                    List<MenuGalleryItem> images = new ArrayList<>();
                    for (int j = 0; j < section.getAction().getParams().getGalleryImageFiles().size(); j++) {
                        MenuGalleryItem item = new MenuGalleryItem();
                        item.setVideo(false);
                        item.setLogo(section.getAction().getParams().getGalleryImageFiles().get(j).getImgUrl());
                        item.setLogoLarge(section.getAction().getParams().getGalleryImageFiles().get(j).getImgUrl());
                        item.setDescription(section.getAction().getParams().getGalleryImageFiles().get(j).getDescription());
                        images.add(item);
                    }
                    Intent intentGallery = new Intent(mContext, FullGalleryActivity.class);
                    intentGallery.putParcelableArrayListExtra("Extra_List", (ArrayList<? extends Parcelable>) images);
                    intentGallery.putExtra("screenType", "HomeSectionVideoGallery");
                    mContext.startActivity(intentGallery);
                }
                break;
            // A non-empty deep link is tried first. If starting it throws, for example because no
            // app handles the URI, the branch falls back to the store page for androidPackage.
            // Without a deep link, the store page opens only for a non-empty package; a null
            // package would throw on length().
            case Events.APP:
                if (section.getAction().getParams().getAndroidDeepLink() != null && section.getAction().getParams().getAndroidDeepLink().length() > 0) {
                    try {
                        Intent intentapp = new Intent(Intent.ACTION_VIEW);
                        intentapp.setData(Uri.parse(section.getAction().getParams().getAndroidDeepLink()));
                        mContext.startActivity(intentapp);
                    } catch (Exception e) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + section.getAction().getParams().getAndroidPackage()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                    }
                } else {
                    if (section.getAction().getParams().getAndroidPackage().length() > 0) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + section.getAction().getParams().getAndroidPackage()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                    }
                }
                break;
            // title was set at the top of onClick, so the map screen receives the tapped section's
            // translated title.
            case Events.MAP:
                mContext.startActivity(new Intent(mContext, ActivityFindTaj.class).putExtra("screenname", title));
                break;
            // Passes the category id and translated title as extras, and the title also through
            // ActivitySubCategory.title. It then tells the host activity about the category, which
            // requires mContext to be a TabActivityMainHolder.
            case Events.SUBCATEGORIES:
                FragmentStores.isFavorites = false;
                isIsFavoritesFirst = false;
                Intent intentSub = new Intent(mContext, ActivitySubCategory.class);
                intentSub.putExtra("catid", section.getAction().getParams().getId());
                intentSub.putExtra("title", DBController2.getInstance().getTranslation(section.getTranslationKey()) + "");
                intentSub.putExtra("isHome", true);
                ActivitySubCategory.title = DBController2.getInstance().getTranslation(section.getTranslationKey()) + "";
                mContext.startActivity(intentSub);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                ((TabActivityMainHolder) mContext).setCategoryData(section.getAction().getParams().getId(), DBController2.getInstance().getTranslation(section.getTranslationKey()));
                break;
            // Builds a white RelativeLayout that fills its parent, adds it to the first child of
            // the activity's content view, and loads a content-wall native ad into it
            // asynchronously. Every tap adds another such layout, and it stays in place whether or
            // not the ad loads.
            case Events.ADS:

                Debugger.setDebugMode(3);
                final NativeAd nativeAd = new NativeAd(mContext);

                RelativeLayout relativeLayout = new RelativeLayout(mContext);
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                ((RelativeLayout.LayoutParams) relativeLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
                RelativeLayout.LayoutParams rp = ((RelativeLayout.LayoutParams) relativeLayout.getLayoutParams());
                // Margins are given in raw pixels, so the visible inset shrinks as screen density
                // grows.
                rp.setMargins(50, 50, 50, 50);
                relativeLayout.setLayoutParams(rp);
                relativeLayout.setBackgroundColor(Color.WHITE);


                ViewGroup activityView = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
                // Child 0 of android.R.id.content is the root of the layout the activity set; the
                // cast requires that root to be a ViewGroup.
                activityView = (ViewGroup) activityView.getChildAt(0);
                activityView.addView(relativeLayout);
                nativeAd.setMainLayout(relativeLayout);

                // The publisher and adspace ids and the sizes must be set before
                // asyncLoadNativeType, because the request is built from these settings.
                nativeAd.getAdSettings().setPublisherId(1100041342L);
                nativeAd.getAdSettings().setAdspaceId(130524386L);
                nativeAd.setTitleTextSize(15);
                nativeAd.setWidthWithoutDensity(80);
                nativeAd.setHeightWithoutDensity(80);

                // onAdResponse binds the returned view group to the ad. onError only logs the
                // message, leaving the empty white layout on screen.
                nativeAd.asyncLoadNativeType(NativeAd.NativeType.CONTENT_WALL, new NativeAd.NativeAdTypeListener() {

                    @Override
                    public void onError(ErrorCode errorCode, String s) {

                        Log.e("OnErrorResponse", s);
                    }

                    @Override
                    public void onAdResponse(ViewGroup viewGroup) {

                        nativeAd.bindAdResponse(viewGroup);

                    }
                });
                break;
            // Pushes the "Aboutus" analytics tag, then opens the about screen with the settings
            // API path and the section title as extras.
            case Events.ABOUT:
                SystemController.getInstance(mContext).gtmPush(mContext, "Aboutus");
                Intent intentAbout = new Intent(mContext, NewAboutUsActivity.class);
                intentAbout.putExtra("apiname", "appAccount/settings/aboutus");
                intentAbout.putExtra("title", DBController2.getInstance().getTranslation(section.getTranslationKey()));
                mContext.startActivity(intentAbout);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            // Opens MultiPdfActivity only when the params carry a non-empty PDF list. Each file's
            // image URL becomes both the logo and the large logo, with its description kept.
            case Events.Multi_PDF:
                List<MenuGalleryItem> images = new ArrayList<>();
                if (section.getAction().getParams() != null)
                    if (section.getAction().getParams().getPdfFiles() != null)
                        if (section.getAction().getParams().getPdfFiles().size() > 0) {
                            for (int i = 0; i < section.getAction().getParams().getPdfFiles().size(); i++) {
                                String linkImg = section.getAction().getParams().getPdfFiles().get(i).getImgUrl();
                                String description = section.getAction().getParams().getPdfFiles().get(i).getDescription();
                                MenuGalleryItem item = new MenuGalleryItem();
                                item.setLogo(linkImg);
                                item.setLogoLarge(linkImg);
                                item.setDescription(description);
                                images.add(item);
                            }
                            Intent intentGallery = new Intent(mContext, MultiPdfActivity.class);
                            intentGallery.putExtra("multiPdfList", (Serializable) images);
                            mContext.startActivity(intentGallery);
                        }

                break;
            // A single non-blank PDF file URL is wrapped in a one-item list and opened in
            // PreviewImagesActivity at position 0.
            case Events.PDF:
                List<MenuGalleryItem> pdfImages = new ArrayList<>();
                if (section.getAction().getParams() != null)
                    if (!Utils.isNullOrEmpty(section.getAction().getParams().getPdfFile())) {
                        MenuGalleryItem item = new MenuGalleryItem();
                        item.setLogo(section.getAction().getParams().getPdfFile());
                        item.setLogoLarge(section.getAction().getParams().getPdfFile());
                        pdfImages.add(item);
                        mContext.startActivity(new Intent(mContext, PreviewImagesActivity.class).putExtra("images",
                                (Serializable) pdfImages).putExtra("position", 0));
                    }
                break;
            // Opens the add-to-cart screen for the params id. productIdDelete is -1, and wish is
            // the String "false" rather than a boolean.
            case Events.CartCatalog:
                Intent intentCart = new Intent(mContext, AddToCartActivity.class);
                intentCart.putExtra("product_id", section.getAction().getParams().getId());
                intentCart.putExtra("productIdDelete", -1);
                intentCart.putExtra("wish", "false");
                mContext.startActivity(intentCart);
                break;
                // SoundMp3Activity.soundFilesList is cleared before it is filled, so the player
                // sees only this section's files. The title extra is the raw action name, not the
                // translated title.
                case Events.multiSound:
                    if (section.getAction().getParams() != null)
                        if (section.getAction().getParams().getSoundFilesList() != null)
                            if (section.getAction().getParams().getSoundFilesList().size() > 0) {
                                    SoundMp3Activity.soundFilesList.clear();
                                    SoundMp3Activity.soundFilesList.addAll(section.getAction().getParams().getSoundFilesList());
                                mContext.startActivity(new Intent(mContext, SoundMp3Activity.class).putExtra("title",section.getAction().getName()));
                            }

                    break;

            // Pushes a new inbox fragment onto HOME and keeps the section title for the header.
            case Events.INBOX:
                TabController.getInstance().enterNextFragment(new NewInboxFragment(), "HOME", false);
                title = DBController2.getInstance().getTranslation(section.getTranslationKey());
                flagTitleInHome = true;
                break;
            // Only the translated title is passed, so the help screen gets no other section data.
            case Events.HELP:
                Intent intentHelp = new Intent(mContext, NewHelpActivity.class);
                intentHelp.putExtra("title", DBController2.getInstance().getTranslation(section.getTranslationKey()));
                mContext.startActivity(intentHelp);
                break;
            // Pushes the analytics tag before opening the fixed terms page through openWebsite.
            case Events.TERMS:
                SystemController.getInstance(mContext).gtmPush(mContext, "Terms&Conditions");
                SystemController.getInstance(mContext).openWebsite("http://legal.example/wl-privacy/app/terms.html");
                break;
            // The params URL goes to the web view unchecked; a null URL is still put into the
            // extra.
            case Events.URL:
                Intent intentUrl = new Intent(mContext, WebViewActivity.class);
                intentUrl.putExtra("url", section.getAction().getParams().getUrl());
                mContext.startActivity(intentUrl);
                break;
            // Login-gated. historyType "myBooking" selects which booking history the screen shows.
            case Events.MY_BOOKING:
                if(SystemController.getInstance(mContext).checkLogin()) {
                    Intent intentMyBooking = new Intent(mContext, BookingStoreHistoryActivity.class);
                    intentMyBooking.putExtra("historyType", "myBooking");
                    mContext.startActivity(intentMyBooking);
                }
                break;
            // Login-gated. The params id is passed as a String CustomerId, and fromHome is set.
            case Events.AVAILABLEVOUCHERS:
                if(SystemController.getInstance(mContext).checkLogin()) {
                    Intent intentVoucher = new Intent(mContext, LoyaltyAvailableVoucher.class);
                    intentVoucher.putExtra("CustomerId", section.getAction().getParams().getId() + "");
                    intentVoucher.putExtra("fromHome", true);
                    mContext.startActivity(intentVoucher);
                }
                break;
                // Opens the loyalty points screen only when checkLogin succeeds.
                case Events.POINTS:
                    if(SystemController.getInstance(mContext).checkLogin()) {
                mContext.startActivity(new Intent(mContext, ActivityLoyalityPoints.class));}
                break;
            // Makes the section's coordinates the current location, names the place by reverse
            // geocoding, saves it as a search location, and then opens the nearby store list for
            // it.
            case Events.location:
                Location mCurrentLocation=new Location(   "gps");
                mCurrentLocation.setLatitude(section.getAction().getParams().getLatitude());
                mCurrentLocation.setLongitude(section.getAction().getParams().getLongitude());
                TabActivityMainHolder.isLocationUsed = true;
                TabActivityMainHolder.mCurrentLocation = mCurrentLocation;
                // getFromLocation runs synchronously on the calling thread and asks for at most
                // one result. The default locale decides the language of the address line.
                Geocoder geocoder = new Geocoder(TabActivityMainHolder.activity, Locale.getDefault());
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(section.getAction().getParams().getLatitude(), section.getAction().getParams().getLongitude(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Without a geocoder answer (offline, or no address there) the place keeps the
                // section's title as its name.
                String address = addresses != null && !addresses.isEmpty() ? addresses.get(0).getAddressLine(0) : title;
                // The saved entry carries the resolved name, the params id as a String, the
                // coordinates, and the current time in epoch milliseconds.
                NewSearchLocationModel serachModel =new  NewSearchLocationModel();
                serachModel.setFullName(address);
                serachModel.setid(""+section.getAction().getParams().getId());
                serachModel.setLatedute(section.getAction().getParams().getLatitude());
                serachModel.setLongitude(section.getAction().getParams().getLongitude());
                serachModel.setDate(System.currentTimeMillis());
                DBController2.getInstance().insertSearchLocation(serachModel);
                // Same filter reset as STORES with id 0, plus isFromHome, so the store list opens
                // as a nearby search around the location just set.
                FragmentStores.isCategory = false;
                FragmentStores.isFromHome = true;
                FragmentStores.isNearby = true;
                FragmentStores.isFavorites = false;
                FragmentStores.isHaveOffers = false;
                FragmentStores.isSaved = false;
                FragmentStores.catgoryID = "";
                FragmentStores.categoryName="";
                FragmentStores.isHome = true;
                if (FragmentStores.llCloseCategory != null)
                    FragmentStores.llCloseCategory.performClick();
                TabController.getInstance().enterNextFragment(new FragmentStores(), "HOME", false);
                break;

        }
    }

    /**
     * Shows the message for the short toast duration; used for the already signed-up and already
     * logged-in messages.
     */
    private static void showToast(Context mContext,String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the search bar, makes STORES the current tab, replaces the top of that tab's stack
     * with a store list whose query is "&categoryId=" + catid, and sets the header to the stores
     * tab caption. Examples: "12" gives "&categoryId=12", and "" gives "&categoryId=".
     */
    private static void GetTab(final Context mContext, String catid, String title) {

        TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
        TabActivityMainHolder.currentTabTag = "STORES";
        try {
            // Removes the current top of the stores stack so the new list replaces it instead of
            // stacking on top. Any exception from the lookup or the pop, such as a missing or
            // empty stack, is ignored, so the push still happens.
            TabActivityMainHolder.mStacks.get(TabActivityMainHolder.currentTabTag).pop();
        } catch (Exception e) {
        }
        TabActivityMainHolder.pushFragments(TabActivityMainHolder.currentTabTag, new FragmentStores("&categoryId=" + catid, title), false, true);
        for (int i1 = 0; i1 < TabActivityMainHolder.tabHost.getTabWidget().getChildCount(); i1++) {
        }
        // The header shows the stores tab caption; the title argument goes only to the
        // FragmentStores constructor.
        TabActivityMainHolder.tvTitle.setText(SharedData.tabsCaptions[Configuration.TAB_STORES]);
    }

    /**
     * Whitespace-only strings count as empty: "  " trims to "" and returns true. SIGNUP and LOGIN
     * use this to decide whether the profile has a real email.
     */
    public static boolean isNullOrEmpty(String value) {
        if (value == null) {
            return true;
        } else if (value.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Treats a null Boolean as not verified instead of auto-unboxing it, which would throw a
     * NullPointerException.
     */
    public static boolean isVerified(Boolean isVerified) {
        if (isVerified == null) {
            return false;
        }
        return isVerified;
    }


}
