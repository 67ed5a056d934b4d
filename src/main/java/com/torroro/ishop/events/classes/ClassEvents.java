/*
 * Plain Serializable holder for one row of an event list, with a getter and setter per field and
 * no logic. Besides real events, a row can be a footer placeholder, and list code must check
 * isFooter before treating the row as an event. Unset references stay null and numbers stay 0.
 */
package com.torroro.ishop.events.classes;

import java.io.Serializable;

/**
 * One event as a row of an event list. logo is the card image; footer marks the loading row
 * after the last item of a page.
 */
public class ClassEvents implements Serializable {

    private int event_id;
    private int customer_id;
    private String customer_name;
    private int expire_in;
    private String title;
    private String logo;
    private String customerLogoUrl;
    /**
     * A double that defaults to 0.0 until set, so an unset row reads as zero distance.
     */
    private double distance;
    /**
     * Kept as text, so a caller needing a count must parse it and handle null.
     */
    private String total_going;
    private String start_date;
    private String end_date;
    /**
     * Defaults to false, so rows built for real events need no extra call; only a placeholder row
     * has it set to true.
     */
    private boolean footer;

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public int getExpire_in() {
        return expire_in;
    }

    public void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCustomerLogoUrl() {
        return customerLogoUrl;
    }

    public void setCustomerLogoUrl(String customerLogoUrl) {
        this.customerLogoUrl = customerLogoUrl;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTotal_going() {
        return total_going;
    }

    public void setTotal_going(String total_going) {
        this.total_going = total_going;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public boolean isFooter() {
        return footer;
    }

    public void setFooter(boolean footer) {
        this.footer = footer;
    }

}
