package com.torroro.ishop.model.offer;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of opening periods as shown on the offer and event pages: a day (or day range) and the
 * matching start and end times, index by index.
 */
public class PeriodModel
{

    private String fromDay;
    private String toDay;
    private List<String> fromTime = new ArrayList<>();
    private List<String> toTime = new ArrayList<>();

    public PeriodModel()
    {
    }

    public String getFromDay()
    {
        return fromDay;
    }

    public void setFromDay(String fromDay)
    {
        this.fromDay = fromDay;
    }

    public String getToDay()
    {
        return toDay;
    }

    public void setToDay(String toDay)
    {
        this.toDay = toDay;
    }

    public List<String> getFromTime()
    {
        return fromTime;
    }

    public void setFromTime(List<String> fromTime)
    {
        this.fromTime = fromTime;
    }

    public List<String> getToTime()
    {
        return toTime;
    }

    public void setToTime(List<String> toTime)
    {
        this.toTime = toTime;
    }
}
