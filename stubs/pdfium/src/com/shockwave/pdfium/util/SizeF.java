/*
 * Stand-in for pdfium-android, the device's native PDF renderer (its native library is built for
 * Android devices and doesn't load on the JVM): a size in fractional pixels, a page's size as the
 * viewer fits it to its view.
 */
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
