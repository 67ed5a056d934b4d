/*
 * Logs in through a social provider against the shop API, then mirrors the user into Firebase
 * before leaving the login screen. onPostExecute parses the reply into LoginModel, sets the static
 * access token, stores an active user and starts a chain of Firebase callbacks: sign in, register
 * if sign-in fails, then write a profile record under Users/<uid>. Only after that write succeeds
 * does the screen change, either opening the tab holder or finishing with RESULT_OK, depending on
 * fromSystemController. Failures show translated dialogs or toasts, and the type label is sent
 * with analytics events.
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
import android.widget.Toast;

import pelveto.api.classes.API_Constants;
import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.classes.ClassFragmentTab;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogSimple;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.fragment.FragmentHome;
import com.torroro.ishop.inbox.fragment.FragmentInbox;
import com.torroro.ishop.login.GsonModels.LoginModel;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.models.cashe.realm.UserInfoData;
import com.torroro.ishop.offers.fragment.FragmentOffers;
import com.torroro.ishop.settings.fragment.FragmentSettings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Call out for the Social Login Async
 * 
 */
public class AsyncSocialLogin extends AsyncTask<String, Void, JSONObject> {

	private Activity activity;
	private JSONObject jObj;
	private Dialog Pd;
	/**
	 * Provider label, such as "G+", sent as the first argument of each gtmPushEvent for both
	 * success and failure.
	 */
	private String type;
	/**
	 * Chooses the exit once the Firebase write succeeds: false starts TabActivityMainHolder, true
	 * sets RESULT_OK and finishes the calling activity.
	 */
	private boolean fromSystemController;
	/**
	 * Set in saveUserDataToFireBase to the Users/<uid> node that receives the profile map.
	 */
	private DatabaseReference reference;

	public AsyncSocialLogin(Activity activity, JSONObject jObj, String type, boolean fromSystemController) {
		super();
		this.activity = activity;
		this.jObj = jObj;
		this.type = type;
		this.fromSystemController = fromSystemController;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		Pd = new ProgressDialog(activity);
		Pd.show();
		Pd.setContentView(R.layout.dialog_progressdialog_1);
		Pd.setCancelable(false);
		Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	}

	@Override
	protected JSONObject doInBackground(String... params) {
		JSONObject jsonObject = null;

		try {
			// API_Methods receives a new instance with a null body; only this task's jObj is
			// posted to postLoginSocial.
			API_Methods apiMethods = API_Methods.getInstance(activity,new AsyncSocialLogin(activity, null, type, fromSystemController));
			jsonObject = apiMethods.postLoginSocial(jObj);

		} catch (Exception e) {
			Log.v("MCN translation", "**Error Social Logining**");
		}

		// Null if the request threw; onPostExecute then fails on jsonObject.toString() and shows
		// the LoginFailed dialog from its catch block.
		return jsonObject;
	}

	@Override
	protected void onPostExecute(JSONObject jsonObject) {
		super.onPostExecute(jsonObject);
		try {
			Pd.dismiss();

			// The whole reply is parsed into LoginModel for the status checks, but the raw JSON is
			// still read below for "data" and "userInfo".
			LoginModel loginModel = new Gson().fromJson(jsonObject.toString(), LoginModel.class);

			if (loginModel.getStatusCode().equals("LoginSuccess")) {
				// The token is set before isActive is checked, so an inactive user's token is
				// still stored in the static header.
				API_Constants.HEADER_ACCESSTOKEN = loginModel.getData().getToken();

				// Insert User Data **************************

				JSONObject data = jsonObject.getJSONObject("data");
				JSONObject userInfoJsonObject = data.getJSONObject("userInfo");
				// The flag defaults to true when "isActive" is absent, so only an explicit false
				// leads to the waiting-for-activation dialog.
				boolean isActive = true;
				if (userInfoJsonObject.has("isActive")) {
					isActive = userInfoJsonObject.getBoolean("isActive");
				}
				if (isActive) {
					DBController2.getInstance().insertUserData(data);

					// The profile is read back from DBController2 after the insert, so SharedData
					// holds what was actually stored.
					SharedData.getInstance(activity).setUserProfile(DBController2.getInstance().getUserInfoData());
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

					// No screen change happens here; navigation waits for the Firebase sign-in or
					// registration and the profile write to complete.
					loginUserToFireBase(loginModel.getData().getUserInfo());
				} else {
					DialogSimple dialogSimple = new DialogSimple(activity, "", DBController2.getInstance().getTranslation("waitingForActivation"), DBController2.getInstance().getTranslation("oK"));
					dialogSimple.show();
				}

			}
			else if (loginModel.getMsg().equals("user not active")) {
				DialogSimple dialogSimple = new DialogSimple(activity, "", DBController2.getInstance().getTranslation("waitingForActivation"), DBController2.getInstance().getTranslation("oK"));
				dialogSimple.show();
			} else if (loginModel.getStatusCode().equals("InvalidLogin")) {
				String title = DBController2.getInstance().getTranslation("Login");
				String txt = DBController2.getInstance().getTranslation("InvalidLogin");
				String okBtn = DBController2.getInstance().getTranslation("oK");
				DialogSimple d = new DialogSimple(activity, title, txt, okBtn);
				d.show();
				// Failure events carry the value 1 and the login screen name; the matching
				// "Success" event is pushed only after the Firebase write succeeds.
				SystemController.getInstance(activity).gtmPushEvent(activity, type, "login", ActivityLogin.screenName, "Failure", 1);
				Log.v("Login", "** Failed InvalidLogin**");
			} else {
				String title = DBController2.getInstance().getTranslation("Login");
				String txt = DBController2.getInstance().getTranslation("LoginFailed");
				String okBtn = DBController2.getInstance().getTranslation("oK");
				SystemController.getInstance(activity).gtmPushEvent(activity, type, "login", ActivityLogin.screenName, "Failure", 1);
				DialogSimple d = new DialogSimple(activity, title, txt, okBtn);
				d.show();
				Log.v("Login", "** Failed **");
			}
		} catch (Exception e) {
			// Unlike the failure branches above, this path pushes no analytics event.
			DialogSimple d = new DialogSimple(activity, DBController2.getInstance().getTranslation("Login"), DBController2.getInstance().getTranslation("LoginFailed"), DBController2.getInstance().getTranslation("oK"));
			d.show();
		}
	}

	// Signs in to Firebase with the user's e-mail, registering the account if sign-in fails
	private void loginUserToFireBase(UserInfoData userInfoData) {
		FirebaseAuth auth = FirebaseAuth.getInstance();
		// Firebase Task listeners run on the main thread, so the chained calls below may touch the
		// activity; sign-in failing for any reason, not only for an unknown account, leads to
		// registration.
		auth.signInWithEmailAndPassword(userInfoData.getEmail(), "YOUR_FIREBASE_PASSWORD").addOnCompleteListener(new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				if(task.isSuccessful()){
					saveUserDataToFireBase(auth, userInfoData);
				}else{
					registerUserToFireBase(auth, userInfoData);
				}
			}
		});
	}

	private void registerUserToFireBase(FirebaseAuth auth, UserInfoData userInfoData) {
		auth.createUserWithEmailAndPassword(userInfoData.getEmail(), "YOUR_FIREBASE_PASSWORD").addOnCompleteListener(new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				if(task.isSuccessful()){
					saveUserDataToFireBase(auth, userInfoData);
				}else{
					// After a failed registration the progress dialog is already gone and no
					// navigation follows, so the user stays on the current screen.
					Toast.makeText(activity, DBController2.getInstance().getTranslation("somethingWentWrong"),Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void saveUserDataToFireBase(FirebaseAuth auth, UserInfoData userInfoData){
		// A current user exists here because this method is reached only after a successful
		// sign-in or account creation.
		String userId = auth.getCurrentUser().getUid();
		// setValue replaces the whole node, so fields left out of this map, such as an empty
		// imageUrl, are removed from any earlier record.
		reference = FirebaseDatabase.getInstance().getReference("Users").child(userId);
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("id",userId);
		hashMap.put("identifier",userInfoData.getEmail());
		hashMap.put("device","1");
		// userName is "First Last" when both names are set and only the first name when the last
		// is empty (first "Ana", last "" gives "Ana"); a last name alone is never written.
		if(!Utils.isNullOrEmpty(userInfoData.getFirstName()) && !Utils.isNullOrEmpty(userInfoData.getLastName())){
			hashMap.put("userName",userInfoData.getFirstName()+" "+userInfoData.getLastName());
		}else if(!Utils.isNullOrEmpty(userInfoData.getFirstName())){
			hashMap.put("userName",userInfoData.getFirstName());
		}
		if(!Utils.isNullOrEmpty(userInfoData.getImageUrl())){
			hashMap.put("imageUrl", userInfoData.getImageUrl());
		}
		// Every login writes the status "offline", overwriting any earlier value.
		hashMap.put("status","offline");
		reference.setValue(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				if(task.isSuccessful()) {
					if (!fromSystemController) {
						Intent i = new Intent(activity, TabActivityMainHolder.class);
						activity.startActivity(i);
						TabActivityMainHolder.currentTabTag = "HOME";
						SystemController.getInstance(activity).gtmPushEvent(activity, type, "login", ActivityLogin.screenName, "Success", 1);
						Log.v("Login", "** Success **");
					}else{
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					}
				}else{
					Toast.makeText(activity, DBController2.getInstance().getTranslation("somethingWentWrong"),Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
