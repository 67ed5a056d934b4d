/*
 * Shows one store's detail screen. It loads the store record for an id, a branch and the device
 * location, then fills the header, a self-advancing gallery, a sorted row of action buttons and a
 * front fragment that is either the product catalogue or a store info page. Jobs and a job
 * application form with optional CV upload, a product filter sheet, like and unlike, share and
 * social menus, and an ads dialog that shows unseen ads first all hang off the loaded record. Most
 * of these read storeDetailsObject, so they only work after requestStoreDetails has succeeded.
 * Child screens report back through onActivityResult, matched on the request-code fields, and
 * three handlers drive timed gallery paging and image ads until onDestroy clears them.
 */
package com.torroro.ishop.m_commerce.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import pelveto.connections.SaveImages;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.OnVideoFinishListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.PreferenceHelper;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.SpringFloatingActionMenu;
import pelveto.system.ddlDialog.classes.ClassDDL;
import pelveto.system.ddlDialog.dialog.DialogDDL;
import pelveto.system.managers.MyLocationManager;
import pelveto.system.managers.MyPermissionsManager;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.FileUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.branch.BranchesActivity;
import com.torroro.ishop.branch.ChatAssistantAdapter;
import com.torroro.ishop.branch.models.BranchesModel;
import com.torroro.ishop.chat.activities.AssistantsMessagingActivity;
import com.torroro.ishop.home.categories.activity.ActivitySubCategory;
import com.torroro.ishop.home.listener.HomeListener;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventList;
import com.torroro.ishop.home.stores.activity.ActivityStoreOfferList;
import com.torroro.ishop.home.stores.activity.ActivityStoresArroundMe;
import com.torroro.ishop.home.stores.activity.FullGalleryActivity;
import com.torroro.ishop.home.stores.activity.NewMenuTabsActivity;
import com.torroro.ishop.home.stores.activity.PreviewImagesActivity;
import com.torroro.ishop.home.stores.adapter.AdapterAvailableJobs;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.loyality.activities.LoyaltyActivity;
import com.torroro.ishop.m_commerce.adapters.StoreActionsAdapter;
import com.torroro.ishop.m_commerce.adapters.StoreGalleryPagerAdapter;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.customs.customViews.CheckableImageView;
import com.torroro.ishop.m_commerce.fragments.StoreInfoFragment;
import com.torroro.ishop.m_commerce.fragments.StoreProductsFragment;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.activities.AddToCartForMetaGrowthActivity;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.fragments.StoreProductsForMetaGrowthFragment;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsDatabase;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsIdsTable;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsItemDAO;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AppDatabase;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.ItemDAO;
import com.torroro.ishop.m_commerce.models.AvailableJobsObject;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.models.FileUploadObject;
import com.torroro.ishop.m_commerce.models.GoogleDataObject;
import com.torroro.ishop.m_commerce.models.ProductOfMetaGrowthObject;
import com.torroro.ishop.m_commerce.models.StoreActionObject;
import com.torroro.ishop.m_commerce.models.StoreActionObject.ActionsTypes;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.m_commerce.viewPagers.CustomPageTransformer;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.model.gallery.NewGallery;
import com.torroro.ishop.model.gallery.NewGalleryData;
import com.torroro.ishop.model.store.StoreAd;
import com.torroro.ishop.model.store.StoreModel;
import com.torroro.ishop.models.cashe.realm.CountryCode;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyHistoryActivity;
import com.torroro.ishop.newSearch.activities.NewSearchActivity;
import com.torroro.ishop.newbooking.restaurant.activities.RestaurantActivity;
import com.torroro.ishop.newbooking.salon.activities.SaloonActivity;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melnykov.fab.FloatingActionButton;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * The activity is its own listener for clicks, adapter item clicks, keyboard actions, checkbox
 * changes, load-more, media preparation and gallery video completion. One onClick and one
 * onItemClick therefore route events from the header, the bottom sheets and the adapters by
 * switching on view ids.
 */
public class StoreDetailsActivity extends BaseActivity implements
        View.OnClickListener,
        OnItemClickListener,
        SaveImages.OnSaveListener,
        EditText.OnEditorActionListener,
        CompoundButton.OnCheckedChangeListener,
        OnLoadMoreListener,
        MediaPlayer.OnPreparedListener,OnVideoFinishListener {
    /**
     * Delay in milliseconds between automatic gallery page changes. galleryRunnable reposts itself
     * with this value, so while paging runs the page moves every three seconds.
     */
    private static final int GALLERY_CHANGE_TIME = 3000;

    /**
     * Read from the "storeid" extra. If the extra is missing it stays an empty string and is still
     * passed unchanged to every store, gallery, jobs and like request.
     */
    private String storeId = "";
    /**
     * String form of the int "branchID" extra. It stays null unless that extra is given or a
     * branch is picked in the branch screen, and picking a branch also triggers a full reload.
     */
    private String currentBranchID;

    private Toolbar toolbar;
    /**
     * Static, so the cart row is shared across every instance of this screen; init reassigns it
     * each time an instance is created.
     */
    public static LinearLayout openCartLinear;
    public ImageView basketImageView;
    /**
     * Badge on the basket icon. The cart callbacks show it only when the cart holds at least one
     * item.
     */
    public TextView basketCountTextView;
    private ImageView backImageView;
    private CheckableImageView toolbarLikeImageView;
    private ImageView toolbarSearchImageView;
    private TextView titleTextView;
    private ViewPager galleryViewPager;
    private ImageView logoImageView;
    private ImageView likeImageView;
    private CardView showStoreDetailsCardView;
    private CardView bookingHolderCardView;
    private TextView storeNameTextView;
    private TextView storeCategoryTextView;
    private TextView distanceTextView;
    private TextView numberOfLikesTextView;
    private RatingBar ratingBar;
    private LinearLayout googleRatingHolderLinear;
    private LinearLayout locationDistanceLinear;
    private LinearLayout likesHolderLinear;
    private AnimatedRecyclerView actionsRecycleView;
    private ImageView filterImageView;
    private ImageView searchImageView;
    private EditText searchEditText;
    private RelativeLayout unAvailableRelative;
    private RelativeLayout searchAndFiltrationHolderRelative;
    TextView titleBranchChat;
    AnimatedRecyclerView branches_recycler;
    private ImageView adsImageView;
    private TextView basketProductsCountTextView;
    private TextView basketTotalPriceTextView;

    private BottomSheetDialog filterDialog;
    private ScrollView filterScrollView;
    private EditText priceFromEditText;
    private EditText priceToEditText;
    private ImageView closeFilterImageView;
    private CheckBox inStockCheckBox;
    private CheckBox outStockCheckBox;
    private CheckBox latestFirstCheckBox;
    private CheckBox oldFirstCheckBox;
    private CheckBox aTozCheckBox;
    private CheckBox zToaCheckBox;
    private CheckBox highestToLowestPriceCheckBox;
    private CheckBox lowestToHighestToPriceCheckBox;
    private TextView startFilterTextView;
    private TextView resetFilterTextView;

    /**
     * Filter values last applied to the catalogue; a null in any of the four means that dimension
     * is not filtered. They outlive the filter sheet and are copied back into its views each time
     * it opens.
     */
    private String order;
    private String priceFrom;
    private String priceTo;
    private Boolean inStock;

    /**
     * Entry to the jobs flow. It stays hidden unless the jobs request returns a non-null result.
     */
    private CardView openApplyForJobCardView;
    private BottomSheetDialog avalibleJobsDialog;
    /**
     * Static dialog and recycler, reassigned each time their bottom sheets are built, so other
     * classes can reach the sheet currently open.
     */
    public static BottomSheetDialog branchChatDialog;
    public static AnimatedRecyclerView availableJobsRecycler;

    private BottomSheetDialog applyForAJobDialog;
    private ScrollView applyJobScrollView;
    private TextView applyJobNameTextView;
    private TextView applyNowTextView;
    private TextView applyJobHintTextView;
    private TextView applyJobCvFileNameTextView;
    private EditText applyJobFullNameEditText;
    private EditText applyJobEmailEditText;
    private EditText applyJobCountryCodeEditText;
    private EditText applyJobMobileNumberEditText;
    private EditText applyJobNoteEditText;
    private LinearLayout applyJobUploadResumeLinear;
    private CardView applyJobApplyNowCardView;
    private View applyJobSelectCountryCodeView;
    private WebView applyJobWebView;
    private ImageView wrongFileImageView;
    private LinearLayout fileStatusLinear;
    private RelativeLayout openAdsRelative;

    private ImageView hireJobImageView;
    private TextView hireJobTextView;

    /**
     * Becomes true only when the gallery request returns at least one item; a cover image alone
     * leaves it false. galleryRunnable stops rescheduling itself while this is false.
     */
    private boolean isHaveGallery = false;
    /**
     * Set by checkCart and checkbasketnumber. The basket click opens the cart screen only when
     * this is true and shows a "no cart" toast otherwise.
     */
    private boolean haveCart = false;

    /**
     * Gallery contents in display order: the cover image is put at index 0 in setStoreDetails,
     * server items are appended by the gallery callback, and a blank entry is added when nothing
     * else exists.
     */
    private List<NewGallery> storeGalleryList = new ArrayList<>();
    /**
     * Rebuilt and sorted on each store load. The adapter receives this same list, so an adapter
     * position indexes straight into it in handleActionsClick.
     */
    private List<StoreActionObject> actionsList = new ArrayList<>();

    private StoreModel storeDetailsObject;
    private AvailableJobsObject availableJobsObject = new AvailableJobsObject();

    private StoreGalleryPagerAdapter storeGalleryAdapter;
    private StoreActionsAdapter storeActionsAdapter;
    public static AdapterAvailableJobs availableJobsAdapter;

    private StoreProductsFragment storeProductsFragment;
    private StoreProductsForMetaGrowthFragment storeProductsForMetaGrowthFragment;

    /**
     * Delays the restart of auto paging after the user touches the gallery.
     */
    private Handler waitingHandler = new Handler();
    /**
     * Created each time auto paging starts or restarts, and null until the first start, so users
     * of it check for null or run only after paging was set up.
     */
    private Handler galleryChangeHandler;
    private int lastSelectGalleryImagePosition = 0;
    /**
     * When false, the next run of galleryRunnable only schedules the following run without moving,
     * so a page that has just appeared stays for a full interval before the first advance.
     */
    private boolean changeGalleryImageImmediate = false;
    /**
     * Keeps reloads (branch change, retry) from attaching a second page-change and touch listener
     * to the pager.
     */
    private boolean isGalleryListenerSet = false;

    private GeneralDynamic generalDynamic;

    /**
     * From the "screenType" extra. "CartActivity" and "StoresListScreen" select which result the
     * back handlers return to the caller.
     */
    private String screenType = "";
    /**
     * Three states: null before the first cart load, false once that load succeeds, and true when
     * a later load shows a different basket label or a cart request fails. It is returned to a
     * cart caller as RESULT_OK when true.
     */
    private Boolean isPriceChanged = null;
    /**
     * Basket label captured on the first successful cart load; later loads compare against it to
     * set isPriceChanged.
     */
    private String lastPrice = "";

    /**
     * Branch last chosen in a ride flow. -1 means none yet, so the branch screens start from the
     * store's own branch id.
     */
    private int lastBranchId = -1;

    /**
     * One slot per social media type id 1 to 7, stored at index id minus 1; a slot turns true when
     * the store has a link of that type.
     */
    private boolean[] flags = new boolean[]{
            false, false, false, false, false, false, false};

    /**
     * Links parallel to flags, filled for the same type ids; a later link of the same type
     * overwrites an earlier one.
     */
    private String[] urls = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            ""
    };

    /**
     * Distinct request codes for startActivityForResult; onActivityResult compares against each of
     * them to pick the follow-up.
     */
    private int PLACE_ORDER_RESULTS = 1;
    private int PRODUCT_DETAILS_RESULTS = 2;
    private int PRODUCT_DETAILS_OF_META_GROWTH_RESULTS = 3;
    private int UBER_RESULTS = 100;
    private int CAREEM_RESULTS = 102;
    private int SELECT_BRANCH_RESULTS = 200;
    private int CV_RESULT = 12;

    private FirebaseAnalytics mFireBaseAnalytics;

    /**
     * Favourite state recorded when the store loads. On back from the stores list it is compared
     * with the current state to tell the caller whether that row changed.
     */
    private int likeStatus = 0;

    /**
     * CV selection state, reset every time the application form opens. A non-empty cvFilePath
     * makes the apply button upload the file before sending the application.
     */
    private String cvFilePath = "";
    private String cvFileName = "";
    private String selectedCvFileUri = null;
    private File cvFile = null;

    /**
     * Country data for the application form, loaded only when the store has jobs; arrCountries
     * feeds the country-code picker.
     */
    private List<CountryCode> countryCodesList = new ArrayList<>();
    private ArrayList<ClassDDL> arrCountries = new ArrayList<>();
    /**
     * Country code derived from the user profile in setStoreDetails; it replaces the phone code
     * field each time the application form is shown.
     */
    private String userCountryCode = "";

    /**
     * Job the open application form belongs to; requestApplyAJob sends its id and later marks it
     * as applied.
     */
    private AvailableJobsObject.JobDataObject selectedJobDataObject;

    /**
     * Jobs page requested next. It starts at 1, is increased before a load-more request and put
     * back if that request fails, so a failed page can be requested again.
     */
    private int jobsPageNumber = 1;

    /**
     * Null until a location arrives. handleRequestAllMajorApis treats null as "ask for a location
     * first"; once set, later reloads reuse the same coordinates.
     */
    private Double latitude;
    private Double longitude;
    private MyLocationManager myLocationManager;

    private SpringFloatingActionMenu socialMediaMenu;
    private SpringFloatingActionMenu shareMenu;

    /**
     * Number of cart items across all stores from the last cart load, shown in the basket badge.
     */
    public int basketCount = 0;

    /**
     * Set when the cart screen is launched and cleared in onResume, so repeated taps before
     * returning cannot open the cart twice.
     */
    public boolean openCartFlag = false;

    /**
     * True while the ads dialog was opened for unseen ads. In that mode playback ends after the
     * last ad instead of looping back to the first.
     */
    private boolean isAutoLaunchAd = false;

    /**
     * isSoundOn comes from the advertisement and decides video ad volume in onPrepared.
     * stopChangingGalleryUntilVideoFinish freezes auto paging while a gallery video page is
     * selected.
     */
    private boolean isSoundOn = false,stopChangingGalleryUntilVideoFinish=false;

    boolean isHideAnimationStart = false;

    /**
     * Index in adImagesList of the next ad handleAdPlay will show; it can reach the list size, and
     * the dismiss and completion paths wrap it back to 0.
     */
    private int adLastPosition = 0;

    /**
     * Posts the five-second switch to the next image ad; onDestroy removes its pending posts.
     */
    private Handler imagesAdsHandler = new Handler();

    /**
     * Room access to the ids of ads already shown. The database is built with main-thread queries
     * allowed because the ad code reads and writes it synchronously from UI callbacks.
     */
    private AdsItemDAO adsItemDAO;
    private AdsDatabase adsDatabase;
    private AppDatabase database;
    private ItemDAO itemDAO;
    private AlertDialog welcomeMessageDialog, adsDialog;

    /**
     * Ads of the store's advertisement, reordered by checkAdIfFirstTimeToShow so ads not yet
     * recorded in Room come first.
     */
    private List<StoreAd.AdImages> adImagesList = new ArrayList<>();

    /**
     * Auto-paging step. Each run moves to the next page (wrapping to 0), asks the adapter to
     * refresh video sections when it lands on a video, and reposts itself. With three items and
     * position 2, the position becomes 3, wraps to 0, and page 0 is shown.
     */
    private Runnable galleryRunnable = new Runnable() {
        @Override
        public void run() {
            // Paging stops here, without reposting, while a video page is selected or when there
            // is no gallery; onPageSelected or onVideoFinished restart it with a fresh post.
            if (!stopChangingGalleryUntilVideoFinish && isHaveGallery) {

                if (changeGalleryImageImmediate) {

                    lastSelectGalleryImagePosition++;

                    if (lastSelectGalleryImagePosition >= storeGalleryList.size()) {
                        lastSelectGalleryImagePosition = 0;
                    }

                    galleryViewPager.setCurrentItem(lastSelectGalleryImagePosition);

                    if (storeGalleryList.get(lastSelectGalleryImagePosition).isVideo()) {
                        storeGalleryAdapter.notifyVideosSections();
                    }
                }

                // After any run, including the first run that did not move, the following runs
                // always advance.
                changeGalleryImageImmediate = true;
                galleryChangeHandler.postDelayed(this, GALLERY_CHANGE_TIME);
            }
        }
    };

    /**
     * Setup order matters: extras come first because the requests use storeId, branch and screen
     * type; views, adapters and listeners must exist before handleRequestAllMajorApis, whose
     * callbacks fill them. The general dynamic settings are loaded before init because init reads
     * the icon URLs from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        adsDatabase = Room.databaseBuilder(this, AdsDatabase.class, "ADS_DATA_BASE").allowMainThreadQueries().build();
        adsItemDAO = adsDatabase.getItemDAO();

        getExtraData();
        init();
        setToolbarVisibilityChangeListener();
        setUpGalleryViewPager();
        setListeners();
        setUpRecycleViews();
        setDynamicSentences();
        setDynamicColors();
        handleViewsAnimation();
        handleRequestAllMajorApis();
        handleViewsVisibility();
        // The jobs adapter is shared through a static field and receives this activity as its
        // listener; the jobs callbacks and dialogs all update this one instance.
        availableJobsAdapter = new AdapterAvailableJobs(StoreDetailsActivity.this, this);
        showHelloMassage();

        // Stops the fragment container from taking part in nested scrolling, so the catalogue list
        // scrolls with the page around it instead of on its own.
        ViewCompat.setNestedScrollingEnabled(findViewById(R.id.fragment_container), false);

        // Takes the initial focus away from the search field and hides the keyboard, so the screen
        // does not open with the keyboard covering the header.
        searchEditText.clearFocus();
        hideKeyboard(this);
    }

    /**
     * Shows a one-time welcome message per install, gated by the "IS_FIRST_OPEN" preference.
     * Because checkAds does not auto-open ads while this dialog is showing, its dismiss listener
     * runs checkAds again once the store has loaded.
     */
    private void showHelloMassage() {
        if (!PreferenceHelper.getInstance(this).getBoolean("IS_FIRST_OPEN")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(DBController2.getInstance().getTranslation("helloMessage"));
            builder.setPositiveButton(DBController2.getInstance().getTranslation("oK"), null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (storeDetailsObject != null) {
                                checkAds();
                            }
                        }
                    });
            welcomeMessageDialog = builder.create();
            welcomeMessageDialog.show();
            // The flag is written as soon as the dialog is shown, not when OK is pressed, so the
            // message is not shown again even if the user leaves without pressing it.
            PreferenceHelper.getInstance(this).putBoolean("IS_FIRST_OPEN", true);
        }
    }

    /**
     * Entry point for a full load. On the first call there is no location, so the request waits
     * for MyLocationManager; later calls (branch change, retry) reuse the stored coordinates. The
     * gallery list is cleared first because setStoreDetails and the gallery callback only ever add
     * to it.
     */
    private void handleRequestAllMajorApis() {
        if (longitude != null && latitude != null) {
            storeGalleryList.clear();
            isHaveGallery = false;
            requestStoreDetails();
        } else {

            myLocationManager = new MyLocationManager(this, this, new MyLocationManager.OnLocationReceived() {
                @Override
                public void locationReceived(Double latitude, Double longitude) {
                    StoreDetailsActivity.this.latitude = latitude;
                    StoreDetailsActivity.this.longitude = longitude;

                    storeGalleryList.clear();
                    isHaveGallery = false;
                    requestStoreDetails();
                }
            });
        }
    }

    /**
     * Replaces the content of the fragment container and adds the replacement to the back stack
     * under the fragment's class name. Each reload therefore adds one more back stack entry.
     */
    private void openFragment(Fragment fragment) {
        FragmentTransaction transaction = Objects.requireNonNull(getSupportFragmentManager()).beginTransaction();
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Reads the optional launch extras. The branch id is stored as text because it is sent as a
     * string query value.
     */
    private void getExtraData() {
        if (getIntent().hasExtra("storeid")) {
            storeId = Objects.requireNonNull(
                    getIntent().getExtras()).getString("storeid");
        }
        if (getIntent().hasExtra("branchID")) {
            currentBranchID = String.valueOf(Objects.requireNonNull(getIntent().getExtras()).getInt("branchID"));
        }
        if (getIntent().hasExtra("screenType")) {
            screenType = getIntent().getExtras().getString("screenType");
        }

        Log.d("Store_Id", String.valueOf(storeId));
        Log.d("Branch_Id", String.valueOf(currentBranchID));
    }

    /**
     * Resets the shared product counter and the cart-launch guard on every return to the screen,
     * shows the basket again, and moves the gallery back to its first page when there is one.
     */
    @Override
    protected void onResume() {
        StoreProductsFragment.counter = 0;
        this.openCartFlag = false;
        basketImageView.setVisibility(View.VISIBLE);

        super.onResume();
        if (storeGalleryAdapter != null && storeGalleryList != null && storeGalleryList.size() > 0) {
            galleryViewPager.setCurrentItem(0);
            storeGalleryAdapter.getItemPosition(10);
        }
    }

    /**
     * Loads the store record. On success it fills the header and front fragment and starts the
     * jobs request if the store has jobs; after that the gallery, cart and action row are loaded,
     * since all of them read the record. Without a network it shows the offline view instead of a
     * loading dialog.
     */
    private void requestStoreDetails() {
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();
            showStateDialog(State_Loading);

            webServiceApis.getStoreDetails(this, SystemController.getInstance(this).getLanguageID(), storeId, String.valueOf(longitude), String.valueOf(latitude), currentBranchID, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    // A null record or any failure closes the screen, because almost every view
                    // and action depends on this object.
                    storeDetailsObject = (StoreModel) response;
                    if (storeDetailsObject != null) {
                        setStoreDetails();
                        handleStoreFrontFragmentsAppear();
                        if (storeDetailsObject.getHasJobs()) {
                            getAvailableJobs(false);
                        }
                    } else {
                        finish();
                        return;
                    }

                    // The loading dialog opened above is closed in the gallery callbacks, so it
                    // stays visible until the gallery request finishes one way or the other.
                    requestStoreGallery();
                    checkCart();
                    checkActionsList();

                    // Virtual stores have no physical location, so the distance row is hidden;
                    // checkActionsList also leaves out branches, rides, location and share for
                    // them.
                    if (storeDetailsObject.getIs_virtual() == 1) {
                        locationDistanceLinear.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String error) {
                    finish();
                }
            });
        } else {
            showNoInternetConnectionWithoutRetry();
        }
    }

    /**
     * Loads one page of jobs. A first load replaces the adapter's list, a load-more appends to it.
     * On an empty or failed first load the job card is hidden; on a failed load-more the page
     * number is rolled back so the same page is requested next time.
     */
    public void getAvailableJobs(boolean isLoadMore) {
        if (isLoadMore) {
            jobsPageNumber++;
        }

        webServiceApis.getAvailableJobs(storeId, SystemController.getInstance(this).getLanguageID(), String.valueOf(jobsPageNumber), new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object response) {
                availableJobsObject = (AvailableJobsObject) response;

                if (availableJobsObject != null) {
                    openApplyForJobCardView.setVisibility(View.VISIBLE);
                    AnimationsUtils.alphaAnimation(openApplyForJobCardView, AnimationsUtils.durationVeryLong);
                    if (!isLoadMore) {
                        availableJobsAdapter.updateList(availableJobsObject.jobsList, false);
                    } else {
                        availableJobsAdapter.updateList(availableJobsObject.jobsList, isLoadMore);
                    }
                } else {
                    if (!isLoadMore) {
                        openApplyForJobCardView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isLoadMore) {
                    openApplyForJobCardView.setVisibility(View.GONE);
                } else {
                    jobsPageNumber--;
                }
            }
        });
    }

    /**
     * The catalogue is shown only when the admin cart setting exists and is active and the store's
     * own cart setting exists and is active. Every other combination, including a missing setting
     * at either level, shows the store info page instead.
     */
    private void handleStoreFrontFragmentsAppear() {
        if (DBController2.getInstance().getAdminCartSetting() != null) {
            if (DBController2.getInstance().getAdminCartSetting().isActiveCart()) {
                if (storeDetailsObject.getCartSetting() != null) {
                    if (storeDetailsObject.getCartSetting().isActiveCart()) {
                        openStoreMCommerceInFront();
                    } else {
                        openStoreDetailsInFront();
                    }
                } else {
                    openStoreDetailsInFront();
                }
            } else {
                openStoreDetailsInFront();
            }
        } else {
            openStoreDetailsInFront();
        }
    }

    /**
     * Catalogue mode: the details card and the search and filter bar are shown, since both act on
     * the product list, and the fragment gets only the store id and loads the products itself.
     */
    private void openStoreMCommerceInFront() {
        showStoreDetailsCardView.setVisibility(View.VISIBLE);
        searchAndFiltrationHolderRelative.setVisibility(View.VISIBLE);

        storeProductsFragment = new StoreProductsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("storeid", storeId);
        storeProductsFragment.setArguments(bundle);

        openFragment(storeProductsFragment);
    }

    /**
     * Info mode: the details card and search bar are hidden because the info fragment shows those
     * details itself; it receives the whole record and the "Is_Store_Front" flag set to true.
     */
    public void openStoreDetailsInFront() {
        showStoreDetailsCardView.setVisibility(View.GONE);
        searchAndFiltrationHolderRelative.setVisibility(View.GONE);

        StoreInfoFragment storeInfoFragment = new StoreInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("Extra_Object", storeDetailsObject);
        arguments.putBoolean("Is_Store_Front", true);
        storeInfoFragment.setArguments(arguments);

        openFragment(storeInfoFragment);
    }

    /**
     * Loads the store's gallery and appends it after any cover image. Auto paging starts only when
     * the server returns items and the adapter then holds more than one page. Any earlier paging
     * runnables and touch delays are cancelled first, and the first run does not move, so the
     * first page stays a full interval.
     */
    private void requestStoreGallery() {
        webServiceApis.getStoreGallery("1", storeId, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object response) {
                stateDialog.dismiss();
                NewGalleryData newGalleryData = (NewGalleryData) response;

                if (newGalleryData != null) {
                    if (newGalleryData.getNewGallery() != null) {
                        storeGalleryList.addAll(newGalleryData.getNewGallery());
                    }

                    // The adapter is updated here only for a non-empty server gallery; with no
                    // server items the else branch below still gives it the list, which may hold
                    // just the cover image.
                    if (newGalleryData.getNewGallery() != null && newGalleryData.getNewGallery().size() > 0) {
                        storeGalleryAdapter.updateList(storeGalleryList);
                        isHaveGallery = true;
                    }

                    if (isHaveGallery) {
                        if (storeGalleryAdapter.getCount() > 1) {
                            changeGalleryImageImmediate = false;
                            // The listener is attached once per activity, because reloads reach
                            // this code again and each call would add another listener.
                            if (!isGalleryListenerSet) {
                                setGalleryViewPagerListener();
                                isGalleryListenerSet = true;
                            }

                            if (galleryChangeHandler != null) {
                                galleryChangeHandler.removeCallbacksAndMessages(null);
                            }
                            waitingHandler.removeCallbacksAndMessages(null);
                            galleryChangeHandler = new Handler();
                            galleryChangeHandler.post(galleryRunnable);
                        }
                    } else {
                        storeGalleryAdapter.updateList(storeGalleryList);
                    }

                    // When neither a cover nor gallery items exist, a blank entry is put at index
                    // 0; this happens after the adapter update above.
                    if (storeGalleryList.size() < 1) {
                        NewGallery newGallery = new NewGallery();
                        newGallery.setLogoLarge("");
                        storeGalleryList.add(0, newGallery);
                    }
                }
            }

            // On failure the adapter still receives whatever the list holds, normally the cover
            // image, and the same blank entry is added when the list is empty.
            @Override
            public void onFailure(String error) {
                stateDialog.dismiss();

                storeGalleryAdapter.updateList(storeGalleryList);
                if (storeGalleryList.size() < 1) {
                    NewGallery newGallery = new NewGallery();
                    newGallery.setLogoLarge("");
                    storeGalleryList.add(0, newGallery);
                }
            }
        });
    }

    /**
     * Ties the paging timer to what the user sees. Selecting a video page freezes auto paging;
     * leaving a video page for an image restarts it. Touching the pager stops paging, and it
     * resumes two seconds after the last touch event.
     */
    private void setGalleryViewPagerListener() {
        galleryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the runnable's position in step with manual swipes, so automatic paging
                // continues from the page the user chose.
                lastSelectGalleryImagePosition = position;
                if (storeGalleryList.get(position).isVideo()) {
                    stopChangingGalleryUntilVideoFinish = true;
                } else {
                    // Restarts only when leaving a video page. Video sections are refreshed and
                    // the restart waits a full interval because changeGalleryImageImmediate is
                    // reset to false.
                    if (stopChangingGalleryUntilVideoFinish) {
                        storeGalleryAdapter.notifyVideosSections();
                        stopChangingGalleryUntilVideoFinish = false;
                        changeGalleryImageImmediate = false;
                        galleryChangeHandler = new Handler();
                        galleryChangeHandler.post(galleryRunnable);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        galleryViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event cancels pending paging and any earlier resume delay, so paging
                // starts again only two seconds after the last event.
                galleryChangeHandler.removeCallbacksAndMessages(null);
                waitingHandler.removeCallbacksAndMessages(null);
                waitingHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isHaveGallery) {
                            changeGalleryImageImmediate = false;
                            galleryChangeHandler.post(galleryRunnable);
                        }
                    }
                }, 2000);
                // Returning false leaves the event to the pager, so swiping still works while this
                // listener pauses paging.
                return false;
            }
        });
    }

    /**
     * Fills the header from the loaded record and prepares the features that depend on it: rating
     * request, like icons, booking card, analytics event, social and share menus, cover image, ads
     * check, job country data and the availability overlay. It runs before the gallery request,
     * which is why the cover ends up first in the list.
     */
    private void setStoreDetails() {
        if (!Utils.isNullOrEmpty(storeDetailsObject.getName())) {
            storeNameTextView.setText(storeDetailsObject.getName());
            titleTextView.setText(storeDetailsObject.getName());
        } else {
            storeNameTextView.setText("-");
            titleTextView.setText("-");
        }

        // The distance is shown only when positive and is followed by the unit from the
        // "SelectedDistanceUnit" preference (default "km") after translation, for example 2.5
        // becomes "2.5" plus the translated unit; zero or less shows "-".
        if (storeDetailsObject.getDistance() > 0.0) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

            String distanceUnit = DBController2.getInstance().getTranslation(sharedPreferences.getString("SelectedDistanceUnit", "km"));
            String distance = storeDetailsObject.getDistance() + " " + distanceUnit;
            distanceTextView.setText(distance);
        } else {
            distanceTextView.setText("-");
        }

        numberOfLikesTextView.setText(String.valueOf(storeDetailsObject.getNumberOfLikes()));

        if (storeDetailsObject.getDefaultCategory() != null) {
            if (!Utils.isNullOrEmpty(storeDetailsObject.getDefaultCategory().getCategoryName())) {
                storeCategoryTextView.setText(storeDetailsObject.getDefaultCategory().getCategoryName());
            } else {
                storeCategoryTextView.setVisibility(View.GONE);
            }
        } else {
            storeCategoryTextView.setVisibility(View.GONE);
        }

        requestGoogleData();

        Utils.loadImageAsCircle(this, storeDetailsObject.getLogo(), logoImageView, null);

        // Snapshot of the favourite state, compared on back from the stores list to tell that
        // caller whether the row changed.
        likeStatus = storeDetailsObject.getIsFavorite();

        if (storeDetailsObject.getIsFavorite() == 1) {
            toolbarLikeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_large_new));
            likeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_large_new));
        } else {
            toolbarLikeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_large_new));
            likeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_large_new));
        }

        // Any non-zero booking flag shows the booking card.
        if (storeDetailsObject.getIsAcitveBooking() != 0) {
            bookingHolderCardView.setVisibility(View.VISIBLE);
        } else {
            bookingHolderCardView.setVisibility(View.GONE);
        }

        // Logs a select-content event with the store id and name each time the record is loaded,
        // including reloads after a branch change.
        mFireBaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (storeDetailsObject != null) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, storeId);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, storeDetailsObject.getName());
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
            mFireBaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        }

        setShareAndSocialMedia();

        // When the screen was opened from home with this static flag set, the booking card is
        // clicked for the user; handleActionBooking then finishes this screen and clears the flag.
        if (HomeListener.from_home) {
            bookingHolderCardView.performClick();
        }

        // The cover image goes to index 0 so it is the first page, ahead of the gallery items the
        // gallery request will append.
        if (!Utils.isNullOrEmpty(storeDetailsObject.getCoverImage())) {
            NewGallery newGallery = new NewGallery();
            newGallery.setLogoLarge(storeDetailsObject.getCoverImage());
            storeGalleryList.add(0, newGallery);
        }

        checkAds();

        // Country data is loaded only for stores with jobs, since only the application form uses
        // it.
        if (storeDetailsObject.getHasJobs()) {
            arrCountries.clear();
            countryCodesList = DBController2.getInstance().getAllCountryCodes();
            arrCountries = SystemController.getInstance(this).getCountryCodes2(this);
            userCountryCode = SystemController.getInstance(this).getCountryCodes("*", null, SharedData.getInstance(this).getUserProfile().getCountryCode());
        } else {
            openApplyForJobCardView.setVisibility(View.GONE);
        }

        // The "unavailable" overlay shows only when the store's cart is active and customer
        // availability is off; with no cart setting or an inactive cart it stays hidden.
        if (storeDetailsObject.getCartSetting() != null) {
            if (storeDetailsObject.getCartSetting().isActiveCart()) {
                if (storeDetailsObject.getCartSetting().isCustomerAvailability()) {
                    unAvailableRelative.setVisibility(View.GONE);
                } else {
                    unAvailableRelative.setVisibility(View.VISIBLE);
                }
            } else {
                unAvailableRelative.setVisibility(View.GONE);
            }
        } else {
            unAvailableRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the ads button whenever the advertisement is active. The automatic first-time check
     * runs only while the welcome dialog is not showing, so the two dialogs are not stacked; that
     * dialog's dismiss listener calls this method again later.
     */
    private void checkAds() {
        boolean isShowAnim = true;
        if (welcomeMessageDialog == null || !welcomeMessageDialog.isShowing()) {
            isShowAnim = false;
        }

        if (storeDetailsObject.getCustomerAdvertisement().isAdIsActive()) {
            openAdsRelative.setVisibility(View.VISIBLE);
            if (!isShowAnim) {
                checkAdIfFirstTimeToShow(storeDetailsObject.getCustomerAdvertisement());
            }
        } else {
            openAdsRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Set to false by handleAdPlay when it finds an ad whose id is not yet stored.
     */
    boolean isAllFounded = true;

    /**
     * Puts unseen ads first and opens the dialog automatically when at least one exists. Example:
     * ads A, B, C where only B is stored in Room become the list A, C, B, and the dialog opens in
     * auto mode. When all ads are stored, nothing opens and the ads button shows them on demand.
     */
    private void checkAdIfFirstTimeToShow(StoreAd storeAd) {
        if (storeAd != null) {
            if (storeAd.getAdImages() != null) {
                if (storeAd.isAdIsActive()) {

                    isSoundOn = storeAd.isAdSoundOn();

                    if (storeAd.getAdImages().size() > 0) {
                        adLastPosition = 0;
                        adImagesList.clear();
                        adImagesList.addAll(storeAd.getAdImages());

                        List<StoreAd.AdImages> notSeenAdsImages = new ArrayList<>();
                        boolean isAllFounded = true;

                        for (int i = 0; i < adImagesList.size(); i++) {

                            AdsIdsTable tableAd = adsItemDAO.getAdById(adImagesList.get(i).getId());

                            if (tableAd == null) {

                                notSeenAdsImages.add(adImagesList.get(i));

                                isAllFounded = false;
                            }
                        }

                        // Appends every ad not already in the unseen list, matching ids as
                        // strings, so seen ads follow the unseen ones in their original order.
                        for (int i = 0; i < adImagesList.size(); i++) {
                            boolean isFoundedAlready = false;
                            for (int j = 0; j < notSeenAdsImages.size(); j++) {
                                if (String.valueOf(adImagesList.get(i).getId()).equals(String.valueOf(notSeenAdsImages.get(j).getId()))) {
                                    isFoundedAlready = true;
                                }
                            }

                            if (!isFoundedAlready) {
                                notSeenAdsImages.add(adImagesList.get(i));
                            }
                        }

                        adImagesList = new ArrayList<>();

                        adImagesList.addAll(notSeenAdsImages);

                        // Auto mode is switched on only when at least one ad is unseen, so it
                        // never starts playback for ads that were all shown before.
                        if (!isAllFounded) {
                            isAutoLaunchAd = true;
                        }

                        if (isAutoLaunchAd && !isAllFounded) {
                            openAdsDialog();
                        }
                    } else {
                        openAdsRelative.setVisibility(View.GONE);
                    }
                } else {
                    openAdsRelative.setVisibility(View.GONE);
                }
            } else {
                openAdsRelative.setVisibility(View.GONE);
            }

        } else {
            openAdsRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Records which social link types the store has, then builds two menus. In the social menu,
     * entries without a link or email are grey and passed a false state; the share menu has every
     * entry enabled. The builder's own buttons are hidden because both menus are opened from the
     * action row.
     */
    private void setShareAndSocialMedia() {
        for (int i = 0; i < storeDetailsObject.getCustomerSocialMedia().size(); i++) {
            switch (storeDetailsObject.getCustomerSocialMedia().get(i).getSocialMediaTypeId()) {
                case 1:
                    flags[0] = true;
                    urls[0] = storeDetailsObject.getCustomerSocialMedia().get(i).getSocialMedia();
                    break;
                case 2:
                    flags[1] = true;
                    urls[1] = storeDetailsObject.getCustomerSocialMedia().get(i).getSocialMedia();
                    break;
                case 3:
                    flags[2] = true;
                    urls[2] = storeDetailsObject.getCustomerSocialMedia().get(i).getSocialMedia();
                    break;
                case 4:
                    flags[3] = true;
                    urls[3] = storeDetailsObject.getCustomerSocialMedia().get(i).getSocialMedia();
                    break;
                case 5:
                    flags[4] = true;
                    urls[4] = storeDetailsObject.getCustomerSocialMedia().get(i).getSocialMedia();
                    break;
                case 6:
                    flags[5] = true;
                    urls[5] = storeDetailsObject.getCustomerSocialMedia().get(i).getSocialMedia();
                    break;
                case 7:
                    flags[6] = true;
                    urls[6] = storeDetailsObject.getCustomerSocialMedia().get(i).getSocialMedia();
                    break;
            }
        }

        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setType(FloatingActionButton.TYPE_NORMAL);
        fab.setImageResource(R.drawable.like2);
        fab.setColorPressedResId(R.color.COLOR_THEME);
        fab.setColorNormalResId(R.color.COLOR_THEME);
        fab.setColorRippleResId(R.color.COLOR_THEME);
        fab.setShadow(true);

        FloatingActionButton fab1 = new FloatingActionButton(this);
        fab1.setType(FloatingActionButton.TYPE_NORMAL);
        fab1.setImageResource(R.drawable.like2);
        fab1.setColorPressedResId(R.color.COLOR_THEME);
        fab1.setColorNormalResId(R.color.COLOR_THEME);
        fab1.setColorRippleResId(R.color.COLOR_THEME);
        fab1.setShadow(true);

        // The first item of each menu is a header entry with an empty click handler; the other
        // entries open a stored link or start a share and close the menu.
        socialMediaMenu = new SpringFloatingActionMenu.Builder(this)
                .fab(fab)
                .addMenuItem(SystemController.getInstance(this).COLOR_THEME, 0, "social", R.color.COLOR_WHITE, false, view -> {

                })
                .addMenuItem(getColorForMenuItem(flags[0]), R.drawable.social_facebook, "", R.color.COLOR_WHITE, flags[0], view -> {
                    SystemController.getInstance(this).openWebsite(urls[0]);
                    socialMediaMenu.hideMenu();
                })
                .addMenuItem(getColorForMenuItem(flags[1]), R.drawable.social_twitter1, "", R.color.COLOR_WHITE, flags[1], view -> {
                    SystemController.getInstance(this).openWebsite(urls[1]);
                    socialMediaMenu.hideMenu();
                })
                .addMenuItem(getColorForMenuItem(flags[2]), R.drawable.social_linkedin_logo, "", R.color.COLOR_WHITE, flags[2], view -> {
                    SystemController.getInstance(this).openWebsite(urls[2]);
                    socialMediaMenu.hideMenu();
                })
                .addMenuItem(getColorForMenuItem(flags[3]), R.drawable.social_wechat, "", R.color.COLOR_WHITE, flags[3], view -> {
                    SystemController.getInstance(this).openWebsite(urls[3]);
                    socialMediaMenu.hideMenu();
                })
                .addMenuItem(getColorForMenuItem(flags[4]), R.drawable.social_instagram_logo, "", R.color.COLOR_WHITE, flags[4], view -> {
                    SystemController.getInstance(this).openWebsite(urls[4]);
                    socialMediaMenu.hideMenu();
                })
                .addMenuItem(getColorForMenuItem(flags[5]), R.drawable.social_telegram, "", R.color.COLOR_WHITE, flags[5], view -> {
                    SystemController.getInstance(this).openWebsite(urls[5]);
                    socialMediaMenu.hideMenu();
                })
                .addMenuItem(getColorForMenuItem(storeDetailsObject.getEmailAddress() != null && storeDetailsObject.getEmailAddress().length() > 0),
                        R.drawable.social_email, "", R.color.COLOR_WHITE,
                        storeDetailsObject.getEmailAddress() != null && storeDetailsObject.getEmailAddress().length() > 0,
                        view -> {
                            SystemController.getInstance(this).sendEmail(storeDetailsObject.getEmailAddress());
                            socialMediaMenu.hideMenu();
                        })
                .animationType(1)
                .revealColor(R.color.REVEAL_COLOR)
                .gravity(Gravity.BOTTOM | Gravity.RIGHT)
                .enableFollowAnimation(true)
                .build();
        fab.setVisibility(View.GONE);

        shareMenu = new SpringFloatingActionMenu.Builder(this)
                .fab(fab1)
                .addMenuItem(SystemController.getInstance(this).COLOR_THEME, 0, "share", R.color.COLOR_WHITE, false, view -> {

                })
                .addMenuItem(R.color.black, R.drawable.social_add, "", R.color.COLOR_WHITE, true, view -> {
                    moreShare();
                    shareMenu.hideMenu();
                })
                .addMenuItem(R.color.black, R.drawable.social_facebook, "", R.color.COLOR_WHITE, true, view -> {
                    shareFacebook();
                    shareMenu.hideMenu();
                })
                .addMenuItem(R.color.black, R.drawable.social_twitter1, "", R.color.COLOR_WHITE, true, view -> {
                    shareTwitter();
                    shareMenu.hideMenu();
                })
                .addMenuItem(R.color.black, R.drawable.social_linkedin_logo, "", R.color.COLOR_WHITE, true, view -> {
                    shareLinkedIn();
                    shareMenu.hideMenu();
                })
                .addMenuItem(R.color.black, R.drawable.social_wechat, "", R.color.COLOR_WHITE, true, view -> {
                    shareOnWeChat();
                    shareMenu.hideMenu();
                })
                .addMenuItem(R.color.black, R.drawable.social_instagram_logo, "", R.color.COLOR_WHITE, true, view -> {
                    shareToInstagram(storeDetailsObject.getLogo(), this);
                    shareMenu.hideMenu();
                })
                .addMenuItem(R.color.black, R.drawable.social_telegram, "", R.color.COLOR_WHITE, true, view -> {
                    shareOnTelegram();
                    shareMenu.hideMenu();
                })
                .addMenuItem(R.color.black, R.drawable.social_whatsapp, "", R.color.COLOR_WHITE, true, view -> {
                    shareWhatsUp();
                    shareMenu.hideMenu();
                })
                .animationType(1)
                .revealColor(R.color.REVEAL_COLOR)
                .gravity(Gravity.BOTTOM | Gravity.RIGHT)
                .enableFollowAnimation(true)
                .build();
        fab1.setVisibility(View.GONE);
    }

    /**
     * Colour for a social menu entry: black when the store has that link, light grey when it does
     * not.
     */
    private int getColorForMenuItem(boolean state) {
        if (state) {
            return ContextCompat.getColor(this, R.color.black);
        } else {

            return ContextCompat.getColor(this, R.color.gray_light);
        }
    }

    /**
     * Tries the main app package, then its lighter variant, and opens the main app's store listing
     * page only when neither can take the share.
     */
    public void shareFacebook() {
        if (!share("com.facebook.katana")) {
            if (!share("com.facebook.lite")) {
                SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.facebook.katana");
            }
        }
    }

    /**
     * The methods below follow one pattern: share directly to one app package, and open that app's
     * store listing page when share reports failure. The messenger method also tries a second
     * client package before falling back.
     */
    public void shareOnWeChat() {
        if (!share("com.tencent.mm")) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.tencent.mm");
        }
    }

    public void shareOnTelegram() {
        if (!share("org.telegram.messenger")) {
            if (!share("org.thunderdog.challegram")) {
                SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "org.telegram.messenger");
            }
        }
    }

    public void shareTwitter() {
        if (!share("com.twitter.android")) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.twitter.android");
        }
    }

    public void shareLinkedIn() {
        if (!share("com.linkedin.android")) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.linkedin.android");
        }
    }

    public void shareWhatsUp() {
        if (!share("com.whatsapp")) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.whatsapp");
        }
    }

    /**
     * Passes a null package so share leaves out setPackage and any app that accepts text can take
     * the share.
     */
    public void moreShare() {
        share(null);
    }

    /**
     * Sends the store name, after the translated "shareStore" text, as the subject and a share
     * link built from the store id as the text. It returns false when startActivity throws, for
     * example when the given package is not installed, which lets callers fall back to another
     * package or the store listing page.
     */
    public boolean share(String packageName) {
        try {
            String shareStore = getTranslationByKey("shareStore");

            Intent share = new Intent(Intent.ACTION_SEND);
            if (packageName != null) {
                share.setPackage(packageName);
            }
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, shareStore + " " + storeDetailsObject.getName());
            share.putExtra(Intent.EXTRA_TEXT, "https://store-share.example/shares/clientapi/store/share?languageId=1&id=" + storeDetailsObject.getId());

            startActivity(share);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Empty until the rating response carries a link; the rating row opens it only when it is
     * non-empty.
     */
    private String googleRatingUrl = "";

    /**
     * Save callback for the image share: result is the path of the saved image, which is sent as
     * an image stream to one app through a chooser. If starting it throws, that app's store
     * listing page opens instead.
     */
    @Override
    public void onSuccess(String result) {
        stateDialog.dismiss();
        try {
            Intent shareInstagram = new Intent(Intent.ACTION_SEND);
            shareInstagram.setType("image/*");
            shareInstagram.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(result)));
            shareInstagram.setPackage("com.instagram.android");
            startActivity(Intent.createChooser(shareInstagram, getResources().getString(R.string.app_name)));

        } catch (Exception e) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.instagram.android");
        }
    }

    /**
     * Save failure: closes the loading dialog and shows the translated failure message.
     */
    @Override
    public void onError() {
        stateDialog.dismiss();
        showToast(getTranslationByKey("failedShareInstagram"), false);
    }

    /**
     * Loads external rating data for the store near the device location. A null rating, or a
     * failed request, hides the rating row; a link in the response is kept so a tap can open it.
     */
    private void requestGoogleData() {
        webServiceApis.getGoogleData(SystemController.getInstance(this).getLanguageID(), storeId, String.valueOf(longitude), String.valueOf(latitude), new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object response) {
                GoogleDataObject googleDataObject = (GoogleDataObject) response;
                if (googleDataObject != null) {
                    if (googleDataObject.rating != null) {
                        ratingBar.setRating(googleDataObject.rating);
                        if (!Utils.isNullOrEmpty(googleDataObject.url)) {
                            googleRatingUrl = googleDataObject.url;
                        }
                    } else {
                        ratingBar.setRating(0.0f);
                        googleRatingHolderLinear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                googleRatingHolderLinear.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Looks up the views of the fixed layout and applies the theme colour. The ads and basket
     * icons are loaded from URLs in the general dynamic settings, with bundled drawables as
     * placeholders until the download finishes or when the URL gives nothing.
     */
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(THEME_COLOR);

        openCartLinear = findViewById(R.id.ll_open_cart);
        openCartLinear.setOnClickListener(this);

        basketCountTextView = (TextView) findViewById(R.id.tv_basket_products_count1);

        basketImageView = (ImageView) findViewById(R.id.img_basket);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backImageView = (ImageView) findViewById(R.id.img_back);
        toolbarLikeImageView = (CheckableImageView) findViewById(R.id.img_toolbar_like);
        toolbarSearchImageView = (ImageView) findViewById(R.id.img_toolbar_search);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        galleryViewPager = (ViewPager) findViewById(R.id.vp_images_gallery);
        logoImageView = findViewById(R.id.img_logo);
        likeImageView = findViewById(R.id.img_like);
        showStoreDetailsCardView = findViewById(R.id.cv_details_holder);
        bookingHolderCardView = findViewById(R.id.cv_booking_holder);
        storeNameTextView = findViewById(R.id.tv_store_name);
        storeCategoryTextView = findViewById(R.id.tv_store_category);
        distanceTextView = findViewById(R.id.tv_location_distance);
        numberOfLikesTextView = findViewById(R.id.tv_number_of_likes);
        ratingBar = findViewById(R.id.rb_google_rating);
        searchAndFiltrationHolderRelative = findViewById(R.id.rl_search_and_filtration_holder);
        googleRatingHolderLinear = findViewById(R.id.ll_google_rating_holder);
        locationDistanceLinear = findViewById(R.id.ll_location_distance);
        likesHolderLinear = findViewById(R.id.ll_likes_holder);
        actionsRecycleView = findViewById(R.id.rv_actions_list);
        filterImageView = findViewById(R.id.img_filter);
        searchImageView = findViewById(R.id.img_search);
        unAvailableRelative = findViewById(R.id.rl_un_available);
        searchEditText = findViewById(R.id.edt_search);
        openApplyForJobCardView = findViewById(R.id.cv_open_apply_for_a_job);
        // requireNonNull makes a layout without the job card fail here, before the card is used
        // elsewhere.
        Objects.requireNonNull(openApplyForJobCardView).setCardBackgroundColor(THEME_COLOR);

        openAdsRelative = findViewById(R.id.rl_open_ads);
        hireJobImageView = findViewById(R.id.ic_hire_job);
        adsImageView = findViewById(R.id.img_ads_icon);

        Glide.with(context).load(generalDynamic.getSelectedStoreDetailsAdsIcon())
                .placeholder(R.drawable.cusomer_ad_icon)
                .into(adsImageView);

        Glide.with(context).load(generalDynamic.getSelectedBasketIcon())
                .placeholder(R.drawable.ic_cart)
                .into(basketImageView);

        basketProductsCountTextView = findViewById(R.id.tv_basket_products_count);
        basketTotalPriceTextView = findViewById(R.id.tv_basket_total_price);
        hireJobTextView = findViewById(R.id.tv_hire_job);
    }

    /**
     * Builds the gallery pager with a custom page transform and overscroll bounce; the adapter
     * starts with no pages until the gallery request fills it.
     */
    private void setUpGalleryViewPager() {
        galleryViewPager.setPageTransformer(false, new CustomPageTransformer());
        storeGalleryAdapter = new StoreGalleryPagerAdapter(this);
        galleryViewPager.setAdapter(storeGalleryAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(galleryViewPager);
    }

    /**
     * Every header control shares this activity's onClick, which tells them apart by view id.
     */
    private void setListeners() {
        backImageView.setOnClickListener(this);
        logoImageView.setOnClickListener(this);
        likeImageView.setOnClickListener(this);
        toolbarLikeImageView.setOnClickListener(this);
        basketImageView.setOnClickListener(this);
        bookingHolderCardView.setOnClickListener(this);
        locationDistanceLinear.setOnClickListener(this);
        filterImageView.setOnClickListener(this);
        searchImageView.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(this);
        showStoreDetailsCardView.setOnClickListener(this);
        openApplyForJobCardView.setOnClickListener(this);
        openAdsRelative.setOnClickListener(this);
        googleRatingHolderLinear.setOnClickListener(this);
    }

    /**
     * The action row is horizontal with overscroll bounce; the adapter receives this activity as
     * its item-click listener, which routes taps to handleActionsClick.
     */
    private void setUpRecycleViews() {
        storeActionsAdapter = new StoreActionsAdapter(this, this);
        actionsRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        actionsRecycleView.setAdapter(storeActionsAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(actionsRecycleView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
    }

    /**
     * Rebuilds the action row from scratch. Each action is added only when its icon URL in the
     * general dynamic settings is non-empty and the store qualifies for it, for example having
     * offers, loyalty, events or an active gallery. The list is then sorted with
     * StoreActionObject's natural ordering before going to the adapter.
     */
    private void checkActionsList() {
        actionsList.clear();

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsCallNowIcon())) {
            if (!Utils.isNullOrEmpty(storeDetailsObject.getBranchPhoneNumber()) || !Utils.isNullOrEmpty(storeDetailsObject.getBranchSecondaryPhoneNumber())) {

                StoreActionObject storeActionObject = new StoreActionObject();
                storeActionObject.actionType = ActionsTypes.CallNow;
                storeActionObject.order = generalDynamic.getCallNowOrder();
                storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsCallNowIcon();
                storeActionObject.actionTitle = getTranslationByKey("primaryPhone");

                actionsList.add(storeActionObject);
            }
        }

        // After these two lines the flag is true unless the user has an active chat assistant and
        // is also a customer chat user; only when it is true can the chat action be offered.
        boolean isCorporate = DBController2.getInstance().getUserInfoData().isActiveChatAssistant();
        isCorporate = !isCorporate || !DBController2.getInstance().getUserInfoData().isCustomerChatUser();
        if (isCorporate) {
            if (storeDetailsObject.getChatAssistantObject() != null && storeDetailsObject.getChatAssistantObject().isActiveChat()) {
                if (storeDetailsObject.getChatAssistantObject().getChatUsersList() != null && storeDetailsObject.getChatAssistantObject().getChatUsersList().size() > 0) {
                    if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsChatIcon())) {
                        boolean isStoreIdIncludedInAssistant = false;
                        if (DBController2.getInstance().getUserInfoData() != null) {
                            if (DBController2.getInstance().getUserInfoData().getChatAssistantList() != null) {
                                // When one of the user's own assistant entries belongs to this
                                // store id, chat is left out of the row.
                                for (int index = 0; index < DBController2.getInstance().getUserInfoData().getChatAssistantList().size(); index++) {
                                    if (String.valueOf(DBController2.getInstance().getUserInfoData().getChatAssistantList().get(index).realmGet$customerId())
                                            .equals(storeId)) {
                                        isStoreIdIncludedInAssistant = true;
                                    }
                                }
                            }
                        }

                        if (!isStoreIdIncludedInAssistant) {
                            StoreActionObject storeActionObject = new StoreActionObject();
                            storeActionObject.actionType = ActionsTypes.Chat;
                            storeActionObject.order = generalDynamic.getChatOrder();
                            storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsChatIcon();
                            storeActionObject.actionTitle = getTranslationByKey("chat");

                            actionsList.add(storeActionObject);
                        }
                    }
                }
            }
        }

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsBranchIcon()) && storeDetailsObject.getIs_virtual() != 1) {
            StoreActionObject storeActionObject = new StoreActionObject();
            storeActionObject.actionType = ActionsTypes.Branches;
            storeActionObject.order = generalDynamic.getBranchOrder();
            storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsBranchIcon();
            storeActionObject.actionTitle = getTranslationByKey("branches");

            actionsList.add(storeActionObject);
        }

        if (storeDetailsObject.isIsActiveMenu() && storeDetailsObject.getMenuType() != null &&
                storeDetailsObject.getMenuType().length() > 0) {
            if (!Utils.isNullOrEmpty(storeDetailsObject.getMenuIcon())) {
                StoreActionObject storeActionObject = new StoreActionObject();
                storeActionObject.actionType = ActionsTypes.Menu;
                storeActionObject.iconUrl = storeDetailsObject.getMenuIcon();

                // The menu title prefers a non-empty value stored under the key "menu" in the
                // store's own translations, the last match winning; without one it uses the global
                // "menu" translation.
                boolean isTranslationInarrayFound = false;
                if (storeDetailsObject.getDynamicTranslations() != null && storeDetailsObject.getDynamicTranslations().size() > 0) {
                    for (int i = 0; i < storeDetailsObject.getDynamicTranslations().size(); i++) {
                        if (!Utils.isNullOrEmpty(storeDetailsObject.getDynamicTranslations().get(i).getKey())) {
                            if (storeDetailsObject.getDynamicTranslations().get(i).getKey().equals("menu")) {
                                if (!Utils.isNullOrEmpty(storeDetailsObject.getDynamicTranslations().get(i).getValue())) {
                                    storeActionObject.actionTitle = storeDetailsObject.getDynamicTranslations().get(i).getValue();
                                    isTranslationInarrayFound = true;
                                }
                            }
                        }
                    }
                }

                if (!isTranslationInarrayFound) {
                    storeActionObject.actionTitle = getTranslationByKey("menu");
                }

                actionsList.add(storeActionObject);
            }
        }


        // A general setting can hide the ride action for all stores, ahead of the icon and
        // virtual-store checks.
        if (!generalDynamic.isHideGetRide()) {
            if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsUberIcon()) && storeDetailsObject.getIs_virtual() != 1) {
                StoreActionObject storeActionObject = new StoreActionObject();
                storeActionObject.actionType = ActionsTypes.Uber;
                storeActionObject.order = generalDynamic.getUberOrder();
                storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsUberIcon();
                storeActionObject.actionTitle = getTranslationByKey("getRide");

                actionsList.add(storeActionObject);
            }
        }

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsOfferIcon()) && storeDetailsObject.getOfferCount() != 0) {
            StoreActionObject storeActionObject = new StoreActionObject();
            storeActionObject.actionType = ActionsTypes.Offers;
            storeActionObject.order = generalDynamic.getOfferOrder();
            storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsOfferIcon();
            storeActionObject.actionTitle = getTranslationByKey("offers");
            storeActionObject.promosNumber = storeDetailsObject.getOfferCount();

            actionsList.add(storeActionObject);
        }

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsLoyaltyIcon()) && storeDetailsObject.getHasLoyalty() != 0) {
            StoreActionObject storeActionObject = new StoreActionObject();
            storeActionObject.actionType = ActionsTypes.Loyaity;
            storeActionObject.order = generalDynamic.getLoyaltyOrder();
            storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsLoyaltyIcon();
            storeActionObject.actionTitle = getTranslationByKey("loyalty");

            actionsList.add(storeActionObject);
        }

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsLocationIcon()) && storeDetailsObject.getIs_virtual() != 1) {
            StoreActionObject storeActionObject = new StoreActionObject();
            storeActionObject.actionType = ActionsTypes.Location;
            storeActionObject.order = generalDynamic.getLocationOrder();
            storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsLocationIcon();
            storeActionObject.actionTitle = getTranslationByKey("getLocation");

            actionsList.add(storeActionObject);
        }

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsShareIcon()) && storeDetailsObject.getIs_virtual() != 1) {
            StoreActionObject storeActionObject = new StoreActionObject();
            storeActionObject.actionType = ActionsTypes.Share;
            storeActionObject.order = generalDynamic.getShareOrder();
            storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsShareIcon();
            storeActionObject.actionTitle = getTranslationByKey("share");

            actionsList.add(storeActionObject);
        }

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsBookingIcon()) && storeDetailsObject.getIsAcitveBooking() != 0) {
            StoreActionObject storeActionObject = new StoreActionObject();
            storeActionObject.actionType = ActionsTypes.Booking;
            storeActionObject.order = generalDynamic.getBookingOrder();
            storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsBookingIcon();
            storeActionObject.actionTitle = getTranslationByKey("bookNow");

            actionsList.add(storeActionObject);
        }

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsEventIcon()) && storeDetailsObject.getEventCount() != 0) {
            StoreActionObject storeActionObject = new StoreActionObject();
            storeActionObject.actionType = ActionsTypes.Events;
            storeActionObject.order = generalDynamic.getEventOrder();
            storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsEventIcon();
            storeActionObject.actionTitle = getTranslationByKey("events");
            storeActionObject.eventsNumber = storeDetailsObject.getEventCount();

            actionsList.add(storeActionObject);
        }

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsPhotoIcon()) && storeDetailsObject.getIsActiveGallery() != 0) {
            StoreActionObject storeActionObject = new StoreActionObject();
            storeActionObject.actionType = ActionsTypes.Photos;
            storeActionObject.order = generalDynamic.getPhotoOrder();
            storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsPhotoIcon();
            storeActionObject.actionTitle = getTranslationByKey("photos");

            actionsList.add(storeActionObject);
        }

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsSocialMediaIcon())) {
            StoreActionObject storeActionObject = new StoreActionObject();
            storeActionObject.actionType = ActionsTypes.SocialMedia;
            storeActionObject.order = generalDynamic.getSocialMediaOrder();
            storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsSocialMediaIcon();
            storeActionObject.actionTitle = getTranslationByKey("social");

            actionsList.add(storeActionObject);
        }

        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedStoreDetailsWebsiteIcon())) {
            if (!Utils.isNullOrEmpty(storeDetailsObject.getWebsite())) {
                StoreActionObject storeActionObject = new StoreActionObject();
                storeActionObject.actionType = ActionsTypes.Website;
                storeActionObject.order = generalDynamic.getWebsiteOrder();
                storeActionObject.iconUrl = generalDynamic.getSelectedStoreDetailsWebsiteIcon();
                storeActionObject.actionTitle = getTranslationByKey("website");

                actionsList.add(storeActionObject);
            }
        }

        // Sorting has to finish before the adapter receives the list, because click positions are
        // later read back from this same sorted list.
        Collections.sort(actionsList);

        storeActionsAdapter.updateList(actionsList);
        actionsRecycleView.scheduleLayoutAnimation();
    }

    /**
     * Adapter clicks arrive with the view id of the tapped holder: a job card closes the jobs list
     * and opens the application form for that job, an action card runs that action.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.cv_available_job_holder:
                avalibleJobsDialog.dismissImmediately();
                openApplyForAJobDialog(availableJobsAdapter.getItemAtPosition(position));
                break;
            case R.id.cv_store_action_holder:
                handleActionsClick(position);
                break;
        }
    }

    /**
     * Looks up the action at the tapped position and runs its handler; loyalty and booking first
     * require login. Share and social media open the menus built in setShareAndSocialMedia.
     */
    private void handleActionsClick(int position) {
        if (actionsList.get(position).actionType == ActionsTypes.CallNow) {
            handleActionCallNow();
        } else if (actionsList.get(position).actionType == ActionsTypes.Branches) {
            handleActionBranches();
        } else if (actionsList.get(position).actionType == ActionsTypes.Uber) {
            handleActionUber();
        } else if (actionsList.get(position).actionType == ActionsTypes.Offers) {
            handleActionOffers();
        } else if (actionsList.get(position).actionType == ActionsTypes.Loyaity) {
            if (SystemController.getInstance(this).checkLogin()) {
                handleActionLoyalty();
            }
        } else if (actionsList.get(position).actionType == ActionsTypes.ExternalLinks) {
            // action type 6 has no handler
        } else if (actionsList.get(position).actionType == ActionsTypes.Location) {
            handleActionLocation();
        } else if (actionsList.get(position).actionType == ActionsTypes.Share) {
            shareMenu.showMenu();
        } else if (actionsList.get(position).actionType == ActionsTypes.Booking) {
            if (SystemController.getInstance(this).checkLogin()) {
                handleActionBooking();
            }
        } else if (actionsList.get(position).actionType == ActionsTypes.Events) {
            handleActionEvents();
        } else if (actionsList.get(position).actionType == ActionsTypes.Photos) {
            handleActionPhotos();
        } else if (actionsList.get(position).actionType == ActionsTypes.SocialMedia) {
            socialMediaMenu.showMenu();
        } else if (actionsList.get(position).actionType == ActionsTypes.Menu) {
            handleActionMenu();
        } else if (actionsList.get(position).actionType == ActionsTypes.Chat) {
            handleActionChat();
        } else if (actionsList.get(position).actionType == ActionsTypes.Website) {
            handleActionWebSite();
        }
    }

    private void handleActionWebSite() {
        SystemController.getInstance(this).openWebsite(storeDetailsObject.getWebsite());
    }

    /**
     * Ride choice sheet. Each icon sets the dismiss listener before dismissing, so the chosen ride
     * flow starts only after the sheet has closed.
     */
    private void openGetRideOptionsDialog() {
        final BottomSheetDialog getARideDialog = new BottomSheetDialog(this);
        getARideDialog.setContentView(R.layout.dialog_bottomsheet_get_a_ride_options);
        Objects.requireNonNull(getARideDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getARideDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getARideDialog.setCancelable(true);

        ImageView uberIcon = getARideDialog.findViewById(R.id.img_ride_with_uber);
        ImageView careemIcon = getARideDialog.findViewById(R.id.img_ride_with_careem);

        uberIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getARideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handleActionUber();
                    }
                });
                getARideDialog.dismiss();
            }
        });

        careemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getARideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handleActionCareem();
                    }
                });
                getARideDialog.dismiss();
            }
        });

        getARideDialog.show();

        AnimationsUtils.alphaAnimation(uberIcon, AnimationsUtils.durationVeryLong);
        AnimationsUtils.alphaAnimation(careemIcon, AnimationsUtils.durationVeryLong);
    }

    /**
     * Dials the primary number when present, otherwise the secondary; the action exists only when
     * at least one of them is non-empty.
     */
    private void handleActionCallNow() {
        if (!Utils.isNullOrEmpty(storeDetailsObject.getBranchPhoneNumber())) {
            SystemController.getInstance(this).callDialer(storeDetailsObject.getBranchPhoneNumber());
        } else if (!Utils.isNullOrEmpty(storeDetailsObject.getBranchSecondaryPhoneNumber())) {
            SystemController.getInstance(this).callDialer(storeDetailsObject.getBranchSecondaryPhoneNumber());
        }
    }

    /**
     * Opens the branch list centred on the store, starting from the last chosen branch when there
     * is one. The SELECT_BRANCH_RESULTS result reloads this screen for the branch picked.
     */
    private void handleActionBranches() {
        Intent branchesIntent = new Intent(this, BranchesActivity.class);
        branchesIntent.putExtra("eventID", "" + storeDetailsObject.getId());

        if (lastBranchId != -1) {
            branchesIntent.putExtra("branchID", lastBranchId);
        } else {
            branchesIntent.putExtra("branchID", storeDetailsObject.getBranchId());
        }

        branchesIntent.putExtra("latitude", "" + storeDetailsObject.getLatitude());
        branchesIntent.putExtra("longitude", "" + storeDetailsObject.getLongitude());

        startActivityForResult(branchesIntent, SELECT_BRANCH_RESULTS);
    }

    /**
     * Uses the same branch screen in "GetARide" mode; the picked branch comes back under this
     * request code and becomes the drop-off point of the ride request built in onActivityResult.
     */
    private void handleActionUber() {
        Intent uberActivityIntent = new Intent(this, BranchesActivity.class);
        uberActivityIntent.putExtra("eventID", "" + storeDetailsObject.getId());

        if (lastBranchId != -1) {
            uberActivityIntent.putExtra("branchID", lastBranchId);
        } else {
            uberActivityIntent.putExtra("branchID", storeDetailsObject.getBranchId());
        }

        uberActivityIntent.putExtra("latitude", "" + storeDetailsObject.getLatitude());
        uberActivityIntent.putExtra("longitude", "" + storeDetailsObject.getLongitude());

        uberActivityIntent.putExtra("actionType", "GetARide");

        startActivityForResult(uberActivityIntent, UBER_RESULTS);
    }

    /**
     * Same as the method above, but under the second ride request code, so onActivityResult builds
     * the request for the other ride app.
     */
    private void handleActionCareem() {
        Intent careemActivityIntent = new Intent(this, BranchesActivity.class);
        careemActivityIntent.putExtra("eventID", "" + storeDetailsObject.getId());

        if (lastBranchId != -1) {
            careemActivityIntent.putExtra("branchID", lastBranchId);
        } else {
            careemActivityIntent.putExtra("branchID", storeDetailsObject.getBranchId());
        }

        careemActivityIntent.putExtra("latitude", "" + storeDetailsObject.getLatitude());
        careemActivityIntent.putExtra("longitude", "" + storeDetailsObject.getLongitude());

        careemActivityIntent.putExtra("actionType", "GetARide");

        startActivityForResult(careemActivityIntent, CAREEM_RESULTS);
    }

    /**
     * Opens the store's offer list with the translated "offers" title.
     */
    private void handleActionOffers() {
        Intent offersActivityIntent = new Intent(this, ActivityStoreOfferList.class);
        offersActivityIntent.putExtra("storeid", String.valueOf(storeDetailsObject.getId()));
        offersActivityIntent.putExtra("title", getTranslationByKey("offers"));
        startActivity(offersActivityIntent);
    }

    /**
     * Stores whose type is "point", in any letter case, open the points history screen; all other
     * types open the loyalty screen with the store's images, name and the category text already
     * shown in the header.
     */
    private void handleActionLoyalty() {
        if (SystemController.getInstance(this).checkLogin()) {
            if (!storeDetailsObject.getType().toLowerCase().equals("point")) {
                Intent loyaltyIntent = new Intent(this, LoyaltyActivity.class);
                loyaltyIntent.putExtra("eventID", String.valueOf(storeDetailsObject.getId()));
                loyaltyIntent.putExtra("cover", storeDetailsObject.getCoverImage());
                loyaltyIntent.putExtra("logo", storeDetailsObject.getLogo());
                loyaltyIntent.putExtra("storeName", storeDetailsObject.getName());
                loyaltyIntent.putExtra("storeCat", getTextFromTextView(storeCategoryTextView));

                startActivity(loyaltyIntent);
            } else {
                startActivity(new Intent(this, LoyaltyHistoryActivity.class).putExtra("store_id", String.valueOf(storeDetailsObject.getId())).putExtra("storeName", String.valueOf(storeDetailsObject.getName())));
            }
        }
    }

    /**
     * Builds the query string for the stores-around-me screen. Example: store "15", language "1",
     * longitude 35.9, latitude 31.9 and the default unit give
     * "15?languageId=1&pageNumber=1&longitude=35.9&latitude=31.9&distanceUnit=km", with
     * "&branchId=..." inserted before the unit when a branch is set. The location fields are
     * unboxed, so a location must already have been received.
     */
    public void handleActionLocation() {
        String languageID = SystemController.getInstance(this).getLanguageID();
        double longitude = this.longitude;
        double latitude = this.latitude;
        String parmas = storeId + "?languageId=" + languageID + "&pageNumber=" + 1 + "&longitude=" + longitude + "&latitude=" + latitude;

        if (!Utils.isNullOrEmpty(currentBranchID)) {
            parmas += "&branchId=" + currentBranchID;
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        parmas += "&distanceUnit=" + sharedPreferences.getString("SelectedDistanceUnit", "km");

        Intent newStoresAroundMeIntent = new Intent(this, ActivityStoresArroundMe.class);

        newStoresAroundMeIntent.putExtra("params", parmas);
        newStoresAroundMeIntent.putExtra("branchID", currentBranchID);
        newStoresAroundMeIntent.putExtra("screenname", "" + storeDetailsObject.getName());

        startActivity(newStoresAroundMeIntent);
    }

    /**
     * A booking model of "SALOON", in any letter case, opens the salon booking screen; any other
     * model opens the restaurant one, both with the store and branch details. When opened from
     * home the screen then closes and clears the flag, even if login was refused.
     */
    public void handleActionBooking() {
        if (SystemController.getInstance(this).checkLogin()) {
            if (storeDetailsObject != null && storeDetailsObject.getBookingModelType() != null) {

                Class<?> activity;
                if (storeDetailsObject.getBookingModelType().equalsIgnoreCase("SALOON")) {
                    activity = SaloonActivity.class;
                } else {
                    activity = RestaurantActivity.class;
                }

                Intent widgetsActivityIntent = new Intent(this, activity);
                widgetsActivityIntent.putExtra("branch_id", String.valueOf(storeDetailsObject.getBranchId()));
                widgetsActivityIntent.putExtra("customer_id", String.valueOf(storeId));
                widgetsActivityIntent.putExtra("logo", storeDetailsObject.getLogo());
                widgetsActivityIntent.putExtra("cover", storeDetailsObject.getCoverImage());
                widgetsActivityIntent.putExtra("name", storeDetailsObject.getName());
                widgetsActivityIntent.putExtra("longitude", storeDetailsObject.getLongitude());
                widgetsActivityIntent.putExtra("latitude", storeDetailsObject.getLatitude());
                widgetsActivityIntent.putExtra("streetAddress", storeDetailsObject.getStreetAddress());
                widgetsActivityIntent.putExtra("phoneNumber", storeDetailsObject.getBranchPhoneNumber());
                widgetsActivityIntent.putExtra("branchName", storeDetailsObject.getBranchName());
                widgetsActivityIntent.putExtra("storePoints", storeDetailsObject.getPointCount());
                startActivity(widgetsActivityIntent);
            }
        }
        if (HomeListener.from_home) {
            finish();
            HomeListener.from_home = false;
        }
    }

    private void handleActionEvents() {
        Intent eventsActivityIntent = new Intent(this, ActivityStoreEventList.class);
        eventsActivityIntent.putExtra("storeid", String.valueOf(storeDetailsObject.getId()));
        eventsActivityIntent.putExtra("title", getTranslationByKey("events"));
        startActivity(eventsActivityIntent);
    }

    /**
     * The gallery screen is opened for the whole store; the position passed is -1.
     */
    private void handleActionPhotos() {
        Intent photosIntent = new Intent(this, FullGalleryActivity.class);
        photosIntent.putExtra("customerId", storeId);
        photosIntent.putExtra("position", -1);
        startActivity(photosIntent);
    }

    /**
     * A "PDF" menu opens the image preview with a single item whose small and large image are both
     * the PDF file. Any other menu type opens the menu tabs with the whole store and the title the
     * action adapter holds for the menu entry.
     */
    private void handleActionMenu() {
        if (storeDetailsObject.getMenuType().equalsIgnoreCase("PDF")) {
            ArrayList list = new ArrayList<>();
            MenuGalleryItem menuGalleryItem = new MenuGalleryItem();
            menuGalleryItem.setLogo(storeDetailsObject.getPdfFile());
            menuGalleryItem.setLogoLarge(storeDetailsObject.getPdfFile());
            list.add(menuGalleryItem);
            startActivity(new Intent(this, PreviewImagesActivity.class)
                    .putExtra("images", list)
                    .putExtra("position", 0));
        } else {
            if (storeDetailsObject.isActiveMenu()) {
                Intent menuActivityIntent = new Intent(this, NewMenuTabsActivity.class);
                menuActivityIntent.putExtra("store", storeDetailsObject);
                menuActivityIntent.putExtra("title", storeActionsAdapter.getMenuTitle());
                startActivity(menuActivityIntent);
            }
        }
    }

    /**
     * With several chat users a branch picker sheet opens; with one user the chat screen opens for
     * that user directly. The action row adds chat only when the user list is non-empty, so index
     * 0 exists on that path.
     */
    private void handleActionChat() {
        if (SystemController.getInstance(this).checkLogin()) {
            if (storeDetailsObject != null) {
                if (storeDetailsObject.getChatAssistantObject().getChatUsersList().size() > 1) {
                    openBranchChatDialog();
                } else {
                    Intent assistantChatIntent = new Intent(StoreDetailsActivity.this, AssistantsMessagingActivity.class);
                    assistantChatIntent.putExtra("userid", storeDetailsObject.getChatAssistantObject().getChatUsersList().get(0).getEmail());
                    assistantChatIntent.putExtra("chatAssistantID", String.valueOf(storeDetailsObject.getChatAssistantObject().getChatUsersList().get(0).getId()));
                    assistantChatIntent.putExtra("chatImageUrl", storeDetailsObject.getLogo());
                    assistantChatIntent.putExtra("customerID", String.valueOf(storeDetailsObject.getChatAssistantObject().getChatUsersList().get(0).getCustomerId()));
                    assistantChatIntent.putExtra("storeName", storeDetailsObject.getName() + " - " + storeDetailsObject.getChatAssistantObject().getChatUsersList().get(0).getBranchName());
                    assistantChatIntent.putExtra("branchIsActive", String.valueOf(storeDetailsObject.getChatAssistantObject().getChatUsersList().get(0).isBranchIsActive()));
                    assistantChatIntent.putExtra("isActive", String.valueOf(storeDetailsObject.getChatAssistantObject().getChatUsersList().get(0).isActive()));
                    startActivity(assistantChatIntent);
                }
            }
        }
    }

    /**
     * Routes clicks from the header, the filter sheet and the application form by view id; views
     * in bottom sheets reach this method because the sheets set this activity as their listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // With a CV chosen the file is uploaded first and the application is sent with the
            // server's file name; without one the application is sent with an empty name, which
            // requestApplyAJob leaves out of the request.
            case R.id.cv_apply_now:
                if (Utils.isInternetConnected(this)) {
                    if (isMandatoryFieldsFilled()) {
                        if (!Utils.isNullOrEmpty(cvFilePath)) {
                            showStateDialog(State_Loading);
                            requestUploadCv();
                        } else {
                            showStateDialog(State_Loading);
                            requestApplyAJob("");
                        }
                    }
                } else {
                    showNoInternetConnectionWithoutRetry();
                }
                break;
            case R.id.cv_booking_holder:
                if (SystemController.getInstance(this).checkLogin()) {
                    handleActionBooking();
                }
                break;
            case R.id.cv_details_holder:
                Intent storeDetailsIntent = new Intent(this, StoreInfoActivity.class);
                storeDetailsIntent.putExtra("Extra_Object", storeDetailsObject);
                storeDetailsIntent.putExtra("Is_Store_Front", false);
                startActivity(storeDetailsIntent);
                break;
            // With exactly one job the form opens straight away; with any other count the jobs
            // list sheet opens.
            case R.id.cv_open_apply_for_a_job:
                if (SystemController.getInstance(this).checkLogin()) {
                    if (availableJobsAdapter.getItemCount() == 1) {
                        openApplyForAJobDialog(availableJobsAdapter.getItemAtPosition(0));
                    } else {
                        openAvailableJobsListDialog();
                    }
                }
                break;
            // Opens the cart only when the user passes the login check, no cart launch is pending
            // and the last cart load found items.
            case R.id.cv_open_basket:
            case R.id.img_basket:
            case R.id.ll_open_cart:
                if (SystemController.getInstance(this).checkLoginFromInbox()) {
                    if (!openCartFlag) {
                        if (haveCart) {
                            Intent cartActivityIntent = new Intent(this, CartActivity.class);
                            startActivityForResult(cartActivityIntent, PLACE_ORDER_RESULTS);
                            this.openCartFlag = true;
                        } else {
                            showToast(DBController2.getInstance().getTranslation("noCartMessage"), true);
                        }
                    }
                }
                break;
            case R.id.img_close_filter:
                filterDialog.dismiss();
                break;
            case R.id.img_filter:
                openFilterDialog();
                break;
            case R.id.img_like:
            case R.id.img_toolbar_like:
                if (SystemController.getInstance(this).checkLogin()) {
                    handleLikeAndDisLike();
                }
                break;
            case R.id.img_logo:
                if (storeDetailsObject != null && storeDetailsObject.getLogo() != null) {
                    Utils.showFullImage(logoImageView, storeDetailsObject.getLogo());
                }
                break;
            case R.id.img_search:
                // storeProductsFragment is set only in catalogue mode, the only mode where the
                // search bar is visible.
                storeProductsFragment.onSearchClicked(getTextFromEditText(searchEditText));
                break;
            case R.id.ll_google_rating_holder:
                if (!Utils.isNullOrEmpty(googleRatingUrl)) {
                    SystemController.getInstance(this).openWebsite(googleRatingUrl);
                }
                break;
            case R.id.ll_location_distance:
                handleActionLocation();
                break;
            // Reading the chosen CV needs storage permission, so the picker opens directly only
            // when it is already granted; otherwise it opens from the permission callback.
            case R.id.ll_upload_resume:
                if (!MyPermissionsManager.getInstance().isThisPermissionGranted(this, null, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    askForReadStoragePermission();
                } else {
                    openFileSelector();
                }
                break;
            // When the caller is the cart screen, its result says whether the basket price
            // changed. When the stores fragment's static flag is 3, the offers category screen is
            // opened and the first tab selected before this screen closes.
            case R.id.img_back:
                if (screenType.equals("CartActivity")) {
                    Intent returnIntent = new Intent();
                    if (Boolean.TRUE.equals(isPriceChanged)) {
                        setResult(RESULT_OK, returnIntent);
                    } else {
                        setResult(RESULT_CANCELED, returnIntent);
                    }
                }

                if (FragmentStores.flagisstore == 3) {
                    GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
                    Intent intent = new Intent(StoreDetailsActivity.this, ActivitySubCategory.class);
                    intent.putExtra("catid", Integer.valueOf(generalDynamic.getOfferActionCategoryId()));
                    intent.putExtra("title", "" + SharedData.ccOffers);
                    intent.putExtra("isHome", true);
                    ActivitySubCategory.title = "" + SharedData.ccOffers;

                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
                }

                finish();
                break;
            case R.id.rl_open_ads:
                openAdsDialog();
                break;
            case R.id.tv_reset_filter:
                handleFilterViewsSelections(true);
                handleFiltersToStartFiltration();
                break;
            case R.id.tv_start_filter:
                handleFiltersToStartFiltration();
                break;
            case R.id.view_select_country_code:
                // The picker writes the chosen country code into the form's code field.
                new DialogDDL(StoreDetailsActivity.this, applyJobCountryCodeEditText, arrCountries).show();
                break;
        }
    }

    /**
     * Requests storage read permission and opens the file picker only when every result in the
     * grant callback is granted.
     */
    private void askForReadStoragePermission() {
        MyPermissionsManager.getInstance().checkAndAskForPermissionsIfNeed(this, new MyPermissionsManager.GrantPermissionCallback() {
            @Override
            public void onGrantPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                if (MyPermissionsManager.isGranted(grantResults)) {
                    openFileSelector();
                }
            }
        }, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Clears old errors, then checks name, email presence, email format, country code and mobile
     * number in that order. The first failing field gets an error and the check stops there, so at
     * most one error shows at a time. The note field is optional.
     */
    private boolean isMandatoryFieldsFilled() {
        applyJobFullNameEditText.setError(null);
        applyJobEmailEditText.setError(null);
        applyJobCountryCodeEditText.setError(null);
        applyJobMobileNumberEditText.setError(null);

        if (Utils.isNullOrEmpty(getTextFromEditText(applyJobFullNameEditText))) {
            applyJobFullNameEditText.setError(getTranslationByKey("fillThisFieldPlease"));
            return false;
        } else if (Utils.isNullOrEmpty(getTextFromEditText(applyJobEmailEditText))) {
            applyJobEmailEditText.setError(getTranslationByKey("fillThisFieldPlease"));
            return false;
        } else if (!SystemController.getInstance(this).isValidEmail(getTextFromEditText(applyJobEmailEditText))) {
            applyJobEmailEditText.setError(getTranslationByKey("wrongEmailformatBody"));
            return false;
        } else if (Utils.isNullOrEmpty(getTextFromEditText(applyJobCountryCodeEditText))) {
            applyJobCountryCodeEditText.setError(getTranslationByKey("fillThisFieldPlease"));
            return false;
        } else if (Utils.isNullOrEmpty(getTextFromEditText(applyJobMobileNumberEditText))) {
            applyJobMobileNumberEditText.setError(getTranslationByKey("fillThisFieldPlease"));
            return false;
        }


        return true;
    }

    /**
     * Uploads the chosen CV, then sends the application with the file name returned by the server.
     * A success without a file name is treated as a failure, and the application is not sent.
     */
    private void requestUploadCv() {
        webServiceApis.uploadFile(this, selectedCvFileUri, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object response) {
                FileUploadObject fileUploadObject = (FileUploadObject) response;

                if (fileUploadObject != null && !Utils.isNullOrEmpty(fileUploadObject.fileName)) {
                    requestApplyAJob(fileUploadObject.fileName);
                } else {
                    showStateDialog(State_Failure);
                }
            }

            @Override
            public void onFailure(String error) {
                showStateDialog(State_Failure, error);
            }

        });
    }

    /**
     * Builds the application. The phone number joins the code and number with a dash, so "44" and
     * "5550100" give "44-5550100"; resume and note are set only when non-empty. On success the
     * form closes, the job card turns green with the success icon, and the job is marked applied
     * in the shared adapter.
     */
    private void requestApplyAJob(String fileName) {
        RequestObject requestObject = new RequestObject();
        requestObject.jobId = String.valueOf(selectedJobDataObject.id);

        if (!Utils.isNullOrEmpty(fileName)) {
            requestObject.resumeFile = fileName;
        }

        requestObject.fullName = getTextFromEditText(applyJobFullNameEditText);

        requestObject.phoneNumber = getTextFromEditText(applyJobCountryCodeEditText) + "-" + getTextFromEditText(applyJobMobileNumberEditText);

        requestObject.email = getTextFromEditText(applyJobEmailEditText);

        if (!Utils.isNullOrEmpty(getTextFromEditText(applyJobNoteEditText))) {
            requestObject.message = getTextFromEditText(applyJobNoteEditText);
        }

        webServiceApis.applyForJob(requestObject, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object response) {
                stateDialog.dismiss();

                applyForAJobDialog.dismissImmediately();

                hireJobImageView.setImageDrawable(ContextCompat.getDrawable(StoreDetailsActivity.this, R.drawable.ic_job_hired_successful));

                AnimationsUtils.changeColorWithAnimation(openApplyForJobCardView,
                        THEME_COLOR,
                        ContextCompat.getColor(StoreDetailsActivity.this, R.color.green2),
                        false);

                AnimationsUtils.alphaAnimation(hireJobImageView, AnimationsUtils.durationMiddle);
                AnimationsUtils.alphaAnimation(hireJobTextView, AnimationsUtils.durationMiddle);

                availableJobsAdapter.setJobAsApplied(selectedJobDataObject.id);
            }

            @Override
            public void onFailure(String error) {
                showStateDialog(State_Failure, error);
            }
        });
    }

    /**
     * Opens a content picker for any type, with EXTRA_MIME_TYPES narrowing it to PDF, image and
     * Word document types; the result returns under CV_RESULT.
     */
    private void openFileSelector() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] mimeTypes = {"application/pdf", "image/*", "pdf","application/doc","application/vnd.openxmlformats-officedocument.wordprocessingml.document","application/docx","application/msword"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, getTranslationByKey("selectCV")), CV_RESULT);
    }

    /**
     * Builds a new filter sheet each time it opens and rebinds all its view fields. Once it is
     * shown, the last applied values are copied into the views, so the sheet opens with the
     * current filter.
     */
    public void openFilterDialog() {
        filterDialog = new BottomSheetDialog(this);
        filterDialog.setContentView(R.layout.dialog_bottomsheet_store_products_filters);
        Objects.requireNonNull(filterDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        filterScrollView = filterDialog.findViewById(R.id.sv_filter_holder);
        OverScrollDecoratorHelper.setUpOverScroll(filterScrollView);

        priceFromEditText = filterDialog.findViewById(R.id.edt_price_from);
        priceToEditText = filterDialog.findViewById(R.id.edt_price_to);
        closeFilterImageView = filterDialog.findViewById(R.id.img_close_filter);
        inStockCheckBox = filterDialog.findViewById(R.id.cb_is_in_stock);
        outStockCheckBox = filterDialog.findViewById(R.id.cb_is_out_of_stock);
        latestFirstCheckBox = filterDialog.findViewById(R.id.cb_latest_to_oldest);
        oldFirstCheckBox = filterDialog.findViewById(R.id.cb_oldest_to_latest);
        aTozCheckBox = filterDialog.findViewById(R.id.cb_a_to_z);
        zToaCheckBox = filterDialog.findViewById(R.id.cb_z_to_a);
        highestToLowestPriceCheckBox = filterDialog.findViewById(R.id.cb_highest_to_lowest_price);
        lowestToHighestToPriceCheckBox = filterDialog.findViewById(R.id.cb_lowest_to_highest_price);

        inStockCheckBox.setOnCheckedChangeListener(this);
        outStockCheckBox.setOnCheckedChangeListener(this);
        latestFirstCheckBox.setOnCheckedChangeListener(this);
        oldFirstCheckBox.setOnCheckedChangeListener(this);
        aTozCheckBox.setOnCheckedChangeListener(this);
        zToaCheckBox.setOnCheckedChangeListener(this);
        highestToLowestPriceCheckBox.setOnCheckedChangeListener(this);
        lowestToHighestToPriceCheckBox.setOnCheckedChangeListener(this);

        startFilterTextView = filterDialog.findViewById(R.id.tv_start_filter);
        Utils.drawShape(startFilterTextView, THEME_COLOR, (int) getResources().getDimension(R.dimen.radius_5), false, 0, 0);

        resetFilterTextView = filterDialog.findViewById(R.id.tv_reset_filter);
        setTintPrimaryColor(resetFilterTextView);
        Utils.drawShape(resetFilterTextView, ContextCompat.getColor(this, R.color.white), (int) getResources().getDimension(R.dimen.radius_5), true, 1, THEME_COLOR);

        closeFilterImageView.setOnClickListener(this);
        startFilterTextView.setOnClickListener(this);
        resetFilterTextView.setOnClickListener(this);

        filterDialog.setCanceledOnTouchOutside(true);

        filterDialog.show();

        handleFilterViewsSelections(false);
    }

    /**
     * Lists the store's chat users for the user to pick a branch; the adapter receives the whole
     * store record.
     */
    public void openBranchChatDialog() {
        branchChatDialog = new BottomSheetDialog(this);
        branchChatDialog.setContentView(R.layout.dialog_bottomsheet_branch_chat);
        Objects.requireNonNull(branchChatDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        titleBranchChat = branchChatDialog.findViewById(R.id.title);
        branches_recycler = branchChatDialog.findViewById(R.id.branches_recycler);
        branches_recycler.setLayoutManager(new LinearLayoutManager(this));
        ChatAssistantAdapter chatAssistantAdapter = new ChatAssistantAdapter(this, storeDetailsObject);
        branches_recycler.setAdapter(chatAssistantAdapter);
        titleBranchChat.setText(getTranslationByKey("branchChat"));

        branchChatDialog.setCanceledOnTouchOutside(true);

        branchChatDialog.show();
    }

    /**
     * Shows the shared jobs adapter in a new sheet and refreshes it, so it reflects pages loaded
     * and jobs applied since the last time.
     */
    public void openAvailableJobsListDialog() {
        avalibleJobsDialog = new BottomSheetDialog(this);
        avalibleJobsDialog.setContentView(R.layout.dialog_bottomsheet_available_jobs);
        Objects.requireNonNull(avalibleJobsDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        availableJobsRecycler = avalibleJobsDialog.findViewById(R.id.rv_available_jobs);
        availableJobsRecycler.setLayoutManager(new LinearLayoutManager(this));
        availableJobsRecycler.setAdapter(availableJobsAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(availableJobsRecycler, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        avalibleJobsDialog.setCanceledOnTouchOutside(true);

        avalibleJobsDialog.show();

        availableJobsAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the application form for one job. CV state is reset so a file chosen for another job
     * is not sent. Fields are prefilled from the user profile; an already applied job shows a
     * disabled green button with the "alreadyApplied" text.
     */
    public void openApplyForAJobDialog(AvailableJobsObject.JobDataObject jobDataObject) {
        selectedJobDataObject = jobDataObject;
        cvFilePath = "";
        cvFileName = "";
        selectedCvFileUri = null;
        cvFile = null;

        applyForAJobDialog = new BottomSheetDialog(this);
        applyForAJobDialog.setContentView(R.layout.dialog_bottomsheet_apply_for_job);
        Objects.requireNonNull(applyForAJobDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        applyJobScrollView = applyForAJobDialog.findViewById(R.id.sv_apply_for_a_job);
        OverScrollDecoratorHelper.setUpOverScroll(applyJobScrollView);
        applyJobNameTextView = applyForAJobDialog.findViewById(R.id.tv_job_name);
        applyNowTextView = applyForAJobDialog.findViewById(R.id.tv_apply_now);
        applyJobCvFileNameTextView = applyForAJobDialog.findViewById(R.id.tv_file_name);
        applyJobHintTextView = applyForAJobDialog.findViewById(R.id.tv_job_hint);
        applyJobWebView = applyForAJobDialog.findViewById(R.id.wv_apply_for_job_description_html);
        wrongFileImageView = applyForAJobDialog.findViewById(R.id.img_wrong_file);

        fileStatusLinear = applyForAJobDialog.findViewById(R.id.ll_file_status);
        applyJobFullNameEditText = applyForAJobDialog.findViewById(R.id.edt_full_name);
        applyJobFullNameEditText.setHint(getTranslationByKey("fullName"));
        applyJobEmailEditText = applyForAJobDialog.findViewById(R.id.edt_email);
        applyJobEmailEditText.setHint(getTranslationByKey("emailExJob"));
        applyJobCountryCodeEditText = applyForAJobDialog.findViewById(R.id.edt_country_code);
        applyJobCountryCodeEditText.setHint(getTranslationByKey("code"));
        applyJobMobileNumberEditText = applyForAJobDialog.findViewById(R.id.edt_mobile);
        applyJobMobileNumberEditText.setHint(getTranslationByKey("phoneNumber"));
        applyJobNoteEditText = applyForAJobDialog.findViewById(R.id.edt_note);
        applyJobNoteEditText.setHint(getTranslationByKey("jobNote"));

        applyJobUploadResumeLinear = applyForAJobDialog.findViewById(R.id.ll_upload_resume);

        applyJobApplyNowCardView = applyForAJobDialog.findViewById(R.id.cv_apply_now);

        applyJobSelectCountryCodeView = applyForAJobDialog.findViewById(R.id.view_select_country_code);

        applyJobCountryCodeEditText.setOnClickListener(this);
        applyJobUploadResumeLinear.setOnClickListener(this);
        applyJobApplyNowCardView.setOnClickListener(this);
        applyJobSelectCountryCodeView.setOnClickListener(this);

        if (jobDataObject.isApplied) {
            AnimationsUtils.changeColorWithAnimation(applyJobApplyNowCardView,
                    THEME_COLOR,
                    ContextCompat.getColor(this, R.color.green2),
                    false);
            applyJobApplyNowCardView.setEnabled(false);
            applyNowTextView.setText(getTranslationByKey("alreadyApplied"));
        } else {
            Objects.requireNonNull(applyJobApplyNowCardView).setBackgroundTintList(ColorStateList.valueOf(THEME_COLOR));
            applyJobApplyNowCardView.setEnabled(true);
        }

        applyForAJobDialog.setCanceledOnTouchOutside(true);

        // The full name is the first name plus a space and the last name when present; without a
        // first name the field is left for the user to fill.
        if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getFirstName())) {
            String fullName = SharedData.getInstance(this).getUserProfile().getFirstName();

            if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getLastName())) {
                fullName += " " + SharedData.getInstance(this).getUserProfile().getLastName();
            }

            if (!Utils.isNullOrEmpty(fullName)) {
                applyJobFullNameEditText.setText(fullName);
            }
        }

        if (!Utils.isNullOrEmpty(jobDataObject.name)) {
            applyJobNameTextView.setText(jobDataObject.name);
        } else {
            applyJobNameTextView.setText("-");
        }

        if (!Utils.isNullOrEmpty(jobDataObject.jobHint)) {
            applyJobHintTextView.setText(jobDataObject.jobHint);
        } else {
            applyJobHintTextView.setText("-");
        }

        if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getEmail())) {
            applyJobEmailEditText.setText(SharedData.getInstance(this).getUserProfile().getEmail());
        }

        if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getMobileNumber())) {
            applyJobMobileNumberEditText.setText(SharedData.getInstance(this).getUserProfile().getMobileNumber());
        }

        if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getCountryCode())) {
            applyJobCountryCodeEditText.setText(SharedData.getInstance(this).getUserProfile().getCountryCode());
        }

        applyForAJobDialog.show();
        // The code computed from the profile in setStoreDetails replaces the code field once the
        // dialog is showing, whatever the profile code set above.
        applyJobCountryCodeEditText.setText(userCountryCode);

        // The job description is HTML and is shown in the WebView with UTF-8 encoding and no base
        // URL.
        if (!Utils.isNullOrEmpty(jobDataObject.description)) {
            applyJobWebView.loadDataWithBaseURL(null, jobDataObject.description, "text/html; charset=utf-8", "utf-8", null);
        }

        // Move events are consumed by this listener and never reach the WebView, while taps still
        // do.
        applyJobWebView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_MOVE) {
                return true;
            }
            return false;
        });
    }

    /**
     * Copies the applied filter into the sheet's views, first clearing all four values when asked
     * to reset. Order codes map to boxes as LF latest first, OF oldest first, AZ and ZA by name,
     * HP highest price, LP lowest price. Null values leave the fields empty and the boxes
     * unchecked.
     */
    private void handleFilterViewsSelections(boolean shouldResetValues) {
        if (shouldResetValues) {
            order = null;
            priceFrom = null;
            priceTo = null;
            inStock = null;
        }

        if (!Utils.isNullOrEmpty(priceFrom)) {
            priceFromEditText.setText(priceFrom);
        } else {
            priceFromEditText.setText("");
        }

        if (!Utils.isNullOrEmpty(priceTo)) {
            priceToEditText.setText(priceTo);
        } else {
            priceToEditText.setText("");
        }

        if (inStock != null) {
            if (inStock) {
                inStockCheckBox.setChecked(true);
            } else {
                outStockCheckBox.setChecked(true);
            }
        } else {
            inStockCheckBox.setChecked(false);
            outStockCheckBox.setChecked(false);
        }

        if (!Utils.isNullOrEmpty(order)) {
            if (order.equals("LF")) {
                latestFirstCheckBox.setChecked(true);
            } else if (order.equals("OF")) {
                oldFirstCheckBox.setChecked(true);
            } else if (order.equals("AZ")) {
                aTozCheckBox.setChecked(true);
            } else if (order.equals("ZA")) {
                zToaCheckBox.setChecked(true);
            } else if (order.equals("HP")) {
                highestToLowestPriceCheckBox.setChecked(true);
            } else if (order.equals("LP")) {
                lowestToHighestToPriceCheckBox.setChecked(true);
            }
        } else {
            latestFirstCheckBox.setChecked(false);
            oldFirstCheckBox.setChecked(false);
            aTozCheckBox.setChecked(false);
            zToaCheckBox.setChecked(false);
            highestToLowestPriceCheckBox.setChecked(false);
            lowestToHighestToPriceCheckBox.setChecked(false);
        }
    }

    /**
     * Applies the sheet. Price needs both ends or neither; one end alone shows a toast and keeps
     * the sheet open. In-stock wins over out-of-stock, and the first checked order box in list
     * order wins. The values are then kept in the fields and passed to the catalogue fragment.
     */
    private void handleFiltersToStartFiltration() {
        if (!Utils.isNullOrEmpty(getTextFromEditText(priceFromEditText)) && Utils.isNullOrEmpty(getTextFromEditText(priceToEditText))) {
            showToast(getTranslationByKey("fillPrice"), false);
            return;
        } else if (!Utils.isNullOrEmpty(getTextFromEditText(priceToEditText)) && Utils.isNullOrEmpty(getTextFromEditText(priceFromEditText))) {
            showToast(getTranslationByKey("fillPrice"), false);
            return;
        } else if (!Utils.isNullOrEmpty(getTextFromEditText(priceFromEditText)) && !Utils.isNullOrEmpty(getTextFromEditText(priceToEditText))) {
            priceFrom = getTextFromEditText(priceFromEditText);
            priceTo = getTextFromEditText(priceToEditText);
        } else {
            priceFrom = null;
            priceTo = null;
        }

        if (inStockCheckBox.isChecked()) {
            inStock = true;
        } else if (outStockCheckBox.isChecked()) {
            inStock = false;
        } else {
            inStock = null;
        }

        if (latestFirstCheckBox.isChecked()) {
            order = "LF";
        } else if (oldFirstCheckBox.isChecked()) {
            order = "OF";
        } else if (aTozCheckBox.isChecked()) {
            order = "AZ";
        } else if (zToaCheckBox.isChecked()) {
            order = "ZA";
        } else if (highestToLowestPriceCheckBox.isChecked()) {
            order = "HP";
        } else if (lowestToHighestToPriceCheckBox.isChecked()) {
            order = "LP";
        } else {
            order = null;
        }

        filterDialog.dismiss();
        storeProductsFragment.startFilter(priceFrom, priceTo, inStock, order);
    }

    /**
     * Gives each group single-choice behaviour: a change to a stock box clears both stock boxes, a
     * change to any other box clears all six order boxes, and the box the user touched is then set
     * back to the state it was just given.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cb_is_in_stock:
            case R.id.cb_is_out_of_stock:
                outStockCheckBox.setChecked(false);
                inStockCheckBox.setChecked(false);
                break;
            default:
                latestFirstCheckBox.setChecked(false);
                oldFirstCheckBox.setChecked(false);
                aTozCheckBox.setChecked(false);
                zToaCheckBox.setChecked(false);
                highestToLowestPriceCheckBox.setChecked(false);
                lowestToHighestToPriceCheckBox.setChecked(false);
                break;
        }

        compoundButton.setChecked(isChecked);
    }

    /**
     * The keyboard's search key closes the keyboard and sends the field text to the catalogue
     * search; other editor actions are left to the system.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(this);
            storeProductsFragment.onSearchClicked(getTextFromEditText(searchEditText));
            return true;
        }
        return false;
    }

    /**
     * A liked store asks for confirmation before unliking; an unliked store is liked without
     * asking. No network skips both silently here.
     */
    private void handleLikeAndDisLike() {
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();
            if (SystemController.getInstance(this).checkLogin()) {
                if (storeDetailsObject.getIsFavorite() == 1) {
                    new AlertDialog.Builder(this)
                            .setTitle(getTranslationByKey("unFavoriteConfirmationTitle"))
                            .setMessage(getTranslationByKey("unFavoriteConfirmationBody"))
                            .setPositiveButton(getTranslationByKey("oK"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showStateDialog(State_Loading);
                                    requestDislikeStore();
                                }
                            })
                            .setNegativeButton(getTranslationByKey("cancel"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    requestLikeStore();
                }
            }
        }
    }

    /**
     * The first like ever shows an explanation dialog; pressing OK stores a preference flag and
     * calls this method again, which then sends the request. On success the like count and icons
     * update locally without reloading the store.
     */
    private void requestLikeStore() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources()
                .getString(R.string.is_like_feature_description_appeared_to_user), false)) {
            if (Utils.isInternetConnected(this)) {
                showStateDialog(State_Loading);

                RequestObject requestObject = new RequestObject();
                requestObject.customerId = storeId;

                webServiceApis.likeStore(requestObject, new RetrofitResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        stateDialog.dismiss();

                        storeDetailsObject.setIsFavorite(1);
                        storeDetailsObject.setNumberOfLikes(storeDetailsObject.getNumberOfLikes() + 1);
                        numberOfLikesTextView.setText(String.valueOf(storeDetailsObject.getNumberOfLikes()));

                        toolbarLikeImageView.setImageDrawable(ContextCompat.getDrawable(StoreDetailsActivity.this, R.drawable.ic_like_large_new));
                        likeImageView.setImageDrawable(ContextCompat.getDrawable(StoreDetailsActivity.this, R.drawable.ic_like_large_new));

                        AnimationsUtils.pulceAnimation(toolbarLikeImageView, AnimationsUtils.durationMiddle, false);
                        AnimationsUtils.pulceAnimation(likeImageView, AnimationsUtils.durationMiddle, false);
                    }

                    @Override
                    public void onFailure(String error) {
                        showStateDialog(State_Failure, error);
                    }
                });
            } else {
                showNoInternetConnectionWithoutRetry();
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getTranslationByKey("favoriteConfirmationTitle"))
                    .setMessage(getTranslationByKey("favoriteConfirmationBody"))
                    .setPositiveButton(getTranslationByKey("oK"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferenceManager.getDefaultSharedPreferences(StoreDetailsActivity.this)
                                    .edit()
                                    .putBoolean(getResources()
                                            .getString(R.string.is_like_feature_description_appeared_to_user), true)
                                    .apply();
                            requestLikeStore();
                        }
                    })
                    .show();

        }
    }

    /**
     * Removes the like and lowers the local count by one, with the same icon update and pulse
     * animation as a like.
     */
    private void requestDislikeStore() {
        if (Utils.isInternetConnected(this)) {
            showStateDialog(State_Loading);

            webServiceApis.dislikeStore(storeId, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    stateDialog.dismiss();

                    storeDetailsObject.setIsFavorite(0);
                    storeDetailsObject.setNumberOfLikes(storeDetailsObject.getNumberOfLikes() - 1);
                    numberOfLikesTextView.setText(String.valueOf(storeDetailsObject.getNumberOfLikes()));

                    toolbarLikeImageView.setImageDrawable(ContextCompat.getDrawable(StoreDetailsActivity.this, R.drawable.ic_dislike_large_new));
                    likeImageView.setImageDrawable(ContextCompat.getDrawable(StoreDetailsActivity.this, R.drawable.ic_dislike_large_new));

                    AnimationsUtils.pulceAnimation(toolbarLikeImageView, AnimationsUtils.durationMiddle, false);
                    AnimationsUtils.pulceAnimation(likeImageView, AnimationsUtils.durationMiddle, false);
                }

                @Override
                public void onFailure(String error) {
                    showStateDialog(State_Failure, error);
                }
            });
        } else {
            showNoInternetConnectionWithoutRetry();
        }
    }

    /**
     * Back closes an open menu first. A notification launch goes to the home screen, and the cart
     * and stores-list callers get a result describing what changed. Any other caller ends with the
     * shared-element return transition.
     */
    @Override
    public void onBackPressed() {
        if (socialMediaMenu != null && socialMediaMenu.isMenuOpen()) {
            socialMediaMenu.hideMenu();
            return;
        }

        if (socialMediaMenu != null && shareMenu.isMenuOpen()) {
            shareMenu.hideMenu();
            return;
        }

        // The extras must be non-null here, so this screen is expected to always be started with
        // extras.
        if (Objects.requireNonNull(getIntent().getExtras()).getBoolean("notification")) {
            finish();
            startActivity(new Intent(this, TabActivityMainHolder.class));
            return;
        }

        if (screenType.equals("CartActivity")) {
            Intent returnIntent = new Intent();
            if (Boolean.TRUE.equals(isPriceChanged)) {
                setResult(RESULT_OK, returnIntent);
            } else {
                setResult(RESULT_CANCELED, returnIntent);
            }

            finish();
        } else if (screenType.equals("StoresListScreen")) {
            Intent returnIntent = new Intent();

            // A changed favourite state returns RESULT_OK together with the row position the
            // caller passed in, so that caller can refresh that one row.
            if (likeStatus != storeDetailsObject.getIsFavorite()) {
                if (getIntent().hasExtra("ModifiedStorePosition")) {
                    returnIntent.putExtra("ModifiedStorePosition", getIntent().getExtras().getInt("ModifiedStorePosition"));
                }
                setResult(RESULT_OK, returnIntent);
            } else {
                setResult(RESULT_CANCELED, returnIntent);
            }

            finish();
            // Selects the home or stores tab according to where the search started; any exception
            // here only closes the screen.
            try {
                if (NewSearchActivity.flag_fragment.equals("home")) {
                    TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
                } else if (NewSearchActivity.flag_fragment.equals("store")) {
                    TabActivityMainHolder.tabHost.getTabWidget().getChildAt(1).performClick();
                }
            } catch (Exception e) {
                finish();
            }

            if (FragmentStores.flagisstore == 3) {
                GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
                Intent intent = new Intent(StoreDetailsActivity.this, ActivitySubCategory.class);
                intent.putExtra("catid", Integer.valueOf(generalDynamic.getOfferActionCategoryId()));
                intent.putExtra("title", "" + SharedData.ccOffers);
                intent.putExtra("isHome", true);
                ActivitySubCategory.title = "" + SharedData.ccOffers;

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
            }
        } else {
            super.supportFinishAfterTransition();
        }
    }

    private void handleViewsAnimation() {
    }

    private void handleViewsVisibility() {
    }

    /**
     * Applies server-provided texts to the search hint and the "all products unavailable" label.
     */
    private void setDynamicSentences() {
        setDynamicSentencesGlobal(searchEditText, "search");
        setDynamicSentencesGlobal(findViewById(R.id.tv_all_products_un_available), "allProductsUnAvailable");
    }

    /**
     * Tints the header labels, icons and cards with the theme's primary colour.
     */
    private void setDynamicColors() {
        setTintPrimaryColor(storeNameTextView);
        setTintPrimaryColor(distanceTextView);
        setTintPrimaryColor(numberOfLikesTextView);
        setTintPrimaryColor(findViewById(R.id.img_location_pin));
        setTintPrimaryColor(findViewById(R.id.tv_details));
        setTintPrimaryColor(findViewById(R.id.img_details));
        setTintPrimaryColor(searchImageView);
        setTintPrimaryColor(bookingHolderCardView);
        setTintPrimaryColor(openAdsRelative);
    }

    /**
     * Builds a dialog the size of the visible window area and starts the first ad before showing
     * it. Close stops any video, hides both views and dismisses. Every dismissal ends auto mode
     * and wraps the position when it has passed the last ad, so the button can replay from the
     * start.
     */
    private void openAdsDialog() {
        Rect displayRectangle = new Rect();
        Window window = this.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(StoreDetailsActivity.this, R.style.CustomAlertDialog);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(StoreDetailsActivity.this).inflate(R.layout.dialog_ads, viewGroup, false);
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 1f));
        dialogView.setMinimumHeight((int) (displayRectangle.height() * 1f));
        mBuilder.setView(dialogView);
        adsDialog = mBuilder.create();

        VideoView ad_vv = dialogView.findViewById(R.id.ad_vv);
        ad_vv.setOnPreparedListener(this);

        ImageView ad_iv = dialogView.findViewById(R.id.ad_iv);
        ImageView ad_close = dialogView.findViewById(R.id.ad_close);

        ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAutoLaunchAd = false;

                if (ad_vv.isPlaying()) {
                    ad_vv.stopPlayback();
                }

                ad_vv.setVisibility(View.GONE);
                ad_iv.setVisibility(View.GONE);

                adsDialog.dismiss();
            }
        });

        handleAdPlay(adsDialog, ad_vv, ad_iv);

        adsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isAutoLaunchAd = false;

                if (adLastPosition >= adImagesList.size()) {
                    adLastPosition = 0;
                }
            }
        });

        if (!adsDialog.isShowing()) {
            adsDialog.show();
        }
    }

    /**
     * Records the ad about to show in Room, then shows it. If the ad at the current position is
     * already stored, the position jumps to the first unstored ad, which is stored. Example with
     * A, C, B where only B was stored: A and then C are stored and shown, and at B the scan finds
     * nothing unstored, so B is shown at its own position.
     */
    private void handleAdPlay(AlertDialog adsDialog, VideoView ad_vv, ImageView ad_iv) {
        AdsIdsTable tableAd = adsItemDAO.getAdById(adImagesList.get(adLastPosition).getId());

        if (tableAd != null) {
            for (int i = 0; i < adImagesList.size(); i++) {
                AdsIdsTable tableAdX = adsItemDAO.getAdById(adImagesList.get(i).getId());

                if (tableAdX == null) {
                    isAllFounded = false;
                    adLastPosition = i;

                    AdsIdsTable table = new AdsIdsTable();
                    table.adId = adImagesList.get(adLastPosition).getId();
                    adsItemDAO.insert(table);
                    break;
                }
            }
        } else {
            AdsIdsTable table = new AdsIdsTable();
            table.adId = adImagesList.get(adLastPosition).getId();
            adsItemDAO.insert(table);
        }

        // The video flag belongs to the whole advertisement, so every ad in one list is shown the
        // same way, all as videos or all as images.
        if (storeDetailsObject.getCustomerAdvertisement().isAdIsVideo()) {
            ad_iv.setVisibility(View.GONE);
            ad_vv.setVisibility(View.VISIBLE);

            Log.d("Video_adLastPosition_:", String.valueOf(adLastPosition));
            Log.d("Video_URL_:", adImagesList.get(adLastPosition).getImgUrl());

            ad_vv.setVideoURI(Uri.parse(adImagesList.get(adLastPosition).getImgUrl()));
            ad_vv.start();
            // The position moves on before playback ends, so the completion handler sees the next
            // ad. In auto mode it stops after the last ad; in manual mode it wraps to 0 and keeps
            // looping while the dialog is showing.
            adLastPosition++;
            ad_vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (isAutoLaunchAd) {
                        if (adLastPosition >= adImagesList.size()) {
                            adsDialog.dismiss();
                            isAutoLaunchAd = false;
                            adLastPosition = 0;
                        } else {
                            if (adsDialog.isShowing()) {
                                handleAdPlay(adsDialog, ad_vv, ad_iv);
                            }
                        }
                    } else {
                        if (adsDialog.isShowing()) {
                            if (adLastPosition >= adImagesList.size()) {
                                adLastPosition = 0;
                            }
                            handleAdPlay(adsDialog, ad_vv, ad_iv);
                        }
                    }
                }
            });
        } else {
            ad_vv.setVisibility(View.GONE);
            ad_iv.setVisibility(View.VISIBLE);

            Log.d("Image_adLastPosition_:", String.valueOf(adLastPosition));
            Log.d("Image_URL_:", adImagesList.get(adLastPosition).getImgUrl());

            Utils.loadImageWithCache(this, adImagesList.get(adLastPosition).getImgUrl(), ad_iv, null);
            // Image ads switch after 5000 ms. The timer checks that the dialog is still showing,
            // so dismissing it ends the chain; the auto and manual rules are the same as for
            // videos.
            adLastPosition++;
            imagesAdsHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adsDialog.isShowing()) {
                        Log.d("Check_Now_POSITION:", String.valueOf(adLastPosition));
                        Log.d("Check_Now_LIST_SIZE:", String.valueOf(adImagesList.size()));
                        Log.d("Check_Now_IS_TRUE:", String.valueOf(adLastPosition >= adImagesList.size()));
                        if (isAutoLaunchAd) {
                            if (adLastPosition >= adImagesList.size()) {
                                adsDialog.dismiss();
                                isAutoLaunchAd = false;
                                adLastPosition = 0;
                            } else {
                                handleAdPlay(adsDialog, ad_vv, ad_iv);
                            }
                        } else {
                            if (adLastPosition >= adImagesList.size()) {
                                adLastPosition = 0;
                            }
                            handleAdPlay(adsDialog, ad_vv, ad_iv);
                        }
                    }
                }
            }, 5000);
        }
    }

    /**
     * Empties the search box.
     */
    public void clearSearchField() {
        searchEditText.setText("");
    }

    /**
     * Forgets the applied filter, so the next filter sheet opens with empty fields and unchecked
     * boxes.
     */
    public void clearFilters() {
        priceFrom = null;
        priceTo = null;
        inStock = null;
        order = null;
    }

    /**
     * Opens product details with the store gallery attached. storeGalleryList is created as an
     * ArrayList, so the cast holds, and its items travel as Parcelables.
     */
    public void openProductDetailsForMetaGrowth(ProductOfMetaGrowthObject productOfMetaGrowthObject) {
        Intent intent = new Intent(this, AddToCartForMetaGrowthActivity.class);
        intent.putParcelableArrayListExtra("gallery", (ArrayList<? extends Parcelable>) storeGalleryList);
        intent.putExtra("Extra_Object", productOfMetaGrowthObject);
        startActivityForResult(intent, PRODUCT_DETAILS_OF_META_GROWTH_RESULTS);
    }

    /**
     * Opens product details for a product id and the id passed as productIdDelete; the return
     * under PRODUCT_DETAILS_RESULTS refreshes the basket.
     */
    public void openProductDetails(int product_id,int productIdDelete) {
        Intent added = new Intent(this, AddToCartActivity.class);
        added.putExtra("product_id", product_id);
        added.putExtra("productIdDelete", productIdDelete);
        added.putExtra("wish", "false");
        Log.d("wishListAdapter", String.valueOf(productIdDelete));
        Log.d("wishListAdapter1", String.valueOf(product_id));

        startActivityForResult(added, PRODUCT_DETAILS_RESULTS);
    }

    public void hideSearchField(){
        searchAndFiltrationHolderRelative.setVisibility(View.GONE);
    }

    /**
     * Reads the file path stored in the media store's DATA column for a content URI.
     * getColumnIndexOrThrow throws when that column is missing; the cursor is closed in every
     * case.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Only RESULT_OK is handled. A chosen CV is kept when its path is not too large, with the name
     * shown in green; a large file shows the "fileIsLarge" text in red. Returns from the cart or
     * product screens refresh the basket; ride results build the ride request; a branch pick
     * reloads the store for that branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CV_RESULT) {
                if (data != null) {
                    if (!Utils.isFileSizeLarge(FileUtils.getPath(this, data.getData()))) {
                        File file = new File(data.getData().getPath());
                        selectedCvFileUri = FileUtils.getPath(this, data.getData());
                        cvFileName = file.getName();
                        cvFilePath = selectedCvFileUri;
                        wrongFileImageView.setVisibility(View.GONE);
                        fileStatusLinear.setVisibility(View.VISIBLE);
                        applyJobCvFileNameTextView.setText(cvFileName);
                        applyJobCvFileNameTextView.setVisibility(View.VISIBLE);
                        applyJobCvFileNameTextView.setTextColor(ContextCompat.getColor(this, R.color.green2));
                    } else {
                        applyJobCvFileNameTextView.setText(getTranslationByKey("fileIsLarge"));
                        applyJobCvFileNameTextView.setVisibility(View.VISIBLE);
                        wrongFileImageView.setVisibility(View.GONE);
                        fileStatusLinear.setVisibility(View.VISIBLE);
                        applyJobCvFileNameTextView.setTextColor(ContextCompat.getColor(this, R.color.red2));
                    }
                }
            } else if (requestCode == PLACE_ORDER_RESULTS) {
                // After an order the catalogue reloads its products, but only in catalogue mode,
                // the only mode where storeProductsFragment exists.
                if (storeDetailsObject.getCartSetting() != null) {
                    if (storeDetailsObject.getCartSetting().isActiveCart()) {
                        storeProductsFragment.requestStoreProductsList(false);
                    }
                }

                checkCart();
            } else if (requestCode == PRODUCT_DETAILS_RESULTS) {
                checkCart();
            } else if (requestCode == PRODUCT_DETAILS_OF_META_GROWTH_RESULTS) {
                checkCart();
            } else if (requestCode == UBER_RESULTS) {

                // The picked branch is kept for later ride requests. getPackageInfo throws when
                // the ride app is missing, which opens its store listing page instead. Locale.US
                // keeps a decimal point in the coordinates on any device locale: pickup is the
                // device location, drop-off the branch, and the nickname is the store name.
                try {
                    BranchesModel branchesObject = data.getParcelableExtra("branch");
                    lastBranchId = branchesObject.getId();

                    PackageManager pm = getPackageManager();
                    pm.getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);
                    String uri = String.format(Locale.US, "uber://?action=setPickup&pickup[latitude]=%f&pickup[longitude]=%f&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s"
                            , latitude, longitude, Float.parseFloat(branchesObject.getLatitude()), Float.parseFloat(branchesObject.getLongitude()), storeDetailsObject.getName());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.ubercab");
                }
            } else if (requestCode == CAREEM_RESULTS) {

                try {
                    BranchesModel branchesObject = data.getParcelableExtra("branch");
                    lastBranchId = branchesObject.getId();

                    PackageManager pm = getPackageManager();
                    pm.getPackageInfo("com.careem.acma", PackageManager.GET_ACTIVITIES);
                    String uri = String.format(Locale.US, "careem://?action=setPickup&pickup[latitude]=%f&pickup[longitude]=%f&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s"
                            , latitude, longitude, Float.parseFloat(branchesObject.getLatitude()), Float.parseFloat(branchesObject.getLongitude()), storeDetailsObject.getName());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.careem.acma");
                }
            } else if (requestCode == SELECT_BRANCH_RESULTS) {
                // Switching branch changes the id sent with the store request and runs the whole
                // load again with the stored location.
                BranchesModel branchesObject = data.getParcelableExtra("branch");
                currentBranchID = String.valueOf(branchesObject.getId());
                handleRequestAllMajorApis();
            }
        }
    }

    /**
     * Accepts a file when its path contains ".doc", ".pdf", ".jpg", ".jpeg" or ".png" anywhere,
     * matched as substrings; ".docx" already matches ".doc".
     */
    private boolean checkFileType(File file) {
        try {
            if (file.toString().contains(".doc") || file.toString().contains(".docx")) {
                return true;
            } else if (file.toString().contains(".pdf")) {
                return true;
            } else {
                return file.toString().contains(".jpg") || file.toString().contains(".jpeg") || file.toString().contains(".png");
            }
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * A content URI is looked up in its "_data" column, and any error during the lookup returns
     * null; a file URI returns its path; any other scheme returns null.
     */
    public String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Loads the cart only when the admin cart setting is active. The badge counts items across all
     * store carts, and the label sums each store's total: totals 12.5 and 7.25 with 2 and 1 items
     * show 19.75 and a count of 3. The first load stores the label; later loads mark the price
     * changed when the label differs from it.
     */
    private void checkCart() {
        haveCart = false;

        if (DBController2.getInstance().getAdminCartSetting() != null) {
            if (DBController2.getInstance().getAdminCartSetting().isActiveCart()) {
                webServiceApis.getCartItems(SystemController.getInstance(StoreDetailsActivity.this).getLanguageID(), false, null,
                        new RetrofitResponseListener() {
                            @Override
                            public void onSuccess(Object response) {
                                List<CartObject> cartList = (List<CartObject>) response;
                                List<Object> products = new ArrayList<>();

                                if (cartList != null) {
                                    for (int i = 0; i < cartList.size(); i++) {
                                        if (cartList.get(i).cartItemsList != null) {
                                            products.addAll(cartList.get(i).cartItemsList);
                                        }
                                    }
                                }

                                if (products.size() > 0) {
                                    String price = "";
                                    Double total = 0D;

                                    for (int i = 0; i < cartList.size(); i++) {
                                        if (cartList.get(i).totalStorePrice != null) {
                                            total = total + cartList.get(i).totalStorePrice;
                                        }
                                    }

                                    price = getTranslationByKey("basket") + " : " + Utils.roundTwoDecimals(total);
                                    basketTotalPriceTextView.setText(price);
                                    basketProductsCountTextView.setText(String.valueOf(products.size()));
                                    haveCart = true;


                                    // The label is stored only on the first load, so later loads
                                    // compare against the basket as it was when the screen opened.
                                    if (isPriceChanged == null) {
                                        lastPrice = price;
                                    }

                                    haveCart = true;
                                    basketCount = products.size();
                                } else {
                                    haveCart = false;
                                }

                                if (haveCart) {
                                    basketCountTextView.setVisibility(View.VISIBLE);
                                    basketCountTextView.setText(String.valueOf(basketCount));
                                    basketImageView.setAlpha(1f);

                                } else {
                                    basketCountTextView.setVisibility(View.GONE);
                                }

                                if (isPriceChanged == null) {
                                    isPriceChanged = false;
                                } else {
                                    if (!lastPrice.equals(getTextFromTextView(basketTotalPriceTextView))) {
                                        isPriceChanged = true;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                // A failed cart request counts as a price change, so the cart
                                // caller gets RESULT_OK and refreshes.
                                isPriceChanged = true;
                            }
                        });
            }
        }
    }

    /**
     * Removes pending gallery, touch and image ad posts, closes the ads dialog and the Room
     * database, so no delayed task touches views or the database after destruction.
     */
    @Override
    protected void onDestroy() {
        if (galleryChangeHandler != null) {
            galleryChangeHandler.removeCallbacksAndMessages(null);
        }
        if (waitingHandler != null) {
            waitingHandler.removeCallbacksAndMessages(null);
        }
        imagesAdsHandler.removeCallbacksAndMessages(null);
        if (adsDialog != null && adsDialog.isShowing()) {
            adsDialog.dismiss();
        }
        if (adsDatabase != null) {
            adsDatabase.close();
        }
        super.onDestroy();
    }

    /**
     * Requests the next jobs page only when the last response exists and is not the last page.
     */
    @Override
    public void onLoadMore() {
        if (availableJobsObject != null && !availableJobsObject.isLastPage) {
            getAvailableJobs(true);
        }
    }

    /**
     * Reloads everything only when the network is back; otherwise the offline state remains.
     */
    @Override
    protected void onRetryClicked() {
        super.onRetryClicked();
        if (Utils.isInternetConnected(this)) {
            handleRequestAllMajorApis();
        }
    }

    /**
     * Refreshes only the basket badge: it hides the badge, loads the cart and shows the item
     * count. It does not check the admin cart setting and does not update the price label or
     * isPriceChanged.
     */
    public void checkbasketnumber() {
        this.haveCart = false;
        this.basketCount = 0;
        basketCountTextView.setVisibility(View.GONE);
        webServiceApis.getCartItems(SystemController.getInstance(StoreDetailsActivity.this).getLanguageID(), false, null,
                new RetrofitResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        List<CartObject> cartList = (List<CartObject>) response;
                        List<Object> products = new ArrayList<>();

                        if (cartList != null) {
                            for (int i = 0; i < cartList.size(); i++) {
                                if (cartList.get(i).cartItemsList != null) {
                                    products.addAll(cartList.get(i).cartItemsList);
                                }
                            }
                        }

                        if (products.size() > 0) {
                            haveCart = true;
                            basketCount = products.size();
                        } else {
                            haveCart = false;
                        }

                        if (haveCart) {
                            basketCountTextView.setVisibility(View.VISIBLE);
                            basketCountTextView.setText(String.valueOf(basketCount));
                            basketImageView.setAlpha(1f);

                        } else {
                            basketCountTextView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        basketCountTextView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Mutes a video ad unless the advertisement enables sound.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (!isSoundOn) {
            mediaPlayer.setVolume(0, 0);
        } else {
            mediaPlayer.setVolume(100, 100);
        }
    }

    /**
     * A gallery video finished: paging restarts with a fresh handler, and the first run advances
     * straight away because changeGalleryImageImmediate is set to true.
     */
    @Override
    public void onVideoFinished(int position) {
        changeGalleryImageImmediate=true;
        stopChangingGalleryUntilVideoFinish=false;
        galleryChangeHandler=new Handler();
        galleryChangeHandler.post(galleryRunnable);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    private void setToolbarVisibilityChangeListener() {
        
    }
    
    public void showCartButton(){
       
    }
}
