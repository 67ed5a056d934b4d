/*
 * Sends a profile update in the background behind a progress dialog and acts on the response's
 * status code. On "success" it writes the same request body to the local database and, when a user
 * is logged in, pushes the display name and any new photo URL to Firebase. It then reloads the
 * cached profile, logs a success event, stores the password from the body in preferences and shows
 * a confirmation dialog. Any other status code only logs a failure event. The activity must be an
 * ActivityMyProfile.
 */
package com.torroro.ishop.settings.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogSimple;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.settings.activity.ActivityMyProfile;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

import org.json.JSONObject;

public class AsyncUpdateUserProfile extends AsyncTask<String, Void, JSONObject> {


    Activity activity;
    /**
     * The request body, also the source for the local update, the Firebase name and photo, and the
     * password stored in preferences, so it must carry a password key as well.
     */
    JSONObject jObj;
    private Dialog Pd;

    public AsyncUpdateUserProfile(Activity activity, JSONObject jObj) {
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

            // The instance passed to API_Methods has a null body; this task's jObj is what
            // putUserProfile sends.
            jsonObject = API_Methods.getInstance(activity, new AsyncUpdateUserProfile(activity, null)).putUserProfile(jObj);

            // With a null response this line throws; the catch logs it and null is returned.
            Log.v("User", jsonObject.toString());
        } catch (Exception ex) {
            Log.v("MCN Error", "**Error Upadting user Profile **");
        }
        return jsonObject;

    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);

        try {
            // Dismissed first, so the dialog closes even when a null response makes the next line
            // throw.
            Pd.dismiss();

            String statusCode = jsonObject.getString("statusCode");


            if (statusCode.equals("success")) {


                // The local database is updated before it is read back into the cached profile
                // below.
                DBController2.getInstance().updateUserInfo(jObj,activity);

                // The Firebase sync runs only when checkLoginWithOutAction reports a logged-in
                // user.
                if (SystemController.getInstance(activity).checkLoginWithOutAction()) {

                    String userName = "";

                    // getString throws when a key is absent, so jObj must carry firstName and
                    // lastName. imageUrl is there only with a new photo.
                    if (!Utils.isNullOrEmpty(jObj.getString("firstName"))) {
                        userName = jObj.getString("firstName");
                    }

                    if (!Utils.isNullOrEmpty(jObj.getString("lastName"))) {
                        // For example firstName "first" and lastName "last" give "first last"; an
                        // empty firstName with "last" gives " last", with a leading space.
                        userName += " " + jObj.getString("lastName");
                    }

                    String imageUrl = "";
                    // optString returns an empty string for a missing key, so no photo means no
                    // throw and imageUrl stays empty.
                    if (!Utils.isNullOrEmpty(jObj.optString("imageUrl"))) {
                        imageUrl = jObj.getString("imageUrl");
                    }

                    // Empty values are skipped inside updateDataToFireBase, so an empty imageUrl
                    // keeps the stored photo.
                    updateDataToFireBase(userName, imageUrl);
                }

                SharedData.getInstance(activity).setUserProfile(DBController2.getInstance().getUserInfoData());


                // Success is logged with value 1 and failure below with value 0.
                SystemController.getInstance(activity).gtmPushEvent(activity,
                        "Settings Profile Save",
                        "Settings",
                        "My Profile",
                        "Success",
                        1);


                String strTitle, strMsg, strOk;

                strTitle = DBController2.getInstance().getTranslation("updatingProfileTitle");
                strMsg = DBController2.getInstance().getTranslation("updatingProfile");
                strOk = DBController2.getInstance().getTranslation("oK");

                final DialogSimple dialog = new DialogSimple(activity, strTitle, strMsg, strOk);

                // If the activity is not an ActivityMyProfile, this cast throws into the catch
                // after the database and Firebase updates but before the password is saved and the
                // dialog is shown.
                ActivityMyProfile activityMyProfile = (ActivityMyProfile) activity;
                SharedPreferences prefs = activity.getSharedPreferences(
                        activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                // The string R.string.preference_file_key serves as both the file name and the
                // key; a missing password key throws here, so the dialog is not shown.
                prefs.edit().putString(activity.getString(R.string.preference_file_key), jObj.getString("password")).apply();

                // No listener is set on the dialog here, so closing it is left to DialogSimple.
                dialog.show();
            } else {

                SystemController.getInstance(activity).gtmPushEvent(activity,
                        "Settings Profile Save",
                        "Settings",
                        "My Profile",
                        "Failure",
                        0);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Writes userName and imageUrl as separate children under Users/<uid>, each only when it is
     * non-empty. requireNonNull throws when no Firebase user is signed in; that exception reaches
     * the catch in onPostExecute and skips the rest of the success branch.
     */
    private void updateDataToFireBase(String userName, String url) {

        String loginUserId = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid();

        if (!Utils.isNullOrEmpty(loginUserId)) {
            if (!Utils.isNullOrEmpty(userName)) {
                FirebaseDatabase.getInstance().getReference().child("Users").child(loginUserId).child("userName").setValue(userName);
            }
            if (!Utils.isNullOrEmpty(url)) {
                FirebaseDatabase.getInstance().getReference().child("Users").child(loginUserId).child("imageUrl").setValue(url);
            }
        }
    }
}
