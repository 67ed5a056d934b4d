/*
 * Shares one instance that keeps the latest Activity passed to getInstance, plus a static routine
 * that configures a GoogleMap. setUpMap adds an info-window marker, animates the camera, turns on
 * the zoom controls and map toolbar, and enables the my-location layer only when coarse location
 * permission is held. The Activity sits in a static field, so setUpMap uses whichever Activity was
 * passed last, and getInstance must have run first for that permission check to have a context.
 */
package pelveto.system.loacationAndMap;

import android.Manifest;
import android.app.Activity;

import pelveto.system.SystemController;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapController {


    static Activity context;
    protected static MapController instance;


    /**
     * The first call creates the instance; later calls keep it and only swap in the new Activity.
     */
    public static synchronized MapController getInstance(Activity context) {
        if (instance == null) {
            instance = new MapController(context);
        } else {
            MapController.context = context;
        }
        return instance;
    }

    private MapController(Activity context) {
        this.context = context;
    }

    public static void setUpMap(GoogleMap googleM, MarkerOptions markerOptions, CameraUpdate cameraUpdate) {
        if (googleM != null) {
            if (SystemController.getInstance(context).checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context)) {
                googleM.setMyLocationEnabled(true);
            }
            googleM.addMarker(markerOptions).showInfoWindow();
            googleM.animateCamera(cameraUpdate);
            googleM.getUiSettings().setZoomControlsEnabled(true);
            googleM.getUiSettings().setMapToolbarEnabled(true);
            googleM.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                }
            });
        }
    }


}
