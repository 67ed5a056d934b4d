/*
 * Runs the shopping cart screen. It loads the cart from the server, optionally passing the chosen
 * delivery location, and shows one row per store through CartAdapter. It recomputes basket,
 * delivery and grand totals after every reload, payment choice or edit, and lets the user delete
 * items, fix out-of-stock quantities, pick an address on the map and then place an order. A few
 * shared fields decide which location views show and whether the place-order button is enabled:
 * locationObject, mustHideAddress, isAllPickUp and isThereIssueInDelivery. Leaving reports
 * RESULT_OK to the caller only after the server cart was changed, and returning from the order
 * screen with RESULT_OK closes this screen too.
 */
package com.torroro.ishop.m_commerce.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import pelveto.db.DBController2;
import pelveto.interfaces.OnCartProductDeleteClicked;
import pelveto.interfaces.OnCartStoreDeleteCallBackListener;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.OnPaymentMethodSelectListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.ddlDialog.classes.ClassDDL;
import pelveto.system.ddlDialog.dialog.DialogDDL;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.CartAdapter;
import com.torroro.ishop.m_commerce.adapters.OutOfStockAdapter;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AppDatabase;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.ItemDAO;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.models.cashe.realm.CountryCode;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * The activity is itself the listener for its adapters' item clicks, product and store deletions,
 * payment choices and its own view clicks, so every interaction comes back to a method of this
 * class.
 */
public class CartActivity extends BaseActivity implements OnLoadMoreListener,
        OnItemClickListener,
        View.OnClickListener,
        OnCartProductDeleteClicked,
        OnCartStoreDeleteCallBackListener,
        OnPaymentMethodSelectListener {

    /*init*/
    private Toolbar toolbar;

    /*View*/
    private ImageView backImageView;

    /*TextView*/
    private TextView titleTextView, clearAllCartTextView, locationTitleTextView,
            locationTextView, basketTotalTextView, deliveryTextView, totalTextView,
            shipToTitleTextView, countryCodeTextView;

    /*linear*/
    private LinearLayout goToPlaceOrderLinear, changeLocationLinear,
            doneHolderLinear, openCountryCodeLinear, openPhoneNumberLinear;

    /*list*/
    private AnimatedRecyclerView cartRecycleView, outOfStockRecyclerView;

    /*Adapter*/
    private CartAdapter cartAdapter;
    /**
     * Created anew each time the out-of-stock sheet opens, so the quantity and out-of-stock delete
     * handlers only work once that sheet has been shown.
     */
    private OutOfStockAdapter outOfStockAdapter;

    /*Relative*/
    private RelativeLayout locationHolderRelative, addNewLocationRelative;

    /*NestedScrollView*/
    private NestedScrollView nestedScrollView;

    private AppDatabase database;
    private ItemDAO itemDAO;

    /**
     * Stored as "code-number", built on the save-phone tap. openAddPhoneNumberDialog splits it on
     * the first dash to prefill the fields when the sheet is reopened.
     */
    private String phoneNumber;

    /*Integer*/
    private Integer addressId;

    /*number*/
    private double totalPrice;

    /*object*/
    private RequestObject locationObject;

    /*ints*/
    private int PLACE_ORDER_RESULTS = 1,
            ADDRESS_ON_MAP_RESULTS = 2,
            CHECK_STORE_PAGE = 3;

    /*Bottom Sheet Dialog*/
    private BottomSheetDialog outOfStockDialog, addPhoneNumberDialog;

    /**
     * Set after any successful edit, delete or clear on the server. onBackPressed reads it to
     * return RESULT_OK, so the caller knows the cart changed.
     */
    private boolean needToChangeTotalPrice = false;

    /**
     * Bound from the out-of-stock sheet each time it opens, not from the activity layout.
     */
    private TextView doneTextView, outOfStockTitleTextView;

    /*EditText*/
    private EditText phoneNumberEditText;

    /*@Cardviews*/
    private CardView savePhoneNumberCardView;

    /**
     * The list the country code picker shows. handleCountryCodesList refills this same instance
     * rather than replacing it.
     */
    private ArrayList<ClassDDL> arrCountries = new ArrayList<>();

    /**
     * The order matters: views must be bound in init before listeners, adapter, colours and texts
     * touch them. The location views are hidden at the end so they stay hidden until a cart
     * response or payment choice decides what to show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        init();
        setUpToolbar();
        setListeners();
        setUpRecyclerView();
        setDynamicColors();
        handleCallApis();
        setDynamicSentences();
        handleLocationViews();
    }

    /**
     * A full reload, with the loading dialog and list animation, as opposed to
     * requestCartList(true), which only refreshes data after an edit or delete.
     */
    private void handleCallApis() {
        requestCartList(false);
    }


    /**
     * Binds the views of the main layout only. The views inside the two bottom sheets are bound
     * when those sheets are opened.
     */
    private void init() {
        toolbar = findViewById(R.id.toolbar_cart);
        backImageView = findViewById(R.id.img_back);
        titleTextView = findViewById(R.id.tv_title);
        clearAllCartTextView = findViewById(R.id.tv_clear_all);
        clearAllCartTextView.setVisibility(View.VISIBLE);
        nestedScrollView = findViewById(R.id.nsv_holder);
        cartRecycleView = findViewById(R.id.rv_cart);
        locationTitleTextView = findViewById(R.id.tv_location_title);
        locationTextView = findViewById(R.id.tv_location);
        basketTotalTextView = findViewById(R.id.tv_basket_total);
        deliveryTextView = findViewById(R.id.tv_delivery);
        totalTextView = findViewById(R.id.tv_total_price);
        shipToTitleTextView = findViewById(R.id.tv_shipped_to_title);
        goToPlaceOrderLinear = findViewById(R.id.ll_go_to_place_order);
        changeLocationLinear = findViewById(R.id.ll_change_location);
        locationHolderRelative = findViewById(R.id.rl_location_views);
        addNewLocationRelative = findViewById(R.id.rl_add_new_location_views);
    }

    private void setUpToolbar() {
        titleTextView.setText(getTranslationByKey("basket"));
    }

    private void setListeners() {
        goToPlaceOrderLinear.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        clearAllCartTextView.setOnClickListener(this);
        changeLocationLinear.setOnClickListener(this);
        addNewLocationRelative.setOnClickListener(this);
    }

    private void setUpRecyclerView() {
        cartAdapter = new CartAdapter(this, this,
                this, this,
                this, THEME_COLOR);
        cartRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are turned off after the adapter is attached, so updateList redraws
        // rows in place instead of cross-fading them.
        cartRecycleView.setAdapter(cartAdapter);
        ((SimpleItemAnimator) cartRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * The place-order button is greyed and disabled for the whole request, so an order cannot
     * start from stale totals. Only the response handlers enable it again.
     */
    private void requestCartList(boolean isJustUpdateTotalPriceAndDelivery) {
        ViewCompat.setBackgroundTintList(goToPlaceOrderLinear,
                ColorStateList.valueOf(ContextCompat.getColor(CartActivity.this, R.color.gray_new)));
        goToPlaceOrderLinear.setEnabled(false);

        // With no connection, nothing is requested and the button stays disabled until a later
        // reload succeeds.
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();

            // A quiet refresh after an edit or delete skips the loading dialog, because those
            // flows already showed and dismissed their own.
            if (!isJustUpdateTotalPriceAndDelivery) {
                showStateDialog(State_Loading);
            }

            Boolean isNeedToAddLocation = false;
            Integer locationKey = null;

            // The location id is sent only when an address picked on the map has an id. A
            // locationObject built from a pickup phone number has no id, so the cart is then
            // requested without a location.
            if (locationObject != null && locationObject.id != null) {
                isNeedToAddLocation = true;
                locationKey = locationObject.id;
            }

            webServiceApis.getCartItems(SystemController.getInstance(this).getLanguageID(),
                    isNeedToAddLocation, locationKey,
                    new RetrofitResponseListener() {
                        @Override
                        public void onSuccess(Object object) {
                            stateDialog.dismiss();
                            setTintPrimaryColor(goToPlaceOrderLinear);
                            goToPlaceOrderLinear.setEnabled(true);
                            // The response is treated as the raw list of store rows. Both branches
                            // replace the adapter list, and only the full reload replays the
                            // layout animation.
                            List cartObjectList = (List) object;
                            if (!isJustUpdateTotalPriceAndDelivery) {
                                cartAdapter.updateList(cartObjectList, false);
                                cartRecycleView.scheduleLayoutAnimation();
                                nestedScrollView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, 50);
                            } else {
                                cartAdapter.updateList(cartObjectList, false);
                            }

                            // Totals are rebuilt from the adapter list that was just replaced, and
                            // may close the screen if it came back empty. The delivery error flag
                            // is cleared afterwards, so handlePickupViews stops greying the
                            // button.
                            handleTotalPriceAndDeliveryAndCheckIfNeedLocation();
                            isThereIssueInDelivery = false;
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            // The flag is set first so that later payment changes in
                            // handlePickupViews keep the button disabled while delivery is
                            // failing.
                            isThereIssueInDelivery = true;
                            // When every store is picked up, a delivery failure does not matter,
                            // so the button is enabled and no error is shown. Otherwise the
                            // translated delivery error is shown and ordering stays blocked.
                            if (cartAdapter.isAllPaymentMethodPickUp()) {
                                stateDialog.dismiss();
                                setTintPrimaryColor(goToPlaceOrderLinear);
                                goToPlaceOrderLinear.setEnabled(true);
                            } else {
                                showStateDialog(State_Failure, DBController2.getInstance().getTranslation("errorFromDelivery"));
                                ViewCompat.setBackgroundTintList(goToPlaceOrderLinear,
                                        ColorStateList.valueOf(ContextCompat.getColor(CartActivity.this, R.color.gray_new)));
                                goToPlaceOrderLinear.setEnabled(false);
                            }

                        }
                    });
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * True when no store in the cart needs the customer's address. In that case the location views
     * stay hidden and isLocationSelectedOrIsNotRequired passes without a location.
     */
    private boolean mustHideAddress = false;

    /**
     * Rebuilds basket, delivery and grand totals from the adapter list. Stores paid by
     * "storePickUp" add their price without delivery and no delivery charge. Every other store,
     * including one with no method chosen yet, adds its price without delivery plus its delivery
     * charge (its totalStorePrice holds both).
     * Example: a pickup store at 20 and a delivery store at 30 with delivery 5 show basket 50,
     * delivery 5, total 55. An empty or null list closes the screen.
     */
    private void handleTotalPriceAndDeliveryAndCheckIfNeedLocation() {
        totalPrice = 0;
        // Starts true and flips to false as soon as any store has hideAddressForCustomerOnApp
        // equal to 0. For example, stores flagged 1 and 0 give false, so an address is required.
        mustHideAddress = true;
        List<Object> cartObjectList = cartAdapter.getCartList();
        if (cartObjectList != null) {
            if (cartObjectList.size() > 0) {
                double totalForSale = 0;
                double totalDeliveryCharge = 0;
                for (int i = 0; i < cartObjectList.size(); i++) {
                    CartObject cartObject = (CartObject) cartObjectList.get(i);

                    if (!Utils.isNullOrEmpty(cartObject.selectedPaymentMethod)) {
                        if (cartObject.selectedPaymentMethod.equals("storePickUp")) {
                            totalForSale += cartObject.totalStorePriceWithoutDelivery;
                            totalDeliveryCharge += 0;
                        } else {
                            totalForSale += cartObject.totalStorePriceWithoutDelivery;
                            totalDeliveryCharge += cartObject.deliveryTotalCharge;
                        }
                    } else {
                        totalForSale += cartObject.totalStorePriceWithoutDelivery;
                        totalDeliveryCharge += cartObject.deliveryTotalCharge;
                    }

                    // Runs for every store, independent of its payment method, so a single store
                    // that shows addresses makes the location section required.
                    if (cartObject.hideAddressForCustomerOnApp == 0) {
                        mustHideAddress = false;
                    }
                }

                totalPrice = totalForSale + totalDeliveryCharge;

                String basketTotalString = Utils.roundTwoDecimals(totalForSale) + " " +
                        DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
                basketTotalTextView.setText(basketTotalString);

                String deliveryTotalString = Utils.roundTwoDecimals(totalDeliveryCharge) + " " +
                        DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
                deliveryTextView.setText(deliveryTotalString);

                String totalPriceString = Utils.roundTwoDecimals(totalPrice) + " " +
                        DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
                totalTextView.setText(totalPriceString);

                // When addresses are hidden, any chosen location is dropped, so it is neither sent
                // with later cart requests nor passed to the order screen.
                if (mustHideAddress) {
                    locationHolderRelative.setVisibility(View.GONE);
                    addNewLocationRelative.setVisibility(View.GONE);
                    shipToTitleTextView.setVisibility(View.GONE);
                    locationObject = null;
                } else if (!isAllPickUp) {
                    locationHolderRelative.setVisibility(locationObject != null ? View.VISIBLE : View.GONE);
                    addNewLocationRelative.setVisibility(locationObject != null ? View.GONE : View.VISIBLE);
                    shipToTitleTextView.setVisibility(View.VISIBLE);
                }

            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Sums the totalPrice of every item held by itemDAO, skipping null prices. It shows that sum
     * as basket and grand total with a delivery charge of zero.
     */
    private void setCartDataOfMetGrowth() {
        double costForItemsWithoutDelivery = 0;
        for (int i = 0; i < itemDAO.getItems().size(); i++) {
            if (itemDAO.getItems().get(i).totalPrice != null) {
                costForItemsWithoutDelivery += itemDAO.getItems().get(i).totalPrice;
            }
        }

        String basketTotalString = Utils.roundTwoDecimals(costForItemsWithoutDelivery) + " " +
                DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
        basketTotalTextView.setText(basketTotalString);

        String deliveryTotalString = Utils.roundTwoDecimals(0) + " " +
                DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
        deliveryTextView.setText(deliveryTotalString);

        totalPrice = costForItemsWithoutDelivery + 0;

        String totalPriceString = Utils.roundTwoDecimals(totalPrice) + " " +
                DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
        totalTextView.setText(totalPriceString);
    }

    /**
     * Applies the theme colour to the toolbar, the location texts and icons, the total and the
     * place-order button.
     */
    private void setDynamicColors() {
        toolbar.setBackgroundColor(THEME_COLOR);
        setPrimaryColor(locationTitleTextView);
        setPrimaryColor(findViewById(R.id.tv_change_location));
        setPrimaryColor(findViewById(R.id.tv_add_new_location));

        setTintPrimaryColor(findViewById(R.id.img_change_location));
        setTintPrimaryColor(findViewById(R.id.img_add_new_location));
        setTintPrimaryColor(totalTextView);
        setTintPrimaryColor(goToPlaceOrderLinear);


    }

    /**
     * Fills the static labels with translated sentences looked up by key.
     */
    private void setDynamicSentences() {
        setDynamicSentencesGlobal(findViewById(R.id.tv_add_new_location), "addNewLocation");
        setDynamicSentencesGlobal(findViewById(R.id.tv_change_location), "edit");
        setDynamicSentencesGlobal(findViewById(R.id.tv_place_order), "placeOrder");
        setDynamicSentencesGlobal(findViewById(R.id.tv_total_title), "total");
        setDynamicSentencesGlobal(shipToTitleTextView, "shippedTo");
        setDynamicSentencesGlobal(findViewById(R.id.tv_total_price_title), "basketTotal");
    }

    /**
     * All location views start hidden. Either handleTotalPriceAndDeliveryAndCheckIfNeedLocation or
     * handlePickupViews shows them once the cart content is known.
     */
    private void handleLocationViews() {
        locationHolderRelative.setVisibility(View.GONE);
        addNewLocationRelative.setVisibility(View.GONE);
        shipToTitleTextView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Clicks come in from both adapters. The increase, decrease and out-of-stock delete ids use
     * positions in the out-of-stock list, while the shop name and show-all ids use positions in
     * the cart list.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.img_decrease: {
                requestEditItem(position, false);
                break;
            }
            case R.id.img_increase: {
                requestEditItem(position, true);
                break;
            }

            // The cart id is read from the out-of-stock row at the same position that will be
            // removed.
            case R.id.ll_out_of_stock_delete_holder: {
                requestDeleteItemFromOutOfStockList(position, outOfStockAdapter.getCartId(position));
                break;

            }

            case R.id.ll_out_of_stock_done_holder: {
                outOfStockDialog.dismiss();
                break;
            }

            case R.id.ll_show_all_holder: {
                cartRecycleView.scrollToPosition(position);
                break;
            }

            // Opened with CHECK_STORE_PAGE, so the cart is reloaded when the user comes back from
            // the store page, whatever the result.
            case R.id.tv_shop_name: {
                Intent intent = new Intent(this, StoreDetailsActivity.class);
                intent.putExtra("storeid", String.valueOf(cartAdapter.getStoreIdAtPosition(position)));
                intent.putExtra("screenType", "CartActivity");
                startActivityForResult(intent, CHECK_STORE_PAGE);
                break;
            }

        }
    }

    /**
     * Updates the quantity before any server call, so the row reacts at once. The sheet's quantity
     * and cart id at that position then form the request.
     */
    private void requestEditItem(int position, boolean isIncrease) {
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();

            // The local change happens first, even when no connection is available later in the
            // flow.
            outOfStockAdapter.handleItemQuantity(position, isIncrease);

            // A request is sent only when the out-of-stock adapter reports the new quantity as
            // available at that position. Otherwise no server call is made.
            if (outOfStockAdapter.isQuantityAvailable(position)) {
                showStateDialog(State_Loading);
                RequestObject quantityItem = new RequestObject();
                quantityItem.cartId = outOfStockAdapter.getCartId(position);
                quantityItem.quantity = outOfStockAdapter.getQuantity(position);
                webServiceApis.editCartItem(quantityItem, new RetrofitResponseListener() {
                    @Override
                    public void onSuccess(Object object) {
                        stateDialog.dismiss();
                        requestCartList(true);
                        needToChangeTotalPrice = true;
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Applies the opposite step to undo the local change. For example, a
                        // failed increase from 2 to 3 is followed by a decrease back to 2.
                        if (isIncrease) {
                            outOfStockAdapter.handleItemQuantity(position, false);
                        } else {
                            outOfStockAdapter.handleItemQuantity(position, true);
                        }

                        showStateDialog(State_Failure, errorMsg);
                    }
                });
            }
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * position is the item inside its store and storePosition is the store row. The cart id comes
     * from onDeleteCartProductClick.
     */
    private void requestDeleteItem(int position, int storePosition, int cartId) {
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();
            showStateDialog(State_Loading);

            RequestObject deleteItem = new RequestObject();
            deleteItem.cartId = cartId;
            webServiceApis.deleteCartItem(deleteItem, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    // The item is removed locally only after the server confirms. Totals then come
                    // from a quiet reload rather than local arithmetic.
                    cartAdapter.deleteProductAtPosition(position, storePosition);
                    stateDialog.dismiss();
                    requestCartList(true);
                    needToChangeTotalPrice = true;
                }

                @Override
                public void onFailure(String errorMsg) {
                    // Asks the adapter to restore the row at this position after the server
                    // refused the delete.
                    cartAdapter.returnDeletedItem(position);
                    showStateDialog(State_Failure, errorMsg);
                }
            });
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * Same flow as requestDeleteItem, but for a row in the out-of-stock sheet.
     */
    private void requestDeleteItemFromOutOfStockList(int position, int cartId) {
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();
            showStateDialog(State_Loading);

            RequestObject deleteItem = new RequestObject();
            deleteItem.cartId = cartId;
            webServiceApis.deleteCartItem(deleteItem, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    outOfStockAdapter.deleteProductAtPosition(position);
                    stateDialog.dismiss();
                    requestCartList(true);
                    needToChangeTotalPrice = true;
                    // Closes the sheet once its last row is gone, so an empty sheet is never left
                    // open.
                    if (outOfStockAdapter.getItemCount() < 1) {
                        outOfStockDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    outOfStockAdapter.returnDeletedItem(position);
                    showStateDialog(State_Failure, errorMsg);
                }
            });
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * Handles clicks on the main layout and on the two bottom sheets. The sheet views are wired in
     * openDetailsSheetDialog and openAddPhoneNumberDialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // All three views of the country code row open the same picker over arrCountries. The
            // error is cleared first, so a previous validation message disappears.
            case R.id.cv_open_country_code_dialog:
            case R.id.tv_country_code:
            case R.id.ll_open_country_code_dialog:
                countryCodeTextView.setError(null);
                new DialogDDL(this, countryCodeTextView, arrCountries).show();
                break;

            // Used only on the all-pickup path. A contact name and phone take the place of a
            // delivery address.
            case R.id.cv_save_phone_number:
                if (isPhoneNumberTrue()) {
                    addPhoneNumberDialog.dismiss();

                    // Joined with a dash. For example, code 44 and number 12345 become "44-12345",
                    // the format the sheet splits on when it is reopened.
                    phoneNumber = getTextFromTextView(countryCodeTextView) + "-" + getTextFromEditText(phoneNumberEditText);
                    String  userName = DBController2.getInstance().getUserInfoData().getFirstName()
                            + " " +DBController2.getInstance().getUserInfoData().getLastName();

                    Intent intent = new Intent(this, PlaceOrderActivity.class);
                    // Any previous map location is replaced by a location holding only the contact
                    // name and phone, so a pickup order carries no address fields.
                    locationObject = new RequestObject();
                    locationObject.contactName = userName;
                    locationObject.phoneNumber = phoneNumber;

                    // Reuses the ids and methods collected by the place-order tap that opened this
                    // sheet.
                    intent.putStringArrayListExtra("CUSTOMERS_IDS", customerIds);
                    intent.putStringArrayListExtra("PAYMENT_METHODS_FOR_CUSTOMERS", paymentMethods);
                    intent.putExtra("Extra_Object", locationObject);
                    startActivityForResult(intent, PLACE_ORDER_RESULTS);
                }

                break;

            case R.id.img_back: {
                onBackPressed();
                break;
            }

            // Both the edit and the add-location views open the map screen. Its result arrives in
            // onActivityResult under ADDRESS_ON_MAP_RESULTS.
            case R.id.ll_change_location:
            case R.id.rl_add_new_location_views: {
                Intent intent = new Intent(this, MapsActivity.class);
                startActivityForResult(intent, ADDRESS_ON_MAP_RESULTS);
                break;
            }

            case R.id.ll_done_holder: {
                outOfStockDialog.dismiss();
                break;
            }

            // Checks run in order: payment chosen for every store, then stock, then the pickup or
            // location rules, then the minimum amount. The first failing check stops the flow with
            // its own message, scroll or sheet.
            case R.id.ll_go_to_place_order: {
                if (allPaymentMethodsSelected()) {
                    Intent intent = new Intent(this, PlaceOrderActivity.class);

                    // Rebuilt on every tap, one entry per store in cart order. A missing payment
                    // method is stored as the text "null" through String.valueOf.
                    customerIds = new ArrayList<>();
                    paymentMethods = new ArrayList<>();

                    boolean isIssueWithInventory = false;
                    boolean isIssueWithMinimumPrice = false;
                    boolean isMustCheckForPaymentMethodAndPrice = false;
                    for (int i = 0; i < cartAdapter.getCartList().size(); i++) {
                        // Once an inventory problem is found, the rest of the stores are skipped.
                        // The lists are then incomplete, but they are not used on that path.
                        if (!isIssueWithInventory) {
                            CartObject cartObject = (CartObject) cartAdapter.getCartList().get(i);
                            customerIds.add(String.valueOf(cartObject.customerId));
                            paymentMethods.add(String.valueOf(cartObject.selectedPaymentMethod));

                            String paymentMethodText = String.valueOf(cartObject.selectedPaymentMethod);
                            if (paymentMethodText.equals("onlinePayment") || paymentMethodText.equals("storePickUp")) {
                                // Only online payment and pickup stores are checked. A total that
                                // is null or below 0.5 fails, so 0.4 fails and 0.5 passes.
                                if (cartObject.totalStorePrice != null &&
                                        !(cartObject.totalStorePrice < 0.5)) {

                                } else {
                                    isIssueWithMinimumPrice = true;
                                }

                                isMustCheckForPaymentMethodAndPrice = true;
                            }

                            if (cartObject.cartItemsList != null) {
                                for (int j = 0; j < cartObject.cartItemsList.size(); j++) {
                                    // An item is short when both values are present and stock is
                                    // below the quantity. For example, stock 1 with quantity 2
                                    // stops the loop and opens the out-of-stock sheet.
                                    if (cartObject.cartItemsList.get(j).inventoryQuantity != null &&
                                            cartObject.cartItemsList.get(j).quantity != null &&
                                            (cartObject.cartItemsList.get(j).inventoryQuantity <
                                                    cartObject.cartItemsList.get(j).quantity)) {
                                        isIssueWithInventory = true;

                                        // Uses the child view at the store's index to find the
                                        // store row's offset inside the scroll view, then scrolls
                                        // there.
                                        float yPos = cartRecycleView.getY() + cartRecycleView.getChildAt(i).getY();
                                        nestedScrollView.smoothScrollTo(0, (int) (yPos));
                                        openDetailsSheetDialog();
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (!isIssueWithInventory) {
                        //for pickUp Check first
                        if (isAllPickUp) {

                            if (isIssueWithMinimumPrice) {
                                showMinimumAmountNotCorrectDialog();
                            } else {
                                openAddPhoneNumberDialog();
                            }

                        } else {
                            // The minimum amount dialog can only appear when some store uses
                            // online payment or pickup. Both paths that pass start the order
                            // screen with the same extras.
                            if (isLocationSelectedOrIsNotRequired()) {
                                if (isMustCheckForPaymentMethodAndPrice) {
                                    if (isIssueWithMinimumPrice) {
                                        showMinimumAmountNotCorrectDialog();
                                    } else {
                                        intent.putStringArrayListExtra("CUSTOMERS_IDS", customerIds);
                                        intent.putStringArrayListExtra("PAYMENT_METHODS_FOR_CUSTOMERS", paymentMethods);
                                        intent.putExtra("Extra_Object", locationObject);
                                        startActivityForResult(intent, PLACE_ORDER_RESULTS);
                                    }
                                } else {
                                    intent.putStringArrayListExtra("CUSTOMERS_IDS", customerIds);
                                    intent.putStringArrayListExtra("PAYMENT_METHODS_FOR_CUSTOMERS", paymentMethods);
                                    intent.putExtra("Extra_Object", locationObject);
                                    startActivityForResult(intent, PLACE_ORDER_RESULTS);
                                }
                            } else {
                                // When the location check fails (it has already shown a toast),
                                // the view scrolls to the location block so the user can set it.
                                float yPos = locationHolderRelative.getY();
                                nestedScrollView.smoothScrollTo(0, (int) (yPos));
                            }
                        }
                    }

                } else {
                    showToast(DBController2.getInstance().getTranslation("youMustSelectPaymentMethodForAll"), true);
                }

                break;
            }

            // Tapping anywhere on the phone row focuses the field and asks for the soft keyboard.
            case R.id.ll_phone_number_holder: {
                //open keyboard
                phoneNumberEditText.requestFocus();
                InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(phoneNumberEditText, InputMethodManager.SHOW_IMPLICIT);
                break;
            }

            case R.id.tv_clear_all: {
                clearAllCart();
                break;
            }

        }
    }

    /**
     * On success the screen is left through onBackPressed with the changed flag set, so the caller
     * receives RESULT_OK. On failure the cart is left as it was.
     */
    private void clearAllCart() {
        if (Utils.isInternetConnected(this)) {
            showStateDialog(State_Loading);
            webServiceApis.deleteAllCartItems(new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    dismissDialog();
                    needToChangeTotalPrice = true;
                    onBackPressed();
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissDialog();
                    showStateDialog(State_Failure, errorMsg);
                }
            });
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * An information-only alert. Its OK button just closes it and changes nothing.
     */
    private void showMinimumAmountNotCorrectDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getTranslationByKey("alert"))
                .setMessage(getTranslationByKey("someOrdersNotReachMinimumAmount"))
                .setPositiveButton(getTranslationByKey("oK"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Delegates to the adapter, which tracks the payment choice per store.
     */
    private boolean allPaymentMethodsSelected() {
        return cartAdapter.IsPaymentMethodsSelected();
    }

    /**
     * Returns true without looking at the location when addresses are hidden. Otherwise it needs a
     * location with non-empty country, city, street address and building number, and shows a toast
     * when one is missing.
     */
    private boolean isLocationSelectedOrIsNotRequired() {
        if (!mustHideAddress) {
            if (this.locationObject != null) {
                if (!Utils.isNullOrEmpty(locationObject.country) &&
                        !Utils.isNullOrEmpty(locationObject.city) &&
                        !Utils.isNullOrEmpty(locationObject.streetAddress) &&
                        !Utils.isNullOrEmpty(locationObject.buildingNumber)) {
                    return true;
                } else {
                    showToast(DBController2.getInstance().getTranslation("youDidNotSelectLocation"), true);
                    return false;
                }
            } else {
                showToast(DBController2.getInstance().getTranslation("youDidNotSelectLocation"), true);
                return false;
            }
        }
        return true;
    }

    /**
     * The request codes are 1 for the order screen, 2 for the map and 3 for the store page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A placed order closes the cart and passes RESULT_OK back. A picked address is shown and
        // stored, and the cart is reloaded with it.
        if (resultCode == RESULT_OK) {
            if (requestCode == PLACE_ORDER_RESULTS) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else if (requestCode == ADDRESS_ON_MAP_RESULTS) {
                if (data != null) {
                    locationObject = new RequestObject();
                    locationObject = (RequestObject) data.getExtras().getSerializable("Extra_Object");
                    locationTitleTextView.setText(locationObject.addressName);
                    // The address is shown as four lines in the order country, city, street
                    // address and building number.
                    String location = locationObject.country + "\n" + locationObject.city + "\n" + locationObject.streetAddress + "\n" + locationObject.buildingNumber;
                    locationTextView.setText(location);

                    locationHolderRelative.setVisibility(View.VISIBLE);
                    addNewLocationRelative.setVisibility(View.GONE);

                    addressId = locationObject.id;

                    // A full reload passes the new location id, so delivery charges returned by
                    // the server follow the picked address.
                    requestCartList(false);
                }
            } else if (requestCode == CHECK_STORE_PAGE) {
                handleCallApis();
            }
        } else if (resultCode == RESULT_CANCELED) {
            handleCallApis();
        }
    }

    /**
     * Always finishes. The result depends only on whether a server change succeeded during this
     * visit.
     */
    @Override
    public void onBackPressed() {
        if (needToChangeTotalPrice) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    /**
     * Finds the cart id inside the store row at storePosition, using the item index within that
     * store.
     */
    @Override
    public void onDeleteCartProductClick(int position, int storePosition) {
        requestDeleteItem(position,
                storePosition, ((CartObject) cartAdapter.getItemAtPosition(storePosition)).cartItemsList.get(position).cartId);
    }

    /**
     * Removes the whole store row through the adapter, which is also given the recycler view.
     */
    @Override
    public void onCartStoreDeleteCallBackListener(int position) {
        cartAdapter.deleteStoreAtPosition(position, cartRecycleView);
    }

    /*Bottom Sheet Dialog handles*/

    private void openDetailsSheetDialog() {
        // A new sheet is built on each call, and its views and click listener are bound again.
        outOfStockDialog = new BottomSheetDialog(this);
        outOfStockDialog.setContentView(R.layout.dialog_bottomsheet_out_of_stock);
        outOfStockDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        outOfStockRecyclerView = outOfStockDialog.findViewById(R.id.rv_out_of_stock);
        doneTextView = outOfStockDialog.findViewById(R.id.tv_done);
        setDynamicSentencesGlobal(doneTextView, "done");
        outOfStockTitleTextView = outOfStockDialog.findViewById(R.id.tv_out_of_stock_title);
        setDynamicSentencesGlobal(outOfStockTitleTextView, "unAvailableItems");
        doneHolderLinear = outOfStockDialog.findViewById(R.id.ll_done_holder);
        LinearLayout linearLayout = outOfStockDialog.findViewById(R.id.ll_out_of_stock_holder);

        // The holder layout is sized to the full display width and height read from the window's
        // display metrics.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        // Screen width
        int screenWidth = displayMetrics.widthPixels;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        params.height = screenHeight;
        params.width = screenWidth;
        linearLayout.setLayoutParams(params);

        // The done button goes to onClick under ll_done_holder, which dismisses this sheet.
        doneHolderLinear.setOnClickListener(this);

        outOfStockDialog.show();
        // Filled after the sheet is shown, from the out-of-stock list the cart adapter keeps. This
        // replaces any earlier outOfStockAdapter.
        setUpOutOfStockRecycler();
    }

    /**
     * The vertical overscroll effect is added after the adapter is attached.
     */
    private void setUpOutOfStockRecycler() {
        outOfStockAdapter = new OutOfStockAdapter(this);
        outOfStockAdapter.updateList(cartAdapter.getOutOfStockList());
        outOfStockRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        outOfStockRecyclerView.setAdapter(outOfStockAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(outOfStockRecyclerView,
                OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }


    /**
     * Filled by the place-order tap, then read again when the phone number is saved on the pickup
     * path.
     */
    private ArrayList<String> customerIds = new ArrayList<>();
    private ArrayList<String> paymentMethods = new ArrayList<>();
    /**
     * Set only by handlePickupViews. It chooses the pickup branch of the place-order check and
     * stops the totals method from changing location visibility.
     */
    private boolean isAllPickUp = false;
    /**
     * True after a failed cart request and false after a successful one. handlePickupViews reads
     * it to keep the button disabled for delivery orders.
     */
    private boolean isThereIssueInDelivery = false;

    /**
     * Rebuilds the sheet and rebinds its fields on every call. Every clickable part of it is
     * routed to onClick.
     */
    public void openAddPhoneNumberDialog() {
        addPhoneNumberDialog = new BottomSheetDialog(this);
        addPhoneNumberDialog.setContentView(R.layout.dialog_bottomsheet_add_phone_number);
        addPhoneNumberDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addPhoneNumberDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        phoneNumberEditText = addPhoneNumberDialog.findViewById(R.id.edt_phone_number);
        savePhoneNumberCardView = addPhoneNumberDialog.findViewById(R.id.cv_save_phone_number);
        countryCodeTextView = addPhoneNumberDialog.findViewById(R.id.tv_country_code);
        openCountryCodeLinear = addPhoneNumberDialog.findViewById(R.id.ll_open_country_code_dialog);
        openPhoneNumberLinear = addPhoneNumberDialog.findViewById(R.id.ll_phone_number_holder);

        setTintPrimaryColor(savePhoneNumberCardView);

        setDynamicSentencesGlobal(phoneNumberEditText, "phoneNumber");
        countryCodeTextView.setHint(getTranslationByKey("code"));

        savePhoneNumberCardView.setOnClickListener(this);
        countryCodeTextView.setOnClickListener(this);
        openCountryCodeLinear.setOnClickListener(this);
        openPhoneNumberLinear.setOnClickListener(this);

        // Prefills from the last saved number. "44-12345" gives code "44" and number "12345". A
        // value without a dash has no second part, so the exception is caught and both fields stay
        // empty.
        if (phoneNumber != null) {
            try {
                String[] phoneArray = phoneNumber.split("-", 2);
                String countryCode = phoneArray[0];
                String number = phoneArray[1];

                phoneNumberEditText.setText(number);
                countryCodeTextView.setText(countryCode);
            } catch (ArrayIndexOutOfBoundsException ignore) {
            }
        }

        // The country list is prepared right after the sheet appears, so it is ready before the
        // user opens the picker.
        addPhoneNumberDialog.show();

        //handle phone number with the country code
        handlePhoneNumber();
    }

    /**
     * Rebuilds the picker list from the profile's country code. If the code field already has
     * text, each entry whose country key equals that code is also marked selected.
     */
    private void handlePhoneNumber() {
        String countryCode = SharedData.getInstance(this).getUserProfile().getCountryCode();
        handleCountryCodesList("*", null, countryCode);

        if (!getTextFromTextView(countryCodeTextView).equals("") && arrCountries != null) {

            for (int i = 0; i < arrCountries.size(); i++) {
                if (countryCode.equals(arrCountries.get(i).getCountryKey())) {
                    arrCountries.get(i).setSelected(true);
                }
            }

        }
    }

    /**
     * Builds one picker entry per stored country code and marks the entry whose phone key matches
     * selectedItem. The list stays unchanged when no codes are stored.
     */
    private void handleCountryCodesList(String id, String textViewId, String selectedItem) {
        List<CountryCode> allCountries = DBController2.getInstance().getAllCountryCodes();

        if (!allCountries.isEmpty()) {
            ArrayList<ClassDDL> countries = new ArrayList<>();

            for (int i = 0; i < allCountries.size(); i++) {
                CountryCode item = allCountries.get(i);
                ClassDDL country = new ClassDDL();

                country.setId(item.getId());
                country.setItemName(item.getCountryKey());
                country.setCountryKey(item.getCountryKey());
                country.setPhoneKey(item.getPhoneKey());
                country.setBackupName(item.getPhoneKey());

                String backupName = country.getBackupName();
                // Matching uses the phone key, stored as backup name. After a match, selectedItem
                // becomes that country's key, so the rows that follow are compared with the key
                // instead.
                if (selectedItem.trim().equals(backupName)) {
                    country.setSelected(true);
                    selectedItem = country.getItemName();
                } else {
                    country.setSelected(false);
                }
                countries.add(country);
            }
            // the dialog can be opened again, so the list is rebuilt instead of appended
            this.arrCountries.clear();
            this.arrCountries.addAll(countries);
        }

    }

    /**
     * Both fields are checked and both can show an error at once. The result is false when either
     * is empty.
     */
    public boolean isPhoneNumberTrue() {
        boolean isCorrect = true;

        // The country code is read as text from the picker's text view, not from the selected list
        // entry.
        if (Utils.isNullOrEmpty(getTextFromTextView(countryCodeTextView))) {
            countryCodeTextView.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
            isCorrect = false;

        }

        if (Utils.isNullOrEmpty(getTextFromEditText(phoneNumberEditText))) {
            phoneNumberEditText.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
            isCorrect = false;
        }

        return isCorrect;
    }

    /**
     * Lets the adapter record the choice, then updates location views, the button and totals for
     * it.
     */
    @Override
    public void onPaymentMethodSelect(int position, Object paymentText) {
        cartAdapter.handlePaymentSelection(position, paymentText);
        handlePickupViews();
    }

    /**
     * Recomputes the location section and button state after a payment change, then rebuilds
     * totals, so pickup stores stop adding their delivery charge.
     */
    private void handlePickupViews() {
        // When every store is picked up, the location section is hidden and the button is enabled,
        // even if the last cart request failed on delivery.
        if (cartAdapter.isAllPaymentMethodPickUp()) {
            addNewLocationRelative.setVisibility(View.GONE);
            locationHolderRelative.setVisibility(View.GONE);
            shipToTitleTextView.setVisibility(View.GONE);
            isAllPickUp = true;

            setTintPrimaryColor(goToPlaceOrderLinear);
            goToPlaceOrderLinear.setEnabled(true);
        } else {
            Boolean isSetLocation = false;
            // Here a location counts only when it has an id, which a map address carries and a
            // phone-only pickup contact lacks.
            if (locationObject != null && locationObject.id != null) {
                isSetLocation = true;
            }

            // When addresses are hidden, the location views stay hidden for delivery orders too.
            if (!mustHideAddress) {
                if (isSetLocation) {
                    addNewLocationRelative.setVisibility(View.GONE);
                    locationHolderRelative.setVisibility(View.VISIBLE);
                } else {
                    addNewLocationRelative.setVisibility(View.VISIBLE);
                    locationHolderRelative.setVisibility(View.GONE);
                }
                shipToTitleTextView.setVisibility(View.VISIBLE);
            }
            isAllPickUp = false;

            //handle enable and disable for error of delivery
            if (isThereIssueInDelivery) {
                // After a delivery failure the button stays greyed and disabled until a later cart
                // request succeeds or every store switches to pickup.
                ViewCompat.setBackgroundTintList(goToPlaceOrderLinear,
                        ColorStateList.valueOf(ContextCompat.getColor(CartActivity.this, R.color.gray_new)));
                goToPlaceOrderLinear.setEnabled(false);
            }
        }

        // Totals are rebuilt last, after isAllPickUp is updated, because that method reads it to
        // decide whether to touch location visibility.
        handleTotalPriceAndDeliveryAndCheckIfNeedLocation();
    }

}
