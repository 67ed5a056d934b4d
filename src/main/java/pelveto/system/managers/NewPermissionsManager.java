package pelveto.system.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.torroro.ishop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works like MyPermissionsManager, and adds helpers that filter storage and media permissions by
 * SDK level before checking or requesting them.
 */
public class NewPermissionsManager {

    /**
     * This has the same value as MyPermissionsManager.REQUEST_CODE_PERMISSIONS, so results for
     * either class's default code carry the same number.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 10013;
    public static final int CAMERA_REQUEST_CODE_PERMISSIONS = 10014;
    public static final int CAMERA_AND_STORAGE_REQUEST_CODE_PERMISSIONS = 10015;
    public static final int CAMERA_AND_STORAGE_REQUEST_CODE_PERMISSIONS_2 = 10016;
    public static final int NOTIFICATIONS_REQUEST_CODE_PERMISSIONS = 10017;
    public static final int STORAGE_REQUEST_CODE_PERMISSIONS = 10018;
    public static final int ACCESS_LOCATION_PERMISSIONS = 10012;

    private static NewPermissionsManager sMyPermissionsManager;
    /**
     * Maps a manifest permission string to its dialog label. A permission without an entry is
     * shown in the rationale dialog by its manifest name.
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

    public static NewPermissionsManager getInstance() {
        if (sMyPermissionsManager == null) {
            sMyPermissionsManager = new NewPermissionsManager();
        }

        return sMyPermissionsManager;
    }

    /**
     * A null context or null array counts as granted. The permissions are filtered first, so one
     * that is dropped for this SDK level never makes the result false. If every permission is
     * dropped, the result is true.
     */
    public boolean isPermissionsGranted(Context context, int requestCode, String... permissions) {
        // Check for permissions
        if (context == null || permissions == null) {
            return true;
        }
        String[] applicablePermissions = checkPermissions(permissions);
        for (String permission : applicablePermissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Drops the storage and media permissions that do not apply to the running SDK level.
     */
    public String[] checkPermissions(String[] permissions) {
        // permissions must not be null. Above Q and below TIRAMISU (API 30–32), READ_MEDIA_IMAGES,
        // READ_MEDIA_VIDEO and WRITE_EXTERNAL_STORAGE are dropped. From TIRAMISU up, READ and
        // WRITE_EXTERNAL_STORAGE are dropped. At Q and below, the two READ_MEDIA permissions are
        // dropped. Example on API 31: {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}
        // gives {CAMERA, READ_EXTERNAL_STORAGE}. Order is kept and duplicates stay.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (!permissions[i].equals(Manifest.permission.READ_MEDIA_IMAGES) && !permissions[i].equals(Manifest.permission.READ_MEDIA_VIDEO) && !permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    list.add(permissions[i]);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    list.add(permissions[i]);
                }
            } else {
                if (!permissions[i].equals(Manifest.permission.READ_MEDIA_IMAGES) && !permissions[i].equals(Manifest.permission.READ_MEDIA_VIDEO)) {
                    list.add(permissions[i]);
                }

            }
        }

        String[] applicablePermissions = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            applicablePermissions[i] = list.get(i);
        }
        return applicablePermissions;
    }

    public void askForPermissions(Context context, int requestCode, String... permissions) {

        String[] applicablePermissions = checkPermissions(permissions);

        // context must be an Activity, or the cast throws. This call does not update the stored
        // code or callback. onRequestPermissionsResult therefore forwards its result only if an
        // earlier checkAndAskForPermissionsIfNeed call left the same code and a callback in place.
        ActivityCompat.requestPermissions((Activity) context, applicablePermissions, requestCode);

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

        // Unlike askForPermissions, this uses the array as given, without passing it through
        // checkPermissions. The stored fields are read later by the dialog button and by
        // onRequestPermissionsResult.
        mRequestCode = requestCode;
        mCallback = callback;
        mPermissionsToGrant = permissionToGrant;
        // Despite its name, this counts the permissions not yet granted.
        int granted = 0;

        List<String> reasonList = new ArrayList<>();

        for (String permission : mPermissionsToGrant) {
            boolean isGranted = (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
            if (!isGranted) {
                // Only denied permissions that the system flags for a rationale get a label. The
                // others are still counted.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    Integer label = sReadablePermissionMap.get(permission);
                    reasonList.add(label != null ? activity.getString(label) : permission);
                }
                granted++;
            }

        }

        // A due rationale takes precedence: the request waits until the user taps the dialog
        // button, and the caller gets false.
        if (!reasonList.isEmpty()) {
            showReasonDialog(activity, reasonList);
            return false;
        }
        if (granted > 0) {
            // The whole array is requested, including permissions that are already granted.
            ActivityCompat.requestPermissions(activity, mPermissionsToGrant, mRequestCode);
            return false;
        }
        // An empty permission list also returns true.
        return true;
    }

    /**
     * This method is to inform user via dialog if permission was not granted or rejected by request
     *
     * @param activity   : required activity instance
     * @param reasonList : required reason list from map
     */
    private void showReasonDialog(Activity activity, List<String> reasonList) {
        // This uses a different header resource from MyPermissionsManager. Example: header "H"
        // with reasons [Camera] gives "H\n\n• Camera".
        String header = activity.getString(R.string.permission_needed_dialog_msg);
        String listMessages = TextUtils.join("\n\u2022 ", reasonList);
        String msg = header + "\n\n\u2022 " + listMessages;
        String got_it = activity.getString(R.string.got_it);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(got_it, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The fields are read on tap, so a check call made in between changes
                        // which permissions and code are requested.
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
        // An empty array counts as not granted. For example, {GRANTED, DENIED} gives false and
        // {GRANTED} gives true.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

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
