/*
 * Stand-in for the device's Play services map (stubs/maps): a marker's picture.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The picture the map's view draws for the marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
