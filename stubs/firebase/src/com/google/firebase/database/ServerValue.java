// Stand-in for Firebase Realtime Database's ServerValue (com.google.firebase:firebase-database):
// placeholders the in-memory database replaces when written: TIMESTAMP with the current time in
// milliseconds, increment(delta) with the number at the location plus delta (0 plus delta if none).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    public static final Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}
