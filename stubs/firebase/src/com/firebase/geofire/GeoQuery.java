// Stand-in for GeoFire's GeoQuery (com.firebase:geofire-android), which needs the unserved Firebase
// Realtime Database: follows the GeoFire node and tells its listeners which keys lie within the radius
// (great-circle distance), then onGeoQueryReady; later changes, or a new centre or radius, give
// entered / exited / moved keys.
package com.firebase.geofire;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoQuery {
    private final GeoFire geoFire;
    private GeoLocation center;
    private double radiusKm;
    private final List<GeoQueryEventListener> listeners = new ArrayList<>();
    private final Map<String, GeoLocation> inside = new HashMap<>();
    private boolean ready;
    private ValueEventListener valueListener;
    private DataSnapshot last;

    GeoQuery(GeoFire geoFire, GeoLocation center, double radiusKm) {
        this.geoFire = geoFire;
        this.center = center;
        this.radiusKm = radiusKm;
    }

    public void addGeoQueryEventListener(GeoQueryEventListener listener) {
        // The same listener can be added twice here and is then called twice per event; GeoFire's
        // GeoQuery rejects a second add with an IllegalArgumentException.
        listeners.add(listener);
        if (valueListener == null) {
            // This stub follows the whole node and reads each child's l list, ignoring g; GeoFire
            // queries geohash ranges ordered by g, so a child whose g is missing or wrong is found
            // here but not there.
            valueListener = geoFire.reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    update(snapshot);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    for (GeoQueryEventListener l : new ArrayList<>(listeners)) {
                        l.onGeoQueryError(error);
                    }
                }
            });
        } else {
            for (Map.Entry<String, GeoLocation> entry : inside.entrySet()) {
                listener.onKeyEntered(entry.getKey(), entry.getValue());
            }
            if (ready) {
                listener.onGeoQueryReady();
            }
        }
    }

    /** Stops following the node; the query tells no one any more. */
    public void removeAllListeners() {
        if (valueListener != null) {
            geoFire.reference.removeEventListener(valueListener);
            valueListener = null;
        }
        listeners.clear();
        inside.clear();
        ready = false;
        last = null;
    }

    /** Moves the query: keys now outside the radius exit, keys now inside enter. */
    public void setLocation(GeoLocation center, double radiusKm) {
        this.center = center;
        this.radiusKm = radiusKm;
        if (last != null) {
            update(last);
        }
    }

    private void update(DataSnapshot snapshot) {
        last = snapshot;
        Map<String, GeoLocation> now = new HashMap<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            GeoLocation location = locationOf(child.getValue());
            if (location != null && GeoLocation.distanceKm(center, location) <= radiusKm) {
                now.put(child.getKey(), location);
            }
        }
        List<GeoQueryEventListener> copy = new ArrayList<>(listeners);
        for (Map.Entry<String, GeoLocation> entry : now.entrySet()) {
            GeoLocation before = inside.get(entry.getKey());
            for (GeoQueryEventListener l : copy) {
                if (before == null) {
                    l.onKeyEntered(entry.getKey(), entry.getValue());
                } else if (!before.equals(entry.getValue())) {
                    l.onKeyMoved(entry.getKey(), entry.getValue());
                }
            }
        }
        for (String key : inside.keySet()) {
            if (!now.containsKey(key)) {
                for (GeoQueryEventListener l : copy) {
                    l.onKeyExited(key);
                }
            }
        }
        inside.clear();
        inside.putAll(now);
        if (!ready) {
            ready = true;
            for (GeoQueryEventListener l : copy) {
                l.onGeoQueryReady();
            }
        }
    }

    private static GeoLocation locationOf(Object node) {
        if (!(node instanceof Map)) {
            return null;
        }
        Object l = ((Map<?, ?>) node).get("l");
        if (!(l instanceof List) || ((List<?>) l).size() < 2) {
            return null;
        }
        Object lat = ((List<?>) l).get(0);
        Object lng = ((List<?>) l).get(1);
        if (!(lat instanceof Number) || !(lng instanceof Number)) {
            return null;
        }
        try {
            return new GeoLocation(((Number) lat).doubleValue(), ((Number) lng).doubleValue());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
