/*
 * Holds one flat record of display and behaviour settings (colours, icon references, on/off flags,
 * ordering numbers, per-section action settings and string fields named after app sections) that
 * Gson fills from JSON and Realm keeps as a table row per instance. Every field carries a
 * @SerializedName equal to its own name plus @Expose, so JSON keys, Java names and Realm column
 * names line up, and a Gson instance built to require @Expose still sees each field. Data flows
 * one way: JSON comes in through Gson reflection, the values sit in the object, and UI code reads
 * them back through the getters. No method checks, validates or derives a value; the only work
 * beyond plain field access is autoboxing in a few accessors and one field initializer.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class GeneralDynamic extends RealmObject{
    /**
     * Kept apart from storeActionAccessToken, offerActionAccessToken and inboxActionAccessToken,
     * which arrive under their own keys. A payload may fill any subset of the four, and each key
     * it leaves out stays null.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    /**
     * Paired with accessToken in the same way each action prefix below pairs a feed name with a
     * token. The two are filled independently, so one can be present while the other is null.
     */
    @SerializedName("feedName")
    @Expose
    private String feedName;

    /*COLOR*/
    @SerializedName("backGroundColor")
    @Expose
    private String backGroundColor;
    /**
     * Colours are kept as raw strings and never parsed in this class, so a malformed value only
     * surfaces where UI code converts it. The only colour with a default is bookingIconColor, a
     * '#' followed by six hex digits; every other colour starts as null.
     */
    @SerializedName("buttonSelectedColor")
    @Expose
    private String buttonSelectedColor;
    /**
     * The iOS and Android tab colours arrive as separate key pairs and are stored side by side.
     * Nothing copies one platform's value to the other, so androidTabSelectedColor reads null when
     * a payload sends only the iOS pair.
     */
    @SerializedName("iosTabSelectedColor")
    @Expose
    private String iosTabSelectedColor;
    @SerializedName("iosTabUnSelectedColor")
    @Expose
    private String iosTabUnSelectedColor;
    @SerializedName("androidTabSelectedColor")
    @Expose
    private String androidTabSelectedColor;
    @SerializedName("androidTabUnSelectedColor")
    @Expose
    private String androidTabUnSelectedColor;
    /**
     * allEventsColor, myEventsColor and myBookingsColor are independent fields. A missing key
     * leaves that one null, with no fallback to primaryColor or to any other colour here.
     */
    @SerializedName("allEventsColor")
    @Expose
    private String allEventsColor;
    @SerializedName("myEventsColor")
    @Expose
    private String myEventsColor;
    @SerializedName("myBookingsColor")
    @Expose
    private String myBookingsColor;
    /**
     * currentDayColor and selectedDayColor are distinct values, so a calendar can tint today and a
     * picked day differently. When both keys carry the same string, the two simply match.
     */
    @SerializedName("currentDayColor")
    @Expose
    private String currentDayColor;
    @SerializedName("selectedDayColor")
    @Expose
    private String selectedDayColor;
    /**
     * primaryColor and secondaryColor are plain strings with no link between them. Setting one
     * never fills the other.
     */
    @SerializedName("primaryColor")
    @Expose
    private String primaryColor;
    @SerializedName("secondaryColor")
    @Expose
    private String secondaryColor;
    /**
     * Stored like the other colours: copied through as received, null until a payload or setter
     * supplies it.
     */
    @SerializedName("selectedCategoryColor")
    @Expose
    private String selectedCategoryColor;

    /*BOOLEANS*/
    @SerializedName("showCategoryHeaderInStoreList")
    @Expose
    private boolean showCategoryHeaderInStoreList;
    /**
     * Primitive booleans such as this one and showCategoryHeaderInStoreList read false when the
     * key is absent. Gson also leaves them false on an explicit JSON null, because it never
     * assigns null to a primitive field. A JSON string is read with Boolean.parseBoolean, so
     * "true" gives true and any other text gives false.
     */
    @SerializedName("hideGetRide")
    @Expose
    private boolean hideGetRide;

    /*ORDERS*/
    @SerializedName("callNowOrder")
    @Expose
    private int callNowOrder;
    /**
     * Each order value is a primitive int, so an absent key reads back as 0, and a JSON null also
     * leaves 0. Gson accepts a quoted number such as "3" as 3. It throws a JsonSyntaxException for
     * 2.5 or for a value outside the int range, such as 3000000000, instead of truncating it.
     */
    @SerializedName("offerOrder")
    @Expose
    private int offerOrder;
    /**
     * No code compares the order values with one another, so duplicates, gaps and negatives are
     * stored as given. For example, {"offerOrder":2,"bookingOrder":2} makes both getters return 2,
     * and any tie-break is left to the code that sorts by them.
     */
    @SerializedName("bookingOrder")
    @Expose
    private int bookingOrder;
    /**
     * Like every order field, it is filled only from its own key. Omitting "uberOrder" while
     * sending the rest leaves it at 0, which sorts ahead of any positive order.
     */
    @SerializedName("uberOrder")
    @Expose
    private int uberOrder;
    @SerializedName("eventOrder")
    @Expose
    private int eventOrder;
    @SerializedName("loyaltyOrder")
    @Expose
    private int loyaltyOrder;
    @SerializedName("photoOrder")
    @Expose
    private int photoOrder;
    @SerializedName("externalLinkOrder")
    @Expose
    private int externalLinkOrder;
    @SerializedName("locationOrder")
    @Expose
    private int locationOrder;
    @SerializedName("branchOrder")
    @Expose
    private int branchOrder;
    /**
     * chatOrder and websiteOrder are the two order fields whose setters take a primitive int. The
     * other twelve order setters take Integer and unbox it.
     */
    @SerializedName("chatOrder")
    @Expose
    private int chatOrder;
    @SerializedName("shareOrder")
    @Expose
    private int shareOrder;
    @SerializedName("socialMediaOrder")
    @Expose
    private int socialMediaOrder;
    /**
     * Each of the fourteen order fields has a store-details icon with the same feature word
     * further down, for example websiteOrder with selectedStoreDetailsWebsiteIcon. The link exists
     * only in the names; no method joins an icon to its order.
     */
    @SerializedName("websiteOrder")
    @Expose
    private int websiteOrder;

    /*LIST*/
    @SerializedName("stores")
    @Expose
    private String stores;
    /**
     * Though grouped together, these are single String columns, not collections. Gson turns a JSON
     * number or boolean under one of these keys into its text form. A JSON array or object makes
     * parsing throw, so structured content has to arrive already encoded as one string.
     */
    @SerializedName("offers")
    @Expose
    private String offers;
    @SerializedName("events")
    @Expose
    private String events;
    @SerializedName("inbox")
    @Expose
    private String inbox;
    @SerializedName("offerCategories")
    @Expose
    private String offerCategories;
    @SerializedName("eventCategories")
    @Expose
    private String eventCategories;
    @SerializedName("aboutUs")
    @Expose
    private String aboutUs;
    @SerializedName("myBooking")
    @Expose
    private String myBooking;
    @SerializedName("myRewards")
    @Expose
    private String myRewards;
    /**
     * Key and field share this exact spelling, and Gson matches keys exactly with no alternate
     * names declared here. A payload must therefore send "myRedumptions" letter for letter for the
     * value to land.
     */
    @SerializedName("myRedumptions")
    @Expose
    private String myRedumptions;

    /*ACTION*/
    @SerializedName("storeAction")
    @Expose
    private String storeAction;
    /**
     * Store, offer and inbox each have the same six settings: an action string, a URL, an access
     * token, a feed name, a category id and a list of selected categories. The three sets are
     * independent, so setting one prefix never touches the others, and a prefix whose keys are all
     * missing keeps six nulls.
     */
    @SerializedName("offerAction")
    @Expose
    private String offerAction;
    @SerializedName("inboxAction")
    @Expose
    private String inboxAction;
    /**
     * The URL sits beside its action string, but nothing here ties the two together. An action may
     * be set with a null URL, and a URL may be set with a null action.
     */
    @SerializedName("storeActionUrl")
    @Expose
    private String storeActionUrl;
    @SerializedName("offerActionUrl")
    @Expose
    private String offerActionUrl;
    @SerializedName("inboxActionUrl")
    @Expose
    private String inboxActionUrl;

    /**
     * The store action's own token and feed name. Neither falls back to the top-level accessToken
     * or feedName when its key is missing.
     */
    @SerializedName("storeActionAccessToken")
    @Expose
    private String storeActionAccessToken;
    @SerializedName("storeActionFeedName")
    @Expose
    private String storeActionFeedName;
    @SerializedName("offerActionFeedName")
    @Expose
    private String offerActionFeedName;
    @SerializedName("offerActionAccessToken")
    @Expose
    private String offerActionAccessToken;

    /**
     * The category id is a String, while the selected categories below are a list of RealmInteger.
     * This class never keeps the two in step, so one may be set while the other is empty or null.
     */
    @SerializedName("storeActionCategoryId")
    @Expose
    private String storeActionCategoryId;
    @SerializedName("inboxActionCategoryId")
    @Expose
    private String inboxActionCategoryId;
    @SerializedName("offerActionCategoryId")
    @Expose
    private String offerActionCategoryId;

    @SerializedName("inboxActionAccessToken")
    @Expose
    private String inboxActionAccessToken;
    @SerializedName("inboxActionFeedName")
    @Expose
    private String inboxActionFeedName;

    /**
     * On an unmanaged instance this list stays null until Gson finds an array under the key or a
     * setter assigns one. Once Realm manages the object, list getters return a database-backed
     * list, empty rather than null when nothing was stored, which can only be changed inside a
     * write transaction.
     */
    @SerializedName("storeActionSelectedCategories")
    @Expose
    private RealmList<RealmInteger> storeActionSelectedCategories;
    @SerializedName("offerActionSelectedCategories")
    @Expose
    private RealmList<RealmInteger> offerActionSelectedCategories;
    @SerializedName("inboxActionSelectedCategories")
    @Expose
    private RealmList<RealmInteger> inboxActionSelectedCategories;

    /*BIG ICONS*/
    @SerializedName("selectedHomeIcon")
    @Expose
    private String selectedHomeIcon;
    /**
     * Icon fields are plain strings copied through as received. This class does not resolve them
     * to images, and a missing key leaves null for the reader to handle.
     */
    @SerializedName("selectedStoreIcon")
    @Expose
    private String selectedStoreIcon;
    @SerializedName("selectedPromotionIcon")
    @Expose
    private String selectedPromotionIcon;
    @SerializedName("selectedInboxIcon")
    @Expose
    private String selectedInboxIcon;
    @SerializedName("selectedSettingIcon")
    @Expose
    private String selectedSettingIcon;
    /**
     * The setter for this field is declared near the end of the class, after the store-details
     * website accessors, rather than beside its getter.
     */
    @SerializedName("selectedBasketIcon")
    @Expose
    private String selectedBasketIcon;
    @SerializedName("selectedNotificationIcon")
    @Expose
    private String selectedNotificationIcon;

    /*SETTING SCREEN*/
    @SerializedName("selectedWishlistIcon")
    @Expose
    private String selectedWishlistIcon;
    /**
     * The account-screen icons in this run follow the same rule as the others: one independent
     * String per key, with no default and no fallback between them.
     */
    @SerializedName("selectedMyOrdersIcon")
    @Expose
    private String selectedMyOrdersIcon;
    @SerializedName("selectedAccountIcon")
    @Expose
    private String selectedAccountIcon;
    @SerializedName("selectedMyBookingIcon")
    @Expose
    private String selectedMyBookingIcon;

    /**
     * The points, vouchers, share-app and QR-scan icons are read separately, so a payload can
     * update one without resending the rest.
     */
    @SerializedName("selectedMyPointsIcon")
    @Expose
    private String selectedMyPointsIcon;
    @SerializedName("selectedMyVouchersIcon")
    @Expose
    private String selectedMyVouchersIcon;
    @SerializedName("selectedShareAppIcon")
    @Expose
    private String selectedShareAppIcon;
    @SerializedName("selectedQrCodeScanIcon")
    @Expose
    private String selectedQrCodeScanIcon;

    /**
     * The language, distance-unit and geofencing icons are stored only as icon strings. Nothing in
     * this class holds the language, unit or geofencing setting itself.
     */
    @SerializedName("selectedLanguageIcon")
    @Expose
    private String selectedLanguageIcon;
    @SerializedName("selectedDistanceUnitIcon")
    @Expose
    private String selectedDistanceUnitIcon;
    @SerializedName("selectedGeofencingIcon")
    @Expose
    private String selectedGeofencingIcon;

    /**
     * The about-us, terms and privacy icons are separate from the aboutUs string field above. That
     * field holds its own value under its own key.
     */
    @SerializedName("selectedAboutUsIcon")
    @Expose
    private String selectedAboutUsIcon;
    @SerializedName("selectedTermsAndConditionsIcon")
    @Expose
    private String selectedTermsAndConditionsIcon;
    @SerializedName("selectedPrivacyPolicyIcon")
    @Expose
    private String selectedPrivacyPolicyIcon;

    /**
     * The only field in this run not named with the selected…Icon pattern. It is still a plain
     * String mapped from the "customerBookingImage" key.
     */
    @SerializedName("customerBookingImage")
    @Expose
    private String customerBookingImage;

    /**
     * The store-details icons without a matching order field are favorites, have-offer, nearby,
     * more and ads. Every other icon in this group shares its feature word with one of the
     * fourteen order fields.
     */
    @SerializedName("selectedStoreDetailsBranchIcon")
    @Expose
    private String selectedStoreDetailsBranchIcon;
    @SerializedName("selectedStoreDetailsCallNowIcon")
    @Expose
    private String selectedStoreDetailsCallNowIcon;
    @SerializedName("selectedStoreDetailsFavoritesIcon")
    @Expose
    private String selectedStoreDetailsFavoritesIcon;
    @SerializedName("selectedStoreDetailsHaveOfferIcon")
    @Expose
    private String selectedStoreDetailsHaveOfferIcon;
    /**
     * The nearby icon for store details is a separate field from selectedOfferNearbyIcon and
     * selectedEventNearbyIcon. All three can differ.
     */
    @SerializedName("selectedStoreDetailsNearbyIcon")
    @Expose
    private String selectedStoreDetailsNearbyIcon;
    @SerializedName("selectedStoreDetailsMoreIcon")
    @Expose
    private String selectedStoreDetailsMoreIcon;
    @SerializedName("selectedStoreDetailsOfferIcon")
    @Expose
    private String selectedStoreDetailsOfferIcon;
    @SerializedName("selectedStoreDetailsBookingIcon")
    @Expose
    private String selectedStoreDetailsBookingIcon;
    /**
     * Pairs by name with uberOrder. It is stored whether or not hideGetRide is set, since no code
     * consults that flag when filling or returning icons.
     */
    @SerializedName("selectedStoreDetailsUberIcon")
    @Expose
    private String selectedStoreDetailsUberIcon;
    @SerializedName("selectedStoreDetailsEventIcon")
    @Expose
    private String selectedStoreDetailsEventIcon;
    @SerializedName("selectedStoreDetailsLoyaltyIcon")
    @Expose
    private String selectedStoreDetailsLoyaltyIcon;
    @SerializedName("selectedStoreDetailsPhotoIcon")
    @Expose
    private String selectedStoreDetailsPhotoIcon;
    @SerializedName("selectedStoreDetailsExternalLinkIcon")
    @Expose
    private String selectedStoreDetailsExternalLinkIcon;
    @SerializedName("selectedStoreDetailsLocationIcon")
    @Expose
    private String selectedStoreDetailsLocationIcon;
    @SerializedName("selectedStoreDetailsShareIcon")
    @Expose
    private String selectedStoreDetailsShareIcon;
    @SerializedName("selectedStoreDetailsSocialMediaIcon")
    @Expose
    private String selectedStoreDetailsSocialMediaIcon;

    /**
     * The offer-screen icons are independent strings. The share and branches icons here are
     * distinct from the store-details share and branch icons.
     */
    @SerializedName("selectedOfferNearbyIcon")
    @Expose
    private String selectedOfferNearbyIcon;
    @SerializedName("selectedInstantOfferIcon")
    @Expose
    private String selectedInstantOfferIcon;
    @SerializedName("selectedDailyOfferIcon")
    @Expose
    private String selectedDailyOfferIcon;
    @SerializedName("selectedSavedOfferIcon")
    @Expose
    private String selectedSavedOfferIcon;
    @SerializedName("selectedOfferHoursIcon")
    @Expose
    private String selectedOfferHoursIcon;
    @SerializedName("selectedOfferDescriptionIcon")
    @Expose
    private String selectedOfferDescriptionIcon;
    /**
     * The offer terms icon is separate from selectedTermsAndConditionsIcon and
     * selectedLoyaltyTermsAndConditionsIcon, so each terms screen can use a different icon.
     */
    @SerializedName("selectedOfferTermsIcon")
    @Expose
    private String selectedOfferTermsIcon;
    @SerializedName("selectedOfferRedeemIcon")
    @Expose
    private String selectedOfferRedeemIcon;
    @SerializedName("selectedOfferScanIcon")
    @Expose
    private String selectedOfferScanIcon;
    @SerializedName("selectedOfferShareIcon")
    @Expose
    private String selectedOfferShareIcon;
    @SerializedName("selectedOfferBranchesIcon")
    @Expose
    private String selectedOfferBranchesIcon;

    /**
     * The my-event and instant-event icons are separate from myEventsColor and allEventsColor.
     * Icons and colours for the same list arrive and are read independently.
     */
    @SerializedName("selectedMyEventIcon")
    @Expose
    private String selectedMyEventIcon;
    @SerializedName("selectedInstantEventIcon")
    @Expose
    private String selectedInstantEventIcon;
    @SerializedName("selectedEventUpcomingIcon")
    @Expose
    private String selectedEventUpcomingIcon;
    @SerializedName("selectedEventNearbyIcon")
    @Expose
    private String selectedEventNearbyIcon;
    @SerializedName("selectedEventPhoneIcon")
    @Expose
    private String selectedEventPhoneIcon;
    @SerializedName("selectedEventDescriptionIcon")
    @Expose
    private String selectedEventDescriptionIcon;
    @SerializedName("selectedEventDatesIcon")
    @Expose
    private String selectedEventDatesIcon;
    @SerializedName("selectedEventHostedByIcon")
    @Expose
    private String selectedEventHostedByIcon;
    /**
     * The four attendance states (not going, interested, going, maybe) each have their own icon.
     * None has a default, so any state whose key is missing reads back null.
     */
    @SerializedName("selectedEventNotGoingIcon")
    @Expose
    private String selectedEventNotGoingIcon;
    @SerializedName("selectedEventInterestedIcon")
    @Expose
    private String selectedEventInterestedIcon;
    @SerializedName("selectedEventGoingIcon")
    @Expose
    private String selectedEventGoingIcon;
    @SerializedName("selectedEventMaybeIcon")
    @Expose
    private String selectedEventMaybeIcon;
    @SerializedName("selectedEventPhotosIcon")
    @Expose
    private String selectedEventPhotosIcon;
    @SerializedName("selectedEventWebsiteIcon")
    @Expose
    private String selectedEventWebsiteIcon;
    @SerializedName("selectedEventLocationIcon")
    @Expose
    private String selectedEventLocationIcon;
    /**
     * The capitalisation "URl" is part of both the key and the accessor names. A payload key
     * "selectedEventUrlIcon" would not match, because Gson compares keys case-sensitively.
     */
    @SerializedName("selectedEventURlIcon")
    @Expose
    private String selectedEventURlIcon;
    @SerializedName("selectedEventHostedEmailIcon")
    @Expose
    private String selectedEventHostedEmailIcon;
    /**
     * Stored independently of hideGetRide, so this icon may hold a value while the flag is true.
     * Both values reach the reader as they are.
     */
    @SerializedName("selectedEventGetRideIcon")
    @Expose
    private String selectedEventGetRideIcon;
    @SerializedName("selectedEventShareIcon")
    @Expose
    private String selectedEventShareIcon;

    /**
     * The like, unlike and report icons for chat are read from three separate keys, with no shared
     * default among them.
     */
    @SerializedName("selectedChatLikeIcon")
    @Expose
    private String selectedChatLikeIcon;
    @SerializedName("selectedChatUnlikeIcon")
    @Expose
    private String selectedChatUnlikeIcon;
    @SerializedName("selectedChatReportIcon")
    @Expose
    private String selectedChatReportIcon;

    /**
     * The calendar, contact-us and help icons complete the settings-style icons. Like the rest,
     * they stay null unless their keys are present.
     */
    @SerializedName("selectedCalendarIcon")
    @Expose
    private String selectedCalendarIcon;
    @SerializedName("selectedContactUsIcon")
    @Expose
    private String selectedContactUsIcon;
    @SerializedName("selectedHelpIcon")
    @Expose
    private String selectedHelpIcon;
    @SerializedName("selectedLoyaltyTermsAndConditionsIcon")
    @Expose
    private String selectedLoyaltyTermsAndConditionsIcon;


    /*BOOKING ICONS*/
    @SerializedName("bookingIconColor")
    @Expose
    private String bookingIconColor = "#000000";
    /**
     * The booking icons share bookingIconColor further up. That colour is the one field in the
     * class with an initial value.
     */
    @SerializedName("selectedBookingHistoryServiceIcon")
    @Expose
    private String selectedBookingHistoryServiceIcon;
    @SerializedName("selectedBookingBranchSelectAndHistoryIcon")
    @Expose
    private String selectedBookingBranchSelectAndHistoryIcon;
    @SerializedName("selectedBookingBranchIcon")
    @Expose
    private String selectedBookingBranchIcon;

    //CHAT GROUP COLOR
    @SerializedName("groupChatIconColor")
    @Expose
    private String groupChatIconColor;
    /**
     * A boxed Boolean, so unlike the primitive flags it can hold null. It is null when the key is
     * missing or sent as JSON null, and Realm stores it in a nullable column. Code that writes if
     * (x.isGroupChatIconColorStatus()) unboxes it and throws a NullPointerException in that case.
     */
    @SerializedName("groupChatIconColorStatus")
    @Expose
    private Boolean groupChatIconColorStatus;

    /**
     * The group-chat icon is stored apart from the group-chat colour and its status flag. All
     * three are set and read independently.
     */
    @SerializedName("selectedGroupChatIcon")
    @Expose
    private String selectedGroupChatIcon;

    /**
     * Pairs by name with chatOrder. Like all store-details icons, its value is independent of
     * whether any order value was supplied.
     */
    @SerializedName("selectedStoreDetailsChatIcon")
    @Expose
    private String selectedStoreDetailsChatIcon;
    @SerializedName("selectedStoreDetailsWebsiteIcon")
    @Expose
    private String selectedStoreDetailsWebsiteIcon;
    /**
     * The ads icon has no matching order field, unlike most store-details icons.
     */
    @SerializedName("selectedStoreDetailsAdsIcon")
    @Expose
    private String selectedStoreDetailsAdsIcon;




    /**
     * Returns the raw colour string whatever groupChatIconColorStatus holds. Callers read the two
     * fields separately and combine them themselves.
     */
    public String getGroupChatIconColor() {
        return groupChatIconColor;
    }

    public void setGroupChatIconColor(String groupChatIconColor) {
        this.groupChatIconColor = groupChatIconColor;
    }

    /**
     * Returns the boxed value unchanged, so the result may be null. Boolean.TRUE.equals(...)
     * treats null as false without unboxing.
     */
    public Boolean isGroupChatIconColorStatus() {
        return groupChatIconColorStatus;
    }

    /**
     * Accepts null, which puts the flag back in the same state as a payload that omitted the key.
     */
    public void setGroupChatIconColorStatus(Boolean groupChatIconColorStatus) {
        this.groupChatIconColorStatus = groupChatIconColorStatus;
    }

    public String getSelectedGroupChatIcon() {
        return selectedGroupChatIcon;
    }

    public void setSelectedGroupChatIcon(String selectedGroupChatIcon) {
        this.selectedGroupChatIcon = selectedGroupChatIcon;
    }

    /**
     * Reads the primitive flag, so the result is never null. It is false when the key was absent
     * or sent as JSON null.
     */
    public boolean isHideGetRide() {
        return hideGetRide;
    }

    public void setHideGetRide(boolean hideGetRide) {
        this.hideGetRide = hideGetRide;
    }

    public String getSelectedEventHostedEmailIcon() {
        return selectedEventHostedEmailIcon;
    }

    public void setSelectedEventHostedEmailIcon(String selectedEventHostedEmailIcon) {
        this.selectedEventHostedEmailIcon = selectedEventHostedEmailIcon;
    }

    /**
     * The accessor keeps the field's "URl" spelling. Code written against getSelectedEventUrlIcon
     * will not compile against this class.
     */
    public String getSelectedEventURlIcon() {
        return selectedEventURlIcon;
    }

    public void setSelectedEventURlIcon(String selectedEventURlIcon) {
        this.selectedEventURlIcon = selectedEventURlIcon;
    }

    /**
     * Returns null until a payload or setter supplies the colour. No default day colour is applied
     * here.
     */
    public String getCurrentDayColor() {
        return currentDayColor;
    }

    public void setCurrentDayColor(String currentDayColor) {
        this.currentDayColor = currentDayColor;
    }

    public String getSelectedDayColor() {
        return selectedDayColor;
    }

    public void setSelectedDayColor(String selectedDayColor) {
        this.selectedDayColor = selectedDayColor;
    }

    public String getMyBookingsColor() {
        return myBookingsColor;
    }

    public void setMyBookingsColor(String myBookingsColor) {
        this.myBookingsColor = myBookingsColor;
    }

    public String getMyEventsColor() {
        return myEventsColor;
    }

    public void setMyEventsColor(String myEventsColor) {
        this.myEventsColor = myEventsColor;
    }

    public String getAllEventsColor() {
        return allEventsColor;
    }

    public void setAllEventsColor(String allEventsColor) {
        this.allEventsColor = allEventsColor;
    }

    public String getSelectedEventShareIcon() {
        return selectedEventShareIcon;
    }

    public void setSelectedEventShareIcon(String selectedEventShareIcon) {
        this.selectedEventShareIcon = selectedEventShareIcon;
    }

    /**
     * Returns the stored icon even when isHideGetRide() is true. Hiding the related control is a
     * decision left to the caller.
     */
    public String getSelectedEventGetRideIcon() {
        return selectedEventGetRideIcon;
    }

    public void setSelectedEventGetRideIcon(String selectedEventGetRideIcon) {
        this.selectedEventGetRideIcon = selectedEventGetRideIcon;
    }

    public String getSelectedOfferShareIcon() {
        return selectedOfferShareIcon;
    }

    public void setSelectedOfferShareIcon(String selectedOfferShareIcon) {
        this.selectedOfferShareIcon = selectedOfferShareIcon;
    }

    public String getSelectedOfferBranchesIcon() {
        return selectedOfferBranchesIcon;
    }

    public void setSelectedOfferBranchesIcon(String selectedOfferBranchesIcon) {
        this.selectedOfferBranchesIcon = selectedOfferBranchesIcon;
    }

    /**
     * Reads only the store-details nearby icon. The offer and event nearby icons have their own
     * getters.
     */
    public String getSelectedStoreDetailsNearbyIcon() {
        return selectedStoreDetailsNearbyIcon;
    }

    public void setSelectedStoreDetailsNearbyIcon(String selectedStoreDetailsNearbyIcon) {
        this.selectedStoreDetailsNearbyIcon = selectedStoreDetailsNearbyIcon;
    }

    public String getSelectedStoreDetailsHaveOfferIcon() {
        return selectedStoreDetailsHaveOfferIcon;
    }

    public void setSelectedStoreDetailsHaveOfferIcon(String selectedStoreDetailsHaveOfferIcon) {
        this.selectedStoreDetailsHaveOfferIcon = selectedStoreDetailsHaveOfferIcon;
    }

    public String getSelectedStoreDetailsFavoritesIcon() {
        return selectedStoreDetailsFavoritesIcon;
    }

    public void setSelectedStoreDetailsFavoritesIcon(String selectedStoreDetailsFavoritesIcon) {
        this.selectedStoreDetailsFavoritesIcon = selectedStoreDetailsFavoritesIcon;
    }

    public String getSelectedStoreDetailsMoreIcon() {
        return selectedStoreDetailsMoreIcon;
    }

    public void setSelectedStoreDetailsMoreIcon(String selectedStoreDetailsMoreIcon) {
        this.selectedStoreDetailsMoreIcon = selectedStoreDetailsMoreIcon;
    }

    public String getSelectedOfferNearbyIcon() {
        return selectedOfferNearbyIcon;
    }

    public void setSelectedOfferNearbyIcon(String selectedOfferNearbyIcon) {
        this.selectedOfferNearbyIcon = selectedOfferNearbyIcon;
    }

    public String getSelectedInstantOfferIcon() {
        return selectedInstantOfferIcon;
    }

    public void setSelectedInstantOfferIcon(String selectedInstantOfferIcon) {
        this.selectedInstantOfferIcon = selectedInstantOfferIcon;
    }

    public String getSelectedDailyOfferIcon() {
        return selectedDailyOfferIcon;
    }

    public void setSelectedDailyOfferIcon(String selectedDailyOfferIcon) {
        this.selectedDailyOfferIcon = selectedDailyOfferIcon;
    }

    public String getSelectedSavedOfferIcon() {
        return selectedSavedOfferIcon;
    }

    public void setSelectedSavedOfferIcon(String selectedSavedOfferIcon) {
        this.selectedSavedOfferIcon = selectedSavedOfferIcon;
    }

    public String getSelectedOfferHoursIcon() {
        return selectedOfferHoursIcon;
    }

    public void setSelectedOfferHoursIcon(String selectedOfferHoursIcon) {
        this.selectedOfferHoursIcon = selectedOfferHoursIcon;
    }

    public String getSelectedOfferDescriptionIcon() {
        return selectedOfferDescriptionIcon;
    }

    public void setSelectedOfferDescriptionIcon(String selectedOfferDescriptionIcon) {
        this.selectedOfferDescriptionIcon = selectedOfferDescriptionIcon;
    }

    public String getSelectedOfferTermsIcon() {
        return selectedOfferTermsIcon;
    }

    public void setSelectedOfferTermsIcon(String selectedOfferTermsIcon) {
        this.selectedOfferTermsIcon = selectedOfferTermsIcon;
    }

    public String getSelectedOfferRedeemIcon() {
        return selectedOfferRedeemIcon;
    }

    public void setSelectedOfferRedeemIcon(String selectedOfferRedeemIcon) {
        this.selectedOfferRedeemIcon = selectedOfferRedeemIcon;
    }

    public String getSelectedOfferScanIcon() {
        return selectedOfferScanIcon;
    }

    public void setSelectedOfferScanIcon(String selectedOfferScanIcon) {
        this.selectedOfferScanIcon = selectedOfferScanIcon;
    }

    public String getSelectedEventLocationIcon() {
        return selectedEventLocationIcon;
    }

    public void setSelectedEventLocationIcon(String selectedEventLocationIcon) {
        this.selectedEventLocationIcon = selectedEventLocationIcon;
    }

    public String getSelectedEventWebsiteIcon() {
        return selectedEventWebsiteIcon;
    }

    public void setSelectedEventWebsiteIcon(String selectedEventWebsiteIcon) {
        this.selectedEventWebsiteIcon = selectedEventWebsiteIcon;
    }

    public String getSelectedEventPhotosIcon() {
        return selectedEventPhotosIcon;
    }

    public void setSelectedEventPhotosIcon(String selectedEventPhotosIcon) {
        this.selectedEventPhotosIcon = selectedEventPhotosIcon;
    }

    public String getSelectedEventInterestedIcon() {
        return selectedEventInterestedIcon;
    }

    public void setSelectedEventInterestedIcon(String selectedEventInterestedIcon) {
        this.selectedEventInterestedIcon = selectedEventInterestedIcon;
    }

    public String getSelectedEventGoingIcon() {
        return selectedEventGoingIcon;
    }

    public void setSelectedEventGoingIcon(String selectedEventGoingIcon) {
        this.selectedEventGoingIcon = selectedEventGoingIcon;
    }

    public String getSelectedEventMaybeIcon() {
        return selectedEventMaybeIcon;
    }

    public void setSelectedEventMaybeIcon(String selectedEventMaybeIcon) {
        this.selectedEventMaybeIcon = selectedEventMaybeIcon;
    }

    public String getSelectedEventNotGoingIcon() {
        return selectedEventNotGoingIcon;
    }

    public void setSelectedEventNotGoingIcon(String selectedEventNotGoingIcon) {
        this.selectedEventNotGoingIcon = selectedEventNotGoingIcon;
    }

    public String getSelectedEventHostedByIcon() {
        return selectedEventHostedByIcon;
    }

    public void setSelectedEventHostedByIcon(String selectedEventHostedByIcon) {
        this.selectedEventHostedByIcon = selectedEventHostedByIcon;
    }

    public String getSelectedEventDatesIcon() {
        return selectedEventDatesIcon;
    }

    public void setSelectedEventDatesIcon(String selectedEventDatesIcon) {
        this.selectedEventDatesIcon = selectedEventDatesIcon;
    }

    public String getSelectedEventDescriptionIcon() {
        return selectedEventDescriptionIcon;
    }

    public void setSelectedEventDescriptionIcon(String selectedEventDescriptionIcon) {
        this.selectedEventDescriptionIcon = selectedEventDescriptionIcon;
    }

    public String getSelectedEventPhoneIcon() {
        return selectedEventPhoneIcon;
    }

    public void setSelectedEventPhoneIcon(String selectedEventPhoneIcon) {
        this.selectedEventPhoneIcon = selectedEventPhoneIcon;
    }

    public String getSelectedEventNearbyIcon() {
        return selectedEventNearbyIcon;
    }

    public void setSelectedEventNearbyIcon(String selectedEventNearbyIcon) {
        this.selectedEventNearbyIcon = selectedEventNearbyIcon;
    }

    public String getSelectedEventUpcomingIcon() {
        return selectedEventUpcomingIcon;
    }

    public void setSelectedEventUpcomingIcon(String selectedEventUpcomingIcon) {
        this.selectedEventUpcomingIcon = selectedEventUpcomingIcon;
    }

    public String getSelectedMyEventIcon() {
        return selectedMyEventIcon;
    }

    public void setSelectedMyEventIcon(String selectedMyEventIcon) {
        this.selectedMyEventIcon = selectedMyEventIcon;
    }

    public String getSelectedInstantEventIcon() {
        return selectedInstantEventIcon;
    }

    public void setSelectedInstantEventIcon(String selectedInstantEventIcon) {
        this.selectedInstantEventIcon = selectedInstantEventIcon;
    }

    public String getSelectedChatUnlikeIcon() {
        return selectedChatUnlikeIcon;
    }

    public void setSelectedChatUnlikeIcon(String selectedChatUnlikeIcon) {
        this.selectedChatUnlikeIcon = selectedChatUnlikeIcon;
    }

    public String getSelectedChatLikeIcon() {
        return selectedChatLikeIcon;
    }

    public void setSelectedChatLikeIcon(String selectedChatLikeIcon) {
        this.selectedChatLikeIcon = selectedChatLikeIcon;
    }

    public String getSelectedChatReportIcon() {
        return selectedChatReportIcon;
    }

    public void setSelectedChatReportIcon(String selectedChatReportIcon) {
        this.selectedChatReportIcon = selectedChatReportIcon;
    }


    /**
     * The token for the store action alone. The offer and inbox tokens have their own getters, and
     * none falls back to the top-level accessToken.
     */
    public String getStoreActionAccessToken() {
        return storeActionAccessToken;
    }

    public void setStoreActionAccessToken(String storeActionAccessToken) {
        this.storeActionAccessToken = storeActionAccessToken;
    }

    /**
     * The feed name paired with getStoreActionAccessToken. The two come from separate keys and can
     * be present independently.
     */
    public String getStoreActionFeedName() {
        return storeActionFeedName;
    }

    public void setStoreActionFeedName(String storeActionFeedName) {
        this.storeActionFeedName = storeActionFeedName;
    }

    public String getInboxActionFeedName() {
        return inboxActionFeedName;
    }

    public void setInboxActionFeedName(String inboxActionFeedName) {
        this.inboxActionFeedName = inboxActionFeedName;
    }

    public String getInboxActionAccessToken() {
        return inboxActionAccessToken;
    }

    public void setInboxActionAccessToken(String inboxActionAccessToken) {
        this.inboxActionAccessToken = inboxActionAccessToken;
    }

    public String getOfferActionFeedName() {
        return offerActionFeedName;
    }

    public void setOfferActionFeedName(String offerActionFeedName) {
        this.offerActionFeedName = offerActionFeedName;
    }

    public String getOfferActionAccessToken() {
        return offerActionAccessToken;
    }

    public void setOfferActionAccessToken(String offerActionAccessToken) {
        this.offerActionAccessToken = offerActionAccessToken;
    }

    /**
     * Returns the stored list object rather than a copy. On an unmanaged instance that is the
     * field itself, so a caller's add or remove changes this object.
     */
    public RealmList<RealmInteger> getStoreActionSelectedCategories() {
        return storeActionSelectedCategories;
    }

    /**
     * Replaces the list reference held by an unmanaged instance. No copy is made here, so later
     * changes to the passed list show through the getter.
     */
    public void setStoreActionSelectedCategories(RealmList<RealmInteger> storeActionSelectedCategories) {
        this.storeActionSelectedCategories = storeActionSelectedCategories;
    }

    /**
     * Follows the same rules as the store list: null on a fresh unmanaged instance, and live
     * rather than copied when returned.
     */
    public RealmList<RealmInteger> getOfferActionSelectedCategories() {
        return offerActionSelectedCategories;
    }

    public void setOfferActionSelectedCategories(RealmList<RealmInteger> offerActionSelectedCategories) {
        this.offerActionSelectedCategories = offerActionSelectedCategories;
    }

    /**
     * Follows the same rules as the other two selected-category lists. The three lists never share
     * elements through this class.
     */
    public RealmList<RealmInteger> getInboxActionSelectedCategories() {
        return inboxActionSelectedCategories;
    }

    public void setInboxActionSelectedCategories(RealmList<RealmInteger> inboxActionSelectedCategories) {
        this.inboxActionSelectedCategories = inboxActionSelectedCategories;
    }

    /**
     * A settings-screen icon, returned as stored and null when the key was absent.
     */
    public String getSelectedWishlistIcon() {
        return selectedWishlistIcon;
    }

    public void setSelectedWishlistIcon(String selectedWishlistIcon) {
        this.selectedWishlistIcon = selectedWishlistIcon;
    }

    public String getSelectedMyOrdersIcon() {
        return selectedMyOrdersIcon;
    }

    public void setSelectedMyOrdersIcon(String selectedMyOrdersIcon) {
        this.selectedMyOrdersIcon = selectedMyOrdersIcon;
    }

    public String getSelectedAccountIcon() {
        return selectedAccountIcon;
    }

    public void setSelectedAccountIcon(String selectedAccountIcon) {
        this.selectedAccountIcon = selectedAccountIcon;
    }

    public String getSelectedMyBookingIcon() {
        return selectedMyBookingIcon;
    }

    public void setSelectedMyBookingIcon(String selectedMyBookingIcon) {
        this.selectedMyBookingIcon = selectedMyBookingIcon;
    }

    public String getSelectedMyPointsIcon() {
        return selectedMyPointsIcon;
    }

    public void setSelectedMyPointsIcon(String selectedMyPointsIcon) {
        this.selectedMyPointsIcon = selectedMyPointsIcon;
    }

    public String getSelectedMyVouchersIcon() {
        return selectedMyVouchersIcon;
    }

    public void setSelectedMyVouchersIcon(String selectedMyVouchersIcon) {
        this.selectedMyVouchersIcon = selectedMyVouchersIcon;
    }

    public String getSelectedQrCodeScanIcon() {
        return selectedQrCodeScanIcon;
    }

    public void setSelectedQrCodeScanIcon(String selectedQrCodeScanIcon) {
        this.selectedQrCodeScanIcon = selectedQrCodeScanIcon;
    }

    public String getSelectedShareAppIcon() {
        return selectedShareAppIcon;
    }

    public void setSelectedShareAppIcon(String selectedShareAppIcon) {
        this.selectedShareAppIcon = selectedShareAppIcon;
    }

    public String getSelectedNotificationIcon() {
        return selectedNotificationIcon;
    }

    public void setSelectedNotificationIcon(String selectedNotificationIcon) {
        this.selectedNotificationIcon = selectedNotificationIcon;
    }

    public String getSelectedGeofencingIcon() {
        return selectedGeofencingIcon;
    }

    public void setSelectedGeofencingIcon(String selectedGeofencingIcon) {
        this.selectedGeofencingIcon = selectedGeofencingIcon;
    }

    public String getSelectedLanguageIcon() {
        return selectedLanguageIcon;
    }

    public void setSelectedLanguageIcon(String selectedLanguageIcon) {
        this.selectedLanguageIcon = selectedLanguageIcon;
    }

    public String getSelectedDistanceUnitIcon() {
        return selectedDistanceUnitIcon;
    }

    public void setSelectedDistanceUnitIcon(String selectedDistanceUnitIcon) {
        this.selectedDistanceUnitIcon = selectedDistanceUnitIcon;
    }

    public String getSelectedAboutUsIcon() {
        return selectedAboutUsIcon;
    }

    public void setSelectedAboutUsIcon(String selectedAboutUsIcon) {
        this.selectedAboutUsIcon = selectedAboutUsIcon;
    }

    public String getSelectedTermsAndConditionsIcon() {
        return selectedTermsAndConditionsIcon;
    }

    public void setSelectedTermsAndConditionsIcon(String selectedTermsAndConditionsIcon) {
        this.selectedTermsAndConditionsIcon = selectedTermsAndConditionsIcon;
    }

    public String getSelectedLoyaltyTermsAndConditionsIcon() {
        return selectedLoyaltyTermsAndConditionsIcon;
    }

    public void setSelectedLoyaltyTermsAndConditionsIcon(String selectedLoyaltyTermsAndConditionsIcon) {
        this.selectedLoyaltyTermsAndConditionsIcon = selectedLoyaltyTermsAndConditionsIcon;
    }

    public String getSelectedHelpIcon() {
        return selectedHelpIcon;
    }

    public void setSelectedHelpIcon(String selectedHelpIcon) {
        this.selectedHelpIcon = selectedHelpIcon;
    }

    public String getSelectedContactUsIcon() {
        return selectedContactUsIcon;
    }

    public void setSelectedContactUsIcon(String selectedContactUsIcon) {
        this.selectedContactUsIcon = selectedContactUsIcon;
    }

    public String getSelectedCalendarIcon() {
        return selectedCalendarIcon;
    }

    public void setSelectedCalendarIcon(String selectedCalendarIcon) {
        this.selectedCalendarIcon = selectedCalendarIcon;
    }

    public String getSelectedPrivacyPolicyIcon() {
        return selectedPrivacyPolicyIcon;
    }

    public void setSelectedPrivacyPolicyIcon(String selectedPrivacyPolicyIcon) {
        this.selectedPrivacyPolicyIcon = selectedPrivacyPolicyIcon;
    }

    /**
     * String-typed, so an id sent as a JSON number such as 12 comes back as the text "12", and one
     * sent as a JSON array makes parsing fail.
     */
    public String getOfferActionCategoryId() {
        return offerActionCategoryId;
    }

    public void setOfferActionCategoryId(String offerActionCategoryId) {
        this.offerActionCategoryId = offerActionCategoryId;
    }

    public String getInboxActionCategoryId() {
        return inboxActionCategoryId;
    }

    public void setInboxActionCategoryId(String inboxActionCategoryId) {
        this.inboxActionCategoryId = inboxActionCategoryId;
    }

    /**
     * Has no link to getStoreActionSelectedCategories. A caller that needs both must read both,
     * and either may be null.
     */
    public String getStoreActionCategoryId() {
        return storeActionCategoryId;
    }

    public void setStoreActionCategoryId(String storeActionCategoryId) {
        this.storeActionCategoryId = storeActionCategoryId;
    }

    /**
     * Returns 0 both when the key was absent and when the payload sent 0, so a reader cannot tell
     * the two cases apart.
     */
    public int getWebsiteOrder() {
        return websiteOrder;
    }

    /**
     * Takes a primitive int, so null cannot be passed here, unlike most order setters.
     */
    public void setWebsiteOrder(int websiteOrder) {
        this.websiteOrder = websiteOrder;
    }

    /**
     * Pairs by name with getCallNowOrder. The icon is returned whatever the order value is,
     * including 0.
     */
    public String getSelectedStoreDetailsCallNowIcon() {
        return selectedStoreDetailsCallNowIcon;
    }

    public void setSelectedStoreDetailsCallNowIcon(String selectedStoreDetailsCallNowIcon) {
        this.selectedStoreDetailsCallNowIcon = selectedStoreDetailsCallNowIcon;
    }

    public String getSelectedStoreDetailsOfferIcon() {
        return selectedStoreDetailsOfferIcon;
    }

    public void setSelectedStoreDetailsOfferIcon(String selectedStoreDetailsOfferIcon) {
        this.selectedStoreDetailsOfferIcon = selectedStoreDetailsOfferIcon;
    }

    public String getSelectedStoreDetailsBookingIcon() {
        return selectedStoreDetailsBookingIcon;
    }

    public void setSelectedStoreDetailsBookingIcon(String selectedStoreDetailsBookingIcon) {
        this.selectedStoreDetailsBookingIcon = selectedStoreDetailsBookingIcon;
    }

    public String getSelectedStoreDetailsUberIcon() {
        return selectedStoreDetailsUberIcon;
    }

    public void setSelectedStoreDetailsUberIcon(String selectedStoreDetailsUberIcon) {
        this.selectedStoreDetailsUberIcon = selectedStoreDetailsUberIcon;
    }

    public String getSelectedStoreDetailsEventIcon() {
        return selectedStoreDetailsEventIcon;
    }

    public void setSelectedStoreDetailsEventIcon(String selectedStoreDetailsEventIcon) {
        this.selectedStoreDetailsEventIcon = selectedStoreDetailsEventIcon;
    }

    public String getSelectedStoreDetailsLoyaltyIcon() {
        return selectedStoreDetailsLoyaltyIcon;
    }

    public void setSelectedStoreDetailsLoyaltyIcon(String selectedStoreDetailsLoyaltyIcon) {
        this.selectedStoreDetailsLoyaltyIcon = selectedStoreDetailsLoyaltyIcon;
    }

    public String getSelectedStoreDetailsPhotoIcon() {
        return selectedStoreDetailsPhotoIcon;
    }

    public void setSelectedStoreDetailsPhotoIcon(String selectedStoreDetailsPhotoIcon) {
        this.selectedStoreDetailsPhotoIcon = selectedStoreDetailsPhotoIcon;
    }

    public String getSelectedStoreDetailsExternalLinkIcon() {
        return selectedStoreDetailsExternalLinkIcon;
    }

    public void setSelectedStoreDetailsExternalLinkIcon(String selectedStoreDetailsExternalLinkIcon) {
        this.selectedStoreDetailsExternalLinkIcon = selectedStoreDetailsExternalLinkIcon;
    }

    public String getSelectedStoreDetailsLocationIcon() {
        return selectedStoreDetailsLocationIcon;
    }

    public void setSelectedStoreDetailsLocationIcon(String selectedStoreDetailsLocationIcon) {
        this.selectedStoreDetailsLocationIcon = selectedStoreDetailsLocationIcon;
    }

    public String getSelectedStoreDetailsShareIcon() {
        return selectedStoreDetailsShareIcon;
    }

    public void setSelectedStoreDetailsShareIcon(String selectedStoreDetailsShareIcon) {
        this.selectedStoreDetailsShareIcon = selectedStoreDetailsShareIcon;
    }

    public String getSelectedStoreDetailsSocialMediaIcon() {
        return selectedStoreDetailsSocialMediaIcon;
    }

    public void setSelectedStoreDetailsSocialMediaIcon(String selectedStoreDetailsSocialMediaIcon) {
        this.selectedStoreDetailsSocialMediaIcon = selectedStoreDetailsSocialMediaIcon;
    }

    /**
     * Autoboxes the primitive field, so the result is never null and is false when the key was
     * absent.
     */
    public Boolean getShowCategoryHeaderInStoreList() {
        return showCategoryHeaderInStoreList;
    }

    /**
     * Takes a Boolean but stores it into a primitive field, so passing null throws a
     * NullPointerException during unboxing instead of clearing the flag.
     */
    public void setShowCategoryHeaderInStoreList(Boolean showCategoryHeaderInStoreList) {
        this.showCategoryHeaderInStoreList = showCategoryHeaderInStoreList;
    }

    /**
     * Returns the primitive value, which is 0 for a fresh instance or an absent key.
     */
    public int getCallNowOrder() {
        return callNowOrder;
    }

    /**
     * Takes an Integer and unboxes it into the int field, so Integer.valueOf(5) stores 5 and null
     * throws a NullPointerException. The same holds for every order setter from here through
     * setSocialMediaOrder.
     */
    public void setCallNowOrder(Integer callNowOrder) {
        this.callNowOrder = callNowOrder;
    }

    public int getOfferOrder() {
        return offerOrder;
    }

    public void setOfferOrder(Integer offerOrder) {
        this.offerOrder = offerOrder;
    }

    /**
     * Any int is returned as stored, including negatives or a value equal to another order.
     * Sorting code must decide how to treat ties.
     */
    public int getBookingOrder() {
        return bookingOrder;
    }

    public void setBookingOrder(Integer bookingOrder) {
        this.bookingOrder = bookingOrder;
    }

    public int getUberOrder() {
        return uberOrder;
    }

    public void setUberOrder(Integer uberOrder) {
        this.uberOrder = uberOrder;
    }

    public int getEventOrder() {
        return eventOrder;
    }

    public void setEventOrder(Integer eventOrder) {
        this.eventOrder = eventOrder;
    }

    public int getLoyaltyOrder() {
        return loyaltyOrder;
    }

    public void setLoyaltyOrder(Integer loyaltyOrder) {
        this.loyaltyOrder = loyaltyOrder;
    }

    public int getPhotoOrder() {
        return photoOrder;
    }

    public void setPhotoOrder(Integer photoOrder) {
        this.photoOrder = photoOrder;
    }

    public int getExternalLinkOrder() {
        return externalLinkOrder;
    }

    public void setExternalLinkOrder(Integer externalLinkOrder) {
        this.externalLinkOrder = externalLinkOrder;
    }

    public int getLocationOrder() {
        return locationOrder;
    }

    public void setLocationOrder(Integer locationOrder) {
        this.locationOrder = locationOrder;
    }

    public int getBranchOrder() {
        return branchOrder;
    }

    public void setBranchOrder(Integer branchOrder) {
        this.branchOrder = branchOrder;
    }

    public int getShareOrder() {
        return shareOrder;
    }

    /**
     * Like its neighbours, it stores the unboxed value with no range check. Integer.valueOf(-1)
     * stores -1.
     */
    public void setShareOrder(Integer shareOrder) {
        this.shareOrder = shareOrder;
    }

    public int getSocialMediaOrder() {
        return socialMediaOrder;
    }

    public void setSocialMediaOrder(Integer socialMediaOrder) {
        this.socialMediaOrder = socialMediaOrder;
    }

    /**
     * Returns the raw colour string. Parsing and any fallback for null happen in the caller.
     */
    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public String getButtonSelectedColor() {
        return buttonSelectedColor;
    }

    public void setButtonSelectedColor(String buttonSelectedColor) {
        this.buttonSelectedColor = buttonSelectedColor;
    }

    /**
     * Reads only the iOS selected-tab colour. The Android pair has its own getters and is never
     * consulted here.
     */
    public String getIosTabSelectedColor() {
        return iosTabSelectedColor;
    }

    public void setIosTabSelectedColor(String iosTabSelectedColor) {
        this.iosTabSelectedColor = iosTabSelectedColor;
    }

    public String getIosTabUnSelectedColor() {
        return iosTabUnSelectedColor;
    }

    public void setIosTabUnSelectedColor(String iosTabUnSelectedColor) {
        this.iosTabUnSelectedColor = iosTabUnSelectedColor;
    }

    public String getAndroidTabSelectedColor() {
        return androidTabSelectedColor;
    }

    public void setAndroidTabSelectedColor(String androidTabSelectedColor) {
        this.androidTabSelectedColor = androidTabSelectedColor;
    }

    public String getAndroidTabUnSelectedColor() {
        return androidTabUnSelectedColor;
    }

    public void setAndroidTabUnSelectedColor(String androidTabUnSelectedColor) {
        this.androidTabUnSelectedColor = androidTabUnSelectedColor;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getSelectedCategoryColor() {
        return selectedCategoryColor;
    }

    public void setSelectedCategoryColor(String selectedCategoryColor) {
        this.selectedCategoryColor = selectedCategoryColor;
    }

    /**
     * The only field with an initializer: a new instance starts at "#000000". Because Gson builds
     * instances through the no-argument constructor, a payload that omits the key keeps that
     * value. A key sent as JSON null overwrites it with null, because Gson assigns null to
     * non-primitive fields.
     */
    public String getBookingIconColor() {
        return bookingIconColor;
    }

    /**
     * Stores whatever is passed, including null. The "#000000" starting value comes from the
     * constructor and is not restored here.
     */
    public void setBookingIconColor(String bookingIconColor) {
        this.bookingIconColor = bookingIconColor;
    }

    public String getSelectedHomeIcon() {
        return selectedHomeIcon;
    }

    public void setSelectedHomeIcon(String selectedHomeIcon) {
        this.selectedHomeIcon = selectedHomeIcon;
    }

    public String getSelectedStoreIcon() {
        return selectedStoreIcon;
    }

    public void setSelectedStoreIcon(String selectedStoreIcon) {
        this.selectedStoreIcon = selectedStoreIcon;
    }

    public String getSelectedPromotionIcon() {
        return selectedPromotionIcon;
    }

    public void setSelectedPromotionIcon(String selectedPromotionIcon) {
        this.selectedPromotionIcon = selectedPromotionIcon;
    }

    public String getSelectedInboxIcon() {
        return selectedInboxIcon;
    }

    public void setSelectedInboxIcon(String selectedInboxIcon) {
        this.selectedInboxIcon = selectedInboxIcon;
    }

    public String getSelectedSettingIcon() {
        return selectedSettingIcon;
    }

    public void setSelectedSettingIcon(String selectedSettingIcon) {
        this.selectedSettingIcon = selectedSettingIcon;
    }

    /**
     * Returns the raw action string. No method maps it to a fixed set of values, so any string the
     * payload sends is kept, and callers decide what an unrecognised one means.
     */
    public String getStoreAction() {
        return storeAction;
    }

    public void setStoreAction(String storeAction) {
        this.storeAction = storeAction;
    }

    public String getOfferAction() {
        return offerAction;
    }

    public void setOfferAction(String offerAction) {
        this.offerAction = offerAction;
    }

    public String getInboxAction() {
        return inboxAction;
    }

    public void setInboxAction(String inboxAction) {
        this.inboxAction = inboxAction;
    }

    /**
     * Returns the single stored String. Callers that need separate items must split or parse it
     * themselves.
     */
    public String getStores() {
        return stores;
    }

    public void setStores(String stores) {
        this.stores = stores;
    }

    public String getOffers() {
        return offers;
    }

    public void setOffers(String offers) {
        this.offers = offers;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public String getInbox() {
        return inbox;
    }

    public void setInbox(String inbox) {
        this.inbox = inbox;
    }

    public String getOfferCategories() {
        return offerCategories;
    }

    public void setOfferCategories(String offerCategories) {
        this.offerCategories = offerCategories;
    }

    public String getEventCategories() {
        return eventCategories;
    }

    public void setEventCategories(String eventCategories) {
        this.eventCategories = eventCategories;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getMyBooking() {
        return myBooking;
    }

    public void setMyBooking(String myBooking) {
        this.myBooking = myBooking;
    }

    public String getMyRewards() {
        return myRewards;
    }

    public void setMyRewards(String myRewards) {
        this.myRewards = myRewards;
    }

    /**
     * Returns the value stored under the "myRedumptions" key, null when a payload used any other
     * spelling.
     */
    public String getMyRedumptions() {
        return myRedumptions;
    }

    public void setMyRedumptions(String myRedumptions) {
        this.myRedumptions = myRedumptions;
    }

    /**
     * May be null even when getStoreAction() returns a value, since the two fields are filled from
     * separate keys.
     */
    public String getStoreActionUrl() {
        return storeActionUrl;
    }

    public void setStoreActionUrl(String storeActionUrl) {
        this.storeActionUrl = storeActionUrl;
    }

    public String getOfferActionUrl() {
        return offerActionUrl;
    }

    public void setOfferActionUrl(String offerActionUrl) {
        this.offerActionUrl = offerActionUrl;
    }

    public String getInboxActionUrl() {
        return inboxActionUrl;
    }

    public void setInboxActionUrl(String inboxActionUrl) {
        this.inboxActionUrl = inboxActionUrl;
    }

    /**
     * Pairs by name with getBranchOrder. The icon and the order are read independently.
     */
    public String getSelectedStoreDetailsBranchIcon() {
        return selectedStoreDetailsBranchIcon;
    }

    public void setSelectedStoreDetailsBranchIcon(String selectedStoreDetailsBranchIcon) {
        this.selectedStoreDetailsBranchIcon = selectedStoreDetailsBranchIcon;
    }

    public String getSelectedBookingBranchIcon() {
        return selectedBookingBranchIcon;
    }

    public void setSelectedBookingBranchIcon(String selectedBookingBranchIcon) {
        this.selectedBookingBranchIcon = selectedBookingBranchIcon;
    }

    public String getSelectedBookingBranchSelectAndHistoryIcon() {
        return selectedBookingBranchSelectAndHistoryIcon;
    }

    public void setSelectedBookingBranchSelectAndHistoryIcon(String selectedBookingBranchSelectAndHistoryIcon) {
        this.selectedBookingBranchSelectAndHistoryIcon = selectedBookingBranchSelectAndHistoryIcon;
    }

    public String getSelectedBookingHistoryServiceIcon() {
        return selectedBookingHistoryServiceIcon;
    }

    public void setSelectedBookingHistoryServiceIcon(String selectedBookingHistoryServiceIcon) {
        this.selectedBookingHistoryServiceIcon = selectedBookingHistoryServiceIcon;
    }

    /**
     * Returns the image string as received, with no default when the key was absent.
     */
    public String getCustomerBookingImage() {
        return customerBookingImage;
    }

    public void setCustomerBookingImage(String customerBookingImage) {
        this.customerBookingImage = customerBookingImage;
    }

    public String getSelectedStoreDetailsChatIcon() {
        return selectedStoreDetailsChatIcon;
    }

    public void setSelectedStoreDetailsChatIcon(String selectedStoreDetailsChatIcon) {
        this.selectedStoreDetailsChatIcon = selectedStoreDetailsChatIcon;
    }

    /**
     * Returns 0 for a fresh instance or an absent key, the same as the other order getters.
     */
    public int getChatOrder() {
        return chatOrder;
    }

    /**
     * Takes a primitive int like setWebsiteOrder, so it cannot receive null.
     */
    public void setChatOrder(int chatOrder) {
        this.chatOrder = chatOrder;
    }

    /**
     * Its setter is declared a few members further down. The position of a declaration has no
     * effect on behaviour.
     */
    public String getSelectedBasketIcon() {
        return selectedBasketIcon;
    }

    public String getSelectedStoreDetailsWebsiteIcon() {
        return selectedStoreDetailsWebsiteIcon;
    }

    public void setSelectedStoreDetailsWebsiteIcon(String selectedStoreDetailsWebsiteIcon) {
        this.selectedStoreDetailsWebsiteIcon = selectedStoreDetailsWebsiteIcon;
    }

    /**
     * Plain assignment matching getSelectedBasketIcon above. Null is accepted and read back as
     * null.
     */
    public void setSelectedBasketIcon(String selectedBasketIcon) {
        this.selectedBasketIcon = selectedBasketIcon;
    }

    public String getSelectedStoreDetailsAdsIcon() {
        return selectedStoreDetailsAdsIcon;
    }

    /**
     * Stores the ads icon, which has no matching order field, so nothing here positions it among
     * the ordered features.
     */
    public void setSelectedStoreDetailsAdsIcon(String selectedStoreDetailsAdsIcon) {
        this.selectedStoreDetailsAdsIcon = selectedStoreDetailsAdsIcon;
    }
}
