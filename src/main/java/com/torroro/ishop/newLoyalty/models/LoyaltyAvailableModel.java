/*
 * Gson model of the available-vouchers reply, nested three levels deep. The top object holds
 * status and a page. The page holds isLastPage and a data object, and that object holds the user's
 * points, the store images and the voucher list.
 */
package com.torroro.ishop.newLoyalty.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of loyaltyNew/voucher/search: the user's points, the store's logo and cover (when one
 * store is asked for) and one page of the vouchers that can be bought with points.
 */
public class LoyaltyAvailableModel {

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
        private Data data;

        public Boolean getIsLastPage() {
            return isLastPage;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        @SerializedName("userPoint")
        @Expose
        private int userPoint;
        @SerializedName("customerLogo")
        @Expose
        private String customerLogo;
        @SerializedName("customerCoverImage")
        @Expose
        private String customerCoverImage;
        @SerializedName("vouchers")
        @Expose
        private List<ClassData> vouchers = new ArrayList<>();

        public int getUserPoint() {
            return userPoint;
        }

        public String getCustomerLogo() {
            return customerLogo;
        }

        public String getCustomerCoverImage() {
            return customerCoverImage;
        }

        public List<ClassData> getVouchers() {
            return vouchers;
        }
    }

    /**
     * Adds nothing to VoucherModel and only names the element type of this reply's list.
     */
    public static class ClassData extends VoucherModel {
    }
}
