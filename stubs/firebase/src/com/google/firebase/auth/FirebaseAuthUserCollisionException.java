// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException (com.google.firebase:firebase-auth),
// which is not served here: sign-up with an email that already has an account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(errorCode, message);
    }
}
