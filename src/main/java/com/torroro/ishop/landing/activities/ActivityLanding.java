/*
 * Shows the app's landing screen and sends the user on to login, sign-up, help or an anonymous
 * guest session. onCreate finds the views, loads the LandingPage config from DBController2 into
 * the landing field, and only then applies layout, colours and background, because initDesign and
 * initImages read that field. Sizes and margins in the config are percentages of the screen,
 * turned into pixels by getHeight and getWidth. A separate Firebase path can sign in anonymously
 * and store the referrer from a dynamic link. Back must be pressed twice within two seconds to
 * close the app.
 */
package com.torroro.ishop.landing.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;

import pelveto.connections.SaveImages;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.login.async.AsyncLoginAnonymous;
import com.torroro.ishop.model.cache.LandingPage;
import com.torroro.ishop.registration.activity.ActivitySignUp;
import com.torroro.ishop.settings.activity.NewHelpActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import config.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

/*
  - Landing page UI
  - connect to API
  - connect to DB
  - Handle Continue \ Signup \ Login
 */
public class ActivityLanding extends BaseActivity {
    private ImageView logo, background;
    private VideoView video;
    private TextView tvContinue, tvHelp, tvLogin, tvMessage, tvSignUp, poweredBy;
    /**
     * Landing page config read from DBController2; every method that uses it checks for null first
     * and treats null as having no config.
     */
    private LandingPage landing;
    private View tForeground;
    private AppCompatTextView signupBackground, loginBackground;
    private MediaController mediaControls;
    private SharedPreferences sharedPreferences;
    private LinearLayout llMain;
    private LinearLayout signing;
    /**
     * Back-press state: 0 means no recent press, 1 means one press in the last two seconds, so the
     * next press closes the app.
     */
    private int onBackPressed = 0;
    private FrameLayout signupHolderFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        checkNotificationsPermission();

        // Records "3.0.12" under LastVersionNumber in the private "MyPrefs" file, rewriting it on
        // every create.
        getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().
                putString("LastVersionNumber", "3.0.12").apply();

        // Order matters: translate and initDesign need the views found first, and initDesign and
        // initImages need initModel to have set landing.
        initViews();
        translate();
        initModel();
        initDesign();
        initImages();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // default the distance unit to km
        if (sharedPreferences.getBoolean("isDistanceUnitChanged", true)) {
            sharedPreferences.edit().putString("SelectedDistanceUnit", "km").apply();
        }

        // Makes the background video repeat once it is prepared; initImages has already started
        // loading it by this point.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        Utils.handleFirebaseAndGoogleLogout(this);
        // Restarts the background only when the config asks for a video and gives a non-empty
        // source, so a resumed activity picks up playback again.
        if (landing != null && !Utils.isNullOrEmpty(landing.getBgImage())&&landing.isVideoBg()){
            if (!video.isPlaying())
                video.start();
        }
    }

    private void checkInvites() {
        // Reads any Firebase Dynamic Link carried by the launching intent; the success callback
        // can receive null when the intent has no link.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }

                        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                        // Referral is only recorded for a device with no signed-in Firebase user;
                        // getBooleanQueryParameter returns false when "invitedby" is missing or
                        // set to "false" or "0".
                        if (currentUser == null && deepLink != null && deepLink.getBooleanQueryParameter(
                                "invitedby",
                                false /* default */
                        )) {
                            String referrerUid = deepLink.getQueryParameter("invitedby");
                            createAnonymousAccountWithReferrerInfo(referrerUid);
                        }
                    }
                });
    }

    // [START create_account_with_referrer]
    private void createAnonymousAccountWithReferrerInfo(String referrerUid) {
        // Signs in anonymously, then in the success callback writes the referrer under users/<new
        // uid>/referred_by in the Realtime Database.
        FirebaseAuth.getInstance().signInAnonymously().addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                // The current user is read after sign-in has succeeded, so it is the new anonymous
                // account.
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid()).child("referred_by").setValue(referrerUid);
            }
        });
    }
    // [END create_account_with_referrer]

    public void initViews() {
        signupHolderFrame = findViewById(R.id.fl_signup);
        video = (VideoView) findViewById(R.id.video);
        background = (ImageView) findViewById(R.id.background);
        logo = (ImageView) findViewById(R.id.logo);

        tvContinue = (TextView) findViewById(R.id.tvContinue);
        tvHelp = (TextView) findViewById(R.id.tvHelp);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvMessage = (TextView) findViewById(R.id.tvMessage);

        signupBackground = findViewById(R.id.signup_background);
        loginBackground = findViewById(R.id.login_background);

        tvSignUp = (TextView) findViewById(R.id.tvSignUp);
        poweredBy = (TextView) findViewById(R.id.poweredBy);

        llMain = (LinearLayout) findViewById(R.id.llMain);
        signing = (LinearLayout) findViewById(R.id.signing);
        tForeground = findViewById(R.id.transparent_foreground);


        // Underline the links in the powered-by text and make them clickable

        Spannable html = (Spannable) Html.fromHtml(DBController2.getInstance().getTranslation("poweredBy"));

        // Each URLSpan range gets its own UnderlineSpan with the same start and end, so only the
        // link text is underlined.
        for (URLSpan u : html.getSpans(0, html.length(), URLSpan.class)) {
            html.setSpan(new UnderlineSpan() {
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(true);
                }
            }, html.getSpanStart(u), html.getSpanEnd(u), 0);
        }
        poweredBy.setText(html);
        // LinkMovementMethod is what makes the URLSpans respond to taps; without it the links show
        // but cannot be clicked.
        poweredBy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fills the fixed button and message texts from translations stored in DBController2 under the
     * keys shown.
     */
    public void translate() {
        tvContinue.setText(DBController2.getInstance().getTranslation("skip"));
        tvHelp.setText(DBController2.getInstance().getTranslation("help"));
        tvLogin.setText(DBController2.getInstance().getTranslation("login"));
        tvMessage.setText(DBController2.getInstance().getTranslation("marketingMessage"));
        tvSignUp.setText(DBController2.getInstance().getTranslation("signup"));
    }

    public void initModel() {
        landing = DBController2.getInstance().getLandingPage();
    }

    public void initDesign() {
        // With no config the layout XML values are kept as they are.
        if (landing != null) {
            // Logo size comes from screen percentages, e.g. 40 on a 1080px-wide screen gives a
            // width of 432px.
            RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(getWidth(landing.getLogoWidth()), getHeight(landing.getLogoHeight()));
            logoParams.topMargin = getHeight(landing.getLogoMarginTop());
            // RelativeLayout.TRUE turns the centring rule on.
            logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            logo.setLayoutParams(logoParams);

            RelativeLayout.LayoutParams textMessageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textMessageParams.topMargin = getHeight(landing.getTextMarginTop());
            tvMessage.setLayoutParams(textMessageParams);

            RelativeLayout.LayoutParams signingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            signingParams.topMargin = getHeight(landing.getSigningMarginTop());
            signing.setLayoutParams(signingParams);

            RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            skipParams.topMargin = getHeight(landing.getGuestMarginTop());
            tvContinue.setLayoutParams(skipParams);

            RelativeLayout.LayoutParams helpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            helpParams.topMargin = getHeight(landing.getHelpMarginTop());
            tvHelp.setLayoutParams(helpParams);

            RelativeLayout.LayoutParams poweredByParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            poweredByParams.topMargin = getHeight(landing.getPoweredByMarginTop());
            poweredByParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            poweredBy.setLayoutParams(poweredByParams);

            // Color.parseColor throws IllegalArgumentException for any config colour it cannot
            // parse, which would abort onCreate.
            tvHelp.setTextColor(Color.parseColor(landing.getHelpColor()));
            tvContinue.setTextColor(Color.parseColor(landing.getSkipColor()));
            tvMessage.setTextColor(Color.parseColor(landing.getAppDescriptionColor()));
            tvSignUp.setTextColor(Color.parseColor(landing.getSignupColor()));
            tvLogin.setTextColor(Color.parseColor(landing.getLoginColor()));
            poweredBy.setTextColor(Color.parseColor(landing.getPoweredByColor()));
            poweredBy.setLinkTextColor(Color.parseColor(landing.getPoweredByColor()));

            GradientDrawable drawable = (GradientDrawable) loginBackground.getBackground();
            // 1.5dp is turned into pixels for the current density; the (int) cast rounds down,
            // e.g. 1.5 × 2.75 = 4.125 gives 4px.
            drawable.setStroke((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()),
                    Color.parseColor(landing.getButtonBackGroundColor()));
            // The button colour has its '#' stripped and is appended to the getHex string built
            // from the transparency level, so together they must form a colour string parseColor
            // accepts.
            drawable.setColor(Color.parseColor(SystemController.getHex(landing.getButtonTransparentLevel() + "") + landing.getButtonBackGroundColor().replaceAll("#", "")));

            GradientDrawable drawableSignup = (GradientDrawable) signupBackground.getBackground();
            drawableSignup.setStroke((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()),
                    Color.parseColor(landing.getButtonBackGroundColor()));
            drawableSignup.setColor(Color.parseColor(SystemController.getHex(landing.getButtonTransparentLevel() + "") + landing.getButtonBackGroundColor().replaceAll("#", "")));

            // The foreground overlay is black, with only its transparency taken from the config.
            tForeground.setBackgroundColor(Color.parseColor(SystemController.getHex(landing.getTransparentLevel() + "") + "000000"));

        }
    }

    /**
     * Chooses the background from the config: a video or image when a source is given, otherwise a
     * plain colour, and hides the logo when no logo image is given.
     */
    public void initImages() {
        if (landing == null) {
            video.setVisibility(View.GONE);
        } else if (landing.getBgImage().length()>0) {
            if (!landing.getBgImage().isEmpty()) {
                if (landing.isVideoBg()) {
                    Utils.loadVideo(video, landing.getBgImage(), false, false, true);
                } else {
                    Utils.loadImageWithCacheAndNoPlaceHolder(this, landing.getBgImage(), background, null);
                    video.setVisibility(View.GONE);
                }
            } else {
                if (landing.isVideoBg()) {
                    Utils.loadVideo(video, landing.getBgImage(), false, false, true);
                } else {
                    video.setVisibility(View.GONE);
                    // download the background image
                    new SaveImages(this, landing.getBgImage(), background);
                }

            }
        } else {
            // With an empty source the background falls back to the config's colour.
            video.setVisibility(View.GONE);
            background.setBackgroundColor(Color.parseColor(landing.getBackGroundColor()));
        }
        if (landing!=null){
            // Hides the logo view when the config has no logo image, so no empty box takes its
            // space.
            if (!Utils.isNullOrEmpty(landing.getLogoImage())) {
                Utils.loadImageWithCacheAndNoPlaceHolder(this, landing.getLogoImage(), logo, null);
            }else {
                logo.setVisibility(View.GONE);
            }

        }
        else {
            logo.setVisibility(View.GONE);
        }
    }

    //get the height as a percentage of the screen height without the status bar
    public int getHeight(float height) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y - getStatusBarHeight();
        return (int) (screenHeight * (height / 100));
    }

    //get the width as a percentage of the screen width
    public int getWidth(float width) {
        // Converts a percentage to pixels of the full display width, e.g. 25 on a 1080px screen
        // gives 270.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        return (int) (screenWidth * (width / 100));
    }

    //get status bar height
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; getIdentifier returns 0 when no
        // such resource exists, and 0 is then returned as the height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /*
    the login on landing is Login button
     */
    public void login(View v) {
        Intent i = new Intent(ActivityLanding.this, ActivityLogin.class);
        // fromSystemController false tells the login screen it was opened from this landing page.
        i.putExtra("fromSystemController", false);
        startActivity(i);

    }

    /*
    the signup on landing is Signup button
     */
    public void signup(View v) {
        Intent i = new Intent(ActivityLanding.this, ActivitySignUp.class);
        // Same extra as login, so the sign-up screen also knows it came from the landing page.
        i.putExtra("fromSystemController", false);
        startActivity(i);
    }

    public void continueWithoutLogin(View v) {
        // Logs the skip tap as an "Anonymous Login" event before the guest request is sent.
        SystemController.getInstance(ActivityLanding.this).gtmPushEvent(ActivityLanding.this,
                "Skip", "login", "Login", "Anonymous Login", 0);

        JSONObject requestOnTap = new JSONObject();
        try {
            SystemController.getInstance(ActivityLanding.this).showNoconnectionError(llMain, null, false, 0.08f, 0.92f);
            // Guest login request body: platform 2 and the device token held in
            // Configuration.GENERAL_DEVICE_TOKEN.
            requestOnTap.put("platform", 2);
            requestOnTap.put("deviceId", Configuration.GENERAL_DEVICE_TOKEN);
            // The anonymous login task is handed to checkInternetConnection from BaseActivity
            // instead of being started here.
            checkInternetConnection(new AsyncLoginAnonymous(ActivityLanding.this, requestOnTap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void help(View v) {
        SystemController.getInstance(ActivityLanding.this).showNoconnectionError(llMain, null, false, 0.08f, 0.92f);
        Intent i = new Intent(this, NewHelpActivity.class);
        // The help screen's title is the same translated "help" text shown on the button.
        i.putExtra("title", DBController2.getInstance().getTranslation("help"));
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        checkAppCLose();
    }

    private void checkAppCLose() {
        // First press shows the translated "exit" toast and starts a two-second timer; only
        // onFinish resets the flag, so a second press before then closes the app.
        if (onBackPressed == 0) {
            onBackPressed = 1;
            Toast.makeText(this, DBController2.getInstance().getTranslation("exit"), Toast.LENGTH_SHORT).show();
            new CountDownTimer(2000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // not used
                }

                public void onFinish() {
                    onBackPressed = 0;
                }

            }.start();
        } else {
            // finishAffinity closes this task's activities, then System.exit(0) ends the whole
            // process.
            finishAffinity();
            System.exit(0);
        }
    }


}
