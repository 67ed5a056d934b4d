/*
 * Declares paired Realm-style accessors, realmGet$ to read and realmSet$ to write, for one record
 * of display and behaviour settings: colour and icon strings, integer ordering values, three
 * action groups of target strings, three lists of RealmInteger values, and a few flags. Every
 * property is one getter followed by a setter of the same type. No method here calls another, and
 * no order of calls is imposed. Any state these accessors read or write lives in whatever object
 * implements the interface.
 */
package io.realm;

import com.torroro.ishop.model.cache.RealmInteger;

/**
 * Each property is reachable only through its prefixed pair, and the interface declares no
 * constants or default methods. An implementer must therefore supply both halves of every pair and
 * hold all of the values itself.
 */
public interface GeneralDynamicRealmProxyInterface {
    /**
     * The colour properties from here through buttonSelectedColor are plain Strings with no format
     * checked at this level. The signatures accept any String reference, null included, so
     * validating colour text is up to the code that produces or consumes it.
     */
    public String realmGet$primaryColor();
    public void realmSet$primaryColor(String primaryColor);
    public String realmGet$secondaryColor();
    public void realmSet$secondaryColor(String secondaryColor);
    public String realmGet$allEventsColor();
    public void realmSet$allEventsColor(String allEventsColor);
    public String realmGet$myEventsColor();
    public void realmSet$myEventsColor(String myEventsColor);
    public String realmGet$selectedDayColor();
    public void realmSet$selectedDayColor(String selectedDayColor);
    public String realmGet$currentDayColor();
    public void realmSet$currentDayColor(String currentDayColor);
    public String realmGet$myBookingsColor();
    public void realmSet$myBookingsColor(String myBookingsColor);
    public String realmGet$selectedCategoryColor();
    public void realmSet$selectedCategoryColor(String selectedCategoryColor);
    public String realmGet$backGroundColor();
    public void realmSet$backGroundColor(String backGroundColor);
    /**
     * Android and iOS tab colours are kept as two separate selected/unselected pairs. No accessor
     * here chooses between platforms, so a caller that switches by platform must read the pair
     * that matches it.
     */
    public String realmGet$androidTabSelectedColor();
    public void realmSet$androidTabSelectedColor(String androidTabSelectedColor);
    public String realmGet$androidTabUnSelectedColor();
    public void realmSet$androidTabUnSelectedColor(String androidTabUnSelectedColor);
    public String realmGet$iosTabSelectedColor();
    public void realmSet$iosTabSelectedColor(String iosTabSelectedColor);
    public String realmGet$iosTabUnSelectedColor();
    public void realmSet$iosTabUnSelectedColor(String iosTabUnSelectedColor);
    public String realmGet$buttonSelectedColor();
    public void realmSet$buttonSelectedColor(String buttonSelectedColor);
    /**
     * feedName stands alone among the colour strings. Each of the storeAction, inboxAction and
     * offerAction groups further down has its own FeedName property, and these are independent
     * Strings.
     */
    public String realmGet$feedName();
    public void realmSet$feedName(String feedName);
    /**
     * The selected...Icon properties run from here to selectedShareAppIcon, then continue in the
     * store details, offer, "my" and event blocks. Each is its own String pair with no shared
     * type, so adding an icon means declaring one more get/set pair and implementing both methods
     * in every implementer.
     */
    public String realmGet$selectedHomeIcon();
    public void realmSet$selectedHomeIcon(String selectedHomeIcon);
    public String realmGet$selectedStoreIcon();
    public void realmSet$selectedStoreIcon(String selectedStoreIcon);
    public String realmGet$selectedOfferScanIcon();
    public void realmSet$selectedOfferScanIcon(String selectedOfferScanIcon);
    public String realmGet$selectedMyOrdersIcon();
    public void realmSet$selectedMyOrdersIcon(String selectedMyOrdersIcon);
    public String realmGet$selectedWishlistIcon();
    public void realmSet$selectedWishlistIcon(String selectedWishlistIcon);
    public String realmGet$selectedSavedOfferIcon();
    public void realmSet$selectedSavedOfferIcon(String selectedSavedOfferIcon);
    public String realmGet$selectedBasketIcon();
    public void realmSet$selectedBasketIcon(String selectedBasketIcon);
    public String realmGet$selectedAccountIcon();
    public void realmSet$selectedAccountIcon(String selectedAccountIcon);
    public String realmGet$selectedNotificationIcon();
    public void realmSet$selectedNotificationIcon(String selectedNotificationIcon);
    public String realmGet$selectedCalendarIcon();
    public void realmSet$selectedCalendarIcon(String selectedCalendarIcon);
    public String realmGet$selectedSettingIcon();
    public void realmSet$selectedSettingIcon(String selectedSettingIcon);
    public String realmGet$selectedQrCodeScanIcon();
    public void realmSet$selectedQrCodeScanIcon(String selectedQrCodeScanIcon);
    public String realmGet$selectedInboxIcon();
    public void realmSet$selectedInboxIcon(String selectedInboxIcon);
    public String realmGet$selectedPromotionIcon();
    public void realmSet$selectedPromotionIcon(String selectedPromotionIcon);
    public String realmGet$selectedGeofencingIcon();
    public void realmSet$selectedGeofencingIcon(String selectedGeofencingIcon);
    public String realmGet$selectedBookingBranchIcon();
    public void realmSet$selectedBookingBranchIcon(String selectedBookingBranchIcon);
    public String realmGet$selectedBookingBranchSelectAndHistoryIcon();
    public void realmSet$selectedBookingBranchSelectAndHistoryIcon(String selectedBookingBranchSelectAndHistoryIcon);
    public String realmGet$selectedBookingHistoryServiceIcon();
    public void realmSet$selectedBookingHistoryServiceIcon(String selectedBookingHistoryServiceIcon);
    /**
     * bookingIconColor sits among the icon strings but is named as a colour. It has the same
     * String type as both groups, so nothing in the signatures tells the two kinds apart.
     */
    public String realmGet$bookingIconColor();
    public void realmSet$bookingIconColor(String bookingIconColor);
    public String realmGet$selectedHelpIcon();
    public void realmSet$selectedHelpIcon(String selectedHelpIcon);
    public String realmGet$selectedTermsAndConditionsIcon();
    public void realmSet$selectedTermsAndConditionsIcon(String selectedTermsAndConditionsIcon);
    public String realmGet$selectedLoyaltyTermsAndConditionsIcon();
    public void realmSet$selectedLoyaltyTermsAndConditionsIcon(String selectedLoyaltyTermsAndConditionsIcon);
    public String realmGet$selectedPrivacyPolicyIcon();
    public void realmSet$selectedPrivacyPolicyIcon(String selectedPrivacyPolicyIcon);
    public String realmGet$selectedLanguageIcon();
    public void realmSet$selectedLanguageIcon(String selectedLanguageIcon);
    public String realmGet$selectedDistanceUnitIcon();
    public void realmSet$selectedDistanceUnitIcon(String selectedDistanceUnitIcon);
    public String realmGet$selectedContactUsIcon();
    public void realmSet$selectedContactUsIcon(String selectedContactUsIcon);
    public String realmGet$selectedAboutUsIcon();
    public void realmSet$selectedAboutUsIcon(String selectedAboutUsIcon);
    public String realmGet$selectedShareAppIcon();
    public void realmSet$selectedShareAppIcon(String selectedShareAppIcon);
    public String realmGet$selectedChatReportIcon();
    public void realmSet$selectedChatReportIcon(String selectedChatReportIcon);
    public String realmGet$selectedChatLikeIcon();
    public void realmSet$selectedChatLikeIcon(String selectedChatLikeIcon);
    public String realmGet$selectedChatUnlikeIcon();
    public void realmSet$selectedChatUnlikeIcon(String selectedChatUnlikeIcon);
    public String realmGet$groupChatIconColor();
    public void realmSet$groupChatIconColor(String groupChatIconColor);
    /**
     * This is a boxed Boolean, not a primitive, so the status can hold null as a third state
     * besides true and false. Unboxing it into a boolean without a null check throws a
     * NullPointerException when it is unset.
     */
    public Boolean realmGet$groupChatIconColorStatus();
    public void realmSet$groupChatIconColorStatus(Boolean groupChatIconColorStatus);
    public String realmGet$selectedGroupChatIcon();
    public void realmSet$selectedGroupChatIcon(String selectedGroupChatIcon);
    /**
     * These three collection properties hold integers wrapped in RealmInteger objects inside
     * Realm's RealmList type, rather than plain Integer values. Their name prefixes match the
     * offerAction, storeAction and inboxAction groups below, but no method ties a list to its
     * group.
     */
    public RealmList<RealmInteger> realmGet$offerActionSelectedCategories();
    public void realmSet$offerActionSelectedCategories(RealmList<RealmInteger> offerActionSelectedCategories);
    public RealmList<RealmInteger> realmGet$storeActionSelectedCategories();
    public void realmSet$storeActionSelectedCategories(RealmList<RealmInteger> storeActionSelectedCategories);
    public RealmList<RealmInteger> realmGet$inboxActionSelectedCategories();
    public void realmSet$inboxActionSelectedCategories(RealmList<RealmInteger> inboxActionSelectedCategories);
    /**
     * stores is a String. Like offers, inbox, events and the my* properties, any structure inside
     * it cannot be seen from the signatures.
     */
    public String realmGet$stores();
    public void realmSet$stores(String stores);
    /**
     * The ...Order properties are primitive int, so they are never null, and an unassigned int
     * field reads as Java's default 0. Nothing here stops two orders from being equal. If
     * branchOrder and photoOrder both read 0, any sort that uses them must break the tie itself.
     */
    public int realmGet$branchOrder();
    public void realmSet$branchOrder(int branchOrder);
    public int realmGet$locationOrder();
    public void realmSet$locationOrder(int locationOrder);
    public int realmGet$photoOrder();
    public void realmSet$photoOrder(int photoOrder);
    public int realmGet$uberOrder();
    public void realmSet$uberOrder(int uberOrder);
    public int realmGet$eventOrder();
    public void realmSet$eventOrder(int eventOrder);
    public int realmGet$shareOrder();
    public void realmSet$shareOrder(int shareOrder);
    /**
     * offers breaks the run of order values. It is a String sitting between shareOrder and
     * chatOrder, not an ordering int.
     */
    public String realmGet$offers();
    public void realmSet$offers(String offers);
    public int realmGet$chatOrder();
    public void realmSet$chatOrder(int chatOrder);
    public int realmGet$callNowOrder();
    public void realmSet$callNowOrder(int callNowOrder);
    public int realmGet$offerOrder();
    public void realmSet$offerOrder(int offerOrder);
    public int realmGet$externalLinkOrder();
    public void realmSet$externalLinkOrder(int externalLinkOrder);
    public int realmGet$socialMediaOrder();
    public void realmSet$socialMediaOrder(int socialMediaOrder);
    public int realmGet$websiteOrder();
    public void realmSet$websiteOrder(int websiteOrder);
    public int realmGet$loyaltyOrder();
    public void realmSet$loyaltyOrder(int loyaltyOrder);
    /**
     * bookingOrder is the last ordering int. Together with branch, location, photo, uber, event,
     * share, chat, callNow, offer, externalLink, socialMedia, website and loyalty, it makes
     * fourteen order properties.
     */
    public int realmGet$bookingOrder();
    public void realmSet$bookingOrder(int bookingOrder);
    public String realmGet$customerBookingImage();
    public void realmSet$customerBookingImage(String customerBookingImage);
    public String realmGet$inbox();
    public void realmSet$inbox(String inbox);
    /**
     * storeAction, inboxAction and offerAction each form a five-property group: the action itself,
     * Url, FeedName, AccessToken and CategoryId, all Strings. Because the groups are parallel, a
     * change to one group's shape usually has to be repeated in the other two.
     */
    public String realmGet$storeAction();
    public void realmSet$storeAction(String storeAction);
    public String realmGet$storeActionUrl();
    public void realmSet$storeActionUrl(String storeActionUrl);
    public String realmGet$storeActionFeedName();
    public void realmSet$storeActionFeedName(String storeActionFeedName);
    public String realmGet$storeActionAccessToken();
    public void realmSet$storeActionAccessToken(String storeActionAccessToken);
    /**
     * CategoryId is held as text even though the matching selected-category lists hold
     * RealmInteger values. A caller that needs a number must parse it and handle null or
     * non-numeric input.
     */
    public String realmGet$storeActionCategoryId();
    public void realmSet$storeActionCategoryId(String storeActionCategoryId);
    public String realmGet$inboxAction();
    public void realmSet$inboxAction(String inboxAction);
    public String realmGet$inboxActionUrl();
    public void realmSet$inboxActionUrl(String inboxActionUrl);
    public String realmGet$inboxActionFeedName();
    public void realmSet$inboxActionFeedName(String inboxActionFeedName);
    public String realmGet$inboxActionAccessToken();
    public void realmSet$inboxActionAccessToken(String inboxActionAccessToken);
    public String realmGet$inboxActionCategoryId();
    public void realmSet$inboxActionCategoryId(String inboxActionCategoryId);
    public String realmGet$offerAction();
    public void realmSet$offerAction(String offerAction);
    public String realmGet$offerActionUrl();
    public void realmSet$offerActionUrl(String offerActionUrl);
    public String realmGet$offerActionFeedName();
    public void realmSet$offerActionFeedName(String offerActionFeedName);
    public String realmGet$offerActionAccessToken();
    public void realmSet$offerActionAccessToken(String offerActionAccessToken);
    public String realmGet$offerActionCategoryId();
    public void realmSet$offerActionCategoryId(String offerActionCategoryId);
    /**
     * offerCategories and eventCategories are Strings. They have no type-level link to the
     * RealmList<RealmInteger> category selections declared above.
     */
    public String realmGet$offerCategories();
    public void realmSet$offerCategories(String offerCategories);
    public String realmGet$eventCategories();
    public void realmSet$eventCategories(String eventCategories);
    public String realmGet$events();
    public void realmSet$events(String events);
    /**
     * hideGetRide and showCategoryHeaderInStoreList are primitive boolean. Unlike
     * groupChatIconColorStatus, they have only two states, and an unassigned boolean field reads
     * as false.
     */
    public boolean realmGet$hideGetRide();
    public void realmSet$hideGetRide(boolean hideGetRide);
    public boolean realmGet$showCategoryHeaderInStoreList();
    public void realmSet$showCategoryHeaderInStoreList(boolean showCategoryHeaderInStoreList);
    /**
     * The spelling myRedumptions is part of both method names. Java matches methods by exact name,
     * so every implementer must use this same spelling.
     */
    public String realmGet$myRedumptions();
    public void realmSet$myRedumptions(String myRedumptions);
    public String realmGet$myBooking();
    public void realmSet$myBooking(String myBooking);
    public String realmGet$myRewards();
    public void realmSet$myRewards(String myRewards);
    /**
     * This top-level accessToken is separate from the three per-action AccessToken properties. All
     * four are independent Strings, so setting one leaves the others as they were.
     */
    public String realmGet$accessToken();
    public void realmSet$accessToken(String accessToken);
    /**
     * Every ...Order stem above has a selectedStoreDetails...Icon here of the same stem; the
     * Booking one is declared further down. No method links an icon to its order value, so any
     * pairing is done by callers.
     */
    public String realmGet$selectedStoreDetailsSocialMediaIcon();
    public void realmSet$selectedStoreDetailsSocialMediaIcon(String selectedStoreDetailsSocialMediaIcon);
    public String realmGet$selectedStoreDetailsEventIcon();
    public void realmSet$selectedStoreDetailsEventIcon(String selectedStoreDetailsEventIcon);
    public String realmGet$selectedStoreDetailsNearbyIcon();
    public void realmSet$selectedStoreDetailsNearbyIcon(String selectedStoreDetailsNearbyIcon);
    public String realmGet$selectedStoreDetailsAdsIcon();
    public void realmSet$selectedStoreDetailsAdsIcon(String selectedStoreDetailsAdsIcon);
    public String realmGet$selectedStoreDetailsHaveOfferIcon();
    public void realmSet$selectedStoreDetailsHaveOfferIcon(String selectedStoreDetailsHaveOfferIcon);
    public String realmGet$selectedStoreDetailsMoreIcon();
    public void realmSet$selectedStoreDetailsMoreIcon(String selectedStoreDetailsMoreIcon);
    public String realmGet$selectedStoreDetailsPhotoIcon();
    public void realmSet$selectedStoreDetailsPhotoIcon(String selectedStoreDetailsPhotoIcon);
    public String realmGet$selectedStoreDetailsChatIcon();
    public void realmSet$selectedStoreDetailsChatIcon(String selectedStoreDetailsChatIcon);
    public String realmGet$selectedStoreDetailsCallNowIcon();
    public void realmSet$selectedStoreDetailsCallNowIcon(String selectedStoreDetailsCallNowIcon);
    public String realmGet$selectedStoreDetailsBranchIcon();
    public void realmSet$selectedStoreDetailsBranchIcon(String selectedStoreDetailsBranchIcon);
    public String realmGet$selectedStoreDetailsLoyaltyIcon();
    public void realmSet$selectedStoreDetailsLoyaltyIcon(String selectedStoreDetailsLoyaltyIcon);
    public String realmGet$selectedStoreDetailsLocationIcon();
    public void realmSet$selectedStoreDetailsLocationIcon(String selectedStoreDetailsLocationIcon);
    public String realmGet$selectedStoreDetailsWebsiteIcon();
    public void realmSet$selectedStoreDetailsWebsiteIcon(String selectedStoreDetailsWebsiteIcon);
    public String realmGet$selectedStoreDetailsShareIcon();
    public void realmSet$selectedStoreDetailsShareIcon(String selectedStoreDetailsShareIcon);
    public String realmGet$selectedStoreDetailsUberIcon();
    public void realmSet$selectedStoreDetailsUberIcon(String selectedStoreDetailsUberIcon);
    public String realmGet$selectedStoreDetailsFavoritesIcon();
    public void realmSet$selectedStoreDetailsFavoritesIcon(String selectedStoreDetailsFavoritesIcon);
    public String realmGet$selectedStoreDetailsOfferIcon();
    public void realmSet$selectedStoreDetailsOfferIcon(String selectedStoreDetailsOfferIcon);
    public String realmGet$selectedStoreDetailsExternalLinkIcon();
    public void realmSet$selectedStoreDetailsExternalLinkIcon(String selectedStoreDetailsExternalLinkIcon);
    /**
     * The offer detail icons run through selectedOfferNearbyIcon. They are separate from the
     * selectedStoreDetailsOfferIcon and selectedStoreDetailsHaveOfferIcon strings above.
     */
    public String realmGet$selectedOfferRedeemIcon();
    public void realmSet$selectedOfferRedeemIcon(String selectedOfferRedeemIcon);
    public String realmGet$selectedOfferDescriptionIcon();
    public void realmSet$selectedOfferDescriptionIcon(String selectedOfferDescriptionIcon);
    public String realmGet$selectedOfferShareIcon();
    public void realmSet$selectedOfferShareIcon(String selectedOfferShareIcon);
    public String realmGet$selectedOfferHoursIcon();
    public void realmSet$selectedOfferHoursIcon(String selectedOfferHoursIcon);
    public String realmGet$selectedOfferTermsIcon();
    public void realmSet$selectedOfferTermsIcon(String selectedOfferTermsIcon);
    public String realmGet$selectedOfferBranchesIcon();
    public void realmSet$selectedOfferBranchesIcon(String selectedOfferBranchesIcon);
    public String realmGet$selectedOfferNearbyIcon();
    public void realmSet$selectedOfferNearbyIcon(String selectedOfferNearbyIcon);
    /**
     * The instant and daily offer icons, and the instant event icon that follows, are plain String
     * pairs like the rest.
     */
    public String realmGet$selectedInstantOfferIcon();
    public void realmSet$selectedInstantOfferIcon(String selectedInstantOfferIcon);
    public String realmGet$selectedDailyOfferIcon();
    public void realmSet$selectedDailyOfferIcon(String selectedDailyOfferIcon);
    public String realmGet$selectedInstantEventIcon();
    public void realmSet$selectedInstantEventIcon(String selectedInstantEventIcon);
    /**
     * The selectedMy...Icon properties are distinct from the myRedumptions, myBooking and
     * myRewards Strings declared earlier. Each is a separate pair.
     */
    public String realmGet$selectedMyPointsIcon();
    public void realmSet$selectedMyPointsIcon(String selectedMyPointsIcon);
    public String realmGet$selectedMyVouchersIcon();
    public void realmSet$selectedMyVouchersIcon(String selectedMyVouchersIcon);
    public String realmGet$selectedMyBookingIcon();
    public void realmSet$selectedMyBookingIcon(String selectedMyBookingIcon);
    public String realmGet$selectedMyEventIcon();
    public void realmSet$selectedMyEventIcon(String selectedMyEventIcon);
    /**
     * selectedStoreDetailsBookingIcon belongs to the store details icon stem set but is declared
     * here, apart from the rest of that block.
     */
    public String realmGet$selectedStoreDetailsBookingIcon();
    public void realmSet$selectedStoreDetailsBookingIcon(String selectedStoreDetailsBookingIcon);
    /**
     * The event icons run from here to selectedEventUpcomingIcon. Each is an independent String
     * pair.
     */
    public String realmGet$selectedEventShareIcon();
    public void realmSet$selectedEventShareIcon(String selectedEventShareIcon);
    public String realmGet$selectedEventGoingIcon();
    public void realmSet$selectedEventGoingIcon(String selectedEventGoingIcon);
    public String realmGet$selectedEventMaybeIcon();
    public void realmSet$selectedEventMaybeIcon(String selectedEventMaybeIcon);
    public String realmGet$selectedEventNotGoingIcon();
    public void realmSet$selectedEventNotGoingIcon(String selectedEventNotGoingIcon);
    public String realmGet$selectedEventInterestedIcon();
    public void realmSet$selectedEventInterestedIcon(String selectedEventInterestedIcon);
    public String realmGet$selectedEventGetRideIcon();
    public void realmSet$selectedEventGetRideIcon(String selectedEventGetRideIcon);
    public String realmGet$selectedEventDatesIcon();
    public void realmSet$selectedEventDatesIcon(String selectedEventDatesIcon);
    public String realmGet$selectedEventPhotosIcon();
    public void realmSet$selectedEventPhotosIcon(String selectedEventPhotosIcon);
    public String realmGet$selectedEventDescriptionIcon();
    public void realmSet$selectedEventDescriptionIcon(String selectedEventDescriptionIcon);
    public String realmGet$selectedEventWebsiteIcon();
    public void realmSet$selectedEventWebsiteIcon(String selectedEventWebsiteIcon);
    public String realmGet$selectedEventPhoneIcon();
    public void realmSet$selectedEventPhoneIcon(String selectedEventPhoneIcon);
    public String realmGet$selectedEventHostedByIcon();
    public void realmSet$selectedEventHostedByIcon(String selectedEventHostedByIcon);
    public String realmGet$selectedEventHostedEmailIcon();
    public void realmSet$selectedEventHostedEmailIcon(String selectedEventHostedEmailIcon);
    public String realmGet$selectedEventLocationIcon();
    public void realmSet$selectedEventLocationIcon(String selectedEventLocationIcon);
    /**
     * The mixed-case URl is part of these method names, so implementers must match it exactly.
     */
    public String realmGet$selectedEventURlIcon();
    public void realmSet$selectedEventURlIcon(String selectedEventURlIcon);
    public String realmGet$selectedEventNearbyIcon();
    public void realmSet$selectedEventNearbyIcon(String selectedEventNearbyIcon);
    public String realmGet$selectedEventUpcomingIcon();
    public void realmSet$selectedEventUpcomingIcon(String selectedEventUpcomingIcon);
    /**
     * aboutUs is the last property. It is a separate String from selectedAboutUsIcon above, and
     * writing one does not change the other.
     */
    public String realmGet$aboutUs();
    public void realmSet$aboutUs(String aboutUs);
}
