/*
 * Gson fills the fields from the search JSON, and the Parcelable methods carry the same six fields
 * between screens. CREATOR rebuilds an instance through the empty constructor and assigns each
 * field directly, in the order writeToParcel wrote them. Only getters are public, so values change
 * only through Gson or a parcel.
 */
package com.torroro.ishop.newSearch.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One keyword search result. typeId: 1 store, 2 offer, 3 event, 4 to 6 a category (valueId is
 * the category id). The store, offer and event ids come as strings.
 */
public class DataSearchDataModel implements Parcelable {

    @SerializedName("typeId")
    @Expose
    private Integer typeId;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("offerId")
    @Expose
    private String offerId;
    @SerializedName("eventId")
    @Expose
    private String eventId;
    /**
     * This is a primitive, so a missing valueId key leaves 0 rather than null.
     */
    @SerializedName("valueId")
    @Expose
    private int valueId;
    @SerializedName("title")
    @Expose
    private String title;

    public DataSearchDataModel() {
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getEventId() {
        return eventId;
    }

    public int getValueId() {
        return valueId;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<DataSearchDataModel> CREATOR = new Creator<DataSearchDataModel>() {
        public DataSearchDataModel createFromParcel(Parcel in) {
            DataSearchDataModel instance = new DataSearchDataModel();
            // Each field is read back with readValue, which returns null for a null that
            // writeValue wrote, so a missing typeId survives the parcel as null.
            instance.typeId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.customerId = ((String) in.readValue((String.class.getClassLoader())));
            instance.offerId = ((String) in.readValue((String.class.getClassLoader())));
            instance.eventId = ((String) in.readValue((String.class.getClassLoader())));
            // valueId is written as a boxed Integer and unboxed here. int.class has no class
            // loader, so null is passed, which readValue accepts for built-in value types.
            instance.valueId = ((int) in.readValue((int.class.getClassLoader())));
            instance.title = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public DataSearchDataModel[] newArray(int size) {
            return (new DataSearchDataModel[size]);
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as createFromParcel.
        parcel.writeValue(typeId);
        parcel.writeValue(customerId);
        parcel.writeValue(offerId);
        parcel.writeValue(eventId);
        parcel.writeValue(valueId);
        parcel.writeValue(title);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
