/*
 * Gson fills these four fields from the reply's status, statusCode, data and msg keys by their
 * @SerializedName names, and the getters only read them back; a key missing from the JSON leaves
 * its field null.
 */
package com.torroro.ishop.newLoyalty.models.searchByCustomerModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of loyaltyNew/search: the envelope around one page of the user's points by store.
 */
public class SearchByCustomerModel1 {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("data")
    @Expose
    private SearchByCustomerModel2 data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public SearchByCustomerModel2 getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
