/*
 * Stand-in for the device's Play services map (stubs/maps): the box between two corners.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** Halfway between the corners; a box across the 180th meridian is measured eastwards. */
    public LatLng getCenter() {
        double west = southwest.longitude, east = northeast.longitude;
        if (east < west)
            east += 360;
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (west + east) / 2);
    }
}
