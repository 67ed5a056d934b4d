// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth), which is not served here:
// an account of the local account store of FirebaseAuth (uid, email; anonymous accounts have no email).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    final String password;

    FirebaseUser(String uid, String email, String password, String displayName) {
        this.uid = uid;
        this.email = email;
        this.password = password;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> delete() {
        return FirebaseAuth.getInstance().deleteAccount(this);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return FirebaseAuth.getInstance().reauthenticate(this, credential);
    }
}
