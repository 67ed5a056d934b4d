// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth), which is not served here:
// email/password and anonymous accounts kept in this process (plus the "accounts" of the seed file
// stubs/firebase/data/seed.json: [{uid, email, password, displayName}]), and the signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Map<String, FirebaseUser> accountsByEmail = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
        loadSeed();
    }

    /** Back to the seed accounts, nobody signed in (AccountSeed.reload). */
    synchronized void reload() {
        accountsByEmail.clear();
        currentUser = null;
        loadSeed();
    }

    private void loadSeed() {
        File file = new File(System.getProperty("firebase.seed", "stubs/firebase/data/seed.json"));
        if (file.isFile()) {
            try (Reader reader = new FileReader(file)) {
                JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
                if (seed.has("accounts")) {
                    for (JsonElement e : seed.getAsJsonArray("accounts")) {
                        JsonObject a = e.getAsJsonObject();
                        String email = a.get("email").getAsString();
                        accountsByEmail.put(email.toLowerCase(Locale.ROOT), new FirebaseUser(a.get("uid").getAsString(), email,
                                a.get("password").getAsString(), a.has("displayName") ? a.get("displayName").getAsString() : null));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the seed file " + file, e);
            }
        }
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Only a missing "@" counts as a bad address here. Each error but the collision is a plain
        // FirebaseAuthException in this stub, while Firebase throws subclasses:
        // invalid-credentials for a bad email or wrong password, weak-password, and invalid-user
        // for an unknown email. Catch blocks on those types never match here.
        if (email == null || !email.contains("@")) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."));
        }
        String key = email.toLowerCase(Locale.ROOT);
        if (accountsByEmail.containsKey(key)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(newUid(), email, password, null);
        accountsByEmail.put(key, user);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = email == null ? null : accountsByEmail.get(email.toLowerCase(Locale.ROOT));
        if (user == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        if (!user.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser(newUid(), null, null, null);
        }
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * Deletion always succeeds in this stub; Firebase can refuse it with a recent-login-required
     * error until the user re-authenticates.
     */
    synchronized Task<Void> deleteAccount(FirebaseUser user) {
        if (user.getEmail() != null) {
            accountsByEmail.remove(user.getEmail().toLowerCase(Locale.ROOT));
        }
        if (currentUser == user) {
            currentUser = null;
        }
        return Tasks.forResult(null);
    }

    synchronized Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        if (user.getEmail() == null || !user.getEmail().equalsIgnoreCase(credential.email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_MISMATCH",
                    "The supplied credentials do not correspond to the previously signed in user."));
        }
        if (!user.password.equals(credential.password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid."));
        }
        return Tasks.forResult(null);
    }

    private String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        }
        return uid.toString();
    }
}
