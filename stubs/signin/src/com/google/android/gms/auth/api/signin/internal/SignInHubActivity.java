/*
 * Stand-in for Google Sign-In's hub activity (play-services-auth), the screen GoogleSignInClient.getSignInIntent()
 * opens, which asks Google Play services on the device to pick an account. There are no Play services here: it
 * answers at once with the local account of the setting "signin.google.account" (a system property,
 * "email" or "email|Given Family"), as if the user had picked it, or cancels when none is set. The result is
 * what Auth.GoogleSignInApi.getSignInResultFromIntent reads ("googleSignInAccount", "googleSignInStatus");
 * the rest of the library is the served one.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignInHubActivity extends FragmentActivity {

    /** The setting naming the device's Google account. */
    public static final String SETTING = "signin.google.account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String setting = System.getProperty(SETTING, "").trim();
        Intent result = new Intent();
        if (setting.isEmpty()) {
            result.putExtra("googleSignInStatus", new Status(12501, "no account on this device"));
            setResult(RESULT_CANCELED, result);
            finish();
            return;
        }
        String[] parts = setting.split("\\|", 2);
        String email = parts[0].trim();
        String name = parts.length > 1 ? parts[1].trim() : "";
        int space = name.indexOf(' ');
        try {
            JSONObject account = new JSONObject();
            account.put("id", String.valueOf(Math.abs((long) email.toLowerCase().hashCode())));
            account.put("tokenId", "local-google-id-token." + email);
            account.put("email", email);
            if (!name.isEmpty()) {
                account.put("displayName", name);
                account.put("givenName", space < 0 ? name : name.substring(0, space));
                if (space > 0) {
                    account.put("familyName", name.substring(space + 1));
                }
            }
            account.put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            account.put("obfuscatedIdentifier", email);
            account.put("grantedScopes", new JSONArray().put("email").put("profile"));
            // GoogleSignInAccount's own reader of its stored form (the library keeps accounts so)
            result.putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()));
            result.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra("googleSignInStatus", new Status(8, e.toString()));
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
