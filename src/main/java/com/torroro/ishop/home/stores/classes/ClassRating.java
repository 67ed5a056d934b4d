/*
 * Holds a store's average rating; the nested static class holds one review, and no field links the
 * two.
 */
package com.torroro.ishop.home.stores.classes;

/**
 * A store's overall rating, with its reviews in the nested ClassRatingReviews.
 */
public class ClassRating {
    /**
     * Boxed, so it is null until set, and unboxing a null into a double throws
     * NullPointerException.
     */
    private Double rating;

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    /**
     * One review: its author, text, time and the rating it gave.
     */
    public static class ClassRatingReviews {
        private String author_name;
        private String text;
        /**
         * Kept as text; no time format is parsed here.
         */
        private String time;
        /**
         * A primitive, unlike the overall rating, so an unset review rating reads 0.0.
         */
        private double rating;

        public String getAuthor_name() {
            return author_name;
        }

        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public double getRating() {
            return rating;
        }

        public void setRating(double rating) {
            this.rating = rating;
        }
    }
}
