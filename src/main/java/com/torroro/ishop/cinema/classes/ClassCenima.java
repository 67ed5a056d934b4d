/*
 * Carries one movie of the cinema list as a mutable serializable bean, so whole movies can be
 * passed between screens as Serializable extras. Its genres are held twice: as the display string
 * strGenre and as the ClassGenre list arrGenre. Each ClassGenre is itself serializable, so the
 * list serializes with the movie.
 */
package com.torroro.ishop.cinema.classes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One movie of the cinema list. strGenre holds the genre names joined with "/".
 */
public class ClassCenima implements Serializable {

    private int id;
    private String title;
    private int duration;
    private int ratingId;
    private String ratingText;
    private String trailer;
    private String cast;
    private String directedby;
    private String summary;
    /**
     * Defaults to false. The accessors isIs3D and setIs3D keep the property name is3D.
     */
    private boolean is3D;
    private String statusText;
    private String imageUrl;
    /**
     * Nothing here keeps strGenre and arrGenre in step, and setting one leaves the other as it
     * was. A caller that changes the genres has to set both.
     */
    private String strGenre;
    /**
     * Stored by reference: getArrGenre returns this same list, so adding to it changes the movie.
     * A null list stays null.
     */
    private ArrayList<ClassGenre> arrGenre;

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

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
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

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStrGenre() {
        return strGenre;
    }

    public void setStrGenre(String strGenre) {
        this.strGenre = strGenre;
    }

    public ArrayList<ClassGenre> getArrGenre() {
        return arrGenre;
    }

    public void setArrGenre(ArrayList<ClassGenre> arrGenre) {
        this.arrGenre = arrGenre;
    }

    /**
     * One genre of a movie ("genres" entries of the movie list).
     */
    public static class ClassGenre implements Serializable {

        /**
         * ClassGenre is a static nested class, so serializing it does not pull in an enclosing
         * ClassCenima. genre_id keeps its underscore in the getter and setter names.
         */
        private int genre_id;
        private String name;

        public int getGenre_id() {
            return genre_id;
        }

        public void setGenre_id(int genre_id) {
            this.genre_id = genre_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
