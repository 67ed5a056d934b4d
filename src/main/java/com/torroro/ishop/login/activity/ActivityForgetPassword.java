/*
 * Shows the password-reset screen. It fills the labels with translated text and applies fonts and
 * colors. When the reset label is tapped, it checks the typed email and hands a JSON request to
 * AsyncForgetPassword through checkInternetConnection. Connectivity is checked first: when
 * offline, an error view is shown over the form, and its try-again label hides that view and
 * replays the reset click so the same checks run again. The close area just finishes the activity.
 */
package com.torroro.ishop.login.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogSimple;

import com.torroro.ishop.R;
import com.torroro.ishop.login.async.AsyncForgetPassword;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityForgetPassword extends BaseActivity {

    /**
     * Colors are parsed once per instance: gray goes to secondary text and the hint color, and
     * white to the title and the reset label.
     */
    private final int COLOR777777 = Color.parseColor("#777777");
    private final int COLORFFFFFF = Color.parseColor("#ffffff");
    private final int COLOR0088CCF = Color.parseColor("#0088cc");

    /**
     * Kept so the anonymous click listeners below can reach the activity by a plain field
     * reference.
     */
    private Activity activity;

    public ActivityForgetPassword() {
    }

    private TextView tvTitle , tvEmailTitle , tvReset;
    private EditText etUserName;

    private LinearLayout llClose , llMain , llFeilds;

    /**
     * Translated label texts, read from the translation store in onCreate and used only to fill
     * the views.
     */
    private String ccTitile , ccEmailTitle , ccUserName, ccReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or each lookup below finds no view.
        setContentView(R.layout.activity_forgetpassword);
        activity = this;

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvEmailTitle = (TextView) findViewById(R.id.tvEmailTitle);
        tvReset = (TextView) findViewById(R.id.tvReset);
        etUserName = (EditText) findViewById(R.id.etUserName);


        llClose = (LinearLayout) findViewById(R.id.llClose);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        llFeilds = (LinearLayout) findViewById(R.id.llFeilds);


                // filling the labels
        ccTitile = DBController2.getInstance().getTranslation("ForgetTitle");
        ccEmailTitle = DBController2.getInstance().getTranslation("MessageForget");
        ccUserName = DBController2.getInstance().getTranslation("email");
        ccReset = DBController2.getInstance().getTranslation("ResetPassword");
        tvTitle.setText(ccTitile);
        tvEmailTitle.setText(ccEmailTitle);
        etUserName.setHint(ccUserName);
        tvReset.setText(ccReset);




        //customize font
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvReset.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvEmailTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        etUserName.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Light.otf"));


        //customize color
        tvTitle.setTextColor(COLORFFFFFF);
        tvEmailTitle.setTextColor(COLOR777777);

        tvReset.setTextColor(COLORFFFFFF);
        tvReset.setHintTextColor(COLOR777777);



        // Closing finishes the activity without sending anything.
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });




        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created before validation but filled and sent only in the valid-email branch.
                JSONObject jObj = new JSONObject();
                try {
                    // Hides any no-connection view left from an earlier attempt before checking
                    // again; the two float arguments are the same in every call in this class.
                    SystemController.getInstance(activity).showNoconnectionError(llMain,llFeilds,false,0.08f,1.0f);

                    if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                        // Validation order is empty first (after trim), then format: e.g. "   "
                        // gets the empty-email dialog and "abc" gets the format dialog. The format
                        // check receives the untrimmed text, while the request body uses the
                        // trimmed one.
                        if (etUserName.getText().toString().trim().isEmpty()) {

                            String alertTitle = DBController2.getInstance().getTranslation("emptyEmailTitle");
                            String alertBody = DBController2.getInstance().getTranslation("emptyEmailBody");
                            String alertOk = DBController2.getInstance().getTranslation("oK");
                            DialogSimple dialog = new DialogSimple(activity, alertTitle, alertBody, alertOk);
                            dialog.show();

                        } else if (!SystemController.getInstance(activity).isValidEmail(etUserName.getText().toString())) {

                            String alertTitle = DBController2.getInstance().getTranslation("wrongEmailformatTitle");
                            String alertBody = DBController2.getInstance().getTranslation("wrongEmailformatBody");
                            String alertOk = DBController2.getInstance().getTranslation("oK");
                            DialogSimple dialog = new DialogSimple(activity, alertTitle, alertBody, alertOk);
                            dialog.show();
                        } else {
                            // The request body holds the trimmed email, the current language id
                            // and device type 2.
                            jObj.put("email",etUserName.getText().toString().trim());
                            jObj.put("langId", SystemController.getInstance(activity).getLanguageID());
                            jObj.put("deviceType", 2);

                            // checkInternetConnection comes from BaseActivity; from here the
                            // task's own dialogs, and its finish on success, take over.
                            checkInternetConnection(new AsyncForgetPassword(activity,jObj));

                        }
                    }else{
                        // Offline: the error view is shown (flag true), and its retry label,
                        // looked up inside llMain, gets a new listener each time this branch runs.
                        SystemController.getInstance(activity).showNoconnectionError(llMain,llFeilds,true,0.08f,1.0f);
                        TextView tvTryAgain = (TextView) llMain.findViewById(R.id.tvTryAgain);
                        tvTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemController.getInstance(activity).showNoconnectionError(llMain,llFeilds,false,0.08f,1.0f);
                                // Replays the reset click so connectivity and validation are both
                                // checked again from the start.
                                tvReset.performClick();
                            }
                        });
                    }
                } catch (JSONException ex) {

                    // Only the put calls can throw here; the failure is printed and no request is
                    // sent.
                    ex.printStackTrace();
                }
            }
        });

        // Theme colors are applied last in onCreate, read from fields of the SystemController
        // singleton.
        LinearLayout llToolbar = (LinearLayout)findViewById(R.id.toolbar);
        llToolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        tvReset.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

    }
}
