package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson holder of the whole content-cache response; the content is under "data".
 */
public class CacheWrapper {

    @SerializedName("data")
    @Expose
    private CacheData data;

    public CacheData getData() {
        return data;
    }

    public void setData(CacheData data) {
        this.data = data;
    }
}
