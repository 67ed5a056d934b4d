/*
 * Pairs a fixed key with the store's wording for it; Gson reads both strings from JSON and the
 * Parcelable methods pass them as two values, key first, then value. StoreModel holds a list of
 * these.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store's own wording for a fixed key (e.g. "menu").
 */
public class DynamicTranslation implements Parcelable {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    public DynamicTranslation() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public static final Creator<DynamicTranslation> CREATOR = new Creator<DynamicTranslation>() {
        @SuppressWarnings({
                "unchecked"
        })
        public DynamicTranslation createFromParcel(Parcel in) {
            DynamicTranslation instance = new DynamicTranslation();
            // Reads key then value, mirroring writeToParcel; both are Strings, so a swap in only
            // one method would silently exchange them instead of failing.
            instance.key = ((String) in.readValue((String.class.getClassLoader())));
            instance.value = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public DynamicTranslation[] newArray(int size) {
            return (new DynamicTranslation[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(key);
        parcel.writeValue(value);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors among the written values.
        return 0;
    }

}
