/*
 * Carries one movie's details page as a mutable serializable bean of plain fields, each with its
 * own getter and setter and no logic linking them. Unlike the list entry, it keeps the genres only
 * as one string and adds the phone number, status id, order and the per-hall show times.
 */
package com.torroro.ishop.cinema.classes;

import java.io.Serializable;

/**
 * One movie's details page. genre holds the genre names; timesTaj and timesClass the show
 * times of each hall as display text (null when the hall has none).
 */
public class ClassCinemaDetails implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing a field makes instances serialized earlier unreadable.
     */
    private int id;
    private String title;
    private String imageUrl;
    private String ratingText;
    private int duration;
    private int ratingId;
    private String trailer;
    private String cast;
    private String directedby;
    private String summary;
    /**
     * Defaults to false. The accessors isIs3D and setIs3D keep the property name is3D.
     */
    private boolean is3D;
    private String phone_number;
    /**
     * statusText and statusId are set separately, and nothing here checks that the text matches
     * the id.
     */
    private String statusText;
    private int statusId;
    /**
     * A plain int that defaults to 0. This class never compares or sorts by it.
     */
    private int order;
    /**
     * One string, unlike ClassCenima's list, so per-genre ids are not available from the details.
     */
    private String genre;
    /**
     * Both hall fields are returned as given. A hall with no shows has to be tested for null
     * before its text is shown or split.
     */
    private String timesTaj;
    private String timesClass;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getRatingId() {
        return ratingId;
    }

    public void setRatingId(int ratingId) {
        this.ratingId = ratingId;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirectedby() {
        return directedby;
    }

    public void setDirectedby(String directedby) {
        this.directedby = directedby;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isIs3D() {
        return is3D;
    }

    public void setIs3D(boolean is3D) {
        this.is3D = is3D;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getTimesTaj() {
        return timesTaj;
    }

    public void setTimesTaj(String timesTaj) {
        this.timesTaj = timesTaj;
    }

    public String getTimesClass() {
        return timesClass;
    }

    public void setTimesClass(String timesClass) {
        this.timesClass = timesClass;
    }

}
