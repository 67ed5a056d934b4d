/*
 * Gson model of one page of the stores where the user holds vouchers. It has a status and a page,
 * and the page holds isLastPage and a list of stores. Each store has its id, name, ready-voucher
 * count and logo.
 */
package com.torroro.ishop.newLoyalty.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of myVoucher/customer/search: one page of the stores where the user holds vouchers, with
 * the count of vouchers ready to use at each.
 */
public class LoyaltyMyVouchersModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Page data;

    public Boolean getStatus() {
        return status;
    }

    public Page getData() {
        return data;
    }

    public static class Page {
        @SerializedName("isLastPage")
        @Expose
        private Boolean isLastPage;
        @SerializedName("data")
        @Expose
        private List<Datum> data;

        public Boolean getIsLastPage() {
            return isLastPage;
        }

        public List<Datum> getData() {
            return data;
        }
    }

    public static class Datum {
        @SerializedName("customerId")
        @Expose
        private Integer customerId;
        @SerializedName("customerName")
        @Expose
        private String customerName;
        /**
         * This is boxed, so a store entry without the count reads as null rather than 0, and any
         * caller that unboxes it must handle that.
         */
        @SerializedName("readyVoucherCount")
        @Expose
        private Integer readyVoucherCount;
        @SerializedName("customerLogo")
        @Expose
        private String customerLogo;

        public Integer getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public Integer getReadyVoucherCount() {
            return readyVoucherCount;
        }

        public String getCustomerLogo() {
            return customerLogo;
        }
    }
}
