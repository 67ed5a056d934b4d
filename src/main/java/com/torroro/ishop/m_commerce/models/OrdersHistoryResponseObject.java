/*
 * Gson model for a paged order-history response. Page info (isLastPage, count, numberOfPages) sits
 * beside the "data" list of orders. Each order nests OrderItem entries, each item nests Option
 * entries, and each option nests Variant names. Money, location and address fields arrive as
 * separate flat values on each order.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrdersHistoryResponseObject {

    /**
     * Boxed types, so each page field is null when its key is absent; unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("isLastPage")
    @Expose
    public Boolean isLastPage;
    @SerializedName("count")
    @Expose
    public Integer count;
    @SerializedName("numberOfPages")
    @Expose
    public Integer numberOfPages;
    @SerializedName("data")
    @Expose
    public List<OrdersHistoryObject> ordersHistoryList = new ArrayList<>();

    public class OrdersHistoryObject {
        @SerializedName("orderId")
        @Expose
        public long orderId;
        @SerializedName("appUserId")
        @Expose
        public long appUserId;
        @SerializedName("currency")
        @Expose
        public String currency;
        /**
         * A boxed Double that can be null, unlike additionalFeesTotal below, which is a primitive
         * double and defaults to 0.
         */
        @SerializedName("totalPrice")
        @Expose
        public Double totalPrice;
        @SerializedName("rating")
        @Expose
        public int rating;

        @SerializedName("phoneNumber")
        @Expose
        public String phoneNumber;
        @SerializedName("countryId")
        @Expose
        public long countryId;
        /**
         * Coordinates come as strings and must be parsed before use as numbers.
         */
        @SerializedName("latitude")
        @Expose
        public String latitude;
        @SerializedName("longitude")
        @Expose
        public String longitude;


        @SerializedName("additionalFeesTotal")
        @Expose
        public double additionalFeesTotal;

        @SerializedName("countryName")
        @Expose
        public String countryName;
        @SerializedName("customerCountry")
        @Expose
        public String customerCountry;
        @SerializedName("addressName")
        @Expose
        public String addressName;
        @SerializedName("apartmentNumber")
        @Expose
        public String apartmentNumber;
        @SerializedName("buildingNumber")
        @Expose
        public String buildingNumber;
        @SerializedName("streetAddress")
        @Expose
        public String streetAddress;
        @SerializedName("contactName")
        @Expose
        public String contactName;
        @SerializedName("zipPostalCode")
        @Expose
        public String zipPostalCode;
        @SerializedName("stateProvince")
        @Expose
        public String stateProvince;
        @SerializedName("city")
        @Expose
        public String city;

        /**
         * Typed Object, like invoiceUrlPdf, so Gson picks the runtime type from the JSON value.
         */
        @SerializedName("createdBy")
        @Expose
        public Object createdBy;
        @SerializedName("createdDate")
        @Expose
        public String createdDate;
        @SerializedName("invoiceUrlPdf")
        @Expose
        public Object invoiceUrlPdf;
        @SerializedName("customerName")
        @Expose
        public String customerName;
        @SerializedName("paymentMethod")
        @Expose
        public String paymentMethod;
        @SerializedName("customerId")
        @Expose
        public long customerId;
        @SerializedName("trackingUrl")
        @Expose
        public String trackingUrl;
        @SerializedName("additionalInstructions")
        @Expose
        public String additionalInstructions;

        @SerializedName("trackingNumbers")
        @Expose
        public String trackingNumbers;
        /**
         * A boxed Long, so an absent id stays null, while orderId and customerId are primitive
         * longs that default to 0.
         */
        @SerializedName("pigeonQuotationId")
        @Expose
        public Long pigeonQuotationId;
        @SerializedName("customerLogo")
        @Expose
        public String customerLogo;
        @SerializedName("customerCoverImage")
        @Expose
        public String customerCoverImage;
        /**
         * Items of this order, each with its own currency, quantity and price.
         */
        @SerializedName("orderItems")
        @Expose
        public List<OrderItem> orderItems = new ArrayList<>();

    }


    public class OrderItem {

        @SerializedName("currency")
        @Expose
        public String currency;
        /**
         * Boxed, so quantity and totalCatalogPrice can be null and need a check before arithmetic.
         */
        @SerializedName("quantity")
        @Expose
        public Long quantity;
        @SerializedName("totalCatalogPrice")
        @Expose
        public Double totalCatalogPrice;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("options")
        @Expose
        public List<Option> optionsList = new ArrayList<>();

    }

    public class Option {

        @SerializedName("name")
        @Expose
        public String name;
        /**
         * Each option name groups the chosen Variant names below it.
         */
        @SerializedName("variants")
        @Expose
        public List<Variant> variantsList = new ArrayList<>();

    }

    public class Variant {

        @SerializedName("name")
        @Expose
        public String name;

    }
}
