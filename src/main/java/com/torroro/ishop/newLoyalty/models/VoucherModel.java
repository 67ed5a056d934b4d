/*
 * Gson model shared by every voucher list. Each reply fills only the fields it sends. Every field
 * is boxed or a String, so an absent key reads as null.
 */
package com.torroro.ishop.newLoyalty.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One voucher as the loyalty voucher searches send it: an offer of a store (available vouchers)
 * or a voucher the user bought with points (ready, used and expired vouchers, which carry
 * their code).
 */
public class VoucherModel {

    /**
     * For an offer, this value is sent by generate and by the stores overlay. For an owned
     * voucher, it is the value the use request posts.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Read by the ready list's stores button, which falls back to 0 when this is null.
     */
    @SerializedName("voucherId")
    @Expose
    private Integer voucherId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * Shown as the row's point count and in the redeem prompt; a null value leaves the count
     * empty.
     */
    @SerializedName("point")
    @Expose
    private Integer point;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("usedDate")
    @Expose
    private String usedDate;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("customerLogo")
    @Expose
    private String customerLogo;
    /**
     * Only the available list reads this field, and a null value there disables Redeem.
     */
    @SerializedName("canRedeem")
    @Expose
    private Boolean canRedeem;

    public Integer getId() {
        return id;
    }

    public Integer getVoucherId() {
        return voucherId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getPoint() {
        return point;
    }

    public String getCode() {
        return code;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getUsedDate() {
        return usedDate;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public Boolean getCanRedeem() {
        return canRedeem;
    }
}
