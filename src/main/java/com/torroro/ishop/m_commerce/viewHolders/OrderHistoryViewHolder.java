/*
 * Binds one order-history row in a RecyclerView: a header with the customer name, logo, country,
 * tracking number and total, a collapsible horizontal list of the order's items, and a button that
 * opens a bottom sheet for rating the order. The adapter calls setData on each binding, which
 * resets the cached per-order fields, copies them from an
 * OrdersHistoryResponseObject.OrdersHistoryObject, fills the views and may ask the
 * OnLoadMoreListener for more rows. Taps reach onClick, which toggles the items list, forwards the
 * details tap, or opens the rating sheet. The rating sheet, requestRating and the shared state
 * dialog coordinate through the isRated, isRatingRequestPending and isRatingChosen flags. A rating
 * goes to the server through WebServiceApis.applyForRateUs, and the outcome goes back to the
 * adapter through OnItemClickListener.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.server.WebServiceApis;
import pelveto.system.SystemController;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.OrderHistoryProductsAdapter;
import com.torroro.ishop.m_commerce.adapters.OrderHistoryShopProductsAdapter;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.models.OrdersHistoryResponseObject;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * One instance is reused for many orders as the RecyclerView recycles rows, so every per-order
 * field must be overwritten in setData; setData resets isRated but leaves isRatingRequestPending
 * and isRatingChosen as they were.
 */
public class OrderHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Values accepted by the three-argument showStateDialog; any other number leaves both holders'
     * visibility unchanged but still updates the text and shows the dialog.
     */
    protected final int State_Success = 1;
    protected final int State_Failure = 2;
    protected final int State_Loading = 3;
    /**
     * Built once in setUpStateDialog and reused for loading, success and failure, so changing
     * state updates the dialog that is already on screen.
     */
    protected AlertDialog stateDialog;
    /**
     * Cast from the item view's context in the constructor; setUpStateDialog inflates its layout
     * through it, so the row must be created inside an Activity.
     */
    Activity activity;
    protected WebServiceApis webServiceApis;
    private AlertDialog.Builder dialogBuilder;
    private BottomSheetDialog detailsDialog;
    private ScrollView detailsScrollView;
    private ImageView logoInDetailsImageView;
    private TextView shopNameInDetailsTextView;
    private TextView locationInDetailsTextView;
    private TextView paymentDetailsInDetailsTitleTextView;
    private TextView subTotalInDetailsTextView;
    private TextView subTotalTitleInDetailsTextView;
    private TextView additionalFeesDetailsTextView;
    private TextView additionalFeesTitleDetailsTextView;
    private CardView holderCardView;
    private CardView stateHolderCardView;
    private TextView totalPriceTextView;
    private TextView shopNameTextView;
    private TextView locationTextView;
    private TextView showItemsTextView;
    private TextView trackingNumberTextView;
    private ImageView logoImageView;
    private ImageView showItemsImageView;
    private ProgressBar progressBar;
    private ProgressBar detailsLogoProgressBar;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private AnimatedRecyclerView ordersHistoryProductsRecyclerView;
    private OrderHistoryProductsAdapter ordersHistoryProductsAdapter;
    private AnimatedRecyclerView shopProductsDetailsRecyclerView;
    private OrderHistoryShopProductsAdapter shopProductsDetailsListAdapter;
    /**
     * True while the items list is expanded; flipped on each tap of the show-items toggle and
     * forced back to false in setData.
     */
    private boolean isProductsItemsShown = false;
    private LinearLayout showItemsHolderLinear;
    private LinearLayout openOrderDetailsLinear;
    /**
     * Held as Object but always cast to OrdersHistoryResponseObject.OrdersHistoryObject, so
     * setData must receive that type or it throws ClassCastException.
     */
    private Object orderHistoryObject;
    private RelativeLayout rateUsRelativeLayout;
    private TextView rateUsTextView;
    private BottomSheetDialog detailsDialogRateUs;
    private CircleImageView rateImageCircleImageView;
    private ImageView rate1ImageView1;
    private ImageView rate2ImageView1;
    private ImageView rate3ImageView1;
    private ImageView rate4ImageView1;
    private ImageView rate5ImageView1;
    private TextView rateUsdetailsDialogRateUsTextView;
    private TextView thanksTextView;
    private CardView rateUsCardView;
    private ImageView thanksImageView1;
    private LinearLayout ratethanksLinearLayout;
    private LinearLayout llRatingLinearLayout;
    private SimpleRatingBar ratingBar;
    private ImageView iv_1_1;
    private ImageView iv_1_2;
    private ImageView iv_1_3;
    private ImageView iv_1_4;
    private ImageView iv_1_5;
    /**
     * Set from 1 to 5 by the star images of the rating sheet and reset to 0 on a successful
     * rating; the value sent to the server is read from ratingBar instead.
     */
    private int ratenumber = 0;
    /**
     * Order id of the currently bound row, copied in setData and sent as RequestObject.orderId.
     */
    private long orderid;
    /**
     * Becomes true only after the server accepts a rating; setData clears it, so each newly bound
     * order starts unrated in this holder.
     */
    private boolean isRated = false;
    /**
     * Blocks requestRating from sending a second request while one is in flight; both callbacks
     * clear it.
     */
    private boolean isRatingRequestPending = false;
    /**
     * Decides whether dismissing the rating sheet submits the bar value; reset each time the sheet
     * is opened.
     */
    private boolean isRatingChosen = false;
    private int THEME_COLOR;
    /**
     * Per-binding copies read by both the row and the bottom sheets; setData empties them before
     * copying, so a missing value never shows the previous order's data.
     */
    private String name = "";
    private String imageUrl = "";
    private String location = "";
    private String trackingNumber = "";
    private String totalPrice = "";
    /**
     * Boxed and copied as is in setData, so it holds null whenever the bound order has no fee
     * total.
     */
    private Double additionalFeesTotal;

    /**
     * The call order matters: activity must be set before init, because init builds the state
     * dialog through it, and init must find the views before the listener, color, text and list
     * setup use them.
     */
    public OrderHistoryViewHolder(@NonNull View itemView, OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener, int THEME_COLOR) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        this.THEME_COLOR = THEME_COLOR;
        isProductsItemsShown = false;
        // Throws ClassCastException if the item view was inflated with a context that is not an
        // Activity.
        activity = (Activity) itemView.getContext();
        webServiceApis = WebServiceApis.getInstance(itemView.getContext());
        init(itemView);
        setListeners();
        setDynamicColors();
        setDynamicSentences();
        setUpRecyclerView();
    }

    private void init(View itemView) {
        // Runs before any view lookup here, since it needs only activity and the item view's
        // context.
        setUpStateDialog();
        holderCardView = itemView.findViewById(R.id.cv_holder);
        totalPriceTextView = itemView.findViewById(R.id.tv_total_price);
        shopNameTextView = itemView.findViewById(R.id.tv_shop_name);
        locationTextView = itemView.findViewById(R.id.tv_location);
        showItemsTextView = itemView.findViewById(R.id.tv_show_items);
        trackingNumberTextView = itemView.findViewById(R.id.tv_tracking_number);
        logoImageView = itemView.findViewById(R.id.img_logo);
        showItemsImageView = itemView.findViewById(R.id.img_show_items);
        showItemsHolderLinear = itemView.findViewById(R.id.ll_show_items_holder);
        openOrderDetailsLinear = itemView.findViewById(R.id.ll_open_order_details_holder);
        progressBar = itemView.findViewById(R.id.pb_loading_image);
        ordersHistoryProductsRecyclerView = itemView.findViewById(R.id.rv_orders_history_products);
        rateUsTextView = itemView.findViewById(R.id.tv_rate);

        rateUsRelativeLayout = itemView.findViewById(R.id.rl_rate);
        // getDimension returns pixels as a float and the cast drops the fraction; the white color,
        // the radius and THEME_COLOR are handed to Utils.drawShape for the rate button's
        // background.
        Utils.drawShape(rateUsRelativeLayout, ContextCompat.getColor(itemView.getContext(), R.color.white), (int) itemView.getContext().getResources().getDimension(R.dimen.radius_4),
                true, 3, THEME_COLOR);


    }

    private void setListeners() {

        // holderCardView is registered here but has no case in onClick, so taps on the card itself
        // do nothing.
        holderCardView.setOnClickListener(this);
        showItemsHolderLinear.setOnClickListener(this);
        openOrderDetailsLinear.setOnClickListener(this);
        rateUsRelativeLayout.setOnClickListener(this);

    }

    /**
     * Tints the details title and both arrow icons through Utils.setTintPrimaryColor, while the
     * rate button uses the THEME_COLOR given to the constructor.
     */
    private void setDynamicColors() {
        Utils.setTintPrimaryColor(itemView.findViewById(R.id.tv_order_details_title));
        Utils.setTintPrimaryColor(itemView.findViewById(R.id.img_next_1));
        // Applied after the tint, so the first arrow shows at half opacity while the second keeps
        // full opacity.
        itemView.findViewById(R.id.img_next_1).setAlpha(0.5f);

        Utils.setTintPrimaryColor(itemView.findViewById(R.id.img_next_2));
    }

    /**
     * Reads each label from DBController2 on every call, so calling it again picks up the current
     * translations.
     */
    public void setDynamicSentences() {
        showItemsTextView.setText(DBController2.getInstance().getTranslation("showItems"));
        rateUsTextView.setText(DBController2.getInstance().getTranslation("rateUs"));
        rateUsTextView.setTextColor(THEME_COLOR);
        ((TextView) itemView.findViewById(R.id.tv_total_price_title)).setText(DBController2.getInstance().getTranslation("totalPrice") + " : ");
        ((TextView) itemView.findViewById(R.id.tv_order_details_title)).setText(DBController2.getInstance().getTranslation("trackingDetails"));
    }

    /**
     * Creates this row's adapter once; setData later only replaces its list.
     */
    private void setUpRecyclerView() {
        ordersHistoryProductsAdapter = new OrderHistoryProductsAdapter(THEME_COLOR);
        // Lays the items out in a single horizontal, non-reversed row; OverScrollDecoratorHelper
        // then adds over-scroll handling along that axis.
        ordersHistoryProductsRecyclerView.setLayoutManager(new LinearLayoutManager(ordersHistoryProductsRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ordersHistoryProductsRecyclerView.setAdapter(ordersHistoryProductsAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(ordersHistoryProductsRecyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
    }

    /**
     * Called on each bind. It copies the new order's values, then sets every view for both the
     * present and the absent case, because a recycled row may still show the previous order.
     * itemCount is the adapter's current size and is used only by checkLoadMore.
     */
    public void setData(Object orderHistoryObject, int itemCount) {
        isProductsItemsShown = false;
        this.orderHistoryObject = orderHistoryObject;

        name = "";
        imageUrl = "";
        location = "";
        trackingNumber = "";
        totalPrice = "";
        additionalFeesTotal = 0.0;
        isRated = false;

        // orderId, customerName and customerLogo are copied without checks; an empty or null name
        // or logo is handled later through Utils.isNullOrEmpty.
        orderid = ((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).orderId;
        name = ((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).customerName;
        imageUrl = ((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).customerLogo;

        // String.valueOf runs only on a non-null total; the string is later parsed back with
        // Double.parseDouble, so the server value must print as a number.
        if (((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).totalPrice != null) {
            totalPrice = String.valueOf(((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).totalPrice);
        }

        if (((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).trackingNumbers != null) {
            trackingNumber = ((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).trackingNumbers;
        }
        // Hidden for every bound row, and nothing in this class makes it visible again.
        openOrderDetailsLinear.setVisibility(View.GONE);

        // Overwrites the 0.0 set above, so the field follows the bound order, null included.
        additionalFeesTotal = ((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).additionalFeesTotal;

        if (!Utils.isNullOrEmpty(((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).countryName)) {
            location = ((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).countryName;
        }

        // Either branch uses the cached loader and this row's progress bar; when imageUrl fails
        // the isNullOrEmpty check, "" is passed in its place.
        if (!Utils.isNullOrEmpty(imageUrl))
            Utils.loadImageWithCache(logoImageView.getContext(), imageUrl, logoImageView, progressBar);
        else
            Utils.loadImageWithCache(logoImageView.getContext(), "", logoImageView, progressBar);

        if (!Utils.isNullOrEmpty(name)) {
            shopNameTextView.setText(name);

        } else {
            shopNameTextView.setText("-");
        }

        if (!Utils.isNullOrEmpty(location)) {
            locationTextView.setText(location);
            locationTextView.setVisibility(View.VISIBLE);
        } else {
            locationTextView.setVisibility(View.GONE);
        }
        if (!Utils.isNullOrEmpty(trackingNumber)) {
            // The translated prefix is joined to the number without a separator, so any space must
            // come from the translation itself.
            trackingNumberTextView.setText(DBController2.getInstance().getTranslation("ID") + trackingNumber);
            trackingNumberTextView.setVisibility(View.VISIBLE);
        } else {
            trackingNumberTextView.setVisibility(View.GONE);
        }
        if (!Utils.isNullOrEmpty(totalPrice)) {
            // Example: totalPrice "12.5" with currency "USD" gives Utils.roundTwoDecimals(12.5)
            // followed by " USD"; a null or empty currency gives the rounded number alone.
            String priceText = Utils.isNullOrEmpty(((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).currency) ?
                    String.valueOf(Utils.roundTwoDecimals(Double.parseDouble(totalPrice))) :
                    Utils.roundTwoDecimals(Double.parseDouble(totalPrice)) + " " + ((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).currency;

            totalPriceTextView.setText(priceText);
            totalPriceTextView.setVisibility(View.VISIBLE);
        } else {
            totalPriceTextView.setVisibility(View.GONE);
        }
        // A recycled row may still show hideItems from an order that was expanded earlier; since
        // isProductsItemsShown was just reset, the label, its color and the arrow are put back to
        // the collapsed state.
        if (showItemsTextView.getText().equals(DBController2.getInstance().getTranslation("hideItems"))) {
            showItemsTextView.setTextColor(showItemsTextView.getContext().getResources().getColor(R.color.black));
            showItemsTextView.setText(DBController2.getInstance().getTranslation("showItems"));
            showItemsImageView.animate().rotation(0f).start();
        }
        // Orders with a rating above zero hide the rate button, and any other rating shows it.
        if (((OrdersHistoryResponseObject.OrdersHistoryObject) this.orderHistoryObject).rating > 0) {
            rateUsRelativeLayout.setVisibility(View.GONE);

        } else {
            rateUsRelativeLayout.setVisibility(View.VISIBLE);
        }
        // Runs after the header is filled so the items list starts collapsed; checkLoadMore then
        // may request the next page.
        handleOrderProductsList();
        checkLoadMore(itemCount);
    }

    /**
     * Fires onLoadMore only when this row's position is exactly itemCount - 3, as the product rows
     * do. For example, itemCount 10 fires for position 7 and not for a row without a position.
     */
    private void checkLoadMore(int maxItems) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && position == maxItems - 3)
            onLoadMoreListener.onLoadMore();
    }

    /**
     * Every branch hides the list itself; only an order with at least one item hands its items to
     * the adapter and shows the toggle. Null and empty orderItems both hide the toggle, and the
     * adapter keeps whatever list it held before.
     */
    private void handleOrderProductsList() {

        if (((OrdersHistoryResponseObject.OrdersHistoryObject) orderHistoryObject).orderItems != null) {
            if (((OrdersHistoryResponseObject.OrdersHistoryObject) orderHistoryObject).orderItems.size() > 0) {

                ordersHistoryProductsAdapter.updateList(((OrdersHistoryResponseObject.OrdersHistoryObject) orderHistoryObject).orderItems);
                ordersHistoryProductsRecyclerView.setVisibility(View.GONE);
                showItemsHolderLinear.setVisibility(View.VISIBLE);
            } else {
                ordersHistoryProductsRecyclerView.setVisibility(View.GONE);
                showItemsHolderLinear.setVisibility(View.GONE);
            }
        } else { ordersHistoryProductsRecyclerView.setVisibility(View.GONE);
            showItemsHolderLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; ids without a case, such as the card holder, do
        // nothing.
        switch (view.getId()) {
            case R.id.ll_show_items_holder: {
                // The flag flips first, so true here means this tap opens the list.
                isProductsItemsShown = !isProductsItemsShown;
                if (isProductsItemsShown) {

                    // The list becomes visible only when the animation ends; the
                    // handleOrderProductsList call below hides it in the meantime.
                    AnimationsUtils.slideDownAnimation(ordersHistoryProductsRecyclerView, AnimationsUtils.durationShort, true, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            ordersHistoryProductsRecyclerView.setVisibility(View.VISIBLE);

                            // When no child views are attached yet, the adapter is told to rebind
                            // all rows so the items appear once the list is visible.
                            if (ordersHistoryProductsRecyclerView.getChildCount() < 1) {

                                ordersHistoryProductsAdapter.notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    showItemsTextView.setTextColor(showItemsTextView.getContext().getResources().getColor(R.color.red2));
                    showItemsTextView.setText(DBController2.getInstance().getTranslation("hideItems"));
                    showItemsImageView.animate().rotation(180f).start();

                } else {
                    AnimationsUtils.slideUpAnimation(ordersHistoryProductsRecyclerView, AnimationsUtils.durationShort, false);

                    showItemsTextView.setTextColor(showItemsTextView.getContext().getResources().getColor(R.color.black));
                    showItemsTextView.setText(DBController2.getInstance().getTranslation("showItems"));
                    showItemsImageView.animate().rotation(0f).start();
                }
                // Runs after both branches; it keeps the toggle visible and sets the list to GONE,
                // which the slide-down listener reverses on expanding.
                handleOrderProductsList();
            }
            break;
            case R.id.ll_open_order_details_holder: {
                // getAdapterPosition returns RecyclerView.NO_POSITION if the row is no longer
                // bound to a position.
                onItemClickListener.onItemClick(openOrderDetailsLinear, getAdapterPosition());
            }
            break;
            case R.id.rl_rate:

                // Builds a fresh sheet on every tap; the fields it sets replace those of any
                // earlier sheet.
                openRateingUsSheetDialog();
                break;
        }
    }

    /**
     * Builds a new details sheet on each call from the values cached by setData, so it must run
     * after setData; the items list is set up after show and reads orderItems from the bound order
     * again.
     */
    private void openDetailsSheetDialog() {
        detailsDialog = new BottomSheetDialog(Objects.requireNonNull(itemView.getContext()));
        detailsDialog.setContentView(R.layout.dialog_bottomsheet_cart_product_details);
        // With FLAG_FULLSCREEN as the mask, only that bit changes; FLAG_FORCE_NOT_FULLSCREEN does
        // not include it, so the call clears full-screen for this window.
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

        additionalFeesDetailsTextView = detailsDialog.findViewById(R.id.tv_additional_fees);
        Utils.setTintPrimaryColor(additionalFeesDetailsTextView);

        additionalFeesTitleDetailsTextView = detailsDialog.findViewById(R.id.tv_additional_fees_title);
        additionalFeesTitleDetailsTextView.setText(DBController2.getInstance().getTranslation("additionalFees"));

        shopProductsDetailsRecyclerView = detailsDialog.findViewById(R.id.rv_shop_products_details);


        if (!Utils.isNullOrEmpty(imageUrl))
            Utils.loadImageWithCache(itemView.getContext(), imageUrl, logoInDetailsImageView, detailsLogoProgressBar);
        else
            Utils.loadImageWithCache(itemView.getContext(), "", logoInDetailsImageView, detailsLogoProgressBar);

        if (!Utils.isNullOrEmpty(name)) {
            shopNameInDetailsTextView.setText(name);

        } else {
            shopNameInDetailsTextView.setText("-");
        }
        // Shows the same total as the row, labelled as the sub total; an empty total shows "-"
        // here instead of hiding the view.
        if (!Utils.isNullOrEmpty(totalPrice)) {
            String priceText = Utils.isNullOrEmpty(((OrdersHistoryResponseObject.OrdersHistoryObject) orderHistoryObject).currency) ?
                    String.valueOf(Utils.roundTwoDecimals(Double.parseDouble(totalPrice))) :
                    Utils.roundTwoDecimals(Double.parseDouble(totalPrice)) + " " + ((OrdersHistoryResponseObject.OrdersHistoryObject) orderHistoryObject).currency;

            subTotalInDetailsTextView.setText(priceText);
        } else {
            subTotalInDetailsTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(location)) {
            locationInDetailsTextView.setText(location);

        } else {
            // The view belongs to this freshly built sheet, so hiding it here never carries over
            // to a later sheet.
            locationInDetailsTextView.setVisibility(View.GONE);
        }
        // Only null is checked here, unlike the total above, so an empty currency yields the
        // rounded fee followed by a space. Example: fees 3.456 with currency "EUR" give
        // Utils.roundTwoDecimals(3.456) + " EUR".
        String priceText = ((OrdersHistoryResponseObject.OrdersHistoryObject) orderHistoryObject).currency != null ?
                Utils.roundTwoDecimals(additionalFeesTotal) + " " + ((OrdersHistoryResponseObject.OrdersHistoryObject) orderHistoryObject).currency :
                String.valueOf(Utils.roundTwoDecimals(additionalFeesTotal));

        additionalFeesDetailsTextView.setText(priceText);

        detailsDialog.show();
        setUpShopProductsDetailsRecycler();

    }

    /**
     * Builds a fresh rating sheet on each call and rebinds ratingBar, detailsDialogRateUs and the
     * other sheet fields that requestRating reads, so requestRating needs this to have run first.
     */
    private void openRateingUsSheetDialog() {
        detailsDialogRateUs = new BottomSheetDialog(Objects.requireNonNull(itemView.getContext()));
        detailsDialogRateUs.setContentView(R.layout.dialog_bottomsheet_rate_us);
        Objects.requireNonNull(detailsDialogRateUs.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        // Flags and mask are both FLAG_FULLSCREEN, so this sheet's window is set to full-screen,
        // the reverse of the details sheet.
        Objects.requireNonNull(detailsDialogRateUs.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rateImageCircleImageView = detailsDialogRateUs.findViewById(R.id.iv_image);
        // Loaded without cache and with no progress bar; imageUrl is an empty string when the
        // bound order had no logo.
        Utils.loadImageWithOutCache(itemView.getContext(), imageUrl, rateImageCircleImageView, null);
        rate1ImageView1 = detailsDialogRateUs.findViewById(R.id.iv_1);
        rate2ImageView1 = detailsDialogRateUs.findViewById(R.id.iv_2);
        rate3ImageView1 = detailsDialogRateUs.findViewById(R.id.iv_3);
        rate4ImageView1 = detailsDialogRateUs.findViewById(R.id.iv_4);
        rate5ImageView1 = detailsDialogRateUs.findViewById(R.id.iv_5);


        thanksTextView = detailsDialogRateUs.findViewById(R.id.tv_thanks);
        thanksImageView1 = detailsDialogRateUs.findViewById(R.id.iv_thanks1);
        rateUsCardView = detailsDialogRateUs.findViewById(R.id.cv_rate_us);
        rateUsdetailsDialogRateUsTextView = detailsDialogRateUs.findViewById(R.id.tv_rate2);
        ratethanksLinearLayout = detailsDialogRateUs.findViewById(R.id.ll_rate_thanks);
        llRatingLinearLayout = detailsDialogRateUs.findViewById(R.id.llRating);


        ratingBar = detailsDialogRateUs.findViewById(R.id.rating_bar);
        // The bar animates to 5 over 200 ms on every open. That value is the user's only once they
        // touch the bar or tap the rate button; closing the sheet before either sends nothing.
        isRatingChosen = false;
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                if (fromUser)
                    isRatingChosen = true;
            }
        });
        ratingBar.getAnimationBuilder()
                .setRatingTarget(5)
                .setDuration(200)
                .setInterpolator(new BounceInterpolator())
                .start();
        ratingBar.setBorderColor(THEME_COLOR);
        ratingBar.setFillColor(ContextCompat.getColor(itemView.getContext(), R.color.rating_yellow));
        ratingBar.setStarsSeparation(itemView.getResources().getDimension(R.dimen._6sdp), 0);



        // Five further star images that are only tinted with THEME_COLOR here; they get no click
        // listeners.
        iv_1_1 = detailsDialogRateUs.findViewById(R.id.iv_1_1);
        iv_1_2 = detailsDialogRateUs.findViewById(R.id.iv_1_2);
        iv_1_3 = detailsDialogRateUs.findViewById(R.id.iv_1_3);
        iv_1_4 = detailsDialogRateUs.findViewById(R.id.iv_1_4);
        iv_1_5 = detailsDialogRateUs.findViewById(R.id.iv_1_5);

        iv_1_1.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        iv_1_2.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        iv_1_3.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        iv_1_4.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        iv_1_5.setImageTintList(ColorStateList.valueOf(THEME_COLOR));


        // set txt and translation

        ratethanksLinearLayout.setVisibility(View.GONE);
        // Each opening starts with the thanks block hidden; onSuccess later swaps it in for the
        // rating row and changes this label to the done translation.
        rateUsdetailsDialogRateUsTextView.setText(DBController2.getInstance().getTranslation("rateUs"));
        rateUsCardView.setCardBackgroundColor(THEME_COLOR);
        thanksTextView.setText(DBController2.getInstance().getTranslation("thanksForHelp"));
        thanksTextView.setTextColor(THEME_COLOR);
        thanksImageView1.setImageTintList(ColorStateList.valueOf(THEME_COLOR));

        // on click listener for stars
        rate1ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each star listener sets ratenumber to its index n, fills stars 1 to n with
                // starline and clears the rest; tapping star 3, for example, fills 1 to 3 and
                // clears 4 and 5. None of these touch ratingBar.
                ratenumber = 1;
                rate1ImageView1.setImageResource(R.drawable.starline);
                rate2ImageView1.setImageResource(R.color.transparent);
                rate3ImageView1.setImageResource(R.color.transparent);
                rate4ImageView1.setImageResource(R.color.transparent);
                rate5ImageView1.setImageResource(R.color.transparent);
            }
        });

        rate2ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratenumber = 2;
                rate1ImageView1.setImageResource(R.drawable.starline);
                rate2ImageView1.setImageResource(R.drawable.starline);
                rate3ImageView1.setImageResource(R.color.transparent);
                rate4ImageView1.setImageResource(R.color.transparent);
                rate5ImageView1.setImageResource(R.color.transparent);

            }
        });

        rate3ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratenumber = 3;
                rate1ImageView1.setImageResource(R.drawable.starline);
                rate2ImageView1.setImageResource(R.drawable.starline);
                rate3ImageView1.setImageResource(R.drawable.starline);
                rate4ImageView1.setImageResource(R.color.transparent);
                rate5ImageView1.setImageResource(R.color.transparent);


            }
        });

        rate4ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratenumber = 4;
                rate1ImageView1.setImageResource(R.drawable.starline);
                rate2ImageView1.setImageResource(R.drawable.starline);
                rate3ImageView1.setImageResource(R.drawable.starline);
                rate4ImageView1.setImageResource(R.drawable.starline);
                rate5ImageView1.setImageResource(R.color.transparent);

            }
        });
        rate5ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratenumber = 5;
                rate1ImageView1.setImageResource(R.drawable.starline);
                rate2ImageView1.setImageResource(R.drawable.starline);
                rate3ImageView1.setImageResource(R.drawable.starline);
                rate4ImageView1.setImageResource(R.drawable.starline);
                rate5ImageView1.setImageResource(R.drawable.starline);

            }
        });
        rateUsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before the request, so a dismissal after this tap also routes through
                // requestRating and meets either the pending guard or the already-rated branch.
                isRatingChosen = true;
                requestRating(true);

            }
        });
        // Dismissing the sheet by any route submits the current bar value through
        // requestRating(false), once the user has chosen a rating.
        detailsDialogRateUs.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isRatingChosen)
                    requestRating(false);
            }
        });
        detailsDialogRateUs.show();
    }

    /**
     * Called with true from the rate button and with false from the sheet's dismiss listener. A
     * rating of 0 sends nothing; a click then only closes the sheet, and a dismiss does nothing.
     * Before a success, each call shows the loading dialog and sends one request, unless one is
     * already pending. After a success,
     * isRated routes every later call to the branch that closes the sheet and notifies the
     * listener.
     */
    public void requestRating(boolean isClick) {
        // ratingBar belongs to the latest sheet built by openRateingUsSheetDialog; before any
        // sheet has been opened the field is still null.
        if (ratingBar.getRating() > 0) {
            if (!isRated) {
                if (isRatingRequestPending)
                    return;
                // Shown before the request is built; the same dialog is dismissed on success or
                // switched in place to the failure state.
                showStateDialog(State_Loading);
                RequestObject data = new RequestObject();
                data.orderId = orderid;
                // The cast truncates toward zero, so a bar value of 4.5 is sent as 4.
                data.rating = (int) ratingBar.getRating();
                // Set before the call, so a dismissal during the request returns early at the
                // check above instead of sending a second rating.
                isRatingRequestPending = true;

                webServiceApis.applyForRateUs(data, new RetrofitResponseListener() {
                    @Override
                    public void onSuccess(Object object) {
                        // From here requestRating takes the already-rated branch for this row
                        // until setData clears the flag.
                        isRated = true;
                        isRatingRequestPending = false;
                        stateDialog.dismiss();
                        ratethanksLinearLayout.setVisibility(View.VISIBLE);
                        llRatingLinearLayout.setVisibility(View.GONE);
                        // Only the star-image choice is cleared; ratingBar keeps its value.
                        ratenumber = 0;
                        rateUsdetailsDialogRateUsTextView.setText(DBController2.getInstance().getTranslation("done"));

                        // After a click the sheet stays open on the thanks view, and the listener
                        // is notified later when the user dismisses it (isRated is then true, so
                        // the else branch notifies). A success that started from dismissal has no
                        // open sheet left, and neither does one whose sheet was closed while
                        // pending, so the listener is notified here.
                        if (!isClick || !detailsDialogRateUs.isShowing()) {
                            // The position is read when the response arrives and is NO_POSITION if
                            // the row was unbound in the meantime.
                            onItemClickListener.onItemClick(rateUsCardView, getAdapterPosition());
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        // isRated stays false, so the next click, or a dismissal after a choice,
                        // sends the request again; the server message becomes the dialog body.
                        isRatingRequestPending = false;
                        showStateDialog(State_Failure, message);
                    }
                });
            } else {
                // already rated: close the sheet and notify the listener
                if (detailsDialogRateUs.isShowing()) {
                    // When this branch runs from the dismiss listener the sheet has already
                    // stopped showing, so the check skips a second close.
                    detailsDialogRateUs.dismissImmediately();
                }
                onItemClickListener.onItemClick(rateUsCardView, getAdapterPosition());
            }
        } else if (isClick)
            detailsDialogRateUs.dismiss();
    }

    private void setUpShopProductsDetailsRecycler() {
        // A new adapter per details sheet, built with the details view type and null for its last
        // three arguments; the list is filled only when orderItems is non-null, so a null list
        // leaves the adapter empty.
        shopProductsDetailsListAdapter = new OrderHistoryShopProductsAdapter(OrderHistoryShopProductsAdapter.VIEW_TYPE_DETAILS_ITEM, THEME_COLOR, null, null, null);

        if (((OrdersHistoryResponseObject.OrdersHistoryObject) orderHistoryObject).orderItems != null) {
            shopProductsDetailsListAdapter.updateList(((OrdersHistoryResponseObject.OrdersHistoryObject) orderHistoryObject).orderItems, false);
        }
        // Default vertical LinearLayoutManager, unlike the horizontal list in the row.
        shopProductsDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        shopProductsDetailsRecyclerView.setAdapter(shopProductsDetailsListAdapter);
    }

    /**
     * Both short forms pass a null title; the two-argument form passes its text as the body.
     */
    public void showStateDialog(int state) {
        showStateDialog(state, null, null);
    }

    public void showStateDialog(int state, String msg) {

        showStateDialog(state, null, msg);
    }

    private LinearLayout loadingHolderLinear;
    private ImageView stateImageView;
    private TextView positiveClickTextView;
    private TextView subjectTextView;
    private ProgressBar loadingProgressBar;

    /**
     * Builds the shared state dialog once per holder; the layout is inflated with no parent, and
     * its colors come from SystemController's COLOR_THEME, not from the THEME_COLOR given to the
     * constructor.
     */
    private void setUpStateDialog() {
        dialogBuilder = new AlertDialog.Builder(itemView.getContext());
        final View view = activity.getLayoutInflater().inflate(R.layout.custom_general_dialog, null);

        stateHolderCardView = view.findViewById(R.id.rl_state_views_holder);
        loadingHolderLinear = view.findViewById(R.id.rl_loading_views_holder);
        stateImageView = view.findViewById(R.id.img_state);
        subjectTextView = view.findViewById(R.id.tv_subject);
        positiveClickTextView = view.findViewById(R.id.tv_positive);
        loadingProgressBar = view.findViewById(R.id.pb_loading);
        loadingProgressBar.setIndeterminateTintList(ColorStateList.valueOf(SystemController.getInstance(itemView.getContext()).COLOR_THEME));
        positiveClickTextView.setBackgroundColor(SystemController.getInstance(itemView.getContext()).COLOR_THEME);
        positiveClickTextView.setText(getTranslationByKey("done"));
        stateImageView.setImageTintList(ColorStateList.valueOf(SystemController.getInstance(itemView.getContext()).COLOR_THEME));
        dialogBuilder.setView(view);

        stateDialog = dialogBuilder.create();

        // ColorDrawable(Color.TRANSPARENT) is a fully transparent color, so only the inflated layout's own
        // background shows.
        Objects.requireNonNull(stateDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Switches the shared dialog between its loading view and its result view, sets the body and
     * the button, and shows the dialog only if it is not already visible, so a loading dialog
     * turns into a failure dialog without reopening.
     */
    public void showStateDialog(int state, String title, String body) {

        switch (state) {
            case State_Success:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);

                stateImageView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_success));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.green2)));
                break;
            case State_Failure:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);

                stateImageView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_fail));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.red2)));
                break;
            case State_Loading:
                loadingHolderLinear.setVisibility(View.VISIBLE);
                stateHolderCardView.setVisibility(View.INVISIBLE);

                break;
        }

        // An empty body leaves the previous subject text in place.
        if (!Utils.isNullOrEmpty(body))
            subjectTextView.setText(body);

        if (Utils.isNullOrEmpty(title))
            title = getTranslationByKey("alert");

        positiveClickTextView.setText(getTranslationByKey("done"));

        // The listener is set again on each call and only dismisses the dialog.
        positiveClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateDialog.dismiss();

            }
        });
        // show() is skipped while the dialog is visible, which lets the failure state replace the
        // loading state in place.
        if (!stateDialog.isShowing())
            stateDialog.show();
    }

    /**
     * Looks the key up through DBController2 on each call; nothing is cached here.
     */
    public String getTranslationByKey(String key) {
        return DBController2.getInstance().getTranslation(key);
    }

}
