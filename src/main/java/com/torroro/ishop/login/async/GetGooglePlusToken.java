/*
 * Fetches a Google OAuth token with the email scope off the UI thread, adds it to the caller's
 * request JSON as authorizationToken and starts AsyncSocialLogin with the label "G+". Any failure
 * returns an empty string, which stops onPostExecute. When the user must grant consent, the
 * recovery intent is launched on the UI thread, so the context must be an Activity.
 */
package com.torroro.ishop.login.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

import org.json.JSONObject;

public class GetGooglePlusToken extends AsyncTask<String, Void, String> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private JSONObject object;
    /**
     * Read in onPostExecute: "login" and "signup" each start the social login, and any other value
     * does nothing.
     */
    private String type;

    public GetGooglePlusToken(Context context, JSONObject object, String type) {
        this.context = context;
        this.object = object;
        this.type = type;
    }

    protected String doInBackground(String... params) {
        try {
            // The account name is expected as the first execute argument.
            String account = params[0];
            return GoogleAuthUtil.getToken(context, account, "oauth2:email");
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } catch (UserRecoverableAuthException e) {
            e.printStackTrace();
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The consent screen opens, but this run still returns "" so no login starts
                    // from it.
                    context.startActivity(e.getIntent());
                }
            });
        } catch (GoogleAuthException e) {
            Log.e(TAG, e.getMessage());
        }
        return "";
    }

    @Override
    protected void onPostExecute(final String token) {

        super.onPostExecute(token);
        // The empty string returned on every failure path ends the flow here.
        if (token == null || token.isEmpty()) {
            return;
        }
        try {
            // If put fails, the error is ignored and the login still runs without the token.
            object.put("authorizationToken", token);
        }catch (Exception e){}

        // Both recognised types start an identical AsyncSocialLogin with fromSystemController
        // false, on the thread pool so it runs in parallel with other tasks.
        if(type.equals("login")) {
            new AsyncSocialLogin((Activity) context, object, "G+", false)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if(type.equals("signup")){
            new AsyncSocialLogin((Activity) context, object, "G+", false)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }
}
