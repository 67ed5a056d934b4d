/*
 * Gson target for the data object of the branch search reply: a total count plus the page's branch
 * list.
 */
package com.torroro.ishop.home.stores.classes.branchesmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of branches with the total count.
 */
public class BranchesMapDataModel1 {
    @SerializedName("count")
    @Expose
    private int count;
    /**
     * Starts as an empty list, so getData returns a list, not null, when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<BranchesMapDataModel2> data = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public List<BranchesMapDataModel2> getData() {
        return data;
    }
}
