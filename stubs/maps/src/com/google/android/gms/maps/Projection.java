/*
 * Stand-in for the device's Play services map (stubs/maps): between points on the earth and
 * pixels of the map's view, for the camera at the time it was asked for. A plain Mercator
 * projection: at zoom z the whole world is 256 * 2^z dp wide, the camera's target at the view's
 * centre.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double world;
    private final double centreX, centreY;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.world = 256 * density * Math.pow(2, camera.zoom);
        this.centreX = x(camera.target);
        this.centreY = y(camera.target);
        this.width = width;
        this.height = height;
    }

    private double x(LatLng p) {
        return (p.longitude + 180) / 360 * world;
    }

    private double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, p.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location) - centreX;
        // the shorter way round the world
        if (dx > world / 2) dx -= world;
        if (dx < -world / 2) dx += world;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + y(location) - centreY));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centreX + point.x - width / 2.0;
        double y = centreY + point.y - height / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        return new LatLng(latitude, x / world * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
