// Stand-in for Firebase Realtime Database's ServerValue (com.google.firebase:firebase-database):
// a placeholder the in-memory database replaces with the current time in milliseconds when written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
