package com.torroro.ishop.chat.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.GCM.GCMIntentService;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.APIService;
import com.torroro.ishop.chat.Notifications.Client;
import com.torroro.ishop.chat.Notifications.Data;
import com.torroro.ishop.chat.Notifications.MyResponse;
import com.torroro.ishop.chat.Notifications.Notification;
import com.torroro.ishop.chat.Notifications.Sender;
import com.torroro.ishop.chat.Notifications.Token;
import com.torroro.ishop.chat.adapters.AvailableChatUsersAdapter;
import com.torroro.ishop.chat.adapters.MessagingAdapter;
import com.torroro.ishop.chat.adapters.MyChatsAdapter;
import com.torroro.ishop.chat.model.Chat;
import com.torroro.ishop.chat.model.SelectedIdObject;
import com.torroro.ishop.chat.model.User;
import com.torroro.ishop.custom.mediaChooser.Image.ImagePicker;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.models.AvailableChatsObject;
import com.torroro.ishop.m_commerce.models.ChatUserDetailsObject;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click, radio-button and load-more listener: onClick and onCheckedChanged
 * dispatch on view ids from both the activity layout and the bottom-sheet dialogs, and onLoadMore
 * is driven by the available-users adapter, which receives this activity as its listener in
 * openGroupInfoDialog.
 */
public class IndividualsMessagingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnLoadMoreListener {

    /**
     * Latest page of search results from requestSearchOnUser; a success replaces it with a new
     * list holding only that page, and searchRunnable and setGroupData clear it.
     */
    private List<ChatUserDetailsObject> availableChatUserList = new ArrayList<>();
    private List<SelectedIdObject> selectedIds = new ArrayList<>();
    /**
     * Profiles of the current group members, rebuilt from scratch by each group snapshot; handed
     * to MessagingAdapter, to the member chips in the group dialog and to the search adapter so
     * members show as already selected.
     */
    private List<ChatUserDetailsObject> groupUsersList = new ArrayList<>();


    private CircleImageView picImageView;
    private ImageView deletedUserImageView, likeImageView, reportImageView, emptyImageView, insertPhotoImageView, backImageView, cameraImageView, sendMessageImageView, editGroupImageView;
    private TextView usernameTextView;
    private RelativeLayout sendMessageHolderRelative, selectedUsersHolderRelative;
    private EditText messageEditText;
    private CardView dialogCardView;
    private CardView sendImageCardView, groupInfoCardView, deleteGroupCardView, leaveGroupCardView, cancelCardView, confirmCreateGroupCardView, cancelReportCardView, submitReportCardView, editNameHolderGroupCardView, addGroupImageHolderGroupCardView;
    private AnimatedRecyclerView messagesRecyclerView;

    private ImageView groupCoverImageView, groupPicImageView, addImageForGroupImageView, addNameForGroupImageView, closeGroupDialogImageView;
    private TextView groupNameTextView, saveGroupNameTextView, noUsersSelectedForGroupTextView, noAvailableUsersForGroupTextView;
    private AnimatedRecyclerView selectedUsersForGroupRecycleView, availableUsersForGroupRecycleView;
    private EditText groupNameEditText, searchUsersForGroupEditText;


    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Static, so every instance of this screen shares it. Holds the local file path picked in
     * onActivityResult, is overwritten with the Storage download URL once an upload succeeds, and
     * is reset to "" after the URL has been written or sent.
     */
    public static String sendImagePath = "";
    private Bundle bundle;

    /**
     * Starts as a User built from the launch extras and is replaced wholesale by each user or
     * group snapshot, so fields not stored in Firebase (such as the group flag) must be re-applied
     * after each replacement.
     */
    private User partnerUserObject;
    private MessagingAdapter messagingAdapter;
    /**
     * The Sender used for push payloads is built locally inside sendNotification; this field is
     * not assigned in the code shown here.
     */
    private Sender sender;
    private List<Chat> mChatsList;
    private FirebaseStorage storage;
    private StorageReference storageReference;
    private FirebaseStorage firebaseStorage;
    /**
     * referenceStorage is the Storage root named after the signed-in user's email;
     * referenceStorage2 is the per-upload child used by uploadImage and read again inside its
     * success callback.
     */
    private StorageReference referenceStorage, referenceStorage2;
    private FirebaseUser myFireBaseUser;
    private SharedPreferences sharedpreferences;
    /**
     * Created lazily by the search box's text watcher and reused to cancel and re-post
     * searchRunnable.
     */
    private Handler searchHandler;

    private APIService apiService;
    /**
     * Set to true just before a send; sendMessageToNormalUser only pushes a notification while it
     * is true and sets it back to false once the receiver's record has been read.
     */
    private boolean notify;

    /**
     * Static flag raised when back navigation leaves a notification-opened chat for
     * TabActivityMainHolder.
     */
    public static boolean onBacklivechat = false;
    /**
     * Each reference below is paired with the listener of the same suffix; code that re-attaches a
     * listener first removes the previous one so that repeated snapshots or calls do not stack
     * listeners.
     */
    private DatabaseReference databaseReferenceMessages, databaseReferenceUsers, databaseReferenceGroups;
    private ValueEventListener valueEventListenerMessages, valueEventListenerUsers, valueEventListenerGroups;

    /**
     * All three bottom sheets are built fresh each time they are opened; the fields keep the last
     * instance so other methods can dismiss it.
     */
    private BottomSheetDialog reportDialog, chatActionsDialog, groupInfoDialog;
    private ScrollView reportHolderScrollView;
    private RadioButton lewdOrHarassingRadioButton, problematicRadioButton, fraudRadioButton, notHelpfulRadioButton, othersRadioButton;
    private EditText reportMessageEditText;
    private LinearLayout reportMessageHolderLinear;

    private AppBarLayout appBarLayout;
    private GeneralDynamic generalDynamic;
    /**
     * 1-based page index for getAvailableChatUsers; reset to 1 for every new search text and
     * incremented by onLoadMore while more pages remain.
     */
    private int pageNumber = 1;
    /**
     * actionType, actionUserId and actionUserName form the pending group action set by
     * getUsersDataFromFirebaseForEdit and consumed, then cleared, by getGroupUsersData. reportType
     * holds the label of the chosen report reason.
     */
    private String searchText = "", actionType, actionUserId, actionUserName, reportType;
    private AvailableChatUsersAdapter availableUsersForGroupAdapter, selectedUsersForGroupAdapter;
    /**
     * Posted 500 ms after the last keystroke in the group search box. It does nothing unless a
     * login is present; empty text just clears the results, while any other text resets paging to
     * page 1, clears the list and starts a fresh search.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {

            if (SystemController.getInstance(IndividualsMessagingActivity.this).checkLoginWithOutAction()) {
                if (Utils.isNullOrEmpty(getTextFromEditText(searchUsersForGroupEditText))) {
                    availableChatUserList.clear();
                    availableUsersForGroupAdapter.clearList();
                } else {
                    pageNumber = 1;
                    availableChatUserList.clear();
                    availableUsersForGroupAdapter.clearList();
                    searchText = getTextFromEditText(searchUsersForGroupEditText);
                    requestSearchOnUser(false);
                }
            }
        }
    };
    /**
     * Countdown of member lookups still pending for the current group snapshot; groupUsersRead
     * runs when it reaches zero.
     */
    private int groupUsersPosition = 0;
    /**
     * True until the first group snapshot has been fully processed; it keeps later group
     * snapshots, such as after a rename or a member change, from re-attaching the message
     * listener.
     */
    private boolean isFirstTime = true;
    /**
     * Static; true while this screen is between onResume and onPause and false once it is paused
     * or destroyed.
     */
    public static boolean showNotification;
    /**
     * Static switch read from the launch extras; when true the identifier lookup in onCreate skips
     * partners whose deleted flag is not "false".
     */
    public static boolean isFromSearch = false;//this switch it for search;

    /**
     * Recomputed on each group snapshot by comparing the signed-in uid with the group's adminId;
     * the user snapshot branch resets it to false.
     */
    private boolean isGroupAdmin = false;


    /**
     * Copied from each search response; onLoadMore stops requesting pages once it is true, and a
     * page-1 request resets it.
     */
    private boolean isLastPage = false;
    /**
     * True only when the signed-in user's email matches the identifier of some entry in the
     * group's member list; combined with the group's deleted flag it decides whether sending and
     * group actions are offered.
     */
    private boolean isUserAuthorizedToUseChat = false;


    /**
     * Setup order matters: views must exist before getExtraData, setListeners and the colour setup
     * touch them, and myFireBaseUser must be set by handleMyUserReferencesFromFireBase before any
     * partner listener fires, since every callback reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        hideKeyboard(this);
        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        // Retrofit-style service used only by sendNotification to post push payloads.
        apiService = Client.getClient("https://fcm.googleapis.com/").create(APIService.class);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        handleToolbar();
        init();
        getExtraData();
        setListeners();
        setUpRecyclerView();
        handleViewsColors();
        handleMyUserReferencesFromFireBase();

        // A partner id in the extras lets the screen attach its listeners straight away; otherwise
        // the id is resolved from the identifier passed as "partnerEmail".
        if (!Utils.isNullOrEmpty(partnerUserObject.getId())) {
            requestPartnerDataDetails();

        } else {
            // One-shot query over "Users" for records whose identifier equals the partner's; each
            // matching record is handled in the loop below.
            FirebaseDatabase.getInstance().getReference().child("Users").orderByChild("identifier").equalTo(partnerUserObject.getIdentifier()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot optionsDataSnapshot : snapshot.getChildren()) {
                            User value = optionsDataSnapshot.getValue(User.class);
                            // Coming from search, the first match whose deleted flag is "false"
                            // supplies the id and the loop stops at return; deleted matches are
                            // skipped, and if none qualifies nothing further is attached. Outside
                            // search every match sets the id and calls requestPartnerDataDetails
                            // once per match.
                            if (isFromSearch) {
                                if (value.isDeletedUser().equals("false")) {
                                    partnerUserObject.setId(value.getId());

                                    if (!Utils.isNullOrEmpty(partnerUserObject.getId())) {
                                        requestPartnerDataDetails();
                                    } else {
                                        // A match without an id means there is no chat to show, so
                                        // the screen is closed.
                                        onBackPressed();
                                    }
                                    return;
                                }
                            } else {
                                partnerUserObject.setId(value.getId());
                                if (!Utils.isNullOrEmpty(partnerUserObject.getId())) {
                                    requestPartnerDataDetails();
                                } else {
                                    onBackPressed();
                                }
                            }


                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }


    }


    /**
     * Copies the launch extras into a fresh partner User: "partnerEmail" becomes the identifier,
     * and "userName" is stored as the group name for both chat kinds. With no extras the screen is
     * closed.
     */
    private void getExtraData() {
        bundle = getIntent().getExtras();

        if (bundle != null) {

            partnerUserObject = new User();
            partnerUserObject.setId(bundle.getString("partnerId"));
            partnerUserObject.setIdentifier(bundle.getString("partnerEmail"));
            partnerUserObject.setGroupName(bundle.getString("userName"));
            partnerUserObject.setImageUrl(bundle.getString("chatImageUrl"));
            partnerUserObject.setIsGroup(bundle.getBoolean("isGroup"));
            isFromSearch = bundle.getBoolean("isFromSearch");
        } else {
            onBackPressed();
        }


    }


    /**
     * Stores the new intent so later getIntent calls see it; the shown chat is not reloaded here
     * because the extras are only read from onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * The toolbar title is blanked because the partner name is shown in usernameTextView inside
     * the app bar instead; THEME_COLOR comes from BaseActivity.
     */
    private void handleToolbar() {
        appBarLayout = findViewById(R.id.bar_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(THEME_COLOR);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appBarLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Binds the views of the main layout. The report and like buttons start hidden, and
     * enableLikeAndReport keeps them hidden later.
     */
    private void init() {

        reportImageView = findViewById(R.id.iv_report);
        reportImageView.setVisibility(View.GONE);
        likeImageView = findViewById(R.id.iv_like);
        likeImageView.setVisibility(View.GONE);
        picImageView = findViewById(R.id.profile_image);
        deletedUserImageView = findViewById(R.id.img_deleted_user);
        editGroupImageView = findViewById(R.id.img_group_settings);
        backImageView = findViewById(R.id.iv_cancel_image);
        emptyImageView = findViewById(R.id.iv_image);
        insertPhotoImageView = findViewById(R.id.iv_insert_photo);
        cameraImageView = findViewById(R.id.iv_insert_camera);
        sendMessageImageView = findViewById(R.id.iv_send);
        messagesRecyclerView = findViewById(R.id.recycler_view);
        usernameTextView = findViewById(R.id.username);
        messageEditText = findViewById(R.id.text_send);
        dialogCardView = findViewById(R.id.cr_dialog_image);
        sendImageCardView = findViewById(R.id.cv_send_image);
        sendMessageHolderRelative = findViewById(R.id.rl_edit_text);

        // Loads the report icon configured in the cached GeneralDynamic settings, showing the
        // bundled report drawable while it loads.
        Glide.with(this).load(generalDynamic.getSelectedChatReportIcon()).placeholder(R.drawable.report).into(reportImageView);
    }

    /**
     * Only views of the main layout are wired here; the dialog views get their listeners when each
     * dialog is built.
     */
    private void setListeners() {
        likeImageView.setOnClickListener(this);
        sendImageCardView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        sendMessageImageView.setOnClickListener(this);
        reportImageView.setOnClickListener(this);
        insertPhotoImageView.setOnClickListener(this);
        editGroupImageView.setOnClickListener(this);
    }

    /**
     * stackFromEnd keeps the list pinned to its bottom, so the newest messages are visible when
     * the list is filled.
     */
    private void setUpRecyclerView() {
        messagesRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setStackFromEnd(true);
        messagesRecyclerView.setLayoutManager(linearLayoutManager);
        OverScrollDecoratorHelper.setUpOverScroll(messagesRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }


    /**
     * Attaches a live listener to the partner's node, "Groups/<id>" for a group or "Users/<id>"
     * for a user, so renames, image changes, deletions and membership changes refresh the screen
     * while it is open. An empty id closes the screen.
     */
    private void requestPartnerDataDetails() {
        if (!Utils.isNullOrEmpty(partnerUserObject.getId())) {
            if (partnerUserObject.isGroup()) {
                databaseReferenceGroups = FirebaseDatabase.getInstance().getReference("Groups").child(partnerUserObject.getId());
                // Detaches the listener held from a previous call before a new one is created, so
                // calling this again does not leave two listeners refreshing the screen.
                if (valueEventListenerGroups != null) {
                    databaseReferenceGroups.removeEventListener(valueEventListenerGroups);
                    valueEventListenerGroups = null;
                }

                // Shown here and dismissed by groupUsersRead once every member profile of the
                // snapshot has been loaded.
                showStateDialog(State_Loading);
                valueEventListenerGroups = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Later snapshots reopen the loading dialog because they also trigger a
                        // full member reload.
                        if (!stateDialog.isShowing()) {
                            showStateDialog(State_Loading);
                        }

                        partnerUserObject = snapshot.getValue(User.class);
                        // The snapshot replaces the whole object, so the group flag is restored
                        // from the launch extras before anything reads isGroup.
                        partnerUserObject.setIsGroup(bundle.getBoolean("isGroup"));
                        if (myFireBaseUser.getUid().equals(partnerUserObject.getAdminId())) {
                            isGroupAdmin = true;
                        } else {
                            isGroupAdmin = false;
                        }
                        groupUsersPosition = 0;
                        if (!Utils.isNullOrEmpty(partnerUserObject.getGroupName())) {
                            usernameTextView.setText(partnerUserObject.getGroupName());
                        } else {
                            usernameTextView.setText("");
                        }
                        Utils.loadImageWithCache(IndividualsMessagingActivity.this, partnerUserObject.getImageUrl(), picImageView, null);


                        // Membership test: the loop compares every member's identifier with the
                        // signed-in user's email; a single match is enough to authorize sending.
                        boolean flag = false;
                        for (int i = 0; i < partnerUserObject.getGroupUsers().size(); i++) {
                            if (partnerUserObject.getGroupUsers().get(i).getIdentifier().equals(myFireBaseUser.getEmail())) {
                                flag = true;
                            }
                        }
                        if (flag) {
                            isUserAuthorizedToUseChat = true;

                        } else {
                            isUserAuthorizedToUseChat = false;
                        }


                        // The counter and member list are reset before the reload so that profiles
                        // from an earlier snapshot are not mixed into this one.
                        groupUsersPosition = 0;
                        groupUsersList = new ArrayList<>();
                        getGroupUsersData();


                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // A cancelled read leaves nothing to wait for, so the loading dialog is
                        // closed.
                        stateDialog.dismiss();
                    }
                };

                databaseReferenceGroups.addValueEventListener(valueEventListenerGroups);


            } else {

                databaseReferenceUsers = FirebaseDatabase.getInstance().getReference("Users").child(partnerUserObject.getId());
                if (valueEventListenerUsers != null) {
                    databaseReferenceUsers.removeEventListener(valueEventListenerUsers);
                    valueEventListenerUsers = null;
                }
                showStateDialog(State_Loading);

                valueEventListenerUsers = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A missing node deserializes to null, and in that case none of the view
                        // updates below run.
                        partnerUserObject = snapshot.getValue(User.class);
                        isGroupAdmin = false;

                        if (partnerUserObject != null) {
                            if (!Utils.isNullOrEmpty(partnerUserObject.getUserName())) {
                                usernameTextView.setText(partnerUserObject.getUserName());
                            } else {
                                // Without a user name the partner's identifier is shown instead.
                                usernameTextView.setText(partnerUserObject.getIdentifier());
                            }
                            Utils.loadImageWithCache(IndividualsMessagingActivity.this, partnerUserObject.getImageUrl(), picImageView, null);
                            // The deleted flag is a string; only "true" dims the name and picture
                            // and shows the deleted-user badge, and any other value restores full
                            // opacity.
                            if (partnerUserObject.isDeletedUser().equals("true")) {
                                usernameTextView.setAlpha(0.5f);
                                picImageView.setAlpha(0.5f);
                                deletedUserImageView.setVisibility(View.VISIBLE);
                            } else {
                                usernameTextView.setAlpha(1.0f);
                                picImageView.setAlpha(1.0f);
                                deletedUserImageView.setVisibility(View.GONE);
                            }
                            // groupCoverImageView is only bound once the group info dialog has
                            // been opened, so it is null before then and the blur is skipped.
                            if (!Utils.isNullOrEmpty(partnerUserObject.getImageUrl()) && groupCoverImageView != null) {
                                Utils.setBlurFromDrawable(groupCoverImageView, partnerUserObject.getImageUrl());
                            }
                            handleViewsVisibility();
                            // Re-attaches the message listener on every user snapshot;
                            // readMessages removes the previous one first.
                            readMessages(myFireBaseUser.getUid(), partnerUserObject.getId(), "");


                            stateDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                };
                databaseReferenceUsers.addValueEventListener(valueEventListenerUsers);
            }
        } else {
            onBackPressed();
        }
    }

    /** Once every group member is read: shows the views and, the first time, reads the messages. */
    private void groupUsersRead() {
        handleViewsVisibility();
        // For later snapshots only the views are refreshed, because the message listener from the
        // first snapshot is still attached.
        if (isFirstTime) {
            readMessages(myFireBaseUser.getUid(), partnerUserObject.getId(), "");
        }
        // Dismissed on every pass, including the later snapshots that reopened the dialog in the
        // group listener.
        stateDialog.dismiss();
        isFirstTime = false;
    }

    /**
     * Loads the profile of every group member; once all of them are loaded the
     * chat views are updated and the messages are read.
     */
    private void getGroupUsersData() {
        // Sets the countdown to the member count; each lookup callback below decrements it and the
        // one that reaches zero calls groupUsersRead. With 3 members the count goes 3, 2, 1, 0 and
        // the views are shown after the third reply; an empty member list calls groupUsersRead at
        // once.
        groupUsersPosition = partnerUserObject.groupUsers.size();
        if (groupUsersPosition == 0) {
            groupUsersRead();
        }

        for (int i = 0; i < partnerUserObject.groupUsers.size(); i++) {
            // One-shot query per member over "Users" by id; the replies can arrive in any order,
            // so the member list is in reply order.
            FirebaseDatabase.getInstance().getReference().child("Users").orderByChild("id").equalTo(partnerUserObject.getGroupUsers().get(i).getId()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot optionsDataSnapshot : snapshot.getChildren()) {
                            User value = optionsDataSnapshot.getValue(User.class);
                            ChatUserDetailsObject chatUserDetailsObject = new ChatUserDetailsObject();
                            // Marked selected so the search adapter in the group dialog shows
                            // existing members as already chosen.
                            chatUserDetailsObject.isSelected = true;
                            chatUserDetailsObject.email = value.getIdentifier();
                            chatUserDetailsObject.firebaseLocalUserID = value.getId();
                            chatUserDetailsObject.name = value.getUserName();
                            chatUserDetailsObject.imageUrl = value.getImageUrl();
                            chatUserDetailsObject.setDeletedUser(value.isDeletedUser());
                            groupUsersList.add(chatUserDetailsObject);
                        }

                        // A pending action from getUsersDataFromFirebaseForEdit is posted here
                        // because writing to "Groups" makes the group listener fire and reload the
                        // members. The member list is then up to date: an added user receives the
                        // group fan-out, while a removed or leaving user, no longer a member, gets
                        // a direct copy from sendMessageToActionUserFromGroup. The fields are
                        // cleared so only the first reply that finds a user posts it.
                        if (!Utils.isNullOrEmpty(actionType)) {
                            sendMessageToGroup(actionUserId, "", actionType, actionUserName);
                            if (!actionType.equals("addUserToGroupMessage")) sendMessageToActionUserFromGroup(actionUserId, actionUserId, "", actionType, actionUserName);
                            actionType = "";
                            actionUserId = "";
                            actionUserName = "";
                        }
                    }
                    // Decremented even when the lookup finds nothing, so a missing user record
                    // does not keep the screen waiting.
                    groupUsersPosition--;
                    if (groupUsersPosition == 0) {
                        groupUsersRead();
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });


        }


    }

    /**
     * Sets the header icons and the input area from the current partner state; it runs after every
     * snapshot and must follow the isGroupAdmin and isUserAuthorizedToUseChat updates.
     */
    private void handleViewsVisibility() {
        enableLikeAndReport(false);

        if (partnerUserObject.isGroup()) {
            boolean isGroupNotDeleted = !partnerUserObject.isDeleted();

            if (isGroupAdmin) {
                handleAdminToGroup();
            } else {
                handleUserToGroup();
            }
            // Sending is offered only in a group that is not deleted and that still lists the
            // signed-in user.
            enableSendingViews(isGroupNotDeleted && isUserAuthorizedToUseChat);
        } else {
            handleUserToUser();
            if (partnerUserObject.isDeletedUser().equals("true")) {
                // For a deleted partner the translated "deletedUser" text is put into the message
                // box, which is then disabled.
                messageEditText.setText(DBController2.getInstance().getTranslation("deletedUser"));
                enableSendingViews(false);
            } else {
                enableSendingViews(true);
            }
        }

    }


    /**
     * Admins and members both get the settings icon; which actions the settings sheet offers is
     * decided in openGroupSettingsDialog.
     */
    private void handleAdminToGroup() {
        editGroupImageView.setVisibility(View.VISIBLE);

    }

    private void handleUserToGroup() {
        editGroupImageView.setVisibility(View.VISIBLE);
    }


    /**
     * One-to-one chats have no group settings, so the icon is hidden.
     */
    private void handleUserToUser() {
        editGroupImageView.setVisibility(View.GONE);
    }

    /**
     * Only the enabled state follows the argument; both branches set the like and report buttons
     * to GONE.
     */
    private void enableLikeAndReport(boolean isEnabled) {
        likeImageView.setEnabled(isEnabled);
        reportImageView.setEnabled(isEnabled);
        if (!isEnabled) {
            reportImageView.setVisibility(View.GONE);
            likeImageView.setVisibility(View.GONE);

        } else {
            reportImageView.setVisibility(View.GONE);
            likeImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling greys the input area, clears the hint, hides the group settings icon and closes
     * any open group dialog so no group action can be started; enabling shows the settings icon
     * again for groups and restores the normal tints through handleViewsColors.
     */
    public void enableSendingViews(boolean isEnabled) {
        sendMessageImageView.setEnabled(isEnabled);
        sendImageCardView.setEnabled(isEnabled);
        insertPhotoImageView.setEnabled(isEnabled);
        messageEditText.setEnabled(isEnabled);
        if (!isEnabled) {
            sendMessageHolderRelative.setBackground(ContextCompat.getDrawable(this, R.drawable.cardview_shap_disable));
            insertPhotoImageView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.COLOR_GRAY_SPLASH)));
            sendMessageImageView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.COLOR_GRAY_SPLASH)));
            messageEditText.setHint("");
            editGroupImageView.setVisibility(View.GONE);
            if (groupInfoDialog != null) {
                groupInfoDialog.dismiss();
            }
            if (chatActionsDialog != null) {
                chatActionsDialog.dismiss();
            }

        } else {
            if (partnerUserObject.isGroup()) {
                editGroupImageView.setVisibility(View.VISIBLE);
            }
            handleViewsColors();
        }

    }

    /**
     * Applies the dark grey icon tints and the theme colour used by the enabled input area;
     * enableSendingViews calls it again after a disabled state.
     */
    private void handleViewsColors() {
        cameraImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_very_dark)));
        insertPhotoImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_very_dark)));
        sendMessageImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_very_dark)));
        sendImageCardView.setCardBackgroundColor(THEME_COLOR);
    }


    /**
     * Must run before any Firebase callback or send uses myFireBaseUser. The Storage root for
     * uploads is named after the user's email, and requireNonNull throws if the signed-in account
     * has no email.
     */
    private void handleMyUserReferencesFromFireBase() {
        myFireBaseUser = FirebaseAuth.getInstance().getCurrentUser();
        firebaseStorage = FirebaseStorage.getInstance();
        referenceStorage = firebaseStorage.getReference(Objects.requireNonNull(myFireBaseUser.getEmail()));
    }

    /**
     * Fans a group message out to every member listed in the group, the sender included: each
     * member gets a copy under "Messages_Table_For_Individuals/<member>/<groupId>" and a summary
     * row under "Chats_Table_For_Individuals/<member>/<groupId>". url is stored only when
     * non-empty; userName, when given, is the name of the user an action concerns.
     */
    private void sendMessageToGroup(String message, String url, String type, String userName) {
        String sender = myFireBaseUser.getUid();

        Boolean isSeen = false;
        for (int i = 0; i < partnerUserObject.getGroupUsers().size(); i++) {

            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            String receiver = partnerUserObject.getGroupUsers().get(i).getId();
            // ServerValue.TIMESTAMP is a placeholder that the database replaces with its own time
            // when the write is applied.
            Object timestamp = ServerValue.TIMESTAMP;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("sender", sender);
            hashMap.put("receiver", receiver);
            hashMap.put("isseen", isSeen);
            hashMap.put("messageType", type);
            hashMap.put("time", timestamp);
            hashMap.put("message", message);
            if (!Utils.isNullOrEmpty(url)) {//case image
                hashMap.put("messageImageUrl", url);

            }
            // An explicit userName wins. Otherwise the sender's profile name is used, built as
            // "First Last": first "Ana" with last "Lee" gives "Ana Lee", first "Ana" with no last
            // name gives "Ana", and an empty first name falls back to the account email even when
            // a last name exists.
            if (!Utils.isNullOrEmpty(userName)) {
                hashMap.put("userNameForDeletedUser", userName);
            } else {
                String name = "";

                if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getFirstName())) {
                    name += SharedData.getInstance(this).getUserProfile().getFirstName();
                    if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getLastName())) {
                        name += (" " + SharedData.getInstance(this).getUserProfile().getLastName());
                    }
                }
                if (Utils.isNullOrEmpty(name))
                    name = myFireBaseUser.getEmail();

                hashMap.put("userNameForDeletedUser", name);
            }

            // The sender's own copy goes under the sender's node; its summary row loses
            // authorization after a delete or a leave, so the chat list can show the group as
            // closed for the sender.
            if (receiver.equals(myFireBaseUser.getUid())) {//check myself
                reference.child("Messages_Table_For_Individuals").child(sender).child(partnerUserObject.getId()).push().setValue(hashMap);

                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals").child(sender).child(partnerUserObject.getId());
                databaseReference.child("id").setValue(partnerUserObject.getId());
                databaseReference.child("senderId").setValue(sender);
                databaseReference.child("isGroup").setValue(true);
                databaseReference.child("message").setValue(message);
                databaseReference.child("messageType").setValue(type);
                databaseReference.child("time").setValue(timestamp);
                databaseReference.child("adminId").setValue(partnerUserObject.getAdminId());

                if (type.equals("deleteGroupMessage")) {
                    databaseReference.child("isDeleted").setValue(true);
                }
                if (type.equals("deleteGroupMessage") || type.equals("leaveGroupMessage")) {
                    databaseReference.child("isTheUserAuthorized").setValue(false);
                }

                if (!Utils.isNullOrEmpty(userName)) {
                    databaseReference.child("userNameForDeletedUser").setValue(userName);
                }


            } else {//check other users
                // Every other member gets a copy and a summary row flagged as authorized, and a
                // delete also marks that row deleted.
                reference.child("Messages_Table_For_Individuals").child(receiver).child(partnerUserObject.getId()).push().setValue(hashMap);

                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals").child(receiver).child(partnerUserObject.getId());
                databaseReference.child("id").setValue(partnerUserObject.getId());
                databaseReference.child("senderId").setValue(sender);
                databaseReference.child("isGroup").setValue(true);
                databaseReference.child("isTheUserAuthorized").setValue(true);
                databaseReference.child("message").setValue(message);
                databaseReference.child("messageType").setValue(type);
                databaseReference.child("time").setValue(timestamp);
                databaseReference.child("adminId").setValue(partnerUserObject.getAdminId());

                if (type.equals("deleteGroupMessage")) {
                    databaseReference.child("isDeleted").setValue(true);
                }

                if (!Utils.isNullOrEmpty(userName)) {
                    databaseReference.child("userNameForDeletedUser").setValue(userName);
                }
            }


            // Unread counters, badge counts and pushes are handled only for members other than the
            // sender.
            if (!receiver.equals(myFireBaseUser.getUid())) {

                // ServerValue.increment is applied by the database itself, so concurrent senders
                // do not overwrite each other's counts.
                FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals").child(receiver).child(partnerUserObject.getId()).child("messagesCounter").setValue(ServerValue.increment(1));
                FirebaseDatabase.getInstance().getReference("Users").child(receiver).get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DataSnapshot> task) {
                        if (!task.isSuccessful()) {
                            Log.e("firebase", "Error getting data", task.getException());
                        } else {
                            User value = task.getResult().getValue(User.class);
                            if (value != null) {
                                // The badge shown in the push is the stored count plus one,
                                // matching the increment written next: a stored 4 gives 5, and a
                                // missing count gives 1.
                                int iosBadgeCount = value.getIosBadgeCount() != null ? value.getIosBadgeCount() + 1 : 1;
                                FirebaseDatabase.getInstance().getReference("Users").child(receiver).child("iosBadgeCount").setValue(ServerValue.increment(1));
                                if (!sender.equals(receiver)) {
                                    String firebaseUserName = !Utils.isNullOrEmpty(myFireBaseUser.getDisplayName()) ? myFireBaseUser.getDisplayName() : myFireBaseUser.getEmail();
                                    // System messages for add, remove, leave and delete are
                                    // recorded but never pushed; any other type triggers
                                    // sendNotification.
                                    if (!type.equals("addUserToGroupMessage") && !type.equals("removeUserFromGroupMessage") && !type.equals("leaveGroupMessage") && !type.equals("deleteGroupMessage"))
                                        sendNotification(sender, receiver, firebaseUserName, SharedData.getInstance(IndividualsMessagingActivity.this).getUserProfile().getImageUrl(), message, value.getDevice(), iosBadgeCount);
                                }
                            }
                        }
                    }
                });
            }

            // On the last member the progress and settings dialogs are closed. For a delete, the
            // group's member list is removed first and the dialogs close in its completion
            // callback; the fan-out writes themselves are still asynchronous at this point.
            if (i == partnerUserObject.getGroupUsers().size() - 1) {
                if (type.equals("deleteGroupMessage")) {
                    FirebaseDatabase.getInstance().getReference("Groups").child(partnerUserObject.getId()).child("groupUsers").removeValue(new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError error, DatabaseReference ref) {
                            if (stateDialog.isShowing()) {
                                stateDialog.dismiss();
                            }
                            if (chatActionsDialog != null) {
                                chatActionsDialog.dismiss();
                            }
                        }
                    });
                } else {
                    if (stateDialog.isShowing()) {
                        stateDialog.dismiss();
                    }
                    if (chatActionsDialog != null) {
                        chatActionsDialog.dismiss();
                    }
                }

            }


        }
    }

    /**
     * Writes a group system message to one user who is no longer in the group's member list, so
     * the fan-out in sendMessageToGroup would miss them; the copy is filed under that user's node
     * keyed by the group id. When leaving, receiver is the signed-in user, so the own-copy branch
     * runs and the row is marked unauthorized.
     */
    private void sendMessageToActionUserFromGroup(String message, String receiver, String url, String type, String userName) {
        String sender = myFireBaseUser.getUid();


        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        Object timestamp = ServerValue.TIMESTAMP;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sender", sender);
        hashMap.put("receiver", receiver);
        Boolean isSeen = false;
        hashMap.put("isseen", isSeen);
        hashMap.put("messageType", type);
        hashMap.put("time", timestamp);
        hashMap.put("message", message);
        if (!Utils.isNullOrEmpty(url)) {//case image
            hashMap.put("messageImageUrl", url);

        }
        // Same naming rule as in sendMessageToGroup: an explicit userName, else the profile's
        // "First Last", else the account email.
        if (!Utils.isNullOrEmpty(userName)) {
            hashMap.put("userNameForDeletedUser", userName);
        } else {
            String name = "";
            if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getFirstName())) {
                name += SharedData.getInstance(this).getUserProfile().getFirstName();
                if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getLastName())) {
                    name += (" " + SharedData.getInstance(this).getUserProfile().getLastName());
                }
            }
            if (Utils.isNullOrEmpty(name))
                name = myFireBaseUser.getEmail();

            hashMap.put("userNameForDeletedUser", name);
        }


        // Receiver equal to the signed-in user happens for a leave; the sender's own summary row
        // is then flagged deleted or unauthorized by type.
        if (receiver.equals(myFireBaseUser.getUid())) {//check myself
            reference.child("Messages_Table_For_Individuals").child(sender).child(partnerUserObject.getId()).push().setValue(hashMap);

            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals").child(sender).child(partnerUserObject.getId());
            databaseReference.child("id").setValue(partnerUserObject.getId());
            databaseReference.child("senderId").setValue(sender);
            databaseReference.child("isGroup").setValue(true);
            databaseReference.child("message").setValue(message);
            databaseReference.child("messageType").setValue(type);
            databaseReference.child("time").setValue(timestamp);
            databaseReference.child("adminId").setValue(partnerUserObject.getAdminId());

            if (type.equals("deleteGroupMessage")) {
                databaseReference.child("isDeleted").setValue(true);
            }
            if (type.equals("deleteGroupMessage") || type.equals("leaveGroupMessage")) {
                databaseReference.child("isTheUserAuthorized").setValue(false);
            }

            if (!Utils.isNullOrEmpty(userName)) {
                databaseReference.child("userNameForDeletedUser").setValue(userName);
            }


        } else {//check other users
            reference.child("Messages_Table_For_Individuals").child(receiver).child(partnerUserObject.getId()).push().setValue(hashMap);

            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals").child(receiver).child(partnerUserObject.getId());
            databaseReference.child("id").setValue(partnerUserObject.getId());
            databaseReference.child("senderId").setValue(sender);
            databaseReference.child("isGroup").setValue(true);
            databaseReference.child("isTheUserAuthorized").setValue(true);
            databaseReference.child("message").setValue(message);
            databaseReference.child("messageType").setValue(type);
            databaseReference.child("time").setValue(timestamp);
            databaseReference.child("adminId").setValue(partnerUserObject.getAdminId());

            if (type.equals("deleteGroupMessage")) {
                databaseReference.child("isDeleted").setValue(true);
            }

            if (!Utils.isNullOrEmpty(userName)) {
                databaseReference.child("userNameForDeletedUser").setValue(userName);
            }
        }


        // Counters, badge and push apply only when the receiver is someone other than the
        // signed-in user; the four system types still produce no push.
        if (!receiver.equals(myFireBaseUser.getUid())) {

            FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals").child(receiver).child(partnerUserObject.getId()).child("messagesCounter").setValue(ServerValue.increment(1));
            FirebaseDatabase.getInstance().getReference("Users").child(receiver).get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DataSnapshot> task) {
                    if (!task.isSuccessful()) {
                        Log.e("firebase", "Error getting data", task.getException());
                    } else {
                        User value = task.getResult().getValue(User.class);
                        if (value != null) {
                            int iosBadgeCount = value.getIosBadgeCount() != null ? value.getIosBadgeCount() + 1 : 1;
                            FirebaseDatabase.getInstance().getReference("Users").child(receiver).child("iosBadgeCount").setValue(ServerValue.increment(1));
                            if (!sender.equals(receiver)) {
                                String firebaseUserName = !Utils.isNullOrEmpty(myFireBaseUser.getDisplayName()) ? myFireBaseUser.getDisplayName() : myFireBaseUser.getEmail();
                                if (!type.equals("addUserToGroupMessage") && !type.equals("removeUserFromGroupMessage") && !type.equals("leaveGroupMessage") && !type.equals("deleteGroupMessage"))
                                    sendNotification(sender, receiver, firebaseUserName, SharedData.getInstance(IndividualsMessagingActivity.this).getUserProfile().getImageUrl(), message, value.getDevice(), iosBadgeCount);
                            }
                        }
                    }
                }
            });
        }


    }


    /**
     * Stores a one-to-one message twice, once under each participant's node, and updates both
     * participants' summary rows so each side's chat list shows it. For an "image" message only
     * the URL goes into the message map, while the summary rows still get the message text.
     */
    private void sendMessageToNormalUser(String sender, String receiver, String message, String url, String type) {
        String name = "";

        if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getFirstName())) {
            name += SharedData.getInstance(this).getUserProfile().getFirstName();
            if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getLastName())) {
                name += (" " + SharedData.getInstance(this).getUserProfile().getLastName());
            }
        }

        // Display name fallback: profile "First Last", or just the first name, else the account
        // email.
        if (Utils.isNullOrEmpty(name))
            name = myFireBaseUser.getEmail();


        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        Object timestamp = ServerValue.TIMESTAMP;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sender", sender);
        hashMap.put("receiver", receiver);
        Boolean isSeen = false;
        hashMap.put("isseen", isSeen);
        hashMap.put("messageType", type);
        hashMap.put("time", timestamp);
        if (type.equals("image")) {
            hashMap.put("messageImageUrl", url);
        } else {
            hashMap.put("message", message);
        }
        hashMap.put("userNameForDeletedUser", name);

        reference.child("Messages_Table_For_Individuals").child(myFireBaseUser.getUid()).child(receiver).push().setValue(hashMap);
        reference.child("Messages_Table_For_Individuals").child(receiver).child(myFireBaseUser.getUid()).push().setValue(hashMap);

        // The sender's summary row is keyed by the receiver and the receiver's row by the sender,
        // so each side's list points at the other participant.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals").child(myFireBaseUser.getUid()).child(receiver);
        databaseReference.child("id").setValue(receiver);
        databaseReference.child("message").setValue(message);
        databaseReference.child("messageType").setValue(type);
        databaseReference.child("time").setValue(timestamp);

        if (!Utils.isNullOrEmpty(name)) {
            databaseReference.child("userNameForDeletedUser").setValue(name);
        }


        DatabaseReference databaseReference2 = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals").child(receiver).child(myFireBaseUser.getUid());
        databaseReference2.child("id").setValue(myFireBaseUser.getUid());
        databaseReference2.child("message").setValue(message);
        databaseReference2.child("messageType").setValue(type);
        databaseReference2.child("time").setValue(timestamp);

        if (!Utils.isNullOrEmpty(name)) {
            databaseReference2.child("userNameForDeletedUser").setValue(name);
        }

        // Only the receiver's unread counter grows; the sender's own row is reset to 0 in
        // onDestroy once messages were shown.
        databaseReference2.child("messagesCounter").setValue(ServerValue.increment(1));
        FirebaseDatabase.getInstance().getReference("Users").child(receiver).get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DataSnapshot> task) {
                if (!task.isSuccessful()) {
                    Log.e("firebase", "Error getting data", task.getException());
                } else {
                    User value = task.getResult().getValue(User.class);
                    // A push is sent only while notify is set; it is cleared afterwards whether or
                    // not a push went out, but only when the receiver's record was read
                    // successfully.
                    if (notify) {
                        if (value != null) {
                            int iosBadgeCount = value.getIosBadgeCount() != null ? value.getIosBadgeCount() + 1 : 1;
                            FirebaseDatabase.getInstance().getReference("Users").child(receiver).child("iosBadgeCount").setValue(ServerValue.increment(1));
                            String firebaseUserName = !Utils.isNullOrEmpty(myFireBaseUser.getDisplayName()) ? myFireBaseUser.getDisplayName() : myFireBaseUser.getEmail();

                            if (type.equals("image")) {
                                // Image messages push the translated "imageLastMessage" text and
                                // the "chatImageUrl" value from shared preferences instead of the
                                // message itself.
                                sendNotification(sender, receiver, firebaseUserName, sharedpreferences.getString("chatImageUrl", ""), DBController2.getInstance().getTranslation("imageLastMessage"), value.getDevice(), iosBadgeCount);
                            } else {
                                sendNotification(sender, receiver, firebaseUserName, SharedData.getInstance(IndividualsMessagingActivity.this).getUserProfile().getImageUrl(), message, value.getDevice(), iosBadgeCount);
                            }

                        }
                    }
                    notify = false;
                }
            }
        });

    }


    /**
     * Builds and posts a push for each token stored under "Tokens/<receiverId>". The title is the
     * sender's profile name, falling back to firebaseUserName; for a group it becomes "<group
     * name> ( <sender> )", for example "Team ( Ana Lee )", and the group image replaces the sender
     * image.
     */
    private void sendNotification(String senderId, String receiverId, String firebaseUserName, String imageUrl, String message, String deviceType, int iosBadgeCount) {

        String userName = firebaseUserName;

        if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getFirstName())) {
            userName = SharedData.getInstance(this).getUserProfile().getFirstName();
            if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getLastName())) {
                userName += (" " + SharedData.getInstance(this).getUserProfile().getLastName());
            }
        }

        String finalImageUrl = partnerUserObject.isGroup() ? partnerUserObject.getImageUrl() : imageUrl;
        // Tokens are keyed by user id, so ordering by key and matching the receiver id selects
        // that user's token entry.
        Query query = FirebaseDatabase.getInstance().getReference("Tokens").orderByKey().equalTo(receiverId);
        String finalUserName = partnerUserObject.isGroup() ? partnerUserObject.getGroupName() + " ( " + userName + " )" : userName;
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Without a device type nothing is sent.
                if (!Utils.isNullOrEmpty(deviceType))
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        Token token = dataSnapshot.getValue(Token.class);
                        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                        Sender sender = null;
                        // Device type "2" gets a payload with both a data part and a notification
                        // part, "1" gets a data-only payload, and any other value leaves sender
                        // null so no request is made.
                        if (deviceType.equals("2")) {
                            Data data = new Data();
                            if (partnerUserObject.isGroup()) {
                                // partnerId tells the receiving app which chat to open: the group
                                // id for a group, otherwise the sender's uid, since the sender is
                                // the receiver's partner.
                                data.setPartnerId(partnerUserObject.getId());
                            } else {
                                data.setPartnerId(myFireBaseUser.getUid());
                            }
                            data.setBody(message);
                            data.setUserName(finalUserName);
                            data.setTitle(finalUserName);
                            data.setBadge(String.valueOf(iosBadgeCount));
                            data.setSented(partnerUserObject.getId());
                            data.setPartnerEmail(myFireBaseUser.getEmail());
                            data.setType("individualsChat");
                            data.setUserImageUrl(finalImageUrl);
                            data.setGroup(partnerUserObject.isGroup());
                            if (!Utils.isNullOrEmpty(partnerUserObject.getGroupName())) {
                                data.setGroupName(partnerUserObject.getGroupName());
                            }
                            data.setSound("default");
                            Notification notification = new Notification();
                            if (partnerUserObject.isGroup()) {
                                notification.setPartnerId(partnerUserObject.getId());
                            } else {
                                notification.setPartnerId(myFireBaseUser.getUid());
                            }
                            notification.setBody(message);
                            notification.setSound("default");
                            notification.setUserName(finalUserName);
                            notification.setTitle(finalUserName);
                            notification.setBadge(String.valueOf(iosBadgeCount));
                            notification.setSented(partnerUserObject.getId());
                            notification.setPartnerEmail(myFireBaseUser.getEmail());
                            notification.setType("individualsChat");
                            notification.setUserImageUrl(finalImageUrl);
                            notification.setGroup(partnerUserObject.isGroup());
                            if (!Utils.isNullOrEmpty(partnerUserObject.getGroupName())) {
                                notification.setGroupName(partnerUserObject.getGroupName());
                            }

                            sender = new Sender(data, notification, token.getToken(), "high");
                        } else if (deviceType.equals("1")) {
                            Data data = new Data();
                            if (partnerUserObject.isGroup()) {
                                data.setPartnerId(partnerUserObject.getId());
                            } else {
                                data.setPartnerId(myFireBaseUser.getUid());
                            }
                            data.setBody(message);
                            data.setUserName(finalUserName);
                            data.setTitle(finalUserName);
                            data.setBadge(String.valueOf(iosBadgeCount));
                            data.setSented(partnerUserObject.getId());
                            data.setPartnerEmail(myFireBaseUser.getEmail());
                            data.setType("individualsChat");
                            data.setUserImageUrl(finalImageUrl);
                            data.setGroup(partnerUserObject.isGroup());
                            if (!Utils.isNullOrEmpty(partnerUserObject.getGroupName())) {
                                data.setGroupName(partnerUserObject.getGroupName());
                            }

                            sender = new Sender(data, token.getToken(), "high");
                        }
                        // Posted asynchronously; the response body is read only on HTTP 200, and
                        // failures are not reported to the user.
                        if (sender != null) apiService.sendNotification(sender).enqueue(new Callback<MyResponse>() {
                            @Override
                            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                                if (response.code() == 200) {
                                    int success = response.body().success;
                                }
                            }

                            @Override
                            public void onFailure(Call<MyResponse> call, Throwable t) {

                            }
                        });


                    }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    /**
     * Attaches the live listener for the message node
     * "Messages_Table_For_Individuals/<myUid>/<userid>" that holds this chat's copies, replacing
     * any earlier listener. imageurl is handed to MessagingAdapter unchanged, and every caller
     * here passes "".
     */
    private void readMessages(String myid, String userid, String imageurl) {
        mChatsList = new ArrayList<>();
        if (valueEventListenerMessages != null) {
            databaseReferenceMessages.removeEventListener(valueEventListenerMessages);
            valueEventListenerMessages = null;
        }
        databaseReferenceMessages = FirebaseDatabase.getInstance().getReference("Messages_Table_For_Individuals").child(myFireBaseUser.getUid()).child(userid);

        valueEventListenerMessages = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each change delivers the whole node, so the list is rebuilt from scratch rather
                // than appended.
                mChatsList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    Chat mChat = dataSnapshot.getValue(Chat.class);
                    if (myFireBaseUser.getUid() != null) {
                        if (mChat != null) {
                            if (!Utils.isNullOrEmpty(userid)) {
                                if (mChat.getReceiver() != null && mChat.getSender() != null) {

                                    // A one-to-one chat keeps only messages exchanged between the
                                    // two ids; in a group every stored copy is kept, including
                                    // system messages whose sender or receiver is some other
                                    // member.
                                    if (mChat.getReceiver().equals(myid) && mChat.getSender().equals(userid) || mChat.getReceiver().equals(userid) &&
                                            mChat.getSender().equals(myid)) {
                                        mChatsList.add(mChat);
                                    } else if (partnerUserObject.isGroup()) {
                                        mChatsList.add(mChat);
                                    }

                                    // A new adapter over the shared list is set after each kept
                                    // message; when the node is empty no adapter is set, so
                                    // onDestroy skips resetting the unread counter.
                                    messagingAdapter = new MessagingAdapter(IndividualsMessagingActivity.this, mChatsList, groupUsersList, imageurl, partnerUserObject.isGroup(), myFireBaseUser.getUid());
                                    messagesRecyclerView.setAdapter(messagingAdapter);
                                }
                            }

                        }
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        databaseReferenceMessages.addValueEventListener(valueEventListenerMessages);

    }


    /**
     * Builds a new report sheet on each open. The radio buttons report to onCheckedChanged, which
     * keeps only one checked and records reportType; the free-text holder starts slid out and is
     * shown only for "others".
     */
    private void openReportDialog() {
        reportDialog = new BottomSheetDialog(this);
        reportDialog.setContentView(R.layout.dialog_bottomsheet_chat_report);
        Objects.requireNonNull(reportDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(reportDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        reportHolderScrollView = reportDialog.findViewById(R.id.sv_report_holder);
        lewdOrHarassingRadioButton = reportDialog.findViewById(R.id.rb_lewd_harassing_content);
        lewdOrHarassingRadioButton.setOnCheckedChangeListener(this);
        problematicRadioButton = reportDialog.findViewById(R.id.rb_problematic_message);
        problematicRadioButton.setOnCheckedChangeListener(this);
        fraudRadioButton = reportDialog.findViewById(R.id.rb_fraud);
        fraudRadioButton.setOnCheckedChangeListener(this);
        notHelpfulRadioButton = reportDialog.findViewById(R.id.rb_not_helpful);
        notHelpfulRadioButton.setOnCheckedChangeListener(this);
        othersRadioButton = reportDialog.findViewById(R.id.rb_others);
        othersRadioButton.setOnCheckedChangeListener(this);
        cancelReportCardView = reportDialog.findViewById(R.id.cv_cancel);
        cancelReportCardView.setOnClickListener(this);
        submitReportCardView = reportDialog.findViewById(R.id.cv_submit);
        submitReportCardView.setOnClickListener(this);
        reportMessageEditText = reportDialog.findViewById(R.id.edt_custom_report);
        reportMessageEditText.setHint(getTranslationByKey("reportReason"));
        reportMessageHolderLinear = reportDialog.findViewById(R.id.ll_custom_report_holder);
        ((TextView) reportDialog.findViewById(R.id.tv_report_title)).setText(getTranslationByKey("report"));
        ((TextView) reportDialog.findViewById(R.id.tv_cancel)).setText(getTranslationByKey("cancel"));
        ((TextView) reportDialog.findViewById(R.id.tv_submit)).setText(getTranslationByKey("submit"));
        setTintPrimaryColor(submitReportCardView);

        OverScrollDecoratorHelper.setUpOverScroll(reportHolderScrollView);
        hideKeyboard(this);
        reportDialog.show();
        AnimationsUtils.slideOutLeftAnimation(reportMessageHolderLinear);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The toolbar's up arrow goes through onBackPressed so it follows the same navigation
        // rules as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles clicks from the main layout and from the report and group dialogs, so the ids of all
     * three layouts share this switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_cancel:
                reportDialog.dismiss();
                break;
            case R.id.cv_confirm_create_group:
                // In a deleted group, a user who is no longer listed has nothing to save, so
                // confirm only closes the sheet; non-admins likewise just close it.
                if (partnerUserObject.isDeleted() && !isUserAuthorizedToUseChat) {
                    groupInfoDialog.dismiss();
                } else {
                    if (isGroupAdmin) {
                        // Admins save only with a valid name; a newly picked image is uploaded
                        // first and its URL written by editGroupImageOnFirebase, otherwise
                        // editGroupOnFirebase writes the name and the existing image.
                        if (isMandatoryFieldsFilledToCreateGroup()) {
                            showStateDialog(State_Loading, "");
                            if (!Utils.isNullOrEmpty(sendImagePath)) {
                                uploadGroupImage();
                            } else {
                                editGroupOnFirebase();
                            }
                        }
                    } else {
                        groupInfoDialog.dismiss();
                    }
                }
                break;
            case R.id.cv_send_image:

                uploadImage();

                break;


            case R.id.cv_submit:

                requestChatReport();

                break;
            case R.id.img_add_group_image:
            case R.id.iv_insert_photo:

                // Clears any previous pick so a cancelled chooser cannot resend an old image; the
                // chosen file arrives in onActivityResult.
                sendImagePath = "";
                openMediaChooser();
                break;

            case R.id.img_edit_group_name:
                handleEditGroupNameVisibility();
                break;
            case R.id.img_group_settings:
                openGroupSettingsDialog();
                break;
            case R.id.iv_report:
                openReportDialog();
                hideKeyboard(this);
                break;
            case R.id.iv_send:
                // notify must be set before the send so the one-to-one path pushes a notification;
                // the box is cleared whether or not anything was sent.
                notify = true;
                String message = messageEditText.getText().toString();
                if (!Utils.isNullOrEmpty(message)) {
                    if (partnerUserObject.isGroup()) {
                        sendMessageToGroup(message.trim(), null, "normalMessage", "");
                    } else {
                        sendMessageToNormalUser(myFireBaseUser.getUid(), partnerUserObject.getId(), message.trim(), null, "normalMessage");
                    }
                } else {
                    Toast.makeText(this, getTranslationByKey("youCantSendEmptyMessage"), Toast.LENGTH_SHORT).show();
                }
                messageEditText.setText("");
                break;

            case R.id.tv_save_group_name:
                editGroupNameOnFirebase();
                break;
        }
    }

    /**
     * Builds the group actions sheet: group info is shown to everyone, leave only to non-admins,
     * and delete only to an admin of a group that is not deleted and still lists them. A deleted
     * group or an unlisted user sees neither leave nor delete.
     */
    private void openGroupSettingsDialog() {
        chatActionsDialog = new BottomSheetDialog(this);
        chatActionsDialog.setContentView(R.layout.dialog_inbox_actions);
        Objects.requireNonNull(chatActionsDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //init views
        setDynamicSentencesGlobal(chatActionsDialog.findViewById(R.id.tv_group_info), "groupInfo");
        setDynamicSentencesGlobal(chatActionsDialog.findViewById(R.id.tv_delete_group), "deleteGroup");
        setDynamicSentencesGlobal(chatActionsDialog.findViewById(R.id.tv_leave_group), "leaveGroup");
        setDynamicSentencesGlobal(chatActionsDialog.findViewById(R.id.tv_cancel), "cancel");
        chatActionsDialog.findViewById(R.id.cv_select_all).setVisibility(View.GONE);
        chatActionsDialog.findViewById(R.id.cv_mark_as_read).setVisibility(View.GONE);
        chatActionsDialog.findViewById(R.id.cv_delete).setVisibility(View.GONE);

        groupInfoCardView = chatActionsDialog.findViewById(R.id.cv_group_info);
        deleteGroupCardView = chatActionsDialog.findViewById(R.id.cv_delete_group);
        leaveGroupCardView = chatActionsDialog.findViewById(R.id.cv_leave_group);
        leaveGroupCardView.setVisibility(View.VISIBLE);
        cancelCardView = chatActionsDialog.findViewById(R.id.cv_cancel);
        groupInfoCardView.setVisibility(View.VISIBLE);
        if (isGroupAdmin) {
            leaveGroupCardView.setVisibility(View.GONE);

            if (!partnerUserObject.isDeleted() && isUserAuthorizedToUseChat) {
                deleteGroupCardView.setVisibility(View.VISIBLE);
            }
        }

        if (partnerUserObject.isDeleted() || !isUserAuthorizedToUseChat) {
            deleteGroupCardView.setVisibility(View.GONE);
            leaveGroupCardView.setVisibility(View.GONE);
        }


        groupInfoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatActionsDialog.dismiss();
                openGroupInfoDialog();
            }
        });

        deleteGroupCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is closed by sendMessageToGroup after it reaches the last
                // member.
                showStateDialog(State_Loading, "");
                deleteGroupFromFireBase();
            }
        });


        leaveGroupCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateDialog(State_Loading, "");
                // Leaving goes through the same lookup as a removal, keyed by the signed-in user's
                // email.
                handleUserLeaveGroup(myFireBaseUser.getEmail());
            }
        });

        cancelCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatActionsDialog.dismiss();
            }
        });


        chatActionsDialog.show();


    }


    /**
     * Marks the group as deleted and informs all members.
     */
    private void deleteGroupFromFireBase() {
        FirebaseDatabase.getInstance().getReference("Groups").child(partnerUserObject.getId()).child("isDeleted").setValue(true);
        // The message body is the type string itself; this type is never pushed, and the member
        // list is removed after the fan-out in sendMessageToGroup.
        sendMessageToGroup("deleteGroupMessage", null, "deleteGroupMessage", "");


    }

    /**
     * Returns true only when a group name is available. An open but empty editor is toggled closed
     * and returns false; with the editor closed, an empty label opens the editor if it is
     * INVISIBLE and sets an error on the name field.
     */
    private boolean isMandatoryFieldsFilledToCreateGroup() {
        groupNameEditText.setError(null);
        if (editNameHolderGroupCardView.getVisibility() == View.VISIBLE) {
            if (Utils.isNullOrEmpty(getTextFromEditText(groupNameEditText))) {
                handleEditGroupNameVisibility();
                return false;
            }

        } else {
            if (Utils.isNullOrEmpty(getTextFromTextView(groupNameTextView))) {
                if (editNameHolderGroupCardView.getVisibility() == View.INVISIBLE) {
                    handleEditGroupNameVisibility();
                }
                groupNameEditText.setError(getTranslationByKey("fillThisFieldPlease"));

                return false;
            }
        }
        return true;
    }


    /**
     * Uploads the picked group image to "<profile email>/images/<random UUID>" in Storage, then
     * swaps sendImagePath for the download URL and lets editGroupImageOnFirebase write it; a
     * failure shows a toast with the exception text and leaves the group unchanged.
     */
    private void uploadGroupImage() {
        if (sendImagePath != null) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getTranslationByKey("uploading"));
            progressDialog.show();

            storage = FirebaseStorage.getInstance();
            storageReference = storage.getReference(SharedData.getInstance(this).getUserProfile().getEmail());
            storageReference = storageReference.child("images/" + UUID.randomUUID().toString());
            Uri uri = Uri.fromFile(new File(sendImagePath));
            storageReference.putFile(uri)
                    .addOnSuccessListener(
                            new OnSuccessListener<UploadTask.TaskSnapshot>() {

                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {


                                    // The progress dialog closes as soon as the bytes are stored,
                                    // before the download URL has been fetched.
                                    progressDialog.dismiss();
                                    storageReference.getDownloadUrl()
                                            .addOnSuccessListener(
                                                    new OnSuccessListener<Uri>() {
                                                        @Override
                                                        public void onSuccess(Uri uri) {


                                                            sendImagePath = uri.toString();
                                                            editGroupImageOnFirebase();

                                                        }

                                                    });
                                }

                            })

                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {

                            progressDialog.dismiss();
                            Toast.makeText(IndividualsMessagingActivity.this, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnProgressListener(
                            new OnProgressListener<UploadTask.TaskSnapshot>()

                            {

                                // Progress Listener for loading
                                // percentage on the dialog box
                                @Override
                                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                                    // Percent of bytes sent: 512 of 2048 bytes gives 25.0, shown
                                    // as "25%" after the translated "uploaded" label.
                                    double progress = (100.0
                                            * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                                    progressDialog.setMessage(getTranslationByKey("uploaded") + (int) progress + "%");


                                }
                            });
        }
    }


    /**
     * Takes the name from the open editor when it is non-empty, else from the label, collapses the
     * editor and writes "groupName"; that write makes the group listener refresh the header.
     */
    private void editGroupNameOnFirebase() {

        DatabaseReference groupsFireBaseReference = FirebaseDatabase.getInstance().getReference("Groups");

        String name = "";
        if (editNameHolderGroupCardView.getVisibility() == View.VISIBLE) {
            name += !Utils.isNullOrEmpty(getTextFromEditText(groupNameEditText)) ? getTextFromEditText(groupNameEditText) : getTextFromTextView(groupNameTextView);

            AnimationsUtils.slideOutRightAsInvisibleAnimation(saveGroupNameTextView);
            AnimationsUtils.slideOutRightAsInvisibleAnimation(editNameHolderGroupCardView);
            AnimationsUtils.slideInFromLeftAnimation(groupNameTextView);
            AnimationsUtils.slideInFromLeftAnimation(addNameForGroupImageView);
        } else {
            name += getTextFromTextView(groupNameTextView);
        }

        groupNameTextView.setText(name);
        groupsFireBaseReference.child(partnerUserObject.getId()).child("groupName").setValue(name);
        stateDialog.dismiss();

        hideKeyboard(this);

    }


    /**
     * Writes the uploaded URL as the group image, or rewrites the current image when nothing was
     * uploaded, then clears the path and closes the loading dialog.
     */
    private void editGroupImageOnFirebase() {

        DatabaseReference groupsFireBaseReference = FirebaseDatabase.getInstance().getReference("Groups");

        if (!Utils.isNullOrEmpty(sendImagePath)) {

            groupsFireBaseReference.child(partnerUserObject.getId()).child("imageUrl").setValue(sendImagePath);
        } else {
            if (!Utils.isNullOrEmpty(partnerUserObject.getImageUrl()))
                groupsFireBaseReference.child(partnerUserObject.getId()).child("imageUrl").setValue(partnerUserObject.getImageUrl());
        }


        sendImagePath = "";
        stateDialog.dismiss();

    }

    /**
     * Saves image and name in one go for the confirm button; it uses the same rules as
     * editGroupImageOnFirebase and editGroupNameOnFirebase, and it does not run when a fresh image
     * still needs uploading.
     */
    private void editGroupOnFirebase() {
        DatabaseReference groupsFireBaseReference = FirebaseDatabase.getInstance().getReference("Groups");

        if (!Utils.isNullOrEmpty(sendImagePath)) {
            groupsFireBaseReference.child(partnerUserObject.getId()).child("imageUrl").setValue(sendImagePath);
        } else {
            if (!Utils.isNullOrEmpty(partnerUserObject.getImageUrl()))
                groupsFireBaseReference.child(partnerUserObject.getId()).child("imageUrl").setValue(partnerUserObject.getImageUrl());
        }

        String name = "";
        if (editNameHolderGroupCardView.getVisibility() == View.VISIBLE) {
            name += !Utils.isNullOrEmpty(getTextFromEditText(groupNameEditText)) ? getTextFromEditText(groupNameEditText) : getTextFromTextView(groupNameTextView);
            AnimationsUtils.slideOutRightAsInvisibleAnimation(saveGroupNameTextView);
            AnimationsUtils.slideOutRightAsInvisibleAnimation(editNameHolderGroupCardView);
            AnimationsUtils.slideInFromLeftAnimation(groupNameTextView);
            AnimationsUtils.slideInFromLeftAnimation(addNameForGroupImageView);
        } else {
            name += getTextFromTextView(groupNameTextView);
        }

        groupNameTextView.setText(name);
        groupsFireBaseReference.child(partnerUserObject.getId()).child("groupName").setValue(name);
        sendImagePath = "";
        stateDialog.dismiss();

    }

    /**
     * Keeps the five report reasons mutually exclusive by hand. Unchecking the others re-enters
     * this method with isChecked false, which changes nothing more. Each fixed reason stores its
     * translated label and hides the free-text box, while "others" shows the box and sets
     * reportType to null until requestChatReport fills it from the text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_fraud:
                if (isChecked) {
                    fraudRadioButton.setChecked(isChecked);

                    lewdOrHarassingRadioButton.setChecked(false);
                    problematicRadioButton.setChecked(false);
                    notHelpfulRadioButton.setChecked(false);
                    othersRadioButton.setChecked(false);

                    if (reportMessageHolderLinear.getVisibility() == View.VISIBLE) {
                        AnimationsUtils.slideOutLeftAnimation(reportMessageHolderLinear);
                    }
                    reportType = getTranslationByKey("fraud");
                }
                break;
            case R.id.rb_lewd_harassing_content:
                if (isChecked) {
                    lewdOrHarassingRadioButton.setChecked(isChecked);

                    problematicRadioButton.setChecked(false);
                    fraudRadioButton.setChecked(false);
                    notHelpfulRadioButton.setChecked(false);
                    othersRadioButton.setChecked(false);

                    if (reportMessageHolderLinear.getVisibility() == View.VISIBLE) {
                        AnimationsUtils.slideOutLeftAnimation(reportMessageHolderLinear);
                    }
                    reportType = getTranslationByKey("lewdHarassingContent");
                }
                break;
            case R.id.rb_not_helpful:
                if (isChecked) {
                    notHelpfulRadioButton.setChecked(isChecked);

                    lewdOrHarassingRadioButton.setChecked(false);
                    problematicRadioButton.setChecked(false);
                    fraudRadioButton.setChecked(false);
                    othersRadioButton.setChecked(false);

                    if (reportMessageHolderLinear.getVisibility() == View.VISIBLE) {
                        AnimationsUtils.slideOutLeftAnimation(reportMessageHolderLinear);
                    }
                    reportType = getTranslationByKey("notHelpful");
                }
                break;
            case R.id.rb_others:
                if (isChecked) {
                    othersRadioButton.setChecked(isChecked);

                    lewdOrHarassingRadioButton.setChecked(false);
                    problematicRadioButton.setChecked(false);
                    fraudRadioButton.setChecked(false);
                    notHelpfulRadioButton.setChecked(false);

                    if (reportMessageHolderLinear.getVisibility() == View.GONE) {
                        AnimationsUtils.slideInFromLeftAnimation(reportMessageHolderLinear);
                    }
                    reportType = null;
                }
                break;
            case R.id.rb_problematic_message:
                // Unlike the other reasons, this one also mirrors an uncheck onto itself; the
                // re-entry then passes the same value and ends there.
                problematicRadioButton.setChecked(isChecked);

                if (isChecked) {
                    lewdOrHarassingRadioButton.setChecked(false);
                    fraudRadioButton.setChecked(false);
                    notHelpfulRadioButton.setChecked(false);
                    othersRadioButton.setChecked(false);

                    if (reportMessageHolderLinear.getVisibility() == View.VISIBLE) {
                        AnimationsUtils.slideOutLeftAnimation(reportMessageHolderLinear);
                    }
                    reportType = getTranslationByKey("problematicMessage");
                }
                break;
        }
    }

    /**
     * A chat opened from the chats list simply finishes and clears that flag. A chat opened from a
     * notification starts the main tab screen before finishing, so back does not leave the app,
     * and clears the notification flag. Any other case just finishes.
     */
    @Override
    public void onBackPressed() {
        if (MyChatsAdapter.isChatFragment) {
            finish();
            MyChatsAdapter.isChatFragment = false;

        } else if (GCMIntentService.flageNotifcation) {
            onBacklivechat = true;
            Intent go = new Intent(IndividualsMessagingActivity.this, TabActivityMainHolder.class);
            startActivity(go);
            finish();
            GCMIntentService.flageNotifcation = false;
        } else {

            finish();
        }
    }

    /**
     * showNotification is raised while this screen is in front; checkSingleLogin is inherited from
     * BaseActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showNotification = true;
        checkSingleLogin(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        showNotification = false;
    }


    /**
     * If messages were shown, the user's own unread counter for this chat is reset to 0, and then
     * every live listener this screen attached is removed so no callback touches the finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        showNotification = false;
        if (messagingAdapter != null && messagingAdapter.getItemCount() > 0) {
            FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals").child(myFireBaseUser.getUid()).child(partnerUserObject.getId()).child("messagesCounter").setValue(0);

        }

        if (databaseReferenceMessages != null) {
            if (valueEventListenerMessages != null)
                databaseReferenceMessages.removeEventListener(valueEventListenerMessages);
        }
        if (databaseReferenceUsers != null) {
            if (valueEventListenerUsers != null)
                databaseReferenceUsers.removeEventListener(valueEventListenerUsers);
        }
        if (databaseReferenceGroups != null) {
            if (valueEventListenerGroups != null)
                databaseReferenceGroups.removeEventListener(valueEventListenerGroups);
        }
        super.onDestroy();
    }


    /**
     * Requires one reason to be checked. "Others" also requires the free-text box and uses its
     * text as reportType; otherwise a toast asks for a reason.
     */
    private void requestChatReport() {
        if (lewdOrHarassingRadioButton.isChecked() || problematicRadioButton.isChecked() || fraudRadioButton.isChecked() || notHelpfulRadioButton.isChecked() || othersRadioButton.isChecked()) {
            if (othersRadioButton.isChecked()) {
                if (isEmpty(reportMessageEditText)) {
                    reportMessageEditText.setError(getTranslationByKey("fillThisFieldPlease"));
                } else {
                    reportType = reportMessageEditText.getText().toString();
                    requestChatReportApi();
                }
            } else {
                requestChatReportApi();
            }

        } else {
            Toast.makeText(this, getTranslationByKey("youMustSelectReportType"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Treats only an empty string as empty, so a box with just spaces counts as filled.
     */
    boolean isEmpty(EditText etText) {
        return TextUtils.isEmpty(etText.getText().toString());
    }


    /**
     * Handles the image picker result: the first returned path is taken and its "external_files"
     * segment replaced by "storage/emulated/0". While the group info sheet is open the image
     * becomes the group picture; otherwise it is previewed and sent as a chat image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == ImagePicker.REQUEST_CODE && resultCode == RESULT_OK) {
                ArrayList<String> extraResult = data.getStringArrayListExtra(
                        "EXTRA_IMAGE_PATH"
                );
                sendImagePath = extraResult.get(0);
                // The chained assignment stores the rewritten path in both sendImagePath and
                // imagePath.
                String imagePath = sendImagePath = sendImagePath.replace("external_files", "storage/emulated/0");
                if (groupInfoDialog != null) {
                    if (groupInfoDialog.isShowing()) {
                        Utils.loadImageWithCache(this, sendImagePath, groupPicImageView, null);
                        if (!Utils.isNullOrEmpty(sendImagePath) && groupCoverImageView != null) {
                            Utils.setBlurFromDrawable(groupCoverImageView, sendImagePath);
                        }
                        uploadGroupImage();
                    } else {
                        Utils.loadImageWithCache(this, sendImagePath, emptyImageView, null);
                        uploadImage();
                    }
                } else {
                    Utils.loadImageWithCache(this, imagePath, emptyImageView, null);
                    uploadImage();
                }
            }
        }

    }


    /**
     * Builds the group info sheet. Admins get a searchable list of available users plus removable
     * member chips, while other members get a read-only three-column grid of members; setGroupData
     * then fills in the current state.
     */
    private void openGroupInfoDialog() {
        groupInfoDialog = new BottomSheetDialog(this);
        groupInfoDialog.setContentView(R.layout.dialog_create_chat_group);
        Objects.requireNonNull(groupInfoDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        confirmCreateGroupCardView = groupInfoDialog.findViewById(R.id.cv_confirm_create_group);
        setTintPrimaryColor(confirmCreateGroupCardView);
        editNameHolderGroupCardView = groupInfoDialog.findViewById(R.id.cv_edit_name_holder);
        addGroupImageHolderGroupCardView = groupInfoDialog.findViewById(R.id.cv_add_group_image_holder);
        selectedUsersHolderRelative = groupInfoDialog.findViewById(R.id.rl_selected_users_holder);

        selectedUsersForGroupRecycleView = groupInfoDialog.findViewById(R.id.rv_selected_users_in_group);
        availableUsersForGroupRecycleView = groupInfoDialog.findViewById(R.id.rv_available_users_in_group);
        OverScrollDecoratorHelper.setUpOverScroll(availableUsersForGroupRecycleView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        groupPicImageView = groupInfoDialog.findViewById(R.id.img_group_image);
        groupCoverImageView = groupInfoDialog.findViewById(R.id.img_chat_background);
        addImageForGroupImageView = groupInfoDialog.findViewById(R.id.img_add_group_image);
        addNameForGroupImageView = groupInfoDialog.findViewById(R.id.img_edit_group_name);
        closeGroupDialogImageView = groupInfoDialog.findViewById(R.id.img_close_group_dialog);

        groupNameTextView = groupInfoDialog.findViewById(R.id.tv_group_name);
        groupNameTextView.setHint(getTranslationByKey("enterGroupName"));
        groupNameEditText = groupInfoDialog.findViewById(R.id.edt_group_name);
        searchUsersForGroupEditText = groupInfoDialog.findViewById(R.id.edt_search_users_for_group);
        groupNameEditText.setHint(getTranslationByKey("writeHere"));
        searchUsersForGroupEditText.setHint(getTranslationByKey("searchToFindUsers"));

        saveGroupNameTextView = groupInfoDialog.findViewById(R.id.tv_save_group_name);
        saveGroupNameTextView.setVisibility(View.INVISIBLE);

        noAvailableUsersForGroupTextView = groupInfoDialog.findViewById(R.id.tv_no_available_users_for_group);
        noUsersSelectedForGroupTextView = groupInfoDialog.findViewById(R.id.tv_no_users_selected_for_group);
        noUsersSelectedForGroupTextView.setText(getTranslationByKey("noUsersSelectedYet"));

        ((TextView) groupInfoDialog.findViewById(R.id.tv_create_edit_group_title)).setText(getTranslationByKey("groupInfo"));


        saveGroupNameTextView.setOnClickListener(this);
        addImageForGroupImageView.setOnClickListener(this);
        confirmCreateGroupCardView.setOnClickListener(this);
        addNameForGroupImageView.setOnClickListener(this);


        // Chooses which layout mode the members adapter uses: editable chips for admins, members
        // only for everyone else.
        String selectedType = isGroupAdmin ? "SelectedUsersForDialog" : ("DialogGroupUsersOnly");

        // The search adapter gets this activity as its load-more listener, so scrolling to its end
        // calls onLoadMore.
        availableUsersForGroupAdapter = new AvailableChatUsersAdapter(this, "DialogSearch", myFireBaseUser.getEmail(), isGroupAdmin, this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a search result toggles it: a newly selected user is added to the chips
                // and written into the group, and a deselected one is removed from the group and
                // from the chips.
                availableUsersForGroupAdapter.handleSelected(position);
                if (availableUsersForGroupAdapter.isSelected(position)) {
                    selectedUsersForGroupAdapter.addUser(availableUsersForGroupAdapter.getItemByPosition(position), myFireBaseUser.getEmail());
                    selectedUsersForGroupRecycleView.scrollToPosition(0);
                    handleAddUserToGroup(availableUsersForGroupAdapter.getItemByPosition(position).email);
                } else {
                    handleRemoveUserFromGroup(selectedUsersForGroupAdapter.getUserBy(availableUsersForGroupAdapter.getItemByPosition(position).email).email);
                    selectedUsersForGroupAdapter.deleteUserByEmail(availableUsersForGroupAdapter.getItemByPosition(position).email);
                }
                handleSelectedUsersVisible();
            }
        });
        // Admins see a vertical search list; other members see the members in a grid.
        if (isGroupAdmin) {
            availableUsersForGroupRecycleView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            availableUsersForGroupRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        }


        selectedUsersForGroupAdapter = new AvailableChatUsersAdapter(this, selectedType, partnerUserObject.getAdminIdentifier(), isGroupAdmin, null, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the remove icon on a chip removes the member, and it also unselects that
                // user in the search list.
                if (view.getId() == R.id.img_remove_user) {
                    handleRemoveUserFromGroup(selectedUsersForGroupAdapter.getItemByPosition(position).email);

                    availableUsersForGroupAdapter.removeSelectedById(selectedUsersForGroupAdapter.getItemByPosition(position).id);
                    selectedUsersForGroupAdapter.deleteUser(position);
                }
                handleSelectedUsersVisible();

            }
        });
        // For non-admins the large list shows the members adapter instead of search results.
        if (isGroupAdmin) {
            availableUsersForGroupRecycleView.setAdapter(availableUsersForGroupAdapter);
        } else {
            availableUsersForGroupRecycleView.setAdapter(selectedUsersForGroupAdapter);
        }
        selectedUsersForGroupRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedUsersForGroupRecycleView.setAdapter(selectedUsersForGroupAdapter);

        groupInfoDialog.show();

        groupInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        closeGroupDialogImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupInfoDialog.dismiss();
            }
        });

        // debounce the user search while typing
        searchUsersForGroupEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke cancels any pending search and schedules a new one 500 ms later,
                // so typing "abc" quickly runs a single search for "abc"; the handler is created
                // on the first keystroke.
                if (searchHandler != null) {
                    searchHandler.removeCallbacksAndMessages(null);
                } else {
                    searchHandler = new Handler();
                }
                searchHandler.postDelayed(searchRunnable, 500);
            }
        });

        // Must run after all dialog views and both adapters exist, since it fills and hides them.
        setGroupData();

    }

    /**
     * Toggles between the name label with its edit icon and the name editor with its save button,
     * using slide animations.
     */
    private void handleEditGroupNameVisibility() {
        if (editNameHolderGroupCardView.getVisibility() == View.VISIBLE) {
            AnimationsUtils.slideOutRightAsInvisibleAnimation(saveGroupNameTextView);
            AnimationsUtils.slideOutRightAsInvisibleAnimation(editNameHolderGroupCardView);
            AnimationsUtils.slideInFromLeftAnimation(groupNameTextView);
            AnimationsUtils.slideInFromLeftAnimation(addNameForGroupImageView);
        } else {
            AnimationsUtils.slideOutRightAnimation(groupNameTextView);
            AnimationsUtils.slideOutRightAnimation(addNameForGroupImageView);

            AnimationsUtils.slideInFromLeftAnimation(saveGroupNameTextView);
            AnimationsUtils.slideInFromLeftAnimation(editNameHolderGroupCardView);
        }
    }

    private void handleSelectedUsersVisible() {
        selectedUsersHolderRelative.setVisibility(View.VISIBLE);
    }

    /**
     * The three wrappers differ only in their flags: remove is neither add nor leave, leave sets
     * isLeave, and add sets isAddUser.
     */
    private void handleRemoveUserFromGroup(String email) {
        getUsersDataFromFirebaseForEdit(email, false, false);
    }

    private void handleUserLeaveGroup(String email) {
        getUsersDataFromFirebaseForEdit(email, false, true);
    }

    private void handleAddUserToGroup(String email) {
        getUsersDataFromFirebaseForEdit(email, true, false);
    }


    /**
     * Refreshes the members list, image and name from the current snapshot. A deleted group hides
     * editing and search results; non-admins get a read-only view with search and editing hidden.
     * The confirm button is hidden at the end in every case.
     */
    private void setGroupData() {
        selectedUsersForGroupAdapter.clearList();
        selectedUsersForGroupAdapter.updateList(groupUsersList, partnerUserObject.getAdminIdentifier(), false);
        selectedUsersForGroupRecycleView.scrollToPosition(0);
        if (selectedUsersForGroupAdapter.getItemCount() > 0) {
            noUsersSelectedForGroupTextView.setVisibility(View.GONE);
        }
        Utils.loadImageWithCache(this, partnerUserObject.getImageUrl(), groupPicImageView, null);
        if (!Utils.isNullOrEmpty(partnerUserObject.getImageUrl()) && groupCoverImageView != null) {

            Utils.setBlurFromDrawable(groupCoverImageView, partnerUserObject.getImageUrl());
        }


        if (!Utils.isNullOrEmpty(partnerUserObject.getGroupName())) {
            groupNameEditText.setText(partnerUserObject.getGroupName());
            groupNameTextView.setText(partnerUserObject.getGroupName());
        } else {
            groupNameEditText.setText("");
            groupNameTextView.setText("");
        }

        if (partnerUserObject.isDeleted) {
            confirmCreateGroupCardView.setVisibility(View.GONE);
            editNameHolderGroupCardView.setVisibility(View.GONE);
            addNameForGroupImageView.setVisibility(View.GONE);

            if (availableUsersForGroupAdapter != null) {
                availableChatUserList.clear();
                availableUsersForGroupAdapter.clearList();
            }
            addGroupImageHolderGroupCardView.setVisibility(View.GONE);
            editNameHolderGroupCardView.setVisibility(View.INVISIBLE);
        }

        if (!isGroupAdmin) {
            selectedUsersForGroupRecycleView.setVisibility(View.INVISIBLE);
            addGroupImageHolderGroupCardView.setVisibility(View.GONE);
            addNameForGroupImageView.setVisibility(View.GONE);
            selectedUsersForGroupRecycleView.setVisibility(View.GONE);
            groupNameTextView.setVisibility(View.VISIBLE);
            editNameHolderGroupCardView.setVisibility(View.INVISIBLE);
            confirmCreateGroupCardView.setVisibility(View.GONE);
            groupInfoDialog.findViewById(R.id.ll_search_group_users_holder).setVisibility(View.GONE);
            groupNameEditText.setEnabled(false);
        }
        confirmCreateGroupCardView.setVisibility(View.GONE);
    }


    /**
     * Looks up the user by email in "Users", records their name (or identifier) and id as the
     * pending action, and adds or removes "Groups/<groupId>/groupUsers/<userId>". That write fires
     * the group listener, whose member reload in getGroupUsersData then posts the matching system
     * message.
     */
    private void getUsersDataFromFirebaseForEdit(String email, boolean isAddUser, boolean isLeave) {
        FirebaseDatabase.getInstance().getReference().child("Users").orderByChild("identifier").equalTo(email).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot optionsDataSnapshot : snapshot.getChildren()) {
                        User value = optionsDataSnapshot.getValue(User.class);
                        if (!Utils.isNullOrEmpty(value.getUserName())) {
                            actionUserName = value.getUserName();
                        } else {
                            actionUserName = value.getIdentifier();
                        }
                        if (isAddUser) {
                            actionUserId = value.getId();
                            actionType = "addUserToGroupMessage";
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("id", value.getId());
                            hashMap.put("identifier", value.getIdentifier());
                            FirebaseDatabase.getInstance().getReference("Groups").child(partnerUserObject.getId()).child("groupUsers").child(value.getId()).setValue(hashMap);
                        } else {
                            if (isLeave) {
                                // A leave records the signed-in uid as the action user, so the
                                // direct copy lands in the leaver's own chat.
                                actionUserId = myFireBaseUser.getUid();
                                actionType = "leaveGroupMessage";
                            } else {
                                actionType = "removeUserFromGroupMessage";
                                actionUserId = value.getId();
                            }
                            FirebaseDatabase.getInstance().getReference("Groups").child(partnerUserObject.getId()).child("groupUsers").child(value.getId()).removeValue();
                        }
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    /**
     * Requests one page of available chat users for searchText through webServiceApis from
     * BaseActivity. A fresh search resets to page 1 and clears the last-page flag; load-more keeps
     * the current page number.
     */
    private void requestSearchOnUser(boolean isLoadMore) {
        if (!isLoadMore)
            pageNumber = 1;

        if (pageNumber == 1)
            isLastPage = false;
        webServiceApis.getAvailableChatUsers(pageNumber, searchText, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                if (!isLoadMore && availableUsersForGroupAdapter != null)
                    availableUsersForGroupAdapter.clearList();
                AvailableChatsObject availableChatsObject = ((AvailableChatsObject) object);
                isLastPage = availableChatsObject.isLastPage;
                // The list holds only the newest page; isLoadMore tells the adapter whether to
                // append it or replace its items, and members of the group are marked selected.
                availableChatUserList = new ArrayList<>();
                availableChatUserList.addAll(availableChatsObject.data);
                availableUsersForGroupAdapter.updateListWithHandleSelected(availableChatUserList, groupUsersList, isLoadMore);
                noAvailableUsersForGroupTextView.setVisibility(availableUsersForGroupAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                noAvailableUsersForGroupTextView.setText(DBController2.getInstance().getTranslation("emptySearchResult"));
            }

            @Override
            public void onFailure(String FailureMessage) {
                // On failure the previous list is shown again, and the empty-result text appears
                // if the adapter has no items.
                availableUsersForGroupAdapter.updateListWithHandleSelected(availableChatUserList, groupUsersList, isLoadMore);
                noAvailableUsersForGroupTextView.setVisibility(availableUsersForGroupAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                noAvailableUsersForGroupTextView.setText(DBController2.getInstance().getTranslation("emptySearchResult"));
            }
        });

    }

    /**
     * Writes the bitmap into the device's MediaStore image collection under the title "Title" and
     * returns the Uri parsed from the path that call reports.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Uploads the picked chat image under the user's Storage root at "images/<random UUID>", then
     * sends a message of type "image" that carries the download URL and the translated
     * "imageLastMessage" text, to the group or to the single partner. Nothing happens when no
     * image is pending.
     */
    private void uploadImage() {

        if (!Utils.isNullOrEmpty(sendImagePath)) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getTranslationByKey("uploading"));
            progressDialog.show();

            referenceStorage2 = referenceStorage.child("images/" + UUID.randomUUID().toString());
            Uri uri = Uri.fromFile(new File(sendImagePath));
            referenceStorage2.putFile(uri)
                    .addOnSuccessListener(
                            new OnSuccessListener<UploadTask.TaskSnapshot>() {

                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {


                                    progressDialog.dismiss();
                                    Toast.makeText(IndividualsMessagingActivity.this, getTranslationByKey("uploaded"), Toast.LENGTH_SHORT).show();
                                    referenceStorage2.getDownloadUrl()
                                            .addOnSuccessListener(
                                                    new OnSuccessListener<Uri>() {
                                                        @Override
                                                        public void onSuccess(Uri uri) {

                                                            sendImagePath = uri.toString();
                                                            // notify is raised so a one-to-one image send also
                                                            // pushes a notification.
                                                            notify = true;
                                                            if (partnerUserObject.isGroup()) {
                                                                sendMessageToGroup(DBController2.getInstance().getTranslation("imageLastMessage"), sendImagePath, "image", "");
                                                            } else {
                                                                sendMessageToNormalUser(myFireBaseUser.getUid(), partnerUserObject.getId(), DBController2.getInstance().getTranslation("imageLastMessage"), sendImagePath, "image");
                                                            }
                                                            // Cleared after the send so a later pick starts from
                                                            // an empty path.
                                                            sendImagePath = "";

                                                        }

                                                    });
                                }

                            })

                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {

                            progressDialog.dismiss();
                            Toast.makeText(IndividualsMessagingActivity.this, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnProgressListener(
                            new OnProgressListener<UploadTask.TaskSnapshot>()

                            {

                                // Progress Listener for loading
                                // percentage on the dialog box
                                @Override
                                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                                    // Same percentage rule as the group upload: 1 MiB of 4 MiB
                                    // gives 25.0, shown as 25%.
                                    double progress = (100.0
                                            * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                                    progressDialog.setMessage(getTranslationByKey("uploaded") + (int) progress + "%");


                                }
                            });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only a granted camera permission reopens the media chooser; other results are ignored.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                openMediaChooser();
            }
        }
    }

    private void requestChatReportApi() {
    }

    /**
     * Fetches the next page only while the last response said more pages exist; the page number is
     * advanced before the request.
     */
    @Override
    public void onLoadMore() {
        if (!isLastPage) {
            pageNumber++;
            requestSearchOnUser(true);
        }
    }
}
