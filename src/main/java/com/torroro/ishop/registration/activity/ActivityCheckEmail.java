/*
 * Shows a translated post-signup verification message with a single navigation button. Tapping the
 * button builds a small device JSON and hands an anonymous-login task to the base activity's
 * internet-connection check. Texts come from translation keys and colors from SystemController,
 * all applied once in onCreate. Pressing Back does not leave this screen.
 */
package com.torroro.ishop.registration.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.login.async.AsyncLoginAnonymous;

import config.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCheckEmail extends BaseActivity  {

    /**
     * The empty body swallows Back presses, so leaving the screen depends on the navigation
     * button.
     */
    @Override
    public void onBackPressed() {   }

    private LinearLayout llMain;
    private TextView tvMSG;
    private String ccMSG;
    private TextView tvNavigate;
    private String ccNavigate;
    private Activity activity;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_email);
        // Kept in a field so the anonymous click listener can pass this activity to the login
        // task.
        activity=this;
        tvMSG=(TextView)findViewById(R.id.tvMSG);
        llMain=(LinearLayout)findViewById(R.id.llMain);
        tvNavigate=(TextView)findViewById(R.id.tvNavigate);

        // Both texts are looked up by translation key only at creation, so they are not refreshed
        // while the screen stays open.
        ccMSG= DBController2.getInstance().getTranslation("signupVerification");
        ccNavigate = DBController2.getInstance().getTranslation("startNavigation");

        tvMSG.setText(ccMSG);
        tvNavigate.setText(ccNavigate);
        // For Colors calling
        tvNavigate.setTextColor(Color.WHITE);

        tvNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JSONObject jDevice = new JSONObject();
                try {

                    // The payload pairs platform code 2 with the device token held in
                    // Configuration. If put throws, the error is only printed and no login task is
                    // started.
                    jDevice.put("platform", 2);
                    jDevice.put("deviceId", Configuration.GENERAL_DEVICE_TOKEN);
                    checkInternetConnection(new AsyncLoginAnonymous(activity, jDevice));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Applied after the listener setup. setBackgroundColor replaces any background from the
        // layout, while the button text stays white from the call above.
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
        tvNavigate.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);


    }

}
