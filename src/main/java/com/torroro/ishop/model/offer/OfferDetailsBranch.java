/*
 * Gson fills an offer branch from JSON, and the Parcelable half carries it between Android
 * components: writeToParcel writes five values with writeValue and CREATOR reads them back in the
 * same sequence, so each read is matched to its write only by position. Adding a field means
 * adding it at the same place in both methods.
 */
package com.torroro.ishop.model.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one branch of an offer ("branches" entries of the offer details). The
 * coordinates are kept as the strings the server sends.
 */
public class OfferDetailsBranch implements Parcelable
{

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Primitive int, so a "branchId" missing from the JSON leaves 0 rather than null.
     */
    @SerializedName("branchId")
    @Expose
    private int branchId;
    @SerializedName("stateProvince")
    @Expose
    private String stateProvince;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public OfferDetailsBranch()
    {
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getBranchId()
    {
        return branchId;
    }

    public void setBranchId(int branchId)
    {
        this.branchId = branchId;
    }

    public String getStateProvince()
    {
        return stateProvince;
    }

    public void setStateProvince(String stateProvince)
    {
        this.stateProvince = stateProvince;
    }

    public String getLatitude()
    {
        return latitude;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Same order as createFromParcel.
        dest.writeValue(name);
        // writeValue boxes the int into an Integer with an integer type tag, and readValue hands
        // that Integer back.
        dest.writeValue(branchId);
        dest.writeValue(stateProvince);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    public static final Creator<OfferDetailsBranch> CREATOR = new Creator<OfferDetailsBranch>()
    {

        public OfferDetailsBranch createFromParcel(Parcel in)
        {
            OfferDetailsBranch instance = new OfferDetailsBranch();
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            // The cast unboxes the Integer; since branchId is primitive it was never written as
            // null, so this unboxing cannot throw. Passing int's class loader, which is null, is
            // enough because no Parcelable class has to be found for this value.
            instance.branchId = ((int) in.readValue((int.class.getClassLoader())));
            instance.stateProvince = ((String) in.readValue((String.class.getClassLoader())));
            instance.latitude = ((String) in.readValue((String.class.getClassLoader())));
            instance.longitude = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public OfferDetailsBranch[] newArray(int size)
        {
            return (new OfferDetailsBranch[size]);
        }

    };

}
