// Stand-in for Firebase Auth's FirebaseAuthException (com.google.firebase:firebase-auth), which is not
// served here: a failed sign-up, sign-in or re-authentication, with Firebase's error code.
package com.google.firebase.auth;

public class FirebaseAuthException extends RuntimeException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
