/*
 * Chooses a Location for callers and falls back to a fixed default coordinate pair when
 * permission, device location settings or the fused provider cannot supply one.
 * getLocationOrDefault reads and writes the fix cached in TabActivityMainHolder.mCurrentLocation.
 * toggleGPS and displayEnableLocationDialog ask the user to turn location on, and the static
 * isLocationDenied flag remembers a Cancel so the prompt is not repeated. getCurrentLocation
 * returns null instead of the default and requests permission itself when it is missing.
 */
package pelveto.system.loacationAndMap;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;

import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class SystemLocationManager {

    private Activity activity;
    /**
     * Set when the user cancels the enable-location dialog and cleared once GPS or network
     * location is found on; while it is set, toggleGPS shows no dialog. Being static, it is shared
     * by every instance.
     */
    private static boolean isLocationDenied;
    /**
     * Static, so each constructor call rebuilds the same shared default, and every fallback path
     * returns this object directly.
     */
    private static Location locationDefault;

    public SystemLocationManager(Activity activity) {
        this.activity = activity;
        locationDefault = new Location(LocationManager.GPS_PROVIDER);
        locationDefault.setLatitude(31.953587);
        locationDefault.setLongitude(35.923295);
    }

    /**
     * Resolution order: without coarse permission, the cached fix or the default; with location
     * settings off, the default; with a cached fix that is already marked used, that fix;
     * otherwise a last-known fix from the fused client, using the cache or the default when none
     * is available yet. Any exception lands in the catch and yields the default.
     */
    public Location getLocationOrDefault() {
        try {
            if (!SystemController.getInstance(activity).checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, activity)) {
                return TabActivityMainHolder.mCurrentLocation == null ? locationDefault : TabActivityMainHolder.mCurrentLocation;
            } else if (!toggleGPS()) {
                return locationDefault;
            } else {
                if (TabActivityMainHolder.mCurrentLocation != null) {
                    if (!TabActivityMainHolder.isLocationUsed) {
                        // FragmentStores.isFromHome lets this branch run without either permission
                        // check being passed.
                        if (FragmentStores.isFromHome || ActivityCompat.checkSelfPermission(TabActivityMainHolder.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(TabActivityMainHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // If the last-location task has not finished yet, the cached fix is
                            // returned and replaced once the task delivers a new one.
                            Task<Location> task = LocationServices.getFusedLocationProviderClient(TabActivityMainHolder.context).getLastLocation();
                            if (!task.isSuccessful()) {
                                task.addOnSuccessListener(new OnSuccessListener<Location>() {
                                    @Override
                                    public void onSuccess(Location location) {
                                        if (location != null)
                                            TabActivityMainHolder.mCurrentLocation = location;
                                    }
                                });
                                // The cached fix was non-null at the check above, so it is
                                // returned unchanged for now.
                                return TabActivityMainHolder.mCurrentLocation;
                            }
                            // Reached only when the task already succeeded; a null result is still
                            // stored in the cache, and the default is returned.
                            TabActivityMainHolder.mCurrentLocation = task.getResult();
                            return TabActivityMainHolder.mCurrentLocation == null ? locationDefault : TabActivityMainHolder.mCurrentLocation;
                        } else {
                            return locationDefault;
                        }
                    } else {
                        return TabActivityMainHolder.mCurrentLocation;
                    }
                } else if (ActivityCompat.checkSelfPermission(TabActivityMainHolder.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(TabActivityMainHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Task.getResult throws IllegalStateException when the task has not completed,
                    // and the catch turns that into the default location. A completed null result
                    // is cached and the default is returned.
                    TabActivityMainHolder.mCurrentLocation = LocationServices.getFusedLocationProviderClient(TabActivityMainHolder.context).getLastLocation().getResult();
                    return TabActivityMainHolder.mCurrentLocation == null ? locationDefault : TabActivityMainHolder.mCurrentLocation;
                } else {
                    return locationDefault;
                }
            }
        } catch (Exception e) {
            return locationDefault;
        }
    }

    /**
     * Unlike getLocationOrDefault, this returns null rather than the default in three cases. The
     * first is when location settings are off, after the enable dialog is shown. The second is
     * when the last-location task has not already succeeded or delivered null. The third is when
     * coarse permission is missing: fine location is then requested with request code 100, and the
     * answer arrives in the Activity's permission callback.
     */
    public Location getCurrentLocation() {
        if (SystemController.getInstance(activity).checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, activity)) {
            String providers = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (!providers.contains(LocationManager.GPS_PROVIDER) && !providers.contains(LocationManager.NETWORK_PROVIDER)) {
                displayEnableLocationDialog();
            } else {
                Task<Location> task = LocationServices.getFusedLocationProviderClient(TabActivityMainHolder.context).getLastLocation();
                Location location = task.isSuccessful() ? task.getResult() : null;
                if (location != null)
                    return location;
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
        return null;
    }

    /**
     * Changes no setting. It returns whether the allowed-providers list names GPS or network, and
     * when neither is listed it prompts the user unless they cancelled that prompt before.
     */
    private boolean toggleGPS() {
        String providers = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (!providers.contains(LocationManager.GPS_PROVIDER) && !providers.contains(LocationManager.NETWORK_PROVIDER)) {
            if (!isLocationDenied)
                displayEnableLocationDialog();
            return false;
        } else {
            Log.v("", "");
            // Clearing the flag means a later switch-off of location will prompt again.
            isLocationDenied = false;
            return true;
        }
    }

    /**
     * Builds the prompt from translated strings. OK opens the system location settings screen.
     * Cancel marks the prompt as declined so toggleGPS stops showing it, although
     * getCurrentLocation still calls this directly each time.
     */
    private void displayEnableLocationDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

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
                isLocationDenied = true;
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
