// Stand-in for Firebase Auth's AuthCredential (com.google.firebase:firebase-auth), which is not served
// here: an email and password pair, checked against the local account store when re-authenticating.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
