// Part of the stand-in for Firebase Auth (not served here), for tests and the host: puts the local account
// store back to the seed accounts (stubs/firebase/data/seed.json), nobody signed in.
package com.google.firebase.auth;

public final class AccountSeed {
    private AccountSeed() {
    }

    public static void reload() {
        FirebaseAuth.getInstance().reload();
    }
}
