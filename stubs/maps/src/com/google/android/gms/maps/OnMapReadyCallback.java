/*
 * Stand-in for the device's Play services map (stubs/maps): told when a map view's map is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
