/*
 * Gson model of one store's cart: customer and address details, delivery and payment settings,
 * totals, and nested lists of items, fees and, for each item, variants and taxes. CartItemObject,
 * TaxObject, VariantObject and AdditionalFeeObject are non-static inner classes, so each holds a
 * reference field to an enclosing CartObject. All of them implement Serializable, so Java
 * serialization can write a whole cart graph. Boxed fields such as totalStorePrice, quantity and
 * quotationId stay null when their key is absent, while primitives fall back to 0 or false.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartObject implements Serializable {

    @Expose
    @SerializedName("adminCurrency")
    public String adminCurrency;
    @Expose
    @SerializedName("shipperSlug")
    public String shipperSlug;
    @Expose
    @SerializedName("serviceType")
    public String serviceType;
    @Expose
    @SerializedName("customerId")
    public int customerId;
    @Expose
    @SerializedName("userId")
    public int userId;
    @Expose
    @SerializedName("additionalFeesTotal")
    public double additionalFeesTotal;
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("customerLogo")
    public String customerLogo;

    @Expose
    @SerializedName("customerName")
    public String customerName;
    @Expose
    @SerializedName("customerZipPostalCode")
    public String customerZipPostalCode;
    @Expose
    @SerializedName("customerCountry")
    public String customerCountry;
    @Expose
    @SerializedName("customerCity")
    public String customerCity;
    @Expose
    @SerializedName("customerStreetAddress")
    public String customerStreetAddress;
    @Expose
    @SerializedName("customerStateProvince")
    public String customerStateProvince;
    @Expose
    @SerializedName("cartPaymentTermsAndConditions")
    public String cartPaymentTermsAndConditions;
    @Expose
    @SerializedName("currencyCode")
    public String currencyCode;
    @Expose
    @SerializedName("deliveryRateId")
    public String deliveryRateId;
    /**
     * Gson matches keys case-sensitively, so "deliveryRateId" and "deliveryrateId" fill two
     * separate fields, and a response sets only the one whose spelling it uses.
     */
    @Expose
    @SerializedName("deliveryrateId")
    public String deliveryrateId;
    @Expose
    @SerializedName("location")
    public String location;
    @Expose
    @SerializedName("additionalFees")
    public List<AdditionalFeeObject> additionalFeesList = new ArrayList<>();
    @Expose
    @SerializedName("cartData")
    public List<CartItemObject> cartItemsList = new ArrayList<>();
    /**
     * Boxed Double: an absent key leaves null, and unboxing that null into a double throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("totalStorePrice")
    public Double totalStorePrice;
    @Expose
    @SerializedName("totalStorePriceWithoutDelivery")
    public Double totalStorePriceWithoutDelivery;
    @Expose
    @SerializedName("deliveryTotalChargeCurrency")
    public String deliveryTotalChargeCurrency;

    @Expose
    @SerializedName("deliveryTotalCharge")
    public double deliveryTotalCharge;


    @Expose
    @SerializedName("tips")
    public int tips;
    @Expose
    @SerializedName("isPigeon")
    public boolean isPigeon;

    /**
     * Declared as int, so the JSON value must be numeric. A JSON true or false here makes Gson
     * fail with a syntax error.
     */
    @Expose
    @SerializedName("hideAddressForCustomerOnApp")
    public int hideAddressForCustomerOnApp;

    @Expose
    @SerializedName("paymentGatewayName")
    public String paymentGatewayName;

    @Expose
    @SerializedName("paymentGatewayId")
    public long paymentGatewayId;

    /**
     * Unlike the other lists this one starts null, so a response without "paymentMethods" leaves
     * it null rather than empty.
     */
    @Expose
    @SerializedName("paymentMethods")
    public List<String> paymentMethods = null;

    @Expose
    @SerializedName("shipperAccountId")
    public String shipperAccountId;

    @Expose
    @SerializedName("masterCardMerchantId")
    public String masterCardMerchantId;

    public String selectedPaymentMethod;

    public boolean isExpanded;

    @Expose
    @SerializedName("hyperPayCheckoutId")
    public String hyperPayCheckoutId;

    @Expose
    @SerializedName("stripePublishableKey")
    public String stripePublishableKey;

    @Expose
    @SerializedName("quotationId")
    public Long quotationId;

    @Expose
    @SerializedName("orderId")
    public String orderId;


    /**
     * One cart line. Boxed quantity, inventoryQuantity and totalCatalogPrice are null when absent,
     * while cartId, inventoryId and catalogPrice default to 0.
     */
    public class CartItemObject implements Serializable {

        @Expose
        @SerializedName("cartId")
        public int cartId;
        @Expose
        @SerializedName("catalogName")
        public String catalogName;
        @Expose
        @SerializedName("catalogPrice")
        public double catalogPrice;
        @Expose
        @SerializedName("quantity")
        public Integer quantity;
        @Expose
        @SerializedName("inventoryId")
        public int inventoryId;
        @Expose
        @SerializedName("variants")
        public List<VariantObject> variantsList = new ArrayList<>();
        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;
        @Expose
        @SerializedName("deliveryRateId")
        public String deliveryRateId;
        @Expose
        @SerializedName("taxes")
        public List<TaxObject> taxes = new ArrayList<>();
        /**
         * Fields typed Object get whatever shape Gson builds: a String, a Boolean, a list, a map,
         * or a Double for any number. A JSON 5 therefore arrives as 5.0.
         */
        @Expose
        @SerializedName("sku")
        public Object sku;
        @Expose
        @SerializedName("weightValue")
        public Object weightValue;
        @Expose
        @SerializedName("weightUnit")
        public Object weightUnit;
        @Expose
        @SerializedName("codeIso3")
        public Object codeIso3;

        @Expose
        @SerializedName("inventoryQuantity")
        public Integer inventoryQuantity;

        @Expose
        @SerializedName("additionalShippingCharge")
        public double additionalShippingCharge;

        /**
         * Both hide flags are ints here, while CatalogDetailsObject reads its flags of the same
         * names as booleans, so the two models expect different JSON types.
         */
        @Expose
        @SerializedName("hideAddressOnApp")
        public int hideAddressOnApp;

        @Expose
        @SerializedName("hideQuantityOnApp")
        public int hideQuantityOnApp;

        @Expose
        @SerializedName("totalCatalogPrice")
        public Double totalCatalogPrice;

    }

    public class TaxObject implements Serializable {

        @Expose
        @SerializedName("taxId")
        public int taxId;
        @Expose
        @SerializedName("taxName")
        public String taxName;
        @Expose
        @SerializedName("taxValue")
        public double taxValue;
        @Expose
        @SerializedName("taxLevel")
        public int taxLevel;
        @Expose
        @SerializedName("catalogTaxValue")
        public double catalogTaxValue;
    }

    public class VariantObject implements Serializable {

        @Expose
        @SerializedName("variantId")
        public int variantId;
        @Expose
        @SerializedName("optionId")
        public int optionId;
        @Expose
        @SerializedName("variantName")
        public String variantName;
        @Expose
        @SerializedName("optionName")
        public String optionName;

        /**
         * Typed Object like sku, so a numeric charge arrives as a Double and a string charge as a
         * String, and callers must check which.
         */
        @Expose
        @SerializedName("variantAdditionalCharge")
        public Object variantAdditionalCharge;

    }

    /**
     * One additional fee: two ids and three doubles read exactly as received. Nothing in this
     * class computes with them.
     */
    public class AdditionalFeeObject implements Serializable {

        @Expose
        @SerializedName("feeId")
        public int feeId;
        @Expose
        @SerializedName("feeTypeId")
        public int feeTypeId;
        @Expose
        @SerializedName("feePriceFrom")
        public double feePriceFrom;
        @Expose
        @SerializedName("feePriceTo")
        public double feePriceTo;
        @Expose
        @SerializedName("feeValue")
        public double feeValue;

    }

}
