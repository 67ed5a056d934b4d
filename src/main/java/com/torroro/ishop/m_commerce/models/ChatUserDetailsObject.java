/*
 * Gson model for one chat user with customer and branch details. It also has the unannotated
 * fields firebaseLocalUserID, isSelected and color, which Gson maps by field name unless limited
 * to @Expose fields. isDeletedUser is kept as a string and read through a getter that supplies a
 * default.
 */
package com.torroro.ishop.m_commerce.models;

import pelveto.utils.Utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatUserDetailsObject {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;
    @Expose
    @SerializedName("isActive")
    public boolean isActive;
    @Expose
    @SerializedName("mobileNumber")
    public String mobileNumber;
    @Expose
    @SerializedName("customerId")
    public int customerId;
    @Expose
    @SerializedName("customerName")
    public String customerName;
    @Expose
    @SerializedName("customerLogo")
    public String customerLogo;
    @Expose
    @SerializedName("branchName")
    public String branchName;
    @Expose
    @SerializedName("branchId")
    public int branchId;
    @Expose
    @SerializedName("branchIsActive")
    public boolean branchIsActive;
    public String firebaseLocalUserID;
    @Expose
    @SerializedName("isDeletedUser")
    public String isDeletedUser;
    public boolean isSelected;
    public int color;

    /**
     * Returns "false" when the stored value is null or empty, and otherwise returns it unchanged.
     * So null gives "false", "true" stays "true" and "0" stays "0".
     */
    public String isDeletedUser() {
        if (Utils.isNullOrEmpty(isDeletedUser))
            return "false";
        else
            return isDeletedUser;
    }

    public void setDeletedUser(String deletedUser) {
        isDeletedUser = deletedUser;
    }
}
