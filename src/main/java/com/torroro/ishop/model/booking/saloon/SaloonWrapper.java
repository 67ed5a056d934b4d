/*
 * Wraps one SaloonData in a JSON response envelope, with a Boolean status, a statusCode string, a
 * message and an Integer version beside the data object. Gson maps the keys, and the whole
 * response can be put in a Parcel. When that happens, the nested SaloonData is written by its own
 * writeToParcel. The five values are written and read in the same order, status first and version
 * last.
 */
package com.torroro.ishop.model.booking.saloon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaloonWrapper implements Parcelable
{

    /**
     * status and version are boxed types, so they stay null when the JSON omits them. A caller
     * that unboxes getStatus() must check for null first.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("data")
    @Expose
    private SaloonData data;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("version")
    @Expose
    private Integer version;

    /**
     * 
     * @return
     *     The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The statusCode
     */
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * 
     * @param statusCode
     *     The statusCode
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * 
     * @return
     *     The data
     */
    public SaloonData getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(SaloonData data) {
        this.data = data;
    }

    /**
     * 
     * @return
     *     The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 
     * @param msg
     *     The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 
     * @return
     *     The version
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *     The version
     */
    public void setVersion(Integer version) {
        this.version = version;
    }
    public static final Creator<SaloonWrapper> CREATOR = new Creator<SaloonWrapper>() {
        @SuppressWarnings({
            "unchecked"
        })
        public SaloonWrapper createFromParcel(Parcel in) {
            SaloonWrapper instance = new SaloonWrapper();
            instance.status = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.statusCode = ((String) in.readValue((String.class.getClassLoader())));
            // writeValue stored SaloonData as a Parcelable along with its class name. readValue
            // uses this class loader to locate SaloonData.CREATOR and rebuild the whole nested
            // object, including its lists and StoreModel.
            instance.data = ((SaloonData) in.readValue((SaloonData.class.getClassLoader())));
            instance.msg = ((String) in.readValue((String.class.getClassLoader())));
            instance.version = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        public SaloonWrapper[] newArray(int size) {
            return (new SaloonWrapper[size]);
        }

    }
    ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(statusCode);
        // This call delegates to SaloonData.writeToParcel. A change to the field order inside
        // SaloonData has to be mirrored only in SaloonData's own reader, not here.
        dest.writeValue(data);
        dest.writeValue(msg);
        dest.writeValue(version);
    }

}
