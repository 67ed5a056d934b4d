/*
 * Puts store markers on a Google map and reports which one is tapped to ActivityStoresArroundMe,
 * as the marker's index in the given options list. getInstance keeps one shared instance and swaps
 * in the latest activity; the static setUpMap uses that activity for its permission check, so
 * getInstance must run before setUpMap.
 */
package com.torroro.ishop.home.stores.map;

import android.Manifest;
import android.app.Activity;

import pelveto.system.SystemController;

import com.torroro.ishop.home.stores.activity.ActivityStoresArroundMe;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapControllerAroundMe {

    /**
     * Static, so every caller shares whichever activity was passed to getInstance last.
     */
    static Activity context;
    protected static MapControllerAroundMe instance = null;


    /**
     * Get the shared instance, updating the activity it uses.
     *
     * @param context Activity env
     * @return shared instance
     */

    public static synchronized MapControllerAroundMe getInstance(Activity context) {
        if (instance == null) {
            instance = new MapControllerAroundMe(context);
        } else {
            MapControllerAroundMe.context = context;
        }
        return instance;
    }

    private MapControllerAroundMe(Activity context) {
        MapControllerAroundMe.context = context;
    }

    /**
     * Does nothing when mMap is null.
     */
    public static void setUpMap(final GoogleMap mMap, List<MarkerOptions> options, CameraUpdate location) {
        // Titles are stored in the same order as options, so a title's index equals its marker's
        // position in the list.
        final List<String> title = new ArrayList<>();
        if (mMap != null) {

            if (SystemController.getInstance(context).checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context))
                mMap.setMyLocationEnabled(true);
            // Adding Markers to map
            for (MarkerOptions option : options) {
                mMap.addMarker(option).showInfoWindow();
                title.add(option.getTitle());
            }

            mMap.animateCamera(location);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setMapToolbarEnabled(true);
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // indexOf returns the first match, so with titles ["A","B","A"] a tap on the
                    // third marker reports 0.
                    ActivityStoresArroundMe.SetVal(title.indexOf(marker.getTitle()));
                    // Returning true consumes the tap, so the map skips its default camera move
                    // and info window.
                    return true;
                }
            });
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {

                }
            });
        }
    }
}
