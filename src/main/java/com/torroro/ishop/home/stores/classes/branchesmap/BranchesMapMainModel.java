/*
 * Gson target for the branch search reply envelope. Status, statusCode and msg describe the
 * outcome, and the data key holds a page of branches with its total count.
 */
package com.torroro.ishop.home.stores.classes.branchesmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the branch search: the envelope, whose data is one page of branches.
 */
public class BranchesMapMainModel {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Mapped from the JSON key "data" despite its Java name; getBranchesMapDataModel1 returns it.
     */
    @SerializedName("data")
    @Expose
    private BranchesMapDataModel1 branchesMapDataModel1;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public BranchesMapDataModel1 getBranchesMapDataModel1() {
        return branchesMapDataModel1;
    }
}
