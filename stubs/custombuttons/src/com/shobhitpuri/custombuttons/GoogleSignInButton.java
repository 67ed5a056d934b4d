/*
 * Stand-in for com.shobhitpuri.custombuttons:google-signin (not served here): a plain Button with
 * the Google sign-in wording.
 */
package com.shobhitpuri.custombuttons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class GoogleSignInButton extends Button {

    public GoogleSignInButton(Context context) {
        this(context, null);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub sets only the wording, whereas the library's button also draws the Google logo
        // and its sign-in styling.
        if (TextUtils.isEmpty(getText()))
            setText("Sign in with Google");
    }
}
