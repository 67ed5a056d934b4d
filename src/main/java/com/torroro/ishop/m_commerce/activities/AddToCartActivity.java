/*
 * Shows one catalog product's details and lets the shopper pick option variants and a quantity,
 * then adds the chosen inventory entry to the cart or toggles the product in favourites. onCreate
 * reads the intent extras, binds views and listeners, builds the gallery carousel and requests the
 * product from the server; the success callback fills the gallery, the text fields and the option
 * controls, and then sets the quantity limits. Option controls are found again later by their view
 * tags (the option id for a spinner, the variant id for a check box), so each selection change
 * recomputes the price and matches the selected inventory variant ids against the inventory rows
 * to pick inventoryId and the maximum quantity. A Handler-driven runnable advances the gallery
 * every few seconds, and touches or video items pause it. The flag field decides whether the
 * product id or the cart catalog id is used for loading and for favourites.
 */
package com.torroro.ishop.m_commerce.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnVideoFinishListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.ImageOverlayView;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.full_video.VideoFullViewActivity;
import com.torroro.ishop.m_commerce.adapters.CustomAdapter;
import com.torroro.ishop.m_commerce.adapters.ProductGalleryPagerAdapter;
import com.torroro.ishop.m_commerce.adapters.WishListAdapter;
import com.torroro.ishop.m_commerce.models.CatalogDetailsObject;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles three kinds of callbacks itself: gallery item taps through onItemClick, view clicks
 * through onClick, and video completion through onVideoFinished. It reports RESULT_OK to its
 * caller after a successful add to cart and RESULT_CANCELED on back or when the product comes back
 * null.
 */
public class AddToCartActivity extends BaseActivity implements OnItemClickListener,
        View.OnClickListener, OnVideoFinishListener {

    //region Constants
    private final static int GALLERY_CHANGE_TIME = 3000;
    //endregion

    //region Data Members
    private ProductGalleryPagerAdapter storeGalleryAdapter;
    /**
     * The same list instance is handed to the gallery adapter, read by the auto-advance runnable
     * and given to the full-screen viewer. It is refilled in place with clear and addAll, so all
     * three keep seeing the current items.
     */
    private List<CatalogDetailsObject.Gallery> productGalleryList = new ArrayList<>();
    /**
     * Replaced by reference with productDetailsObject.options in setData. Every price, variant and
     * validation pass walks this list in order.
     */
    public List<CatalogDetailsObject.Option> optionsList = new ArrayList<>();
    /**
     * Holds only the delayed restart that follows a touch. Each touch clears it first, so only the
     * latest touch schedules a restart.
     */
    private Handler waitingHandler = new Handler();
    /**
     * Index of the gallery item the runnable steps from. The item-changed listener updates it, so
     * auto-advance continues from wherever the user swiped to.
     */
    private int lastSelectGalleryImagePosition = 0;
    /**
     * When false, the next run of galleryRunnable skips scrolling and only schedules itself, so
     * the current image stays up for a full interval before the first step.
     */
    private boolean changeGalleryImageImmediate = false;
    /**
     * Stays null until a product load succeeds; onDestroy checks it for null before clearing its
     * callbacks.
     */
    private Handler galleryChangeHandler;
    private boolean isLiked = false;
    /**
     * Quantity to send to the cart. Zero means nothing can be added, and the add-to-basket click
     * refuses to send a request while it is not positive.
     */
    private int selectedQuantity = 0;
    /**
     * Marker value for stock that is not tracked (a null inventory quantity). The increase button
     * compares maxQuantity against it to allow increments with no limit.
     */
    private int infinityQuantity = 1000000;
    /**
     * Upper bound for the increase button. checkMaxQuantity sets it from the inventory, and
     * handleMaxQuantityAndAdditionalCharge sets it from the matched inventory row.
     */
    private int maxQuantity = 1000000;
    /**
     * Starts as an empty object and is replaced by the server response. Its isFavourite value
     * drives the wishlist toggle.
     */
    private CatalogDetailsObject productDetailsObject = new CatalogDetailsObject();
    /**
     * Sum of the additional charges of the selected variants. It is reset to 0 and rebuilt on
     * every selection change, then added to currentPrice for display.
     */
    private double additionalCharge = 0;
    /**
     * Inventory row to add to the cart. checkMaxQuantity sets it when there is exactly one row;
     * otherwise it stays unset until a variant selection matches a row.
     */
    private Integer inventoryId;
    /**
     * Filled from the "product_id" and "productIdDelete" intent extras; flag picks which of the
     * two is sent to the server.
     */
    private Integer productId, productIdcartCatalogId;
    private WishListAdapter wishListAdapter;
    /**
     * Set only when the "wish" extra is exactly "true". When set, loading, adding to favourites
     * and removing from favourites all use productIdcartCatalogId instead of productId. onDestroy
     * resets it.
     */
    boolean flag = false;
    //endregion

    //region Views
    private LinearLayout parentViewLinear;
    private LinearLayout imagesCounterHolderLinear;
    private LinearLayout itemDetailsHolderLinear;
    /**
     * Hidden until the response says whether hideQuantityOnApp is set.
     */
    private RelativeLayout quantityHolderRelative;
    /**
     * Gallery carousel. Touches on it pause auto-advance, and its item changes update the image
     * counter.
     */
    private DiscreteScrollView discreteScrollView;
    private TextView numberOfImagesTextView;
    private TextView currentImageNumberTextView;
    private TextView priceTextView;
    private TextView oldPriceTextView;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView quantityTextView;
    /**
     * Shown only when the list price is above zero.
     */
    private RelativeLayout oldPriceHolderRelative;
    private ImageView likeImageView;
    private CardView addToBasketCardView;
    private ImageView decreaseImageView;
    private ImageView increaseImageView;
    TextView preparationTimeTextView;
    /**
     * These views and sandclickImageView are hidden when prepareTime is 0.
     */
    TextView prepareTimeTextView ,hourTextView;
    ImageView sandclickImageView;

    /**
     * Its icon mirrors productDetailsObject.isFavourite; a tap adds or removes the favourite on
     * the server.
     */
    ImageView wishlistImageView;
    //endregion

    //region Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the next calls matters. Ids come from the extras, views must be bound
        // before listeners and colors are applied to them, and the gallery adapter must exist
        // before the request, because its success callback calls storeGalleryAdapter.updateList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        getExtraData();
        init();
        setListeners();
        setUpGalleryViewPager();
        setDynamicColors();
        requestProductDetails();

    }
    //endregion

    //region Helping Methods
    private void getExtraData() {
        // With no extras, both ids stay null and flag stays false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent.
            productId = extras.getInt("product_id");
            productIdcartCatalogId = extras.getInt("productIdDelete");
            // Only the exact string "true" sets flag; any other value clears it.
            if (extras.getString("wish").equals("true")){
                flag = true;
            }else{
                flag = false;
            }
        }
    }
    private void init() {
        parentViewLinear = findViewById(R.id.ll_parent_view);
        imagesCounterHolderLinear = findViewById(R.id.ll_images_counter_holder);
        itemDetailsHolderLinear = findViewById(R.id.ll_item_details_holder);
        quantityHolderRelative = findViewById(R.id.rl_quantity_holder);
        // Kept hidden so the quantity controls do not appear before the response decides whether
        // they are shown.
        quantityHolderRelative.setVisibility(View.GONE);
        discreteScrollView = findViewById(R.id.picker);
        addToBasketCardView = findViewById(R.id.cv_add_to_basket);
        numberOfImagesTextView = findViewById(R.id.tv_number_of_images);
        currentImageNumberTextView = findViewById(R.id.tv_current_image_number);
        priceTextView = findViewById(R.id.tv_price);
        oldPriceTextView = findViewById(R.id.tv_old_price);
        titleTextView = findViewById(R.id.tv_title);
        descriptionTextView = findViewById(R.id.tv_description);
        quantityTextView = findViewById(R.id.tv_quantity);
        oldPriceHolderRelative = findViewById(R.id.rl_old_price_holder);
        increaseImageView = findViewById(R.id.img_increase);
        decreaseImageView = findViewById(R.id.img_decrease);
        likeImageView = findViewById(R.id.img_like);
        preparationTimeTextView = findViewById(R.id.tv_preparationTime);
        prepareTimeTextView = findViewById(R.id.tv_prepareTime);
        hourTextView = findViewById(R.id.tv_hour);
        sandclickImageView = findViewById(R.id.iv_sandclick);

        wishlistImageView = findViewById(R.id.iv_wishlist);
        // The activity is passed as the first two arguments, along with the theme color.
        wishListAdapter = new WishListAdapter(this,this,THEME_COLOR);

    }

    private void setListeners() {
        // All five views route to the onClick switch below, which branches on the view id.
        increaseImageView.setOnClickListener(this);
        decreaseImageView.setOnClickListener(this);
        likeImageView.setOnClickListener(this);
        addToBasketCardView.setOnClickListener(this);
        wishlistImageView.setOnClickListener(this);

    }

    private void setUpGalleryViewPager() {
        // The activity is passed for both constructor arguments.
        storeGalleryAdapter = new ProductGalleryPagerAdapter(this, this);
        discreteScrollView.setAdapter(storeGalleryAdapter);
        // Items away from the center shrink to 85% of their size, pivoting at bottom-center, while
        // the centered item stays at full size.
        discreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMaxScale(1.0f)
                .setMinScale(0.85f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.BOTTOM)
                .build());
        // Snap transition between items takes 100 ms.
        discreteScrollView.setItemTransitionTimeMillis(100);
    }

    /**
     * Loads the product and builds the screen from it. The two branches are identical except for
     * the id sent: productIdcartCatalogId when flag is set, otherwise productId. Without a
     * connection it shows the no-internet state with no retry, and no request is made.
     */
    private void requestProductDetails() {
        if (this.flag){
            if (Utils.isInternetConnected(this)) {
                hideNoInternetConnection();
                // The loading dialog is dismissed on success; on failure it is replaced by the
                // failure state with the server message.
                showStateDialog(State_Loading);
                webServiceApis.getProductDetails(productIdcartCatalogId, SystemController.getInstance(this).getLanguageID(),
                        new RetrofitResponseListener() {
                            @Override
                            public void onSuccess(Object response) {
                                stateDialog.dismiss();
                                // The response is cast to CatalogDetailsObject. A null result
                                // closes the screen further down.
                                CatalogDetailsObject catalogDetailsObject = (CatalogDetailsObject) response;
                                if (catalogDetailsObject != null) {
                                    productDetailsObject = catalogDetailsObject;
                                    if (productDetailsObject.gallery != null) {
                                        // Refilled in place so the adapter, the runnable and the
                                        // viewer keep sharing one list.
                                        productGalleryList.clear();
                                        productGalleryList.addAll(productDetailsObject.gallery);
                                        storeGalleryAdapter.updateList(productGalleryList);
                                        // Reset so the first run posted below only schedules the
                                        // next step, leaving the first image visible for a full
                                        // interval.
                                        changeGalleryImageImmediate = false;
                                        // Adds the item-changed and touch listeners that keep the
                                        // counter and auto-advance in step with manual swipes.
                                        setGalleryViewPagerListener();
                                        // A new Handler is created and the runnable is posted at
                                        // once; the runnable then reschedules itself every
                                        // GALLERY_CHANGE_TIME ms until a video stops it.
                                        galleryChangeHandler = new Handler();
                                        galleryChangeHandler.post(galleryRunnable);
                                        numberOfImagesTextView.setText(String.valueOf(productGalleryList.size()));
                                        // An empty gallery hides the counter. A null gallery hides
                                        // it in the else branch.
                                        if (productGalleryList.size() < 1) {
                                            imagesCounterHolderLinear.setVisibility(View.GONE);
                                        }
                                    } else {
                                        imagesCounterHolderLinear.setVisibility(View.GONE);
                                    }
                                    // Both states use the same theme tint; only the drawable
                                    // differs between favourite and not favourite.
                                    if (catalogDetailsObject.isFavourite()) {
                                        wishlistImageView.setImageResource(R.drawable.ic_like_large_new);
                                        wishlistImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
                                    } else {
                                        wishlistImageView.setImageResource(R.drawable.ic_love);
                                        wishlistImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
                                    }
                                    // Text and option controls are built first, and quantity
                                    // limits and buttons are set afterwards.
                                    setData();
                                    checkMaxQuantity();
                                    //region check if should hide the quantity on the application or not
                                    if (productDetailsObject.hideQuantityOnApp) {
                                        quantityHolderRelative.setVisibility(View.GONE);
                                    } else {
                                        quantityHolderRelative.setVisibility(View.VISIBLE);
                                    }
                                    //endregion
                                } else { // this if this product not exists
                                    // A null product closes the screen through onBackPressed,
                                    // which returns RESULT_CANCELED.
                                    onBackPressed();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // Only the failure state is shown; the screen stays open with
                                // whatever it already shows.
                                showStateDialog(State_Failure, msg);
                            }
                        });
            } else {
                showNoInternetConnectionWithoutRetry();
            }
        }else {
        // Same flow as the branch above, keyed by productId.
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();
            showStateDialog(State_Loading);
            webServiceApis.getProductDetails(productId, SystemController.getInstance(this).getLanguageID(),
                    new RetrofitResponseListener() {
                        @Override
                        public void onSuccess(Object response) {
                            stateDialog.dismiss();
                            CatalogDetailsObject catalogDetailsObject = (CatalogDetailsObject) response;
                            if (catalogDetailsObject != null) {
                                productDetailsObject = catalogDetailsObject;
                                if (productDetailsObject.gallery != null) {
                                    productGalleryList.clear();
                                    productGalleryList.addAll(productDetailsObject.gallery);
                                    storeGalleryAdapter.updateList(productGalleryList);
                                    changeGalleryImageImmediate = false;
                                    setGalleryViewPagerListener();
                                    galleryChangeHandler = new Handler();
                                    galleryChangeHandler.post(galleryRunnable);
                                    numberOfImagesTextView.setText(String.valueOf(productGalleryList.size()));
                                    if (productGalleryList.size() < 1) {
                                        imagesCounterHolderLinear.setVisibility(View.GONE);
                                    }
                                } else {
                                    imagesCounterHolderLinear.setVisibility(View.GONE);
                                }
                                if (catalogDetailsObject.isFavourite()) {
                                    wishlistImageView.setImageResource(R.drawable.ic_like_large_new);
                                    wishlistImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
                                } else {
                                    wishlistImageView.setImageResource(R.drawable.ic_love);
                                    wishlistImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
                                }
                                setData();
                                checkMaxQuantity();
                                //region check if should hide the quantity on the application or not
                                if (productDetailsObject.hideQuantityOnApp) {
                                    quantityHolderRelative.setVisibility(View.GONE);
                                } else {
                                    quantityHolderRelative.setVisibility(View.VISIBLE);
                                }
                                //endregion
                            } else { // this if this product not exists
                                onBackPressed();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            showStateDialog(State_Failure, msg);
                        }
                    });
        } else {
            showNoInternetConnectionWithoutRetry();
        }
    }}

    /**
     * Sets maxQuantity and the starting selectedQuantity from the inventory rows. With exactly one
     * row, that row's quantity is the limit (null means the infinityQuantity marker) and its id
     * becomes inventoryId. With any other number of rows, the quantities are summed and
     * inventoryId waits for a variant selection. For example, rows with quantities 3 and 2 give
     * maxQuantity 5 and selectedQuantity 1, and zero rows give 0 and 0.
     */
    private void checkMaxQuantity() {

        if (productDetailsObject.inventory.size() != 1) {
            // Sum starts at 0, so an empty inventory leaves maxQuantity at 0 and the quantity at
            // 0.
            maxQuantity = 0;
            for (int i = 0; i < productDetailsObject.inventory.size(); i++) {
                if (productDetailsObject.inventory.get(i).quantity != null) {
                    maxQuantity += productDetailsObject.inventory.get(i).quantity;
                } else {
                    // A row with untracked stock replaces the running sum with the marker value;
                    // later rows then add onto it.
                    maxQuantity = infinityQuantity;
                }
            }
            if (maxQuantity > 0) {
                selectedQuantity = 1;
            } else {
                selectedQuantity = 0;
            }
            // Keeps selectedQuantity as computed (0 when nothing is in stock) and only refreshes
            // the text and buttons.
            handleQuantityViewsFirst();
        } else {
            if (productDetailsObject.inventory.get(0).quantity != null) {
                maxQuantity = productDetailsObject.inventory.get(0).quantity;
            } else {
                maxQuantity = infinityQuantity;
            }
            if (maxQuantity > 0) {
                selectedQuantity = 1;
            } else {
                selectedQuantity = 0;
            }
            // handleQuantityViews raises 0 to 1 when stock is positive; here the quantity was
            // already set to 1 in that case.
            handleQuantityViews();
            // Only the single-row case fixes the inventory row now; in the multi-row case it comes
            // from the variant match.
            inventoryId = productDetailsObject.inventory.get(0).id;
        }
    }

    /**
     * Copies the product fields into the views and builds one control per option. Missing name,
     * description or price are shown as "-". Option controls are appended to
     * itemDetailsHolderLinear in option order.
     */
    private void setData() {


        //region Check Preparation Time and Prepare Time
        if (productDetailsObject.prepareTime==0){
            sandclickImageView.setVisibility(View.GONE);
            preparationTimeTextView.setVisibility(View.GONE);
            prepareTimeTextView.setVisibility(View.GONE);
            hourTextView.setVisibility(View.GONE);
        }else
        {
            // The label is the translation for "prepTime" followed by " :".
            String prepTime = DBController2.getInstance().getTranslation("prepTime");
            prepTime = prepTime + " :";
            preparationTimeTextView.setText(prepTime);
            prepareTimeTextView.setText(""+productDetailsObject.prepareTime);
            // "hour" and "minute" map to the translated "hrs" and "min" labels; any other unit is
            // shown as received.
            if (productDetailsObject.prepareTimeUnit.equals("hour")){
                String hr = DBController2.getInstance().getTranslation("hrs");
                hourTextView.setText(hr);
            }else if (productDetailsObject.prepareTimeUnit.equals("minute")){
                String min = DBController2.getInstance().getTranslation("min");
                hourTextView.setText(min);
            }else
                hourTextView.setText(""+productDetailsObject.prepareTimeUnit);

            // Only the icon is set visible here; the three text views keep their layout
            // visibility.
            sandclickImageView.setVisibility(View.VISIBLE);
        }
        //endregion

        if (productDetailsObject.currentPrice != null) {
            // Price is rounded to two decimals and followed by the currency code from the admin
            // cart setting, for example 12.5 becomes "12.50 " plus the code.
            String price = Utils.roundTwoDecimals(productDetailsObject.currentPrice) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
            priceTextView.setText(price);

        } else {
            priceTextView.setText("-");

        }

        // A null or non-positive list price hides the old-price row.
        if (productDetailsObject.listPrice != null) {
            if (productDetailsObject.listPrice > 0) {
                oldPriceHolderRelative.setVisibility(View.VISIBLE);
                String oldPrice = Utils.roundTwoDecimals(productDetailsObject.listPrice) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
                oldPriceTextView.setText(oldPrice);
            } else {
                oldPriceHolderRelative.setVisibility(View.GONE);
            }
        } else {
            oldPriceHolderRelative.setVisibility(View.GONE);
        }

        if (!Utils.isNullOrEmpty(productDetailsObject.name)) {
            titleTextView.setText(productDetailsObject.name);
        } else {
            titleTextView.setText("-");
        }

        if (!Utils.isNullOrEmpty(productDetailsObject.description)) {
            descriptionTextView.setText(productDetailsObject.description);
        } else {
            descriptionTextView.setText("-");
        }

        // Only options whose typeName is "singleSelect" or "MultiSelect", ignoring case, get a
        // control; other types and empty type names are skipped.
        if (productDetailsObject.options != null) {
            optionsList = productDetailsObject.options;
            for (int i = 0; i < optionsList.size(); i++) {
                if (!Utils.isNullOrEmpty(optionsList.get(i).typeName)) {
                    if (optionsList.get(i).typeName.equalsIgnoreCase("singleSelect")) {
                        addSingleSelectOption(optionsList.get(i));
                    } else if (optionsList.get(i).typeName.equalsIgnoreCase("MultiSelect")) {
                        addMultiSelectOption(optionsList.get(i));
                    }
                }
            }
        }

    }

    /**
     * Builds a spinner for one option and appends it to the details holder. Entry 0 is a
     * placeholder showing the option name, and variant i sits at position i + 1, so position 0
     * means no choice. An option with null variants gets no control.
     */
    private void addSingleSelectOption(final CatalogDetailsObject.Option option) {
        if (option.variants != null) {
            int marginTop = (int) getResources().getDimension(R.dimen._8sdp);
            final int marginRight = (int) getResources().getDimension(R.dimen._12sdp);
            final int marginBottom = (int) getResources().getDimension(R.dimen._30sdp);

            LinearLayout parentHolderLinear = new LinearLayout(this);
            parentHolderLinear.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, marginTop, 0, 0);
            parentHolderLinear.setLayoutParams(layoutParams);

            // Inflated with the holder as parent so its layout params resolve, but not attached
            // until the end of the method.
            View singleSelectorView = LayoutInflater.from(this)
                    .inflate(R.layout.custom_product_single_select, itemDetailsHolderLinear, false);

            LinearLayout.LayoutParams singleSelectorParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            singleSelectorParams.setMargins(0, marginTop, 0, 0);
            singleSelectorView.setLayoutParams(singleSelectorParams);

            final Spinner singleSelectSpinner = singleSelectorView.findViewById(R.id.sp_single_select);
            ImageView openImageView = singleSelectorView.findViewById(R.id.img_open_single_select);
            setTintPrimaryColor(openImageView);
            // Later lookups find this spinner by findViewWithTag with the option id.
            // findViewWithTag returns the first view whose tag equals that id, so the lookups rely
            // on it differing from other tags in the holder.
            singleSelectSpinner.setTag(option.id);

            openImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the arrow opens the spinner's dropdown.
                    singleSelectSpinner.performClick();
                }
            });

            // Both arrays have one slot more than the variant count for the placeholder; titles[0]
            // stays null, so the placeholder has no price label. For example, two variants give
            // choices of the option name, then the two variant names.
            String[] choices = new String[option.variants.size() + 1];
            String[]titles=new String[option.variants.size()+1];

            if (!Utils.isNullOrEmpty(option.optionName)) {
                choices[0] =  option.optionName;
            } else {
                choices[0] = "-";
            }

            for (int i = 0; i < option.variants.size(); i++) {
                if (!Utils.isNullOrEmpty(option.variants.get(i).variantName)) {
                    choices[i + 1] = option.variants.get(i).variantName;
                    // The secondary label shows the raw additionalCharge followed by the currency
                    // code, without rounding.
                    titles[i+1]=option.variants.get(i).additionalCharge+" "+DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
                } else {
                    choices[i + 1] = "-";
                    titles[i+1]="-";
                }
            }
            // The adapter field holds the adapter of the most recently built spinner.
            adapter=new CustomAdapter(this,R.layout.spinner_item2,choices,titles);
            singleSelectSpinner.setAdapter(adapter);

            // A real variant recomputes the price, the limits and the inventory row; the
            // placeholder only refreshes the quantity text and buttons.
            singleSelectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (position > 0) {
                        handleMaxQuantityAndAdditionalCharge();
                    } else {
                        handleQuantityViewsFirst();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            itemDetailsHolderLinear.addView(singleSelectorView);
        }
    }

    /**
     * Builds a titled block of check boxes for one option: a header with the option name and a
     * "max N" label, then one row per variant that has an id, holding the name, the additional
     * price and a check box tagged with the variant id. Gray dividers go between rows.
     */
    private void addMultiSelectOption(final CatalogDetailsObject.Option option) {
        if (option.variants != null) {
            int marginTop = (int) getResources().getDimension(R.dimen._8sdp);
            int marginRight = (int) getResources().getDimension(R.dimen._12sdp);
            int marginBottom = (int) getResources().getDimension(R.dimen._25sdp);

            LinearLayout parentHolderLinear = new LinearLayout(this);
            parentHolderLinear.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, marginTop, 0, 0);
            parentHolderLinear.setLayoutParams(layoutParams);

            final TextView optionNameTextView = new TextView(this);
            optionNameTextView.setText(option.optionName);
            // TextView.setTextSize(float) reads its value as scaled pixels, so the pixel size of
            // _4sdp is applied as an sp value.
            optionNameTextView.setTextSize(getResources().getDimensionPixelSize(R.dimen._4sdp));
            optionNameTextView.setTypeface(optionNameTextView.getTypeface(), Typeface.BOLD);
            final TextView numberOfSelectedItemsTextView = new TextView(this);
            // Label is the translation for "max" followed by the option's maximumSelection.
            numberOfSelectedItemsTextView.setText(getTranslationByKey("max") + " " + option.maximumSelection);
            numberOfSelectedItemsTextView.setTextSize(getResources().getDimensionPixelSize(R.dimen._4sdp));
            numberOfSelectedItemsTextView.setTypeface(optionNameTextView.getTypeface(), Typeface.BOLD);

            setColor(optionNameTextView, THEME_COLOR, false);
            setColor(numberOfSelectedItemsTextView, THEME_COLOR, false);

            RelativeLayout optionTitleRelative = new RelativeLayout(this);
            RelativeLayout.LayoutParams optionTitleRelativeLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            optionTitleRelative.setLayoutParams(optionTitleRelativeLayoutParams);
            optionTitleRelative.addView(numberOfSelectedItemsTextView);
            optionTitleRelative.addView(optionNameTextView);

            // The cast holds because addView on a RelativeLayout gives the child default
            // RelativeLayout.LayoutParams; getLayoutParams is read only after the views were added
            // above.
            RelativeLayout.LayoutParams numberOfSelectedItemsTextViewParams = (RelativeLayout.LayoutParams) numberOfSelectedItemsTextView.getLayoutParams();
            numberOfSelectedItemsTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            numberOfSelectedItemsTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
            numberOfSelectedItemsTextViewParams.setMargins(0, marginTop, 0, marginRight);
            numberOfSelectedItemsTextView.setLayoutParams(numberOfSelectedItemsTextViewParams);

            RelativeLayout.LayoutParams optionNameTextViewParams = (RelativeLayout.LayoutParams) optionNameTextView.getLayoutParams();
            optionNameTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            optionNameTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
            optionNameTextViewParams.setMargins(0, marginTop, 10, marginRight);
            optionNameTextViewParams.addRule(RelativeLayout.START_OF, numberOfSelectedItemsTextView.getId());
            optionNameTextView.setLayoutParams(optionNameTextViewParams);

            parentHolderLinear.addView(optionTitleRelative);
            // Likewise, adding the header to the vertical LinearLayout gave it
            // LinearLayout.LayoutParams, which makes this cast valid.
            LinearLayout.LayoutParams optionTitleRelativeParams = (LinearLayout.LayoutParams) optionTitleRelative.getLayoutParams();
            optionTitleRelativeParams.setMargins(0, marginTop, marginTop, marginRight);
            optionTitleRelative.setLayoutParams(optionTitleRelativeParams);

            // no maximum: allow any number of selections and hide the "max" label
            if (option.maximumSelection == 0) {
                // The model's own maximumSelection is overwritten, so later limit checks compare
                // against this large value and never disable any box.
                option.maximumSelection = 999999999;
                numberOfSelectedItemsTextView.setVisibility(View.GONE);
            }

            // One slot per variant; slots for variants with a null id stay null, and no row is
            // built for them.
            final CheckBox[] tempCheckBoxes = new CheckBox[option.variants.size()];
            for (int i = 0; i < tempCheckBoxes.length; i++) {
                if (option.variants.get(i).id != null) {
                    tempCheckBoxes[i] = new CheckBox(this);
                    tempCheckBoxes[i].setTag(option.variants.get(i).id);
                    // Every check or uncheck recomputes the total price, the selection counts, the
                    // enabled states and the inventory match.
                    tempCheckBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            handleMaxQuantityAndAdditionalCharge();
                        }
                    });

                    final TextView choiceNameTextView = new TextView(this);
                    TextView choiceAdditionalPriceTextView = new TextView(this);
                    if (!Utils.isNullOrEmpty(option.variants.get(i).variantName)) {
                        choiceNameTextView.setText(option.variants.get(i).variantName);
                        choiceAdditionalPriceTextView.setText(option.variants.get(i).additionalCharge+" "+
                                DBController2.getInstance().getAdminCartSetting().getCurrencyCode());
                    } else {
                        choiceNameTextView.setText("-");
                        choiceAdditionalPriceTextView.setText("-");
                    }
                    choiceNameTextView.setTextSize(getResources().getDimensionPixelSize(R.dimen._4sdp));
                    choiceAdditionalPriceTextView.setTextSize(getResources().getDimensionPixelSize(R.dimen._4sdp));

                    RelativeLayout choiceItemRelative = new RelativeLayout(this);
                    RelativeLayout.LayoutParams choiceItemRelativeParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    choiceItemRelative.setLayoutParams(choiceItemRelativeParams);
                    choiceItemRelative.addView(choiceNameTextView);
                    choiceItemRelative.addView(choiceAdditionalPriceTextView);
                    choiceItemRelative.addView(tempCheckBoxes[i]);
                    parentHolderLinear.addView(choiceItemRelative);

                    // Divider after every variant index except the last.
                    if (i < (option.variants.size() - 1)) {
                        View divider = new View(this);
                        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, 2);
                        dividerParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen._10sdp),
                                0, getResources().getDimensionPixelSize(R.dimen._10sdp));
                        divider.setLayoutParams(dividerParams);
                        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                        parentHolderLinear.addView(divider);
                    }

                    // The cast holds because the check box was just added to choiceItemRelative.
                    RelativeLayout.LayoutParams checkboxParams = (RelativeLayout.LayoutParams) tempCheckBoxes[i].getLayoutParams();
                    checkboxParams = (RelativeLayout.LayoutParams) tempCheckBoxes[i].getLayoutParams();
                    checkboxParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    checkboxParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    RelativeLayout.LayoutParams choiceNameTextViewParams = (RelativeLayout.LayoutParams) choiceNameTextView.getLayoutParams();
                    choiceNameTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    choiceNameTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    // The 300 px end margin keeps the variant name clear of the price and check
                    // box on the same row.
                    choiceNameTextViewParams.setMargins(0, 0, 300, 0);
                    choiceNameTextView.setLayoutParams(choiceNameTextViewParams);
                    RelativeLayout.LayoutParams choiceAdditionalPriceTextViewParams = (RelativeLayout.LayoutParams) choiceAdditionalPriceTextView.getLayoutParams();
                    choiceAdditionalPriceTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    choiceAdditionalPriceTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    // The price is aligned to the end with a 100 px end margin, which leaves room
                    // for the check box also aligned there.
                    choiceAdditionalPriceTextViewParams.setMargins(50, 0, 100, 0);
                    choiceAdditionalPriceTextView.setLayoutParams(choiceAdditionalPriceTextViewParams);

                    tempCheckBoxes[i].setLayoutParams(checkboxParams);
                    setCheckBoxColor(tempCheckBoxes[i], THEME_COLOR);
                }
            }

            // The whole option block is appended after any controls already in the holder.
            itemDetailsHolderLinear.addView(parentHolderLinear);
        }
    }

    /**
     * Recomputes everything that depends on the current selections. It resets the limit and
     * charge, sums the charges of the selected spinner variants and checked boxes, and collects
     * the selected variant ids of single-select options marked isInventory, in option order. It
     * then shows currentPrice plus the charges and looks for the inventory row whose variantIds
     * equal that id string. For example, a base price of 10 with charges of 2.5 and 1 shows
     * "13.50", and inventory selections 12 then 7 build "12,7".
     */
    public void handleMaxQuantityAndAdditionalCharge() {
        maxQuantity = infinityQuantity;
        additionalCharge = 0;
        // Ids are joined with commas and no leading comma, so the string matches the inventory's
        // variantIds format only when the option order agrees with it.
        String filteredVariantsIds = "";

        for (int i = 0; i < optionsList.size(); i++) {
            if (!Utils.isNullOrEmpty(optionsList.get(i).typeName)) {
                if (optionsList.get(i).typeName.equalsIgnoreCase("singleSelect")) {
                    if (optionsList.get(i).variants != null) {
                        // Finds the spinner built for this option through its option-id tag.
                        Spinner spinner = itemDetailsHolderLinear.findViewWithTag(optionsList.get(i).id);
                        if (spinner.getSelectedItemPosition() > 0) {
                            // Subtracting 1 maps the spinner position back to the variant index,
                            // since position 0 is the placeholder.
                            int tempSelectedIndex = spinner.getSelectedItemPosition() - 1;
                            if (optionsList.get(i).variants.get(tempSelectedIndex).id != null) {
                                if (optionsList.get(i).isInventory) {
                                    if (Utils.isNullOrEmpty(filteredVariantsIds)) {
                                        filteredVariantsIds += optionsList.get(i).variants.get(tempSelectedIndex).id;
                                    } else {
                                        filteredVariantsIds += "," + optionsList.get(i).variants.get(tempSelectedIndex).id;
                                    }
                                }
                                // The charge counts for every selected variant, whether or not the
                                // option is marked isInventory.
                                additionalCharge += optionsList.get(i).variants.get(tempSelectedIndex).additionalCharge;
                            }
                        }
                    }
                } else if (optionsList.get(i).typeName.equalsIgnoreCase("MultiSelect")) {
                    if (optionsList.get(i).variants != null) {
                        int numberOfSelectedChecks = 0;
                        for (int j = 0; j < optionsList.get(i).variants.size(); j++) {
                            if (optionsList.get(i).variants.get(j).id != null) {
                                CheckBox checkBox = itemDetailsHolderLinear.findViewWithTag(optionsList.get(i).variants.get(j).id);
                                if (checkBox.isChecked()) {
                                    additionalCharge += optionsList.get(i).variants.get(j).additionalCharge;
                                    numberOfSelectedChecks++;
                                }
                            }
                        }
                        // The count is stored on the option model and then used to enable or
                        // disable the remaining boxes.
                        optionsList.get(i).numberOfSelected = numberOfSelectedChecks;
                        disableOrEnableAllOtherOptionsForThisList(optionsList.get(i).variants, optionsList.get(i).numberOfSelected, optionsList.get(i).maximumSelection);
                    }
                }

            }
        }

        if (productDetailsObject.currentPrice != null) {
            String totalPrice = Utils.roundTwoDecimals(productDetailsObject.currentPrice + additionalCharge) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
            priceTextView.setText(totalPrice);
        } else {
            priceTextView.setText("-");
        }

        //region Single Select
        if (productDetailsObject.inventory != null) {
            // The first row whose variantIds equal the filter string, ignoring case, and that has
            // a non-null id wins. If no row matches, maxQuantity stays at the marker value and
            // inventoryId keeps its earlier value.
            for (int i = 0; i < productDetailsObject.inventory.size(); i++) {
                if (productDetailsObject.inventory.get(i).variantIds != null) {
                    if (filteredVariantsIds.equalsIgnoreCase(productDetailsObject.inventory.get(i).variantIds)) {
                        if (productDetailsObject.inventory.get(i).id != null) {
                            inventoryId = productDetailsObject.inventory.get(i).id;
                            // A null row quantity means untracked stock and becomes the marker
                            // value.
                            maxQuantity = productDetailsObject.inventory.get(i).quantity != null ? productDetailsObject.inventory.get(i).quantity : infinityQuantity;
                            // Clamps the selection to the row's stock: a selection of 5 against a
                            // quantity of 3 becomes 3, and a row quantity of 0 forces 0.
                            if (maxQuantity == 0) {
                                selectedQuantity = 0;
                            } else if (selectedQuantity > maxQuantity) {
                                selectedQuantity = maxQuantity;
                            }
                            // Raises a 0 selection to 1 when the matched row has stock, then
                            // refreshes the quantity and buttons.
                            handleQuantityViews();
                            break;
                        }
                    }
                }
            }
        }
        //endregion
    }

    private void disableOrEnableAllOtherOptionsForThisList(List<CatalogDetailsObject.Variant> variants, int numberOfSelected, int maximumSelection) {
        // Only unchecked boxes change state, so chosen variants stay enabled and can be unchecked
        // to drop below the limit. Variants without an id have no CheckBox in the holder and are
        // skipped.
        boolean checkBoxLimitReached = numberOfSelected == maximumSelection;
        for (int j = 0; j < variants.size(); j++) {
            // Example: with a maximum of 2 and two boxes checked, every unchecked box is disabled;
            // unchecking one drops the count to 1 and re-enables them.
            if (variants.get(j).id != null && !itemDetailsHolderLinear.<CheckBox>findViewWithTag(variants.get(j).id).isChecked()) {
                if (checkBoxLimitReached) {
                    itemDetailsHolderLinear.<CheckBox>findViewWithTag(variants.get(j).id).setEnabled(false);
                } else {
                    itemDetailsHolderLinear.<CheckBox>findViewWithTag(variants.get(j).id).setEnabled(true);
                }
            }
        }
    }

    /**
     * Used once a concrete limit is known. It raises the selection from 0 to 1 when stock is
     * positive, so a matched row in stock starts at one unit.
     */
    private void handleQuantityViews() {
        if (maxQuantity > 0) {
            if (selectedQuantity == 0) {
                selectedQuantity = 1;
            }
        }
        // Flip animation, new text, then the button states for the new value.
        AnimationsUtils.flipViewAnimation(quantityTextView);
        quantityTextView.setText(String.valueOf(selectedQuantity));
        enableDisableViews();
    }

    /**
     * Refreshes without the 0-to-1 raise, so a 0 quantity from an empty inventory stays visible as
     * 0.
     */
    private void handleQuantityViewsFirst() {
        AnimationsUtils.flipViewAnimation(quantityTextView);
        quantityTextView.setText(String.valueOf(selectedQuantity));
        enableDisableViewsFirst();
    }

    /**
     * Decrease is active only above 1 and increase only below maxQuantity; inactive buttons are
     * dimmed to half alpha. For example, a selection of 1 with a maxQuantity of 1 disables both.
     */
    public void enableDisableViews() {
        decreaseImageView.setAlpha(selectedQuantity > 1 ? 1.0f : 0.5f);
        decreaseImageView.setEnabled(selectedQuantity > 1 ? true : false);
        increaseImageView.setAlpha(selectedQuantity < maxQuantity ? 1.0f : 0.5f);
        increaseImageView.setEnabled(selectedQuantity < maxQuantity ? true : false);
    }
    /**
     * Same rules as enableDisableViews; it is called from the refresh path that skips the 0-to-1
     * raise.
     */
    public void enableDisableViewsFirst() {
        decreaseImageView.setAlpha(selectedQuantity > 1 ? 1.0f : 0.5f);
        decreaseImageView.setEnabled(selectedQuantity > 1 ? true : false);
        increaseImageView.setAlpha(selectedQuantity < maxQuantity ? 1.0f : 0.5f);
        increaseImageView.setEnabled(selectedQuantity < maxQuantity ? true : false);
    }

    /**
     * Applies THEME_COLOR, which this class does not declare, to the background and the wishlist
     * tint, and the primary color to the price, quantity and add-to-basket views.
     */
    private void setDynamicColors() {
        parentViewLinear.setBackgroundColor(THEME_COLOR);
        setPrimaryColor(priceTextView);
        setPrimaryColor(quantityTextView);
        setTintPrimaryColor(addToBasketCardView);
        setTintPrimaryColor(wishlistImageView);
    }

    /**
     * Sets the text of the total-price title from the "basketTotal" key through the inherited
     * helper.
     */
    private void setDynamicSentences() {
        setDynamicSentencesGlobal(findViewById(R.id.tv_total_price_title), "basketTotal");
    }

    /**
     * Keeps the image counter and auto-advance in step with user interaction on the carousel.
     */
    private void setGalleryViewPagerListener() {
        discreteScrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int currentPosition) {
                // Keeps the runnable's step position in step with manual swipes.
                lastSelectGalleryImagePosition = currentPosition;
                // The counter is 1-based, so position 0 shows "1".
                currentImageNumberTextView.setText(String.valueOf(currentPosition + 1));
                AnimationsUtils.flipViewAnimation(currentImageNumberTextView);
                // Landing on a video pauses auto-advance. Moving from a video to an image re-posts
                // the runnable with a non-immediate first run, so the image gets a full interval.
                if (productGalleryList.get(currentPosition).isVideo) {
                    stopChangingGalleryUntilVideoFinish = true;
                } else {
                    if (stopChangingGalleryUntilVideoFinish) {
                        changeGalleryImageImmediate = false;
                        galleryChangeHandler.post(galleryRunnable);
                    }
                    stopChangingGalleryUntilVideoFinish = false;
                }
                // Lets the adapter refresh its video items after each item change; any
                // IllegalStateException it throws is caught and ignored.
                try {
                    storeGalleryAdapter.notifyVideosSections();
                } catch (IllegalStateException illegalStateException) {

                }
            }
        });

        discreteScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch cancels the pending auto-advance and any earlier restart, then
                // schedules a restart 2000 ms later. Continuous touching keeps pushing the restart
                // back.
                galleryChangeHandler.removeCallbacksAndMessages(null);
                waitingHandler.removeCallbacksAndMessages(null);
                waitingHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeGalleryImageImmediate = false;
                        galleryChangeHandler.post(galleryRunnable);
                    }
                }, 2000);
                // Returning false leaves the touch to the scroll view, so swiping still works.
                return false;
            }
        });
    }

    /**
     * Set while a video item is current and cleared when an image becomes current or a video
     * finishes. While it is set, galleryRunnable stops rescheduling itself.
     */
    private boolean stopChangingGalleryUntilVideoFinish;
    // advances the gallery periodically unless a video is playing
    private Runnable galleryRunnable = new Runnable() {
        @Override
        public void run() {
            // When stopped, the loop ends without rescheduling and must be re-posted by the item
            // listener, the touch restart or onVideoFinished.
            if (!stopChangingGalleryUntilVideoFinish) {
                if (changeGalleryImageImmediate) {
                    lastSelectGalleryImagePosition++;
                    // Wraps to the first item: with 3 images at position 2, the step gives 3,
                    // which reaches the size and resets to 0.
                    if (lastSelectGalleryImagePosition >= productGalleryList.size()) {
                        lastSelectGalleryImagePosition = 0;
                    }
                    discreteScrollView.smoothScrollToPosition(lastSelectGalleryImagePosition);
                }
                // After the first run every later run scrolls, one step per GALLERY_CHANGE_TIME
                // (3000 ms).
                changeGalleryImageImmediate = true;
                galleryChangeHandler.postDelayed(this, GALLERY_CHANGE_TIME);
            }
        }
    };
     /**
      * Holds the adapter of the single-select spinner built most recently.
      */
     CustomAdapter adapter;

    /**
     * A video item opens the full-screen video screen with the item's imageUrl under "VIDEOURL";
     * any other item opens the zoomable image viewer at the tapped position.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (productGalleryList.get(position).isVideo) {
            Intent i = new Intent(this, VideoFullViewActivity.class);
           i.putExtra("VIDEOURL",productGalleryList.get(position).imageUrl);
            startActivity(i);
        } else {
            showImagesInFullView(view.getContext(), position);
        }
    }

    /**
     * Opens a zoomable, swipe-to-dismiss viewer over the shared gallery list, using each item's
     * imageUrl as its source. On each page change the overlay shows that item's URL as share text
     * and its description; the item is taken from the gallery adapter by position, so the adapter
     * must hold the same list in the same order.
     */
    public void showImagesInFullView(Context context, int startPosition) {
        final ImageOverlayView overlayView = new ImageOverlayView(this);
        new ImageViewer.Builder<>(context, productGalleryList)
                .setFormatter(new ImageViewer.Formatter<CatalogDetailsObject.Gallery>() {
                    @Override
                    public String format(CatalogDetailsObject.Gallery gallery) {
                        return gallery.imageUrl;
                    }
                })
                .allowZooming(true)
                .allowSwipeToDismiss(true)
                .setOverlayView(overlayView)
                .setImageChangeListener(new ImageViewer.OnImageChangeListener() {
                    @Override
                    public void onImageChange(int position) {
                        CatalogDetailsObject.Gallery itemAtPosition = storeGalleryAdapter.getItemAtPosition(position);
                        String url = itemAtPosition.imageUrl;
                        overlayView.setShareText(url);
                        overlayView.setDescription(itemAtPosition.imageDescription);
                    }
                })
                .setStartPosition(startPosition)
                .show();
    }

    /**
     * Removes every pending auto-advance and delayed restart so neither runs after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (galleryChangeHandler != null) {
            galleryChangeHandler.removeCallbacksAndMessages(null);
        }
        if (waitingHandler != null) {
            waitingHandler.removeCallbacksAndMessages(null);
        }
        flag =false;
        super.onDestroy();

    }

    /**
     * Always returns RESULT_CANCELED and finishes. The null-product path also calls this method to
     * leave the screen.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Re-runs the whole product request when a connection is present; otherwise the no-internet
     * state is shown again without retry.
     */
    @Override
    protected void onRetryClicked() {
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();
            requestProductDetails();
        } else {
            showNoInternetConnectionWithoutRetry();
        }
    }

    private void getListFavourit() {
    }
    //endregion

    //region Click Listeners
    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; the add, like and wishlist actions run only
        // when checkLogin returns true.
        switch (view.getId()) {
            case R.id.cv_add_to_basket:
                if (SystemController.getInstance(this).checkLogin()) {
                    // With a positive quantity, the required single-select options are checked
                    // before the cart request is sent.
                    if (selectedQuantity > 0) {
                        if (isRequiredOptionSelected()) {
                            requestAddToCart();
                        }
                    } else {
                        // In this branch selectedQuantity is at most 0, so the inner positive test
                        // fails and the outOfStock message is shown in both branches.
                        if (selectedQuantity < maxQuantity) {
                            if (selectedQuantity > 0) {
                                showToast(getTranslationByKey("pleaseAddQuantity"), false);
                            } else {
                                showToast(getTranslationByKey("outOfStock"), false);
                            }
                        } else {
                            showToast(getTranslationByKey("outOfStock"), false);
                        }
                    }
                }
                break;
            case R.id.img_decrease:
                // enableDisableViews disables the button at 1 or below, so taps stop at 1 even
                // though this guard alone would allow 0.
                if (selectedQuantity > 0) {
                    selectedQuantity--;
                    quantityTextView.setText(String.valueOf(selectedQuantity));
                    AnimationsUtils.flipViewAnimation(quantityTextView);
                }
                enableDisableViews();
                break;
            case R.id.img_increase:
                // With untracked stock the quantity grows without a limit; otherwise it stops at
                // maxQuantity.
                if (maxQuantity == infinityQuantity) {
                    selectedQuantity++;
                    quantityTextView.setText(String.valueOf(selectedQuantity));
                    AnimationsUtils.flipViewAnimation(quantityTextView);
                } else {
                    if (selectedQuantity < maxQuantity) {
                        selectedQuantity++;
                        quantityTextView.setText(String.valueOf(selectedQuantity));
                        AnimationsUtils.flipViewAnimation(quantityTextView);
                    }
                }
                enableDisableViews();
                break;
            // Only toggles the local isLiked state and its icon with a pulse animation; no request
            // is made.
            case R.id.img_like:
                if (SystemController.getInstance(this).checkLogin()) {
                    if (isLiked) {
                        isLiked = false;
                        likeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_large_new));
                        AnimationsUtils.pulceAnimation(likeImageView, AnimationsUtils.durationMiddle, false);
                    } else {
                        isLiked = true;
                        likeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_large_new));
                        AnimationsUtils.pulceAnimation(likeImageView, AnimationsUtils.durationMiddle, false);
                    }
                }
                break;
            // Removes the favourite when the loaded product is already a favourite and adds it
            // otherwise; success callbacks update isFavourite and the icon.
            case R.id.iv_wishlist:
                if (SystemController.getInstance(this).checkLogin()) {
                    if (productDetailsObject.isFavourite) {
                        deletefavorite();
                    } else {
                        addtofavorite();
                    }
                }
                break;
        }
    }


    /**
     * Sends the selected inventory row, the quantity and the selected variant ids to the cart. On
     * success it finishes with RESULT_OK; on failure it shows the server message. Without a
     * connection it calls showNoInternetConnection and sends nothing.
     */
    public void requestAddToCart() {
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();
            showStateDialog(State_Loading);
            RequestObject requestObject = new RequestObject();
            // inventoryId is sent as its string form.
            requestObject.inventoryId = String.valueOf(inventoryId);
            requestObject.quantity = selectedQuantity;
            if (!Utils.isNullOrEmpty(getVariantIds())) {
                // getVariantIds rebuilds the string from the current controls on each call;
                // variantIds is left unset when nothing is selected.
                requestObject.variantIds = getVariantIds();
            }
            webServiceApis.addItemToCartItem(requestObject, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    stateDialog.dismiss();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    showStateDialog(State_Failure, msg);
                }
            });
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * Collects the ids of every selected spinner variant and every checked variant box, in option
     * order, regardless of isInventory. Each id is added with a leading comma, and the first comma
     * is then removed. For example, spinner variant 12 with boxes 7 and 9 checked builds ",12,7,9"
     * and returns "12,7,9"; no selection returns an empty string.
     */
    public String getVariantIds() {
        String variantIds = "";
        if (optionsList != null) {
            for (int i = 0; i < optionsList.size(); i++) {
                if (optionsList.get(i).variants != null && optionsList.get(i).variants.size() > 0) {
                    if ("singleSelect".equalsIgnoreCase(optionsList.get(i).typeName)) {
                        if (!Utils.isNullOrEmpty(optionsList.get(i).typeName)) {
                            int selectedPosition = ((Spinner) itemDetailsHolderLinear
                                    .findViewWithTag(optionsList.get(i).id)).getSelectedItemPosition() - 1;
                            // A spinner left on the placeholder gives -1 and adds nothing.
                            if (selectedPosition != -1) {
                                variantIds += "," + optionsList.get(i).variants.get(selectedPosition).id;
                            }
                        }
                    } else if ("MultiSelect".equalsIgnoreCase(optionsList.get(i).typeName)) {
                        for (int j = 0; j < optionsList.get(i).variants.size(); j++) {
                            if (!Utils.isNullOrEmpty(optionsList.get(i).typeName)) {
                                if (optionsList.get(i).variants.get(j).id != null) {
                                    if (((CheckBox) itemDetailsHolderLinear.findViewWithTag(optionsList.get(i).variants.get(j).id)).isChecked()) {
                                        variantIds += "," + optionsList.get(i).variants.get(j).id;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // replaceFirst takes a regular expression, but a comma has no special meaning there, so
        // only the leading comma is dropped.
        return variantIds.replaceFirst(",", "");
    }

    /**
     * Only single-select options marked isInventory or isRequired are checked. Each must have a
     * real variant chosen and a positive quantity. The first failing option shows its toast and
     * returns false; multi-select options are not checked here.
     */
    private boolean isRequiredOptionSelected() {
        for (int i = 0; i < optionsList.size(); i++) {
            if (!Utils.isNullOrEmpty(optionsList.get(i).typeName)) {
                if (optionsList.get(i).typeName.equalsIgnoreCase("singleSelect")) {
                    if (optionsList.get(i).isInventory || optionsList.get(i).isRequired) {
                        if (optionsList.get(i).variants != null) {
                            Spinner spinner = itemDetailsHolderLinear.findViewWithTag(optionsList.get(i).id);
                            boolean canContinue = false;
                            if (spinner.getSelectedItemPosition() > 0) {
                                if (selectedQuantity > 0) {
                                    canContinue = true;
                                } else {
                                    canContinue = false;
                                    if (selectedQuantity < maxQuantity) {
                                        Toast.makeText(getApplicationContext(), getTranslationByKey("pleaseAddQuantity"), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), getTranslationByKey("outOfStock"), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                canContinue = false;
                                // The spinner still shows its placeholder, so the shopper is asked
                                // to choose a preference.
                                Toast.makeText(getApplicationContext(), getTranslationByKey("pleaseSelectPreferences"), Toast.LENGTH_LONG).show();
                            }
                            if (!canContinue) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
    /**
     * Removes the favourite using the same id that flag chose for loading the product.
     */
    private  void  deletefavorite(){
        if (flag){
                deleteItemCArtCatalogID();
        }else {
            deleteItemproductId();
        }

    }
    /**
     * Removes the favourite by productId. On success it marks the loaded product as not a
     * favourite and swaps in the outline icon with a pulse animation.
     */
    private void deleteItemproductId(){
        if (Utils.isInternetConnected(this)) {
            showStateDialog(State_Loading);
            Log.d("jdoeproductId", String.valueOf(productId));
            webServiceApis.deleteFavorite(productId, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    stateDialog.dismiss();
                    productDetailsObject.setFavourite(false);
                    AnimationsUtils.pulceAnimation(wishlistImageView, AnimationsUtils.durationMiddle, false);
                    wishlistImageView.setImageResource(R.drawable.ic_love);
                    wishlistImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
                }

                @Override
                public void onFailure(String msg) {
                    showStateDialog(State_Failure, msg);
                }
            });
        } else {
            showNoInternetConnectionWithoutRetry();
        }
    }
    /**
     * Same as deleteItemproductId, but keyed by productIdcartCatalogId.
     */
    private void deleteItemCArtCatalogID(){
        if (Utils.isInternetConnected(this)) {
            showStateDialog(State_Loading);
            Log.d("jdoeproductId", String.valueOf(productIdcartCatalogId));
            webServiceApis.deleteFavorite(productIdcartCatalogId, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    stateDialog.dismiss();
                    productDetailsObject.setFavourite(false);
                    AnimationsUtils.pulceAnimation(wishlistImageView, AnimationsUtils.durationMiddle, false);
                    wishlistImageView.setImageResource(R.drawable.ic_love);
                    wishlistImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
                }

                @Override
                public void onFailure(String msg) {
                    showStateDialog(State_Failure, msg);
                }
            });
        } else {
            showNoInternetConnectionWithoutRetry();
        }
    }
    /**
     * Adds the favourite by sending the id chosen by flag in the cartCatalogId field. On success
     * the loaded product is marked as a favourite and the filled icon is shown before the dialog
     * is dismissed.
     */
    void  addtofavorite() {
        if (this.flag){
            if (Utils.isInternetConnected(this)) {
                hideNoInternetConnection();
                showStateDialog(State_Loading);
                RequestObject requestObject = new RequestObject();
                // The cart catalog id from the extras is used when flag is set.
                requestObject.cartCatalogId = productIdcartCatalogId;
                webServiceApis.addItemToFavourite(requestObject, new RetrofitResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        productDetailsObject.setFavourite(true);
                        AnimationsUtils.pulceAnimation(wishlistImageView, AnimationsUtils.durationMiddle, false);
                        wishlistImageView.setImageResource(R.drawable.ic_like_large_new);
                        wishlistImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
                        stateDialog.dismiss();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showStateDialog(State_Failure, msg);
                    }
                });
            } else {
                showNoInternetConnection();
            }}
    else {
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();
            showStateDialog(State_Loading);
            RequestObject requestObject = new RequestObject();
            // Without flag, productId itself is sent in the cartCatalogId field.
            requestObject.cartCatalogId = productId;
            webServiceApis.addItemToFavourite(requestObject, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    productDetailsObject.setFavourite(true);
                    AnimationsUtils.pulceAnimation(wishlistImageView, AnimationsUtils.durationMiddle, false);
                    wishlistImageView.setImageResource(R.drawable.ic_like_large_new);
                    wishlistImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));

            stateDialog.dismiss();
        }

        @Override
        public void onFailure(String msg) {
            showStateDialog(State_Failure, msg);
        }
    });
} else {
        showNoInternetConnection();
        }
        }
    }

    //endregion


    @Override
    public void onVideoFinished(int lastVisibleImage) {
        // Setting the immediate flag makes the first run scroll straight to the next item, and
        // clearing the stop flag lets the loop reschedule itself. A new Handler then starts the
        // loop.
        changeGalleryImageImmediate = true;
        stopChangingGalleryUntilVideoFinish = false;
        galleryChangeHandler = new Handler();
        galleryChangeHandler.post(galleryRunnable);
    }

    @Override
    protected void onResume() {
        // Refreshes the adapter's video items when the activity returns to the foreground; the
        // null check covers any call before the adapter exists.
        super.onResume();
        if (storeGalleryAdapter != null) {
            storeGalleryAdapter.notifyVideosSections();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
