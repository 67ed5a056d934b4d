package pelveto.system.managers;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.torroro.ishop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a single pending permission request for the whole process. Each check call overwrites the
 * request code, callback and permission list, so only the latest caller gets results or dialog
 * requests.
 */
public class MyPermissionsManager {

    public static final int REQUEST_CODE_PERMISSIONS = 10013;
    private static MyPermissionsManager sMyPermissionsManager;
    /**
     * Maps a manifest permission string to the label shown in the rationale dialog. A permission
     * without an entry is listed by its manifest name.
     */
    private static Map<String, Integer> sReadablePermissionMap = new HashMap<String, Integer>() {
        {
            put(Manifest.permission.CAMERA, R.string.permission_camera);
            put(Manifest.permission.USE_SIP, R.string.permission_use_sip);
            put(Manifest.permission.SEND_SMS, R.string.permission_send_sms);
            put(Manifest.permission.CALL_PHONE, R.string.permission_call_phone);
            put(Manifest.permission.RECEIVE_SMS, R.string.permission_receive_sms);
            put(Manifest.permission.RECORD_AUDIO, R.string.permission_microphone);
            put(Manifest.permission.RECEIVE_MMS, R.string.permission_receive_mms);
            put(Manifest.permission.GET_ACCOUNTS, R.string.permission_get_accounts);
            put(Manifest.permission.RECEIVE_WAP_PUSH, R.string.permission_wap_push);
            put(Manifest.permission.READ_CALENDAR, R.string.permission_read_calendar);
            put(Manifest.permission.READ_CONTACTS, R.string.permission_read_contacts);
            put(Manifest.permission.READ_CALL_LOG, R.string.permission_read_call_log);
            put(Manifest.permission.READ_PHONE_STATE, R.string.permission_phone_state);
            put(Manifest.permission.ADD_VOICEMAIL, R.string.permission_add_voice_mail);
            put(Manifest.permission.WRITE_CALENDAR, R.string.permission_write_calender);
            put(Manifest.permission.WRITE_CONTACTS, R.string.permission_write_contacts);
            put(Manifest.permission.WRITE_CALL_LOG, R.string.permission_write_call_log);
            put(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.permission_read_storage);
            put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_fine_location);
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_write_storage);
            put(Manifest.permission.PROCESS_OUTGOING_CALLS, R.string.permission_outgoing_calls);
            put(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.permission_coarse_location);
        }
    };

    private int mRequestCode;
    private String[] mPermissionsToGrant;
    private GrantPermissionCallback mCallback;

    /**
     * Created lazily on first use. All callers share this instance and its pending request state.
     */
    public static MyPermissionsManager getInstance() {
        if (sMyPermissionsManager == null) {
            sMyPermissionsManager = new MyPermissionsManager();
        }

        return sMyPermissionsManager;
    }

    /**
     * This method calls the checkAndAskForPermissionsIfNeed and return true if activity
     * have all permissions from given permissions list.
     *
     * @param activity        : required activity instance
     * @param callback        : required call back instance
     * @param permissionToGet : optional permissions parameters
     * @return : boolean condition
     */
    public boolean checkAndAskForPermissionsIfNeed(Activity activity, GrantPermissionCallback callback, String... permissionToGet) {
        return checkAndAskForPermissionsIfNeed(activity, callback, REQUEST_CODE_PERMISSIONS, permissionToGet);
    }

    /**
     * This method calls the checkIfPermissionGranted and return true if activity
     * have all permissions from given permissions list.
     *
     * @param activity        : required activity instance
     * @param callback        : required call back instance
     * @param permissionToGet : optional permissions parameters
     * @return : boolean condition
     */
    public boolean isThisPermissionGranted(Activity activity, GrantPermissionCallback callback, String... permissionToGet) {
        return checkIfPermissionGranted(activity, callback, REQUEST_CODE_PERMISSIONS, permissionToGet);
    }

    /**
     * Returns true if all permissions are granted. Requests the missing ones unless a rationale
     * should be shown, in which case nothing is requested.
     */
    public boolean checkIfPermissionGranted(Activity activity, GrantPermissionCallback callback, int requestCode, String... permissionToGet) {

        // The dialog button and onRequestPermissionsResult read these fields later, so they must
        // be set before any request is sent.
        mRequestCode = requestCode;
        mCallback = callback;
        mPermissionsToGrant = permissionToGet;
        // Despite its name, this counts the permissions not yet granted.
        int granted = 0;

        List<String> reasonList = new ArrayList<>();

        for (String permission : mPermissionsToGrant) {
            boolean isGranted = (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
            if (!isGranted) {
                // Only denied permissions that the system flags for a rationale get a label.
                // Denied permissions without the flag are still counted below.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    Integer label = sReadablePermissionMap.get(permission);
                    reasonList.add(label != null ? activity.getString(label) : permission);
                }
                granted++;
            }

        }

        // When any rationale is due, nothing is requested and no dialog is shown; the caller just
        // gets false.
        if (!reasonList.isEmpty()) {
            return false;
        }
        if (granted > 0) {
            // The whole array is requested, including permissions that are already granted.
            ActivityCompat.requestPermissions(activity, mPermissionsToGrant, mRequestCode);
            return false;
        }
        // An empty permission list also ends here and returns true.
        return true;
    }

    /**
     * This method notify user with dialog if in case if permission needed
     *
     * @param activity          : Required activity instance
     * @param callback          : Required call back instance
     * @param requestCode       : Required request code
     * @param permissionToGrant : optional permission list
     * @return : Boolean condition
     */
    public boolean checkAndAskForPermissionsIfNeed(Activity activity, GrantPermissionCallback callback, int requestCode, String... permissionToGrant) {

        mRequestCode = requestCode;
        mCallback = callback;
        mPermissionsToGrant = permissionToGrant;
        int granted = 0;

        List<String> reasonList = new ArrayList<>();

        for (String permission : mPermissionsToGrant) {
            boolean isGranted = (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
            if (!isGranted) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    Integer label = sReadablePermissionMap.get(permission);
                    reasonList.add(label != null ? activity.getString(label) : permission);
                }
                granted++;
            }

        }

        // A due rationale takes precedence over a direct request. The request is sent only when
        // the user taps the dialog button.
        if (!reasonList.isEmpty()) {
            showReasonDialog(activity, reasonList);
            return false;
        }
        if (granted > 0) {
            ActivityCompat.requestPermissions(activity, mPermissionsToGrant, mRequestCode);
            return false;
        }
        return true;
    }

    /**
     * This method is to inform user via dialog if permission was not granted or rejected by request
     *
     * @param activity   : required activity instance
     * @param reasonList : required reason list from map
     */
    private void showReasonDialog(Activity activity, List<String> reasonList) {
        String header = activity.getString(R.string.permission_dialog_msg);
        // Example: header "H" with reasons [Camera, Microphone] gives "H\n\n• Camera\n•
        // Microphone".
        String listMessages = TextUtils.join("\n\u2022 ", reasonList);
        String msg = header + "\n\n\u2022 " + listMessages;

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(activity.getString(R.string.got_it), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The fields are read on tap, not when the dialog is built, so a check
                        // call made in between changes which permissions and code are requested.
                        ActivityCompat.requestPermissions(activity, mPermissionsToGrant, mRequestCode);
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * Get current request code of permission that was called
     *
     * @return requestCode
     */
    public int getRequestCode() {
        return mRequestCode;
    }

    /**
     * Helper method to check if array of grant results are approved by user or not.
     *
     * @param grantResults required array
     * @return boolean condition
     */
    public static boolean isGranted(int[] grantResults) {
        int i = 0;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                i++;
            }
        }

        boolean granted = false;
        // The i > 0 test makes an empty array count as not granted. For example, {} gives false,
        // {GRANTED, DENIED} gives false and {GRANTED, GRANTED} gives true.
        if (i > 0 && i == grantResults.length){
            granted = true;
        }

        return granted;
    }

    /**
     * Forwards the permission result to the callback if the request code matches the last request.
     *
     * @param requestCode  : Required request code
     * @param permissions  : Permission you are asking for that granted or not.
     * @param grantResults : Result array the holds the permission result's.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Results with any other request code are dropped, and so are results that arrive before a
        // check call has set a callback.
        if (mCallback != null && mRequestCode == requestCode) {
            mCallback.onGrantPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Instances interface which have method to get result of a permission on response.
     */
    public interface GrantPermissionCallback {
        void onGrantPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
