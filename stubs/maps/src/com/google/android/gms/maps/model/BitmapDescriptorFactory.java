/*
 * Stand-in for the device's Play services map (stubs/maps): marker pictures from the app's bitmaps.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // the map keeps its own copy, as the app may reuse or recycle the one it drew
        return new BitmapDescriptor(image.copy(Bitmap.Config.ARGB_8888, false));
    }
}
