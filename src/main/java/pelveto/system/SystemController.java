/*
 * A singleton holding app-wide colors and a shared Context, plus a set of helpers that use them:
 * login gates, outgoing intents (mail, dialer, browser, maps, share), tab and filter layout
 * weights, image loading, keyboard control, date and time formatting, social sign-in payloads and
 * calendar provider writes. getInstance stores the Context it is given in a static field, and
 * almost every instance method reads that field rather than a parameter. So the result depends on
 * the last caller of getInstance. The login checks, showTabs, showFilter and showNoconnectionError
 * cast that context to Activity and need it to be one. Static helpers such as the date formatters
 * and getHex work without the singleton.
 */
package pelveto.system;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import pelveto.GCM.RegistrationIntentService;
import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.customview.CustomTypefaceSpan;
import pelveto.system.ddlDialog.classes.ClassDDL;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.listener.HomeListener;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.inbox.fragment.NewInboxFragment;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.models.cashe.realm.CountryCode;
import com.torroro.ishop.models.cashe.realm.Language;
import com.torroro.ishop.models.cashe.realm.UserInfoData;
import com.torroro.ishop.registration.activity.ActivitySignUp;
import com.torroro.ishop.settings.activity.ActivityMyProfile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemController {

    /**
     * Static icon tint parsed once when the class loads; it is shared by all callers and, being
     * public and non-final, any caller may reassign it.
     */
    public static int ICONS_COLOR = Color.parseColor("#730005");

    /**
     * Static highlight tint for selected icons; public and non-final like ICONS_COLOR.
     */
    public static int ICONS_SELECTED_COLOR = Color.WHITE;
    //Theme Color
    public int COLOR_THEME;
    /**
     * The constructor leaves this "Theme Color" group unset, so these fields stay 0 until a caller
     * assigns them; changeDrawableBorderColor reads COLOR_THEME directly.
     */
    public int COLOR_SECONDERY;
    public int COLOR_SELECTED;
    public int BOOKING_ICON_COLOR;

    public int SELECTED_CATEGORY_COLOR;
    public String SECTION_TRANSPARENT_COLOR;
    public double SECTION_TRANSPARENT_LEVEL;
    public int BACKGROUND_COLOR;
    //Other Colors
    public int COLOR_RED_LIGHTER;
    public int COLOR_GRAY_TEXT;
    public int COLOR_WHITE;
    public int COLOR_UN_SELECTEDTAB;
    public int COLOR_SPLITTER;
    public int COLOR_GREEN;
    public int COLOR_BLUE;
    public int COLOR_DISABLED;

    /**
     * The single shared instance created lazily by getInstance; protected so a subclass in this
     * package can reach it.
     */
    protected static SystemController instance;
    /**
     * The most recent Context given to getInstance; used by nearly every method for resources,
     * system services and startActivity, so it is replaced on each later getInstance call.
     */
    static Context context;

    // ==========================================
    // -----------------  CONSTRUCTOR -----------
    // ==========================================
    public static synchronized SystemController getInstance(Context context) {
        // The first caller's context also supplies the resource colors in the constructor; later
        // calls only swap the static context and never reload the colors.
        if (instance == null) {
            instance = new SystemController(context);
        } else {
            SystemController.context = context;
        }
        return instance;
    }

    /**
     * Reads the "Other Colors" group once from resources; the constructor is private, so all
     * access goes through getInstance.
     */
    private SystemController(Context context) {
        SystemController.context = context;
        COLOR_RED_LIGHTER = context.getResources().getColor(R.color.COLOR_RED_LIGHTER);
        COLOR_GRAY_TEXT = context.getResources().getColor(R.color.COLOR_GRAY_TEXT);
        COLOR_WHITE = context.getResources().getColor(R.color.COLOR_WHITE);
        COLOR_UN_SELECTEDTAB = context.getResources().getColor(R.color.COLOR_UN_SELECTEDTAB);
        COLOR_SPLITTER = context.getResources().getColor(R.color.COLOR_SPLITTER);
        COLOR_GREEN = context.getResources().getColor(R.color.COLOR_GREEN);
        COLOR_BLUE = context.getResources().getColor(R.color.COLOR_BLUE);
        COLOR_DISABLED = context.getResources().getColor(R.color.COLOR_DISABLED);
    }

    /**
     * Returns the language saved under the "AppLanguage" preference, falling back to the default
     * locale's language code when nothing is stored.
     */
    public String getDeviceLanguage(Context present) {

        Locale.getDefault().getLanguage();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(present);
        return pref.getString("AppLanguage", Locale.getDefault().getLanguage());
    }

    /**
     * Returns the country of the current resource configuration's locale, or "" when the
     * configuration or locale is missing.
     */
    public String getDeviceCountryCode(Context present) {
        String code = "";
        // Each level is null-checked so that a missing configuration yields "" instead of
        // throwing.
        if (present.getResources().getConfiguration() != null) {
            if (present.getResources().getConfiguration().locale != null &&
                    present.getResources().getConfiguration().locale.getCountry() != null) {
                code = present.getResources().getConfiguration().locale.getCountry();
            }
        }
        return code;
    }


    /**
     * Accepts an address if either the platform email pattern or the fallback expression matches,
     * and rejects null or empty input up front.
     */
    public boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email))
            return false;
        else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return true;
        } else {
            // Fallback form: a local part of letters, digits, underscore or hyphen in
            // dot-separated groups, an alphanumeric domain in dot-separated labels, and a final
            // label of at least two letters.
            String expression = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(email);
            if (matcher.matches()) {
                return true;
            } else {
                return false;
            }

        }


    }

    // Checks connectivity through the shared controller context
    public final boolean isInternetAvailable(Context context) {

        try {
            // Returns false before any lookup when no context has been registered yet; the
            // method's own context parameter is not read.
            if (SystemController.context == null) {
                return false;
            }
            ConnectivityManager conMgr = (ConnectivityManager) SystemController.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr != null) {
                NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
                // Only an active network that also reports itself available counts; a missing
                // service, no active network or any exception all give false.
                if (activeNetwork != null && activeNetwork.isAvailable())

                    return true;
            }
        } catch (Exception e) {
            return false;
        }


        return false;
    }

    /**
     * Builds a solid-fill shape with one corner radius in pixels applied to all four corners.
     */
    public GradientDrawable setRoundedCorner(int color, int corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corner);
        drawable.setColor(color);

        return drawable;
    }

    /**
     * Rasterises a drawable resource at its intrinsic size into an ARGB_8888 bitmap, so the
     * drawable must report positive intrinsic width and height.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Below Lollipop the drawable is wrapped for compat tinting and mutated, so drawing it
        // does not alter the shared cached instance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the canvas so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Returns true when a profile with a non-empty email is stored. Otherwise it shows a login
     * prompt and returns false right away, without waiting for the user to choose.
     */
    public boolean checkLogin() {


        // The profile is read through SharedData using the static context cast to Activity, so the
        // last context registered must be an Activity; an email that is null would throw here.
        UserInfoData userInfoData = SharedData.getInstance((Activity) context).getUserProfile();

        if (userInfoData == null || userInfoData.getEmail().length() == 0) {


            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(DBController2.getInstance().getTranslation("alert"));
            builder.setMessage(DBController2.getInstance().getTranslation("pleaseLoginToContinue"));

            builder.setPositiveButton(DBController2.getInstance().getTranslation("oK"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {

                    // NEW_TASK lets the login screen start from whatever context is registered;
                    // the "fromSystemController" extra tells the login screen how it was reached.
                    Intent intent = new Intent(context, ActivityLogin.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("fromSystemController", true);
                    context.startActivity(intent);
                    if (FragmentStores.progressBar != null)
                        FragmentStores.progressBar.setVisibility(View.GONE);

                }
            });


            // On cancel the store list's progress bar is hidden; if the favorites-first flag is
            // set, the first tab is clicked to move the user away from the gated screen.
            builder.setNegativeButton(DBController2.getInstance().getTranslation("cancel"), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    if (FragmentStores.progressBar != null)
                        FragmentStores.progressBar.setVisibility(View.GONE);
                    if (HomeListener.isIsFavoritesFirst) {
                        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
                    }
                    dialog.cancel();

                }
            });

            // The dialog is shown asynchronously, so the false below reaches the caller before the
            // user responds.
            builder.show();
            return false;

        } else {
            // On success the store list's progress bar is also hidden, if it exists, before
            // returning true.
            if (FragmentStores.progressBar != null)
                FragmentStores.progressBar.setVisibility(View.GONE);
            return true;
        }



    }

    /**
     * The same logged-in test as checkLogin with no UI: true only when a profile exists and its
     * email is non-empty.
     */
    public boolean checkLoginWithoutDialog() {

        UserInfoData userInfoData = SharedData.getInstance((Activity) context).getUserProfile();

        if (userInfoData == null || userInfoData.getEmail().length() == 0) {
            return false;
        } else {
            return true;
        }



    }



    /**
     * Like checkLogin, but choosing OK also sets NewInboxFragment.isLoginClicked so the inbox can
     * react when the user returns, and cancel does not switch tabs.
     */
    public boolean checkLoginFromInbox() {

        UserInfoData userInfoData = SharedData.getInstance((Activity) context).getUserProfile();

        if (userInfoData == null || userInfoData.getEmail().length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(DBController2.getInstance().getTranslation("alert"));
            builder.setMessage(DBController2.getInstance().getTranslation("pleaseLoginToContinue"));

            builder.setPositiveButton(DBController2.getInstance().getTranslation("oK"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    NewInboxFragment.isLoginClicked = true;
                    Intent intent = new Intent(context, ActivityLogin.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("fromSystemController", true);
                    context.startActivity(intent);
                    if (FragmentStores.progressBar != null)
                        FragmentStores.progressBar.setVisibility(View.GONE);

                }
            });


            builder.setNegativeButton(DBController2.getInstance().getTranslation("cancel"), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    if (FragmentStores.progressBar != null)
                        FragmentStores.progressBar.setVisibility(View.GONE);

                    dialog.cancel();

                }
            });

            builder.show();
            return false;

        } else {
            if (FragmentStores.progressBar != null)
                FragmentStores.progressBar.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Same test as checkLoginWithoutDialog, reading the profile through SharedData and so needing
     * an Activity context.
     */
    public boolean checkLoginWithOutAction() {

        UserInfoData userInfoData = SharedData.getInstance((Activity) context).getUserProfile();

        if (userInfoData == null || userInfoData.getEmail().length() == 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Reads the profile from DBController2 instead of SharedData, so no Activity cast is involved;
     * it suits callers such as notification handling that may not have one.
     */
    public boolean checkLoginWithOutActionForNotifications() {

        UserInfoData userInfoData = DBController2.getInstance().getUserInfoData();

        if (userInfoData == null || userInfoData.getEmail().length() == 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Shows a white placeholder, then loads url with Picasso. The progress bar is hidden on both
     * success and error, so the caller is expected to have made it visible; any exception is only
     * logged.
     */
    public void volleyImageLoader(ImageView imgView, final ProgressBar progressBar, String url, boolean centerCrop) {
        try {
            // With centerCrop, fit() resizes to the ImageView's measured size, which makes Picasso
            // wait for layout before decoding.
            if (centerCrop) {
                if (progressBar != null) {
                    progressBar.invalidate();
                }
                // The placeholder is a 1x1 white bitmap stretched to the view, so the slot shows
                // white while the image loads.
                imgView.setImageDrawable(SystemController.getInstance(SystemController.context).getRoundedDrawableCudtomBGColor(Color.WHITE));
                Picasso.with(SystemController.context)
                        .load(url).fit().centerCrop().into(imgView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                            progressBar.invalidate();
                        }
                    }

                    @Override
                    public void onError() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                            progressBar.invalidate();
                        }
                    }
                });
            } else {
                imgView.setImageDrawable(SystemController.getInstance(SystemController.context).getRoundedDrawableCudtomBGColor(Color.WHITE));


                Picasso.with(SystemController.context)
                        .load(url).into(imgView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                            progressBar.invalidate();
                        }
                    }

                    @Override
                    public void onError() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                            progressBar.invalidate();

                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Exceptions from the setup are logged and swallowed; the image stays on the white
            // placeholder.
            Log.v("<<<Crach>>", "Volley exception");

        }
    }

    /**
     * Opens a send intent addressed to the single email with empty subject and body; failures such
     * as no matching app are swallowed.
     */
    public void sendEmail(String email) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The "plain/text" MIME type is what decides which apps the system offers for this
            // intent.
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            context.startActivity(intent);
        } catch (Exception ex) {

        }
    }

    /**
     * Opens the dialer with the number pre-filled; ACTION_DIAL does not place the call, so no call
     * permission is needed.
     */
    public void callDialer(String phone) {

        try {
            // The literal text "null", as it can come from serialized data, is replaced by a space
            // so the dialer opens with no number instead of those letters.
            if (phone.equals("null"))
                phone = " ";
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone));
            context.startActivity(callIntent);
        } catch (Exception ex) {

        }
    }

    /**
     * Opens a web address, sending store links to an external app and everything else to a Custom
     * Tab; a null URL or a missing handler is swallowed.
     */
    public void openWebsite(String URL) {
        try {

            // A bare "www" host gets an https scheme so Uri.parse yields a URL that a browser can
            // open.
            if (URL.startsWith("www")) {
                URL = "https://" + URL;
            }

            // Store links go through a plain ACTION_VIEW with NEW_TASK so the store app can claim
            // them, instead of being rendered in a Custom Tab.
            if (URL.startsWith("market") || URL.contains("play.google")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(URL))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(URL));
            }

        } catch (Exception ex) {

        }

    }


    /**
     * Launches a view intent on a maps web URL with the origin and destination as "lat,lng" pairs;
     * the strings are inserted unvalidated and failures are swallowed.
     */
    public void getDirection(String fromLat, String fromLng, String lat, String lng) {

        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr="
                    + fromLat + "," + fromLng + "&daddr=" + lat + "," + lng));
            context.startActivity(intent);

        } catch (Exception e) {

        }
    }

    /**
     * Returns the id, as text, of the language row flagged isDefault, or "" when there is none.
     */
    public String getLanguageID() {

        String result = "";
        Language language = DBController2.getInstance().getLanguageByColVal("isDefault", true);
        if (language != null) {
            result = String.valueOf(language.getId());
        }

        return result;

    }

    /**
     * Converts the date part of an ISO-style timestamp from year-month-day to day-month-year and
     * drops the month's leading zero, so a month of "07" becomes "7". It returns "" if anything
     * fails, for example when there is no 'T'.
     */
    public String dateSplitter(String date) {
        String date2 = "";
        try {

            date2 = date.substring(0, date.indexOf("T"));
            String finalDate[] = date2.trim().split("-");
            String findday = finalDate[2].trim();
            String findMonth = finalDate[1].trim();
            // Parsing and re-printing the month removes its leading zero; a non-numeric month
            // throws here and leads to the "" result.
            String findMonth2 = "" + Integer.parseInt(findMonth);
            date2 = findday + "-" + (findMonth2) + "-" + finalDate[0].trim();

        } catch (Exception ex) {

        }
        return date2;
    }

    /**
     * Returns the year from the part before 'T', or -1 when any step fails.
     */
    public static int getYear(String date) {
        int mYear = -1;

        try {

            // Day and month are also extracted and parsed, so a non-numeric month or fewer than
            // three dash-separated parts also yields -1.
            String date2 = date.substring(0, date.indexOf("T"));
            String finalDate[] = date2.trim().split("-");
            String findday = finalDate[2].trim();
            String findMonth = finalDate[1].trim();
            findMonth = "" + (Integer.parseInt(findMonth));
            mYear = Integer.parseInt(finalDate[0].trim());

        } catch (Exception ex) {

        }
        return mYear;
    }

    /**
     * Converts a UTC timestamp with milliseconds and a trailing Z into a short local clock time,
     * or "" if parsing fails.
     */
    public String timeSplitter(String date) {
        String time = "";

        try {


            // The 'Z' is quoted, so it is matched as text; the time is read as UTC and shown in
            // the device zone.
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The input must match the pattern exactly up to the milliseconds; a value without the
            // ".SSS" part throws ParseException and the method returns "".
            Date da = inFormat.parse(date);

            SimpleDateFormat outFormat = new SimpleDateFormat("h:mm a");
            time = outFormat.format(da);
            // Some locales print the day period as dotted lowercase text; both forms are rewritten
            // to PM or AM so the output looks the same on every device.
            if (time.contains("p.m."))
                time = time.replaceAll("p.m.", "PM");
            if (time.contains("a.m."))
                time = time.replaceAll("a.m.", "AM");


        } catch (Exception ex) {

        }
        return time;
    }


    /**
     * Forwards only type and msg to the two-argument version; activityTitle and bm are not used.
     */
    public void shareIntent(String type,
                            String activityTitle, String msg, Bitmap bm) {
        shareIntent(type, msg);
    }

    /**
     * Shares msg as plain text through a chooser, with type as the subject; errors are printed and
     * then swallowed.
     */
    public void shareIntent(String type, String msg) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // This flag clears the chosen app's activity from the task if the task is reset, so
            // returning to the app later lands back here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            // Add data to the intent, the receiving app will decide what to do with it.
            intent.putExtra(Intent.EXTRA_SUBJECT, type);
            // Concatenating "" turns a null msg into the text "null" instead of throwing.
            intent.putExtra(Intent.EXTRA_TEXT, msg + "");
            context.startActivity(Intent.createChooser(intent, "Share link!"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests the single permission in both branches, so the rationale check does not change what
     * happens; the answer arrives in ctx's onRequestPermissionsResult with requestCode, and ctx
     * must be an Activity.
     */
    public void requestPermission(String permission, final int requestCode, final Context ctx) {
        final Activity a = (Activity) ctx;
        if (ActivityCompat.shouldShowRequestPermissionRationale(a, permission)) {
            ActivityCompat.requestPermissions(a, new String[]{permission}, requestCode);
        } else {
            ActivityCompat.requestPermissions(a, new String[]{permission}, requestCode);

        }
    }


    /**
     * True only when the permission is already granted; it never prompts the user.
     */
    public boolean checkPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Despite the name, nothing is rounded: a 1x1 bitmap filled with color and stretched to its
     * bounds gives a flat color fill.
     */
    public Drawable getRoundedDrawableCudtomBGColor(int color) {
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return new BitmapDrawable(context.getResources(), b);

    }


    /**
     * Builds the country-code picker list from the database and stores it on the sign-up or
     * profile screen. It returns the country name, replaced by the matching entry's country key
     * when one matches.
     */
    public String getCountryCodes(final String type,final String appearType,String countryName) {
        String countryCode="";
        List<CountryCode> allCountryCodes;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String mode = "";
            // A null countryName means sign-up: the SIM's country ISO code gives a display name in
            // the default locale, and the list goes to ActivitySignUp. Otherwise the list goes to
            // ActivityMyProfile.
            if(countryName == null)
            {
                countryCode = tm.getSimCountryIso().toUpperCase();
                countryName = new Locale("", countryCode).getDisplayCountry();
                mode = "SIGNUP";
            }
            else {
                mode = "MYPROFILE";
            }
            // When the table is empty no list is stored on either screen, and countryName comes
            // back unchanged.
            allCountryCodes = DBController2.getInstance().getAllCountryCodes();
            if (allCountryCodes.isEmpty() == false ){

                ArrayList<ClassDDL> arrayCountryCodes = new ArrayList<>();
                for (int i = 0; i < allCountryCodes.size() ; i++){
                    ClassDDL classDDL = new ClassDDL();
                    CountryCode countryCode1 = allCountryCodes.get(i);


                    classDDL.setId(countryCode1.getId());
                    classDDL.setItemName(countryCode1.getCountryKey());
                    classDDL.setCountryKey(countryCode1.getCountryKey());
                    classDDL.setPhoneKey(countryCode1.getPhoneKey());

                    // The backup name holds the phone key, which is the value the incoming
                    // countryName is compared with below.
                    classDDL.setBackupName(countryCode1.getPhoneKey());

                    String phoneName = classDDL.getBackupName();
                    String countryNameTemp = countryName ;

                    // countryName is reassigned on a match, so later entries are compared with the
                    // matched country key instead of the original value.
                    if(countryNameTemp.trim().equals(phoneName))
                    {
                        classDDL.setSelected(true);
                        // The returned name becomes the entry's country key, the same value used
                        // as its item name.
                        countryName =  classDDL.getItemName();
                    }else
                    {
                        classDDL.setSelected(false);
                    }
                    arrayCountryCodes.add(classDDL);

                }

                if(mode.equals("SIGNUP"))
                    ActivitySignUp.arrCountries = arrayCountryCodes;
                else
                {
                    if(mode.equals("MYPROFILE"))
                        ActivityMyProfile.arrCountries = arrayCountryCodes;
                    else
                        if(mode.equals("MYPROFILE"))
                            ActivityMyProfile.arrCountries = arrayCountryCodes;
                }

            }

        }  catch (Exception ex) {

        }
        return countryName;
    }


    /**
     * Builds the same picker list without touching any screen, marking an entry selected when its
     * phone key equals the stored profile's trimmed country code.
     */
    public ArrayList<ClassDDL> getCountryCodes2(Activity activity) {

        List<CountryCode> allCountryCodes;
        ArrayList<ClassDDL> arrayCountryCodes = new ArrayList<>();

            allCountryCodes = DBController2.getInstance().getAllCountryCodes();

            if (allCountryCodes.isEmpty() == false ){

                for (int i = 0; i < allCountryCodes.size() ; i++){

                    ClassDDL classDDL = new ClassDDL();
                    CountryCode countryCode1 = allCountryCodes.get(i);

                    classDDL.setId(countryCode1.getId());
                    classDDL.setItemName(countryCode1.getCountryKey());
                    classDDL.setCountryKey(countryCode1.getCountryKey());
                    classDDL.setPhoneKey(countryCode1.getPhoneKey());
                    classDDL.setBackupName(countryCode1.getPhoneKey());

                    String phoneName = classDDL.getBackupName();

                    // A null or empty profile country code leaves every entry unselected;
                    // getUserProfile must not return null here.
                    if (!Utils.isNullOrEmpty(SharedData.getInstance(activity).getUserProfile().getCountryCode())) {

                        if (SharedData.getInstance(activity).getUserProfile().getCountryCode().trim().equals(phoneName)) {
                            classDDL.setSelected(true);
                        } else {
                            classDDL.setSelected(false);
                        }
                    } else {
                        classDDL.setSelected(false);
                    }

                    arrayCountryCodes.add(classDDL);
            }
        }

        // Returns an empty list, never null, when the table has no country codes.
        return  arrayCountryCodes;
    }

    /**
     * Gives a view a rounded-rectangle background whose four radii run clockwise from the
     * top-left, as RoundRectShape expects; color must be a string that Color.parseColor accepts.
     */
    public void cornersCurver(float LPixels, float RPixels, float RDPixels, float LDPixels, View backImage, String color, boolean enableTransperent) {
        // Each corner takes two equal values (x and y radius), so the arrays hold eight floats and
        // the same radii are reused for the inner cutout.
        float[] outerR = new float[]{LPixels, LPixels, RPixels, RPixels, RDPixels, RDPixels, LDPixels, LDPixels};
        float[] outerRadii = new float[]{LPixels, LPixels, RPixels, RPixels, RDPixels, RDPixels, LDPixels, LDPixels};
        RectF inset = null;
        // A zero inset makes the inner cutout as large as the outer shape, so nothing is painted;
        // a 3-pixel inset leaves a 3-pixel outline in color with a hollow middle.
        if (enableTransperent)
            inset = new RectF(0, 0, 0, 0);
        else
            inset = new RectF(3, 3, 3, 3);

        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(outerR, inset, outerRadii));
        shape.getPaint().setColor(Color.parseColor(color));
        backImage.setBackgroundDrawable(shape);
    }

    /**
     * On the UI thread, shows or hides the tab strip by changing layout weights under the root
     * view, and always collapses the filter bar.
     */
    public void showTabs(final View mainClassView, final boolean show) {

        try {


            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mainClassView != null) {
                        View tabs = mainClassView.findViewById(android.R.id.tabs);

                        View realtabcontent = mainClassView.findViewById(R.id.realtabcontent);
                        View llTabs = mainClassView.findViewById(R.id.llActionBar);
                        // Zero size with zero weight removes the filter bar from the weighted
                        // layout whichever way show goes.
                        LinearLayout.LayoutParams paramsNC = new LinearLayout.LayoutParams(0, 0, 0f);
                        mainClassView.findViewById(R.id.llFilter).setLayoutParams(paramsNC);
                        // Shown: tabs 0.1, action bar 0.1 and content about 0.8, so the weights
                        // add up to about 1 and each acts as a share of the height.
                        if (show) {
                            tabs.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.1f);
                            tabs.setLayoutParams(params);
                            llTabs.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.1f));
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.79999995f);
                            realtabcontent.setLayoutParams(params2);
                        } else {
                            // Hidden: tabs collapse to weight 0 and content takes weight 1; the
                            // action bar keeps whatever weight it already had.
                            tabs.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.0f);
                            tabs.setLayoutParams(params);
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
                            realtabcontent.setLayoutParams(params2);
                        }
                    }
                }
            });

        } catch (Exception ex) {
            Log.v("<<Crach>>", "No connection");
        }


    }

    /**
     * On the UI thread, switches between the filter layout and the normal tab layout by changing
     * weights; both branches leave the tab strip visible.
     */
    public void showFilter(final View mainClassView, final boolean show) {

        try {


            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mainClassView != null) {
                        View tabs = mainClassView.findViewById(android.R.id.tabs);

                        View realtabcontent = mainClassView.findViewById(R.id.realtabcontent);
                        View llTabs = mainClassView.findViewById(R.id.llActionBar);
                        View llFilter = mainClassView.findViewById(R.id.llFilter);

                        // Filter shown: action bar 0.1, filter 0.15, content 0.75 (0.1 + 0.15 +
                        // 0.75 = 1.0), and the tab strip gets zero weight, so it takes no height
                        // even though it stays visible.
                        if (show) {
                            tabs.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.1f);

                            llTabs.setLayoutParams(params);
                            // Width and height 0 with weight 0 leaves the tab strip no space in
                            // the weighted layout.
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, 0, 0.0f);
                            tabs.setLayoutParams(params1);
                            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.15f);
                            llFilter.setLayoutParams(params3);
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.75f);
                            realtabcontent.setLayoutParams(params2);

                        } else {
                            // Filter hidden: the filter collapses and the layout returns to tabs
                            // 0.1, action bar 0.1 and content about 0.8, the same split showTabs
                            // uses.
                            tabs.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams paramsNC = new LinearLayout.LayoutParams(0, 0, 0.0f);
                            llFilter.setLayoutParams(paramsNC);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.1f);
                            tabs.setLayoutParams(params);
                            llTabs.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.1f));
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.79999995f);
                            realtabcontent.setLayoutParams(params2);
                        }
                    }
                }
            });

        } catch (Exception ex) {
            Log.v("<<Crach>>", "No connection");
        }


    }

    /**
     * Same as showFilter for screens without a tab strip: only the action bar, filter and content
     * weights change.
     */
    public void showFilterInsideActivity(final View mainClassView, final boolean show) {

        try {


            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mainClassView != null) {

                        View realtabcontent = mainClassView.findViewById(R.id.realtabcontent);
                        View llTabs = mainClassView.findViewById(R.id.llActionBar);
                        View llFilter = mainClassView.findViewById(R.id.llFilter);

                        // Shown: 0.1 + 0.15 + 0.75 = 1.0; hidden: the filter drops to 0 and
                        // content gets about 0.8 beside the 0.1 action bar.
                        if (show) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.1f);

                            llTabs.setLayoutParams(params);
                            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.15f);
                            llFilter.setLayoutParams(params3);
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.75f);
                            realtabcontent.setLayoutParams(params2);

                        } else {

                            LinearLayout.LayoutParams paramsNC = new LinearLayout.LayoutParams(0, 0, 0.0f);
                            llFilter.setLayoutParams(paramsNC);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.1f);
                            llTabs.setLayoutParams(params);
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.79999995f);
                            realtabcontent.setLayoutParams(params2);
                        }
                    }
                }
            });

        } catch (Exception ex) {
            Log.v("<<Crach>>", "No connection");
        }


    }

    /**
     * On the UI thread, hides the no-connection panel when the HOME tab is current and its stack
     * holds one entry; the show, tab height and filter height arguments are not read.
     */
    public void showNoconnectionError(final View mainClassView, final View mainSubClassView, final boolean show, final float tabHeight, final float filterHeight) {
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mainClassView != null) {
                        View llNoConnection = mainClassView.findViewById(R.id.llNoConnection);
                        if (mainSubClassView == null)
                            mainClassView.findViewById(R.id.realtabcontent);
                        // Needs the tab holder's stack map to hold a "HOME" key; a missing key
                        // throws inside the Runnable, which the surrounding try does not catch.
                        if (TabActivityMainHolder.mStacks != null) {
                            if (TabActivityMainHolder.mStacks.get("HOME").size() == 1
                                    && "HOME".equals(TabActivityMainHolder.currentTabTag)) {
                                llNoConnection.setVisibility(View.GONE);
                                mainClassView.invalidate();

                            }


                        }
                    }

                }
            });

        } catch (Exception ex) {
        }


    }

    // #region vibeser

    public void virationStarter() {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 100, 1000}, -1);
    }

    // #endregion vibeser

    // #region Keyboard
    public void showKeyboard() {
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is open
        // hides it instead.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Shows the keyboard only when a view in the dialog has focus; otherwise it does nothing.
     */
    public void showKeyboard(Dialog d) {
        View v = d.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
        }
    }


    /**
     * Hides the keyboard using the window token of the activity's focused view; a null activity or
     * no focused view is a no-op.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Formats an epoch-millisecond time as a clock time when isDateToday accepts it, and as a
     * day-month-year date otherwise.
     */
    public static String getTime(long endTime) {
        if (isDateToday(endTime))
            return fromTimeStampToTime(endTime, "hh:mm aa");
        else
            return fromTimeStampToTime(endTime, "dd MMM yyyy");
    }


    /**
     * Parses the timestamp in the default time zone and formats it as getTime would, or returns ""
     * on any failure.
     */
    public static String getInboxTime(String startTime) {

        try {
            // SimpleDateFormat.parse reads only as much as the pattern needs, so any trailing
            // fraction or zone text after the seconds is ignored.
            SimpleDateFormat formatGMT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            if (isDateToday(formatGMT.parse(startTime).getTime()))
                return fromTimeStampToTime(formatGMT.parse(startTime).getTime(), "hh:mm aa");
            else
                return fromTimeStampToTime(formatGMT.parse(startTime).getTime(), "dd MMM yyyy");
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Formats with the default locale, so month names and AM/PM markers follow the device
     * language.
     */
    private static String fromTimeStampToTime(long unixTime, String timeFormat) {
        Date date = new Date(unixTime);
        SimpleDateFormat format = new SimpleDateFormat(timeFormat, Locale.getDefault());
        return format.format(date);

    }

    /**
     * True for any instant later than the start of today in the default zone, so future days count
     * as well.
     */
    public static boolean isDateToday(long dateInMS) {

        Calendar calendar = Calendar.getInstance(); // creates calendar
        calendar.setTimeInMillis(dateInMS); // sets calendar time/date
        Date date = calendar.getTime();

        // The milliseconds field is not cleared, so the cut-off is midnight plus the current
        // millisecond of the second; a time exactly at midnight can fall on either side.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0); // set hour to midnight
        calendar.set(Calendar.MINUTE, 0); // set minute in hour
        calendar.set(Calendar.SECOND, 0);

        // The strict greater-than excludes an instant equal to the cut-off itself.
        return date.compareTo(calendar.getTime()) > 0;

    }


    /**
     * Converts an ISO-style timestamp to epoch milliseconds in the device's default zone,
     * returning 0 when parsing fails.
     */
    public static long dateToMilliseconds(String date) {
        long timeInMilliseconds = 0;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            // The regex dot matches any character, so any four characters followed by "000Z" are
            // removed; a timestamp without that suffix is parsed as it is.
            String date1 = date.replaceAll(".000Z", "");
            Date mDate = inputFormat.parse(date1);
            timeInMilliseconds = mDate.getTime();

        } catch (Exception e) {

        }
        return timeInMilliseconds;
    }


    /**
     * Hides the keyboard for the dialog's focused view, using the dialog's own context and not the
     * shared one.
     */
    public void hideKeyboard(Dialog dialog) {
        View focusedView = dialog.getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    // #endregion Keyboard

    public void gtmPushEvent(Context context, String Action, String eventCategory, String screenName, String eventLabel, int eventValue) {
        // Pushes a "buttonPressed" event with category, action, screen, label and value keys onto
        // the Tag Manager data layer for the given context.
        TagManager tagManager = TagManager.getInstance(context);
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.push(
                DataLayer.mapOf(
                        "event", "buttonPressed",
                        "eventCategory", eventCategory,
                        "eventAction", Action,
                        "screenName", screenName,
                        "eventLabel", eventLabel,
                        "eventValue", eventValue
                ));
    }

    /**
     * Pushes an "openScreen" event with only the screen name onto the Tag Manager data layer.
     */
    public void gtmPush(Context context, String screenName) {
        TagManager tagManager = TagManager.getInstance(context);
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.push(
                DataLayer.mapOf(
                "event", "openScreen",
                "screenName", screenName
        ));
    }


    /**
     * Loads a typeface from assets/fonts on every call, with no caching; a missing file makes
     * createFromAsset throw.
     */
    public Typeface getFontTypeFace(String fontName) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
    }

    /**
     * Applies one span per font name, each covering the whole value, so the spans overlap
     * completely; SPAN_EXCLUSIVE_INCLUSIVE extends them to text later appended at the end.
     */
    public SpannableStringBuilder setFontMultipleTypeFaces(String[] fontNames, boolean isUnderline, String value) {
        SpannableStringBuilder sb = new SpannableStringBuilder(value);
        for (int i = 0; i < fontNames.length; i++) {
            final Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontNames[i]);
            CustomTypefaceSpan span = new CustomTypefaceSpan("", typeface);
            sb.setSpan(span, 0, value.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Underlining is optional and also covers the whole text.
        if (isUnderline)
            sb.setSpan(new UnderlineSpan(), 0, value.length(), 0);
        return sb;

    }

    // #region Social Media

    public JSONObject getFBDATA(JSONObject object,
                                String authorizationToken) {
        JSONObject TempLoginObj = null;
        try {
            // The picture must arrive as a nested data object holding a url; if any part is
            // missing a JSONException is thrown before the result is created, and null is
            // returned.
            JSONObject jsonObject = new JSONObject(object.optString("picture"));
            JSONObject pictureObj = new JSONObject(jsonObject.getString("data"));
            String image = pictureObj.getString("url");
            TempLoginObj = new JSONObject();
            // Uses the profile email when it is present and non-empty; otherwise it builds one
            // from the profile id and a fixed domain suffix. With no id either, a partly filled
            // object is returned.
            TempLoginObj.put("email", (object.has("email") && object.getString("email") != null && !object.getString("email").isEmpty()) ? object.optString("email") : object.get("id") + "@facebook.com");
            TempLoginObj.put("platform", 2);
            TempLoginObj.put("deviceId", RegistrationIntentService.getDeviceToken(context));
            TempLoginObj.put("socialMediaType", 1);
            TempLoginObj.put("authorizationToken", authorizationToken);
            TempLoginObj.put("smSource", "facebook");
            TempLoginObj.put("countrycode", getInstance(context).getDeviceCountryCode(context));
            TempLoginObj.put("image", image);

            String fullName = object.optString("name");
            String firstName = "";
            String lastName = "";
            if (fullName.split("\\w+").length > 1) {
                lastName = fullName.substring(fullName.lastIndexOf(" ") + 1);
                firstName = fullName.substring(0, fullName.lastIndexOf(' '));
            }


            TempLoginObj.put("fullName", object.optString("name"));
            TempLoginObj.put("firstName", object.optString("first_name"));
            TempLoginObj.put("lastName", object.optString("last_name"));
            TempLoginObj.put("dateOfBirth", object.optString("birthday"));
            // Gender is coded as 1 for "male", 0 for "female" and -1 for anything else, including
            // a missing field.
            if (object.optString("gender").equals("male"))
                TempLoginObj.put("gender", 1);
            else if (object.optString("gender").equals("female"))
                TempLoginObj.put("gender", 0);
            else
                TempLoginObj.put("gender", -1);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return TempLoginObj;

    }

    /**
     * Builds the sign-in payload for a Google account, with socialMediaType 4 where getFBDATA
     * sends 1; any exception is swallowed and whatever fields were set by then are returned.
     */
    public JSONObject getGPlusDATA(GoogleSignInAccount personName, String authorizationToken) {
        JSONObject TempLoginObj = null;
        try {
            Uri imageUri = personName.getPhotoUrl();

            TempLoginObj = new JSONObject();
            // Display name, given and family names are taken from the account as they are.
            TempLoginObj.put("email", personName.getEmail());
            TempLoginObj.put("platform", 2);
            TempLoginObj.put("deviceId", RegistrationIntentService.getDeviceToken(context));
            TempLoginObj.put("socialMediaType", 4);
            TempLoginObj.put("countrycode", getInstance(context).getDeviceCountryCode(context));
            TempLoginObj.put("image", imageUri != null ? imageUri.toString() : "");
            TempLoginObj.put("smSource", "google");
            TempLoginObj.put("fullName", personName.getDisplayName());
            TempLoginObj.put("firstName", personName.getGivenName());
            TempLoginObj.put("lastName", personName.getFamilyName());
            // The authorizationToken field holds the account's ID token; the authorizationToken
            // parameter is not read.
            TempLoginObj.put("authorizationToken", personName.getIdToken());

        } catch (Exception e) {

        }
        return TempLoginObj;
    }

    // #endregion Social Media

    public static String getHex(String alpha) {
        // Maps an opacity written as a decimal string to a "#" plus two-hex-digit alpha prefix,
        // for example "0.5" to "#80"; the caller appends the RGB digits.
        switch (alpha) {
            case "0.1":
                return "#1A";
            case "0.2":
                return "#33";
            case "0.3":
                return "#4D";
            case "0.4":
                return "#66";
            case "0.5":
                return "#80";
            case "0.6":
                return "#99";
            case "0.7":
                return "#B3";
            case "0.8":
                return "#CC";
            case "0.9":
                return "#E6";
            case "0":
            case "0.0":
                return "#00";
            default:
                // Any other string, such as "1" or "0.25", gets full opacity.
                return "#FF";
        }
    }


    /**
     * Base64-encodes the text's bytes as one line without line breaks.
     */
    public String getBase64(String result) {

        byte[] data = new byte[0];
        // getBytes with no argument uses the platform default charset, so the encoded bytes depend
        // on it.
        data = result.toString().getBytes();
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }


    /**
     * Returns the default display's width in pixels, read through the activity's window manager.
     */
    public static int getScreenWidth(Activity a){
        Point size = new Point();
        a.getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        return  width;
    }


    /**
     * Formats epoch milliseconds as day-month-year with numeric fields, so the locale only affects
     * the calendar, not the digits.
     */
    public String getDate(long date) {

// Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(date);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();

    }

    /**
     * Deletes the calendar event with eventId from the calendar provider and reports whether any
     * row was removed.
     */
    public boolean DeleteReminderOnTask(Long eventId) {
        Uri uri;
        // Selects the calendar provider authority by SDK level; from FROYO on, the shared calendar
        // content URI is used.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
            uri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"), eventId);
        } else {
            uri = ContentUris.withAppendedId(Uri.parse("content://calendar/events"), eventId);
        }

        // The delete needs calendar write permission, and eventId must be non-null or unboxing it
        // throws.
        int rows = context.getContentResolver().delete(uri, null, null);

        if (rows > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Inserts a one-hour event starting at startDate into the calendar with id 1, then adds a
     * reminder to it, and returns the new event's id.
     */
    public long pushAppointmentsToCalender(Activity curActivity, String title,  long startDate) {

        /***************** Event: note(without alert) *******************/
        String eventUriString = "content://com.android.calendar/events";

        // Same SDK-based choice of authority as DeleteReminderOnTask; the reminders URI below has
        // no such fallback.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO ){
            eventUriString = "content://com.android.calendar/events";
        } else {
            eventUriString = "content://calendar/events";
        }

        ContentValues eventValues = new ContentValues();
        eventValues.put("calendar_id", 1); // id, We need to choose from
        // our mobile for primary
        // its 1
       eventValues.put("title", title);
        eventValues.put("description", "");
        eventValues.put("eventLocation", "");

        eventValues.put("dtstart", startDate);
        // Duration is 60 * 60 * 1000 = 3,600,000 ms, so the event ends one hour after it starts.
        eventValues.put("dtend", startDate+60*60*1000); // For now currently this is for One hour

        eventValues.put("eventStatus", 1); // This information is
        // sufficient for most
        // entries tentative (0), confirmed (1) or canceled (2):
        eventValues.put("eventTimezone", TimeZone.getDefault().getID());

        // hasAlarm tells the provider this event has reminders, matching the reminder row inserted
        // below.
        eventValues.put("hasAlarm", 1); // 0 for false, 1 for true

        Uri eventUri = curActivity.getApplicationContext()
                .getContentResolver()
                .insert(Uri.parse(eventUriString), eventValues);

        // The new row's id is the last path segment of the returned URI; if the insert returns
        // null this line throws.
        long eventID = Long.parseLong(eventUri.getLastPathSegment());

    /*****************  Event: Reminder(with alert) Adding reminder to  event *******************/

        String reminderUriString = "content://com.android.calendar/reminders";

        ContentValues reminderValues = new ContentValues();

        reminderValues.put("event_id", eventID);
        // The reminder fires 0 minutes before the start, as an alert (method 1).
        reminderValues.put("minutes", 00); // Default value of the
        // system. Minutes is a
        // integer
        reminderValues.put("method", 1); // Alert Methods: Default(0),
        // Alert(1), Email(2),
        // SMS(3)

        Uri reminderUri = curActivity.getApplicationContext()
                .getContentResolver()
                .insert(Uri.parse(reminderUriString), reminderValues);

        return eventID;

    }


    /**
     * Builds a new header map on each call, with the access token from API_Constants and a fixed
     * access key.
     */
    public static HashMap<String, String> getHeader() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("x-access-token", API_Constants.HEADER_ACCESSTOKEN);
        headers.put("x-access-key", "YOUR_ACCESS_KEY");

        return headers;
    }

    /**
     * Sets a 1-pixel stroke in the singleton's COLOR_THEME with a fully transparent fill.
     */
    public static  void  changeDrawableBorderColor(GradientDrawable drawable)
    {
        drawable.setStroke(1, SystemController.getInstance(context).COLOR_THEME);
        drawable.setColor(Color.parseColor("#00000000"));
    }

    /**
     * Same 1-pixel theme stroke, with the fill parsed from color.
     */
    public static  void  changeDrawableBorderColor(GradientDrawable drawable,String color)
    {
        drawable.setStroke(1, SystemController.getInstance(context).COLOR_THEME);
        drawable.setColor(Color.parseColor(color));
    }

    /**
     * Like the overload above, with the stroke width given in pixels by strenth.
     */
    public static  void  changeDrawableBorderColor(GradientDrawable drawable,int strenth,String color)
    {
        drawable.setStroke(strenth, SystemController.getInstance(context).COLOR_THEME);
        drawable.setColor(Color.parseColor(color));
    }

    /**
     * Returns the country name of the first address the Geocoder finds for the coordinates, or
     * null when there is none or an IOException occurs.
     */
    public static String getCountryName(Context context, double lat, double lng){
        Geocoder gcd = new Geocoder(context, Locale.getDefault());
        String countryName = null;
        List<Address> addresses;
        try {
            // getFromLocation blocks while it resolves, so this should not run on the main thread.
            addresses = gcd.getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                countryName = addresses.get(0).getCountryName();
            }
        } catch (IOException e) {
        }
        return countryName;
    }

    /**
     * Reformats inputDate from inputFormat to outputFormat in the default locale; only
     * ParseException is caught, so a null date or an invalid pattern throws to the caller.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        Date parsed = null;
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat,  Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat,  Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
        }

        return outputDate;
    }


    /**
     * Same conversion, but any exception gives "", including a null date or an invalid pattern.
     */
    public static String formatDateFromString(String inputFormat, String outputFormat, String inputDate){

        Date parsed = null;
        String outputDate = "";

        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat,  Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat,  Locale.getDefault());

        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        } catch (Exception e) {}
        return outputDate;

    }


    /**
     * Returns the translation stored under "day" plus the number, for example "day3" for 3, and ""
     * for 0.
     */
    public String getDayName(int number)
    {
        if(number==0) return "";
        return  DBController2.getInstance().getTranslation("day" + (number));
    }

    /**
     * Returns the short month name, in the default locale, for the date part before 'T', or ""
     * when that part does not parse.
     */
    public  String eventMonthName(String date){
        // The input must contain 'T'; without it indexOf gives -1 and substring throws here,
        // outside the try.
        String eventDate = date.substring(0, date.indexOf("T"));
        SimpleDateFormat inputFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat= new SimpleDateFormat("MMM", Locale.getDefault());
        Date newDate= null;
        try {
            newDate = inputFormat.parse(eventDate);


        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return outputFormat.format(newDate);

    }


    /**
     * Re-formats the date part before 'T' into the same year-month-day form, so a loosely formed
     * input comes back normalised; it needs a 'T' as eventMonthName does.
     */
    public  String eventDate(String date){
        String eventDate = date.substring(0, date.indexOf("T"));
        SimpleDateFormat inputFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date newDate= null;
        try {
            newDate = inputFormat.parse(eventDate);


        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return outputFormat.format(newDate);

    }


    /**
     * Takes the time between 'T' and the first '.', reads it as 24-hour time and returns it in
     * 12-hour form, for example "14:05:00" becomes "02:05 PM" under an English locale.
     */
    public  String eventTime(String time){
        // Input without a 'T' makes index 1 out of range and throws, since this runs before the
        // try.
        String eventStamps = time.split("T")[1];
        eventStamps = eventStamps.split("\\.")[0];

        SimpleDateFormat inputFormat= new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat= new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Date newDate= null;
        try {
            newDate = inputFormat.parse(eventStamps);


        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return outputFormat.format(newDate);

    }

    /**
     * Returns the two-digit day of the month from the date part before 'T', or "" when it does not
     * parse; like the other event helpers it needs a 'T'.
     */
    public  String eventDay(String date){
        String eventDate = date.substring(0, date.indexOf("T"));
        SimpleDateFormat inputFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat= new SimpleDateFormat("dd", Locale.getDefault());
        Date newDate= null;
        try {
            newDate = inputFormat.parse(eventDate);


        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return outputFormat.format(newDate);

    }

}
