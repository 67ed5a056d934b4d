/*
 * Shows a booking confirmation form for either a restaurant table or a salon service and submits
 * it as a POST request. onCreate reads the booking details from the launching intent's extras,
 * fills the summary labels, prefills the contact fields from a stored user profile, and picks a
 * dial code from the device location. The integer extra "type" steers the whole flow. A value of 0
 * is a restaurant booking with a party size, and 1 is a salon booking with a service and an
 * optional staff member; the value chooses the icon, the endpoint, the request parameters and the
 * history type. The confirm button validates the form and sends one request through a shared
 * connection object, whose onSuccess and onFailed callbacks re-enable the button; a successful
 * booking shows a dialog whose finish callback opens the booking history and closes this screen.
 */
package com.torroro.ishop.newbooking.restaurant.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import pelveto.api.classes.API_Constants;
import pelveto.api.classes.API_Methods;
import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.ddlDialog.dialog.DialogDDL;
import pelveto.system.dialog.SuccessDialog;
import pelveto.system.loacationAndMap.SystemLocationManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.models.cashe.realm.CountryCode;
import com.torroro.ishop.newbooking.history.BookingStoreHistoryActivity;
import com.torroro.ishop.registration.activity.ActivitySignUp;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the listener for both the network connection and the success dialog, so request results
 * and the dialog's end callback both come back to this activity.
 */
public class ReserveActivity extends BaseActivity implements GlobalConnection.OnConnectionListener, SuccessDialog.OnSuccessDialogListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent)
    LinearLayout parent;

    @BindView(R.id.name)
    AppCompatEditText etName;
    @BindView(R.id.email)
    AppCompatEditText etEmail;
    @BindView(R.id.phone_number)
    AppCompatEditText etPhoneNumber;
    @BindView(R.id.note)
    AppCompatEditText etNote;

    @BindView(R.id.time)
    GlobalTextView tvTime;
    @BindView(R.id.peoples)
    GlobalTextView tvPeoples;
    @BindView(R.id.store_name)
    GlobalTextView tvStoreName;
    @BindView(R.id.branch_name)
    GlobalTextView tvBranchName;
    @BindView(R.id.day_of_month)
    GlobalTextView dayOfMonth;
    @BindView(R.id.day_name)
    GlobalTextView dayName;
    @BindView(R.id.month_name)
    GlobalTextView monthName;

    @BindView(R.id.confirm_progress)
    ProgressBar confirmProgress;

    @BindView(R.id.confirm)
    GlobalTextView confirm;

    @BindView(R.id.dial_code)
    GlobalTextView dialCode;

    @BindView(R.id.cover)
    AppCompatImageView ivCover;
    @BindView(R.id.type_icon)
    AppCompatImageView ivTypeIcon;

    @BindView(R.id.line)
    AppCompatTextView line;
    @BindView(R.id.branch_icon)
    AppCompatImageView branch_icon;
    @BindView(R.id.llPoints)
    LinearLayout llPoints;

    @BindView(R.id.points)
    GlobalTextView points;
    /**
     * Loyalty points passed in the extras; 0, which is also the default when the extra is absent,
     * hides the points row.
     */
    int cPoints = 0;

    /**
     * Booking values copied from the intent extras in onCreate and reused later by the request
     * builders, the options menu and the history hand-off; phoneNumber is the store's number for
     * the call action, not the user's phone field.
     */
    private String cover, logo, branchName, time, people, staffId, serviceId, date, serviceTypeIcon, phoneNumber;
    /**
     * Created once in onCreate with this activity as its listener; reserve and the retry action
     * both send through it.
     */
    private GlobalConnection http;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.llServiceType)
    LinearLayout llServiceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_reserve);
        ButterKnife.bind(this);
        // The location, or the manager's default when none is known, is used only to guess the
        // country for the dial code further down.
        SystemLocationManager manager = new SystemLocationManager(this);
        Location location = manager.getLocationOrDefault();
        // Runs before any extra is read, so a missing access token triggers a relaunch of the
        // app's start screen first.
        checkToken();
        String name = getIntent().getExtras().getString("name");
        cover = getIntent().getExtras().getString("cover");
        people = getIntent().getExtras().getString("people");
        staffId = getIntent().getExtras().getString("staffId");
        serviceId = getIntent().getExtras().getString("serviceId");
        date = getIntent().getExtras().getString("date");
        phoneNumber = getIntent().getExtras().getString("phoneNumber");
        time = getIntent().getExtras().getString("time");
        logo = getIntent().getExtras().getString("logo");
        branchName = getIntent().getExtras().getString("branchName");
        serviceTypeIcon = getIntent().getExtras().getString("serviceTypeIcon");
        String streetAddress = getIntent().getExtras().getString("streetAddress");

        cPoints = getIntent().getExtras().getInt("points", 0);
        if (cPoints == 0) {
            llPoints.setVisibility(View.GONE);
        } else {
            llPoints.setVisibility(View.VISIBLE);
            points.setText(String.valueOf(cPoints));
        }

        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
        }

        Picasso.with(this).load(cover).into(ivCover);

        // Converts the 24-hour time from the extras to 12-hour form, so "18:30" is shown as "06:30
        // PM", with the am/pm marker depending on the locale.
        tvTime.setText(SystemController.formatDateFromString("HH:mm", "hh:mm a", time));
        tvBranchName.setText(branchName + ", " + streetAddress);
        tvStoreName.setText(name);

        etName.setHint(DBController2.getInstance().getTranslation("name") + ":");
        etEmail.setHint(DBController2.getInstance().getTranslation("email") + ":");
        etPhoneNumber.setHint(DBController2.getInstance().getTranslation("phoneNumber") + ":");
        etNote.setHint(DBController2.getInstance().getTranslation("note") + ": (" + DBController2.getInstance().getTranslation("optional") + ")");

        // The date extra arrives as year-month-day. It is reformatted as month abbreviation, day
        // number and weekday name joined by hyphens, then split back into those three parts for
        // the three date labels.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat sdfOut = new SimpleDateFormat("MMM-dd-EEEE", Locale.getDefault());
        try {
            Date date1 = sdf.parse(date);
            String result = sdfOut.format(date1);
            String[] strings = result.split("-");
            monthName.setText(strings[0]);
            dayOfMonth.setText(strings[1]);
            // A date that fails to parse is ignored, which leaves the three labels with whatever
            // text the layout gave them.
            dayName.setText(strings[2]);
        } catch (Exception ignored) {
        }

        http = new GlobalConnection(this, this);

        // With a stored profile, the contact fields start filled in, and the name is trimmed so a
        // missing first or last name leaves no stray space.
        if (SharedData.getInstance(this).getUserProfile() != null) {
            etPhoneNumber.setText(SharedData.getInstance(this).getUserProfile().getMobileNumber().trim());
            etName.setText((SharedData.getInstance(this).getUserProfile().getFirstName() + " " + SharedData.getInstance(this).getUserProfile().getLastName()).trim());
            etEmail.setText(SharedData.getInstance(this).getUserProfile().getEmail().trim());

            // Moves each cursor to the end of its prefilled text so the user can keep typing
            // there.
            etPhoneNumber.setSelection(etPhoneNumber.getText().toString().length());
            etName.setSelection(etName.getText().toString().length());
            etEmail.setSelection(etEmail.getText().toString().length());

        }

        // The country code list is read once here and used below to match the location's country
        // name.
        final List<CountryCode> countryCodeList = getCountryCodes();
        SystemController.getInstance(getBaseContext()).getCountryCodes("", "", null);

        dialCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogDDL dialogDDL = new DialogDDL(ReserveActivity.this, view, ActivitySignUp.arrCountries);
                dialogDDL.setType(10);
                dialogDDL.show();
            }
        });


        // Tints the toolbar, the confirm button and the divider with the app's theme color.
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        confirm.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(this).COLOR_THEME));
        line.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(this).COLOR_THEME));

        // The casts require these four views to have GradientDrawable backgrounds; each border is
        // then set to white.
        GradientDrawable gradientDrawableName = (GradientDrawable) etName.getBackground();
        GradientDrawable gradientDrawableEmail = (GradientDrawable) etEmail.getBackground();
        GradientDrawable gradientDrawableNote = (GradientDrawable) etNote.getBackground();
        GradientDrawable gradientDrawablePhone = (GradientDrawable) phoneLayout.getBackground();

        SystemController.changeDrawableBorderColor(gradientDrawableName, "#FFFFFF");
        SystemController.changeDrawableBorderColor(gradientDrawableEmail, "#FFFFFF");
        SystemController.changeDrawableBorderColor(gradientDrawableNote, "#FFFFFF");
        SystemController.changeDrawableBorderColor(gradientDrawablePhone, "#FFFFFF");

        // Preselect the dial code of the country at the current location
        String cName = SystemController.getCountryName(this, location.getLatitude(), location.getLongitude());
        // Matching is case-insensitive and by substring, so the first code whose name contains the
        // country name wins; if nothing matches, the label keeps its layout text.
        if (cName != null) {
            for (int i = 0; i < countryCodeList.size(); i++) {
                if (countryCodeList.get(i).getName().toLowerCase().contains(cName.toLowerCase())) {
                    // Drops the first two characters of the phone key and adds a plus sign, so a
                    // key "0044" is shown as "+44".
                    dialCode.setText("+" + countryCodeList.get(i).getPhoneKey().substring(2, countryCodeList.get(i).getPhoneKey().length()));
                    break;
                }
            }
        }


        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();

        // Type 0 shows a person icon with the party size, such as "4 people" in the current
        // translation. Type 1 shows a service icon with the service name, followed on a second
        // line by the staff name when one is present.
        switch (getIntent().getExtras().getInt("type")) {
            case 0:
                ivTypeIcon.setImageResource(R.drawable.ic_new_person);
                tvPeoples.setText(people + " " + DBController2.getInstance().getTranslation("people"));
                break;
            case 1:
                // The service icon is loaded from a local file path. A null or empty path, or one
                // ending in "/", which would name a directory rather than a file, falls back to
                // the bundled salon icon.
                if (generalDynamic.getSelectedBookingHistoryServiceIcon() != null && generalDynamic.getSelectedBookingHistoryServiceIcon().length() > 0) {
                    if (!generalDynamic.getSelectedBookingHistoryServiceIcon().endsWith("/")) {
                        // Both custom icons are resized to the 24dp dimension so a large cached
                        // file fits the icon slot.
                        int wh = (int) getResources().getDimension(R.dimen._24dp);
                        Picasso.with(this).load(new File(generalDynamic.getSelectedBookingHistoryServiceIcon())).resize(wh, wh).into(ivTypeIcon);
                    } else {
                        ivTypeIcon.setImageResource(R.drawable.ic_saloon);
                    }
                } else {
                    ivTypeIcon.setImageResource(R.drawable.ic_saloon);
                }

                String staffName = getIntent().getExtras().getString("staffName");
                if (staffName != null && staffName.length() > 0) {
                    tvPeoples.setText(getIntent().getExtras().getString("serviceName") + "\n" + staffName);
                } else {
                    tvPeoples.setText(getIntent().getExtras().getString("serviceName"));
                }
                break;
        }

        // The branch icon follows the same rule as the service icon: it is loaded from a cached
        // file when the path is usable and falls back to the bundled branch icon otherwise.
        if (generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon() != null && generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon().length() > 0) {
            if (!generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon().endsWith("/")) {
                int wh = (int) getResources().getDimension(R.dimen._24dp);
                Picasso.with(this).load(new File(generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon())).resize(wh, wh).into(branch_icon);
            } else {
                branch_icon.setImageResource(R.drawable.ic_new_branch);
            }
        } else {
            branch_icon.setImageResource(R.drawable.ic_new_branch);
        }

        // Posted so the scroll runs after the first layout pass, once the content height is known,
        // leaving the form and the confirm button in view.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            // Dials the store's phone number from the extras; the menu item is enabled only when
            // that number is non-empty.
            case R.id.action_call: {
                SystemController.getInstance(this).callDialer(phoneNumber);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.confirm)
    public void reserve() {
        String error;

        // Checks run in order and stop at the first failure, so the user sees one field error at a
        // time, mirrored in a snackbar.
        if (etName.getText().toString().trim().isEmpty()) {

            etName.setError(DBController2.getInstance().getTranslation("nameEmpty"));
            error = DBController2.getInstance().getTranslation("nameEmpty");
        } else if (!SystemController.getInstance(this).isValidEmail(etEmail.getText().toString())) {
            etEmail.setError(DBController2.getInstance().getTranslation("wrongEmail"));
            error = DBController2.getInstance().getTranslation("wrongEmail");
        } else if (etPhoneNumber.getText().toString().length() < 6 || etPhoneNumber.getText().toString().length() > 15) {
            etPhoneNumber.setError(DBController2.getInstance().getTranslation("phoneEmpty"));
            error = DBController2.getInstance().getTranslation("phoneEmpty");
        } else if (etNote.getText().toString().trim().length() > 1000) {
            etNote.setError(DBController2.getInstance().getTranslation("wrongNote"));
            error = DBController2.getInstance().getTranslation("wrongNote");
        } else {
            error = null;
        }

        if (error != null) {
            Snackbar.make(parent, error, Snackbar.LENGTH_SHORT).show();
        } else {
            // Replaces the button label with a spinner and disables the button so another tap
            // cannot send a second request while one is pending.
            confirmProgress.setVisibility(View.VISIBLE);
            confirm.setText("");
            confirm.setEnabled(false);


            // Type 0 posts restaurant parameters and type 1 posts salon parameters; both use the
            // same tag, which this class's callbacks do not check.
            switch (getIntent().getExtras().getInt("type")) {
                case 0:
                    checkInternetConnection(http.start(Request.Method.POST, "https://booking.example/mobileapis/clientapi/booking/restaurant/reserve", getRestaurantParams(), SystemController.getHeader(), "Reserve"));
                    break;

                case 1:
                    checkInternetConnection(http.start(Request.Method.POST, "https://booking.example/mobileapis/clientapi/booking/saloon/reserve", getSaloonParams(), SystemController.getHeader(), "Reserve"));
                    break;

            }
        }
    }


    @Override
    public void onSuccess(String TAG, String message) {
        try {
            confirmProgress.setVisibility(View.GONE);
            // The button is restored before the response is parsed, so it comes back even if the
            // JSON is malformed and the catch block runs.
            confirm.setKey("confirm");
            confirm.setEnabled(true);

            // A true "status" opens a success dialog that cannot be dismissed by the user and does
            // not finish itself. It receives the integer "status" inside "data" and a 5000 ms
            // delay, and reports back through onSuccessDialogFinish.
            if (new JSONObject(message).getBoolean("status")) {
                SuccessDialog dialog = new SuccessDialog.Builder(this).setMsg(DBController2.getInstance().getTranslation("bookingDialogMessage")).setTitle(DBController2.getInstance().getTranslation("bookingDialogTitle")).setStatus(new JSONObject(message).getJSONObject("data").getInt("status")).setAutoFinish(false).setOnSuccessDialogListener(this).setDelayed(5000).setLogoUrl(logo).build();
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // A false status shows a plain alert whose OK button only closes it, leaving the
                // form filled so the user can try again.
                new AlertDialog.Builder(this).setTitle(DBController2.getInstance().getTranslation("alert")).setMessage(DBController2.getInstance().getTranslation("bookingErrorDialogMessage")).setPositiveButton(DBController2.getInstance().getTranslation("oK"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                        .show();
            }
        } catch (Exception e) {
            // Reached when the body is not JSON or lacks the "status", "data" or inner "status"
            // keys.
            Snackbar.make(parent, DBController2.getInstance().getTranslation("somethingWentWrong"), Snackbar.LENGTH_LONG).show();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.restaurant_menu, menu);
        // The call action is greyed out when the booking came without a store phone number.
        menu.findItem(R.id.action_call).setEnabled(phoneNumber != null && phoneNumber.length() > 0);
        menu.findItem(R.id.action_call).setTitle(DBController2.getInstance().getTranslation("call"));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFailed(String TAG, VolleyError error) {
        confirmProgress.setVisibility(View.GONE);
        confirm.setKey("confirm");
        confirm.setEnabled(true);
        // The snackbar stays until the user acts on it; its retry action calls reserve again,
        // which validates the form once more before sending another request.
        Snackbar.make(findViewById(R.id.parent_layout), API_Methods.getErrorMsg(error, this), Snackbar.LENGTH_INDEFINITE).setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserve();
            }
        }).show();
    }

    public List<CountryCode> getCountryCodes() {
        return DBController2.getInstance().getAllCountryCodes();
    }

    @Override
    public void onSuccessDialogFinish() {
        // Hands the store and branch details to the history screen; the branch name is sent under
        // the key "customerName".
        Intent intent = new Intent(this, BookingStoreHistoryActivity.class);
        intent.putExtra("customerId", getIntent().getExtras().getString("customer_id"));
        intent.putExtra("logo", logo);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("cover", cover);
        intent.putExtra("customerName", branchName);
        // Type 0 maps to the restaurant history and every other type to the salon history.
        intent.putExtra("historyType", getIntent().getExtras().getInt("type") == 0 ? "restaurant" : "saloon");
        intent.putExtra("branchId", getIntent().getExtras().getString("branch_id"));
        intent.putExtra("storePoints", getIntent().getExtras().getInt("storePoints"));

        startActivity(intent);
        // Finishing here means Back from the history screen does not return to this completed
        // form.
        finish();
    }

    /**
     * Builds the restaurant request body from the intent extras, the stored booking values and the
     * current field text. reserve has already required 6 to 15 phone characters, so the
     * first-character check below always has a character to read.
     */
    public HashMap<String, String> getRestaurantParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("branchId", getIntent().getExtras().getString("branch_id"));
        map.put("customerId", getIntent().getExtras().getString("customer_id"));
        map.put("bookingDate", date);
        map.put("bookingTime", time);
        map.put("numberOfPeople", people);
        map.put("note", etNote.getText().toString());
        map.put("name", etName.getText().toString());
        map.put("email", etEmail.getText().toString());
        // Drop a leading zero before prefixing the dial code
        if (etPhoneNumber.getText().toString().charAt(0) == '0') {
            // The shortened number is written back into the field, so the user sees the change,
            // and the request reads it from there, so "0791234567" with dial code "+44" is sent as
            // "+44791234567".
            etPhoneNumber.setText(etPhoneNumber.getText().toString().substring(1));
        }
        map.put("phoneNumber", dialCode.getText().toString() + etPhoneNumber.getText().toString());
        map.put("attributes", getIntent().getExtras().getString("attributes"));
        return map;
    }

    @OnClick(R.id.dial_code)
    public void showSpinner() {
        dialCode.performClick();
    }

    /**
     * Builds the salon request body; unlike the restaurant body, it sends the phone field as
     * typed, with no dial code and no leading-zero removal.
     */
    private Map<String, String> getSaloonParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("branchId", getIntent().getExtras().getString("branch_id"));
        map.put("customerId", getIntent().getExtras().getString("customer_id"));
        map.put("bookingDate", date);
        map.put("bookingTime", time);
        map.put("note", etNote.getText().toString());
        map.put("name", etName.getText().toString());
        map.put("email", etEmail.getText().toString());
        map.put("phoneNumber", etPhoneNumber.getText().toString());
        // A staff id of "0" is sent as an empty string.
        map.put("staffId", staffId.equals("0") ? "" : String.valueOf(staffId));
        map.put("serviceId", String.valueOf(serviceId));
        return map;
    }

    // Relaunch the app when there is no access token
    public void checkToken() {
        // When the stored access token is empty, the app's launch intent is started with
        // CLEAR_TOP, which clears the activities above the start screen when it is already in the
        // task.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Context context = getApplicationContext();
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
