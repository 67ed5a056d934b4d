// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase:firebase-database):
// the error handed to onCancelled / CompletionListener by the in-memory database.
package com.google.firebase.database;

/**
 * Carries only a code and a message; fromException always gives UNKNOWN_ERROR with the exception's
 * message.
 */
public class DatabaseError {
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(UNKNOWN_ERROR, String.valueOf(e.getMessage()));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
