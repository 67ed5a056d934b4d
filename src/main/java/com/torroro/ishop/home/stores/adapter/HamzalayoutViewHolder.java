/*
 * Serves as a RecyclerView row holder that runs a store front. It loads store details through the
 * web service and opens either a products fragment or a store-info fragment. It also owns a
 * bottom-sheet filter dialog and a search field, which pass price range, stock and sort choices to
 * the products fragment. The constructor resolves the hosting Activity, the web-service singleton
 * and the theme color before init builds the reusable loading/success/failure dialog and wires the
 * search and filter buttons. setData then stores the store and branch identifiers and applies text
 * and theme color. Filter choices live in fields that survive between dialog openings and are
 * written back into each newly built dialog.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.server.WebServiceApis;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.SpringFloatingActionMenu;
import pelveto.system.ddlDialog.classes.ClassDDL;
import pelveto.system.managers.MyLocationManager;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.StoreActionsAdapter;
import com.torroro.ishop.m_commerce.adapters.StoreGalleryPagerAdapter;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.fragments.StoreInfoFragment;
import com.torroro.ishop.m_commerce.fragments.StoreProductsFragment;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.fragments.StoreProductsForMetaGrowthFragment;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AppDatabase;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.ItemDAO;
import com.torroro.ishop.m_commerce.models.AvailableJobsObject;
import com.torroro.ishop.m_commerce.models.StoreActionObject;
import com.torroro.ishop.model.gallery.NewGallery;
import com.torroro.ishop.model.store.StoreModel;
import com.torroro.ishop.models.cashe.realm.CountryCode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * The holder is itself the checked-change listener for the filter checkboxes (openFilterDialog
 * registers it) and handles the keyboard search action, so both paths share its filter and
 * fragment fields.
 */
public  class HamzalayoutViewHolder extends RecyclerView.ViewHolder implements  CompoundButton.OnCheckedChangeListener  ,TextView.OnEditorActionListener  {

    private static final int GALLERY_CHANGE_TIME = 3000;
    protected WebServiceApis webServiceApis;
    private FirebaseAnalytics mFireBaseAnalytics;
    private String lastPrice = "";
    private AvailableJobsObject availableJobsObject = new AvailableJobsObject();
    /**
     * Static, so one dialog reference is shared by every instance of this holder rather than kept
     * per row.
     */
    public static BottomSheetDialog branchChatDialog;
    private BottomSheetDialog avalibleJobsDialog;
    private AvailableJobsObject.JobDataObject selectedJobDataObject;
    private RelativeLayout searchAndFiltrationHolderRelative;
    private CardView openApplyForJobCardView;
    public static AdapterAvailableJobs availableJobsAdapter;
    public static AnimatedRecyclerView availableJobsRecycler;
    private MyLocationManager myLocationManager;
    	Activity activity;
    	private StoreProductsForMetaGrowthFragment storeProductsForMetaGrowthFragment;
    private Double latitude, longitude;
    /**
     * Static, so every holder shares one search field; init attaches a watcher to it, and both the
     * search button and the keyboard search action read its trimmed text.
     */
    public static EditText searchEditTexthamza;
    private Handler waitingHandler = new Handler();
    private Handler galleryChangeHandler;
    private boolean changeGalleryImageImmediate = false;
    private SpringFloatingActionMenu shareMenu, socialMediaMenu;
    private CardView stateHolderCardView;
    public TextView basketCountTextView;
    /**
     * Built once by setUpStateDialog and reused for every loading, success or failure display, so
     * its views are switched rather than re-inflated.
     */
    protected  AlertDialog stateDialog;
    private ImageView stateImageView;
    private AlertDialog.Builder dialogBuilder;
    private ProgressBar loadingProgressBar;
    private LinearLayout loadingHolderLinear;
    private TextView subjectTextView, positiveClickTextView;
    private static boolean showing;
    private boolean isHaveGallery = false;
    private WebView applyJobWebView;
    private StoreActionsAdapter storeActionsAdapter;
    private StoreGalleryPagerAdapter storeGalleryAdapter;
    private List<NewGallery> storeGalleryList = new ArrayList<>();
    private List<StoreActionObject> actionsList = new ArrayList<>();
    private EditText applyJobNoteEditText, applyJobFullNameEditText, applyJobCountryCodeEditText
            , applyJobEmailEditText, applyJobMobileNumberEditText;
    private View applyJobSelectCountryCodeView;
    private CheckBox latestFirstCheckBox, oldFirstCheckBox, aTozCheckBox, zToaCheckBox, highestToLowestPriceCheckBox, lowestToHighestToPriceCheckBox;
    /**
     * Last applied filter values. After a successful apply, priceFrom and priceTo are either both
     * set or both null, and order is one of LF, OF, AZ, ZA, HP, LP or null.
     */
    private String priceFrom, priceTo, order;
    /**
     * Three-state stock filter: true keeps in-stock items, false keeps out-of-stock items, and
     * null applies no stock filter.
     */
    private Boolean inStock = null;
    private BottomSheetDialog filterDialog, applyForAJobDialog;
    private EditText priceFromEditText, priceToEditText;
    private ScrollView filterScrollView, applyJobScrollView;
    private CheckBox inStockCheckBox, outStockCheckBox;
    private ImageView closeFilterImageView;
    private TextView startFilterTextView, resetFilterTextView;
    private Boolean isPriceChanged = null;
    /**
     * Assigned only by openStoreMCommerceInFront, so it stays null while the store-info front is
     * shown; the search button checks for that before forwarding.
     */
    private StoreProductsFragment storeProductsFragment;
    private int lastSelectGalleryImagePosition = 0;
    private String googleRatingUrl = "", cvFilePath = "", cvFileName = "", selectedCvFileUri = null;
    private TextView applyNowTextView, applyJobNameTextView, applyJobHintTextView, applyJobCvFileNameTextView;
    private CardView applyJobApplyNowCardView;
    private File cvFile = null;
    private LinearLayout fileStatusLinear, applyJobUploadResumeLinear;
    private ImageView wrongFileImageView;
    private List<CountryCode> countryCodesList = new ArrayList<>();
    private ArrayList<ClassDDL> arrCountries = new ArrayList<>();
    private String userCountryCode = "";
    private AppDatabase database;
    private ItemDAO itemDAO;
    /**
     * Filled from the getStoreDetails response and read to decide which front fragment to open.
     */
    private StoreModel storeDetailsObject;
    private String storeId = "", currentBranchID;
    /**
     * Cached once in the constructor from SystemController and used for tints and the filter
     * button shapes.
     */
    protected int THEME_COLOR;
    private int lastBranchId = -1;
    private boolean[] flags = {
            false, false, false, false, false, false, false
    };
    private String[] urls = {
            "", "", "", "", "", "", ""

    };
    private ImageView filterImageView, searchImageView, hireJobImageView;
    private TextView hireJobTextView;
    private String screenType = "";
    private int PLACE_ORDER_RESULTS = 1;
    private int PRODUCT_DETAILS_RESULTS = 2;
    private int PRODUCT_DETAILS_OF_META_GROWTH_RESULTS = 3;
    private int UBER_RESULTS = 100;
    private int CAREEM_RESULTS = 102;
    private int SELECT_BRANCH_RESULTS = 200;
    private int CV_RESULT = 12;
    AnimatedRecyclerView branches_recycler;
    private int likeStatus = 0;
    private TextView basketProductsCountTextView;
    private TextView basketTotalPriceTextView;
    public ImageView basketImageView;
    public static LinearLayout openCartLinear;
    public int basketCount = 0;
    public boolean openCartFlag = false;
    /**
     * State codes accepted by showStateDialog; any other value matches no case and leaves the
     * dialog's current view visibility unchanged.
     */
    protected final int	State_Success = 1, State_Failure = 2, State_Loading = 3;
    private boolean haveCart = false;
    private int jobsPageNumber = 1;
    TextView titleBranchChat;


    public HamzalayoutViewHolder(View itemView, OnLoadMoreListener onLoadMoreListener) {
        super(itemView);

        // Must be assigned before init, because setUpStateDialog builds its dialog and inflates
        // its layout from this Activity; the cast requires the item view's context to be an
        // Activity.
        activity = (Activity) itemView.getContext();
        webServiceApis = WebServiceApis.getInstance(itemView.getContext());
        // Reads the theme color before init so that later tints and shapes use a set value.
        getSystemColors();
        init(itemView);
    }


    /**
     * Stores the identifiers used by the store-details request, then applies sentences and colors
     * to views that init has already bound.
     */
    public void setData(String mStoreID, String currentBranchID, String screenType) {
        this.storeId = mStoreID;
        this.currentBranchID = currentBranchID;
        this.screenType = screenType;
        handleRequestAllMajorApis();
        setDynamicSentences();
        setDynamicColors();
    }

    private void handleRequestAllMajorApis() {

    }

    private void setStoreDetails() {
        // When details exist, logs a SELECT_CONTENT analytics event carrying the store id and
        // store name.
        mFireBaseAnalytics = FirebaseAnalytics.getInstance(itemView.getContext());
        if (storeDetailsObject != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, storeId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, storeDetailsObject.getName());
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
            mFireBaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }

        // Only for stores with jobs, it loads the country code lists from the local database and
        // SystemController and looks up the user's own country code from the saved profile.
        if (storeDetailsObject.getHasJobs()) {
            arrCountries.clear();
            countryCodesList = DBController2.getInstance().getAllCountryCodes();
            arrCountries = SystemController.getInstance(itemView.getContext()).getCountryCodes2((Activity) itemView.getContext());
            userCountryCode = SystemController.getInstance(itemView.getContext()).getCountryCodes("*", null, SharedData.getInstance((Activity) itemView.getContext()).getUserProfile().getCountryCode());
        }
    }

    private void getSystemColors() {
        THEME_COLOR = SystemController.getInstance(itemView.getContext()).COLOR_THEME;
    }

    /**
     * Tints the search icon with the theme color; searchImageView must already be bound by init.
     */
    private void setDynamicColors() {
        setTintPrimaryColor(searchImageView);
    }

    private void init(View v) {

        // Built first so the state dialog exists before any request can call showStateDialog.
        setUpStateDialog();

        searchAndFiltrationHolderRelative =
                (RelativeLayout) v.findViewById(R.id.rl_search_and_filtration_holder);

        filterImageView = v.findViewById(R.id.img_filter);
        searchImageView = v.findViewById(R.id.img_search);
        // All three watcher callbacks are empty, so typing triggers nothing; a search runs only
        // from the search button or the keyboard search action.
        searchEditTexthamza.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        hireJobImageView = v.findViewById(R.id.ic_hire_job);

        basketProductsCountTextView = v.findViewById(R.id.tv_basket_products_count);
        basketTotalPriceTextView = v.findViewById(R.id.tv_basket_total_price);
        hireJobTextView = v.findViewById(R.id.tv_hire_job);

        filterImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFilterDialog();
            }
        });
        // Sends the trimmed search text to the products fragment, and does nothing while the
        // store-info front is shown.
        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (storeProductsFragment != null) {
                    storeProductsFragment.onSearchClicked(getTextFromEditText(searchEditTexthamza));
                }
            }
        });

    }

    private void setDynamicSentences() {


    }


    /**
     * EditText falls into the TextView branch and gets its text colored. Any other view gets a
     * background tint from the current SystemController color rather than the cached THEME_COLOR.
     */
    public void setTintPrimaryColor(View v) {
        if (v instanceof ImageView) {
            ((ImageView) v).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        } else if (v instanceof TextView) {
            ((TextView) v).setTextColor(THEME_COLOR);
        } else {
            ViewCompat.setBackgroundTintList(v, ColorStateList.valueOf(SystemController.getInstance(itemView.getContext()).COLOR_THEME));
        }
    }
    public void setDynamicSentencesGlobal(View mView, String key) {
        // EditText is tested first because it is a TextView subclass: fields get the translation
        // as a hint, and plain text views get it as their text.
        if (mView instanceof EditText) {
            ((EditText) mView).setHint(DBController2.getInstance().getTranslation(key));
        } else if (mView instanceof TextView) {
            ((TextView) mView).setText(DBController2.getInstance().getTranslation(key));
        }
    }

    /**
     * Looks a translated sentence up by key in the local database controller.
     */
    public String getTranslationByKey(String key) {
        return DBController2.getInstance().getTranslation(key);
    }

    /**
     * Opens the products front only when a cart setting exists and is active; a missing or
     * inactive cart setting shows the store-info front. For example, getCartSetting() null leads
     * to openStoreDetailsInFront.
     */
    private void handleStoreFrontFragmentsAppear() {
        if (storeDetailsObject.getCartSetting() != null) {
            if (storeDetailsObject.getCartSetting().isActiveCart()) {
                openStoreMCommerceInFront();
            } else {
                openStoreDetailsInFront();
            }
        } else {
            openStoreDetailsInFront();
        }
    }

    /**
     * Hides the search and filter bar, since there are no products to search, and passes the whole
     * store model plus a store-front flag to the info fragment.
     */
    public void openStoreDetailsInFront() {
        searchAndFiltrationHolderRelative.setVisibility(View.GONE);
        StoreInfoFragment storeDetailsFragment = new StoreInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Extra_Object", storeDetailsObject);
        bundle.putBoolean("Is_Store_Front", true);
        storeDetailsFragment.setArguments(bundle);
        openFragment(storeDetailsFragment);
    }

    /**
     * Shows the search and filter bar and keeps the fragment in a field, so search and filter
     * calls can reach it; the fragment receives only the store id.
     */
    private void openStoreMCommerceInFront() {
        searchAndFiltrationHolderRelative.setVisibility(View.VISIBLE);
        storeProductsFragment = new StoreProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeid", storeId);
        storeProductsFragment.setArguments(bundle);
        openFragment(storeProductsFragment);
    }

    private void openFragment(Fragment fragment) {

        // The cast requires the item view's context to be a FragmentActivity in order to reach its
        // support fragment manager.
        FragmentManager fragmentManager = ((FragmentActivity) itemView.getContext()).getSupportFragmentManager();

        Objects.requireNonNull(fragmentManager).beginTransaction();
    }

    /**
     * Without a connection the method returns without any request or dialog. Otherwise it shows
     * the loading state and asks for details using the current language, store id, coordinates and
     * branch.
     */
    private void requestStoreDetails() {
        if (Utils.isInternetConnected(itemView.getContext())) {
            showStateDialog(State_Loading);
            webServiceApis.getStoreDetails(itemView.getContext(), SystemController.getInstance(itemView.getContext()).getLanguageID()
                    , storeId, String.valueOf(longitude), String.valueOf(latitude), currentBranchID, new RetrofitResponseListener() {
                        @Override
                        public void onSuccess(Object response) {
                            // Dismisses the loading dialog before deciding what to show; a null
                            // model finishes the hosting Activity instead of opening a front.
                            stateDialog.dismiss();
                            storeDetailsObject = (StoreModel) response;
                            if (storeDetailsObject != null) {
                                handleStoreFrontFragmentsAppear();
                            } else {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed request finishes the hosting Activity.
                            activity.finish();
                        }
                    });
        }
    }


    /**
     * Returns the view's text with surrounding whitespace trimmed.
     */
    protected String getTextFromTextView(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Shows a long toast when isItLong is true and a short one otherwise.
     */
    protected void showToast(String message, boolean isItLong) {
        if (isItLong) {
            Toast.makeText(itemView.getContext(),
                    message,
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(itemView.getContext(),
                    message,
                    Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * A price range must be given in full or not at all. For example, from "10" with to empty
     * shows the fillPrice toast and returns with the dialog still open; both empty sets both
     * bounds to null.
     */
    private void handleFiltersToStartFiltration() {

        if (!Utils.isNullOrEmpty(getTextFromEditText(priceFromEditText))
                &&
                Utils.isNullOrEmpty(getTextFromEditText(priceToEditText))) {
            showToast(getTranslationByKey("fillPrice"), false);
            return;
        } else if (!Utils.isNullOrEmpty(getTextFromEditText(priceToEditText))
                &&
                Utils.isNullOrEmpty(getTextFromEditText(priceFromEditText))) {
            showToast(getTranslationByKey("fillPrice"), false);
            return;
        } else {
            if (!Utils.isNullOrEmpty(getTextFromEditText(priceFromEditText)) && !Utils.isNullOrEmpty(getTextFromEditText(priceToEditText))) {
                priceFrom = getTextFromEditText(priceFromEditText);
                priceTo = getTextFromEditText(priceToEditText);
            } else {
                priceFrom = null;
                priceTo = null;

            }
            // If both stock boxes were checked, in-stock would win, because it is tested first.
            if (inStockCheckBox.isChecked()) {
                inStock = true;
            } else if (outStockCheckBox.isChecked()) {
                inStock = false;
            } else {
                inStock = null;
            }

            // The first checked sort box in this order decides the code; with none checked, order
            // becomes null and no sorting is requested.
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

            // The dialog closes only after validation has passed, and the filter goes out only
            // when the products fragment exists.
            filterDialog.dismiss();
            if (storeProductsFragment != null) {
                storeProductsFragment.startFilter(priceFrom, priceTo, inStock, order);
            }
        }

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed. It hides the keyboard and then sends the trimmed
        // search text to the products fragment.
        boolean actionSearch = false;
        // Any other editor action returns false, so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard((Activity) itemView.getContext());
            storeProductsFragment.onSearchClicked(getTextFromEditText(searchEditTexthamza));
            actionSearch = true;
        }
        return actionSearch;
    }

    // Within each group (stock / sort order) only one checkbox stays checked.
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The two stock ids clear both stock boxes, and any other id clears all six sort boxes.
        // Then the tapped box is set back to its new state. For example, tapping AZ while LF is
        // checked clears all six and leaves only AZ checked.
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
        compoundButton.setChecked(checked);
    }

    protected String getTextFromEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * With no focused view, a temporary View is created so that there is always a view to ask for
     * a window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds a new bottom sheet on every call and rebinds all filter view fields to it, so older
     * dialog views are no longer referenced.
     */
    public void openFilterDialog() {
        filterDialog = new BottomSheetDialog(itemView.getContext());
        filterDialog.setContentView(R.layout.dialog_bottomsheet_store_products_filters);
        // Requests full-screen window flags for the bottom sheet.
        Objects.requireNonNull(filterDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        filterScrollView = filterDialog.findViewById(R.id.sv_filter_holder);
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
        OverScrollDecoratorHelper.setUpOverScroll(filterScrollView);

        // Listeners are attached before handleFilterViewsSelections restores the saved choices, so
        // the restored checks also pass through onCheckedChanged.
        inStockCheckBox.setOnCheckedChangeListener(this);
        outStockCheckBox.setOnCheckedChangeListener(this);
        latestFirstCheckBox.setOnCheckedChangeListener(this);
        oldFirstCheckBox.setOnCheckedChangeListener(this);
        aTozCheckBox.setOnCheckedChangeListener(this);
        zToaCheckBox.setOnCheckedChangeListener(this);
        highestToLowestPriceCheckBox.setOnCheckedChangeListener(this);
        lowestToHighestToPriceCheckBox.setOnCheckedChangeListener(this);

        startFilterTextView = filterDialog.findViewById(R.id.tv_start_filter);
        // The start button is drawn filled with the theme color and the dialog's corner radius.
        Utils.drawShape(
                startFilterTextView,
                THEME_COLOR,
                (int) itemView.getContext().getResources().getDimension(R.dimen.radius_5), false, 0, 0);


        resetFilterTextView = filterDialog.findViewById(R.id.tv_reset_filter);
        // The reset button gets theme-colored text and is drawn on a white shape using the theme
        // color.
        setTintPrimaryColor(resetFilterTextView);
        Utils.drawShape(
                resetFilterTextView,
                ContextCompat.getColor(itemView.getContext(), R.color.white),
                (int) itemView.getContext().getResources().getDimension(R.dimen.radius_5), true, 1, THEME_COLOR);


        closeFilterImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.dismiss();
            }
        });

        startFilterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleFiltersToStartFiltration();
            }
        });

        resetFilterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset first clears the saved filters and the views, then applies them; the empty
                // fields pass validation, so the fragment receives all nulls and the dialog
                // closes.
                handleFilterViewsSelections(true);
                handleFiltersToStartFiltration();
            }
        });

        filterDialog.setCanceledOnTouchOutside(true);
        filterDialog.show();
        // Runs after show and writes the previously applied filters back into the freshly inflated
        // views.
        handleFilterViewsSelections(false);
    }


    private void handleFilterViewsSelections(boolean reset) {
        // With reset true, the saved filter fields are cleared first, so the views below are all
        // emptied and unchecked.
        if (reset) {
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

        // A null stock value unchecks both boxes; true or false checks only the matching box.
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

        // Maps the saved order code back to its checkbox; a code outside the six known values
        // checks nothing.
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
     * Shows the given state with no title and no subject.
     */
    public void showStateDialog(int state) {
        showStateDialog(state, null, null);
    }


    /**
     * Inflates the shared dialog layout once and tints the progress bar, the done button and the
     * state icon with the theme color.
     */
    private void setUpStateDialog() {
        dialogBuilder = new AlertDialog.Builder(activity);
        View layoutView = activity.getLayoutInflater().inflate(R.layout.custom_general_dialog, null);
        stateHolderCardView = layoutView.findViewById(R.id.rl_state_views_holder);
        loadingHolderLinear = layoutView.findViewById(R.id.rl_loading_views_holder);
        stateImageView = layoutView.findViewById(R.id.img_state);
        subjectTextView = layoutView.findViewById(R.id.tv_subject);
        positiveClickTextView = layoutView.findViewById(R.id.tv_positive);
        loadingProgressBar = layoutView.findViewById(R.id.pb_loading);
        loadingProgressBar.setIndeterminateTintList(ColorStateList.valueOf(SystemController.getInstance(activity).COLOR_THEME));
        positiveClickTextView.setBackgroundColor(SystemController.getInstance(activity).COLOR_THEME);
        positiveClickTextView.setText(getTranslationByKey("done"));
        stateImageView.setImageTintList(ColorStateList.valueOf(SystemController.getInstance(activity).COLOR_THEME));
        dialogBuilder.setView(layoutView);
        stateDialog = dialogBuilder.create();
        // A transparent window background makes only the layout's own card visible.
        Objects.requireNonNull(stateDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showStateDialog(int state, String title, String subject) {
        // Success and failure hide the loading views and show the state card with a green or red
        // icon; loading does the reverse.
        switch (state) {
            case State_Success:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_success));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.green2)));
                break;
            case State_Failure:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fail));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.red2)));
                break;
            case State_Loading:
                loadingHolderLinear.setVisibility(View.VISIBLE);
                stateHolderCardView.setVisibility(View.INVISIBLE);
                break;

        }

        // The subject is replaced only when one is given, so an earlier subject stays when it is
        // null or empty.
        if (!Utils.isNullOrEmpty(subject)) {
            subjectTextView.setText(subject);
        }

        if (Utils.isNullOrEmpty(title)) {
            title = getTranslationByKey("alert");
        }


        positiveClickTextView.setText(getTranslationByKey("done"));
        // The done button is rebound on every call and only dismisses the dialog.
        positiveClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateDialog.dismiss();

            }
        });

        // Shows the dialog only when it is hidden, so moving from loading to success or failure
        // updates the dialog that is already visible.
        if (!stateDialog.isShowing()) {
            stateDialog.show();
        }
    }


}
