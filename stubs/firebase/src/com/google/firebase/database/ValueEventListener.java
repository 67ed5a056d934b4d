// Stand-in for Firebase Realtime Database's ValueEventListener (com.google.firebase:firebase-database),
// which is not served here: the callback for the value of a location or query.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
