package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A store attribute (icon, translation key) with its values.
 */
public class Attribute implements Parcelable {

    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private List<Value> value = new ArrayList<>();

    public Attribute() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<Value> getValue() {
        return value;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Attribute createFromParcel(Parcel in) {
            Attribute instance = new Attribute();
            instance.icon = ((String) in.readValue((String.class.getClassLoader())));
            instance.key = ((String) in.readValue((String.class.getClassLoader())));
            in.readList(instance.value, (Value.class.getClassLoader()));
            return instance;
        }

        public Attribute[] newArray(int size) {
            return (new Attribute[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as createFromParcel.
        parcel.writeValue(icon);
        parcel.writeValue(key);
        parcel.writeList(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
