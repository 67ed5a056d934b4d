/*
 * Holds one branch's details read from JSON through Gson annotations and carries them between
 * Android components as a Parcelable. writeToParcel and CREATOR must stay in step: values are
 * written and read back by position, in the order id, name, streetAddress, phoneNumber, logo,
 * coverImage, isChecked, latitude, longitude, which differs from the declaration order.
 */
package com.torroro.ishop.newbooking.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchesModel implements Parcelable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("streetAddress")
    private String streetAddress;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Unlike the other fields it has no Gson annotations, so whether Gson reads it depends on how
     * the Gson instance is configured; it is still written to the parcel.
     */
    private boolean isChecked;

    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;
    @Expose
    @SerializedName("coverImage")
    private String coverImage;
    @Expose
    @SerializedName("logo")
    private String logo;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each primitive and records its type, so null strings survive the round
        // trip; the read side must follow this exact order.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(streetAddress);
        dest.writeValue(phoneNumber);
        dest.writeValue(logo);
        dest.writeValue(coverImage);
        dest.writeValue(isChecked);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Parcelable.Creator<BranchesModel> CREATOR = new Parcelable.Creator<BranchesModel>() {
        @Override
        public BranchesModel createFromParcel(Parcel source) {
            BranchesModel branchesModel = new BranchesModel();
            // A primitive class has a null class loader, which is enough because readValue only
            // rebuilds platform types such as Integer and String; each Object is then cast and
            // unboxed to the field's primitive type.
            branchesModel.id = (int) source.readValue(int.class.getClassLoader());
            branchesModel.name = (String) source.readValue(String.class.getClassLoader());
            branchesModel.streetAddress = (String) source.readValue(String.class.getClassLoader());
            branchesModel.phoneNumber = (String) source.readValue(String.class.getClassLoader());
            // logo is read before coverImage to match the write order; since both are strings,
            // swapping one side would silently exchange the two values instead of failing.
            branchesModel.logo = (String) source.readValue(String.class.getClassLoader());
            branchesModel.coverImage = (String) source.readValue(String.class.getClassLoader());
            branchesModel.isChecked = (boolean) source.readValue(boolean.class.getClassLoader());
            branchesModel.latitude = (double) source.readValue(double.class.getClassLoader());
            branchesModel.longitude = (double) source.readValue(double.class.getClassLoader());
            return branchesModel;
        }

        @Override
        public BranchesModel[] newArray(int size) {
            // Used when a Parcel reads a typed array of branches; the elements start as null.
            return new BranchesModel[size];
        }
    };
}
