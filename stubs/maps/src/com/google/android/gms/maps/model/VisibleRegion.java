/*
 * Stand-in for the device's Play services map (stubs/maps): the part of the earth the map's view
 * shows (see Projection).
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
