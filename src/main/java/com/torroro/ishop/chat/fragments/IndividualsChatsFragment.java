package com.torroro.ishop.chat.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.dialog.DialogProgressDialog;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.APIService;
import com.torroro.ishop.chat.Notifications.Client;
import com.torroro.ishop.chat.Notifications.Data;
import com.torroro.ishop.chat.Notifications.MyResponse;
import com.torroro.ishop.chat.Notifications.Notification;
import com.torroro.ishop.chat.Notifications.Token;
import com.torroro.ishop.chat.activities.IndividualsMessagingActivity;
import com.torroro.ishop.chat.adapters.AvailableChatUsersAdapter;
import com.torroro.ishop.chat.adapters.MyChatsAdapter;
import com.torroro.ishop.chat.model.ChatListObject;
import com.torroro.ishop.chat.model.SelectedIdObject;
import com.torroro.ishop.chat.model.SelectedUserForGroupObject;
import com.torroro.ishop.chat.model.User;
import com.torroro.ishop.custom.mediaChooser.Image.ImagePicker;
import com.torroro.ishop.inbox.fragment.InboxparentFragment;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.models.AvailableChatsObject;
import com.torroro.ishop.m_commerce.models.ChatUserDetailsObject;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click, item-click and load-more listener for the views and adapters it
 * builds, so taps on chat rows, search rows, the login link and dialog buttons all arrive at
 * onClick, onItemClick and onLoadMore.
 */
public class IndividualsChatsFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener, OnLoadMoreListener {


    /**
     * One list view shared by two adapters: userAdapter for the chat list and
     * availableChatUsersAdapter for search results. requestSearchOnUser swaps in the search
     * adapter, and tapping a search row swaps the chat adapter back.
     */
    private RecyclerView chatsRecyclerView;
    /**
     * Adapter for search results in the main list, built in "NormalSearch" mode in
     * setUpRecyclerView and filled by requestSearchOnUser when isForCreateGroup is false.
     */
    private AvailableChatUsersAdapter availableChatUsersAdapter;
    /**
     * Adapter for the create-group dialog's search results ("DialogSearch" mode). It tracks which
     * rows are selected and is rebuilt each time the dialog opens.
     */
    private AvailableChatUsersAdapter availableUsersForGroupAdapter;
    /**
     * Adapter for the horizontal strip of users picked for a new group. Its getListOfSelected
     * result is the member list that startCreatingGroupSteps resolves.
     */
    private AvailableChatUsersAdapter selectedUsersForGroupAdapter;
    private AnimatedRecyclerView selectedUsersForGroupRecycleView;
    /**
     * Chat-list adapter fed from usersList. Its rows also carry the selection mark used while the
     * actions sheet is open.
     */
    private MyChatsAdapter userAdapter;
    /**
     * Current Firebase user, read again from FirebaseAuth in onCreateView and
     * getMyChatsFromFireBase. Its uid keys the user's chat-list, message and token nodes.
     */
    private FirebaseUser fuser;
    /**
     * Kept in fields so that the listeners attached to them can be removed later. referenceUsers
     * and referenceGroups always point at the node of the chat entry currently being fetched.
     */
    private DatabaseReference reference, referenceGroups, referenceChats, referenceUsers;
    /**
     * Raw chat-list entries from Chats_Table_For_Individuals/<uid>, in snapshot order. position
     * indexes into this list during the sequential fetch.
     */
    private List<ChatListObject> nativeChatsList;
    /**
     * Merged records shown in the chat list. Each is a Users or Groups record with the last
     * message, type, time and counter copied from its chat entry.
     */
    private List<User> usersList = new ArrayList<User>();
    /**
     * Holds only the latest page returned by the search service. Each response replaces it, and
     * the adapters append it when more pages are loaded.
     */
    private List<ChatUserDetailsObject> availableChatUserList = new ArrayList<>();
    /**
     * Snapshot of the users picked in the dialog, taken when creation starts, so later dialog
     * changes don't shift the indexes used by getUsersDataFromFirebaseForeGroup.
     */
    private List<ChatUserDetailsObject> selectedUsersList;
    /**
     * Last record read inside a Firebase callback. The group and user branches of
     * getUsersDataFromFireBase share it, and each read overwrites it.
     */
    private User userObject;
    private ProgressBar progressBar;
    private DialogProgressDialog progressDialog;
    private LinearLayout emptyMessage;
    private GlobalTextView tv_empty;

    /**
     * Set when the login link is tapped. onResume checks it together with the login state to reset
     * the screen after the login activity returns.
     */
    boolean isLoginClicked = false;

    private CardView cvLoginView;
    private GlobalTextView tvLogin;

    /**
     * Holds the most recently chosen translated empty-state text before it is written into
     * tv_empty or the dialog's empty view.
     */
    private String ccNoItems;

    /**
     * Public button that opens the create-group dialog. init shows it only to admins, and
     * onCreateView hides it when the user is logged out.
     */
    public CardView openCreateGroupCardView;
    private CardView confirmCreateGroupCardView, editNameHolderGroupCardView, markAsReadCardView, deleteCardView, cancelCardView, selectAllCardView, leaveGroupCardView;
    private CardView deleteGroupCardView;
    private ImageView openCreateGroupImageView, addImageForGroupImageView, addNameForGroupImageView, closeGroupDialogImageView;
    private ImageView groupPicImageView;
    private ImageView groupCoverImageView;
    private TextView groupNameTextView;
    private EditText groupNameEditText, searchUsersForGroupEditText;
    private TextView noAvailableUsersForGroupTextView, noUsersSelectedForGroupTextView;
    private RelativeLayout selectedUsersHolderRelative;
    private BottomSheetDialog createNewGroupDialog, chatActionsDialog;
    private AnimatedRecyclerView availableUsersForGroupRecycleView;

    //for pagination
    private int pageNumber = 1;
    /**
     * One-shot gate for handleSearch. The editor action sets it true and handleSearch clears it
     * before sending, so one IME search gives one first-page request. Page numbers start at 1, and
     * onLoadMore adds one for each further page.
     */
    private boolean sync = true;
    //for retrofit.
    private String searchText = "";
    /**
     * Copied from each search response; while it is true, onLoadMore asks for no more pages. It is
     * reset to false whenever page 1 is requested.
     */
    private boolean isLastPage = false;


    /**
     * Handles of the live listeners, kept so each can be removed before a replacement is attached,
     * or, for the chat listener, when the fragment is destroyed.
     */
    ValueEventListener chatsValueEventListener, usersValueEventListener, groupsValueEventListener;
    /**
     * Index into selectedUsersList while member records are looked up, one per callback. It is
     * reset to 0 when the dialog opens and when creation starts.
     */
    private int usersFromFireBasePosition = 0;
    /**
     * Members resolved from the Users node during group creation, each with id, identifier,
     * display name and device type. The list is cleared after the last member is messaged.
     */
    private List<SelectedIdObject> selectedIds = new ArrayList<>();
    /**
     * Index into nativeChatsList for the record fetch that runs one entry at a time. It is reset
     * to 0 on every chat-list change and after the last entry is merged.
     */
    int position = 0;
    public static boolean isOpeningFromHome = false;
    /**
     * Set true on the normal resume path and set false again in onStop and onDestroy.
     */
    public static boolean noInternet = false;

    //Group Image
    public static String groupImagePath = "";
    /**
     * Chooses where search results land: true sends them to the create-group dialog's adapter,
     * false to the main list. Picked images live in the static groupImagePath, which holds a local
     * path after picking, a download URL after upload, and an empty string when no image is
     * chosen.
     */
    public boolean isForCreateGroup;
    private FirebaseStorage storage;
    private StorageReference storageReference;
    /**
     * Position of the chat row whose profile image was tapped. The delete, delete-group and
     * dismiss handlers all act on this row.
     */
    private int selectedItemPosition;
    /**
     * Debounce handler for the dialog's search field, created on the first keystroke.
     */
    private Handler searchHandler;

    /**
     * Runs 500 ms after the last edit in the dialog's search field. Blank text clears the results
     * without calling the service. Any other text restarts paging at page 1, stores the query and
     * requests results for the dialog adapter.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {

            // A logged-out user gets no search at all, not even the clearing of results.
            if (!SystemController.getInstance(getContext()).checkLoginWithOutAction())
                return;

            if (Utils.isNullOrEmpty(getTextFromEditText(searchUsersForGroupEditText))) {

                availableChatUserList.clear();
                availableUsersForGroupAdapter.clearList();
                return;
            }

            // A new query always starts from the first page, and old results are dropped so the
            // first response isn't merged into them.
            pageNumber = 1;
            availableChatUserList.clear();
            availableUsersForGroupAdapter.clearList();
            searchText = getTextFromEditText(searchUsersForGroupEditText);
            isForCreateGroup = true;
            requestSearchOnUser(false);


        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Inflates the layout and binds views for every user. Only for a logged-in user does it build
     * the adapters, start the chat listener and store the messaging token; a logged-out user sees
     * the search bar and create-group button hidden. The toolbar search action is wired in both
     * cases.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_individuals_chats, container, false);

        init(view);
        handleListeners();
        if (SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
            handleCreateGroupIcon();

            // Must be set before setUpRecyclerView, which passes this user's email to the search
            // adapter and the user itself to the chat adapter.
            fuser = FirebaseAuth.getInstance().getCurrentUser();

            // The adapters have to exist before getMyChatsFromFireBase runs, because its listener
            // callback writes into userAdapter.
            setUpRecyclerView();
            getMyChatsFromFireBase();
            // Stores this device's messaging token under Tokens/<uid>, where sendNotifiaction
            // looks it up by uid.
            updateToken(FirebaseInstanceId.getInstance().getToken());
        } else {
            TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
            openCreateGroupCardView.setVisibility(View.GONE);
        }


        // The search field belongs to the host activity and is shared between tabs. This fragment
        // sets its own editor-action handler on it each time its view is created.
        TabActivityMainHolder.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed. Any other IME action returns false, so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    TabActivityMainHolder.click = false;
                    SystemController.getInstance(getContext()).hideKeyboard(getActivity());

                    // Blank or whitespace-only text still closes the keyboard and consumes the
                    // action, but it leaves the current list untouched. For the text "  shoes "
                    // the query sent is "shoes".
                    if (TabActivityMainHolder.etSearch.getText().toString().trim().length() > 0) {
                        pageNumber = 1;
                        // Re-arms handleSearch so that it sends exactly one first-page request for
                        // this query.
                        sync = true;
                        searchText = TabActivityMainHolder.etSearch.getText().toString().trim();
                        usersList.clear();
                        userAdapter.notifyDataSetChanged();
                        handleSearch();
                    }

                    return true;
                }
                return false;
            }
        });


        return view;
    }

    /**
     * Styles the create-group button from the cached GeneralDynamic config. It shows a custom icon
     * if an icon URL is set, otherwise the default icon tinted white. The background uses the
     * configured color, the primary color, or none. With no cached config, the white tint and the
     * primary color are used.
     */
    private void handleCreateGroupIcon() {

        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
        if (generalDynamic != null) {
            //icon image

            if (!Utils.isNullOrEmpty(generalDynamic.getSelectedGroupChatIcon())) {
                // A custom icon keeps its own colors, so no tint is applied in this branch.
                Utils.loadImageWithCache(getContext(), generalDynamic.getSelectedGroupChatIcon(), openCreateGroupImageView, null);
            } else {
                openCreateGroupImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            }

            // icon color and bg.
            if (generalDynamic.isGroupChatIconColorStatus() == null || generalDynamic.isGroupChatIconColorStatus()) {
                // A null status counts as enabled, so the button keeps a colored background unless
                // the config explicitly turns it off.
                if (!Utils.isNullOrEmpty(generalDynamic.getGroupChatIconColor())) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException on a string it cannot parse.
                    openCreateGroupCardView.setCardBackgroundColor(Color.parseColor(generalDynamic.getGroupChatIconColor()));
                } else {
                    setTintPrimaryColor(openCreateGroupCardView);
                }
            } else {
                // A color value of 0 is fully transparent, which leaves only the icon visible.
                openCreateGroupCardView.setCardBackgroundColor(0);
            }

        } else {
            openCreateGroupImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            setTintPrimaryColor(openCreateGroupCardView);
        }
    }

    /**
     * Binds the views that exist for every user. The create-group button starts visible only when
     * the isAdmin preference is true; onCreateView may still hide it for a logged-out user.
     */
    private void init(View view) {
        shimmerLayout = (LinearLayout) view.findViewById(R.id.shemer);
        chatsRecyclerView = view.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        emptyMessage = (LinearLayout) view.findViewById(R.id.empty_message);
        tv_empty = (GlobalTextView) view.findViewById(R.id.tv_empty);
        cvLoginView = (CardView) view.findViewById(R.id.cvLoginView);
        openCreateGroupCardView = view.findViewById(R.id.cv_open_create_group);
        if (sharedpreferences.getBoolean("isAdmin", false)) {

            openCreateGroupCardView.setVisibility(View.VISIBLE);

        } else
            openCreateGroupCardView.setVisibility(View.GONE);
        openCreateGroupImageView = (ImageView) view.findViewById(R.id.img_open_create_group_icon);
        tvLogin = view.findViewById(R.id.tvLogin);

        // The dialog is created once here and hidden straight away. Loading states elsewhere in
        // this class use stateDialog instead.
        progressDialog = new DialogProgressDialog(getActivity());
        progressDialog.hide();

    }

    /**
     * Bound in init and not otherwise touched in this class.
     */
    LinearLayout shimmerLayout;

    /**
     * The login link and the create-group button both route to onClick, which tells them apart by
     * view id.
     */
    private void handleListeners() {
        tvLogin.setOnClickListener(this);
        openCreateGroupCardView.setOnClickListener(this);
    }

    /**
     * Builds both main-list adapters but attaches only the chat adapter; requestSearchOnUser
     * attaches the search adapter later. fuser must already be set, since its email is passed to
     * the search adapter.
     */
    private void setUpRecyclerView() {
        //users recycle.

        availableChatUsersAdapter = new AvailableChatUsersAdapter(getContext(), "NormalSearch", fuser.getEmail(), true, this, this);

        userAdapter = new MyChatsAdapter(getContext(), true, fuser, this);
        chatsRecyclerView.setAdapter(userAdapter);

        chatsRecyclerView.setHasFixedSize(true);
        chatsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Adds a bounce effect at the list edges. It does not change which adapter is shown.
        OverScrollDecoratorHelper.setUpOverScroll(chatsRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    /**
     * Handles taps from three row types by view id. A chat's profile image opens the actions
     * sheet, a chat row opens its conversation, and a search result opens a conversation with that
     * user by email. Other ids are ignored.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.profile_image:
                // Stored for the delete handlers, which read the row again through this position
                // after the sheet closes or a delete completes.
                selectedItemPosition = position;
                userAdapter.setSelectionStatusToChat(position, true);

                User userObject = userAdapter.getItemByPosition(position);
                FirebaseUser fuser = FirebaseAuth.getInstance().getCurrentUser();

                // Groups get different actions by role: the admin is offered delete group, and
                // other members are offered leave group. One-to-one chats get only the plain
                // delete.
                if (userObject.isGroup()) {

                    // The admin is recognised by comparing the group's adminId with the current
                    // uid.
                    if (userObject.getAdminId().equals(fuser.getUid()))
                        openDeleteChatDialog(true, true, userObject.isDeleted(), userObject);
                    else
                        openDeleteChatDialog(true, false, userObject.isDeleted(), userObject);

                } else {
                    openDeleteChatDialog(false, false, userObject.isDeleted(), userObject);
                }


                break;
            case R.id.rl_holder:
                User user = userAdapter.getItemByPosition(position);
                // The messaging activity receives the partner or group id, the identifier, the
                // image and a display name. Groups pass their group name and individuals pass
                // their user name.
                Intent intent = new Intent(getContext(), IndividualsMessagingActivity.class);
                intent.putExtra("chatImageUrl", user.getImageUrl());
                intent.putExtra("isGroup", user.isGroup());
                intent.putExtra("partnerId", user.getId());
                intent.putExtra("partnerEmail", user.getIdentifier());

                if (user.isGroup()) {
                    intent.putExtra("userName", user.getGroupName());
                } else {
                    intent.putExtra("userName", user.getUserName());
                }

                startActivity(intent);
                break;
            case R.id.rl_normal_search_user_holder:
                // Search rows come from the search adapter, so the position indexes its list, not
                // the chat list.
                ChatUserDetailsObject chatUserDetailsObject = availableChatUsersAdapter.getItemByPosition(position);

                intent = new Intent(getContext(), IndividualsMessagingActivity.class);
                intent.putExtra("isGroup", false);
                intent.putExtra("partnerEmail", chatUserDetailsObject.email);
                intent.putExtra("isFromSearch", true);
                // Puts the chat list back, so returning from the conversation shows chats instead
                // of the old search results.
                chatsRecyclerView.setAdapter(userAdapter);

                startActivity(intent);

                break;
        }
    }


    //FireBase.
    private void getMyChatsFromFireBase() {
        // Attaches the live listener on Chats_Table_For_Individuals/<uid>, removing any previous
        // one first so that repeated calls leave a single listener. Each change rebuilds
        // nativeChatsList, updates the unread total and restarts the record fetch from the first
        // entry.
        fuser = FirebaseAuth.getInstance().getCurrentUser();
        nativeChatsList = new ArrayList<>();
        usersList = new ArrayList<>();

        referenceChats = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals").child(fuser.getUid());
        if (chatsValueEventListener != null) {
            referenceChats.removeEventListener(chatsValueEventListener);
            chatsValueEventListener = null;
        }
        chatsValueEventListener = referenceChats.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                // A change can arrive while the previous pass is still fetching. Removing that
                // pass's pending user and group listeners stops their callbacks from appending
                // stale records to the list being rebuilt.
                if (usersValueEventListener != null) {
                    referenceUsers.removeEventListener(usersValueEventListener);
                    usersValueEventListener = null;
                }
                if (groupsValueEventListener != null) {
                    referenceGroups.removeEventListener(groupsValueEventListener);
                    groupsValueEventListener = null;
                }

                nativeChatsList.clear();
                usersList.clear();

                ChatListObject chatListObject;
                int sum = 0;
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    chatListObject = snapshot.getValue(ChatListObject.class);
                    // Entries without a message type are skipped: they are neither listed nor
                    // counted toward the unread total.
                    if (chatListObject != null && !Utils.isNullOrEmpty(chatListObject.getMessageType())) {

                        nativeChatsList.add(chatListObject);

                        // Null or non-positive counters add nothing. For counters 3, null, 0 and 2
                        // the total is 5.
                        if (chatListObject.getMessagesCounter() != null && chatListObject.getMessagesCounter() > 0) {
                            sum += chatListObject.getMessagesCounter();
                        }
                    }
                }

                // The total is published through SharedData, and the host activity then refreshes
                // its message badge from it.
                SharedData.individualsChatCounter = sum;

                TabActivityMainHolder.handleMessagesCounter();

                position = 0;

                // With no usable entries, the fetch is skipped and the empty message is shown
                // straight away.
                if (nativeChatsList.size() > 0) {
                    getUsersDataFromFireBase();
                } else {
                    progressBar.setVisibility(View.GONE);
                    userAdapter.clearList();
                    ccNoItems = getTranslationByKey("inboxEmptyTitle");
                    tv_empty.setText(ccNoItems);
                    emptyMessage.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Overwrites the Tokens/<uid> node with the given token wrapped in a Token object.
     * sendNotifiaction queries this node by key to reach the user.
     */
    private void updateToken(String token) {

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Tokens");
        Token tokenData = new Token(token);
        reference.child(fuser.getUid()).setValue(tokenData);
    }

    /**
     * Merges one chat entry per call. nativeChatsList[position] is read from Groups/<id> when it
     * is a group and from Users/<id> otherwise. The callback copies the entry's message data onto
     * the record and appends it, then either advances position and calls itself again or, after
     * the last entry, resets position and shows the list. Only one read is outstanding at a time,
     * so for three entries the reads run for positions 0, 1 and 2 in turn.
     */
    private void getUsersDataFromFireBase() {
        if (nativeChatsList.size() > 0) {

            // An entry with an empty id stops the walk here and shows the empty message, without
            // showing the records merged so far.
            if (!Utils.isNullOrEmpty(nativeChatsList.get(position).id)) {

                if (nativeChatsList.get(position).isGroup) {

                    referenceGroups = FirebaseDatabase.getInstance().getReference("Groups").child(nativeChatsList.get(position).id);
                    if (groupsValueEventListener != null) {
                        referenceGroups.removeEventListener(groupsValueEventListener);
                        groupsValueEventListener = null;
                    }
                    groupsValueEventListener = referenceGroups.addValueEventListener(new ValueEventListener() {

                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // Removing the listener in its first callback turns the live listener
                            // into a single read, so later edits to this group don't append it
                            // again.
                            referenceGroups.removeEventListener(groupsValueEventListener);

                            // getValue maps the group node onto User, so group fields such as
                            // groupName, adminId and groupUsers arrive in the same type as a user
                            // record.
                            userObject = dataSnapshot.getValue(User.class);

                            // The Groups record has no last-message data, so it is copied from the
                            // chat entry at the same position.
                            userObject.setLastMessage(nativeChatsList.get(position).getMessage());
                            userObject.setMessagesCounter(nativeChatsList.get(position).getMessagesCounter());
                            userObject.setMessageType(nativeChatsList.get(position).getMessageType());
                            userObject.setDate(nativeChatsList.get(position).getTime());
                            userObject.setDeleted(nativeChatsList.get(position).isDeleted());
                            userObject.setIsGroup(nativeChatsList.get(position).isGroup());
                            // Copying the group name into the user-name field lets the chat
                            // adapter show groups and individuals from the same field.
                            userObject.setUserName(userObject.getGroupName());
                            userObject.setImageUrl(userObject.getImageUrl());
                            usersList.add(userObject);
                            // The last index ends the walk, and position goes back to 0 for the
                            // next change of the chat list.
                            if (position == nativeChatsList.size() - 1) {
                                position = 0;
                                requestChatAssistantsDetailsListFromBackEnd();
                            } else {
                                position = position + 1;
                                getUsersDataFromFireBase();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else {
                    referenceUsers = FirebaseDatabase.getInstance().getReference("Users").child(nativeChatsList.get(position).id);
                    if (usersValueEventListener != null) {
                        referenceUsers.removeEventListener(usersValueEventListener);
                        usersValueEventListener = null;
                    }
                    usersValueEventListener = referenceUsers.addValueEventListener(new ValueEventListener() {

                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // Uses the same single-read pattern as the group branch, on the Users
                            // node.
                            referenceUsers.removeEventListener(usersValueEventListener);


                            userObject = dataSnapshot.getValue(User.class);

                            // The deleted and group flags are not copied in this branch; they stay
                            // as read from the Users record.
                            userObject.setLastMessage(nativeChatsList.get(position).getMessage());
                            userObject.setMessagesCounter(nativeChatsList.get(position).getMessagesCounter());
                            userObject.setMessageType(nativeChatsList.get(position).getMessageType());
                            userObject.setDate(nativeChatsList.get(position).getTime());
                            userObject.setUserName(userObject.getUserName());
                            userObject.setImageUrl(userObject.getImageUrl());
                            usersList.add(userObject);

                            if (position == nativeChatsList.size() - 1) {
                                position = 0;

                                requestChatAssistantsDetailsListFromBackEnd();
                            } else {
                                position = position + 1;
                                getUsersDataFromFireBase();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }
            } else {
                progressBar.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
                ccNoItems = getTranslationByKey("inboxEmptyTitle");
                tv_empty.setText(ccNoItems);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
            ccNoItems = getTranslationByKey("inboxEmptyTitle");
            tv_empty.setText(ccNoItems);
        }

    }

    /**
     * Reads the whole Users node with a live listener and keeps each user whose id matches a chat
     * entry, copying that entry's message, type and time. Unlike getUsersDataFromFireBase it needs
     * one read, but its work grows with the number of users times the number of chats.
     */
    private void getMyChatUsersData() {
        usersList = new ArrayList<>();
        reference = FirebaseDatabase.getInstance().getReference("Users");
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                usersList.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    userObject = snapshot.getValue(User.class);
                    for (ChatListObject chat : nativeChatsList) {

                        if ((userObject.getId() != null) && userObject.getId().equals(chat.getId())) {
                            userObject.setLastMessage(chat.getMessage());
                            userObject.setMessageType(chat.getMessageType());
                            userObject.setDate(chat.getTime());
                            usersList.add(userObject);
                        }
                    }
                }
                // The spinner is hidden before the list is sorted and shown.
                progressBar.setVisibility(View.GONE);
                try {
                    requestChatAssistantsDetailsListFromBackEnd();
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
    //End FireBase.


    private void requestChatAssistantsDetailsListFromBackEnd() {
        // Makes no network request. It sorts usersList by User's natural order, reverses it, hands
        // it to the chat adapter and shows the empty message only when the list is empty. It is
        // the last step of both record loaders.
        progressBar.setVisibility(View.GONE);
        // Sorting and then reversing gives the reverse of User's compareTo order, so whatever
        // compareTo puts last appears at the top.
        Collections.sort(usersList);
        Collections.reverse(usersList);
        userAdapter.updateList(usersList);
        ccNoItems = getTranslationByKey("inboxEmptyTitle");
        tv_empty.setText(ccNoItems);
        emptyMessage.setVisibility(usersList.size() > 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * Follows one of two paths. If the login link was used and the user is now logged in, it hides
     * the login and empty views, hides the assistants tab for admins and clicks the individuals
     * tab in the parent. Otherwise it sets the search bar for the user's role, shows the login
     * card to a logged-out user, picks the empty text and restyles the shared search field.
     */
    @Override
    public void onResume() {

        if (isLoginClicked && SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
            emptyMessage.setVisibility(View.GONE);
            cvLoginView.setVisibility(View.GONE);
            if (sharedpreferences.getBoolean("isAdmin", false))
                InboxparentFragment.assistantsChatLinearLayout.setVisibility(View.GONE);
            InboxparentFragment.individualsChatLinearLayout.performClick();
            isLoginClicked = false;
        } else {
            noInternet = true;
            // A chat assistant who is not an admin never sees the search bar. Everyone else sees
            // it only when logged in.
            if (sharedpreferences.getBoolean("isChatAssistant", false)) {
                if (sharedpreferences.getBoolean("isAdmin", false)) {
                    handleSearchViews(true);
                } else {
                    handleSearchViews(false);
                }
            } else {
                handleSearchViews(true);

            }
            if (!SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
                cvLoginView.setVisibility(View.VISIBLE);
            }

            // The home-search flag is one-shot: it picks the empty-search text once and is cleared
            // here.
            if (TabActivityMainHolder.ishomeSearchstore) {
                ccNoItems = getTranslationByKey("emptySearchResult");
                TabActivityMainHolder.ishomeSearchstore = false;
            } else
                ccNoItems = getTranslationByKey("inboxEmptyTitle");

            tv_empty.setText(ccNoItems);

            if (isLoginClicked && SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
                isLoginClicked = false;
                emptyMessage.setVisibility(View.GONE);
                cvLoginView.setVisibility(View.GONE);
                getMyChatsFromFireBase();
            }

            TabActivityMainHolder.etSearch.setTextColor(Color.BLACK);
            // Flips this tab's entry (index 3) in the shared clicked-state array, then redraws the
            // search bar in its non-search style.
            TabActivityMainHolder.arrSearchClicked[3] = !TabActivityMainHolder.arrSearchClicked[3];
            TabActivityMainHolder.etSearchBarDesign(false);
        }

        super.onResume();
    }

    /**
     * With forNotLogin true, the shared search bar is shown only to logged-in users; with false it
     * is always hidden. Both cases mark this tab as current in the host activity.
     */
    private void handleSearchViews(boolean forNotLogin) {
        if (forNotLogin) {
            if (SystemController.getInstance(getContext()).checkLoginWithOutAction())
                TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
            else {
                TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
            }
            TabActivityMainHolder.currentTabTag = "IndividualsCHAT";
        } else {
            TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
            TabActivityMainHolder.currentTabTag = "IndividualsCHAT";

        }
    }


    /**
     * Installs this tab's clear handler on the shared toolbar. Then, if the editor action armed
     * sync, it sends one first-page search whose results replace the chat list in the main view.
     */
    public void handleSearch() {


        // The clear button is shared across tabs, so its handler is replaced every time a search
        // runs from this tab.
        TabActivityMainHolder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
                    TabActivityMainHolder.arrSearchClicked[3] = !TabActivityMainHolder.arrSearchClicked[3];
                    TabActivityMainHolder.etSearchBarDesign(false);

                    // Clicking the individuals tab in the parent fragment resets this tab's view.
                    // The empty message then follows the chat adapter's count.
                    InboxparentFragment.individualsChatLinearLayout.performClick();
                    if (availableChatUsersAdapter != null) {
                        emptyMessage.setVisibility(userAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    }
                    ccNoItems = getTranslationByKey("inboxEmptyTitle");
                    tv_empty.setText(ccNoItems);
                    SystemController.getInstance(getActivity()).hideKeyboard(getActivity());
                }
                SystemController.getInstance(getActivity()).hideKeyboard(getActivity());
            }
        });

        // Consumed before the request, so a second call without a new search action does nothing.
        if (sync) {
            sync = false;
            if (SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
                availableChatUserList.clear();
                // Cleared so the chat list shows nothing while the search result is on its way.
                usersList.clear();
                userAdapter.notifyDataSetChanged();
                isForCreateGroup = false;
                requestSearchOnUser(false);
            }
        }
    }

    /**
     * Requests one page of users matching searchText from the web service. A first-page request
     * resets paging, while a load-more request keeps pageNumber as onLoadMore set it. The response
     * replaces availableChatUserList and goes to the dialog adapter when isForCreateGroup is true,
     * otherwise to the main search adapter.
     */
    private void requestSearchOnUser(boolean isLoadMore) {

        if (!isLoadMore) {

            pageNumber = 1;
        }

        // Any first-page request clears the last-page flag, so a new query can page again even
        // after the previous one reached its end.
        if (pageNumber == 1)
            isLastPage = false;

        webServiceApis.getAvailableChatUsers(pageNumber, searchText, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {

                // On a first page, the old rows of both search adapters are dropped. On later
                // pages they stay and the new page is appended.
                if (!isLoadMore) {
                    if (availableUsersForGroupAdapter != null)
                        availableUsersForGroupAdapter.clearList();
                    if (availableChatUsersAdapter != null)
                        availableChatUsersAdapter.clearList();
                }
                userAdapter.notifyDataSetChanged();
                AvailableChatsObject response = (AvailableChatsObject) object;

                // Taken from the server, so onLoadMore knows when to stop.
                isLastPage = response.isLastPage;
                availableChatUserList = new ArrayList<>();
                availableChatUserList.addAll(response.data);
                if (isForCreateGroup) {


                    // The selected list is passed along, so users already picked show as selected
                    // on every new result page and query.
                    availableUsersForGroupAdapter.updateListWithHandleSelected(availableChatUserList, selectedUsersForGroupAdapter.getListOfSelected(), isLoadMore);
                    noAvailableUsersForGroupTextView.setVisibility(availableUsersForGroupAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    ccNoItems = getTranslationByKey("emptySearchResult");
                    noAvailableUsersForGroupTextView.setText(ccNoItems);
                } else {
                    // The search adapter is attached only with the first page. Later pages append
                    // to the adapter already on screen.
                    if (!isLoadMore)
                        chatsRecyclerView.setAdapter(availableChatUsersAdapter);
                    availableChatUsersAdapter.updateList(availableChatUserList, null, isLoadMore);
                    emptyMessage.setVisibility(availableChatUsersAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure, the list currently held is shown again. New searches clear it before
                // calling, so a failed first page ends up showing the empty-result text.
                if (isForCreateGroup) {


                    availableUsersForGroupAdapter.updateListWithHandleSelected(availableChatUserList, selectedUsersForGroupAdapter.getListOfSelected(), isLoadMore);
                    noAvailableUsersForGroupTextView.setVisibility(availableUsersForGroupAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    ccNoItems = getTranslationByKey("emptySearchResult");
                    noAvailableUsersForGroupTextView.setText(ccNoItems);
                } else {
                    chatsRecyclerView.setAdapter(availableChatUsersAdapter);
                    availableChatUsersAdapter.updateList(availableChatUserList, null, isLoadMore);
                    emptyMessage.setVisibility(availableChatUsersAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    ccNoItems = getTranslationByKey("emptySearchResult");
                    tv_empty.setText(ccNoItems);
                }
            }
        });
    }


    /**
     * Handles the create-group button, the dialog's image and name buttons, the actions sheet's
     * cancel button and the login link, all of which register this fragment as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_open_create_group:

                // Clears any image picked for an earlier group, so a new dialog starts with no
                // picture.
                groupImagePath = "";

                usersFromFireBasePosition = 0;
                openCreateChatGroupDialog();
                break;

            case R.id.img_add_group_image:
                openMediaChooser();
                break;
            case R.id.cv_cancel:
                chatActionsDialog.dismiss();
                break;
            case R.id.cv_confirm_create_group:
                // The loading dialog stays up through the whole creation chain.
                // sendDataToMyChatThenToOtherUsers or an upload failure dismisses it.
                if (isMandatoryFieldsFilledToCreateGroup()) {
                    showStateDialog(State_Loading, "");
                    // With an image, creation continues only after the upload and the URL lookup
                    // succeed. Without one, it starts at once.
                    if (!Utils.isNullOrEmpty(groupImagePath)) {
                        uploadGroupImage();
                    } else
                        startCreatingGroupSteps(null);

                }
                break;
            case R.id.img_edit_group_name:
                handleEditGroupNameVisibility();
                break;
            case R.id.tvLogin:
                // Remembered so that onResume can reset the screen once the login activity returns
                // with the user logged in.
                isLoginClicked = true;
                getContext().startActivity(new Intent(getContext(), ActivityLogin.class).putExtra("fromSystemController", true));
                break;

        }
    }

    /**
     * Switches one way, from the name label to the editable name field. It runs the slide
     * animations only while the edit card is not visible, so repeated calls do nothing.
     */
    private void handleEditGroupNameVisibility() {


        if (editNameHolderGroupCardView.getVisibility() != View.VISIBLE) {
            AnimationsUtils.slideOutRightAnimation(groupNameTextView);
            AnimationsUtils.slideOutRightAnimation(addNameForGroupImageView);
            AnimationsUtils.slideInFromLeftAnimation(editNameHolderGroupCardView);
        }
    }


    /**
     * Uploads the picked file to Firebase Storage under <profile email>/images/<random UUID> and
     * shows the progress as a percent. On success it fetches the download URL, stores it in
     * groupImagePath so that addGroupToFirebase writes it as the group image, and continues
     * creation. Either failure dismisses the dialogs and shows a toast, which ends the chain.
     */
    private void uploadGroupImage() {

        if (groupImagePath != null) {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle(getTranslationByKey("uploading"));
            progressDialog.show();
            storage = FirebaseStorage.getInstance();
            // The storage folder is keyed by the profile email, so each user's uploads sit in
            // their own folder.
            storageReference = storage.getReference(SharedData.getInstance(getActivity()).getUserProfile().getEmail());

            // A random UUID name keeps uploads from overwriting each other, even for the same
            // source file.
            storageReference = storageReference.child("images/" + UUID.randomUUID().toString());
            Uri file = Uri.fromFile(new File(groupImagePath));
            storageReference.putFile(file)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                            // Only the upload progress dialog closes here. The loading state
                            // dialog stays until the group is written.
                            progressDialog.dismiss();

                            storageReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {
                                    groupImagePath = uri.toString();
                                    startCreatingGroupSteps(uri.toString());

                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    stateDialog.dismiss();
                                    Toast.makeText(getContext(), "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });


                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            progressDialog.dismiss();
                            stateDialog.dismiss();
                            Toast.makeText(getContext(), "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            // Percent of bytes sent, truncated when shown: 512,000 of 2,048,000
                            // bytes gives 25.0, shown as 25%, and 99.9 is shown as 99%.
                            double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                            progressDialog.setMessage(getTranslationByKey("uploaded") + (int) progress + "%");
                        }
                    });
        }
    }

    /**
     * Builds a group id from the uid and the current time in milliseconds; for example, uid u1 at
     * 1234 ms gives Group_u1_1234. It then resolves the picked members before writing the group,
     * or writes the group at once when nobody is picked. selectedIds and the member index are
     * reset so that a previous attempt leaves nothing behind.
     */
    private void startCreatingGroupSteps(String imageUrl) {
        FirebaseUser fuser = FirebaseAuth.getInstance().getCurrentUser();
        String groupId = "Group_" + fuser.getUid() + "_" + System.currentTimeMillis();
        selectedIds = new ArrayList<>();
        // The selected list is captured here, and getUsersDataFromFirebaseForeGroup walks this
        // copy by index.
        selectedUsersList = selectedUsersForGroupAdapter.getListOfSelected();
        usersFromFireBasePosition = 0;
        if (selectedUsersForGroupAdapter != null) {
            if (selectedUsersForGroupAdapter.getItemCount() > 0)
                getUsersDataFromFirebaseForeGroup(groupId, fuser);
            else
                addGroupToFirebase(groupId, fuser);
        } else {
            addGroupToFirebase(groupId, fuser);
        }
    }

    /**
     * Builds a new bottom sheet each time it opens, with new available and selected adapters, so
     * selections never carry over between openings. Tapping an available user toggles it and
     * mirrors the change into the selected strip, and removing a user from the strip unselects
     * them in the available list. The search field is debounced through searchRunnable.
     */
    private void openCreateChatGroupDialog() {
        createNewGroupDialog = new BottomSheetDialog(requireContext());
        createNewGroupDialog.setContentView(R.layout.dialog_create_chat_group);

        createNewGroupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        confirmCreateGroupCardView = createNewGroupDialog.findViewById(R.id.cv_confirm_create_group);
        setTintPrimaryColor(confirmCreateGroupCardView);
        editNameHolderGroupCardView = createNewGroupDialog.findViewById(R.id.cv_edit_name_holder);
        selectedUsersHolderRelative = createNewGroupDialog.findViewById(R.id.rl_selected_users_holder);
        selectedUsersForGroupRecycleView = createNewGroupDialog.findViewById(R.id.rv_selected_users_in_group);
        availableUsersForGroupRecycleView = createNewGroupDialog.findViewById(R.id.rv_available_users_in_group);
        OverScrollDecoratorHelper.setUpOverScroll(availableUsersForGroupRecycleView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        groupPicImageView = createNewGroupDialog.findViewById(R.id.img_group_image);
        groupCoverImageView = createNewGroupDialog.findViewById(R.id.img_chat_background);
        addImageForGroupImageView = createNewGroupDialog.findViewById(R.id.img_add_group_image);
        addNameForGroupImageView = createNewGroupDialog.findViewById(R.id.img_edit_group_name);
        closeGroupDialogImageView = createNewGroupDialog.findViewById(R.id.img_close_group_dialog);
        groupNameTextView = createNewGroupDialog.findViewById(R.id.tv_group_name);
        groupNameTextView.setHint(getTranslationByKey("enterGroupName"));
        groupNameEditText = createNewGroupDialog.findViewById(R.id.edt_group_name);
        searchUsersForGroupEditText = createNewGroupDialog.findViewById(R.id.edt_search_users_for_group);
        groupNameEditText.setHint(getTranslationByKey("writeHere"));
        searchUsersForGroupEditText.setHint(getTranslationByKey("searchToFindUsers"));
        noAvailableUsersForGroupTextView = createNewGroupDialog.findViewById(R.id.tv_no_available_users_for_group);
        noUsersSelectedForGroupTextView = createNewGroupDialog.findViewById(R.id.tv_no_users_selected_for_group);
        noUsersSelectedForGroupTextView.setText(getTranslationByKey("noUsersSelectedYet"));

        ((TextView) createNewGroupDialog.findViewById(R.id.tv_create_edit_group_title)).setText(getTranslationByKey("createGroup"));
        addImageForGroupImageView.setOnClickListener(this);

        confirmCreateGroupCardView.setOnClickListener(this);
        addNameForGroupImageView.setOnClickListener(this);


        // Taps in the dialog's result list are handled by this listener rather than by
        // onItemClick.
        availableUsersForGroupAdapter = new AvailableChatUsersAdapter(getContext(), "DialogSearch", fuser.getEmail(), true, this, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter flips the row's selection first. Its new state decides whether the
                // user is added to or removed from the strip.
                availableUsersForGroupAdapter.handleSelected(position);
                if (availableUsersForGroupAdapter.isSelected(position)) {
                    selectedUsersForGroupAdapter.addUser(availableUsersForGroupAdapter.getItemByPosition(position), fuser.getEmail());
                    // Scrolls the strip back to its start after an addition.
                    selectedUsersForGroupRecycleView.scrollToPosition(0);
                } else {
                    // Removal from the strip goes by email, since positions differ between the two
                    // lists.
                    selectedUsersForGroupAdapter.deleteUserByEmail(availableUsersForGroupAdapter.getItemByPosition(position).email);
                }
                handleSelectedUsersVisible();
            }
        });
        availableUsersForGroupRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        availableUsersForGroupRecycleView.setAdapter(availableUsersForGroupAdapter);


        // Only the remove icon on a strip item acts. The available list is unselected by id before
        // the strip row is deleted, while the position still refers to that user.
        selectedUsersForGroupAdapter = new AvailableChatUsersAdapter(getContext(), "SelectedUsersForDialog", fuser.getEmail(), true, null, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.img_remove_user:
                        availableUsersForGroupAdapter.removeSelectedById(selectedUsersForGroupAdapter.getItemByPosition(position).id);
                        selectedUsersForGroupAdapter.deleteUser(position);

                        break;
                }
                // handleSelectedUsersVisible runs after any tap on the strip, even when nothing
                // was removed.
                handleSelectedUsersVisible();

            }
        });
        selectedUsersForGroupRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        selectedUsersForGroupRecycleView.setAdapter(selectedUsersForGroupAdapter);


        createNewGroupDialog.show();

        createNewGroupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        closeGroupDialogImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createNewGroupDialog.dismiss();
            }
        });

        searchUsersForGroupEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each keystroke cancels the pending search and schedules a new one 500 ms later.
                // Typing "ab" quickly therefore sends one request for "ab" rather than one per
                // letter.
                if (searchHandler != null)
                    searchHandler.removeCallbacksAndMessages(null);
                else
                    searchHandler = new Handler();
                searchHandler.postDelayed(searchRunnable, 500);
            }
        });
    }

    /**
     * Always shows the selected-users holder, whatever the number of selected users.
     */
    private void handleSelectedUsersVisible() {

        selectedUsersHolderRelative.setVisibility(View.VISIBLE);
    }


    /**
     * Returns true when a group name is present. If the edit field is showing, its text must be
     * non-empty. Otherwise the name label is checked; when it is blank, the edit field is slid in
     * if it was invisible and an error is set on it. addGroupToFirebase later reads the name from
     * the edit field.
     */
    private boolean isMandatoryFieldsFilledToCreateGroup() {

        groupNameEditText.setError(null);
        if (editNameHolderGroupCardView.getVisibility() == View.VISIBLE) {
            if (Utils.isNullOrEmpty(getTextFromEditText(groupNameEditText))) {
                // While the edit card is already visible this call changes nothing, so a blank
                // name returns false with no error shown.
                handleEditGroupNameVisibility();
                return false;
            }
        } else if (Utils.isNullOrEmpty(getTextFromTextView(groupNameTextView))) {
            if (editNameHolderGroupCardView.getVisibility() == View.INVISIBLE)
                handleEditGroupNameVisibility();
            groupNameEditText.setError(getTranslationByKey("fillThisFieldPlease"));
            return false;
        }

        return true;
    }

    /**
     * Resolves the picked member at usersFromFireBasePosition by querying Users for a matching
     * identifier, and turns each match into a SelectedIdObject. It then moves to the next member
     * or, after the last, writes the group. A member with no record adds nothing but the walk
     * continues: with three picked and the second unmatched, selectedIds ends with two entries.
     * selectedUsersList must not be empty, which startCreatingGroupSteps checks through the
     * adapter count.
     */
    private void getUsersDataFromFirebaseForeGroup(String groupId, FirebaseUser fuser) {
        reference = FirebaseDatabase.getInstance().getReference()
                .child("Users");
        reference.orderByChild("identifier")
                .equalTo(selectedUsersList.get(usersFromFireBasePosition).email)
                .addListenerForSingleValueEvent(new ValueEventListener() {

                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // A query can return several children, and each match is added. No match
                        // at all adds nothing.
                        if (dataSnapshot.exists()) {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                User user = snapshot.getValue(User.class);

                                String id = user.getId();
                                // "0" is stored when the record has no device. sendMessage
                                // receives it, but the notification path reads the device from the
                                // Users record again.
                                String device = "0";
                                if (user.getDevice() != null) {
                                    device = user.getDevice();
                                }
                                SelectedIdObject selectedIdObject = new SelectedIdObject();
                                selectedIdObject.deviceType = device;
                                selectedIdObject.id = id;
                                selectedIdObject.identifier = user.getIdentifier();
                                // Falls back to the identifier when the user has no name, so
                                // member messages always carry a label.
                                if (!Utils.isNullOrEmpty(user.getUserName()))
                                    selectedIdObject.userName = user.getUserName();
                                else
                                    selectedIdObject.userName = user.getIdentifier();
                                selectedIds.add(selectedIdObject);
                            }
                        }
                        // The index advances on every callback, match or not, so each picked
                        // member is queried exactly once.
                        usersFromFireBasePosition += 1;
                        if (usersFromFireBasePosition < selectedUsersList.size()) {
                            getUsersDataFromFirebaseForeGroup(groupId, fuser);
                        } else {
                            addGroupToFirebase(groupId, fuser);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    /**
     * Writes the group under Groups/<groupId> with the admin, name, server-side creation time and
     * optional image, then adds the admin and every resolved member under groupUsers. It then
     * reads createdDate back. Only if that read succeeds does it clear the picked image and post
     * the creation messages; a failed read is only logged.
     */
    private void addGroupToFirebase(String groupId, FirebaseUser fuser) {
        // A placeholder that the server replaces with its own clock when the write is applied.
        Object timestamp = ServerValue.TIMESTAMP;

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Groups");
        HashMap<String, Object> groupHashMap = new HashMap<>();
        groupHashMap.put("id", groupId);
        groupHashMap.put("adminId", fuser.getUid());
        groupHashMap.put("adminIdentifier", fuser.getEmail());
        groupHashMap.put("groupName", getTextFromEditText(groupNameEditText));
        groupHashMap.put("createdDate", timestamp);
        // The image key is left out when no image was uploaded, rather than being written as
        // empty.
        if (!Utils.isNullOrEmpty(groupImagePath))
            groupHashMap.put("imageUrl", groupImagePath);

        // setValue replaces the whole group node, so it must run before the groupUsers writes
        // below. Issued after them, it would erase the member entries.
        reference.child(groupId).setValue(groupHashMap);
        //Creating group Admin.
        HashMap<String, String> adminHashMap = new HashMap<>();
        adminHashMap.put("id", this.fuser.getUid());
        adminHashMap.put("identifier", SharedData.getInstance(getActivity()).getUserProfile().getEmail()
        );
        // Member entries are keyed by uid, so adding the same user twice writes the same node.
        reference.child(groupId).child("groupUsers")
                .child(this.fuser.getUid())
                .setValue(adminHashMap);

        //Creating all users in group.
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                SelectedUserForGroupObject object = new SelectedUserForGroupObject();
                object.id = selectedIds.get(i).id;
                object.identifier = selectedIds.get(i).identifier;

                HashMap<String, String> memberHashMap = new HashMap<>();
                memberHashMap.put("id", object.id);
                memberHashMap.put("identifier", object.identifier);

                reference.child(groupId).child("groupUsers")
                        .child(object.id)
                        .setValue(memberHashMap);

            }
        }
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference("Groups");

        mDatabase.child(groupId).child("createdDate").get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DataSnapshot> task) {
                if (!task.isSuccessful()) {
                    Log.e("firebase", "Error getting data", task.getException());
                } else {

                    // Cleared only after the group is written, because the write above reads it as
                    // the image URL.
                    groupImagePath = "";


                    sendDataToMyChatThenToOtherUsers(fuser, groupId);
                }
            }
        });

    }

    /**
     * Builds the creator's display name and posts a createGroupMessage to the creator's own chat
     * list, then an addUserToGroupMessage to each resolved member with that member's name. The
     * dialog closes straight away when there are no members. Otherwise it closes after the last
     * member is messaged, together with clearing both adapters and selectedIds. The loading dialog
     * closes at the end.
     */
    private void sendDataToMyChatThenToOtherUsers(FirebaseUser fuser, String groupId) {
        String fullName = "";
        // Follows the name rule shared with the leave and delete paths: first and last name when
        // both are set, the first name alone when only it is set, and the email when the first
        // name is empty.
        if (!Utils.isNullOrEmpty(SharedData.getInstance(getActivity()).getUserProfile().getFirstName())) {
            fullName = SharedData.getInstance(getActivity()).getUserProfile().getFirstName();
            if (!Utils.isNullOrEmpty(SharedData.getInstance(getActivity()).getUserProfile().getLastName())) {
                fullName = fullName + " " + SharedData.getInstance(getActivity()).getUserProfile().getLastName();
            }

        }
        if (Utils.isNullOrEmpty(fullName))
            fullName = fuser.getEmail();
        // With isFirst true and the receiver equal to the sender, the message lands only in the
        // creator's own tables, with no counter increase and no notification.
        sendMessage(fuser.getUid(), fuser.getUid(), groupId, fuser.getUid(), "", "createGroupMessage", fuser, "", true, fullName);


        if (selectedIds != null) {
            if (selectedIds.size() < 1)
                createNewGroupDialog.dismiss();
        } else
            createNewGroupDialog.dismiss();

        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {

                String memberName = !Utils.isNullOrEmpty(selectedIds.get(i).userName) ? selectedIds.get(i).userName : selectedIds.get(i).identifier;
                // Each member gets the message in their own tables, which also raises their unread
                // counter and may send them a notification. The member's own name is stored as the
                // name shown for the message.
                sendMessage(fuser.getUid(), selectedIds.get(i).id, groupId, selectedIds.get(i).id, "", "addUserToGroupMessage", fuser, selectedIds.get(i).deviceType, false, memberName);
                if (i == (selectedIds.size() - 1)) {
                    selectedUsersForGroupAdapter.clearList();
                    availableUsersForGroupAdapter.clearList();
                    selectedIds.clear();
                    createNewGroupDialog.dismiss();
                }

            }
        }

        stateDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes the first path from a successful image-picker result, stores it as groupImagePath and
     * shows it as the group picture and as a blurred cover. Other request codes and cancelled
     * results change nothing.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    public void setGroupImage(int requestCode, int resultCode, @Nullable Intent data) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ImagePicker.REQUEST_CODE:
                    if (getActivity().RESULT_OK == resultCode) {
                        ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_IMAGE_PATH");
                        groupImagePath = pathList.get(0);
                        // Turns the external_files segment into a plain storage path, which
                        // uploadGroupImage later wraps in a File; for example,
                        // .../external_files/DCIM/a.jpg becomes .../storage/emulated/0/DCIM/a.jpg.
                        groupImagePath = groupImagePath.replace("external_files", "storage/emulated/0");
                        Utils.loadImageWithCache(getContext(), groupImagePath, groupPicImageView, null);
                        if (!Utils.isNullOrEmpty(groupImagePath))
                            Utils.setBlurFromDrawable(groupCoverImageView, groupImagePath);
                    }
                    break;

            }
        }
    }

    /**
     * Writes one group message plus the matching chat-list entry. With isFirst true, both go under
     * the current user's tables; otherwise they go under the receiver's, and the entry is marked
     * authorized. A deleteGroupMessage also marks the entry deleted, and a delete or leave message
     * addressed to the current user marks it unauthorized. When the receiver is someone else,
     * their unread counter is raised and a push notification may be sent.
     */
    private void sendMessage(String sender, String receiver, String groupId, String message, String imageUrl, String messageType
            , FirebaseUser fuser, String deviceType, boolean isFirst, String fullName) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

        Object timestamp = ServerValue.TIMESTAMP;

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sender", sender);
        hashMap.put("receiver", receiver);
        // A new message always starts as unseen.
        hashMap.put("isseen", false);
        hashMap.put("messageType", messageType);
        hashMap.put("time", timestamp);
        hashMap.put("message", message);

        // The stored name is the given fullName or, when that is empty, the current user's profile
        // name with the email as fallback.
        if (!Utils.isNullOrEmpty(fullName)) {
            hashMap.put("userNameForDeletedUser", fullName);
        } else {
            String profileName = "";
            if (!Utils.isNullOrEmpty(SharedData.getInstance(getActivity()).getUserProfile().getFirstName())) {
                profileName = SharedData.getInstance(getActivity()).getUserProfile().getFirstName();
                if (!Utils.isNullOrEmpty(SharedData.getInstance(getActivity()).getUserProfile().getLastName())) {
                    profileName = profileName + " " + SharedData.getInstance(getActivity()).getUserProfile().getLastName();
                }

            }
            if (Utils.isNullOrEmpty(profileName))
                profileName = fuser.getEmail();
            hashMap.put("userNameForDeletedUser", profileName);
        }

        if (isFirst) {
            // push() creates a child with a new generated, time-ordered key, so messages never
            // overwrite each other.
            reference.child("Messages_Table_For_Individuals").child(sender)
                    .child(groupId).push().setValue(hashMap);

            DatabaseReference referenceUser = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals")
                    .child(fuser.getUid()).child(groupId);
            referenceUser.child("id").setValue(groupId);
            referenceUser.child("senderId").setValue(sender);
            referenceUser.child("isGroup").setValue(true);
            referenceUser.child("message").setValue(message);
            referenceUser.child("messageType").setValue(messageType);
            referenceUser.child("time").setValue(timestamp);
            // adminId on the entry is set to the sender of this message.
            referenceUser.child("adminId").setValue(sender);
            if (messageType.equals("deleteGroupMessage")) {
                referenceUser.child("isDeleted").setValue(true);
            }
            if (receiver.equals(fuser.getUid()) && (messageType.equals("deleteGroupMessage") || messageType.equals("leaveGroupMessage"))) {
                referenceUser.child("isTheUserAuthorized").setValue(false);
            }
            if (!Utils.isNullOrEmpty(fullName)) {
                referenceUser.child("userNameForDeletedUser").setValue(fullName);
            }


        } else {
            // Copies for other members go into the receiver's own message and chat-list nodes,
            // keyed by the group id.
            reference.child("Messages_Table_For_Individuals").child(receiver)
                    .child(groupId).push().setValue(hashMap);

            DatabaseReference referenceUser = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals")
                    .child(receiver).child(groupId);
            referenceUser.child("id").setValue(groupId);

            referenceUser.child("senderId").setValue(sender);
            referenceUser.child("isGroup").setValue(true);
            // Written before the possible false below. For the same child the later write wins, so
            // a leave or delete addressed to the current user still ends up unauthorized.
            referenceUser.child("isTheUserAuthorized").setValue(true);
            referenceUser.child("message").setValue(message);
            referenceUser.child("messageType").setValue(messageType);
            referenceUser.child("time").setValue(timestamp);
            referenceUser.child("adminId").setValue(sender);
            if (messageType.equals("deleteGroupMessage")) {
                referenceUser.child("isDeleted").setValue(true);
            }
            if (receiver.equals(fuser.getUid()) && (messageType.equals("deleteGroupMessage") || messageType.equals("leaveGroupMessage"))) {
                referenceUser.child("isTheUserAuthorized").setValue(false);
            }
            if (!Utils.isNullOrEmpty(fullName)) {
                referenceUser.child("userNameForDeletedUser").setValue(fullName);
            }
        }


        // A message to oneself neither raises a counter nor sends a notification.
        if (!receiver.equals(fuser.getUid())) {

            DatabaseReference counterReference = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals")
                    .child(receiver).child(groupId).child("messagesCounter");

            // ServerValue.increment adds on the server, so concurrent senders don't overwrite each
            // other's counts. getMyChatsFromFireBase sums these counters for the badge.
            counterReference.setValue(ServerValue.increment(1));
            reference = FirebaseDatabase.getInstance().getReference("Users").child(receiver);
            // The receiver's record supplies their device type, which sendNotifiaction uses to
            // choose the payload.
            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    User user = dataSnapshot.getValue(User.class);
                    if (user != null && !sender.equals(receiver)) {

                        // The notification title is the account's display name, or its email when
                        // no display name is set.
                        String firebaseUserName = !Utils.isNullOrEmpty(fuser.getDisplayName())
                                ? fuser.getDisplayName() : fuser.getEmail();
                        sendNotifiaction(sender, receiver, firebaseUserName, SharedData.getInstance(getActivity()).getUserProfile().getImageUrl(), message, user.getDevice());
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }
    }

    /**
     * Looks up the receiver's token under Tokens by key and builds a notification request for each
     * match. Device type "2" gets both a data payload and a notification payload, "1" gets a data
     * payload only, and any other value sends nothing. The request is posted through the Retrofit
     * APIService with high priority.
     */
    private void sendNotifiaction(String myUserId, String receiver, String username, String imageUrl, String message, String deviceType) {
        DatabaseReference tokens = FirebaseDatabase.getInstance().getReference("Tokens");

        // orderByKey with equalTo matches the child whose key is the receiver's uid, which is the
        // key updateToken writes under.
        Query query = tokens.orderByKey().equalTo(receiver);
        query.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Token token = ds.getValue(Token.class);
                    // The customer, assistant and activity values copied into the payload come
                    // from the "MyPrefs" preferences, reloaded for each token.
                    sharedpreferences = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

                    com.torroro.ishop.chat.Notifications.Sender sender = null;
                    if (deviceType.equals("2")) {
                        Data data = new Data();

                        data.setUser(myUserId);
                        data.setBody(message);
                        data.setTitle(username);
                        data.setSented(receiver);
                        data.setIdentifier(SharedData.getInstance(getActivity()).getUserProfile().getEmail());
                        data.setType("individualsChat");
                        data.setCustomerId(sharedpreferences.getString("customerID", null));
                        data.setChatAssistantId(sharedpreferences.getString("chatAssistantID", null));
                        data.setUserImageUrl(imageUrl);
                        data.setStorename(username);
                        data.setSound("default");
                        data.setBranchIsActive(sharedpreferences.getString("branchIsActive", ""));
                        data.setIsActive(sharedpreferences.getString("isActive", ""));

                        com.torroro.ishop.chat.Notifications.Notification notification = new Notification();
                        notification.setUser(myUserId);
                        notification.setBody(message);
                        notification.setSound("default");
                        notification.setTitle(username);
                        notification.setSented(receiver);
                        notification.setIdentifier(SharedData.getInstance(getActivity()).getUserProfile().getEmail());
                        notification.setType("individualsChat");
                        notification.setCustomerId(sharedpreferences.getString("customerID", null));
                        notification.setChatAssistantId(sharedpreferences.getString("chatAssistantID", null));
                        notification.setUserImageUrl(imageUrl);
                        notification.setStorename(username);
                        notification.setBranchIsActive(sharedpreferences.getString("branchIsActive", ""));
                        notification.setIsActive(sharedpreferences.getString("isActive", ""));

                        // Type "2" adds this notification payload, with the same title, body and
                        // ids as the data payload. Type "1" sends the data payload alone.
                        sender = new com.torroro.ishop.chat.Notifications.Sender(data, notification, token.getToken(), "high");

                    } else if (deviceType.equals("1")) {

                        Data data = new Data();

                        data.setUser(myUserId);
                        data.setBody(message);
                        data.setTitle(username);
                        data.setSented(receiver);
                        data.setIdentifier(SharedData.getInstance(getActivity()).getUserProfile().getEmail());
                        data.setType("individualsChat");
                        data.setCustomerId(sharedpreferences.getString("customerID", null));
                        data.setChatAssistantId(sharedpreferences.getString("chatAssistantID", null));
                        data.setUserImageUrl(imageUrl);
                        data.setStorename(username);
                        data.setBranchIsActive(sharedpreferences.getString("branchIsActive", ""));
                        data.setIsActive(sharedpreferences.getString("isActive", ""));
                        sender = new com.torroro.ishop.chat.Notifications.Sender(data, token.getToken(), "high");
                    }

                    // The client is built for each token. sender stays null for other device
                    // types, and then no call is made.
                    APIService apiService = Client.getClient("https://fcm.googleapis.com/").create(APIService.class);
                    if (sender != null) apiService.sendNotification(sender)
                            .enqueue(new Callback<MyResponse>() {

                                @Override
                                public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                                    // Only an HTTP 200 response is inspected, and failures reach
                                    // an empty handler.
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
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Opens the media chooser again once the camera permission is granted. Other permissions and
     * denials do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    openMediaChooser();
                }
            }
        }
    }

    /**
     * Asks for the next page unless the last response said it was the final one. After page 1
     * comes back with isLastPage false, reaching the end of the list requests page 2 and appends
     * it. Once a response reports the last page, further calls do nothing.
     */
    @Override
    public void onLoadMore() {
        if (!isLastPage) {
            pageNumber += 1;
            requestSearchOnUser(true);

        }
    }


    /**
     * Builds the actions sheet for the tapped chat. Delete chat is always wired, and select all
     * and mark as read are hidden. For groups, either delete group (admin) or leave group (others)
     * is shown, but only when the group isn't deleted and the current user is still listed in it.
     * Dismissing the sheet unselects the row unless a delete just finished.
     */
    private void openDeleteChatDialog(boolean isGroup, boolean isAdmin, boolean isDeleted, User groupObject) {

        chatActionsDialog = new BottomSheetDialog(requireContext());
        chatActionsDialog.setContentView(R.layout.dialog_inbox_actions);

        chatActionsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        selectAllCardView = chatActionsDialog.findViewById(R.id.tv_done);
        // The labels are set from translation keys.
        setDynamicSentencesGlobal(chatActionsDialog.findViewById(R.id.tv_delete), "delete");
        setDynamicSentencesGlobal(chatActionsDialog.findViewById(R.id.tv_delete_group), "deleteGroup");
        setDynamicSentencesGlobal(chatActionsDialog.findViewById(R.id.tv_cancel), "cancel");
        selectAllCardView = chatActionsDialog.findViewById(R.id.cv_select_all);
        selectAllCardView.setVisibility(View.GONE);
        markAsReadCardView = chatActionsDialog.findViewById(R.id.cv_mark_as_read);
        markAsReadCardView.setVisibility(View.GONE);
        deleteCardView = chatActionsDialog.findViewById(R.id.cv_delete);
        deleteGroupCardView = chatActionsDialog.findViewById(R.id.cv_delete_group);
        cancelCardView = chatActionsDialog.findViewById(R.id.cv_cancel);
        leaveGroupCardView = chatActionsDialog.findViewById(R.id.cv_leave_group);
        leaveGroupCardView.setVisibility(View.GONE);
        deleteCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStateDialog(State_Loading, "");
                deleteChatHistoryFromFireBase(isGroup);
            }
        });


        deleteGroupCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showStateDialog(State_Loading, "");
                deleteGroupFromFireBase();
            }
        });
        leaveGroupCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

                showStateDialog(State_Loading, "");
                // Removes the current user from groupUsers, then posts a leaveGroupMessage to
                // every member in the group record taken when the sheet opened. That list still
                // includes the current user, so their own entry also gets the message and, being
                // addressed to them, is marked unauthorized. The dialogs close after the last
                // member.
                FirebaseDatabase.getInstance().getReference("Groups")
                        .child(groupObject.getId()).child("groupUsers").child(fuser.getUid()).removeValue();
                String fullName = "";
                if (!Utils.isNullOrEmpty(SharedData.getInstance(getActivity()).getUserProfile().getFirstName())) {
                    fullName = SharedData.getInstance(getActivity()).getUserProfile().getFirstName();
                    if (!Utils.isNullOrEmpty(SharedData.getInstance(getActivity()).getUserProfile().getLastName())) {
                        fullName = fullName + " " + SharedData.getInstance(getActivity()).getUserProfile().getLastName();
                    }

                }
                if (Utils.isNullOrEmpty(fullName))
                    fullName = currentUser.getEmail();
                // Each message goes to a member's own tables. Through sendMessage, this raises the
                // counter of every member other than the leaving user and may notify them.
                for (int i = 0; i < groupObject.getGroupUsers().size(); i++) {

                    sendMessage(fuser.getUid(), groupObject.getGroupUsers().get(i).getId(),
                            groupObject.getId(), fuser.getUid(), "",
                            "leaveGroupMessage", fuser, "", false, fullName);
                    if (i == (groupObject.getGroupUsers().size() - 1)) {
                        stateDialog.dismiss();
                        chatActionsDialog.dismiss();
                    }
                }
            }
        });

        cancelCardView.setOnClickListener(this);

        // Membership is checked by uid. A group with no groupUsers node counts as one the user is
        // not a member of.
        if (isGroup) {
            boolean isCurrentUserMember = false;
            List<User.GroupUsersObject> groupUsersObjectList = new ArrayList<>();
            if (groupObject.groupUsers != null) {
                groupUsersObjectList.addAll(groupObject.getGroupUsers());
                for (int i = 0; i < groupUsersObjectList.size(); i++) {
                    if (groupUsersObjectList.get(i).getId().equals(fuser.getUid())) {
                        isCurrentUserMember = true;
                        break;
                    }
                }
            }

            // The admin never gets leave group, only delete group.
            if (isAdmin) {
                leaveGroupCardView.setVisibility(View.GONE);
                if (!isDeleted && isCurrentUserMember)
                    deleteGroupCardView.setVisibility(View.VISIBLE);
            } else {
                if (!isDeleted && isCurrentUserMember)
                    leaveGroupCardView.setVisibility(View.VISIBLE);
            }
        }
        chatActionsDialog.show();
        chatActionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // isDeleteFinish is set when both removals in removeChatHistory complete; in that
                // case the row's mark is left alone. The flag is reset for the next sheet.
                if (!isDeleteFinish)
                    userAdapter.setSelectionStatusToChat(selectedItemPosition, false);
                isDeleteFinish = false;
            }
        });

    }


    /**
     * Number of removals still pending in removeChatHistory. Each completion subtracts one, and
     * the dialogs close when the count drops below 1: starting at 2, the first completion leaves 1
     * and the second leaves 0.
     */
    private int deleteRequests = 2;
    /**
     * Set when both removals finish, so the dismiss listener skips unselecting the row.
     */
    private boolean isDeleteFinish;

    /**
     * Clears the selected chat. For a group it first reads the group record by id and checks
     * membership by the profile email. A member gets the history cleared but the entry recreated,
     * while a non-member gets it removed outright. A one-to-one chat is always removed outright.
     */
    private void deleteChatHistoryFromFireBase(boolean isGroup) {

        deleteRequests = 2;
        if (isGroup) {
            String id = userAdapter.getAnotherUserId(selectedItemPosition);
            FirebaseDatabase.getInstance().getReference("Groups").orderByChild("id")
                    .equalTo(id)
                    .addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            // If no group matches, this empty object has no member list, so the
                            // user counts as a non-member.
                            User userObj = new User();
                            if (dataSnapshot.exists()) {
                                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                    // With several matches, the last one wins.
                                    userObj = snapshot.getValue(User.class);
                                }
                            }
                            boolean isUserMember = false;
                            if (userObj != null && userObj.getGroupUsers() != null) {
                                List<User.GroupUsersObject> users = new ArrayList<>();
                                users.addAll(userObj.getGroupUsers());
                                for (int i = 0; i < users.size(); i++) {
                                    // Membership here compares identifiers with the profile email,
                                    // not uids as in openDeleteChatDialog.
                                    if (users.get(i).getIdentifier().equals(SharedData.getInstance(getActivity()).getUserProfile().getEmail())) {
                                        isUserMember = true;
                                        break;
                                    }
                                }
                            }
                            if (isUserMember)
                                removeChatHistory(false, true, userObj);
                            else
                                removeChatHistory(true, true, userObj);

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
        } else {
            removeChatHistory(true, false, null);
        }
    }

    /**
     * Removes the current user's chat-list entry and message history for the selected row, each
     * with a completion that counts down deleteRequests. When isDeletedUser is false, it then
     * writes a fresh createGroupMessage and rebuilds the chat-list entry. For groups the message
     * time is the group's createdDate; otherwise it is the server time.
     */
    private void removeChatHistory(boolean isDeletedUser, boolean isGroup, User object) {

        // Reads the row before clearing its selection mark. Its id keys both nodes to remove.
        User userObject = userAdapter.getItemByPosition(selectedItemPosition);
        String refKey = userObject.getId();
        String adminId = userObject.getAdminId();
        userAdapter.setSelectionStatusToChat(selectedItemPosition, false);
        FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals")
                .child(fuser.getUid())
                .child(refKey).removeValue(new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {

                deleteRequests -= 1;
                if (deleteRequests < 1) {

                    stateDialog.dismiss();
                    isDeleteFinish = true;
                    chatActionsDialog.dismiss();
                }
            }
        });
        FirebaseDatabase.getInstance().getReference("Messages_Table_For_Individuals")
                .child(fuser.getUid())
                .child(refKey).removeValue(new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {

                deleteRequests -= 1;
                if (deleteRequests < 1) {
                    isDeleteFinish = true;
                    stateDialog.dismiss();
                    chatActionsDialog.dismiss();
                }

            }
        });

        // A member who still belongs to the group keeps a fresh "created" entry in the chat list.
        if (!isDeletedUser) {
            // The writes below are issued after the two removals on the same paths. Writes from
            // one client are applied in the order they are issued, so the rebuilt entry survives.
            Object timestamp = ServerValue.TIMESTAMP;

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("sender", fuser.getUid());
            hashMap.put("receiver", refKey);
            hashMap.put("isseen", false);
            hashMap.put("messageType", "createGroupMessage");
            if (isGroup) {
                // For groups, the recreated message keeps the group's original creation time. The
                // entry's own time below is still the server time.
                hashMap.put("time", object.getCreatedDate());
            } else {
                hashMap.put("time", timestamp);
            }
            hashMap.put("message", "createGroupMessage");


            FirebaseDatabase.getInstance().getReference().child("Messages_Table_For_Individuals").child(fuser.getUid())
                    .child(refKey).push().setValue(hashMap);

            DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Chats_Table_For_Individuals")
                    .child(fuser.getUid()).child(refKey);

            reference.child("id").setValue(refKey);
            reference.child("senderId").setValue(fuser.getUid());
            reference.child("isGroup").setValue(isGroup);
            reference.child("isTheUserAuthorized").setValue(true);
            reference.child("message").setValue("createGroupMessage");
            reference.child("messageType").setValue("createGroupMessage");
            reference.child("time").setValue(timestamp);
            // The admin id is restored only when the row had one, so one-to-one entries get no
            // adminId.
            if (!Utils.isNullOrEmpty(adminId))
                reference.child("adminId").setValue(adminId);
        }
    }

    /**
     * Marks the group deleted on its own node, then messages every member through
     * sendDeleteMessageToAllGroupUsers.
     */
    private void deleteGroupFromFireBase() {
        deleteRequests = 2;
        // The id comes from the selected row's record in the chat adapter.
        String id = userAdapter.getAnotherUserId(selectedItemPosition);
        FirebaseDatabase.getInstance().getReference("Groups")
                .child(id).child("isDeleted").setValue(true);
        sendDeleteMessageToAllGroupUsers(id);
    }

    /**
     * Reads the group by id and posts a deleteGroupMessage to every listed member, which marks
     * each member's chat entry deleted. After queueing the last message, it removes the whole
     * groupUsers node and closes the loading dialog and the actions sheet when that removal
     * completes.
     */
    private void sendDeleteMessageToAllGroupUsers(String id) {

        FirebaseDatabase.getInstance().getReference("Groups").orderByChild("id")
                .equalTo(id)
                .addListenerForSingleValueEvent(new ValueEventListener() {

                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                        User groupObject = new User();
                        if (dataSnapshot.exists()) {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                groupObject = snapshot.getValue(User.class);
                            }
                        }
                        if (groupObject != null && groupObject.getGroupUsers() != null) {
                            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

                            for (int i = 0; i < groupObject.getGroupUsers().size(); i++) {


                                String fullName = "";
                                if (!Utils.isNullOrEmpty(SharedData.getInstance(getActivity()).getUserProfile().getFirstName())) {
                                    fullName = SharedData.getInstance(getActivity()).getUserProfile().getFirstName();
                                    if (!Utils.isNullOrEmpty(SharedData.getInstance(getActivity()).getUserProfile().getLastName())) {
                                        fullName = fullName + " " + SharedData.getInstance(getActivity()).getUserProfile().getLastName();
                                    }

                                }
                                if (Utils.isNullOrEmpty(fullName))
                                    fullName = currentUser.getEmail();
                                // The admin is among the members, so their own entry gets the
                                // message too. Since the receiver equals the current user, that
                                // entry is marked unauthorized, with no counter increase or
                                // notification.
                                sendMessage(fuser.getUid(), groupObject.getGroupUsers().get(i).getId(),
                                        id, "deleteGroupMessage", "", "deleteGroupMessage",
                                        fuser, "", false, fullName);

                                // groupUsers is removed once, after the last message has been
                                // issued, and the dialogs close on its completion.
                                if (i == groupObject.getGroupUsers().size() - 1) {
                                    FirebaseDatabase.getInstance().getReference("Groups")
                                            .child(id).child("groupUsers").removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {

                                            stateDialog.dismiss();
                                            chatActionsDialog.dismiss();
                                        }
                                    });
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
     * noInternet is cleared whenever the fragment stops, undoing the true set in onResume.
     */
    @Override
    public void onStop() {
        noInternet = false;
        super.onStop();
    }

    /**
     * Detaches the live chat-list listener so that its callbacks stop touching this fragment's
     * views after destruction. Each per-entry listener from getUsersDataFromFireBase removes
     * itself on its first callback.
     */
    @Override
    public void onDestroy() {
        noInternet = false;
        if (referenceChats != null && chatsValueEventListener != null) {
            referenceChats.removeEventListener(chatsValueEventListener);
            chatsValueEventListener = null;
        }
        super.onDestroy();
    }

}
