/*
 * Models the top-level JSON reply around a loyalty history result: a Boolean status, a code, a
 * message, a version number and a nested LoyaltyHistoryModel2 under the "data" key. Gson fills it
 * from the response, and the Parcelable methods let it travel through a Parcel. Its five fields
 * are written and read in one shared order.
 */
package com.torroro.ishop.newLoyalty.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyHistoryModel1 implements Parcelable {

    /**
     * This status is a Boolean, unlike the Integer status inside each history entry, so the two
     * JSON keys share a name but not a type.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("data")
    @Expose
    private LoyaltyHistoryModel2 data;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("version")
    @Expose
    private Integer version;
    public final static Creator<LoyaltyHistoryModel1> CREATOR = new Creator<LoyaltyHistoryModel1>() {

        public LoyaltyHistoryModel1 createFromParcel(Parcel in) {
            LoyaltyHistoryModel1 instance = new LoyaltyHistoryModel1();
            instance.status = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.statusCode = ((String) in.readValue((String.class.getClassLoader())));
            // readValue finds the nested object's CREATOR by the class name written with it and
            // loads that class with this loader; the nested object's own createFromParcel runs
            // inside this one.
            instance.data = ((LoyaltyHistoryModel2) in.readValue((LoyaltyHistoryModel2.class.getClassLoader())));
            instance.msg = ((String) in.readValue((String.class.getClassLoader())));
            instance.version = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        public LoyaltyHistoryModel1[] newArray(int size) {
            return (new LoyaltyHistoryModel1[size]);
        }

    };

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

    public LoyaltyHistoryModel2 getData() {
        return data;
    }

    public void setData(LoyaltyHistoryModel2 data) {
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

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(statusCode);
        // writeValue sees a Parcelable and writes its class name followed by its own writeToParcel
        // output; a null data writes only a null tag.
        dest.writeValue(data);
        dest.writeValue(msg);
        dest.writeValue(version);
    }

    public int describeContents() {
        return 0;
    }

}
