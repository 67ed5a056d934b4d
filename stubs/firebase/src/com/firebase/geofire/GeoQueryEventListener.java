// Stand-in for GeoFire's GeoQueryEventListener (com.firebase:geofire-android), which needs the unserved
// Firebase Realtime Database: keys entering, leaving and moving inside a GeoQuery's circle.
package com.firebase.geofire;

import com.google.firebase.database.DatabaseError;

public interface GeoQueryEventListener {
    void onKeyEntered(String key, GeoLocation location);

    void onKeyExited(String key);

    void onKeyMoved(String key, GeoLocation location);

    void onGeoQueryReady();

    void onGeoQueryError(DatabaseError error);
}
