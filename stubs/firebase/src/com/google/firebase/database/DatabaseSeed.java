// Part of the stand-in for Firebase Realtime Database (not served here), for tests and the host: puts the
// in-memory database back to its seed data (stubs/firebase/data/seed.json), as a fresh project would be.
package com.google.firebase.database;

public final class DatabaseSeed {
    private DatabaseSeed() {
    }

    /** Drops every write and every listener, and loads the seed data again. */
    public static void reload() {
        Tree.INSTANCE.reload();
    }
}
