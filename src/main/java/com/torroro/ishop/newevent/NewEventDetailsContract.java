/*
 * Defines the contract between the event details screen and its presenter: View lists what the
 * presenter may ask the screen to show or start, and Actions lists the user and lifecycle events
 * the screen reports back. The interface has no access modifier, so only classes in this package
 * can implement or use it.
 */
package com.torroro.ishop.newevent;

import com.android.volley.Request;
import com.torroro.ishop.model.events.EventCustomTab;
import com.torroro.ishop.model.events.EventDetailsAttribute;
import com.torroro.ishop.model.events.EventDetailsData;
import com.torroro.ishop.model.gallery.NewGalleryWrapper;
import com.torroro.ishop.model.offer.PeriodModel;

import java.util.List;

interface NewEventDetailsContract {
    /**
     * Screen-side operations; the presenter decides what to show and calls these with ready data
     * such as coordinates, colors or lists.
     */
    interface View {

        void setData(EventDetailsData data);

        void startUber(double lat, double lng, String destination);

        void setGallery(NewGalleryWrapper galleryItem);

        void hidePeriods();

        void setPeriodsAdapter(List<PeriodModel> periods);

        /**
         * One color setter per RSVP option, matching the four RSVP click callbacks in Actions.
         */
        void setGoingColor(int color);

        void setMaybeColor(int color);

        void setInterestedColor(int color);

        void setNotInterestedColor(int color);

        void setCustomTabsAdapter(List<EventCustomTab> list);

        void setEventAttributes(List<EventDetailsAttribute> list);

        void hideGallery();

        void openGoogleMap(double lat, double lng);

        void startLocationActivity(String title, String phoneNo, String address, double lat, double lng);

        void startStoreDetails();

        void setFromDate();

        void setToDate();

        void addMarker(double latitude, double longitude, String storeName, String addressLine);

        void showShareOptionsView();

        void initShareView();

        void facebookShare();

        void googlePlusShare();

        void linkedInShare();

        void moreShare();

        /**
         * The only share method that takes an argument: the event logo to post.
         */
        void instagramShare(String eventLogo);

        void startPhotosActivity();

        /**
         * Gets the failed Volley request so it can be passed back through onRetryClicked to retry
         * it.
         */
        void showConnectionError(Request request, String s);

        void weChatShare();

        void twitterShare();

        void whatsappShare();

        void telegramShare();

        void disableWebsite();

        void showMoreDescription();
    }

    /**
     * Presenter-side callbacks; onCreate receives the event and store ids and onDestroy ends its
     * work.
     */
    interface Actions {

        void onDestroy();

        void onRetryClicked(Request request);

        void onStoreLogoClick();

        void onWebsiteClick();

        void onWeChatShareClick();

        void onTwitterShareClick();

        void onWhatsappShareClick();

        void onTelegramShareClick();

        void onCreate(String eventID, String storeID);

        void onFacebookShareClick();

        void onGooglePlusShareClick();

        void onLinkedInShareClick();

        void onMoreShareClick();

        void onShareClick();

        void onInstagramShareClick();

        void onMapClicked();

        void onGetDirectionsClick();

        void onInterestedClick();

        void onGoingClick();

        void onMaybeClick();

        void onNotInterestedClick();

        void onPhotosClick();

        void onGetARideClick();

        void onLocationClick();

        /**
         * Takes the number as a String, while the binding hands the activity the clicked View, so
         * the activity must read the number before calling this.
         */
        void onPhoneNumberClick(String phoneNumber);

        void onDescriptionShowMoreClick();
    }
}
