/*
 * Holds one store action: a title, an icon URL, a type code from ActionsTypes, two counters, and a
 * sort position used by compareTo.
 */
package com.torroro.ishop.m_commerce.models;

public class StoreActionObject implements Comparable<StoreActionObject> {

    public String actionTitle;
    public String iconUrl;
    public int actionType;
    public int promosNumber;
    public int eventsNumber;
    public int order;

    /**
     * Codes stored in actionType, numbered 1 through 15.
     */
    public interface ActionsTypes {
        int CallNow = 1;
        int Branches = 2;
        int Offers = 3;
        int Uber = 4;
        int Loyaity = 5;
        int ExternalLinks = 6;
        int Location = 7;
        int Share = 8;
        int Booking = 9;
        int Events = 10;
        int Photos = 11;
        int SocialMedia = 12;
        int Menu = 13;
        int Chat = 14;
        int Website = 15;
    }


    @Override
    public int compareTo(StoreActionObject o) {
        // Sorts in ascending order by order. Example: orders 3, 1, 2 sort to 1, 2, 3. Equal orders
        // compare as 0, so the stable Collections.sort keeps their existing relative order.
        if (order > o.order) return 1;
        else if (order < o.order) return -1;
        else return 0;
    }
}
