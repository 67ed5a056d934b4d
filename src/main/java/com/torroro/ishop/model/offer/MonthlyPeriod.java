/*
 * Holds a start and end string for one period, set by Gson from the keys "start" and "end", by the
 * setters, or by the chaining methods withStart and withEnd, and moved between Android components
 * as a Parcelable. Parceling writes start and then end, and the CREATOR reads them back in that
 * order.
 */
package com.torroro.ishop.model.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthlyPeriod implements Parcelable
{

    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("end")
    @Expose
    private String end;

    /**
     * @return The start
     */
    public String getStart()
    {
        return start;
    }

    /**
     * @param start The start
     */
    public void setStart(String start)
    {
        this.start = start;
    }

    /**
     * Changes this object in place and returns it, so calls chain: new
     * MonthlyPeriod().withStart(a).withEnd(b) leaves both fields set on one instance.
     */
    public MonthlyPeriod withStart(String start)
    {
        this.start = start;
        return this;
    }

    /**
     * @return The end
     */
    public String getEnd()
    {
        return end;
    }

    /**
     * @param end The end
     */
    public void setEnd(String end)
    {
        this.end = end;
    }

    public MonthlyPeriod withEnd(String end)
    {
        this.end = end;
        return this;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(start);
        dest.writeValue(end);
    }

    public static final Creator<MonthlyPeriod> CREATOR = new Creator<MonthlyPeriod>()
    {

        @SuppressWarnings({
                "unchecked"
        })
        public MonthlyPeriod createFromParcel(Parcel in)
        {
            MonthlyPeriod instance = new MonthlyPeriod();
            // Reads in the order writeToParcel wrote, start first and then end.
            instance.start = ((String) in.readValue((String.class.getClassLoader())));
            instance.end = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public MonthlyPeriod[] newArray(int size)
        {
            return (new MonthlyPeriod[size]);
        }

    };

}
