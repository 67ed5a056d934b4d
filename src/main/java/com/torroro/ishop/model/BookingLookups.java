/*
 * Wraps a titled list of LocationLookup items as an ExpandableGroup for an expandable list, and
 * carries a separate parent lookup, a second list of subs and an expanded flag through plain
 * accessors.
 */
package com.torroro.ishop.model;

import com.torroro.ishop.models.cashe.realm.LocationLookup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class BookingLookups extends ExpandableGroup<LocationLookup> {
    private LocationLookup parent;
    /**
     * Kept apart from the items given to the constructor; it stays null until setSubs is called.
     */
    private List<LocationLookup> subs;
    /**
     * Starts false and changes only through setExpanded.
     */
    private boolean expanded = false;

    public BookingLookups(String title, List<LocationLookup> items) {
        super(title, items);
    }

    public List<LocationLookup> getSubs() {
        return subs;
    }

    public void setSubs(List<LocationLookup> subs) {
        this.subs = subs;
    }

    public void setParent(LocationLookup parent) {
        this.parent = parent;
    }

    public LocationLookup getParent() {
        return parent;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
