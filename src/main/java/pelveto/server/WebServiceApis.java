/*
 * Wraps the app's server calls. Each public method builds a request from a query map, a
 * RequestObject body, a full URL or a multipart part, and sends it through the Retrofit
 * DataService proxy with fresh headers. enqueueObject or enqueuePlain then receives the reply,
 * checks HTTP success and, for enveloped replies, the body's status flag, and converts "data" with
 * a Converter chosen by the caller method (as, field, asList or raw). deliver posts the outcome to
 * the listener through one shared main-thread Handler. Callers get the single shared instance from
 * getInstance, whose first call builds the HTTP client.
 */
package pelveto.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torroro.ishop.calendar.EventObject;
import com.torroro.ishop.home.stores.classes.ExternalLinkModel;
import com.torroro.ishop.inbox.model.InboxMessagesObject;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.RefundItems;
import com.torroro.ishop.m_commerce.models.AdminSecretKeyObject;
import com.torroro.ishop.m_commerce.models.AvailableChatsObject;
import com.torroro.ishop.m_commerce.models.AvailableJobsObject;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.m_commerce.models.CatalogDetailsObject;
import com.torroro.ishop.m_commerce.models.ChatUserDetailsObject;
import com.torroro.ishop.m_commerce.models.FileUploadObject;
import com.torroro.ishop.m_commerce.models.GoogleDataObject;
import com.torroro.ishop.m_commerce.models.NewsObject;
import com.torroro.ishop.m_commerce.models.OrdersHistoryResponseObject;
import com.torroro.ishop.m_commerce.models.ShippingStatusObject;
import com.torroro.ishop.m_commerce.models.StoreCategoryObject;
import com.torroro.ishop.m_commerce.models.StoreProductObject;
import com.torroro.ishop.m_commerce.models.StoreProductsForMetaGrowthObject;
import com.torroro.ishop.m_commerce.models.SuggestedLocationObject;
import com.torroro.ishop.m_commerce.models.TipsObject;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.m_commerce.models.serverModels.ResponseDataListObject;
import com.torroro.ishop.m_commerce.models.serverModels.ResponseDataObject;
import com.torroro.ishop.model.gallery.NewGalleryData;
import com.torroro.ishop.model.offer.OfferDetailsData;
import com.torroro.ishop.model.store.StoreModel;
import com.torroro.ishop.model.user.UserChangedData;
import com.torroro.ishop.models.cashe.realm.Category;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import pelveto.api.classes.API_Constants;
import pelveto.api.classes.API_Methods;
import pelveto.interfaces.RetrofitResponseListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit calls (DataService) with the session headers. Each call answers on the main
 * thread: onSuccess with the reply's "data" turned into the model the caller reads, or onFailure
 * with the server's message (or the transport error).
 */
public class WebServiceApis {

    /**
     * The one shared instance, created on the first getInstance call and reused afterwards; only
     * getInstance assigns it, and that method is synchronized.
     */
    private static WebServiceApis instance;

    /**
     * Built once in the constructor, so every call shares the same OkHttp client, timeouts and
     * base URL.
     */
    private final DataService dataService;
    /**
     * A single Gson serves both the converters and the parsing of error bodies in errorMessage.
     */
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so deliver runs listener callbacks on the UI thread whichever
     * thread the Retrofit callback arrives on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the latest non-null Context handed to getInstance; the constructor stores whatever it
     * receives, even null.
     */
    private Context context;

    private WebServiceApis(Context context) {
        this.context = context;
        // Connect and read each time out after 60 seconds; a timeout reaches the callback's
        // onFailure and so the listener's onFailure with the exception's message.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // GsonConverterFactory parses each HTTP body into the return type declared on DataService
        // before enqueueObject or enqueuePlain sees it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_Methods.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        dataService = retrofit.create(DataService.class);
    }

    /**
     * Synchronized so two threads calling at once cannot build two clients. Only the first call
     * constructs; later calls swap in the given context only when it is non-null, so passing null
     * keeps the previous one.
     */
    public static synchronized WebServiceApis getInstance(Context context) {
        if (instance == null)
            instance = new WebServiceApis(context);
        else if (context != null)
            instance.context = context;
        return instance;
    }

    /**
     * Built fresh for each call, so a token changed in API_Constants.HEADER_ACCESSTOKEN takes
     * effect on the next request; a null token is sent as an empty header value rather than
     * leaving the header out.
     */
    private static Map<String, String> header() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-access-token", API_Constants.HEADER_ACCESSTOKEN == null ? "" : API_Constants.HEADER_ACCESSTOKEN);
        headers.put("x-access-key", "YOUR_ACCESS_KEY");
        return headers;
    }

    /**
     * Reads arguments as key, value pairs and skips any pair whose value is null or prints as
     * empty; booleans and zero are kept. A trailing key without a value is dropped by the loop
     * bound. Example: query("a", 1, "b", null, "c", "", "d", false) gives {a=1, d=false}, in that
     * insertion order because of LinkedHashMap.
     */
    private static Map<String, String> query(Object... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value != null && !String.valueOf(value).isEmpty())
                params.put(String.valueOf(keysAndValues[i]), String.valueOf(value));
        }
        return params;
    }

    /** Turns "data" of a reply into the caller's model. */
    private interface Converter {
        /**
         * May throw on JSON that does not fit the target type; enqueueObject catches that and
         * reports it through onFailure.
         */
        Object convert(JsonElement data);
    }

    /**
     * A missing or JSON-null "data" becomes a null success value rather than a failure, so
     * listeners must handle onSuccess(null).
     */
    private Converter as(final Type type) {
        return new Converter() {
            @Override
            public Object convert(JsonElement data) {
                if (data == null || data.isJsonNull())
                    return null;
                return gson.fromJson(data, type);
            }
        };
    }

    /** "data" as the type, or its field of that name where "data" is an object. */
    private Converter field(final String name, final Type type) {
        return new Converter() {
            @Override
            public Object convert(JsonElement data) {
                // Picks the named member only when data is an object. Example: field("id",
                // Integer.class) turns {"id":42} into 42 and a bare 42 into 42 as well, while an
                // object without "id" gives null because get returns null.
                return as(type).convert(data != null && data.isJsonObject() ? data.getAsJsonObject().get(name) : data);
            }
        };
    }

    /**
     * Produces a List of the element type built with TypeToken.getParameterized, because a plain
     * Class cannot express the generic list type.
     */
    private Converter asList(final Type elementType) {
        return new Converter() {
            @Override
            public Object convert(JsonElement data) {
                if (data == null || data.isJsonNull())
                    return null;
                // paged searches wrap the rows: {count, numberOfPages, isLastPage, data:[...]}
                if (data.isJsonObject() && data.getAsJsonObject().has("data"))
                    data = data.getAsJsonObject().get("data");
                // A plain array is parsed directly, and a paged wrapper such as
                // {"count":3,"data":[...]} is unwrapped first. An object without "data" makes Gson
                // throw, which enqueueObject turns into onFailure.
                return gson.fromJson(data, TypeToken.getParameterized(List.class, elementType).getType());
            }
        };
    }

    /**
     * Passes "data" through as the JsonElement itself, possibly null; used by calls whose
     * listeners only need to know the outcome.
     */
    private final Converter raw = new Converter() {
        @Override
        public Object convert(JsonElement data) {
            return data;
        }
    };

    /** Hands the call's outcome to the listener on the main thread: onSuccess(value), or onFailure(message). */
    private void deliver(final RetrofitResponseListener listener, final boolean success, final Object value) {
        // A null listener makes the call fire-and-forget: the request still runs, but its outcome
        // is dropped here, as in recordExternalLinkClick.
        if (listener == null)
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Failure values are cast to String. Every failure path passes a String, but it
                // may be null, for example when an exception carries no message.
                if (success)
                    listener.onSuccess(value);
                else
                    listener.onFailure((String) value);
            }
        });
    }

    /**
     * Prefers the server's "msg" from a JSON error body and falls back to the HTTP reason phrase.
     * Example: a 401 whose body is {"msg":"Token expired"} yields that text, while a 502 with an
     * HTML page fails to parse, the exception is swallowed, and response.message() is returned.
     * The error body's string can be read only once.
     */
    private String errorMessage(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                JsonObject body = gson.fromJson(response.errorBody().string(), JsonObject.class);
                if (body != null && body.has("msg") && !body.get("msg").isJsonNull())
                    return body.get("msg").getAsString();
            }
        } catch (Exception ignored) {
        }
        return response.message();
    }

    /**
     * Checks run in a fixed order: HTTP failure or empty body first, then the envelope's status
     * flag with the server's msg, and only then conversion. The converter runs only for bodies
     * with status true. T is bounded by ResponseDataObject to supply isStatus, getMsg and getData.
     */
    private <T extends ResponseDataObject> void enqueueObject(Call<T> call, final Converter converter, final RetrofitResponseListener listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // A 2xx reply with an empty body also lands here; errorBody is then null, so
                    // the reason phrase is used.
                    deliver(listener, false, errorMessage(response));
                } else if (!body.isStatus()) {
                    deliver(listener, false, body.getMsg());
                } else {
                    try {
                        deliver(listener, true, converter.convert(body.getData()));
                    } catch (Exception e) {
                        deliver(listener, false, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Only transport failures are logged; the other failure paths go to the listener
                // without a log line.
                Log.v("WebServiceApis", "call failed: " + t);
                deliver(listener, false, t.getMessage());
            }
        });
    }

    /**
     * No envelope checks: any 2xx reply with a body counts as success, and the listener gets the
     * parsed body object itself, typed by the DataService method, instead of a converted "data".
     */
    private <T> void enqueuePlain(Call<T> call, final RetrofitResponseListener listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null)
                    deliver(listener, true, response.body());
                else
                    deliver(listener, false, errorMessage(response));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                deliver(listener, false, t.getMessage());
            }
        });
    }

    /**
     * The query string comes from API_Methods.mapToString applied to the already filtered map, so
     * omitted parameters never appear in the URL.
     */
    private static String url(String path, Map<String, String> params) {
        return API_Methods.url(path) + API_Methods.mapToString(params);
    }

    // ==========================================
    // -----------------  ACCOUNT ---------------
    // ==========================================

    public void getUserData(RetrofitResponseListener listener) {
        // The reply's "data" is parsed whole into UserChangedData.
        enqueueObject(dataService.getUserData(header()), as(UserChangedData.class), listener);
    }

    public void updateToken(String deviceToken, RetrofitResponseListener listener) {
        RequestObject body = new RequestObject();
        body.deviceId = deviceToken;
        // The platform field is always sent as the string "2", whatever device runs the app.
        body.platform = "2";
        enqueueObject(dataService.updateToken(body, header()), raw, listener);
    }

    public void deleteAppUser(RetrofitResponseListener listener) {
        enqueueObject(dataService.deleteAppUser(API_Methods.url(API_Constants.API_METHOD_DELETE_APP_USER), header()), raw, listener);
    }

    public void uploadFile(Context context, String path, RetrofitResponseListener listener) {
        File file = new File(path);
        String type = path.toLowerCase().endsWith(".pdf") ? "application/pdf" : "image/*";
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(type), file));
        // The part is sent under the form field "file" with the file's own name, and the reply's
        // "data" becomes a FileUploadObject.
        enqueueObject(dataService.uploadImage(API_Methods.url(API_Constants.API_METHOD_UPLOAD_FILE), part, header()),
                as(FileUploadObject.class), listener);
    }

    public void requestRefundPayment(RefundItems refundItem, RetrofitResponseListener listener) {
        RequestObject body = new RequestObject();
        // The refund item's paymentId is sent as paymentIntentId, and its customerId is turned
        // into a string for the body.
        body.paymentIntentId = refundItem.paymentId;
        body.customerId = String.valueOf(refundItem.customerId);
        enqueueObject(dataService.requestRefundPayment(body, header()), raw, listener);
    }

    // ==========================================
    // -----------------  CATEGORIES AND STORES -
    // ==========================================

    public void getMultiCategories(List<Integer> categoryIds, RetrofitResponseListener listener) {
        // A null list becomes an empty string, which query drops, so no categoryIds parameter is
        // sent; an empty list behaves the same way. Example: [3, 7] is sent as "3,7".
        String ids = categoryIds == null ? "" : TextUtils.join(",", categoryIds);
        enqueueObject(dataService.getMultiCategories(query("categoryIds", ids), header()), asList(Category.class), listener);
    }

    public void getStoreDetails(Context context, String languageId, String storeId, String longitude, String latitude,
                                String branchId, RetrofitResponseListener listener) {
        // The store id goes into the path, while language, coordinates and branch are query
        // parameters, each left out when null or empty.
        String address = url(API_Constants.API_METHOD_STORES_DETAILS_ABOUT + storeId,
                query("languageId", languageId, "longitude", longitude, "latitude", latitude, "branchId", branchId));
        enqueueObject(dataService.getStoreDetails(address, header()), as(StoreModel.class), listener);
    }

    public void likeStore(RequestObject requestObject, RetrofitResponseListener listener) {
        enqueueObject(dataService.likeStore(requestObject, header()), raw, listener);
    }

    public void dislikeStore(String storeId, RetrofitResponseListener listener) {
        enqueueObject(dataService.dislikeStore(API_Methods.url(API_Constants.API_METHOD_UNLIKE + storeId), header()), raw, listener);
    }

    public void getStoreGallery(String pageNumber, String storeId, RetrofitResponseListener listener) {
        // The store id is sent under the parameter name customerId, together with the page number.
        enqueueObject(dataService.getStoreGallery(query("customerId", storeId, "pageNumber", pageNumber), header()),
                as(NewGalleryData.class), listener);
    }

    public void getGoogleData(String languageId, String storeId, String longitude, String latitude, RetrofitResponseListener listener) {
        // The store id is appended to the rating path, and absent coordinates are simply omitted
        // from the query.
        String address = url(API_Constants.API_METHOD_RATING + storeId,
                query("languageId", languageId, "longitude", longitude, "latitude", latitude));
        enqueueObject(dataService.getGoogleData(address, header()), as(GoogleDataObject.class), listener);
    }

    public void getExternalLinks(String storeId, RetrofitResponseListener listener) {
        // The listener gets a List of ExternalLinkModel, from either a bare array or a paged
        // wrapper.
        enqueueObject(dataService.getExternalLinks(query("customerId", storeId), header()), asList(ExternalLinkModel.class), listener);
    }

    public void recordExternalLinkClick(RequestObject requestObject) {
        // Each field of the request object is passed as a separate DataService argument. The
        // listener is null, so the result and any error are discarded.
        enqueueObject(dataService.recordExternalLinkClick(requestObject.customerId, requestObject.tabType, requestObject.tabValue,
                requestObject.androidPackageName, requestObject.androidDeepLink, requestObject.iosDeepLink, requestObject.iosUrl,
                requestObject.tabName, header()), raw, null);
    }

    public void getAvailableJobs(String storeId, String languageId, String pageNumber, RetrofitResponseListener listener) {
        // The store id is sent as customerId, and the reply's "data" is parsed whole into
        // AvailableJobsObject.
        enqueueObject(dataService.getAvailableJobs(query("customerId", storeId, "languageId", languageId, "pageNumber", pageNumber), header()),
                as(AvailableJobsObject.class), listener);
    }

    public void applyForJob(RequestObject requestObject, RetrofitResponseListener listener) {
        enqueueObject(dataService.applyForJob(requestObject, header()), raw, listener);
    }

    // ==========================================
    // -----------------  OFFERS, EVENTS, NEWS --
    // ==========================================

    public void OfferGallery(String url, RetrofitResponseListener listener) {
        // The caller supplies the complete URL, so no query is built here.
        enqueueObject(dataService.offerGallery(url, header()), as(NewGalleryData.class), listener);
    }

    public void Offercount(String url, RetrofitResponseListener listener) {
        // As with OfferGallery, the URL arrives ready-made, and "data" becomes OfferDetailsData.
        enqueueObject(dataService.Offercount(url, header()), as(OfferDetailsData.class), listener);
    }

    public void requestActionForEvent(RequestObject requestObject, RetrofitResponseListener listener) {
        // The reply's data is passed through raw.
        enqueueObject(dataService.requestActionForEvent(requestObject, header()), raw, listener);
    }

    public void getEventsForCalendar(String year, String month, int pageNumber, String eventId, RetrofitResponseListener listener) {
        // pageNumber is an int, so it is always sent, including 0; year, month and eventId are
        // omitted when null or empty.
        enqueueObject(dataService.getEventsForCalendar(query("year", year, "month", month, "pageNumber", pageNumber, "eventId", eventId), header()),
                asList(EventObject.class), listener);
    }

    public void getNews(String nextPageKey, String feedName, String accessToken, RetrofitResponseListener listener) {
        // The accessToken here is an ordinary query parameter, separate from the x-access-token
        // header that header() adds.
        String address = url(API_Constants.API_METHOD_NEWS,
                query("feedName", feedName, "accessToken", accessToken, "nextPageKey", nextPageKey));
        enqueueObject(dataService.getNews(address, header()), as(NewsObject.class), listener);
    }

    // ==========================================
    // -----------------  INBOX AND CHAT --------
    // ==========================================

    public void getInbox(int pageNumber, String languageId, String name, RetrofitResponseListener listener) {
        // The listener receives a List of InboxMessagesObject, unwrapped from a paged reply when
        // needed.
        enqueueObject(dataService.getInbox(query("pageNumber", pageNumber, "languageId", languageId, "name", name), header()),
                asList(InboxMessagesObject.class), listener);
    }

    public void setMessageAsRead(int customerId, RetrofitResponseListener listener) {
        // The int id is passed straight to DataService, without query building.
        enqueueObject(dataService.setMessageAsRead(customerId, header()), raw, listener);
    }

    public void getAvailableChatAssistants(int pageNumber, String searchText, RetrofitResponseListener listener) {
        // searchText is sent as "name" and omitted when empty, so an empty search asks for the
        // unfiltered page.
        enqueueObject(dataService.getAvailableChatAssistants(query("pageNumber", pageNumber, "name", searchText), header()),
                as(AvailableChatsObject.class), listener);
    }

    public void getAvailableChatUsers(int pageNumber, String searchText, RetrofitResponseListener listener) {
        // Same parameters and result type as the assistants call, against a different endpoint.
        enqueueObject(dataService.getAvailableChatUsers(query("pageNumber", pageNumber, "name", searchText), header()),
                as(AvailableChatsObject.class), listener);
    }

    public void getChatAssistantDetails(List<Integer> chatAssistantIds, RetrofitResponseListener listener) {
        // Ids are joined with commas; an empty list produces an empty string, so the ids parameter
        // is left out.
        String address = url(API_Constants.API_METHOD_GET_CHAT_ASSISTANT_DETAILS_FOR_CHAT, query("ids", TextUtils.join(",", chatAssistantIds)));
        enqueueObject(dataService.getChatAssistantsDetailsDetails(address, header()), asList(ChatUserDetailsObject.class), listener);
    }

    // ==========================================
    // -----------------  CART AND ORDERS -------
    // ==========================================

    public void getStoreCategories(String languageId, String storeId, RetrofitResponseListener listener) {
        // The store id is sent as customerId, and the result is a List of StoreCategoryObject.
        enqueueObject(dataService.getStoreCategories(query("languageId", languageId, "customerId", storeId), header()),
                asList(StoreCategoryObject.class), listener);
    }

    public void getStoreProducts(String pageNumber, String languageId, String storeId, String categoryId, String searchKey,
                                 String priceFrom, String priceTo, Boolean inStock, String order, RetrofitResponseListener listener) {
        // Every filter is optional: null or empty values are dropped, and inStock is sent as
        // "true" or "false" only when it is non-null.
        enqueueObject(dataService.getStoreProducts(query("pageNumber", pageNumber, "languageId", languageId, "customerId", storeId,
                "categoryId", categoryId, "name", searchKey, "priceFrom", priceFrom, "priceTo", priceTo, "inStock", inStock,
                "order", order), header()), as(StoreProductObject.class), listener);
    }

    public void getStoreProductsForMetaGrowth(String url, RetrofitResponseListener listener) {
        // Goes through enqueuePlain, so the reply's status flag is not checked and the listener
        // receives the whole parsed body.
        enqueuePlain(dataService.getStoreProductsForMetaGrowth(url, header()), listener);
    }

    public void getProductDetails(Integer productId, String languageId, RetrofitResponseListener listener) {
        // The product id is appended to the path, and only languageId goes into the query.
        String address = url(API_Constants.API_METHOD_SHOPPING_GET_CATALOG_ITEM_DETAILS + productId, query("languageId", languageId));
        enqueueObject(dataService.getProductDetails(address, header()), as(CatalogDetailsObject.class), listener);
    }

    public void getCartItems(String languageId, boolean deliveryTo, Integer locationId, RetrofitResponseListener listener) {
        // deliveryTo is a primitive boolean and is therefore always sent; locationId is left out
        // when null.
        enqueueObject(dataService.getCartItems(query("languageId", languageId, "deliveryTo", deliveryTo, "locationId", locationId), header()),
                asList(CartObject.class), listener);
    }

    public void addItemToCartItem(RequestObject requestObject, RetrofitResponseListener listener) {
        enqueueObject(dataService.addItemToCart(requestObject, header()), raw, listener);
    }

    public void editCartItem(RequestObject requestObject, RetrofitResponseListener listener) {
        // Only cartId and quantity from the request object are sent, as separate arguments.
        enqueueObject(dataService.editCartItem(requestObject.cartId, requestObject.quantity, header()), raw, listener);
    }

    public void deleteCartItem(RequestObject requestObject, RetrofitResponseListener listener) {
        // The cart id goes in the query; if it is null the query map is empty.
        enqueueObject(dataService.deleteCartItem(query("cartId", requestObject.cartId), header()), raw, listener);
    }

    public void deleteAllCartItems(RetrofitResponseListener listener) {
        // Takes no parameters beyond the headers.
        enqueueObject(dataService.deleteCartItemNew(API_Methods.url(API_Constants.API_METHOD_SHOPPING_DELETE_ALL_CART_ITEMS), header()), raw, listener);
    }

    public void getFavouritCatalog(String searchText, String languageId, RetrofitResponseListener listener) {
        // The search text is sent as "name" and omitted when empty.
        enqueueObject(dataService.getFavouritCatalog(query("name", searchText, "languageId", languageId), header()),
                asList(CatalogDetailsObject.class), listener);
    }

    public void addItemToFavourite(RequestObject requestObject, RetrofitResponseListener listener) {
        // The whole request object is the body, and the reply's data is passed through raw.
        enqueueObject(dataService.addItemToFavourite(requestObject, header()), raw, listener);
    }

    public void deleteFavorite(Integer catalogId, RetrofitResponseListener listener) {
        // The catalog id is appended to the delete path.
        enqueueObject(dataService.deleteFavorite(API_Methods.url(API_Constants.API_METHOD_DELETE_FAVORITE + catalogId), header()), raw, listener);
    }

    public void getSuggestedLocationsAddress(RetrofitResponseListener listener) {
        // The reply's "data" becomes a List of SuggestedLocationObject.
        enqueueObject(dataService.getSuggestedLocationsAddress(header()), asList(SuggestedLocationObject.class), listener);
    }

    /**
     * Saves a delivery address; answers with the id the server gave it.
     */
    public void saveNewAddress(RequestObject requestObject, boolean isNew, RetrofitResponseListener listener) {
        // The id is read with field, so data shaped as {"id":15} or a bare 15 both give 15; a
        // reply without an id gives onSuccess(null).
        enqueueObject(dataService.saveNewAddress(requestObject, header()), field("id", Integer.class), listener);
    }

    public void deleteSuggestedLocation(RequestObject requestObject, RetrofitResponseListener listener) {
        // The location's id is appended to the delete path.
        enqueueObject(dataService.deleteSuggestedLocation(API_Methods.url(API_Constants.API_METHOD_SHOPPING_DELETE_SuggestedLocation + requestObject.id), header()),
                raw, listener);
    }

    public void getOrdersHistoryList(String pageNumber, String searchText, String languageId, RetrofitResponseListener listener) {
        // searchText is sent as "name", and the reply's "data" is parsed whole into
        // OrdersHistoryResponseObject.
        enqueueObject(dataService.getOrdersHistory(query("pageNumber", pageNumber, "name", searchText, "languageId", languageId), header()),
                as(OrdersHistoryResponseObject.class), listener);
    }

    public void applyForRateUs(RequestObject requestObject, RetrofitResponseListener listener) {
        // The request object is sent as the body; the listener receives the raw data.
        enqueueObject(dataService.applyForRateUs(requestObject, header()), raw, listener);
    }

    public void getShippingStatus(String quotationId, String customerId, RetrofitResponseListener listener) {
        // Both ids are query parameters, each dropped when null or empty.
        String address = url(API_Constants.API_METHOD_GET_SHIPPING_STATUS, query("quotationId", quotationId, "customerId", customerId));
        enqueueObject(dataService.getShippingStatus(address, header()), as(ShippingStatusObject.class), listener);
    }

    // ==========================================
    // -----------------  PAYMENTS --------------
    // ==========================================

    /**
     * Asks the server for the payment secret of a shop's total; answers with the secret (String).
     */
    public void getSecretKeyForPayment(Double total, String currencyCode, int customerId, boolean getClientSecret, RetrofitResponseListener listener) {
        RequestObject body = new RequestObject();
        body.customerId = String.valueOf(customerId);
        body.currencyCode = currencyCode;
        body.getClientSecret = getClientSecret;
        // The total is sent as text in otherInfo: null becomes "0", and 12.5 becomes "12.5", while
        // 10.0 is sent as "10.0" because Double's string form keeps the decimal.
        body.otherInfo = total == null ? "0" : String.valueOf(total);
        // The secret is taken from data's clientSecret member; if data is a bare string, that
        // string is returned instead.
        enqueueObject(dataService.getSecretKeyForPayment(body, header()), field("clientSecret", String.class), listener);
    }

    public void getAdminSecretKeyForPayment(int total, String currencyCode, RetrofitResponseListener listener) {
        // The amount is an int, so it is always present in the query.
        String address = url(API_Constants.API_GET_SECRET_KEY_FOR_ADMIN_PAYMENT, query("amount", total, "currencyCode", currencyCode));
        enqueueObject(dataService.getAdminSecretKey(address, header()), as(AdminSecretKeyObject.class), listener);
    }

    /**
     * Tells the server a shop's order was paid (or is paid in cash); answers with the order's
     * tips line (TipsObject).
     */
    public void sendPaymentToServer(String clientSecret, String paymentId, RequestObject location, String paymentMethod,
                                    int customerId, Long quotationId, String instruction, boolean mustHideAddress,
                                    RetrofitResponseListener listener) {
        // customerId is an int and is always sent; quotationId, a Long, is left out when null.
        Map<String, String> params = query("clientSecret", clientSecret, "paymentIntentId", paymentId, "paymentMethod", paymentMethod,
                "customerId", customerId, "quotationId", quotationId, "additionalInstructions", instruction);
        // The location id is added only when the address is shown and a location was given. It is
        // put after query has filtered the other values, so it is never dropped and comes last in
        // the URL.
        if (!mustHideAddress && location != null)
            params.put("locationId", String.valueOf(location.id));
        enqueueObject(dataService.sendPaymentToServer(url(API_Constants.API_GET_SEND_PAYMENT_INFO_FOR_SERVER, params), header()),
                as(TipsObject.class), listener);
    }

    public void sendTipsForAdmin(List<TipsObject> tips, RetrofitResponseListener listener) {
        // The whole tips list is sent as the request body, and the reply's data is passed through
        // raw.
        enqueueObject(dataService.requestPayTips(tips, header()), raw, listener);
    }
}
