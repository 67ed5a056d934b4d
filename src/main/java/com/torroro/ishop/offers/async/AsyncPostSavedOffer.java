package com.torroro.ishop.offers.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.offers.activity.ActivityOfferDetails;

import org.json.JSONObject;

/**
 * Async to post the saved offer.
 */
public class AsyncPostSavedOffer extends AsyncTask {
    private Dialog Pd;
    Activity activity;
    private JSONObject jobj;
    private String screen;

    /**
     * @param activity for context
     * @param jobj  offer data to post
     */
    public AsyncPostSavedOffer(Activity activity, JSONObject jobj, String screen) {
        this.activity = activity;
        this.jobj = jobj;
        this.screen = screen;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new DialogProgressDialog(activity);
        Pd.show();
        // Set after show(), so Back and outside taps can't close it while posting. The transparent
        // window background leaves only the dialog's own layout visible.
        Pd.setCancelable(false);
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // Stays null if postOffer throws; the exception is only logged.
        JSONObject json = null;

        try {
            AsyncPostSavedOffer asy = new AsyncPostSavedOffer(activity, jobj, screen);
            json = API_Methods.getInstance(activity, asy).postOffer(jobj);
        } catch (Exception e) {
            Log.v("MCN Error", "**Error getting Stores Offers**");
        }

        return json;
    }

    @Override
    protected void onPostExecute(Object o) {

        super.onPostExecute(o);
        Pd.dismiss();

        // Runs on the UI thread for any result; only one the server reports as a success marks
        // the shared detail object saved before init() redraws it.
        if (o != null && ((JSONObject) o).optString("statusCode").equals("success")) {
            ActivityOfferDetails.clsOfferDetails.setSaved(true);
        }
        ActivityOfferDetails.init();

    }

}
