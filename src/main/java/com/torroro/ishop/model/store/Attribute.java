/*
 * Gson fills key, icon and the value list from JSON; for parcels, writeToParcel writes key, icon
 * and then the list, and CREATOR reads them in that same order, rebuilding each Value through
 * Value's own CREATOR.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A store attribute: translation key, icon and the list of its values.
 */
public class Attribute implements Parcelable {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Starts as an empty list both for Gson, which builds instances through the no-arg
     * constructor, and for CREATOR, whose readList appends into it; a null list here would make
     * readList throw.
     */
    @SerializedName("value")
    @Expose
    private List<Value> value = new ArrayList<Value>();

    public Attribute() {
    }

    public String getKey() {
        return key;
    }

    public String getIcon() {
        return icon;
    }

    public List<Value> getValue() {
        return value;
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Attribute createFromParcel(Parcel in) {
            Attribute instance = new Attribute();
            instance.key = ((String) in.readValue((String.class.getClassLoader())));
            instance.icon = ((String) in.readValue((String.class.getClassLoader())));
            // Value's class loader lets readList find Value's CREATOR for each element.
            in.readList(instance.value, (Value.class.getClassLoader()));
            return instance;
        }

        public Attribute[] newArray(int size) {
            return (new Attribute[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(key);
        parcel.writeValue(icon);
        parcel.writeList(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
