/*
 * Shows and edits the signed-in user's profile. Every field is filled from the shared user profile
 * and starts disabled, and one header button switches between edit mode and save. On save, a newly
 * picked photo is uploaded first and its returned path is passed to checkData, which validates,
 * builds a JSON body and hands it to AsyncUpdateUserProfile. Password changes happen in a bottom
 * sheet that only rewrites the on-screen password after the typed current value matches it.
 * Account deletion runs through the backend first, then Firebase, and ends by triggering the
 * logout click.
 */
package com.torroro.ishop.settings.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pelveto.GCM.RegistrationIntentService;
import pelveto.db.DBController2;
import pelveto.interfaces.OnDialogClick;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.ddlDialog.classes.ClassDDL;
import pelveto.system.ddlDialog.dialog.DialogDDL;
import pelveto.system.dialog.DatePickerActivity;
import pelveto.system.dialog.DialogSimple;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.custom.mediaChooser.Image.ImagePicker;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.models.FileUploadObject;
import com.torroro.ishop.settings.async.AsynUserLogout;
import com.torroro.ishop.settings.async.AsyncUpdateUserProfile;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Activity that also serves as the click listener for the addresses row, the photo holder and the
 * delete-account link, dispatched by view id in onClick.
 */
public class ActivityMyProfile extends BaseActivity implements View.OnClickListener {

    /**
     * etPassword is a TextView, not an EditText; its text is what checkData sends as the password
     * and what checkedpassword compares the typed current password against.
     */
    public TextView etPassword, tvFullName, tvHeaderTitle, tvLogout, tvPhoneNumber, tvEmail, tvPassword, tvFirstName,
            tvLastName, tvGender, tvDOB, tvCountryCode, tvCity, tvAriaName, tvDeleteAccount;
    /**
     * Fields of the password bottom sheet; each call to openpasswordedit looks them up again, so
     * they are null until the sheet is first opened.
     */
    EditText etcurrentpassword, etRetypepassword;
    /**
     * Public and read by the eye-toggle touch listener to decide where the right-hand icon is
     * tapped.
     */
    public EditText etnewpassword;
    /**
     * Recreated on every openpasswordedit call; checkedpassword and the cancel button dismiss the
     * current instance.
     */
    BottomSheetDialog openpassword;
    /**
     * Static header views whose visibility marks the mode: tvEdit and ivShare show in view mode,
     * tvSaved shows in edit mode.
     */
    public static TextView tvEdit, tvSaved;
    public static ImageView ivShare;
    /**
     * arrGender is rebuilt by getGender on every onCreate; arrCountries is only read here, and
     * entries are marked selected only when it is non-null.
     */
    public static ArrayList<ClassDDL> arrGender, arrCountries;
    /**
     * Profile inputs; setEnbleDisable toggles them together, and etFirstName's enabled state
     * doubles as the edit-mode flag in the save button listener.
     */
    private EditText etPhoneNumber, etEmail, etFirstName, etLastName, etGender, etDOB, etCountryCode, etCity, etAriaName;
    private ProgressBar pBar;
    /**
     * Flipped once after each save that passes validation.
     */
    private boolean isEdited;
    private ImageView ivPhoto;
    private Activity activity;
    private LinearLayout llBack, llEditSave, logout_layout, toolbar, llMain, line, llPhotoOuter;
    public static boolean isCreated;
    /**
     * Translated labels loaded by getTranslations; the gender labels are also the keys checkData
     * uses to turn the displayed gender back into a numeric code.
     */
    private String ccPhoneNumber, ccEmail, ccPassword, ccFirstName, ccLastName, ccGender, ccDOB, ccCountryCode, ccCity, ccAriaName, ccSave, ccEdit, ccLogout;
    private String ccMale, ccFemale, ccOther, ccPreferNoSay, userSimCountryCode;
    private String ccTitile;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    TextView tv_save_password, tvclear, tvcancel;
    /**
     * Shared by both eye toggles and overwritten on every tap, so it only reflects the field
     * touched last.
     */
    private boolean isChecked = false;
    private ImageView imageBackColorView;
    private ImageView cameraImageView;
    /**
     * Set true in setUserProfile and not reset afterwards, so once a photo is picked every later
     * save in this activity goes through uploadImage.
     */
    private boolean isImageUpdated = false;
    /**
     * Local file path of the picked photo, set by setUserProfile and read by uploadImage.
     */
    private String imagePath;
    View rootView;
    RelativeLayout addressesRelativeLayout;
    private RelativeLayout imageHolderRelative;



    /**
     * Binds the views, fills them from the stored profile, opens in disabled view mode and wires
     * every listener; getTranslations must run before getGender because the gender items are
     * labelled from ccMale and the other translated labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, because the fields start disabled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.fragment_myprofile);
        activity = this;

        etPhoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
        etEmail = (EditText) findViewById(R.id.etEmail);
        // Email is never editable here; setEnbleDisable also always disables it.
        etEmail.setFocusable(false);
        etPassword = findViewById(R.id.etPassword);

        tvDeleteAccount = findViewById(R.id.tv_delete_account);
        Utils.setUnderlineForTextView(tvDeleteAccount, DBController2.getInstance().getTranslation("deleteAccount"));
        etFirstName = (EditText) findViewById(R.id.etFirstName);
        etLastName = (EditText) findViewById(R.id.etLastName);
        // Gender, birth date and country code are filled by dialogs opened from their click
        // listeners, so they are made non-focusable to stop the keyboard from typing into them
        // directly.
        etGender = (EditText) findViewById(R.id.etGender);
        etGender.setFocusable(false);   //make it non focusable
        etDOB = (EditText) findViewById(R.id.etDOB);
        etDOB.setFocusable(false); //make it non focusable
        etCountryCode = (EditText) findViewById(R.id.etCountryCode);
        etCountryCode.setFocusable(false); //make it non focusable
        etCity = (EditText) findViewById(R.id.etCity);
        etAriaName = (EditText) findViewById(R.id.etAriaName);
        pBar = findViewById(R.id.pBar);

        tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        tvPassword = (TextView) findViewById(R.id.tvPassword);

        tvFirstName = (TextView) findViewById(R.id.tvFirstName);
        tvLastName = (TextView) findViewById(R.id.tvLastName);
        tvGender = (TextView) findViewById(R.id.tvGender);
        tvDOB = (TextView) findViewById(R.id.tvDOB);
        tvCountryCode = (TextView) findViewById(R.id.tvCountryCode);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tvAriaName = (TextView) findViewById(R.id.tvAriaName);

        tvLogout = (TextView) findViewById(R.id.tvLogout);
        tvFullName = (TextView) findViewById(R.id.tvFullName);

        tvSaved = (TextView) findViewById(R.id.tvSave);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        ivPhoto = (ImageView) findViewById(R.id.ivIMGURL);
        imageBackColorView = findViewById(R.id.view_image_cover_color);
        cameraImageView = findViewById(R.id.img_camera);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        logout_layout = (LinearLayout) findViewById(R.id.logout_layout);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);

        llMain = (LinearLayout) findViewById(R.id.fragment_mainLayout);

        // Shows the pencil icon and disables all inputs, so the screen starts in view mode.
        ivShare.setBackgroundResource(0);
        ivShare.setImageResource(R.drawable.ic_edit_pin);
        setEnbleDisable(false);

        tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llEditSave = (LinearLayout) findViewById(R.id.llShare);
        addressesRelativeLayout = findViewById(R.id.rl_addresses);
        imageHolderRelative = findViewById(R.id.rl_image_holder);


        addressesRelativeLayout.setOnClickListener(this);
        imageHolderRelative.setOnClickListener(this);
        tvDeleteAccount.setOnClickListener(this);

        // The delete link is visible only for a logged-in user who holds none of the four chat
        // roles; it is hidden in every other case.
        if(SystemController.getInstance(this).checkLoginWithoutDialog()) {

            if (!DBController2.getInstance().getUserInfoData().isAdminChatUser()
                    && !DBController2.getInstance().getUserInfoData().isCustomerChatUser()
                    && !DBController2.getInstance().getUserInfoData().isChatAssistant()
                    && !DBController2.getInstance().getUserInfoData().isChatUser()){
                tvDeleteAccount.setVisibility(View.VISIBLE);
            }else{
                tvDeleteAccount.setVisibility(View.GONE);
            }
        }else{
            tvDeleteAccount.setVisibility(View.GONE);

        }
        tvHeaderTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

        ((ImageView) findViewById(R.id.img_header_background)).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        ((ImageView) findViewById(R.id.img_username)).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        ((ImageView) findViewById(R.id.img_email)).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        ((ImageView) findViewById(R.id.img_password)).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        ((ImageView) findViewById(R.id.iv_addresses)).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        ((ImageView) findViewById(R.id.img_mobile)).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        ((ImageView) findViewById(R.id.img_gender)).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        ((ImageView) findViewById(R.id.img_birthdate)).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        ((ImageView) findViewById(R.id.img_city)).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        ((ImageView) findViewById(R.id.img_location)).setImageTintList(ColorStateList.valueOf(THEME_COLOR));

        // Loads the labels before any code reads ccMale, ccFemale, ccOther or ccPreferNoSay.
        getTranslations();

        // An empty image URL shows the default avatar with the spinner hidden; otherwise the
        // spinner stays visible and is handed to the loader with the same default as its
        // placeholder.
        if (SharedData.getInstance(activity).getUserProfile().getImageUrl().equals(""))
        {
            pBar.setVisibility(View.INVISIBLE);
            Drawable d = getResources().getDrawable(R.drawable.default_user);
            ivPhoto.setImageDrawable(d);
        }
        else
        {
            pBar.setVisibility(View.VISIBLE);
            Utils.loadImageWithCache(activity, SharedData.getInstance(activity).getUserProfile().getImageUrl(),
                    ivPhoto, R.drawable.default_user, pBar);
        }
        etPhoneNumber.setText(SharedData.getInstance(activity).getUserProfile().getMobileNumber());
        etEmail.setText(SharedData.getInstance(activity).getUserProfile().getEmail());
        etPassword.setText(SharedData.getInstance(activity).getUserProfile().getPassword());
        etFirstName.setText(SharedData.getInstance(activity).getUserProfile().getFirstName());
        etLastName.setText(SharedData.getInstance(activity).getUserProfile().getLastName());
        etGender.setText(SharedData.getInstance(activity).getUserProfile().getGender());
        // Reformats the stored ISO timestamp for display, for example 1990-05-17T00:00:00.000Z
        // becomes 17-05-1990 when the device is in UTC; a value in any other shape raises
        // ParseException and is shown unchanged.
        try
        {
            etDOB.setText(convertToNewFormat(SharedData.getInstance(activity).getUserProfile().getDOB()));
        }
        catch(ParseException p)
        {
            etDOB.setText(SharedData.getInstance(activity).getUserProfile().getDOB());
            p.printStackTrace();
        }

        // Tapping the password opens the change-password sheet instead of editing the text in
        // place.
        etPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openpasswordedit();
            }
        });


        etCountryCode.setText(SharedData.getInstance(activity).getUserProfile().getCountryCode());
        etCity.setText(SharedData.getInstance(activity).getUserProfile().getCity());
        etAriaName.setText(SharedData.getInstance(activity).getUserProfile().getArea());
        // Replaces the raw gender value set above with its translated label and rebuilds
        // arrGender.
        getGender();
        tvFullName.setText(etFirstName.getText() + " " + etLastName.getText());

        // If the lookup returns a non-blank code and the country list is loaded, every entry with
        // that key is marked selected and the code replaces the stored one; if the list is null,
        // the stored code stays.
        userSimCountryCode = SystemController.getInstance(activity).getCountryCodes("*", null, etCountryCode.getText().toString());
        if (!userSimCountryCode.trim().equals("")) {
            if (ActivityMyProfile.arrCountries != null) {
                for (int i = 0; i < arrCountries.size(); i++) {
                    if (userSimCountryCode.equals(arrCountries.get(i).getCountryKey())) {
                        arrCountries.get(i).setSelected(true);
                    }
                }
                etCountryCode.setText(userSimCountryCode);
            }
        }

        // The same resource string serves as both the preferences file name and the key; if
        // nothing is saved under it, the profile password already in the field is kept.
        sharedPref = context.getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
         editor = sharedPref.edit();

        String defaultValue = etPassword.getText().toString();
        String savedPassword = sharedPref.getString(getString(R.string.preference_file_key), defaultValue);

        // Overwrites the password loaded from the profile with the saved preference value whenever
        // one exists.
        etPassword.setText(savedPassword.toString());

        // Single toggle button: with no connection it shows an inline error; otherwise enabled
        // fields mean save and disabled fields mean enter edit mode.
        llEditSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemController.getInstance(activity).isInternetAvailable(activity))
                        {
                            if (etFirstName.isEnabled())
                            {
                                // Check If Image is updated
                                if (isImageUpdated)
                                {
                                    // A new photo must be uploaded first; checkData then runs from
                                    // the upload callback with the returned URL, so the save is
                                    // asynchronous in this branch.
                                    uploadImage();
                                }
                                else
                                {
                                    checkData(null);
                                }

                                // The camera overlay is hidden right away, even if validation
                                // later fails and the fields stay enabled; onClick uses this
                                // overlay's visibility to choose between picking a photo and
                                // viewing it.
                                imageBackColorView.setVisibility(View.GONE);
                                cameraImageView.setVisibility(View.GONE);
                            }
                            else
                            {
                                // Switches to edit mode: hides the edit controls, shows the camera
                                // overlay and the save label, and enables the inputs.
                                ActivityMyProfile.ivShare.setVisibility(View.INVISIBLE);
                                ActivityMyProfile.tvEdit.setVisibility(View.GONE);

                                imageBackColorView.setVisibility(View.VISIBLE);
                                cameraImageView.setVisibility(View.VISIBLE);

                                ActivityMyProfile.tvSaved.setVisibility(View.VISIBLE);
                                setEnbleDisable(true);
                            }
                        } else {
                            // Shows the no-connection view inside llMain; Try Again hides it and
                            // clicks the button again, rerunning the same branch with the current
                            // field state.
                            SystemController.getInstance(activity).showNoconnectionError(llMain, null,true,0.08f,1.0f);
                            TextView tvTryAgain = (TextView) llMain.findViewById(R.id.tvTryAgain);
                            tvTryAgain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SystemController.getInstance(activity).showNoconnectionError(llMain, null, false,0.08f,1.0f);
                                    llEditSave.performClick();
                                }
                            });
                        }
                    }




                }
        );

        // Logout is passed the device token from RegistrationIntentService; the delete-account
        // flow also ends by clicking this view.
        logout_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternetConnection(new AsynUserLogout(activity, RegistrationIntentService.DeviceToken));
            }


        });
        // The dialog writes the chosen country into etCountryCode using the shared arrCountries
        // list.
        etCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                new DialogDDL(activity, etCountryCode, arrCountries).show();
            }
        });


        // Uses arrGender, which getGender built earlier in onCreate with the current selection
        // marked.
        etGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                new DialogDDL(activity, etGender, arrGender).show();
            }
        });

        getFragmentManager().findFragmentByTag("fragment_edit_name");

        // The picker object is given the birth-date field and the activity; no reference to it is
        // kept here.
        etDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerActivity datePicker = new DatePickerActivity(etDOB, activity);
            }
        });

        // Both name watchers rebuild the header full name from the two fields, so editing either
        // one keeps it current.
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvFullName.setText(etFirstName.getText() + " " + etLastName.getText());
            }
        });

        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvFullName.setText(etFirstName.getText() + " " + etLastName.getText());
            }
        });

        // Matches onBackPressed: finishes with a slide-right animation.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kill activity
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        SystemController.getInstance(activity).gtmPush(activity, "My Profile");
        logout_layout.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        addressesRelativeLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_address_title).setVisibility(View.VISIBLE);

    }

    /**
     * Uploads the picked file; checkData runs only when a non-empty fullImgPath comes back, so a
     * success without a path saves nothing and shows no message.
     */
    private void uploadImage() {
        webServiceApis.uploadFile(this, imagePath, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                FileUploadObject fileUploadObject = (FileUploadObject) object;
                if(fileUploadObject != null && !Utils.isNullOrEmpty(fileUploadObject.fullImgPath)) {
                    checkData(fileUploadObject.fullImgPath);
                }
            }

            // Upload errors show the failure dialog, and the profile fields are not sent.
            @Override
            public void onFailure(String err) {
                showStateDialog(State_Failure, err);
            }
        });
    }

    /**
     * Finishes directly with the slide animation instead of calling super.
     */
    @Override
    public void onBackPressed() {
        // Kill activity
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * Builds the four gender items and marks the one that matches the stored value. The item ids
     * (male 0, female 1, other 2, prefer-not 3) are not the codes sent to the server; checkData
     * maps by label text instead, where male is 1 and female is 0.
     */
    private void getGender() {
        arrGender = new ArrayList<>();
        ClassDDL classDDLMale = new ClassDDL();
        classDDLMale.setId(0);
        classDDLMale.setItemName(ccMale);
        ClassDDL classDDLFemale = new ClassDDL();
        classDDLFemale.setId(1);
        classDDLFemale.setItemName(ccFemale);

        ClassDDL classDDLPreferNoSay = new ClassDDL();
        classDDLPreferNoSay.setId(3);
        classDDLPreferNoSay.setItemName(ccPreferNoSay);

        ClassDDL classDDLother = new ClassDDL();
        classDDLother.setId(2);
        classDDLother.setItemName(ccOther);


        // Stored value true or 1 means male, false or 0 means female, 2 other, 3
        // prefer-not-to-say; for example, a stored 0 shows ccFemale and checkData sends gender 0
        // back.
        if (SharedData.getInstance(activity).getUserProfile().getGender().equals("true") ||
                SharedData.getInstance(activity).getUserProfile().getGender().equals("1")) {
            classDDLMale.setSelected(true);
            classDDLFemale.setSelected(false);
            classDDLother.setSelected(false);

            classDDLPreferNoSay.setSelected(false);
            etGender.setText(classDDLMale.getItemName());
        } else if (SharedData.getInstance(activity).getUserProfile().getGender().equals("false") ||
                SharedData.getInstance(activity).getUserProfile().getGender().equals("0")) {
            classDDLMale.setSelected(false);
            classDDLFemale.setSelected(true);
            classDDLother.setSelected(false);
            classDDLPreferNoSay.setSelected(false);
            etGender.setText(classDDLFemale.getItemName());
        } else if (SharedData.getInstance(activity).getUserProfile().getGender().equals("2")) {
            classDDLMale.setSelected(false);
            classDDLFemale.setSelected(false);
            classDDLother.setSelected(true);
            classDDLPreferNoSay.setSelected(false);
            etGender.setText(classDDLother.getItemName());
        }else if (SharedData.getInstance(activity).getUserProfile().getGender().equals("3")) {
            classDDLMale.setSelected(false);
            classDDLFemale.setSelected(false);
            classDDLother.setSelected(false);
            classDDLPreferNoSay.setSelected(true);
            etGender.setText(classDDLPreferNoSay.getItemName());
        }  else {
            // Any other stored value leaves the field empty, so checkData adds no gender key
            // unless the user picks one.
            classDDLMale.setSelected(false);
            classDDLFemale.setSelected(false);
            etGender.setText("");

        }

        // List order male, female, other, prefer-not is the order DialogDDL receives.
        arrGender.add(classDDLMale);
        arrGender.add(classDDLFemale);

        arrGender.add(classDDLother);
        arrGender.add(classDDLPreferNoSay);
    }

    /**
     * Loads every label from the translation table and applies them as hints and header texts;
     * tvSaved and tvEdit are static, so this sets the labels of the views most recently bound in
     * onCreate.
     */
    private void getTranslations() {
        ccPhoneNumber = DBController2.getInstance().getTranslation("phoneNumber");
        ccEmail = DBController2.getInstance().getTranslation("email");
        ccPassword = DBController2.getInstance().getTranslation("password");
        ccFirstName = DBController2.getInstance().getTranslation("firstName");
        ccLastName = DBController2.getInstance().getTranslation("lastName");
        ccGender = DBController2.getInstance().getTranslation("gender");
        ccDOB = DBController2.getInstance().getTranslation("dob");
        ccCountryCode = DBController2.getInstance().getTranslation("countryCode");
        ccCity = DBController2.getInstance().getTranslation("city");
        ccAriaName = DBController2.getInstance().getTranslation("ariaName");
        ccSave = DBController2.getInstance().getTranslation("save");
        ccEdit = DBController2.getInstance().getTranslation("edit");
        ccLogout = DBController2.getInstance().getTranslation("logout");

        ccMale = DBController2.getInstance().getTranslation("male");
        ccFemale = DBController2.getInstance().getTranslation("female");
        ccOther = DBController2.getInstance().getTranslation("other");
        ccPreferNoSay = DBController2.getInstance().getTranslation("preferNotToSay");

        ccTitile = DBController2.getInstance().getTranslation("profile");

        // Hints are the only field labels set here; the tv label views bound in onCreate are not
        // given translated text by this method.
        etAriaName.setHint(ccAriaName);
        etCity.setHint(ccCity);
        etCountryCode.setHint(ccCountryCode);
        etPhoneNumber.setHint(ccPhoneNumber);
        etDOB.setHint(ccDOB);
        etEmail.setHint(ccEmail);
        etFirstName.setHint(ccFirstName);
        etGender.setHint(ccGender);
        etLastName.setHint(ccLastName);
        etPassword.setHint(ccPassword);

        tvHeaderTitle.setText(ccTitile);
        tvLogout.setText(ccLogout);

        tvSaved.setText(ccSave);
        tvEdit.setText(ccEdit);

    }

    /**
     * Converts an ISO-8601 UTC timestamp with milliseconds and a literal Z into day-month-year
     * form; the input is read as UTC, but the output formatter uses the device's default time
     * zone.
     */
    public static String convertToNewFormat(String dateStr) throws ParseException {
        TimeZone timeZone=TimeZone.getTimeZone("UTC");
        SimpleDateFormat incomingFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Because no time zone is set on this formatter, 1990-05-17T23:30:00.000Z formats as
        // 18-05-1990 on a device at UTC+2.
        SimpleDateFormat outgoingFormat = new SimpleDateFormat("dd-MM-yyyy");
        incomingFormat.setTimeZone(timeZone);
        // Throws ParseException for a string without the exact T...SSS'Z' shape, such as an
        // already converted 17-05-1990.
        Date date = incomingFormat.parse(dateStr);
        return outgoingFormat.format(date);
    }

    /**
     * Enables or disables all profile inputs together except email, which stays disabled in both
     * modes.
     */
    void setEnbleDisable(boolean enabled) {
        etPhoneNumber.setEnabled(enabled);
        // Email is forced off regardless of the argument.
        etEmail.setEnabled(false);
        etPassword.setEnabled(enabled);
        etFirstName.setEnabled(enabled);
        etLastName.setEnabled(enabled);
        etGender.setEnabled(enabled);
        // Only gender has its focusability toggled here; birth date and country code stay
        // non-focusable from onCreate.
        etGender.setFocusable(enabled);
        etDOB.setEnabled(enabled);
        etCity.setEnabled(enabled);
        etAriaName.setEnabled(enabled);
        etCountryCode.setEnabled(enabled);
    }

    /**
     * Validates in order (password length, first name, last name) and shows a dialog for the first
     * failure without sending anything. When all checks pass, it builds the update JSON, sends it,
     * and returns the screen to view mode; any exception is swallowed and nothing is shown. The
     * parameter shadows the imagePath field and holds the uploaded URL or null.
     */
    void checkData(String imagePath) {
        try {
            JSONObject jsonObject = new JSONObject();

            // An empty password passes, but a non-empty one shorter than 5 characters after
            // trimming fails; for example abc is rejected and abcde is accepted.
            if (!etPassword.getText().toString().trim().isEmpty() && etPassword.getText().toString().trim().length() < 5) {
                String errorTitle = DBController2.getInstance().getTranslation("wrongPasswordformatTitle");
                String errorMessage = DBController2.getInstance().getTranslation("wrongPasswordformatBody");
                String okButton = DBController2.getInstance().getTranslation("oK");
                new DialogSimple(activity, errorTitle, errorMessage, okButton).show();
            } else if (etFirstName.getText().toString().trim().isEmpty() ) {
                String errorTitle = DBController2.getInstance().getTranslation("emptyFirstNameTitle");
                String errorMessage = DBController2.getInstance().getTranslation("emptyFirstNameBody");
                String okButton = DBController2.getInstance().getTranslation("oK");
                new DialogSimple(activity, errorTitle, errorMessage, okButton).show();
            }

            else if (etLastName.getText().toString().trim().isEmpty()) {
                String errorTitle = DBController2.getInstance().getTranslation("emptyLastNameTitle");
                String errorMessage = DBController2.getInstance().getTranslation("emptyLastNameBody");
                String okButton = DBController2.getInstance().getTranslation("oK");
                new DialogSimple(activity, errorTitle, errorMessage, okButton).show();
            }
            else {
                // Sends an empty string rather than null when the country code text is missing or
                // empty.
                jsonObject.put("countryCode", !Utils.isNullOrEmpty(getTextFromEditText(etCountryCode)) ? getTextFromEditText(etCountryCode) : "");
                jsonObject.put("firstName", etFirstName.getText().toString().trim());
                jsonObject.put("lastName", etLastName.getText().toString().trim());
                jsonObject.put("dateOfBirth", etDOB.getText().toString().trim());
                jsonObject.put("mobileNumber", etPhoneNumber.getText().toString().trim());
                jsonObject.put("city", etCity.getText().toString().trim());
                jsonObject.put("area", etAriaName.getText().toString().trim());
                jsonObject.put("password", etPassword.getText().toString().trim());

                // imageUrl is added only when an upload returned a path, so a save without a new
                // photo leaves the server image field out.
                if (!Utils.isNullOrEmpty(imagePath)) {
                    jsonObject.put("imageUrl", imagePath);
                }

                // Maps the displayed translated label back to the server code: male 1, female 0,
                // other 2, prefer-not 3; text matching no label adds no gender key.
                if (etGender.getText().toString().equals(ccMale)) {
                    jsonObject.put("gender", 1);
                } else if (etGender.getText().toString().equals(ccFemale)) {
                    jsonObject.put("gender", 0);
                }else if (etGender.getText().toString().equals(ccOther)) {
                    jsonObject.put("gender", 2);
                }else if (etGender.getText().toString().equals(ccPreferNoSay)) {
                    jsonObject.put("gender", 3);
                }

                // The request is started and the UI is switched back to view mode immediately,
                // without waiting for the server response.
                actionInternetConnection(new AsyncUpdateUserProfile(activity, jsonObject));

                setEnbleDisable(false);
                // A toggle, not a flag set to true: two successful saves return it to its starting
                // value.
                isEdited = !isEdited;
                ivShare.setImageResource(R.drawable.ic_edit_pin);
                ivShare.setVisibility(View.VISIBLE);
                tvSaved.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a fresh password bottom sheet on each call, wires the clear, save and cancel buttons,
     * shows it, then adds eye toggles to the new and retype fields; the current-password field
     * gets no toggle.
     */
    void openpasswordedit()
    {
        // A new dialog each time means that previously typed values do not carry over between
        // openings.
        openpassword = new BottomSheetDialog(this);
        openpassword.setContentView(R.layout.dialog_bottomsheet_edit_password_options);
        openpassword.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        openpassword.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        openpassword.setCancelable(true);

        tvclear = openpassword.findViewById(R.id.tv_clear_password);
        etcurrentpassword = openpassword.findViewById(R.id.ed_old_password);
        etnewpassword = openpassword.findViewById(R.id.ed_new_password);
        etRetypepassword = openpassword.findViewById(R.id.ed_retype_password);

        tv_save_password = openpassword.findViewById(R.id.tv_save_password);
        tvcancel = openpassword.findViewById(R.id.tv_cancel);

        tv_save_password.setBackgroundColor(THEME_COLOR);

        etcurrentpassword.setHint(DBController2.getInstance().getTranslation("currentPassword"));
        etnewpassword.setHint(DBController2.getInstance().getTranslation("newPassword"));
        etRetypepassword.setHint(DBController2.getInstance().getTranslation("retypePassword"));


        // Clears all three inputs but keeps the sheet open.
        tvclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etcurrentpassword.setText("");
                etnewpassword.setText("");
                etRetypepassword.setText("");
            }
        });

        tv_save_password.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                checkedpassword();
            }
        });

        tvcancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                openpassword.dismiss();
            }
        });


        openpassword.show();

        // Toggles masking when a finger lifts over the right-hand icon: the tap must land within
        // the icon's width from the right edge, for example at x of 552 or more on a 600-pixel
        // field with a 48-pixel icon.
        etnewpassword.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right drawable, so the layout must
                    // give this field a right icon or reading its bounds fails.
                    if (event.getX() >= (etnewpassword.getWidth() - etnewpassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        // A masked field turns plain with the red eye icon; a plain field turns
                        // masked with the gray icon.
                        isChecked = !(etnewpassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);
                        if (isChecked) {
                            etnewpassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_eye, 0
                            );
                            etnewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            etnewpassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_gray_icon, 0
                            );
                            etnewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }

                        // Consuming the event keeps the tap on the icon from also moving the
                        // cursor or opening the keyboard.
                        return true;
                    }
                }
                return false;
            }
        });



        // Same toggle as for the new-password field, applied to the retype field and sharing
        // isChecked.
        etRetypepassword.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (etRetypepassword.getWidth() - etRetypepassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        isChecked = !(etRetypepassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);
                        if (isChecked) {
                            etRetypepassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_eye, 0
                            );
                            etRetypepassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            etRetypepassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eye_gray_icon, 0
                            );
                            etRetypepassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }

                        return true;
                    }
                }
                return false;
            }
        });








    }


    /**
     * Checks the sheet in order: current password empty, new password empty, new password shorter
     * than 5 characters after trimming, current password equal to etPassword's exact untrimmed
     * text, then new equal to retype after trimming. The first failure shows a dialog. Success
     * only copies the new password into etPassword and closes the sheet; it is sent to the server
     * later by checkData when the profile is saved. Exceptions are swallowed.
     */
    void checkedpassword()
    {

        try {

            if (Utils.isNullOrEmpty(etcurrentpassword.getText().toString()))
            {
                String errorTitle = DBController2.getInstance().getTranslation("wrongPasswordformatTitle");
                String errorMessage = DBController2.getInstance().getTranslation("emptyPasswordCurrent");
                String okButton = DBController2.getInstance().getTranslation("oK");
                new DialogSimple(activity, errorTitle, errorMessage, okButton).show();



            }
            else if (Utils.isNullOrEmpty(etnewpassword.getText().toString()))
            {
                String errorTitle = DBController2.getInstance().getTranslation("wrongPasswordformatTitle");
                String errorMessage = DBController2.getInstance().getTranslation("emptyPasswordBody");
                String okButton = DBController2.getInstance().getTranslation("oK");
                new DialogSimple(activity, errorTitle, errorMessage, okButton).show();

            }
            else if (!etcurrentpassword.getText().toString().trim().isEmpty() && etnewpassword.getText().toString().trim().length() < 5)
            {
                String errorTitle = DBController2.getInstance().getTranslation("wrongPasswordformatTitle");
                String errorMessage = DBController2.getInstance().getTranslation("wrongPasswordformatBody");
                String okButton = DBController2.getInstance().getTranslation("oK");
                new DialogSimple(activity, errorTitle, errorMessage, okButton).show();

            }
            else if (etcurrentpassword.getText().toString().equals(etPassword.getText().toString()))
            {
                // The new and retype values are compared after trimming, so a new password with a
                // trailing space still matches a retype without it.
                if (etnewpassword.getText().toString().trim().equals(etRetypepassword.getText().toString().trim())) {

                    // Stores the untrimmed new password; checkData trims it again before sending.
                    etPassword.setText(etnewpassword.getText().toString());
                    openpassword.dismiss();
                } else {
                    String errorTitle = DBController2.getInstance().getTranslation("wrongPasswordformatTitle");
                    String errorMessage = DBController2.getInstance().getTranslation("passwordMismatchBody");
                    String okButton = DBController2.getInstance().getTranslation("oK");
                    new DialogSimple(activity, errorTitle, errorMessage, okButton).show();
                }
            }
            else
            {
                String errorTitle = DBController2.getInstance().getTranslation("wrongPasswordformatTitle");
                String errorMessage = DBController2.getInstance().getTranslation("currentPasswordWrong");
                String okButton = DBController2.getInstance().getTranslation("oK");
                new DialogSimple(activity, errorTitle, errorMessage, okButton).show();



            }
        } catch (Exception ex) {
        }

    }

    /**
     * Handles the three views that registered this activity as their listener in onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_addresses:
                startActivity(new Intent(this, AddressesActivity.class));
                break;
            case R.id.rl_image_holder:
                if(cameraImageView.getVisibility() == View.VISIBLE) {
                    openMediaChooser();
                } else {
                    // In view mode the photo opens full screen, but only when the profile has an
                    // image URL.
                    if(!Utils.isNullOrEmpty(SharedData.getInstance(activity).getUserProfile().getImageUrl())) {
                        Utils.showFullImage(ivPhoto, SharedData.getInstance(activity).getUserProfile().getImageUrl());
                    }
                }
                break;
            case R.id.tv_delete_account:
                // Only a positive answer in the confirmation dialog starts deletion; cancelling
                // does nothing.
                openDeleteAccountDialog(new OnDialogClick() {
                    @Override
                    public void onDialogPositiveClick() {
                        requestDeleteAcccountFromBackEnd();
                    }

                    @Override
                    public void onDialogNegativeClick() {

                    }
                });
                break;
        }
    }

    /**
     * Takes the first path returned by the image picker and previews it; other request codes and
     * cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null)
            {
                ArrayList<String> lstForResultImages = new ArrayList<>();
                // The picker returns paths as a string list under EXTRA_IMAGE_PATH, and only the
                // first one is used.
                lstForResultImages = data.getStringArrayListExtra("EXTRA_IMAGE_PATH");
                String imagePath = lstForResultImages.get(0);
                // Replaces the external_files segment with storage/emulated/0 so the stored path
                // points into primary external storage before preview and upload.
                imagePath = imagePath.replace("external_files", "storage/emulated/0");
                setUserProfile(imagePath);
            }
        }
    }

    /**
     * Records the picked path and previews it; a non-empty path also marks the photo for upload on
     * the next save.
     */
    public void setUserProfile(String path)
    {
        imagePath = path;
        if (!Utils.isNullOrEmpty(imagePath))
        {
            Utils.loadImageWithCache(this, imagePath,
                    ivPhoto, R.drawable.default_user, pBar);
            isImageUpdated = true;
        }
    }



    /**
     * Shows the loading dialog and asks the backend to delete the user; only a backend success
     * continues to the Firebase steps, and a failure just closes the dialog with no message.
     */
    private void requestDeleteAcccountFromBackEnd() {
        showStateDialog(State_Loading);
        webServiceApis.deleteAppUser(new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                requestDeleteAcccountFromFireBaseAuthentication();
            }

            @Override
            public void onFailure(String err) {
                stateDialog.dismiss();
            }
        });
    }

    /**
     * Marks the user's node as deleted in the Realtime Database first, then reauthenticates with
     * an email credential and deletes the Firebase auth user; logout runs only if that delete
     * succeeds.
     */
    private void requestDeleteAcccountFromFireBaseAuthentication() {
        FirebaseUser user =
                FirebaseAuth.getInstance().getCurrentUser();
        // The flag is written as the string true under Users/<uid>/isDeletedUser before
        // reauthentication, so it is set even if the auth deletion later fails.
        FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).child("isDeletedUser").setValue("true");
        // The credential's email comes from the stored user info; delete is attempted after
        // reauthentication finishes, whether or not it succeeded.
        user.reauthenticate(EmailAuthProvider.getCredential(DBController2.getInstance().getUserInfoData().getEmail(), "YOUR_FIREBASE_PASSWORD"))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                        user.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {

                                    // Reuses the logout button's listener, so deletion ends with
                                    // the same logout request and device token.
                                    logout_layout.performClick();
                                }
                            }
                        });
                    }
                });
    }
}
