/*
 * Runs the contact form: name, email, subject and message fields with translated hints, under a
 * themed header, plus a submit button. Submit checks the fields in a fixed order and shows a
 * dialog for the first one that fails. Only when all checks pass are the trimmed values put into a
 * JSON object and handed to AsyncContactUs through BaseActivity's actionInternetConnection. The
 * submit background is recoloured to the theme colour, and back, from the header or the system
 * key, finishes with a slide animation.
 */
package com.torroro.ishop.settings.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogSimple;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventList;
import com.torroro.ishop.settings.async.AsyncContactUs;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityContactUS extends BaseActivity {

    private LinearLayout llBack;
    private LinearLayout submit;
    /**
     * Name, email and subject are Material text inputs whose floating hints are set on their
     * TextInputLayout wrappers; the message box is a plain EditText and takes its hint directly.
     */
    private TextInputEditText etEmail, etName, etSubject;
    private EditText etMessage;
    /**
     * Passed to the shared no-connection view at the start of each submit attempt.
     */
    private LinearLayout llMain, llFields;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window gains focus, so it appears only once a
        // field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.fragment_contactus);
        activity = ActivityContactUS.this;
        String ccContactUs=DBController2.getInstance().getTranslation("contactUs");
        String ccName=DBController2.getInstance().getTranslation("name");
        String ccEmail=DBController2.getInstance().getTranslation("email");
        String ccSubject=DBController2.getInstance().getTranslation("subject");
        String ccMessage=DBController2.getInstance().getTranslation("message");
        TextView tvHeaderTitle=(TextView)findViewById(R.id.tvHeaderTitle);
        etName=findViewById(R.id.etName);
        etEmail=findViewById(R.id.etEmail);
        etSubject=findViewById(R.id.etSubject);
        tvHeaderTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvHeaderTitle.setText(ccContactUs);
        TextInputLayout ilName=findViewById(R.id.ilName);
        TextInputLayout ilEmail=findViewById(R.id.ilEmail);
        TextInputLayout ilSubject=findViewById(R.id.ilSubject);
        etMessage=findViewById(R.id.etMessage);
        llBack=(LinearLayout)findViewById(R.id.llBack);
        final LinearLayout llShare=(LinearLayout)findViewById(R.id.llShare);
        submit=(LinearLayout)findViewById(R.id.submit);
        llMain = findViewById(R.id.llMain);
        llFields = findViewById(R.id.llFeilds);

        // Share is not used on this screen; INVISIBLE keeps its space so the header stays aligned.
        llShare.setVisibility(View.INVISIBLE);

        // Hints go on the layout wrappers so they float above the text once the user types.
        ilName.setHint(ccName);
        ilEmail.setHint(ccEmail);
        ilSubject.setHint(ccSubject);
        etMessage.setHint(ccMessage);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Created fresh on each tap, so nothing from a rejected attempt carries over.
                JSONObject jsonObject=new JSONObject();

                try {
                    // Called with false on every tap before validation, the same flag
                    // ActivityAbout passes when it is online.
                    SystemController.getInstance(activity).showNoconnectionError(llMain, llFields,  false, 0.08f, 1.0f);

                    // Checks run in this order: name, empty email, email format, subject, message.
                    // The else-if chain stops at the first failure, so each tap shows at most one
                    // dialog; for example, a blank name with a badly formed email shows only the
                    // empty-name dialog.
                    if (etName.getText().toString().trim().isEmpty()) {
                        String ccTitle = DBController2.getInstance().getTranslation("emptyNameTitle");
                        String ccBody = DBController2.getInstance().getTranslation("emptyNameBody");
                        // Each dialog takes its title and body from a pair of translation keys,
                        // and its button label always from the "oK" key.
                        String ccButton = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, ccTitle, ccBody, ccButton).show();
                    }else if (etEmail.getText().toString().trim().isEmpty()) {
                        String ccTitle = DBController2.getInstance().getTranslation("emptyEmailTitle");
                        String ccBody = DBController2.getInstance().getTranslation("emptyEmailBody");
                        String ccButton = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, ccTitle, ccBody, ccButton).show();
                    }
                    else if (!SystemController.getInstance(activity).isValidEmail(etEmail.getText().toString())) {
                        String ccTitle = DBController2.getInstance().getTranslation("wrongEmailformatTitle");
                        String ccBody = DBController2.getInstance().getTranslation("wrongEmailformatBody");
                        String ccButton = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, ccTitle, ccBody, ccButton).show();
                    }
                    else if (etSubject.getText().toString().trim().isEmpty()) {
                        String ccTitle = DBController2.getInstance().getTranslation("emptySubjectTitle");
                        String ccBody = DBController2.getInstance().getTranslation("emptySubjectBody");
                        String ccButton = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, ccTitle, ccBody, ccButton).show();
                    }
                    else if (etMessage.getText().toString().trim().isEmpty()) {
                        String ccTitle = DBController2.getInstance().getTranslation("emptyMessageTitle");
                        String ccBody = DBController2.getInstance().getTranslation("emptyMessageBody");
                        String ccButton = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, ccTitle, ccBody, ccButton).show();
                    }
                    else {

                        // Values are trimmed before they are sent, so "  Ann " goes out as "Ann".
                        jsonObject.put("email",etEmail.getText().toString().trim());
                        jsonObject.put("subject",etSubject.getText().toString().trim());
                        jsonObject.put("name",etName.getText().toString().trim());
                        jsonObject.put("message",etMessage.getText().toString().trim());

                        // The JSON object is handed to AsyncContactUs, and BaseActivity's
                        // actionInternetConnection is given that task to run.
                        actionInternetConnection(new AsyncContactUs(activity, jsonObject));

                    }



                } catch (JSONException e) {
                    // With non-null keys and string values, put does not throw, so this catch only
                    // satisfies the checked exception and logs the stack trace.
                    e.printStackTrace();
                }
            }
        });

        //Colors
        LinearLayout toolbar = (LinearLayout) findViewById(R.id.toolbar);
        LinearLayout main = (LinearLayout) findViewById(R.id.main);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        main.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

        // The submit background is recoloured according to its drawable type, because each type
        // sets its colour differently; any other type keeps the colour from the layout.
        Drawable buttonDrawable = submit.getBackground();
        if(buttonDrawable instanceof ShapeDrawable){
            ((ShapeDrawable)buttonDrawable).getPaint().setColor(SystemController.getInstance(activity).COLOR_THEME);
        }else if(buttonDrawable instanceof GradientDrawable){
            ((GradientDrawable)buttonDrawable).setColor(SystemController.getInstance(activity).COLOR_THEME);

        }else if(buttonDrawable instanceof ColorDrawable){
            ((ColorDrawable)buttonDrawable).setColor(SystemController.getInstance(activity).COLOR_THEME);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the header button, so it gets the same finish and
        // animation.
        llBack.performClick();
    }

}
