/*
 * Models the envelope of a gallery response as parsed by Gson: a success flag, a status code, the
 * NewGalleryData page, a message and a version. The JSON data key is held in the newGalleryData
 * field. writeToParcel writes the five fields as tagged values in a fixed order, and CREATOR reads
 * them back in that order into a new instance.
 */
package com.torroro.ishop.model.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewGalleryWrapper implements Parcelable {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    /**
     * The JSON key is data, not the field name. Gson goes by the annotation, so renaming the field
     * does not change parsing.
     */
    @SerializedName("data")
    @Expose
    private NewGalleryData newGalleryData;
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

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public NewGalleryData getNewGalleryData() {
        return newGalleryData;
    }

    public void setNewGalleryData(NewGalleryData newGalleryData) {
        this.newGalleryData = newGalleryData;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(statusCode);
        // Because NewGalleryData is Parcelable, writeValue records its class name and then calls
        // its own writeToParcel, nesting the page and its items here.
        dest.writeValue(newGalleryData);
        dest.writeValue(msg);
        dest.writeValue(version);
    }

    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<NewGalleryWrapper> CREATOR = new Creator<NewGalleryWrapper>() {

        @SuppressWarnings({
                "unchecked"
        })
        public NewGalleryWrapper createFromParcel(Parcel in) {
            NewGalleryWrapper instance = new NewGalleryWrapper();
            instance.status = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.statusCode = ((String) in.readValue((String.class.getClassLoader())));
            // readValue uses NewGalleryData's class loader to find that class by the recorded name
            // and calls its CREATOR, yielding a nested NewGalleryData with its own item list.
            instance.newGalleryData = ((NewGalleryData) in.readValue((NewGalleryData.class.getClassLoader())));
            instance.msg = ((String) in.readValue((String.class.getClassLoader())));
            // version is read last because it was written last; the int cast unboxes the stored
            // Integer.
            instance.version = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        public NewGalleryWrapper[] newArray(int size) {
            return (new NewGalleryWrapper[size]);
        }

    };


}
