/*
 * Gson model for a collection response: email settings, users, descriptive labels, and a "feeds"
 * array mapped to feedlyNewsList. EmailSettings, User and FeedlyNewsObject are non-static inner
 * classes that only hold values; nothing here computes with them. The created, addedDate, updated
 * and joinDate fields are boxed Long, so a missing key leaves null rather than 0.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeedlyNewsResponseObject {

    @Expose
    @SerializedName("emailSettings")
    public EmailSettings emailSettings;
    /**
     * Starts null, so a response without "users" leaves it null, while feedlyNewsList below starts
     * as an empty list.
     */
    @Expose
    @SerializedName("users")
    public List<User> users = null;
    @Expose
    @SerializedName("collectionArchived")
    public boolean collectionArchived;
    @Expose
    @SerializedName("createdBy")
    public String createdBy;
    @Expose
    @SerializedName("created")
    public Long created;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("id")
    public String id;

    /**
     * The initial empty list keeps feedlyNewsList non-null when "feeds" is absent.
     */
    @Expose
    @SerializedName("feeds")
    public List<FeedlyNewsObject> feedlyNewsList = new ArrayList<>();


    public class FeedlyNewsObject {

        /**
         * Integer counts are primitives. A missing key gives 0, and a value with a fraction makes
         * Gson fail, while velocity, a double, accepts fractions.
         */
        @Expose
        @SerializedName("subscribers")
        public int subscribers;
        @Expose
        @SerializedName("addedBy")
        public String addedBy;
        @Expose
        @SerializedName("addedDate")
        public Long addedDate;
        @Expose
        @SerializedName("estimatedEngagement")
        public int estimatedEngagement;
        @Expose
        @SerializedName("velocity")
        public double velocity;
        @Expose
        @SerializedName("language")
        public String language;
        @Expose
        @SerializedName("contentType")
        public String contentType;
        @Expose
        @SerializedName("coverColor")
        public String coverColor;
        @Expose
        @SerializedName("coverUrl")
        public String coverUrl;
        @Expose
        @SerializedName("iconUrl")
        public String iconUrl;
        @Expose
        @SerializedName("visualUrl")
        public String visualUrl;
        @Expose
        @SerializedName("website")
        public String website;
        @Expose
        @SerializedName("partial")
        public boolean partial;
        /**
         * Topic strings are kept as received. The list is null when the key is absent.
         */
        @Expose
        @SerializedName("topics")
        public List<String> topics = null;
        @Expose
        @SerializedName("updated")
        public Long updated;
        @Expose
        @SerializedName("description")
        public String description;
        /**
         * feedId and id come from two separate keys and are stored side by side, with no check
         * that they agree.
         */
        @Expose
        @SerializedName("feedId")
        public String feedId;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("id")
        public String id;

    }


    public class EmailSettings {

        @Expose
        @SerializedName("subjectTemplate")
        public String subjectTemplate;
        @Expose
        @SerializedName("disabled")
        public boolean disabled;
        @Expose
        @SerializedName("timeZone")
        public String timeZone;
        @Expose
        @SerializedName("includeNotes")
        public boolean includeNotes;
        @Expose
        @SerializedName("useLeoSummary")
        public boolean useLeoSummary;
        @Expose
        @SerializedName("includeFollowers")
        public boolean includeFollowers;
        @Expose
        @SerializedName("includeHighlights")
        public boolean includeHighlights;
        /**
         * maxEntries and hourOfDay fall back to 0 when absent, so a sent 0 cannot be told apart
         * from a missing value.
         */
        @Expose
        @SerializedName("maxEntries")
        public int maxEntries;
        @Expose
        @SerializedName("includeImages")
        public boolean includeImages;
        @Expose
        @SerializedName("ranked")
        public String ranked;
        @Expose
        @SerializedName("hourOfDay")
        public int hourOfDay;
        /**
         * Day names are kept exactly as the strings sent. The list is null when absent.
         */
        @Expose
        @SerializedName("daysOfWeek")
        public List<String> daysOfWeek = null;

    }

    public class User {

        @Expose
        @SerializedName("picture")
        public String picture;
        @Expose
        @SerializedName("givenName")
        public String givenName;
        @Expose
        @SerializedName("joinDate")
        public Long joinDate;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("userId")
        public String userId;

    }

}
