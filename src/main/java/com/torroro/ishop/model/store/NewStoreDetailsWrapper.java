/*
 * Wraps a StoreModel taken from the JSON "data" key, together with a status flag, a status code
 * string, a message and an int version taken from the sibling keys, as mapped by Gson. The same
 * five fields travel through an Android Parcel. They are written and read in the order status,
 * statusCode, storeModel, msg, version.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewStoreDetailsWrapper implements Parcelable {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    /**
     * Filled from the JSON "data" key; stays null when that key is missing or null.
     */
    @SerializedName("data")
    @Expose
    private StoreModel storeModel;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("version")
    @Expose
    private int version;

    /**
     * @return The status
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * @return The statusCode
     */
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * @param statusCode The statusCode
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * @return The storeModel
     */
    public StoreModel getStoreModel() {
        return storeModel;
    }

    /**
     * @param storeModelList The StoreModel
     */
    public void setStoreModel(StoreModel storeModelList) {
        this.storeModel = storeModelList;
    }

    /**
     * @return The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     *
     * @return
     * The version
     */
    public int getVersion() {
        return version;
    }

    /**
     *
     * @param version
     * The version
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public static final Creator<NewStoreDetailsWrapper> CREATOR = new Creator<NewStoreDetailsWrapper>() {
        @SuppressWarnings({
                "unchecked"
        })
        public NewStoreDetailsWrapper createFromParcel(Parcel in) {
            NewStoreDetailsWrapper instance = new NewStoreDetailsWrapper();
            instance.status = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.statusCode = ((String) in.readValue((String.class.getClassLoader())));
            // readValue rebuilds whatever type writeValue recorded for storeModel, using
            // StoreModel's class loader to find it. A null storeModel is written as a null marker
            // and comes back as null.
            instance.storeModel = ((StoreModel) in.readValue((StoreModel.class.getClassLoader())));
            instance.msg = ((String) in.readValue((String.class.getClassLoader())));
            // version is read last because writeToParcel writes it last. Its int cast unboxes the
            // Integer stored from the primitive field.
            instance.version = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        public NewStoreDetailsWrapper[] newArray(int size) {
            return (new NewStoreDetailsWrapper[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // statusCode and msg are both strings, so exchanging them on one side only would read
        // without error and swap the two values.
        parcel.writeValue(status);
        parcel.writeValue(statusCode);
        parcel.writeValue(storeModel);
        parcel.writeValue(msg);
        parcel.writeValue(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
