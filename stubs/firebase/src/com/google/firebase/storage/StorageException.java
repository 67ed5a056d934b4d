// Stand-in for Firebase Storage's StorageException (com.google.firebase:firebase-storage), which is not
// served here: a failed upload or download-URL request to the stand-in server.
package com.google.firebase.storage;

public class StorageException extends Exception {
    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
