/*
 * Gson model for one page of jobs, with the "data" array mapped to jobsList and each entry read
 * into a JobDataObject. No field carries @Expose, so a Gson instance built to accept only @Expose
 * fields would leave every field at its default.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AvailableJobsObject {


    @SerializedName("isLastPage")
    public boolean isLastPage;
    @SerializedName("numberOfPages")
    public int numberOfPages;
    @SerializedName("count")
    public int count;
    /**
     * Starts as an empty list, so a response without "data" still gives an empty, non-null
     * jobsList.
     */
    @SerializedName("data")
    public List<JobDataObject> jobsList = new ArrayList<>();

    public class JobDataObject {

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;

        @SerializedName("description")
        public String description;
        @SerializedName("jobHint")
        public String jobHint;
        @SerializedName("isApplied")
        public boolean isApplied;
        @SerializedName("customerId")
        public String customerId;


    }
}
