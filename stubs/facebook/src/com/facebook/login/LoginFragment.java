/*
 * Stand-in for Facebook Login's login fragment (facebook-common), the part of the FacebookActivity that
 * LoginManager starts which signs the user in through the Facebook app or Facebook's web login. Neither is here:
 * it answers at once with the local account of the setting "signin.facebook.account" (a system property,
 * "email" or "email|Given Family"), as if the user had logged in and granted what the app asked for, or cancels
 * when none is set. Its access token names that account; the Graph API stand-in (stubs/server, FacebookRoutes)
 * answers /me for it. The result goes back in the shape LoginManager.onActivityResult reads; the rest of the
 * SDK is the served one.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.util.Collections;
import java.util.Date;

public class LoginFragment extends Fragment {

    /** The setting naming the device's Facebook account. */
    public static final String SETTING = "signin.facebook.account";

    static final String RESULT_KEY = "com.facebook.LoginFragment:Result";
    static final String REQUEST_KEY = "com.facebook.LoginFragment:Request";
    static final String EXTRA_REQUEST = "request";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        Bundle extras = activity.getIntent().getBundleExtra(REQUEST_KEY);
        LoginClient.Request request = extras == null ? null : (LoginClient.Request) extras.getParcelable(EXTRA_REQUEST);
        String setting = System.getProperty(SETTING, "").trim();
        LoginClient.Result result;
        if (request == null || setting.isEmpty()) {
            result = LoginClient.Result.createCancelResult(request, "no Facebook account on this device");
        } else {
            String email = setting.split("\\|", 2)[0].trim();
            String userId = String.valueOf(Math.abs((long) email.toLowerCase().hashCode()));
            long now = System.currentTimeMillis();
            AccessToken token = new AccessToken("local-facebook-token:" + userId + ":" + setting,
                    request.getApplicationId(), userId, request.getPermissions(), Collections.<String>emptySet(),
                    Collections.<String>emptySet(), AccessTokenSource.WEB_VIEW, new Date(now + 60L * 24 * 3600 * 1000),
                    new Date(now), new Date(now + 90L * 24 * 3600 * 1000));
            result = LoginClient.Result.createTokenResult(request, token);
        }
        Bundle answer = new Bundle();
        answer.putParcelable(RESULT_KEY, result);
        activity.setResult(result.code == LoginClient.Result.Code.CANCEL ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtras(answer));
        activity.finish();
    }
}
