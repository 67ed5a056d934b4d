/*
 * Sends a forgot-password request off the main thread and reports the result in a dialog.
 * onPreExecute shows a non-cancelable progress dialog, doInBackground posts the JSON body given to
 * the constructor, and onPostExecute dismisses the progress dialog. It then shows one of three
 * translated dialogs: a check-your-email notice whose OK finishes the activity, a user-not-found
 * notice, or a generic failure.
 */
package com.torroro.ishop.login.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.dialog.DialogSimple;

import com.torroro.ishop.R;

import org.json.JSONObject;

public class AsyncForgetPassword extends AsyncTask<String, Void, JSONObject> {

    Activity activity;
    /**
     * Request body supplied by the caller and posted unchanged.
     */
    JSONObject jObj = null;
    private Dialog Pd;

    public AsyncForgetPassword(Activity _activity, JSONObject _jObj) {
        activity = _activity;
        jObj = _jObj;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new ProgressDialog(activity);
        Pd.show();
        // The custom layout replaces the dialog's content after show, and the transparent window
        // background lets the layout appear without the default frame.
        Pd.setContentView(R.layout.dialog_progressdialog_1);
        Pd.setCancelable(false);
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject jObjJSON_Response = null;
        try {
            // The API helper is obtained with a new AsyncLogin that has no body and its flag set
            // to false; any exception leaves the response null.
            jObjJSON_Response = API_Methods.getInstance(activity,
                    new AsyncLogin(activity, null, false)).postForgetPassword(jObj);
        } catch (Exception err) {
            Log.v("MCN Error", "**Error Login **");
        }
        return jObjJSON_Response;
    }

    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);

        try {
            Pd.dismiss();
            // A null response or a missing status key throws here and lands in the catch, which
            // shows the generic failure dialog.
            if (jsonObject.getBoolean("status")) {

                String title = DBController2.getInstance().getTranslation("alert");
                String message = DBController2.getInstance().getTranslation("checkYourEmail");
                String ok = DBController2.getInstance().getTranslation("oK");

                DialogSimple dialog = new DialogSimple(activity,
                        title, message, ok);
                dialog.show();
                // The OK button gets its listener after show, so tapping it also finishes the
                // calling activity.
                TextView ok_btn  = dialog.findViewById(R.id.tvOK);
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });

            } else {
                // A failure whose data string contains UserNotFound gets its own message; every
                // other failure falls back to the generic one.
                if(jsonObject.getString("data").contains("UserNotFound")){
                    String title = DBController2.getInstance().getTranslation("alert");
                    String message = DBController2.getInstance().getTranslation("UserNotFound");
                    String ok = DBController2.getInstance().getTranslation("oK");


                    DialogSimple dialog = new DialogSimple(activity,
                            title, message, ok);
                    dialog.show();
                }else{
                    showFailedDialog();
                }

            }
        } catch (Exception err) {
            Log.v("MCN Error", "**Error Forget Password **");
            showFailedDialog();
        }
    }

    /**
     * Shared by the unmatched-failure branch and the catch.
     */
    private void showFailedDialog() {
        String title = DBController2.getInstance().getTranslation("alert");
        String message = DBController2.getInstance().getTranslation("failed");
        String ok = DBController2.getInstance().getTranslation("oK");

        DialogSimple dialog = new DialogSimple(activity,
                title, message, ok);
        dialog.show();
    }
}
