/*
 * Gson request model that holds the fields for many server calls in one flat object, so any field
 * a caller leaves unset is either dropped or sent with a default, depending on its type. A default
 * Gson instance omits reference and boxed fields that are null. It always writes primitive fields
 * such as rating, orderId, month, pageNumber and the booleans, as 0 or false when unset. The
 * nested Items and AttendanceDate types fill the two list fields.
 */
package com.torroro.ishop.m_commerce.models.serverModels;

import com.torroro.ishop.m_commerce.models.TipsObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestObject implements Serializable {


    @SerializedName("rating")
    @Expose
    public int rating;

    @SerializedName("countryId")
    @Expose
    public String countryId;

    @SerializedName("deviceId")
    @Expose
    public String deviceId;

    @SerializedName("latitude")
    @Expose
    public String latitude;

    @SerializedName("longitude")
    @Expose
    public String longitude;

    @SerializedName("customerId")
    @Expose
    public String customerId;

    /**
     * Explicitly null, so under default Gson settings no id key is sent unless a caller sets one.
     */
    @SerializedName("id")
    @Expose
    public Integer id = null;

    @SerializedName("catalogId")
    @Expose
    public Integer catalogId;

    @SerializedName("variantIds")
    @Expose
    public String variantIds;

    @SerializedName("platform")
    @Expose
    public String platform;

    @SerializedName("androidDeepLink")
    @Expose
    public String androidDeepLink;

    @SerializedName("iosDeepLink")
    @Expose
    public String iosDeepLink;

    @SerializedName("androidPackageName")
    @Expose
    public String androidPackageName;

    @SerializedName("iosUrl")
    @Expose
    public String iosUrl;

    @SerializedName("orderId")
    @Expose
    public long orderId;

    /**
     * customerEmail, customerName and customerPhone start with fixed values that are written as
     * they are unless a caller overwrites them.
     */
    @SerializedName("customer_email")
    @Expose
    public String customerEmail = "johndoe@example.com";

    @SerializedName("customer_name")
    @Expose
    public String customerName = "\'John Doe";

    /**
     * Serialized under the key body; left null, default Gson omits it rather than writing an empty
     * array.
     */
    @SerializedName("body")
    @Expose
    public List<TipsObject> tipsList = null;

    @SerializedName("customer_phone")
    @Expose
    public String customerPhone = "+16135551234";

    @SerializedName("inventoryId")
    @Expose
    public String inventoryId;

    /**
     * Starts non-null, so the other_info key is always written and never omitted.
     */
    @SerializedName("other_info")
    @Expose
    public String otherInfo = "";

    /**
     * Starts as an empty list, so the items key is written as an empty array and callers can add
     * entries without a null check.
     */
    @SerializedName("items")
    @Expose
    public List<Items> items = new ArrayList<>();

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Also starts empty, so attendanceDates is always written as an array.
     */
    @SerializedName("attendanceDates")
    @Expose
    public List<AttendanceDate> attendanceDatesList = new ArrayList<>();

    @SerializedName("tabType")
    @Expose
    public String tabType;

    @SerializedName("languageId")
    @Expose
    public String languageId;

    @SerializedName("tabValue")
    @Expose
    public String tabValue;

    @SerializedName("tabName")
    @Expose
    public String tabName;

    /**
     * Primitive boolean, so false goes out whenever it is not set; this key cannot be omitted.
     */
    @SerializedName("getClientSecret")
    @Expose
    public boolean getClientSecret;

    @SerializedName("buildingNumber")
    @Expose
    public String buildingNumber;

    @SerializedName("eventId")
    @Expose
    public String eventId;

    @SerializedName("apartmentNumber")
    @Expose
    public String apartmentNumber;

    @SerializedName("jobId")
    @Expose
    public String jobId;

    @SerializedName("addressName")
    @Expose
    public String addressName;

    @SerializedName("additionalInstructions")
    @Expose
    public String additionalInstructions;

    @SerializedName("streetAddress")
    @Expose
    public String streetAddress;

    @SerializedName("city")
    @Expose
    public String city;

    @SerializedName("stateProvince")
    @Expose
    public String stateProvince;

    @SerializedName("zipPostalCode")
    @Expose
    public String zipPostalCode;

    @SerializedName("actionTypeId")
    @Expose
    public int actionTypeId;

    @SerializedName("countryName")
    @Expose
    public String countryName;

    @SerializedName("country")
    @Expose
    public String country;

    @SerializedName("resumeFile")
    @Expose
    public String resumeFile;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("firstName")
    @Expose
    public String firstName;

    @SerializedName("lastName")
    @Expose
    public String lastName;

    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;

    @SerializedName("contactName")
    @Expose
    public String contactName;

    /**
     * A separate JSON key from phoneNumber; setting one does not fill the other.
     */
    @SerializedName("phoneumber")
    @Expose
    public String phoneumber;

    @SerializedName("fullName")
    @Expose
    public String fullName;

    @SerializedName("paymentIntentId")
    @Expose
    public String paymentIntentId;

    @SerializedName("cartCatalogId")
    @Expose
    public Integer cartCatalogId;

    @SerializedName("cartId")
    @Expose
    public Integer cartId;

    @SerializedName("currencyCode")
    @Expose
    public String currencyCode;

    @SerializedName("quantity")
    @Expose
    public Integer quantity;

    @SerializedName("mustGetAllData")
    @Expose
    public boolean mustGetAllData;

    @SerializedName("pageNumber")
    @Expose
    public int pageNumber;

    @SerializedName("chatAssistantId")
    @Expose
    public String chatAssistantId;

    @SerializedName("lastCachingTime")
    @Expose
    public String lastCachingTime;

    @SerializedName("reportType")
    @Expose
    public String reportType;

    @SerializedName("month")
    @Expose
    public int month;

    @SerializedName("year")
    @Expose
    public int year;

    @SerializedName("begin_date")
    @Expose
    public String beginDate;

    /**
     * The Java name differs from the wire name: this value is read and written under the key
     * totalStorePrice.
     */
    @SerializedName("totalStorePrice")
    @Expose
    public double tipsTotal;

    public Map<String, String> queryParams;
    public Map<String, String> headers;

    /**
     * One entry of the items list; every new instance carries the preset quantity and product id
     * below until a caller overwrites them.
     */
    public static class Items {

        @SerializedName("quantity")
        @Expose
        public int quantity = 2;

        @SerializedName("product_id")
        @Expose
        public int productId = 65543;
    }

    /**
     * One entry of attendanceDates; date and times are plain strings, so their format is whatever
     * the caller puts in.
     */
    public static class AttendanceDate {

        @SerializedName("date")
        @Expose
        public String date;

        @SerializedName("startTime")
        @Expose
        public String startTime;

        @SerializedName("endTime")
        @Expose
        public String endTime;

    }

}
