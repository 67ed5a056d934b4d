/*
 * Binds one store's group in the shopping cart list: shop name, logo, location, a payment-method
 * spinner, the subtotal and up to two product rows, with a toggle to show every product and a
 * bottom sheet with fee details. setData copies the CartObject into cached fields, then
 * handleShopProductsList fills the nested product adapter. The bottom sheet and the spinner
 * callback later read those cached fields and the stored object, so setData must run before any
 * click can use them. Choosing a payment method writes its key back into the shared CartObject,
 * tells the outer listener and recomputes the subtotal. Product deletes and empty stores go to the
 * outer listeners with this holder's adapter position.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import pelveto.db.DBController2;
import pelveto.interfaces.OnCartProductDeleteClicked;
import pelveto.interfaces.OnCartStoreDeleteCallBackListener;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.OnPaymentMethodSelectListener;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.CartShopProductsAdapter;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Acts as its own click, spinner-selection and product-delete listener, so each callback passes
 * through the methods below before reaching the outer listeners given to the constructor.
 */
public class CartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemSelectedListener, OnCartProductDeleteClicked {

    private CardView holderCardView;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnPaymentMethodSelectListener onPaymentMethodSelectListener;
    private OnCartProductDeleteClicked onCartProductDeleteClicked;
    private OnCartStoreDeleteCallBackListener onCartStoreDeleteCallBackListener;
    private TextView subTotalTextView, subTotalTitleTextView, shopNameTextView, locationTextView, showAllTextView
            , itemsTitleTextView, paymentDetailsTitleTextView;
    /**
     * Nested list of the store's products, fed by shopProductsAdapter from setUpRecyclerView and
     * refilled by handleShopProductsList.
     */
    private AnimatedRecyclerView shopProductsRecyclerView;
    private LinearLayout paymentMethodsHolderLinear, showAllHolderLinear, openPaymentDetailsLinear;
    private Spinner paymentMethodsSpinner;
    private ImageView logoImageView, showAllImageView;
    private ProgressBar progressBar;
    private CartShopProductsAdapter shopProductsAdapter;

    //details

    private BottomSheetDialog detailsDialog;
    /**
     * Views of the details bottom sheet; openDetailsSheetDialog looks them up again each time it
     * builds a new dialog, so they point only at the latest sheet.
     */
    private ImageView logoInDetailsImageView;
    private ProgressBar detailsLogoProgressBar;
    private ScrollView detailsScrollView;
    private TextView shopNameInDetailsTextView, locationInDetailsTextView, paymentDetailsInDetailsTitleTextView,
            subTotalInDetailsTextView, subTotalTitleInDetailsTextView,
            deliveryFeesTitleDetailsTextView, deliveryFeesDetailsTextView, additionalFeesTitleDetailsTextView,
           additionalFeesDetailsTextView;
    private CartShopProductsAdapter shopProductsDetailsListAdapter;
    private AnimatedRecyclerView shopProductsDetailsRecyclerView;
    private RelativeLayout deliveryHolderRelative;
    /**
     * The CartObject last passed to setData; onItemSelected changes its selectedPaymentMethod in
     * place, so the outer listener and later subtotal recomputes see the choice.
     */
    private Object productObject;
    /**
     * Translated payment-method labels, in the same order as the CartObject's paymentMethods list;
     * these are what the spinner shows.
     */
    private String[] paymentMethods = new String[]{};
    /**
     * Whether the store shows all products or only the first two; kept across rebinds of the same
     * store and reset when a different customerId is bound.
     */
    private boolean isAllShown = false;
    /**
     * Values cached by setData and reused by openDetailsSheetDialog; an empty name or price shows
     * "-", an empty location hides its view.
     */
    private String name = "", imageUrl = "",
            subTotalPrice = "", location = "";
    private double  additionalFeesTotal = 0, deliveryFeesTotal = 0;
    /**
     * Theme color handed to both product adapters.
     */
    private int THEME_COLOR;
    private SwipeItemRecyclerMangerImpl mItemManger;


    /**
     * The order matters: init must find the views before listeners, tints, translated texts and
     * the nested list are set on them, and the fields assigned above must be set before
     * setUpRecyclerView passes THEME_COLOR and the swipe manager to the adapter.
     */
    public CartViewHolder(View itemView, OnItemClickListener listener, OnLoadMoreListener onLoadMoreListener
            , OnPaymentMethodSelectListener onPaymentMethodSelectListener, OnCartProductDeleteClicked onCartProductDeleteClicked
            , OnCartStoreDeleteCallBackListener onCartStoreDeleteCallBackListener, int THEME_COLOR, SwipeItemRecyclerMangerImpl swipeItemRecyclerManager) {
        super(itemView);
        this.onItemClickListener = listener;
        this.onLoadMoreListener = onLoadMoreListener;
        this.onPaymentMethodSelectListener = onPaymentMethodSelectListener;
        this.onCartProductDeleteClicked = onCartProductDeleteClicked;
        this.onCartStoreDeleteCallBackListener = onCartStoreDeleteCallBackListener;
        this.THEME_COLOR = THEME_COLOR;
        this.mItemManger = swipeItemRecyclerManager;
        init(itemView);
        setListeners();
        setDynamicColors();
        setDynamicSentences();
        setUpRecyclerView();
    }


    /**
     * Looks up the row's views once per holder; every later method uses these fields without a
     * null check, so the layout must contain each id.
     */
    private void init(View v) {
        //views
        holderCardView = v.findViewById(R.id.cv_holder);
        subTotalTextView = v.findViewById(R.id.tv_sub_total);
        subTotalTitleTextView = v.findViewById(R.id.tv_sub_total_title);
        shopNameTextView = v.findViewById(R.id.tv_shop_name);
        locationTextView = v.findViewById(R.id.tv_location);
        showAllTextView = v.findViewById(R.id.tv_show_all);
        itemsTitleTextView = v.findViewById(R.id.tv_items_title);
        paymentDetailsTitleTextView = v.findViewById(R.id.tv_payment_details_title);
        logoImageView = v.findViewById(R.id.img_logo);
        showAllImageView = v.findViewById(R.id.img_show_all);
        paymentMethodsHolderLinear = v.findViewById(R.id.ll_payment_methods_holder);
        showAllHolderLinear = v.findViewById(R.id.ll_show_all_holder);
        openPaymentDetailsLinear = v.findViewById(R.id.ll_open_payment_details_holder);
        paymentMethodsSpinner = v.findViewById(R.id.sp_payment_methods);
        progressBar = v.findViewById(R.id.pb_loading_image);
        shopProductsRecyclerView = v.findViewById(R.id.rv_shop_products);


    }

    /**
     * Every clickable part routes to onClick in this holder, which switches on the view id; the
     * spinner's selection goes to onItemSelected.
     */
    private void setListeners() {
        holderCardView.setOnClickListener(this);
        showAllHolderLinear.setOnClickListener(this);
        paymentMethodsHolderLinear.setOnClickListener(this);
        paymentMethodsSpinner.setOnItemSelectedListener(this);
        openPaymentDetailsLinear.setOnClickListener(this);
        logoImageView.setOnClickListener(this);
        shopNameTextView.setOnClickListener(this);

    }

    /**
     * Tints the subtotal, the payment-details opener and its title, and two arrow images with the
     * primary color applied by Utils.
     */
    private void setDynamicColors() {

        Utils.setTintPrimaryColor(subTotalTextView);
        Utils.setTintPrimaryColor(openPaymentDetailsLinear);
        Utils.setTintPrimaryColor(paymentDetailsTitleTextView);
        Utils.setTintPrimaryColor(itemView.findViewById(R.id.img_next_1));
        Utils.setTintPrimaryColor(itemView.findViewById(R.id.img_next_2));
    }

    /**
     * Fills the fixed labels with translations looked up by key in DBController2; it is public, so
     * it can be called again to refresh the labels.
     */
    public void setDynamicSentences() {
        subTotalTitleTextView.setText(DBController2.getInstance().getTranslation("subTotal") + " :");
        paymentDetailsTitleTextView.setText(DBController2.getInstance().getTranslation("paymentDetails"));
        itemsTitleTextView.setText(DBController2.getInstance().getTranslation("items"));
        showAllTextView.setText(DBController2.getInstance().getTranslation("showAll"));
    }


    private void setUpRecyclerView() {
        // Normal rows with this holder as the delete callback, so product deletes reach
        // onDeleteCartProductClick before going to the outer listener.
        shopProductsAdapter = new CartShopProductsAdapter(CartShopProductsAdapter.VIEW_TYPE_NORMAL_ITEM, THEME_COLOR, onItemClickListener, this, mItemManger);
        // A vertical list. Change animations are switched off below, so rows changed by updateList
        // are not animated as changes.
        shopProductsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        shopProductsRecyclerView.setAdapter(shopProductsAdapter);
        ((SimpleItemAnimator) Objects.requireNonNull(shopProductsRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    /**
     * Every cached field is reset first so a recycled holder keeps nothing from the cart it showed
     * before; the show-all state is kept only while the holder shows the same store. The cast
     * throws if the object is not a CartObject.
     */
    public void setData(Object object) {
        // On the first bind productObject is null, so instanceof is false and the cart counts as
        // another store. Rebinding a holder from customerId 7 to 7 keeps isAllShown; going from 7
        // to 9 collapses the list.
        boolean isOtherStore = !(productObject instanceof CartObject)
                || ((CartObject) productObject).customerId != ((CartObject) object).customerId;
        this.productObject = object;
        // Cleared before the new object is read, so any field the new cart leaves null stays empty
        // instead of showing the previous store's value.
        paymentMethods = new String[]{};
        name = "";
        imageUrl = "";
        subTotalPrice = "";
        location = "";
        additionalFeesTotal = 0.0;
        deliveryFeesTotal = 0.0;
        // The arrow's running rotation is cancelled before rotation is set to 0; otherwise an
        // animation toward 180 could finish on the new store.
        if (isOtherStore) {
            isAllShown = false;
            showAllTextView.setText(DBController2.getInstance().getTranslation("showAll"));
            showAllImageView.animate().cancel();
            showAllImageView.setRotation(0);
        }

        CartObject cartObject = ((CartObject) object);
        name = cartObject.customerName;
        imageUrl = cartObject.customerLogo;

        // Store pickup shows the total without delivery; any other method, or none, shows the
        // total with delivery. A null total leaves subTotalPrice empty, which later shows "-".
        if (!Utils.isNullOrEmpty(cartObject.selectedPaymentMethod)) {
            if (cartObject.selectedPaymentMethod.equals("storePickUp")) {
                if (cartObject.totalStorePriceWithoutDelivery != null) {
                    subTotalPrice = String.valueOf(cartObject.totalStorePriceWithoutDelivery);
                }
            } else {
                if (cartObject.totalStorePrice != null) {
                    subTotalPrice = String.valueOf(cartObject.totalStorePrice);
                }
            }
        } else {
            if (cartObject.totalStorePrice != null) {
                subTotalPrice = String.valueOf(cartObject.totalStorePrice);
            }
        }

        // Stored only for the details sheet, which is the one place these fees are shown.
        additionalFeesTotal = cartObject.additionalFeesTotal;
        deliveryFeesTotal = cartObject.deliveryTotalCharge;


        // Joins city and country: city "Lyon" and country "France" give "Lyon , France", a country
        // alone gives "France", and neither leaves location empty so its view is hidden.
        if (!Utils.isNullOrEmpty(cartObject.customerCity)) {
            location = cartObject.customerCity;
        }
        if (!Utils.isNullOrEmpty(cartObject.customerCountry)) {
            if (!Utils.isNullOrEmpty(location)) {
                location += " , " + cartObject.customerCountry;
            } else {
                location = cartObject.customerCountry;
            }
        }

        // The paymentMethods list must be non-null; an empty list hides the spinner row.
        // onItemSelected later compares against these translated labels to map a selection back to
        // its key.
        paymentMethods = new String[cartObject.paymentMethods.size()];
        for (int i = 0; i < cartObject.paymentMethods.size(); i++) {
            paymentMethods[i] = DBController2.getInstance().getTranslation(cartObject.paymentMethods.get(i));
        }

        // Runs after productObject is assigned, because setUpSpinner reads selectedPaymentMethod
        // from it.
        setUpSpinner(paymentMethods);

        if (!Utils.isNullOrEmpty(imageUrl)) {
            Utils.loadImageWithCache(logoImageView.getContext(), imageUrl, logoImageView, progressBar);
        } else {
            Utils.loadImageWithCache(logoImageView.getContext(), "", logoImageView, progressBar);
        }
        if (!Utils.isNullOrEmpty(name)) {
            shopNameTextView.setText(name);
        } else {
            shopNameTextView.setText("-");
        }
        // The string built from the total is parsed back, rounded by Utils.roundTwoDecimals and
        // followed by the admin cart setting's currency code.
        if (!Utils.isNullOrEmpty(subTotalPrice)) {
            String priceTotal = Utils.roundTwoDecimals(Double.parseDouble(subTotalPrice)) + " " +
                    DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
            subTotalTextView.setText(priceTotal);
        } else {
            subTotalTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(location)) {
            // the holder may be recycled after it was hidden for an empty location
            locationTextView.setVisibility(View.VISIBLE);
            locationTextView.setText(location);
        } else {
            locationTextView.setVisibility(View.GONE);
        }
        // Slides the row in only when it is gone or invisible, so a row already on screen is not
        // animated on every rebind.
        if (itemView.getVisibility() == View.GONE || itemView.getVisibility() == View.INVISIBLE) {
            AnimationsUtils.slideInFromLeftAnimation(itemView);
        }


        // Runs last because it may report the store as empty and ask the outer listener to remove
        // it.
        handleShopProductsList();
    }

    /**
     * Three cases by item count. More than two items shows the show-all toggle and either the
     * first two or all of them, per isAllShown. One or two items are shown in full with the toggle
     * hidden. Zero items or a null list report the store for deletion and skip the layout
     * animation and the click report. With five items the collapsed list gets items 0 and 1; the
     * expanded list gets all five.
     */
    private void handleShopProductsList() {


        if (((CartObject) productObject).cartItemsList != null) {
            if (((CartObject) productObject).cartItemsList.size() > 2) {
                showAllHolderLinear.setVisibility(View.VISIBLE);

                if (!isAllShown) {
                    List<CartObject.CartItemObject> subList = new ArrayList<>();
                    for (int i = 0; i < 2; i++) {
                        subList.add(((CartObject) productObject).cartItemsList.get(i));
                    }
                    shopProductsAdapter.updateList(subList, false);
                } else {
                    shopProductsAdapter.updateList(((CartObject) productObject).cartItemsList, false);
                }

            } else if (((CartObject) productObject).cartItemsList.size() == 0) {

                makeStoreDeleteAnimation();
                return;
            } else {
                shopProductsAdapter.updateList(((CartObject) productObject).cartItemsList, false);
                showAllHolderLinear.setVisibility(View.GONE);
            }

            shopProductsRecyclerView.scheduleLayoutAnimation();
            // Reports the list change to the outer click listener with showAllHolderLinear as the
            // view, which lets it tell this apart from the shop-name click that passes
            // shopNameTextView.
            onItemClickListener.onItemClick(showAllHolderLinear, getAdapterPosition());
        } else {
            makeStoreDeleteAnimation();
        }
    }

    /**
     * Only tells the outer listener that this adapter position holds an empty store; removing the
     * row and any animation are up to that listener.
     */
    private void makeStoreDeleteAnimation() {
        int adapterPosition = getAdapterPosition();
        onCartStoreDeleteCallBackListener.onCartStoreDeleteCallBackListener(adapterPosition);
    }


    /**
     * An empty array hides the whole payment row. Otherwise the adapter is replaced, and the first
     * label equal to the translated selectedPaymentMethod is selected; with no match or no saved
     * method the spinner keeps the new adapter's default selection.
     */
    private void setUpSpinner(String[] paymentMethods) {
        if (paymentMethods.length > 0) {
            paymentMethodsHolderLinear.setVisibility(View.VISIBLE);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(paymentMethodsSpinner.getContext(), R.layout.custom_spinner_row
                    , paymentMethods);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            paymentMethodsSpinner.setAdapter(adapter);

            // Setting the adapter or the selection can make the spinner call onItemSelected, which
            // writes the chosen key back into productObject.
            if (!Utils.isNullOrEmpty(((CartObject) productObject).selectedPaymentMethod)) {

                for (int i = 0; i < paymentMethodsSpinner.getAdapter().getCount(); i++) {
                    if (DBController2.getInstance().getTranslation(((CartObject) productObject).selectedPaymentMethod)
                            .equals(paymentMethodsSpinner.getItemAtPosition(i))) {
                        paymentMethodsSpinner.setSelection(i);
                        return;
                    }
                }

            }

        } else {
            paymentMethodsHolderLinear.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Flips the state, updates the label and arrow, then rebuilds the list with two items
            // or all of them.
            case R.id.ll_show_all_holder:
                //show all toggle
                isAllShown = !isAllShown;
                if (isAllShown) {
                    showAllTextView.setText(DBController2.getInstance().getTranslation("showLess"));
                    showAllImageView.animate().rotation(180).start();
                } else {
                    showAllTextView.setText(DBController2.getInstance().getTranslation("showAll"));
                    showAllImageView.animate().rotation(0).start();
                }
                handleShopProductsList();
                break;
            // The whole payment row opens the spinner's dropdown, not just the spinner itself.
            case R.id.ll_payment_methods_holder:
                paymentMethodsSpinner.performClick();
                break;
            case R.id.ll_open_payment_details_holder:
                openDetailsSheetDialog();
                break;
            case R.id.img_logo:
                // imageUrl is null only when the bound cart's customerLogo was null; an empty
                // string still reaches showFullImage.
                if (imageUrl != null) {
                    Utils.showFullImage(logoImageView, imageUrl);
                }
                break;
            case R.id.tv_shop_name:
                onItemClickListener.onItemClick(shopNameTextView, getAdapterPosition());
                break;
        }
    }

    /**
     * Builds a new bottom sheet on every click. It shows the values cached by setData and by
     * checkTotalAndDelivery, while the delivery row also reads selectedPaymentMethod straight from
     * productObject.
     */
    private void openDetailsSheetDialog() {
        detailsDialog = new BottomSheetDialog(Objects.requireNonNull(itemView.getContext()));
        detailsDialog.setContentView(R.layout.dialog_bottomsheet_cart_product_details);
        // Only bits inside the FLAG_FULLSCREEN mask change, so this call clears the window's
        // fullscreen flag.
        Objects.requireNonNull(detailsDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        detailsScrollView = detailsDialog.findViewById(R.id.sv_details_holder);
        OverScrollDecoratorHelper.setUpOverScroll(detailsScrollView);
        logoInDetailsImageView = detailsDialog.findViewById(R.id.img_logo);
        detailsLogoProgressBar = detailsDialog.findViewById(R.id.pb_loading_image);
        shopNameInDetailsTextView = detailsDialog.findViewById(R.id.tv_shop_name);
        locationInDetailsTextView = detailsDialog.findViewById(R.id.tv_location);
        paymentDetailsInDetailsTitleTextView = detailsDialog.findViewById(R.id.tv_payment_details_title);
        paymentDetailsInDetailsTitleTextView.setText(DBController2.getInstance().getTranslation("paymentDetails"));
        subTotalInDetailsTextView = detailsDialog.findViewById(R.id.tv_sub_total);
        Utils.setTintPrimaryColor(subTotalInDetailsTextView);
        subTotalTitleInDetailsTextView = detailsDialog.findViewById(R.id.tv_sub_total_title);
        subTotalTitleInDetailsTextView.setText(DBController2.getInstance().getTranslation("subTotal") + " :");
        deliveryFeesDetailsTextView = detailsDialog.findViewById(R.id.tv_delivery_fees);
        deliveryFeesTitleDetailsTextView = detailsDialog.findViewById(R.id.tv_delivery_fees_title);
        deliveryFeesTitleDetailsTextView.setText(DBController2.getInstance().getTranslation("deliveryFee") + " :");
        deliveryHolderRelative = detailsDialog.findViewById(R.id.rl_delivery_holder);
        additionalFeesDetailsTextView = detailsDialog.findViewById(R.id.tv_additional_fees);
        Utils.setTintPrimaryColor(additionalFeesDetailsTextView);
        additionalFeesTitleDetailsTextView = detailsDialog.findViewById(R.id.tv_additional_fees_title);
        additionalFeesTitleDetailsTextView.setText(DBController2.getInstance().getTranslation("additionalFees") );
        shopProductsDetailsRecyclerView = detailsDialog.findViewById(R.id.rv_shop_products_details);

        if (!Utils.isNullOrEmpty(imageUrl)) {
            Utils.loadImageWithCache(itemView.getContext(), imageUrl, logoInDetailsImageView, detailsLogoProgressBar);
        } else {
            Utils.loadImageWithCache(itemView.getContext(), "", logoInDetailsImageView, detailsLogoProgressBar);
        }
        if (!Utils.isNullOrEmpty(name)) {
            shopNameInDetailsTextView.setText(name);
        } else {
            shopNameInDetailsTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(subTotalPrice)) {
            String priceTotal = Utils.roundTwoDecimals(Double.parseDouble(subTotalPrice)) + " " +
                    DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
            subTotalInDetailsTextView.setText(priceTotal);
        } else {
            subTotalInDetailsTextView.setText("-");
        }
        // The dialog is new each time, so hiding the location here affects only this sheet.
        if (!Utils.isNullOrEmpty(location)) {
            locationInDetailsTextView.setText(location);
        } else {
            locationInDetailsTextView.setVisibility(View.GONE);
        }

        // Both fees are rounded and given the currency code even when they are zero.
        String additionalTotal = Utils.roundTwoDecimals(additionalFeesTotal) + " " +
                DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
        additionalFeesDetailsTextView.setText(additionalTotal);

        String deliveryFeesTotalString = Utils.roundTwoDecimals(deliveryFeesTotal) + " " +
                DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
        deliveryFeesDetailsTextView.setText(deliveryFeesTotalString);

        // Hides delivery for store pickup, but the fee check after show() sets the final
        // visibility, so a positive deliveryFeesTotal makes the row visible again.
        if ("storePickUp".equals(((CartObject) productObject).selectedPaymentMethod)) {
            deliveryHolderRelative.setVisibility(View.GONE);
        }

        detailsDialog.show();
        setUpShopProductsDetailsRecycler();

        // A fee of 0 or less hides the delivery row; a deliveryFeesTotal of 3.5 shows it.
        if (deliveryFeesTotal <= 0) {
            deliveryHolderRelative.setVisibility(View.GONE);
        } else {
            deliveryHolderRelative.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Lists every item of the cart, not the two-item preview, because it reads cartItemsList
     * directly and ignores isAllShown.
     */
    private void setUpShopProductsDetailsRecycler() {
        // Details rows with no listeners gives a read-only list. A null item list leaves it empty.
        shopProductsDetailsListAdapter = new CartShopProductsAdapter(CartShopProductsAdapter.VIEW_TYPE_DETAILS_ITEM, THEME_COLOR, null, null, null);
        if (((CartObject) productObject).cartItemsList != null) {
            shopProductsDetailsListAdapter.updateList(((CartObject) productObject).cartItemsList, false);
        }
        shopProductsDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        shopProductsDetailsRecyclerView.setAdapter(shopProductsDetailsListAdapter);
    }


    /**
     * Colors the spinner's first child, the shown label, red3. The chosen label is mapped back to
     * its key by comparing it with the translations of "onlinePayment", "cashOnDelivery" and
     * "storePickUp". A label matching none leaves selectedPaymentMethod unchanged and skips the
     * listener, but the subtotal is still recomputed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.sp_payment_methods) {
            ((TextView) parent.getChildAt(0)).setTextColor(paymentMethodsSpinner.getContext().getResources().getColor(R.color.red3));
            if (paymentMethodsSpinner.getSelectedItem().equals(DBController2.getInstance().getTranslation("onlinePayment"))) {
                ((CartObject) productObject).selectedPaymentMethod = "onlinePayment";
                onPaymentMethodSelectListener.onPaymentMethodSelect(getAdapterPosition(), productObject);
            } else if (paymentMethodsSpinner.getSelectedItem().equals(DBController2.getInstance().getTranslation("cashOnDelivery"))) {
                ((CartObject) productObject).selectedPaymentMethod = "cashOnDelivery";
                onPaymentMethodSelectListener.onPaymentMethodSelect(getAdapterPosition(), productObject);
            } else if (paymentMethodsSpinner.getSelectedItem().equals(DBController2.getInstance().getTranslation("storePickUp"))) {
                ((CartObject) productObject).selectedPaymentMethod = "storePickUp";
                onPaymentMethodSelectListener.onPaymentMethodSelect(getAdapterPosition(), productObject);
            }

            checkTotalAndDelivery();

        }
    }

    /**
     * Uses the same subtotal rule as setData with the possibly just-changed method: store pickup
     * shows totalStorePriceWithoutDelivery, other methods show totalStorePrice. subTotalPrice
     * isn't cleared first, so a null total keeps the value shown before.
     */
    private void checkTotalAndDelivery() {


        if (!Utils.isNullOrEmpty(((CartObject) productObject).selectedPaymentMethod)) {
            if (((CartObject) productObject).selectedPaymentMethod.equals("storePickUp")) {
                if (((CartObject) productObject).totalStorePriceWithoutDelivery != null) {
                    subTotalPrice = String.valueOf(((CartObject) productObject).totalStorePriceWithoutDelivery);
                }
            } else {
                if (((CartObject) productObject).totalStorePrice != null) {
                    subTotalPrice = String.valueOf(((CartObject) productObject).totalStorePrice);
                }
            }
        } else {
            if (((CartObject) productObject).totalStorePrice != null) {
                subTotalPrice = String.valueOf(((CartObject) productObject).totalStorePrice);
            }
        }

        if (!Utils.isNullOrEmpty(subTotalPrice)) {
            String priceTotal = Utils.roundTwoDecimals(Double.parseDouble(subTotalPrice)) + " " +
                    DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
            subTotalTextView.setText(priceTotal);
        } else {
            subTotalTextView.setText("-");
        }

    }

    /**
     * Clearing the selection needs no action; the saved method stays as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Called by shopProductsAdapter for a product delete. It passes groupPosition on with this
     * holder's adapter position as the second argument, so the outer listener learns which store
     * row the delete came from.
     */
    @Override
    public void onDeleteCartProductClick(int groupPosition, int childPosition) {
        onCartProductDeleteClicked.onDeleteCartProductClick(groupPosition, getAdapterPosition());
    }
}
