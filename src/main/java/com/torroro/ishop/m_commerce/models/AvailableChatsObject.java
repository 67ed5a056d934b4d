/*
 * Gson model for one page of chat users: paging flags and counts plus the ChatUserDetailsObject
 * entries. The data list starts empty, so it stays non-null when that key is absent.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AvailableChatsObject {

    @Expose
    @SerializedName("isLastPage")
    public boolean isLastPage;
    @Expose
    @SerializedName("numberOfPages")
    public int numberOfPages;
    @Expose
    @SerializedName("count")
    public int count;
    @Expose
    @SerializedName("data")
    public List<ChatUserDetailsObject> data = new ArrayList<>();
}
