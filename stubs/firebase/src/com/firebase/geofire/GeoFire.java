// Stand-in for GeoFire (com.firebase:geofire-android), which needs the unserved Firebase Realtime Database:
// locations stored under a database reference as <key>/l = [latitude, longitude] (beside <key>/g, a geohash,
// and any other fields), queried by distance from a centre.
package com.firebase.geofire;

import com.google.firebase.database.DatabaseReference;

public class GeoFire {
    final DatabaseReference reference;

    public GeoFire(DatabaseReference reference) {
        this.reference = reference;
    }

    /** The keys within radius kilometres of center. */
    public GeoQuery queryAtLocation(GeoLocation center, double radius) {
        return new GeoQuery(this, center, radius);
    }
}
