/*
 * Models the payload of a loyalty history reply: counters named count, numberOfPages and
 * isLastPage, a list of history entries, and customer details with point totals. Gson fills it
 * from the "data" object of a LoyaltyHistoryModel1, and the same object can be sent through a
 * Parcel. writeToParcel and createFromParcel walk eleven fields in one fixed sequence. The entry
 * list is the only field written with writeList rather than writeValue, so it uses a
 * length-prefixed layout whose items are each a LoyaltyHistoryDataModel written by its own
 * writeToParcel.
 */
package com.torroro.ishop.newLoyalty.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyHistoryModel2 implements Parcelable {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("numberOfPages")
    @Expose
    private Integer numberOfPages;
    @SerializedName("isLastPage")
    @Expose
    private Boolean isLastPage;
    /**
     * Stays null when the JSON lacks this key, so getData can return null after parsing; after a
     * Parcel round trip it is always a list, because createFromParcel creates one.
     */
    @SerializedName("data")
    @Expose
    private List<LoyaltyHistoryDataModel> data = null;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("coverImage")
    @Expose
    private String coverImage;


    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("customerPhoneNumber")
    @Expose
    private String customerPhoneNumber;

    /**
     * Parsing depends only on the key in SerializedName, so the Java field and getter can be
     * renamed without affecting JSON, but the key must stay as the server sends it.
     */
    @SerializedName("totalPoinst")
    @Expose
    private Integer totalPoinst;


    @SerializedName("pendingPoint")
    @Expose
    private Integer pendingPoint;


    public final static Creator<LoyaltyHistoryModel2> CREATOR = new Creator<LoyaltyHistoryModel2>() {

        public LoyaltyHistoryModel2 createFromParcel(Parcel in) {
            LoyaltyHistoryModel2 instance = new LoyaltyHistoryModel2();
            instance.count = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.numberOfPages = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.isLastPage = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            // readList fills an existing list, so one must be present
            instance.data = new ArrayList<LoyaltyHistoryDataModel>();
            // readList reads the element count, then each element through readValue, and appends
            // them; the class loader lets it find LoyaltyHistoryDataModel.CREATOR. If a null list
            // was written, the count is negative, nothing is added, and the field ends up as an
            // empty list instead of null.
            in.readList(instance.data, (LoyaltyHistoryDataModel.class.getClassLoader()));
            // These reads must come after the list, because the list's length-prefixed block sits
            // between isLastPage and customerId in the stream.
            instance.customerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.customerName = ((String) in.readValue((String.class.getClassLoader())));
            instance.coverImage = ((String) in.readValue((String.class.getClassLoader())));
            instance.logo = ((String) in.readValue((String.class.getClassLoader())));
            instance.customerPhoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.totalPoinst = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.pendingPoint = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        public LoyaltyHistoryModel2[] newArray(int size) {
            return (new LoyaltyHistoryModel2[size]);
        }

    };

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(Integer numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public Boolean getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object and in
     * any later Parcel write.
     */
    public List<LoyaltyHistoryDataModel> getData() {
        return data;
    }

    public void setData(List<LoyaltyHistoryDataModel> data) {
        this.data = data;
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

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public Integer getTotalPoinst() {
        return totalPoinst;
    }

    public void setTotalPoinst(Integer totalPoinst) {
        this.totalPoinst = totalPoinst;
    }

    public Integer getPendingPoint() {
        return pendingPoint;
    }

    public void setPendingPoint(Integer pendingPoint) {
        this.pendingPoint = pendingPoint;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(count);
        dest.writeValue(numberOfPages);
        dest.writeValue(isLastPage);
        // For example, two entries are written as the count 2 followed by each entry tagged as a
        // Parcelable with its class name, which readList relies on to rebuild them.
        dest.writeList(data);
        dest.writeValue(customerId);
        dest.writeValue(customerName);
        dest.writeValue(coverImage);
        dest.writeValue(logo);
        dest.writeValue(customerPhoneNumber);
        dest.writeValue(totalPoinst);
        dest.writeValue(pendingPoint);
    }

    /**
     * Zero, since none of the fields or list entries hold file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
