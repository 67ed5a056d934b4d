/*
 * Sends the JSON object given to the constructor through API_Methods.postCall on a background
 * thread and returns the response from doInBackground. With no onPostExecute override, this class
 * does nothing further with the result.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;

import com.torroro.ishop.registration.async.AsyncSignUp;

import org.json.JSONObject;

public class AsyncPostCall extends AsyncTask<String, Void, JSONObject> {

    Activity activity;
    JSONObject jObj;
    private Dialog Pd;

    public AsyncPostCall(Activity activity, JSONObject jObj) {
        this.activity = activity;
        this.jObj = jObj;

    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        JSONObject result = null;

        try {


            // API_Methods.getInstance receives a new AsyncSignUp built with a null second
            // argument. Any exception is logged, and null is returned.
            result = API_Methods.getInstance(activity, new AsyncSignUp(activity, null)).postCall(jObj);

        } catch (Exception e) {
            Log.v("MCN Error\t", "**Error Post Call **");
        }
        return result;
    }

}
