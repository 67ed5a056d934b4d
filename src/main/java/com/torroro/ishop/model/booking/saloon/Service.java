/*
 * Holds a salon service parsed by Gson and passed between components as a Parcelable. Besides the
 * reply fields, selected is written into the parcel, so a selection survives being sent in an
 * Intent or saved state. writeToParcel and CREATOR use one order: id, name, staff, selected.
 */
package com.torroro.ishop.model.booking.saloon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A salon service with the staff who offer it. The selected flag exists only in memory.
 */
public class Service implements Parcelable
{

    @SerializedName("serviceId")
    @Expose
    private Integer serviceId;
    @SerializedName("serviceName")
    @Expose
    private String serviceName;
    /**
     * staff starts as an empty list, so a reply without "staff" leaves it empty, and
     * createFromParcel can append into it.
     */
    @SerializedName("staff")
    @Expose
    private ArrayList<Staff> staff = new ArrayList<>();

    private boolean selected;

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public ArrayList<Staff> getStaff() {
        return staff;
    }

    public void setStaff(ArrayList<Staff> staff) {
        this.staff = staff;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @SuppressWarnings({
            "unchecked"
        })
        public Service createFromParcel(Parcel in) {
            Service instance = new Service();
            // serviceId is a boxed Integer written with writeValue, so a null id round-trips as
            // null instead of becoming 0.
            instance.serviceId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.serviceName = ((String) in.readValue((String.class.getClassLoader())));
            // readList appends into the existing empty list. A null staff list was written as -1
            // and comes back as that empty list.
            in.readList(instance.staff, (Staff.class.getClassLoader()));
            // selected was written as a boxed Boolean and is never null here, so the cast unboxes
            // it safely into the primitive field.
            instance.selected = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            return instance;
        }

        public Service[] newArray(int size) {
            return (new Service[size]);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as createFromParcel.
        dest.writeValue(serviceId);
        dest.writeValue(serviceName);
        dest.writeList(staff);
        dest.writeValue(selected);
    }
}
