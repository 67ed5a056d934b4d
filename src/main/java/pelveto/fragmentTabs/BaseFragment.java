/*
 * Base fragment that gives subclass screens shared setup, connectivity handling, navigation and
 * dialogs. On create it caches the host activity in a static field, opens the "MyPrefs"
 * preferences and registers a receiver for the "SHOW_ACCESS_DENIED" broadcast. It also reads the
 * theme color, initializes Fresco and builds a reusable state dialog, and, when a login exists,
 * fetches user data into preferences and the database, which may force a logout dialog. Network
 * work goes through checkInternetConnection overloads, which remember the last request and a tag
 * in static fields and then either run it or insert a no-connection layout whose Retry replays it;
 * actionInternetConnection overloads use a snackbar retry instead. The root view, no-connection
 * layout, snackbar, remembered requests and tag are static, so every instance shares them and the
 * most recent onViewCreated decides which view they act on.
 */
package pelveto.fragmentTabs;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import pelveto.GCM.RegistrationIntentService;
import pelveto.db.DBController2;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.server.WebServiceApis;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.managers.NewPermissionsManager;
import pelveto.utils.Utils;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.torroro.ishop.R;
import com.torroro.ishop.chat.fragments.AssistantsChatsFragment;
import com.torroro.ishop.custom.mediaChooser.Image.ImagePicker;
import com.torroro.ishop.inbox.fragment.InboxparentFragment;
import com.torroro.ishop.inbox.fragment.NewInboxFragment;
import com.torroro.ishop.model.user.UserChangedData;
import com.torroro.ishop.settings.async.AsynUserLogout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

import org.json.JSONObject;

public class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    /**
     * Overwritten by every instance's onCreate; the static connectivity helpers use it as their
     * context, so it is the activity of the latest fragment created.
     */
    public static Activity mActivity;
    /**
     * Values stored in tag by the checkInternetConnection overloads to pick what the Retry button
     * replays.
     */
    public static final int ASYNC_TASK = 1;
    public static final int STRING_REQUEST = 2;
    public static final int JSON_REQUEST = 3;
    /**
     * Name of the private preferences file opened in onCreate and written by getUserData.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedpreferences;
    /**
     * Copied from SystemController once in onCreate, so a later theme change is not seen by
     * setPrimaryColor or the first three branches of setTintPrimaryColor.
     */
    protected int THEME_COLOR;
    /**
     * Built once in setUpStateDialog and reused by every showStateDialog call.
     */
    protected AlertDialog stateDialog;
    protected WebServiceApis webServiceApis;
    /**
     * Codes accepted by showStateDialog; any other value leaves the loading and state views as
     * they were.
     */
    protected final int State_Success = 1;
    protected final int State_Failure = 2;
    protected final int State_Loading = 3;
    private CardView stateHolderCardView;
    private LinearLayout loadingHolderLinear;
    private ImageView stateImageView;
    private TextView titleTextView;
    private TextView subjectTextView;
    private TextView positiveClickTextView;
    private SpinKitView loadingProgressBar;
    /**
     * Milliseconds goBackDelayed waits before pressing back.
     */
    private static final int TIME_TO_GO_BACK = 245;
    /**
     * Milliseconds moveToFragmentDelayed waits by default before replacing the fragment.
     */
    private static final long DELAY_FRAGMENT_NAVIGATION = 245L;
    /**
     * Last task passed to the static checkInternetConnection, kept so the Retry button can execute
     * it.
     */
    private static AsyncTask<String, Void, JSONObject> asyncTask;
    private CardView cvNotActive;

    /**
     * Runs when the SHOW_ACCESS_DENIED broadcast arrives. It uses the static mainView, so it acts
     * on the latest created view; the not-active card is revealed only if that layout has one, but
     * the unauthorized dialog is shown in every case.
     */
    public void showNotActiveUserView() {
        cvNotActive = mainView.findViewById(R.id.cvNotActive);
        if (cvNotActive != null) {
            cvNotActive.setVisibility(View.VISIBLE);
        }

        handleUnActiveUser();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any connectivity helper runs, since they use mActivity as their
        // context.
        mActivity = getActivity();
        // The editor is created once and reused; getUserData's callback relies on it already
        // existing.
        sharedpreferences = getContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Registered on the activity, not the fragment, and unregistered in onDestroy with the
        // same receiver instance.
        ContextCompat.registerReceiver(getActivity(), SHOW_ACCESS_DENIED, new IntentFilter("SHOW_ACCESS_DENIED"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Created on the main thread here, so delayed navigations post back to it; onDestroyView
        // clears its queue.
        mDelayHandler = new Handler();
        webServiceApis = WebServiceApis.getInstance(getContext());

        getSystemColors();
        initializeClassesForFullImageView();
        // Needs a layout inflater and context, so it runs during onCreate after the fragment is
        // attached.
        setUpStateDialog();


        // User data is fetched only when a login is present; otherwise no request is made and
        // preferences stay as they were.
        if (SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
            getUserData();
        }
    }

    /**
     * Refreshes the signed-in user's data. On success it may update names in the database, stores
     * the active and chat-role flags, writes profile fields into MyPrefs and checks whether a chat
     * assistant must be forced out. A null result changes nothing, and failures are ignored.
     */
    private void getUserData() {
        webServiceApis.getUserData(new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object data) {
                UserChangedData userChangedData = (UserChangedData) data;

                // Names are written to the database only when both are non-empty, so a partial
                // reply cannot blank a stored name.
                if (userChangedData != null &&
                        !Utils.isNullOrEmpty(userChangedData.appUserFirstName) &&
                        !Utils.isNullOrEmpty(userChangedData.appUserLastName)) {

                    DBController2.getInstance().updateUserInfo(userChangedData.appUserFirstName, userChangedData.appUserLastName, getActivity());
                }

                if (userChangedData != null) {
                    DBController2.getInstance().updateUserActiveValue(userChangedData.isActive);
                    DBController2.getInstance().updateCustomerChatUserValue(userChangedData.isChatAssistant, userChangedData.isAdmin);

                    editor.putString("storeName", userChangedData.customerName);
                    editor.putString("userid", userChangedData.email);
                    editor.putString("chatImageUrl", userChangedData.customerLogo);// store chat image
                    editor.putBoolean("isChatAssistant", userChangedData.isChatAssistant);
                    editor.putBoolean("isAdmin", userChangedData.isAdmin);
                    editor.putString("branchIsActive", String.valueOf(userChangedData.branchIsActive));

                    // The null checks keep String.valueOf from storing the text "null"; a missing
                    // id leaves the earlier stored value in place.
                    if (userChangedData.customerId != null)
                        editor.putString("customerID", String.valueOf(userChangedData.customerId));

                    if (userChangedData.id != null)
                        editor.putString("chatAssistantID", String.valueOf(userChangedData.id));

                    editor.putString("isActive", String.valueOf(userChangedData.isActive));
                    editor.putString("nameStore", userChangedData.customerName);
                    editor.putString("username", userChangedData.appUserFirstName + " " + userChangedData.appUserLastName);
                    editor.putString("branchName", userChangedData.branchName);
                    // apply saves in the background; all fields above are written as one batch.
                    editor.apply();
                }

                // Admins are forced out when inactive or deleted; other assistants are forced out
                // when they are inactive or their branch is inactive. For example, isChatAssistant
                // true, isAdmin false, isActive true and branchIsActive false lead to
                // handleUnActiveChatAssistant(false).
                if (userChangedData != null && userChangedData.isChatAssistant) {
                    if (userChangedData.isAdmin) {
                        if (!userChangedData.isActive || userChangedData.isDeleted)
                            handleUnActiveChatAssistant(true);
                    } else {
                        if (!userChangedData.isActive || !userChangedData.branchIsActive)
                            handleUnActiveChatAssistant(false);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * Shows a non-cancelable dialog telling a chat assistant or admin they are no longer
     * available. Firebase and Google sign-out happens at once, before the user taps; Done then
     * runs AsynUserLogout through checkInternetConnection, so when offline the no-connection
     * layout appears and Retry replays the logout.
     */
    private void handleUnActiveChatAssistant(boolean isAdmin) {
        // Skips everything once the fragment is detached, since requireContext below would throw.
        if (getContext() == null)
            return;
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(requireContext());
        String mass = isAdmin ? DBController2.getInstance().getTranslation("thisAdminIsNoLongerAvailable") :
                DBController2.getInstance().getTranslation("thisUserIsNoLongerAvailableForChatAssistant");

        Utils.handleFirebaseAndGoogleLogout(getContext());

        builder.setMessage("").setTitle("");
        builder.setMessage(mass)
                .setCancelable(false)
                .setPositiveButton(DBController2.getInstance().getTranslation("done"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkInternetConnection(new AsynUserLogout(getActivity(),RegistrationIntentService.DeviceToken));
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(DBController2.getInstance().getTranslation("alert"));

        alert.show();
    }

    /**
     * Created on the first call and reused afterwards, so the Done listener stays the one from
     * that first builder.
     */
    private AlertDialog unAuthorizedAlertDialog;
    /**
     * Shows the "notAuthorization" dialog; it cannot be cancelled, and Done starts a logout
     * through checkInternetConnection.
     */
    private void handleUnActiveUser() {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("").setTitle("");
        builder.setMessage(DBController2.getInstance().getTranslation("notAuthorization"))
                .setCancelable(false)
                .setPositiveButton(DBController2.getInstance().getTranslation("done"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkInternetConnection(new AsynUserLogout((Activity) getContext(), RegistrationIntentService.DeviceToken));
                    }
                });
        if (unAuthorizedAlertDialog == null) {
            unAuthorizedAlertDialog = builder.create();
            unAuthorizedAlertDialog.setTitle(DBController2.getInstance().getTranslation("alert"));
        }

        // Dismissing first makes a repeated broadcast re-show a single dialog instead of leaving
        // it as it was.
        if (unAuthorizedAlertDialog.isShowing())
            unAuthorizedAlertDialog.dismiss();

        unAuthorizedAlertDialog.show();
    }

    /**
     * Receives the local, non-exported SHOW_ACCESS_DENIED broadcast registered in onCreate.
     */
    private BroadcastReceiver SHOW_ACCESS_DENIED = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNotActiveUserView();
        }
    };

    private void getSystemColors() {
        THEME_COLOR = SystemController.getInstance(getContext()).COLOR_THEME;
    }

    /**
     * Initializes Fresco on every onCreate with progressive JPEG decoding, network resize and
     * rotate, and downsampling.
     */
    private void initializeClassesForFullImageView() {
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig
                .newBuilder(requireContext())
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(getContext(), imagePipelineConfig);
    }

    private AlertDialog.Builder dialogBuilder;

    /**
     * Inflates custom_general_dialog once, keeps references to its views for showStateDialog and
     * tints the spinner, button and icon with the theme color.
     */
    private void setUpStateDialog() {
        dialogBuilder = new AlertDialog.Builder(getContext());
        View layoutView = getLayoutInflater().inflate(R.layout.custom_general_dialog, null);
        stateHolderCardView = layoutView.findViewById(R.id.rl_state_views_holder);
        loadingHolderLinear = layoutView.findViewById(R.id.rl_loading_views_holder);
        stateImageView = layoutView.findViewById(R.id.img_state);
        titleTextView = layoutView.findViewById(R.id.tv_title);
        subjectTextView = layoutView.findViewById(R.id.tv_subject);
        positiveClickTextView = layoutView.findViewById(R.id.tv_positive);
        loadingProgressBar = layoutView.findViewById(R.id.pb_loading);
        loadingProgressBar.setIndeterminateTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));
        positiveClickTextView.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_THEME);
        stateImageView.setImageTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));
        dialogBuilder.setView(layoutView);
        stateDialog = dialogBuilder.create();
        // Makes the window background transparent so only the layout's own card and views are
        // drawn; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(stateDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        positiveClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button only closes the dialog; it runs no caller action.
                stateDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate; it relies on getActivity still being non-null
        // here.
        getActivity().unregisterReceiver(SHOW_ACCESS_DENIED);
    }

    /**
     * Holds ASYNC_TASK, STRING_REQUEST or JSON_REQUEST, set by whichever checkInternetConnection
     * overload ran last.
     */
    private static int tag;
    private static JsonObjectRequest jsonObjectRequest;
    private static StringRequest stringRequest;
    /**
     * Built in onViewCreated and shared by the actionInternetConnection overloads for their retry
     * prompt.
     */
    private static Snackbar snackbar;

    protected Handler mDelayHandler;
    /**
     * Set while a delayed navigation is pending so repeated calls are dropped.
     */
    protected boolean mIsNavigating;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stored statically because the static show and hide helpers need a root to add the
        // no-connection layout to.
        mainView = view;
        showing = false;
        initView();
        // Snackbar creation is posted to run after the view setup finishes; Snackbar.make throws
        // when it finds no suitable parent, and the catch then leaves the previous snackbar in
        // place.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    snackbar = Snackbar.make(mainView, DBController2.getInstance().getTranslation("noConnection"), Snackbar.LENGTH_INDEFINITE);
                } catch (Exception e) {
                }
            }
        });
        Log.e("TAG", "onViewCreated: ");
    }


    private static View noConnectionLayout;
    private static boolean showing;
    private static View mainView;

    /**
     * Inflates the no-connection layout against mainView's layout parameters without attaching it;
     * only showNoInternetConnection adds it to the root.
     */
    private void initView() {

        noConnectionLayout = LayoutInflater.from(mActivity).inflate(R.layout.no_connection_layout, (ViewGroup) mainView, false);
        noConnectionLayout.findViewById(R.id.tvRetryConnection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideNoInternetConnection();
                // tag records which checkInternetConnection overload ran last, so Retry replays
                // only that kind of request. For the async and string kinds, if the chats or inbox
                // fragment set its own no-internet flag, Retry clicks that tab to reload its view
                // instead of replaying, then clears the flag; with the inbox not on screen, it replays.
                switch (tag) {
                    case ASYNC_TASK: {

                        if (AssistantsChatsFragment.noInternet && InboxparentFragment.assistantsChatLinearLayout != null) {
                            InboxparentFragment.assistantsChatLinearLayout.performClick();//to update related view
                            AssistantsChatsFragment.noInternet = false;
                        } else {
                            // Connectivity is checked again on Retry; still offline, the matching
                            // checkInternetConnection overload shows the layout again.
                            if (SystemController.getInstance(mActivity).isInternetAvailable(mActivity))
                                asyncTask.execute();
                            else
                                checkInternetConnection(asyncTask);
                        }
                        break;
                    }
                    case STRING_REQUEST: {
                        if (NewInboxFragment.noInternet && InboxparentFragment.messageLinearLayout != null) {
                            InboxparentFragment.messageLinearLayout.performClick();//to update related view
                            NewInboxFragment.noInternet = false;
                        } else {
                            if (SystemController.getInstance(mActivity).isInternetAvailable(mActivity)) {
                                SharedData.getInstance(mActivity).getQueue().add(stringRequest);
                            } else {
                                checkInternetConnection(stringRequest);
                            }
                        }
                        break;
                    }
                    case JSON_REQUEST: {
                        if (SystemController.getInstance(mActivity).isInternetAvailable(mActivity)) {
                            SharedData.getInstance(mActivity).getQueue().add(jsonObjectRequest);
                        } else {
                            checkInternetConnection(jsonObjectRequest);
                        }
                        break;
                    }
                }
            }
        });

    }

    /**
     * Stores the task and tag before the connectivity check, so when offline the Retry button has
     * something to replay.
     */
    protected static void checkInternetConnection(AsyncTask<String, Void, JSONObject> asyncTask) {
        BaseFragment.asyncTask = asyncTask;
        tag = ASYNC_TASK;
        if (SystemController.getInstance(mActivity).isInternetAvailable(mActivity)) {
            hideNoInternetConnection();
            asyncTask.execute();
        } else {
            showNoInternetConnection();
        }
    }

    protected void checkInternetConnection(StringRequest stringRequest) {
        tag = STRING_REQUEST;
        // this.stringRequest writes the shared static field, so the last request from any instance
        // is the one replayed.
        this.stringRequest = stringRequest;
        if (SystemController.getInstance(mActivity).isInternetAvailable(mActivity)) {
            hideNoInternetConnection();
            SharedData.getInstance(mActivity).getQueue().add(this.stringRequest);
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * Unlike checkInternetConnection, this leaves tag and the no-connection layout alone. When
     * offline it posts a snackbar whose retry calls this method again, so each failed retry shows
     * the snackbar once more.
     */
    protected void actionInternetConnection(StringRequest stringRequest) {
        if (SystemController.getInstance(mActivity).isInternetAvailable(mActivity)) {
            SharedData.getInstance(mActivity).getQueue().add(stringRequest);
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    snackbar
                            .setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    actionInternetConnection(stringRequest);
                                }
                            })
                            .show();
                }
            });
        }
    }

    /**
     * Returns true only when the request was queued right away. When offline it returns false even
     * if a later snackbar retry queues the request.
     */
    protected boolean actionInternetConnection(JsonObjectRequest jsonObjectRequest) {
        if (SystemController.getInstance(mActivity).isInternetAvailable(mActivity)) {
            SharedData.getInstance(mActivity).getQueue().add(jsonObjectRequest);
            return true;
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    snackbar
                            .setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    actionInternetConnection(jsonObjectRequest);
                                }
                            })
                            .show();
                }
            });
        }
        return false;
    }

    /**
     * Static variant for async tasks with the same snackbar retry loop; it does not store the task
     * for the Retry button.
     */
    protected static void actionInternetConnection(AsyncTask<String, Void, JSONObject> asyncTask) {
        if (SystemController.getInstance(mActivity).isInternetAvailable(mActivity)) {
            asyncTask.execute();
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    snackbar
                            .setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    actionInternetConnection(asyncTask);
                                }
                            })
                            .show();
                }
            });
        }
    }

    /**
     * Remembers the request in the shared static field and sets tag to JSON_REQUEST before
     * deciding whether to queue it or show the no-connection layout.
     */
    protected void checkInternetConnection(JsonObjectRequest jsonObjectRequest) {
        tag = JSON_REQUEST;
        this.jsonObjectRequest = jsonObjectRequest;
        if (SystemController.getInstance(mActivity).isInternetAvailable(mActivity)) {
            hideNoInternetConnection();
            SharedData.getInstance(mActivity).getQueue().add(this.jsonObjectRequest);
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * Adds the no-connection layout to the shared root view on a posted runnable. If it is already
     * showing it is removed first, and the remove inside the runnable makes sure it is never added
     * twice.
     */
    protected static void showNoInternetConnection() {
        if (showing)
            hideNoInternetConnection();
        new Handler().post(new Runnable() {
            public void run() {
                // With a root of three children, index is 3 and the layout is inserted at 2, so
                // the old last child moves to the end. With an empty root the index is -1, which
                // addView treats as appending.
                showing = true;
                ((ViewGroup) mainView).removeView(noConnectionLayout);

                // insert just below the last child of the fragment's root
                int index = ((ViewGroup) mainView).getChildCount();
                ((ViewGroup) mainView).addView(noConnectionLayout, index - 1);
                Log.e(TAG, "showNoInternetConnectionWithoutRetry: ");
            }
        });
    }

    /**
     * Runs right away, not posted; removing a view that is not a child of the root does nothing.
     */
    protected static void hideNoInternetConnection() {
        showing = false;
        ((ViewGroup) mainView).removeView(noConnectionLayout);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the layout and keyboard only when the layout was showing, so a paused screen does
        // not keep a stale offline notice.
        if (showing) {
            hideNoInternetConnection();
            hideKeyboard();
        }
        if (snackbar != null)
            snackbar.dismiss();
    }

    /**
     * Picks the long or short toast duration from the flag.
     */
    protected void showToast(String message, boolean isLong) {
        if (isLong)
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * requireActivity and requireView throw when the fragment is detached or has no view.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
    }

    /**
     * Trims leading and trailing whitespace, so input that is only spaces becomes an empty string.
     */
    protected String getTextFromEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    protected String getTextFromTextView(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Replaces the content of R.id.container and adds the change to the back stack.
     */
    protected void moveToFragment(Fragment fragment) {
        moveToFragment(fragment, R.id.container, true);
    }

    /**
     * Slide animations are always applied; the boolean decides only whether the transaction joins
     * the back stack, so false replaces the fragment with no way back. Does nothing once detached
     * from the activity.
     */
    protected void moveToFragment(Fragment fragment, int frameId, boolean animation) {
        if (getActivity() == null){
            return;
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_enter, R.anim.slide_leave, R.anim.slide_enter, R.anim.slide_leave);
        ft.replace(frameId, fragment, null);
        if (animation)
            ft.addToBackStack(null);
        ft.commit();
    }

    protected void moveToFragmentDelayed(Fragment fragment) {
        moveToFragmentDelayed(fragment, R.id.container, true, DELAY_FRAGMENT_NAVIGATION);
    }

    /**
     * The first call sets mIsNavigating and posts the move; calls made before it runs are ignored.
     * For example, two taps 100 ms apart with the default 245 ms delay produce one navigation.
     */
    protected void moveToFragmentDelayed(Fragment fragment, int frameId, boolean animation, long delay) {
        if (mIsNavigating) {
            // Already navigating so return;
            return;
        }
        mIsNavigating = true;
        mDelayHandler.postDelayed(new Runnable() {
            public void run() {
                // The flag is cleared before moving, so a later call can navigate again.
                mIsNavigating = false;
                moveToFragment(fragment, frameId, animation);
            }
        }, delay);
    }


    /**
     * Uses a new Handler that onDestroyView does not clear, so it checks that the fragment still
     * has an activity before pressing back.
     */
    protected void goBackDelayed() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        }, TIME_TO_GO_BACK);
    }

    /**
     * Shorthand with no title; the dialog then shows "Title..".
     */
    public void showStateDialog(int currentState, String subject) {
        showStateDialog(currentState, null, subject);
    }

    /**
     * Switches the shared dialog between loading and result layouts. INVISIBLE keeps the hidden
     * part's space, so the dialog size stays the same between states. Success and failure set
     * their icon and green or red tint.
     */
    public void showStateDialog(int currentState, @Nullable String title, @Nullable String subject) {
        switch (currentState) {
            case State_Success:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_success));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green2)));
                break;
            case State_Failure:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fail));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red2)));
                break;
            case State_Loading:
                loadingHolderLinear.setVisibility(View.VISIBLE);
                stateHolderCardView.setVisibility(View.INVISIBLE);
                break;
        }
        titleTextView.setText(title != null ? title : "Title..");
        if (subject != null) {
            subjectTextView.setText(subject);
        } else {
            // A null subject is shown as "-" rather than the previous text.
            subjectTextView.setText("-");
        }
        // Width is set only on first show. For example, a 1080 px wide screen gives 1080 / 1.3 =
        // 830.7, cut to 830 px.
        if (!stateDialog.isShowing()) {
            stateDialog.show();
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int dialogWidth = (int) (width / 1.3);

            Objects.requireNonNull(stateDialog.getWindow()).setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * ImageView is checked first, then TextView, which also catches subclasses such as EditText,
     * then CardView. Any other view gets a background tint read fresh from SystemController rather
     * than THEME_COLOR.
     */
    public void setTintPrimaryColor(View v) {
        if (v instanceof ImageView) {
            ((ImageView) v).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        } else if (v instanceof TextView) {
            ((TextView) v).setTextColor(THEME_COLOR);
        } else if (v instanceof CardView) {
            ((CardView) v).setCardBackgroundColor(THEME_COLOR);
        } else {
            ViewCompat.setBackgroundTintList(v, ColorStateList.valueOf(SystemController.getInstance(v.getContext()).COLOR_THEME));
        }
    }

    public void setPrimaryColor(TextView v) {
        v.setTextColor(THEME_COLOR);
    }

    public void setDynamicSentences(TextView v, String key) {
        v.setText(DBController2.getInstance().getTranslation(key));
    }

    /**
     * Null or empty numbers are ignored and the dialer is not opened.
     */
    public void handleCall(String phoneNumber) {
        if (!Utils.isNullOrEmpty(phoneNumber))
            SystemController.getInstance(getContext()).callDialer(phoneNumber);

    }

    public String getTranslationByKey(String key) {
        return DBController2.getInstance().getTranslation(key);
    }

    /**
     * EditText must be tested before TextView because it is a subclass; here it gets a hint, not
     * text. Other view types are left unchanged.
     */
    public void setDynamicSentencesGlobal(View v, String key) {
        if (v instanceof EditText) {
            ((EditText) v).setHint(DBController2.getInstance().getTranslation(key));
        } else if (v instanceof TextView) {
            ((TextView) v).setText(DBController2.getInstance().getTranslation(key));
        }
    }

    /**
     * Without the permissions it only asks for them, using request code 10015, and returns; the
     * picker is reached on a later call once they are granted. With them, it builds an ImagePicker
     * for camera and gallery: a single PNG scaled to 600 by 600 at medium compression under
     * DCIM/Camera in external storage.
     */
    public void openMediaChooser() {
        if (!NewPermissionsManager.getInstance().isPermissionsGranted(getActivity(), 10015, getCameraAndImageAndVideoPermissions())) {
            askForCameraAndStoragePermissions(getCameraAndImageAndVideoPermissions(), 10015);
        } else {
            new ImagePicker.Builder(getActivity())

                    .mode(ImagePicker.Mode.CAMERA_AND_GALLERY)
                    .compressLevel(ImagePicker.ComperesLevel.MEDIUM)
                    .directory(Environment.getExternalStorageDirectory() + "/DCIM/Camera")
                    .extension(ImagePicker.Extension.PNG)
                    .scale(600, 600)
                    .allowMultipleImages(false)
                    .enableDebuggingMode(true)
                    .build();
        }
    }

    public void askForCameraAndStoragePermissions(String[] permissions, int permissionRequestCode) {
        NewPermissionsManager.getInstance().askForPermissions(getActivity(), permissionRequestCode, permissions);
    }

    /**
     * A new array of the four permissions is built on every call.
     */
    public String[] getCameraAndImageAndVideoPermissions() {
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
        };

    }

    /**
     * Each resume of any subclass sets the Inbox, LiveChat and IndividualChat counters in the
     * default preferences, not MyPrefs, to 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        sp.edit().putInt("Inbox", 0).apply();
        sp.edit().putInt("LiveChat", 0).apply();
        sp.edit().putInt("IndividualChat", 0).apply();
    }

    /**
     * Returns false unless a subclass overrides it with its own answer.
     */
    public boolean onBackPressed()  {
        return false;
    }

    /**
     * Empty body: results reach a subclass only if it overrides this method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }
    @Override
    public void onDestroyView() {
        // Drops any pending delayed navigation so it cannot run after the view is gone, and resets
        // the guard for a recreated view.
        mDelayHandler.removeCallbacksAndMessages(null);
        mIsNavigating = false;
        super.onDestroyView();
    }
}
