/*
 * Gson model for an overall rating, a link and a list of reviews. The top rating is a Float and
 * each review's rating an Integer, and both stay null when absent.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoogleDataObject {

    @Expose
    @SerializedName("rating")
    public Float rating;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("reviews")
    public List<Review> reviews = new ArrayList<>();

    /**
     * Gson compares keys literally, so the response must use exactly "retrieveLocaion" for this
     * field to be filled.
     */
    @Expose
    @SerializedName("retrieveLocaion")
    public String retrieveLocaion;

    public class Review {

        @Expose
        @SerializedName("time")
        public String time;
        @Expose
        @SerializedName("rating")
        public Integer rating;
        @Expose
        @SerializedName("author_name")
        public String authorName;
        @Expose
        @SerializedName("text")
        public String text;

    }
}
