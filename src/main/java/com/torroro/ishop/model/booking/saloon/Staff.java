/*
 * Holds a staff member's id, name, image string and branch id from JSON, plus a selected flag that
 * lives only in memory. The four JSON fields travel through a Parcel in declaration order.
 * Equality and hashing use only staffId, so list lookups and removals treat two objects with the
 * same id as the same staff member, whatever their other values or selected state.
 */
package com.torroro.ishop.model.booking.saloon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Staff implements Parcelable
{

    @SerializedName("staffId")
    @Expose
    private Integer staffId;
    @SerializedName("staffName")
    @Expose
    private String staffName;
    @SerializedName("staffImage")
    @Expose
    private String staffImage;
    @SerializedName("branchId")
    @Expose
    private Integer branchId;

    /**
     * This field has no JSON key annotation and is not written to the Parcel. A parceled copy
     * therefore always starts with selected false.
     */
    private boolean selected;

    /**
     * 
     * @return
     *     The staffId
     */
    public Integer getStaffId() {
        return staffId;
    }

    /**
     * 
     * @param staffId
     *     The staffId
     */
    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    /**
     * 
     * @return
     *     The staffName
     */
    public String getStaffName() {
        return staffName;
    }

    /**
     * 
     * @param staffName
     *     The staffName
     */
    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    /**
     * 
     * @return
     *     The staffImage
     */
    public String getStaffImage() {
        return staffImage;
    }

    /**
     * 
     * @param staffImage
     *     The staffImage
     */
    public void setStaffImage(String staffImage) {
        this.staffImage = staffImage;
    }

    /**
     * 
     * @return
     *     The branchId
     */
    public Integer getBranchId() {
        return branchId;
    }

    /**
     * 
     * @param branchId
     *     The branchId
     */
    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected()
    {
        return this.selected;
    }
    public static final Creator<Staff> CREATOR = new Creator<Staff>() {
        @SuppressWarnings({
            "unchecked"
        })
        public Staff createFromParcel(Parcel in) {
            Staff instance = new Staff();
            // Every field here is a boxed type read back with its matching cast, so nulls written
            // by writeValue come back as null.
            instance.staffId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.staffName = ((String) in.readValue((String.class.getClassLoader())));
            instance.staffImage = ((String) in.readValue((String.class.getClassLoader())));
            instance.branchId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        public Staff[] newArray(int size) {
            return (new Staff[size]);
        }

    }
    ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(staffId);
        dest.writeValue(staffName);
        dest.writeValue(staffImage);
        dest.writeValue(branchId);
    }

    @Override
    public boolean equals(Object o) {

        if (!(o instanceof Staff)) return false;
        // Compares only staffId through Objects.equals, so two instances whose ids are both null
        // count as equal. A null o fails the instanceof check and returns false.
        return Objects.equals(((Staff) o).getStaffId(), this.getStaffId());
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent for
        // hash-based collections. A null staffId hashes to 0.
        return Objects.hashCode(staffId);
    }
}
