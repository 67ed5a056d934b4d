/*
 * Logs the user in anonymously off the UI thread and sends them either to the tabbed home screen
 * or to a translated error dialog. onPreExecute shows a blocking progress dialog, doInBackground
 * posts the constructor's request body through API_Methods, and onPostExecute dismisses the dialog
 * and branches on the reply's statusCode. On success the reply's data is stored in DBController2
 * and SharedData, and its token becomes the static request header. As an AsyncTask, each instance
 * can be executed only once.
 */
package com.torroro.ishop.login.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Constants;
import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.classes.ClassFragmentTab;
import pelveto.system.SharedData;
import pelveto.system.dialog.DialogSimple;

import com.torroro.ishop.R;
import com.torroro.ishop.home.fragment.FragmentHome;
import com.torroro.ishop.inbox.fragment.FragmentInbox;
import com.torroro.ishop.models.cashe.realm.UserData;
import com.torroro.ishop.offers.fragment.FragmentOffers;
import com.torroro.ishop.settings.fragment.FragmentSettings;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Call out for the Login Async
 * 
 */
public class AsyncLoginAnonymous extends AsyncTask<String, Void, JSONObject> {

	/**
	 * Hosts the progress and error dialogs and starts the next activity; it is also handed to
	 * API_Methods from the background thread.
	 */
	Activity activity;
	/**
	 * Request body passed unchanged to postAnonymousLogin; it is never read or modified here.
	 */
	JSONObject jObj;
	/**
	 * Created in onPreExecute and dismissed at the start of onPostExecute, so it stays null until
	 * the task is executed.
	 */
	private Dialog Pd;


	public AsyncLoginAnonymous(Activity activity, JSONObject jObj) {
		super();
		this.activity = activity;
		this.jObj = jObj;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		Pd = new ProgressDialog(activity);
		Pd.show();
		// The custom layout is set after show(), replacing the default ProgressDialog content, and
		// the transparent window background below leaves only that layout visible.
		Pd.setContentView(R.layout.dialog_progressdialog_1);
		Pd.setCancelable(false);
		Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	}

	@Override
	protected JSONObject doInBackground(String... params) {
        JSONObject jsonObject = null;

        try {
			// API_Methods receives a fresh instance with a null body rather than this task; only
			// this instance's jObj is posted.
			API_Methods apiMethods = API_Methods.getInstance(activity,new AsyncLoginAnonymous(activity, null));
	        jsonObject = apiMethods.postAnonymousLogin(jObj);
	        // The response carries the access token, so only its size is logged
	        Log.e("Skip",""+jsonObject.length());

        } catch (Exception e) {
            Log.v("MCN Error", "**Error Login **");
        }

        // Stays null if the request throws, and the length log above also throws on a null reply,
        // so onPostExecute then fails on getString and shows the LoginFailed dialog from its catch
        // block.
        return jsonObject;
	}

	@Override
	protected void onPostExecute(JSONObject jsonObject) {
		super.onPostExecute(jsonObject);
        try{
		Pd.dismiss();
		// All four keys are required: if any is missing, JSONException jumps to the catch block,
		// so even an InvalidLogin reply without "data" shows the generic LoginFailed text.
		String status = jsonObject.getString("status");
		String statusCode = jsonObject.getString("statusCode");
		String msg = jsonObject.getString("msg");
        JSONObject data = jsonObject.getJSONObject("data");

        // Only statusCode picks the branch: "LoginSuccess" logs in, "InvalidLogin" gets its own
        // message, and any other value gets LoginFailed; status and msg are read but not used.
        if(statusCode.equals("LoginSuccess"))
        {

            // The raw data object is stored first, then the same JSON is parsed with Gson into
            // UserData to fill the shared profile.
            DBController2.getInstance().insertUserData(data);

            UserData userData = new Gson().fromJson(data.toString(),UserData.class);
            SharedData.getInstance(activity).setUserProfile(userData.getUserInfo());

            // The token is trimmed and written to a static field, so later API calls made anywhere
            // in the app send it; a missing "token" throws after the user has already been stored,
            // ending in the LoginFailed dialog.
            API_Constants.HEADER_ACCESSTOKEN = data.getString("token").trim();

            ClassFragmentTab homeTab;
            homeTab = new ClassFragmentTab();
            homeTab.setTabClass(FragmentHome.class);

            ClassFragmentTab offersTab;
            offersTab = new ClassFragmentTab();
            offersTab.setTabClass(FragmentOffers.class);

            ClassFragmentTab inboxTab;
            inboxTab = new ClassFragmentTab();
            inboxTab.setTabClass(FragmentInbox.class);

            ClassFragmentTab settingsTab;
            settingsTab = new ClassFragmentTab();
            settingsTab.setTabClass(FragmentSettings.class);

            ArrayList<ClassFragmentTab> tabs;
            tabs = new ArrayList<ClassFragmentTab>();
            tabs.add(homeTab);
            tabs.add(offersTab);
            tabs.add(inboxTab);
            tabs.add(settingsTab);

            Intent i = new Intent(activity,TabActivityMainHolder.class);
            activity.startActivity(i);


            // startActivity only queues the launch, so this static tag is set before the new
            // activity is created on the UI thread.
            TabActivityMainHolder.currentTabTag = "HOME";
            Log.v("Login", "** Success **");
        }
        else if(statusCode.equals("InvalidLogin"))
        {
            // Title, message and button text are looked up by key from the translations kept in
            // DBController2.
            String title = DBController2.getInstance().getTranslation("Login");
            String txt = DBController2.getInstance().getTranslation("InvalidLogin");
            String okBtn = DBController2.getInstance().getTranslation("oK");
            DialogSimple d = new DialogSimple(activity,title, txt, okBtn);
            d.show();
            Log.v("Login", "** Failed InvalidLogin**");
        }
        else {
            String title = DBController2.getInstance().getTranslation("Login");
            String txt = DBController2.getInstance().getTranslation("LoginFailed");
            String okBtn = DBController2.getInstance().getTranslation("oK");
            DialogSimple d = new DialogSimple(activity,title, txt, okBtn);
			d.show();
            Log.v("Login", "** Failed **");
        }
        }catch (Exception e)
        {
            // Catches a null reply, missing keys and any failure in the success path, and always
            // answers with the same LoginFailed dialog.
            Log.v("Login", "** Failed **");
            String title = DBController2.getInstance().getTranslation("Login");
            String txt = DBController2.getInstance().getTranslation("LoginFailed");
            String okBtn = DBController2.getInstance().getTranslation("oK");
            DialogSimple d = new DialogSimple(activity,title, txt, okBtn);
            d.show();
        }
	}

}
