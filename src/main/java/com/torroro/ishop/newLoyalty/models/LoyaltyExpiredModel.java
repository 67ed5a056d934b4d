/*
 * Gson model of the expired-vouchers reply, where data is a list of groups and each group carries
 * its own voucher list.
 */
package com.torroro.ishop.newLoyalty.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of myVoucher/search with isExpired=1: a list whose first entry holds the expired vouchers.
 */
public class LoyaltyExpiredModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<Data> data;

    public Boolean getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        @SerializedName("vouchers")
        @Expose
        private List<Voucher> vouchers = new ArrayList<>();

        public List<Voucher> getVouchers() {
            return vouchers;
        }
    }

    public static class Voucher extends VoucherModel {
    }
}
