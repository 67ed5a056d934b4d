/*
 * Runs the registration screen. Users either type name, email, password, phone and country code,
 * which are checked in a fixed order and sent as a JSON object through AsyncSignUp, or sign up
 * with Google or Facebook, which go through AsyncSocialLogin. onCreate wires the views, translated
 * labels from DBController2, click and touch listeners, and the Facebook login callback, and every
 * sign-up path first requires the agreement checkbox. Results from the external sign-in screens
 * come back through onActivityResult, which sends request code RC_SIGN_IN to the Google handler
 * and every other code to the Facebook CallbackManager. Both social paths read the boolean extra
 * "fromSystemController" from the launching intent's extras.
 */
package com.torroro.ishop.registration.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.ddlDialog.classes.ClassDDL;
import pelveto.system.ddlDialog.dialog.DialogDDL;
import pelveto.system.dialog.DialogSimple;
import pelveto.system.loacationAndMap.SystemLocationManager;

import com.torroro.ishop.R;
import com.torroro.ishop.login.async.AsyncSocialLogin;
import com.torroro.ishop.models.cashe.realm.CountryCode;
import com.torroro.ishop.registration.async.AsyncSignUp;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

import config.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySignUp extends BaseActivity {

    /**
     * Screen name passed to gtmPush at the end of onCreate; public and static, so it can be read
     * without an instance.
     */
    public static String screenName = "Registration";

    private TextView tvRegister, tvMessage, tvTerms, tvPrivacy, tvTitle, tvAnd, tvPermission, tvFB, tvOR;
    private LinearLayout llFeilds, llMain, llClose, llFB, space1Linear, space2Linear, orTitleHolderLinear;
    private EditText etUserName, etPassword, etPHone, etCountry, firstNameEditText, lastNameEditText;
    private Activity activity;
    /**
     * Password visibility state for the eye icon. It starts false (masked) and is flipped only by
     * the touch listener on etPassword.
     */
    private boolean isChecked = false;
    private String userSimCountryCode = "";
    /**
     * Static country list shared by every instance of this screen. The location preselect loop in
     * onCreate marks one entry selected, and the country dialog shows the list; both steps are
     * skipped while it is null.
     */
    public static ArrayList<ClassDDL> arrCountries;
    private LoginButton login_button;
    private CallbackManager callbackManager;
    private ImageView logoImageView;
    /**
     * Colors are parsed once per instance and reused for hint, title and button text.
     */
    private final int COLOR777777 = Color.parseColor("#777777");
    private final int COLORFFFFFF = Color.parseColor("#ffffff");
    private final int COLOR0088CCF = Color.parseColor("#0088cc");
    /**
     * Static, so the last Facebook payload built by getFBData outlives this activity instance.
     */
    private static JSONObject objFaceBook, objGooglePlus;
    private FrameLayout facebookHolderFrame, googleHolderFrame;
    private GoogleSignInButton llGPlus;
    private CheckBox agreeOnCheckBox;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Request code for the Google sign-in intent and for the connection resolution.
     * onActivityResult compares against it to keep Google results apart from Facebook ones, so
     * Facebook requests must not use 0.
     */
    private static final int RC_SIGN_IN = 0;
    /**
     * Set true while a resolution intent is being launched and reset when launching throws.
     */
    private boolean mIntentInProgress;
    private ConnectionResult mConnectionResult;

    /**
     * isFacebookClicked is set only by the custom Facebook row. getFBData sends the social login
     * only when it is true, so a profile fetched without that click builds the payload but sends
     * nothing.
     */
    private boolean isGPlusClicked, isFacebookClicked, signedInUser;

    private GoogleSignInClient mGoogleSignInClient;
    private String ccUserName;
    private String ccPassword;
    private String ccSignup;
    private String ccRegister;
    private String ccTerms;
    private String ccPrivacy;
    private String ccOR;
    private String ccFirstName;
    private String ccLastName;
    private String ccPhone;
    private String ccAnd, ccCountryCode, ccByLogging, ccPermission, ccSignFB, ccSignGP;
    /**
     * Google sign-in options built in onCreate; they request the email and an ID token, and
     * mGoogleSignInClient is created from them.
     */
    GoogleSignInOptions gso;

    /**
     * Builds the whole screen in one pass: inflate the layout, bind views, load translated texts,
     * preselect the country from the location, then attach the register, password toggle, Google,
     * Facebook and close handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before setContentView, because the layout contains the
        // Facebook LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_signup);
        // Kept in a field so the anonymous listeners below can pass the activity to dialogs and
        // async tasks.
        activity = this;

        // Must exist before registerCallback further down and before any result reaches
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        agreeOnCheckBox = findViewById(R.id.cb_agree_on);
        // ColorStateList takes the first matching state set. The empty set matches every state, so
        // it has to come last. Both entries use THEME_COLOR, so the box keeps the theme tint
        // whether checked or not.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{} // default
        };

        int[] colors = new int[]{
                THEME_COLOR,
                THEME_COLOR
        };

        CompoundButtonCompat.setButtonTintList(agreeOnCheckBox, new ColorStateList(states, colors));
        tvRegister = (TextView) findViewById(R.id.tvRegister);
        login_button = findViewById(R.id.login_button);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etUserName = (EditText) findViewById(R.id.etUserName);
        firstNameEditText = findViewById(R.id.edt_first_name);
        lastNameEditText = findViewById(R.id.edt_last_name);
        etPHone = (EditText) findViewById(R.id.etPHone);
        etCountry = (EditText) findViewById(R.id.etCountry);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        llFeilds = (LinearLayout) findViewById(R.id.llFeilds);
        llGPlus = (GoogleSignInButton) findViewById(R.id.llGPlus);
        llFB = (LinearLayout) findViewById(R.id.llFB);
        tvFB = (TextView) findViewById(R.id.tvFB);
        tvTerms = (TextView) findViewById(R.id.tvTerms);
        tvPrivacy = findViewById(R.id.tv_privacy_policy);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvOR = (TextView) findViewById(R.id.tvOR);
        tvPermission = findViewById(R.id.tvPermission);
        llClose = (LinearLayout) findViewById(R.id.llClose);
        orTitleHolderLinear = findViewById(R.id.ll_or_title_holder);
        facebookHolderFrame = findViewById(R.id.fl_facebook_holder);
        googleHolderFrame = findViewById(R.id.fl_google_holder);
        logoImageView = findViewById(R.id.img_logo);
        space1Linear = findViewById(R.id.ll_space_1);
        space2Linear = findViewById(R.id.ll_space_2);

        // Not focusable, so tapping never opens the keyboard. The click listener below opens the
        // country dialog, and a picked value reaches the field only through that dialog.
        etCountry.setFocusable(false);
        llMain.setBackgroundColor(Color.WHITE);
        tvRegister.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        ccUserName = DBController2.getInstance().getTranslation("email");
        ccFirstName = DBController2.getInstance().getTranslation("firstName");
        ccLastName = DBController2.getInstance().getTranslation("lastName");
        ccPassword = DBController2.getInstance().getTranslation("password");
        ccCountryCode = DBController2.getInstance().getTranslation("countryCode");
        ccPhone = DBController2.getInstance().getTranslation("phoneNumber");
        ccRegister = DBController2.getInstance().getTranslation("register");
        ccByLogging = DBController2.getInstance().getTranslation("bySigning");
        ccPermission = DBController2.getInstance().getTranslation("MessagePermission");
        ccTerms = DBController2.getInstance().getTranslation("termsAndConditions");
        ccPrivacy = getTranslationByKey("privacyPolicy");
        ccSignGP = DBController2.getInstance().getTranslation("signupGooglePlus");
        ccSignFB = DBController2.getInstance().getTranslation("signupFacebook");
        ccOR = DBController2.getInstance().getTranslation("or");
        ccSignup = DBController2.getInstance().getTranslation("signup");

        tvRegister.setText(ccRegister);
        etPassword.setHint(ccPassword);
        etUserName.setHint(ccUserName);
        firstNameEditText.setHint(ccFirstName);
        lastNameEditText.setHint(ccLastName);
        etCountry.setHint(ccCountryCode);
        etPHone.setHint(ccPhone);
        tvPermission.setText(ccPermission);
        tvTitle.setText(ccSignup);
        // Terms and privacy labels are wrapped in underline and blue font HTML, rendered with
        // Html.fromHtml, and end with a period. A tap pushes a tracking event and then opens the
        // matching page.
        String termsText = "<u><font color='blue'>" + ccTerms + "</font></u>.";
        String privacyText = "<u><font color='blue'>" + ccPrivacy + "</font></u>.";
        tvTerms.setText(Html.fromHtml(termsText), TextView.BufferType.SPANNABLE);
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemController.getInstance(ActivitySignUp.this).gtmPush(ActivitySignUp.this, "Terms&Conditions");
                SystemController.getInstance(ActivitySignUp.this).openWebsite("http://company.example/wl-privacy/app/terms.html");
            }
        });
        tvPrivacy.setText(Html.fromHtml(privacyText), TextView.BufferType.SPANNABLE);
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemController.getInstance(ActivitySignUp.this).gtmPush(ActivitySignUp.this, "Privacy&Policy");
                SystemController.getInstance(ActivitySignUp.this).openWebsite("https://www.company.example/wl-privacy/app/PrivacyPolicy.html");
            }
        });

        // Only on KitKat or later and only in a right-to-left layout: the password is right
        // aligned and its input type is set again to a text password with no suggestions. isRTL
        // also returns false below Jelly Bean MR1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            if (isRTL(context)) {
                etPassword.setGravity(Gravity.RIGHT);
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }

        // Each social button and the OR label get its text from setFontMultipleTypeFaces with two
        // font files, bold and regular or light and italic.
        llGPlus.setText(SystemController.getInstance(activity).setFontMultipleTypeFaces(new String[]{"Aileron-Bold.otf", "Aileron-Regular.otf"}, false, ccSignGP));
        tvFB.setText(SystemController.getInstance(activity).setFontMultipleTypeFaces(new String[]{"Aileron-Bold.otf", "Aileron-Regular.otf"}, false, ccSignFB));
        tvOR.setText(SystemController.getInstance(activity).setFontMultipleTypeFaces(new String[]{"Aileron-Light.otf", "Aileron-Italic.otf"}, false, ccOR));

        firstNameEditText.setHintTextColor(COLOR777777);
        lastNameEditText.setHintTextColor(COLOR777777);
        etUserName.setHintTextColor(COLOR777777);
        etPassword.setHintTextColor(COLOR777777);
        etPHone.setHintTextColor(COLOR777777);
        etCountry.setHintTextColor(COLOR777777);
        tvRegister.setTextColor(COLORFFFFFF);
        tvTitle.setTextColor(COLORFFFFFF);
        tvFB.setTextColor(COLORFFFFFF);
        tvOR.setTextColor(COLOR777777);

        // getLocationOrDefault always yields a Location here, since its latitude and longitude are
        // read at once and reverse-geocoded into a country name.
        SystemLocationManager locationManager = new SystemLocationManager(this);
        Location location = locationManager.getLocationOrDefault();
        userSimCountryCode = SystemController.getInstance(activity).getCountryCodes("*", null, null);
        String country = SystemController.getCountryName(ActivitySignUp.this, location.getLatitude(), location.getLongitude());
        List<CountryCode> countryCods = getCountryCodes();
        // Preselect the country matching the current location and show its phone prefix
        if (country != null && arrCountries != null) {
            // Indexes countryCods with the same i as arrCountries, so both lists must be in the
            // same order and countryCods must be at least as long as arrCountries. The break keeps
            // only the first match.
            for (int i = 0; i < arrCountries.size(); i++) {
                // Case-insensitive substring test. A location country "France" matches a stored
                // name "France" and also any longer stored name that contains it.
                if (countryCods.get(i).getName().toLowerCase().contains(country.toLowerCase())) {
                    arrCountries.get(i).setSelected(true);
                    // Drops the first two characters of the phone key and adds "+". For example a
                    // key "00961" is shown as "+961". A key shorter than two characters throws
                    // here.
                    etCountry.setText("+" + countryCods.get(i).getPhoneKey().substring(2, countryCods.get(i).getPhoneKey().length()));
                    break;
                }
            }
        }

        etCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the field and the shared list, so a pick in the dialog can
                // update both.
                DialogDDL dialogDDL = new DialogDDL(activity, etCountry, arrCountries);
                dialogDDL.show();
            }
        });


        tvRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Filled only in the final branch, after every check has passed.
                JSONObject obj = new JSONObject();
                try {
                    // Called with false, the same call the Facebook retry handler uses to clear
                    // the no-connection state before trying again.
                    SystemController.getInstance(activity).showNoconnectionError(llMain, llFeilds, false, 0.08f, 1f);
                    // Checks run in this order: first name, last name, empty email, email format,
                    // empty password, password length, agreement. Only the first failing check
                    // shows its translated dialog or toast, and nothing is sent.
                    if (firstNameEditText.getText().toString().trim().isEmpty()) {
                        // emptyFirstNameTitle

                        String header = DBController2.getInstance().getTranslation("emptyFirstNameTitle");
                        String body = DBController2.getInstance().getTranslation("emptyFirstNameBody");
                        String oK = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, header, body, oK).show();

                    } else if (lastNameEditText.getText().toString().trim().isEmpty()) {

                        String header = DBController2.getInstance().getTranslation("emptyLastNameTitle");
                        String body = DBController2.getInstance().getTranslation("emptyLastNameBody");
                        String oK = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, header, body, oK).show();

                    } else if (etUserName.getText().toString().trim().isEmpty()) {
                        // emptyEmailTitle
                        String header = DBController2.getInstance().getTranslation("emptyEmailTitle");
                        String body = DBController2.getInstance().getTranslation("emptyEmailBody");
                        String oK = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, header, body, oK).show();
                    } else if ((!SystemController.getInstance(activity).isValidEmail(etUserName.getText().toString()))) {
                        // wrongEmailformatTitle
                        String header = DBController2.getInstance().getTranslation("wrongEmailformatTitle");
                        String body = DBController2.getInstance().getTranslation("wrongEmailformatBody");
                        String oK = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, header, body, oK).show();
                    } else if (etPassword.getText().toString().trim().isEmpty()) {
                        // emptyPasswordTitle
                        String header = DBController2.getInstance().getTranslation("emptyPasswordTitle");
                        String body = DBController2.getInstance().getTranslation("emptyPasswordBody");
                        String oK = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, header, body, oK).show();
                    } else if (etPassword.getText().toString().trim().length() < 5) {
                        // wrongPasswordformatTitle
                        String header = DBController2.getInstance().getTranslation("wrongPasswordformatTitle");
                        String body = DBController2.getInstance().getTranslation("wrongPasswordformatBody");
                        String oK = DBController2.getInstance().getTranslation("oK");
                        new DialogSimple(activity, header, body, oK).show();
                    } else if (!agreeOnCheckBox.isChecked()) {
                        showToast(getTranslationByKey("mustAgreeOnPrivacyPolicy"), true);
                    } else {
                        // The country field text as shown, for example "+961". It is an empty
                        // string when nothing was preselected or picked.
                        String code = etCountry.getText().toString().trim();
                        obj.put("email", etUserName.getText().toString().trim());
                        // The password is sent trimmed, which matches the trimmed length check
                        // above.
                        obj.put("password", etPassword.getText().toString().trim());
                        obj.put("mobileNumber", etPHone.getText().toString().trim());
                        obj.put("firstName", firstNameEditText.getText().toString().trim());
                        obj.put("lastName", lastNameEditText.getText().toString().trim());
                        // The platform value is fixed at 2. The device token comes from
                        // Configuration and the language id from SystemController.
                        obj.put("platform", 2);
                        obj.put("deviceId", Configuration.GENERAL_DEVICE_TOKEN);
                        obj.put("countryCode", code);
                        obj.put("languageId", SystemController.getInstance(activity).getLanguageID());
                        // The request is handed to checkInternetConnection rather than run here.
                        // onRequestEnd clears the five text fields but leaves the country code and
                        // the checkbox as they are.
                        checkInternetConnection(new AsyncSignUp(activity, obj, new AsyncSignUp.OnRequestApiEnd() {
                            @Override
                            public void onRequestEnd() {
                                firstNameEditText.getText().clear();
                                lastNameEditText.getText().clear();
                                etUserName.getText().clear();
                                etPassword.getText().clear();
                                etPHone.getText().clear();
                            }
                        }));
                    }
                } catch (JSONException e) {
                    // Only JSONObject.put can throw here. The error is printed and nothing is
                    // sent.
                    e.printStackTrace();
                }
            }
        });

        // Tapping the right-hand drawable toggles password visibility
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (etPassword.getWidth() - etPassword.getCompoundDrawables()[2].getBounds().width())) {
                        // The icon and the transformation method change together, so the icon
                        // always matches the masked or plain state.
                        isChecked = !isChecked;
                        if (isChecked) {
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_eye, 0);
                            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_gray_icon, 0);
                            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // Returning true consumes the tap on the icon. Any other touch returns
                        // false and gets normal handling, such as placing the cursor.
                        return true;
                    }
                }
                return false;
            }
        });

        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();

        // The client is created in onCreate, so signIn and googlePlusLogout depend on onCreate
        // having run.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        llGPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Google tap needs the agreement. It then clears the no-connection state and
                // starts the sign-in intent, whose result comes back through onActivityResult.
                if (agreeOnCheckBox.isChecked()) {
                    SystemController.getInstance(activity).showNoconnectionError(llMain, llFeilds, false, 0.08f, 1f);
                    googlePlusLogin();
                } else {
                    showToast(getTranslationByKey("mustAgreeOnPrivacyPolicy"), true);
                }
            }
        });

        llFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Facebook tap needs the agreement first and then an internet connection.
                // Without a current access token it clicks the hidden LoginButton, whose callback
                // below fetches the profile. With a token it fetches the profile at once. Both
                // routes end in getFBData.
                if (agreeOnCheckBox.isChecked()) {
                    SystemController.getInstance(activity).showNoconnectionError(llMain, llFeilds, false, 0.08f, 1f);
                    if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
                        isFacebookClicked = true;
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        if (accessToken == null) {
                            login_button.performClick();
                        } else {
                            GraphRequest request = GraphRequest.newMeRequest(
                                    AccessToken.getCurrentAccessToken(),
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(
                                                JSONObject object,
                                                GraphResponse response) {
                                            // The token is read again when the request finishes,
                                            // not kept from when it was sent.
                                            getFBData(object, AccessToken.getCurrentAccessToken().getToken());
                                        }
                                    });
                            Bundle parameters = new Bundle();
                            // Requests the profile fields that getFBDATA turns into the social
                            // sign-up payload.
                            parameters.putString("fields", "id,name,first_name,last_name,link,gender,birthday,email,picture.type(large)");
                            request.setParameters(parameters);
                            request.executeAsync();
                        }
                    } else {
                        // With no connection the error view is shown and its try-again text gets a
                        // handler. That handler clears the error and clicks the Facebook row
                        // again, so the agreement and connection checks both run again.
                        SystemController.getInstance(activity).showNoconnectionError(llMain, llFeilds, true, 0.08f, 1f);
                        TextView tryAgain = llMain.findViewById(R.id.tvTryAgain);
                        tryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemController.getInstance(activity).showNoconnectionError(llMain, llFeilds, false, 0.08f, 1f);
                                llFB.performClick();
                            }
                        });
                    }
                } else {
                    showToast(getTranslationByKey("mustAgreeOnPrivacyPolicy"), true);
                }
            }
        });

        // Read permissions must be set on the LoginButton before performClick starts a login.
        List<String> permissionsList = Arrays.asList("public_profile", "email", "user_birthday", "user_gender");
        login_button.setReadPermissions(permissionsList);
        // A successful login fetches the profile with the new token and passes it to getFBData.
        // Cancel and error do nothing, so the user stays on this screen with no message.
        login_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {
                                getFBData(object, loginResult.getAccessToken().getToken());
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,last_name,link,gender,birthday,email,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }
        });

        SystemController.getInstance(activity).gtmPush(activity, screenName);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        LinearLayout toolbarr = findViewById(R.id.toolbar);
        // The toolbar takes the theme color, and the main background is set again to
        // BACKGROUND_COLOR, replacing the white set earlier in onCreate.
        toolbarr.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
        handleViewsVisibility();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Check for an existing Google Sign In account
        GoogleSignIn.getLastSignedInAccount(this);
    }

    /**
     * Google results are matched by request code and read from the returned intent. Every other
     * result goes to callbackManager, which delivers it to the LoginButton callback registered in
     * onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; then only the status
     * code is logged and no dialog appears. On success the account becomes a "signup" payload, and
     * AsyncSocialLogin runs on the thread-pool executor, so it does not wait behind other serial
     * AsyncTasks.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            JSONObject objLogged = SystemController.getInstance(this).getGPlusDATA(account, "signup");
            new AsyncSocialLogin(activity, objLogged, "G+",getIntent().getExtras().getBoolean("fromSystemController")).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (ApiException e) {
            Log.w("googleSignIn", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /* A helper method to resolve the current ConnectionResult error. */
    private void resolveSignInError() {
        // Acts only when the connection result has a resolution. The resolution starts with
        // RC_SIGN_IN, so its result reaches the Google branch of onActivityResult.
        if (mConnectionResult.hasResolution()) {
            try {
                mIntentInProgress = true;
                mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                mIntentInProgress = false;
            }
        }
    }

    /**
     * Public and taking a View, the form android:onClick handlers in a layout need. It starts the
     * same Google flow as the Google button.
     */
    public void signIn(View v) {
        googlePlusLogin();
    }

    public void logout(View v) {
        googlePlusLogout();
    }

    private void googlePlusLogin() {
        signIn();
    }

    /**
     * Starts the Google sign-in activity. Its result is handled by onActivityResult and then
     * handleSignInResult.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Signs out of the Google client. The completion listener does nothing, so this screen shows
     * no change after sign-out.
     */
    private void googlePlusLogout() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }

    /**
     * A null profile object shows an alert with a translated title and a fixed English body.
     * Otherwise the profile and token are turned into objFaceBook, and the login goes through
     * actionInternetConnection only when the Facebook row started this flow.
     */
    private void getFBData(JSONObject object, String token) {
        if (object == null) {
            String head = DBController2.getInstance().getTranslation("alert");
            String body = "please restart the application";
            String oK = DBController2.getInstance().getTranslation("oK");
            new DialogSimple(activity, head, body, oK).show();
        } else {

            objFaceBook = SystemController.getInstance(activity).getFBDATA(object, token);
            if (isFacebookClicked) {
                actionInternetConnection(new AsyncSocialLogin(activity, objFaceBook, "Facebook",getIntent().getExtras().getBoolean("fromSystemController")));
            }

        }
    }

    /**
     * Removes every brace and colors the text between the first "{" and "}" blue. The end index is
     * one less because the removed "{" shifts the text left. For "Read {terms} now" the braces are
     * at 5 and 11, and span 5..10 covers "terms" in "Read terms now". Text without braces makes
     * setSpan throw, and then null is returned.
     */
    private SpannableString makeLinkSpan(String text) {
        try {
            SpannableString ss = new SpannableString(text.replaceAll("\\{", "").replaceAll("\\}", ""));
            ss.setSpan(new ForegroundColorSpan(Color.BLUE), text.indexOf("{"), text.indexOf("}") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads every stored country code from DBController2. The preselect loop in onCreate indexes
     * this list alongside arrCountries.
     */
    public List<CountryCode> getCountryCodes() {
        return (DBController2.getInstance().getAllCountryCodes());
    }

    /**
     * getLayoutDirection exists only from Jelly Bean MR1, so older versions return false. A null
     * resources or configuration also returns false.
     */
    public static boolean isRTL(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.getResources() != null && context.getResources().getConfiguration() != null && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private void handleViewsVisibility() {
    }
}
