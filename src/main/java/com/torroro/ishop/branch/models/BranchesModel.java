/*
 * Holds one branch that Gson fills from the JSON keys named in the annotations, and carries it
 * between activities as a Parcelable. writeToParcel writes the seven fields with writeValue, and
 * CREATOR reads them back with readValue in the same order, so both lists must change together.
 */
package com.torroro.ishop.branch.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One branch of a store as the branch search returns it; coordinates stay text, as the store's
 * own. Parceled as the picked branch the branch list returns.
 */
public class BranchesModel implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The JSON key "street_address" maps to streetAddress, and "phone_number" below maps to
     * phoneNumber.
     */
    @SerializedName("street_address")
    @Expose
    private String streetAddress;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * A missing "distance" key leaves this at 0.0.
     */
    @SerializedName("distance")
    @Expose
    private double distance;

    /**
     * Gson and createFromParcel both build through this constructor; createFromParcel then sets
     * the fields directly.
     */
    public BranchesModel() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }

    public static final Creator<BranchesModel> CREATOR = new Creator<BranchesModel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public BranchesModel createFromParcel(Parcel in) {
            BranchesModel instance = new BranchesModel();
            // writeValue boxed id as an Integer, and the cast unboxes it.
            // int.class.getClassLoader() is null, which readValue accepts for built-in boxed
            // types.
            instance.id = ((int) in.readValue((int.class.getClassLoader())));
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            instance.streetAddress = ((String) in.readValue((String.class.getClassLoader())));
            instance.phoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.latitude = ((String) in.readValue((String.class.getClassLoader())));
            instance.longitude = ((String) in.readValue((String.class.getClassLoader())));
            // The distance is read the same way, from the Double that writeValue stored.
            instance.distance = ((double) in.readValue((double.class.getClassLoader())));
            return instance;
        }

        public BranchesModel[] newArray(int size) {
            return (new BranchesModel[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match createFromParcel: id, name, streetAddress, phoneNumber,
        // latitude, longitude, distance.
        parcel.writeValue(id);
        parcel.writeValue(name);
        parcel.writeValue(streetAddress);
        parcel.writeValue(phoneNumber);
        parcel.writeValue(latitude);
        parcel.writeValue(longitude);
        parcel.writeValue(distance);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }
}
