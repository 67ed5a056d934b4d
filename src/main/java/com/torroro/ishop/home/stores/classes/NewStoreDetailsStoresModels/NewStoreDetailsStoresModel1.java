/*
 * Gson-mapped envelope for a store-details response, holding a success flag, a status code, a
 * message, a version number and a nested NewStoreDetailsStoresModel2 payload. It also implements
 * Parcelable, so a parsed response can be passed between Android components. writeToParcel and
 * CREATOR must handle the five fields in the same order. The nested payload is parcelled through
 * its own CREATOR.
 */
package com.torroro.ishop.home.stores.classes.NewStoreDetailsStoresModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewStoreDetailsStoresModel1 implements Parcelable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("data")
    @Expose
    private NewStoreDetailsStoresModel2 data;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("version")
    @Expose
    private Integer version;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public NewStoreDetailsStoresModel2 getData() {
        return data;
    }

    public void setData(NewStoreDetailsStoresModel2 data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field goes through writeValue, which writes a type tag before the value, so a null
        // Boolean, String or Integer comes back as null rather than failing.
        dest.writeValue(this.status);
        dest.writeValue(this.statusCode);
        // The payload can go through writeValue because NewStoreDetailsStoresModel2 is Parcelable;
        // a null payload is written as a null tag.
        dest.writeValue(this.data);
        dest.writeValue(this.msg);
        dest.writeValue(this.version);
    }

    public static final Parcelable.Creator<NewStoreDetailsStoresModel1> CREATOR = new Parcelable.Creator<NewStoreDetailsStoresModel1>() {
        @Override
        public NewStoreDetailsStoresModel1 createFromParcel(Parcel source) {
            // The instance comes from the default constructor, and its fields are set directly in
            // the order they were written: status, statusCode, data, msg, version. Reordering
            // either side would hand a value to the wrong field and throw ClassCastException at
            // the cast.
            NewStoreDetailsStoresModel1 instance = new NewStoreDetailsStoresModel1();
            instance.status = (Boolean) source.readValue(Boolean.class.getClassLoader());
            instance.statusCode = (String) source.readValue(String.class.getClassLoader());
            // The nested model's class loader lets readValue find its CREATOR and rebuild it.
            instance.data = (NewStoreDetailsStoresModel2) source.readValue(NewStoreDetailsStoresModel2.class.getClassLoader());
            instance.msg = (String) source.readValue(String.class.getClassLoader());
            instance.version = (Integer) source.readValue(Integer.class.getClassLoader());
            return instance;
        }

    @Override
    public NewStoreDetailsStoresModel1[] newArray(int size) {
        return new NewStoreDetailsStoresModel1[size];
    }
};

}
