/*
 * Posts a contact-us request body in the background behind a progress dialog. If the response's
 * "status" reads "true", a success dialog is shown that is built with title and message keys and
 * auto-finish set. Any other outcome, including a null response, shows a simple alert with
 * translated title, message and OK text, and its OK button closes it. Exceptions in onPostExecute
 * are swallowed.
 */
package com.torroro.ishop.settings.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.dialog.DialogSimple;
import pelveto.system.dialog.SuccessDialog;

import com.torroro.ishop.R;

import org.json.JSONObject;

public class AsyncContactUs extends AsyncTask<String, Void, JSONObject> {


    Activity activity;
    /**
     * The request body, sent to postContactUS as given.
     */
    JSONObject jObj;
    private Dialog Pd;

    public AsyncContactUs(Activity activity, JSONObject jObj) {
        this.activity = activity;
        this.jObj = jObj;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new ProgressDialog(activity);
        Pd.show();
        Pd.setContentView(R.layout.dialog_progressdialog_1);
        Pd.setCancelable(false);
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject jsonObject = null;
        try {

            // The instance passed to API_Methods is built with a null body; the body actually sent
            // is this task's jObj.
            jsonObject = API_Methods.getInstance(activity, new AsyncContactUs(activity, null)).postContactUS(jObj);

        } catch (Exception ex) {
            Log.v("MCN Error", "**Error Login **");
        }
        return jsonObject;

    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);

        try {
            // Dismissed before the response is read, so the progress dialog closes on every path.
            Pd.dismiss();

            // The null check sends a failed request to the alert branch instead of throwing; a
            // missing "status" key throws into the empty catch, and then no dialog appears.
            if (jsonObject != null && jsonObject.getString("status").equals("true")) {

                new SuccessDialog.Builder(activity)
                        .setMsg("contactUsDialogMessage")
                        .setTitle("contactUsDialogTitle")
                        .setAutoFinish(true)
                        .build()
                        .show();

            } else {


                String strTitle, strMsg, strOk;

                // The three texts are translations looked up by key in DBController2.
                strTitle = DBController2.getInstance().getTranslation("alert");
                strMsg = DBController2.getInstance().getTranslation("failed");
                strOk = DBController2.getInstance().getTranslation("oK");


                // DialogSimple's layout must contain a TextView with id tvOK; otherwise the
                // listener setup throws into the empty catch after the dialog is already shown.
                final Dialog dialog = new DialogSimple(activity, strTitle, strMsg, strOk);
                dialog.show();
                ((TextView) dialog.findViewById(R.id.tvOK)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


            }
        } catch (Exception ex) {

        }


    }


}
