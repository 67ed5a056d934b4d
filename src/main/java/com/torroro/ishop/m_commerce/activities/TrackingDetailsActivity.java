/*
 * Shows one order's shipment progress as a four-step timeline. onCreate reads the customer id,
 * quotation id, tracking URL and store image addresses from the launching intent, binds the views
 * and paints every step gray. It then asks the backend for the shipping status of that quotation
 * and customer. On success the due date is converted to local time and written into step four, and
 * the status string decides how many steps turn the theme color, or opens a bottom sheet that ends
 * the activity. The status saved at that point decides whether the map card opens store details or
 * the web tracking page.
 */
package com.torroro.ishop.m_commerce.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.home.web_view.WebViewActivity;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.models.ShippingStatusObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class TrackingDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to "DELIVERED" only in handleCurrentLevel, and read in onClick. While it stays empty,
     * which includes taps made before the response arrives, the map card opens the web tracking
     * page.
     */
    private String statuscode = "";
    private ImageView backImageView;
    private long customerId;
    private long quotationId;
    private String trackingUrl;
    private String customerLogo;
    private String customerCoverImage;
    private BottomSheetDialog failedMessageDialog;
    private CardView viewOnMapCardView;
    private CardView gotItCardView;
    /**
     * Number of timeline steps to highlight, from 0 to 4. 0 leaves every step gray and is used for
     * the failure statuses.
     */
    private int level ;
    /**
     * These step numbers are compared against the loop counter in handleCurrentLevel, so they must
     * stay 1 to 4 in timeline order.
     */
    private final int level_1 = 1;
    private final int level_2 = 2;
    private final int level_3 = 3;
    private final int level_4 = 4;
    private TextView extraMessageTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. getExtraData must run before getStatusFromBackend
        // because the request uses the ids. init must run before setListeners and setDynamicColors
        // because they use the bound views. setAllDefault runs before the request so the highlight
        // loop only has to color steps forward.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_details);
        getExtraData();
        init();
        setListeners();
        setDynamicColors();
        setDynamicSentences();
        setAllDefault();
        getStatusFromBackend();
    }

    public void getExtraData() {
        // getExtras() is dereferenced directly, so a launch without extras throws. A missing long
        // key yields 0 and a missing string key yields null.
        customerId = getIntent().getExtras().getLong("customer_id");
        quotationId = getIntent().getExtras().getLong("quotationId");
        trackingUrl = getIntent().getExtras().getString("trackingUrl");
        customerLogo = getIntent().getExtras().getString("customerLogo");
        customerCoverImage = getIntent().getExtras().getString("customerCoverImage");
    }

    private void init() {
        backImageView = findViewById(R.id.img_back);
        viewOnMapCardView = findViewById(R.id.cv_view_on_map);
        extraMessageTextView = findViewById(R.id.tv_level_extra_message);
    }

    private void setListeners() {
        backImageView.setOnClickListener(this);
        viewOnMapCardView.setOnClickListener(this);
    }

    private void setDynamicColors() {
        setTintPrimaryColor(viewOnMapCardView);
    }

    private void setDynamicSentences() {
        // Each label is bound to a translation key. The tv_level_4 text is replaced again once the
        // response arrives, so that the due date can be appended to it.
        setDynamicSentencesGlobal(findViewById(R.id.tv_title),"orderTracking");
        setDynamicSentencesGlobal(findViewById(R.id.tv_order_status),"orderStatus");
        setDynamicSentencesGlobal(findViewById(R.id.tv_level_1),"orderAccepted");
        setDynamicSentencesGlobal(findViewById(R.id.tv_level_2),"processing");
        setDynamicSentencesGlobal(findViewById(R.id.tv_level_3),"onTheWay");
        setDynamicSentencesGlobal(findViewById(R.id.tv_level_4),"deliveredBy");
        setDynamicSentencesGlobal(findViewById(R.id.tv_view_on_map),"viewOnMap");
    }

    /**
     * Paints the four step icons, the three connector lines and the four labels gray_light. Step
     * one has no connector line. Retry calls this again so that a highlight from an earlier
     * response is cleared before new data arrives.
     */
    private void setAllDefault() {
        ((ImageView) findViewById(R.id.img_level_1)).setColorFilter(ContextCompat.getColor(this, R.color.gray_light), PorterDuff.Mode.SRC_ATOP);
        setColor(findViewById(R.id.tv_level_1), ContextCompat.getColor(this, R.color.gray_light), false);
        ((ImageView) findViewById(R.id.img_level_2_line)).setColorFilter(ContextCompat.getColor(this, R.color.gray_light), PorterDuff.Mode.SRC_ATOP);
        ((ImageView) findViewById(R.id.img_level_2)).setColorFilter(ContextCompat.getColor(this, R.color.gray_light), PorterDuff.Mode.SRC_ATOP);
        setColor(findViewById(R.id.tv_level_2), ContextCompat.getColor(this, R.color.gray_light), false);
        ((ImageView) findViewById(R.id.img_level_3_line)).setColorFilter(ContextCompat.getColor(this, R.color.gray_light), PorterDuff.Mode.SRC_ATOP);
        ((ImageView) findViewById(R.id.img_level_3)).setColorFilter(ContextCompat.getColor(this, R.color.gray_light), PorterDuff.Mode.SRC_ATOP);
        setColor(findViewById(R.id.tv_level_3), ContextCompat.getColor(this, R.color.gray_light), false);
        ((ImageView) findViewById(R.id.img_level_4_line)).setColorFilter(ContextCompat.getColor(this, R.color.gray_light), PorterDuff.Mode.SRC_ATOP);
        ((ImageView) findViewById(R.id.img_level_4)).setColorFilter(ContextCompat.getColor(this, R.color.gray_light), PorterDuff.Mode.SRC_ATOP);
        setColor(findViewById(R.id.tv_level_4), ContextCompat.getColor(this, R.color.gray_light), false);
    }

    private void getStatusFromBackend() {
        // The request is sent only when a connection exists. Otherwise the offline state is shown
        // without a retry option.
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();
            showStateDialog(State_Loading);
            // Making the loading dialog non-cancelable keeps it up until a callback runs.
            // onSuccess dismisses it, and onFailure replaces it with the failure state.
            stateDialog.setCancelable(false);
            // Both ids are sent as decimal strings. For example, quotationId 1042 becomes "1042".
            webServiceApis.getShippingStatus(String.valueOf(quotationId), String.valueOf(customerId), new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object bean) {
                    stateDialog.dismiss();
                    ShippingStatusObject shippingStatusObject = (ShippingStatusObject) bean;

                    setDynamicSentencesGlobal(findViewById(R.id.tv_level_4),"deliveredBy");
                    ((TextView) findViewById(R.id.tv_level_4)).setText(getTranslationByKey("deliveredBy") + " : " + localDate(shippingStatusObject.dueDate));

                    handleCurrentLevel(shippingStatusObject);
                }

                @Override
                public void onFailure(String error) {
                    // The error string from the listener is used as a translation key, so the
                    // message shown is its translated text.
                    showStateDialog(State_Failure, DBController2.getInstance().getTranslation(error));
                }
            });
        } else {
            showNoInternetConnectionWithoutRetry();
        }
    }

    /**
     * Parses a UTC timestamp with milliseconds and a literal Z, then formats it in the device's
     * default time zone. Example: 14:05 UTC on a device at UTC+2 in 12-hour mode gives a time part
     * of 4:05 PM. Input without the ".SSS" part fails to parse. A null or unparsable input returns
     * "", and only a stack trace is printed.
     */
    public String localDate(String date) {

        String finalDate = "";

        if (date != null) {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Without a UTC zone on the parser, the trailing Z would be treated as a plain literal
            // and the time would be read in the device zone instead.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date value = null;
            try {
                value = simpleDateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();

            }
            SimpleDateFormat dateFormatter;
            // The device's 24-hour setting chooses between the "HH:mm" and "h:mm a" patterns. No
            // Locale is passed, so the MMM month abbreviation follows the default locale.
            if (DateFormat.is24HourFormat(this)) {
                dateFormatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
            } else {
                dateFormatter = new SimpleDateFormat("dd-MMM-yyyy h:mm a");
            }
            dateFormatter.setTimeZone(TimeZone.getDefault());


            if (value != null) {
                finalDate = dateFormatter.format(value.getTime());
            }

        }

        return finalDate;
    }

    @Override
    protected void onRetryClicked() {
        super.onRetryClicked();
        // Retry acts only when a connection exists. It resets the timeline before fetching again
        // so that no stale highlight mixes with the new status.
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();
            setAllDefault();
            getStatusFromBackend();
        }
    }

    /**
     * Maps the status string to a level. HOLD and DELAYED light all four steps as DELIVERED does,
     * but they also show a message and leave statuscode empty, so the map card still opens web
     * tracking. Any unlisted status lights step one only. A null status makes the String switch
     * throw NullPointerException.
     */
    private void handleCurrentLevel(ShippingStatusObject shippingStatusObject) {
        switch (shippingStatusObject.status) {
            case "DELIVERED":
                statuscode = "DELIVERED";
                // For delivered orders the map card opens the store, so its label is swapped to
                // the reorder text.
                setDynamicSentencesGlobal(findViewById(R.id.tv_view_on_map),"reOrder");
                level = level_4;
                break;
            case "CANCELLED":
            case "REJECTED":
            case "RETURNED":
            case "FAILED":
                // Level 0 skips the loop entirely, so the timeline stays gray behind the failure
                // sheet.
                level = 0;
                showFailDialog();
                break;
            case "HOLD":
                level = level_4;
                showExternalTextMessage(getTranslationByKey("orderOnHold"));
                break;
            case "DELAYED":
                level = level_4;
                showExternalTextMessage(getTranslationByKey("orderDelay"));
                break;
            case "PROCESSING":
            case "ASSIGNED":
            case "AVAILABLE":
                level = level_2;
                break;
            case "TRANSIT":
                level = level_3;
                break;
            default:
                level = level_1;
        }
        // Highlighting is cumulative from step one up to level. For example, TRANSIT gives level
        // 3: icons 1 to 3 and the lines into steps 2 and 3 take THEME_COLOR, and those labels
        // animate from gray_light to black and turn bold. Step four stays gray.
        for (int i = 1; i <= level; i++) {
            if (i == level_1) {
                AnimationsUtils.changeColorWithAnimation(findViewById(R.id.tv_level_1),ContextCompat.getColor(this,R.color.gray_light),ContextCompat.getColor(this,R.color.black),false);
                ((ImageView) findViewById(R.id.img_level_1)).setColorFilter(THEME_COLOR, PorterDuff.Mode.SRC_ATOP);
                ((TextView) findViewById(R.id.tv_level_1)).setTypeface(((TextView) findViewById(R.id.tv_level_1)).getTypeface(), Typeface.BOLD);
            }else if (i == level_2){
                ((ImageView) findViewById(R.id.img_level_2_line)).setColorFilter(THEME_COLOR, PorterDuff.Mode.SRC_ATOP);
                ((ImageView) findViewById(R.id.img_level_2)).setColorFilter(THEME_COLOR, PorterDuff.Mode.SRC_ATOP);
                AnimationsUtils.changeColorWithAnimation(findViewById(R.id.tv_level_2),ContextCompat.getColor(this,R.color.gray_light),ContextCompat.getColor(this,R.color.black),false);
                ((TextView) findViewById(R.id.tv_level_2)).setTypeface(((TextView) findViewById(R.id.tv_level_2)).getTypeface(), Typeface.BOLD);
            }else if (i == level_3){
                ((ImageView) findViewById(R.id.img_level_3_line)).setColorFilter(THEME_COLOR, PorterDuff.Mode.SRC_ATOP);
                ((ImageView) findViewById(R.id.img_level_3)).setColorFilter(THEME_COLOR, PorterDuff.Mode.SRC_ATOP);
                AnimationsUtils.changeColorWithAnimation(findViewById(R.id.tv_level_3),ContextCompat.getColor(this,R.color.gray_light),ContextCompat.getColor(this,R.color.black),false);
                ((TextView) findViewById(R.id.tv_level_3)).setTypeface(((TextView) findViewById(R.id.tv_level_3)).getTypeface(), Typeface.BOLD);
            }else if (i == level_4){
                ((ImageView) findViewById(R.id.img_level_4_line)).setColorFilter(THEME_COLOR, PorterDuff.Mode.SRC_ATOP);
                ((ImageView) findViewById(R.id.img_level_4)).setColorFilter(THEME_COLOR, PorterDuff.Mode.SRC_ATOP);
                AnimationsUtils.changeColorWithAnimation(findViewById(R.id.tv_level_4),ContextCompat.getColor(this,R.color.gray_light),ContextCompat.getColor(this,R.color.black),false);
                ((TextView) findViewById(R.id.tv_level_4)).setTypeface(((TextView) findViewById(R.id.tv_level_4)).getTypeface(), Typeface.BOLD);
            }
        }
    }

    /**
     * Builds a bottom sheet with a transparent window background and the fullscreen flag.
     * requireNonNull throws if the dialog has no window. The got-it card routes to this activity's
     * onClick.
     */
    private void showFailDialog() {
        failedMessageDialog = new BottomSheetDialog(this);
        failedMessageDialog.setContentView(R.layout.dialog_bottomsheet_failed_tracking);
        Objects.requireNonNull(failedMessageDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(failedMessageDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        gotItCardView = failedMessageDialog.findViewById(R.id.cv_got_it);

        setDynamicSentencesGlobal(failedMessageDialog.findViewById(R.id.tv_header_text),"orderTracking");
        setDynamicSentencesGlobal(failedMessageDialog.findViewById(R.id.tv_failed_title),"trackingFailedTitle");
        setDynamicSentencesGlobal(failedMessageDialog.findViewById(R.id.tv_failed_message),"trackingFailedMessage");
        setDynamicSentencesGlobal(failedMessageDialog.findViewById(R.id.tv_got_it),"gotIt");
        setTintPrimaryColor(gotItCardView);

        gotItCardView.setOnClickListener(this);

        failedMessageDialog.show();
        // Touches outside the sheet cannot close it. Any dismissal goes through the listener
        // below, which finishes the activity, so the user cannot stay on a gray timeline after a
        // failure.
        failedMessageDialog.setCanceledOnTouchOutside(false);

        failedMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The listener dismisses the sheet immediately and then closes the activity.
                failedMessageDialog.dismissImmediately();
                TrackingDetailsActivity.this.finish();
            }
        });
    }

    private void showExternalTextMessage(String message) {
        // Only the HOLD and DELAYED statuses reach this. The row becomes visible and shows the
        // translated message.
        extraMessageTextView.setVisibility(View.VISIBLE);
        extraMessageTextView.setText(message);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for three sources: the back icon, the map card, and the got-it
        // card inside the failure sheet.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.cv_view_on_map:
                if (statuscode.equals("DELIVERED")) {
                    // Before opening store details, this hides the main tab holder's search bar
                    // and clears ActivityStoreDetails.isCreated. Both are static state shared with
                    // those classes.
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    ActivityStoreDetails.isCreated = false;
                    Intent intent = new Intent(TrackingDetailsActivity.this, StoreDetailsActivity.class);
                    // customerLogo and customerCoverImage must be non-null here, because equals is
                    // called on them. When either matches its default store image address, a
                    // larger default background address is sent in its place.
                    if (customerLogo.equals("https://cdn.shop.example/uploads.default.medium/store-default-logo.png")) {
                        intent.putExtra("logo", "https://cdn.shop.example/uploads.customer.xlarge/background-default.png");
                    } else {
                        intent.putExtra("logo", "" + customerLogo);
                    }
                    if (customerCoverImage.equals("https://cdn.shop.example/uploads.default.medium/store-bg-default-img.png")) {
                        intent.putExtra("cover", "https://cdn.shop.example/uploads.customer.xlarge/background-default.png");
                    } else {
                        intent.putExtra("cover", "" + customerCoverImage);
                    }
                    // The store id is passed as a string. For example, customerId 57 becomes "57".
                    intent.putExtra("storeid", "" + customerId);
                    if (FragmentStores.isFromHome) {
                        // The flag is set only when FragmentStores.isFromHome is already true, and
                        // it is never cleared in this class.
                        FragmentStores.keepHomeLocation = true;
                    }
                    intent.putExtra("screenType", "StoresListScreen");

                    startActivity(intent);
                    SystemController.getInstance(TrackingDetailsActivity.this).hideKeyboard(TrackingDetailsActivity.this);
                } else {
                    // Any status other than DELIVERED opens the tracking page in a web view
                    Intent intent= new Intent(TrackingDetailsActivity.this,WebViewActivity.class);
                    // trackingUrl is forwarded as received and is null if the launching intent
                    // lacked it.
                    intent.putExtra("url", trackingUrl);
                    intent.putExtra("isHome",false);
                    startActivity(intent);
                }
                break;
            case R.id.cv_got_it:
                // The sheet is dismissed immediately, then the activity finishes, the same end
                // result as the dismiss listener.
                failedMessageDialog.dismissImmediately();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The status is cleared on destroy so that the "DELIVERED" branch cannot apply after
        // teardown.
        statuscode = "";
        super.onDestroy();
    }
}
