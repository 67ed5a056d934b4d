/*
 * Loads one page of help entries and adds them to the static state that ActivityHelp keeps: items,
 * nearbyPageNumber, customAdapter, lvMenu and tvEmpty, all of which must exist when onPostExecute
 * runs. A successful non-empty page is turned into ClassHelp objects and appended, the page number
 * goes up, and a new adapter is set. An empty page resets the page number to 1. Then the empty
 * label is updated, the list can scroll to the top, the keyboard is hidden and every group is
 * expanded.
 */
package com.torroro.ishop.settings.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.settings.activity.ActivityHelp;
import com.torroro.ishop.settings.adapter.AdapterHelp;
import com.torroro.ishop.settings.classes.ClassHelp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncHelp extends AsyncTask<String, Void, JSONObject> {


    private Dialog Pd;
    private Activity activity;
    private String parametrs;
    /**
     * When true, the list scrolls back to its first row after loading.
     */
    private boolean pullTorefresh;

    public AsyncHelp(Activity activity, String parametrs, boolean pullTorefresh) {
        this.activity = activity;
        this.parametrs = parametrs;
        this.pullTorefresh = pullTorefresh;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new DialogProgressDialog(activity);
        Pd.show();
        Pd.setCancelable(false);



        // The background is made transparent only when the dialog has a window.
        if (Pd.getWindow() != null) {
            Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject jsonObject = null;
        try {

            // getHelp receives the activity and the parameter string; the execute arguments are
            // not used.
            jsonObject = API_Methods.getInstance(activity, new AsyncHelp(activity, parametrs, pullTorefresh)).getHelp(activity, parametrs);

        } catch (Exception ex) {
            Log.v("MCN Error", "**Error getting Stores**");
        }
        return jsonObject;

    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);

        try {


            String statusCode = jsonObject.getString("statusCode");
            JSONArray arr = jsonObject.getJSONArray("data");

            // Array length is checked before statusCode. An empty array resets the page whatever
            // the status, and a non-empty one without "success" adds nothing but still runs the
            // refresh below.
            if (arr.length() > 0) {

                if (statusCode.equals("success")) {


                    // Each entry takes id, order and a trimmed question, and its trimmed answer
                    // becomes the only element of the answer list.
                    for (int i = 0; i < arr.length(); i++) {

                        JSONObject obj = (JSONObject) arr.get(i);
                        ClassHelp ch = new ClassHelp();
                        ch.setId(obj.getInt("id"));
                        ch.setOrder(obj.getInt("order"));
                        ch.setQuestion(obj.getString("question").trim());

                        ArrayList<String> arrAnswer = new ArrayList<>();
                        arrAnswer.add(obj.getString("answer").trim());
                        ch.setArrAnswer(arrAnswer);

                        // Items are only appended here; emptying the list for a refresh must
                        // happen before this task runs.
                        ActivityHelp.items.add(ch);
                    }

                    // Goes up only after a successful non-empty page, for example from 1 to 2
                    // after the first one.
                    ActivityHelp.nearbyPageNumber = ActivityHelp.nearbyPageNumber + 1;
                    ActivityHelp.customAdapter = new AdapterHelp(ActivityHelp.items, activity);
                    ActivityHelp.lvMenu.setAdapter(ActivityHelp.customAdapter);
                }
            } else {

                // Back to 1 when the server returns no entries.
                ActivityHelp.nearbyPageNumber = 1;
                ActivityHelp.customAdapter = new AdapterHelp(ActivityHelp.items, activity);
                ActivityHelp.lvMenu.setAdapter(ActivityHelp.customAdapter);
                if (pullTorefresh) {
                    ActivityHelp.lvMenu.setSelection(0);
                }

            }

            ActivityHelp.customAdapter.notifyDataSetChanged();
            // The empty label is shown only when no items at all are held, counting earlier pages
            // too.
            if (ActivityHelp.items.size() == 0) {
                ActivityHelp.tvEmpty.setVisibility(View.VISIBLE);

            } else {
                ActivityHelp.tvEmpty.setVisibility(View.INVISIBLE);

            }
            if (pullTorefresh) {
                ActivityHelp.lvMenu.setSelection(0);
            }
            SystemController.getInstance(activity).hideKeyboard(activity);
            // Expands every group so each answer is visible without a tap.
            for (int i = 0; i < ActivityHelp.customAdapter.getGroupCount(); i++) {
                ActivityHelp.lvMenu.expandGroup(i);
            }
            // Dismissed last on the normal path; the catch dismisses too, so the dialog closes
            // when a null response or a missing key throws.
            Pd.dismiss();
        } catch (Exception ex) {
            Pd.dismiss();
            Log.v("** crash **", "<<<getting store async>>>");

            // Even after a failure, the empty label follows whatever items already holds.
            if (ActivityHelp.items.size() == 0) {
                ActivityHelp.tvEmpty.setVisibility(View.VISIBLE);

            } else {
                ActivityHelp.tvEmpty.setVisibility(View.INVISIBLE);

            }
        }

    }

}
