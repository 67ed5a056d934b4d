/*
 * Stand-in for pdfium-android, the device's native PDF renderer (its native library is built for
 * Android devices and doesn't load on the JVM): a size in whole pixels, as a page's size at the
 * screen's density and the viewer's view size.
 */
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
