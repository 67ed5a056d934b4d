/*
 * Gson model for a page of articles: a continuation string travels with a list of Article entries,
 * each holding author, date, image, subject, link and title as strings.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsObject {

    @SerializedName("continuation")
    @Expose
    public String continuation;
    @SerializedName("articles")
    @Expose
    public List<Article> articles = new ArrayList<Article>();

    public class Article {

        @SerializedName("authorName")
        @Expose
        public String authorName;
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("subject")
        @Expose
        public String subject;
        @SerializedName("link")
        @Expose
        public String link;
        @SerializedName("title")
        @Expose
        public String title;

    }
}
