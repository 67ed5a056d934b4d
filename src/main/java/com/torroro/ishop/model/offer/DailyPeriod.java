/*
 * Carries one start/end pair of strings, filled by Gson from the JSON keys "start" and "end" or
 * through the setters, and passed between Android components as a Parcelable. writeToParcel writes
 * start and then end, and the CREATOR reads them back in that same order, because a Parcel is read
 * strictly in sequence.
 */
package com.torroro.ishop.model.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyPeriod implements Parcelable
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

    public static final Creator<DailyPeriod> CREATOR = new Creator<DailyPeriod>()
    {

        @SuppressWarnings({
                "unchecked"
        })
        public DailyPeriod createFromParcel(Parcel in)
        {
            DailyPeriod instance = new DailyPeriod();
            // readValue returns what writeValue stored, so a start that was null before parceling
            // comes back as null.
            instance.start = ((String) in.readValue((String.class.getClassLoader())));
            instance.end = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public DailyPeriod[] newArray(int size)
        {
            return (new DailyPeriod[size]);
        }

    };

}
