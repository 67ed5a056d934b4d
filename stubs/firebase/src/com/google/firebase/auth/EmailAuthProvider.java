// Stand-in for Firebase Auth's EmailAuthProvider (com.google.firebase:firebase-auth), which is not served
// here: builds the email/password credential used to re-authenticate the current user.
package com.google.firebase.auth;

public class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(email, password);
    }
}
