/*
 * Runs a sign-in screen with three ways in: email and password, Google, and Facebook, and every
 * login path requires the agree checkbox to be checked. onCreate binds the views, fills labels
 * with translations from DBController2, styles them and wires the click listeners. Email login
 * validates the fields in a fixed order, builds a JSON body and hands an AsyncLogin to
 * checkInternetConnection. Google sign-in starts the client's intent under RC_SIGN_IN, and
 * onActivityResult routes the result to handleSignInResult. Facebook either reuses the current
 * access token or clicks the LoginButton, whose callback sends a Graph "me" request ending in
 * getFBData, which starts an AsyncSocialLogin. Each login path reads the "fromSystemController"
 * extra from the launching intent, so that intent must carry extras.
 */
package com.torroro.ishop.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.CompoundButtonCompat;

import pelveto.GCM.RegistrationIntentService;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogSimple;
import pelveto.system.managers.MyPermissionsManager;

import com.torroro.ishop.R;
import com.torroro.ishop.ar_package.ArEventMapActivity;
import com.torroro.ishop.login.async.AsyncLogin;
import com.torroro.ishop.login.async.AsyncSocialLogin;
import com.torroro.ishop.registration.activity.ActivitySignUp;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener so onConnectionFailed can keep a resolvable
 * ConnectionResult for resolveSignInError to act on.
 */
public class ActivityLogin extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener {


    private TextView tvFB, tvLogin, tvForgetPassword, tvOR,
            tvAgree, tvTerms, tvTitle, tvAnd, tvPrivacy;
    private EditText etUserName, etPassword;
    private CheckBox agreeOnCheckBox;
    private GoogleSignInClient mGoogleSignInClient;
    private LoginButton fb_login_button;

    private LinearLayout llClose, llFB, llSignUp, llMain, llFeilds;

    private ImageView logoImageView;
    private FrameLayout facebookHolderFrame;
    private FrameLayout googleHolderFrame;
    private LinearLayout space1Linear;
    private LinearLayout orTitleHolderLinear;
    private TextView privacyPolicyTextView;


    GoogleSignInButton llGPlus;
    /**
     * Read only by onConnectionFailed: a stored resolvable result is resolved at once only when
     * this is true.
     */
    private boolean signedInUser;
    /**
     * Receives activity results that onActivityResult doesn't claim for sign-up or Google, which
     * is how the LoginButton callback registered in onCreate gets its LoginResult.
     */
    private CallbackManager callbackManager;
    /**
     * Set by both Facebook paths before the Graph request is sent; getFBData starts the social
     * login only while it is true.
     */
    private boolean isFacebookClicked;

    private boolean isGPlusClicked;
    Activity activity;
    private ConnectionResult mConnectionResult;
    /**
     * True while a resolution started by resolveSignInError is pending, so onConnectionFailed
     * doesn't replace mConnectionResult meanwhile; it is cleared again if the resolution intent
     * can't be sent.
     */
    private boolean mIntentInProgress;

    /**
     * Label passed to gtmPush when onCreate finishes.
     */
    public static String screenName = "Login";

    private String ccUserName, ccPassword, ccLogin, ccSignFB, ccSignGP, ccForgetPass,
            ccOR, ccByLogging, ccTerms, ccAnd, ccPrivacy;

    /**
     * Static, so the last Facebook payload built in getFBData is shared by every instance of this
     * activity.
     */
    private static JSONObject objFaceBook, objGooglePlus;
    /**
     * Request code 0, used by the Google sign-in intent, the Play services error dialog and
     * connection resolution; onActivityResult sends every result with this code to
     * handleSignInResult.
     */
    private static final int RC_SIGN_IN = 0;

    private static final int REQ_SIGN_IN_REQUIRED = 55664;

    /**
     * Parsed once per instance: COLOR777777 greys the hints, field text and the OR label, and
     * COLORFFFFFF whitens the login button, title and Facebook label.
     */
    private final int COLOR777777 = Color.parseColor("#777777"), COLORFFFFFF = Color.parseColor("#ffffff")
            , COLOR0088CCF = Color.parseColor("#0088cc");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //FB init
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The layout is inflated only after the Facebook SDK setup above, since it holds the
        // Facebook LoginButton bound below.
        setContentView(R.layout.activity_login);
        activity = this;
        // Created before the LoginButton callback is registered further down, and fed later from
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        agreeOnCheckBox = findViewById(R.id.cb_agree_on);
        // Tints the agree checkbox with THEME_COLOR in both states: the first state set matches
        // checked, and the empty set is the fallback for unchecked.
        CompoundButtonCompat.setButtonTintList(agreeOnCheckBox, new ColorStateList(new int[][]{{android.R.attr.state_checked},{}},new int[]{THEME_COLOR,THEME_COLOR}));

        fb_login_button = findViewById(R.id.login_button);
        tvFB = findViewById(R.id.tvFB);
        tvLogin = findViewById(R.id.tvLogin);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        tvOR = findViewById(R.id.tvOR);
        tvAgree = findViewById(R.id.tvAgree);
        tvTerms = findViewById(R.id.tvTerms);
        tvTitle = findViewById(R.id.tvTitle);
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        llGPlus = findViewById(R.id.llGPlus);
        llFB = findViewById(R.id.llFB);
        llMain = findViewById(R.id.llMain);
        llFeilds = findViewById(R.id.llFeilds);

        llClose = findViewById(R.id.llClose);
        llSignUp = findViewById(R.id.llSignUp);

        privacyPolicyTextView = findViewById(R.id.tv_privacy_policy);
        orTitleHolderLinear = findViewById(R.id.ll_or_title_holder);
        facebookHolderFrame = findViewById(R.id.fl_facebook_holder);
        googleHolderFrame = findViewById(R.id.fl_google_holder);
        logoImageView = findViewById(R.id.img_logo);
        space1Linear = findViewById(R.id.ll_space_1);

        // Texts are looked up by key in the translation store, while ccPrivacy goes through
        // getTranslationByKey; ccLogin is upper-cased for the button and kept as is for the title.
        ccUserName = DBController2.getInstance().getTranslation("email");
        ccPassword = DBController2.getInstance().getTranslation("password");
        ccLogin = DBController2.getInstance().getTranslation("login");
        ccSignGP = DBController2.getInstance().getTranslation("loginGooglePlus");
        ccSignFB = DBController2.getInstance().getTranslation("loginFacebook");
        ccForgetPass = DBController2.getInstance().getTranslation("forgetPassword");
        ccOR = DBController2.getInstance().getTranslation("or");
        ccByLogging = DBController2.getInstance().getTranslation("byLogging");
        ccTerms = DBController2.getInstance().getTranslation("termsAndConditions");
        ccPrivacy = getTranslationByKey("privacyPolicy");
        ccAnd = DBController2.getInstance().getTranslation("and");

        etUserName.setHint(ccUserName);
        etPassword.setHint(ccPassword);
        tvLogin.setText(ccLogin.toUpperCase());
        tvTitle.setText(ccLogin);


        // Each label is wrapped in underline and blue font tags, with a period after the tags, and
        // parsed by Html.fromHtml so it looks like a link; the taps are handled by the click
        // listeners, not by the markup.
        String termsText = "<u><font color='blue'>" + ccTerms + "</font></u>.";
        String privacyPolicyText = "<u><font color='blue'>" + ccPrivacy + "</font></u>.";

        tvTerms.setText(Html.fromHtml(termsText), TextView.BufferType.SPANNABLE);
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the tap through gtmPush before SystemController opens the terms page.
                SystemController.getInstance(ActivityLogin.this).gtmPush(ActivityLogin.this, "Terms&Conditions");
                SystemController.getInstance(ActivityLogin.this).openWebsite("http://company.example/privacy/app/terms.html");
            }
        });

        privacyPolicyTextView.setText(Html.fromHtml(privacyPolicyText), TextView.BufferType.SPANNABLE);
        privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the terms label: an analytics event first, then the policy page.
                SystemController.getInstance(ActivityLogin.this).gtmPush(ActivityLogin.this, "Privacy&Policy") ;
                SystemController.getInstance(ActivityLogin.this).openWebsite("https://www.company.example/privacy/app/PrivacyPolicy.html");
            }
        });

        tvLogin.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        // On right-to-left layouts the password field is right-aligned and its input type is set
        // to a text password with no suggestions; isRTL is false below API 17 and the check also
        // needs API 19, so this only runs on API 19 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isRTL(ActivityLogin.this.context)) {
            etPassword.setGravity(Gravity.RIGHT);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        tvAgree.setText(ccByLogging);

        etUserName.setHintTextColor(COLOR777777);
        etPassword.setHintTextColor(COLOR777777);

        etUserName.setTextColor(COLOR777777);
        etPassword.setTextColor(COLOR777777);

        tvLogin.setTextColor(COLORFFFFFF);
        tvTitle.setTextColor(COLORFFFFFF);
        tvFB.setTextColor(COLORFFFFFF);
        tvOR.setTextColor(COLOR777777);
        //SET FONTS
        etUserName.setTypeface(SystemController.getInstance(activity).
                getFontTypeFace("Aileron-Light.otf"));
        etPassword.setTypeface(SystemController.getInstance(activity).
                getFontTypeFace("Aileron-Light.otf"));
        tvLogin.setTypeface(SystemController.getInstance(activity).
                getFontTypeFace("Aileron-Bold.otf"));
        tvTitle.setTypeface(SystemController.getInstance(activity).
                getFontTypeFace("Aileron-Bold.otf"));
        llGPlus.setTypeface(SystemController.getInstance(activity).
                getFontTypeFace("Aileron-Bold.otf"));
        tvFB.setTypeface(SystemController.getInstance(activity).
                getFontTypeFace("Aileron-Bold.otf"));

        // setFontMultipleTypeFaces builds each label from font file names and the translated text;
        // the boolean argument is true only for the forgot-password label.
        llGPlus.setText(SystemController.getInstance(activity).setFontMultipleTypeFaces(
                new String[]{"Aileron-Bold.otf", "Aileron-Regular.otf"}, false, ccSignGP));
        tvFB.setText(SystemController.getInstance(activity).setFontMultipleTypeFaces(
                new String[]{"Aileron-Bold.otf", "Aileron-Regular.otf"}, false, ccSignFB));
        tvForgetPassword.setText(SystemController.getInstance(activity).setFontMultipleTypeFaces(
                new String[]{"Aileron-Italic.otf"}, true, ccForgetPass));
        tvOR.setText(SystemController.getInstance(activity).setFontMultipleTypeFaces(
                new String[]{"Aileron-Light.otf", "Aileron-Italic.otf"}, false, ccOR));

        // Opened once and captured by the login listener; the file name comes from a string
        // resource.
        final SharedPreferences sharedPref = context.getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new body is built on each tap and filled only after every check passes.
                JSONObject objectLogin = new JSONObject();
                try {
                    // Called before validation on every tap with the main and fields layouts; the
                    // Google and forgot-password listeners make the same call with the same
                    // arguments.
                    SystemController.getInstance(activity).showNoconnectionError(llMain, llFeilds,
                            false, 0.08f, 1.0f);
                    // Checks run in order and stop at the first failure, each showing a translated
                    // DialogSimple: empty email, email format, empty password, password length,
                    // then the agree box. Emptiness is tested on trimmed text, while isValidEmail
                    // gets the untrimmed text.
                    if (etUserName.getText().toString().trim().isEmpty()) {
                        String emptyTitle = DBController2.getInstance().getTranslation("emptyEmailTitle");
                        String emptyBody = DBController2.getInstance().getTranslation("emptyEmailBody");
                        String bttnOK = DBController2.getInstance().getTranslation("oK");
                        DialogSimple dialogInfo = new DialogSimple(activity, emptyTitle, emptyBody, bttnOK);
                        dialogInfo.show();
                    } else if (!SystemController.getInstance(activity).isValidEmail(
                            etUserName.getText().toString())) {
                        String wrongFormatTitle = DBController2.getInstance().getTranslation("wrongEmailformatTitle");
                        String wrongFormatBody = DBController2.getInstance().getTranslation("wrongEmailformatBody");
                        String bttnOK = DBController2.getInstance().getTranslation("oK");
                        DialogSimple dialogInfo = new DialogSimple(activity, wrongFormatTitle, wrongFormatBody, bttnOK);
                        dialogInfo.show();
                    } else if (etPassword.getText().toString().trim().isEmpty()) {
                        String emptyTitle = DBController2.getInstance().getTranslation("emptyPasswordTitle");
                        String emptyBody = DBController2.getInstance().getTranslation("emptyPasswordBody");
                        String bttnOK = DBController2.getInstance().getTranslation("oK");
                        DialogSimple dialogInfo = new DialogSimple(activity, emptyTitle, emptyBody, bttnOK);
                        dialogInfo.show();
                    } else if (etPassword.getText().toString().trim().length() < 5) {
                        String wrongFormatTitle = DBController2.getInstance().getTranslation("wrongPasswordformatTitle");
                        String wrongFormatBody = DBController2.getInstance().getTranslation("wrongPasswordformatBody");
                        String bttnOK = DBController2.getInstance().getTranslation("oK");
                        DialogSimple dialogInfo = new DialogSimple(activity, wrongFormatTitle, wrongFormatBody, bttnOK);
                        dialogInfo.show();
                    } else if (agreeOnCheckBox.isChecked()){

                        SharedPreferences.Editor editor = sharedPref.edit();
                        // Writes the trimmed password into this file under the same resource
                        // string used as the file name, with a synchronous commit before the body
                        // is built.
                        editor.putString(getString(R.string.preference_file_key), etPassword.getText().toString().trim());
                        editor.commit();

                        // The body carries the trimmed email and password, platform 2, the device
                        // token from RegistrationIntentService and the device country code.
                        objectLogin.put("email", etUserName.getText()
                                .toString().trim());
                        objectLogin.put("password", etPassword.getText()
                                .toString().trim());
                        objectLogin.put("platform", 2);
                        objectLogin.put("deviceId",
                                RegistrationIntentService.getDeviceToken(ActivityLogin.this));
                        objectLogin.put("countrycode",
                                SystemController.getInstance(activity).getDeviceCountryCode(activity));

                        // AsyncLogin also receives the fromSystemController flag; getExtras() must
                        // not be null here, or this throws before any request is made.
                        checkInternetConnection(new AsyncLogin(
                                activity, objectLogin, getIntent().getExtras().getBoolean("fromSystemController")));
                    } else {
                        showToast(getTranslationByKey("mustAgreeOnPrivacyPolicy"),true);
                    }

                } catch (JSONException e) {
                    // A JSONException is only printed; because the request is made after the puts,
                    // no login is sent and no dialog appears.
                    e.printStackTrace();
                }


            }
        });


        //GPLUS INIT
        mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build());

        // The client built just above asks for the email and an ID token on top of the default
        // sign-in options; signIn uses it to build the sign-in intent.
        llGPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Google sign-in starts only with the agree box checked; otherwise only a
                // translated toast is shown.
                if(agreeOnCheckBox.isChecked()){
                    SystemController.getInstance(activity).showNoconnectionError(llMain, llFeilds,
                            false, 0.08f, 1.0f);
                    googlePlusLogin();
                } else {
                    showToast(getTranslationByKey("mustAgreeOnPrivacyPolicy"), true);
                }

            }
        });


        llFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agreeOnCheckBox.isChecked()){
                try {
                    isFacebookClicked = true;
                    // With an existing token, the Graph "me" request is sent straight away and the
                    // LoginButton is skipped; with no token, or on any exception, the session is
                    // logged out and the LoginButton is clicked to start a fresh Facebook login.
                    if ((AccessToken.getCurrentAccessToken() != null)
                            && (AccessToken.getCurrentAccessToken().getToken() != null)) {
                        final GraphRequest request = GraphRequest.newMeRequest(
                                AccessToken.getCurrentAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        try {
                                            getFBData(object, AccessToken
                                                    .getCurrentAccessToken().getToken());
                                        } catch (Exception e) {
                                            // If handling the Graph response throws, the session
                                            // is logged out and the login is restarted through the
                                            // LoginButton.
                                            LoginManager.getInstance().logOut();
                                            fb_login_button.performClick();
                                        }
                                    }

                                });
                        Bundle parameters = new Bundle();
                        // Asks for the profile fields that getFBData passes to getFBDATA,
                        // including email, birthday, gender and a large picture.
                        parameters.putString("fields", "id,name,first_name,last_name," +
                                "link,gender,birthday,email,picture.type(large)");
                        request.setParameters(parameters);
                        request.executeAsync();
                    } else {
                        LoginManager.getInstance().logOut();
                        fb_login_button.performClick();
                    }

                } catch (Exception e) {
                    LoginManager.getInstance().logOut();
                    fb_login_button.performClick();
                }
                } else {
                    showToast(getTranslationByKey("mustAgreeOnPrivacyPolicy"),true);
                }

            }
        });

        // Sign-up opens with request code 1 and the same fromSystemController flag;
        // onActivityResult closes this screen when that request comes back with RESULT_OK.
        llSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getApplicationContext(), ActivitySignUp.class)
                        .putExtra("fromSystemController", getIntent().getExtras().getBoolean("fromSystemController")), 1);
            }
        });

        // Set before any click on the button; the permissions cover email, birthday and gender,
        // the same data asked for in the Graph request.
        fb_login_button.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_gender"));

        // Fires only after callbackManager has been fed the Facebook result from onActivityResult.
        fb_login_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                try {
                    isFacebookClicked = true;
                    // The guard reads the current token, but the request below is made with the
                    // token from loginResult.
                    if ((AccessToken.getCurrentAccessToken() != null)
                            && (AccessToken.getCurrentAccessToken().getToken() != null)) {

                        final GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        try {
                                            getFBData(object, loginResult.getAccessToken().getToken());
                                        } catch (Exception e) {
                                            LoginManager.getInstance().logOut();
                                            fb_login_button.performClick();
                                        }
                                    }

                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,first_name,last_name," +
                                "link,gender,birthday,email,picture.type(large)");
                        request.setParameters(parameters);
                        request.executeAsync();
                    } else {
                        LoginManager.getInstance().logOut();
                        fb_login_button.performClick();
                    }

                } catch (Exception e) {
                    LoginManager.getInstance().logOut();
                    fb_login_button.performClick();
                }
            }

            // Cancelling the Facebook dialog leaves the screen as it is.
            @Override
            public void onCancel() {
            }

            // Errors are dropped in the same way, with no message shown.
            @Override
            public void onError(FacebookException e) {
            }
        });

        // Sends two analytics events, then opens ActivityForgetPassword with a URL whose language
        // parameter comes from getLanguageID.
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemController.getInstance(activity).gtmPush(activity, "ForgetPassword btn");
                SystemController.getInstance(activity).showNoconnectionError(llMain, llFeilds,
                        false, 0.08f, 1.0f);
                SystemController.getInstance(activity).gtmPush(activity,"ForgetPassword");
                Intent intent = new Intent(activity, ActivityForgetPassword.class);
                intent.putExtra("url", "https://api.company.example/mobileapis/password/client/forget&languageId="
                        + SystemController.getInstance(activity).getLanguageID());
                startActivity(intent);
            }
        });

        // The close button is the only exit from this screen that the user can trigger here, since
        // back presses are consumed.
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        llMain.setBackgroundColor(Color.WHITE);
        // Reports the screen name once per creation, after the listeners are set.
        SystemController.getInstance(activity).gtmPush(activity, screenName);

        LinearLayout toolBarViewLinearLayout = findViewById(R.id.toolbar);
        // Toolbar and main background take their colors from SystemController's theme values,
        // replacing the white set just above.
        toolBarViewLinearLayout.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

        // Runs last, after every view is bound and styled.
        handleViewsVisibility();
    }

    /**
     * Back is consumed with no action, leaving the close button and a successful sign-up result as
     * the ways out of this screen.
     */
    @Override
    public void onBackPressed() {
        // no back pressed
    }

    /**
     * Opens ArEventMapActivity at once when all the needed permissions are held; otherwise it asks
     * for them and leaves the opening to the permission callback.
     */
    private void check_AR_NeededPermissionsToOpenArScreen() {
        if (isAll_AR_NeededPermissionsGranted()) {
            startActivity(new Intent(this , ArEventMapActivity.class));
        }else {
            askFor_AR_NeededPermissions();
        }


    }

    /**
     * Answers with isThisPermissionGranted for fine location, camera and both storage permissions.
     */
    private boolean isAll_AR_NeededPermissionsGranted() {
        return MyPermissionsManager.getInstance().isThisPermissionGranted(this, new MyPermissionsManager.GrantPermissionCallback() {
            @Override
            public void onGrantPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                MyPermissionsManager.isGranted(grantResults);
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asks for the same four permissions; the AR screen opens only if isGranted accepts the
     * returned results.
     */
    private void askFor_AR_NeededPermissions() {
        MyPermissionsManager.getInstance().checkAndAskForPermissionsIfNeed(this, new MyPermissionsManager.GrantPermissionCallback() {
            @Override
            public void onGrantPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                if (MyPermissionsManager.isGranted(grantResults)){
                    //open ArEventMapActivity
                    Intent intent = new Intent(ActivityLogin.this, ArEventMapActivity.class);
                    startActivity(intent);
                }
            }
        }, new String[] { Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

        // Without a resolution, a Play services error dialog is shown under RC_SIGN_IN and the
        // result is not stored.
        if (!result.hasResolution()) {

            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this,
                    RC_SIGN_IN).show();
            return;
        }

        // While a resolution is pending, later failures are ignored; otherwise the result is kept
        // and resolved right away only if signedInUser is true.
        if (!mIntentInProgress) {

            mConnectionResult = result;

            if (signedInUser) {
                resolveSignInError();
            }
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        // Order matters: request 1 with RESULT_OK closes the screen, RC_SIGN_IN goes to Google
        // handling whatever the result code, and all else, including a sign-up that didn't return
        // RESULT_OK, is passed to callbackManager for Facebook.
        if ((responseCode == RESULT_OK) && (requestCode == 1)) {
            finish();
        } else if (requestCode == RC_SIGN_IN) {
            // Parses the Google result from the returned intent and logs its text under the
            // GmailTEST tag before handling it.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            Log.d("GmailTEST", result.toString());
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, responseCode, intent);
        }
    }


    /**
     * Method to resolve any signin errors
     */
    private void resolveSignInError() {
        // Does nothing unless the stored result has a resolution; the flag is set before starting
        // so onConnectionFailed leaves mConnectionResult alone while it runs.
        if (mConnectionResult.hasResolution()) {
            try {
                mIntentInProgress = true;
                mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                // If the intent can't be sent the flag is cleared, so the next failure can be
                // stored again.
                mIntentInProgress = false;

            }
        }
    }

    /**
     * Google login is just the sign-in intent; the agree check and connection call happen in the
     * click listener.
     */
    private void googlePlusLogin() {

        signIn();

    }

    private void signIn() {
        // The result comes back to onActivityResult under RC_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Method to fetch useful information about the logged in user from Facebook
     */
    private void getFBData(JSONObject object, String token) {
        // A null Graph object shows an alert with a fixed English body and stops there, so no
        // login is sent.
        if (object == null) {
            String alertTitle = DBController2.getInstance().getTranslation("alert");
            String bttnOK = DBController2.getInstance().getTranslation("oK");
            DialogSimple dialogInfo = new DialogSimple(
                    activity, alertTitle, "please restart the application", bttnOK);
            dialogInfo.show();
        } else {
            // getFBDATA turns the profile and the token into the payload, which is also kept in
            // the static objFaceBook.
            objFaceBook = SystemController.getInstance(activity).getFBDATA(object, token);
            if (isFacebookClicked) {
                // Facebook sends through actionInternetConnection, while the email and Google
                // paths use checkInternetConnection; the provider name sent is "Facebook".
                actionInternetConnection(new AsyncSocialLogin(activity,
                        objFaceBook, "Facebook", getIntent().getExtras().getBoolean("fromSystemController")));
            }
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // Only a successful result is acted on; a failed or cancelled sign-in returns silently.
        // getGPlusDATA builds the payload in "login" mode, and it is sent with the provider name
        // "G+".
        if (result.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();

            JSONObject googleData = SystemController.getInstance(this).getGPlusDATA(acct, "login");
            checkInternetConnection(new AsyncSocialLogin(activity, googleData, "G+", getIntent().getExtras().getBoolean("fromSystemController")));
        }
    }

    /**
     * Returns true only on API 17 and up when the resource configuration's layout direction is
     * right-to-left; on older versions it is always false.
     */
    public static boolean isRTL(Context context) {
        boolean isRTL = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isRTL = (context.getResources().getConfiguration() != null && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        }
        return isRTL;
    }

    /**
     * Called once at the end of onCreate, after every view has been bound and styled.
     */
    private void handleViewsVisibility(){
    }
}
