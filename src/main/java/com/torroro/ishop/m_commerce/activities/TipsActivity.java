/*
 * Lets the user set a tip for each entry of the static cartList, pay the total by card through
 * Stripe, and then report the tips to the server. onCreate fills a TipsAdapter from cartList. The
 * preset buttons and the edit dialog change the adapter's amounts, and handleTotalTips refreshes
 * the submit button after each change. Submit opens a card dialog, and confirm requests a client
 * secret and publishable key from the server before confirming with Stripe. The outcome arrives in
 * onSuccess or onError. A succeeded payment is stored as a refund record, and that record is
 * deleted only after the server accepts the tips, which then opens SuccessPaymentActivity.
 */
package com.torroro.ishop.m_commerce.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import pelveto.db.DBController2;
import pelveto.interfaces.OnDialogClick;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.TipsAdapter;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.RefundItems;
import com.torroro.ishop.m_commerce.models.AdminSecretKeyObject;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.models.TipsObject;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TipsActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, ApiResultCallback<PaymentIntentResult> {

    /**
     * Request code for SuccessPaymentActivity. When it comes back with RESULT_OK and data,
     * onActivityResult finishes this activity with RESULT_OK as well.
     */
    private int SuccessPaymentScreenResult = 44;

    /**
     * Must be filled before this activity starts. setData shows it, and sendTipsDataToServer pairs
     * entry i with the adapter's tip at position i.
     */
    public static List<CartObject> cartList = new ArrayList<>();

    private Toolbar toolbar;
    private NestedScrollView nestedScrollView;
    private ImageView backImageView;
    private TextView titleTextView, titleOneTextView, titleTwoTextView, submitTextView;
    private CardView skipCardView , submitCardView;
    /**
     * Stays -1 until an edit icon is tapped. onItemClick sets it before openEditTipsDialog and the
     * save handler read it.
     */
    private int selectedPosition = -1;
    private EditText editTipsDialogEditText;
    private CardView saveTipsDialogCardView, cancelTipsDialogCardView;
    private BottomSheetDialog editTipsDialog , onlinePaymentDetailsDialog;
    private AnimatedRecyclerView tipsRecycleView;
    private TipsAdapter tipsAdapter;
    private TextView totalOnlinePaymentDialogTextView , feesOnlinePaymentDialogTextView;
    private CardView confirmOnlinePaymentDialogCardView , cancelOnlinePaymentDialogCardView;
    private LinearLayout detailsHolderLinear;
    private CardInputWidget cardInputWidget;

    private int STATE_CODE_INSUFFICIENT_FUNDS = 402;

    private Stripe stripe;

    /**
     * Set by the confirm button just before the card dialog is dismissed, so the dismiss listener
     * keeps the widget references. The listener then resets it to false.
     */
    private boolean isSubmit = false;
    /**
     * Holds the card widget captured at confirm time, so onRetrievedKey can read the card after
     * the dialog has closed and the server has answered.
     */
    private CardInputWidget myCardInputWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        init();
        setUpToolbar();
        setListeners();
        setUpRecyclerView();
        setDynamicColors();
        setDynamicSentences();
        setData();
        // Runs last because it needs the adapter created in setUpRecyclerView and the list loaded
        // by setData.
        handleTotalTips();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);

        backImageView = findViewById(R.id.img_back);
        // The back icon is hidden, and onBackPressed is empty. The user leaves only through skip,
        // a finished payment or the error dialog.
        backImageView.setVisibility(View.GONE);

        titleTextView = findViewById(R.id.tv_title);
        skipCardView = findViewById(R.id.cv_skip);
        submitCardView = findViewById(R.id.cv_submit);
        tipsRecycleView = findViewById(R.id.rv_tips_store);

        titleOneTextView = findViewById(R.id.tv_title_1);
        titleTwoTextView = findViewById(R.id.tv_title_2);

        submitTextView = findViewById(R.id.tv_submit);
    }

    /**
     * Rebuilds the submit label from the adapter total, e.g. a total of 15 gives the translated
     * "submit" text, then " (15", the translated dollar text and ")". A zero total disables the
     * button and greys it out, so the payment dialog cannot open.
     */
    private void handleTotalTips(){
        int totalTips = tipsAdapter.getTotalTips();

        submitTextView.setText(getTranslationByKey("submit") + " ("+ totalTips + getTranslationByKey("dollar") +")");
        submitTextView.setEnabled(totalTips > 0);

        if(totalTips > 0){
            submitCardView.setEnabled(true);
            ViewCompat.setBackgroundTintList(submitCardView, ColorStateList.valueOf(THEME_COLOR));
        }else{
            submitCardView.setEnabled(false);
            ViewCompat.setBackgroundTintList(submitCardView, ColorStateList.valueOf(ContextCompat.getColor(TipsActivity.this, R.color.gray_new)));
        }
    }

    private void setUpToolbar() {
        titleTextView.setText(getTranslationByKey("tips"));
    }

    private void setListeners() {
        backImageView.setOnClickListener(this);
        skipCardView.setOnClickListener(this);
        submitCardView.setOnClickListener(this);
    }

    private void setUpRecyclerView() {
        tipsAdapter = new TipsAdapter(TipsActivity.this, THEME_COLOR);
        tipsRecycleView.setLayoutManager(new LinearLayoutManager(this));
        tipsRecycleView.setAdapter(tipsAdapter);

        ((SimpleItemAnimator) tipsRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void setDynamicColors() {
        toolbar.setBackgroundColor(THEME_COLOR);
        setTintPrimaryColor(submitCardView);
    }

    private void setDynamicSentences() {
        setDynamicSentencesGlobal(findViewById(R.id.tv_add_new_location), "addNewLocation");
        setDynamicSentencesGlobal(titleOneTextView, "giveATipTitle");
        setDynamicSentencesGlobal(titleTwoTextView, "giveATipDescription");
    }

    private void setData() {
        tipsAdapter.updateList(cartList, false);
        // Plays the recycler's layout animation on its next layout pass for the rows just loaded.
        tipsRecycleView.scheduleLayoutAnimation();
    }

    private void openEditTipsDialog(){
        editTipsDialog = new BottomSheetDialog(this);
        editTipsDialog.setContentView(R.layout.dialog_bottomsheet_edit_tips);
        editTipsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        editTipsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        editTipsDialogEditText = editTipsDialog.findViewById(R.id.edt_edit_tips_price);

        saveTipsDialogCardView = editTipsDialog.findViewById(R.id.cv_save_edit_tips);
        cancelTipsDialogCardView = editTipsDialog.findViewById(R.id.cv_cancel_edit_tips);

        TextView editTipsTitleTextView = editTipsDialog.findViewById(R.id.tv_edit_tips_title);
        setDynamicSentencesGlobal(editTipsTitleTextView, "tips");

        setDynamicSentencesGlobal(editTipsDialogEditText, "enterValueForTips");

        TextView saveTipsDialogTextView = editTipsDialog.findViewById(R.id.tv_save_edit_tips);
        setDynamicSentencesGlobal(saveTipsDialogTextView, "save");

        TextView cancelTipsDialogTextView = editTipsDialog.findViewById(R.id.tv_cancel_edit_tips);
        setDynamicSentencesGlobal(cancelTipsDialogTextView, "cancel");

        setTintPrimaryColor(saveTipsDialogCardView);

        // Prefills the field with the selected row's current tip when it is above zero. Otherwise
        // the field is left empty so its translated hint shows.
        if(tipsAdapter.getStoreTipsAtPosition(selectedPosition) > 0) editTipsDialogEditText.setText(String.valueOf(tipsAdapter.getStoreTipsAtPosition(selectedPosition)));
        else editTipsDialogEditText.setText("");

        hideKeyboard(TipsActivity.this);

        editTipsDialog.show();

        // Both buttons go to onClick, where save parses the field for selectedPosition and cancel
        // only dismisses.
        saveTipsDialogCardView.setOnClickListener(this);
        cancelTipsDialogCardView.setOnClickListener(this);
    }

    private void openOnlinePaymentDetailsDialog(){
        onlinePaymentDetailsDialog = new BottomSheetDialog(this);
        onlinePaymentDetailsDialog.setContentView(R.layout.dialog_bottomsheet_online_payment_method_details);
        onlinePaymentDetailsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        onlinePaymentDetailsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        totalOnlinePaymentDialogTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_total_price_online_payment_dialog);
        feesOnlinePaymentDialogTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_delivery_fees_price_online_payment_dialog);
        confirmOnlinePaymentDialogCardView = onlinePaymentDetailsDialog.findViewById(R.id.cv_confirm_online_payment);
        cancelOnlinePaymentDialogCardView = onlinePaymentDetailsDialog.findViewById(R.id.cv_cancel_online_payment);
        detailsHolderLinear = onlinePaymentDetailsDialog.findViewById(R.id.ll_details_holder);

        // The details holder is hidden, so the dialog shows the card input and the total set
        // below.
        detailsHolderLinear.setVisibility(View.GONE);
        cardInputWidget = onlinePaymentDetailsDialog.findViewById(R.id.cardInputWidget);

        cardInputWidget.setCardHint(DBController2.getInstance().getTranslation("cardNumber"));

        TextView titleTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_online_payment_title_dialog);
        setDynamicSentencesGlobal(titleTextView, "paymentMethods");

        TextView weAcceptTitleTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_we_accept_title_online_payment_dialog);
        setDynamicSentencesGlobal(weAcceptTitleTextView, "weAccept");

        TextView cardInformationTitleTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_card_information_title_online_payment_dialog);
        setDynamicSentencesGlobal(cardInformationTitleTextView, "cardInformations");

        TextView detailsTitleTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_details_title_online_payment_dialog);
        setDynamicSentencesGlobal(detailsTitleTextView, "details");

        TextView deliveryFeesTitleTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_delivery_fees_title_online_payment_dialog);
        setDynamicSentencesGlobal(deliveryFeesTitleTextView, "deliveryFee");

        TextView totalTitleTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_total_title_online_payment_dialog);
        setDynamicSentencesGlobal(totalTitleTextView, "total");

        TextView confirmTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_confirm_online_payment);
        setDynamicSentencesGlobal(confirmTextView, "confirm");

        TextView cancelTextView = onlinePaymentDetailsDialog.findViewById(R.id.tv_cancel_online_payment);
        setDynamicSentencesGlobal(cancelTextView, "cancel");

        setTintPrimaryColor(confirmOnlinePaymentDialogCardView);
        setTintPrimaryColor(onlinePaymentDetailsDialog.findViewById(R.id.tv_cancel_online_payment));

        // The total comes from the adapter's integer tips, passed through Utils.roundTwoDecimals
        // and followed by the admin cart currency code.
        totalOnlinePaymentDialogTextView.setText(Utils.roundTwoDecimals(tipsAdapter.getTotalTips()) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode());

        confirmOnlinePaymentDialogCardView.setOnClickListener(this);
        cancelOnlinePaymentDialogCardView.setOnClickListener(this);

        hideKeyboard(this);

        onlinePaymentDetailsDialog.show();

        // Any dismissal not caused by confirm clears both widget references, so a later payment
        // can only use card data entered in a fresh dialog.
        onlinePaymentDetailsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // keep the card widget when the dialog was dismissed to submit the payment
                if (isSubmit){
                    isSubmit = false;
                }else{
                    cardInputWidget = null;
                    myCardInputWidget = null;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cv_save_edit_tips:
                // A blank field counts as "0", which sets that row's tip to zero. Any other text
                // goes straight to Integer.parseInt.
                String tips = Utils.isNullOrEmpty(getTextFromEditText(editTipsDialogEditText)) ? "0" : getTextFromEditText(editTipsDialogEditText);
                tipsAdapter.setTipsForDriver(Integer.parseInt(tips), selectedPosition);
                editTipsDialog.dismiss();
                // Recomputed after saving so the submit label and enabled state match the new
                // total.
                handleTotalTips();
                break;
            case R.id.cv_cancel_edit_tips:
                editTipsDialog.dismiss();
                break;
            case R.id.cv_skip:
                // Skipping pays nothing. Its successful result finishes this activity through
                // onActivityResult.
                startActivityForResult(new Intent(this, SuccessPaymentActivity.class), SuccessPaymentScreenResult);
                break;
            case R.id.cv_confirm_online_payment:
                // Nothing happens until the widget yields card params, so the dialog stays open
                // for incomplete card input.
                if (cardInputWidget != null && cardInputWidget.getCardParams() != null){
                    isSubmit = true;
                    myCardInputWidget = cardInputWidget;
                    // The listener runs with isSubmit true, resets the flag and keeps
                    // myCardInputWidget for onRetrievedKey.
                    onlinePaymentDetailsDialog.dismissImmediately();
                    // A loading dialog that the user cannot cancel covers the whole server and
                    // Stripe round trip.
                    if (!stateDialog.isShowing()){
                        showStateDialog(State_Loading);
                        stateDialog.setCancelable(false);
                    }
                    handleOnlinePayment();
                }
                break;
            case R.id.cv_cancel_online_payment:
                // This reference is cleared here, and the dismiss listener then clears both
                // references because isSubmit is false.
                cardInputWidget = null;
                onlinePaymentDetailsDialog.dismiss();
                break;
            case R.id.cv_submit:
                // Repeats the zero-total check that handleTotalTips enforces by disabling the
                // button.
                if (tipsAdapter.getTotalTips() > 0)
                    openOnlinePaymentDetailsDialog();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.ll_1_dollar_holder:
                // The three preset holders set that row's tip to 1, 5 or 10, replacing any earlier
                // amount. The edit icon opens the dialog for a custom value.
                tipsAdapter.setTipsForDriver(1, position);
                handleTotalTips();
                break;
            case R.id.ll_5_dollar_holder:
                tipsAdapter.setTipsForDriver(5, position);
                handleTotalTips();
                break;
            case R.id.ll_10_dollar_holder:
                tipsAdapter.setTipsForDriver(10, position);
                handleTotalTips();
                break;
            case R.id.tv_edit:
                selectedPosition = position;
                openEditTipsDialog();
                break;
        }
    }

    private void handleOnlinePayment(){
        // Requests a payment secret for the current integer total in the admin currency. The
        // listener receives an AdminSecretKeyObject carrying the client secret and publishable
        // key.
        webServiceApis.getAdminSecretKeyForPayment(tipsAdapter.getTotalTips(), DBController2.getInstance().getAdminCartSetting().getCurrencyCode(),
                new RetrofitResponseListener() {
                    @Override
                    public void onSuccess(Object object) {
                        AdminSecretKeyObject secretKeyObject = (AdminSecretKeyObject) object;
                        // Connectivity is checked again after the server answers, before any
                        // Stripe call. Without it, the loading dialog is replaced by a
                        // no-connection failure.
                        if(Utils.isInternetConnected(Objects.requireNonNull(getApplicationContext()))) onRetrievedKey(secretKeyObject.clientSecret, secretKeyObject.stripePublishableKey);
                        else showStateDialog(State_Failure, getTranslationByKey("noInternetConnection"));
                    }

                    @Override
                    public void onFailure(String message) {
                        // Shows the server message under a translated title. Done only dismisses,
                        // so the user can submit again.
                        showStateDialog(State_Failure, getTranslationByKey("tipsErrorMessage"), message, getTranslationByKey("done"), new OnDialogClick() {
                            @Override
                            public void onDialogPositiveClick() {
                                stateDialog.dismiss();
                            }

                            @Override
                            public void onDialogNegativeClick() {

                            }
                        });
                    }
                });
    }

    private void onRetrievedKey(String clientSecret, String stripePublishableKey) {
        // The publishable key comes from the server on every payment. The same key configures
        // PaymentConfiguration and the Stripe instance kept in a field for onActivityResult.
        PaymentConfiguration.init(getApplicationContext(), stripePublishableKey);
        // This reads the widget saved at confirm time, because cardInputWidget may have been
        // cleared by then.
        PaymentMethodCreateParams params = myCardInputWidget.getPaymentMethodCreateParams();
        if (params != null) {
            ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
                    .createWithPaymentMethodCreateParams(params, clientSecret);
            stripe = new Stripe(getApplicationContext(), stripePublishableKey);
            // The result comes back to this activity, either directly or through onActivityResult
            // if Stripe opens its own authentication screen. It lands in onSuccess or onError.
            stripe.confirmPayment(this, confirmParams);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. RESULT_OK with null data calls onBackPressed, which does
        // nothing on this screen.
        if (resultCode == RESULT_OK){
            if (data != null){
                if (requestCode == 50000){
                    // This request code's result goes to stripe.onPaymentResult, which calls back
                    // into onSuccess or onError of this activity.
                    stripe.onPaymentResult(requestCode, data, this);
                }else if (requestCode == SuccessPaymentScreenResult){
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }else{
                onBackPressed();
            }
        }
    }

    @Override
    public void onError(@NonNull Exception e) {
        // The failure dialog cannot be cancelled. Its positive button finishes this screen with
        // RESULT_OK, the same way a completed flow does.
        stateDialog.setCancelable(false);
        showStateDialog(State_Failure, "", e.getMessage(), "", new OnDialogClick() {
            @Override
            public void onDialogPositiveClick() {
                stateDialog.dismiss();
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }

            @Override
            public void onDialogNegativeClick() {

            }
        });
    }

    @Override
    public void onSuccess(@NonNull PaymentIntentResult paymentIntentResult) {
        PaymentIntent paymentIntent = paymentIntentResult.getIntent();
        StripeIntent.Status status = paymentIntent.getStatus();
        // Only a Succeeded status stores a refund record and reports the tips. Any other status
        // shows Stripe's failure message.
        if (status == StripeIntent.Status.Succeeded) {
            // remember the payment so it can be refunded if the tips cannot be saved
            RefundItems refundItems = new RefundItems();
            refundItems.paymentId = paymentIntent.getId();
            refundItems.customerId = -1;
            // The record is written before the server call, so it exists if sendTipsForAdmin
            // fails.
            refundItemDAO.insert(refundItems);
            sendTipsDataToServer(paymentIntent.getClientSecret(), paymentIntent.getId());
        } else {
            showStateDialog(State_Failure, paymentIntentResult.getFailureMessage());
        }
    }

    private void sendTipsDataToServer(String clientSecret, String paymentId) {
        // Builds one TipsObject per cart entry whose tip is above zero. For example, tips of 0, 5
        // and 10 send two objects, for the second and third orders, each carrying the payment id.
        List<TipsObject> tipsList = new ArrayList<>();
        for (int i=0; i<cartList.size(); i++) {
            int tips = tipsAdapter.getTipsForStore(i);
            if (tips > 0){
                TipsObject tipsObject = new TipsObject();
                // The cart's orderId string is parsed to an int for the request.
                tipsObject.orderId = Integer.parseInt(cartList.get(i).orderId);
                tipsObject.tipValue = tips;
                tipsObject.paymentIntentId = paymentId;
                tipsList.add(tipsObject);
            }
        }
        webServiceApis.sendTipsForAdmin(tipsList, new RetrofitResponseListener() {

            @Override
            public void onSuccess(Object object) {
                // After the server accepts the tips, the refund record matching this payment id is
                // deleted, so it is no longer refunded.
                for (int i=0; i<refundItemDAO.getItems().size(); i++){
                    if (paymentId.equals(refundItemDAO.getItems().get(i).paymentId)){
                        refundItemDAO.delete(refundItemDAO.getItems().get(i));
                    }
                }
                stateDialog.dismiss();
                Intent newIntent = new Intent(TipsActivity.this, SuccessPaymentActivity.class);
                // Opens the success screen with the same request code as skip, so its result
                // finishes this activity.
                startActivityForResult(newIntent, SuccessPaymentScreenResult);
            }

            @Override
            public void onFailure(String message) {
                // The refund record is kept in refundItemDAO. refundItems() runs before the
                // loading dialog is replaced by the server's failure message.
                refundItems();
                stateDialog.dismiss();
                showStateDialog(State_Failure, message);
            }
        });
    }

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
