/*
 * Checkout screen that shows the basket, the delivery address and a contact phone, then places and
 * pays for the order of each shop in the cart one after another. onCreate wires the views, reads
 * the address and the per-customer payment methods from the intent, and loads the cart from the
 * web service. That cart result sets the total and decides which payment cards (online or cash on
 * delivery) are shown. Pressing checkout walks the adapter's items with operationNum as a shared
 * cursor: online or store-pickup items get a payment secret and a confirmed Stripe payment before
 * their order is sent, other items are sent directly, and each server success moves on to the next
 * item. After the last item SuccessPaymentActivity opens, and its OK result closes this screen
 * with RESULT_OK.
 */
package com.torroro.ishop.m_commerce.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import pelveto.db.DBController2;
import pelveto.interfaces.OnDialogClick;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.ddlDialog.classes.ClassDDL;
import pelveto.system.ddlDialog.dialog.DialogDDL;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.CartInPlaceOrderAdapter;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AppDatabase;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.ItemDAO;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.RefundItems;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.models.TipsObject;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.models.cashe.realm.CountryCode;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Implements Stripe's ApiResultCallback so the result of stripe.confirmPayment, routed through
 * onActivityResult, lands in this activity's own onSuccess and onError.
 */
public class PlaceOrderActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, com.stripe.android.ApiResultCallback<PaymentIntentResult> {
    /**
     * Country-code choices for the DialogDDL picker. handleCountryCodesList appends to this list,
     * and entries matching the user's stored code are flagged as selected.
     */
    private ArrayList<ClassDDL> arrCountries = new ArrayList<>();

    private Toolbar toolbar;
    private ImageView backImageView;
    private TextView titleTextView, locationTitleTextView, locationTextView, totalTextView, countryCodeTextView, shipToTitleTextView;
    private RelativeLayout locationHolderRelative, addNewLocationRelative;
    private LinearLayout placeOrderLinear, changeLocationLinear, openCashOnDeliveryMethodLinear;
    private CardView openCashOnDeliveryMethodCardView, openOnlinePaymentMethodCardView , openCountryCodeCardView;
    private LinearLayout cashOnDeliveryHolderLinear, onlinePaymentHolderLinear;
    private NestedScrollView scrollview;
    private AnimatedRecyclerView cartRecycleView;
    private CartInPlaceOrderAdapter cartAdapter;
    private EditText instructionsEditText, phoneNumberEditText;
    /**
     * Request code for MapsActivity. onActivityResult treats any OK result with data that matches
     * neither other request code as a map result.
     */
    private int ADDRESS_ON_MAP_RESULTS = 1;
    private BottomSheetDialog cashOnDeliveryDetailsDialog, onlinePaymentDetailsDialog;
    private CardInputWidget cardInputWidget;
    private Stripe stripe;
    /**
     * Sum of totalStorePrice over the last loaded cart, reset to zero and rebuilt by
     * handleTotalPrice on every load.
     */
    private double totalPrice;
    private TextView totalCashDialogTextView, feesCashDialogTextView;
    private TextView totalOnlinePaymentDialogTextView, feesOnlinePaymentDialogTextView;
    private CardView confirmCashDialogCardView, confirmOnlinePaymentDialogCardView,cancelOnlinePaymentDialogCardView;
    private ItemDAO itemDAO;
    private AppDatabase database;
    /**
     * Delivery address taken from the intent or from MapsActivity. When it is null,
     * mustHideAddress is set. An id that is null or -1 makes requestCartList ask for the cart
     * without a location.
     */
    private RequestObject locationObject;
    /**
     * Parallel lists from the intent: paymentMethods.get(j) is the method chosen for the customer
     * whose id is customerIds.get(j), and handlePaymentMethods relies on that pairing.
     */
    private ArrayList<String> paymentMethods, customerIds;
    /**
     * Index of the cart item currently being paid or sent. handleOnlineOrCashPayment,
     * onRetrievedKey, the Stripe onSuccess and sendPaymentDataToServer all read it.
     * requestCartList and the start of checkout reset it to 0.
     */
    private int operationNum = 0, STATE_CODE_INSUFFICIENT_FUNDS = 402;
    /**
     * The two have flags are rebuilt by handlePaymentMethods on each cart load. isSubmit is set
     * only when the online dialog is closed through its confirm button, so the dismiss listener
     * keeps the card widget that one time.
     */
    private boolean haveOnlinePayment = false, haveCashOnDelivery = false , isSubmit = false;
    /**
     * True when no address came with the intent. setLocation is then skipped, and the flag is
     * passed to sendPaymentToServer instead of the address id being adjusted.
     */
    private boolean mustHideAddress = false;
    private String ccPhone, ccCountryCode;
    /**
     * Request code for SuccessPaymentActivity. An OK result from it finishes this screen with
     * RESULT_OK.
     */
    private int SuccessPaymentScreenResult = 44;
    /**
     * Card widget captured when the online dialog is confirmed. onRetrievedKey builds the Stripe
     * payment from this reference, not from cardInputWidget.
     */
    private CardInputWidget myCardInputWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        init();
        // All address views start hidden; setLocation shows the address block only when an address
        // arrives.
        locationHolderRelative.setVisibility(View.GONE);
        addNewLocationRelative.setVisibility(View.GONE);
        shipToTitleTextView.setVisibility(View.GONE);

        // getExtraData may already call setLocation, which starts its own cart load before the
        // full cart load below.
        getExtraData();
        setUpToolbar();
        setListeners();
        setUpRecyclerView();

        // Full load that replaces the adapter list, recomputes the total and payment cards, and
        // shows the loading dialog.
        requestCartList(false, true);

        setDynamicColors();
        setDynamicSentences();
        // Runs after init, so the profile's mobile number replaces whatever init put in the phone
        // field.
        handlePhoneNumber();
    }

    /**
     * Reads the address and the two payment-method lists. With an address, setLocation shows it at
     * once. If no customer has onlinePayment or cashOnDelivery (for example, a list holding only
     * storePickUp), the address views are hidden again, even when setLocation has just shown them.
     */
    private void getExtraData() {
        if (getIntent().hasExtra("Extra_Object"))
            locationObject = (RequestObject) Objects.requireNonNull(getIntent().getExtras()).getSerializable("Extra_Object");
        else
            locationObject = null;

        if (locationObject == null) {
            mustHideAddress = true;
        }

        // setLocation calls requireNonNull on locationObject, so it must only run when an address
        // is present.
        if (!mustHideAddress)
            setLocation();


        customerIds = getIntent().getStringArrayListExtra("CUSTOMERS_IDS");
        paymentMethods = getIntent().getStringArrayListExtra("PAYMENT_METHODS_FOR_CUSTOMERS");
        boolean mustHideLocation = true;
        // Scans for any method that needs the address block; the first onlinePayment or
        // cashOnDelivery entry ends the scan and keeps the address views as they are.
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.get(i).equals("onlinePayment") || paymentMethods.get(i).equals("cashOnDelivery")) {
                mustHideLocation = false;
                break;
            }
        }

        if (mustHideLocation) {
            shipToTitleTextView.setVisibility(View.GONE);
            locationHolderRelative.setVisibility(View.GONE);
            addNewLocationRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the chosen address as four lines (country, city, street, building), then reloads the
     * cart for this location to update the list, totals and delivery charges.
     */
    private void setLocation() {
        // requireNonNull throws NullPointerException if this runs without an address, instead of
        // failing later on a field access.
        locationTitleTextView.setText(Objects.requireNonNull(locationObject).addressName);
        // Joins the four address parts with newlines so the text view shows them on separate
        // lines.
        String address = locationObject.country + "\n" + locationObject.city + "\n" + locationObject.streetAddress + "\n" + locationObject.buildingNumber;
        locationTextView.setText(address);
        shipToTitleTextView.setVisibility(View.GONE);
        locationHolderRelative.setVisibility(View.VISIBLE);
        addNewLocationRelative.setVisibility(View.GONE);


        requestCartList(false, true);
    }

    /**
     * Binds the screen's views. It must run before getExtraData, setListeners and the cart load,
     * which all use these fields.
     */
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        backImageView = findViewById(R.id.img_back);
        titleTextView = findViewById(R.id.tv_title);
        scrollview = findViewById(R.id.scrollview);
        cartRecycleView = findViewById(R.id.rv_cart);
        locationTitleTextView = findViewById(R.id.tv_location_title);
        locationTextView = findViewById(R.id.tv_location);
        totalTextView = findViewById(R.id.tv_total_price);
        countryCodeTextView = findViewById(R.id.tv_country_code);
        shipToTitleTextView = findViewById(R.id.tv_deliver_to_title);
        changeLocationLinear = findViewById(R.id.ll_change_location);
        placeOrderLinear = findViewById(R.id.ll_check_out);
        locationHolderRelative = findViewById(R.id.rl_location_views);
        addNewLocationRelative = findViewById(R.id.rl_add_new_location_views);
        openCashOnDeliveryMethodCardView = findViewById(R.id.cv_open_cash_on_delivery_method);
        openOnlinePaymentMethodCardView = findViewById(R.id.cv_open_online_payment_method);
        openCountryCodeCardView = findViewById(R.id.cv_open_country_code_dialog);
        instructionsEditText = findViewById(R.id.edt_instructions);
        phoneNumberEditText = findViewById(R.id.edt_phone_number);
        // Whatever text is placed here is replaced by the profile mobile number in
        // handlePhoneNumber.
        phoneNumberEditText.setText(String.valueOf(ccPhone));
    }

    /**
     * Shows the profile country code, builds the picker list with that code marked, and fills the
     * phone field from the profile.
     */
    private void handlePhoneNumber() {
        String countryCode = SharedData.getInstance(PlaceOrderActivity.this).getUserProfile().getCountryCode();
        countryCodeTextView.setText(countryCode);
        handleCountryCodesList("*", null, countryCode);


        // The picker list is searched for the stored code a second time, now comparing it with
        // country keys. handleCountryCodesList compared it with phone keys, so a stored code of
        // either form ends up with a selected entry.
        if (!getTextFromTextView(countryCodeTextView).equals("") && arrCountries != null) {

            for (int i = 0; i < arrCountries.size(); i++) {
                if (countryCode.equals(arrCountries.get(i).getCountryKey())) {
                    arrCountries.get(i).setSelected(true);

                }
            }
        }
        // Code and phone fields are set straight from the profile again as the final step.
        countryCodeTextView.setText(SharedData.getInstance(PlaceOrderActivity.this).getUserProfile().getCountryCode());
        phoneNumberEditText.setText(SharedData.getInstance(PlaceOrderActivity.this).getUserProfile().getMobileNumber());
    }

    /**
     * Turns each cached CountryCode into a ClassDDL whose item name and country key are the
     * country key and whose backup name is the phone key. Items whose phone key equals the trimmed
     * countryCode are selected. Results are appended to arrCountries, so a second call adds
     * duplicates. An empty cache leaves the list as it was.
     */
    private void handleCountryCodesList(String type, String identityNumber, String countryCode) {
        List<CountryCode> lstCountryCodes = DBController2.getInstance().getAllCountryCodes();
        if (!lstCountryCodes.isEmpty()) {

            ArrayList<ClassDDL> countries = new ArrayList<>();
            for (int i = 0; i < lstCountryCodes.size(); i++) {
                CountryCode country = lstCountryCodes.get(i);

                ClassDDL item = new ClassDDL();
                item.setId(country.getId());
                item.setItemName(country.getCountryKey());
                item.setCountryKey(country.getCountryKey());
                item.setPhoneKey(country.getPhoneKey());
                item.setBackupName(country.getPhoneKey());


                String backupName = item.getBackupName();
                if (countryCode.trim().equals(backupName)) {
                    item.setSelected(true);
                    // After a match, countryCode holds the matched country key. Later items
                    // therefore compare their phone key against that key rather than against the
                    // original code.
                    countryCode = item.getItemName();
                } else
                    item.setSelected(false);
                countries.add(item);
            }

            arrCountries.addAll(countries);
        }
    }

    /**
     * Returns the cached country codes from DBController2 without conversion to picker items.
     */
    public List<CountryCode> getCountryCodes() {
        return DBController2.getInstance().getAllCountryCodes();
    }

    private void setUpToolbar() {
        titleTextView.setText(getTranslationByKey("basket"));
    }

    /**
     * Screen buttons and dialog buttons all share onClick as their handler.
     */
    private void setListeners() {
        backImageView.setOnClickListener(this);
        placeOrderLinear.setOnClickListener(this);
        openCashOnDeliveryMethodCardView.setOnClickListener(this);
        openOnlinePaymentMethodCardView.setOnClickListener(this);
        changeLocationLinear.setOnClickListener(this);
        addNewLocationRelative.setOnClickListener(this);
        countryCodeTextView.setOnClickListener(this);
        openCountryCodeCardView.setOnClickListener(this);

        // Each edit of the phone number rechecks the checkout button. With online items it is
        // enabled only while the card dialog's widget exists and returns card params; with no
        // online items it is always enabled.
        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                if(haveOnlinePayment){

                    if(cardInputWidget != null) {
                        if (cardInputWidget.getCardParams() != null){
                            setTintPrimaryColor(placeOrderLinear);
                            placeOrderLinear.setEnabled(true);
                        } else {
                            ViewCompat.setBackgroundTintList(placeOrderLinear, ColorStateList.valueOf(ContextCompat.getColor(PlaceOrderActivity.this, R.color.gray_new)));
                            placeOrderLinear.setEnabled(false);
                        }
                    }else {
                        ViewCompat.setBackgroundTintList(placeOrderLinear, ColorStateList.valueOf(ContextCompat.getColor(PlaceOrderActivity.this, R.color.gray_new)));
                        placeOrderLinear.setEnabled(false);
                    }
                }else {
                    setTintPrimaryColor(placeOrderLinear);
                    placeOrderLinear.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The adapter gets the theme color and renders one row per shop cart.
     */
    private void setUpRecyclerView() {
        cartAdapter = new CartInPlaceOrderAdapter(this, THEME_COLOR);
        cartRecycleView.setLayoutManager(new LinearLayoutManager(this));
        cartRecycleView.setAdapter(cartAdapter);
    }

    /**
     * Applies the theme color to the toolbar, the location controls and the two payment-method
     * rows.
     */
    private void setDynamicColors() {
        toolbar.setBackgroundColor(THEME_COLOR);
        setTintPrimaryColor(locationTitleTextView);
        setTintPrimaryColor(findViewById(R.id.tv_change_location));
        setTintPrimaryColor(findViewById(R.id.tv_add_new_location));
        setTintPrimaryColor(findViewById(R.id.img_change_location));
        setTintPrimaryColor(findViewById(R.id.img_add_new_location));
        setTintPrimaryColor(findViewById(R.id.img_cash_icon));
        setTintPrimaryColor(findViewById(R.id.img_chash_next_1));
        setTintPrimaryColor(findViewById(R.id.img_chash_next_2));
        setTintPrimaryColor(findViewById(R.id.tv_cash_on_delivery));
        setTintPrimaryColor(findViewById(R.id.img_credit_card_icon));
        setTintPrimaryColor(findViewById(R.id.img_credit_card_next_1));
        setTintPrimaryColor(findViewById(R.id.img_credit_card_next_2));
        setTintPrimaryColor(findViewById(R.id.tv_credit_card));
    }

    /**
     * Sets every visible label and hint from translation keys, so texts follow the current
     * language.
     */
    private void setDynamicSentences() {
        instructionsEditText.setHint(getTranslationByKey("addInstructions"));

        setDynamicSentencesGlobal(shipToTitleTextView, "deliverTo");
        setDynamicSentencesGlobal(findViewById(R.id.tv_contact_number_title), "contactNumber");
        ((TextView) findViewById(R.id.tv_country_code)).setHint(getTranslationByKey("code"));
        setDynamicSentencesGlobal(findViewById(R.id.edt_phone_number), "phoneNumber");
        setDynamicSentencesGlobal(findViewById(R.id.tv_instructions_title), "instructions");
        setDynamicSentencesGlobal(findViewById(R.id.tv_payment_informations_title), "paymentInformations");
        setDynamicSentencesGlobal(findViewById(R.id.tv_check_out), "checkOut");
        setDynamicSentencesGlobal(findViewById(R.id.tv_shops_title), "shops");
        setDynamicSentencesGlobal(findViewById(R.id.tv_total_title), "total");
        setDynamicSentencesGlobal(findViewById(R.id.tv_cash_on_delivery), "cashOnDelivery");
        setDynamicSentencesGlobal(findViewById(R.id.tv_credit_card), "paymentMethods");
        setDynamicSentencesGlobal(findViewById(R.id.tv_change_location), "edit");
        setDynamicSentencesGlobal(findViewById(R.id.tv_add_new_location), "addNewLocation");
    }

    /**
     * Hides the saved-address block and shows the add-new-location row in its place.
     */
    private void handleLocationViews() {
        locationHolderRelative.setVisibility(View.GONE);
        addNewLocationRelative.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the cart for the current location. With isUpdateTotalPriceAndDelivery true, only the
     * total and payment methods are refreshed and the adapter list is left as it is. Without a
     * connection, the screen closes with RESULT_OK.
     */
    private void requestCartList(final boolean isUpdateTotalPriceAndDelivery, final boolean showLoading) {
        // Any reload restarts the payment cursor at the first item.
        operationNum = 0;
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();

            // The loading dialog is shown only for full list reloads that ask for it. Total-only
            // refreshes after a payment step run without it.
            if (!isUpdateTotalPriceAndDelivery && showLoading)
                showStateDialog(State_Loading);

            // Example: an address with id 7 gives deliveryTo true and locationID 7. A null
            // address, a null id or an id of -1 sends false and null.
            boolean deliveryTo = false;
            Integer locationID = null;
            if (locationObject != null && locationObject.id != null && locationObject.id != -1) {
                deliveryTo = true;
                locationID = locationObject.id;
            }

            webServiceApis.getCartItems(SystemController.getInstance(this).getLanguageID(), deliveryTo, locationID, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    List<CartObject> cartItems = (List<CartObject>) object;
                    // A total-only refresh leaves the adapter list as it is, so only the total and
                    // the payment cards change.
                    if (!isUpdateTotalPriceAndDelivery) {
                        cartAdapter.updateList(cartItems, false);
                        cartRecycleView.scheduleLayoutAnimation();
                    }
                    handleTotalPrice(cartItems);
                    handlePaymentMethods(cartItems);
                    // The dialog is dismissed here only for calls that asked for it. Silent
                    // refreshes leave any failure dialog on screen.
                    if (showLoading)
                        stateDialog.dismiss();
                }

                @Override
                public void onFailure(String key) {
                    // Any load failure closes the screen with RESULT_CANCELED via onBackPressed.
                    stateDialog.dismiss();
                    onBackPressed();
                }
            });
        } else {
            // Unlike the failure path, a missing connection closes with RESULT_OK.
            stateDialog.dismiss();
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Matches each cart item to the customerIds entries with the same customer id and copies the
     * paired paymentMethods entry into selectedPaymentMethod. onlinePayment and storePickUp count
     * as online (a card is required); any other value counts as cash on delivery. Example: ids
     * ["5","9"] with methods ["storePickUp","cashOnDelivery"] set both flags and show both cards.
     * An item whose id is absent keeps its old method and sets no flag.
     */
    private void handlePaymentMethods(List<CartObject> cartItems) {
        haveOnlinePayment = false;
        haveCashOnDelivery = false;
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < customerIds.size(); j++) {

                // Integer.valueOf throws NumberFormatException if an id string is not a number.
                if (cartItems.get(i).customerId == Integer.valueOf(customerIds.get(j))) {
                    String paymentMethod = paymentMethods.get(j);
                    cartItems.get(i).selectedPaymentMethod = paymentMethod;
                    if (paymentMethod.equals("onlinePayment") || paymentMethod.equals("storePickUp")) {
                        haveOnlinePayment = true;
                    } else {
                        haveCashOnDelivery = true;
                    }
                }
            }
        }

        // With no online items, checkout is enabled here. With online items its state is left to
        // the card dialog and the phone watcher.
        if (haveOnlinePayment) {
            openOnlinePaymentMethodCardView.setVisibility(View.VISIBLE);
        } else {
            openOnlinePaymentMethodCardView.setVisibility(View.GONE);
            setTintPrimaryColor(placeOrderLinear);
            placeOrderLinear.setEnabled(true);
        }

        if (haveCashOnDelivery) {
            openCashOnDeliveryMethodCardView.setVisibility(View.VISIBLE);
        } else {
            openCashOnDeliveryMethodCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up totalStorePrice for each shop. Example: 12.5 and 7.25 give 19.75, rounded by
     * Utils.roundTwoDecimals and followed by a space and the admin cart currency code. A null or
     * empty cart closes the screen through onBackPressed, before any text is set.
     */
    private void handleTotalPrice(List<CartObject> cartObjects) {
        totalPrice = 0;
        double deliveryTotalPrice;
        if (cartObjects != null) {
            if (cartObjects.size() > 0) {
                for (int i = 0; i < cartObjects.size(); i++) {
                    totalPrice += cartObjects.get(i).totalStorePrice;
                    deliveryTotalPrice = cartObjects.get(i).deliveryTotalCharge;
                }
            } else {
                onBackPressed();
                return;
            }
        } else {
            onBackPressed();
            return;
        }

        String text = Utils.roundTwoDecimals(totalPrice) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();

        totalTextView.setText(text);
    }

    /**
     * A single handler serves the screen buttons and the buttons inside both bottom-sheet dialogs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_confirm_cash_on_delivery:
                cashOnDeliveryDetailsDialog.dismiss();
                break;
            // Confirming with valid card params sets isSubmit before dismissing, so the dismiss
            // listener keeps the widget, and captures it in myCardInputWidget for onRetrievedKey.
            // Otherwise checkout is greyed and disabled, and the dialog stays open.
            case R.id.cv_confirm_online_payment:
                if(cardInputWidget != null) {
                    if (cardInputWidget.getCardParams() != null) {
                        isSubmit = true;
                        myCardInputWidget = cardInputWidget;
                        onlinePaymentDetailsDialog.dismiss();
                        setTintPrimaryColor(placeOrderLinear);
                        placeOrderLinear.setEnabled(true);
                    } else {
                        ViewCompat.setBackgroundTintList(placeOrderLinear, ColorStateList.valueOf(ContextCompat.getColor(PlaceOrderActivity.this, R.color.gray_new)));
                        placeOrderLinear.setEnabled(false);
                    }
                } else {
                    ViewCompat.setBackgroundTintList(placeOrderLinear, ColorStateList.valueOf(ContextCompat.getColor(PlaceOrderActivity.this, R.color.gray_new)));
                    placeOrderLinear.setEnabled(false);
                }
                break;
            case R.id.cv_open_cash_on_delivery_method:
                openCashOnDeliveryDetailsDialog();
                break;
            case R.id.cv_open_country_code_dialog:
            case R.id.tv_country_code:
                // Opens the country-code picker over the shared arrCountries list and the code
                // text view.
                new DialogDDL(this, countryCodeTextView, arrCountries).show();
                break;
            case R.id.cv_open_online_payment_method:
                openOnlinePaymentDetailsDialog();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.ll_change_location:
            case R.id.rl_add_new_location_views:
                // The chosen address comes back in onActivityResult and replaces locationObject.
                startActivityForResult(new Intent(this, MapsActivity.class), ADDRESS_ON_MAP_RESULTS);
                break;
            case R.id.ll_check_out:
                // The state dialog is made non-cancelable, so the loading dialog cannot be
                // dismissed while the orders are processed.
                stateDialog.setCancelable(false);
                // With online items, checkout starts only when the card widget exists and yields
                // card params; otherwise a toast asks for card details.
                if (haveOnlinePayment) {
                    if (cardInputWidget == null) {
                        showToast(getTranslationByKey("mustEnterCardInfo"), false);
                    } else {
                        if (cardInputWidget.getCardParams() == null) {
                            showToast(getTranslationByKey("mustEnterCardInfo"), false);
                        } else {

                                showStateDialog(State_Loading);
                                handleAdreesPhoneNumber();
                        }
                    }
                } else {
                    showStateDialog(State_Loading);
                    handleAdreesPhoneNumber();
                }
                break;
            case R.id.cv_cancel_online_payment:
                // Clearing the widget here, together with the dismiss listener (isSubmit is
                // false), drops both card references, so checkout needs the dialog to be filled
                // again.
                cardInputWidget =  null;
                onlinePaymentDetailsDialog.dismiss();
                break;
        }
    }


    /**
     * Checks the card again for online items, then starts processing at the first cart item by
     * resetting operationNum to 0.
     */
    private void handleAdreesPhoneNumber(){
        if (haveOnlinePayment) {
            if (cardInputWidget == null) {
                showToast(getTranslationByKey("mustEnterCardInfo"), false);
            } else {
                if (cardInputWidget.getCardParams() == null) {
                    showToast(getTranslationByKey("mustEnterCardInfo"), false);
                } else {

                    operationNum = 0;
                    handleOnlineOrCashPayment();
                }
            }
        } else {
            operationNum = 0;
            handleOnlineOrCashPayment();
        }
    }

    /**
     * Builds a new cash-on-delivery sheet on each open. It shows the adapter's cash-on-delivery
     * total and fees, read under TotalPriceKey and FeesPriceKey. Its confirm button only dismisses
     * the sheet.
     */
    private void openCashOnDeliveryDetailsDialog() {
        cashOnDeliveryDetailsDialog = new BottomSheetDialog(this);
        cashOnDeliveryDetailsDialog.setContentView(R.layout.dialog_bottomsheet_cash_on_delivery_details);
        Objects.requireNonNull(cashOnDeliveryDetailsDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(cashOnDeliveryDetailsDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        totalCashDialogTextView = cashOnDeliveryDetailsDialog.findViewById(R.id.tv_total_price_cash_dialog);
        feesCashDialogTextView = cashOnDeliveryDetailsDialog.findViewById(R.id.tv_delivery_fees_price_cash_dialog);
        confirmCashDialogCardView = cashOnDeliveryDetailsDialog.findViewById(R.id.cv_confirm_cash_on_delivery);


        setDynamicSentencesGlobal(cashOnDeliveryDetailsDialog.findViewById(R.id.tv_cash_on_delivery_title_dialog), "cashOnDelivery");
        setDynamicSentencesGlobal(cashOnDeliveryDetailsDialog.findViewById(R.id.tv_details_title_cash_dialog), "details");
        setDynamicSentencesGlobal(cashOnDeliveryDetailsDialog.findViewById(R.id.tv_delivery_fees_title_cash_dialog), "additionalFees");
        setDynamicSentencesGlobal(cashOnDeliveryDetailsDialog.findViewById(R.id.tv_total_title_cash_dialog), "total");
        setDynamicSentencesGlobal(cashOnDeliveryDetailsDialog.findViewById(R.id.tv_confirm_cash_on_delivery), "confirm");


        setTintPrimaryColor(confirmCashDialogCardView);


        HashMap totalPricesHashMap = cartAdapter.getCashOnDeliveryTotalPrice();

        String text = Utils.roundTwoDecimals(((Double) totalPricesHashMap.get(cartAdapter.TotalPriceKey)).doubleValue()) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
        totalCashDialogTextView.setText(text);

        text = Utils.roundTwoDecimals(((Double) totalPricesHashMap.get(cartAdapter.FeesPriceKey)).doubleValue()) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
        feesCashDialogTextView.setText(text);

        confirmCashDialogCardView.setOnClickListener(this);

        hideKeyboard(this);
        cashOnDeliveryDetailsDialog.show();
    }


    /**
     * Builds a new online-payment sheet on each open. cardInputWidget then points to the new,
     * empty card field, and the adapter's online total and fees are shown.
     */
    private void openOnlinePaymentDetailsDialog() {
        onlinePaymentDetailsDialog = new BottomSheetDialog(this);
        onlinePaymentDetailsDialog.setContentView(R.layout.dialog_bottomsheet_online_payment_method_details);

        Objects.requireNonNull(onlinePaymentDetailsDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(onlinePaymentDetailsDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        totalOnlinePaymentDialogTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_total_price_online_payment_dialog);
        feesOnlinePaymentDialogTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_delivery_fees_price_online_payment_dialog);
        confirmOnlinePaymentDialogCardView = onlinePaymentDetailsDialog.findViewById(R.id.cv_confirm_online_payment);
        cancelOnlinePaymentDialogCardView = onlinePaymentDetailsDialog.findViewById(R.id.cv_cancel_online_payment);
        cardInputWidget = onlinePaymentDetailsDialog.findViewById(R.id.cardInputWidget);
        cardInputWidget.setCardHint(DBController2.getInstance().getTranslation("cardNumber"));

        setDynamicSentencesGlobal(onlinePaymentDetailsDialog.findViewById(R.id.tv_online_payment_title_dialog), "paymentMethods");
        setDynamicSentencesGlobal(onlinePaymentDetailsDialog.findViewById(R.id.tv_we_accept_title_online_payment_dialog), "weAccept");
        setDynamicSentencesGlobal(onlinePaymentDetailsDialog.findViewById(R.id.tv_card_information_title_online_payment_dialog), "cardInformations");
        setDynamicSentencesGlobal(onlinePaymentDetailsDialog.findViewById(R.id.tv_details_title_online_payment_dialog), "details");
        setDynamicSentencesGlobal(onlinePaymentDetailsDialog.findViewById(R.id.tv_delivery_fees_title_online_payment_dialog), "additionalFees");
        setDynamicSentencesGlobal(onlinePaymentDetailsDialog.findViewById(R.id.tv_total_title_online_payment_dialog), "total");
        setDynamicSentencesGlobal(onlinePaymentDetailsDialog.findViewById(R.id.tv_confirm_online_payment), "confirm");
        setDynamicSentencesGlobal(onlinePaymentDetailsDialog.findViewById(R.id.tv_cancel_online_payment), "cancel");

        setTintPrimaryColor(confirmOnlinePaymentDialogCardView);
        setTintPrimaryColor(onlinePaymentDetailsDialog.findViewById(R.id.tv_cancel_online_payment));

        HashMap totalPricesHashMap = cartAdapter.getOnlinePaymentTotalPrice();

        String text = Utils.roundTwoDecimals(((Double) totalPricesHashMap.get(cartAdapter.TotalPriceKey)).doubleValue()) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
        totalOnlinePaymentDialogTextView.setText(text);

        text = Utils.roundTwoDecimals(((Double) totalPricesHashMap.get(cartAdapter.FeesPriceKey)).doubleValue()) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
        feesOnlinePaymentDialogTextView.setText(text);

        confirmOnlinePaymentDialogCardView.setOnClickListener(this);
        cancelOnlinePaymentDialogCardView.setOnClickListener(this);

        hideKeyboard(this);
        onlinePaymentDetailsDialog.show();
        // The listener is registered after show. A dismiss that follows confirm consumes isSubmit
        // and keeps the widgets. Any other dismiss clears both card references, so checkout will
        // refuse until the card is entered again.
        onlinePaymentDetailsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(isSubmit){
                    isSubmit = false;
                }else {

                    cardInputWidget = null;
                    myCardInputWidget = null;

                }
            }
        });
    }

    /**
     * Processes the item at operationNum. Online and store-pickup items ask the server for a
     * payment secret for that shop's total, currency and customer, then continue in
     * onRetrievedKey. Other items are sent straight to sendPaymentDataToServer with an empty
     * secret and payment id.
     */
    private void handleOnlineOrCashPayment() {
        final CartObject currentItem = (CartObject) cartAdapter.getItemAtPosition(operationNum);
        if (currentItem.selectedPaymentMethod.equals("onlinePayment") || currentItem.selectedPaymentMethod.equals("storePickUp")) {
            webServiceApis.getSecretKeyForPayment(((CartObject) cartAdapter.getItemAtPosition(operationNum)).totalStorePrice, ((CartObject) cartAdapter.getItemAtPosition(operationNum)).currencyCode, ((CartObject) cartAdapter.getItemAtPosition(operationNum)).customerId, true, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    String secretKey = (String) object;
                    if (Utils.isInternetConnected(Objects.requireNonNull(getApplicationContext()))) {
                        onRetrievedKey(secretKey);
                    } else {
                        // If the connection dropped after the key arrived, totals are refreshed
                        // silently and a no-connection failure is shown instead of paying.
                        requestCartList(true, false);
                        showStateDialog(State_Failure, getTranslationByKey("noInternetConnection"));
                    }
                }

                @Override
                public void onFailure(String key) {
                    // A failed key request refreshes totals and shows a non-cancelable failure
                    // whose button closes the screen through onBackPressed.
                    requestCartList(true, false);
                    stateDialog.setCancelable(false);
                    showStateDialog(State_Failure, getTranslationByKey("checkYourBasket"), key, getTranslationByKey("backToStore"), new OnDialogClick() {
                        @Override
                        public void onDialogPositiveClick() {
                            stateDialog.dismiss();
                            onBackPressed();
                        }

                        @Override
                        public void onDialogNegativeClick() {/*Not used*/}
                    });
                }
            });
        } else {
            sendPaymentDataToServer("", "");
        }
    }

    /**
     * Configures Stripe with the current item's publishable key, so each shop can use its own key.
     * It builds confirm params from myCardInputWidget's card and the client secret, then starts
     * confirmPayment with this activity. The result returns through onActivityResult to
     * stripe.onPaymentResult and then to onSuccess or onError. If the widget yields no params, it
     * returns without confirming.
     */
    private void onRetrievedKey(String object) {
        try {
            Context context = getApplicationContext();
            String apiKey = ((CartObject) cartAdapter.getItemAtPosition(operationNum)).stripePublishableKey;
            PaymentConfiguration.init(context, apiKey);

            PaymentMethodCreateParams params = myCardInputWidget.getPaymentMethodCreateParams();
            if (params == null) {
                return;
            }

            final ConfirmPaymentIntentParams confirmPaymentIntentParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(params, object);
            Context applicationContext = getApplicationContext();
            stripe = new Stripe(applicationContext, apiKey);
            stripe.confirmPayment(this, confirmPaymentIntentParams);
        } catch (Throwable st) {
            throw st;
        }
    }

    /**
     * Creates a Stripe PaymentMethod from cardInputWidget using the stripe instance made in
     * onRetrievedKey. On success it advances operationNum like the server path does, and after the
     * last item it shows success and refreshes totals.
     */
    private void pay() {
        PaymentMethodCreateParams paymentMethodParams = cardInputWidget.getPaymentMethodCreateParams();

        if (paymentMethodParams == null) {
            return;
        }

        stripe.createPaymentMethod(paymentMethodParams,
                new ApiResultCallback<PaymentMethod>() {
                    @Override
                    public void onSuccess(PaymentMethod result) {
                        Log.d("Stripe Test", String.valueOf(result));
                        Log.d("Stripe Pay Success For" + ((CartObject) cartAdapter.getItemAtPosition(operationNum)).customerName, String.valueOf(result));
                        operationNum++;
                        if (operationNum < cartAdapter.getItemCount()){
                            handleOnlineOrCashPayment();
                        } else {
                            operationNum = 0;
                            stateDialog.dismiss();
                            showStateDialog(State_Success);
                            requestCartList(true, true);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Display error message
                        showStateDialog(State_Failure);
                        requestCartList(true, true);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK only dismisses the state dialog. An OK result without data closes
        // the screen as cancelled.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 50000) {
                    // Handle the result of stripe.confirmPayment
                    stripe.onPaymentResult(requestCode, data, this);
                } else if (requestCode == SuccessPaymentScreenResult) {
                    // The success screen finished with OK, so this screen closes with OK as well.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else if (data != null) {
                    // Result from MapsActivity. The new location replaces the current one and
                    // reloads the cart for it.
                    locationObject = (RequestObject) Objects.requireNonNull(data.getExtras()).getSerializable("Extra_Object");
                    setLocation();
                }
            } else
                onBackPressed();
        } else
            stateDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Every close through here reports RESULT_CANCELED. The back button and the load and key
        // failure paths all use it.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onLoadMore() {
    }

    // Stripe Callback methods
    @Override
    public void onError(Exception e) {
        // A Stripe error is shown in a non-cancelable dialog with the exception message. Its
        // button closes the screen with RESULT_OK, although items processed before this one were
        // already sent.
        stateDialog.setCancelable(false);
        showStateDialog(State_Failure, "", e.getMessage(), "", new OnDialogClick() {
            @Override
            public void onDialogPositiveClick() {
                stateDialog.dismiss();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onDialogNegativeClick() {/*Not used*/}
        });
    }

    @Override
    public void onSuccess(PaymentIntentResult result) {
        PaymentIntent paymentIntent = result.getIntent();
        if (paymentIntent.getStatus() == StripeIntent.Status.Succeeded) {
            CartObject currentCartObject = (CartObject) cartAdapter.getItemAtPosition(operationNum);
            RefundItems refundItem = new RefundItems();
            refundItem.paymentId = paymentIntent.getId();
            refundItem.customerId = currentCartObject.customerId;
            refundItemDAO.insert(refundItem);
            sendPaymentDataToServer(paymentIntent.getClientSecret(), paymentIntent.getId());
        } else {
            showStateDialog(State_Failure, result.getFailureMessage());
            requestCartList(true, false);
        }
    }

    /**
     * Sends the order of the item at operationNum, with the payment secret and id, address, chosen
     * method, customer and quotation ids, instructions and the hide-address flag.
     */
    private void sendPaymentDataToServer(String clientSecret, final String paymentId) {
        final CartObject currentCartObject = (CartObject) cartAdapter.getItemAtPosition(operationNum);

        String instruction = getTextFromEditText(instructionsEditText);
        // A null or empty instruction is sent as an empty string.
        if (Utils.isNullOrEmpty(instruction))
            instruction = "";

        // With an address, a null id is sent as -1, the same value requestCartList treats as no
        // location id.
        if(!mustHideAddress && locationObject.id == null) {
            locationObject.id = -1;
        }


        webServiceApis.sendPaymentToServer(clientSecret, paymentId, locationObject, currentCartObject.selectedPaymentMethod, currentCartObject.customerId, currentCartObject.quotationId, instruction,mustHideAddress, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                // Removes the refund record of this payment now that the server has accepted it.
                // For cash items the payment id is empty, so only records with an empty id would
                // match.
                for (int i = 0; i < refundItemDAO.getItems().size(); i++) {
                    if (paymentId.equals(refundItemDAO.getItems().get(i).paymentId)) {
                        refundItemDAO.delete(refundItemDAO.getItems().get(i));
                    }
                }

                // The TipsObject returned by the server is stored on the adapter item that was
                // just sent.
                cartAdapter.updateDataForItem((TipsObject) object, operationNum);
                operationNum++;
                // Callbacks chain the items: each success starts the next item until all adapter
                // items are done.
                if (operationNum < cartAdapter.getItemCount()) {
                    handleOnlineOrCashPayment();
                } else {
                    // After the last item the cursor is reset, success is shown and dismissed, and
                    // the success screen opens.
                    stateDialog.dismiss();
                    operationNum = 0;
                    showStateDialog(State_Success);
                    stateDialog.dismiss();
                    openNextScreen();
                }
            }

            @Override
            public void onFailure(String key) {
                // On failure, refundItems runs, the translated error is shown, and totals are
                // refreshed silently. requestCartList resets operationNum, so the next checkout
                // starts again from the first item.
                refundItems();
                stateDialog.dismiss();
                showStateDialog(State_Failure, getTranslationByKey(key));
                requestCartList(true, false);
            }
        });
    }

    /**
     * Opens the success screen for a result; onActivityResult closes this screen with OK when it
     * returns OK.
     */
    private void openNextScreen() {
        Intent intent = new Intent(this, SuccessPaymentActivity.class);
        startActivityForResult(intent, SuccessPaymentScreenResult);
    }
}
