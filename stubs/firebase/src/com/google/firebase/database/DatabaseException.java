// Stand-in for Firebase Realtime Database's DatabaseException (com.google.firebase:firebase-database):
// thrown when a value cannot be converted to the class asked for.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
