/*
 * Models the envelope of an event details response as parsed by Gson: a success flag, a status
 * code string, an EventDetailsData payload, a message and a version number. Values arrive through
 * Gson's serialized names, the setters, or the chaining with methods that return this.
 * writeToParcel flattens the five fields into an Android Parcel with writeValue, and CREATOR reads
 * them back in the same order to build a new instance.
 */
package com.torroro.ishop.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventDetailsWrapper implements Parcelable {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("data")
    @Expose
    private EventDetailsData data;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("version")
    @Expose
    private int version;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Each with method sets one field and returns this, for example new
     * EventDetailsWrapper().withStatus(true).withVersion(2).
     */
    public EventDetailsWrapper withStatus(boolean status) {
        this.status = status;
        return this;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public EventDetailsWrapper withStatusCode(String statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public EventDetailsData getData() {
        return data;
    }

    public void setData(EventDetailsData data) {
        this.data = data;
    }

    public EventDetailsWrapper withData(EventDetailsData data) {
        this.data = data;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public EventDetailsWrapper withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public EventDetailsWrapper withVersion(int version) {
        this.version = version;
        return this;
    }

    /**
     * The order here (status, statusCode, data, msg, version) is the order createFromParcel reads.
     * A new field must be added at the same position in both methods.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(statusCode);
        dest.writeValue(data);
        dest.writeValue(msg);
        dest.writeValue(version);
    }

    /**
     * 0 means no file descriptors are among the flattened contents.
     */
    public int describeContents() {
        return 0;
    }


    public static final Creator<EventDetailsWrapper> CREATOR = new Creator<EventDetailsWrapper>() {

        @SuppressWarnings({
                "unchecked"
        })
        public EventDetailsWrapper createFromParcel(Parcel in) {
            EventDetailsWrapper instance = new EventDetailsWrapper();
            // readValue returns Object; the boolean cast unboxes the stored Boolean.
            instance.status = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.statusCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.data = ((EventDetailsData) in.readValue((EventDetailsData.class.getClassLoader())));
            instance.msg = ((String) in.readValue((String.class.getClassLoader())));
            instance.version = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        public EventDetailsWrapper[] newArray(int size) {
            return (new EventDetailsWrapper[size]);
        }

    };

}
