/*
 * Loads one offer and drives the offer-details view. onCreate fetches the offer, unless the static
 * preventAnotherCall flag says it is already loaded. completeAnotherApis then requests the
 * gallery, queues a "more offers" search and renders the title, branches, periods and buttons. The
 * offer lives in the static field wrapper, which every instance shares and which most click
 * handlers read, so they rely on the load having finished. Responses come back two ways:
 * RetrofitResponseListener callbacks from webServiceApis, and GlobalConnection Volley requests
 * whose onSuccess and onFailed dispatch on the tags "SaveOffer", "DeleteOffer", "Redeem" and
 * "MoreOffers". Redeeming goes through verify or a scan result, and both end in onActivityResult.
 */
package com.torroro.ishop.offers.details;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.server.WebServiceApis;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.CustomTypefaceSpan;
import pelveto.system.dialog.PinCodeDialog;
import pelveto.system.loacationAndMap.SystemLocationManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.model.gallery.NewGalleryData;
import com.torroro.ishop.model.offer.DailyPeriod;
import com.torroro.ishop.model.offer.MonthlyPeriod;
import com.torroro.ishop.model.offer.MonthlyPeriodWrapper;
import com.torroro.ishop.model.offer.OfferDetailsBranch;
import com.torroro.ishop.model.offer.OfferDetailsData;
import com.torroro.ishop.model.offer.PeriodModel;
import com.torroro.ishop.model.offer.WeeklyPeriod;
import com.torroro.ishop.model.offer.WeeklyPeriodWrapper;
import com.torroro.ishop.offers.activity.ActivityNewQR;
import com.torroro.ishop.offers.classes.ClassOffers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewOfferDetailsPresenter implements
        NewOfferDetailsContract.Actions,
        GlobalConnection.OnConnectionListener,
        PinCodeDialog.OnVerifyListener {

    private static final String TAG = "NewOfferDetailsPresente";
    private NewOfferDetailsContract.View view;
    /**
     * Static, so it outlives this presenter and is shared with anything else that sets it. It is
     * filled by the offer fetch or set beforehand together with preventAnotherCall, and it is then
     * changed in place by save and redeem responses.
     */
    public static OfferDetailsData wrapper;
    private Activity activity;
    private int offerId;
    private GlobalConnection connection;
    private String languageID;
    /**
     * Holds the most recently built Volley request; onFailed reports this field to the view
     * whatever request actually failed.
     */
    private Request request;
    private String termsAndConditions;
    private Gson gson = new Gson();
    private Location myLocation;
    /**
     * When true, the next handleCallApi skips the offer fetch and renders whatever wrapper already
     * holds; it is reset to false there, so it affects one load only.
     */
    public static boolean preventAnotherCall;
    protected WebServiceApis webServiceApis;

    /**
     * Only the view is known at construction; everything network-related is created in onCreate.
     */
    public NewOfferDetailsPresenter(NewOfferDetailsContract.View view) {
        this.view = view;
    }

    @Override
    public void onCreate(Activity activity, int id, int pinCode) {
        this.offerId = id;
        this.activity = activity;
        this.webServiceApis=WebServiceApis.getInstance(activity);
        connection = new GlobalConnection(activity, this);
        languageID = SystemController.getInstance(activity).getLanguageID();
        SystemLocationManager locationManager = new SystemLocationManager(activity);
        // Falls back to a default location, so getOffersListParams can always read coordinates.
        myLocation = locationManager.getLocationOrDefault();
        handleCallApi();

    }

    private void handleCallApi() {
        // The flag is cleared after completeAnotherApis returns, so the render runs with the flag
        // still true.
        if (preventAnotherCall) {
            completeAnotherApis();
            preventAnotherCall = false;
        } else {
            String url = "https://offers.example/mobileapis/clientapi/user/offer/" + offerId + "?languageId=" + languageID;
            webServiceApis.Offercount(url, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    // A successful call that yields null still reaches completeAnotherApis, which
                    // then shows the not-found state.
                    wrapper= (OfferDetailsData) response;
                    completeAnotherApis();
                }

                @Override
                public void onFailure(String message) {
                    // Progress is hidden only on failure here; on success completeAnotherApis
                    // hides it after rendering.
                    view.hideProgress();
                    view.showNotFoundOffer();
                }
            });
        }

    }

    private void completeAnotherApis() {
        // Renders a loaded offer. The gallery request is only started here, so the synchronous
        // rendering below runs before its response arrives.
        if (wrapper != null) {
            String url = "https://offers.example/mobileapis/clientapi/image/offer?offerId=" + offerId;
            webServiceApis.OfferGallery(url, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object response) {

                    // The more-offers search is queued only after the gallery call finishes, on
                    // both success and failure, and its result comes back through onSuccess with
                    // the tag "MoreOffers".
                    String urll = "https://offers.example/mobileapis/clientapi/user/offer/search/" + getOffersListParams();
                    request = new GlobalConnection(activity, NewOfferDetailsPresenter.this).start(Request.Method.GET, urll, null, SystemController.getHeader(), "MoreOffers");
                    SharedData.getInstance(activity).getQueue().add(request);
                    NewGalleryData galleryData = (NewGalleryData) response;
                    if (galleryData != null) {
                        // The gallery is shown only when the response holds a non-empty list; a
                        // null response or an empty list hides it.
                        if (galleryData.getNewGallery()!= null && galleryData.getNewGallery() != null && galleryData.getNewGallery().size() > 0) {
                            view.setGallery(galleryData);
                        } else {
                            view.hideGallery();
                        }
                    } else {
                        view.hideGallery();
                    }
                }

                @Override
                public void onFailure(String message) {
                    String urll = "https://offers.example/mobileapis/clientapi/user/offer/search/" + getOffersListParams();
                    request = new GlobalConnection(activity, NewOfferDetailsPresenter.this).start(Request.Method.GET, urll, null, SystemController.getHeader(), "MoreOffers");
                    SharedData.getInstance(activity).getQueue().add(request);
                    view.hideGallery();
                }
            });

            // initClaimButton comes after setData so that its button labels and disabled state are
            // applied after the view has received the offer.
            view.setData(wrapper);
            initClaimButton();
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/Aileron-Bold.otf");
            final String currency = wrapper.getCurrency();
            String discountDetails = wrapper.getDiscountDetails();
            final String discountValue = String.valueOf(wrapper.getDiscountValue());
            final String newPrice = String.valueOf(wrapper.getNewPrice());
            // Two spaces separate currency and amount, the same separator the price title below
            // uses.
            String oldPrice = currency + "  " + wrapper.getOriginalPrice();
            String branches = "";
            // Joins the names with ", " and then cuts the last two characters: branches A and B
            // give "A, B, ", which becomes "A, B". With no branches setBranches is never called.
            for (OfferDetailsBranch branch : wrapper.getBranches()) {
                branches += branch.getName() + ", ";
            }
            if (branches.length() > 0) {
                view.setBranches(branches.substring(0, branches.length() - 2));
            }
            // parsePeriod returns an empty list for any recurrence type other than daily, weekly
            // or monthly, and that hides the periods section.
            List<PeriodModel> models = parsePeriod();
            if (models.size() > 0) {
                view.setPeriodsAdapter(models);
            } else {
                view.hidePeriods();
            }
            if (wrapper.getTermsAndConditions() != null && wrapper.getTermsAndConditions().length() > 0) {
                view.showTermsAndConditionsView();
            } else {
                view.hideTermsAndConditionsView();
            }


            // Type 2 builds a percentage title and type 3 a new-versus-original price title; any
            // other type shows the plain title at 14dp in the bundled bold font.
            switch (wrapper.getOfferType()) {
                default: {
                    Spannable offerTitle = new SpannableString(wrapper.getTitle());
                    offerTitle.setSpan(
                            new AbsoluteSizeSpan(14, true), 0, offerTitle.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offerTitle.setSpan(
                            new CustomTypefaceSpan("", myTypeface), 0, offerTitle.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.setOfferTitle(offerTitle);
                    break;
                }
                case 2: {
                    // Example: a discount value of 20 with details "off shoes" gives "%20 off
                    // shoes", all of it bold.
                    Spannable offerTitle = new SpannableString("%" + discountValue + " " + discountDetails);
                    offerTitle.setSpan(
                            new StyleSpan(Typeface.BOLD), 0, offerTitle.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    view.setOfferTitle(offerTitle);
                    break;
                }
                case 3: {
                    String originalPriceTitle = DBController2.getInstance().getTranslation("originalPrice");
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(SystemController.getInstance(activity).COLOR_THEME);
                    StrikethroughSpan actualPriceTitle = new StrikethroughSpan();
                    actualPriceTitle.updateDrawState(textPaint);
                    // Example: currency "USD", new price "10.0", translation "Was", original 15.0
                    // gives "USD  10.0  Was  USD  15.0". The bold span starts at 7, the length of
                    // currency plus price without the separators. Grey starts at 14, the length of
                    // "USD  10.0  Was", and the strikethrough starts at 15, skipping one space.
                    Spannable offerTitle = new SpannableString(currency + "  " + newPrice + "  " + originalPriceTitle + "  " + oldPrice);
                    offerTitle.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            (currency + newPrice).length(), offerTitle.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    offerTitle.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#b6b6b6")),
                            (currency + "  " + newPrice + "  " + originalPriceTitle).length(), offerTitle.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offerTitle.setSpan(
                            actualPriceTitle,
                            (currency + "  " + newPrice + "  " + originalPriceTitle).length() + 1, offerTitle.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    view.setOfferTitle(offerTitle);
                    break;
                }
            }
            // The QR area is hidden only for non-barcode offers; barcode offers keep it so
            // loadQrCode can fill it after a redeem.
            if (!wrapper.isIsBarcode()) {
                view.hideQrCode();
            }
            view.hideProgress();
        } else {
            // Reached when the fetch returned null, or when preventAnotherCall was set while
            // wrapper was still null.
            view.showNotFoundOffer();
        }
    }

    @Override
    public void onSaveClick() {
        if (wrapper.isIsSaved()) {
            String url = "https://offers.example/mobileapis/clientapi/user/savedOffer/" + wrapper.getOfferId();
            request = connection.start(Request.Method.DELETE, url, null, SystemController.getHeader(), "DeleteOffer");
            SharedData.getInstance(activity).getQueue().add(request);
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("offerId", wrapper.getOfferId());
                // This start overload takes the URL before the method and sends the JSON body.
                request = connection.start("https://offers.example/mobileapis/clientapi/user/savedOffer/", Request.Method.POST, jsonObject, SystemController.getHeader(), "SaveOffer");
                SharedData.getInstance(activity).getQueue().add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRedeemClick() {
        // The dialog is given the offer's pincode to check against; on success it calls verify on
        // this presenter.
        PinCodeDialog pinCodeDialog = new PinCodeDialog(activity, this, wrapper.getPincode());
        pinCodeDialog.show();
    }

    @Override
    public void onScanClick() {
        // Without camera permission, it asks with request code 1, and onRequestPermissionsResult
        // calls this method again after a grant. With permission, the scanner is started for
        // result with code 250.
        if (SystemController.getInstance(activity).checkPermission(Manifest.permission.CAMERA, activity)) {
            Intent intent = new Intent(activity, ActivityNewQR.class);
            intent.putExtra("screen", "OFFERS");
            intent.putExtra("pinCode", wrapper.getPincode());
            activity.startActivityForResult(intent, 250);
        } else {
            SystemController.getInstance(activity).requestPermission(Manifest.permission.CAMERA, 1, activity);
        }
    }

    @Override
    public void onClaimClick() {
        view.startClaimDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("offerId", wrapper.getOfferId());
            jsonObject.put("customerId", wrapper.getCustomerId());
            request = connection.start("https://offers.example/mobileapis/clientapi/user/offer/redeem", Request.Method.PUT, jsonObject, SystemController.getHeader(), "Redeem");
            SharedData.getInstance(activity).getQueue().add(request);
        } catch (Exception e) {
        }

    }

    @Override
    public void onMoreOffersClick() {
        view.startOffersActivity(wrapper.getCustomerName());
    }

    @Override
    public void onMoreShareClick() {
        view.moreShare();
    }

    @Override
    public void onFacebookShareClick() {
        view.facebookShare();
    }

    @Override
    public void onTelegramShareClick() {
        view.telegramShare();
    }

    @Override
    public void onWeChatShareClick() {
        view.weChatShare();
    }

    @Override
    public void onTwitterShareClick() {
        view.twitterShare();
    }

    @Override
    public void onLinkedInShareClick() {
        view.linkedInShare();
    }

    @Override
    public void onGooglePlusShareClick() {
        view.googlePlusShare();
    }

    @Override
    public void onInstagramShareClick() {
        view.instagramShare();
    }

    @Override
    public void onWhatsappShareClick() {
        view.whatsappShare();
    }

    @Override
    public void onOpenStoreDetailsClick() {
        view.startStoreDetailsActivity(String.valueOf(wrapper.getCustomerId()));
    }

    @Override
    public void onRetryClicked(Request request) {
        SharedData.getInstance(activity).getQueue().add(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array counts as not granted, so nothing is retried.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScanClick();
            }
        }
    }

    @Override
    public void onTermsClicked() {
        view.startTermsActivity(wrapper.getTermsAndConditions());
    }

    @Override
    public void onSuccess(String requestName, String message) {
        // Every successful response body is logged at error level before it is dispatched by tag.
        Log.e(TAG, message);
        switch (requestName) {
            case "SaveOffer":
                wrapper.setIsSaved(true);
                view.setSaveButtonText("offerSaved");
                view.onSaveFinished();
                break;
            case "DeleteOffer":
                wrapper.setIsSaved(false);
                view.setSaveButtonText("saveForLater");
                view.onSaveFinished();
                break;
            case "Redeem":
                // Only single-use offers become redeemed; multi-use offers stay claimable.
                wrapper.setIsRedeemed(!wrapper.isMultiuse());
                // The count is increased locally instead of being fetched again, so it assumes
                // each Redeem success means exactly one redemption.
                wrapper.setTotalRedeemCount(wrapper.getTotalRedeemCount() + 1);
                if (wrapper.isIsBarcode()) {
                    view.loadQrCode(wrapper.getBarcodeImageUrl());
                }
                // The base button state is rebuilt first, and then the two checks below may
                // override it, in this order. Example: with a user limit of 3 and a new count of
                // 3, the button ends as "canNotClaimOfferNow" and disabled.
                initClaimButton();
                if (wrapper.isIsPincode() && !wrapper.isIsMultiuse()) {
                    view.setClaimButtonText("offerClaimed");
                    view.disableClaimButton();
                }
                view.setTotalRedeemCount(wrapper.getTotalRedeemCount());
                if (wrapper.isIsUserLimited() && wrapper.getUserLimit() <= wrapper.getTotalRedeemCount()) {
                    view.setClaimButtonText("canNotClaimOfferNow");
                    view.disableClaimButton();
                }
                view.onClaimFinished();
                view.showClaimedDialog();
                view.setData(wrapper);
                break;
            case "MoreOffers":
                try {
                    new TypeToken<ArrayList<ClassOffers>>() {
                    }.getType();
                    List<ClassOffers> results = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(message);
                    // The results are expected under data.data, and the whole response is
                    // discarded if that path is missing.
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                    for (int ii = 0; ii < jsonArray.length(); ii++) {

                        JSONObject obj = jsonArray.getJSONObject(ii);
                        ClassOffers offer = new ClassOffers();
                        // Missing fields default to 0 or an empty string through optInt and
                        // optString, and do not throw.
                        offer.setOffer_id(obj.optInt("offer_id"));
                        offer.setCustomer_id(obj.optInt("customer_id"));
                        offer.setExpire_in(obj.optInt("expire_in"));
                        offer.setCustomer_name(obj.optString("customer_name"));
                        offer.setImageUrl(obj.optString("imageUrl"));
                        offer.setTitle(obj.optString("title"));
                        offer.setLogo(obj.optString("logo"));

                        results.add(offer);
                    }
                    if (results.size() > 0) {
                        // drop the offer currently shown from the "more offers" list
                        for (int i = 0; i < results.size(); i++) {
                            // Only the first entry matching the shown offer is removed; if that
                            // was the only entry, the section is hidden.
                            if (results.get(i).getOffer_id() == wrapper.getOfferId()) {
                                results.remove(i);
                                break;
                            }
                        }
                        if (results.size() > 0) {
                            view.setMoreOffers(results);
                        } else {
                            view.hideMoreOffers();
                        }
                    } else {
                        view.hideMoreOffers();
                    }

                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Sets the claim label from the offer flags. Without a pincode it is "offerNotClaimedYet",
     * disabled. A multi-use offer gets "claimOffer". A redeemed offer gets "offerClaimed",
     * disabled. Otherwise it is "claimOffer". The save label follows isIsSaved, and a false
     * isShowRedeem overrides the claim state last.
     */
    private void initClaimButton() {
        if (!wrapper.isIsPincode()) {
            view.setClaimButtonText("offerNotClaimedYet");
            view.disableClaimButton();
        } else {
            if (wrapper.isIsMultiuse()) {
                view.setClaimButtonText("claimOffer");
            } else if (wrapper.isIsRedeemed()) {
                view.setClaimButtonText("offerClaimed");
                view.disableClaimButton();
            } else {
                view.setClaimButtonText("claimOffer");
            }
        }
        if (wrapper.isIsSaved()) {
            view.setSaveButtonText("offerSaved");
        } else {
            view.setSaveButtonText("saveForLater");
        }
        if (!wrapper.isShowRedeem()) {
            view.disableClaimButton();
            view.setClaimButtonText("canNotClaimOfferNow");
        }
    }

    @Override
    public void onFailed(String requestName, VolleyError volleyError) {
        // The message comes from the Volley error, but the request handed over is the field, not
        // necessarily the one that failed.
        view.showConnectionError(request, API_Methods.getErrorMsg(volleyError, activity));
    }

    @Override
    public void verify() {
        view.showProgress();
        onActivityResult(0, 0, null);
    }

    private String getOffersListParams() {
        // Example: language 1, longitude 35.5, latitude 33.9 and customer 7 give
        // "?languageId=1&longitude=35.5&latitude=33.9&customerId=7&pageNumber=1". Only the first
        // page is ever requested.
        return "?languageId=" + languageID + "&longitude=" + myLocation.getLongitude() + "&latitude=" + myLocation.getLatitude()
                + "&customerId=" + wrapper.getCustomerId() + "&pageNumber=1";
    }


    /**
     * Turns the offer's recurrence into display rows. Daily gives exactly one row spanning the day
     * range, with all its time slots. Weekly and monthly give one row per wrapper. In each row the
     * start and end times stay in parallel lists at matching indexes.
     */
    private List<PeriodModel> parsePeriod() {
        List<PeriodModel> models = new ArrayList<>();
        switch (wrapper.getRecarentType()) {
            case "daily": {
                List<String> starts = new ArrayList<>();
                List<String> ends = new ArrayList<>();
                PeriodModel periodModel = new PeriodModel();
                // Weekday ids become names through SystemController; monthly rows use plain day
                // numbers instead.
                periodModel.setFromDay(SystemController.getInstance(activity).getDayName(wrapper.getDailyPeriods().getDayIdFrom()));
                periodModel.setToDay(SystemController.getInstance(activity).getDayName(wrapper.getDailyPeriods().getDayIdTo()));
                for (DailyPeriod period : wrapper.getDailyPeriods().getDailyPeriods()) {
                    starts.add(period.getStart());
                    ends.add(period.getEnd());
                }
                periodModel.setToTime(ends);
                periodModel.setFromTime(starts);
                models.add(periodModel);

                Log.e("", "");
                break;
            }
            case "weekly": {
                for (WeeklyPeriodWrapper weeklyWrapper : wrapper.getWeeklyPeriodWrappers()) {
                    List<String> starts = new ArrayList<>();
                    List<String> ends = new ArrayList<>();
                    starts.clear();
                    ends.clear();
                    PeriodModel periodModel = new PeriodModel();
                    periodModel.setFromDay(SystemController.getInstance(activity).getDayName(weeklyWrapper.getDayIdFrom()));
                    periodModel.setToDay(SystemController.getInstance(activity).getDayName(weeklyWrapper.getDayIdTo()));
                    for (WeeklyPeriod period : weeklyWrapper.getWeeklyPeriods()) {
                        starts.add(period.getStart());
                        ends.add(period.getEnd());
                    }
                    periodModel.setFromTime(starts);
                    periodModel.setToTime(ends);
                    models.add(periodModel);
                }
                break;
            }
            case "monthly": {
                for (MonthlyPeriodWrapper monthlyWrapper : wrapper.getMonthlyPeriodWrappers()) {
                    List<String> starts = new ArrayList<>();
                    List<String> ends = new ArrayList<>();
                    starts.clear();
                    ends.clear();
                    PeriodModel periodModel = new PeriodModel();
                    periodModel.setFromDay(String.valueOf(monthlyWrapper.getDayIdFrom()));
                    // Example: from day 5 with to day 12 gives "12 " plus the "monthly"
                    // translation. With to day 0 it gives a leading space, the "mDay" translation,
                    // "5", two spaces and the "monthly" translation.
                    if (monthlyWrapper.getDayIdTo() > 0) {
                        periodModel.setToDay(String.valueOf(monthlyWrapper.getDayIdTo()) + " " + DBController2.getInstance().getTranslation("monthly"));
                    } else {
                        periodModel.setToDay(" " + DBController2.getInstance().getTranslation("mDay") + monthlyWrapper.getDayIdFrom() + "  " + DBController2.getInstance().getTranslation("monthly"));
                    }
                    for (MonthlyPeriod period : monthlyWrapper.getPeriods()) {
                        starts.add(period.getStart());
                        ends.add(period.getEnd());
                    }
                    periodModel.setFromTime(starts);
                    periodModel.setToTime(ends);
                    models.add(periodModel);
                }
            }
            break;
        }
        return models;
    }
}
