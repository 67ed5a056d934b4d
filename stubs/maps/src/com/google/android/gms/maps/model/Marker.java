/*
 * Stand-in for the device's Play services map (stubs/maps): a marker on the map, with the values
 * its MarkerOptions had when it was added, and the app's tag.
 */
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final Consumer<Marker> infoWindow;
    private Object tag;

    /** infoWindow: how the marker's map opens the info window of a marker. */
    public Marker(MarkerOptions options, Consumer<Marker> infoWindow) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.infoWindow = infoWindow;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Opens this marker's info window (its title and snippet), closing any other. */
    public void showInfoWindow() {
        infoWindow.accept(this);
    }
}
