/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation
 * from the annotations, and each method returns a Call that sends nothing until it is executed or
 * enqueued. Methods with a fixed path resolve it against the base URL of the Retrofit instance and
 * add any QueryMap entries as query parameters. Methods taking @Url use the caller's address in
 * place of a path. Every method except the news fetch that takes only a URL has a header map, so
 * headers are supplied per request. Bodies and replies pass through the instance's converter,
 * mostly into the shared ResponseDataObject and ResponseDataListObject wrappers.
 */
package pelveto.server;

import com.torroro.ishop.m_commerce.models.FeedlyNewsResponseObject;
import com.torroro.ishop.m_commerce.models.NewYorkTimesNewsObject;
import com.torroro.ishop.m_commerce.models.StoreProductsForMetaGrowthObject;
import com.torroro.ishop.m_commerce.models.TipsObject;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.m_commerce.models.serverModels.RersponseForMetaGrowthOrderObject;
import com.torroro.ishop.m_commerce.models.serverModels.ResponseDataListObject;
import com.torroro.ishop.m_commerce.models.serverModels.ResponseDataObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

//interface For Retrofit
public interface DataService {

    //get categories of stores
    @GET("appAccount/category//1")
    Call<ResponseDataListObject> getMultiCategories(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    //get categories of stores
    @GET("clientapi/cartCategory/search")
    Call<ResponseDataListObject> getStoreCategories(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    //get details of store
    @GET()
    Call<ResponseDataObject> getStoreDetails(@Url String url, @HeaderMap Map<String, String> headerMap);

    //get products of Store
    @GET("clientapi/cartCatalog/search")
    Call<ResponseDataObject> getStoreProducts(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    //get offer gallery of Store
    @GET()
    Call<ResponseDataObject> offerGallery(@Url String url, @HeaderMap Map<String, String> headerMap);

    //get details of product
    @GET()
    Call<ResponseDataObject> getProductDetails(@Url String url, @HeaderMap Map<String, String> headerMap);

    //get nearest offer
    @GET()
    Call<ResponseDataObject> MoreOffers(@Url String url, @HeaderMap Map<String, String> headerMap);

    //get nearest offer count
    @GET()
    Call<ResponseDataObject> Offercount(@Url String url, @HeaderMap Map<String, String> headerMap);

    //get user info
    @GET("clientapi/chatAssistant/getUserInfo")
    Call<ResponseDataObject> getUserData(@HeaderMap Map<String, String> headerMap);

    //search chat users
    @GET("clientapi/chatAppUser/search")
    Call<ResponseDataListObject> getAvailableChatUsers(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    //get order history
    @GET("clientapi/appUserCartOrder/search")
    Call<ResponseDataObject> getOrdersHistory(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    // get shipping status
    @GET()
    Call<ResponseDataObject> getShippingStatus(@Url String url, @HeaderMap Map<String, String> headerMap);

    @GET()
    Call<ResponseDataObject> getCaching(@Url String url, @HeaderMap Map<String, String> headerMap);

    // add location
    @POST("clientapi/userDeliverySetting")
    Call<ResponseDataObject> saveNewAddress(@Body RequestObject map, @HeaderMap Map<String, String> headerMap);

    // edit Cart Item
    @FormUrlEncoded
    @PUT("clientapi/appUserCart/edit")
    Call<ResponseDataObject> editCartItem(@Field("cartId") int body, @Field("quantity") int quantity, @HeaderMap Map<String, String> headerMap);

    // delete Cart Item
    @DELETE("clientapi/appUserCart/")
    Call<ResponseDataObject> deleteCartItem(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    // get Google data
    @GET()
    Call<ResponseDataObject> getGoogleData(@Url String url, @HeaderMap Map<String, String> headerMap);

    // get Array Object Feedly News
    @GET()
    Call<List<FeedlyNewsResponseObject>> getFeedlyNews(@Url String url, @HeaderMap Map<String, String> headerMap);

    // get upload image
    @Multipart
    @POST()
    Call<ResponseDataObject> uploadImage(@Url String url, @Part MultipartBody.Part file, @HeaderMap Map<String, String> headerMap);

    //get news feed
    @GET()
    Call<NewYorkTimesNewsObject> getNewYorkTimesNews(@Url String url);

    //get products of Store for Meta Growth
    @GET()
    Call<StoreProductsForMetaGrowthObject> getStoreProductsForMetaGrowth(@Url String url, @HeaderMap Map<String, String> headerMap);

    /**
     * POSTs the RequestObject, serialized by the configured converter, to an address the caller
     * builds. Unlike most calls here, the reply is read into its own
     * RersponseForMetaGrowthOrderObject model rather than the shared wrapper, so the caller's
     * callback must expect that type.
     */
    @POST()
    Call<RersponseForMetaGrowthOrderObject> createOrderForMetaGrowth(@Url String url, @Body RequestObject body, @HeaderMap Map<String, String> headerMap);

    //get news
    @GET()
    Call<ResponseDataObject> getNews(@Url String url, @HeaderMap Map<String, String> headerMap);

    //get admin secret key
    @GET()
    Call<ResponseDataObject> getAdminSecretKey(@Url String url, @HeaderMap Map<String, String> headerMap);

    //get Available chat Assistants
    @GET("clientapi/customer/chatAssistant/search")
    Call<ResponseDataObject> getAvailableChatAssistants(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    //get chat assistant details
    @GET()
    Call<ResponseDataListObject> getChatAssistantsDetailsDetails(@Url String url, @HeaderMap Map<String, String> headerMap);

    //get secret key
    @POST("clientapi/appUserCart/checkout")
    Call<ResponseDataObject> getSecretKeyForPayment(@Body RequestObject body, @HeaderMap Map<String, String> headerMap);

    //send data to server
    @GET()
    Call<ResponseDataObject> sendPaymentToServer(@Url String url, @HeaderMap Map<String, String> headerMap);

    //send data to server for refund
    @POST("clientapi/appUserCart/refund")
    Call<ResponseDataObject> requestRefundPayment(@Body RequestObject body, @HeaderMap Map<String, String> headerMap);

    //send tip to server
    @POST("clientapi/orderTip/addTip")
    Call<ResponseDataObject> requestPayTips(@Body List<TipsObject> data, @HeaderMap Map<String, String> headerMap);

    //add rate/us report to server
    @PUT("clientapi/appUserCartOrder")
    Call<ResponseDataObject> applyForRateUs(@Body RequestObject body, @HeaderMap Map<String, String> headerMap);

    //add to cart
    @POST("clientapi/appUserCart/add")
    Call<ResponseDataObject> addItemToCart(@Body RequestObject body, @HeaderMap Map<String, String> headerMap);

    //get inbox messages
    @GET("clientapi/user/messagev1/searchByCustomer")
    Call<ResponseDataListObject> getInbox(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    //mark as read
    @FormUrlEncoded
    @PUT("clientapi/user/messageV1/read")
    Call<ResponseDataObject> setMessageAsRead(@Field("customerIds") int customerIds, @HeaderMap Map<String, String> headerMap);

    //search for available jobs
    @GET("clientapi/customerJob/search")
    Call<ResponseDataObject> getAvailableJobs(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    //apply for job
    @POST("clientapi/customerJob/apply")
    Call<ResponseDataObject> applyForJob(@Body RequestObject body, @HeaderMap Map<String, String> headerMap);

    //delete your account.
    @DELETE()
    Call<ResponseDataObject> deleteAppUser(@Url String url, @HeaderMap Map<String, String> headerMap);

    //delete cart item
    @DELETE()
    Call<ResponseDataObject> deleteCartItemNew(@Url String url, @HeaderMap Map<String, String> headerMap);

    //get suggested address
    @GET("clientapi/userDeliverySetting/search")
    Call<ResponseDataListObject> getSuggestedLocationsAddress(@HeaderMap Map<String, String> headerMap);

    //delete suggested address
    @DELETE()
    Call<ResponseDataObject> deleteSuggestedLocation(@Url String url, @HeaderMap Map<String, String> headerMap);

    //Add favourite catalog
    @POST("clientapi/favouriteCatalog/add")
    Call<ResponseDataObject> addItemToFavourite(@Body RequestObject body, @HeaderMap Map<String, String> headerMap);

    //get cart items
    @GET("clientapi/appUserCart/search")
    Call<ResponseDataListObject> getCartItems(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    //get my events
    @GET("clientapi/calendar/search")
    Call<ResponseDataListObject> getEventsForCalendar(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    //Request Action for Event
    @POST("clientapi/user/event/addAction")
    Call<ResponseDataObject> requestActionForEvent(@Body RequestObject body, @HeaderMap Map<String, String> headerMap);

    //Like Store
    @POST("clientapi/user/store/like")
    Call<ResponseDataObject> likeStore(@Body RequestObject body, @HeaderMap Map<String, String> headerMap);

    //Un Like Store
    @DELETE()
    Call<ResponseDataObject> dislikeStore(@Url String url, @HeaderMap Map<String, String> headerMap);

    //get Favourite Catalog
    @GET("clientapi/favouriteCatalog/search")
    Call<ResponseDataListObject> getFavouritCatalog(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    //Un Favourite Catalog
    @DELETE()
    Call<ResponseDataObject> deleteFavorite(@Url String url, @HeaderMap Map<String, String> headerMap);

    //Add chat report
    @POST("clientapi/chatReporting")
    Call<ResponseDataObject> applyForChatReoprt(@Body RequestObject body, @HeaderMap Map<String, String> headerMap);

    /**
     * Query map entries become query parameters on this fixed path. The reply arrives as a single
     * ResponseDataObject rather than the list wrapper used by the external links call below.
     */
    @GET("clientapi/image/customer")
    Call<ResponseDataObject> getStoreGallery(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    /**
     * Follows the same query-map pattern as the gallery call, but the reply is parsed as a
     * ResponseDataListObject.
     */
    @GET("clientapi/customTab/search")
    Call<ResponseDataListObject> getExternalLinks(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    @FormUrlEncoded
    @PUT("clientapi/customtab/click")
    Call<ResponseDataObject> recordExternalLinkClick(@Field("customerId") String customerId,
                                                     @Field("tabType") String tabType, @Field("tabValue") String tabValue,
                                                     @Field("androidPackageName") String androidPackageName,
                                                     @Field("androidDeepLink") String androidDeepLink,
                                                     @Field("iosDeepLink") String iosDeepLink,
                                                     @Field("iosUrl") String iosUrl,
                                                     @Field("tabName") String tabName,
                                                     @HeaderMap Map<String, String> headerMap);

    @POST("clientapi/deviceId/update")
    Call<ResponseDataObject> updateToken(@Body RequestObject body, @HeaderMap Map<String, String> headerMap);


}
