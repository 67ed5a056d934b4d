/*
 * Stand-in for the device's Play services map (stubs/maps): the map's view. It is a plain solid
 * area; each marker shows as a small view with its picture over its title, at its place for the
 * camera (plain Mercator, see Projection), while that place is on the view. A marker's open info
 * window shows its title and snippet above it. A tap on a marker or on the info window goes to
 * them; a tap anywhere else on the map is a map click at that point (a click of the whole view,
 * at its centre); scrolling the view (scrollBy) drags the map. The zoom buttons and the
 * my-location button show where the app turns them on. The view's description tells the place at
 * its centre and the zoom.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class MapView extends FrameLayout {
    static final int LAND = 0xFFE8E4D8;
    private static final int PIN = 0xFFD93025;

    private final GoogleMap map;
    private final Map<Marker, TextView> markers = new LinkedHashMap<>();
    private final TextView infoWindow;
    private final TextView zoomIn, zoomOut, myLocation;
    private Marker infoMarker;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(LAND);
        setClickable(true);
        map = new GoogleMap(this);
        infoWindow = control(null, null, v -> map.clickInfoWindow(infoMarker));
        zoomIn = control("+", "Zoom in", v -> map.zoomBy(1));
        zoomOut = control("\u2212", "Zoom out", v -> map.zoomBy(-1));
        myLocation = control("\u25CE", "My location", v -> map.clickMyLocation());
        cameraMoved();
    }

    /** A device's map view needs the activity's lifecycle handed on; this plain view needs none of it. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /** Hands the callback the map on the main thread, once what runs there now is done (as a device does). */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    private TextView control(String text, String description, OnClickListener click) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setContentDescription(description);
        v.setTextColor(Color.BLACK);
        v.setBackgroundColor(Color.WHITE);
        v.setPadding(dp(6), dp(3), dp(6), dp(3));
        v.setOnClickListener(click);
        v.setVisibility(GONE);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return v;
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    void addMarker(Marker marker, BitmapDescriptor icon) {
        TextView v = new TextView(getContext());
        v.setText(marker.getTitle());
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        v.setTextColor(Color.BLACK);
        v.setGravity(Gravity.CENTER_HORIZONTAL);
        Drawable picture;
        if (icon != null) {
            picture = new BitmapDrawable(getResources(), icon.getBitmap());
        } else {
            GradientDrawable pin = new GradientDrawable();
            pin.setShape(GradientDrawable.OVAL);
            pin.setColor(PIN);
            pin.setSize(dp(12), dp(12));
            picture = pin;
        }
        v.setCompoundDrawablesWithIntrinsicBounds(null, picture, null, null);
        v.setOnClickListener(x -> map.clickMarker(marker));
        markers.put(marker, v);
        // the markers first, under the info window and the buttons
        addView(v, markers.size() - 1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        place();
    }

    /** Opens that marker's info window (a device opens one at a time, and none for a marker without a title); null closes it. */
    void showInfoWindow(Marker marker) {
        infoMarker = marker != null && marker.getTitle() != null && markers.containsKey(marker) ? marker : null;
        if (infoMarker != null)
            infoWindow.setText(marker.getSnippet() != null ? marker.getTitle() + "\n" + marker.getSnippet() : marker.getTitle());
        infoWindow.setVisibility(infoMarker != null ? VISIBLE : GONE);
        place();
    }

    void showControls() {
        zoomIn.setVisibility(map.showsZoomControls() ? VISIBLE : GONE);
        zoomOut.setVisibility(map.showsZoomControls() ? VISIBLE : GONE);
        myLocation.setVisibility(map.showsMyLocationButton() ? VISIBLE : GONE);
    }

    /** What the map shows now, for a reader of the screen: the place at its centre and the zoom. */
    void cameraMoved() {
        CameraPosition camera = map.getCameraPosition();
        setContentDescription(String.format(Locale.US, "map at %.5f, %.5f, zoom %.0f", camera.target.latitude, camera.target.longitude, camera.zoom));
        place();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        place();
    }

    /** Puts the markers at their places for the camera, the info window over its marker, the buttons at the sides. */
    private void place() {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0)
            return;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        Projection projection = map.getProjection();
        for (Map.Entry<Marker, TextView> e : markers.entrySet()) {
            TextView v = e.getValue();
            Point p = projection.toScreenLocation(e.getKey().getPosition());
            v.setVisibility(p.x >= 0 && p.x <= w && p.y >= 0 && p.y <= h ? VISIBLE : INVISIBLE);
            put(v, p.x - v.getMeasuredWidth() / 2, p.y - v.getMeasuredHeight() / 2);
        }
        if (infoMarker != null) {
            TextView at = markers.get(infoMarker);
            infoWindow.setVisibility(at.getVisibility());
            put(infoWindow, at.getLeft() + (at.getMeasuredWidth() - infoWindow.getMeasuredWidth()) / 2, at.getTop() - infoWindow.getMeasuredHeight());
        }
        put(myLocation, w - dp(8) - myLocation.getMeasuredWidth(), dp(8));
        put(zoomOut, w - dp(8) - zoomOut.getMeasuredWidth(), h - dp(8) - zoomOut.getMeasuredHeight());
        put(zoomIn, w - dp(8) - zoomIn.getMeasuredWidth(), zoomOut.getTop() - dp(2) - zoomIn.getMeasuredHeight());
    }

    private static void put(View v, int left, int top) {
        v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
    }

    /** A tap on the map where no marker, info window or button is: a map click at that point. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP)
            map.clickMap(new Point(Math.round(event.getX()), Math.round(event.getY())));
        return true;
    }

    /** A click of the whole view: a tap at its centre. */
    @Override
    public boolean performClick() {
        super.performClick();
        map.clickMap(new Point(getWidth() / 2, getHeight() / 2));
        return true;
    }

    /** Scrolling the view drags the map: the camera moves by as much. */
    @Override
    public void scrollBy(int x, int y) {
        map.pan(x, y);
    }
}
