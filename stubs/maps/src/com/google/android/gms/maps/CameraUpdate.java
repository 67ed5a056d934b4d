/*
 * Stand-in for the device's Play services map (stubs/maps): a move of the camera, made with
 * CameraUpdateFactory and applied by GoogleMap.moveCamera / animateCamera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;

    /** target null: the camera keeps its centre; zoom NaN: it keeps its zoom. */
    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition.Builder()
                .target(target != null ? target : from.target)
                .zoom(Float.isNaN(zoom) ? from.zoom : zoom)
                .build();
    }
}
