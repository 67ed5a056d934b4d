// Stand-in for Firebase Realtime Database's FirebaseDatabase (com.google.firebase:firebase-database),
// which is not served here: the entry point to the one in-memory database of this process.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Tree.join(Tree.split(path)));
    }
}
