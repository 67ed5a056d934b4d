/*
 * Holds one event type as Gson reads it; without setters, its values come only from parsing.
 */
package com.torroro.ishop.events.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event type (category) of the event type search reply.
 */
public class EventCategoryVolleyModelSup {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * The JSON key "name" fills title, which getTitle returns.
     */
    @SerializedName("name")
    @Expose
    private String title;
    @SerializedName("imageUrl")
    @Expose
    private String image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

}
