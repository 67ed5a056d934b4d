package com.torroro.ishop.model.cache;

import com.torroro.ishop.models.cashe.realm.LocationCities;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain Gson holder of the cache response's "cities" object, whose "data" array holds the cities.
 */
public class CitiesWrapper {

    @SerializedName("data")
    @Expose
    private List<LocationCities> data = null;

    public List<LocationCities> getData() {
        return data;
    }

    public void setData(List<LocationCities> data) {
        this.data = data;
    }
}
