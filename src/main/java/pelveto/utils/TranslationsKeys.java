/*
 * Declares a flat set of public static String constants whose values are short camelCase
 * identifiers for user-facing texts, such as labels, prompts, errors and order statuses. A nested
 * interface groups six geofencing keys. The class has no methods; it only holds values, so what
 * matters to anything keyed on these strings is the value, not the field name. Most fields are
 * final, but eight are plain static fields that can be reassigned at run time. Several distinct
 * fields share one value, and many values differ from their field names in spelling, casing or
 * wording.
 */
package pelveto.utils;

public class TranslationsKeys {

    /**
     * Field names start uppercase while values start lowercase; for example, HelloMessage holds
     * "helloMessage". Renaming a field leaves its key unchanged, and editing a value changes the
     * key for every user of that field.
     */
    public static final String HelloMessage = "helloMessage";
    public static final String Search = "search";
    public static final String Branch = "branch";
    public static final String Seen = "seen";
    public static final String ShowAll = "showAll";
    public static final String ShowLess = "showLess";
    public static final String Offers = "offers";
    public static final String Shops = "shops";
    public static final String NewMessage = "newMessage";
    /**
     * The value is "oK", with a lowercase o and an uppercase K. It matches neither the field name
     * nor the usual spellings "ok" and "OK".
     */
    public static final String OK = "oK";
    public static final String Cancel = "cancel";
    public static final String Done = "done";
    public static final String Confirm = "confirm";
    public static final String PrivacyPolicy = "privacyPolicy";
    public static final String WeAccept = "weAccept";
    public static final String DeliveredBy = "deliveredBy";
    public static final String AllProductsUnAvailable = "allProductsUnAvailable";
    public static final String UnAvailableItems = "unAvailableItems";
    public static final String Uploading = "uploading";
    public static final String NoMessage = "noMessage";
    public static final String Loading = "loading";
    public static final String SystemError = "systemError";
    public static final String Submit = "submit";
    public static final String Repurchase = "repurchase";
    public static final String Order = "order";
    public static final String Delete = "delete";
    public static final String OrderAccepted = "orderAccepted";
    public static final String OnTheWay = "onTheWay";
    public static final String OrderOnHold = "orderOnHold";
    public static final String Failed = "failed";
    /**
     * Processing and ProcessingDetails below both hold "processing", so anything keyed on the
     * string cannot tell them apart.
     */
    public static final String Processing = "processing";
    public static final String Shipped = "shipped";
    public static final String Delivered = "delivered";
    public static final String Instructions = "instructions";
    public static final String ItemAddedToCart = "itemAddedToCart";
    public static final String Code = "code";
    public static final String Details = "details";
    public static final String Total = "total";
    public static final String Date = "date";
    public static final String PaymentMethod = "paymentMethod";
    /**
     * Holds "processing", the same value as Processing. Giving it its own text would need a
     * distinct value here, because an identical string resolves identically wherever it is used.
     */
    public static final String ProcessingDetails = "processing";
    public static final String Loyalty = "loyalty";
    public static final String News = "news";
    public static final String AllOrders = "allOrders";
    public static final String BackToStore = "backToStore";
    public static final String TotalPrice = "totalPrice";
    public static final String EditGroup = "editGroup";
    public static final String GroupInfo = "groupInfo";
    public static final String SearchToFindUsers = "searchToFindUsers";
    public static final String SelectedUsers = "selectedUsers";
    public static final String DeletedUser = "deletedUser";
    public static final String DeleteGroupMessage = "deleteGroupMessage";
    public static final String DeleteGroup = "deleteGroup";
    public static final String GroupUsers = "groupUsers";
    public static final String LeaveGroup = "leaveGroup";
    /**
     * The only field in this group whose name starts lowercase. Its value follows the same pattern
     * as the others: LeaveGroup's key with "Message" appended.
     */
    public static final String leaveGroupMessage = "leaveGroupMessage";
    public static final String YouWereAddedToGroupBy = "youWereAddedToGroupBy";
    public static final String YouHaveBeenAddedToGroup = "youHaveBeenAddedToGroup";
    public static final String ImageLastMessage = "imageLastMessage";
    public static final String CreateGroupMessage = "createGroupMessage";
    public static final String AddUserToGroupMessage = "addUserToGroupMessage";
    public static final String RemoveUserFromGroupMessage = "removeUserFromGroupMessage";
    public static final String CreateGroup = "createGroup";
    public static final String NoUsersSelectedYet = "noUsersSelectedYet";
    public static final String EnterGroupName = "enterGroupName";
    public static final String YouLeftTheGroup = "youLeftTheGroup";
    public static final String YouHaveBeenRemovedFromGroup = "youHaveBeenRemovedFromGroup";
    public static final String GetRide = "getRide";
    /**
     * KM holds "km", and MILES near the end holds "miles", so the two distance units are
     * independent keys with separate texts.
     */
    public static final String KM = "km";
    public static final String Branches = "branches";
    public static final String Hrs = "hrs";
    public static final String SeeMore = "seeMore";
    public static final String ThisAdminIsNoLongerAvailable = "thisAdminIsNoLongerAvailable";
    public static final String InboxEmptyTitle = "inboxEmptyTitle";
    /**
     * The NoItem keys form one family, one per listing kind, each a distinct value. For example,
     * NoItemOffers holds "noItemOffers" and NoItemEventCategory holds "noItemEventCategory".
     */
    public static final String NoItemStoreList = "noItemStoreList";
    public static final String NoItemOffers = "noItemOffers";
    public static final String NoItemEvents = "noItemEvents";
    public static final String NoItemStoreCategory = "noItemStoreCategory";
    public static final String NoItemMultiCategory = "noItemMultiCategory";
    public static final String NoItemCategory = "noItemCategory";
    public static final String NoItemOfferCategory = "noItemOfferCategory";
    public static final String NoItemEventCategory = "noItemEventCategory";
    public static final String WriteHere = "writeHere";
    public static final String BranchChat = "branchChat";
    public static final String TypeMessage = "typeMessage";
    /**
     * Unlike its neighbours this field is not final. It is a mutable static String, so any code
     * can reassign it and later readers see the new value. Because it is not a constant
     * expression, it also cannot serve as a switch case label.
     */
    public static String SelectTimeTo = "selectTimeTo";
    /**
     * The underscore exists only in the field name; the value is the plain camelCase
     * "productCatalog".
     */
    public static final String Product_Catalog = "productCatalog";
    public static final String To = "to";
    public static final String DeleteCartItem = "deleteCartItem";
    public static final String From = "from";
    public static final String Items = "items";
    public static final String HireMe = "hireMe";
    public static final String DeliverTo = "deliverTo";
    public static final String EditTips = "editTips";
    public static final String JobDescription = "jobDescription";
    public static final String JobNote = "jobNote";
    public static final String PerUnit = "perUnit";
    public static final String MarkAsRead = "markAsRead";
    public static final String Quantity = "quantity";
    public static final String ViewOnMap = "viewOnMap";
    public static final String SeeTheLocation = "seeTheLocation";
    public static final String CreateNow = "createNow";
    public static final String Menu = "menu";
    public static final String PhoneNumber = "phoneNumber";
    public static final String StorePickUp = "storePickUp";
    public static final String AlreadyApplied = "alreadyApplied";
    public static final String Available = "available";
    public static final String NotAvailable = "notAvailable";
    public static final String OutOfStock = "outOfStock";
    public static final String Max = "max";
    public static final String Min = "min";
    public static final String CheckYourBasket = "checkYourBasket";
    public static final String PriceRange = "priceRange";
    public static final String Website = "website";
    public static final String FullName = "fullName";
    public static final String Description = "description";
    public static final String DeleteHistory = "deleteHistory";
    public static final String BookNow = "bookNow";
    public static final String ErrorFromDelivery = "errorFromDelivery";
    public static final String GetLocation = "getLocation";
    public static final String PlaceOrder = "placeOrder";
    public static final String Events = "events";
    public static final String HideItems = "hideItems";
    public static final String ShowItems = "showItems";
    public static final String Office = "office";
    public static final String Home = "home";
    /**
     * Primary_Number and Secondary_Number hold "primaryPhone" and "secondaryPhone". The word
     * "Number" from the field names does not appear in either value.
     */
    public static final String Primary_Number = "primaryPhone";
    public static final String Secondary_Number = "secondaryPhone";
    public static final String Save = "save";
    public static final String PaymentMethods = "paymentMethods";
    public static final String FillThisFieldPlease = "fillThisFieldPlease";
    public static final String CheckOut = "checkOut";
    public static final String NoItems = "noItems";
    public static final String RateUs = "rateUs";
    public static final String MyChats = "myChats";
    public static final String NotAuthorization = "notAuthorization";
    public static final String Filter = "filter";
    /**
     * The value is the shortened "prepTime", not "preparationTime".
     */
    public static final String PreparationTime = "prepTime";
    public static final String OrderTracking = "orderTracking";
    public static final String OrderStatus = "orderStatus";
    public static final String CalendarAllTheDay = "calendarAllTheDay";
    public static final String CalendarHaveBooking = "calendarHaveBooking";
    /**
     * The value is "custome", with a trailing e, which differs from the field name's spelling.
     */
    public static final String Custom = "custome";
    public static final String MultiPDFTitle = "multiPdfTitle";
    public static final String Calendar = "calendar";
    public static final String CalendarTimeFrom = "calendarTimeFrom";
    public static final String CalendarTimeTo = "calendarTimeTo";
    public static final String CalendarFromStartOfTheDay = "calendarFromStartOfTheDay";
    public static final String Google = "google";
    public static final String SomethingWentWrong = "somethingWentWrong";
    public static final String AddInstructions = "addInstructions";
    /**
     * CashOnDeliveryKeyFinal and CashOnDelivery near the end both hold "cashOnDelivery", so they
     * always resolve to the same text.
     */
    public static final String CashOnDeliveryKeyFinal = "cashOnDelivery";
    public static final String OnlinePaymentKeyFinal = "onlinePayment";
    public static final String Extras = "extras";
    public static final String SelectAtLeastDate = "selectAtLeastDate";
    public static final String About = "about";
    public static final String AboutUs = "aboutUs";
    public static final String Opening_Hours = "openingHours";
    public static final String GiveATipDescription = "giveATipDescription";
    public static final String GiveATipTitle = "giveATipTitle";
    public static final String Tips = "tips";
    public static final String PleaseAddQuantity = "pleaseAddQuantity";
    public static final String MustAgreeOnPrivacyPolicy = "mustAgreeOnPrivacyPolicy";
    public static final String SelectCV = "selectCV";
    public static final String FillAllFields = "fillAllFields";
    public static final String LatestNews = "latestNews";
    public static final String TrackingDetails = "trackingDetails";
    /**
     * Also a non-final, reassignable static, with the same consequences as SelectTimeTo above.
     */
    public static String SelectFrom = "selectFrom";
    public static final String SomeOrdersNotReachMinimumAmount = "someOrdersNotReachMinimumAmount";
    public static final String EmailExJob = "emailExJob";
    public static final String AddNewLocation = "addNewLocation";
    public static final String SearchSubCategory = "searchSubCategory";
    public static final String SearchResults = "searchResults";
    public static final String EmptyResultsForSubCategories = "emptyResultsForSubCategories";
    public static final String YouMustSelectPaymentMethodForAll = "youMustSelectPaymentMethodForAll";
    public static final String TrackingFailedMessage = "trackingFailedMessage";
    public static final String TrackingFailedTitle = "trackingFailedTitle";
    public static final String ThisFieldCantBeEmpty = "thisFieldCantBeEmpty";
    public static final String ReportReason = "reportReason";
    public static final String OrderDetails = "orderDetails";
    public static final String EnterYourPassword = "enterYourPassword";
    public static final String FillPrice = "fillPrice";
    public static final String ShippedTo = "shippedTo";
    public static final String Share = "share";
    public static final String TipsErrorMessage = "tipsErrorMessage";
    /**
     * The value is "reOrder", with a capital O, which differs from the field name's casing.
     */
    public static final String Reorder = "reOrder";
    public static final String WrongPassword = "wrongPassword";
    public static final String NoInternetConnection = "noInternetConnection";
    public static final String All = "all";
    public static final String WrongFileFormat = "wrongFileFormat";
    public static final String FileIsLarge = "fileIsLarge";
    public static final String ForceLogoutSingleLogin = "forceLogoutSingleLogin";
    public static final String YouCantChatWithStoreNameForSomeReasons = "youCantChatWithStoreNameForSomeReasons";
    public static final String ThisUserIsNoLongerAvailableForChatAssistant = "thisUserIsNoLongerAvailableForChatAssistant";
    /**
     * Both values use a lowercase f: "wrongEmailformatTitle" and "wrongEmailformatBody".
     */
    public static final String WrongEmailFormatTitle = "wrongEmailformatTitle";
    public static final String WrongEmailFormatBody = "wrongEmailformatBody";
    public static final String CardInformations = "cardInformations";
    public static final String PaymentDetails = "paymentDetails";
    public static final String CardNumber = "cardNumber";
    public static final String AddYourFavourites = "addYourFavourites";
    /**
     * The value is "youDidNotSelectLocation", which is worded differently from the field name.
     */
    public static final String YouMustSelectLocation = "youDidNotSelectLocation";
    public static final String Alert = "alert";
    /**
     * In these four uppercase constants, TITLE maps to a value ending in "Title" and SUBJECT to
     * one ending in "Body". For example, UNFAVORITE_SUBJECT holds "unFavoriteConfirmationBody".
     */
    public static final String UNFAVORITE_TITLE = "unFavoriteConfirmationTitle";
    public static final String UNFAVORITE_SUBJECT = "unFavoriteConfirmationBody";
    public static final String FAVORITE_TITLE = "favoriteConfirmationTitle";
    public static final String FAVORITE_SUBJECT = "favoriteConfirmationBody";
    public static final String NoCartMessage = "noCartMessage";
    public static final String Basket = "basket";
    public static final String youMustSelectReportType = "youMustSelectReportType";
    /**
     * The value "CCEX" is all capitals and not camelCase, unlike nearly every other value here.
     */
    public static final String countryCodeExample = "CCEX";
    public static final String ShareStore = "shareStore";
    /**
     * ShareText through SelectFromGallery are six more non-final statics. They hold their initial
     * values only until some code assigns new ones.
     */
    public static String ShareText = "shareText";
    public static String ShareUsing = "shareUsing";
    public static String EndTimeMustBeBigger = "endTimeMustBeBigger";
    public static String InvalidDate = "invalidDate";
    public static String OpenCamera = "openCamera";
    public static String SelectFromGallery = "selectFromGallery";
    /**
     * These four field names start lowercase and match their values exactly.
     */
    public static final String lewdHarassingContent = "lewdHarassingContent";
    public static final String fraud = "fraud";
    public static final String notHelpful = "notHelpful";
    public static final String problematicMessage = "problematicMessage";
    public static final String SubTotal = "subTotal";
    /**
     * deliveryFee and additionalFees keep lowercase names. additionalFees holds the same value as
     * AdditionalFees further down.
     */
    public static final String deliveryFee = "deliveryFee";
    public static final String additionalFees = "additionalFees";
    public static final String OrderDelay = "orderDelay";
    public static final String EmptySearchResult = "emptySearchResult";
    public static final String DeleteAccount = "deleteAccount";
    public static final String DeleteAccountClick = "deleteAccountClick";
    public static final String DeleteAccountConfirmation = "deleteAccountConfirmation";
    public static final String DeleteAccountTitle = "deleteAccountTitle";
    public static final String ReserveErrTitle = "reserveErrTitle";
    public static final String ReserveErrMsg = "reserveErrMsg";
    public static final String ReserveBtnTxt = "reserveBtnTxt";
    public static final String TermsAndConditions = "termsAndConditions";
    public static final String Notification = "notification";
    public static final String SelectAddressType = "selectAddressType";
    public static final String Report = "report";

    public static final String PaymentInformations = "paymentInformations";
    public static final String AdditionalShippingCharge = "additionalShippingCharge";
    public static final String SuccessPaymentTitle = "successPaymentTitle";
    public static final String SuccessPaymentSubject = "successPaymentSubject";
    public static final String MustEnterMobileNumber = "mustEnterMobileNumber";
    /**
     * The value is the shorter "thanksForHelp", not a camelCase form of the field name.
     */
    public static final String ThanksForHelpingUs = "thanksForHelp";
    public static final String invalidPhoneNumber = "invalidPhoneNumber";
    public static final String invalidEmailAddress = "invalidEmailAddress";
    public static final String pleaseSelectPreferences = "pleaseSelectPreferences";
    public static final String Tax = "tax";
    public static final String YouCantSendEmptyMessage = "youCantSendEmptyMessage";
    public static final String MustEnterCardInfo = "mustEnterCardInfo";
    /**
     * The value is "ID", in capitals, which breaks the camelCase pattern of the surrounding keys.
     */
    public static final String IdOrder = "ID";
    /**
     * Same value as additionalFees above, so the two fields always resolve to identical text.
     */
    public static final String AdditionalFees = "additionalFees";
    public static final String BasketTotal = "basketTotal";
    public static final String CanceledSuccess = "canceledSuccess";
    public static final String CardHasInsufficientFunds = "cardHasInsufficientFunds";
    /**
     * Same value as CashOnDeliveryKeyFinal, so either field yields the same key.
     */
    public static final String CashOnDelivery = "cashOnDelivery";
    public static final String Catalog_Item = "catalogItem";
    public static final String Chat = "chat";
    public static final String Chats = "chats";
    public static final String ContactNumber = "contactNumber";
    public static final String Dollar = "dollar";
    public static final String Edit = "edit";
    public static final String EnterValueForTips = "enterValueForTips";
    public static final String FailedShareInstagram = "failedShareInstagram";
    public static final String ForceLogoutSingleLoginTitle = "forceLogoutSingleLoginTitle";
    public static final String GotIt = "gotIt";
    /**
     * The field name is uppercase, but the value is the lowercase "miles", matching KM's lowercase
     * "km".
     */
    public static final String MILES = "miles";
    public static final String Photos = "photos";
    public static final String Reset = "reset";
    public static final String SelectAll = "selectAll";
    public static final String Social = "social";
    /**
     * The value is the singular "storesTab", although the field name is plural.
     */
    public static final String StoresTabs = "storesTab";
    public static final String Unpaid = "unpaid";
    public static final String Uploaded = "uploaded";
    /**
     * Fields declared in an interface are implicitly public, static and final. These six are
     * therefore constants reached as TranslationsKeys.GeoFencingKeys followed by the field name,
     * with no modifiers needed.
     */
    public interface GeoFencingKeys {
        String geoFencingNotificationTitle = "geoFencingNotificationTitle";
        String geoFencingNotificationMessage = "geoFencingNotificationMessage";
        /**
         * From here down, the field names drop the "geoFencing" prefix, but the values keep it.
         * For example, eventTitle holds "geoFencingEventTitle".
         */
        String eventTitle = "geoFencingEventTitle";
        String eventMessage = "geoFencingEventMessage";
        String offerTitle = "geoFencingOfferTitle";
        String offerMessage = "geoFencingOfferMessage";

    }

}
