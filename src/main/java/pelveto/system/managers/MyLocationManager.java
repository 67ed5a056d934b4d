/*
 * Obtains a coordinate pair for a caller through the OnLocationReceived callback, and the lookup
 * starts in the constructor. If GPS or network location is on and a location permission is held,
 * it asks the fused provider for the last known fix; otherwise it reports the cached
 * TabActivityMainHolder fix or a fixed default. When the last known fix is null, it shows a
 * non-cancelable loading dialog, waits for a single high-accuracy update, then dismisses the
 * dialog and reports. A separate group of members chooses between app-level explanation dialogs
 * and the system permission prompt for fine and coarse location.
 */
package pelveto.system.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.OnDialogButtonClickListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.custom.LocationAccessDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

public class MyLocationManager {
    public static int nullCounter = 7;
    /**
     * Requested update interval of 1000 ms; the fastest accepted interval below is derived as 1000
     * - 100 = 900 ms.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS - 100;
    private int locationRequestCode = 1000;
    private Context context;
    private Activity activity;
    private OnLocationReceived onLocationReceived;
    private FusedLocationProviderClient mFusedLocationClient;
    private Location locationDefault;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private Double latitude, longitude;
    protected AlertDialog stateDialog;
    private CardView stateHolderRelative;
    private LinearLayout loadingHolderLinear;
    private ImageView stateImageView;
    private TextView titleTextView, subjectTextView, positiveClickTextView;
    private AlertDialog.Builder dialogBuilder;
    private ProgressBar loadingProgressBar;
    /**
     * Values accepted by showStateDialog to choose which part of the state dialog layout is
     * visible.
     */
    protected final int State_Success = 1, State_Failure = 2, State_Loading = 3;

    /**
     * Leaves every field null, so only members that take their own Activity, such as the
     * permission helpers, work on such an instance.
     */
    public MyLocationManager() {
    }

    /**
     * The lookup starts here, so onLocationReceived may be called before the constructor returns,
     * because the default path runs synchronously. It may also be called later from the fused
     * provider's listener, so it must not be null.
     */
    public MyLocationManager(Context context, Activity activity, OnLocationReceived onLocationReceived) {
        this.context = context;
        this.activity = activity;
        this.onLocationReceived = onLocationReceived;
        locationDefault = new Location(LocationManager.GPS_PROVIDER);
        locationDefault.setLatitude(31.953587);
        locationDefault.setLongitude(35.923295);
        // If creating the client throws a NullPointerException, the client stays null.
        try {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        } catch (NullPointerException ignored) {
        }
        if (isGPSEnabled()) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            } else {
                returnDefaultLocation();
            }

        } else {
            returnDefaultLocation();
        }
    }

    /**
     * Prefers the fix cached in TabActivityMainHolder and uses the default only when that cache is
     * null.
     */
    private void returnDefaultLocation() {
        if (TabActivityMainHolder.mCurrentLocation == null) {
            onLocationReceived.locationReceived(locationDefault.getLatitude(), locationDefault.getLongitude());
        } else {
            onLocationReceived.locationReceived(TabActivityMainHolder.mCurrentLocation.getLatitude(), TabActivityMainHolder.mCurrentLocation.getLongitude());
        }

    }

    /**
     * Without either permission this returns without reporting anything, so the caller's callback
     * is never invoked on that path.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The success listener is bound to the Activity, so Play services drops it when that
        // Activity stops. A failure reports the cached or default fix instead.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(activity, location -> {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        onLocationReceived.locationReceived(latitude, longitude);

                    } else {
                        // A null last fix leads to a live update request. setUpStateDialog must
                        // run first because showStateDialog and the update callback both use
                        // stateDialog.
                        setUpStateDialog();
                        showStateDialog(State_Loading, null, null);
                        getUpdateLocation();
                    }

                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        returnDefaultLocation();
                    }
                });
    }

    /**
     * Either provider being enabled counts as location being on.
     */
    private boolean isGPSEnabled() {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Framework AlertDialog that asks the user to enable location, using translated strings. OK
     * opens the location settings screen, and Cancel only closes the dialog and records nothing.
     */
    private void showEnableGpsDialog() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        String enableLocation = DBController2.getInstance().getTranslation("appEnableLocation");
        String okTxt = DBController2.getInstance().getTranslation("oK");
        String cancelTxt = DBController2.getInstance().getTranslation("cancel");
        builder.setMessage(enableLocation)
                .setPositiveButton(okTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(callGPSSettingIntent);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(cancelTxt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Inflates the state layout and keeps its views for showStateDialog. The dialog is not
     * cancelable, so back presses and outside taps leave it open; only the positive text or a
     * location result closes it. Each call builds a fresh dialog and replaces the stored one.
     */
    private void setUpStateDialog() {
        dialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(activity));
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_general_dialog, null);
        stateHolderRelative = view.findViewById(R.id.rl_state_views_holder);
        loadingHolderLinear = view.findViewById(R.id.rl_loading_views_holder);
        stateImageView = view.findViewById(R.id.img_state);
        titleTextView = view.findViewById(R.id.tv_title);
        subjectTextView = view.findViewById(R.id.tv_subject);
        positiveClickTextView = view.findViewById(R.id.tv_positive);
        loadingProgressBar = view.findViewById(R.id.pb_loading);
        loadingProgressBar.setIndeterminateTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
        positiveClickTextView.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        stateImageView.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));

        dialogBuilder.setView(view);
        stateDialog = dialogBuilder.create();
        // The transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        Objects.requireNonNull(stateDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        positiveClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An IllegalArgumentException from dismiss is ignored so that a dialog whose
                // window is already gone does not crash the click.
                try {
                    stateDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                }
            }
        });
    }

    /**
     * Registers a callback on the calling thread's Looper and treats it as one-shot. The first
     * result closes the loading dialog and either reports the fix or, when the fix is empty,
     * registers a fresh request. In every case the callback then removes itself.
     */
    private void getUpdateLocation() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                try {
                    stateDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                }
                if (locationResult != null) {
                    if (locationResult.getLastLocation() != null) {
                        latitude = locationResult.getLastLocation().getLatitude();
                        longitude = locationResult.getLastLocation().getLongitude();
                        onLocationReceived.locationReceived(latitude, longitude);
                    } else {
                        // The retry replaces mLocationCallback with a new callback before the
                        // removal below. That removal passes this, the old callback, so the new
                        // request stays registered.
                        getUpdateLocation();
                    }
                } else {
                    getUpdateLocation();
                }
                mFusedLocationClient.removeLocationUpdates(this);
            }
        };
        createLocationRequest();
        // Looper.myLooper() belongs to the calling thread, which here is the thread running
        // getLocation's Activity-bound success listener, so results come back on that thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        // High-accuracy priority favours GPS when it is available.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Requires setUpStateDialog to have run, since it uses the views and dialog created there.
     * Success always writes the subject, so a null or empty subject clears the text, while Failure
     * keeps the previous text in that case. Loading shows only the spinner, and any other value
     * leaves the views as they are before showing the dialog.
     */
    public void showStateDialog(int state, String title, String subject) {
        switch (state) {
            case State_Success:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderRelative.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(activity), R.drawable.ic_success));
                subjectTextView.setText(subject);
                if (!Utils.isNullOrEmpty(subject)) {
                    subjectTextView.setText(subject);
                }
                break;
            case State_Failure:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderRelative.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(activity), R.drawable.ic_fail));
                if (!Utils.isNullOrEmpty(subject)) {
                    subjectTextView.setText(subject);
                }
                break;
            case State_Loading:
                loadingHolderLinear.setVisibility(View.VISIBLE);
                stateHolderRelative.setVisibility(View.INVISIBLE);
                break;
        }
        stateDialog.show();
    }
    // region Location Access
    public static boolean isLocationPermissionsGranted(Activity activity) {
        boolean permission1 = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean permission2 = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (permission1 && permission2 ) {
                return true;
            } else {
                return false;
            }
        } else {
            if (permission1 && permission2) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * When the system says a rationale is due, for example after an earlier refusal, the deny
     * dialog is shown and no request is made. Otherwise the explanation dialog is shown, and its
     * positive button leads to the system prompt.
     */
    public void askUserForLocationPermissions(final Activity activity, final MyPermissionsManager.GrantPermissionCallback permissionCallback) {
        String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        //android should show why you need the permissions
        boolean shouldShowRequestPermissionRationale = canAskForLocationPermission(activity, locationPermissions);

        if (shouldShowRequestPermissionRationale) {
            showAppLocationDenyDialog(activity);
        } else {
            showAppLocationAccessDialog(activity, permissionCallback);
        }
    }

    /**
     * ORs the rationale flag over every permission, so fine false and coarse true yields true.
     */
    private static boolean canAskForLocationPermission(Activity activity, String[] permissions) {
        boolean shouldAsk = false;
        for(int i = 0; i < permissions.length; i++) {
            shouldAsk = shouldAsk | ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
        }
        // Already holding both permissions counts as false, so the deny dialog is not shown in
        // that case.
        shouldAsk = shouldAsk && !isLocationPermissionsGranted(activity);
        return shouldAsk;
    }

    /**
     * Both SDK branches build the same pair of permissions. The request goes through
     * NewPermissionsManager with request code 10012, and the result is forwarded to the caller's
     * callback when one was given.
     */
    private static void showSystemLocationAccessDialog(Activity activity, final MyPermissionsManager.GrantPermissionCallback permissionCallback) {
        String[] locationPermissions;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }

        NewPermissionsManager.getInstance().checkAndAskForPermissionsIfNeed(activity, new NewPermissionsManager.GrantPermissionCallback() {
            @Override
            public void onGrantPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                if (permissionCallback != null)
                    permissionCallback.onGrantPermissionsResult(requestCode, permissions, grantResults);
            }
        }, 10012, locationPermissions);
    }
    // endregion

    // region location dialogs
    public LocationAccessDialog locationAccessDialog;
    /**
     * Both dialogs are created lazily on first use and then reused, keeping the Activity and
     * callback passed the first time even if later calls pass different ones.
     */
    public LocationAccessDialog locationAccessDenyDialog;

    /**
     * The positive button opens the system permission prompt, and the negative button switches to
     * the deny dialog. An already visible dialog is not shown again, and nothing is shown while
     * the Activity is finishing.
     */
    private void showAppLocationAccessDialog(final Activity activity, final MyPermissionsManager.GrantPermissionCallback permissionCallback) {
        if (locationAccessDialog == null) {
            locationAccessDialog = new LocationAccessDialog(activity, "AccessLocationDialog", new OnDialogButtonClickListener() {
                @Override
                public void onPositiveButtonClicked() {
                    showSystemLocationAccessDialog(activity, permissionCallback);
                }

                @Override
                public void onNegativeButtonClicked() {
                    showAppLocationDenyDialog(activity);
                }
            });
        }

        if (!locationAccessDialog.isShowing()) {
            if (activity.isFinishing())
                return;

            locationAccessDialog.show();
        }
    }

    /**
     * Both button handlers here are empty. The same visibility and finishing checks as in the
     * access dialog prevent a second copy and prevent showing on a closing Activity.
     */
    private void showAppLocationDenyDialog(Activity activity) {
        if (locationAccessDenyDialog == null) {
            locationAccessDenyDialog = new LocationAccessDialog(activity, "LocationAccessDeniedDialog", new OnDialogButtonClickListener() {
                @Override
                public void onPositiveButtonClicked() {
                }

                @Override
                public void onNegativeButtonClicked() {
                }
            });
        }

        if (!locationAccessDenyDialog.isShowing()) {
            if (activity.isFinishing())
                return;

            locationAccessDenyDialog.show();
        }
    }
    // endregion

    public interface OnLocationReceived {
        /**
         * Receives the reported coordinates as boxed Doubles; it may run before the
         * MyLocationManager constructor has returned.
         */
        void locationReceived(Double Latitude, Double Longitude);
    }
}
