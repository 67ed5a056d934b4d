/*
 * Groups a list of DailyPeriod entries with a type string and two integer day ids, as Gson maps
 * them from the keys "type", "dailyPeriods", "dayIdFrom" and "dayIdTo". For parceling, the four
 * fields are written in the order type, list, dayIdFrom, dayIdTo, and createFromParcel reads them
 * in exactly that order, so a new field must go at the same position in both methods. Each list
 * item is parceled by DailyPeriod's own Parcelable code.
 */
package com.torroro.ishop.model.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyPeriodWrapper implements Parcelable
{

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("dailyPeriods")
    @Expose
    private List<DailyPeriod> dailyPeriods = null;
    @SerializedName("dayIdFrom")
    @Expose
    private int dayIdFrom;
    @SerializedName("dayIdTo")
    @Expose
    private int dayIdTo;

    /**
     * @return The type
     */
    public String getType()
    {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type)
    {
        this.type = type;
    }


    /**
     * @return The dailyPeriods
     */
    public List<DailyPeriod> getDailyPeriods()
    {
        return dailyPeriods;
    }

    /**
     * @param dailyPeriods The dailyPeriods
     */
    public void setDailyPeriods(List<DailyPeriod> dailyPeriods)
    {
        this.dailyPeriods = dailyPeriods;
    }

    /**
     * @return The dayIdFrom
     */
    public int getDayIdFrom()
    {
        return dayIdFrom;
    }

    /**
     * @param dayIdFrom The dayIdFrom
     */
    public void setDayIdFrom(int dayIdFrom)
    {
        this.dayIdFrom = dayIdFrom;
    }

    /**
     * @return The dayIdTo
     */
    public int getDayIdTo()
    {
        return dayIdTo;
    }

    /**
     * @param dayIdTo The dayIdTo
     */
    public void setDayIdTo(int dayIdTo)
    {
        this.dayIdTo = dayIdTo;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(type);
        // writeList writes the size and then passes each element through writeValue, so every
        // DailyPeriod goes in with its class name followed by its own writeToParcel output.
        dest.writeList(dailyPeriods);
        dest.writeValue(dayIdFrom);
        dest.writeValue(dayIdTo);
    }

    public static final Creator<DailyPeriodWrapper> CREATOR = new Creator<DailyPeriodWrapper>()
    {

        @SuppressWarnings({
                "unchecked"
        })
        public DailyPeriodWrapper createFromParcel(Parcel in)
        {
            DailyPeriodWrapper instance = new DailyPeriodWrapper();
            instance.type = ((String) in.readValue((String.class.getClassLoader())));
            // The class loader lets the reader find DailyPeriod's CREATOR for each element; the
            // raw ArrayList is assigned without a type check, which the suppression above covers.
            instance.dailyPeriods = in.readArrayList((DailyPeriod.class.getClassLoader()));
            // writeValue boxed the int as an Integer, so readValue returns an Integer that this
            // cast unboxes.
            instance.dayIdFrom = ((int) in.readValue((int.class.getClassLoader())));
            instance.dayIdTo = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        public DailyPeriodWrapper[] newArray(int size)
        {
            return (new DailyPeriodWrapper[size]);
        }

    };

}
