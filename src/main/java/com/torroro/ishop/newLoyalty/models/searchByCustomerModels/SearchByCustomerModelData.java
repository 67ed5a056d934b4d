/*
 * Holds one item from the data list of SearchByCustomerModel2, mapped by Gson from the JSON keys
 * in the SerializedName annotations and made Parcelable. All fields are wrapper types or Object,
 * so a JSON key that is absent stays null rather than becoming 0 or false. writeToParcel writes
 * each field with writeValue, and CREATOR.createFromParcel reads them back in that same order, so
 * nulls survive the round trip.
 */
package com.torroro.ishop.newLoyalty.models.searchByCustomerModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchByCustomerModelData implements Parcelable
{

    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * Boolean rather than boolean, so Gson leaves the field null when the key is missing and
     * getters can return null.
     */
    @SerializedName("canRedeemVoucher")
    @Expose
    private Boolean canRedeemVoucher;
    @SerializedName("haveVoucher")
    @Expose
    private Boolean haveVoucher;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Typed as Object, so Gson chooses the runtime type from the JSON value, for example a number,
     * a string or a nested map, and writeToParcel can only write it if Parcel.writeValue supports
     * that type.
     */
    @SerializedName("pendingPoint")
    @Expose
    private Object pendingPoint;
    @SerializedName("totalPoint")
    @Expose
    private Integer totalPoint;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("coverImage")
    @Expose
    private String coverImage;
    @SerializedName("customerPhoneNumber")
    @Expose
    private String customerPhoneNumber;
    @SerializedName("lastActionName")
    @Expose
    private String lastActionName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * createFromParcel must read in exactly the writeToParcel order: id, pendingPoint, totalPoint,
     * userId, customerId, the eight strings, then the two voucher flags. A mismatch puts values in
     * the wrong fields or fails on a cast.
     */
    public final static Parcelable.Creator<SearchByCustomerModelData> CREATOR = new Creator<SearchByCustomerModelData>() {


    @SuppressWarnings({
            "unchecked"
    })
    public SearchByCustomerModelData createFromParcel(Parcel in) {
        SearchByCustomerModelData instance = new SearchByCustomerModelData();
        // readValue returns null when null was written, so each wrapper field comes back null if
        // it was null before parcelling.
        instance.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Whatever runtime type pendingPoint had when written is the type restored here; callers
        // cannot assume it is an Integer.
        instance.pendingPoint = ((Object) in.readValue((Object.class.getClassLoader())));
        instance.totalPoint = ((Integer) in.readValue((Integer.class.getClassLoader())));
        instance.userId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        instance.customerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        instance.customerName = ((String) in.readValue((String.class.getClassLoader())));
        instance.logo = ((String) in.readValue((String.class.getClassLoader())));
        instance.coverImage = ((String) in.readValue((String.class.getClassLoader())));
        instance.customerPhoneNumber = ((String) in.readValue((String.class.getClassLoader())));
        instance.lastActionName = ((String) in.readValue((String.class.getClassLoader())));
        instance.name = ((String) in.readValue((String.class.getClassLoader())));
        instance.description = ((String) in.readValue((String.class.getClassLoader())));
        instance.createdDate = ((String) in.readValue((String.class.getClassLoader())));
        // The two voucher flags are read last because writeToParcel writes them last.
        instance.canRedeemVoucher = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        instance.haveVoucher = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        return instance;
    }

    public SearchByCustomerModelData[] newArray(int size) {
        return (new SearchByCustomerModelData[size]);
    }

};

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }



    public Boolean getCanRedeemVoucher() {
        return canRedeemVoucher;
    }

    public void setCanRedeemVoucher(Boolean canRedeemVoucher) {
        this.canRedeemVoucher = canRedeemVoucher;
    }

    public Boolean getHaveVoucher() {
        return haveVoucher;
    }

    public void setHaveVoucher(Boolean haveVoucher) {
        this.haveVoucher = haveVoucher;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the raw Object, so callers must check its runtime type before using it as a number.
     */
    public Object getPendingPoint() {
        return pendingPoint;
    }

    public void setPendingPoint(Object pendingPoint) {
        this.pendingPoint = pendingPoint;
    }

    public Integer getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(Integer totalPoint) {
        this.totalPoint = totalPoint;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public String getLastActionName() {
        return lastActionName;
    }

    public void setLastActionName(String lastActionName) {
        this.lastActionName = lastActionName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * writeValue records a type tag before each value, which is what lets createFromParcel read
     * null or non-null values with readValue and the casts.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(pendingPoint);
        dest.writeValue(totalPoint);
        dest.writeValue(userId);
        dest.writeValue(customerId);
        dest.writeValue(customerName);
        dest.writeValue(logo);
        dest.writeValue(coverImage);
        dest.writeValue(customerPhoneNumber);
        dest.writeValue(lastActionName);
        dest.writeValue(name);
        dest.writeValue(description);
        dest.writeValue(createdDate);
        dest.writeValue(canRedeemVoucher);
        dest.writeValue(haveVoucher);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}
