/*
 * Places a list of markers on a Google map, turns on the my-location layer when coarse location
 * permission is granted, animates the camera and reports marker taps to ActivityFindTaj by index.
 * A singleton keeps only a weak reference to the most recent Activity. getInstance must run before
 * setUpMap for the permission check to happen; otherwise the reference is empty and the layer is
 * skipped.
 */
package com.torroro.ishop.home.findtaj.activity;

import android.Manifest;
import android.app.Activity;

import pelveto.system.SystemController;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MapControllerFindTaj {

    /**
     * Starts empty, so setUpMap skips the permission check until getInstance has stored an
     * Activity. Because the reference is weak, it can also become empty again once that Activity
     * is collected.
     */
    private static WeakReference<Activity> contextRef = new WeakReference<>(null);

    protected static MapControllerFindTaj instance;

    /**
     * The first call creates the single instance. Later calls only replace the weakly held context, so
     * setUpMap always uses the Activity passed most recently.
     */
    public static synchronized MapControllerFindTaj getInstance(Activity context) {

        if (instance == null) {

            instance = new MapControllerFindTaj(context);
        } else {
            MapControllerFindTaj.contextRef = new WeakReference<>(context);

        }
        return instance;
    }


    private MapControllerFindTaj(Activity context) {
        MapControllerFindTaj.contextRef = new WeakReference<>(context);
    }

    public static void setUpMap(GoogleMap googleMap, final List<MarkerOptions> markersOpt, CameraUpdate cameraUpdate) {

        final List<String> title = new ArrayList<>();

        if (googleMap != null) {

            Activity activity = contextRef.get();
            if (activity != null && SystemController.getInstance(activity).checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, activity)) {
                googleMap.setMyLocationEnabled(true);
            }

            for (MarkerOptions markerOpt : markersOpt) {
                Marker marker = null;
                marker = googleMap.addMarker(markerOpt);
                marker.showInfoWindow();
                // Titles are stored in marker order, so a title's position here equals the
                // marker's index in markersOpt.
                title.add(markerOpt.getTitle());
            }

            googleMap.animateCamera(cameraUpdate);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(true);

            //handel on marker click listener -- for card view selction
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker marker) {
                    // indexOf gives the first match, so markers that share a title all report the
                    // earliest index, and a title not in the list gives -1. Returning true
                    // consumes the tap, so the map skips its default tap handling.
                    int i = title.indexOf(marker.getTitle());
                    ActivityFindTaj.SetVal(i);
                    return true;
                }
            });
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                }
            });

        }

    }

}
