/*
 * Shared constants for other classes: string keys and tags, store-listing and package strings,
 * sort codes and small integer request codes. Only the values matter at run time, so a value
 * stored under one key can be read back only with exactly the same string. Nested interfaces group
 * related constants, and fields declared in an interface are implicitly public static final.
 */
package pelveto.utils;

public class Constants {
    /**
     * An int code, compared by value rather than with equals.
     */
    public static final int SEARCH_ON_CATALOG_BY_NAME = 1;

    public static final String LAST_CACHING_UPDATED_DATE = "lastCachingUpdateDate";
    //Database names
    public static final String ADS_DATA_BASE = "ADS_DATA_BASE";
    public static final String PAYMENT_METHODS_FOR_CUSTOMERS = "PAYMENT_METHODS_FOR_CUSTOMERS";
    public static final String REFUND_DATABASE = "REFUND_DATABASE";
    public static final String CUSTOMERS_IDS = "CUSTOMERS_IDS";

    public static final String EXTRA_LIST = "Extra_List";
    public static final String META_GROWTH_DATABASE = "META_GROWTH_DATABASE";
    /**
     * This is the String "-1", so compare it with equals; it is not equal to the int -1.
     */
    public static final String ALL_CACHING_DATA = "-1";

    public static final String LAST_VERSION_NUMBER = "LastVersionNumber";


    public static final String AppLanguage = "AppLanguage";
    public static final String IS_NOT_FIRST_OPEN = "IS_FIRST_OPEN";
    public static final String BRANCH = "branch";
    public static final String Saloon = "SALOON";
    public static final String ModifiedStorePosition = "ModifiedStorePosition";


    public static final String EDIT_ADDRESSES = "editAddress";
    public static final String FROM_ADDRESSES_PAGE = "fromAddressesPage";
    public static final String ChatIconTutorialIsFinished = "ChatIconTutorialIsFinished";
    public static final String ChatIconAction = "ChatIconAction";
    public static final String ChatIconX = "ChatIconX";
    public static final String ChatIconY = "ChatIconY";

    public static final String UpdateMyReservation = "UPDATE_MY_RESERVATION";
    public static final String PDF = "PDF";
    public static final String SingleSelect = "singleSelect";
    public static final String MultiSelect = "MultiSelect";
    public static final String TrackingUrl = "trackingUrl";
    public static final String IsReOpen = "isReOpen";
    public static final String MY_OBJECT = "myObject";
    public static final String OpenKeyboard = "openKeyboard";


    public static final String EXTRA_OBJECT = "Extra_Object";

    public static final String IMAGE = "image";
    public static final String Position = "position";
    public static final String IsSystemDefaultDistanceUnit = "isDistanceUnitChanged";


    public static final String SEARCH_NAME_KEY = "searchName";
    public static final String SEARCH_NAME_KEYS = "searchNameKeys";

    /**
     * Store_Id, Store_Id_2, STORE_ID and Store_id hold four distinct strings ("store id" with a
     * space, "customerId", "storeid", "store_id"), so data put under one cannot be read under
     * another.
     */
    public static final String Store_Id = "store id";
    public static final String Store_Id_2 = "customerId";

    public static final String StoreName = "storeName";
    public static final String ID = "id";
    public static final String StoreCat = "storeCat";
    public static final String Latitude = "latitude";
    public static final String Longitude = "longitude";
    public static final String StorePoints = "storePoints";
    public static final String CategoryId = "categoryId";
    public static final String Product_Id = "product_id";
    public static final String Branch_Id = "branch_id";

    public static final String ScreenType = "screenType";


    public static final String Store = "store";
    public static final String NOTIFICATIONS = "notification";
    public static final String IsLoggedIn = "IsLoggedIn";
    public static final String SharedPreferencesKey = "MyPrefs";

    public static final String Images = "images";
    public static final String Url = "url";


    public static final String PhoneNumber = "phoneNumber";
    public static final String StreetAddress = "streetAddress";
    public static final String Point = "point";
    public static final String Title = "title";
    public static final String Status = "status";
    public static final String Name = "name";

    public static final String BranchId = "branchID";
    public static final String BranchName = "branchName";
    public static final String STORE_ID = "storeid";
    public static final String SelectedDistanceUnit = "SelectedDistanceUnit";
    public static final String Total_Price = "TotalPrice";
    public static final String QuotationId = "quotationId";
    public static final String product_IdcartCatalogId = "productIdDelete";
    public static final String GeoNotification = "geo_notification";
    public static final String CategoryName = "categoryName";
    public static final String MultiCategoryIdsList = "MultiCategoryIdsList";
    public static final String Store_id = "store_id";
    public static final String Logo = "logo";
    public static final String Cover = "cover";



    /**
     * This value matches neither of the customer-related strings above, so it is a separate key.
     */
    public static final String CustomerId = "customer_id";


    /**
     * EventID and EventId differ only in the case of one letter, in their names and in their
     * values; string keys are case-sensitive, so these are two different keys.
     */
    public static final String EventID = "eventID";
    public static final String EventId = "eventId";
    public static final String IsTokenUpdated = "isTokenUpdated";


    /**
     * Both paths begin with a slash and contain no storage root, so on their own they do not point
     * to a full location.
     */
    public static final String DIRECTORY = "/DCIM/MyApp";
    public static final String MultiPDFLIST = "multiPdfList";
    public static final String IMAGE_DIRECTORY = "/DCIM/Camera";
    public static final String GALLERY = "gallery";

    public static final String ScreenName = "screenname";
    public static final String Is_Store_Front = "Is_Store_Front";
    public static final String IsHome = "isHome";

    public static final String CustomerAdvertisement = "customerAdvertisement";
    public static final String ActionType = "actionType";
    public static final String Params = "params";


    /**
     * Each field holds another app's package name. Most field names reappear in the next interface
     * with a store-listing address, but two fields here have no counterpart there.
     */
    public interface OtherApplicationsPackages {
        String WhatsApp = "com.whatsapp";
        String Instagram = "com.instagram.android";
        String Telegram = "org.telegram.messenger";
        String LinkedIn = "com.linkedin.android";
        String Uber = "com.ubercab";
        String FaceBook = "com.facebook.katana";
        String FaceBookLite = "com.facebook.lite";
        String TelegramLite = "org.thunderdog.challegram";

        String Twitter = "com.twitter.android";
        String Careem = "com.careem.acma";
        String WeChat = "com.tencent.mm";
    }

    /**
     * Each address ends in the matching package name from OtherApplicationsPackages, so a change
     * to one needs the same change to the other.
     */
    public interface OtherApplicationsLinks {
        String WhatsApp = "https://play.google.com/store/apps/details?id=com.whatsapp";
        String Instagram = "https://play.google.com/store/apps/details?id=com.instagram.android";
        String Telegram = "https://play.google.com/store/apps/details?id=org.telegram.messenger";
        String LinkedIn = "https://play.google.com/store/apps/details?id=com.linkedin.android";
        String Uber = "https://play.google.com/store/apps/details?id=com.ubercab";
        String FaceBook = "https://play.google.com/store/apps/details?id=com.facebook.katana";
        String Twitter = "https://play.google.com/store/apps/details?id=com.twitter.android";
        String WeChat = "https://play.google.com/store/apps/details?id=com.tencent.mm";
        String Careem = "https://play.google.com/store/apps/details?id=com.careem.acma";
    }

    public interface LocationDialogTypes {
        String AccessLocationDialog = "AccessLocationDialog";
        String LocationAccessDeniedDialog = "LocationAccessDeniedDialog";
    }

    /**
     * Two-letter unit codes, compared as strings.
     */
    public interface DistanceUnits {
        String KiloMeter = "km";
        String Mile = "mi";
    }

    public interface AvailableUsersTypes {
        String DialogGroupUsersOnly = "DialogGroupUsersOnly";
        String DialogSearch = "DialogSearch";
        String NormalSearch = "NormalSearch";
        String SelectedUsersForDialog = "SelectedUsersForDialog";
    }


    public interface CalendarType {
        String AllEvent = "allEvent";
        String MyEvent = "myEvent";
        String Booking = "booking";
    }

    /**
     * Payment method codes 1 and 2; any other value matches neither constant.
     */
    public interface PaymentMethods {
        int OnlinePayment = 1;
        int CashOnDelivary = 2;
    }

    public interface BranchesActionsType {
        String Normal = "Normal";
        String GetARide = "GetARide";
    }

    /**
     * These values differ from their field names (Video holds "VIDEOURL"), so matching must be
     * done on the values.
     */
    public interface HomeActions {
        String VideoGallery = "homeScreenVideoGallery";
        String ImageGallery = "homeScreenImageGallery";
        String Video = "VIDEOURL";
        String MultiAdsVideo = "HOMESCREENADSVIDEO";
        String MultiAdsImage = "HOMESCREENADSIMAGE";
        String Ads = "ADS";
    }

    /**
     * Each value spells out its field name, so the stored tag and the constant read the same.
     */
    public interface ScreensTypes {
        String Categories = "Categories";
        String MultiCategories = "MultiCategories";
        String TermsAndConditions = "TermsAndConditions";
        String AboutUs = "AboutUs";
        String CalendarScreen = "CalendarScreen";
        String HomeSectionImagesGallery = "HomeSectionImagesGallery";
        String HomeSectionVideoGallery = "HomeSectionVideoGallery";
        String CartActivity = "CartActivity";
        String StoresListScreen = "StoresListScreen";
        String StoreImagesGallery = "StoreImagesGallery";
        String EventGoingDialog = "EventGoingDialog";
        String Chat = "Chat";

    }

    public interface NotificationsTypes {
        String Inbox = "Inbox";
        String IndividualChat = "IndividualChat";
        String LiveChat = "LiveChat";

    }

    /**
     * 150 here and 1001 to 1003 below are all different, so a single result handler can tell the
     * four requests apart.
     */
    public interface RequestCodes {
        int StoresList = 150;
    }

    public interface ActivityResultsCodes {
        int CAMERA_REQUEST = 1001;
        int UPLOAD_FROM_GALLERY = 1002;
        int FILTER_LOG_HISTORY = 1003;
    }

    /**
     * Two-letter sort codes, each distinct within this list.
     */
    public interface ProductsSortingParameters {
        String a_To_Z = "AZ";
        String z_To_A = "ZA";
        String low_To_High_Price = "LP";
        String hight_To_Low_Price = "HP";
        String latest_first = "LF";
        String oldest_first = "OF";
    }

    /**
     * This list reuses the same six codes as ProductsSortingParameters under other names: "LP" is
     * Custom here and low_To_High_Price there. A code on its own therefore does not say which list
     * it came from.
     */
    public interface OrdersSortingParameters {
        String Custom = "LP";
        String LastMonth = "HP";
        String Today = "LF";
        String Yesterday = "OF";
        String Last7Days = "AZ";
        String Last30Days = "ZA";
    }


}
