/*
 * Logs a user in, then ties the session to Firebase and to local preferences. doInBackground posts
 * the credentials, and onPostExecute parses the reply with Gson. On success it stores the user
 * data, sets the access-token header and starts the Firebase step, which signs in by email or else
 * registers the user and writes a Users record. Next it fetches fresh user data from the web
 * service and saves it to the MyPrefs file. Then handleLogin dismisses the progress dialog and,
 * depending on fromSystemController, either opens the main tab screen or finishes the activity;
 * failures show a dialog or toast instead.
 */
package com.torroro.ishop.login.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import pelveto.api.classes.API_Constants;
import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.classes.ClassFragmentTab;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.server.WebServiceApis;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogSimple;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.fragment.FragmentHome;
import com.torroro.ishop.inbox.fragment.FragmentInbox;
import com.torroro.ishop.login.GsonModels.LoginModel;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.model.user.UserChangedData;
import com.torroro.ishop.models.cashe.realm.UserInfoData;
import com.torroro.ishop.offers.fragment.FragmentOffers;
import com.torroro.ishop.settings.fragment.FragmentSettings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AsyncLogin extends AsyncTask<String, Void, JSONObject> {

    Activity activity;
    JSONObject jObj = null;
    /**
     * Progress dialog shown in onPreExecute; on the success path it stays up through the
     * asynchronous Firebase and web calls until handleLogin or an error path dismisses it.
     */
    private Dialog Pd;
    /**
     * Users record of a newly registered Firebase user, set in registerUserToFireBase.
     */
    private DatabaseReference reference;
    /**
     * Editor over MyPrefs, filled in getUserData and applied once at the end of that callback.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private WebServiceApis webServiceApis;
    /**
     * Picks how handleLogin ends: false opens the main tabs, true finishes the current activity.
     */
    private boolean fromSystemController;

    public AsyncLogin(Activity _activity, JSONObject _jObj, boolean _fromSystemController) {
        activity = _activity;
        jObj = _jObj;
        fromSystemController = _fromSystemController;
        webServiceApis = WebServiceApis.getInstance(_activity);
        // These preferences come from the MyPrefs file, which is separate from the default
        // preferences used for isTokenUpdated.
        sharedPreferences = activity.getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new ProgressDialog(activity);
        Pd.show();
        Pd.setContentView(R.layout.dialog_progressdialog_1);
        Pd.setCancelable(false);
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject jObjJSON_Response = null;
        try {
            // A new AsyncLogin without a body is passed to the API helper along with the request;
            // an exception leaves the response null, so onPostExecute reaches its catch.
            jObjJSON_Response = API_Methods.getInstance(activity,
                    new AsyncLogin(activity, null, fromSystemController)).postLogin(jObj);
        } catch (Exception err) {
            Log.v("MCN Error", "**Error Login **");
        }
        return jObjJSON_Response;
    }

    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        try {
            Gson gson = new Gson();
            // A null response makes jsonObject.toString throw, landing in the catch that dismisses
            // the progress dialog and shows a toast.
            LoginModel loginModel = gson.fromJson(jsonObject.toString(), LoginModel.class);

            // The branches are checked in order: status, then the message "user not active", then
            // the status code InvalidLogin, then a generic failure. E.g. a reply with status false
            // and msg "user not active" never reaches the InvalidLogin check, and a null msg or
            // statusCode throws into the catch.
            if (loginModel.getStatus()) {
                // The raw data object, not the Gson model, is what gets stored in the local
                // database.
                JSONObject jObj = jsonObject.getJSONObject("data");
                DBController2.getInstance().insertUserData(jObj);
                // The token is kept in a static header field shared by the whole process.
                API_Constants.HEADER_ACCESSTOKEN = loginModel.getData().getToken();
                SharedData.getInstance(activity).setUserProfile(DBController2.getInstance().getUserInfoData());

                ClassFragmentTab homeFragment = new ClassFragmentTab();
                homeFragment.setTabClass(FragmentHome.class);
                ClassFragmentTab offersFragment = new ClassFragmentTab();
                offersFragment.setTabClass(FragmentOffers.class);
                ClassFragmentTab inboxFragment = new ClassFragmentTab();
                inboxFragment.setTabClass(FragmentInbox.class);
                ClassFragmentTab settingsFragment = new ClassFragmentTab();
                settingsFragment.setTabClass(FragmentSettings.class);

                ArrayList<ClassFragmentTab> arr = new ArrayList<>();
                arr.add(homeFragment);
                arr.add(offersFragment);
                arr.add(inboxFragment);
                arr.add(settingsFragment);

                // The progress dialog is not dismissed here; the Firebase chain started by this
                // call ends it.
                loginUserToFireBase(loginModel.getData().getUserInfo(), loginModel.getData().getToken());
                // The token flag in the default preferences is written at once, before the
                // Firebase step completes.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isTokenUpdated", true).apply();

            } else if (loginModel.getMsg().equals("user not active")) {
                Pd.dismiss();
                new DialogSimple(activity,
                        "",
                        DBController2.getInstance().getTranslation("waitingForActivation"),
                        DBController2.getInstance().getTranslation("oK")).show();
            } else if (loginModel.getStatusCode().equals("InvalidLogin")) { // failed
                Pd.dismiss();
                String title = DBController2.getInstance().getTranslation("wrongUNorPWMsgTitle");
                String message = DBController2.getInstance().getTranslation("wrongUNorPWMsgBody");
                String ok = DBController2.getInstance().getTranslation("oK");
                DialogSimple dialog = new DialogSimple(activity, title, message, ok);
                dialog.show();
                // Both failure branches push the same Failure event for the login screen.
                SystemController.getInstance(activity).gtmPushEvent(activity, "login btn", "login", ActivityLogin.screenName, "Failure", 1);
                Log.v("Login", "** Failed InvalidLogin**");
            } else {
                Pd.dismiss();
                String title = DBController2.getInstance().getTranslation("Login");
                String message = DBController2.getInstance().getTranslation("LoginFailed");
                String ok = DBController2.getInstance().getTranslation("oK");
                DialogSimple dialog = new DialogSimple(activity, title, message, ok);
                dialog.show();
                SystemController.getInstance(activity).gtmPushEvent(activity, "login btn", "login", ActivityLogin.screenName, "Failure", 1);
                Log.v("Login", "** Failed **");
            }
        } catch (Exception err) {
            Pd.dismiss();
            Toast.makeText(activity, DBController2.getInstance().getTranslation("somethingWentWrong"), Toast.LENGTH_SHORT).show();
        }
    }

    private void loginUserToFireBase(UserInfoData userInfoData, String token) {

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        // The token is saved before signing in, so it stays stored even if the Firebase steps
        // fail.
        sharedPreferences.edit().putString("latestLoginToken", token).apply();
        //sign in user to firebase, registering it when sign in fails
        firebaseAuth.signInWithEmailAndPassword(userInfoData.getEmail(), "YOUR_FIREBASE_PASSWORD").addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                // Any sign-in failure, not just an unknown account, leads to registration with the
                // same email and the same fixed password string.
                if (task.isSuccessful()) {
                    getUserData();
                } else {
                    registerUserToFireBase(firebaseAuth, userInfoData);
                }
            }
        });
    }

    private void registerUserToFireBase(FirebaseAuth _firebaseAuth, UserInfoData userInfoData) {
        _firebaseAuth.createUserWithEmailAndPassword(userInfoData.getEmail(), "YOUR_FIREBASE_PASSWORD").addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // After a successful create the new user is the current one, so its uid keys
                    // the Users record.
                    String firebaseUserId = _firebaseAuth.getCurrentUser().getUid();
                    reference = FirebaseDatabase.getInstance().getReference("Users").child(firebaseUserId);

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("id", firebaseUserId);
                    hashMap.put("identifier", userInfoData.getEmail());
                    // userName is first and last name joined by a space when both are set, the
                    // first name alone when only that is set, and left out otherwise; e.g. first
                    // "Ann" with an empty last name gives "Ann".
                    if (!Utils.isNullOrEmpty(userInfoData.getFirstName()) &&
                            !Utils.isNullOrEmpty(userInfoData.getLastName())) {
                        hashMap.put("userName", userInfoData.getFirstName() + " " + userInfoData.getLastName());
                    } else if (!Utils.isNullOrEmpty(userInfoData.getFirstName())) {
                        hashMap.put("userName", userInfoData.getFirstName());
                    }
                    if (!Utils.isNullOrEmpty(userInfoData.getImageUrl())) {
                        hashMap.put("imageUrl", userInfoData.getImageUrl());
                    }
                    // New records start as offline with device "1"; handleLogin writes device
                    // again later.
                    hashMap.put("status", "offline");
                    hashMap.put("device", "1");

                    reference.setValue(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                getUserData();
                            } else {
                                // If the record write fails, the progress dialog closes, a toast
                                // shows and handleLogin is never reached.
                                Pd.dismiss();
                                Toast.makeText(activity, DBController2.getInstance().getTranslation("somethingWentWrong"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Pd.dismiss();
                    Toast.makeText(activity, DBController2.getInstance().getTranslation("somethingWentWrong"), Toast.LENGTH_SHORT).show();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Ends every path that reaches getUserData, whether the fetch worked or not. It needs a
     * signed-in Firebase user, because getCurrentUser().getUid() keys each database write.
     */
    private void handleLogin(){
        Pd.dismiss();
        sharedPreferences.edit().putBoolean("IsLoggedIn", true).apply();
        // Stores the current access token under the user's Users record.
        FirebaseDatabase.getInstance().getReference("Users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child("latestLoginToken").setValue(API_Constants.HEADER_ACCESSTOKEN);

        // Both branches set device to "1". Only the normal login opens the tab holder with HOME as
        // the current tab; when fromSystemController is true the activity just finishes.
        if (!fromSystemController) {
            FirebaseDatabase.getInstance().getReference("Users")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("device").setValue("1");

            Intent intent = new Intent(activity, TabActivityMainHolder.class);
            activity.startActivity(intent);
            // The tab tag is set on the main thread right after startActivity returns, before the
            // new screen is created.
            TabActivityMainHolder.currentTabTag = "HOME";
            Log.v("Login", "** Success **");
            SystemController.getInstance(activity).gtmPushEvent(activity, "login btn", "login", ActivityLogin.screenName, "Success", 1);

        } else {
            FirebaseDatabase.getInstance().getReference("Users")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("device").setValue("1");

            sharedPreferences.edit().putBoolean("IsLoggedIn", true).apply();
            activity.finish();
        }
    }

    /**
     * Fetches the latest user record from the web service. Both callbacks go on to handleLogin, so
     * a failed fetch still completes the login with the data stored earlier.
     */
    private void getUserData() {
        webServiceApis.getUserData(new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                // A null result skips the preference updates but still completes the login.
                UserChangedData userChangedData = (UserChangedData) object;
                if (userChangedData != null) {
                    // The active and chat flags go to the local database as well as to the
                    // preferences below.
                    DBController2.getInstance().updateUserActiveValue(userChangedData.isActive);
                    DBController2.getInstance().updateCustomerChatUserValue(
                            userChangedData.isChatAssistant, userChangedData.isAdmin);
                    editor.putString("storeName", userChangedData.customerName);
                    editor.putString("userid", userChangedData.email);

                    editor.putString("chatImageUrl", userChangedData.customerLogo);
                    editor.putBoolean("isChatAssistant", userChangedData.isChatAssistant);
                    editor.putBoolean("isAdmin", userChangedData.isAdmin);
                    editor.putString("branchIsActive", String.valueOf(userChangedData.branchIsActive));

                    // Ids are written only when present, so a value saved by an earlier login
                    // stays in place when the new one is null.
                    if (userChangedData.customerId != null) {
                        editor.putString("customerID", String.valueOf(userChangedData.customerId));
                    }
                    if (userChangedData.id != null) {
                        editor.putString("chatAssistantID", String.valueOf(userChangedData.id));
                    }
                    editor.putString("isActive", String.valueOf(userChangedData.isActive));
                    editor.putString("nameStore", userChangedData.customerName);
                    // username joins the first and last name with a single space.
                    editor.putString("username", userChangedData.appUserFirstName + " " + userChangedData.appUserLastName);
                    editor.putString("branchName", userChangedData.branchName);
                    // One apply commits all the puts above together.
                    editor.apply();
                }
                handleLogin();
            }

            @Override
            public void onFailure(String errorMsg) {
                handleLogin();
            }
        });
    }
}
