/*
 * Declares the two sides of the offer-details screen: View lists what the screen can render or
 * launch, and Actions lists the lifecycle, click and result events the screen forwards.
 * NewOfferDetailsPresenter implements Actions, holds the loaded offer, and answers each event by
 * calling View methods, often later, after a network response arrives.
 */
package com.torroro.ishop.offers.details;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;

import com.android.volley.Request;
import com.torroro.ishop.model.gallery.NewGalleryData;
import com.torroro.ishop.model.offer.OfferDetailsData;
import com.torroro.ishop.model.offer.PeriodModel;
import com.torroro.ishop.offers.classes.ClassOffers;

import java.util.List;

public interface NewOfferDetailsContract {
    interface View {
        void setOfferTitle(Spannable offerTitle);

        void setData(OfferDetailsData wrapper);

        void disableClaimButton();

        void showTermsAndConditionsView();

        void hideTermsAndConditionsView();

        void setGallery(NewGalleryData wrapper);

        void setBranches(String branches);

        void setClaimButtonText(String text);

        void setSaveButtonText(String text);

        void hidePeriods();

        void setPeriodsAdapter(List<PeriodModel> models);

        void hideQrCode();

        void startOffersActivity(String value);

        void showClaimedDialog();

        void facebookShare();

        void moreShare();

        void googlePlusShare();

        void whatsappShare();

        void linkedInShare();

        void weChatShare();

        void instagramShare();

        void telegramShare();

        void twitterShare();

        void setMoreOffers(List<ClassOffers> offers);

        void hideMoreOffers();

        void setTotalRedeemCount(Integer totalRedeemCount);

        void startStoreDetailsActivity(String customerId);

        void onClaimFinished();

        void onCountIncreasedSuccess(Object message);

        void onSaveFinished();

        void startTermsActivity(String termsAndConditions);

        void showNotFoundOffer();

        void hideProgress();

        void showProgress();

        void startClaimDialog();

        void loadQrCode(String barcodeImageUrl);

        void hideGallery();

        /**
         * The presenter passes a Volley request here so the screen can hand it back through
         * onRetryClicked, where it is queued again unchanged.
         */
        void showConnectionError(Request request, String error);
    }

    interface Actions {

        /**
         * Must run first: the presenter sets up its activity, network helpers, language and
         * location here and starts loading the offer that the other actions read.
         */
        void onCreate(Activity activity, int offerId, int pincode);

        void onSaveClick();

        void onRedeemClick();

        void onScanClick();

        /**
         * The presenter ignores all three arguments and sends a redeem request whenever this is
         * called.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onClaimClick();

        void onMoreOffersClick();

        void onMoreShareClick();

        void onFacebookShareClick();

        void onTelegramShareClick();

        void onWeChatShareClick();

        void onTwitterShareClick();

        void onLinkedInShareClick();

        void onGooglePlusShareClick();

        void onInstagramShareClick();

        void onWhatsappShareClick();

        void onOpenStoreDetailsClick();

        /**
         * Request code 1 is the camera permission request made when scanning; if it is granted,
         * the scan starts again.
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void onRetryClicked(Request request);

        void onTermsClicked();
    }
}
