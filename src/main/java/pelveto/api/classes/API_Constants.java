/*
 * Holds the string constants for an HTTP client. Most are endpoint paths with no host. A few are
 * full URLs that must be used exactly as written. The share-link prefixes end in a query key that
 * waits for a value. Some mutable static fields, such as header tokens and date strings, start
 * empty or null and are filled by code outside this class. Two helpers compute the day before the
 * current date, one in compact form and one with dashes. Only the news-search constant runs other
 * code during class initialization.
 */
package pelveto.api.classes;

import pelveto.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Every member is static, so a value assigned at runtime is shared by all callers in the process.
 */
public class API_Constants {

    // product header
    public static String HEADER_ACCESSTOKEN ="";
    /**
     * This field is not final, unlike the paths below, so the header value can be replaced at
     * runtime, and each reader sees the latest assignment.
     */
    public static String HEADER_ACCESSTOKEN_FOR_FEEDLY = "FEEDLY_ACCESS_TOKEN_PLACEHOLDER";
    /**
     * TODAY and TOMORROW start as empty strings, and neither date helper below writes to them, so
     * they hold text only after outside code assigns it.
     */
    public static  String TODAY="";
    public static  String TOMORROW ="";


    /**
     * This absolute base ends in a slash, so a path appended directly to it needs no extra
     * separator.
     */
    public static final String API_URL_EXTERNAL_LINKS = "https://app-server.example/externalservices/";



    /**
     * This path ends in a slash, so anything appended becomes a further path segment; for example,
     * appending "abc" gives ".../checkforupdate/2/abc".
     */
    public static final String API_METHOD_APPVERSION="appAccount/mobileversion/checkforupdate/2/";
    public static final String API_METHOD_APPLY_FOR_JOB="clientapi/customerJob/apply";
    public static final String API_METHOD_APPLY_FOR_CHAT_REPOSTRING="clientapi/chatReporting";
    public static final String API_METHOD_ALL_DATA="appAccount/mobileversion/checkAndGetcontent/1/";
    public static final String API_METHOD_ALL_RESERVATION="clientapi/booking/restaurant/allReservation/search";
    public static final String API_METHOD_CHECK_UPDATED_CONTENT="appAccount/mobileversion/checkforcontent/2/";
    public static final String API_METHOD_TRANSLATE="appAccount/language/translate/";
    /**
     * Unlike its neighbours, this is a complete URL, so it must not be prefixed with a base.
     */
    public static final String API_METHOD_FEEDLY_NEWS="https://cloud.feedly.com/v3/enterprise/collections";
    public static final String API_METHOD_COLORS="clientapi/dynamicApp/generalDynamic";
    public static final String API_METHOD_SEARCH_DATA="clientapi/searchData/search";

    /**
     * This has the same value as the suggested-locations search constant further down, and 148
     * matches the save-new-address constant; editing one of a pair leaves the other unchanged.
     */
    public static final String API_METHOD_SHOPPING_DELIVARY_LOCATION_DATA="clientapi/userDeliverySetting/search";
    public static final String API_METHOD_SHOPPING_DELIVARY_LOCATION_DATA_SAVE="clientapi/userDeliverySetting";
    /**
     * This path ends in a slash so an id can be appended as the last segment, as do the
     * delete-favourite, catalog-item, delete-cart-item, cinema, event, loyalty and saved-offer
     * paths below.
     */
    public static final String API_METHOD_SHOPPING_DELETE_SuggestedLocation="clientapi/userDeliverysetting/";


    public static final String API_METHOD_EVENT_GALLERY="clientapi/image/event";
    public static final String API_METHOD_SHOPPING_GET_FAVOURIT_CATALOG="clientapi/favouriteCatalog/search";
    public static final String API_METHOD_DELETE_FAVORITE="clientapi/favouriteCatalog/";

    public static final String API_METHOD_SHOPPING_GET_ORDERS_HISTORY="clientapi/appUserCartOrder/search";

    public static final String API_METHOD_SHOPPING_GET_SUGGESTED_LOCATIONS_ADDRESS="clientapi/userDeliverySetting/search";
    public static final String API_METHOD_SHOPPING_SAVE_NEW_ADDRESS="clientapi/userDeliverySetting";

    public static final String API_METHOD_SHOPPING_GET_STORE_CATEGORIES="clientapi/cartCategory/search";
    public static final String API_METHOD_SHOPPING_GET_STORE_PRODUCTS="clientapi/cartCatalog/search";
    public static final String API_METHOD_SHOPPING_GET_CATALOG_ITEM_DETAILS="clientapi/cartCatalog/";
    public static final String API_METHOD_SHOPPING_ADD_TO_CART="clientapi/appUserCart/add";
    public static final String API_METHOD_SHOPPING_GET_CART_ITEMS="clientapi/appUserCart/search";
    public static final String API_METHOD_SHOPPING_EDIT_CART_ITEM="clientapi/appUserCart/edit";
    public static final String API_METHOD_SHOPPING_DELETE_CART_ITEM="clientapi/appUserCart/";
    public static final String API_METHOD_SHOPPING_DELETE_ALL_CART_ITEMS="clientapi/appUserCart/deleteAll";
    public static final String API_METHOD_APP_USER_CART_ORDER="clientapi/appUserCartOrder";
    public static final String API_METHOD_APP_USER_FAVOURITECATALOG_ADD="clientapi/favouriteCatalog/add";
    public static final String API_METHOD_GET_SHIPPING_STATUS="clientapi/pigeonShip/quotation";

    public static final String API_METHOD_REDEEM="clientapi/user/offer/redeem";
    public static final String API_METHOD_CUSTOM_TAB="clientapi/customTab/search";
    /**
     * This holds the same string as API_METHOD_CUSTOM_TAB on the line above, so the two names can
     * be used interchangeably.
     */
    public static final String API_METHOD_CUSTOMTAB="clientapi/customTab/search";
    public static final String API_METHOD_RECORD_EXTERNAL_LINK_CLICK="clientapi/customtab/click";
    public static final String API_METHOD_GET_EVENTS_CATEGORY="clientapi/user/eventType/search";
    public static final String API_METHOD_GET_OFFERS_CATEGORY="clientapi/user/offerType/search";

    public static final String API_METHOD_RESTAURANT_SEARCH="clientapi/booking/restaurant/availableTables/search";
    public static final String API_METHOD_RESTAURANT_RESERVE="clientapi/booking/restaurant/reserve";
    /**
     * This is a format template, not a finished path.
     * String.format(API_METHOD_RESTAURANT_RESERVATION, "saloon") yields exactly the saloon
     * reservation path below, and passing "restaurant" yields
     * "clientapi/booking/restaurant/reservation/search". Used without formatting, the literal "%s"
     * stays in the URL.
     */
    public static final String API_METHOD_RESTAURANT_RESERVATION="clientapi/booking/%s/reservation/search";
    public static final String API_METHOD_SALOON_SEARCH="clientapi/booking/saloon/service/search";
    public static final String API_METHOD_SALOON_STAFFS_SEARCH="clientapi/booking/saloon/staff/";
    public static final String API_METHOD_SALOON_AVAILABLE_SERVICES="clientapi/booking/saloon/availableService/search";
    public static final String API_METHOD_SALOON_RESERVE="clientapi/booking/saloon/reserve";
    public static final String API_METHOD_SALOON_RESERVATION="clientapi/booking/saloon/reservation/search";

    public static final String API_METHOD_NEW_RESTAURANT_BOOKING="clientapi/booking/restaurant/bookingData";
    public static final String API_METHOD_CINEMA_DETAILS="clientapi/movie/";
    public static final String API_METHOD_RESTAURANT_ATTRIBUTES="clientapi/booking/restaurant/attributes/search";
    public static final String API_METHOD_NEW_SALOON_BOOKING="clientapi/booking/saloon/bookingData";

    public static final String API_METHOD_HOME= "clientapi/dynamicApp/homePage";
    public static final String API_METHOD_LANDING= "clientapi/dynamicApp/landingPage";
    /**
     * This is written with lowercase "appaccount", unlike the "appAccount" paths below; nothing
     * here normalizes case, so each value is sent exactly as written.
     */
    public static final String API_METHOD_LOGIN= "appaccount/login";

    public static final String API_METHOD_LOGIN_ANONYMOUS= "appaccount/loginAnonymous";
    public static final String API_METHOD_REGISTRER= "appaccount/register";


    public static final String API_METHOD_CATEGORY= "appAccount/category/";

    public static final String API_METHOD_LANGUAGE= "appAccount/language/";
    public static final String API_METHOD_LOCATION= "appAccount/location/";
    /**
     * This ends in "languageId=", so the caller appends the id directly; appending 1 gives
     * "appAccount/lookup/search?languageId=1".
     */
    public static final String API_METHOD_LOOKUPS = "appAccount/lookup/search?languageId=";


    public static final String API_METHOD_ABOUT = "appAccount/settings/aboutus";
    /**
     * This ends in "?", so query parameters are appended without another separator; the inbox
     * search path below works the same way.
     */
    public static final String API_METHOD_HELP = "appAccount/settings/help?";
    /**
     * The text after "#" is a URL fragment, which browsers keep on the client side and do not send
     * to the server; the contact-us web path below has the same form.
     */
    public static final String API_METHOD_HELPWEP = "index.html#/help";
    public static final String API_METHOD_FORGETPASSWORD = "password/client/forget";

    public static final String API_METHOD_TERMS_AND_CONDITIONS = "appAccount/settings/termsconditions";
    public static final String API_METHOD_EVENTS="clientapi/user/event/search";
    public static final String API_METHOD_EVENTS_DAILY="clientapi/user/event/daily/search";
    public static final String API_METHOD_EVENT_DETAILS="clientapi/user/event/";
    public static final String API_METHOD_EVENTS_NOW="clientapi/user/event/now/search";

    public static final String API_METHOD_STORES="clientapi/store/search";
    public static final String API_METHOD_STORES_FAVORITE="clientapi/user/store/search";
    public static final String API_METHOD_STORES_DETAILS_ABOUT="clientapi/store/";//{storeId}
    public static final String API_METHOD_STORES_DETAILS_NOW_OFFER="clientapi/user/offer/now/search/";

    public static final String API_METHOD_STORES_DETAILS_AROUNDME="clientapi/store/branch/search/";
    /**
     * This has the same value as the around-me branch search path on the line above.
     */
    public static final String API_METHOD_GET_BRANCHES="clientapi/store/branch/search/";
    public static final String API_METHOD_STORES_DETAILS_OFFER="clientapi/user/offer/search/";
    public static final String API_METHOD_STORES_DETAILS_DAILY_OFFER="clientapi/user/offer/daily/search";
    public static final String API_METHOD_STORES_DETAILS_SAVED_OFFER="clientapi/user/savedOffer/search/";
    public static final String API_METHOD_STORES_DETAILS_OFFER_DETAILS="clientapi/user/offer";
    public static final String API_METHOD_BUNCH="clientapi/loyalty/bunch";
    public static  final String API_METHOD_LOGOUT="appAccount/logout";
    public static final String API_METHOD_GALLERY="clientapi/image/customer";
    public static final String API_METHOD_OFFER_GALLERY="clientapi/image/offer";

    public static final String API_METHOD_MENU="clientapi/menu";
    public static final String API_METHOD_MENU_GALLERY="clientapi/menu/menuGallery/search";
    public static final String API_METHOD_DELETE_MESSAGE="clientapi/user/message/";//{ID}
    public static final String API_METHOD_IBOX="clientapi/user/message/search?";
    public static final String API_METHOD_GET_INBOX="clientapi/user/messagev1/searchByCustomer";
    public static final String API_METHOD_UNREADMESSAGES_COUNT="clientapi/user/message/total";

    public static final String API_METHOD_MARKAS_READ="clientapi/user/message/read";
    public static final String API_METHOD_MESSAGE_IBOX_READ="clientapi/user/messageV1/read";
    public static final String API_METHOD_RATING="clientapi/googlePlace/";
    /**
     * This already carries the query parameter entityName=customer, so any further parameter must
     * be joined with "&", not "?".
     */
    public static final String API_METHOD_UPLOAD_FILE="uploads/clientApi/upload?entityName=customer";
    public static final String API_METHOD_UPDATEUSERFROFILE="clientapi/appUser";

    public static final String API_METHOD_LOYALTY="clientapi/loyalty/";
    public static final String API_METHOD_LIKE="clientapi/user/store/like";
    public static final String API_METHOD_UNLIKE="clientapi/user/store/unlike/";

    public static final String API_METHOD_CONTACTUS="contactUs";
    public static final String API_METHOD_CONTACTUSWEB="index.html#/contactus";

    public static final String API_METHOD_ADDACTION="clientapi/user/event/addAction";

    public static final String API_METHOD_LOGIN_SOCIAL="appaccount/loginSM";
    public static final String API_METHOD_NEWS="clientapi/latestNews";
    public static final String API_METHOD_NEWS_TOKEN="appAccount/nowMagazine/token";

    public static final String API_METHOD_MY_EVENTS="clientapi/user/event/my";

    public static final String API_METHOD_DELETE_SAVED_OFFER="clientapi/user/savedOffer/";
    public static final String API_METHOD_COUNTRY_CODE="appAccount/country/code";

    public static final String API_METHOD_SAVE_OFFER="clientapi/user/savedOffer";

    public static final String API_METHOD_DELETE_APP_USER="clientapi/appUser";

    public static final String API_METHOD_CINEMAS="clientapi/movie/search";

    public static final String API_METHOD_QR_SCAN="clientapi/loyaltyNew/qrScan";

    public static final String API_METHOD_LOYALITY_POINTS_SEARCH_BY_ID="clientapi/loyaltyNew/search/";
    public static final String API_METHOD_LOYALITY_POINTS_SEARCH="clientapi/loyaltyNew/search";

    public static  final String API_METHOD_GENRE="clientapi/movie/genre/search";

    public static final String API_METHOD_LOYALITY_Available_Voucher="clientapi/loyaltyNew/voucher/search";
    /**
     * This path starts with a slash, as do the related-customer and my-voucher paths after it;
     * most other paths here have no leading slash.
     */
    public static final String API_METHOD_LOYALITY_MyVoucher="/clientapi/loyaltyNew/myVoucher/customer/search";
    public static final String API_METHOD_LOYALITY_RelatedCustomer="/clientapi/loyaltyNew/voucher/relatedCustomer/search";

    public static final String API_METHOD_LOYALITY_Generate_Voucher="clientapi/loyaltyNew/myVoucher/generate";
    /**
     * The ready, used and expired voucher constants all hold this one path, so nothing in the URL
     * itself tells them apart.
     */
    public static final String API_METHOD_LOYALITY_MyVoucher_ready="/clientapi/loyaltyNew/myVoucher/search";

    public static final String API_METHOD_LOYALITY_MyVoucher_used="/clientapi/loyaltyNew/myVoucher/search";

    public static final String API_METHOD_LOYALITY_Used_Click="/clientapi/loyaltyNew/myVoucher/use";

    public static final String API_METHOD_LOYALITY_MyVoucher_expired="/clientapi/loyaltyNew/myVoucher/search";

    public static final String API_METHOD_GET_AVAILABLE_CHAT_USERS="clientapi/chatAppUser/search";

    public static final String API_METHOD_UPDATE_TOKEN="clientapi/deviceId/update";

    public static final String API_METHOD_GET_EVENTS_FOR_CALENDAR="clientapi/calendar/search";

    public static final String API_METHOD_MOBILECALL="clientapi/mobileCall";

    public static final String API_METHOD_GET_AVAILABLE_CHAT_ASSISTANTS="clientapi/customer/chatAssistant/search";
    public static final String API_METHOD_GET_CHAT_ASSISTANT_DETAILS_FOR_CHAT="clientapi/chatAssistant/getbyIds";
    public static final String API_METHOD_GET_USER_DATA="clientapi/chatAssistant/getUserInfo";
    public static final String API_METHOD_GET_AVAILABLE_JOBS="clientapi/customerJob/search";


    /**
     * This value is built during class initialization by appending the current time from Utils, so
     * begin_date is fixed when the class first loads and stays the same for the life of the
     * process, even across midnight. It is the only initializer here that calls other code, so if
     * that call throws, any access that triggers initialization of this class fails with
     * ExceptionInInitializerError.
     */
    public static final String API_METHOD_NEWYORK_TIMES_NEWS="https://api.nytimes.com/svc/search/v2/articlesearch.json?q=World&api-key=NYTIMES_API_KEY_PLACEHOLDER&begin_date="+ Utils.getCurrentTimeWithOutSeparators();

    public static final String API_GET_PUBLISH_KEY_FOR_PAYMENT="clientapi/appUserCart/getClientSecret";

    public static final String API_GET_SECRET_KEY_FOR_PAYMENT_NEW="clientapi/appUserCart/checkout";
    public static final String API_GET_SECRET_KEY_FOR_ADMIN_PAYMENT="clientapi/appUserCart/getAdminClientSecret";

    public static final String API_GET_SEND_PAYMENT_INFO_FOR_SERVER="clientapi/appUserCart/createLabelDelivery";

    public static final String API_GET_REQUEST_REFUND_PAYMENT="clientapi/appUserCart/refund";

    public static final String API_GET_REQUEST_PAY_TIPS="clientapi/orderTip/addTip";


    /**
     * The share links fix languageId to 1 and end with "id=", so the item id is appended directly;
     * an offer id of 42 gives "...share?languageId=1&id=42".
     */
    public static final String SHARELINK_STORE="https://app-server.example/shares/clientapi/store/share?languageId=1&id=";
    public static final String SHARELINK_OFFER="https://app-server.example/shares/clientapi/user/offer/share?languageId=1&id=";
    public static final String SHARELINK_EVENT="https://app-server.example/shares/clientapi/user/event/share?languageId=1&id=";
    /**
     * This ends with "src=", so the image reference becomes the raw query value; nothing here
     * encodes it.
     */
    public static final String SHARELINK_IMAGE="https://app-server.example/shares/clientapi/image/share?src=";

    // Date one day back, formatted as yyyyMMdd
    public static String getTodayDate(){
        // No locale or time zone is passed, so the formatter uses the device defaults, and the
        // result follows the device clock settings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar c = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so the first of a month becomes the last day
        // of the previous month, and the first of January becomes the last day of December of the
        // previous year.
        c.add(Calendar.DATE, -1);

        // Removing both dashes turns the ten-character "yyyy-MM-dd" output into an eight-digit
        // string.
        return sdf.format(c.getTime()).replace("-","");
    }


    /**
     * This computes the same day as getTodayDate but keeps the dashes, so at the same moment the
     * two helpers return a ten-character and an eight-character form of one date.
     */
    public static String getYesterdayDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // The current time is read again on each call, so the result moves forward after midnight,
        // unlike the fixed begin_date in the news URL above.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);

        return sdf.format(c.getTime());
    }



    /**
     * This field stays null until code outside this class assigns it; nothing here sets it, so
     * readers must handle null.
     */
    public static String BACKGROUND_COLOR;

}
