/*
 * Stand-in for the device's Play services map (stubs/maps): which of the map's controls and
 * gestures are on. The map's view shows the zoom buttons and takes the scroll gesture as these
 * say; it never draws a compass (its map is never turned) nor the map toolbar (there is no maps
 * app on this machine to hand a marker to), so those two settings change nothing.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private final Runnable changed;
    boolean zoomControls;
    boolean scrollGestures = true;

    UiSettings(Runnable changed) {
        this.changed = changed;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
        changed.run();
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    /** The gestures; the stand-in's view takes one, scrolling (the zoom buttons stay as set). */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }
}
