/*
 * Gson model of one page of used vouchers, shaped like the ready reply: a status plus a data
 * object with isLastPage and the vouchers that AdapterUsedFragment lists.
 */
package com.torroro.ishop.newLoyalty.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of myVoucher/search with isUsed=1: one page of the user's used vouchers of a store.
 */
public class LoyaltyUsedModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("isLastPage")
        @Expose
        private Boolean isLastPage;
        @SerializedName("vouchers")
        @Expose
        private List<Voucher> vouchers = new ArrayList<>();

        public Boolean getIsLastPage() {
            return isLastPage;
        }

        public List<Voucher> getVouchers() {
            return vouchers;
        }
    }

    /**
     * Element type of the used list; its usedDate fills the row's date line.
     */
    public static class Voucher extends VoucherModel {
    }
}
