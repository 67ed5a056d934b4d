/*
 * Base screen that the app's activities build on. In onCreate it prepares the shared preferences,
 * a reusable state dialog, the status bar colour and image loading, registers an app-internal
 * receiver, starts the online-user service for logged-in users and sends any queued refund items
 * to the server. setContentView captures the content root and inflates a no-connection overlay;
 * the checkInternetConnection overloads store the pending request and a static tag, so the
 * overlay's retry button can resubmit that same kind of request. The overlay fields, tag, context
 * and pending task are static and so shared by every instance; onResume points them back at the
 * resumed screen's own copies. The remaining helpers cover state dialogs, tinting, translation
 * lookup, Firebase token and single-login checks, media sharing and permission requests.
 */
package pelveto.system;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.room.Room;

import pelveto.GCM.RegistrationIntentService;
import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.interfaces.OnDialogClick;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.server.WebServiceApis;
import pelveto.system.managers.NewPermissionsManager;
import pelveto.system.services.UserOnlineService;
import pelveto.utils.Utils;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.torroro.ishop.R;
import com.torroro.ishop.custom.mediaChooser.Image.ImagePicker;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.RefundDatabase;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.RefundItemDAO;
import com.torroro.ishop.models.cashe.realm.UserInfoData;
import com.torroro.ishop.services.GeoFencingService;
import com.torroro.ishop.settings.async.AsynUserLogout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import config.Configuration;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Subclasses get most behaviour by calling the protected helpers after super.onCreate and
 * setContentView, because both of those fill fields that the helpers dereference.
 */
public class BaseActivity extends AppCompatActivity {

    //base activities properties
    protected int THEME_COLOR;
    /**
     * Application context set in setContentView; the static checkInternetConnection(AsyncTask)
     * reads it, so setContentView must have run on some screen first.
     */
    public static Context context;

    /**
     * True from the moment the posted runnable adds the overlay until the next hide; the show
     * methods check it so they remove the overlay before adding it again.
     */
    private static boolean showing;
    /**
     * Last request handed to checkInternetConnection, kept so the overlay's retry button can add
     * it to the queue again.
     */
    private JsonObjectRequest jsonObjectRequest;
    private StringRequest stringRequest;
    /**
     * Static overlay view, replaced on every setContentView and restored from
     * ownNoConnectionLayout in onResume.
     */
    private static View noConnectionLayout;
    /**
     * Per-instance copies of the static root and overlay, so a resumed screen can take the static
     * slots back from whichever screen set them last.
     */
    private ViewGroup ownViewGroup;
    private View ownNoConnectionLayout;
    /**
     * Pending AsyncTask for the ASYNC_TASK retry path; it is static, so a task from one screen can
     * be retried from another.
     */
    private static AsyncTask<String, Void, JSONObject> asyncTask;
    private static final int TIME_TO_GO_BACK = 245; //milli seconds
    /**
     * Content root (android.R.id.content) of the screen that last called setContentView or
     * onResume; the overlay is added to and removed from this group.
     */
    static ViewGroup viewGroup;
    private Snackbar snackbar;
    /**
     * Chooses which stored request the retry button replays, using the ASYNC_TASK, STRING_REQUEST,
     * JSON_REQUEST or SHOW_REQUEST codes declared below.
     */
    private static int tag;
    /**
     * "MyPrefs" file, also holding the login flag read by checkSingleLogin and the chat counters
     * reset in onResume and onDestroy.
     */
    public SharedPreferences sharedPreferencesGeneral;
    /**
     * Editor created once in onCreate; the methods here open a new edit() for each write instead.
     */
    public SharedPreferences.Editor sharedPreferencesGeneralEditor;

    //invoke APIs
    public static final int ASYNC_TASK = 1, STRING_REQUEST = 2, JSON_REQUEST = 3, SHOW_REQUEST = 4;
    /**
     * Progress dialog built in onCreate; this class never shows it, so subclasses use it directly.
     */
    public ACProgressFlower dialog;

    //add international dialog
    protected AlertDialog stateDialog;
    /**
     * State codes for showStateDialog: success and failure show a tinted icon, loading shows only
     * the spinner and alert also reveals the cancel button. Any other value leaves both holders as
     * the previous call left them.
     */
    protected final int State_Success = 1;
    protected final int State_Failure = 2;
    protected final int State_ALERT = 4;
    protected final int State_Loading = 3;

    /**
     * Views below are looked up once in setUpStateDialog and reused by every showStateDialog call,
     * so each call has to reset every text it relies on.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Looked up lazily in showNotActiveUserView, since only some layouts contain this card.
     */
    private CardView cvNotActive;
    private CardView stateHolderCardView;
    private LinearLayout loadingHolderLinear;
    private ImageView stateImageView;
    private TextView titleTextView;
    private TextView subjectTextView;
    private TextView positiveClickTextView;
    private TextView negativeClickTextView;
    private SpinKitView loadingProgressBar;

    //adminId
    protected final int adminId = -1;

    /**
     * DAO over a Room database that allows main-thread queries; onCreate and refundItems call it
     * synchronously on the UI thread.
     */
    public RefundItemDAO refundItemDAO;
    private RefundDatabase refundDatabase;

    BroadcastReceiver mMessageReceiver;
    /**
     * Singleton from WebServiceApis.getInstance, used by refundItems.
     */
    protected WebServiceApis webServiceApis;

    /**
     * Set by registerUserToFireBase to the new user's node under "Users".
     */
    DatabaseReference reference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in dependency order: the colour is read before the status bar and
        // dialog are tinted, and the state dialog exists before any subclass can call
        // showStateDialog.
        super.onCreate(savedInstanceState);
        dialog = new ACProgressFlower.Builder(this)
        .direction(100)
        .themeColor(Color.WHITE)
        .text(getString(R.string.wait_loading))
        .fadeColor(Color.DKGRAY).build();
        // Private preferences file shared by every screen; the editor below is created from it.
        sharedPreferencesGeneral = getSharedPreferences("MyPrefs",MODE_PRIVATE);
        sharedPreferencesGeneralEditor = sharedPreferencesGeneral.edit();

        // Not exported, so only the app itself can send this broadcast. It is unregistered in
        // onDestroy, and on receipt it reveals the not-active card.
        ContextCompat.registerReceiver(this, SHOW_ACCESS_DENIED, new IntentFilter("SHOW_ACCESS_DENIED"), ContextCompat.RECEIVER_NOT_EXPORTED);

        webServiceApis = WebServiceApis.getInstance(this);
        // Must run before changeStatusBarColor, which reads THEME_COLOR.
        getSystemColors();
        // Fresco is initialized again each time any screen is created.
        initializeClassesForFullImageView();
        // Inflates the shared dialog now, because showStateDialog dereferences its views without
        // null checks.
        setUpStateDialog();
        changeStatusBarColor();
        // Clears all of this app's posted notifications whenever a screen is created.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        // Starts the service only for a logged-in user, and only when it is not already listed as
        // running, so opening more screens does not start it again.
        if (SystemController.getInstance(this).checkLoginWithOutAction()) {
            if (!isOnlineServiceRunning(UserOnlineService.class))
                startService(new Intent(this, UserOnlineService.class));
        }

        // allowMainThreadQueries lets the size check below and refundItems' DAO calls run directly
        // on the UI thread.
        refundDatabase = Room.databaseBuilder(this, RefundDatabase.class, "REFUND_DATABASE").allowMainThreadQueries().build();
        refundItemDAO = refundDatabase.getRefundItemDAO();

        // Starts draining only when at least one refund item is stored; refundItems itself assumes
        // the list is non-empty.
        if (refundItemDAO.getItems() != null && refundItemDAO.getItems().size() > 0) {
            refundItems();
        }
    }

    /**
     * Returns true when any running service's component class name equals the given class name; it
     * scans the whole list, whose length is capped at Integer.MAX_VALUE.
     */
    private boolean isOnlineServiceRunning(Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the fullscreen window flag on Lollipop and newer; on older versions the status bar
     * stays visible.
     */
    public void hideStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Copies the theme colour once per creation, so later changes in SystemController reach only
     * the helpers that read COLOR_THEME directly.
     */
    private void getSystemColors() {
        THEME_COLOR = SystemController.getInstance(this).COLOR_THEME;
    }

    /**
     * Drawing the system bar background is needed for setStatusBarColor to take effect; below
     * Lollipop nothing changes.
     */
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(THEME_COLOR);
        }
    }

    /**
     * Enables progressive JPEG decoding, resize and rotate for network images, and downsampling,
     * which lowers memory use when large images are shown full screen.
     */
    private void initializeClassesForFullImageView() {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);
    }

    /**
     * Builds the state dialog once. Button texts and tints set here are defaults that
     * showStateDialog overwrites per state.
     */
    private void setUpStateDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        View dialogView;

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because the AlertDialog hosts the view.
        dialogView = inflater.inflate(R.layout.custom_general_dialog, null);
        stateHolderCardView = dialogView.findViewById(R.id.rl_state_views_holder);
        loadingHolderLinear = dialogView.findViewById(R.id.rl_loading_views_holder);
        stateImageView = dialogView.findViewById(R.id.img_state);
        titleTextView = dialogView.findViewById(R.id.tv_title);
        subjectTextView = dialogView.findViewById(R.id.tv_subject);
        positiveClickTextView = dialogView.findViewById(R.id.tv_positive);
        negativeClickTextView = dialogView.findViewById(R.id.tv_negative);
        loadingProgressBar = dialogView.findViewById(R.id.pb_loading);
        // Spinner, buttons and icon all take SystemController's theme colour; the success, failure
        // and alert states later swap the icon tint for green or red.
        loadingProgressBar.setIndeterminateTintList(ColorStateList
        .valueOf(SystemController.getInstance(this).COLOR_THEME));
        positiveClickTextView.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        negativeClickTextView.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        positiveClickTextView.setText(getTranslationByKey("done"));
        negativeClickTextView.setText(getTranslationByKey("cancel"));
        stateImageView.setImageTintList(ColorStateList
        .valueOf(SystemController.getInstance(this).COLOR_THEME));

        dialogBuilder.setView(dialogView);
        stateDialog = dialogBuilder.create();
        // Transparent window background, so only the card layout's own shape shows. requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(stateDialog.getWindow())
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Delete-account dialog state, rebuilt on every openDeleteAccountDialog call.
     */
    private AlertDialog deleteAccountDialog;
    private EditText deleteAccountPasswordEditText;
    private TextView deleteAccountNegativeClickTextView,
             deleteAccountPositiveClickTextView,
             deleteAccountTitleTextView,
             deleteAccountSubjectTextView;
    private AlertDialog.Builder deleteAccountDialogBuilder;
    /**
     * Two-step confirmation. The first positive click only reveals the password field and changes
     * the texts. Later clicks compare the trimmed input with the stored password: a match
     * dismisses the dialog and calls onDialogPositiveClick, a mismatch puts an error on the field.
     * Cancel always dismisses the dialog and calls onDialogNegativeClick.
     */
    public void openDeleteAccountDialog(OnDialogClick onDialogClick) {
        deleteAccountDialogBuilder = new AlertDialog.Builder(this);
        View dialogView;

        LayoutInflater inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.custom_delete_account_dialog, null);
        deleteAccountPasswordEditText = dialogView.findViewById(R.id.edt_password);
        // Hidden at first; its visibility is the flag that tells the positive click which step it
        // is in.
        deleteAccountPasswordEditText.setVisibility(View.GONE);
        deleteAccountTitleTextView = dialogView.findViewById(R.id.tv_title);
        deleteAccountSubjectTextView = dialogView.findViewById(R.id.tv_subject);
        deleteAccountPositiveClickTextView = dialogView.findViewById(R.id.tv_positive);
        deleteAccountNegativeClickTextView = dialogView.findViewById(R.id.tv_negative);

        deleteAccountTitleTextView.setText(DBController2.getInstance().getTranslation("deleteAccountTitle"));
        deleteAccountSubjectTextView.setText(DBController2.getInstance().getTranslation("deleteAccountConfirmation"));
        deleteAccountPositiveClickTextView.setText(DBController2.getInstance().getTranslation("deleteAccountClick"));
        deleteAccountNegativeClickTextView.setText(DBController2.getInstance().getTranslation("cancel"));

        deleteAccountNegativeClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccountDialog.dismiss();
                onDialogClick.onDialogNegativeClick();
            }
        });

        deleteAccountPositiveClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteAccountPasswordEditText.getVisibility() == View.VISIBLE) {
                    // Reads from the preferences file named by the preference_file_key resource,
                    // using that same string as the key.
                    String password = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE).getString(getString(R.string.preference_file_key), "");
                    if (password.equals(getTextFromEditText(deleteAccountPasswordEditText))) {
                        deleteAccountDialog.dismiss();
                        onDialogClick.onDialogPositiveClick();
                    } else {
                        deleteAccountPasswordEditText.setError(DBController2.getInstance().getTranslation("wrongPassword"));
                    }
                } else {
                    deleteAccountPositiveClickTextView.setText(DBController2.getInstance().getTranslation("oK"));
                    deleteAccountSubjectTextView.setText(DBController2.getInstance().getTranslation("enterYourPassword"));
                    deleteAccountPasswordEditText.setVisibility(View.VISIBLE);
                }
            }
        });

        deleteAccountDialogBuilder.setView(dialogView);
        deleteAccountDialog = deleteAccountDialogBuilder.create();
        Objects.requireNonNull(deleteAccountDialog.getWindow())
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteAccountDialog.show();
    }

    /**
     * Layouts without a cvNotActive view are left unchanged; the receiver registered in onCreate
     * calls this.
     */
    public void showNotActiveUserView() {
        cvNotActive = findViewById(R.id.cvNotActive);
        if (cvNotActive != null) {
            cvNotActive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The super call must come first, because the content root looked up next exists only
        // after the layout is set.
        super.setContentView(layoutResID);
        viewGroup = findViewById(android.R.id.content);
        context = getApplicationContext();
        // Indefinite snackbar used by the actionInternetConnection overloads; it stays up until
        // dismissed, for example by onPause.
        snackbar = Snackbar.make(viewGroup, DBController2.getInstance().getTranslation("noConnection"), Snackbar.LENGTH_INDEFINITE);
        // Inflated with no parent; showNoInternetConnection attaches it to the content root on
        // demand.
        noConnectionLayout = LayoutInflater.from(this).inflate(R.layout.no_connection_layout, null);
        ownViewGroup = viewGroup;
        ownNoConnectionLayout = noConnectionLayout;
        noConnectionLayout.findViewById(R.id.tvRetryConnection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is removed before dispatch; each offline branch below shows it again
                // through checkInternetConnection.
                hideNoInternetConnection();
                switch (tag) {
                    case ASYNC_TASK:
                        boolean isInternetAvailable = SystemController.getInstance(getApplicationContext()).isInternetAvailable(getApplicationContext());
                        if (isInternetAvailable) {
                            // An AsyncTask can execute only once, so a second execute throws
                            // IllegalStateException; the catch swallows it and the click then does
                            // nothing further.
                            try {
                                asyncTask.execute();
                            }catch (IllegalStateException e){

                            }
                        } else {
                            // Still offline: stores the same task again and shows the overlay
                            // again.
                            checkInternetConnection(asyncTask);
                        }
                        break;
                    case STRING_REQUEST:
                        if (SystemController.getInstance(getApplicationContext()).isInternetAvailable(getApplicationContext())) {
                            SharedData.getInstance(BaseActivity.this).getQueue().add(stringRequest);
                        } else {
                            checkInternetConnection(stringRequest);
                        }
                        break;
                    case JSON_REQUEST:
                        if (SystemController.getInstance(getApplicationContext()).isInternetAvailable(getApplicationContext())) {
                            SharedData.getInstance(BaseActivity.this).getQueue().add(jsonObjectRequest);
                        } else {
                            checkInternetConnection(jsonObjectRequest);
                        }
                        break;
                    // Screens that showed the overlay without a stored request handle retry
                    // through onRetryClicked, which they can override.
                    case SHOW_REQUEST:{
                        onRetryClicked();
                    }
                }
            }
        });
    }

    /**
     * Snackbar-based variant that leaves tag and the stored request untouched. When online it
     * queues the request; when offline it shows the snackbar, whose retry action calls this method
     * again with the same request until the connection returns.
     */
    protected void actionInternetConnection(StringRequest request) {
        snackbar.dismiss();
        if (SystemController.getInstance(this).isInternetAvailable(this)) {
            hideNoInternetConnection();
            SharedData.getInstance(this).getQueue().add(request);
        } else {
            snackbar.setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionInternetConnection(request);
                }
            }).show();
        }
    }

    /**
     * Same flow as the StringRequest overload, for JSON requests.
     */
    protected void actionInternetConnection(JsonObjectRequest request) {
        snackbar.dismiss();
        if (SystemController.getInstance(this).isInternetAvailable(this)) {
            hideNoInternetConnection();
            SharedData.getInstance(this).getQueue().add(request);
        } else {
            snackbar.setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionInternetConnection(request);
                }
            }).show();
        }
    }

    /**
     * Same flow for an AsyncTask. Each snackbar retry only reaches execute once a connection is
     * present, so the task is started at most once along this path.
     */
    protected void actionInternetConnection(final AsyncTask<String, Void, JSONObject> request) {
        snackbar.dismiss();
        if (SystemController.getInstance(this).isInternetAvailable(this)) {
            hideNoInternetConnection();
            request.execute();
        } else {
            snackbar.setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionInternetConnection(request);
                }
            }).show();
        }
    }

    /**
     * Static, so it reads the static context set by setContentView. It records the task and the
     * ASYNC_TASK tag before checking, so the overlay's retry can run this task.
     */
    protected static void checkInternetConnection(AsyncTask<String, Void, JSONObject> firstTask) {
        asyncTask = firstTask;
        tag = ASYNC_TASK;
        boolean isInternetAvailable = SystemController.getInstance(context).isInternetAvailable(context);
        if (isInternetAvailable) {
            hideNoInternetConnection();
            firstTask.execute();
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * Records the request and the STRING_REQUEST tag, then queues the request at once when online
     * or shows the overlay for a later retry.
     */
    protected void checkInternetConnection(StringRequest request) {
        tag = STRING_REQUEST;
        stringRequest = request;
        boolean isInternetAvailable = SystemController.getInstance(getApplicationContext()).isInternetAvailable(getApplicationContext());
        if (isInternetAvailable) {
            hideNoInternetConnection();
            SharedData.getInstance(this).getQueue().add(stringRequest);
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * JSON counterpart of the StringRequest overload, recording the JSON_REQUEST tag.
     */
    protected void checkInternetConnection(JsonObjectRequest request) {
        tag = JSON_REQUEST;
        jsonObjectRequest = request;
        boolean isInternetAvailable = SystemController.getInstance(getApplicationContext()).isInternetAvailable(getApplicationContext());
        if (isInternetAvailable) {
            hideNoInternetConnection();
            SharedData.getInstance(this).getQueue().add(jsonObjectRequest);
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * The add is posted through a Handler on the calling thread's looper, so this must be called
     * from a looper thread. The runnable removes the overlay again before adding it, so it is
     * never added twice.
     */
    protected static void showNoInternetConnection() {
        if (showing) {
            hideNoInternetConnection();
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showing = true;
                viewGroup.removeView(noConnectionLayout);
                int count = viewGroup.getChildCount();
                // Inserts below the last child. With one child present, count is 1 and the overlay
                // goes to index 0; with no children the index is -1, which ViewGroup treats as
                // appending at the end.
                viewGroup.addView(noConnectionLayout, count - 1);
            }
        });
    }

    /**
     * Removes the overlay at once, unlike the show methods, which add it through a posted
     * runnable.
     */
    protected static void hideNoInternetConnection() {
        showing = false;
        viewGroup.removeView(noConnectionLayout);
    }

    /**
     * Shows the overlay with the SHOW_REQUEST tag, so its retry button calls onRetryClicked
     * instead of replaying a stored request.
     */
    protected static void showNoInternetConnectionWithoutRetry() {
        tag = SHOW_REQUEST;
        if (showing) {
            hideNoInternetConnection();
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showing = true;
                int count = viewGroup.getChildCount();
                viewGroup.addView(noConnectionLayout, count - 1);
            }
        });
    }

    /**
     * Default retry: shows the overlay again when still offline. When online it does nothing
     * beyond the hide the click handler already did; subclasses override it to reload.
     */
    protected void onRetryClicked() {
        if (!SystemController.getInstance(this).isInternetAvailable(this)) {
            showNoInternetConnectionWithoutRetry();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard and dismisses any no-connection snackbar before the screen leaves the
        // foreground.
        hideKeyboard(this);
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    protected void showToast(String msg, boolean isLong){
        if(isLong)
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the text with leading and trailing whitespace removed, so input made only of spaces
     * comes back empty.
     */
    protected String getTextFromEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    protected String getTextFromTextView(TextView editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Posts the back press on the calling thread's looper after TIME_TO_GO_BACK, 245 ms.
     */
    protected void goBackDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.onBackPressed();
            }
        }, TIME_TO_GO_BACK);
    }

    public void showStateDialog(int state){
        showStateDialog(state,null,null);
    }

    /**
     * The single string is used as the subject; the title falls back to the "alert" translation.
     */
    public void showStateDialog(int state,String subject){
        showStateDialog(state,null,subject);
    }

    /**
     * Reconfigures the shared dialog and shows it if hidden. For example, (State_Failure, null,
     * "x") shows the red fail icon, the translated "alert" title, subject "x" and only the done
     * button. Both buttons simply dismiss the dialog.
     */
    public void showStateDialog(int state,String title,String subject){
        // Hidden for every state except alert, which turns it back on below.
        negativeClickTextView.setVisibility(View.GONE);
        switch (state){
            case State_Success:{
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_success));
                stateImageView.setImageTintList(ColorStateList
                .valueOf(ContextCompat.getColor(this, R.color.green2)));
                break;
            }
            case State_Failure : {
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fail));
                stateImageView.setImageTintList(ColorStateList
                .valueOf(ContextCompat.getColor(this, R.color.red2)));
                break;
            }
            case State_Loading : {
                loadingHolderLinear.setVisibility(View.VISIBLE);
                stateHolderCardView.setVisibility(View.INVISIBLE);
                break;
            }
            case State_ALERT : {
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alarm));
                stateImageView.setImageTintList(ColorStateList
                .valueOf(ContextCompat.getColor(this, R.color.red2)));
                negativeClickTextView.setVisibility(View.VISIBLE);
                break;
            }
        }
        // Null or empty subjects clear the text, so a subject from an earlier call does not linger
        // in the reused view.
        if (!Utils.isNullOrEmpty(subject)) {
            subjectTextView.setText(subject);
        } else {
            subjectTextView.setText("");
        }
        if (Utils.isNullOrEmpty(title)) {
            title = getTranslationByKey("alert");
        }
        titleTextView.setText(title);

        // Resets the button text because the callback overload may have replaced it.
        positiveClickTextView.setText(getTranslationByKey("done"));
        negativeClickTextView.setText(getTranslationByKey("cancel"));

        positiveClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateDialog.dismiss();
            }
        });
        negativeClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateDialog.dismiss();
            }
        });

        // If the dialog is already showing, the call only updates its contents in place, for
        // example turning a loading spinner into a success icon.
        if (!stateDialog.isShowing()) {
            stateDialog.show();
        }
    }

    /**
     * Variant with a custom positive label and callback. Its positive click only calls
     * onDialogPositiveClick and does not dismiss, so the callback has to close the dialog, for
     * example through dismissDialog. The listener stays until the next showStateDialog call
     * replaces it.
     */
    public void showStateDialog(int state, String title, String subject, String positive, final OnDialogClick onDialogClick){
        negativeClickTextView.setVisibility(View.GONE);
        switch (state){
            case State_Success:{
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_success));
                stateImageView.setImageTintList(ColorStateList
                .valueOf(ContextCompat.getColor(this, R.color.green2)));
                break;
            }
            case State_Failure : {
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fail));
                stateImageView.setImageTintList(ColorStateList
                .valueOf(ContextCompat.getColor(this, R.color.red2)));
                break;
            }
            case State_Loading : {
                loadingHolderLinear.setVisibility(View.VISIBLE);
                stateHolderCardView.setVisibility(View.INVISIBLE);
                break;
            }
            case State_ALERT : {
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alarm));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red2)));
                negativeClickTextView.setVisibility(View.VISIBLE);
                break;
            }
        }
        if (!Utils.isNullOrEmpty(subject)) {
            subjectTextView.setText(subject);
        }else{
            subjectTextView.setText("");
        }
        if (!Utils.isNullOrEmpty(title)) {
            titleTextView.setText(title);
        }else{
            titleTextView.setText(getTranslationByKey("alert"));
        }
        if (!Utils.isNullOrEmpty(positive)) {
            positiveClickTextView.setText(positive);
        }else{
            positiveClickTextView.setText(getTranslationByKey("done"));
        }
        // Shown before the listeners are set; both are set in the same call on the UI thread, so
        // no click can arrive in between.
        if (!stateDialog.isShowing()) {
            stateDialog.show();
        }
        positiveClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClick.onDialogPositiveClick();
            }
        });
        negativeClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateDialog.dismiss();
            }
        });
    }

    /**
     * Same as the three-argument overload with the flag false, which sets the text colour on text
     * views.
     */
    public void setColor(View view,int color) {
        setColor(view,color,false);
    }

    /**
     * ImageViews get a background tint whatever the flag says; TextViews, including EditText and
     * Button subclasses, get a background tint or a text colour depending on the flag; CardViews
     * get their card colour; other views are left unchanged.
     */
    public void setColor(View view,int color,boolean setBackgroundTintList) {
        if (view instanceof ImageView) {
            ViewCompat.setBackgroundTintList(((ImageView)view), ColorStateList.valueOf(color));
        } else if (view instanceof TextView) {
            if (setBackgroundTintList) {
                ((TextView)view).setBackgroundTintList(ColorStateList.valueOf(color));
            } else {
                ((TextView)view).setTextColor(color);
            }
        } else if (view instanceof CardView) {
            ((CardView)view).setCardBackgroundColor(color);
        }
    }

    public void setCheckBoxColor(CheckBox view, int color) {
        CompoundButtonCompat.setButtonTintList(view, ColorStateList.valueOf(color));
    }

    /**
     * ImageViews get an image tint, TextViews a text colour and CardViews a card colour from the
     * cached THEME_COLOR. Any other view gets a background tint from SystemController's current
     * COLOR_THEME.
     */
    public void setTintPrimaryColor(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(THEME_COLOR);
        } else if (view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(THEME_COLOR);
        } else {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(SystemController.getInstance(this).COLOR_THEME));
        }
    }

    public void setPrimaryColor(TextView textView){
        textView.setTextColor(THEME_COLOR);
    }

    /**
     * EditText is checked first because it extends TextView; it receives the translation as a
     * hint, plain TextViews as text, and other views are left alone.
     */
    public void setDynamicSentencesGlobal(View view,String key){
        if(view instanceof EditText){
            ((EditText) view).setHint(DBController2.getInstance().getTranslation(key));
        }else if(view instanceof TextView){
            ((TextView) view).setText(DBController2.getInstance().getTranslation(key));
        }
    }

    /**
     * Passes empty strings for the title, message and both button texts to the seven-argument
     * overload.
     */
    public void showDialog(int key, boolean isError, boolean isSuccess){
        showDialog(key,"","","","",isError,isSuccess);
    }

    public void showDialog(int key, String title, String message, boolean isError, boolean isSuccess){
        showDialog(key,title,message,"","",isError,isSuccess);
    }

    public void showDialog(int key,String title, String message, String positiveMessage, String negativeMessage, boolean isError, boolean isSuccess){
            // intentionally empty
    }

    /**
     * Null check covers calls made before onCreate has built the dialog.
     */
    public void dismissDialog(){
        if(stateDialog != null){
            stateDialog.dismiss();
        }
    }

    /**
     * Callers must use the returned wrapped drawable, because on older APIs the compat tint is
     * applied to the wrapper.
     */
    public static Drawable setTint(Drawable d, @ColorInt int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Every translated string in this class comes through DBController2's getTranslation, whether
     * directly or through this method.
     */
    public String getTranslationByKey(String key){
        return DBController2.getInstance().getTranslation(key);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A detached view has no window token, so the hide request may not reach a window when
            // nothing is focused.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sends the oldest stored item. On success it deletes that item, re-reading the list, and
     * recurses while items remain, so three stored items produce three sequential requests. The
     * first failure stops the chain until the next onCreate.
     */
    public void refundItems() {
        webServiceApis.requestRefundPayment(refundItemDAO.getItems().get(0), new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                refundItemDAO.delete(refundItemDAO.getItems().get(0));
                if (refundItemDAO.getItems().size() > 0) {
                    refundItems();
                }
            }

            @Override
            public void onFailure(String message) { }
        });
    }

    @Override
    protected void onResume() {
        // Cancels this app's notifications and resets the three chat counters to 0 each time a
        // screen returns to the foreground.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        sharedPreferencesGeneral.edit().putInt("Inbox", 0).apply();
        sharedPreferencesGeneral.edit().putInt("LiveChat", 0).apply();
        sharedPreferencesGeneral.edit().putInt("IndividualChat", 0).apply();
        // Takes the static overlay and content root back from whichever screen set them last, so
        // retry and overlay calls act on this visible screen; screens that never called
        // setContentView keep the current values.
        if (ownViewGroup != null) {
            viewGroup = ownViewGroup;
            noConnectionLayout = ownNoConnectionLayout;
        }
        super.onResume();
    }

    /**
     * Field initializer, so the receiver exists before onCreate registers it.
     */
    private BroadcastReceiver SHOW_ACCESS_DENIED = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNotActiveUserView();
        }
    };

    @Override
    protected void onDestroy() {
        // Resets the same counters as onResume before tearing down.
        sharedPreferencesGeneral.edit().putInt("Inbox", 0).apply();
        sharedPreferencesGeneral.edit().putInt("LiveChat", 0).apply();
        sharedPreferencesGeneral.edit().putInt("IndividualChat", 0).apply();
        super.onDestroy();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        // Pairs with the registration in onCreate; the Room database opened there is closed next.
        unregisterReceiver(SHOW_ACCESS_DENIED);
        if (refundDatabase != null) {
            refundDatabase.close();
        }
    }

    /**
     * Whitespace-only text counts as empty: "  " trims to "" and returns true.
     */
    public boolean isNullOrEmpty(String text) {
        if (text == null) {
            return true;
        }
        if (text.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Scans every running service without stopping early; any match sets the result to true.
     */
    public boolean isGeoFencingServiceRunning() {
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (GeoFencingService.class.getName().equals(service.service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * Saves the token in Configuration, marks isTokenUpdated false in the default preferences and
     * sets it true only when the server call succeeds, so false means the update failed or is
     * still pending.
     */
    public void updateTokenOnBackend(String token) {
        Configuration.GENERAL_DEVICE_TOKEN = token;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isTokenUpdated", false).apply();

        WebServiceApis.getInstance(this).updateToken(token, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("isTokenUpdated", true).apply();
            }

            @Override
            public void onFailure(String message) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("isTokenUpdated", false).apply();
            }
        });
    }

    /**
     * Only for a signed-in Firebase user. If the user's node under "Users" exists, it writes the
     * token under "Tokens/<uid>/token" and sets the device field to "1"; neither write is awaited,
     * and a cancelled read is ignored.
     */
    public void updateTokenOnFirebase(String refreshToken) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null && firebaseUser.getUid() != null) {
            DatabaseReference database = FirebaseDatabase.getInstance().getReference()
            .child("Users").child(firebaseUser.getUid());
            database.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        FirebaseDatabase.getInstance().getReference("Tokens")
                        .child(firebaseUser.getUid())
                        .child("token")
                        .setValue(refreshToken);
                        FirebaseDatabase.getInstance().getReference("Users")
                        .child(firebaseUser.getUid())
                        .child("device")
                        .setValue("1");
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) { }
            });
        }

    }

    /**
     * Runs only when "IsLoggedIn" is true. With no Firebase user, or with a missing or empty
     * latestLoginToken, it registers the user. A stored token different from the current
     * access-token header shows the forced logout dialog; a matching token or a cancelled read
     * changes nothing.
     */
    public void checkSingleLogin(final Activity activity) {
            final boolean isLoggedIn = sharedPreferencesGeneral.getBoolean("IsLoggedIn", false);
            if (isLoggedIn) {
                final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                final String userId = currentUser == null ? null : currentUser.getUid();
                if (Utils.isNullOrEmpty(userId)) {
                    registerUserToFireBase(activity);
                } else {
                    FirebaseDatabase.getInstance().getReference().child("Users").child(userId).child("latestLoginToken")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String token = dataSnapshot.getValue(String.class);
                                if (Utils.isNullOrEmpty(token)) {
                                    registerUserToFireBase(activity);
                                } else {
                                    if (!token.equals(API_Constants.HEADER_ACCESSTOKEN)) {
                                        startForceLogoutForSingleLogin(activity);
                                    }
                                }
                            } else {
                                registerUserToFireBase(activity);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) { }
                    });
                }
            }
    }

    /**
     * Shows the loading state, then creates a Firebase account from the profile's email and the
     * password string held in this method. On success it writes the user node; if creation or the
     * write fails, the logout task runs through checkInternetConnection.
     */
    private void registerUserToFireBase(Activity activity) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        showStateDialog(State_Loading);
        UserInfoData userInfoData = SharedData.getInstance(activity).getUserProfile();
        String email = userInfoData.getEmail();
        String password = "YOUR_FIREBASE_PASSWORD";

        auth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser firebaseUser = auth.getCurrentUser();
                            String userid = firebaseUser.getUid();
                            reference = FirebaseDatabase.getInstance().getReference("Users").child(userid);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", userid);
                            hashMap.put("identifier", userInfoData.getEmail());
                            // userName is first and last name joined by a space when both are
                            // present, the first name alone when only it is present, and omitted
                            // when the first name is empty.
                            if (!Utils.isNullOrEmpty(userInfoData.getFirstName()) && !Utils.isNullOrEmpty(userInfoData.getLastName())) {
                                hashMap.put("userName", userInfoData.getFirstName() + " " + userInfoData.getLastName());
                            } else if (!Utils.isNullOrEmpty(userInfoData.getFirstName())) {
                                hashMap.put("userName", userInfoData.getFirstName());
                            }
                            if (!Utils.isNullOrEmpty(userInfoData.getImageUrl())) {
                                hashMap.put("imageUrl", userInfoData.getImageUrl());
                            }
                            hashMap.put("status", "offline");
                            hashMap.put("device", "1");
                            // Stores the current access-token header, the value checkSingleLogin
                            // later compares against.
                            hashMap.put("latestLoginToken", API_Constants.HEADER_ACCESSTOKEN);
                            reference.setValue(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (!task.isSuccessful()) {
                                        checkInternetConnection(new AsynUserLogout(activity, RegistrationIntentService.DeviceToken));
                                    }
                                }
                            });
                            // Dismisses as soon as the write starts, not when it completes.
                            dismissDialog();
                        } else {
                            dismissDialog();
                            checkInternetConnection(new AsynUserLogout(activity, RegistrationIntentService.DeviceToken));
                        }
                    }
                });
    }

    /**
     * Non-cancelable dialog whose only button runs the logout task through
     * checkInternetConnection, so when offline the overlay appears with a retry for that task.
     */
    public void startForceLogoutForSingleLogin(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = DBController2.getInstance().getTranslation("forceLogoutSingleLogin");
        String title = DBController2.getInstance().getTranslation("forceLogoutSingleLoginTitle");
        builder.setMessage("")
                .setTitle("");
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        checkInternetConnection(new AsynUserLogout(activity, RegistrationIntentService.DeviceToken));
                    }
                });
        AlertDialog alert = builder.create();
        // Title is set on the created dialog; the message comes from the translation fetched
        // above.
        alert.setTitle(title);
        alert.show();
    }

    /**
     * When the permissions under request code 10015 are missing it only asks for them and returns,
     * and nothing here reopens the chooser after the grant, so it has to be called again.
     * Otherwise it builds a picker for camera or gallery that saves a single medium-compressed
     * PNG, scaled to 600 by 600, under DCIM/Camera on external storage.
     */
    public void openMediaChooser() {
        String[] permissionsNeeded = getCameraAndImageAndVideoPermissions();

        if (!NewPermissionsManager.getInstance().isPermissionsGranted(this, 10015, permissionsNeeded)) {
            askForCameraAndStoragePermissions(permissionsNeeded, 10015);
            return;
        }
        new ImagePicker.Builder(this)
        .mode(ImagePicker.Mode.CAMERA_AND_GALLERY)
        .compressLevel(ImagePicker.ComperesLevel.MEDIUM)
        .directory(Environment.getExternalStorageDirectory() + "/DCIM/Camera")
        .extension(ImagePicker.Extension.PNG)
        .scale(600, 600)
        .allowMultipleImages(false)
        .enableDebuggingMode(true)
        .build();
    }

    public void askForCameraAndStoragePermissions(String[] permissions, int requestCode) {
        NewPermissionsManager.getInstance().askForPermissions(this, requestCode, permissions);
    }

    /**
     * The same list as getImageAndVideoPermissions with CAMERA added, for flows that can take a
     * photo.
     */
    public String[] getCameraAndImageAndVideoPermissions() {
        return new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.CAMERA
        };
    }

    public String[] getImageAndVideoPermissions() {
        return new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES,
        };
    }

    /**
     * Loads the URL as a bitmap with Glide and acts once it is ready. If the permissions under
     * request code 10018 are missing it asks for them and drops the bitmap. If the package named
     * in the code is not installed it opens that package's store page; otherwise
     * Utils.shareToInstagram receives the bitmap.
     */
    public void shareToInstagram(String url, final Context context) {
        Glide.with(getApplicationContext())
        .asBitmap()
        .load(url)
        .into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                String[] permissionsNeeded = getImageAndVideoPermissions();

                if (!NewPermissionsManager.getInstance().isPermissionsGranted(context, 10018, permissionsNeeded)) {
                    askForCameraAndStoragePermissions(permissionsNeeded, 10018);
                    return;
                }

                PackageManager pm = getPackageManager();
                if (!isPackageInstalled("com.instagram.android", pm)) {
                    SystemController.getInstance(context).openWebsite("https://play.google.com/store/apps/details?id=com.instagram.android");
                } else {
                    Utils.shareToInstagram(context,resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) { }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the device does not report, which
     * maps to false.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks POST_NOTIFICATIONS under request code 10017 and asks for it only when it is not
     * granted.
     */
    public void checkNotificationsPermission(){
        boolean isPermissionsGranted = NewPermissionsManager.getInstance().isPermissionsGranted
        (this, 10017, Manifest.permission.POST_NOTIFICATIONS);

        if (!isPermissionsGranted)
            askForNotificationsPermission();
    }

    private void askForNotificationsPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions request nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NewPermissionsManager.getInstance().askForPermissions(
            this,
            10017,
            Manifest.permission.POST_NOTIFICATIONS
            );
        }
    }

}
