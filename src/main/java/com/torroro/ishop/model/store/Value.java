/*
 * Carries a single attribute value key from JSON via Gson and through parcels as one value;
 * Attribute holds these in its value list and rebuilds them through the CREATOR below.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One value of a store attribute; key is a translation key.
 */
public class Value implements Parcelable {

    @SerializedName("key")
    @Expose
    private String key;

    public Value() {
    }

    public String getKey() {
        return key;
    }

    /**
     * Found by Attribute's readList through Value's class loader; reads back the one key written,
     * null included.
     */
    public static final Creator<Value> CREATOR = new Creator<Value>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Value createFromParcel(Parcel in) {
            Value instance = new Value();
            instance.key = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Value[] newArray(int size) {
            return (new Value[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
