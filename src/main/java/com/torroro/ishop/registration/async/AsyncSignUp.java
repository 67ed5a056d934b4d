/*
 * Runs a registration request in the background and turns the JSON reply into UI. A non-cancelable
 * progress dialog covers the call, doInBackground posts the stored payload through API_Methods,
 * and onPostExecute branches on statusCode. A LoginSuccess reply either reports a pending
 * activation, or stores the access token, opens the check-email screen and marks the token as
 * updated. AlreadyExists and all other codes show translated failure dialogs. Any exception while
 * reading the reply, including a null response, ends in the generic signup-failed dialog.
 */
package com.torroro.ishop.registration.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import pelveto.api.classes.API_Constants;
import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogSimple;

import com.torroro.ishop.R;
import com.torroro.ishop.registration.activity.ActivityCheckEmail;
import com.torroro.ishop.registration.activity.ActivitySignUp;

import org.json.JSONObject;

public class AsyncSignUp extends AsyncTask<String, Void, JSONObject> {
    Activity activity;
    JSONObject jObj;

    /**
     * Optional callback. It stays null with the two-argument constructor and is invoked only in
     * the inactive-account branch.
     */
    private OnRequestApiEnd onRequestApiEnd;

    public interface OnRequestApiEnd{
        void onRequestEnd();
    }

    public AsyncSignUp(Activity activity, JSONObject jObj) {
        this.activity = activity;
        this.jObj = jObj;
    }

    /**
     * Use this constructor when the caller must learn that an inactive account stopped the flow.
     */
    public AsyncSignUp(Activity activity,JSONObject jObj, OnRequestApiEnd onRequestApiEnd){
        this.activity = activity;
        this.jObj = jObj;

        this.onRequestApiEnd = onRequestApiEnd;
    }

    /**
     * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread around
     * doInBackground.
     */
    private Dialog Pd;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new ProgressDialog(activity);
        Pd.show();
        // The custom layout is set after show because ProgressDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        Pd.setContentView(R.layout.dialog_progressdialog_1);
        // Not cancelable, so the spinner stays until the reply is handled. The transparent window
        // background leaves only the custom layout visible.
        Pd.setCancelable(false);
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject response = null;
        try {
            // Any exception is logged and swallowed, leaving response null. onPostExecute then
            // throws on it and shows the failure dialog.
            response = API_Methods.getInstance(activity, new AsyncSignUp(activity,null)).postRegistration(jObj);
        } catch (Exception e)     {
            Log.v("MCN Error\t", "**Error Registration **");
        }
        return response;
    }

    @Override
    protected void onPostExecute(final JSONObject response) {
        super.onPostExecute(response);
        try {

            // Dismissed first, so the spinner closes even when the response is null or malformed
            // and the catch below shows the failure dialog.
            Pd.dismiss();
            // The values are discarded, but a missing status or msg key throws and ends processing
            // with the failure dialog.
            response.getString("status");
            String statusCode = response.getString("statusCode");
            response.getString("msg");
            // Only the exact string LoginSuccess counts as success. For example, statusCode
            // AlreadyExists goes to the second branch, and any other value goes to the generic
            // failure.
            if (statusCode.equals("LoginSuccess")) {

                JSONObject data = response.getJSONObject("data");
                JSONObject user_doc =  data.getJSONObject("userDetails");
                // The inactive path runs only when userInfo has isActive set to false. A reply
                // without that key is treated as active and continues to the token step, while a
                // missing userInfo object throws into the catch.
                if(user_doc.getJSONObject("userInfo").has("isActive") && !user_doc.getJSONObject("userInfo").getBoolean("isActive") )
                {
                    Dialog dialogsimple = new DialogSimple(activity,
                            "",
                            DBController2.getInstance().getTranslation("waitingForActivation"),
                            DBController2.getInstance().getTranslation("oK") );
                    dialogsimple.show();
                    if (onRequestApiEnd!=null) {
                        onRequestApiEnd.onRequestEnd();
                    }
                }
                else {
                    // The value is unused, but a missing or non-boolean key throws before the
                    // token is stored, which gives the failure dialog.
                    data.getBoolean("verificationEmailSent");


                    // Written to a static field of API_Constants, so it outlasts this task and can
                    // be read by other code using that field.
                    API_Constants.HEADER_ACCESSTOKEN = user_doc.getString("token");

                    // Calling Activity Check Email
                    Intent iCheckMail = new Intent(activity, ActivityCheckEmail.class);
                    activity.startActivity(iCheckMail);

                    // GTM CALL
                    SystemController.getInstance(activity).gtmPushEvent(activity, "register", "signup", ActivitySignUp.screenName, "Success",1);
                    // Token uploading
                    PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putBoolean("isTokenUpdated", true)
                            .apply();
                    Log.v("Registration", "** Success **");

                }
             // Account Already Exist
            } else if (statusCode.equals("AlreadyExists")) {
            String titleCC = DBController2.getInstance().getTranslation("alreadyExistsTitle");
            String messageCC = DBController2.getInstance().getTranslation("alreadyExists");
            String BtnCC = DBController2.getInstance().getTranslation("oK");
            Dialog dialogsimple = new DialogSimple(activity,
                    titleCC,
                    messageCC,
                    BtnCC);
            dialogsimple.show();
            SystemController.getInstance(activity).gtmPushEvent(activity, "register", "signup", ActivitySignUp.screenName, "Failure",1);
            Log.v("Login", "** Failed **");

            // Error Occurred
            } else {
            // Any statusCode other than the two above, including an empty one, lands here with the
            // generic signup-failed texts.
            String titleCC = DBController2.getInstance().getTranslation("register");
            String messageCC = DBController2.getInstance().getTranslation("signupFailed");
            String BtnCC = DBController2.getInstance().getTranslation("oK");
            Dialog dialogsimple = new DialogSimple(activity,
                    titleCC,
                    messageCC,
                    BtnCC);
            dialogsimple.show();
            Log.v("Login", "** Failed **");
            Log.v("Registration", "** Failed **");
            SystemController.getInstance(activity).gtmPushEvent(activity, "register", "signup", ActivitySignUp.screenName,"Failure",1);
        }
        } catch (Exception e) {
            Log.v("Registration", "** Failed **");
            // The task can finish after its activity is gone, and this check skips the dialog in
            // that case.
            if (!activity.isDestroyed())
                new DialogSimple(activity,
                        DBController2.getInstance().getTranslation("register"),
                        DBController2.getInstance().getTranslation("signupFailed"),
                        DBController2.getInstance().getTranslation("oK")).show();
        }
    }

}
