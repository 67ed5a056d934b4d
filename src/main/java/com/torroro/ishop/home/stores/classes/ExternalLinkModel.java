/*
 * Describes one link tab for a store page: its type, value, display name and icon, plus
 * per-platform targets (Android package and deep link, iOS deep link and URL), loaded by Gson from
 * the serialized names. All eleven values travel through a Parcel, written by writeToParcel and
 * read back by CREATOR in identical order, so a new field has to be added at the same position on
 * both sides. customerId is the only boxed field and the only one that can hold null.
 */
package com.torroro.ishop.home.stores.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExternalLinkModel implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Declared as Integer so that a JSON value that is missing or null stays null rather than
     * turning into 0.
     */
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("tabType")
    @Expose
    private String tabType;
    @SerializedName("tabValue")
    @Expose
    private String tabValue;
    @SerializedName("androidPackageName")
    @Expose
    private String androidPackageName;
    @SerializedName("iosDeepLink")
    @Expose
    private String iosDeepLink;
    @SerializedName("iosUrl")
    @Expose
    private String iosUrl;
    @SerializedName("tabName")
    @Expose
    private String tabName;
    @SerializedName("tabIcon")
    @Expose
    private String tabIcon;
    /**
     * The false default holds when the JSON omits this key, because the class has an implicit
     * no-arg constructor that Gson can run, so the initializer executes before parsing.
     */
    @SerializedName("isOther")
    @Expose
    private boolean isOther = false;
    @SerializedName("androidDeepLink")
    @Expose
    private String androidDeepLink;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Unlike the other getters this can return null, so callers that unbox the result need a null
     * check first.
     */
    public Integer getCustomerId() {
        return customerId;
    }

    /**
     * Takes a primitive int, so this setter can never put customerId back to null; only Gson or
     * the parcel reader can leave it null.
     */
    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getTabValue() {
        return tabValue;
    }

    public void setTabValue(String tabValue) {
        this.tabValue = tabValue;
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

    public String getIosDeepLink() {
        return iosDeepLink;
    }

    public void setIosDeepLink(String iosDeepLink) {
        this.iosDeepLink = iosDeepLink;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    /**
     * By bean naming, isOther() and setOther describe a boolean property called "other", not
     * "isOther".
     */
    public boolean isOther() {
        return isOther;
    }

    public void setOther(boolean other) {
        isOther = other;
    }

    public String getAndroidDeepLink() {
        return androidDeepLink;
    }

    public void setAndroidDeepLink(String androidDeepLink) {
        this.androidDeepLink = androidDeepLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout. androidDeepLink is written before isOther even though
        // the fields are declared the other way round, and createFromParcel mirrors that order.
        parcel.writeValue(id);
        // writeValue accepts null and writes a null marker, so a missing customerId round-trips as
        // null instead of failing here.
        parcel.writeValue(customerId);
        parcel.writeValue(tabType);
        parcel.writeValue(tabValue);
        parcel.writeValue(androidPackageName);
        parcel.writeValue(iosDeepLink);
        parcel.writeValue(iosUrl);
        parcel.writeValue(tabName);
        parcel.writeValue(tabIcon);
        parcel.writeValue(androidDeepLink);
        parcel.writeValue(isOther);
    }

    public final static Parcelable.Creator<ExternalLinkModel> CREATOR = new Creator<ExternalLinkModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ExternalLinkModel createFromParcel(Parcel in) {
            ExternalLinkModel instance = new ExternalLinkModel();
            instance.id = ((int) in.readValue((int.class.getClassLoader())));
            // customerId may be absent, so keep a null value instead of unboxing it
            instance.customerId = ((Integer) in.readValue((int.class.getClassLoader())));
            instance.tabType = ((String) in.readValue((String.class.getClassLoader())));
            instance.tabValue = ((String) in.readValue((String.class.getClassLoader())));
            instance.androidPackageName = ((String) in.readValue((String.class.getClassLoader())));
            instance.iosDeepLink = ((String) in.readValue((String.class.getClassLoader())));
            instance.iosUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.tabName = ((String) in.readValue((String.class.getClassLoader())));
            instance.tabIcon = ((String) in.readValue((String.class.getClassLoader())));
            instance.androidDeepLink = ((String) in.readValue((String.class.getClassLoader())));
            // Read last to match the write order; the Boolean returned by readValue is unboxed
            // into the primitive field.
            instance.isOther = ((boolean) in.readValue((boolean.class.getClassLoader())));
            return instance;
        }

        // Returns an array of the given size with every slot null.
        public ExternalLinkModel[] newArray(int size) {
            return (new ExternalLinkModel[size]);
        }

    };

}
