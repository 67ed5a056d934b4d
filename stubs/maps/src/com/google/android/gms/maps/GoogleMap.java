/*
 * Stand-in for the device's Play services map (stubs/maps). This machine has no Play services to
 * draw a map, so each MapView (and SupportMapFragment, which holds one) hands the app a GoogleMap
 * that keeps the markers, the camera (centre and zoom) and the app's listeners; its view shows a
 * plain solid area with each marker as a small labelled view at its place for the camera (see
 * MapView). Taps on a marker, on its info window and on the map, the map's buttons and scrolling
 * the map reach the listeners as on a device. A camera move is made at once (a device glides
 * there), then the camera move and change listeners run.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /** true: the app took the click; false: the map opens the marker's info window and centres on it. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMyLocationButtonClickListener {
        /** true: the app took the click; false: the map centres on the device's position. */
        boolean onMyLocationButtonClick();
    }

    private static final float MIN_ZOOM = 2, MAX_ZOOM = 21;

    private final MapView view;
    private final UiSettings uiSettings;
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(MIN_ZOOM).build();
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClick;
    private OnMarkerClickListener onMarkerClick;
    private OnInfoWindowClickListener onInfoWindowClick;
    private OnCameraMoveListener onCameraMove;
    private OnCameraChangeListener onCameraChange;
    private OnMyLocationButtonClickListener onMyLocationButtonClick;

    GoogleMap(MapView view) {
        this.view = view;
        this.uiSettings = new UiSettings(view::showControls);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::showInfoWindow);
        view.addMarker(marker, options.getIcon());
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition to = update.applyTo(camera);
        camera = new CameraPosition.Builder().target(to.target).zoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, to.zoom))).build();
        view.cameraMoved();
        if (onCameraMove != null)
            onCameraMove.onCameraMove();
        if (onCameraChange != null)
            onCameraChange.onCameraChange(camera);
    }

    /** As moveCamera: the stand-in's camera is there at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** The projection for the camera and the view's size as they are now. */
    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The my-location layer: here its button, which centres the map on the device's position. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.showControls();
    }

    /**
     * The style's colour for the land (a rule for all features or the landscape, on their
     * geometry) becomes the map's colour; null goes back to the plain one. False when the style
     * can't be read, which leaves the map as it was.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        int land = MapView.LAND;
        if (style != null) {
            try {
                JSONArray rules = new JSONArray(style.getJson());
                for (int i = 0; i < rules.length(); i++) {
                    JSONObject rule = rules.getJSONObject(i);
                    String feature = rule.optString("featureType", "all");
                    String element = rule.optString("elementType", "all");
                    if (!(feature.equals("all") || feature.equals("landscape")) || !(element.equals("all") || element.startsWith("geometry")))
                        continue;
                    JSONArray stylers = rule.optJSONArray("stylers");
                    for (int j = 0; stylers != null && j < stylers.length(); j++)
                        if (stylers.getJSONObject(j).has("color"))
                            land = Color.parseColor(stylers.getJSONObject(j).getString("color"));
                }
            } catch (JSONException | IllegalArgumentException e) {
                return false;
            }
        }
        view.setBackgroundColor(land);
        return true;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClick = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClick = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClick = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMove = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChange = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClick = listener;
    }

    // ---- what the view hands on ----------------------------------------------------------------

    void clickMarker(Marker marker) {
        if (onMarkerClick != null && onMarkerClick.onMarkerClick(marker))
            return;
        marker.showInfoWindow();
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    void clickInfoWindow(Marker marker) {
        if (onInfoWindowClick != null)
            onInfoWindowClick.onInfoWindowClick(marker);
    }

    /** A tap on the map away from the markers, at that pixel of the view: it closes the info window. */
    void clickMap(Point at) {
        view.showInfoWindow(null);
        if (onMapClick != null)
            onMapClick.onMapClick(getProjection().fromScreenLocation(at));
    }

    void clickMyLocation() {
        if (onMyLocationButtonClick != null && onMyLocationButtonClick.onMyLocationButtonClick())
            return;
        Location here = deviceLocation();
        if (here != null)
            animateCamera(CameraUpdateFactory.newLatLng(new LatLng(here.getLatitude(), here.getLongitude())));
    }

    /** The device's last known position, from its location providers. */
    private Location deviceLocation() {
        LocationManager locations = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locations.getProviders(true)) {
            try {
                Location last = locations.getLastKnownLocation(provider);
                if (last != null)
                    return last;
            } catch (SecurityException notAllowed) {
                // the app may not read this provider
            }
        }
        return null;
    }

    /** A drag of the map by (dx, dy) pixels: the camera moves that far, where scroll gestures are on. */
    void pan(int dx, int dy) {
        if (!uiSettings.scrollGestures)
            return;
        Point centre = new Point(view.getWidth() / 2 + dx, view.getHeight() / 2 + dy);
        moveCamera(CameraUpdateFactory.newLatLng(getProjection().fromScreenLocation(centre)));
    }

    void zoomBy(float levels) {
        moveCamera(new CameraUpdate(null, camera.zoom + levels));
    }

    boolean showsZoomControls() {
        return uiSettings.zoomControls;
    }

    boolean showsMyLocationButton() {
        return myLocationEnabled;
    }
}
