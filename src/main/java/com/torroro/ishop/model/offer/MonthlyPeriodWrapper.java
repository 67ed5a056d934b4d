/*
 * Groups a list of MonthlyPeriod entries with two integer day ids, filled by Gson from the keys
 * "periods", "dayIdFrom" and "dayIdTo", by the setters, or by with-methods that set a field and
 * return this for chaining. It is parceled as list, dayIdFrom, dayIdTo, and createFromParcel reads
 * back in the same order. Each list item goes through MonthlyPeriod's own Parcelable code.
 */
package com.torroro.ishop.model.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthlyPeriodWrapper implements Parcelable
{

    @SerializedName("periods")
    @Expose
    private List<MonthlyPeriod> periods = null;
    @SerializedName("dayIdFrom")
    @Expose
    private int dayIdFrom;
    @SerializedName("dayIdTo")
    @Expose
    private int dayIdTo;

    /**
     * @return The periods
     */
    public List<MonthlyPeriod> getPeriods()
    {
        return periods;
    }

    /**
     * @param periods The periods
     */
    public void setPeriods(List<MonthlyPeriod> periods)
    {
        this.periods = periods;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list are seen through
     * getPeriods.
     */
    public MonthlyPeriodWrapper withPeriods(List<MonthlyPeriod> periods)
    {
        this.periods = periods;
        return this;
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

    public MonthlyPeriodWrapper withDayIdFrom(int dayIdFrom)
    {
        this.dayIdFrom = dayIdFrom;
        return this;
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

    public MonthlyPeriodWrapper withDayIdTo(int dayIdTo)
    {
        this.dayIdTo = dayIdTo;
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
        // writeList stores the element count and then each MonthlyPeriod with its class name,
        // which readArrayList needs to find the element CREATOR.
        dest.writeList(periods);
        dest.writeValue(dayIdFrom);
        dest.writeValue(dayIdTo);
    }

    public static final Creator<MonthlyPeriodWrapper> CREATOR = new Creator<MonthlyPeriodWrapper>()
    {

        @SuppressWarnings({
                "unchecked"
        })
        public MonthlyPeriodWrapper createFromParcel(Parcel in)
        {
            MonthlyPeriodWrapper instance = new MonthlyPeriodWrapper();
            // MonthlyPeriod's class loader is passed so that each element's stored class name can
            // be resolved; the result is a raw ArrayList assigned unchecked.
            instance.periods = in.readArrayList((MonthlyPeriod.class.getClassLoader()));
            // The int was boxed to an Integer when written, and the cast unboxes it back.
            instance.dayIdFrom = ((int) in.readValue((int.class.getClassLoader())));
            instance.dayIdTo = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        public MonthlyPeriodWrapper[] newArray(int size)
        {
            return (new MonthlyPeriodWrapper[size]);
        }

    };

}
